/*
 * Checks the same-package integer and long ranges, progressions and iterators against fixed
 * values. Bounds are inclusive, any two empty ranges compare equal, and iteration is read back
 * through toList.
 */
package a7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.ranges.IntProgression;

import org.junit.Test;

public class RangesTest {
    @Test
    public void intRangesAndProgressions() {
        IntRange range = new IntRange(2, 5);
        assertTrue(range.contains(5));
        assertFalse(range.contains(6));
        assertEquals(67, range.hashCode());
        // Both ranges are empty because their first exceeds their last, so they are equal despite
        // different bounds.
        assertEquals(new IntRange(1, 0), new IntRange(5, 2));
        assertEquals(new IntRange(0, 4), RangesKt.until(0, 5));
        // An exclusive end of Integer.MIN_VALUE leaves no element below it, so until gives the
        // shared empty range.
        assertEquals(IntRange.Companion.getEMPTY(), RangesKt.until(3, Integer.MIN_VALUE));
        assertEquals(Arrays.asList(2, 3, 4, 5), toList(range));

        // 10 down to 1 in steps of 4 gives 10, 6, 2; one more step would pass below 1.
        IntProgression down = RangesKt.step(RangesKt.downTo(10, 1), 4);
        assertEquals(Arrays.asList(10, 6, 2), toList(down));
        assertEquals(7, RangesKt.coerceIn(9, 1, 7));
        assertEquals(Arrays.asList(1, 4, 7), toList(() -> new IntProgressionIterator(1, 7, 3)));
    }

    @Test
    public void longRangesIterateToTheLastReachableElement() {
        LongRange range = new LongRange(3, 5);
        assertEquals(Arrays.asList(3L, 4L, 5L), toList(range));
        assertTrue(range.contains(5L));
        assertEquals(new LongRange(4, 1), new LongRange(9, 0));
        assertEquals(Arrays.asList(1L, 4L), toList(() -> new LongProgressionIterator(1, 4, 3)));
    }

    /**
     * Also takes lambdas that return an iterator, since Iterable has one abstract method.
     */
    private static <T> List<T> toList(Iterable<T> iterable) {
        List<T> list = new ArrayList<>();
        for (T value : iterable) {
            list.add(value);
        }
        return list;
    }
}
