// Stand-in written for this project for the Firebase Realtime Database SDK (com.google.firebase:firebase-database),
// which is not available here: an in-memory replacement. A location in the tree that can be read (as a Query)
// and written. Writes are applied at once; their Task completes, and their CompletionListener is called, on the
// main looper afterwards.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    /** Called on the main looper once a write is done; error is null when it succeeded. */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path);
    }

    /** The location at a relative path ("a" or "a/b/c"; "" is this location). */
    public DatabaseReference child(String path) {
        return new DatabaseReference(db, Nodes.concat(this.path, Nodes.parsePath(path)));
    }

    /** A new child location with a unique key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        return new DatabaseReference(db, Nodes.concat(path, Collections.singletonList(newPushKey())));
    }

    /** The last segment of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @Override
    public DatabaseReference getRef() {
        return this;
    }

    /** Replaces the data here with value (null removes it). */
    public Task<Void> setValue(Object value) {
        return db.write(Collections.singletonMap(path, value), null, this);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Writes each value at its relative path (keys may be "a/b/c"; null removes), all at once. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        return db.write(updatePaths(update), null, this);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        db.write(updatePaths(update), listener, this);
    }

    /**
     * Runs the handler on the data here and writes the data it returns. Writes are applied one at a time
     * here, so no other write can come between the read and the write, and the handler runs once.
     */
    public void runTransaction(Transaction.Handler handler) {
        Transaction.Result result = handler.doTransaction(new MutableData(db.read(path)));
        db.write(Collections.singletonMap(path, result.data.node()),
                (error, ref) -> handler.onComplete(error, true, snapshot()), this);
    }

    private Map<List<String>, Object> updatePaths(Map<String, Object> update) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            writes.put(Nodes.concat(path, Nodes.parsePath(e.getKey())), e.getValue());
        }
        List<List<String>> paths = new ArrayList<>(writes.keySet());
        for (int i = 0; i < paths.size(); i++) {
            for (int j = 0; j < paths.size(); j++) {
                if (i != j && Nodes.isPrefix(paths.get(i), paths.get(j))) {
                    throw new DatabaseException("Path '/" + String.join("/", paths.get(i)) + "' is an ancestor of '/"
                            + String.join("/", paths.get(j)) + "' in the same update");
                }
            }
        }
        return writes;
    }

    // ---- push keys: 8 characters of time (ms), 4 of a counter within the same ms, 8 random ----

    private static final String ALPHABET = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"; // ASCII order
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastMillis;
    private static long counter;

    /**
     * Unlike Firebase, whose push keys end in 12 random characters that are bumped by one within a
     * millisecond, these keys hold a 4-character counter followed by 8 random ones. Both kinds
     * sort by creation.
     */
    private static synchronized String newPushKey() {
        long now = Math.max(System.currentTimeMillis(), lastMillis); // never goes back, so keys keep their order
        counter = now == lastMillis ? counter + 1 : 0;
        lastMillis = now;
        StringBuilder key = new StringBuilder();
        appendDigits(key, now, 8);
        appendDigits(key, counter, 4);
        for (int i = 0; i < 8; i++) key.append(ALPHABET.charAt(RANDOM.nextInt(64)));
        return key.toString();
    }

    private static void appendDigits(StringBuilder out, long value, int count) {
        for (int shift = 6 * (count - 1); shift >= 0; shift -= 6) out.append(ALPHABET.charAt((int) (value >>> shift) & 63));
    }

    @Override
    public String toString() {
        return "DatabaseReference(/" + String.join("/", path) + ")";
    }
}
