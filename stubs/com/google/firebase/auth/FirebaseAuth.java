// Stand-in written for this project for Firebase Authentication (com.google.firebase:firebase-auth),
// which is not available here. Instead of contacting the Firebase backend it keeps the signed-in user
// in memory: signing in reads the Google ID token (a JWT) locally, takes its sub/email/name claims and
// derives a stable uid from sub; the token's signature and expiry are not checked.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class FirebaseAuth {

    /** Length of the uid cut from the hex SHA-256 of the token's subject. */
    private static final int UID_LENGTH = 28;

    /** The single instance; tests may reset it to null by reflection. */
    private static FirebaseAuth instance;

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /**
     * Unlike Firebase, which throws IllegalStateException until a default FirebaseApp is
     * initialized, this first call always succeeds.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null when signed out. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    void deleted(FirebaseUser user) {
        if (currentUser == user) currentUser = null;
    }

    /**
     * Signs in with the Google ID token the credential carries. The returned task is already
     * complete: successful with the new current user, or failed (and the current user left as it
     * was) when the token cannot be read or has no subject.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null) {
            throw new NullPointerException("credential must not be null");
        }
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        FirebaseUser user;
        try {
            user = userFromIdToken(credential.idToken());
        } catch (IllegalArgumentException e) {
            source.setException(e);
            return source.getTask();
        }
        currentUser = user;
        source.setResult(new AuthResult());
        return source.getTask();
    }

    private static FirebaseUser userFromIdToken(String idToken) {
        if (idToken == null || idToken.isEmpty()) {
            throw new IllegalArgumentException("The credential has no ID token.");
        }
        String[] parts = idToken.split("\\.", -1);
        if (parts.length != 3 || parts[1].isEmpty()) {
            throw new IllegalArgumentException("The ID token is not a JWT (header.payload.signature).");
        }
        JSONObject claims;
        try {
            claims = new JSONObject(new String(decodeBase64Url(parts[1]), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IllegalArgumentException("The ID token's payload is not a JSON object.", e);
        }
        String subject = stringClaim(claims, "sub");
        if (subject == null || subject.isEmpty()) {
            throw new IllegalArgumentException("The ID token has no subject (sub) claim.");
        }
        return new FirebaseUser(uidFor(subject), stringClaim(claims, "email"), stringClaim(claims, "name"));
    }

    private static byte[] decodeBase64Url(String part) {
        try {
            return Base64.getUrlDecoder().decode(part);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("The ID token's payload is not base64url.", e);
        }
    }

    private static String stringClaim(JSONObject claims, String name) {
        if (!claims.has(name) || claims.isNull(name)) {
            return null;
        }
        Object value = claims.opt(name);
        return value == null ? null : value.toString();
    }

    /**
     * Firebase assigns uids on its server. Here the uid is a fixed function of sub, so one Google
     * account always gets the same uid.
     */
    private static String uidFor(String subject) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(subject.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.substring(0, UID_LENGTH);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 is not available", e);
        }
    }
}
