/*
 * Layers a HashMap from key to node over SafeIterableMap, so contains, put and remove find nodes
 * without scanning the list. The overridden findEntry also routes the base class's remove through
 * this index.
 */
package app.collection;

import java.util.HashMap;
import java.util.Map;

public class IndexedSafeIterableMap extends SafeIterableMap {

    private HashMap index = new HashMap();

    public boolean contains(Object k) {
        return index.containsKey(k);
    }

    @Override
    protected Node findEntry(Object k) {
        return (Node) index.get(k);
    }

    @Override
    public Object put(Object key, Object v) {
        Node current = findEntry(key);
        if (current != null)
            return ((SafeIterableMap.Node) current).value;
        Object result = addEntry(key, v);
        index.put(key, result);
        return null;

    }

    @Override
    public Object remove(Object key) {
        Object result = super.remove(key);
        // Must follow super.remove, because super.remove locates the node through the overridden
        // findEntry and would miss it if the index entry were gone.
        index.remove(key);
        return result;
    }

    public Map.Entry getEntry(Object k) {
        Node entry = null;
        if (contains(k)) {
            entry = (Node) index.get(k);
            // Returns the entry inserted just before k's, not k's own; null when k is absent or is
            // the eldest.
            return entry.prev;
        }
        return null;
    }
}
