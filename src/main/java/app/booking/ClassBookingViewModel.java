/*
 * Drives four class actions for the screen: booking, cancelling, joining a waitlist and leaving
 * one, plus calendar reservation. Each action attaches a stored observer to one of
 * classRepository's result LiveData streams, clears its idle flag, then starts the request. The
 * observer ignores results while its flag is idle, and the matching handle method resets the flag,
 * detaches the observer, maps the raw ApiResult to a success or a toast error, and posts it on its
 * own SingleLiveEvent. The four repository fields are written by ClassBookingViewModelInjector and
 * must be set before any method runs.
 */
package app.booking;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;

import auth.AuthViewModel;
import booking.BookingRepository;
import features.BranchRepository;
import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import static nz.co.torlalio.common.model.ApiResult.newErrorWithData;
import static nz.co.torlalio.common.model.ApiResult.newToastError;
import nz.co.torlalio.common.model.Branch;
import nz.co.torlalio.common.model.Status;
import nz.co.torlalio.schedule.model.BookingResponse;
import nz.co.torlalio.schedule.model.TorlalioClass;
import app.timetable.TimetableViewModel;

public class ClassBookingViewModel extends AndroidViewModel {
    /**
     * Provides the cancel, booking, waitlist and remove-waitlist result streams and the calls that
     * start those requests; null until injected.
     */
    public TimetableViewModel classRepository;
    /**
     * Used for calendar reservation, calendar removal and cancel-request handling.
     */
    public BookingRepository bookingRepository;
    /**
     * Read only by getBranchName, for the selected branch.
     */
    public BranchRepository branchRepository;
    /**
     * Supplies the selected member whose full name goes into calendar reservations.
     */
    public AuthViewModel memberRepository;
    /**
     * One stream per action; each handled response posts one value here, and SingleLiveEvent hands
     * that value to only one of its lifecycle observers.
     */
    private final SingleLiveEvent bookingResult = new SingleLiveEvent();
    private final SingleLiveEvent cancelResult = new SingleLiveEvent();
    private final SingleLiveEvent waitlistResult = new SingleLiveEvent();
    private final SingleLiveEvent leaveWaitlistResult = new SingleLiveEvent();

    /**
     * Idle flags, one per action: true means no request of that kind is waiting, and the matching
     * event method drops any delivery while its flag is true.
     */
    private boolean bookingIdle = true;
    private boolean cancelIdle = true;
    private boolean waitlistIdle = true;
    private boolean leaveWaitlistIdle = true;

    @Override
    protected void onCleared() {
        // Pairs with the observeForever calls made in cancelClass and bookClass, for the cancel
        // and booking observers only.
        super.onCleared();
        // LiveData.removeObserver ignores an observer that was never added, so these calls have no
        // effect when neither action was started.
        classRepository.getCancelResultLiveData().removeObserver(cancelObserver);
        classRepository.getBookingResultLiveData().removeObserver(bookingObserver);
    }

    public ClassBookingViewModel(Application application) {
        super(application);
    }

    /**
     * Requires a selected member, since getFullName is called on it without a check; a missing
     * branch only gives an empty studio name.
     */
    public void reserveClass(Context context, TorlalioClass session) {
        String studioName = getBranchName();
        String memberFullName = memberRepository.getSelectedMember().getFullName();
        bookingRepository.reserveClass(context, session, studioName, memberFullName);
    }

    public void removeClassFromCalendar(Context context, TorlalioClass session) {
        bookingRepository.removeClassFromCalendar(context, session);
    }

    //region Class Booking

    public void handleCancelRequest(BookingRepository.CancelRequest request) {
        // Passed straight to bookingRepository; this view model keeps no state for it.
        bookingRepository.handleCancelRequest(request);
    }

    /**
     * Request to Cancel a booking
     *
     * @param session to cancel
     */
    public void cancelClass(TorlalioClass session) {
        // The observer is attached while cancelIdle is still true, so anything delivered on
        // attaching is ignored. Only results after the flag is cleared are handled.
        classRepository.getCancelResultLiveData().observeForever(cancelObserver);
        cancelIdle = false;
        // The request starts only after the observer is attached and the flag cleared, so its
        // result finds the handler ready.
        classRepository.cancelBooking(session);
    }

