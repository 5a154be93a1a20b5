package app.timetable;

import da.b_2;

import fa.i_2;
import fa.o_2;
import fa.s_2;
import fa.t_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import n9.a0_2;

import nz.co.torlalio.schedule.model.BookingResponse;
import nz.co.torlalio.schedule.model.TorlalioClass;

public interface TimetableService {

    /**
     * from and to are ISO date strings. The response maps each day's key to that day's sessions.
     */
    @fa.f_2("V4.1/Timetable/{branchId}/{memberId}")
    b_2<HashMap<String,ArrayList<TorlalioClass>>> getTimetable(
            @s_2("branchId") int branchId,
            @s_2("memberId") int memberId,
            @t_2("from") String fromIsoDateString,
            @t_2("to") String toIsoDateString,
            @i_2("Authorization") String token
    );

    /**
     * The member is passed as a query parameter, and the response reflects that member's booking
     * state.
     */
    @fa.f_2("V4.1/Session/{branchId}/{sessionId}")
    b_2<TorlalioClass> getSession(
            @s_2("branchId") int branchId,
            @s_2("sessionId") int sessionId,
            @t_2("member") int memberId,
            @i_2("Authorization") String token);

    /**
     * The response is keyed by day, the same way as the timetable, and becomes bookingsByDay.
     */
    @fa.f_2("V4.1/SessionBookings/{memberId}")
    b_2<Map<String, List<TorlalioClass>>> getSessionBookings(
            @s_2("memberId") int memberId,
            @i_2("Authorization") String token
    );

    /**
     * Each POST body is the JSON object holding memberId and sessionId. The Authorization header
     * carries memberSession.loadToken().
     */
    @o_2("V4.2.2/SessionBooking/{branchId}")
    b_2<BookingResponse> bookSession(
            @s_2("branchId") int branchId,
            @fa.a_2 a0_2 booking,
            @i_2("Authorization") String token);

    @o_2("V4.2.2/AddToWaitlist/{branchId}")
    b_2<BookingResponse> addToWaitlist(
            @s_2("branchId") int branchId,
            @fa.a_2 a0_2  booking,
            @i_2("Authorization") String token);

    @o_2("V4.1/RemoveFromWaitlist/{branchId}")
    b_2<BookingResponse> removeFromWaitlist(
            @s_2("branchId") int branchId,
            @fa.a_2 a0_2  waitlistBooking,
            @i_2("Authorization") String token);

    @o_2("V4.1/CancelSessionBooking/{branchId}")
    b_2<BookingResponse> cancelSessionBooking(
            @s_2("branchId") int branchId,
            @fa.a_2 a0_2 booking,
            @i_2("Authorization") String token);


}
