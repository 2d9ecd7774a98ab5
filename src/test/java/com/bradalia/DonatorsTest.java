/*
 * Robolectric tests drive AdminProfileActivity, the donator profile screen, against data that
 * TestSupport resets and the tests fill in. Each test seeds donator records through the donator
 * helper and opens the screen, either from the home screen or with an intent carrying adminUID and
 * key extras. It then clicks buttons and dialogs and reads the database back to check what the
 * screen wrote. TestSupport.idle follows each write or click so pending callbacks run before an
 * assertion reads the screen or the data. The donee signed in during set-up is the viewer whose
 * likes, blocks and coins are checked.
 */
package com.bradalia;

import static com.bradalia.TestSupport.openFromMain;
import static com.bradalia.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.bradalia.profilemodel.adminprofilemodel;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import utils.LifeManagment;

/** The donators' profiles, liking a donation, blocking and unblocking a donator. */
@RunWith(RobolectricTestRunner.class)
public class DonatorsTest {

    /**
     * Root database reference, taken after the reset and sign-in; tests and helpers write seed
     * data through it and read results back.
     */
    private DatabaseReference db;
    /**
     * UID of the signed-in donee, used as the viewer's key under UserDonations, UserProfileNew2,
     * BlockUID and CoinsHistory.
     */
    private String me;

    /**
     * Runs before each test: TestSupport.reset first, then the sign-in, whose UID becomes me for
     * every screen the test opens.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        me = TestSupport.signIn("donee", "Donee").getUid();
        db = FirebaseDatabase.getInstance().getReference();
    }

    /** A donator profile as ApplyforAdmin writes it, with its general profile beside it. */
    private void donator(String uid, String name, int exp) {
        // Both records are written before a single idle, so a screen opened afterwards finds the
        // admin profile and the user profile already present. The user profile's userExp 2,
        // userExpProg 10 and userGold 100 are the starting values the like test measures against.
        Map<String, Object> admin = new HashMap<>();
        admin.put("adminTag", "#" + name);
        admin.put("Troops", "[[Giant, Wizard]]");
        admin.put("Spells", "");
        admin.put("Machines", "");
        admin.put("adminUID", uid);
        admin.put("adminName", name);
        admin.put("Earnings", 0);
        admin.put("adminDesc", "Newbie donator");
        admin.put("appreciations", 0);
        admin.put("donations", 0);
        admin.put("exp", exp);
        admin.put("image", "Four");
        db.child("AdminProfiles").child(uid).setValue(admin);
        Map<String, Object> user = new HashMap<>();
        user.put("userName", name);
        user.put("userExp", 2);
        user.put("userExpProg", 10);
        user.put("userGold", 100);
        user.put("userScore", 0);
        db.child("UserProfileNew2").child(uid).setValue(user);
        TestSupport.idle();
    }

    /**
     * setup takes the screen through create, start and resume with the given extras. The idle
     * after it lets the data the screen asks for arrive before the caller asserts.
     */
    private AdminProfileActivity open(Intent intent) {
        AdminProfileActivity screen = Robolectric.buildActivity(AdminProfileActivity.class, intent).setup().get();
        TestSupport.idle();
        return screen;
    }

    /** The one donator page shown when the screen opens for a single donator. */
    private static View page(AdminProfileActivity screen) {
        // Reads only child 0 of the pager, the page shown when the intent names a single adminUID.
        return ((ViewPager) screen.findViewById(R.id.viewPager)).getChildAt(0);
    }

    /**
     * Casting to Number and taking longValue lets counters be compared as long, whichever numeric
     * type read returns.
     */
    private static long number(DatabaseReference ref) {
        return ((Number) read(ref)).longValue();
    }

    /**
     * Keeps the order of listItemsss, so a test can check both which donators were loaded and how
     * they were sorted.
     */
    private static List<String> names(AdminProfileActivity screen) {
        List<String> names = new ArrayList<>();
        for (adminprofilemodel admin : screen.listItemsss) names.add(admin.getAdminName());
        return names;
    }