    private void onCancelEvent(ApiResult response) {
        if (!cancelIdle) {
            handleCancelResult(response);
        }
    }

    /**
     * Handle class cancellation request from API
     *
     * @param response request response from API
     */
    protected TorlalioClass handleCancelResult(ApiResult response) {
        // Resets the flag and calls removeObserver before mapping, so only one response is handled
        // per request. Returns the session from any successful reply, even one with an error
        // status, and null otherwise. Exactly one event is posted.
        cancelIdle = true;
        classRepository.getCancelResultLiveData().removeObserver(cancelObserver);
        TorlalioClass session = null;
        // check server response
        if (response.status == Status.SUCCESS) {
            // Assumes a successful cancel result carries a BookingResponse; any other data type
            // makes this cast throw ClassCastException.
            BookingResponse result = (BookingResponse) response.data;
            if (result != null) {
                session = result.getSessionInfo();
                BookingResponse.BookingResponseType resultType = result.getStatus();
                switch (resultType) {
                    // cancellationSuccess leaves response unchanged, so observers receive the
                    // original success result.
                    case cancellationSuccess:
                        break;
                    case cancellationClosed:
                        response =
                                newToastError(response.code,
                                              R.string.RemoveBookingFailedClosedOrPastErrorMessage);
                        break;
                    case alreadyCancelled:
                        response =
                                newToastError(response.code, R.string.RemoveBookingFailedAlreadyRemovedErrorMessage);
                        break;
                    // Any other status becomes a general error toast, though session still holds
                    // the value read above.
                    default:
                        response =
                                newToastError(response.code, R.string.GeneralErrorMessage);
                        break;
                }
            }
            else {
                // response is null, cant do anything with this
                response = newToastError(response.code, R.string.GeneralErrorMessage);
            }
        }
        else {
            // Non-success results go through mapError: code 404 becomes the ClassDoesNotExist
            // toast, and 500 the general one.
            response = mapError(response);
        }
        // Post cancellation result
        cancelResult.setValue(response);
        return session;
    }

    public SingleLiveEvent getCancelResult() {
        return cancelResult;
    }

    //endregion

    //region Booking

    public void bookClass(TorlalioClass session) {
        // Same order as cancelClass: observer attached while bookingIdle is still true, flag
        // cleared, then the request sent.
        classRepository.getBookingResultLiveData().observeForever(bookingObserver);
        bookingIdle = false;
        classRepository.bookSession(session);
    }

    private void onBookingEvent(ApiResult response) {
        if (!bookingIdle) {
            handleBookingResult(response);
        }
    }

    /**
     * Handle Booking response
     *
     * @param response from server
     */
    protected TorlalioClass handleBookingResult(ApiResult response) {
        // Resetting and detaching first means any further delivery on the stream is dropped by
        // onBookingEvent.
        bookingIdle = true;
        classRepository.getBookingResultLiveData().removeObserver(bookingObserver);
        TorlalioClass session = null;
        // check server response
        if (response.status == Status.SUCCESS) {
            BookingResponse result = (BookingResponse) response.data;
            if (result != null) {
                session = result.getSessionInfo();
                // Unlike the other handlers, success posts and returns inside the switch; the
                // effect matches reaching the final post with the response unchanged.
                switch (result.getStatus()) {
                    case success:
                        bookingResult.setValue(response);
                        return session;
                    case closedOrPast:
                        response =
                                newToastError(response.code, R.string.BookingFailedClosedOrPastErrorMessage);
                        break;
                    case full:
                        response =
                                newToastError(response.code, R.string.BookingFailedClassIsFullErrorMessage);
                        break;
                    case cannotAttend:
                        response =
                                newToastError(response.code, R.string.BookingFailedCannotAttendErrorMessage);
                        break;
                    case alreadyBooked:
                        response =
                                newToastError(response.code,
                                              R.string.BookingFailedAlreadyBookedErrorMessage);
                        break;
                    case overlappedBooking:
                        response =
                                newToastError(response.code,
                                              R.string.BookingFailedOverlappedBookingErrorMessage);
                        break;
                    case membershipSuspended:
                        response =
                                newToastError(response.code,
                                              R.string.BookingFailedMembershipSuspendedErrorMessage);
                        break;
                    case waitlistSpotAvailable:
                        response =
                                newToastError(response.code,
                                              R.string.BookingFailedWaitlistSpotAvailableMessage);
                        break;
                    // purchaseRequired is the one status posted with its data: newErrorWithData
                    // wraps the BookingResponse, the code and the status value rather than a
                    // string resource.
                    case purchaseRequired:
                        response = newErrorWithData(result, response.code,
                                                    result.getStatus().getValue());
                        break;
                    default:
                        response = newToastError(response.code, R.string.GeneralErrorMessage);
                        break;
                }
            }
            else {
                // A success without a body still posts a general error and returns null.
                response = newToastError(response.code, R.string.GeneralErrorMessage);
            }
        }
        else {
            response = mapError(response);
        }
        // Reached by every path except success, so each handled response posts exactly one value.
        bookingResult.setValue(response);
        return session;
    }

