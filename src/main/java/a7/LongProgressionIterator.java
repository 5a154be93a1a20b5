/*
 * Long version of the int progression walk: it steps from first towards last, with hasNext set
 * false up front when the step points away from last.
 */
package a7;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongProgressionIterator extends LongIterator {
    private final long step;
    private boolean hasNext;
    private final long last;
    private long next;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        if (step > 0 ? first > last : first < last) {
            hasElements = false;
        }
        this.hasNext = hasElements;
        // For an empty progression, next is set to last with hasNext false, so the first nextLong
        // call throws.
        this.next = !hasElements ? last : first;
    }

    // Returns the current value and advances by one step.
    @Override
    public long nextLong() {
        long value = this.next;
        // The walk ends on equality with last, not on ordering, so last must be reachable from
        // first in whole steps.
        if (value != this.last) {
            this.next = value + this.step;
        } else if (this.hasNext) {
            this.hasNext = false;
        } else {
            throw new NoSuchElementException();
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
