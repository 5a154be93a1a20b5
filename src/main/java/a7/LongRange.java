/*
 * Closed long range with step 1, built on LongProgression. A range whose first exceeds its last is
 * empty. All empty ranges are equal to each other and hash to -1, which keeps hashCode consistent
 * with equals.
 */
package a7;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LongRange extends LongProgression {
    public static final Companion Companion = new Companion(null);
    private static final LongRange EMPTY = new LongRange(1, 0);

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof LongRange) {
            return isEmpty() && ((LongRange) other).isEmpty() || (getFirst() == ((LongRange) other).getFirst() && getLast() == ((LongRange) other).getLast());
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Each end is folded to 32 bits by XOR of its high and low halves, then combined as 31 *
        // first + last, so 1..2 hashes to 33.
        return (int) ((((long) 31) * (getFirst() ^ (getFirst() >>> 32))) + (getLast() ^ (getLast() >>> 32)));
    }

    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    public boolean contains(long value) {
        // Inclusive on both ends, so a range with first above last contains nothing.
        return getFirst() <= value && value <= getLast();
    }

    @Override
    public String toString() {
        return getFirst() + ".." + getLast();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }
}