    @Test
    public void theHomeScreenBrowsesAllDonatorsByExpAndJumpsToMine() {
        // Exp values 5, 4 and 3 are seeded out of order. The expected list Yuri, Donee, Xena shows
        // a sort by exp ascending, which puts my own profile at index 1.
        donator("donatorX", "Xena", 5);
        donator(me, "Donee", 4);
        donator("donatorY", "Yuri", 3);
        AdminProfileActivity screen = openFromMain(R.id.donatorsMain, AdminProfileActivity.class);
        assertEquals(List.of("Yuri", "Donee", "Xena"), names(screen));
        View mine = screen.findViewById(R.id.myprflbtn);
        assertEquals(View.VISIBLE, mine.getVisibility());
        // Clicking myprflbtn moves the pager to my profile at index 1, and a second click is
        // expected to bring it back to index 0.
        mine.performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
        mine.performClick();
        assertEquals(0, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());

        // An adminUID with no AdminProfiles record and an empty key: the screen shows noproffound
        // and loads no donators.
        AdminProfileActivity none = open(new Intent().putExtra("adminUID", "nobody").putExtra("key", ""));
        assertEquals(View.VISIBLE, none.findViewById(R.id.noproffound).getVisibility());
        assertEquals(0, names(none).size());
    }

    @Test
    public void aDonationIsLikedOnceAndGrowsTheDonatorsEarningsExpAndGold() {
        // From expProgress 1500 and userExpProg 500, one like is asserted to raise exp from 7 to 8
        // and userExp from 2 to 3, with both progress counters restarting at 1. Gold goes from 100
        // to 150 and Earnings from 0 to 100.
        donator("donatorX", "Xena", 7);
        db.child("AdminProfiles").child("donatorX").child("expProgress").setValue(1500);
        db.child("UserProfileNew2").child("donatorX").child("userExpProg").setValue(500);
        // The history entry under my UID links me to donatorX. Passing its key history1 in the
        // intent ties the page to this donation, whose Appreciate flag records the like.
        Map<String, Object> history = new HashMap<>();
        history.put("AdminUID", "donatorX");
        history.put("PUID", me);
        history.put("HisKey", "history1");
        db.child("UserDonations").child(me).child("history1").setValue(history);
        TestSupport.idle();

        AdminProfileActivity screen = open(new Intent().putExtra("adminUID", "donatorX").putExtra("key", "history1"));
        assertEquals(List.of("Xena"), names(screen));
        Button like = page(screen).findViewById(R.id.likebtnap);
        // Two clicks with an idle after each. The first records the like; the second only shows
        // the Already liked toast, so every counter below grows once.
        for (int i = 0; i < 2; i++) {
            like.performClick();
            TestSupport.idle();
        }
        assertEquals("Already liked!", ShadowToast.getTextOfLatestToast());
        assertEquals(true, read(db.child("UserDonations").child(me).child("history1").child("Appreciate")));
        DatabaseReference admin = db.child("AdminProfiles").child("donatorX");
        assertEquals(100, number(admin.child("Earnings")));
        assertEquals(8, number(admin.child("exp")));
        assertEquals(1, number(admin.child("expProgress")));
        DatabaseReference user = db.child("UserProfileNew2").child("donatorX");
        assertEquals(3, number(user.child("userExp")));
        assertEquals(1, number(user.child("userExpProg")));
        assertEquals(150, number(user.child("userGold")));
        // DonationRapport is 1 after two clicks, another sign that the like counted once.
        assertEquals(1, number(db.child("UserRapport").child("donatorX").child("DonationRapport")));
    }

