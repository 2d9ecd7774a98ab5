// Stand-in written for this project for the Firebase Realtime Database SDK (com.google.firebase:firebase-database),
// which is not available here: an in-memory replacement. The in-memory database never fails, so errors are only
// made by code that builds them (FirebaseUI's paging source uses fromStatus).
package com.google.firebase.database;

public class DatabaseError {
    private static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** An error for a status such as "permission_denied", with an optional reason and details. */
    public static DatabaseError fromStatus(String status, String reason, String details) {
        String message = reason != null ? reason : status;
        if (details != null) message = message + " (" + details + ")";
        return new DatabaseError(UNKNOWN_ERROR, message);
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
