// Stand-in written for this project for Firebase Authentication (com.google.firebase:firebase-auth),
// which is not available here. Instead of a backend sign-in response it is an empty result value for
// the local sign-in task; the app only uses it as the task's type and reads the user from FirebaseAuth.
package com.google.firebase.auth;

/**
 * This has no getUser(), unlike the Firebase interface, which returns the signed-in user.
 */
public final class AuthResult {

    AuthResult() {
    }
}