    public SingleLiveEvent getBookingResult() {
        return bookingResult;
    }

    //endregion

    //region Waitlist

    private void onWaitlistEvent(ApiResult response) {
        if (!waitlistIdle) {
            handleWaitlistResult(response);
        }
    }

    public void waitlistClass(TorlalioClass session) {
        // Same attach, clear, send order, on the waitlist stream.
        classRepository.getWaitlistLiveData().observeForever(waitlistObserver);
        waitlistIdle = false;
        classRepository.addToWaitlist(session);
    }

    /**
     * Handle Waitlist response
     *
     * @param response from server
     */
    protected TorlalioClass handleWaitlistResult(ApiResult response) {
        waitlistIdle = true;
        // This is the only place waitlistObserver is removed.
        classRepository.getWaitlistLiveData().removeObserver(waitlistObserver);
        TorlalioClass session = null;
        // check server response
        if (response.status == Status.SUCCESS) {
            BookingResponse result = (BookingResponse) response.data;
            if (result != null) {
                BookingResponse.BookingResponseType bookingResponseType = result.getStatus();
                session = result.getSessionInfo();
                // waitlistFull, alreadyWaitlisted and spotAvailable have waitlist messages;
                // spotAvailable is a separate status from booking's waitlistSpotAvailable, with
                // its own string.
                switch (bookingResponseType) {
                    case success:
                        break;
                    case waitlistFull:
                        response =
                                newToastError(response.code, R.string.WaitlistFailedWaitlistIsFullErrorMessage);
                        break;
                    case alreadyWaitlisted:
                        response =
                                newToastError(response.code,
                                              R.string.WaitlistFailedAlreadyWaitlistedErrorMessage);
                        break;
                    case spotAvailable:
                        response =
                                newToastError(response.code,
                                              R.string.WaitlistFailedSpotIsAvailableErrorMessage);
                        break;
                    // closedOrPast through membershipSuspended reuse the booking failure strings.
                    case closedOrPast:
                        response =
                                newToastError(response.code, R.string.BookingFailedClosedOrPastErrorMessage);
                        break;
                    case alreadyBooked:
                        response =
                                newToastError(response.code,
                                              R.string.BookingFailedAlreadyBookedErrorMessage);
                        break;
                    case overlappedBooking:
                        response =
                                newToastError(response.code,
                                              R.string.BookingFailedOverlappedBookingErrorMessage);
                        break;
                    case cannotAttend:
                        response =
                                newToastError(response.code, R.string.BookingFailedCannotAttendErrorMessage);
                        break;
                    case membershipSuspended:
                        response =
                                newToastError(response.code,
                                              R.string.BookingFailedMembershipSuspendedErrorMessage);
                        break;
                    case purchaseRequired:
                        // Same data-carrying error as purchaseRequired in handleBookingResult.
                        response = newErrorWithData(result, response.code,
                                                    result.getStatus().getValue());
                        break;
                    default:
                        response = newToastError(response.code, R.string.GeneralErrorMessage);
                        break;
                }
            }
            else {
                response = newToastError(response.code, R.string.GeneralErrorMessage);
            }
        }
        else {
            response = mapError(response);
        }
        // Posted once per handled response, success or error.
        waitlistResult.setValue(response);
        return session;
    }

