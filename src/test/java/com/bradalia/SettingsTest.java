/*
 * Exercises Settings: account deletion, the two notification switches, sharing, the private tag,
 * the info panels and the outbound links. Deletion is followed through to MainActivity, using
 * SignInTest's click and returnTo to carry started intents and results between activities, and
 * TestSupport to read the database. For the switches, the test writes database nodes and reads the
 * notification the app posts; assertNotification checks its text, target screen and flags. The
 * PendingIntent shadow is replaced for the whole class, so a notification's saved intent is the
 * one it was built from, not a later edit of it.
 */
package com.bradalia;

import static com.bradalia.SignInTest.click;
import static com.bradalia.SignInTest.idleUntil;
import static com.bradalia.SignInTest.returnTo;
import static com.bradalia.TestSupport.read;
import static com.bradalia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import utils.NotificationManagement;

/** Settings: delete account, notification switches, share, private tag, info panels and links. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.CopyingPendingIntent.class)
public class SettingsTest {

    /** As on a device, a PendingIntent keeps a copy of the intent as it was when it was made. */
    @Implements(PendingIntent.class)
    public static class CopyingPendingIntent extends ShadowPendingIntent {
        /**
         * Copies the intent before handing it to the stock shadow, so later changes to the same
         * Intent object do not show in getSavedIntent.
         */
        @Implementation
        protected static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
            return ShadowPendingIntent.getActivity(context, requestCode, new Intent(intent), flags);
        }
    }

    /**
     * Database root; tests write under it to set off the app's listeners.
     */
    private DatabaseReference db;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        db = FirebaseDatabase.getInstance().getReference();
    }

    private static Settings settings() {
        // Builds a fresh Settings on each call, so one built later shows the stored switch state
        // rather than state held by an earlier instance.
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    @Test
    public void deleteAccountRemovesTheProfileSignsOutAndMainShowsIt() throws Exception {
        String uid = TestSupport.signIn("bob-2", "Bob").getUid();
        db.child("UserProfileNew2").child(uid).child("userName").setValue("Bob");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toSettings = click(main, R.id.settingsMain);
        Settings settings = Robolectric.buildActivity(Settings.class, toSettings).setup().get();
        click(settings, R.id.dltact);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deletion ends asynchronously, and the toast marks its end.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertNull(read("UserProfileNew2/" + uid));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Account successfully deleted!", ShadowToast.getTextOfLatestToast());
        // Settings returns RESULT_OK after the deletion, and MainActivity then shows the
        // signed-out status.
        returnTo(main, toSettings, settings, Activity.RESULT_OK);
        assertEquals("Signed out", text(main, R.id.userStatusMain));
    }

    @Test
    public void switchesStoreTheirStateAndPostNotifications() {
        Settings signedOut = settings();
        // Signed out, the switch asks the user to sign in and stays ON.
        click(signedOut, R.id.switch1);
        assertEquals("Sign In to get your notifications", ShadowToast.getTextOfLatestToast());
        assertEquals("ON", text(signedOut, R.id.switch1));

        String uid = TestSupport.signIn("cy-3", "Cy").getUid();
        Settings settings = settings();
        // Reads the stored flags, which are kept as the strings "true" and "false".
        NotificationManagement stored = new NotificationManagement(settings);
        click(settings, R.id.switch1);
        click(settings, R.id.switch2);
        assertEquals("OFF", text(settings, R.id.switch1));
        assertEquals("false", stored.getMainNotification());
        assertEquals("false", stored.getDReqNotification());
        // A newly built Settings shows OFF, so the switch state was stored and not only shown.
        assertEquals("OFF", text(settings(), R.id.switch2));

        click(settings, R.id.switch1);
        assertEquals("true", stored.getMainNotification());
        // An Unread invitation status raises a notification while the main switch is on.
        db.child("UserProfileNew2").child(uid).child("myInvStatus").setValue("Unread");
        TestSupport.idle();
        assertNotification("You have received a war invitation!!", MyWars.class);
        db.child("PrivateMessage479").child(uid).child("m1").child("Status").setValue("Unread");
        TestSupport.idle();
        Intent messages = assertNotification("You have received a new message!!", Global2.class);
        // Extra_Page "0" picks the messages page in Global2; contact us opens it with "1".
        assertEquals("0", messages.getStringExtra("Extra_Page"));

        click(settings, R.id.switch2);
        assertEquals("true", stored.getDReqNotification());
        // With the second switch on, a new child under PlTList504 raises a request notification.
        db.child("PlTList504").child("r1").child("userUID").setValue("someone");
        TestSupport.idle();
        assertNotification("New request has arrived!!", MainActivity.class);
    }

    /** The latest notification has the text and opens the screen, on top of the task. */
    private static Intent assertNotification(String text, Class<?> screen) {
        // Id 1 is read each time, so every notification checked here is posted under that id and
        // the check sees the latest one.
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(text, shadowOf(notification).getContentText().toString());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The flags must be exactly these two, so opening the notification reuses a screen already
        // on the task instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
        return intent;
    }

    @Test
    public void shareOffersTheAppLink() {
        Intent chooser = click(settings(), R.id.sharebtnn);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must end with the link taken from the app's resources.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("this app: " + RuntimeEnvironment.getApplication().getString(R.string.share_link)));
    }

    @Test
    public void privateTagShowsForSignedInUsersAndCopies() {
        Settings signedOut = settings();
        click(signedOut, R.id.privateTag);
        assertEquals("Please Sign In to see your private tag", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, signedOut.findViewById(R.id.privateTagreal).getVisibility());

        String uid = TestSupport.signIn("dee-4", "Dee").getUid();
        Settings settings = settings();
        click(settings, R.id.privateTag);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.privateTagreal).getVisibility());
        // The private tag is the last 10 characters of the uid, the same value stored as
        // userPrivateTag at sign-in.
        assertEquals(uid.substring(uid.length() - 10), text(settings, R.id.privateTagreal));
        click(settings, R.id.privateTagreal);
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the tag copies it as the first item of the primary clip.
        assertEquals(uid.substring(uid.length() - 10), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A second tap on the header hides the tag again.
        click(settings, R.id.privateTag);
        assertEquals(View.GONE, settings.findViewById(R.id.privateTagreal).getVisibility());
    }

    @Test
    public void panelsOpenAndCloseAndLinksOpenTheirPages() {
        Settings settings = settings();
        // Each pair is a header and the view it reveals; all three headers are opened in turn.
        for (int[] panel : new int[][] {{R.id.aboutUs, R.id.aboutUsdesc}, {R.id.disclaimer, R.id.discllink}, {R.id.credit, R.id.creditdesc}}) {
            click(settings, panel[0]);
            assertEquals(View.VISIBLE, settings.findViewById(panel[1]).getVisibility());
        }
        assertTrue(text(settings, R.id.creditdesc).startsWith("No mercy"));
        // Each link starts an intent whose data string is the page address.
        assertEquals("https://www.supercell.com/fan-content-policy", click(settings, R.id.discllink).getDataString());
        assertEquals("https://appsite.example/privacy-policy", click(settings, R.id.privacypolicy).getDataString());
        // Tapping the disclaimer header again hides its link.
        click(settings, R.id.disclaimer);
        assertEquals(View.GONE, settings.findViewById(R.id.discllink).getVisibility());
    }

    @Test
    public void contactUsOpensTheChatPage() {
        Settings settings = settings();
        settings.findViewById(R.id.contactuss).performClick();
        // The page opens when the bounce animation ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent chat = shadowOf(settings).getNextStartedActivity();
        assertEquals(Global2.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("Extra_Page"));
        // Settings finishes itself after starting the chat page.
        assertTrue(settings.isFinishing());
    }
}
