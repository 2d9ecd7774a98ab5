/*
 * Robolectric tests run MainActivity over request records written under PlTList504. They advance
 * the main looper by set durations so countdowns, expiry and listeners run. They cover leaving the
 * screen and coming back, a row hidden after its request runs out while signed out, and
 * notifications posted for a signed-in user. They also cover signing in and out through Settings
 * with the SignInTest helpers. Rows are read from the RecyclerView's children, so the assertions
 * look at the views actually bound.
 */
package com.bradalia;

import static com.bradalia.TestSupport.map;
import static com.bradalia.TestSupport.read;
import static com.bradalia.TestSupport.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

/** MainActivity across leaving and coming back: its list and rows, and the notifications it starts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Only the reset runs here; tests that need a user sign one in themselves.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Runs main-looper tasks due within the given time, which is how timers and delayed work
     * advance in these tests.
     */
    private static void runFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** A request for a Barbarian that runs out minutes after it was posted, millisAgo before now. */
    private static Map<String, Object> request(String tag, int minutes, long millisAgo) {
        // Each request belongs to UID someone on device dev9. timeStamp is set millisAgo in the
        // past, so a 1-minute request posted 59,000 ms ago has one second left.
        return map("cocPlayerTag", tag, "troops", "[[Barbarian]]", "troopSize", "[[1]]", "spell", "", "machine", "",
                "UID", "someone", "AndroidID", "dev9", "requestTime", minutes, "timeStamp", System.currentTimeMillis() - millisAgo);
    }

    /**
     * Reads the countdown text of the row at that child index.
     */
    private static String timer(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.userTagtimer)).getText().toString();
    }

    @Test
    public void homeAndBackKeepsTheListAndItsCountdowns() {
        set("PlTList504/AAA", request("AAA", 30, 0));
        set("PlTList504/BBB", request("BBB", 30, 0));
        // Two 30-minute requests are posted, and row 0's timer is captured two seconds after
        // start.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        runFor(Duration.ofSeconds(2));
        RecyclerView list = home.get().findViewById(R.id.requestsListMain);
        String before = timer(list, 0);

        // Five seconds pass while stopped, then the screen restarts and two more seconds run. The
        // same list must still hold both rows with AAA first, and its countdown must have moved
        // on.
        home.pause().stop();
        runFor(Duration.ofSeconds(5));
        home.restart().resume();
        runFor(Duration.ofSeconds(2));
        assertEquals(2, list.getChildCount());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("AAA", ((TextView) list.getChildAt(0).findViewById(R.id.userTagtv)).getText().toString());
        assertNotEquals(before, timer(list, 0));
    }

    @Test
    public void aRowHiddenWhenItRanOutSignedOutShowsAgainForALiveRequest() {
        set("PlTList504/AAA", request("AAA", 1, 59_000));
        // With one second left, the three seconds run below expire AAA while no one is signed in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runFor(Duration.ofSeconds(3));
        RecyclerView list = main.findViewById(R.id.requestsListMain);
        assertEquals(0, list.getChildAt(0).getHeight()); // signed out, it can't be removed: it is hidden

        set("PlTList504/AAA", null); // its owner's device removed it
        runFor(Duration.ofSeconds(1));
        set("PlTList504/CCC", request("CCC", 30, 0));
        runFor(Duration.ofSeconds(1));
        // AAA was deleted by writing null and CCC was added. The row now at child 0 must be
        // visible with a height above zero, so the earlier hiding is undone for a live request.
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertTrue(row.getHeight() > 0);
    }

    @Test
    public void theStartAttachesTheNotificationsOnceForASignedInUser() {
        // Settings.someListeners is captured after the first setup and must be the same object
        // after the second, so the listeners were attached once.
        String uid = TestSupport.signIn("cy-3", "Cy").getUid();
        Robolectric.buildActivity(MainActivity.class).setup();
        Object inbox = Settings.someListeners;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(inbox, Settings.someListeners);

        // Both events post notification id 1, so the second one replaces the first one's text.
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        set("UserProfileNew2/" + uid + "/myInvStatus", "Unread");
        assertEquals("You have received a war invitation!!", shadowOf(shadowOf(manager).getNotification(1)).getContentText());
        set("PlTList504/CCC", request("CCC", 30, 0));
        assertEquals("New request has arrived!!", shadowOf(shadowOf(manager).getNotification(1)).getContentText());
    }
    /**
     * Reads the colour of the row's GradientDrawable background, which shows how the row was
     * bound.
     */
    private static int background(RecyclerView list, int row) {
        return ((GradientDrawable) list.getChildAt(row).findViewById(R.id.mybackgroundcolor).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void signingInAndOutThroughSettingsBindsTheRowsForTheUserNowSignedIn() throws Exception {
        // Bob's account is created and then signed out, so the screen starts signed out while
        // request BOB carries his UID.
        String bob = TestSupport.signIn("bob-2", "Bob").getUid();
        FirebaseAuth.getInstance().signOut();
        Map<String, Object> his = request("BOB", 30, 0);
        his.put("UID", bob);
        set("PlTList504/BOB", his);
        set("PlTList504/OLD", request("OLD", 1, 59_000));
        set("MyHearts/dev9/hearCount", 1);
        // Both seeded requests carry device dev9, whose hearCount starts at 1 so any change after
        // sign-in can be seen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runFor(Duration.ofSeconds(3)); // OLD runs out while signed out: only hidden
        RecyclerView list = main.findViewById(R.id.requestsListMain);
        assertEquals(0xFF240A24, background(list, 0));

        Intent toSettings = SignInTest.click(main, R.id.settingsMain);
        Settings settings = Robolectric.buildActivity(Settings.class, toSettings).setup().get();
        SignInTest.signInThrough(settings, "bob-2", "Bob");
        SignInTest.returnTo(main, toSettings, settings, 6);
        runFor(Duration.ofSeconds(2));
        assertEquals(0xFF081A33, background(list, 0)); // his own row
        // Once bob is signed in, the expired OLD request is deleted and dev9's hearCount goes from
        // 1 to 2.
        assertNull(read("PlTList504/OLD"));
        assertEquals(2L, read("MyHearts/dev9/hearCount"));

        // Signing out through Settings and returning brings row 0 back to the background it had
        // before sign-in.
        toSettings = SignInTest.click(main, R.id.settingsMain);
        settings = Robolectric.buildActivity(Settings.class, toSettings).setup().get();
        SignInTest.signOutThrough(settings);
        SignInTest.returnTo(main, toSettings, settings, 8);
        runFor(Duration.ofSeconds(1));
        assertEquals(0xFF240A24, background(list, 0));
    }
}
