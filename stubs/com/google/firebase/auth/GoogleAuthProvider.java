// Stand-in written for this project for Firebase Authentication (com.google.firebase:firebase-auth),
// which is not available here. Instead of building a provider credential for the Firebase backend it
// wraps the given Google ID token in an AuthCredential that the local FirebaseAuth stand-in reads.
package com.google.firebase.auth;

public final class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    /** The access token is not used: sign-in reads only the ID token. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
