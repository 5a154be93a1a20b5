/*
 * Turns the repository's bookings-by-day map into two lists of ClassDateGroup sections, upcoming
 * by ascending date and past by descending date, and relays removed-session and session-update
 * events to the screen. observe attaches three permanent observers, cancelClass2 attaches a fourth
 * for one session-details answer, and onCleared detaches them all. Each observer skips a value
 * that is the same object as the last one it handled. The last built sections are kept in fields
 * so removal events can be matched against them.
 */
package app.timetable2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.booking.ClassBookingViewModel;
import app.booking.SingleLiveEvent;
import app.core.DateFormats;
import app.core.ErrorHandler;
import booking.BookingRepository;
import app.timetable.TimetableViewModel;
import features.BranchRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.danlew.android.joda.DateUtils;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;
import nz.co.torlalio.schedule.model.ClassDateGroup;
import nz.co.torlalio.schedule.model.TorlalioClass;

import org.joda.time.DateTime;

public class FitnessClassesViewModel extends ClassBookingViewModel {

    TimetableViewModel repository;
    BranchRepository scheduleSource;
    BookingRepository settingsRepo;

    /**
     * One-shot channel for the outcome of cancelClass2, as produced by handleResult.
     */
    private final SingleLiveEvent resultEvents = new SingleLiveEvent();
    private MutableLiveData<List<ClassDateGroup>> classesByDay = new MutableLiveData<>();
    /**
     * Last sections built by splitSessions; removeFromList searches these, not the live data
     * values.
     */
    private List<ClassDateGroup> upcomingSessions = new ArrayList<>();
    private MutableLiveData<List<ClassDateGroup>> pastClassesLiveData = new MutableLiveData<>();
    private List<ClassDateGroup> pastSessions = new ArrayList<>();
    private MutableLiveData removalResultLiveData = new MutableLiveData();
    private MutableLiveData selectionLiveData = new MutableLiveData();
    private boolean idle = true;
    /**
     * currentClass, pendingClass and latestResult hold the last value each observer processed,
     * compared by reference, so a repeated delivery of the same object does nothing.
     */
    private TorlalioClass currentClass = null;
    private TorlalioClass pendingClass = null;
    private ApiResult latestResult = null;
    private TorlalioClass selectedClass = null;

    private Observer<ApiResult> resultObserver = new Observer<ApiResult>() {
        @Override
        public void onChanged(ApiResult result) {
            if (!idle)
                handleResult(result);
        }
    };

    private Observer<ApiResult<Map<String, List<TorlalioClass>>>> classesObserver = new Observer<ApiResult<Map<String, List<TorlalioClass>>>>() {
        @Override
        public void onChanged(ApiResult<Map<String, List<TorlalioClass>>> result) {
            if (latestResult != result) {
                latestResult = result;
                // Cleared so a removal event is matched against the new sections even if it is the
                // same object as before.
                currentClass = null;
                splitSessions(result.data);
            }
        }
    };

    private Observer<TorlalioClass> classObserver = new Observer<TorlalioClass>() {
        @Override
        public void onChanged(TorlalioClass torlalioClass) {
            if (currentClass != torlalioClass) {
                currentClass = torlalioClass;
                removeFromSections(torlalioClass);
            }
        }
    };


    private Observer<TorlalioClass> selectedObserver = new Observer<TorlalioClass>() {
        @Override
        public void onChanged(TorlalioClass torlalioClass) {
            if (pendingClass != torlalioClass) {
                pendingClass = torlalioClass;
                selectionLiveData.setValue(torlalioClass);
            }
        }
    };

    public void cancelClass2(TorlalioClass torlalioClass) {
        repository.getSessionDetailsLiveData().observeForever(resultObserver);
        // Set after observeForever: a value the session-details live data already holds is
        // delivered at once while idle is still true and is ignored, so only the answer to this
        // fetch reaches handleResult.
        idle = false;
        repository.fetchSessionDetails(torlalioClass);
    }

    public MutableLiveData getRemovalResultLiveData() {
        return removalResultLiveData;
    }


    public String getBranchName(int branchId) {
        return repository.getBranchName(branchId);
    }

    public TorlalioClass getSelectedClass() {
        return selectedClass;
    }

    public MutableLiveData<List<ClassDateGroup>> getPastClasses() {
        return pastClassesLiveData;
    }

