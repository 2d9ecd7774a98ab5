package com.bradalia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared steps of the tests: fresh services, a signed-in Google account, running the main looper, reading and
 * writing the database, and opening screens from MainActivity.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Drops the database and sign-in singletons and the notification listeners, so the next use starts from the seed, signed out. */
    public static void reset() throws Exception {
        // Each of these classes must declare a static field named instance, or getDeclaredField
        // throws and every test fails in setUp.
        for (String name : new String[] {"com.google.firebase.database.FirebaseDatabase", "com.google.firebase.auth.FirebaseAuth"}) {
            java.lang.reflect.Field instance = Class.forName(name).getDeclaredField("instance");
            instance.setAccessible(true);
            // The field is static, so the object argument is ignored and null may be passed.
            instance.set(null, null);
        }
        Settings.someListeners = null;
        Settings.someChildListeners = null;
    }

    /** A Google ID token as the sign-in service would give it: a JWT whose claims name the account. */
    public static String idToken(String subject, String email, String name) {
        // JWT segments are URL-safe Base64 without padding. The header names algorithm none and
        // the third segment is the literal "sig", so only the claims carry meaning.
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        // Values are pasted in unescaped, so a quote or backslash in any of them breaks the JSON.
        String claims = "{\"sub\":\"" + subject + "\",\"email\":\"" + email + "\",\"name\":\"" + name + "\"}";
        return encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig";
    }

    /** Signs the account in through the sign-in stand-in and returns the user. */
    public static FirebaseUser signIn(String subject, String name) {
        FirebaseAuth.getInstance().signInWithCredential(
                GoogleAuthProvider.getCredential(idToken(subject, subject + "@example.com", name), null));
        // Lets the sign-in work on the main looper finish before the current user is read.
        idle();
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    /** Runs what is due on the main looper: database callbacks, task listeners, posted work. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value stored at path (Map, List, String, Long, Double, Boolean or null), read once. */
    public static Object read(String path) {
        return read(FirebaseDatabase.getInstance().getReference().child(path));
    }

    /** The value stored at ref, read once. */
    public static Object read(DatabaseReference ref) {
        // A one-slot array, since the anonymous listener can only capture effectively final
        // locals.
        Object[] value = new Object[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            // A cancelled read leaves null, so read cannot tell it from an absent value.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The callback runs during this idle; a value not delivered by then reads as null.
        idle();
        return value[0];
    }

    /** Writes value at path (null removes it) and runs the listeners it wakes. */
    public static void set(String path, Object value) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
        idle();
    }

    /** A map from alternating keys and values: map("a", 1, "b", 2). */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new HashMap<>();
        // An odd count throws ArrayIndexOutOfBoundsException, a non-String key ClassCastException;
        // a repeated key keeps the later value.
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** The text of the activity's TextView with the id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with the id below root (a list row, a dialog's view). */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets the button's bounce animation end and what follows run. */
    public static void click(View view) {
        view.performClick();
        // Advances the looper clock by one second, so work delayed up to 1 s runs; anything later
        // stays pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens a screen with MainActivity's button, as the user does. */
    public static <T extends Activity> T openFromMain(int buttonId, Class<T> screen) {
        // A fresh MainActivity on each call, taken through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(buttonId).performClick();
        // getNextStartedActivity returns null if the click started nothing, and open then fails
        // with a NullPointerException. It also removes the intent from the queue, so it can be
        // read only once.
        return open(shadowOf(main).getNextStartedActivity(), screen);
    }

    /** Starts the screen the intent names, which must be screen, and runs what it posts. */
    public static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Fails the test when the click opened a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the database callbacks registered during setup, so the screen shows stored data.
        idle();
        return activity;
    }
}
