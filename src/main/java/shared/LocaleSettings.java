package shared;

import java.util.Calendar;
import java.util.Locale;

/**
 * Week settings of the device's locale, read by the calendar.
 */
public final class LocaleSettings {

    private static LocaleSettings instance;

    private final Locale locale;

    private LocaleSettings(Locale locale) {
        this.locale = locale;
    }

    public static synchronized LocaleSettings getInstance() {
        if (instance == null || !instance.locale.equals(Locale.getDefault())) {
            instance = new LocaleSettings(Locale.getDefault());
        }
        return instance;
    }

    /**
     * The locale's first day of the week, as a java.util.Calendar constant (SUNDAY = 1 ... SATURDAY = 7).
     */
    public int getFirstDayOfWeek() {
        return Calendar.getInstance(locale).getFirstDayOfWeek();
    }
}
