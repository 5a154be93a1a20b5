/*
 * Implements an insertion-ordered, doubly linked map that stays consistent when entries are
 * removed during iteration. Every iterator it hands out is held weakly and is told about each
 * removal before the node is unlinked, so it can move its cursor or end off the dead node. put
 * never replaces a value. Ascending and descending iterators fix their end at creation and skip
 * later additions, while listenerIterator follows links live and sees them.
 */
package app.collection;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {

    /**
     * Weak keys let an abandoned iterator drop out without unregistering; the values are always
     * FALSE and only the keys are used.
     */
    private WeakHashMap<IteratorRemovalListener, Boolean> iterators = new WeakHashMap<>();

    Node head;

    private Node tail;

    private int count = 0;

    public Iterator descendingIterator() {
        DescendingIterator iterator = new DescendingIterator(tail, head);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    public Map.Entry eldest() {
        return head;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap map = (SafeIterableMap) obj;
        if (size() != map.size()) {
            return false;
        }
        Iterator<Map.Entry> thisIterator = iterator();
        Iterator<Map.Entry> otherIterator = map.iterator();
        while (thisIterator.hasNext() && otherIterator.hasNext()) {
            Map.Entry thisNext = thisIterator.next();
            Object otherNext = otherIterator.next();
            if ((thisNext == null && otherNext != null)
                    || (thisNext != null && !thisNext.equals(otherNext))) {
                return false;
            }
        }
        return !thisIterator.hasNext() && !otherIterator.hasNext();
    }

    @Override
    public int hashCode() {
        // Sums each entry's key-hash XOR value-hash, e.g. entries hashing 3 and 5 give 8; the sum
        // ignores order, so equal maps always agree.
        int h = 0;
        Iterator<Map.Entry> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }

    @Override
    public Iterator iterator() {
        AscendingIterator iterator = new AscendingIterator(head, tail);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    /**
     * Scans from head using each stored key's equals; when nothing matches, the loop runs off the
     * tail and returns null.
     */
    protected Node findEntry(Object k) {
        Node<Object, Object> entry;
        for (entry = head; entry != null; entry = entry.next) {
            if (entry.key.equals(k)) {
                break;
            }
        }
        return entry;
    }

    /**
     * Unlike the other two iterators, this one reads head and next links at every step, so entries
     * added after its creation are returned too.
     */
    public ForwardIterator listenerIterator() {
        ForwardIterator iterator = new ForwardIterator();
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    public Map.Entry newest() {
        return tail;
    }

    /**
     * Appends at the tail without a duplicate check, which put and IndexedSafeIterableMap.put do
     * first; the new node is returned so the subclass can index it.
     */
    protected Node addEntry(Object k, Object v) {
        Node newest = new Node(k, v);
        count = count + 1;
        if (tail == null) {
            head = newest;
            tail = newest;
        } else {
            tail.next = newest;
            newest.prev = tail;
            tail = newest;
        }
        return newest;
    }

    /**
     * Keeps the first value for a key: putting a=2 over a=1 returns 1 and the map still holds 1.
     */
    public Object put(Object key, Object v) {
        Node current = findEntry(key);
        if (current != null) {
            return current.value;
        }
        addEntry(key, v);
        return null;
    }

    public Object remove(Object key) {
        Node removed = findEntry(key);
        if (removed == null) return null;
        count = count - 1;
        // Listeners run while the removed node still has its prev and next links, so an iterator
        // parked on it can step past it.
        if (!iterators.isEmpty()) {
            for (IteratorRemovalListener iter : iterators.keySet()) {
                iter.onEntryRemoved(removed);
            }
        }

        if (removed.prev != null) {
            removed.prev.next = removed.next;
        } else {
            head = removed.next;
        }

        if (removed.next != null) {
            removed.next.prev = removed.prev;
        } else {
            tail = removed.prev;
        }

        removed.next = null;
        removed.prev = null;
        return removed.value;
    }

    public int size() {
        return count;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Key and value are fixed at construction and setValue always throws; equals and hashCode
     * combine both.
     */
    static class Node<K,V> implements Map.Entry<K,V> {

        final K key;

        final V value;

        Node next;

        Node prev;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node entry = (Node) obj;
            return key.equals(entry.key)
                    && value.equals(entry.value);
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * cursor is the next node to return and end the last one; backward steps toward end and
     * forward steps away from it, which the two subclasses define as next/prev and prev/next.
     */
    private abstract static class LinkedIterator implements Iterator, IteratorRemovalListener {
        Node end;
        Node cursor;

        LinkedIterator(Node cursor, Node end) {
            this.end = end;
            this.cursor = cursor;
        }

        private Node nextCursor() {
            if (cursor == end || end == null) {
                return null;
            }
            return backward(cursor);
        }

        @Override
        public boolean hasNext() {
            return cursor != null;
        }

        @Override
        public Map.Entry next() {
            Node result = cursor;
            cursor = nextCursor();
            return result;
        }

        @Override
        public void onEntryRemoved(Node entry) {
            // If cursor and end are both the removed node, nothing is left, so both become null;
            // otherwise end retreats one node and cursor advances past the removed node. E.g.
            // ascending over A, B, C with cursor B: removing C pulls end back to B, so B is still
            // returned and iteration then stops.
            if (end == entry && entry == cursor) {
                cursor = null;
                end = null;
            }
            if (end == entry) {
                end = forward(end);
            }
            if (cursor == entry) {
                cursor = nextCursor();
            }
        }

        abstract Node forward(Node entry);
        abstract Node backward(Node entry);
    }

    static class AscendingIterator extends LinkedIterator {

        AscendingIterator(Node start, Node expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Node forward(Node entry) {
            return entry.prev;
        }

        @Override
        Node backward(Node entry) {
            return entry.next;
        }
    }

    private static class DescendingIterator extends LinkedIterator {
        DescendingIterator(Node start, Node expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Node forward(Node entry) {
            return entry.next;
        }

        @Override
        Node backward(Node entry) {
            return entry.prev;
        }
    }

    private class ForwardIterator implements Iterator, IteratorRemovalListener {
        /**
         * next holds the node last returned, not the one to return; atBeginning means nothing has
         * been returned yet, so the following call starts from head.
         */
        private Node next;
        private boolean atBeginning = true;

        ForwardIterator() {
        }

        @Override
        public Map.Entry next() {
            if (atBeginning) {
                atBeginning = false;
                next = head;
            } else {
                next = next != null ? next.next : null;
            }
            return next;
        }

        @Override
        public boolean hasNext() {
            if (atBeginning) {
                return head != null;
            }
            return next != null && next.next != null;
        }

        @Override
        public void onEntryRemoved(Node entry) {
            // Stepping back to the removed node's prev makes the following next() return the
            // removed node's successor; if the removed node was the head, the iterator restarts at
            // the current head.
            if (entry == next) {
                next = next.prev;
                atBeginning = next == null;
            }
        }
    }

    interface IteratorRemovalListener {
        void onEntryRemoved(Node entry);
    }
}
