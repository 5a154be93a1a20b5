/*
 * Static helpers that clamp int and long values and build Kotlin int progressions and ranges from
 * bounds. The progression builders go through IntProgression.Companion.fromClosedRange, which
 * trims last to a value the step can reach.
 */
package a7;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;

abstract class RangesKt {
    public static int max(int a, int b) {
        return a < b ? b : a;
    }

    public static long min(long a, long b) {
        return a < b ? a : b;
    }

    public static int min(int a, int b) {
        return a < b ? a : b;
    }

    /**
     * Clamps into the closed interval: with bounds 0 and 10, 15 gives 10 and -3 gives 0. An
     * inverted interval throws instead of picking a bound.
     */
    public static int coerceIn(int $this$coerceIn, int minimumValue, int maximumValue) {
        if (minimumValue <= maximumValue) {
            return $this$coerceIn < minimumValue ? minimumValue : $this$coerceIn > maximumValue ? maximumValue : $this$coerceIn;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
    }

    public static long coerceIn(long $this$coerceIn, long minimumValue, long maximumValue) {
        if (minimumValue <= maximumValue) {
            return $this$coerceIn < minimumValue ? minimumValue : $this$coerceIn > maximumValue ? maximumValue : $this$coerceIn;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
    }

    public static IntProgression downTo(int $this$downTo, int to) {
        // Uses step -1, so 5 downTo 1 yields 5, 4, 3, 2, 1, and a target above the receiver gives
        // an empty progression.
        return IntProgression.Companion.fromClosedRange($this$downTo, to, -1);
    }

    public static IntProgression step(IntProgression $this$step, int step) {
        Intrinsics.checkNotNullParameter($this$step, "<this>");
        if (!(step > 0)) throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        // step is negated unless the receiver's getStep() is positive, so step 2 becomes -2 when it is
        // -1.
        return IntProgression.Companion.fromClosedRange($this$step.getFirst(), $this$step.getLast(), $this$step.getStep() > 0 ? step : -step);
    }

    public static IntRange until(int $this$until, int to) {
        // to - 1 would overflow at Integer.MIN_VALUE, so that case returns the shared empty range.
        // Otherwise the end is exclusive, so 0 until 3 is 0..2.
        return to <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange($this$until, to - 1);
    }
}
