/*
 * Holds timetable state and runs its network calls: loading the branch timetable, the member's
 * bookings and single-session details, and booking, cancelling and waitlisting through
 * TimetableService. Each call reports its outcome on its own MutableLiveData as an ApiResult, with
 * local checks and transport failures reported as a 501 toast error. Successful and 404 replies
 * also edit two cached maps in place, the timetable and the bookings, both keyed by day strings
 * from DateFormats.isoDate. Those edits are announced on sessionChanges, sessionRemoved and
 * sessionUpdated. The injected memberSession and branchSession must be set before any method but
 * the constructor runs.
 */
package app.timetable;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.core.ApiClientProvider;
import app.core.CrashLogger;
import app.core.DateFormats;

import auth.AuthViewModel;

import retrofit2.Call;
import retrofit2.Callback;

import features.BranchRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import nz.co.torlalio.App;
import nz.co.torlalio.authentication.model.Member;
import nz.co.torlalio.common.TSGSharedPreferences;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.fitness.FitnessData;
import nz.co.torlalio.schedule.model.BookingResponse;
import nz.co.torlalio.schedule.model.TorlalioClass;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class TimetableViewModel {
    private final static String TAG = "TimetableViewModel";
    /**
     * Outcome of loadTimetable; success carries the same map object that is cached in timetable.
     */
    private final MutableLiveData<ApiResult<HashMap<String, ArrayList<TorlalioClass>>>> timetableStatus = new MutableLiveData<>();
    /**
     * Two-element lists: [old, new] from updateSession, or [removed, null] from
     * removeSessionFromTimetable.
     */
    private final MutableLiveData<List<TorlalioClass>> sessionChanges = new MutableLiveData<>();
    private final MutableLiveData<ApiResult<TorlalioClass>> sessionDetails = new MutableLiveData<>();
    /**
     * The four booking results below each belong to one request method and also get the error from
     * buildBookingBody.
     */
    private final MutableLiveData<ApiResult<BookingResponse>> bookingResult = new MutableLiveData<>();
    private final MutableLiveData<ApiResult<BookingResponse>> cancelResult = new MutableLiveData<>();
    private final MutableLiveData<ApiResult<BookingResponse>> waitlistResult = new MutableLiveData<>();
    private final MutableLiveData<ApiResult<BookingResponse>> removeWaitlistResult = new MutableLiveData<>();
    private final MutableLiveData<ApiResult<Map<String, List<TorlalioClass>>>> myBookingsResult = new MutableLiveData<>();
    /**
     * Bookings by day; empty until loadMyBookings succeeds and then replaced whole, so removals
     * and replacements made before that find nothing.
     */
    private Map<String, List<TorlalioClass>> bookingsByDay = new HashMap<>();
    private final MutableLiveData<TorlalioClass> sessionRemoved = new MutableLiveData<>();
    private final MutableLiveData<TorlalioClass> sessionUpdated = new MutableLiveData<>();
    private TimetableService timetableService;
    public TSGSharedPreferences preferences;
    /**
     * Last loaded timetable; null until loadTimetable succeeds, and while null updateSession does
     * nothing.
     */
    HashMap<String,ArrayList<TorlalioClass>> timetable;

    /**
     * Set after construction by TimetableViewModelInjector; supplies the selected member, its id
     * and the token sent as the Authorization header.
     */
    public AuthViewModel memberSession;

    /**
     * Set by TimetableViewModelInjector; its selected branch id, -1 when none, gates loading and
     * booking and filters timetable edits.
     */
    public BranchRepository branchSession;

    /**
     * Only the service is built here; the injected fields are still null when the constructor
     * returns.
     */
    public TimetableViewModel(App app) {
        timetableService = ApiClientProvider.getApiClient(app, "timetable").create(TimetableService.class);
    }

    /**
     * Looks only in the list for the removed session's start day, removes the first entry with the
     * same session id and emits that stored entry, not the argument, on sessionRemoved.
     */
    private void removeSessionFromBookings(TorlalioClass remove) {
        String dateStr = DateFormats.isoDate.print(remove.getStartDate());

        // A booking stored under a different day key than its start date is not found here.
        List<TorlalioClass> daySessions = bookingsByDay.get(dateStr);
        if (daySessions != null) {
            for (TorlalioClass aClass : daySessions) {
                if (remove.getSessionId() == aClass.getSessionId()) {
                    daySessions.remove(aClass);
                    sessionRemoved.setValue(aClass);
                    // Stopping right after the removal keeps the for-each from advancing over the
                    // changed list, which would throw ConcurrentModificationException.
                    break;
                }
            }
        }

    }

    /**
     * Replaces the matching session in the booked sessions with the given one.
     */
    private void replaceSession(TorlalioClass newSession) {

        // Scans every day rather than the session's own day, matches with isSameSession instead of
        // session id, and replaces and emits only the first match.
        for (String key: bookingsByDay.keySet()){
            List<TorlalioClass> daySessions = bookingsByDay.get(key);
            for (int i = 0; i < daySessions.size(); i++) {
                if (daySessions.get(i).isSameSession(newSession)) {
                    daySessions.set(i, newSession);
                    sessionUpdated.setValue(newSession);
                    return;
                }
            }
        }
    }

    /**
     * Update the session if it is currently shown on the timetable.
     */
    private void updateSession(TorlalioClass updatedSession) {

        // Sessions from a branch other than the selected one are not on the loaded timetable, so
        // they are ignored.
        if (branchSession.getSelectedBranchId() != updatedSession.getBranchId()){
            return;
        }
        if (timetable == null) {
            return;
        }
        boolean updated = false;
        TorlalioClass old = null;
        // The day key comes from the session's start date, so a session is looked up only under
        // its start day.
        String dateStr = DateFormats.isoDate.print(updatedSession.getStartDate());

        ArrayList<TorlalioClass> daySessions = timetable.get(dateStr);
        if (daySessions == null) {
            return;
        }

        // Replaces the first entry with the same session id; when none matches, nothing is
        // emitted.
        for (int i = 0; i < daySessions.size(); i++) {
            if (daySessions.get(i).getSessionId() == updatedSession.getSessionId()) {
                old = daySessions.get(i);
                daySessions.set(i, updatedSession);
                updated = true;
                break;
            }
        }

        if (updated) {
            List<TorlalioClass> changes = new ArrayList<>();
            changes.add(old);
            changes.add(updatedSession);
            sessionChanges.setValue(changes);
        }
    }

    /**
     * Returns null after posting a 501 error on the given liveData when no member is selected or
     * JSON building fails, so callers only need to return on null.
     */
    private RequestBody buildBookingBody(TorlalioClass sessionToBeBooked, MutableLiveData<ApiResult<BookingResponse>> liveData){
        Member member = memberSession.getSelectedMember();
        if (member == null) {
            liveData.setValue(ApiResult.newToastError(501, 0));
            Log.e(TAG, "Selected member is null");
            return null;
        }

        RequestBody body = null;
        try {
            JSONObject json = new JSONObject();
            json.put("memberId", member.getMemberId());
            json.put("sessionId", sessionToBeBooked.getSessionId());
            // The body holds just the two ids, for example memberId 12 and sessionId 345 as
            // {"memberId":12,"sessionId":345}.
            body = RequestBody.create(MediaType.get("application/json"),json.toString());
        }catch (JSONException jex){
            liveData.setValue(ApiResult.newToastError(501, 0));
        }
        return body;
    }

    /**
     * Removes the session from the timetable, then emits [session, null], the null marking a
     * removal. The emit happens even when the timetable, the day or the
     * entry is absent; only a branch mismatch skips it.
     */
    private void removeSessionFromTimetable(TorlalioClass classSession) {
        // Unlike the removal itself, the emit below is skipped only here.
        if (branchSession.getSelectedBranchId() != classSession.getBranchId()){
            return;
        }
        String dateStr =DateFormats.isoDate.print(classSession.getStartDate());
        if (timetable != null) {
            ArrayList<TorlalioClass> daySessions = timetable.get(dateStr);
            if (daySessions != null) {
                for (int i = 0; i < daySessions.size(); i++) {
                    if (daySessions.get(i).getSessionId() == classSession.getSessionId()) {
                        daySessions.remove(daySessions.get(i));
                        break;
                    }
                }
            }
        }
        List<TorlalioClass> changes = new ArrayList<>();
        changes.add(classSession);
        changes.add(null);
        sessionChanges.setValue(changes);
    }

    /**
     * The getters below return the mutable objects themselves, so holders can observe them or post
     * values.
     */
    public MutableLiveData<ApiResult<BookingResponse>> getBookingResultLiveData() {
        return bookingResult;
    }
    public MutableLiveData<ApiResult<BookingResponse>> getCancelResultLiveData() {
        return cancelResult;
    }
    public MutableLiveData<ApiResult<TorlalioClass>> getSessionDetailsLiveData() {
        return sessionDetails;
    }
    public MutableLiveData<ApiResult<HashMap<String, ArrayList<TorlalioClass>>>> getTimetableStatusLiveData() {
        return timetableStatus;
    }
    public MutableLiveData<ApiResult<BookingResponse>> getRemoveWaitlistLiveData() {
        return removeWaitlistResult;
    }

    /**
     * Re-emits the cached bookings map without a request, including the in-place edits made since
     * the last load.
     */
    public void loadBookingsByDay() {
        myBookingsResult.setValue(ApiResult.newSuccess(bookingsByDay));
    }

    public void removeFromWaitlist(TorlalioClass sessionToBeRemoved) {
        RequestBody body = buildBookingBody(sessionToBeRemoved, removeWaitlistResult);
        if (body == null) {
            return;
        }

        // Uses the session's own branch id rather than the selected branch, unlike addToWaitlist
        // and bookSession.
        timetableService.removeFromWaitlist(sessionToBeRemoved.getBranchId(),body, memberSession.loadToken()).enqueue(new Callback<BookingResponse>() {
            @Override
            public void onResponse(Call<BookingResponse> call, retrofit2.Response<BookingResponse> response) {
                if (response == null) {
                    removeWaitlistResult.setValue(ApiResult.newToastError(501, 0));
                } else if (response.code() == 200) {
                    BookingResponse bookingResponse = response.body();

                    // The timetable is refreshed for every 200 reply whatever the status, and
                    // before the bookings map is edited.
                    updateSession(bookingResponse.getSessionInfo());

                    // alreadyBooked and cancellationClosed keep the session in the bookings with
                    // the returned info; any other status drops it.
                    switch (bookingResponse.getStatus()) {
                        case alreadyBooked:
                        case cancellationClosed:
                            replaceSession(bookingResponse.getSessionInfo());
                            break;
                        default:
                            removeSessionFromBookings(bookingResponse.getSessionInfo());
                            break;
                    }
                    removeWaitlistResult.setValue(ApiResult.newSuccess(response.body()));
                } else {
                    // A 404 removes the local copy from both caches before the error is posted, so
                    // observers see the removal first.
                    if (response.code() == 404) {
                        removeSessionFromTimetable(sessionToBeRemoved);
                        removeSessionFromBookings(sessionToBeRemoved);
                    }
                    removeWaitlistResult.setValue(ApiResult.newToastError(response.code(), 0));
                }
            }

            @Override
            public void onFailure(Call<BookingResponse> call, Throwable t) {
                removeWaitlistResult.setValue(ApiResult.newToastError(501, 0));
            }
        });
    }

    /**
     * Fed by updateSession and removeSessionFromTimetable.
     */
    public MutableLiveData<List<TorlalioClass>> getSessionChanges() {


        return sessionChanges;
    }

    public void addToWaitlist(TorlalioClass sessionToBeWaitlisted) {
        // buildBookingBody runs before the branch check, so a missing member is reported before a
        // missing branch.
        RequestBody body = buildBookingBody(sessionToBeWaitlisted, waitlistResult);
        if (body == null) {
            return;
        }

        int branchId = branchSession.getSelectedBranchId();
        if (branchId == -1) {
            waitlistResult.setValue(ApiResult.newToastError(501, 0));
            Log.e(TAG, "[bookSession] selected branch is null");
            return;
        }

        // A 200 reply only refreshes the timetable; the bookings map is left unchanged until
        // loadMyBookings runs again.
        timetableService.addToWaitlist(branchId,body, memberSession.loadToken()).enqueue(new Callback<BookingResponse>() {
            @Override
            public void onResponse(Call<BookingResponse> call, retrofit2.Response<BookingResponse> response) {
                if (response == null) {
                    waitlistResult.setValue(ApiResult.newToastError(501, 0));
                }
                else if (response.code() == 200) {
                    BookingResponse bookingResponse = response.body();
                    updateSession(bookingResponse.getSessionInfo());

                    waitlistResult.setValue(ApiResult.newSuccess(response.body()));
                } else {

                    // Here a 404 removes the session from the timetable only, not from the
                    // bookings map.
                    if (response.code() == 404) {
                        removeSessionFromTimetable(sessionToBeWaitlisted);
                    }
                    waitlistResult.setValue(ApiResult.newToastError(response.code(), 0));
                }
            }

            @Override
            public void onFailure(Call<BookingResponse> call, Throwable t) {
                waitlistResult.setValue(ApiResult.newToastError(501, 0));
            }
        });
    }

    /**
     * Same flow as addToWaitlist: body first, then the selected branch, then a POST whose 200
     * reply only refreshes the timetable.
     */
    public void bookSession(TorlalioClass sessionToBeBooked) {
        RequestBody body = buildBookingBody(sessionToBeBooked, bookingResult);
        if (body == null) {
            return;
        }

        int branchId = branchSession.getSelectedBranchId();
        if (branchId == -1) {
            bookingResult.setValue(ApiResult.newToastError(501, 0));
            Log.e(TAG, "[bookSession] selected branch is null");
            return;
        }

        timetableService.bookSession(branchId,body, memberSession.loadToken()).enqueue(new Callback<BookingResponse>() {
            @Override
            public void onResponse(Call<BookingResponse> call, retrofit2.Response<BookingResponse> response) {
                if (response == null) {
                    bookingResult.setValue(ApiResult.newToastError(501, 0));
                }
                else if (response.code() == 200) {
                    BookingResponse bookingResponse = response.body();

                    updateSession(bookingResponse.getSessionInfo());
                    bookingResult.setValue(ApiResult.newSuccess(response.body()));
                } else {
                    // As in addToWaitlist, a 404 drops the session from the timetable but leaves
                    // the bookings map alone.
                    if (response.code() == 404) {
                        removeSessionFromTimetable(sessionToBeBooked);
                    }
                    bookingResult.setValue(ApiResult.newToastError(response.code(), 0));
                }
            }

            @Override
            public void onFailure(Call<BookingResponse> call, Throwable t) {
                bookingResult.setValue(ApiResult.newToastError(501, 0));
            }
        });
    }

    /**
     * Like removeFromWaitlist, this posts to the session's own branch id and edits both caches on
     * 200 and 404.
     */
    public void cancelBooking(TorlalioClass sessionToCancelBooking) {
        RequestBody body = buildBookingBody(sessionToCancelBooking, cancelResult);
        if (body == null) {
            return;
        }

        timetableService.cancelSessionBooking(sessionToCancelBooking.getBranchId(),body, memberSession.loadToken()).enqueue(new Callback<BookingResponse>() {
            @Override
            public void onResponse(Call<BookingResponse> call, retrofit2.Response<BookingResponse> response) {
                if (response == null) {
                    cancelResult.setValue(ApiResult.newToastError(501, 0));
                }
                else if (response.code() == 200) {
                    BookingResponse bookingResponse = response.body();

                    updateSession(bookingResponse.getSessionInfo());

                    // Only cancellationClosed keeps the session in the bookings with the returned
                    // info; any other status, including success, removes it.
                    if (bookingResponse.getStatus() == BookingResponse.BookingResponseType.cancellationClosed) {
                        replaceSession(bookingResponse.getSessionInfo());
                    } else {
                        removeSessionFromBookings(bookingResponse.getSessionInfo());
                    }
                    cancelResult.setValue(ApiResult.newSuccess(response.body()));
                } else {
                    if (response.code() == 404) {
                        removeSessionFromTimetable(sessionToCancelBooking);
                        removeSessionFromBookings(sessionToCancelBooking);
                    }
                    cancelResult.setValue(ApiResult.newToastError(response.code(), 0));
                }
            }

            @Override
            public void onFailure(Call<BookingResponse> call, Throwable t) {
                cancelResult.setValue(ApiResult.newToastError(501, 0));
            }
        });
    }

    /**
     * Validation runs in order: null session, branch id -1, selected member id -1; each posts a
     * 501 error and returns without a request.
     */
    public void fetchSessionDetails(final TorlalioClass torlalioClass) {
        Log.d(TAG, "fetchSessionDetails start");

        if (torlalioClass == null) {
            Log.e(TAG, "[fetchSessionDetails] torlalioClass is null");
            sessionDetails.setValue(ApiResult.newToastError(501, 0));
            return;
        }
        final int branchId = torlalioClass.getBranchId();
        final int sessionId = torlalioClass.getSessionId();
        // Captured before the call and copied onto the fetched session, so the new object keeps
        // the fitness data of the one passed in.
        final FitnessData fitnessData = torlalioClass.getFitnessData();
        if (branchId == -1) {
            Log.e(TAG, "[fetchSessionDetails] selected branch is null");
            sessionDetails.setValue(ApiResult.newToastError(501, 0));
            return;
        }

        int selectedMemberId = memberSession.getSelectedMemberId();

        if (selectedMemberId == -1) {
            sessionDetails.setValue(ApiResult.newToastError(501, 0));
            return;
        }

        // An exception thrown while building or enqueuing the call is reported as a 501 error;
        // failures after enqueue arrive through onFailure.
        try {
            timetableService.getSession(branchId, sessionId, selectedMemberId, memberSession.loadToken())
                    .enqueue(new Callback<TorlalioClass>() {

                        @Override
                        public void onResponse(Call<TorlalioClass> call, retrofit2.Response<TorlalioClass> response) {
                            if (response == null) {
                                sessionDetails.setValue(ApiResult.newToastError(501, 0));
                            }
                            else if (response.code() == 200) {
                                // Order matters: fitness data is set before the details are
                                // emitted, then the timetable entry is replaced with this object.
                                response.body().setFitnessData(fitnessData);
                                sessionDetails.setValue(ApiResult.newSuccess(response.body()));
                                updateSession(response.body());
                                // A session with neither a booking nor a waitlist place no longer
                                // belongs in the bookings map, so it is dropped.
                                if (response.body() != null && !response.body().hasBooking() && !response.body().hasWaitlist()) {
                                    removeSessionFromBookings(response.body());
                                }
                            } else {
                                // As in the booking calls, a 404 removes the passed session from
                                // both caches.
                                if (response.code() == 404) {
                                    removeSessionFromTimetable(torlalioClass);
                                    removeSessionFromBookings(torlalioClass);
                                }
                                sessionDetails.setValue(ApiResult.newToastError(response.code(), 0));
                            }
                        }

                        @Override
                        public void onFailure(Call<TorlalioClass> call, Throwable t) {
                            sessionDetails.setValue(ApiResult.newToastError(501, 0));
                        }
                    });
        } catch (Exception e) {
            sessionDetails.setValue(ApiResult.newToastError(501, 0));
        }
    }

    /**
     * Returns an empty string when no branch matches the id.
     */
    public String getBranchName(int branchId) {
        return branchSession.getBranchById(branchId) == null ? "" : branchSession.getBranchById(branchId).getPublicName();
    }

    public MutableLiveData<ApiResult<Map<String, List<TorlalioClass>>>> getMyBookingsLiveData() {
        return myBookingsResult;
    }

    /**
     * Without a selected member no request is made and a 501 error is posted.
     */
    public void loadMyBookings() {
        Member member = memberSession.getSelectedMember();
        if (member == null) {
            myBookingsResult.setValue(ApiResult.newToastError(501, 0));
            return;
        }
        timetableService.getSessionBookings(member.getMemberId(), memberSession.loadToken()).enqueue(new Callback<Map<String, List<TorlalioClass>>>() {
            @Override
            public void onResponse(Call<Map<String, List<TorlalioClass>>> call, retrofit2.Response<Map<String, List<TorlalioClass>>> response) {
                // A successful reply without a body is logged to CrashLogger and reported as a 501
                // error.
                if (response == null || response.isSuccessful() && response.body() == null) {
                    if (response.body() == null) {
                        CrashLogger.logError("getMyBookings", "The response body of get my bookings is null.");
                    }

                    myBookingsResult.setValue(ApiResult.newToastError(501, 0));
                } else if (response.code() == 200) {
                    // Replaces the cached map, so later booking edits and loadBookingsByDay act on
                    // this new map.
                    bookingsByDay = response.body();
                    myBookingsResult.setValue(ApiResult.newSuccess(response.body()));
                } else {
                    try {
                        // A non-success reply's error body text is turned into the result by
                        // ApiResult.fromJsonResponse; an IOException while reading it falls back
                        // to 501.
                        myBookingsResult.setValue(ApiResult.fromJsonResponse(response.code(), response.errorBody().string()));
                    } catch (IOException e) {
                        myBookingsResult.setValue(ApiResult.newToastError(501, 0));
                        Log.e(TAG, e.getMessage() == null ? "Error parsing get my booking error response" : e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<Map<String, List<TorlalioClass>>> call, Throwable t) {
                myBookingsResult.setValue(ApiResult.newToastError(501, 0));
            }
        });
    }

    /**
     * Emits the stored entry each time removeSessionFromBookings drops one.
     */
    public MutableLiveData<TorlalioClass> getRemovedSessions() {
        return sessionRemoved;
    }

    /**
     * With no branch selected (-1) no request is made and a 501 error is posted.
     */
    public void loadTimetable() {
        final int branchId = branchSession.getSelectedBranchId();
        if (branchId == -1) {
            timetableStatus.setValue(ApiResult.newToastError(501, 0));
            return;
        }

        try {

            // Spans from day 1 of last month to the last day of the month two months ahead; a call
            // in month M asks for months M-1 to M+2, four whole calendar months.
            DateTime requestToDate = DateTime.now().withTimeAtStartOfDay().plusMonths(2).dayOfMonth().withMaximumValue();
            DateTime requestFromDate = DateTime.now().withTimeAtStartOfDay().minusMonths(1).withDayOfMonth(1);
            String requestToDateStr = DateFormats.isoDate.print(requestToDate);
            String requestFromDateStr = DateFormats.isoDate.print(requestFromDate);

            // The member id comes straight from getSelectedMember, inside the try, so an exception
            // thrown here is reported as a 501 error.
            timetableService.getTimetable(branchId, memberSession.getSelectedMember().getMemberId(), requestFromDateStr, requestToDateStr, memberSession.loadToken())
                    .enqueue(new Callback<HashMap<String, ArrayList<TorlalioClass>>>() {
                        @Override
                        public void onResponse(Call<HashMap<String, ArrayList<TorlalioClass>>> call, retrofit2.Response<HashMap<String, ArrayList<TorlalioClass>>> response) {
                            if (response == null) {
                                timetableStatus.setValue(ApiResult.newToastError(501, 0));
                            }
                            else if (response.code() == 200) {
                                // Later updates edit this map in place, through updateSession and
                                // removeSessionFromTimetable.
                                timetable = response.body();
                                timetableStatus.setValue(ApiResult.newSuccess(response.body()));
                            } else {
                                timetableStatus.setValue(ApiResult.newToastError(response.code(), 0));
                            }
                        }

                        @Override
                        public void onFailure(Call<HashMap<String, ArrayList<TorlalioClass>>> call, Throwable t) {
                            timetableStatus.setValue(ApiResult.newToastError(501, 0));
                        }
                    });
        } catch (Exception e) {
            timetableStatus.setValue(ApiResult.newToastError(501, 0));
        }
    }

    /**
     * Emits each session that replaceSession puts into the bookings map.
     */
    public MutableLiveData<TorlalioClass> getSessionUpdates() {
        return sessionUpdated;
    }

    public MutableLiveData<ApiResult<BookingResponse>> getWaitlistLiveData() {
        return waitlistResult;
    }

}
