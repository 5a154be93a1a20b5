/*
 * Exercises SafeIterableMap and IndexedSafeIterableMap through raw Map.Entry iteration. keys
 * collects an iterator's remaining keys in order.
 */
package app.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SafeIterableMapTest {
    @Test
    public void putKeepsTheFirstValueAndIteratorsSurviveRemoval() {
        // put returns null for a new key. For a key already present it returns the stored value
        // and leaves it in place, so putting 9 under a keeps 1 and the size stays 3.
        SafeIterableMap map = new SafeIterableMap();
        assertNull(map.put("a", 1));
        map.put("b", 2);
        map.put("c", 3);
        assertEquals(1, map.put("a", 9));
        assertEquals(3, map.size());

        Iterator ascending = map.iterator();
        Iterator withAdditions = map.listenerIterator();
        assertEquals("a", ((Map.Entry) ascending.next()).getKey());
        assertEquals("a", ((Map.Entry) withAdditions.next()).getKey());
        // Removing b while both iterators are on a must not break them. The plain iterator goes on
        // with c only, while listenerIterator also reaches d, which was added after the iterator
        // was made.
        assertEquals(2, map.remove("b"));
        map.put("d", 4);
        assertEquals(Arrays.asList("c"), keys(ascending));
        assertEquals(Arrays.asList("c", "d"), keys(withAdditions));
        // descendingIterator walks from newest to oldest insertion, giving d, c, a; eldest and
        // newest return the two ends.
        assertEquals(Arrays.asList("d", "c", "a"), keys(map.descendingIterator()));
        assertEquals("a", map.eldest().getKey());
        assertEquals("d", map.newest().getKey());
    }

    @Test
    public void indexedMapLooksEntriesUpThroughItsIndex() {
        IndexedSafeIterableMap map = new IndexedSafeIterableMap();
        map.put("a", 1);
        map.put("b", 2);
        assertTrue(map.contains("b"));
        // In this map, getEntry returns the entry before the given key in insertion order: a for
        // b, and null for the first key a.
        assertEquals("a", map.getEntry("b").getKey());
        assertNull(map.getEntry("a"));
        map.remove("a");
        assertFalse(map.contains("a"));
        assertEquals(Arrays.asList("b"), keys(map.iterator()));
    }

    private static List<Object> keys(Iterator iterator) {
        List<Object> keys = new ArrayList<>();
        while (iterator.hasNext()) {
            keys.add(((Map.Entry) iterator.next()).getKey());
        }
        return keys;
    }
}
