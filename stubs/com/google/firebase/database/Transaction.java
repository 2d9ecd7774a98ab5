// Stand-in written for this project for the Firebase Realtime Database SDK (com.google.firebase:firebase-database),
// which is not available here: an in-memory replacement. What DatabaseReference.runTransaction runs: the handler
// changes the data it is given and returns it to be written.
package com.google.firebase.database;

public class Transaction {

    public interface Handler {
        Result doTransaction(MutableData currentData);

        /** Called on the main looper once the result is written; currentData is the location's data then. */
        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    /** The data that a transaction writes. */
    public static class Result {
        final MutableData data;

        Result(MutableData data) {
            this.data = data;
        }
    }

    public static Result success(MutableData resultData) {
        return new Result(resultData);
    }
}
