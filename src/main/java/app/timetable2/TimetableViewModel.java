/*
 * Drives a class timetable screen: it loads classes grouped by day and filters them by name, class
 * group, instructor and time of day. It publishes the results through LiveData for the UI. start()
 * attaches forever-observers to the class repository and starts a load; onClassesLoaded fills
 * classesByDate, rebuilds the filter options with every value selected, then refreshes the
 * selected day and the highlighted dates. Filter changes mutate the one shared ScheduleFilterState
 * in place, republish it and re-run selectDate so the day list follows. Session changes patch
 * classesByDate in place, and a booking result arrives through an observer that bookClass2 adds
 * and that is removed on the first result.
 */
package app.timetable2;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.booking.ClassBookingViewModel;
import app.booking.SingleLiveEvent;
import app.core.AnalyticsEvents;
import app.core.CrashLogger;
import app.core.ErrorHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Branch;
import nz.co.torlalio.common.model.Status;
import nz.co.torlalio.schedule.model.TorlalioClass;
import nz.co.torlalio.schedule.model.FilterValue;
import nz.co.torlalio.schedule.model.ScheduleFilterState;
import nz.co.zenlerio.calendar.common.Config;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Uses branchRepository and classRepository inherited from ClassBookingViewModel; classRepository
 * supplies the timetable status, session-change and session-details LiveData observed here.
 */
public class TimetableViewModel extends ClassBookingViewModel {

    private App app;
    private static final String TAG = "TimetableViewModel";

    /**
     * Set by TimetableAnalyticsInjector; toggleFilter reports filter changes through it, so it has
     * to be injected before a filter is toggled.
     */
    AnalyticsEvents analyticsTracker;

    /**
     * Filtered classes for selectedDate, republished by selectDate and updateFilterOptions.
     */
    private MutableLiveData dayClassesLive = new MutableLiveData();
    /**
     * Dates holding at least one booked or waitlisted class that also passes the current filters.
     */
    private MutableLiveData datesWithClassesLive = new MutableLiveData();
    /**
     * True when no branch is selected or the selected date lies past the branch's bookable window.
     */
    private MutableLiveData dateDisabledLive = new MutableLiveData();
    /**
     * Holds one ScheduleFilterState that is mutated in place and set again to notify observers;
     * matchesFilters and the filter methods cast and read its value directly, so they expect a
     * successful load to have set it first.
     */
    private MutableLiveData filterOptionsLive = new MutableLiveData();
    /**
     * Receives a success with no data, or a toast error, after each timetable load.
     */
    private final MutableLiveData loadResultLive = new MutableLiveData();
    /**
     * Republishes each session-change list: index 1 is a replacement class or null, and index 0 is
     * the class removed when index 1 is null.
     */
    private MutableLiveData updatedClassesLive = new MutableLiveData();

    /**
     * Classes grouped by start day under yyyy-MM-dd keys; each value is the ArrayList that
     * replaceClass and removeClass edit in place.
     */
    private HashMap classesByDate = new HashMap();
    /**
     * Booking outcome, delivered once per result through SingleLiveEvent.
     */
    private final SingleLiveEvent timetableResultLive = new SingleLiveEvent();

    private DateTime selectedDate;
    /**
     * Last session-change list handled, compared by reference so the same list is not applied
     * twice.
     */
    private ArrayList previousClasses = null;
    /**
     * While true, timetable status updates are ignored; start clears it and onClassesLoaded sets
     * it again, so each load is handled once.
     */
    private boolean isAwaitingClasses = true;
    /**
     * Same gate for session details: bookClass2 clears it and onBookingResult sets it again.
     */
    private boolean isAwaitingBooking = true;

    private TorlalioClass selectedClass = null;

    private Observer classesLoadObserver = new Observer() {
        @Override
        public void onChanged(Object t) {
            if (!isAwaitingClasses) {
                onClassesLoaded((ApiResult) t);
            }
        }
    };

    private Observer classUpdateObserver = new Observer() {
        @Override
        public void onChanged(Object t) {
            ArrayList classes = (ArrayList) t;
            // observeForever hands over the current value at once; start stores that value here
            // first, so it is skipped.
            if (previousClasses != classes) {
                onClassUpdated(classes);
                previousClasses = classes;
            }
        }
    };

