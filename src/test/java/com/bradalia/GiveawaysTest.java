/*
 * Robolectric tests open the GiveAways screen from the home screen and check its two list rows:
 * leading donators at position 0 and a draw with a join button at position 1. Each test writes a
 * profile or donator records with TestSupport.set, builds row views straight from the list
 * adapter, clicks join, and reads back the entry, counters and coins. The profile helper's
 * UserCurrentuniqueID, dev-a, is the key under which a join entry is stored.
 */
package com.bradalia;

import static com.bradalia.TestSupport.map;
import static com.bradalia.TestSupport.openFromMain;
import static com.bradalia.TestSupport.read;
import static com.bradalia.TestSupport.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GiveawaysTest {

    /**
     * UID of the signed-in user amy. The profile written under it supplies the name, tag, town
     * hall and coins used for joining.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        me = TestSupport.signIn("amy", "Amy").getUid();
    }

    @Test
    public void mainGiveawaysJoinsTheDrawForFiveHundredCoins() {
        set("UserProfileNew2/" + me, profile("Amy", "#AMY", "Nine", 600));
        // With 600 coins and town hall Nine, joining costs 500 and leaves 100. It stores
        // PlayerTownHall as 9 and is the first entry, so PlayerNumber and TotalPlayers are both 1.
        GiveAways giveAways = openFromMain(R.id.giveawaysMain, GiveAways.class);
        ListView list = giveAways.findViewById(R.id.giveawaysList);
        assertEquals(2, list.getAdapter().getCount());
        View draw = row(list, 1);
        assertEquals(View.VISIBLE, draw.findViewById(R.id.jointhegiveawaybtn).getVisibility());

        join(draw);
        assertEquals("Successfully joined", ShadowToast.getTextOfLatestToast());
        Map<?, ?> entry = (Map<?, ?>) read("GiveAwayEntry/GiveAwayEntries/dev-a");
        assertEquals("Amy", entry.get("PlayerName"));
        assertEquals("#AMY", entry.get("PlayerTag"));
        assertEquals(9L, entry.get("PlayerTownHall"));
        assertEquals(1L, entry.get("PlayerNumber"));
        assertEquals(1L, read("Giveaways/GiveawaysInfo/2/TotalPlayers"));
        assertEquals(100L, read("UserProfileNew2/" + me + "/userScore"));
        assertTrue(((Map<?, ?>) read("CoinsHistory/" + me)).containsValue("Minus 500 to participate in GiveAway"));
        // The same row view is checked after the join: the card is shown and the join button
        // hidden.
        assertEquals(View.VISIBLE, draw.findViewById(R.id.maincccard).getVisibility());
        assertEquals(View.GONE, draw.findViewById(R.id.jointhegiveawaybtn).getVisibility());
    }

    @Test
    public void joiningNeedsCoinsAPlayerTagAndATownHall() {
        set("UserProfileNew2/" + me, profile("Amy", "#AMY", "Nine", 499));
        // Each case rewrites the profile and fetches a fresh row, so the new values are read. 499
        // is one coin below the 500 price.
        GiveAways giveAways = openFromMain(R.id.giveawaysMain, GiveAways.class);
        ListView list = giveAways.findViewById(R.id.giveawaysList);
        join(row(list, 1));
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());

        set("UserProfileNew2/" + me, profile("Amy", "", "Nine", 600));
        // An empty tag starts UserProfile with editTag set to EditTag instead of joining.
        join(row(list, 1));
        Intent edit = shadowOf(giveAways).getNextStartedActivity();
        assertEquals(UserProfile.class.getName(), edit.getComponent().getClassName());
        assertEquals("EditTag", edit.getStringExtra("editTag"));

        set("UserProfileNew2/" + me, profile("Amy", "#AMY", "Zero", 600));
        // Town hall Zero is refused with a toast and also opens UserProfile.
        join(row(list, 1));
        assertEquals("Update your Town hall", ShadowToast.getTextOfLatestToast());
        assertEquals(UserProfile.class.getName(), shadowOf(giveAways).getNextStartedActivity().getComponent().getClassName());
        // None of the three refused joins wrote an entry or took coins; the score is still 600.
        assertEquals(null, read("GiveAwayEntry/GiveAwayEntries"));
        assertEquals(600L, read("UserProfileNew2/" + me + "/userScore"));
    }

    @Test
    public void leadingDonatorsAreShownBestFirst() {
        // Donators get donations of 10 to 50, and the check at i == 4 runs with only four records
        // written.
        for (int i = 1; i <= 5; i++) {
            set("AdminProfiles/a" + i, map("adminName", "Donor" + i, "adminTag", "#D" + i, "donations", i * 10));
            if (i == 4) {
                // With fewer than five donators the list is not shown.
                GiveAways fewer = openFromMain(R.id.giveawaysMain, GiveAways.class);
                assertEquals(View.GONE, row(fewer.findViewById(R.id.giveawaysList), 0).findViewById(R.id.leadingplayers).getVisibility());
            }
        }
        // A new screen is opened after the fifth record, and the idle after building the row lets
        // the leading text fill in.
        GiveAways giveAways = openFromMain(R.id.giveawaysMain, GiveAways.class);
        View leading = row(giveAways.findViewById(R.id.giveawaysList), 0);
        TestSupport.idle();
        String text = ((TextView) leading.findViewById(R.id.leadingplayers)).getText().toString();
        // Donor5 with 50 must appear before Donor1 with 10; the whole text serves as the failure
        // message.
        assertTrue(text, text.indexOf("Donor5 (#D5): 50") < text.indexOf("Donor1 (#D1): 10"));
        assertEquals(View.GONE, leading.findViewById(R.id.joinrandomgiveawaylayout).getVisibility());
    }

    /**
     * A null convertView asks the adapter for a new view instead of a reused one, so the row is
     * bound to the current data. Idling then lets its pending callbacks run.
     */
    private static View row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        TestSupport.idle();
        return row;
    }

    /**
     * Advances the main looper two seconds after the click, so posted and delayed work from the
     * join runs before the assertions.
     */
    private static void join(View row) {
        row.findViewById(R.id.jointhegiveawaybtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * userPic carries the town hall as a word such as Nine or Zero, and UserCurrentuniqueID is
     * fixed to dev-a.
     */
    private static Map<String, Object> profile(String name, String tag, String townHall, int coins) {
        return map("userName", name, "userPlayerTag", tag, "userPic", townHall, "userScore", coins, "UserCurrentuniqueID", "dev-a");
    }
}
