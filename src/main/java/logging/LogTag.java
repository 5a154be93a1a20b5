package logging;

/**
 * Log tag of an object: its class's simple name, cut to the 23 characters Log accepts.
 */
public abstract class LogTag {

    public static String tagOf(Object source) {
        String name = source.getClass().getSimpleName();
        if (name.isEmpty()) {
            name = source.getClass().getName();
            name = name.substring(name.lastIndexOf('.') + 1);
        }
        return name.length() > 23 ? name.substring(0, 23) : name;
    }
}
