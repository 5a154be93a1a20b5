/*
 * Declares the Retrofit endpoints that TimetableViewModel uses for the timetable, single sessions,
 * a member's bookings, booking, cancelling and waitlisting. Each method only builds a Call that
 * the caller must enqueue or execute. Branch, member and session ids go into the URL path or
 * query, the Authorization header is passed on each call, and booking-style POSTs take a JSON
 * RequestBody that the caller builds.
 */
package app.timetable;

import retrofit2.Call;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import nz.co.torlalio.schedule.model.BookingResponse;
import nz.co.torlalio.schedule.model.TorlalioClass;

public interface TimetableService {

    /**
     * The from and to query values are day strings; the reply maps a day key to that day's
     * sessions.
     */
    @retrofit2.http.GET("V4.1/Timetable/{branchId}/{memberId}")
    Call<HashMap<String,ArrayList<TorlalioClass>>> getTimetable(
            @Path("branchId") int branchId,
            @Path("memberId") int memberId,
            @Query("from") String fromIsoDateString,
            @Query("to") String toIsoDateString,
            @Header("Authorization") String token
    );

    /**
     * The member query lets the returned session carry that member's booking and waitlist state.
     */
    @retrofit2.http.GET("V4.1/Session/{branchId}/{sessionId}")
    Call<TorlalioClass> getSession(
            @Path("branchId") int branchId,
            @Path("sessionId") int sessionId,
            @Query("member") int memberId,
            @Header("Authorization") String token);

    /**
     * Unlike the other endpoints, this one has no branch id, so the bookings it returns can span
     * branches.
     */
    @retrofit2.http.GET("V4.1/SessionBookings/{memberId}")
    Call<Map<String, List<TorlalioClass>>> getSessionBookings(
            @Path("memberId") int memberId,
            @Header("Authorization") String token
    );

    /**
     * The body is the JSON built by TimetableViewModel.buildBookingBody, holding memberId and
     * sessionId; the same body shape is used by the three POSTs below.
     */
    @POST("V4.2.2/SessionBooking/{branchId}")
    Call<BookingResponse> bookSession(
            @Path("branchId") int branchId,
            @retrofit2.http.Body RequestBody booking,
            @Header("Authorization") String token);

    @POST("V4.2.2/AddToWaitlist/{branchId}")
    Call<BookingResponse> addToWaitlist(
            @Path("branchId") int branchId,
            @retrofit2.http.Body RequestBody  booking,
            @Header("Authorization") String token);

    @POST("V4.1/RemoveFromWaitlist/{branchId}")
    Call<BookingResponse> removeFromWaitlist(
            @Path("branchId") int branchId,
            @retrofit2.http.Body RequestBody  waitlistBooking,
            @Header("Authorization") String token);

    @POST("V4.1/CancelSessionBooking/{branchId}")
    Call<BookingResponse> cancelSessionBooking(
            @Path("branchId") int branchId,
            @retrofit2.http.Body RequestBody booking,
            @Header("Authorization") String token);


}
