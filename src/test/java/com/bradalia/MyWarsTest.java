/*
 * Checks the My wars screen against AdminInvite, where each invite is stored twice, once under the
 * inviting player and once under the warrior. Answers, reports and the "Invite warrior" step write
 * to those copies and to related paths. setUp seeds two pending invites to Bob, one from Carol and
 * one from Dave. Tests switch users with signIn to see the same invites from each side. The
 * PlayAudio service is followed through the application's started and stopped service queues: it
 * starts when the screen opens and stops once no invite waits or the screen closes.
 */
package com.bradalia;

import static com.bradalia.TestSupport.click;
import static com.bradalia.TestSupport.map;
import static com.bradalia.TestSupport.open;
import static com.bradalia.TestSupport.openFromMain;
import static com.bradalia.TestSupport.read;
import static com.bradalia.TestSupport.set;
import static com.bradalia.TestSupport.text;
import static com.bradalia.WarsTest.row;
import static com.bradalia.WarsTest.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.PopupMenu;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Map;

/** My wars: the invites of AdminInvite/<me>, answering a waiting one, reporting, the war-wait music. */
@RunWith(RobolectricTestRunner.class)
public class MyWarsTest {
    /**
     * Uids come from WarsTest.uid; bob is the warrior in both seeded invites.
     */
    private String carol, dave, bob;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        carol = uid("carol");
        dave = uid("dave");
        bob = uid("bob");
        // Carol's order 1 and Dave's order 2 go into TimeStamp, so in the tests below Carol's
        // invite is row 0 and Dave's is row 1.
        invite("k1", carol, "Carol", 1);
        invite("k2", dave, "Dave", 2);
    }

    /** An invite from a war profile to Bob once "Invite warrior" has sent it, in both players' AdminInvite. */
    private void invite(String key, String uid, String name, long order) {
        // Seeded as still waiting: AdminResponse Pending, AdminStatus Zero_Screen and Plr1Status
        // First_Screen, with Bob's price of 250 and InviteTimeStamp 0.
        Object invite = map("WarType", 0, "SenderName", name, "SenderUID", uid, "ClanTag", "CLAN" + name.toUpperCase(),
                "Player1UID", uid, "Player1Name", name, "Plr1Tg", "P" + name, "Plr1sc", 50, "Plr1Status", "First_Screen",
                "PrivateKey", key, "AdminName", "Bob", "AdminUID", bob, "AdminResponse", "Pending", "AdminPrice", 250,
                "AdminStatus", "Zero_Screen", "AdminWarTag", "WBOB", "TimeStamp", System.currentTimeMillis() + order,
                "InviteTimeStamp", 0, "inviteWarriorTime", 3600);
        set("AdminInvite/" + uid + "/" + key, invite);
        set("AdminInvite/" + bob + "/" + key, invite);
    }

    private static String service(Intent intent) {
        // Returns null when nothing was queued, so assertNull can check that no service started or
        // stopped.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void answer(View row, int button) {
        click(row.findViewById(button));
        // Each answer button opens a confirm dialog; its accept button must be pressed before
        // anything is written.
        ShadowDialog.getLatestDialog().findViewById(R.id.accadminaccwimm).performClick();
        TestSupport.idle();
    }

    @Test
    public void theWarriorAnswersWaitingInvitesWhileTheWaitMusicPlays() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        set("UserProfileNew2/" + bob + "/myInvStatus", "Unread");
        MyWars screen = openFromMain(R.id.myWarsMain, MyWars.class);
        // Opening the screen marks Bob's myInvStatus Read, which shows the signed-in user here is
        // Bob.
        assertEquals("Read", read("UserProfileNew2/" + bob + "/myInvStatus"));
        // With an invite pending, opening the screen starts PlayAudio.
        assertEquals(PlayAudio.class.getName(), service(app.getNextStartedService()));

        View first = row(screen, R.id.mywarlistmw, 0);
        assertEquals("Carol invited Bob", text(first, R.id.invitationfromwimm));
        // The row shows the response and Bob's 250-coin price.
        assertEquals("Pending, 250 coins", text(first, R.id.invitationtext));
        assertEquals("#CLANCAROL", text(first, R.id.zeroclanTagwimm));
        // The countdown reads just under one hour; the pattern accepts 00:59:00 through 01:00:00
        // so seconds passing during the test don't fail it.
        assertTrue(text(first, R.id.WarStartingTimepwwimm).matches("00:59:[0-5][0-9]|01:00:00"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.acceptbuttonwimm).getVisibility());
        answer(first, R.id.acceptbuttonwimm);
        // Accepting writes the answer to both copies of k1.
        assertEquals("Accepted", read("AdminInvite/" + bob + "/k1/AdminResponse"));
        assertEquals("Accepted", read("AdminInvite/" + carol + "/k1/AdminResponse"));
        // The music keeps playing while Dave's invite is still pending.
        assertNull("Dave's invite still waits", app.getNextStoppedService());

        answer(row(screen, R.id.mywarlistmw, 1), R.id.rejectbuttonwimm);
        assertEquals("Rejected", read("AdminInvite/" + bob + "/k2/AdminResponse"));
        assertEquals("Rejected", read("AdminInvite/" + dave + "/k2/AdminResponse"));
        // Answering the last pending invite stops PlayAudio.
        assertEquals(PlayAudio.class.getName(), service(app.getNextStoppedService()));

        TestSupport.signIn("carol", "carol");
        // Carol, as the inviter, sees the first layout instead of the zero layout, with Bob's
        // answer shown.
        View carols = row(openFromMain(R.id.myWarsMain, MyWars.class), R.id.mywarlistmw, 0);
        assertEquals(View.VISIBLE, carols.findViewById(R.id.firstLayoutwimm).getVisibility());
        assertEquals(View.GONE, carols.findViewById(R.id.zero_layoutwimm).getVisibility());
        assertEquals("Accepted", text(carols, R.id.warriorStatuswimm));
    }

    @Test
    public void anInviteFromAWarProfileReachesTheWarriorOnceSentAndHisAnswerComesBack() {
        // Alice holds 800 coins and has sent no invites yet (noofInv 0).
        String alice = uid("alice");
        set("UserProfileNew2/" + alice, map("userName", "Alice", "userPlayerTag", "#A", "userClanTag", "#CLAN", "userScore", 800, "noofInv", 0));
        SearchTest.warProfile(FirebaseDatabase.getInstance().getReference(), bob, "Bob", 7, 4, 2, false);
        // Searches from the main screen with the first ten characters of Bob's uid.
        SearchPlayersList list = SearchTest.searchFromMain(3, bob.substring(0, 10));
        click(row(list, R.id.warlistviewspl, 0).findViewById(R.id.visibtnpwlist2));
        click(open(shadowOf(list).getNextStartedActivity(), WarPlayersProfileActivity.class).findViewById(R.id.hiremewap));
        // Confirms the hire dialog, then runs the writes.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn1i).performClick();
        TestSupport.idle();
        // Hiring stores the invite only under Alice, with a generated key; Bob has no copy yet.
        String key = (String) ((Map<?, ?>) read("AdminInvite/" + alice)).keySet().iterator().next();
        assertNull(read("AdminInvite/" + bob + "/" + key));

        // Alice's only row is that invite, and its invite-warrior button copies it unchanged to
        // Bob.
        click(row(openFromMain(R.id.myWarsMain, MyWars.class), R.id.mywarlistmw, 0).findViewById(R.id.invitewarriorwimm));
        Map<?, ?> sent = (Map<?, ?>) read("AdminInvite/" + bob + "/" + key);
        assertEquals(read("AdminInvite/" + alice + "/" + key), sent);
        // InviteTimeStamp is set more than 3,590,000 ms past now: about an hour out, with ten
        // seconds of slack for the test's run time.
        assertTrue((Long) sent.get("InviteTimeStamp") > System.currentTimeMillis() + 3590000);
        // The copy also flips Bob's myInvStatus to Unread.
        assertEquals("Unread", read("UserProfileNew2/" + bob + "/myInvStatus"));

        TestSupport.signIn("bob", "bob");
        // Bob sees Alice's invite third, after the seeded invites from Carol and Dave.
        View bobs = row(openFromMain(R.id.myWarsMain, MyWars.class), R.id.mywarlistmw, 2);
        assertEquals("Alice invited Bob", text(bobs, R.id.invitationfromwimm));
        // Lets the countdown text update before it is read.
        TestSupport.idle();
        assertTrue(text(bobs, R.id.WarStartingTimepwwimm).matches("00:59:[0-5][0-9]|01:00:00"));
        answer(bobs, R.id.rejectbuttonwimm);

        TestSupport.signIn("alice", "alice");
        View alices = row(openFromMain(R.id.myWarsMain, MyWars.class), R.id.mywarlistmw, 0);
        // Alice must press the check-status button before Bob's answer shows on her row.
        click(alices.findViewById(R.id.checkStatusofwarriorwimm));
        assertEquals("Rejected", text(alices, R.id.warriorStatuswimm));
    }

    @Test
    public void closingMyWarsStopsTheMusicAndOnlyTheWarriorAnswers() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestSupport.signIn("carol", "carol");
        MyWars screen = openFromMain(R.id.myWarsMain, MyWars.class);
        assertEquals(PlayAudio.class.getName(), service(app.getNextStartedService()));
        View carols = row(screen, R.id.mywarlistmw, 0);
        // Carol is not the warrior, so her row has no accept button.
        assertEquals(View.GONE, carols.findViewById(R.id.acceptbuttonwimm).getVisibility());
        screen.findViewById(R.id.closebtnnmw).performClick();
        assertTrue(screen.isFinishing());
        // Closing the screen finishes it and stops the music.
        assertEquals(PlayAudio.class.getName(), service(app.getNextStoppedService()));
    }

    private static void report(View row) {
        row.findViewById(R.id.textViewOptionswimm).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Picks the first item of the row's menu by position, the report action.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        TestSupport.idle();
    }

    @Test
    public void reportingBlocksTheWarriorFromThePlayersPosts() {
        // Bob reports Dave from row 1.
        report(row(openFromMain(R.id.myWarsMain, MyWars.class), R.id.mywarlistmw, 1));
        // Only the type of the stored report value, a long, is checked.
        assertTrue(read("ReportWarrior/" + bob + "/" + dave) instanceof Long);
        // Bob's ban count under ReportWarInvitee becomes 1.
        assertEquals(1L, read("ReportWarInvitee/" + bob + "/NumberofBan"));

        TestSupport.signIn("carol", "carol");
        // Carol reports Bob from her only row; the report lands under Bob keyed by Carol's uid,
        // and his war-profile ban count becomes 1.
        report(row(openFromMain(R.id.myWarsMain, MyWars.class), R.id.mywarlistmw, 0));
        assertTrue(read("ReportWarrior/" + bob + "/" + carol) instanceof Long);
        assertEquals(1L, read("ProfileStatuses/" + bob + "/warProfileBanTimes"));
    }

    @Test
    public void theWaitMusicLoopsUntilTheServiceStops() {
        // Gives every media source a 1000 ms duration so the shadow player can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Creates the service and delivers one start command with flags 0 and start id 1.
        ServiceController<PlayAudio> music = Robolectric.buildService(PlayAudio.class).create().startCommand(0, 1);
        MediaPlayer player = music.get().objPlayer;
        assertTrue(player.isPlaying() && player.isLooping());
        music.destroy();
        // After destroy the service holds no player.
        assertNull(music.get().objPlayer);
    }
}
