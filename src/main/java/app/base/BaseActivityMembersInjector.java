package app.base;

import base.BaseActivity;
import booking.BookingRepository;
import nz.co.torlalio.common.TSGSharedPreferences;

/**
 * Assigns the members every BaseActivity receives from the graph; each setter replaces any
 * earlier value.
 */
public abstract class BaseActivityMembersInjector implements dagger.MembersInjector {

    public static void injectSharedPreferences(BaseActivity instance, TSGSharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    public static void injectDialogHelper(BaseActivity instance, BookingRepository bookingRepository) {
        instance.bookingRepository = bookingRepository;
    }
}