    public SingleLiveEvent getResultEvents() {
        return resultEvents;
    }

    public MutableLiveData getSelectionLiveData() {
        return selectionLiveData;
    }

    public MutableLiveData<List<ClassDateGroup>> getUpcomingClasses() {
        return classesByDay;
    }

    public FitnessClassesViewModel(App app) {
        super(app);
    }

    public void observe() {
        LiveData live = repository.getMyBookingsLiveData();
        // Seeding with the current values makes the immediate delivery from observeForever a
        // no-op, so held data is neither rebuilt nor reported as removed; the sections stay empty
        // until a new bookings result arrives, for example after reload.
        latestResult = (ApiResult) live.getValue();
        live.observeForever(classesObserver);

        currentClass = (TorlalioClass) repository.getRemovedSessions().getValue();
        repository.getRemovedSessions().observeForever(classObserver);

        // Session updates are not seeded, so a value already held is forwarded to
        // selectionLiveData at once.
        repository.getSessionUpdates().observeForever(selectedObserver);
    }

    public void reload() {
        // The reply arrives through classesObserver, which rebuilds both section lists.
        repository.loadBookingsByDay();
    }


    /**
     * Both live data values are replaced on every new bookings result; a date key split by
     * partitionSessions can appear in both lists.
     */
    private void splitSessions(Map<String, List<TorlalioClass>> sessionList) {
        Map<String, List<TorlalioClass>> upcoming = new HashMap<>();
        Map<String, List<TorlalioClass>> past = new HashMap<>();
        partitionSessions(sessionList, upcoming, past);

        upcomingSessions = buildSections(upcoming, true);
        classesByDay.setValue(upcomingSessions);

        pastSessions = buildSections(past, false);
        pastClassesLiveData.setValue(pastSessions);
    }

