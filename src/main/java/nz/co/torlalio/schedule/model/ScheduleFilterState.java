/*
 * Bundles the four filter value lists (class names, instructors, class groups, time periods) with
 * a title that starts null. The fields are public and are read and set directly.
 */
package nz.co.torlalio.schedule.model;

import java.util.List;

public class ScheduleFilterState {

    public List<FilterValue> classNames;
    public List<FilterValue> instructors;
    public List<FilterValue> classGroups;
    public List<FilterValue> timePeriods;
    public String title;

    public ScheduleFilterState(List classNames, List instructors, List classGroups, List timePeriods) {
        this.classNames = classNames;
        this.classGroups = classGroups;
        this.instructors = instructors;
        this.timePeriods = timePeriods;
        this.title = null;
    }
}
