package a7;

abstract class RangesKt extends h_2 {
    public static int max(int a, int b) {
        return a < b ? b : a;
    }

    public static long min(long a, long b) {
        return a < b ? a : b;
    }

    public static int min(int a, int b) {
        return a < b ? a : b;
    }

    public static int coerceIn(int $this$coerceIn, int minimumValue, int maximumValue) {
        // Equal bounds are allowed and always return that bound; reversed bounds throw.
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

    public static a_2 downTo(int $this$downTo, int to) {
        return a_2.g.a($this$downTo, to, -1);
    }

    public static a_2 step(a_2 $this$step, int step) {
        v6.h_2.f($this$step, "<this>");
        h_2.a(step > 0, step);
        // step is negated unless the receiver's k() is positive, so step 2 becomes -2 when k() is
        // -1.
        return a_2.g.a($this$step.b(), $this$step.d(), $this$step.k() > 0 ? step : -step);
    }

    public static IntRange until(int $this$until, int to) {
        // Nothing lies below Integer.MIN_VALUE, and to - 1 would wrap to Integer.MAX_VALUE, so the
        // empty range is returned.
        return to <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange($this$until, to - 1);
    }
}
