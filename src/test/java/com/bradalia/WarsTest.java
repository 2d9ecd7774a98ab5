/*
 * Exercises the war-post screens, PostWars and MyWars, against database nodes seeded with set and
 * checked with read. uid signs a player in and returns the uid, so whoever signed in last is the
 * one who acts. post seeds a post directly, and row lays out a RecyclerView so a bound row can be
 * read. Tests open screens from the home screen with openFromMain, click through the confirm
 * dialog, and call TestSupport.idle after each action so writes and listeners settle before the
 * checks.
 */
package com.bradalia;

import static com.bradalia.TestSupport.click;
import static com.bradalia.TestSupport.map;
import static com.bradalia.TestSupport.open;
import static com.bradalia.TestSupport.openFromMain;
import static com.bradalia.TestSupport.read;
import static com.bradalia.TestSupport.set;
import static com.bradalia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** War posts: post through the popup, browse with countdowns, join, delete, expired posts removed. */
@RunWith(RobolectricTestRunner.class)
public class WarsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** The view of the list's row at position, laid out. */
    static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // A RecyclerView creates holders only during layout, so without this measure and layout at
        // a fixed 1080 by 5000, findViewHolderForAdapterPosition would return null for the rows
        // tested.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String uid(String subject) {
        // Signing in switches the current user, so each call changes who acts next.
        return TestSupport.signIn(subject, subject).getUid();
    }

    /** A war post as the popup writes it: one player wanted, for 100 coins, Th9+ (index 4), ends in 5 minutes. */
    static void post(String uid, String name, long endsIn) {
        // timeStamp is set so that it plus the 300-second timer equals timerEndsin. With endsIn
        // 300000 the post starts now and ends in five minutes; with a negative endsIn it has
        // already ended.
        long now = System.currentTimeMillis();
        set("PostWars/" + uid, map("playerName", name, "playerTag", "P" + name, "playerClanTag", "CLAN" + name, "UID", uid,
                "noOfPlayers", 1, "coins", 100, "TownHallLevel", 4, "rushedStatus", 1, "playerLevel", 0, "timer", 300,
                "timeStamp", now + endsIn - 300000, "phoneTime", now, "timerEndsin", now + endsIn, "status", "Pending"));
    }

    @Test
    public void postAWarThroughThePopupOncePerUserPricedFromCoins() {
        String alice = uid("alice");
        set("UserProfileNew2/" + alice, map("userName", "Alice", "userPlayerTag", "PALICE", "userScore", 120, "userClanTag", "CLANALICE"));
        // Alice has no post yet, so the empty-state view shows.
        PostWars screen = openFromMain(R.id.postWarsMain, PostWars.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.warStatustv).getVisibility());

        click(screen.findViewById(R.id.postwars));
        Dialog popup = ShadowDialog.getLatestDialog();
        TestSupport.idle();
        // The clan tag field is prefilled from her UserProfileNew2 entry.
        assertEquals("CLANALICE", ((EditText) popup.findViewById(R.id.clantag_spinner)).getText().toString());
        Spinner price = popup.findViewById(R.id.plyrprice_spinner);
        // Before any selection the price list holds 50 and 100.
        assertEquals("50,100", price.getItemAtPosition(0) + "," + price.getItemAtPosition(1));
        assertEquals(2, price.getCount());
        ((Spinner) popup.findViewById(R.id.playersneeded_spinner)).setSelection(1);
        ((Spinner) popup.findViewById(R.id.plyrtownhall_spinner)).setSelection(3);
        ((Spinner) popup.findViewById(R.id.rushedstatus_spinner)).setSelection(2);
        ((Spinner) popup.findViewById(R.id.plyrlvl_spinner)).setSelection(3);
        ((Spinner) popup.findViewById(R.id.warstarttime_spinner)).setSelection(1);
        TestSupport.idle();
        // After the selections the price list holds one choice, and the post stores 50 coins.
        assertEquals(1, price.getCount());
        popup.findViewById(R.id.post_war).performClick();
        TestSupport.idle();
        assertEquals("Successfully posted", ShadowToast.getTextOfLatestToast());

        Map<?, ?> posted = (Map<?, ?>) read("PostWars/" + alice);
        // The spinner positions map to stored values: players position 1 gives 2, town hall 3
        // gives 4, rushed status 2 gives 3, level 3 gives 3, and start time 1 gives a 900-second
        // timer.
        assertEquals(2L, posted.get("noOfPlayers"));
        assertEquals(50L, posted.get("coins"));
        assertEquals(4L, posted.get("TownHallLevel"));
        assertEquals(3L, posted.get("rushedStatus"));
        assertEquals(3L, posted.get("playerLevel"));
        assertEquals(900L, posted.get("timer"));
        assertEquals("CLANALICE", posted.get("playerClanTag"));

        View row = row(screen, R.id.warlistview, 0);
        assertEquals("Alice", text(row, R.id.userStatustvpw));
        assertEquals("#CLANALICE", text(row, R.id.clantag));
        assertEquals("[ 2 ] players, Th9 +", text(row, R.id.townhallspw));
        assertEquals("Max", text(row, R.id.userTroopstvpw));
        // A 900-second timer shows 14 or 15 minutes left, depending on how much time passed before
        // the row was bound.
        assertTrue(text(row, R.id.WarStartingTimepw), text(row, R.id.WarStartingTimepw).matches("1[45]:[0-5][0-9]"));
        // Delete shows on the signed-in player's own post.
        assertEquals(View.VISIBLE, row.findViewById(R.id.deletewarbtnpw).getVisibility());

        click(screen.findViewById(R.id.postwars));
        Dialog again = ShadowDialog.getLatestDialog();
        TestSupport.idle();
        // A second post from the same player is refused.
        again.findViewById(R.id.post_war).performClick();
        TestSupport.idle();
        assertEquals("Already posted a war!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostShowsTheLevelItWasPostedFor() {
        String alice = uid("alice");
        post(alice, "Alice", 300000);
        PostWars screen = openFromMain(R.id.postWarsMain, PostWars.class);
        // playerLevel 0 shows as "Any Level". Changing it to 2 while the screen is open makes the
        // same row show "Level 20+", so the list follows the stored post.
        assertEquals("Any Level", text(row(screen, R.id.warlistview, 0), R.id.plyrlvlpw));
        set("PostWars/" + alice + "/playerLevel", 2);
        assertEquals("Level 20+", text(row(screen, R.id.warlistview, 0), R.id.plyrlvlpw));
    }

    @Test
    public void joiningAPostFromMainActivityInvitesBothPlayersAndOpensMyWars() {
        String alice = uid("alice");
        post(alice, "Alice", 300000);
        String bob = uid("bob");
        set("AdminAvail/" + bob, map("Avail", "Available"));
        set("WarriorProfiles/" + bob, map("warriorName", "Bob", "image", 5, "rushStatus", "Max", "warTag", "WBOB"));

        // Bob, signed in last, is the joiner; he is Available and has a war profile with image 5
        // for the post's town-hall check.
        PostWars screen = openFromMain(R.id.postWarsMain, PostWars.class);
        View row = row(screen, R.id.warlistview, 0);
        // Delete is hidden on another player's post.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.deletewarbtnpw).getVisibility());
        click(row.findViewById(R.id.joinwarbtnpw));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Join this war?", text(confirm.getWindow().getDecorView(), R.id.inviteheadingwimm));
        confirm.findViewById(R.id.accadminaccwimm).performClick();
        TestSupport.idle();

        // Bob gets one invite under a generated key, and Alice holds an entry under the same key
        // pointing back at Bob.
        Map<?, ?> bobs = (Map<?, ?>) read("AdminInvite/" + bob);
        assertEquals(1, bobs.size());
        String key = (String) bobs.keySet().iterator().next();
        Map<?, ?> invite = (Map<?, ?>) bobs.get(key);
        assertEquals("Joined", invite.get("AdminResponse"));
        assertEquals(alice, invite.get("Player1UID"));
        assertEquals(100L, invite.get("AdminPrice"));
        assertEquals(bob, read("AdminInvite/" + alice + "/" + key + "/AdminUID"));
        // The post wanted one player, so this join fills it and the post is removed. Bob is also
        // marked In War and gets Alice's InvitedByUID mark.
        assertNull("the last slot taken removes the post", read("PostWars/" + alice));
        assertEquals(1L, read("UserProfileNew2/" + alice + "/noofInv"));
        assertEquals("In War", read("AdminAvail/" + bob + "/Avail"));
        assertEquals(true, read("AdminAvail/" + bob + "/InvitedByUID/" + alice));

        // The join started MyWars for Bob, where his row shows the joined state.
        MyWars bobsWars = open(shadowOf(screen).getNextStartedActivity(), MyWars.class);
        View bobsRow = row(bobsWars, R.id.mywarlistmw, 0);
        assertEquals(View.VISIBLE, bobsRow.findViewById(R.id.firstLayoutwimm).getVisibility());
        assertEquals("Bob", text(bobsRow, R.id.warriorNamewimm));
        assertEquals("Joined", text(bobsRow, R.id.warriorStatuswimm));

        // Alice signs back in and sees the invite from her side with no accept button. Opening
        // MyWars sets her myInvStatus to "Read".
        TestSupport.signIn("alice", "alice");
        MyWars alicesWars = openFromMain(R.id.myWarsMain, MyWars.class);
        View alicesRow = row(alicesWars, R.id.mywarlistmw, 0);
        assertEquals(View.VISIBLE, alicesRow.findViewById(R.id.zero_layoutwimm).getVisibility());
        assertEquals("Alice invited Bob", text(alicesRow, R.id.invitationfromwimm));
        assertEquals(View.GONE, alicesRow.findViewById(R.id.acceptbuttonwimm).getVisibility());
        assertEquals("Read", read("UserProfileNew2/" + alice + "/myInvStatus"));
    }

    /** Bob tries to join Alice's post; returns the screen after the join ran. */
    private PostWars join() {
        // Bob must be the signed-in player. Each call opens a fresh PostWars, joins row 0 and
        // confirms.
        PostWars screen = openFromMain(R.id.postWarsMain, PostWars.class);
        click(row(screen, R.id.warlistview, 0).findViewById(R.id.joinwarbtnpw));
        ShadowDialog.getLatestDialog().findViewById(R.id.accadminaccwimm).performClick();
        TestSupport.idle();
        return screen;
    }

    @Test
    public void joinChecksBlockWarProfileTownHallAndWarsInProgress() {
        String alice = uid("alice");
        post(alice, "Alice", 300000);
        String bob = uid("bob");

        set("ReportWarrior/" + bob + "/" + alice, 1);
        // A ReportWarrior entry under Bob's uid holding Alice's uid blocks the join before any
        // other check.
        join();
        assertEquals("You are blocked by the player", ShadowToast.getTextOfLatestToast());
        set("ReportWarrior", null);

        // With the block gone, Bob still has no war profile, so he is sent to CreateProfile.
        Intent next = shadowOf(join()).getNextStartedActivity();
        assertEquals("Create war profile", ShadowToast.getTextOfLatestToast());
        assertEquals(CreateProfile.class.getName(), next.getComponent().getClassName());
        assertEquals("WarProfileShow", next.getStringExtra("profileName"));

        set("AdminAvail/" + bob, map("Avail", "Available"));
        set("WarriorProfiles/" + bob, map("warriorName", "Bob", "image", 3, "rushStatus", "Max"));
        // A town-hall image of 3 fails the post's town-hall check, and Bob stays Available.
        join();
        assertEquals("Town Hall doesn't match", ShadowToast.getTextOfLatestToast());
        assertEquals("Available", read("AdminAvail/" + bob + "/Avail"));

        set("AdminAvail/" + bob + "/Avail", "In War");
        // A player already In War is sent to MyWars, no invite is written and the post stays
        // Pending.
        next = shadowOf(join()).getNextStartedActivity();
        assertEquals(MyWars.class.getName(), next.getComponent().getClassName());
        assertNull(read("AdminInvite"));
        assertEquals("Pending", read("PostWars/" + alice + "/status"));
    }

    @Test
    public void twoPlayersJoiningAtOnceClaimThePostOneAtATime() {
        String alice = uid("alice");
        post(alice, "Alice", 300000);
        set("PostWars/" + alice + "/noOfPlayers", 2);
        PostWars[] screens = new PostWars[2];
        Dialog[] confirms = new Dialog[2];
        String[] names = {"bob", "carol"};
        String[] joiners = new String[2];
        for (int i = 0; i < 2; i++) {
            joiners[i] = uid(names[i]);
            set("AdminAvail/" + joiners[i], map("Avail", "Available"));
            set("WarriorProfiles/" + joiners[i], map("warriorName", "W" + i, "image", 5, "rushStatus", "Max"));
            screens[i] = openFromMain(R.id.postWarsMain, PostWars.class);
            click(row(screens[i], R.id.warlistview, 0).findViewById(R.id.joinwarbtnpw));
            confirms[i] = ShadowDialog.getLatestDialog();
        }
        // Signed out here, each list keeps the joiner it was bound for while both joins run side by side.
        FirebaseAuth.getInstance().signOut();
        // Both confirmations are clicked before idle, so both joins run before either settles. The
        // first claims a slot and the second is turned away.
        confirms[0].findViewById(R.id.accadminaccwimm).performClick();
        confirms[1].findViewById(R.id.accadminaccwimm).performClick();
        TestSupport.idle();
        assertEquals(1, ((Map<?, ?>) read("AdminInvite/" + joiners[0])).size());
        assertNull("the post was claimed, so the second join backs off", read("AdminInvite/" + joiners[1]));
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals("Available", read("AdminAvail/" + joiners[1] + "/Avail"));
        // The first join took one of the two slots, and the post stays open.
        assertEquals(1L, read("PostWars/" + alice + "/noOfPlayers"));
        assertEquals("Pending", read("PostWars/" + alice + "/status"));

        // Carol retries from her own screen, still signed out, and now takes the last slot.
        click(row(screens[1], R.id.warlistview, 0).findViewById(R.id.joinwarbtnpw));
        ShadowDialog.getLatestDialog().findViewById(R.id.accadminaccwimm).performClick();
        TestSupport.idle();
        assertEquals(1, ((Map<?, ?>) read("AdminInvite/" + joiners[1])).size());
        assertEquals(2, ((Map<?, ?>) read("AdminInvite/" + alice)).size());
        assertNull("the last slot taken removes the post", read("PostWars/" + alice));
    }

    @Test
    public void deleteMyOwnPost() {
        String alice = uid("alice");
        post(alice, "Alice", 300000);
        PostWars screen = openFromMain(R.id.postWarsMain, PostWars.class);
        View row = row(screen, R.id.warlistview, 0);
        // The join button is hidden on the player's own post.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.joinwarbtnpw).getVisibility());
        click(row.findViewById(R.id.deletewarbtnpw));
        // Delete removes the post at once, with no confirm dialog, and the empty-state view comes
        // back.
        assertNull(read("PostWars/" + alice));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.warStatustv).getVisibility());
    }

    @Test
    public void expiredPostsAreRemovedOnResume() {
        String alice = uid("alice");
        post(alice, "Alice", -1000);
        String carol = uid("carol");
        post(carol, "Carol", 300000);
        String bob = uid("bob");
        // Alice's post ended a second ago and Carol's has five minutes left; Bob, signed in last,
        // opens the list.
        PostWars screen = openFromMain(R.id.postWarsMain, PostWars.class);
        assertNull(read("PostWars/" + alice));
        assertNotNull(read("PostWars/" + carol));
        // Opening the list also writes Bob's phone time under MyPhoneTime.
        assertNotNull(read("MyPhoneTime/" + bob + "/MyTime"));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.warlistview)).getAdapter().getItemCount());

        // Leaving the app keeps the screen; back on it, a post that ran out meanwhile is removed.
        ActivityController<PostWars> away = Robolectric.buildActivity(PostWars.class).setup().pause().stop();
        TestSupport.idle();
        assertFalse(away.get().isFinishing());
        set("PostWars/" + carol + "/timerEndsin", System.currentTimeMillis() - 1000);
        away.restart().start().resume();
        TestSupport.idle();
        assertNull(read("PostWars/" + carol));
        assertEquals(0, ((RecyclerView) away.get().findViewById(R.id.warlistview)).getAdapter().getItemCount());
    }
}
