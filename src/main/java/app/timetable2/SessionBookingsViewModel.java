/*
 * Asks the repository to load the user's bookings and reduces the outcome to one ApiResult on
 * bookingsLiveData: a success with no data, a toast with a resolved error message, or a general
 * error toast with code 500. Each loadBookings call attaches its own observer, which handles a
 * single answer and then detaches itself.
 */
package app.timetable2;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.core.ErrorResolver;
import app.timetable.TimetableViewModel;
import util.ActivityUtils;
import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Error;
import nz.co.torlalio.common.model.Status;

public class SessionBookingsViewModel extends AndroidViewModel {
    private MutableLiveData bookingsLiveData = new MutableLiveData<ApiResult<Object>>();
    boolean idle = true;
    TimetableViewModel repository;

    public SessionBookingsViewModel(App application) {
        super(application);
    }

    public MutableLiveData getBookingsLiveData() {
        return bookingsLiveData;
    }

    /**
     * The observer is attached before idle is set false, so a value the live data already holds is
     * delivered at once, while idle is true, and ignored; only the answer to loadMyBookings is
     * handled.
     */
    public void loadBookings() {
        repository.getMyBookingsLiveData().observeForever(new Observer<ApiResult>() {

            @Override
            public void onChanged(ApiResult result) {

                if (idle)
                    return;

                // At most one result per load: idle is set again and the observer passes itself to
                // removeObserver.
                idle = true;
                repository.getMyBookingsLiveData().removeObserver(this);

                if (result != null) {
                    if (result.status == Status.SUCCESS && result.data != null) {

                        // Signals completion only; the bookings themselves are not copied into
                        // this result.
                        bookingsLiveData.setValue(ApiResult.newSuccess(null));

                    } else {
                        ErrorResolver errorResolver = new ErrorResolver(getApplication());
                        // Codes are turned into strings to look up an error for the timetable
                        // platform and SessionBookings section.
                        Error error = errorResolver.resolveError("timetable", "SessionBookings", String.valueOf(result.code), String.valueOf(result.subCode));

                        /** Show the message of a known error, otherwise fall back to the general error **/
                        if (error != null) {
                            bookingsLiveData.setValue(ApiResult.newToastErrorWithSubCode(result.code, result.subCode, ActivityUtils.getStringResId(getApplication(), error.getMessageCode())));
                            return;
                        } else {
                            bookingsLiveData.setValue(ApiResult.newToastError(500, R.string.GeneralErrorMessage));
                        }
                    }
                }
                else {
                    // A null result is reported as the general error.
                    bookingsLiveData.setValue(ApiResult.newToastError(500, R.string.GeneralErrorMessage));
                }
            }
        });
        idle = false;
        repository.loadMyBookings();
    }

    /**
     * Only triggers loadBookingsByDay; idle and any observer attached by loadBookings are left as
     * they are.
     */
    public void cancelLoading() {
        repository.loadBookingsByDay();
    }
}