    @Test
    public void blockingReportsTheDonatorCountsTowardsTheBanAndUnblockingCostsFiveThousandCoins() {
        // BlockNumber and today's donationProfileBanDaily both start at 19, so one block takes
        // them to 20, where the status, ban-count and life checks below apply. A userScore of 4999
        // is one coin short of the 5000 unblock price.
        donator("donatorX", "Xena", 7);
        // Today's key in yyyyMMdd form under the default locale. The same string is used to seed
        // 19 and to read back 20, so both refer to one day's counter.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        db.child("AdminBlockProfiles").child("donatorX").child("BlockNumber").setValue(19);
        db.child("ProfileStatuses").child("donatorX").child("donationProfileBanDaily").child(today).setValue(19);
        db.child("UserProfileNew2").child(me).child("userScore").setValue(4999);
        TestSupport.idle();
        AdminProfileActivity screen = open(new Intent().putExtra("adminUID", "donatorX").putExtra("key", ""));
        Button block = page(screen).findViewById(R.id.blockap);
        assertEquals("Block", block.getText().toString());

        // Block opens a confirm dialog, and its okBtn1b opens the report dialog, which then
        // becomes the latest dialog.
        block.performClick();
        TestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn1b).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // With no tag entered, the report is refused with a toast.
        report.findViewById(R.id.reportbtn).performClick();
        assertEquals("Please enter a valid tag", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.more)).setText("spam");
        ((EditText) report.findViewById(R.id.more2)).setText("#DONEE");
        // With description spam and tag #DONEE the report goes through, writing a Report entry, a
        // BlockUID entry under my UID and the counters at 20.
        report.findViewById(R.id.reportbtn).performClick();
        TestSupport.idle();

        assertEquals("Unblock", block.getText().toString());
        Map<?, ?> reports = (Map<?, ?>) read(db.child("Report").child("donatorX"));
        // Report entries sit under generated keys, so the single entry is reached as the first
        // value of the map.
        assertEquals("#DONEE", ((Map<?, ?>) reports.values().iterator().next()).get("cocPlayerTag"));
        assertEquals("spam", read(db.child("AdminBlockProfiles").child("donatorX").child("BlockUID").child(me).child("description")));
        assertEquals(20, number(db.child("AdminBlockProfiles").child("donatorX").child("BlockNumber")));
        DatabaseReference status = db.child("ProfileStatuses").child("donatorX");
        assertEquals(20, number(status.child("donationProfileBanDaily").child(today)));
        // With both counters at 20, donationProfileStatus reads 3 and donationProfileBanTimes
        // reads 1, and LifeManagment's life count reads 2.
        assertEquals(3, number(status.child("donationProfileStatus")));
        assertEquals(1, number(status.child("donationProfileBanTimes")));
        assertEquals(2, new LifeManagment(RuntimeEnvironment.getApplication()).getLife());

        // The same button, now labelled Unblock, opens the unblock dialog. With 4999 coins its ok
        // button only shows Not enough coins.
        block.performClick();
        TestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtnunblock).performClick();
        TestSupport.idle();
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
        // After raising the score to 6000 and retrying, 6000 minus the 5000 price leaves 1000. My
        // BlockUID entry is removed and CoinsHistory gains a Minus 5000 line.
        db.child("UserProfileNew2").child(me).child("userScore").setValue(6000);
        TestSupport.idle();
        block.performClick();
        TestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtnunblock).performClick();
        TestSupport.idle();
        assertEquals("Block", block.getText().toString());
        assertNull(read(db.child("AdminBlockProfiles").child("donatorX").child("BlockUID").child(me)));
        assertEquals(1000, number(db.child("UserProfileNew2").child(me).child("userScore")));
        assertTrue(((Map<?, ?>) read(db.child("CoinsHistory").child(me))).containsValue("Minus 5000 to unblock the donator: donatorX"));
    }

    @Test
    public void theTagPopupVisitsTheStoreWithoutTheGameAndReportsThroughTheBlockDialog() {
        // No history key is passed here. Clicking the donator's tag opens a popup window, whose
        // content view is read through the application shadow.
        donator("donatorX", "Xena", 7);
        AdminProfileActivity screen = open(new Intent().putExtra("adminUID", "donatorX").putExtra("key", ""));
        page(screen).findViewById(R.id.admintagap).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Under Robolectric the visit button starts an activity whose data is a Play Store details
        // link.
        popup.findViewById(R.id.visitbtn).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/details"));

        // The popup's report button leads into the same confirm and report dialogs as Block. This
        // time only the tag is filled in, with no description.
        popup.findViewById(R.id.reportbtnpop).performClick();
        TestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn1b).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.more2)).setText("#DONEE");
        report.findViewById(R.id.reportbtn).performClick();
        TestSupport.idle();
        // With no BlockNumber seeded, the count becomes 1, and the BlockUID entry stores my UID.
        assertEquals(me, read(db.child("AdminBlockProfiles").child("donatorX").child("BlockUID").child(me).child("UID")));
        assertEquals(1, number(db.child("AdminBlockProfiles").child("donatorX").child("BlockNumber")));
        assertEquals(2, new LifeManagment(RuntimeEnvironment.getApplication()).getLife());
    }
}
