/*
 * Base for long progressions that holds first, last and step and gives a new
 * LongProgressionIterator on each iterator call. The constructor rejects a zero step and
 * Long.MIN_VALUE. It stores as last the final value reachable from start in whole steps, which can
 * fall short of endInclusive.
 */
package a7;

import kotlin.collections.LongIterator;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LongProgression implements Iterable<Long> {
    public static final Companion Companion = new Companion(null);
    private final long first;
    private final long last;
    private final long step;

    public LongProgression(long start, long endInclusive, long step2) {
        if (step2 != 0) {
            // Long.MIN_VALUE has no positive counterpart, because negating it overflows back to
            // itself.
            if (step2 == Long.MIN_VALUE) {
                throw new IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.");
            }
            this.first = start;
            // For example, start 0, end 10 and step 3 give a last of 9.
            this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step2);
            this.step = step2;
            return;
        }
        throw new IllegalArgumentException("Step must be non-zero.");
    }

    public final long getFirst() {
        return this.first;
    }

    public final long getLast() {
        return this.last;
    }

    @Override
    public LongIterator iterator() {
        return new LongProgressionIterator(this.first, this.last, this.step);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }
}
