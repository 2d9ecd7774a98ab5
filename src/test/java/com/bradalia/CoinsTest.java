/*
 * Robolectric tests that open Shop, DonateCoins and MemberShip from MainActivity and check their
 * effects in the database held by TestSupport. setUp resets that state and signs in alice. Each
 * test then seeds profiles with user() and set(), clicks views, and calls settle() so animations
 * end and database callbacks run before reading paths such as UserProfileNew2, CoinsHistory,
 * Shopping2 and Membership. Most tests click a second time or use a second user to prove that a
 * reward or cost is applied once and that a refused action changes nothing.
 */
package com.bradalia;

import static com.bradalia.TestSupport.map;
import static com.bradalia.TestSupport.openFromMain;
import static com.bradalia.TestSupport.read;
import static com.bradalia.TestSupport.set;
import static com.bradalia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** The coin jobs: Shop, DonateCoins and MemberShip, each opened from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    /**
     * UID returned for alice by setUp; every database path about the signed-in user is built from
     * it.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Tests may later sign in someone else, and screens opened after that read the new user's
        // data.
        me = TestSupport.signIn("alice", "Alice").getUid();
    }

    // ---- Shop ----

    @Test
    public void rewardedAdAddsFiveCoinsOnce() {
        user(me, 100, "heartTime", 0);
        Shop shop = openFromMain(R.id.shopMain, Shop.class);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.adcard).getVisibility());

        // First ad reward: 100 + 5 = 105. CoinsHistory is checked by value only, because its keys
        // are generated.
        shop.findViewById(R.id.buyshopitemad).performClick();
        settle();
        assertEquals(105L, read("UserProfileNew2/" + me + "/userScore"));
        assertTrue(history(me).containsValue("Adding 5 coins from watching the Ad."));

        // A second click on the same screen must leave 105, so the ad pays only once per opening.
        shop.findViewById(R.id.buyshopitemad).performClick();
        settle();
        assertEquals(105L, read("UserProfileNew2/" + me + "/userScore"));
    }

    @Test
    public void treasureCardPaysThenCountsDown() {
        user(me, 100);
        Shop shop = openFromMain(R.id.shopMain, Shop.class);
        // No Shopping2 node was seeded, so opening the Shop is expected to write Card1Timer as "0"
        // and offer Collect.
        assertEquals("0", read("Shopping2/" + me + "/Card1Timer"));
        Button card = shop.findViewById(R.id.buyshopitemfree);
        assertEquals("Collect", card.getText().toString());

        card.performClick();
        settle();
        assertEquals(105L, read("UserProfileNew2/" + me + "/userScore"));
        assertTrue(history(me).containsValue("Adding 5 from Treasure's first Card."));
        // After collecting, the countdown must read from 05h:50m:00s to 05h:59m:59s; the failure
        // message prints the actual text.
        assertTrue(card.getText().toString(), card.getText().toString().matches("05h:5\\dm:\\d\\ds"));

        // While the countdown runs, clicking pays nothing more, and the score stays at 105.
        card.performClick();
        settle();
        assertEquals(105L, read("UserProfileNew2/" + me + "/userScore"));
    }

    @Test
    public void runningTimerShowsItsCountdownAndFreesTheCardAtTheEnd() {
        user(me, 100);
        // Card1Timer is stored as a date string 90 s ahead, in the same "dd-M-yyyy hh:mm:ss a"
        // form and default locale, so the Shop resumes a running timer.
        String ends = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + 90_000));
        set("Shopping2/" + me, map("Card1Timer", ends, "Card3Timer", "0"));
        Shop shop = openFromMain(R.id.shopMain, Shop.class);
        Button card = shop.findViewById(R.id.buyshopitemfree);
        // 90 s ahead should show 01m:30s; the pattern accepts 01m:00s to 01m:39s to allow for time
        // passing and rounding.
        assertTrue(card.getText().toString(), card.getText().toString().matches("01m:[0-3]\\ds"));

        // 95 s of looper time passes the 90 s end, so the card returns to Collect and Card1Timer
        // goes back to "0".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));
        assertEquals("Collect", card.getText().toString());
        assertEquals("0", read("Shopping2/" + me + "/Card1Timer"));
    }

    @Test
    public void mysteryBoxPaysOnlyWhileActive() {
        // heartTime starts at 600,000 so the halving on collection is visible: 600,000 becomes
        // 300,000 (checked below). Card2Timer is set to "Active" on the next line.
        user(me, 100, "heartTime", 600_000);
        set("Shopping2/" + me, map("Card1Timer", "0", "Card2Timer", "Active"));
        Shop shop = openFromMain(R.id.shopMain, Shop.class);
        Button box = shop.findViewById(R.id.buyshopitem0);
        assertEquals("Collect", box.getText().toString());

        box.performClick();
        settle();
        // The box pays a random amount, so the gain is derived from the stored score and must fall
        // in 5 to 25. The history text must quote that same number.
        long gained = (Long) read("UserProfileNew2/" + me + "/userScore") - 100;
        assertTrue(String.valueOf(gained), gained >= 5 && gained <= 25);
        assertTrue(history(me).containsValue("Adding " + gained + " from mystery Box"));
        // One collection turns the box Inactive, and its button reads Unavailable.
        assertEquals("Inactive", read("Shopping2/" + me + "/Card2Timer"));
        assertEquals(300_000L, read("UserProfileNew2/" + me + "/heartTime"));
        assertEquals("Unavailable", box.getText().toString());

        // Clicking the Unavailable box must leave the score at 100 plus the earlier gain.
        box.performClick();
        settle();
        assertEquals(100 + gained, read("UserProfileNew2/" + me + "/userScore"));
    }

    @Test
    public void goldTurnsIntoCoinsByTheThousand() {
        // 2,500 gold shows 2,000 convertible and 20 coins, since only whole thousands convert at
        // 10 coins each. Converting leaves 500 gold and raises the score from 100 to 120.
        user(me, 100, "userGold", 2500);
        Shop shop = openFromMain(R.id.shopMain, Shop.class);
        assertEquals("2000", text(shop, R.id.mygoldkitna));
        assertEquals("20", text(shop, R.id.mycoinskitna));

        shop.findViewById(R.id.buyshopitem5).performClick();
        settle();
        assertEquals(120L, read("UserProfileNew2/" + me + "/userScore"));
        assertEquals(500L, read("UserProfileNew2/" + me + "/userGold"));
        assertTrue(history(me).containsValue("Adding 20 from converting from gold"));
        assertEquals("0", text(shop, R.id.mygoldkitna));

        // 500 gold is below one thousand, so a second conversion is refused and the gold stays at
        // 500.
        shop.findViewById(R.id.buyshopitem5).performClick();
        settle();
        assertEquals("Not enough gold", ShadowToast.getTextOfLatestToast());
        assertEquals(500L, read("UserProfileNew2/" + me + "/userGold"));
    }

    @Test
    public void goldPassRequestCostsGpCostOnceWhilePending() {
        user(me, 1100);
        Shop shop = openFromMain(R.id.shopMain, Shop.class);
        // The button's text is the Gold Pass price, 500; buying it takes 1,100 down to 600.
        assertEquals("500", text(shop, R.id.buyshopitem55));

        shop.findViewById(R.id.buyshopitem55).performClick();
        settle();
        assertEquals(600L, read("UserProfileNew2/" + me + "/userScore"));
        assertEquals(true, read("GpRequest/" + me + "/needGP"));
        assertTrue(history(me).containsValue("Minus 500 to claim GP."));
        // Takes the only message in the inbox, whatever push key it was stored under.
        Map<?, ?> message = (Map<?, ?>) ((Map<?, ?>) read("PrivateMessage479/" + me)).values().iterator().next();
        assertEquals("Request for Gold Pass", message.get("Heading"));

        // needGP is still true, so a second click is refused. Score and inbox size stay the same,
        // proving no second charge or message.
        shop.findViewById(R.id.buyshopitem55).performClick();
        settle();
        assertEquals("Please wait, request already pending!", ShadowToast.getTextOfLatestToast());
        assertEquals(600L, read("UserProfileNew2/" + me + "/userScore"));
        assertEquals(1, ((Map<?, ?>) read("PrivateMessage479/" + me)).size());

        // Only the profile is re-seeded, with 100 coins, and GpRequest is left true. The expected
        // toast therefore means the coin shortfall is reported ahead of the pending request.
        user(me, 100);
        shop = openFromMain(R.id.shopMain, Shop.class);
        shop.findViewById(R.id.buyshopitem55).performClick();
        settle();
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
        assertEquals(100L, read("UserProfileNew2/" + me + "/userScore"));
    }

    // ---- DonateCoins ----

    @Test
    public void give500CoinsToAPlayerFoundByPrivateTag() {
        user(me, 800, "userName", "Alice");
        // bob is found by his private tag BOB1. His 1,000,000 experience should be shown as "1M".
        user("bob", 50, "userName", "Bob", "userPrivateTag", "BOB1", "userPlayerTag", "#B0B",
                "userExp", 1_000_000, "userPic", "Three");
        set("UserBadges/bob", map("Numberoflabels", 2, "MyLabels", "[[Newbie, Troll]]"));
        DonateCoins give = openFromMain(R.id.donateCoinsMain, DonateCoins.class);
        assertEquals("800", text(give, R.id.pricewapdcoin));

        ((EditText) give.findViewById(R.id.wartagdcoin)).setText("BOB1");
        give.findViewById(R.id.searchPlayerdcoin).performClick();
        settle();
        assertEquals(View.VISIBLE, give.findViewById(R.id.bgwapdcoin).getVisibility());
        assertEquals("Bob", text(give, R.id.adminNamewapdcoindcoin));
        assertEquals("1M", text(give, R.id.adminexpwapdcoin));
        // Checks the static formatter directly at the billions step: 2,000,000,000 becomes "2B".
        assertEquals("2B", DonateCoins.getHumanReadablePriceFromNumber(2_000_000_000L));
        assertEquals(View.VISIBLE, give.findViewById(R.id.label5wpdcoin).getVisibility());

        // Donating 500: alice goes from 800 to 300 and bob from 50 to 550. Each side gets a
        // history line naming the other UID, and bob gets a message whose SenderUID is alice.
        donate(give);
        assertEquals(300L, read("UserProfileNew2/" + me + "/userScore"));
        assertEquals(550L, read("UserProfileNew2/bob/userScore"));
        assertTrue(history(me).containsValue("Minus 500 for donating to: bob"));
        assertTrue(history("bob").containsValue("Adding 500 from donation from: " + me));
        Map<?, ?> message = (Map<?, ?>) ((Map<?, ?>) read("PrivateMessage479/bob")).values().iterator().next();
        assertEquals("500 Coins Received!", message.get("Heading"));
        assertEquals(me, message.get("SenderUID"));
        // The balance label is refreshed to the new 300 without reopening the screen.
        assertEquals("300", text(give, R.id.pricewapdcoin));

        // 300 is below 500, so the second donation is refused and both scores stay where they
        // were.
        donate(give);
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
        assertEquals(300L, read("UserProfileNew2/" + me + "/userScore"));
        assertEquals(550L, read("UserProfileNew2/bob/userScore"));
    }

    @Test
    public void unknownTagFindsNoOneAndNothingIsGiven() {
        user(me, 800);
        DonateCoins give = openFromMain(R.id.donateCoinsMain, DonateCoins.class);
        ((EditText) give.findViewById(R.id.wartagdcoin)).setText("NOBODY");
        give.findViewById(R.id.searchPlayerdcoin).performClick();
        settle();
        // The search toast differs in wording and capitals from the donate toast checked below.
        assertEquals("No player found", ShadowToast.getTextOfLatestToast());

        // Confirming with no player found is refused, and the score stays at 800.
        donate(give);
        assertEquals("No Player found!", ShadowToast.getTextOfLatestToast());
        assertEquals(800L, read("UserProfileNew2/" + me + "/userScore"));
    }

    @Test
    public void redeemCodeOncePerDevice() {
        // UserCurrentuniqueID identifies the device; redemptions are recorded under
        // RedeemCodesHistory/<that id>/<code>.
        user(me, 10, "UserCurrentuniqueID", "device-1");
        // Two days ahead in milliseconds, at 86,400,000 ms per day, so the code is still valid.
        long expiry = System.currentTimeMillis() + 2 * 86_400_000L;
        set("RedeemCodes/FREE100", map("Code", "FREE100", "Value", 100, "Expiry", expiry, "TotalCodes", 3, "TimeRightNow", 1));
        DonateCoins give = openFromMain(R.id.donateCoinsMain, DonateCoins.class);

        Dialog popup = redeem(give, "FREE100");
        assertEquals("100", ((TextView) popup.findViewById(R.id.addadminwimmvalue)).getText().toString());
        // TotalCodes of 3 is shown as "3 codes left"; redeeming lowers it to 2.
        assertEquals("3 codes left", ((TextView) popup.findViewById(R.id.codesleftvalue)).getText().toString());
        // The expiry is shown in "dd/MM/yyyy, h:mm a" form in the default locale.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy, h:mm a", Locale.getDefault()).format(new Date(expiry)),
                ((TextView) popup.findViewById(R.id.expirydatevalue)).getText().toString());
        popup.findViewById(R.id.accadminaccwimmrc).performClick();
        settle();
        // 10 + 100 = 110, and the device's history entry stores alice's UID.
        assertEquals(110L, read("UserProfileNew2/" + me + "/userScore"));
        assertEquals(2L, read("RedeemCodes/FREE100/TotalCodes"));
        assertEquals(me, read("RedeemCodesHistory/device-1/FREE100/UID"));
        assertTrue(history(me).containsValue("Adding 100 from redeem code: FREE100"));
        assertEquals(View.VISIBLE, give.findViewById(R.id.redeemedsuccess).getVisibility());

        // A second redemption of the same code on the same device is refused. The score and the
        // remaining count are unchanged.
        redeem(give, "FREE100").findViewById(R.id.accadminaccwimmrc).performClick();
        settle();
        assertEquals("Code has already been used!", ShadowToast.getTextOfLatestToast());
        assertEquals(110L, read("UserProfileNew2/" + me + "/userScore"));
        assertEquals(2L, read("RedeemCodes/FREE100/TotalCodes"));
    }

    @Test
    public void expiredOrUsedUpCodesPayNothing() {
        user(me, 10, "UserCurrentuniqueID", "device-1");
        set("RedeemCodes/OLD", map("Code", "OLD", "Value", 100, "Expiry", System.currentTimeMillis() - 3 * 86_400_000L,
                "TotalCodes", 3, "TimeRightNow", 1));
        set("RedeemCodes/GONE", map("Code", "GONE", "Value", 100, "Expiry", System.currentTimeMillis() + 86_400_000L,
                "TotalCodes", 0, "TimeRightNow", 1));
        DonateCoins give = openFromMain(R.id.donateCoinsMain, DonateCoins.class);

        // OLD expired three days ago; refusing it also overwrites its Expiry with 0.
        redeem(give, "OLD").findViewById(R.id.accadminaccwimmrc).performClick();
        settle();
        assertEquals("Code has been expired!", ShadowToast.getTextOfLatestToast());
        assertEquals(0L, read("RedeemCodes/OLD/Expiry"));

        // GONE is still in date but has 0 codes left, so it is refused for the limit.
        redeem(give, "GONE").findViewById(R.id.accadminaccwimmrc).performClick();
        settle();
        assertEquals("Limit has been reached!", ShadowToast.getTextOfLatestToast());
        assertEquals(10L, read("UserProfileNew2/" + me + "/userScore"));
        // Neither refused code leaves any RedeemCodesHistory node.
        assertNull(read("RedeemCodesHistory"));
    }

    // ---- MemberShip ----

    @Test
    public void buyMembershipForMembCostAndShowItsValidity() throws Exception {
        // heartTime 7,200,000 is halved to 3,600,000 by the purchase.
        user(me, 1500, "heartTime", 7_200_000);
        MemberShip club = openFromMain(R.id.membershipMain, MemberShip.class);
        assertEquals("No ads and double daily rewards for 1000 coins", text(club, R.id.clashersfamilyperks));
        Button buy = club.findViewById(R.id.buymembership);
        assertEquals("Buy Membership", buy.getText().toString());

        // Membership costs 1,000: 1,500 becomes 500, and userType becomes "Clashers Family".
        buy.performClick();
        settle();
        assertEquals(500L, read("UserProfileNew2/" + me + "/userScore"));
        assertEquals("Clashers Family", read("UserProfileNew2/" + me + "/userType"));
        assertEquals(3_600_000L, read("UserProfileNew2/" + me + "/heartTime"));
        assertTrue(history(me).containsValue("Minus 1000 to take the membership of The Clashers."));
        // The stored end date is 29 calendar days from today, in dd/MM/yyyy form.
        String end = days(29);
        assertEquals(end, read("Membership/" + me + "/MEndDate"));
        assertEquals(true, read("Membership/" + me + "/Status"));
        // The button shows the same date reparsed and reformatted as "dd MMM yyyy", and it is
        // disabled afterwards.
        assertEquals("Valid upto: " + new SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                .format(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(end)), buy.getText().toString());
        assertFalse(buy.isEnabled());

        // Signing in carol makes the next MemberShip screen use her profile. Her 200 coins are too
        // few, and no Membership node is created.
        String poor = TestSupport.signIn("carol", "Carol").getUid();
        user(poor, 200);
        MemberShip other = openFromMain(R.id.membershipMain, MemberShip.class);
        other.findViewById(R.id.buymembership).performClick();
        settle();
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
        assertEquals(200L, read("UserProfileNew2/" + poor + "/userScore"));
        assertNull(read("Membership/" + poor));
    }

    @Test
    public void expiredMembershipIsResetAndCanBeBoughtAgain() {
        user(me, 1200);
        set("Membership/" + me, map("MEndDate", days(-1), "MStartDate", days(-30), "Status", true, "NumberofTimes", 1));
        // The seeded membership ended yesterday while Status is still true. Opening the screen
        // resets MEndDate to "0" and Status to false, and raises NumberofTimes from 1 to 2.
        MemberShip club = openFromMain(R.id.membershipMain, MemberShip.class);
        Button buy = club.findViewById(R.id.buymembership);
        assertEquals("Buy Membership", buy.getText().toString());
        assertEquals("0", read("Membership/" + me + "/MEndDate"));
        assertEquals(false, read("Membership/" + me + "/Status"));
        assertEquals(2L, read("Membership/" + me + "/NumberofTimes"));

        // Buying again costs 1,000 (1,200 leaves 200), sets a new end 29 days ahead and raises
        // NumberofTimes to 3.
        buy.performClick();
        settle();
        assertEquals(200L, read("UserProfileNew2/" + me + "/userScore"));
        assertEquals(days(29), read("Membership/" + me + "/MEndDate"));
        assertEquals(3L, read("Membership/" + me + "/NumberofTimes"));
    }

    // ---- helpers ----

    private void donate(DonateCoins give) {
        // The first click opens the confirm dialog and the second confirms it. The settle()
        // between them lets the dialog exist before it is looked up.
        give.findViewById(R.id.editprofilewapdcoin).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.accadminaccwimm).performClick();
        settle();
    }

    /**
     * Types the code, asks for it, and returns the dialog that opens, after checking that its
     * title shows the code.
     */
    private Dialog redeem(DonateCoins give, String code) {
        ((EditText) give.findViewById(R.id.redeemdcoin)).setText(code);
        give.findViewById(R.id.redeemcodedcoin).performClick();
        settle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(code, ((TextView) popup.findViewById(R.id.addadminwimmrc)).getText().toString());
        return popup;
    }

    /** Lets the button animations end and the database answer. */
    private static void settle() {
        // Advances only the main looper's virtual clock by one second; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Shifts by calendar days from now, so a negative value gives past dates. The dd/MM/yyyy form
     * matches the strings stored in Membership.
     */
    private static String days(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(c.getTime());
    }

    private static void user(String uid, int score, Object... more) {
        // more holds key/value pairs in turn. userScore is put after them, so it always wins, and
        // userName falls back to the UID unless given.
        Map<String, Object> profile = map(more);
        profile.put("userScore", score);
        profile.putIfAbsent("userName", uid);
        set("UserProfileNew2/" + uid, profile);
    }

    /**
     * All coin history lines of one user, keyed by generated keys.
     */
    private static Map<?, ?> history(String uid) {
        return (Map<?, ?>) read("CoinsHistory/" + uid);
    }
}
