/*
 * Drives the messages screen, Global2, under Robolectric and checks what it writes to the
 * database. It covers paid lines in GlobalChat, with the price taken from userScore and noted in
 * CoinsHistory. It also covers private messages under PrivateMessage479, which get marked read,
 * opened, hearted, deleted, or answered as daily-challenge team requests. Each test seeds data
 * with set, opens screens from MainActivity or builds them directly, runs pending work with
 * TestSupport.idle, then asserts on stored values with read. Rows of the private list come
 * straight from its adapter, and row menus are driven through the latest popup menu's listener.
 */
package com.bradalia;

import static com.bradalia.TestSupport.map;
import static com.bradalia.TestSupport.openFromMain;
import static com.bradalia.TestSupport.read;
import static com.bradalia.TestSupport.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import utils.LifeManagment;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private String me;

    @Before
    public void setUp() throws Exception {
        // Clears what the previous test left behind before signing in, so every path seeded below
        // starts empty.
        TestSupport.reset();
        // me is the signed-in user's uid, and every profile, chat and message path in these tests
        // is built on it.
        me = TestSupport.signIn("amy", "Amy").getUid();
    }

    @Test
    public void mainMessagesPostsAPricedChatLine() {
        set("UserProfileNew2/" + me, map("userName", "Amy", "userScore", 100));
        Global2 global = openFromMain(R.id.messagesMain, Global2.class);
        global.findViewById(R.id.chatTabGlobal2).performClick();
        global.findViewById(R.id.pickChatGlobal2).performClick();
        // Global2 starts the chat picker for a result; the recorded intent is reused both to build
        // ChatMessages and to route its answer back.
        ShadowActivity.IntentForResult pick = shadowOf(global).getNextStartedActivityForResult();
        ChatMessages chat = Robolectric.buildActivity(ChatMessages.class, pick.intent).setup().get();
        chat.findViewById(R.id.button3).performClick();
        // Runs the main looper two seconds ahead so work posted by the send button can finish the
        // chat screen before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(chat.isFinishing());
        // Hands the chat screen's result code and intent back to Global2 as if ChatMessages had
        // returned, which is what makes Global2 post the line.
        shadowOf(global).receiveResult(pick.intent, shadowOf(chat).getResultCode(), shadowOf(chat).getResultIntent());
        TestSupport.idle();

        // The 100 coins seeded minus this line's price of 20 leaves 80.
        assertEquals(80L, read("UserProfileNew2/" + me + "/userScore"));
        // The line sits under a generated key, so the test takes the first and only value of
        // GlobalChat.
        Map<?, ?> line = (Map<?, ?>) ((Map<?, ?>) read("GlobalChat")).values().iterator().next();
        assertEquals("Looking for a clan to join!", line.get("Content"));
        assertEquals("Amy", line.get("SenderName"));
        assertEquals(20L, line.get("Price"));
        assertTrue(((Map<?, ?>) read("CoinsHistory/" + me)).containsValue("Minus 20 to send a message"));
        // The posted line also appears as the only row of the chat list.
        assertEquals(1, ((ListView) global.findViewById(R.id.chatListGlobal2)).getAdapter().getCount());
    }

    @Test
    public void contactUsPostsHelpAndCustomLinesOnlyForEnoughCoins() {
        set("UserProfileNew2/" + me, map("userName", "Amy", "userScore", 105));
        // Settings' "contact us" opens page "1".
        ActivityController<Global2> controller = Robolectric.buildActivity(Global2.class,
                new Intent().putExtra("Extra_Page", "1")).setup();
        Global2 global = controller.get();
        // Page "1" opens straight on the chat page, with no tab click needed.
        assertEquals(View.VISIBLE, global.findViewById(R.id.chatPageGlobal2).getVisibility());

        // A help line priced 10 with help number 3: 105 minus 10 leaves 95, and HelpNumber comes
        // back from the database as a long.
        chatResult(global, new Intent().putExtra("message", "How do I earn coins?").putExtra("price", 10)
                .putExtra("type", "HELPCHAT").putExtra("helpnumber", 3));
        Map<?, ?> line = (Map<?, ?>) ((Map<?, ?>) read("GlobalChat")).values().iterator().next();
        assertEquals(3L, line.get("HelpNumber"));
        assertEquals(95L, read("UserProfileNew2/" + me + "/userScore"));

        // A custom line priced 100 first shows the custom text input instead of posting at once.
        chatResult(global, new Intent().putExtra("message", "MESSAGEBHEJO").putExtra("price", 100).putExtra("type", "CUSTOMCHAT"));
        assertEquals(View.VISIBLE, global.findViewById(R.id.customChatGlobal2).getVisibility());
        ((EditText) global.findViewById(R.id.customChatTextGlobal2)).setText("hello all");
        global.findViewById(R.id.sendCustomGlobal2).performClick();
        TestSupport.idle();
        // With 95 coins against a price of 100 the send is refused: a toast, the score stays 95,
        // and GlobalChat still holds only the help line.
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
        assertEquals(95L, read("UserProfileNew2/" + me + "/userScore"));
        assertEquals(1, ((Map<?, ?>) read("GlobalChat")).size());

        // The message notification brings the open screen to its page "0".
        controller.newIntent(new Intent().putExtra("Extra_Page", "0"));
        // The new intent goes to the screen already open, so the page switches without a second
        // activity being created.
        assertEquals(View.VISIBLE, global.findViewById(R.id.privateListGlobal2).getVisibility());
    }

    @Test
    public void anotherUsersMessageIsReadHeartedAndDeleted() {
        set("PrivateMessage479/" + me + "/k1", message("Troops Request Rejected", "bob", "k1"));
        set("PrivateMessage479/" + me + "/k2", message("Hello", "bob", "k2"));
        set("UserProfileNew2/" + me, map("userName", "Amy", "UserCurrentuniqueID", "dev1"));
        set("MyHearts/dev1/hearCount", 1);
        // The home controller is kept so it can be stopped while Global2 is open and restarted
        // later. The profile's UserCurrentuniqueID dev1 ties this user to MyHearts/dev1, seeded
        // with one heart.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.messagesMain).performClick();
        home.pause().stop();
        Global2 global = TestSupport.open(shadowOf(home.get()).getNextStartedActivity(), Global2.class);
        // Just opening the screen marks every listed message, here both, as Read.
        assertEquals("Read", read("PrivateMessage479/" + me + "/k1/Status"));
        assertEquals("Read", read("PrivateMessage479/" + me + "/k2/Status"));

        // Newest first: k2 is row 0, k1 row 1.
        View rejected = row(global, 1);
        // Tapping the sender name opens AdminProfileActivity with the sender's uid in adminUID.
        rejected.findViewById(R.id.sender).performClick();
        Intent sender = shadowOf(global).getNextStartedActivity();
        assertEquals(AdminProfileActivity.class.getName(), sender.getComponent().getClassName());
        assertEquals("bob", sender.getStringExtra("adminUID"));

        // Hearting the rejected-troops message raises the lives from the seeded 1 to 2 and removes
        // that message.
        menu(rejected, R.id.heart);
        assertEquals(2, new LifeManagment(global).getLife());
        assertNull(read("PrivateMessage479/" + me + "/k1"));
        home.restart().resume(); // back home, MyHearts keeps the heart
        // Lets any work the home screen starts on resume finish before the stored heart count is
        // read.
        TestSupport.idle();
        assertEquals(2L, read("MyHearts/dev1/hearCount"));
        assertEquals(2, new LifeManagment(global).getLife());

        // After k1 was removed, k2 is the only row, at position 0; deleting it leaves nothing, so
        // the user's whole PrivateMessage479 node is gone.
        menu(row(global, 0), R.id.delete);
        assertNull(read("PrivateMessage479/" + me));
    }

    @Test
    public void dailyChallengesRequestIsAcceptedOrRejected() {
        set("UserProfileNew2/" + me + "/userName", "Amy");
        set("dcNotice3/Participants/Day1/bob", map("LowerTownHall", true, "HigherTownHall", false, "PlayerName1", "Bob",
                "PlayerTag1", "#BOB", "Townhall1", 8, "playerUID1", "bob", "warTag1", "WB1", "TeamName", "Anonymous Team"));
        set("dcNotice3/Participants/Day1/" + me, map("LowerTownHall", false, "HigherTownHall", true, "PlayerName2", "Amy",
                "PlayerTag2", "#AMY", "Townhall2", 9, "playerUID2", me, "warTag2", "WA2", "TeamName", "Anonymous Team"));
        // Bob's request carries WhichDay 1 and LowerTownHall true and has a Day1 participant entry
        // seeded; Carl's request has no participant entry.
        Map<String, Object> request = message("Daily Challenges Request", "bob", "k1");
        request.put("WhichDay", 1);
        request.put("LowerTownHall", true);
        set("PrivateMessage479/" + me + "/k1", request);
        request = message("Daily Challenges Request", "carl", "k2");
        request.put("WhichDay", 1);
        set("PrivateMessage479/" + me + "/k2", request);
        Global2 global = openFromMain(R.id.messagesMain, Global2.class);
        View fromCarl = row(global, 0);
        View fromBob = row(global, 1);
        // The accept button shows on Bob's request row.
        assertEquals(View.VISIBLE, fromBob.findViewById(R.id.acceptdc).getVisibility());

        // Rejecting Carl's request sends Carl one private message headed "Team Request Rejected!"
        // and removes the request from me.
        fromCarl.findViewById(R.id.rejectdc).performClick();
        TestSupport.idle();
        assertEquals("Team Request Rejected!", onlyMessage("carl").get("Heading"));
        assertNull(read("PrivateMessage479/" + me + "/k2"));

        fromBob.findViewById(R.id.acceptdc).performClick();
        TestSupport.idle();
        // Accepting joins the two Day1 entries under one key: Amy's warTag2 WA2 followed by Bob's
        // warTag1 WB1 gives WA2WB1, holding both players' fields.
        Map<?, ?> team = (Map<?, ?>) read("dcNotice3/Participants/Day1/WA2WB1");
        assertEquals("Bob", team.get("PlayerName1"));
        assertEquals("Amy", team.get("PlayerName2"));
        // LowerTownHall comes from Bob's entry and HigherTownHall from Amy's, so both read true;
        // NewNumber and the day's team total both read 1 after this single team.
        assertEquals(1L, team.get("NewNumber"));
        assertEquals(true, team.get("LowerTownHall"));
        assertEquals(true, team.get("HigherTownHall"));
        // The two one-player entries are deleted once the team is written.
        assertNull(read("dcNotice3/Participants/Day1/bob"));
        assertNull(read("dcNotice3/Participants/Day1/" + me));
        assertEquals(1L, read("dcNotice3/Participants/Day1TotalTeamEntry"));
        assertEquals("Team Request Accepted!", onlyMessage("bob").get("Heading"));
        // Both requests are now answered, so no private messages remain for me.
        assertNull(read("PrivateMessage479/" + me));
    }

    private static void chatResult(Global2 global, Intent data) {
        // Skips ChatMessages: the click only records the intent Global2 starts for a result, and
        // data is delivered for it at once with RESULT_OK.
        global.findViewById(R.id.pickChatGlobal2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(global).getNextStartedActivityForResult();
        shadowOf(global).receiveResult(pick.intent, Activity.RESULT_OK, data);
        // Runs the writes the result triggers before the caller asserts.
        TestSupport.idle();
    }

    private static View row(Global2 global, int position) {
        ListView list = global.findViewById(R.id.privateListGlobal2);
        ListAdapter adapter = list.getAdapter();
        // Asks the adapter for a new row with no view to recycle, so the row has its listeners
        // even though the list was never laid out.
        return adapter.getView(position, null, list);
    }

    private static void menu(View row, int item) {
        row.findViewById(R.id.textViewOptions).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly with the item found by id, then runs the writes
        // it starts.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        TestSupport.idle();
    }

    private Map<?, ?> onlyMessage(String uid) {
        // Takes the first value under the user's messages; callers use it only where exactly one
        // message is expected.
        return (Map<?, ?>) ((Map<?, ?>) read("PrivateMessage479/" + uid)).values().iterator().next();
    }

    /**
     * Builds a message as stored under PrivateMessage479: unread, content "Hi", the sender's uid
     * also used as its name, PrivateKey equal to its key, and TimeStamp 1 for every message.
     */
    private static Map<String, Object> message(String heading, String sender, String key) {
        return map("Heading", heading, "Content", "Hi", "Status", "Unread", "ImageURL", "", "SenderUID", sender,
                "SenderName", sender, "PrivateKey", key, "TimeStamp", 1L);
    }
}
