/*
 * Drives the Daily Challenges screen, opened from the home screen, against data seeded under the
 * dcNotice3 tree, and reads back what its clicks write. Each test seeds participants, winners,
 * profiles or coins with set, opens the screen through openFromMain, builds list rows with bind,
 * and clicks through dialogs with vote or pair. animate advances the main looper so delayed
 * dialogs exist before ShadowDialog is read. TestSupport.idle lets database writes settle before
 * read checks them. The fixtures solo, lowerEntry and winner build the entry maps the lists bind.
 */
package com.bradalia;

import static com.bradalia.TestSupport.map;
import static com.bradalia.TestSupport.openFromMain;
import static com.bradalia.TestSupport.read;
import static com.bradalia.TestSupport.set;
import static com.bradalia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {

    private String me;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Every test acts as "amy", and her uid is used wherever a path or an entry needs the
        // current player.
        me = TestSupport.signIn("amy", "Amy").getUid();
    }

    @Test
    public void mainChallengesListsTheCurrentDaySoloAndTeamEntriesAndLiveToggles() {
        set("dcNotice3/Participants/Day1/dev1", solo("Sam", "sam", "dev1"));
        set("dcNotice3/Participants/Day1/bob", lowerEntry("Bob", "bob", "WB1"));
        set("dcNotice3/Participants/Day2/dev9", solo("Zed", "zed", "dev9"));
        // Only Day1 entries are expected: the Day2 entry is seeded so that counts of one prove
        // other days are left out. The two lists split by entry shape, with the solo map going to
        // soloList and the lowerEntry map to teamList.
        DailyChallenges dc = openFromMain(R.id.dailyChallengesMain, DailyChallenges.class);
        assertEquals("Day 1", ((TextView) dc.findViewById(R.id.currentDayDC)).getText().toString());
        assertEquals("Sam", text(bind(dc.soloList, 0), R.id.playername1part));
        assertEquals(1, dc.soloList.getAdapter().getItemCount());
        assertEquals("Bob", text(bind(dc.teamList, 0), R.id.playername1part));
        assertEquals(1, dc.teamList.getAdapter().getItemCount());

        // The live tab lists the solo entry, and its two clicks are expected to set the selected
        // and mostHeroicAttack flags on that entry, checked once idle has flushed the writes.
        dc.findViewById(R.id.liveTabDC).performClick();
        assertEquals(View.VISIBLE, dc.liveList.getVisibility());
        assertEquals(1, dc.liveList.getAdapter().getItemCount());
        View live = bind(dc.liveList, 0);
        live.findViewById(R.id.playernumberdcpartlive).performClick();
        live.findViewById(R.id.playername1partlive).performClick();
        TestSupport.idle();
        assertEquals(true, read("dcNotice3/Participants/Day1/dev1/selected"));
        assertEquals(true, read("dcNotice3/Participants/Day1/dev1/mostHeroicAttack"));
    }

    @Test
    public void votingTakesCoinsWhileOpenAndNotOtherwise() {
        set("UserProfileNew2/" + me + "/userScore", 100);
        set("dcNotice3/Participants/Day1/dev1", solo("Sam", "sam", "dev1"));
        // A vote costs 50 coins: the score seeded at 100 drops to 50, the vote count goes from 0
        // to 1, and a line is added under CoinsHistory.
        DailyChallenges dc = openFromMain(R.id.dailyChallengesMain, DailyChallenges.class);
        vote(bind(dc.soloList, 0));
        assertEquals(1L, read("dcNotice3/Participants/Day1/dev1/numberofVotes"));
        assertEquals(50L, read("UserProfileNew2/" + me + "/userScore"));
        assertTrue(((Map<?, ?>) read("CoinsHistory/" + me)).containsValue("Minus 50 for voting"));

        set("dcNotice3/Prize/Voting", false);
        // After Prize/Voting is set to false, the same row is voted on again through a fresh
        // holder from bind. The expected toast and the unchanged score of 50 show that the closed
        // check comes before any charge.
        vote(bind(dc.soloList, 0));
        assertEquals("Voting is closed!", ShadowToast.getTextOfLatestToast());
        assertEquals(50L, read("UserProfileNew2/" + me + "/userScore"));
    }

    @Test
    public void teamNameIsCheckedForAbuse() {
        // The lowerEntry map is turned into a full team by adding amy as player two, so the
        // add-team-name control is expected to show for her as a member.
        Map<String, Object> team = lowerEntry("Bob", "bob", "WB1");
        team.putAll(map("HigherTownHall", true, "PlayerName2", "Amy", "playerUID2", me, "key", "WA2WB1"));
        set("dcNotice3/Participants/Day1/WA2WB1", team);
        DailyChallenges dc = openFromMain(R.id.dailyChallengesMain, DailyChallenges.class);
        View row = bind(dc.teamList, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.addteamName).getVisibility());
        row.findViewById(R.id.addteamName).performClick();
        animate();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.prvttgedittxtim_teamname)).setText("k i l l squad plus extras");
        d.findViewById(R.id.inviteim_teamname).performClick();
        TestSupport.idle();
        // The spaced-out word is expected to collapse into a single asterisk while the rest of the
        // name stays. The masked name lands both on the entry and under
        // DailyChallengesTeamInfo/TeamNames, keyed by the entry key.
        assertEquals("* squad plus extras", read("dcNotice3/Participants/Day1/WA2WB1/TeamName"));
        assertEquals("* squad plus extras", read("DailyChallengesTeamInfo/TeamNames/WA2WB1"));
    }

    @Test
    public void lowerTownHallPairsWithAHigherOneAndCanTryAgain() {
        set("UserProfileNew2/" + me + "/UserCurrentuniqueID", "dev-a");
        set("WarriorProfiles/" + me, map("warriorName", "Amy", "warriorTag", "#AMY", "WarTag", "WA1"));
        set("WarriorProfiles/bob", map("warriorName", "Bob", "warriorTag", "#BOB", "WarTag", "WB2"));
        set("dcNotice3/Participants/Day1/" + me, lowerEntry("Amy", me, "WA1"));
        set("dcNotice3/Participants/Day1/bob", map("LowerTownHall", false, "HigherTownHall", true, "PlayerName2", "Bob",
                "PlayerTag2", "#BOB", "Townhall2", 9, "playerUID2", "bob", "warTag2", "WB2", "playerDevice2", "dev-b",
                "TeamName", "Anonymous Team", "AttackURL2", "", "whichday", 1));
        // Amy holds a lower-town-hall entry and Bob a higher one; the test expects Bob's row at
        // position 1 with the team-up control showing.
        DailyChallenges dc = openFromMain(R.id.dailyChallengesMain, DailyChallenges.class);
        View bobsRow = bind(dc.teamList, 1);
        View teamUp = bobsRow.findViewById(R.id.pairwithplayer13);
        assertEquals(View.VISIBLE, teamUp.getVisibility());

        // A war tag that does not match Bob's profile tag WB2 is refused with a toast and leaves
        // the button enabled, so the request can be sent again with the right tag.
        pair(teamUp, "WX9");
        assertEquals("Invalid War Tag", ShadowToast.getTextOfLatestToast());
        assertTrue(teamUp.isEnabled());

        pair(teamUp, "WB2");
        assertEquals("Request has been sent successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(teamUp.isEnabled());
        // The request is the single child under Bob's PrivateMessage479 node. WhichDay comes from
        // the entry's whichday, and PlayerDevice comes from amy's UserCurrentuniqueID.
        Map<?, ?> request = (Map<?, ?>) ((Map<?, ?>) read("PrivateMessage479/bob")).values().iterator().next();
        assertEquals("Daily Challenges Request", request.get("Heading"));
        assertEquals(true, request.get("LowerTownHall"));
        assertEquals(1L, request.get("WhichDay"));
        assertEquals("dev-a", request.get("PlayerDevice"));
    }

    @Test
    public void winnersAreListedAndOpenTheirWarProfile() {
        set("WarriorProfiles/w1", map("warriorName", "Winner"));
        set("dcNotice3/Winners/a", winner("Third", "w3", 3));
        set("dcNotice3/Winners/b", winner("Second", "w2", 2));
        set("dcNotice3/Winners/c", winner("Winner", "w1", 1));
        // The winners are seeded in reverse of their Position, so the entry with Position 1 sits
        // at adapter position 2 and shows "1st".
        DailyChallenges dc = openFromMain(R.id.dailyChallengesMain, DailyChallenges.class);
        dc.findViewById(R.id.winnersTabDC).performClick();
        assertEquals(3, dc.winnersList.getAdapter().getItemCount());
        View first = bind(dc.winnersList, 2);
        assertEquals("1st", text(first, R.id.playerPosi));
        // Clicking the name is expected to open WarPlayersProfileActivity with a one-element
        // myFavPlayers list holding that winner's uid.
        first.findViewById(R.id.playername1).performClick();
        animate();
        Intent profile = shadowOf(dc).getNextStartedActivity();
        assertEquals(WarPlayersProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(Arrays.asList("w1"), profile.getStringArrayListExtra("myFavPlayers"));
    }

    /**
     * Creates and binds a holder straight from the adapter, with no layout, so a row at any
     * position can be read. Each call makes a new holder, so clicks on an earlier row do not carry
     * over.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Clicks the row's vote button, waits for the confirm dialog, confirms it, then flushes the
     * database writes.
     */
    private static void vote(View row) {
        row.findViewById(R.id.voteforfavplayer).performClick();
        animate();
        ShadowDialog.getLatestDialog().findViewById(R.id.voteokplayer).performClick();
        TestSupport.idle();
    }

    /**
     * Opens the team-up dialog, types the war tag and sends it, then flushes the writes so the
     * toast and the stored request can be checked.
     */
    private static void pair(View teamUp, String warTag) {
        teamUp.performClick();
        animate();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.prvttgedittxtim_addlower)).setText(warTag);
        d.findViewById(R.id.inviteim_addlower).performClick();
        TestSupport.idle();
    }

    private static void animate() {
        // Advancing the main looper by two seconds runs work the screen posts with a delay, such
        // as showing a dialog, before the test looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * A solo participant: single-player field names with no slot suffix, a day-1 entry with no
     * votes, and the given device id.
     */
    private static Map<String, Object> solo(String name, String uid, String device) {
        return map("PlayerName", name, "PlayerTag", "#" + name, "Townhall", 9, "playerUID", uid, "AttackURL", "",
                "Number", 1, "numberofVotes", 0, "whichday", 1, "playerDevice", device);
    }

    /**
     * A team entry filled only in slot one and marked LowerTownHall. Its fields carry the suffix
     * 1, and the device id is "dev-" plus the uid, for example "dev-bob".
     */
    private static Map<String, Object> lowerEntry(String name, String uid, String warTag) {
        return map("LowerTownHall", true, "HigherTownHall", false, "PlayerName1", name, "PlayerTag1", "#" + name,
                "Townhall1", 8, "playerUID1", uid, "warTag1", warTag, "playerDevice1", "dev-" + uid,
                "TeamName", "Anonymous Team", "AttackURL1", "", "AttackURL2", "", "whichday", 1);
    }

    /**
     * A winners entry; in the winners test the one with Position 1 shows as "1st" in its row.
     */
    private static Map<String, Object> winner(String name, String uid, int position) {
        return map("PlayerName", name, "PlayerTag", "#" + name, "Townhall", 9, "playerUID", uid, "DCWINNERS", true,
                "Position", position);
    }
}
