/*
 * Drives MainActivity and the InputUserTagDialog it starts through Robolectric, while TestSupport
 * seeds and reads the database state each test needs. openDialog builds MainActivity once per
 * test, clicks its post button and builds the dialog from the intent that click started. It keeps
 * both the controller and that intent in fields, so later assertions can check the extras and
 * bring the home screen back to the front. The helpers townHall, click and save then act on the
 * dialog as a user would, advancing the main looper so delayed work runs. Each test then reads
 * back what the dialog wrote or the toast it showed.
 */
package com.bradalia;

import static com.bradalia.TestSupport.read;
import static com.bradalia.TestSupport.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import utils.LifeManagment;

/** The live list of requests and posting a request, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    /**
     * Controller kept so a test can walk MainActivity through pause, stop, restart and resume
     * after the dialog has returned, as happens when the user comes back home.
     */
    private ActivityController<MainActivity> home;
    private MainActivity main;
    /**
     * The intent MainActivity started for the latest dialog; its extras carry the server status
     * and the pending-request count the tests check.
     */
    private Intent post;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from the state TestSupport.reset leaves
        // rather than what an earlier test wrote or signed in.
        TestSupport.reset();
    }

    /**
     * Advances the paused main looper by the given time, running every posted or delayed task that
     * falls due within it, such as button animations and countdown ticks.
     */
    private static void runFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Opens the request dialog from MainActivity's button, as the user does. */
    private InputUserTagDialog openDialog() {
        // MainActivity is built only on the first call; later calls in the same test reuse it, so
        // a second dialog opens from the same home screen and the controller stays valid.
        if (main == null) main = (home = Robolectric.buildActivity(MainActivity.class).setup()).get();
        TestSupport.idle();
        main.findViewById(R.id.postRequestMain).performClick();
        // getNextStartedActivity consumes the started intent, so each click on the post button is
        // matched by exactly one read here.
        post = shadowOf(main).getNextStartedActivity();
        // Robolectric does not launch the started activity itself, so the dialog is built by hand
        // from that intent.
        InputUserTagDialog dialog = Robolectric.buildActivity(InputUserTagDialog.class, post).setup().get();
        TestSupport.idle();
        return dialog;
    }

    /**
     * Selecting a spinner position reaches its listener through the looper, so 100 ms are idled
     * before the new town hall takes effect.
     */
    private static void townHall(InputUserTagDialog dialog, int position) {
        ((Spinner) dialog.findViewById(R.id.ptownhllspinone)).setSelection(position);
        runFor(Duration.ofMillis(100));
    }

    /**
     * Clicks the views in the order given, so a repeated id picks the same item again.
     */
    private static void click(Activity activity, int... ids) {
        for (int id : ids) activity.findViewById(id).performClick();
    }

    /**
     * Types the tag and presses save; callers then check the toast or the database once this
     * returns.
     */
    private static void save(InputUserTagDialog dialog, String tag) {
        ((EditText) dialog.findViewById(R.id.ptiutdone)).setText(tag);
        dialog.findViewById(R.id.saveusertagone).performClick();
        runFor(Duration.ofSeconds(1)); // the button's bounce ends, then the post is checked and written
    }

    @Test
    public void postedRequestIsListedThenRemovedWithItsHeartRefundedWhenItsTimeRunsOut() {
        // The signed-in uid is what the posted request must carry in its UID field.
        String uid = TestSupport.signIn("req-1", "Reqy").getUid();
        Map<String, Object> profile = new HashMap<>();
        profile.put("userName", "Reqy");
        profile.put("userScore", 10);
        profile.put("userPic", "Zero");
        profile.put("userPlayerTag", "");
        // The device id in the profile ties the request's AndroidID and the MyHearts entry to
        // "dev1".
        profile.put("UserCurrentuniqueID", "dev1");
        set("UserProfileNew2/" + uid, profile);
        set("MyHearts/dev1/hearCount", 2);

        InputUserTagDialog dialog = openDialog();
        // Nothing is seeded under PlTList504 here, so MainActivity reports a count of zero pending
        // requests.
        assertEquals("Online", post.getStringExtra("serverStatus"));
        assertEquals("0", post.getStringExtra("totalTags"));
        assertEquals(2, new LifeManagment(main).getLife()); // the device's hearts come from MyHearts
        townHall(dialog, 3); // Th8: a first pick, then the town hall is changed
        click(dialog, R.id.barbone);
        townHall(dialog, 6); // Th11
        // One barbarian was picked before the town hall changed and two after it; troopSize below
        // is [2, 1], so only picks made after the change are saved.
        click(dialog, R.id.barbone, R.id.giantsone, R.id.barbone, R.id.lightningone, R.id.wallwreckerone);
        save(dialog, "PQ2RY8LV");

        // RESULT_OK shows the dialog finished after a successful post.
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        Map<?, ?> request = (Map<?, ?>) read("PlTList504/PQ2RY8LV");
        assertEquals("[[Barbarian, Giant]]", request.get("troops"));
        assertEquals("[[2, 1]]", request.get("troopSize"));
        assertEquals("[[Lightning]]", request.get("spell"));
        assertEquals("[[1]]", request.get("spellSize"));
        assertEquals("[[WallWrecker]]", request.get("machine"));
        assertEquals("[[1]]", request.get("machineSize"));
        // The town hall is stored as the spinner position, 6, while the list row below shows it as
        // Th11.
        assertEquals(6L, request.get("Townhall"));
        assertEquals(10L, request.get("requestTime")); // "Instant", from SuperTroops
        assertEquals("dev1", request.get("AndroidID"));
        assertEquals(uid, request.get("UID"));

        home.pause().stop().restart().resume(); // back home from the dialog
        TestSupport.idle();
        // Posting cost one heart, 2 down to 1, which shows once MainActivity has resumed and the
        // looper has idled.
        assertEquals(1L, read("MyHearts/dev1/hearCount"));
        runFor(Duration.ofMillis(100));
        RecyclerView list = main.findViewById(R.id.requestsListMain);
        assertEquals("PQ2RY8LV", ((TextView) list.getChildAt(0).findViewById(R.id.userTagtv)).getText().toString());
        assertEquals("][ Th11 ][", ((TextView) list.getChildAt(0).findViewById(R.id.townhalltv)).getText().toString());
        // Two seconds let the countdown tick at least once, so the timer text is in mm:ss form.
        runFor(Duration.ofSeconds(2));
        String left = ((TextView) list.getChildAt(0).findViewById(R.id.userTagtimer)).getText().toString();
        assertTrue(left, left.matches("0\\d:\\d\\d")); // the row's countdown

        // After 11 minutes the request's time has run out: its node is removed and the heart comes
        // back, so the count returns from 1 to 2.
        runFor(Duration.ofMinutes(11));
        assertNull(read("PlTList504/PQ2RY8LV"));
        assertEquals(2L, read("MyHearts/dev1/hearCount"));
        assertEquals(2, new LifeManagment(main).getLife());
    }

    @Test
    public void postingNeedsAHeartAFreeSlotOfTwentyAndAnUnusedTag() {
        // Twenty pending requests fill every slot, so totalTags is "20" and the first post is
        // refused.
        for (int i = 0; i < 20; i++) set("PlTList504/TAG" + (10 + i) + "A/cocPlayerTag", "TAG" + (10 + i) + "A");
        InputUserTagDialog dialog = openDialog();
        assertEquals("20", post.getStringExtra("totalTags"));
        townHall(dialog, 1);
        click(dialog, R.id.barbone);
        save(dialog, "PQ2RY8LV");
        assertEquals("Too many requests pending, try again in sometime", ShadowToast.getTextOfLatestToast());
        assertNull(read("PlTList504/PQ2RY8LV"));

        set("PlTList504/TAG29A", null);
        dialog = openDialog();
        townHall(dialog, 1);
        click(dialog, R.id.barbone);
        // TAG10A is still stored, so the duplicate check refuses it before anything is written.
        save(dialog, "TAG10A");
        assertEquals("Player Tag already exists", ShadowToast.getTextOfLatestToast());
        save(dialog, "PQ2[RY8L]"); // brackets can't stand in a database key
        assertEquals("Invalid Player Tag", ShadowToast.getTextOfLatestToast());
        save(dialog, "PQ2RY8LV"); // signed out: the one try this device has
        assertEquals("Anonymous", read("PlTList504/PQ2RY8LV/pName"));
        // Nobody is signed in, so the post is stored as Anonymous and uses the device's only
        // heart, leaving 0.
        assertEquals(0, new LifeManagment(dialog).getLife());
        // The device is now marked as having used its try, so the next signed-out post is refused
        // with a sign-in prompt.
        assertEquals("SecondTime", read("UnregisteredUsers/AllUsers/UnknownDevice"));

        dialog = openDialog();
        townHall(dialog, 1);
        click(dialog, R.id.barbone);
        save(dialog, "QR3SZ9MW");
        assertEquals("Sign in to request", ShadowToast.getTextOfLatestToast());
        // The refused post writes nothing.
        assertNull(read("PlTList504/QR3SZ9MW"));
    }

    @Test
    public void buttonsThatNoLongerFitAreDimmedAndATapOnAPickedItemTakesOneOff() {
        InputUserTagDialog dialog = openDialog();
        townHall(dialog, 1); // Th6: 20 troop spaces, no spells, no machines
        Button barb = dialog.findViewById(R.id.barbone), dragon = dialog.findViewById(R.id.dragonone);
        assertTrue(dragon.isEnabled());
        assertFalse(dialog.findViewById(R.id.pekkaone).isEnabled()); // 25 spaces
        assertFalse(dialog.findViewById(R.id.supbarbone).isEnabled()); // super troops are dimmed at this town hall
        assertFalse(dialog.findViewById(R.id.rageone).isEnabled());
        assertFalse(dialog.findViewById(R.id.wallwreckerone).isEnabled());

        // One dragon takes all 20 of Th6's troop spaces, so even a barbarian no longer fits.
        click(dialog, R.id.dragonone);
        TextView troops = dialog.findViewById(R.id.selectedpeiutdone);
        assertEquals("Troops 20/20", troops.getText().toString());
        assertFalse(barb.isEnabled());
        // A dimmed button's background has alpha 70; it goes back to 255 once the button fits
        // again.
        assertEquals(70, barb.getBackground().getAlpha());
        click(dialog, R.id.barbone); // a tap on a dimmed button is refused
        assertEquals(dialog.getString(R.string.maxlimit), ShadowToast.getTextOfLatestToast());
        assertEquals("Troops 20/20", troops.getText().toString());

        // Idling lets the picked-items list lay out its row before its child is read.
        runFor(Duration.ofMillis(100));
        RecyclerView picked = dialog.findViewById(R.id.mytroopslist);
        assertEquals("1x", ((TextView) picked.getChildAt(0).findViewById(R.id.troopcount)).getText().toString());
        // Tapping a picked item's image takes one off; the dragon's count was 1, so its row
        // disappears and the used spaces drop to 0.
        picked.getChildAt(0).findViewById(R.id.trooponeimage).performClick();
        runFor(Duration.ofMillis(100));
        assertEquals(0, picked.getAdapter().getItemCount());
        assertEquals("Troops 0/20", troops.getText().toString());
        assertTrue(barb.isEnabled());
        assertEquals(255, barb.getBackground().getAlpha());
    }
}
