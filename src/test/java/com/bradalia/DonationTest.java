/*
 * Robolectric tests of donating to a request, of the donation history on both sides, and of the
 * donator's message to the requester. setUp resets TestSupport, signs in the requester and seeds
 * one request at PlTList504/PQ2RY8LV. The helpers create a signed-in donator profile, build
 * MainActivity and tap the first request, and build DonationHistory to fetch a drawn row. A
 * Donation activity is built from the intent MainActivity started, and its result is handed back
 * with receiveResult. Only after that are the UserDonations entries and the donations counter
 * checked.
 */
package com.bradalia;

import static com.bradalia.TestSupport.read;
import static com.bradalia.TestSupport.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalia.globalnPrivate.MsgUser;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Donating to a request from MainActivity, the donation history and the donator's message. */
@RunWith(RobolectricTestRunner.class)
public class DonationTest {

    /**
     * UID of req-2, the owner of the seeded request, whose UserDonations also receives a copy of
     * each entry.
     */
    private String requester;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        requester = TestSupport.signIn("req-2", "Reqy").getUid();
        Map<String, Object> request = new HashMap<>();
        request.put("cocPlayerTag", "PQ2RY8LV");
        // Lists are stored as text in "[[...]]" form with parallel size lists: Barbarian 3, Giant
        // 1, Dragon 1, and Rage 2. The machine fields are empty.
        request.put("troops", "[[Barbarian, Giant, Dragon]]");
        request.put("troopSize", "[[3, 1, 1]]");
        request.put("spell", "[[Rage]]");
        request.put("spellSize", "[[2]]");
        request.put("machine", "");
        request.put("machineSize", "");
        request.put("UID", requester);
        request.put("pName", "Reqy");
        request.put("Townhall", 6);
        request.put("requestTime", 60);
        request.put("timeStamp", System.currentTimeMillis());
        set("PlTList504/PQ2RY8LV", request);
    }

    /**
     * 100 ms of looper time lets the lists lay out their rows after data arrives.
     */
    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String donator() {
        // Signs in don-1, making it the current user, and gives it a donator profile with
        // Barbarian, Dragon, Golem and Rage, no machines, and 0 donations.
        String uid = TestSupport.signIn("don-1", "Donny").getUid();
        Map<String, Object> admin = new HashMap<>();
        admin.put("adminName", "Donny");
        admin.put("adminUID", uid);
        admin.put("Troops", "[[Barbarian, Dragon, Golem]]");
        admin.put("Spells", "[[Rage]]");
        admin.put("Machines", "");
        admin.put("donations", 0);
        set("AdminProfiles/" + uid, admin);
        return uid;
    }

    private static MainActivity home() {
        // setup() runs the activity through resume, and idle() lets database listeners deliver the
        // request before the list is laid out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        layout();
        return main;
    }

    private static void tapRequest(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.requestsListMain);
        // Only one request is seeded, so the first row is always that request.
        list.getChildAt(0).findViewById(R.id.mybackgroundcolor).performClick();
        TestSupport.idle();
    }

    private static View historyRow(int position) {
        // A fresh history screen shows the entries of whoever is signed in. getChildAt returns
        // null if fewer rows were drawn.
        DonationHistory history = Robolectric.buildActivity(DonationHistory.class).setup().get();
        TestSupport.idle();
        layout();
        ListView list = history.findViewById(R.id.donHisList);
        return list.getChildAt(position);
    }

    @Test
    public void donatorGivesPartOfARequestBothSeeItAndTheMessageReachesTheRequester() {
        String donator = donator();
        // An older entry under key "-0older" gives the donator two entries, so row 0 must be the
        // newly written one.
        Map<String, Object> older = new HashMap<>();
        older.put("AdminUID", donator);
        older.put("AdminName", "Don the elder");
        older.put("Pname", "Old");
        older.put("PUID", "someone");
        older.put("Troops", "[[Giant]]");
        older.put("Timestamp", 1);
        set("UserDonations/" + donator + "/-0older", older);

        MainActivity main = home();
        tapRequest(main);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Donation.class.getName(), pick.getComponent().getClassName());
        // The offered lists are the items both sides have, in request order. Troops (Barbarian,
        // Giant, Dragon) meet (Barbarian, Dragon, Golem) to give Barbarian and Dragon; Giant is
        // hidden below.
        assertEquals(Arrays.asList("Barbarian", "Dragon"), pick.getStringArrayListExtra("cmntrps"));
        assertEquals(Collections.singletonList("Rage"), pick.getStringArrayListExtra("cmnspls"));
        assertEquals(Collections.emptyList(), pick.getStringArrayListExtra("cmnmchns"));
        Donation donation = Robolectric.buildActivity(Donation.class, pick).setup().get();
        assertEquals(View.GONE, donation.findViewById(R.id.giantsdon).getVisibility());
        donation.findViewById(R.id.barbdon).performClick();
        donation.findViewById(R.id.ragedon).performClick();
        donation.findViewById(R.id.donatedon).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(donation).getResultCode());
        // Robolectric does not route results by itself, so the Donation result is handed to
        // MainActivity by hand.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(donation).getResultIntent());
        TestSupport.idle();

        Map<?, ?> mine = (Map<?, ?>) read("UserDonations/" + donator);
        assertEquals(2, mine.size());
        // The new push key is whichever key is not the seeded "-0older".
        String hisKey = mine.keySet().stream().filter(k -> !k.equals("-0older")).findFirst().get().toString();
        Map<?, ?> entry = (Map<?, ?>) read("UserDonations/" + requester + "/" + hisKey);
        // Both users hold identical copies, and each copy records its own key in HisKey.
        assertEquals(mine.get(hisKey), entry);
        assertEquals(hisKey, entry.get("HisKey"));
        assertEquals("[[Barbarian]]", entry.get("Troops"));
        // Sizes come from the request: Barbarian 3 and Rage 2. No machine was picked, so Machine
        // is absent.
        assertEquals("[[3]]", entry.get("troopSize"));
        assertEquals("[[Rage]]", entry.get("Spells"));
        assertEquals("[[2]]", entry.get("spellSize"));
        assertNull(entry.get("Machine"));
        assertEquals("Donny", entry.get("AdminName"));
        assertEquals(requester, entry.get("PUID"));
        assertEquals("PQ2RY8LV", entry.get("Preqkey"));
        // The donator's counter goes from 0 to 1.
        assertEquals(1L, read("AdminProfiles/" + donator + "/donations"));

        // The donator's history, newest first: the row's name opens the message to the requester.
        main.findViewById(R.id.donationHistoryMain).performClick();
        assertEquals(DonationHistory.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        View row = historyRow(0);
        TextView usr = row.findViewById(R.id.usr);
        assertEquals("Donated to Reqy", usr.getText().toString());
        usr.performClick();
        // The row belongs to the DonationHistory activity, so the intent it started is read from
        // that activity.
        Intent msg = shadowOf((Activity) row.getContext()).getNextStartedActivity();
        assertEquals(hisKey, msg.getStringExtra("keytodel"));
        MsgUser msgUser = Robolectric.buildActivity(MsgUser.class, msg).setup().get();
        ((EditText) msgUser.findViewById(R.id.msgusertext)).setText("You were not in the clan");
        msgUser.findViewById(R.id.msgusersend).performClick();
        TestSupport.idle();
        Map<?, ?> inbox = (Map<?, ?>) read("PrivateMessage479/" + requester);
        Map<?, ?> message = (Map<?, ?>) inbox.values().iterator().next();
        assertEquals("Troops Request Rejected", message.get("Heading"));
        assertEquals("You were not in the clan", message.get("Content"));
        assertEquals(donator, message.get("SenderUID"));
        assertEquals("Donny", message.get("SenderName"));
        // The message succeeded, so the donator's entry at hisKey is gone.
        assertNull(read("UserDonations/" + donator + "/" + hisKey));

        // The requester's history: the donator's name opens the donator's profile.
        TestSupport.signIn("req-2", "Reqy");
        // With the requester signed in again, row 0 is its copy of the same entry.
        row = historyRow(0);
        assertEquals("Received [[Barbarian]]", ((TextView) row.findViewById(R.id.trpsnm)).getText().toString());
        TextView admn = row.findViewById(R.id.admn);
        assertEquals("Donny", admn.getText().toString());
        admn.performClick();
        Intent profile = shadowOf((Activity) row.getContext()).getNextStartedActivity();
        assertEquals(AdminProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(donator, profile.getStringExtra("adminUID"));
        // The profile intent carries both the donator's UID and the entry key.
        assertEquals(hisKey, profile.getStringExtra("key"));
    }

    @Test
    public void onlyASignedInDonatorCanDonateAndAnEmptyOrLateDonationIsNotRecorded() {
        // Signed out, the tap only toasts. A signed-in user without an AdminProfiles node gets a
        // different toast, and no activity is started.
        FirebaseAuth.getInstance().signOut();
        MainActivity main = home();
        tapRequest(main);
        assertEquals("Please Sign in", ShadowToast.getTextOfLatestToast());
        TestSupport.signIn("user-3", "Plain");
        tapRequest(main);
        assertEquals("Apply for a donator profile to donate", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        String donator = donator();
        tapRequest(main);
        Intent pick = shadowOf(main).getNextStartedActivity();
        Donation donation = Robolectric.buildActivity(Donation.class, pick).setup().get();
        // Donating with nothing picked still returns a result; MainActivity toasts "Nothing
        // selected" and writes nothing.
        donation.findViewById(R.id.donatedon).performClick();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(donation).getResultIntent());
        TestSupport.idle();
        assertEquals("Nothing selected", ShadowToast.getTextOfLatestToast());

        tapRequest(main);
        pick = shadowOf(main).getNextStartedActivity();
        donation = Robolectric.buildActivity(Donation.class, pick).setup().get();
        donation.findViewById(R.id.barbdon).performClick();
        donation.findViewById(R.id.donatedon).performClick();
        set("PlTList504/PQ2RY8LV", null);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(donation).getResultIntent());
        TestSupport.idle();
        assertEquals("The request is no longer there", ShadowToast.getTextOfLatestToast());
        assertNull(read("UserDonations/" + donator));
        assertEquals(0L, read("AdminProfiles/" + donator + "/donations"));
    }
    /** A history entry of the signed-in donator's list, at the key that orders it (the newest is drawn first). */
    private static void entry(String donator, String key, Object... fields) {
        set("UserDonations/" + donator + "/" + key, TestSupport.map(fields));
    }

    @Test
    @Config(qualifiers = "h1000dp") // room for every row
    public void rowsDrawnAgainAfterAnEntryGoesShowEveryPartOfTheirOwnEntry() {
        // Four entries: -1eve and -2zed were received by the donator (PUID is don), and -3ann and
        // -4ann were given to Ann. Row 0 is the newest key, -4ann.
        String don = donator();
        entry(don, "-1eve", "AdminUID", "eve", "AdminName", "Eve", "PUID", don, "Ptag", "PQ2RLV8", "Spells", "[[Rage]]");
        entry(don, "-2zed", "AdminUID", "zed", "AdminName", "Zed", "PUID", don, "Ptag", "PQ2RLV8", "Troops", "[[Giant]]");
        entry(don, "-3ann", "AdminUID", don, "AdminName", "Donny", "Pname", "Ann", "PUID", "ann", "Ptag", "PQ2RLV8",
                "Troops", "[[Barbarian]]", "Spells", "[[Rage]]", "Machine", "[[WallWrecker]]");
        entry(don, "-4ann", "AdminUID", don, "AdminName", "Donny", "Pname", "Ann", "PUID", "ann", "Ptag", "PQ2RLV8", "Spells", "[[Heal]]");
        View first = historyRow(0);
        ListView list = (ListView) first.getParent();
        // Sending from row 0 deletes the -4ann entry, so the list is redrawn with the remaining
        // three in reused rows.
        first.findViewById(R.id.usr).performClick();
        MsgUser msgUser = Robolectric.buildActivity(MsgUser.class,
                shadowOf((Activity) first.getContext()).getNextStartedActivity()).setup().get();
        ((EditText) msgUser.findViewById(R.id.msgusertext)).setText("Sent twice");
        msgUser.findViewById(R.id.msgusersend).performClick();
        TestSupport.idle();
        // idle() delivers the removal, and layout() lets the list redraw.
        layout();

        // 4 entries minus the removed one leaves 3 rows.
        assertEquals(3, list.getChildCount());
        View ann = list.getChildAt(0);
        // Row 0 now holds -3ann, which has troops, spells and a machine. Every part must be
        // visible even though the row first held -4ann, which had only spells.
        for (int id : new int[] {R.id.trpsnm, R.id.splnm, R.id.mchnnm, R.id.usr}) {
            assertEquals(View.VISIBLE, ann.findViewById(id).getVisibility());
        }
        assertEquals("[[WallWrecker]]", ((TextView) ann.findViewById(R.id.mchnnm)).getText().toString());
        // Row 1 holds zed's received entry: its donator name and troops must show, and tapping the
        // name must open zed's profile.
        TextView zed = list.getChildAt(1).findViewById(R.id.admn);
        assertEquals(View.VISIBLE, zed.getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.trpsnm).getVisibility());
        zed.performClick();
        assertEquals("zed", shadowOf((Activity) first.getContext()).getNextStartedActivity().getStringExtra("adminUID"));
        // Row 2 holds eve's received entry, whose only item is the Rage spell.
        TextView eve = list.getChildAt(2).findViewById(R.id.splnm);
        assertEquals(View.VISIBLE, eve.getVisibility());
        assertEquals("Received [[Rage]]", eve.getText().toString());
    }
}
