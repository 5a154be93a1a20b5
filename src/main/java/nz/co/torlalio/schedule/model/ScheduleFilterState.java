package nz.co.torlalio.schedule.model;

import java.util.List;

/**
 * Plain public holder for the filter lists. title stays null until a caller sets it.
 */
public class ScheduleFilterState {

    public List<FilterValue> categories;
    public List<FilterValue> selectedCategories;
    public List<FilterValue> values;
    public List<FilterValue> selectedValues;
    public String title;

    public ScheduleFilterState(List categories, List selectedCategories, List values, List selectedValues) {
        this.categories = categories;
        this.values = values;
        this.selectedCategories = selectedCategories;
        this.selectedValues = selectedValues;
        this.title = null;
    }
}
