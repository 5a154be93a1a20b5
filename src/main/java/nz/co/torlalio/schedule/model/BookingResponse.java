/*
 * Holds a booking or cancellation reply that Gson reads from JSON: the affected session and a
 * numeric status code. Gson maps the status to the nested enum through each constant's serialized
 * name, and getValue returns the same number as an int.
 */
package nz.co.torlalio.schedule.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingResponse implements Serializable {

    /**
     * Gson writes or reads fields marked with Expose only when it is built to exclude fields
     * without that annotation.
     */
    @Expose
    @SerializedName("sessionInfo")
    TorlalioClass sessionInfo;

    @Expose
    @SerializedName("status")
    BookingResponseType status;

    public TorlalioClass getSessionInfo() {
        return sessionInfo;
    }
    public BookingResponseType getStatus() {
        return status;
    }

    /**
     * Gson matches a JSON status only by the serialized name string, not by the int argument;
     * getValue returns that number for code that needs it as an int.
     */
    public enum BookingResponseType {

        @SerializedName("0")
        success(0),

        @SerializedName("1")
        closedOrPast(1),

        @SerializedName("2")
        full(2),

        @SerializedName("3")
        cannotAttend(3),

        @SerializedName("4")
        alreadyBooked(4),

        @SerializedName("5")
        bookFailed(5),

        @SerializedName("6")
        cancellationSuccess(6),

        @SerializedName("7")
        cancellationClosed(7),

        @SerializedName("8")
        alreadyCancelled(8),

        @SerializedName("9")
        cancellationFailed(9),

        @SerializedName("10")
        purchaseRequired(10),

        /**
         * Codes above 10 are not contiguous, so an unlisted code has no constant here.
         */
        @SerializedName("107")
        waitlistSpotAvailable(107),

        @SerializedName("101")
        waitlistFull(101),

        @SerializedName("106")
        alreadyWaitlisted(106),

        @SerializedName("108")
        spotAvailable(108),

        @SerializedName("112")
        overlappedBooking(112),

        @SerializedName("113")
        membershipSuspended(113),

        ;

        private int value;
        BookingResponseType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
