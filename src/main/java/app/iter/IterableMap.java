/*
 * Keeps key-value entries in a doubly linked list in insertion order, with linear lookup by key
 * and a count kept by append and remove. Iterators from iterator(), descendingIterator() and
 * forwardIterator() are registered as removal listeners. remove() notifies every registered
 * iterator before unlinking a node, so each can move its cursor off it. Entries are the list nodes
 * themselves and reject setValue. Equality depends on entries and their order, while the hash code
 * does not depend on order.
 */
package app.iter;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Last node, or null when the map is empty; append and remove update it together with head.
     */
    private Node<K, V> tail;
    /**
     * Walks from the newest entry back to the oldest, stopping at the node that was oldest when
     * the iterator was created.
     */
    public Iterator<Map.Entry<K, V>> descendingIterator() {
        DescendingIterator<K, V> descendingIterator = new DescendingIterator<>(tail, head);
        listeners.put(descendingIterator, false);
        return descendingIterator;
    }
    Node<K, V> head;
    /**
     * Shared cursor logic for the ascending and descending walks. cursor holds the node next()
     * will return, and end is the last node to visit, fixed at creation, so nodes appended later
     * are never reached.
     */
    private static abstract class LinkedIterator<K, V> implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        /**
         * Gives the new end when the end node is removed: its neighbour one step back towards the
         * start.
         */
        abstract Node<K, V> replacementFor(Node<K, V> removed);
        @Override
        public void onNodeRemoved(Node<K, V> removed) {
            // When the removed node is both cursor and end, it was the only node left to visit, so
            // iteration ends.
            if (end == removed && removed == cursor) {
                end = cursor = null;
            }
            // This runs before unlinking, so removed.prev and removed.next are still valid.
            // Example ascending over A,B,C with the cursor at B: removing C moves end to B, so B
            // is the last entry returned.
            if (end == removed) {
                end = replacementFor(end);
            }
            // Example ascending over A,B,C with the cursor at B: removing B steps the cursor to C.
            if (cursor == removed) {
                cursor = nextNode();
            }
        }
        Node<K, V> end, cursor;
        LinkedIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            this.cursor = start;
        }
        private Node<K, V> nextNode() {
            // Returns null once the cursor has reached end, which stops the walk; a null end means
            // the walk was cleared.
            return cursor == end || end == null ? null : stepTo(cursor);
        }
        abstract Node<K, V> stepTo(Node<K, V> current);
        @Override
        public Map.Entry<K, V> next() {
            // Advances before returning, so cursor always holds the next entry. A call after the
            // end returns null rather than throwing.
            Node<K, V> p = cursor;
            cursor = nextNode();
            return p;
        }
        @Override
        public boolean hasNext() {
            return cursor != null;
        }
    }
    private static class DescendingIterator<K, V> extends LinkedIterator<K, V> {
        DescendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }
        @Override
        Node<K, V> replacementFor(Node<K, V> removed) {
            return removed.next;
        }
        @Override
        Node<K, V> stepTo(Node<K, V> current) {
            return current.prev;
        }
    }
    /**
     * Also serves as the entry handed out by every iterator and by eldest() and newest().
     */
    static class Node<K, V> implements Map.Entry<K, V> {
        Node<K, V> next, prev;
        final K key; final V value;
        Node(K k, V v) {
            key = k;
            value = v;
        }
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object instanceof Node) {
                Node<?, ?> node = (Node<?, ?>)object;
                return key.equals(node.key) && value.equals(node.value);
            } else {
                return false;
            }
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
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }
        @Override
        public V setValue(V v) {
            // Entries are read-only; a key's value changes only by remove followed by putIfAbsent.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }
        @Override
        public String toString() {
            return key + "=" + value;
        }
    }
    interface RemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> removed);
    }
    public Map.Entry<K, V> eldest() {
        return head;
    }
    /**
     * Scans from head comparing keys with equals, and returns null when no node matches.
     */
    protected Node<K, V> findNode(K k) {
        Node<K, V> node = head;
        while (node != null && !node.key.equals(k)) {
            node = node.next;
        }
        return node;
    }
    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (!(object instanceof IterableMap)) {
            return false;
        }
        IterableMap<?, ?> map = (IterableMap<?, ?>) object;
        // Equal maps need the same size and the same entries in the same order, because both
        // iterators are walked in step.
        if (size() != map.size()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator = iterator();
        Iterator<?> otherIterator = map.iterator();
        while (iterator.hasNext() && otherIterator.hasNext()) {
            Map.Entry<K, V> entry = iterator.next();
            Object otherEntry = otherIterator.next();
            if ((entry == null && otherEntry != null) || (entry != null && !entry.equals(otherEntry))) {
                return false;
            }
        }
        return !(iterator.hasNext() || otherIterator.hasNext());
    }
    public IterableMap<K, V>.ForwardIterator forwardIterator() {
        ForwardIterator forwardIterator = new ForwardIterator();
        listeners.put(forwardIterator, false);
        return forwardIterator;
    }
    /**
     * Finds its next node lazily from current.next, so unlike the linked iterators it still
     * reaches entries appended after creation.
     */
    private class ForwardIterator implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        private boolean atStart = true;
        private Node<K, V> current;
        ForwardIterator() {
        }
        @Override
        public void onNodeRemoved(Node<K, V> removed) {
            // If the entry last returned is removed, the iterator steps back to its predecessor,
            // so the next call reaches the removed node's successor. With no predecessor it
            // returns to the start state. Example over A,B: after returning A, removing A makes
            // the next call return B.
            if (removed == current) {
                atStart = (current = current.prev) == null;
            }
        }
        @Override
        public Map.Entry<K, V> next() {
            if (atStart) {
                atStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
        @Override
        public boolean hasNext() {
            return atStart ? head != null : current != null && current.next != null;
        }
    }
    // Live iterators that must be told when a node is removed
    private WeakHashMap<RemovalListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    public Map.Entry<K, V> newest() {
        return tail;
    }
    /**
     * Adds after tail without checking whether the key already exists; putIfAbsent makes that
     * check.
     */
    protected Node<K, V> append(K k, V v) {
        Node<K, V> node = new Node<>(k, v);
        count += 1;
        if (tail == null) {
            head = node;
            tail = head;
        } else {
            tail.next = node;
            node.prev = tail;
            tail = node;
        }
        return node;
    }
    @Override
    public int hashCode() {
        int hashCode = 0;
        // Sums the entry hashes, so entry order does not affect the result.
        for (Map.Entry<K, V> entry : this) {
            hashCode += entry.hashCode();
        }
        return hashCode;
    }
    /**
     * If the key is present, returns its value and leaves the map unchanged; otherwise appends the
     * entry and returns null.
     */
    public V putIfAbsent(K k, V v) {
        Node<K, V> node = findNode(k);
        if (node != null)
            return node.value;
        append(k, v);
        return null;
    }
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(head, tail);
        listeners.put(ascendingIterator, false);
        return ascendingIterator;
    }
    public V remove(K k) {
        Node<K, V> node = findNode(k);
        if (node == null) {
            return null;
        }
        count--;
        // Listeners are told before the links change, because their handlers read the removed
        // node's prev and next.
        if (!listeners.isEmpty()) {
            for (RemovalListener<K, V> removalListener : listeners.keySet()) {
                removalListener.onNodeRemoved(node);
            }
        }
        Node<K, V> previous = node.prev;
        Node<K, V> next = node.next;
        // Head and tail move when the removed node sits at either end; removing the only node
        // leaves both null.
        if (previous != null) {
            previous.next = next;
        } else {
            head = next;
        }
        if (node.next != null) {
            node.next.prev = previous;
        } else {
            tail = previous;
        }
        node.next = null;
        node.prev = null;
        return node.value;
    }
    private int count;
    public int size() {
        return count;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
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
     * Walks from head to the tail captured at creation; removing the end moves the end back to its
     * predecessor.
     */
    static class AscendingIterator<K, V> extends LinkedIterator<K, V> {
        AscendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }
        @Override
        Node<K, V> replacementFor(Node<K, V> removed) {
            return removed.prev;
        }
        @Override
        Node<K, V> stepTo(Node<K, V> current) {
            return current.next;
        }
    }
}
