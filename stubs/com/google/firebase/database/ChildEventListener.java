// Stand-in written for this project for the Firebase Realtime Database SDK (com.google.firebase:firebase-database),
// which is not available here: an in-memory replacement. Receives changes to the children of a location or query;
// previousChildName is the key of the child just before it in query order (null when it is first).
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