    public SingleLiveEvent getWaitlistResult() {
        return waitlistResult;
    }

    //endregion

    //region Leave the waitlist

    public void leaveWaitlist(TorlalioClass session) {
        // Sent as a remove-from-waitlist request; its result arrives through
        // leaveWaitlistObserver.
        classRepository.getRemoveWaitlistLiveData().observeForever(leaveWaitlistObserver);
        leaveWaitlistIdle = false;
        // Same attach, clear, send order, on the remove-waitlist stream.
        classRepository.removeFromWaitlist(session);
    }

    private void onLeaveWaitlistEvent(ApiResult response) {
        if (!leaveWaitlistIdle) {
            handleLeaveWaitlistResult(response);
        }
    }

    /**
     * Handle the leave-waitlist response
     *
     * @param response from server
     * @return TorlalioClass instance
     */
    protected TorlalioClass handleLeaveWaitlistResult(ApiResult response) {
        leaveWaitlistIdle = true;
        // As with waitlistObserver, this is the only place leaveWaitlistObserver is removed.
        classRepository.getRemoveWaitlistLiveData().removeObserver(leaveWaitlistObserver);
        TorlalioClass session = null;

        // check server response
        if (response.status == Status.SUCCESS) {
            BookingResponse result = (BookingResponse) response.data;
            if (result != null) {
                session = result.getSessionInfo();
                // Only three outcomes are told apart; cancellationClosed reuses the remove-booking
                // closed message and every unlisted status becomes the general error.
                switch (result.getStatus()) {
                    case success:
                        break;
                    case cancellationClosed:
                        response =
                                newToastError(response.code,
                                              R.string.RemoveBookingFailedClosedOrPastErrorMessage);
                        break;
                    case alreadyBooked:
                        response =
                                newToastError(response.code,
                                              R.string.BookingFailedAlreadyBookedErrorMessage);
                        break;
                    default:
                        response = newToastError(response.code, R.string.GeneralErrorMessage);
                        break;
                }
            }
            else {
                // response is null, can't do anything with this
                response = newToastError(response.code, R.string.GeneralErrorMessage);
            }
        }
        else {
            response = mapError(response);
        }
        leaveWaitlistResult.setValue(response);
        return session;
    }

    public SingleLiveEvent getLeaveWaitlistResult() {
        return leaveWaitlistResult;
    }

    //endregion

    public String getBranchName() {
        // Starts empty so that no selected branch yields "" rather than null; a selected branch's
        // public name is returned as is.
        String name = "";
        Branch studio = branchRepository.getSelectedBranch();
        if (studio != null) {
            name = studio.getPublicName();
        }
        return name;
    }

    private ApiResult mapError(ApiResult response) {
        int messageId;
        // Only response.code is read; the failed result's data is dropped. Code 404 maps to
        // ClassDoesNotExist, and any other code, including 0, to GeneralErrorMessage.
        switch (response.code) {
            case 404:

                messageId = R.string.ClassDoesNotExist;
                break;
            default:
                messageId = R.string.GeneralErrorMessage;
                break;
        }
        return newToastError(response.code, messageId);
    }

    /**
     * Stored as fields so every observeForever and removeObserver call receives the same observer
     * instance.
     */
    private Observer cancelObserver = result -> onCancelEvent((ApiResult) result);
    /**
     * Each lambda casts the emitted value to ApiResult, so a stream emitting another type throws
     * ClassCastException.
     */
    private Observer waitlistObserver = result -> onWaitlistEvent((ApiResult) result);
    private Observer bookingObserver = result -> onBookingEvent((ApiResult) result);
    private Observer leaveWaitlistObserver = result -> onLeaveWaitlistEvent((ApiResult) result);
}
