/*
 * Walks sign-in and sign-out through MainActivity, Settings, SignInActivity and SignOutActivity,
 * and checks the profile and heart records written along the way. Robolectric does not chain
 * activities, so click captures each started intent, the test builds the callee from it, and
 * returnTo checks that the callee finished with the expected code before handing its result to the
 * caller. signInThrough answers the Google picker with a built account, and signOutThrough waits
 * for the sign-out to finish. SettingsTest reuses these static helpers.
 */
package com.bradalia;

import static com.bradalia.TestSupport.read;
import static com.bradalia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.SignInButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign in and out from MainActivity through Settings, SignInActivity and SignOutActivity. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void newUserSignsInSignsOutAndComesBackAsReturningUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toSettings = click(main, R.id.settingsMain);
        Settings settings = Robolectric.buildActivity(Settings.class, toSettings).setup().get();
        assertEquals("Sign In", text(settings, R.id.loginbtnn));
        signInThrough(settings, "ann-1", "Ann");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The first sign-in creates the profile with name, private tag, email, version and
        // last-used time.
        Map<?, ?> profile = (Map<?, ?>) read("UserProfileNew2/" + uid);
        assertEquals("Ann", profile.get("userName"));
        assertEquals(uid.substring(uid.length() - 10), profile.get("userPrivateTag"));
        assertEquals("ann-1", profile.get("userEmail"));
        assertEquals(settings.getString(R.string.currentversion), profile.get("appVer"));
        assertTrue(profile.get("lastusedTime") instanceof Long);
        assertEquals("Ann", read("ProfileStatuses/" + uid + "/userName"));
        boolean hearts = false;
        // The device key under MyHearts is not known here, so every entry is scanned for one that
        // belongs to this uid and holds 2 hearts.
        for (Object device : ((Map<?, ?>) read("MyHearts")).values()) {
            hearts |= uid.equals(((Map<?, ?>) device).get("userUID")) && Long.valueOf(2).equals(((Map<?, ?>) device).get("hearCount"));
        }
        assertTrue(hearts);
        // Settings returns 6 after a sign-in and 8 after a sign-out, and MainActivity sets its
        // status text from that code.
        returnTo(main, toSettings, settings, 6);
        assertEquals("Signed in as Ann", text(main, R.id.userStatusMain));

        toSettings = click(main, R.id.settingsMain);
        settings = Robolectric.buildActivity(Settings.class, toSettings).setup().get();
        assertEquals("Sign Out", text(settings, R.id.loginbtnn));
        assertEquals(uid, signOutThrough(settings).getStringExtra("UID"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        returnTo(main, toSettings, settings, 8);
        assertEquals("Signed out", text(main, R.id.userStatusMain));

        // A stale version and device, plus a changed name, are written while signed out; the next
        // sign-in must refresh the first two and keep the name.
        FirebaseDatabase.getInstance().getReference().child("UserProfileNew2").child(uid).child("appVer").setValue("1.0");
        FirebaseDatabase.getInstance().getReference().child("UserProfileNew2").child(uid).child("UserCurrentDevice").setValue("old phone");
        FirebaseDatabase.getInstance().getReference().child("UserProfileNew2").child(uid).child("userName").setValue("Ann the Donator");
        toSettings = click(main, R.id.settingsMain);
        settings = Robolectric.buildActivity(Settings.class, toSettings).setup().get();
        signInThrough(settings, "ann-1", "Ann");
        profile = (Map<?, ?>) read("UserProfileNew2/" + uid);
        assertEquals(settings.getString(R.string.currentversion), profile.get("appVer"));
        assertFalse("old phone".equals(profile.get("UserCurrentDevice")));
        assertEquals("Ann the Donator", profile.get("userName"));
        // A returning user is greeted by name instead of getting a new profile.
        assertEquals("Welcome back Ann", ShadowToast.getTextOfLatestToast());
        returnTo(main, toSettings, settings, 6);
        assertEquals("Signed in as Ann", text(main, R.id.userStatusMain));
    }

    @Test
    public void cancelledPickerKeepsTheScreenAndBackReportsCancelToSettings() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        Intent toSignIn = click(settings, R.id.loginbtnn);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, toSignIn).setup().get();
        Intent picker = click(signIn, R.id.sign_in_button);
        // A cancelled picker leaves SignInActivity open and nobody signed in.
        shadowOf(signIn).receiveResult(picker, Activity.RESULT_CANCELED, null);
        TestSupport.idle();
        assertFalse(signIn.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // The platform delivers the result set when the back press finishes the activity.
        int[] resultAtFinish = {-1};
        // The callback reads the result code at the moment back is handled, then disables itself
        // and dispatches again so the default handling finishes the activity.
        signIn.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                resultAtFinish[0] = shadowOf(signIn).getResultCode();
                setEnabled(false);
                signIn.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        signIn.onBackPressed();
        assertTrue(signIn.isFinishing());
        // Settings gets that code and must neither finish nor show a toast.
        shadowOf(settings).receiveResult(toSignIn, resultAtFinish[0], null);
        assertFalse(settings.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    /** From Settings' sign-in button to a finished SignInActivity, the Google picker answered with the account. */
    static void signInThrough(Settings settings, String subject, String name) throws Exception {
        Intent toSignIn = click(settings, R.id.loginbtnn);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, toSignIn).setup().get();
        Intent picker = click(signIn, R.id.sign_in_button);
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"" + subject + "\",\"tokenId\":\""
                + TestSupport.idToken(subject, subject + "@example.com", name) + "\",\"email\":\"" + subject
                + "@example.com\",\"displayName\":\"" + name + "\",\"obfuscatedIdentifier\":\"" + subject
                + "\",\"expirationTime\":4102444800,\"grantedScopes\":[\"email\"]}");
        // The picker's answer carries the account in the "googleSignInAccount" extra.
        shadowOf(signIn).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        TestSupport.idle();
        returnTo(settings, toSignIn, signIn, Activity.RESULT_OK);
    }

    /** From Settings' sign-out button to a finished SignOutActivity, whose result Settings gets; returns the intent that started it. */
    static Intent signOutThrough(Settings settings) throws InterruptedException {
        Intent toSignOut = click(settings, R.id.loginbtnn);
        SignOutActivity signOut = Robolectric.buildActivity(SignOutActivity.class, toSignOut).setup().get();
        // Sign-out ends asynchronously, so the looper runs until the activity finishes itself.
        idleUntil(signOut::isFinishing);
        returnTo(settings, toSignOut, signOut, Activity.RESULT_OK);
        return toSignOut;
    }

    /** Clicks the view (a SignInButton through the button it wraps) and returns the intent it started. */
    static Intent click(Activity activity, int id) {
        View view = activity.findViewById(id);
        (view instanceof SignInButton ? ((SignInButton) view).getChildAt(0) : view).performClick();
        TestSupport.idle();
        // Null when the click started nothing; the intent is consumed here, so a second read would
        // not see it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Hands the finished callee's result, which must be expected, back to the caller. */
    static void returnTo(Activity caller, Intent started, Activity callee, int expected) {
        assertTrue(callee.isFinishing());
        assertEquals(expected, shadowOf(callee).getResultCode());
        // The callee's result intent is passed as the data, so the caller sees any extras it set.
        shadowOf(caller).receiveResult(started, expected, shadowOf(callee).getResultIntent());
        TestSupport.idle();
    }

    /** The Google client's sign-out answers from its own thread: runs the main looper until done. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds; if the condition never holds it returns
        // quietly and the caller's assertions report the failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            TestSupport.idle();
        }
    }
}