    private Observer bookingResultObserver = new Observer() {
        @Override
        public void onChanged(Object t) {
            if (!isAwaitingBooking) {
                onBookingResult((ApiResult) t);
            }
        }
    };

    public TimetableViewModel(App app) {
        super(app);
        this.app = app;
    }

    /**
     * Clears every selected flag in place; toggleFilter uses it before turning on the tapped
     * value.
     */
    private void unselectAll(List items) {
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            FilterValue filterValue = (FilterValue) iterator.next();
            if (filterValue.isSelected())
                filterValue.setSelected(false);
        }
    }

    /**
     * Drops the first class in that day's list with the same session id; the key comes from the
     * old class's start date, so that day's list is expected to exist in classesByDate.
     */
    private void removeClass(TorlalioClass oldClass) {
        DateTime startDate = oldClass.getStartDate();
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        String key = dateTimeFormatter.print(startDate);
        ArrayList classes = (ArrayList) classesByDate.get(key);
        for (int i = 0; i < classes.size(); i++) {
            TorlalioClass torlalioClass = (TorlalioClass) classes.get(i);
            if (torlalioClass.getSessionId() == oldClass.getSessionId()) {
                classes.remove(torlalioClass);
                break;
            }
        }
    }

    private void onClassesLoaded(ApiResult result) {
        // Set first so later status emissions are ignored until start runs again.
        isAwaitingClasses = true;

        ApiResult loadResult;
        if (result.status == Status.SUCCESS) {
            loadResult = ApiResult.newSuccess(null);

            // Replaces the whole map instead of merging, so days missing from the new result
            // disappear.
            classesByDate.clear();
            classesByDate.putAll((HashMap) result.data);

            // Rebuilding the options selects every value again, so a reload discards the user's
            // current filters.
            updateFilterOptions(true);
        } else
            loadResult = ApiResult.newToastError(result.code, R.string.GeneralErrorMessage);

        loadResultLive.setValue(loadResult);
    }

    /**
     * Keeps the input order; each class is tested against the current filter state.
     */
    private ArrayList filterClasses(List list) {
        ArrayList filtered = new ArrayList();
        for (TorlalioClass torlalioClass : (List<TorlalioClass>) list) {
            boolean include = matchesFilters(torlalioClass);
            if (include)
                filtered.add(torlalioClass);
        }
        return filtered;
    }

    /**
     * Returns an empty list when no branch is selected, the date is past the bookable window or
     * the day has no entry; otherwise the filtered classes stored under the date's yyyy-MM-dd key.
     */
    private ArrayList getClassesForDate(DateTime date) {
        Branch branch = branchRepository.getSelectedBranch();
        if (branch == null) {
            return new ArrayList();
        }
        // Midnight today is the base, so the count is in whole calendar days.
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        Days days = Days.daysBetween(today, date);
        // With getTimetableDays() of 7, days 0 to 6 from today pass and day 7 returns empty; past
        // dates give a negative count and pass as well.
        if (days.isGreaterThan(Days.days(branch.getTimetableDays() - 1))) {
            return new ArrayList();
        }
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        String key = dateTimeFormatter.print(date);
        if (classesByDate == null) {
            CrashLogger.logError(TAG, "Classes hashMap is null");
            return new ArrayList();
        }
        List classesAtDate = (List) classesByDate.get(key);
        if (classesAtDate == null) {
            return new ArrayList();
        } else {
            return filterClasses(classesAtDate);
        }
    }

    /**
     * With reloadingClasses false only the day list and highlighted dates are refreshed; true also
     * rebuilds every filter choice from all loaded days.
     */
    private void updateFilterOptions(boolean reloadingClasses) {
        if (reloadingClasses) {
            // Sets drop duplicates across days, and null or empty values are skipped, so they
            // never become filter choices.
            Set names = new HashSet();
            Set classTypes = new HashSet();
            Set instructors = new HashSet();

            Set set = classesByDate.entrySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry map = (Map.Entry) iterator.next();
                ArrayList classes = (ArrayList) map.getValue();
                ListIterator listIterator = classes.listIterator();
                while (listIterator.hasNext()) {
                    TorlalioClass torlalioClass = (TorlalioClass) listIterator.next();
                    if (torlalioClass.getName() != null && !torlalioClass.getName().isEmpty())
                        names.add(torlalioClass.getName());
                    if (torlalioClass.getClassGroup() != null && !torlalioClass.getClassGroup().isEmpty())
                        classTypes.add(torlalioClass.getClassGroup());
                    if (torlalioClass.getInstructorName() != null && !torlalioClass.getInstructorName().isEmpty())
                        instructors.add(torlalioClass.getInstructorName());
                }
            }
            List dedupedNames = new ArrayList(names);
            List dedupedClassTypes = new ArrayList(classTypes);
            List dedupedInstructors = new ArrayList(instructors);


            // Sorted in natural String order, so the choices keep a stable order whatever the
            // HashSet iteration order was.
            Collections.sort(dedupedNames);
            Collections.sort(dedupedClassTypes);
            Collections.sort(dedupedInstructors);

            // Every new FilterValue starts selected, which means the dimension does not filter.
            List nameCategories = new ArrayList();
            for (String name : (List<String>) dedupedNames)
                nameCategories.add(new FilterValue(name, true));


            List typeValues = new ArrayList();
            for (String classType : (List<String>) dedupedClassTypes)
                typeValues.add(new FilterValue(classType, true));


            List instructorValues = new ArrayList();
            for (String instructor : (List<String>) dedupedInstructors)
                instructorValues.add(new FilterValue(instructor, true));


            // Time periods are fixed labels from string resources; matchesFilters recognises them
            // by comparing the same strings.
            List times = new ArrayList();
            times.add(new FilterValue(getContext().getString(R.string.MorningTimePeriodText), true));
            times.add(new FilterValue(getContext().getString(R.string.AfternoonTimePeriodText), true));
            times.add(new FilterValue(getContext().getString(R.string.EveningTimePeriodText), true));
            filterOptionsLive.setValue(new ScheduleFilterState(nameCategories, instructorValues, typeValues, times));
        }
        // Runs after filterOptionsLive is set, since getClassesForDate filters with the new state.
        dayClassesLive.setValue(getClassesForDate(selectedDate));
        updateDatesWithClasses();
    }

    private int countSelected(List items) {
        int count = 0;
        for (FilterValue filterValue : (List<FilterValue>) items) {
            if (filterValue.isSelected())
                count++;
        }
        return count;
    }

    /**
     * Rebuilds the highlighted-date list from every loaded day, not only the window used by
     * getClassesForDate.
     */
    private void updateDatesWithClasses() {
        ArrayList datetimes = new ArrayList();

        Set dates = classesByDate.entrySet();
        Iterator outerIterator = dates.iterator();
        while (outerIterator.hasNext()) {
            Map.Entry outerMap = (Map.Entry) outerIterator.next();

            ArrayList classes = (ArrayList) outerMap.getValue();
            boolean hasSelectedClass = false;        // optimisation so we don't keep iterating after we find 1 class.
            ListIterator classIterator = classes.listIterator();
            while (classIterator.hasNext() && !hasSelectedClass) {
                TorlalioClass torlalioClass = (TorlalioClass) classIterator.next();
                // A date is marked only by a booked or waitlisted class that also passes the
                // filters; scanning stops at the first such class.
                if (torlalioClass.hasBooking() || torlalioClass.hasWaitlist()) {
                    if (matchesFilters(torlalioClass))
                        hasSelectedClass = true;
                }
            }
            if (hasSelectedClass) {
                DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                // The key is parsed back with the same pattern, giving midnight in the default
                // time zone.
                DateTime date = dateTimeFormatter.parseDateTime((String) outerMap.getKey());
                if (date != null)
                    datetimes.add(date);
            }
        }
        datesWithClassesLive.setValue(datetimes);
    }

    /**
     * Checks name, class group, instructor and time period in that order and returns false at the
     * first dimension the class fails. A dimension passes when all its values are selected (or it
     * has none), or when a selected value equals the class's attribute; with only instructor A
     * selected, a class taught by B fails. A class whose attribute is null passes that dimension
     * only when all its values are selected.
     */
    private boolean matchesFilters(TorlalioClass torlalioClass) {
        String morningText = getContext().getString(R.string.MorningTimePeriodText);
        String afternoonText = getContext().getString(R.string.AfternoonTimePeriodText);
        String eveningText = getContext().getString(R.string.EveningTimePeriodText);

        ScheduleFilterState filterState = (ScheduleFilterState) filterOptionsLive.getValue();

        boolean hasClass = isAllSelected(filterState.classNames);
        if (!hasClass) {   // If (ALL ARE SELECTED) OR (FIND IS_SELECTED == true AND FILTER_X EXISTS) => has Class;
            List selectedClasses = filterState.classNames;
            for (FilterValue filterValue : (List<FilterValue>) selectedClasses) {
                if (filterValue.isSelected() && filterValue.getName().equals(torlalioClass.getName())) {
                    hasClass = true;
                    break;
                }
            }
        }
        if (hasClass) {
            boolean hasClassType = isAllSelected(filterState.classGroups);
            if (!hasClassType) { // If (ALL ARE SELECTED) OR (FIND IS_SELECTED == true AND FILTER_X EXISTS) => has Class;
                List selectedClasses = filterState.classGroups;
                for (FilterValue filterValue : (List<FilterValue>) selectedClasses) {
                    if (filterValue.isSelected() && filterValue.getName().equals(torlalioClass.getClassGroup())) {
                        hasClassType = true;
                        break;
                    }
                }
            }
            if (hasClassType) {
                boolean hasInstructor = isAllSelected(filterState.instructors);
                if (!hasInstructor) {  // If (ALL ARE SELECTED) OR (FIND IS_SELECTED == true AND FILTER_X EXISTS) => has Class;
                    List selectedClasses = filterState.instructors;
                    for (FilterValue filterValue : (List<FilterValue>) selectedClasses) {
                        if (filterValue.isSelected() && filterValue.getName().equals(torlalioClass.getInstructorName())) {
                            hasInstructor = true;
                            break;
                        }
                    }
                }
                if (hasInstructor) {
                    // Periods are matched by label: a class starting at 13:30 passes only when the
                    // afternoon label is selected.
                    if (isAllSelected(filterState.timePeriods)) {
                        return true;
                    } else {
                        List selectedValues = filterState.timePeriods;
                        for (FilterValue filterValue : (List<FilterValue>) selectedValues) {
                            if (filterValue.isSelected()) {
                                if (filterValue.getName().equals(morningText) && isMorning(torlalioClass.getStartDate())) {
                                    return true;
                                } else if (filterValue.getName().equals(afternoonText) && isAfternoon(torlalioClass.getStartDate())) {
                                    return true;
                                } else if (filterValue.getName().equals(eveningText) && isEvening(torlalioClass.getStartDate())) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * An empty list counts as all selected, so a dimension without choices never filters; 3 of 3
     * selected gives true and 2 of 3 gives false.
     */
    public boolean isAllSelected(List values) {
        int size = values.size();
        if (size == 0) {
            return true;
        }
        int selected = countSelected(values);
        return (selected > 0 && selected == values.size());
    }

    private boolean isMorning(DateTime date) {
        // Joda intervals include the start and exclude the end: this one runs from midnight up to
        // 11:59:59.
        Interval interval = new Interval(date.withTimeAtStartOfDay(), date.withTimeAtStartOfDay().plusHours(12).minusSeconds(1));
        return interval.contains(date);
    }

    private boolean isAfternoon(DateTime date) {
        // From 12:00 up to 17:59:59, end excluded.
        Interval interval = new Interval(date.withTimeAtStartOfDay().plusHours(12), date.withTimeAtStartOfDay().plusHours(18).minusSeconds(1));
        return interval.contains(date);
    }

    private boolean isEvening(DateTime date) {
        // From 18:00 up to 23:59:59 of the same day, end excluded.
        Interval interval = new Interval(date.withTimeAtStartOfDay().plusHours(18), date.withTimeAtStartOfDay().plusHours(24).minusSeconds(1));
        return interval.contains(date);
    }

    /**
     * Puts the updated class at the index of the first entry with the same session id, keeping the
     * day's order; the key comes from the new class's start date.
     */
    private void replaceClass(TorlalioClass newTorlalioClass) {
        DateTime date = newTorlalioClass.getStartDate();
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        String key = dateTimeFormatter.print(date);
        ArrayList classes = (ArrayList) classesByDate.get(key);
        for (int i = 0; i < classes.size(); i++) {
            TorlalioClass torlalioClass = (TorlalioClass) classes.get(i);
            if (torlalioClass.getSessionId() == newTorlalioClass.getSessionId()) {
                classes.set(i, newTorlalioClass);
                break;
            }
        }
    }

    /**
     * When index 1 is non-null the entry is replaced with it, otherwise the class at index 0 is
     * removed. The list is then republished and highlighted dates recomputed; dayClassesLive is
     * not refreshed here.
     */
    private void onClassUpdated(ArrayList classes) {
        if (classes.get(1) != null) {
            replaceClass((TorlalioClass) classes.get(1));
        } else {
            removeClass((TorlalioClass) classes.get(0));
        }
        onClassesChanged(classes);
        updatedClassesLive.setValue(classes);
        updateDatesWithClasses();
    }

    private void onClassesChanged(ArrayList classes) {
    }

    /**
     * Detaches the booking observer so only the first result after bookClass2 is handled.
     */
    private void onBookingResult(ApiResult result) {
        isAwaitingBooking = true;
        classRepository.getSessionDetailsLiveData().removeObserver(bookingResultObserver);

        // Failures are rebuilt by ErrorHandler, tagged with platform "timetable" and section
        // "GetFitnessClasses"; successes pass through unchanged.
        if (result.status != Status.SUCCESS)
            result = new ErrorHandler.ErrorResponseBuilder(getApplication(), result).setPlatform("timetable").setSection("GetFitnessClasses").build();

        timetableResultLive.setValue(result);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // observeForever registrations are not tied to a lifecycle, so they stay attached unless
        // removed here.
        classRepository.getTimetableStatusLiveData().removeObserver(classesLoadObserver);
        classRepository.getSessionChanges().removeObserver(classUpdateObserver);
        classRepository.getSessionDetailsLiveData().removeObserver(bookingResultObserver);
    }

    /**
     * The observer is attached before the flag is cleared, so a value the session-details LiveData
     * already holds, which observeForever delivers at once, is ignored and the next emission
     * reaches onBookingResult.
     */
    public void bookClass2(TorlalioClass torlalioClass) {
        classRepository.getSessionDetailsLiveData().observeForever(bookingResultObserver);
        isAwaitingBooking = false;
        classRepository.fetchSessionDetails(torlalioClass);
    }

    public LiveData getDatesWithClassesLive() {
        return datesWithClassesLive;
    }

    public MutableLiveData getLoadResultLive() {
        return loadResultLive;
    }

    public TorlalioClass getSelectedClass() {
        return selectedClass;
    }

    /**
     * Counts dimensions that are narrowed, meaning they have more values than selected ones; an
     * empty dimension never counts. With 5 instructors and 2 of them selected, and the other
     * dimensions fully selected, the result is 1.
     */
    public int getActiveFilterCount() {
        ScheduleFilterState filterState = (ScheduleFilterState) filterOptionsLive.getValue();
        int count = 0;
        int selectedCount = 0;
        int size = 0;
        for (FilterValue filter : (List<FilterValue>) filterState.classNames) {
            if (filter.isSelected()) {
                selectedCount++;
            }
        }
        size = 0;
        if (filterState.classNames.size() > 0) {
            size = filterState.classNames.size();
        }
        if (size > selectedCount)
            count++;
        selectedCount = 0;
        for (FilterValue filter : (List<FilterValue>) filterState.classGroups) {
            if (filter.isSelected()) {
                selectedCount++;
            }
        }
        size = 0;
        if (filterState.classGroups.size() > 0) {
            size = filterState.classGroups.size();
        }
        if (size > selectedCount)
            count++;
        selectedCount = 0;
        for (FilterValue filter : (List<FilterValue>) filterState.instructors) {
            if (filter.isSelected()) {
                selectedCount++;
            }
        }
        size = 0;
        if (filterState.instructors.size() > 0) {
            size = filterState.instructors.size();
        }
        if (size > selectedCount)
            count++;
        selectedCount = 0;
        for (FilterValue filter : (List<FilterValue>) filterState.timePeriods) {
            if (filter.isSelected()) {
                selectedCount++;
            }
        }
        size = 0;
        if (filterState.timePeriods.size() > 0) {
            size = filterState.timePeriods.size();
        }
        if (size > selectedCount)
            count++;
        return count;
    }

    public LiveData getClassesLive() {
        return dayClassesLive;
    }

    /**
     * The App instance serves as the Context for string lookups.
     */
    public Context getContext() {
        return app;
    }

    public LiveData getDateDisabledLive() {
        return dateDisabledLive;
    }

    public LiveData getFilterOptionsLive() {
        return filterOptionsLive;
    }

    public SingleLiveEvent getTimetableResultLive() {
        return timetableResultLive;
    }

    public LiveData getUpdatedClassesLive() {
        return updatedClassesLive;
    }

    /**
     * True when branchRepository lists two or more branches; null gives false.
     */
    public boolean hasMultipleClassesToday() {
        ArrayList classes = branchRepository.getBranches();
        return classes != null && classes.size() >= 2;
    }

    /**
     * Follows the device's 12/24-hour setting through the application context.
     */
    public boolean is24HourFormat() {
        return android.text.format.DateFormat.is24HourFormat(getApplication());
    }

    /**
     * Marks every value in all four dimensions as selected, republishes the same state object and
     * refreshes the selected day.
     */
    public void selectAllFilters() {
        ScheduleFilterState filterState = (ScheduleFilterState) filterOptionsLive.getValue();
        for (FilterValue filterValue : (List<FilterValue>) filterState.classNames)
            filterValue.setSelected(true);

        for (FilterValue filterValue : (List<FilterValue>) filterState.classGroups)
            filterValue.setSelected(true);

        for (FilterValue filterValue : (List<FilterValue>) filterState.instructors)
            filterValue.setSelected(true);

        for (FilterValue filterValue : (List<FilterValue>) filterState.timePeriods)
            filterValue.setSelected(true);

        filterOptionsLive.setValue(filterState);
        selectDate(selectedDate);
    }

    /**
     * Stores the date first so later filter changes reuse it. dateDisabledLive uses the same
     * window as getClassesForDate: with 7 timetable days, today+6 is enabled and today+7 is
     * disabled.
     */
    public void selectDate(DateTime date) {
        selectedDate = date;
        ArrayList classes = getClassesForDate(date);
        dayClassesLive.setValue(classes);
        Branch branch = branchRepository.getSelectedBranch();
        if (branch != null) {
            DateTime today = DateTime.now().withTimeAtStartOfDay();
            Days days = Days.daysBetween(today, date);
            if (!days.isGreaterThan(Days.days(branch.getTimetableDays() - 1))) {
                dateDisabledLive.setValue(false);
            } else {
                dateDisabledLive.setValue(true);
            }
        } else
            dateDisabledLive.setValue(true);

        updateDatesWithClasses();
    }

    /**
     * A title that matches none of the three filter title strings is treated as the time periods.
     */
    public void selectAllInFilter(String title) {
        ScheduleFilterState filterState = (ScheduleFilterState) filterOptionsLive.getValue();
        List categories = getFilterItems(filterState, title);

        for (FilterValue item : (List<FilterValue>) categories)
            item.setSelected(true);

        // Assigns back the same list getFilterItems returned, so the state already holds the
        // change.
        if (title.equals(getContext().getString(R.string.ClassNameFilterTitle))) {
            filterState.classNames = categories;
        } else if (title.equals(getContext().getString(R.string.ClassGroupFilterTitle))) {
            filterState.classGroups = categories;
        } else if (title.equals(getContext().getString(R.string.InstructorFilterTitle))) {
            filterState.instructors = categories;
        } else {
            filterState.timePeriods = categories;
        }
        filterOptionsLive.setValue(filterState);
        selectDate(selectedDate);
    }

    /**
     * Only stores the query on the shared state and republishes it; the day list is not recomputed
     * here.
     */
    public void setSearchQuery(String query) {
        ScheduleFilterState filterState = (ScheduleFilterState) filterOptionsLive.getValue();
        filterState.title = query;
        filterOptionsLive.setValue(filterState);
    }

    public void setSelectedClass(TorlalioClass torlalioClass) {
        selectedClass = torlalioClass;
    }

    /**
     * Must run before selectDate or any filter call: it resets classesByDate, falls back to
     * Config.today when date is null and starts the timetable load.
     */
    public void start(DateTime date) {
        classesByDate = new HashMap();
        selectedDate = date == null ? Config.today : date;

        classRepository.getTimetableStatusLiveData().observeForever(classesLoadObserver);
        // Recording the current change list first lets classUpdateObserver skip the value
        // observeForever hands it right away.
        previousClasses = (ArrayList) classRepository.getSessionChanges().getValue();
        classRepository.getSessionChanges().observeForever(classUpdateObserver);

        // Cleared only after the observer is attached, so a stale status delivered on attachment
        // is ignored and the result of loadTimetable is handled.
        isAwaitingClasses = false;
        classRepository.loadTimetable();
    }

    public void toggleFilter(String title, int index) {
        ScheduleFilterState filterState = (ScheduleFilterState) filterOptionsLive.getValue();

        List categories = getFilterItems(filterState, title);
        FilterValue value = (FilterValue) categories.get(index);

        // Turning off the last selected value would leave nothing selected, so the whole dimension
        // is selected instead; with names A, B and C and only B selected, tapping B selects all
        // three. This path records no analytics event.
        if (countSelected(categories) == 1 && value.isSelected() == true) {
            selectAllInFilter(title);
        } else {
            // When every value is selected, a tap narrows the filter down to the tapped value.
            if (isAllSelected(categories)) {
                unselectAll(categories);
            }
            // Flips the shared FilterValue: a selected value among several is turned off, an
            // unselected one is added, and after unselectAll the tapped value goes from false to
            // true.
            value.setSelected(!value.isSelected());
            categories.set(index, value);
            if (title.equals(getContext().getString(R.string.ClassNameFilterTitle))) {
                filterState.classNames = categories;
                analyticsTracker.trackAction(getContext().getString(R.string.ActionNamesTimetableFiltersClassNameChanged));

            } else if (title.equals(getContext().getString(R.string.ClassGroupFilterTitle))) {
                filterState.classGroups = categories;
                analyticsTracker.trackAction(getContext().getString(R.string.ActionNamesTimetableFiltersClassTypeChanged));

            } else if (title.equals(getContext().getString(R.string.InstructorFilterTitle))) {
                filterState.instructors = categories;
                analyticsTracker.trackAction(getContext().getString(R.string.ActionNamesTimetableFiltersInstructorChanged));

            } else {
                filterState.timePeriods = categories;
                analyticsTracker.trackAction(getContext().getString(R.string.ActionNamesTimetableFiltersTimePeriodChanged));
            }
            // Republishing the mutated state and calling selectDate refreshes the day list and the
            // highlighted dates.
            filterOptionsLive.setValue(filterState);
            selectDate(selectedDate);
        }
    }

    /**
     * Each title maps to its field: class name, class group and instructor. Any other title maps
     * to the time periods.
     */
    private List getFilterItems(ScheduleFilterState filterState, String title) {
        // Returns the list held by filterState itself, not a copy, so setSelected calls on its
        // items change the state directly.
        return title.equals(getContext().getString(R.string.ClassNameFilterTitle)) ?
                filterState.classNames : title.equals(getContext().getString(R.string.ClassGroupFilterTitle)) ?
                filterState.classGroups : title.equals(getContext().getString(R.string.InstructorFilterTitle)) ?
                filterState.instructors : filterState.timePeriods;
    }
}
