// Stand-in written for this project for the Firebase Realtime Database SDK (com.google.firebase:firebase-database),
// which is not available here: an in-memory replacement. A location plus optional ordering, range and limit;
// each query method returns a new Query. Listeners get their callbacks posted to the main looper.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;

    // Query parameters; all unset on a plain reference. Without orderByChild children are in key order
    // and range bounds compare keys.
    private List<String> orderBy;
    private boolean hasStart, startExclusive, hasEnd;
    private Object startValue, endValue;
    private String startKey; // with startAt(value, key): among children equal to the start value, keys from this on
    private int limit; // 0: no limit
    private boolean limitFromLast;

    Query(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(db, path);
        q.orderBy = orderBy;
        q.hasStart = hasStart;
        q.startExclusive = startExclusive;
        q.hasEnd = hasEnd;
        q.startValue = startValue;
        q.endValue = endValue;
        q.startKey = startKey;
        q.limit = limit;
        q.limitFromLast = limitFromLast;
        return q;
    }

    // ---- building queries ----

    /** Orders children by the value at the given relative path inside each child. */
    public Query orderByChild(String path) {
        Query q = copy();
        q.orderBy = Nodes.parsePath(path);
        return q;
    }

    public Query startAt(String value) {
        return start(value, false);
    }

    /** Children from value on; of those whose value equals it, only the ones from key on (in key order). */
    public Query startAt(String value, String key) {
        Query q = start(value, false);
        q.startKey = key;
        return q;
    }

    public Query startAt(double value) {
        return start(value, false);
    }

    /** Children from value on; of those whose value equals it, only the ones from key on (in key order). */
    public Query startAt(double value, String key) {
        Query q = start(value, false);
        q.startKey = key;
        return q;
    }

    /** Only children whose value is strictly greater than value. */
    public Query startAfter(double value) {
        return start(value, true);
    }

    public Query endAt(double value) {
        return end(value);
    }

    public Query endAt(String value) {
        return end(value);
    }

    public Query equalTo(String value) {
        return start(value, false).end(value);
    }

    public Query equalTo(boolean value) {
        return start(value, false).end(value);
    }

    public Query limitToFirst(int limit) {
        return limit(limit, false);
    }

    public Query limitToLast(int limit) {
        return limit(limit, true);
    }

    private Query start(Object value, boolean exclusive) {
        Query q = copy();
        q.hasStart = true;
        q.startValue = value instanceof Number ? Nodes.number((Number) value) : value;
        q.startExclusive = exclusive;
        return q;
    }

    private Query end(Object value) {
        Query q = copy();
        q.hasEnd = true;
        q.endValue = value instanceof Number ? Nodes.number((Number) value) : value;
        return q;
    }

    private Query limit(int limit, boolean fromLast) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer");
        Query q = copy();
        q.limit = limit;
        q.limitFromLast = fromLast;
        return q;
    }

    // ---- listening and reading ----

    /** Calls the listener once, with the data as it is now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Objects.requireNonNull(listener, "listener");
        DataSnapshot snapshot = snapshot();
        db.post(() -> listener.onDataChange(snapshot));
    }

    /** Calls the listener with the data now and again after each write that changes it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.register(this, Objects.requireNonNull(listener, "listener"), null);
        return listener;
    }

    /** Calls onChildAdded for each child now, then child events after each write that changes the children. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.register(this, null, Objects.requireNonNull(listener, "listener"));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unregister(this, listener, true);
    }

    public void removeEventListener(ChildEventListener listener) {
        db.unregister(this, listener, false);
    }

    /** The reference to this query's location. */
    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    // ---- evaluation (package-private) ----

    DataSnapshot snapshot() {
        return new DataSnapshot(getRef(), evaluate(db.read(path)));
    }

    boolean hasParams() {
        return orderBy != null || hasStart || hasEnd || limit > 0;
    }

    /** Identifies the query's location and parameters, to match a listener being removed. */
    String spec() {
        return path + "|" + orderBy + "|" + hasStart + startExclusive + startValue + startKey
                + "|" + hasEnd + endValue + "|" + limit + limitFromLast;
    }

    /** The query's result for the node at its location: the node itself, or its selected children in order. */
    @SuppressWarnings("unchecked")
    Object evaluate(Object node) {
        if (!hasParams() || !(node instanceof Map)) return node;
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        if (orderBy != null) {
            children.sort((a, b) -> {
                int c = Nodes.compareValues(Nodes.nodeAt(a.getValue(), orderBy), Nodes.nodeAt(b.getValue(), orderBy));
                return c != 0 ? c : Nodes.compareKeys(a.getKey(), b.getKey());
            });
        }
        children.removeIf(e -> !inRange(e.getKey(), e.getValue()));
        int n = children.size();
        if (limit > 0 && n > limit) children = limitFromLast ? children.subList(n - limit, n) : children.subList(0, limit);
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children) out.put(e.getKey(), e.getValue());
        return out.isEmpty() ? null : out;
    }

    private boolean inRange(String key, Object child) {
        if (hasStart) {
            int c = compareToBound(key, child, startValue);
            if (c < 0 || (c == 0 && startExclusive)) return false;
            if (c == 0 && startKey != null && Nodes.compareKeys(key, startKey) < 0) return false;
        }
        if (hasEnd) {
            int c = compareToBound(key, child, endValue);
            if (c > 0) return false;
        }
        return true;
    }

    /** Compares a child with a bound: its key without orderByChild, else its value there. */
    private int compareToBound(String key, Object child, Object boundValue) {
        if (orderBy == null) return Nodes.compareKeys(key, String.valueOf(boundValue));
        return Nodes.compareValues(Nodes.nodeAt(child, orderBy), boundValue);
    }
}
