// Stand-in written for this project for Firebase Authentication (com.google.firebase:firebase-auth),
// which is not available here. Instead of an opaque provider credential it simply carries the Google
// ID token that GoogleAuthProvider was given, for the FirebaseAuth stand-in to read.
package com.google.firebase.auth;

public class AuthCredential {

    private final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    String idToken() {
        return idToken;
    }
}
