// Stand-in written for this project for the Firebase Realtime Database SDK (com.google.firebase:firebase-database),
// which is not available here: an in-memory replacement. The in-memory database never fails, so no
// error is ever made.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
