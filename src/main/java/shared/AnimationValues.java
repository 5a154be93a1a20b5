package shared;

/**
 * Start and end progress of the calendar's animations: 0 is the week view, 1 the month view.
 */
public final class AnimationValues {

    public static final float[] collapseRange = {1f, 0f};

    public static final float[] expandRange = {0f, 1f};

    private AnimationValues() {
    }
}
