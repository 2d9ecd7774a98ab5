// Stand-in written for this project for the Firebase Realtime Database SDK (com.google.firebase:firebase-database),
// which is not available here: an in-memory replacement. The data of a transaction's location, or of a place
// below it, that the transaction handler reads and changes before it is written.
package com.google.firebase.database;

import java.util.Collections;
import java.util.List;

public class MutableData {
    private final Object[] root; // root[0]: the transaction location's node, with the changes made so far
    private final List<String> path;

    MutableData(Object node) {
        this(new Object[] {node}, Collections.emptyList());
    }

    private MutableData(Object[] root, List<String> path) {
        this.root = root;
        this.path = path;
    }

    /** The data at a relative path ("a" or "a/b/c") below this one; changing it changes this too. */
    public MutableData child(String path) {
        return new MutableData(root, Nodes.concat(this.path, Nodes.parsePath(path)));
    }

    public Object getValue() {
        return Nodes.toJava(node());
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) Nodes.convert(node(), type);
    }

    /** Replaces the data here with value (null removes it). */
    public void setValue(Object value) {
        root[0] = Nodes.setAt(root[0], path, 0, Nodes.toNode(value, node()));
    }

    Object node() {
        return Nodes.nodeAt(root[0], path);
    }
}
