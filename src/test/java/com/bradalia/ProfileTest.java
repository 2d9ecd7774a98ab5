/*
 * Exercises the profile screens against the database paths they read and write: UserProfile's
 * general, war and donation tabs, CreateProfile, and ApplyforAdmin. setUp signs in one user and
 * writes the records a new account has, with 10 coins, which several tests use as the
 * not-enough-coins case. Tests open screens from the main screen or build the activity the
 * previous screen started. They then press buttons and dialogs, flush pending work with
 * TestSupport.idle, and check toasts, visibility, finishing state and stored values. The helpers
 * createWarProfile and applyForDonatorProfile build the war and donation profiles that later tests
 * start from.
 */
package com.bradalia;

import static com.bradalia.TestSupport.click;
import static com.bradalia.TestSupport.openFromMain;
import static com.bradalia.TestSupport.read;
import static com.bradalia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screens: general, war and donation profile in UserProfile; CreateProfile and ApplyforAdmin. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Root reference used to seed or change records directly, outside the screens.
     */
    private DatabaseReference db;
    private String uid;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // The signed-in user's uid; the war tag and the search keys asserted later are derived
        // from it.
        uid = TestSupport.signIn("profile-user-0001", "Pat Player").getUid();
        db = FirebaseDatabase.getInstance().getReference();
        // What SignInActivity writes for a new account (the parts these screens read).
        Map<String, Object> profile = new HashMap<>();
        profile.put("userName", "Pat Player");
        profile.put("userUID", uid);
        profile.put("userPic", "Zero");
        profile.put("userPlayerTag", "");
        profile.put("userClanTag", "");
        profile.put("userExp", 0);
        profile.put("userExpProg", 0);
        // 10 coins: enough for the 5-coin reactivation, too few for a paid name change or the ban
        // lift.
        profile.put("userScore", 10);
        profile.put("userGold", 0);
        // updateChildren merges these fields into the profile record instead of replacing the
        // whole node.
        db.child("UserProfileNew2").child(uid).updateChildren(profile);
        Map<String, Object> statuses = new HashMap<>();
        statuses.put("userUID", uid);
        statuses.put("userName", "Pat Player");
        // Status 0 shows as "Active"; the tests also set 1, shown as "Inactive", and 3 with a
        // future ban end, shown as "Banned for a day".
        statuses.put("generalProfileStatus", 0);
        statuses.put("generalprofilebanTimerend", 0);
        db.child("ProfileStatuses").child(uid).updateChildren(statuses);
        // Runs the queued writes so each screen opened in a test already sees this data.
        TestSupport.idle();
    }

    @Test
    public void generalProfileShowsAndSavesTagsPictureAndBadges() {
        UserProfile profile = openFromMain(R.id.myProfileMain, UserProfile.class);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.generalProfile).getVisibility());
        assertEquals("Pat Player", text(profile, R.id.userNameOrigpe));
        assertEquals("Active", text(profile, R.id.generalprofstatustv));
        // This field shows the seeded score of 10.
        assertEquals("10", text(profile, R.id.newprflaboutet));
        setText(profile, R.id.userTagpe, "PLAYER12");
        setText(profile, R.id.userClanTagpe, "CLAN99X");
        profile.findViewById(R.id.profilePicpe).performClick();
        // Picture 4 from the chooser popup is saved as "Four".
        popupButton(R.id.pp4).performClick();
        // Six badges are clicked; the sixth is refused with "Max limit reached!", since five is
        // the most allowed.
        for (int label : new int[] {R.id.label1, R.id.label2, R.id.label3, R.id.label4, R.id.label5, R.id.label6}) {
            profile.findViewById(label).performClick();
        }
        assertEquals("Max limit reached!", ShadowToast.getTextOfLatestToast());
        // Clicking label1 again deselects it, leaving four of five.
        profile.findViewById(R.id.label1).performClick();
        assertEquals("Badges (4 of 5)", text(profile, R.id.badgestvup));
        click(profile.findViewById(R.id.savepe));

        assertTrue(profile.isFinishing());
        assertEquals("PLAYER12", read("UserProfileNew2/" + uid + "/userPlayerTag"));
        assertEquals("CLAN99X", read("UserProfileNew2/" + uid + "/userClanTag"));
        assertEquals("Four", read("UserProfileNew2/" + uid + "/userPic"));
        // MyLabels is compared as text: the four remaining badges in the order picked.
        assertEquals("[[Pro Gamer, Sorry I am noob, Undefeated, Troll]]", read("UserBadges/" + uid + "/MyLabels"));
        assertEquals(4L, read("UserBadges/" + uid + "/Numberoflabels"));
    }

    @Test
    public void tagsAndNamesThatFailTheRulesAreNotSaved() {
        UserProfile profile = openFromMain(R.id.myProfileMain, UserProfile.class);
        // CheckAbuseClass stars the word out, and a starred tag fails the tag pattern.
        setText(profile, R.id.userTagpe, "KILLER99");
        // "KILLER99" is refused as a player tag, and nothing is saved.
        click(profile.findViewById(R.id.savepe));
        assertEquals("Invalid Player Tag", ShadowToast.getTextOfLatestToast());
        setText(profile, R.id.userTagpe, "");
        // An all-digit clan tag is refused.
        setText(profile, R.id.userClanTagpe, "12345678");
        click(profile.findViewById(R.id.savepe));
        assertEquals("Invalid Clan Tag", ShadowToast.getTextOfLatestToast());
        setText(profile, R.id.userClanTagpe, "");
        // "Pat" is refused as a name.
        setText(profile, R.id.userNameOrigpe, "Pat");
        click(profile.findViewById(R.id.savepe));
        assertEquals("Invalid Name", ShadowToast.getTextOfLatestToast());
        // Each refusal keeps the screen open and writes nothing: the tag stays empty and the name
        // unchanged.
        assertFalse(profile.isFinishing());
        assertEquals("", read("UserProfileNew2/" + uid + "/userPlayerTag"));
        assertEquals("Pat Player", read("UserProfileNew2/" + uid + "/userName"));
    }

    @Test
    public void nameChangeIsFreeOnceThenCosts5000Coins() {
        // 6000 coins cover one paid change of 5000.
        db.child("UserProfileNew2").child(uid).child("userScore").setValue(6000);
        TestSupport.idle();
        UserProfile profile = openFromMain(R.id.myProfileMain, UserProfile.class);
        setText(profile, R.id.userNameOrigpe, "Killer Pat");
        click(profile.findViewById(R.id.savepe));
        answer(AlertDialog.BUTTON_POSITIVE);
        // The first change is free: the old name goes to NameChange/<uid>, the score stays 6000,
        // and the new name is stored in its filtered form "*er Pat".
        assertEquals("Pat Player", read("NameChange/" + uid));
        assertEquals("*er Pat", read("UserProfileNew2/" + uid + "/userName"));
        assertEquals(6000L, read("UserProfileNew2/" + uid + "/userScore"));

        profile = openFromMain(R.id.myProfileMain, UserProfile.class);
        // The reopened screen shows the filtered name.
        assertEquals("*er Pat", text(profile, R.id.userNameOrigpe));
        setText(profile, R.id.userNameOrigpe, "Pat Again");
        click(profile.findViewById(R.id.savepe));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(profile.isFinishing());
        assertEquals("Pat Again", read("UserProfileNew2/" + uid + "/userName"));
        // With NameChange present the second change is paid: 6000 minus 5000 leaves 1000, and
        // CoinsHistory records it.
        assertEquals(1000L, read("UserProfileNew2/" + uid + "/userScore"));
        assertTrue(((Map<?, ?>) read("CoinsHistory/" + uid)).containsValue("Minus 5000 to change the name."));
    }

    @Test
    public void cancellingThePaidNameChangeLetsSaveBeTriedAgain() {
        // A NameChange entry already exists, so the next change costs 5000 while only 10 coins are
        // held.
        db.child("NameChange").child(uid).setValue("Old Name");
        TestSupport.idle();
        UserProfile profile = openFromMain(R.id.myProfileMain, UserProfile.class);
        setText(profile, R.id.userNameOrigpe, "Pat Again");
        click(profile.findViewById(R.id.savepe));
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Declining leaves the loading indicator hidden, so save can be pressed again.
        assertNotEquals(View.VISIBLE, profile.findViewById(R.id.loadusrprfl).getVisibility());

        click(profile.findViewById(R.id.savepe));
        answer(AlertDialog.BUTTON_POSITIVE);
        // Accepting with 10 coins is refused; the name and score stay as seeded.
        assertEquals("Not enough Score", ShadowToast.getTextOfLatestToast());
        assertEquals("Pat Player", read("UserProfileNew2/" + uid + "/userName"));
        assertEquals(10L, read("UserProfileNew2/" + uid + "/userScore"));
    }

    @Test
    public void inactiveProfileGetsActiveForCoins() {
        // Status 1 shows as "Inactive" and turns the save button into "Get Active".
        db.child("ProfileStatuses").child(uid).child("generalProfileStatus").setValue(1);
        TestSupport.idle();
        UserProfile profile = openFromMain(R.id.myProfileMain, UserProfile.class);
        assertEquals("Inactive", text(profile, R.id.generalprofstatustv));
        assertEquals("Get Active", text(profile, R.id.savepe));
        click(profile.findViewById(R.id.savepe));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Get active for 5 coins", ((TextView) popup.findViewById(R.id.deductdaa)).getText().toString());
        // Confirming takes 5 of the 10 coins, leaving 5, and sets the status back to 0.
        popup.findViewById(R.id.okBtnaa).performClick();
        TestSupport.idle();

        assertTrue(profile.isFinishing());
        assertEquals(0L, read("ProfileStatuses/" + uid + "/generalProfileStatus"));
        assertEquals(5L, read("UserProfileNew2/" + uid + "/userScore"));
        assertTrue(((Map<?, ?>) read("CoinsHistory/" + uid)).containsValue("Minus 5 to get the general profile active."));
    }

    @Test
    public void timedBanHidesSaveUntilItEndsThenCostsMoreThanTheCoinsHeld() {
        // Status 3 with a ban end one day ahead shows "Banned for a day" and hides save.
        db.child("ProfileStatuses").child(uid).child("generalProfileStatus").setValue(3);
        db.child("ProfileStatuses").child(uid).child("generalprofilebanTimerend").setValue(System.currentTimeMillis() + 86_400_000L);
        TestSupport.idle();
        UserProfile profile = openFromMain(R.id.myProfileMain, UserProfile.class);
        assertEquals("Banned for a day", text(profile, R.id.generalprofstatustv));
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.savepe).getVisibility());

        // Moving the ban end one day into the past brings save back.
        db.child("ProfileStatuses").child(uid).child("generalprofilebanTimerend").setValue(System.currentTimeMillis() - 86_400_000L);
        TestSupport.idle();
        profile = openFromMain(R.id.myProfileMain, UserProfile.class);
        click(profile.findViewById(R.id.savepe));
        // The price shown is more than the 10 coins held, so the status stays 3 and the score 10.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtnaa).performClick();
        TestSupport.idle();
        assertEquals("Not Enough coins", ShadowToast.getTextOfLatestToast());
        assertEquals(3L, read("ProfileStatuses/" + uid + "/generalProfileStatus"));
        assertEquals(10L, read("UserProfileNew2/" + uid + "/userScore"));
    }

    @Test
    public void createProfileMakesAWarProfileAndOpensItForThePrice() {
        // next is the intent CreateProfile starts after making the war profile.
        Intent next = createWarProfile();
        Map<?, ?> war = (Map<?, ?>) read("WarriorProfiles/" + uid);
        assertEquals("Pat Player", war.get("warriorName"));
        // The war tag is the first ten characters of the uid.
        assertEquals(uid.substring(0, 10), war.get("WarTag"));
        // The search keys are "00" and a digit for each of the uid's last four characters.
        assertTrue((Long) war.get("SearchPrice") < 10_000);
        // Before any price or town hall is chosen, both search keys hold the same value, below
        // 10,000.
        assertEquals(war.get("SearchPrice"), war.get("SearchTownhall"));
        // A new war profile starts Unavailable, with WarRapport 0.
        assertEquals("Unavailable", read("AdminAvail/" + uid + "/Avail"));
        assertEquals(0L, read("UserRapport/" + uid + "/WarRapport"));

        // CreateProfile then opens UserProfile with priceupdate "UpdatePrice", which lands on the
        // war tab.
        assertEquals("UpdatePrice", next.getStringExtra("priceupdate"));
        UserProfile profile = (UserProfile) started(next);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.warProfile).getVisibility());
        assertEquals(uid.substring(0, 10), text(profile, R.id.newprflearningsetwp));

        // A second try finds the profile and goes to it without writing again.
        CreateProfile create = openFromMain(R.id.createProfileMain, CreateProfile.class);
        create.findViewById(R.id.titlecreateprowar).performClick();
        click(create.findViewById(R.id.createprofilebtncreateprowar));
        // The second press finds the existing profile: a toast, and UserProfile opened with the
        // same extra.
        assertEquals("Update your profile here", ShadowToast.getTextOfLatestToast());
        assertEquals("UpdatePrice", shadowOf(create).getNextStartedActivity().getStringExtra("priceupdate"));
    }

    @Test
    public void warProfileSavesTownHallTagPriceAndRushAndCopiesTheWarTag() {
        createWarProfile();
        UserProfile profile = openFromMain(R.id.myProfileMain, UserProfile.class);
        // Once a war profile exists this entry shows, and clicking it switches to the war tab.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.toppup2layout).getVisibility());
        profile.findViewById(R.id.toppup2layout).performClick();
        TestSupport.idle();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.warProfile).getVisibility());

        click(profile.findViewById(R.id.copywartagwp));
        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the war tag on the clipboard.
        assertEquals(uid.substring(0, 10), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        setText(profile, R.id.Usertagpewp, "WARRIOR1");
        click(profile.findViewById(R.id.savepe));
        // Saving without a town hall is refused.
        assertEquals("Select your town hall", ShadowToast.getTextOfLatestToast());
        profile.findViewById(R.id.profilePicpewp).performClick();
        // Town hall picture 9 is saved as image 9.
        popupButton(R.id.pp9).performClick();
        profile.findViewById(R.id.threehundrdwp).performClick();
        // The 300 price is locked with "Unlocks at level 3", so the 100 price is picked instead.
        assertEquals("Unlocks at level 3", ShadowToast.getTextOfLatestToast());
        profile.findViewById(R.id.hundredwp).performClick();
        profile.findViewById(R.id.notrushedwp).performClick();
        click(profile.findViewById(R.id.savepe));

        // The save stores the tag, image 9, price 100, "Not Rushed" and "Available".
        assertTrue(profile.isFinishing());
        Map<?, ?> war = (Map<?, ?>) read("WarriorProfiles/" + uid);
        assertEquals("WARRIOR1", war.get("warriorTag"));
        assertEquals(9L, war.get("image"));
        assertEquals(100L, war.get("WarriorPrice"));
        assertEquals("Not Rushed", war.get("rushStatus"));
        assertEquals("Available", war.get("WarStatus"));
        // Search keys: available, then the price or town hall bucket, then seven digits made from the uid.
        long price = (Long) war.get("SearchPrice");
        long townHall = (Long) war.get("SearchTownhall");
        // Traced on the saved keys: price / 10,000,000 gives 11 and townHall / 10,000,000 gives
        // 19, while both keep the same lower seven digits.
        assertEquals(11, price / 10_000_000);
        assertEquals(19, townHall / 10_000_000);
        assertEquals(price % 10_000_000, townHall % 10_000_000);
        // AdminAvail turns Available together with the profile.
        assertEquals("Available", read("AdminAvail/" + uid + "/Avail"));
    }

    @Test
    public void applyingForADonatorProfileSavesWhatTheTownHallAllowsAndOpensTheTroops() {
        Intent next = applyForDonatorProfile();
        Map<?, ?> donor = (Map<?, ?>) read("AdminProfiles/" + uid);
        // Tag, name and picture "Seven" are saved.
        assertEquals("DONOR123", donor.get("adminTag"));
        assertEquals("Pat Player", donor.get("adminName"));
        assertEquals("Seven", donor.get("image"));
        // Th12 has no Dragon Rider and no Recall.
        assertEquals("[[Barbarian]]", donor.get("Troops"));
        // Only the picks the town hall allows are kept in each list.
        assertEquals("[[Rage]]", donor.get("Spells"));
        assertEquals("[[WallWrecker]]", donor.get("Machines"));
        // ApplyforAdmin then opens UserProfile with the updateTroops extra.
        assertEquals("updateTroops", next.getStringExtra("updateTroops"));
        assertEquals(UserProfile.class.getName(), next.getComponent().getClassName());

        CreateProfile create = openFromMain(R.id.createProfileMain, CreateProfile.class);
        // A second donation profile is refused with a toast, and no screen is started.
        click(create.findViewById(R.id.createprofilebtncreatepro));
        assertEquals("Profile already exists", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void applyingNeedsATagAndATownHall() {
        CreateProfile create = openFromMain(R.id.createProfileMain, CreateProfile.class);
        click(create.findViewById(R.id.createprofilebtncreatepro));
        ApplyforAdmin apply = (ApplyforAdmin) started(shadowOf(create).getNextStartedActivity());
        // Picking a troop is not enough; the tag is checked first.
        apply.findViewById(R.id.barb).performClick();
        apply.findViewById(R.id.reportbtnnew).performClick();
        TestSupport.idle();
        assertEquals("Please enter a valid tag", ShadowToast.getTextOfLatestToast());
        // With a valid tag, the missing town hall is reported next.
        setText(apply, R.id.more2new, "DONOR123");
        apply.findViewById(R.id.reportbtnnew).performClick();
        TestSupport.idle();
        assertEquals("Select a town hall", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt wrote a donation record.
        assertNull(read("AdminProfiles/" + uid));
    }

    @Test
    public void donationProfileEditsTroops() {
        // The UserProfile started by the helper's intent shows the donation tab with Barbarian
        // marked Selected.
        UserProfile profile = (UserProfile) started(applyForDonatorProfile());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.donationProfile).getVisibility());
        assertEquals("Pat Player", text(profile, R.id.Usernamehintpedp));
        assertEquals("Selected", text(profile, R.id.barbprfldp));
        // Adds Giants, deselects Barbarian and adds Yeti, so the troops saved are Giant and Yeti.
        profile.findViewById(R.id.giantsprfldp).performClick();
        profile.findViewById(R.id.barbprfldp).performClick();
        profile.findViewById(R.id.yetiprfldp).performClick();
        click(profile.findViewById(R.id.savepe));

        assertTrue(profile.isFinishing());
        // Th12 can have the Yeti.
        assertEquals("[[Giant, Yeti]]", read("AdminProfiles/" + uid + "/Troops"));
        // Spells are left as applied.
        assertEquals("[[Rage]]", read("AdminProfiles/" + uid + "/Spells"));
    }

    @Test
    public void extrasChooseTheTab() {
        createWarProfile();
        // Each case is an extra name and value, the tab expected, and the field expected to hold
        // focus; 0 means no focus check.
        String[][] cases = {{"editTag", "EditTag"}, {"editClanTag", "EditClanTag"}, {"priceupdate", "UpdatePrice"}};
        int[] shown = {R.id.generalProfile, R.id.generalProfile, R.id.warProfile};
        int[] focused = {R.id.userTagpe, R.id.userClanTagpe, 0};
        for (int i = 0; i < cases.length; i++) {
            // Builds the intent directly, as another screen would send it.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfile.class).putExtra(cases[i][0], cases[i][1]);
            UserProfile profile = (UserProfile) started(intent);
            assertEquals(cases[i][0], View.VISIBLE, profile.findViewById(shown[i]).getVisibility());
            if (focused[i] != 0) {
                assertTrue(cases[i][0], profile.findViewById(focused[i]).hasFocus());
            }
        }
        // "Create war profile" elsewhere opens CreateProfile on its war tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateProfile.class).putExtra("profileName", "WarProfileShow");
        CreateProfile create = (CreateProfile) started(intent);
        // profileName "WarProfileShow" shows the war layout and hides the other one.
        assertEquals(View.VISIBLE, create.findViewById(R.id.mianlayoutcreateprowar).getVisibility());
        assertEquals(View.GONE, create.findViewById(R.id.mianlayoutcreatepro).getVisibility());
    }

    /** CreateProfile, war tab, "Create war profile"; returns the intent it starts. */
    private Intent createWarProfile() {
        CreateProfile create = openFromMain(R.id.createProfileMain, CreateProfile.class);
        create.findViewById(R.id.titlecreateprowar).performClick();
        // Clicking the war title switches CreateProfile to its war layout.
        assertEquals(View.VISIBLE, create.findViewById(R.id.mianlayoutcreateprowar).getVisibility());
        click(create.findViewById(R.id.createprofilebtncreateprowar));
        // Creating the profile finishes CreateProfile.
        assertTrue(create.isFinishing());
        return shadowOf(create).getNextStartedActivity();
    }

    /** CreateProfile, "Create donation profile", then ApplyforAdmin for Th12; returns the intent it starts. */
    private Intent applyForDonatorProfile() {
        CreateProfile create = openFromMain(R.id.createProfileMain, CreateProfile.class);
        click(create.findViewById(R.id.createprofilebtncreatepro));
        ApplyforAdmin apply = (ApplyforAdmin) started(shadowOf(create).getNextStartedActivity());
        setText(apply, R.id.more2new, "DONOR123");
        // Four presses of the town hall button step it to Th12.
        for (int i = 0; i < 4; i++) {
            apply.findViewById(R.id.Townhallnew).performClick();
        }
        assertEquals("Th12", text(apply, R.id.Townhallnew));
        // Five picks are made; the saved lists then show which of them the town hall keeps.
        for (int id : new int[] {R.id.barb, R.id.dragonrider, R.id.rage, R.id.recall, R.id.wallwrecker}) {
            apply.findViewById(id).performClick();
        }
        apply.findViewById(R.id.reportbtnnew).performClick();
        TestSupport.idle();
        // Success shows a toast and finishes ApplyforAdmin.
        assertEquals("Profile successfully created", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());
        return shadowOf(apply).getNextStartedActivity();
    }

    // --- helpers

    private Object started(Intent intent) {
        try {
            // Resolves the activity class from the intent's component and runs it through setup,
            // so the screen is created, started and resumed with that intent.
            Object activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent)
                    .setup().get();
            // Lets the screen's first reads finish before the caller looks at it.
            TestSupport.idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A component naming no known class fails the test as an assertion, so callers need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    private static void setText(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A view of the picture chooser popup the screen has just shown. */
    private static View popupButton(int id) {
        // The picture chooser is a popup window, found through the application's latest popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Presses a button of the alert dialog the screen has just shown. */
    private static void answer(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Presses the given button of the dialog, then runs the writes it starts.
        dialog.getButton(which).performClick();
        TestSupport.idle();
    }
}
