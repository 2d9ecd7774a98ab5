package com.bradalia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Shared steps of the tests: fresh services, a signed-in Google account, and running the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Drops the database and sign-in singletons, so the next use starts from the seed, signed out. */
    public static void reset() throws Exception {
        for (String name : new String[] {"com.google.firebase.database.FirebaseDatabase", "com.google.firebase.auth.FirebaseAuth"}) {
            java.lang.reflect.Field instance = Class.forName(name).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** A Google ID token as the sign-in service would give it: a JWT whose claims name the account. */
    public static String idToken(String subject, String email, String name) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String claims = "{\"sub\":\"" + subject + "\",\"email\":\"" + email + "\",\"name\":\"" + name + "\"}";
        return encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig";
    }

    /** Signs the account in through the sign-in stand-in and returns the user. */
    public static FirebaseUser signIn(String subject, String name) {
        FirebaseAuth.getInstance().signInWithCredential(
                GoogleAuthProvider.getCredential(idToken(subject, subject + "@example.com", name), null));
        idle();
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    /** Runs what is due on the main looper: database callbacks, task listeners, posted work. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