    /**
     * For each date, runs of consecutive classes with the same branch form one group; only the
     * first group of a date carries the date key, later ones have a null header. For example, key
     * K with branches 1, 1, 2, 1 yields [K: 1, 1], [null: 2], [null: 1], since a return to branch
     * 1 still starts a new group.
     */
    private List<ClassDateGroup> buildSections(Map<String, List<TorlalioClass>> sessions, boolean ascending) {

        /** This is a fail-safe making sure that the Map of Sessions is never NULL **/
        if (sessions == null) {
            sessions = new HashMap<>();
        }
        // Keys come from a HashMap with no defined order, so they are copied and sorted by parsed
        // date, not as strings.
        List<String> keys = new ArrayList<>(sessions.keySet());
        List<ClassDateGroup> sections = new ArrayList<>();
        /** This comparator sorts the date keys in ascending or descending order.
         */
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                DateTime left = DateTime.parse(o1, DateFormats.isoDate);
                DateTime right = DateTime.parse(o2, DateFormats.isoDate);
                return ascending ? left.compareTo(right) : right.compareTo(left);
            }
        });

        // Reset from the first class of each date, so that class always joins the date-headed
        // group.
        int lastBranchId;
        for (String key : keys) {
            List<TorlalioClass> classes = sessions.get(key);

            ClassDateGroup dateGroup;
            if (classes.size() > 0) {
                lastBranchId = classes.get(0).getBranchId();
                dateGroup = new ClassDateGroup(key, new ArrayList<TorlalioClass>());
                sections.add(dateGroup);
            } else {
                // A date with no classes produces no section.
                continue;
            }

            for (int i = 0; i < classes.size(); i++) {
                // A change of branch starts a new group without a date header
                int currentBranchId = classes.get(i).getBranchId();
                if (lastBranchId == currentBranchId) {
                    dateGroup.addClass(classes.get(i));
                } else {
                    lastBranchId = currentBranchId;
                    dateGroup = new ClassDateGroup(null, new ArrayList<TorlalioClass>());
                    sections.add(dateGroup);
                    // Add the class in the Current Branch
                    dateGroup.addClass(classes.get(i));
                }
            }

        }
        return sections;
    }

    /**
     * idle is set and the observer detached first, so a later value from the session-details live
     * data is not handled again. A failed result is replaced by an ErrorHandler response for the
     * timetable GetFitnessClasses section; a successful one whose data is a class with neither a
     * booking nor a waitlist entry becomes a toast error with code 0; any other result is posted
     * unchanged.
     */
    private void handleResult(ApiResult result) {
        idle = true;
        repository.getSessionDetailsLiveData().removeObserver(resultObserver);
        if (result.status != Status.SUCCESS) {
            result = new ErrorHandler.ErrorResponseBuilder(getApplication(), result)
                    .setPlatform("timetable")
                    .setSection("GetFitnessClasses")
                    .build();
        } else { // A class without a booking or a waitlist entry has already been removed
            if (result.data instanceof TorlalioClass && !((TorlalioClass) result.data).hasBooking() && !((TorlalioClass) result.data).hasWaitlist()) {
                result = ApiResult.newToastError(0, R.string.RemoveBookingFailedAlreadyRemovedErrorMessage);
            }
        }

        // Post the result back.
        resultEvents.setValue(result);
    }


    /**
     * Both lists are searched even when the first finds a match, so a session id present in both
     * is posted twice.
     */
    private void removeFromSections(TorlalioClass classToRemove) {
        // Report the class with a matching SessionId in the upcoming Sessions
        removeFromList(classToRemove, upcomingSessions, removalResultLiveData);
        // Also report the class from the past bookings
        removeFromList(classToRemove, pastSessions, removalResultLiveData);

    }

    /**
     * Posts the class with the session id of the given class to the live data. When it is
     * the only class of its group, the whole group is posted instead.
     *
     * @return True only if a matching class has been found.
     */
    private boolean removeFromList(TorlalioClass classToRemove, List<ClassDateGroup> sessions, MutableLiveData observer) {
        // Matches by session id, not by object, so a new instance of a listed class still finds
        // its entry; neither list is changed here.
        boolean removed = false;

        for (ClassDateGroup dateGroup : sessions) {
            for (TorlalioClass torlalioClass : dateGroup.getClasses()) {
                if (torlalioClass.getSessionId() == classToRemove.getSessionId()) {

                    if (dateGroup.getClasses().size() <= 1) {
                        observer.setValue(dateGroup);
                    } else {
                        observer.setValue(torlalioClass);
                    }
                    removed = true;

                    // break leaves only the inner loop; the removed check below ends the outer
                    // one, so at most one value is posted per list.
                    break;
                }
            }

            if (removed) {
                break;
            }

        }
        return removed;
    }

    /**
     * Splits the booked classes into past and future sessions
     */
    private void partitionSessions(Map<String, List<TorlalioClass>> sessions, Map<String, List<TorlalioClass>> upcoming, Map<String, List<TorlalioClass>> past) {

        List<TorlalioClass> futureClasses;
        List<TorlalioClass> pastClasses;

        /** This is a fail-safe making sure
         * that the Map of Sessions is never NULL
         */
        if (sessions == null) {
            sessions = new HashMap<>();
        }

        for (String key : sessions.keySet()) {
            DateTime date = DateTime.parse(key, DateFormats.isoDate);

            // Needed because today's key parses to midnight, already before now, which would send
            // all of today's classes to past. With now at noon, classes at 09:00 and 17:00 under
            // today's key end up as past [09:00] and upcoming [17:00], both under that key.
            if (DateUtils.isToday(date)) {
                futureClasses = new ArrayList<>();
                pastClasses = new ArrayList<>();
                for (TorlalioClass torlalioClass : sessions.get(key)) {
                    if (torlalioClass.getStartDate().isBefore(DateTime.now()))
                        pastClasses.add(torlalioClass);
                    else
                        futureClasses.add(torlalioClass);
                }

                // Empty halves are left out, so today's key appears only in the maps that received
                // classes.
                if (pastClasses.size() > 0)
                    past.put(key, pastClasses);

                if (futureClasses.size() > 0)
                    upcoming.put(key, futureClasses);
            } else if (date.isBefore(DateTime.now()))
                past.put(key, sessions.get(key));
            else
                upcoming.put(key, sessions.get(key));
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Every observer attached in observe and cancelClass2 is passed to removeObserver here.
        repository.getMyBookingsLiveData().removeObserver(classesObserver);
        repository.getRemovedSessions().removeObserver(classObserver);
        // Also covers a cancelClass2 still waiting for its answer; removing an observer that is
        // not attached has no effect.
        repository.getSessionDetailsLiveData().removeObserver(resultObserver);
        repository.getSessionUpdates().removeObserver(selectedObserver);
    }

    /** Getters and setters **/
    public void setSelectedClass(TorlalioClass torlalioClass) {
        selectedClass = torlalioClass;
    }
}
