// Stand-in written for this project for the Firebase Realtime Database SDK (com.google.firebase:firebase-database),
// which is not available here: an in-memory replacement. An unchanging view of the data at a location (or of a
// query's result, whose children keep the query's order) at the moment it was taken.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    /** The data at a relative path ("a" or "a/b/c") below this snapshot; it may not exist. */
    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), Nodes.nodeAt(node, Nodes.parsePath(path)));
    }

    /** String, Boolean, Long, Double, Map (a HashMap) or List (for array-like keys), or null. */
    public Object getValue() {
        return Nodes.toJava(node);
    }

    /** The data as the given type: a wrapper (or primitive) class, String, Map, List or a model class. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) Nodes.convert(node, type);
    }

    /** The children, in the order of the query that produced this snapshot (key order otherwise). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    public boolean hasChildren() {
        return getChildrenCount() > 0;
    }

    /** The last segment of the location's path; null for the root. */
    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
