/*
 * Feeds ClassBookingViewModel hand-built server answers and reads the message resource that each
 * handler posts to its LiveData. answer wraps a BookingResponse, parsed from a JSON body holding
 * only a status, in a successful ApiResult. The book, waitlist, cancel and leave helpers each pass
 * a result to the matching handle method and return the posted result's messageId. setUp puts a
 * TimetableViewModel into classRepository before any handler runs.
 */
package app.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;
import nz.co.torlalio.schedule.model.BookingResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.timetable.TimetableViewModel;

/** What the member is told for each answer of the server to a booking, waitlist, cancel or leave request. */
@RunWith(RobolectricTestRunner.class)
public class BookingMessagesTest {
    private ClassBookingViewModel booking;

    @Before
    public void setUp() {
        booking = new ClassBookingViewModel(RuntimeEnvironment.getApplication());
        // The repository is built on the same Robolectric application, cast to App, and set
        // directly into the view model's field.
        booking.classRepository = new TimetableViewModel((App) RuntimeEnvironment.getApplication());
    }

    private static ApiResult answer(int status) {
        // The status is written as a JSON string; for example, 113 becomes {"status":"113"} and
        // Gson reads it into the response. The ApiResult is always a success, so only the body's
        // status tells the handler what happened.
        return ApiResult.newSuccess(new Gson().fromJson("{\"status\":\"" + status + "\"}", BookingResponse.class));
    }

    private int book(ApiResult answer) {
        booking.handleBookingResult(answer);
        // The cast reads the value that handleBookingResult posted as an ApiResult so its
        // messageId can be returned.
        return ((ApiResult) booking.getBookingResult().getValue()).messageId;
    }

    private int waitlist(int status) {
        booking.handleWaitlistResult(answer(status));
        return ((ApiResult) booking.getWaitlistResult().getValue()).messageId;
    }

    private int cancel(int status) {
        booking.handleCancelResult(answer(status));
        return ((ApiResult) booking.getCancelResult().getValue()).messageId;
    }

    private int leave(int status) {
        booking.handleLeaveWaitlistResult(answer(status));
        return ((ApiResult) booking.getLeaveWaitlistResult().getValue()).messageId;
    }

    @Test
    public void eachAnswerGivesItsMessage() {
        ApiResult booked = answer(0);
        // A status of 0 is posted unchanged: the very same ApiResult instance comes back.
        booking.handleBookingResult(booked);
        assertSame(booked, booking.getBookingResult().getValue());
        assertEquals(R.string.BookingFailedClosedOrPastErrorMessage, book(answer(1)));
        assertEquals(R.string.BookingFailedClassIsFullErrorMessage, book(answer(2)));
        assertEquals(R.string.BookingFailedAlreadyBookedErrorMessage, book(answer(4)));
        assertEquals(R.string.BookingFailedOverlappedBookingErrorMessage, book(answer(112)));
        assertEquals(R.string.BookingFailedMembershipSuspendedErrorMessage, book(answer(113)));
        // Error results are mapped as well as success bodies: a 404 toast error gives the
        // class-missing message, while a 500 falls back to the general message.
        assertEquals(R.string.ClassDoesNotExist, book(ApiResult.newToastError(404, 0)));
        assertEquals(R.string.GeneralErrorMessage, book(ApiResult.newToastError(500, 0)));

        // Status 10 is not turned into a message. The posted result is an error whose subCode is
        // purchaseRequired, and it keeps the original response body.
        ApiResult purchase = answer(10);
        book(purchase);
        ApiResult posted = (ApiResult) booking.getBookingResult().getValue();
        assertEquals(Status.ERROR, posted.status);
        assertEquals(BookingResponse.BookingResponseType.purchaseRequired.getValue(), posted.subCode);
        assertSame(purchase.data, posted.data);

        // A messageId of 0 means no message was set, which is the expected result for a waitlist
        // with status 0 and a cancel with status 6.
        assertEquals(0, waitlist(0));
        assertEquals(R.string.WaitlistFailedWaitlistIsFullErrorMessage, waitlist(101));
        assertEquals(R.string.WaitlistFailedAlreadyWaitlistedErrorMessage, waitlist(106));
        assertEquals(R.string.WaitlistFailedSpotIsAvailableErrorMessage, waitlist(108));

        assertEquals(0, cancel(6));
        assertEquals(R.string.RemoveBookingFailedClosedOrPastErrorMessage, cancel(7));
        assertEquals(R.string.RemoveBookingFailedAlreadyRemovedErrorMessage, cancel(8));

        assertEquals(0, leave(0));
        assertEquals(R.string.RemoveBookingFailedClosedOrPastErrorMessage, leave(7));
        // Leaving a waitlist shares status 7 with cancel but not status 8: here 8 gives only the
        // general message.
        assertEquals(R.string.GeneralErrorMessage, leave(8));
    }
}
