// Stand-in written for this project for Firebase Authentication (com.google.firebase:firebase-auth),
// which is not available here. Instead of a server-issued account it is a plain value holding the uid,
// email and display name that the FirebaseAuth stand-in derived from the Google ID token's claims.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseUser {

    private final String uid;
    private final String email;
    private final String displayName;

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    /** Stable id for the account: 28 hex characters derived from the token's {@code sub} claim. */
    public String getUid() {
        return uid;
    }

    /** The token's {@code email} claim, or null when it has none. */
    public String getEmail() {
        return email;
    }

    /** The token's {@code name} claim, or null when it has none. */
    public String getDisplayName() {
        return displayName;
    }

    /** Deletes the account. The stand-in keeps no accounts, so this only signs the user out if signed in. */
    public Task<Void> delete() {
        FirebaseAuth.getInstance().deleted(this);
        return Tasks.forResult(null);
    }
}
