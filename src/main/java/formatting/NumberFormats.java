package formatting;

import java.text.NumberFormat;

/**
 * Whole numbers shown to the user (steps, calories) with the locale's grouping.
 */
public abstract class NumberFormats {

    public static String format(int value) {
        return NumberFormat.getIntegerInstance().format(value);
    }
}
