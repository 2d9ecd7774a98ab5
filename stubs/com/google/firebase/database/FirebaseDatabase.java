// Stand-in written for this project for the Firebase Realtime Database SDK (com.google.firebase:firebase-database),
// which is not available here: an in-memory replacement. It holds the whole JSON tree in memory, starting from a
// seed (the classpath resource /database-seed.json, or the file named by the system property database.seed),
// applies writes at once and tells the registered listeners, on the main looper, what changed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private Handler mainHandler;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    /** The database; made on the first call, with the seed data loaded into it. */
    public static synchronized FirebaseDatabase getInstance() {
        // Unlike Firebase, no FirebaseApp has to be initialized first, and the tree starts from
        // the seed rather than a server. Nothing written outlives the process.
        if (instance == null) instance = new FirebaseDatabase(loadSeed());
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    private static Object loadSeed() {
        String file = System.getProperty("database.seed");
        try (InputStream in = file != null ? new FileInputStream(file)
                : FirebaseDatabase.class.getResourceAsStream("/database-seed.json")) {
            if (in == null) return null;
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? null : Nodes.fromJson(new JSONObject(text));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot load the database seed " + (file != null ? file : "/database-seed.json"), e);
        }
    }

    // ---- package-private machinery used by Query and DatabaseReference ----

    /** A listener attached to a query; last is the query result it was last told about. */
    private static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        Object last;
        boolean active = true;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }

    void post(Runnable r) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }

    Object read(List<String> path) {
        return Nodes.nodeAt(root, path);
    }

    /** Applies all writes (path to value) at once, tells the listeners, and completes on the main looper. */
    Task<Void> write(Map<List<String>, Object> writes, DatabaseReference.CompletionListener listener, DatabaseReference ref) {
        Map<List<String>, Object> nodes = new LinkedHashMap<>();
        // Firebase fills TIMESTAMP from the server's clock. Here it is the device's clock at the
        // start of this write.
        ServerValue.writeTime = System.currentTimeMillis(); // one time for every TIMESTAMP of this write
        for (Map.Entry<List<String>, Object> e : writes.entrySet()) {
            nodes.put(e.getKey(), Nodes.toNode(e.getValue(), read(e.getKey()))); // may throw for bad data
        }
        for (Map.Entry<List<String>, Object> e : nodes.entrySet()) root = Nodes.setAt(root, e.getKey(), 0, e.getValue());
        List<Registration> affected = new ArrayList<>(registrations);
        affected.sort((a, b) -> Boolean.compare(a.childListener == null, b.childListener == null)); // child events first
        for (Registration r : affected) {
            for (List<String> p : nodes.keySet()) {
                if (Nodes.isPrefix(p, r.query.path) || Nodes.isPrefix(r.query.path, p)) {
                    deliver(r, false);
                    break;
                }
            }
        }
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        post(() -> {
            done.setResult(null);
            // The error is always null here. Firebase passes a DatabaseError when the server
            // rejects the write.
            if (listener != null) listener.onComplete(null, ref);
        });
        return done.getTask();
    }

    void register(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
        Registration r = new Registration(query, valueListener, childListener);
        registrations.add(r);
        deliver(r, true);
    }

    /** Removes the listener from the query's location; a query with parameters only removes it from that query. */
    void unregister(Query query, Object listener, boolean isValueListener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            Object l = isValueListener ? r.valueListener : r.childListener;
            if (l == listener && r.query.path.equals(query.path)
                    && (!query.hasParams() || r.query.spec().equals(query.spec()))) {
                r.active = false;
                it.remove();
            }
        }
    }

    /** Works out the query's result now and posts the events that tell the listener how it changed. */
    private void deliver(Registration r, boolean initial) {
        Object before = r.last;
        Object now = r.query.evaluate(read(r.query.path));
        r.last = now;
        if (!initial && Objects.equals(before, now)) return;
        DatabaseReference ref = r.query.getRef();
        if (r.valueListener != null) {
            DataSnapshot snapshot = new DataSnapshot(ref, now);
            post(() -> {
                if (r.active) r.valueListener.onDataChange(snapshot);
            });
        } else {
            childEvents(r, ref, children(initial ? null : before), children(now));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object result) {
        return result instanceof Map ? (Map<String, Object>) result : Collections.emptyMap();
    }

    private enum Kind { ADDED, CHANGED, REMOVED, MOVED }

    /**
     * Posts removed, added, moved and changed events that turn the old ordered children into the new ones. The
     * events are worked out against a list kept as a listener would keep it, so every previousChildName is a key
     * that list holds at that moment. Children that keep their relative order (the longest such run) don't move.
     */
    private void childEvents(Registration r, DatabaseReference ref, Map<String, Object> old, Map<String, Object> now) {
        List<String> list = new ArrayList<>(old.keySet());
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (!now.containsKey(e.getKey())) {
                list.remove(e.getKey());
                event(r, Kind.REMOVED, ref.child(e.getKey()), e.getValue(), null);
            }
        }
        Set<String> staying = longestKeptOrder(list, now);
        String prev = null;
        // Firebase raises all added events, then all moved, then all changed. Here they interleave
        // child by child, though all removals still come first.
        for (Map.Entry<String, Object> e : now.entrySet()) {
            String key = e.getKey();
            DatabaseReference childRef = ref.child(key);
            if (!old.containsKey(key)) {
                list.add(prev == null ? 0 : list.indexOf(prev) + 1, key);
                event(r, Kind.ADDED, childRef, e.getValue(), prev);
            } else {
                if (!staying.contains(key)) {
                    list.remove(key);
                    list.add(prev == null ? 0 : list.indexOf(prev) + 1, key);
                    event(r, Kind.MOVED, childRef, e.getValue(), prev);
                }
                if (!Objects.equals(old.get(key), e.getValue())) event(r, Kind.CHANGED, childRef, e.getValue(), prev);
            }
            prev = key;
        }
    }

    /** The largest set of keys in list whose order is the same in now (a longest increasing subsequence). */
    private static Set<String> longestKeptOrder(List<String> list, Map<String, Object> now) {
        Map<String, Integer> position = new HashMap<>();
        for (String key : now.keySet()) position.put(key, position.size());
        int n = list.size(), length = 0;
        int[] tails = new int[n], previous = new int[n];
        for (int i = 0; i < n; i++) {
            int p = position.get(list.get(i)), lo = 0, hi = length;
            while (lo < hi) {
                int mid = (lo + hi) >>> 1;
                if (position.get(list.get(tails[mid])) < p) lo = mid + 1; else hi = mid;
            }
            previous[i] = lo > 0 ? tails[lo - 1] : -1;
            tails[lo] = i;
            if (lo == length) length++;
        }
        Set<String> keep = new HashSet<>();
        for (int i = length > 0 ? tails[length - 1] : -1; i >= 0; i = previous[i]) keep.add(list.get(i));
        return keep;
    }

    private void event(Registration r, Kind kind, DatabaseReference ref, Object node, String prev) {
        DataSnapshot s = new DataSnapshot(ref, node);
        ChildEventListener l = r.childListener;
        post(() -> {
            if (!r.active) return;
            switch (kind) {
                case ADDED: l.onChildAdded(s, prev); break;
                case CHANGED: l.onChildChanged(s, prev); break;
                case REMOVED: l.onChildRemoved(s); break;
                case MOVED: l.onChildMoved(s, prev); break;
            }
        });
    }
}
