/*
 * Exercises player search and war profiles against the Firebase Realtime Database, seeded with
 * profiles in the same shape the app writes. Searches start either from the home-screen dialogs
 * through searchFromMain or directly from an Intent through open. names flattens both result lists
 * so one assertion fits any mode. profile opens WarPlayersProfileActivity over a list of uids, and
 * invite drives its invite button and keeps the started Intent in started. Each test resets the
 * store and signs in as "searcher" first, then calls TestSupport.idle after seeding so listeners
 * see the data before a screen opens.
 */
package com.bradalia;

import static com.bradalia.TestSupport.click;
import static com.bradalia.TestSupport.read;
import static com.bradalia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalia.profilemodel.myfavmodel;
import com.bradalia.profilemodel.warplayersprofilemodel;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** Searching war players from the home screen (pages, favourites, the app link) and their profiles. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private DatabaseReference db;
    private String me;
    /**
     * The Intent started by the last invite, kept so a test can open that screen with the same
     * extras.
     */
    private Intent started;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        me = TestSupport.signIn("searcher", "Searcher").getUid();
        // Root reference used to seed and read every node; writes made through it are settled by
        // TestSupport.idle.
        db = FirebaseDatabase.getInstance().getReference();
    }

    /** A uid whose first ten characters (the war tag) and last seven (the search code) differ per n. */
    static String uid(int n) {
        // For n = 1 the result is "pl001" followed by fifteen digits ending in 1, so the war tag
        // is "pl00100000" and the last seven characters are "0000001". The three-digit field keeps
        // the tags apart for n up to 999.
        return String.format("pl%03d%015d", n, n);
    }

    /**
     * A war profile as CreateProfile writes it, then as UserProfile's save makes it available: search keys
     * "1", the bucket, then the code of the uid's last seven characters.
     */
    static void warProfile(DatabaseReference db, String uid, String name, int townhall, int price, int level, boolean sponsored) {
        // The code comes from the uid's last seven characters and is appended to every search key,
        // so two players in the same bucket still get different keys.
        String code = new GenerateCodeClass().convertCode(uid.substring(uid.length() - 7));
        Map<String, Object> war = new HashMap<>();
        war.put("image", townhall);
        war.put("warriorName", name);
        war.put("warriorTag", "#" + name);
        war.put("warriorDesc", "I am a Clasher!!");
        war.put("level", 0);
        war.put("warriorUID", uid);
        war.put("Earnings", 0);
        war.put("warStars", 0);
        war.put("nowPlayed", 0);
        war.put("WarStatus", "Available");
        war.put("Sponsored", sponsored);
        // price is a bucket index, not coins: bucket 4 gives 500 × 5 = 2500, which is the
        // AdminPrice the invite test expects.
        war.put("WarriorPrice", 500 * (price + 1));
        war.put("rushStatus", "Rushed");
        war.put("WarTag", uid.substring(0, 10));
        // Each key is "1", then the bucket digit, then the code, so town hall 7 gives a key
        // starting "17". Integer.valueOf throws a NumberFormatException if the joined digits pass
        // the int range.
        war.put("SearchTownhall", Integer.valueOf("1" + townhall + code));
        war.put("SearchPrice", Integer.valueOf("1" + price + code));
        war.put("SearchLevel", Integer.valueOf("1" + level + code));
        db.child("WarriorProfiles").child(uid).setValue(war);
        Map<String, Object> avail = new HashMap<>();
        avail.put("AdminUID", uid);
        avail.put("Avail", "Available");
        // The AdminAvail entry is written separately from the profile and marks the player
        // Available, with myUID set to "Open".
        avail.put("myUID", "Open");
        db.child("AdminAvail").child(uid).setValue(avail);
    }

    /** A favourite as WarPlayersProfileActivity's "add to favourites" writes it. */
    private void favourite(String uid, String name) {
        Map<String, Object> fav = new HashMap<>();
        fav.put("UID", uid);
        fav.put("TimeStamp", 1L);
        fav.put("warriorName", name);
        fav.put("warriorTag", "#" + name);
        fav.put("warriorTownHall", 7);
        // Stored under the favourite's uid, so adding the same uid twice overwrites one entry.
        db.child("MyFavorites").child(me).child("myFavUIDs").child(uid).setValue(fav);
    }

    /** Opens the search from the home screen: the mode from the list, then its value where it needs one; null if none starts. */
    static SearchPlayersList searchFromMain(int mode, String value) {
        // A fresh MainActivity on each call, so several searches in one test share no dialogs or
        // started Intents.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.searchPlayersMain).performClick();
        ListView modes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the mode by its position in the list dialog; no row view is needed for the click.
        modes.performItemClick(null, mode, mode);
        TestSupport.idle();
        // Modes that take no value, such as mode 4 in these tests, skip the second dialog.
        if (value != null) {
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            first(ask.getWindow().getDecorView(), EditText.class).setText(value);
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestSupport.idle();
        }
        // No started Intent means the search was refused, as with an empty value, and null is
        // returned.
        Intent search = shadowOf(main).getNextStartedActivity();
        return search == null ? null : open(search);
    }

    static SearchPlayersList open(Intent search) {
        SearchPlayersList list = Robolectric.buildActivity(SearchPlayersList.class, search).setup().get();
        // The two-second looper advance runs delayed UI work, and idle then delivers the database
        // results the list loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.idle();
        return list;
    }

    /** The first view of the given type in the tree. */
    static <T extends View> T first(View view, Class<T> type) {
        // Searches depth-first, checking the view itself before its children and the children in
        // index order; returns null when no view matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> names(SearchPlayersList list) {
        List<String> names = new ArrayList<>();
        // The profile results are read before the favourites, and each list keeps the order the
        // screen built.
        for (warplayersprofilemodel w : list.listItemsss) names.add(w.getWarriorName());
        for (myfavmodel f : list.listItemsss2) names.add(f.getWarriorName());
        return names;
    }

    @Test
    public void eachModeFromTheHomeScreenFindsTheWarProfilesItShould() {
        warProfile(db, uid(1), "Alpha", 7, 4, 2, false);
        warProfile(db, uid(2), "Bravo", 3, 8, 6, false);
        warProfile(db, uid(3), "Charlie", 9, 1, 9, true);
        favourite(uid(2), "Bravo");
        // Removing warriorTownHall from Bravo's favourite checks that the favourites search still
        // lists an entry that lacks that field.
        db.child("MyFavorites").child(me).child("myFavUIDs").child(uid(2)).child("warriorTownHall").removeValue();
        TestSupport.idle();

        // Each expected list names the profiles that mode keeps for the value 5, and Charlie, the
        // only sponsored profile, is expected first each time.
        assertEquals(List.of("Charlie", "Alpha"), names(searchFromMain(0, "5")));
        assertEquals(List.of("Charlie", "Bravo"), names(searchFromMain(1, "5")));
        assertEquals(List.of("Charlie", "Bravo"), names(searchFromMain(2, "5")));
        // Mode 3 takes a war tag; here it is Alpha's tag, the first ten characters of its uid.
        assertEquals(List.of("Alpha"), names(searchFromMain(3, uid(1).substring(0, 10))));
        assertEquals(List.of("Bravo"), names(searchFromMain(4, null)));
        // A war tag that nobody has still opens the list, which then shows its not-found view.
        SearchPlayersList none = searchFromMain(3, "nobody");
        assertEquals(View.VISIBLE, none.findViewById(R.id.playerfoundorno).getVisibility());
    }

    @Test
    public void anEmptyValueStartsNoSearch() {
        // Mode 0 with an empty value is refused with a toast before any screen starts, so
        // searchFromMain returns null.
        assertNull(searchFromMain(0, ""));
        assertEquals("Town hall is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadMoreBringsTheNextPageOfTenAndShowsEachProfileOnce() {
        for (int n = 1; n <= 15; n++) {
            warProfile(db, uid(n), "P" + n, 7, 4, 2, false);
            // All fifteen profiles share one war tag and one SearchTownhall value, and each is
            // also a favourite, so modes 0, 3 and 4 each match the same fifteen.
            db.child("WarriorProfiles").child(uid(n)).child("WarTag").setValue("SharedTag");
            db.child("WarriorProfiles").child(uid(n)).child("SearchTownhall").setValue(170000000);
            favourite(uid(n), "P" + n);
        }
        TestSupport.idle();
        for (int mode : new int[] {0, 3, 4}) {
            // The list is opened directly: searchBy picks the mode, and townhall and warTag carry
            // the values modes 0 and 3 read.
            SearchPlayersList list = open(new Intent().putExtra("searchBy", mode).putExtra("townhall", 110000000).putExtra("warTag", "SharedTag"));
            // The first page is expected to hold nine profiles, with the counter ending in " of
            // 9".
            assertEquals(9, names(list).size());
            assertTrue(text(list, R.id.totalprofilesspl).endsWith(" of 9"));
            list.findViewById(R.id.loadmorespl).performClick();
            TestSupport.idle();
            List<String> all = names(list);
            assertEquals(15, all.size());
            // Load more brings the remaining six. The set being as large as the list shows no
            // profile came twice, and a further click adds nothing once all are shown.
            assertEquals(15, new HashSet<>(all).size());
            list.findViewById(R.id.loadmorespl).performClick();
            TestSupport.idle();
            assertEquals(15, names(list).size());
        }
    }

    @Test
    public void theAppLinkSearchesItsWarTagAndARowOpensThatProfile() {
        warProfile(db, uid(1), "Alpha", 7, 4, 2, false);
        TestSupport.idle();
        // The link carries the war tag as its searchBy query parameter. resolveActivity checks
        // that the package manager routes such a link to SearchPlayersList.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://bradalia.example/search?searchBy=" + uid(1).substring(0, 10)));
        assertEquals(SearchPlayersList.class.getName(), link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        SearchPlayersList list = open(link);
        assertEquals(List.of("Alpha"), names(list));

        RecyclerView rows = list.findViewById(R.id.warlistviewspl);
        // The row comes from the list laid out by open. Its view button is expected to start the
        // profile screen with just that uid after one second of looper time.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.visibtnpwlist2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals(List.of(uid(1)), profile.getStringArrayListExtra("myFavPlayers"));

        // Back from the list is expected to start MainActivity.
        list.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** My general profile as the sign-in makes it, with coins, tags and invites sent. */
    private void myProfile(int coins, String clanTag, int invites) {
        // setValue replaces the whole UserProfileNew2 node, so each call resets coins, clan tag
        // and invite count. The invite-rules test relies on this to change one condition at a
        // time.
        Map<String, Object> user = new HashMap<>();
        user.put("userName", "Searcher");
        user.put("userUID", me);
        user.put("userScore", coins);
        user.put("userPlayerTag", "#ME");
        user.put("userClanTag", clanTag);
        user.put("noofInv", invites);
        db.child("UserProfileNew2").child(me).setValue(user);
        TestSupport.idle();
    }

    static WarPlayersProfileActivity profile(String... uids) {
        // The uids go in as the myFavPlayers list, in order, and the screen pages through them
        // with its next and previous buttons.
        Intent intent = new Intent().putStringArrayListExtra("myFavPlayers", new ArrayList<>(List.of(uids)));
        WarPlayersProfileActivity profile = Robolectric.buildActivity(WarPlayersProfileActivity.class, intent).setup().get();
        TestSupport.idle();
        return profile;
    }

    /** Invites the profile's player: the invite button, then the dialog's confirm; returns the screen started. */
    private String invite(String uid) {
        WarPlayersProfileActivity profile = profile(uid);
        click(profile.findViewById(R.id.hiremewap));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog may not be showing, for example when a check refuses the invite
        // first; then there is nothing to confirm.
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.okBtn1i).performClick();
            TestSupport.idle();
        }
        started = shadowOf(profile).getNextStartedActivity();
        // The result reads like ".MyWars null": the short class name, then the extras Bundle, or
        // null when there are none. The whole result is null when nothing started.
        return started == null ? null : started.getComponent().getShortClassName() + " " + started.getExtras();
    }

    @Test
    public void anInviteForCoinsLandsInAdminInviteOnceAndOpensMyWars() {
        warProfile(db, uid(1), "Alpha", 7, 4, 2, false);
        myProfile(800, "#CLAN", 0);
        WarPlayersProfileActivity profile = profile(uid(1));
        assertEquals("500", ((TextView) profile.findViewById(R.id.pricewap)).getText().toString());

        // The first invite charges 500 of the 800 coins, leaving 300. It raises noofInv from 0 to
        // 1 and writes one AdminInvite entry plus the InvitedByUID mark on the player's
        // AdminAvail.
        assertEquals(".MyWars null", invite(uid(1)));
        Map<?, ?> invites = (Map<?, ?>) read(db.child("AdminInvite").child(me));
        assertEquals(1, invites.size());
        Map<?, ?> invite = (Map<?, ?>) invites.values().iterator().next();
        assertEquals(uid(1), invite.get("AdminUID"));
        assertEquals("#CLAN", invite.get("ClanTag"));
        assertEquals(500L, ((Number) invite.get("Plr1sc")).longValue());
        assertEquals(2500L, ((Number) invite.get("AdminPrice")).longValue());
        assertEquals(true, read(db.child("AdminAvail").child(uid(1)).child("InvitedByUID").child(me)));
        assertEquals(300L, ((Number) read(db.child("UserProfileNew2").child(me).child("userScore"))).longValue());
        assertEquals(1L, ((Number) read(db.child("UserProfileNew2").child(me).child("noofInv"))).longValue());
        assertTrue(((Map<?, ?>) read(db.child("CoinsHistory").child(me))).containsValue("Minus 500 to player for war."));
        // MyWars is opened with the same Intent the invite started, and it lists that one invite.
        MyWars wars = Robolectric.buildActivity(MyWars.class, started).setup().get();
        TestSupport.idle();
        assertEquals(1, ((RecyclerView) wars.findViewById(R.id.mywarlistmw)).getAdapter().getItemCount());

        // A second invite to the same player is refused with "Already invited" but still leads to
        // MyWars, and the AdminInvite count stays at one.
        assertEquals(".MyWars null", invite(uid(1)));
        assertEquals("Already invited", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((Map<?, ?>) read(db.child("AdminInvite").child(me))).size());
    }

    @Test
    public void anInviteNeedsCoinsAClanTagAndFewerThanFiveInvites() {
        warProfile(db, uid(1), "Alpha", 7, 4, 2, false);
        myProfile(499, "#CLAN", 0);
        // 499 coins is one short of the 500 price, so the invite is refused and no screen starts.
        assertNull(invite(uid(1)));
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
        myProfile(800, "", 0);
        // An empty clan tag sends the player to UserProfile with the editClanTag extra instead of
        // sending an invite.
        assertEquals(".UserProfile Bundle[{editClanTag=EditClanTag}]", invite(uid(1)));
        myProfile(800, "#CLAN", 5);
        // Five invites already sent block a sixth: the toast shows and MyWars still opens.
        assertEquals(".MyWars null", invite(uid(1)));
        assertEquals("Only 5 invites allowed", ShadowToast.getTextOfLatestToast());
        // None of the refused invites wrote an invite or changed the 800 coins.
        assertNull(read(db.child("AdminInvite").child(me)));
        assertEquals(800L, ((Number) read(db.child("UserProfileNew2").child(me).child("userScore"))).longValue());
    }

    @Test
    public void theProfilePagesThroughItsListAndMyOwnOpensUserProfileToEdit() {
        warProfile(db, uid(1), "Alpha", 7, 4, 2, false);
        // The signed-in player also gets a war profile, so the second page is their own profile.
        warProfile(db, me, "Searcher", 5, 1, 1, false);
        TestSupport.idle();
        WarPlayersProfileActivity profile = profile(uid(1), me);
        assertEquals("Alpha", text(profile, R.id.adminNamewap));
        // Edit is hidden on another player's profile.
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.editprofilewap).getVisibility());
        profile.findViewById(R.id.nextplr).performClick();
        TestSupport.idle();
        assertEquals("Searcher", text(profile, R.id.adminNamewap));
        // On the last uid the next button is hidden, and on the player's own profile the invite
        // button is hidden.
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.nextplr).getVisibility());
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.hiremewap).getVisibility());
        click(profile.findViewById(R.id.editprofilewap));
        Intent edit = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserProfile.class.getName(), edit.getComponent().getClassName());
        // Editing their own profile opens UserProfile with priceupdate set to "UpdatePrice".
        assertEquals("UpdatePrice", edit.getStringExtra("priceupdate"));
        profile.findViewById(R.id.prvplr).performClick();
        TestSupport.idle();
        assertEquals("Alpha", text(profile, R.id.adminNamewap));
    }

    @Test
    public void favouritesAreAddedUpToFiftyAndRemovedFromTheProfileOrTheList() {
        warProfile(db, uid(1), "Alpha", 7, 4, 2, false);
        warProfile(db, uid(2), "Bravo", 7, 4, 2, false);
        TestSupport.idle();
        DatabaseReference mine = db.child("MyFavorites").child(me);
        // Each bookmark adds one profile. FavUIDs holds the uids joined by a space in the order
        // added, and TotalFavs counts them.
        profile(uid(1)).findViewById(R.id.bookmarkbtn1wap).performClick();
        TestSupport.idle();
        WarPlayersProfileActivity bravo = profile(uid(2));
        bravo.findViewById(R.id.bookmarkbtn1wap).performClick();
        TestSupport.idle();
        assertEquals(uid(1) + " " + uid(2), read(mine.child("FavUIDs")));
        assertEquals(2L, ((Number) read(mine.child("TotalFavs"))).longValue());
        assertEquals("Bravo", read(mine.child("myFavUIDs").child(uid(2)).child("warriorName")));
        assertEquals(View.VISIBLE, bravo.findViewById(R.id.bookmarkbtn2wap).getVisibility());

        // The remove button, shown once a profile is bookmarked, takes the uid out of FavUIDs,
        // drops the count to 1 and deletes the entry.
        bravo.findViewById(R.id.bookmarkbtn2wap).performClick();
        TestSupport.idle();
        assertEquals(uid(1), read(mine.child("FavUIDs")));
        assertEquals(1L, ((Number) read(mine.child("TotalFavs"))).longValue());
        assertNull(read(mine.child("myFavUIDs").child(uid(2))));

        // Mode 4 lists favourites, and each row can open the profile or remove the favourite.
        SearchPlayersList list = open(new Intent().putExtra("searchBy", 4));
        View row = ((RecyclerView) list.findViewById(R.id.warlistviewspl)).findViewHolderForAdapterPosition(0).itemView;
        click(row.findViewById(R.id.visibtnpwlist2));
        assertEquals(List.of(uid(1)), shadowOf(list).getNextStartedActivity().getStringArrayListExtra("myFavPlayers"));
        click(row.findViewById(R.id.removebtnpwlist2));
        assertEquals(0, list.listItemsss2.size());
        // Removing the last favourite leaves FavUIDs as an empty string, TotalFavs at 0 and no
        // myFavUIDs node.
        assertEquals("", read(mine.child("FavUIDs")));
        assertEquals(0L, ((Number) read(mine.child("TotalFavs"))).longValue());
        assertNull(read(mine.child("myFavUIDs")));

        // A TotalFavs of 50 is the limit: a further bookmark is refused with a toast and writes no
        // entry.
        mine.child("TotalFavs").setValue(50);
        TestSupport.idle();
        profile(uid(2)).findViewById(R.id.bookmarkbtn1wap).performClick();
        TestSupport.idle();
        assertEquals("Favorite list is full: 50", ShadowToast.getTextOfLatestToast());
        assertNull(read(mine.child("myFavUIDs")));
    }

    @Test
    public void theTagPopupCopiesAndReportsOncePerPlayerWithTheBanAtThirty() {
        warProfile(db, uid(1), "Alpha", 7, 4, 2, false);
        // Seeding warProfileBanTimes at 29 makes the first counted report bring it to 30.
        db.child("ProfileStatuses").child(uid(1)).child("warProfileBanTimes").setValue(29);
        TestSupport.idle();
        WarPlayersProfileActivity profile = profile(uid(1));
        profile.findViewById(R.id.admintagwap).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Copy puts the player tag "#Alpha" on the clipboard.
        popup.getContentView().findViewById(R.id.copybtnnm).performClick();
        ClipboardManager clipboard = profile.getSystemService(ClipboardManager.class);
        assertEquals("#Alpha", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The same player reports twice, but the count rises only once, from 29 to 30. That sets
        // warProfileStatus to 3 and a ban end time in the future, and ReportWarrior holds a Long
        // under the reporter's uid.
        popup.getContentView().findViewById(R.id.reportbtnpop).performClick();
        TestSupport.idle();
        popup.getContentView().findViewById(R.id.reportbtnpop).performClick();
        TestSupport.idle();
        assertTrue(read(db.child("ReportWarrior").child(uid(1)).child(me)) instanceof Long);
        Map<?, ?> status = (Map<?, ?>) read(db.child("ProfileStatuses").child(uid(1)));
        assertEquals(30L, ((Number) status.get("warProfileBanTimes")).longValue());
        assertEquals(3L, ((Number) status.get("warProfileStatus")).longValue());
        assertTrue(((Number) status.get("warprofilebanTimerend")).longValue() > System.currentTimeMillis());

        // A further report, from another player, counts without lifting the ban.
        TestSupport.signIn("second-reporter", "Second");
        // A new profile screen is opened so its popup acts for the second reporter.
        profile(uid(1)).findViewById(R.id.admintagwap).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.reportbtnpop).performClick();
        TestSupport.idle();
        Map<?, ?> after = (Map<?, ?>) read(db.child("ProfileStatuses").child(uid(1)));
        assertEquals(31L, ((Number) after.get("warProfileBanTimes")).longValue());
        assertEquals(3L, ((Number) after.get("warProfileStatus")).longValue());
        // The end time matches the earlier read, so the later report leaves the ban's end where
        // the first one set it.
        assertEquals(status.get("warprofilebanTimerend"), after.get("warprofilebanTimerend"));
    }
}
