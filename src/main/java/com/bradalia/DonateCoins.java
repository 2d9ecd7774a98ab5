/*
 * Runs an Android screen where a signed-in player can redeem coin codes stored in Firebase
 * Realtime Database, look up another player by private tag, and donate 500 coins to that player.
 * The search, donate and redeem buttons each play a bounce animation and start their work only in
 * onAnimationEnd. The loading bar's visibility doubles as a busy flag that makes a new tap return
 * early. State is shared through fields: onCreate sets mUID, LoadProfile fills userName and the
 * own coin count, and a successful search sets warriorUID, which the donate handler then reads. So
 * a search must succeed before a donation can target anyone. Coin changes are written with
 * server-side increments and logged under CoinsHistory.
 */
package com.bradalia;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * One activity holds all the logic; every database call is a one-shot read or an update whose
 * callbacks run on the main thread and touch the views directly, so nothing here needs extra
 * synchronisation beyond the busy flag.
 */
public class DonateCoins extends AppCompatActivity {
    /**
     * warriorName, warriorTag, warriorCoins and warriorWarTag show the player found by the last
     * search, myCoins shows the signed-in player's score, and redeemedsuccesfully is a
     * confirmation label hidden again at the start of each redeem or donate tap.
     */
    TextView warriorName, warriorTag, warriorCoins, warriorWarTag, myCoins, redeemedsuccesfully;
    EditText playerwarTaginput, redeemcodeinput;
    Button warriorExp;
    Button searchPlayerBtn, donateBtn, RedeemBtn;
    /**
     * Hold the trimmed text read from the two input fields when a handler runs; the redeem path
     * reads the field again when the dialog is confirmed, so the value can differ from the one
     * used to open the dialog.
     */
    String warriorWarTagString = "", redeemCodeString = "";
    CardView profileCard;
    CardView townhallcard;
    /**
     * Visibility is the busy flag: the redeem and search handlers return at once if it is VISIBLE,
     * otherwise they show it and proceed, and every exit path sets it to GONE or INVISIBLE, both
     * of which count as "not busy".
     */
    ProgressBar laodingbar;
    // Check If player is signed in or not
    FirebaseAuth mFirebaseAuth;
    /**
     * Captured once in onCreate and never refreshed, so a sign-in or sign-out on another screen is
     * not seen until the activity is recreated.
     */
    FirebaseUser mFirebaseUser;
    // **** DATABASE ACCESS ****************
    // we got the root reference of the database
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();      //connecting to the database firebase
    /**
     * Root of the database; every other reference and the CoinsHistory writes are built from it.
     */
    private final DatabaseReference mRootReference = database.getReference();       //making a refrence to Database firebase
    // we used this root refrence to make a child
    private final DatabaseReference dbUPRef = mRootReference.child("UserProfileNew2");
    /**
     * Badge records keyed by UID, holding Numberoflabels (a count) and MyLabels (one string
     * searched by substring for each label name).
     */
    private final DatabaseReference dbUserBadgesRef = mRootReference.child("UserBadges");
    /**
     * Private messages grouped under the recipient's UID, each stored under a push key that is
     * also copied into its PrivateKey field.
     */
    private final DatabaseReference pvtMsgRef = mRootReference.child("PrivateMessage479");
    /**
     * Codes are looked up by querying the Code child, but the expiry and count updates address
     * child(code), so those writes reach the queried entry only when its key equals its Code text.
     */
    private final DatabaseReference redeemCodeRef = mRootReference.child("RedeemCodes");
    /**
     * Redemption history keyed first by the UserCurrentuniqueID from the profile and then by code
     * text; an existing entry there is what blocks a second redemption.
     */
    private final DatabaseReference redeemCodeHisRef = mRootReference.child("RedeemCodesHistory");
    // Buttons to show labels
    Button lab1, lab2, lab3, lab4, lab5, lab6, lab7, lab8, lab9, lab10, lab11, lab12, lab13, lab14, lab15;
    // Views for speration of label buttons
    View sepa1, sepa2, sepa3, sepa4, sepa5, sepa6, sepa7, sepa8, sepa9, sepa10, sepa11, sepa12, sepa13, sepa14;
    /**
     * Shows the found player's picture; the search handler maps the userPic text to one of the pp_
     * drawables.
     */
    ImageView warriorTownHall;

    //These will be of current user
    String userName = "Anonymous";
    // Set when a player is found by the tag search
    String warriorUID = "Anonymous";

    /**
     * Stays "Anonymous" when no user is signed in; the donate handler treats that value as "no
     * account", and LoadProfile will then read the profile child literally named "Anonymous".
     */
    String mUID="Anonymous";

    /**
     * Sets up a full-screen window, binds every view, loads the own profile, and registers the
     * four button handlers; no database work beyond LoadProfile happens until a button is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before the window feature request and setContentView below.
        super.onCreate(savedInstanceState);
        // Title removal must be requested before setContentView, or the framework throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar for this window; the system UI flags below also hide the navigation
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // IMMERSIVE_STICKY lets bars reappear briefly on a swipe and hide again on their own, and
        // the LAYOUT flags keep the content laid out as if the bars were absent so nothing jumps
        // when they show.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // The layout must be inflated before any findViewById call, which would otherwise return
        // null.
        setContentView(R.layout.activity_donate_coins);

        // A local rather than a field because only the close handler uses it; being effectively
        // final lets the anonymous listener capture it.
        Button close_button = findViewById(R.id.close_buttonhelpgadcoin);

        // Input fields for the target's private tag and the redeem code; both are read and trimmed
        // only when the matching handler runs.
        playerwarTaginput = findViewById(R.id.wartagdcoin);
        redeemcodeinput = findViewById(R.id.redeemdcoin);
        searchPlayerBtn = findViewById(R.id.searchPlayerdcoin);
        RedeemBtn = findViewById(R.id.redeemcodedcoin);
        // The donate button shares nothing with the redeem flow except the loading-bar busy flag.
        donateBtn = findViewById(R.id.editprofilewapdcoin);
        warriorTownHall = findViewById(R.id.roundadminimagewapdcoin);
        warriorName = findViewById(R.id.adminNamewapdcoindcoin);
        warriorTag = findViewById(R.id.admintagwapdcoin);
        warriorCoins = findViewById(R.id.pricewapdcoin2);
        myCoins = findViewById(R.id.pricewapdcoin);
        warriorWarTag = findViewById(R.id.warTagapdcoin);
        warriorExp = findViewById(R.id.adminexpwapdcoin);
        profileCard = findViewById(R.id.bgwapdcoin);
        townhallcard = findViewById(R.id.adminimagewapdcoin);
        // Looked up before the visibility call at the end of this method, which would fail on a
        // null view.
        laodingbar = findViewById(R.id.loadinggiveawaysdcoin);
        redeemedsuccesfully = findViewById(R.id.redeemedsuccess);
        // Initializing all TextViews / Buttons
        lab1 = findViewById(R.id.label1wpdcoin);
        // The fifteen label buttons map one-to-one to the label names checked in the badge
        // callback; lab1 is Newbie and lab15 is GodLike.
        lab2 = findViewById(R.id.label2wpdcoin);
        lab3 = findViewById(R.id.label3wpdcoin);
        lab4 = findViewById(R.id.label4wpdcoin);
        lab5 = findViewById(R.id.label5wpdcoin);
        lab6 = findViewById(R.id.label6wpdcoin);
        lab7 = findViewById(R.id.label7wpdcoin);
        lab8 = findViewById(R.id.label8wpdcoin);
        lab9 = findViewById(R.id.label9wpdcoin);
        lab10 = findViewById(R.id.label10wpdcoin);
        lab11 = findViewById(R.id.label11wpdcoin);
        lab12 = findViewById(R.id.label12wpdcoin);
        lab13 = findViewById(R.id.label13wpdcoin);
        lab14 = findViewById(R.id.label14wpdcoin);
        lab15 = findViewById(R.id.label15wpdcoin);
        //Initializing all views
        sepa1 = findViewById(R.id.sepa1dcoin);
        // Separators sit after labels 1 to 14; lab15 has none because it is always the last label
        // checked.
        sepa2 = findViewById(R.id.sepa2dcoin);
        sepa3 = findViewById(R.id.sepa3dcoin);
        sepa4 = findViewById(R.id.sepa4dcoin);
        sepa5 = findViewById(R.id.sepa5dcoin);
        sepa6 = findViewById(R.id.sepa6dcoin);
        sepa7 = findViewById(R.id.sepa7dcoin);
        sepa8 = findViewById(R.id.sepa8dcoin);
        sepa9 = findViewById(R.id.sepa9dcoin);
        sepa10 = findViewById(R.id.sepa10dcoin);
        sepa11 = findViewById(R.id.sepa11dcoin);
        sepa12 = findViewById(R.id.sepa12dcoin);
        sepa13 = findViewById(R.id.sepa13dcoindcoin);
        sepa14 = findViewById(R.id.sepa14dcoin);
        // Check If player is signed in or not
        mFirebaseAuth = FirebaseAuth.getInstance();
        // May be null when nobody is signed in; the handlers check this field again before any
        // write.
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        // Only a signed-in user replaces the "Anonymous" sentinel, so every later mUID check
        // depends on this one assignment.
        if (mFirebaseUser != null)
            mUID = mFirebaseUser.getUid();

        // Marks the screen busy until LoadProfile's callback hides the bar, so a redeem or search
        // tap in that window returns without doing anything.
        laodingbar.setVisibility(View.VISIBLE);
        // Fills myCoins and userName; userName is used later as the sender name in donation
        // messages.
        LoadProfile();

        // Redeem runs in two stages: a first query shows the code's details in a dialog, and
        // confirming it runs a second query that checks count, expiry and device history before
        // crediting coins.
        RedeemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the confirmation from a previous redeem or donation so it only reflects
                // this attempt.
                redeemedsuccesfully.setVisibility(View.GONE);
                // Loads the shared bounce animation; with repeat count 1 it plays twice before
                // onAnimationEnd fires, and all work is delayed until then.
                final Animation animation = AnimationUtils.loadAnimation(DonateCoins.this, R.anim.all_button_bounce);
                final double amplitude = 0.2;
                final double frequency = 10;
                MyBounceInterpolator interpolator = new MyBounceInterpolator(amplitude, frequency);
                animation.setInterpolator(interpolator);
                animation.setRepeatCount(1);
                RedeemBtn.startAnimation(animation);
                // Registering the listener after startAnimation still works because the end
                // callback only fires once the animation finishes on a later frame.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Busy check: if an earlier request still has the bar visible this tap is
                        // ignored; otherwise the bar is shown and this request claims it.
                        if (laodingbar.getVisibility() != View.VISIBLE) {
                            laodingbar.setVisibility(View.VISIBLE);
                        } else {
                            return;
                        }
                        // Only signed in players can redeem codes
                        if (mFirebaseUser != null) {
                            // Trimming means a code typed with spaces around it still matches, and
                            // input made only of spaces counts as empty.
                            redeemCodeString = redeemcodeinput.getText().toString().trim();
                            if (!redeemCodeString.isEmpty()) {
                                // Code searching procedure
                                redeemCodeRef.orderByChild("Code").equalTo(redeemCodeString)
                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                            // First lookup only previews the code; nothing in the
                                            // database changes on this path.
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                // equalTo on Code returns every entry with that
                                                // text, so an empty result means no such code
                                                // exists.
                                                if (dataSnapshot.exists()) {
                                                    // A code with this name exists
                                                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                                        // Value, Expiry and TotalCodes must all exist;
                                                        // requireNonNull throws if one is missing, and the
                                                        // Long casts rely on the database returning whole
                                                        // numbers as Long.
                                                        String code = (String) ds.child("Code").getValue();
                                                        int value = Objects.requireNonNull(ds.child("Value").getValue(Integer.class));
                                                        long expiry = (Long) Objects.requireNonNull(ds.child("Expiry").getValue());
                                                        long codesLeft = (Long) Objects.requireNonNull(ds.child("TotalCodes").getValue());
                                                        // A new dialog is built for each matching entry, so
                                                        // two entries with the same Code text would open two
                                                        // dialogs.
                                                        final Dialog d = new Dialog(DonateCoins.this);
                                                        d.setContentView(R.layout.redeem_code_popup);
                                                        final TextView codename = d.findViewById(R.id.addadminwimmrc);
                                                        final TextView codeValue = d.findViewById(R.id.addadminwimmvalue);
                                                        final TextView codeto = d.findViewById(R.id.codesleftvalue);
                                                        final TextView codeexpdate = d.findViewById(R.id.expirydatevalue);
                                                        final Button redeemcode = d.findViewById(R.id.accadminaccwimmrc);
                                                        final Button cancel = d.findViewById(R.id.cancel_invplwimmrc);
                                                        redeemcode.setEnabled(true);
                                                        codename.setText(code);
                                                        codeValue.setText(String.valueOf(value));
                                                        // howmanyleft is a format string that takes the
                                                        // remaining count as its argument.
                                                        codeto.setText(getResources().getString(R.string.howmanyleft, codesLeft));
                                                        // Expiry 0 is treated as an already expired code;
                                                        // any other value is epoch milliseconds shown in
                                                        // local time with the "dd/MM/yyyy, h:mm a" pattern.
                                                        if (expiry != 0) {
                                                            final Date date = new Date(expiry);
                                                            final SimpleDateFormat timeStampSorted = new SimpleDateFormat("dd/MM/yyyy, h:mm a", Locale.getDefault());
                                                            final String finalTime = timeStampSorted.format(date);
                                                            codeexpdate.setText(finalTime);
                                                        } else {
                                                            codeexpdate.setText("Expired");
                                                        }
                                                        // A transparent window background lets the popup
                                                        // layout's own shape show instead of the default
                                                        // dialog frame.
                                                        Objects.requireNonNull(d.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        // A freshly built dialog is never showing, so this
                                                        // block always runs; it wires both buttons before
                                                        // show.
                                                        if (!d.isShowing()) {
                                                            cancel.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    // Cancel frees the busy flag that the tap claimed,
                                                                    // so another redeem or search can start.
                                                                    d.dismiss();
                                                                    laodingbar.setVisibility(View.GONE);
                                                                }
                                                            });
                                                            // Confirming runs a fresh query rather than trusting
                                                            // the preview, so changes made since the dialog
                                                            // opened are seen.
                                                            redeemcode.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    // Disabling the button blocks a second tap before
                                                                    // dismiss takes effect, which would start a second
                                                                    // redemption.
                                                                    redeemcode.setEnabled(false);
                                                                    laodingbar.setVisibility(View.VISIBLE);
                                                                    d.dismiss();
                                                                    if (mFirebaseUser != null) {
                                                                        // Re-reads the input field, which still holds the
                                                                        // same text because the modal dialog covered the
                                                                        // screen.
                                                                        redeemCodeString = redeemcodeinput.getText().toString().trim();
                                                                        if (!redeemCodeString.isEmpty()) {
                                                                            // Code searching procedure
                                                                            redeemCodeRef.orderByChild("Code").equalTo(redeemCodeString)
                                                                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                        // Second lookup: gates are checked in order as
                                                                                        // exactly one match, codes left above zero, non-null
                                                                                        // code, non-zero expiry, day-level expiry, and then
                                                                                        // the device history.
                                                                                        @Override
                                                                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                            if (dataSnapshot.exists()) {
                                                                                                // Exactly one match is required here; two entries
                                                                                                // with the same Code text fall to the
                                                                                                // contact-support message below.
                                                                                                if (dataSnapshot.getChildrenCount() == 1) {
                                                                                                    // Exactly one code with this name exists
                                                                                                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                                                                                        final String code = (String) ds.child("Code").getValue();
                                                                                                        final int value = Objects.requireNonNull(ds.child("Value").getValue(Integer.class));
                                                                                                        final long expiry = (Long) Objects.requireNonNull(ds.child("Expiry").getValue());
                                                                                                        final long codesLeft = (Long) Objects.requireNonNull(ds.child("TotalCodes").getValue());
                                                                                                        // TimeRightNow is copied into the history entry as
                                                                                                        // StartingTime and must exist, or requireNonNull
                                                                                                        // throws.
                                                                                                        final long startingTime = (Long) Objects.requireNonNull(ds.child("TimeRightNow").getValue());
                                                                                                        // TotalCodes is the remaining supply; it is
                                                                                                        // decremented only after a successful redemption.
                                                                                                        if (codesLeft > 0) {
                                                                                                            if (code != null) {
                                                                                                                // An expiry of 0 skips straight to the "Code has
                                                                                                                // been expired!" message without any date
                                                                                                                // comparison.
                                                                                                                if (expiry != 0) {
                                                                                                                    // Expiry is compared by calendar day: both it and
                                                                                                                    // the current time are formatted to dd/MM/yyyy and
                                                                                                                    // parsed back, which drops the time of day, in the
                                                                                                                    // device's time zone.
                                                                                                                    final Date date = new Date(expiry);
                                                                                                                    final SimpleDateFormat timeStampSorted = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                                                                                                    final String flexpiryfinalTime = timeStampSorted.format(date);
                                                                                                                    //for time right now
                                                                                                                    final SimpleDateFormat timeStampSortedChk = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                                                                                                    final String finalTimeChk = timeStampSortedChk.format(new Date());
                                                                                                                    Date dateRightNow = null;
                                                                                                                    Date datefl = null;
                                                                                                                    try {
                                                                                                                        // Example: expiry late on a day and now early that
                                                                                                                        // same day both parse to that day's midnight,
                                                                                                                        // compareTo gives 0 and the code still redeems; an
                                                                                                                        // expiry one day earlier gives a negative result and
                                                                                                                        // marks the code expired.
                                                                                                                        datefl = timeStampSortedChk.parse(flexpiryfinalTime);
                                                                                                                        dateRightNow = timeStampSortedChk.parse(finalTimeChk);
                                                                                                                        // expiry day is before today
                                                                                                                        if (Objects.requireNonNull(datefl).compareTo(dateRightNow) <= 0
                                                                                                                                && datefl.compareTo(dateRightNow) != 0) {
                                                                                                                            // Only an expiry day strictly before today reaches
                                                                                                                            // here; today or a later day goes to the else branch
                                                                                                                            // that continues the redemption.
                                                                                                                            if (datefl.compareTo(dateRightNow) < 0) {
                                                                                                                                // it has been exipred
                                                                                                                                final long currenttime = System.currentTimeMillis();
                                                                                                                                // Stamps the expiry moment first, and only after
                                                                                                                                // that write succeeds sets Expiry to 0, so later
                                                                                                                                // lookups take the expiry-0 path.
                                                                                                                                final Map<String, Object> updateExpire = new HashMap<>();
                                                                                                                                updateExpire.put("TimeRightNow", currenttime);
                                                                                                                                redeemCodeRef.child(code).updateChildren(updateExpire).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                                                    @Override
                                                                                                                                    public void onSuccess(Void aVoid) {
                                                                                                                                        final Map<String, Object> rmcodes = new HashMap<>();
                                                                                                                                        rmcodes.put("Expiry", 0);
                                                                                                                                        // This second write has no listener; the toast and
                                                                                                                                        // the busy-flag release below do not wait for it.
                                                                                                                                        redeemCodeRef.child(code).updateChildren(rmcodes);
                                                                                                                                        Toast.makeText(DonateCoins.this, "Code has been expired!", Toast.LENGTH_SHORT).show();
                                                                                                                                        // INVISIBLE rather than GONE, but both pass the busy
                                                                                                                                        // check since it only tests for VISIBLE.
                                                                                                                                        laodingbar.setVisibility(View.INVISIBLE);
                                                                                                                                    }
                                                                                                                                }).addOnFailureListener(new OnFailureListener() {
                                                                                                                                    @Override
                                                                                                                                    public void onFailure(@NonNull Exception e) {
                                                                                                                                        // If the expiry stamp fails to write, the user is
                                                                                                                                        // sent back out of the screen instead of being left
                                                                                                                                        // on it.
                                                                                                                                        Toast.makeText(DonateCoins.this, "Please try again", Toast.LENGTH_SHORT).show();
                                                                                                                                        onBackPressed();
                                                                                                                                    }
                                                                                                                                });
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            // Code is still valid, check if this device has already used it
                                                                                                                            dbUPRef.child(mUID).child("UserCurrentuniqueID").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                                // Reads the device ID stored in the user's profile;
                                                                                                                                // history is keyed by that ID, so two accounts
                                                                                                                                // sharing one stored ID also share redemption
                                                                                                                                // history.
                                                                                                                                @Override
                                                                                                                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                                                                    // No stored device ID means the profile is
                                                                                                                                    // incomplete, and the user is asked to log in again.
                                                                                                                                    if (dataSnapshot.exists()) {
                                                                                                                                        // Users current ID
                                                                                                                                        final String android_id = Objects.requireNonNull(dataSnapshot.getValue(String.class));
                                                                                                                                        if (!android_id.isEmpty()) {
                                                                                                                                            // An existing entry under this ID and code is what
                                                                                                                                            // marks the code as already used on this device.
                                                                                                                                            redeemCodeHisRef.child(android_id).child(code)
                                                                                                                                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                                                        @Override
                                                                                                                                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                                                                                            // Only a missing history entry lets the redemption
                                                                                                                                                            // go ahead.
                                                                                                                                                            if (!dataSnapshot.exists()) {
                                                                                                                                                                // This device has not used the code yet
                                                                                                                                                                final Map<String, Object> userCodeHistory = new HashMap<>();
                                                                                                                                                                // ServerValue.TIMESTAMP is filled in by the server
                                                                                                                                                                // on write, so the stored time does not depend on
                                                                                                                                                                // the device clock.
                                                                                                                                                                userCodeHistory.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                                                                                                                userCodeHistory.put("Code", code);
                                                                                                                                                                userCodeHistory.put("Value", value);
                                                                                                                                                                userCodeHistory.put("expiryDate", expiry);
                                                                                                                                                                userCodeHistory.put("UID", mUID);
                                                                                                                                                                userCodeHistory.put("StartingTime", startingTime);
                                                                                                                                                                // TotalCodes here records the supply as read before
                                                                                                                                                                // this redemption's decrement.
                                                                                                                                                                userCodeHistory.put("TotalCodes", codesLeft);
                                                                                                                                                                // The history entry is written before any coins are
                                                                                                                                                                // added, so a failure at this step credits nothing
                                                                                                                                                                // and leaves the code unused for this device.
                                                                                                                                                                redeemCodeHisRef.child(android_id).child(code).updateChildren(userCodeHistory)
                                                                                                                                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                                                                                            @Override
                                                                                                                                                                            public void onSuccess(Void aVoid) {
                                                                                                                                                                                // A server-side increment adds the value to whatever
                                                                                                                                                                                // score is stored without reading it first, so
                                                                                                                                                                                // concurrent changes to userScore are not
                                                                                                                                                                                // overwritten.
                                                                                                                                                                                final Map<String, Object> addCoinsNew = new HashMap<>();
                                                                                                                                                                                addCoinsNew.put("userScore", ServerValue.increment(value));
                                                                                                                                                                                // Runs once the score increment succeeds; the log
                                                                                                                                                                                // entry and refreshed coin display depend on it, but
                                                                                                                                                                                // the success toast below does not.
                                                                                                                                                                                dbUPRef.child(mUID).updateChildren(addCoinsNew).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                                                                                                    @Override
                                                                                                                                                                                    public void onSuccess(Void aVoid) {
                                                                                                                                                                                        // The log key is the local time in a fixed US-locale
                                                                                                                                                                                        // "dd-MM-yyyy hh:mm:ssa" pattern; it uses dashes
                                                                                                                                                                                        // because Realtime Database keys cannot contain a
                                                                                                                                                                                        // slash.
                                                                                                                                                                                        final String currentDateandTime0 = new SimpleDateFormat("dd-MM-yyyy" + "\u0020" + "hh:mm:ssa", Locale.US).format(new Date());
                                                                                                                                                                                        final Map<String, Object> mySpecialMessage = new HashMap<>();
                                                                                                                                                                                        // Two entries written in the same second get the
                                                                                                                                                                                        // same key, and the later write replaces the earlier
                                                                                                                                                                                        // text.
                                                                                                                                                                                        mySpecialMessage.put(currentDateandTime0, "Adding " + value + " from redeem code: " + code);
                                                                                                                                                                                        mySpecialMessage.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                                                                                                                                        // TimeRightNow in CoinsHistory is overwritten by
                                                                                                                                                                                        // each entry, so it holds the time of the latest
                                                                                                                                                                                        // one.
                                                                                                                                                                                        mRootReference.child("CoinsHistory").child(mUID).updateChildren(mySpecialMessage);
                                                                                                                                                                                        // Reads the score back after the increment so the
                                                                                                                                                                                        // display shows the stored total rather than a value
                                                                                                                                                                                        // added up on the device.
                                                                                                                                                                                        dbUPRef.child(mUID).child("userScore").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                                                                                            @Override
                                                                                                                                                                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                                                                                                                                if (dataSnapshot.exists()) {
                                                                                                                                                                                                    myCoins.setText(String.valueOf(dataSnapshot.getValue(Integer.class)));
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    // A profile with no userScore after the increment
                                                                                                                                                                                                    // closes the screen.
                                                                                                                                                                                                    onBackPressed();
                                                                                                                                                                                                }
                                                                                                                                                                                            }

                                                                                                                                                                                            @Override
                                                                                                                                                                                            public void onCancelled(@NonNull DatabaseError databaseError) {

                                                                                                                                                                                            }
                                                                                                                                                                                        });
                                                                                                                                                                                    }
                                                                                                                                                                                });
                                                                                                                                                                                // Decrements the remaining count on the server; it
                                                                                                                                                                                // runs as soon as the history entry is written, in
                                                                                                                                                                                // parallel with the score increment.
                                                                                                                                                                                final Map<String, Object> addLimit = new HashMap<>();
                                                                                                                                                                                addLimit.put("TotalCodes", ServerValue.increment(-1));
                                                                                                                                                                                redeemCodeRef.child(code).updateChildren(addLimit);
                                                                                                                                                                                // Success is shown once the history write succeeds,
                                                                                                                                                                                // without waiting for the score or count updates to
                                                                                                                                                                                // finish.
                                                                                                                                                                                Toast.makeText(DonateCoins.this, "Code successfully redeemed!", Toast.LENGTH_SHORT).show();
                                                                                                                                                                                redeemedsuccesfully.setVisibility(View.VISIBLE);
                                                                                                                                                                                // Frees the busy flag so another redeem, search or
                                                                                                                                                                                // donation can start.
                                                                                                                                                                                laodingbar.setVisibility(View.INVISIBLE);
                                                                                                                                                                            }
                                                                                                                                                                        })
                                                                                                                                                                        .addOnFailureListener(new OnFailureListener() {
                                                                                                                                                                            @Override
                                                                                                                                                                            public void onFailure(@NonNull Exception e) {
                                                                                                                                                                                // Only the history write's failure is handled here;
                                                                                                                                                                                // nothing else was written on this path, so retrying
                                                                                                                                                                                // is possible.
                                                                                                                                                                                Toast.makeText(DonateCoins.this, "Please try again!", Toast.LENGTH_SHORT).show();
                                                                                                                                                                                laodingbar.setVisibility(View.INVISIBLE);
                                                                                                                                                                            }
                                                                                                                                                                        });
                                                                                                                                                            } else {
                                                                                                                                                                // An existing history entry blocks the redemption
                                                                                                                                                                // without touching coins or the count.
                                                                                                                                                                Toast.makeText(DonateCoins.this, "Code has already been used!", Toast.LENGTH_SHORT).show();
                                                                                                                                                                laodingbar.setVisibility(View.INVISIBLE);
                                                                                                                                                            }
                                                                                                                                                        }

                                                                                                                                                        @Override
                                                                                                                                                        public void onCancelled(@NonNull DatabaseError databaseError) {

                                                                                                                                                        }
                                                                                                                                                    });

                                                                                                                                        } else {
                                                                                                                                            // The stored device ID was an empty string.
                                                                                                                                            Toast.makeText(DonateCoins.this, "Not a valid user", Toast.LENGTH_SHORT).show();
                                                                                                                                            laodingbar.setVisibility(View.INVISIBLE);
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        // The profile has no UserCurrentuniqueID child, so
                                                                                                                                        // redemption cannot be checked against the history.
                                                                                                                                        Toast.makeText(DonateCoins.this, "Please Login Again", Toast.LENGTH_LONG).show();
                                                                                                                                        laodingbar.setVisibility(View.INVISIBLE);
                                                                                                                                    }
                                                                                                                                }

                                                                                                                                @Override
                                                                                                                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                                                                                                                }
                                                                                                                            });
                                                                                                                        }
                                                                                                                    } catch (ParseException e) {
                                                                                                                        // The two strings parsed here come from the same
                                                                                                                        // formatter's own output.
                                                                                                                        e.printStackTrace();
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    // Reached for codes already marked expired with
                                                                                                                    // Expiry 0.
                                                                                                                    Toast.makeText(DonateCoins.this, "Code has been expired!", Toast.LENGTH_SHORT).show();
                                                                                                                    laodingbar.setVisibility(View.INVISIBLE);
                                                                                                                }
                                                                                                            } else {
                                                                                                                // The entry matched on Code but its Code value was
                                                                                                                // read back as null.
                                                                                                                Toast.makeText(DonateCoins.this, "Code is not found", Toast.LENGTH_SHORT).show();
                                                                                                                laodingbar.setVisibility(View.INVISIBLE);
                                                                                                            }
                                                                                                        } else {
                                                                                                            // Zero or fewer codes left means the supply is used
                                                                                                            // up; nothing is written.
                                                                                                            Toast.makeText(DonateCoins.this, "Limit has been reached!", Toast.LENGTH_SHORT).show();
                                                                                                            laodingbar.setVisibility(View.INVISIBLE);
                                                                                                        }
                                                                                                    }
                                                                                                } else {
                                                                                                    // More than one entry carries this Code text.
                                                                                                    Toast.makeText(DonateCoins.this, "Please contact Support_Team on discord", Toast.LENGTH_SHORT).show();
                                                                                                    laodingbar.setVisibility(View.INVISIBLE);
                                                                                                }
                                                                                            } else {
                                                                                                // The code disappeared between the preview and the
                                                                                                // confirmation.
                                                                                                Toast.makeText(DonateCoins.this, "Invalid Code", Toast.LENGTH_SHORT).show();
                                                                                                laodingbar.setVisibility(View.INVISIBLE);
                                                                                            }
                                                                                        }

                                                                                        @Override
                                                                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                                                                            // Frees the busy flag when the query is cancelled,
                                                                                            // for example when the rules deny the read.
                                                                                            laodingbar.setVisibility(View.INVISIBLE);
                                                                                            Toast.makeText(DonateCoins.this, "Please try again", Toast.LENGTH_SHORT).show();
                                                                                        }
                                                                                    });
                                                                        } else {
                                                                            // Reached if the field is empty when the dialog is
                                                                            // confirmed.
                                                                            laodingbar.setVisibility(View.GONE);
                                                                            Toast.makeText(DonateCoins.this, "Empty tag", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    } else {
                                                                        // The first signed-in check happened before the
                                                                        // dialog opened; this repeats it for the confirm
                                                                        // path.
                                                                        Toast.makeText(DonateCoins.this, "Sign in to redeem code!", Toast.LENGTH_SHORT).show();
                                                                        laodingbar.setVisibility(View.GONE);
                                                                    }
                                                                }
                                                            });
                                                            // A non-cancelable dialog ignores back presses and
                                                            // outside touches, so the user must pick one of the
                                                            // two buttons.
                                                            d.setCancelable(false);
                                                            d.show();
                                                            // dismiss does not trigger an OnCancelListener, and
                                                            // the dialog is non-cancelable, so this only runs if
                                                            // cancel() is called on it directly.
                                                            d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                                @Override
                                                                public void onCancel(DialogInterface dialog) {
                                                                    d.dismiss();
                                                                    laodingbar.setVisibility(View.GONE);
                                                                }
                                                            });

                                                        }
                                                    }
                                                } else {
                                                    // No entry has this Code text.
                                                    Toast.makeText(DonateCoins.this, "Invalid Code", Toast.LENGTH_SHORT).show();
                                                    laodingbar.setVisibility(View.INVISIBLE);
                                                }
                                            }

                                            @Override
                                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                                // Cancelled preview query: frees the busy flag and
                                                // asks for a retry.
                                                laodingbar.setVisibility(View.INVISIBLE);
                                                Toast.makeText(DonateCoins.this, "Please try again", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            }
                            //player did not type a code in input textview
                            else {
                                // Empty or spaces-only input; no query is made.
                                laodingbar.setVisibility(View.GONE);
                                Toast.makeText(DonateCoins.this, "Invalid Code", Toast.LENGTH_SHORT).show();
                            }
                            // User is not signed in
                        } else {
                            // Only a signed-in user can redeem codes.
                            Toast.makeText(DonateCoins.this, "Sign in to redeem code!", Toast.LENGTH_SHORT).show();
                            laodingbar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Donation moves 500 coins from the signed-in player to the player found by the last
        // search, after a confirmation dialog.
        donateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the redeem confirmation so the label does not stay over an unrelated
                // action.
                redeemedsuccesfully.setVisibility(View.GONE);
                final Animation animation = AnimationUtils.loadAnimation(DonateCoins.this, R.anim.all_button_bounce);
                final double amplitude = 0.2;
                final double frequency = 10;
                MyBounceInterpolator interpolator = new MyBounceInterpolator(amplitude, frequency);
                animation.setInterpolator(interpolator);
                animation.setRepeatCount(1);
                donateBtn.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Only checks the busy flag here; unlike the other handlers the bar is
                        // shown later, when the donation is confirmed.
                        if (laodingbar.getVisibility() != View.VISIBLE) {
                        } else {
                            return;
                        }
                        // Reuses the invite popup layout, with its heading, button label and body
                        // text replaced below.
                        final Dialog d = new Dialog(DonateCoins.this);
                        d.setContentView(R.layout.accept_warinvite_popup);

                        TextView invitemssagewimm = d.findViewById(R.id.inviteheadingwimm);
                        final Button accWarInv = d.findViewById(R.id.accadminaccwimm);
                        Button cancel = d.findViewById(R.id.cancel_invplwimm);
                        TextView addadminwimm = d.findViewById(R.id.addadminwimm);
                        accWarInv.setEnabled(true);

                        Objects.requireNonNull(d.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        if (!d.isShowing()) {
                            // Used only for the message text; the balance check, the debit, the
                            // credit, the refund and the private message all repeat 500 as their
                            // own literal, so changing the amount means changing each of them.
                            final int amoutnDonate = 500;
                            invitemssagewimm.setText(getResources().getString(R.string.doantesure));
                            accWarInv.setText(getResources().getString(R.string.donate));
                            // needscoreinv is a format string filled with the amount.
                            addadminwimm.setText(String.format(getResources().getString(R.string.needscoreinv), amoutnDonate));
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Cancel only closes the dialog; the busy flag was never
                                    // claimed on this path.
                                    d.dismiss();
                                }
                            });
                            accWarInv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Disabling the button stops a double tap from sending two
                                    // donations.
                                    accWarInv.setEnabled(false);
                                    laodingbar.setVisibility(View.VISIBLE);
                                    d.dismiss();
                                    // Checks signed in, then that both UIDs are set, then that
                                    // they differ, and only then reads the balance.
                                    if (mFirebaseUser != null) {
                                        // Anonymous means user did not pick a player
                                        if (!mUID.equals("Anonymous") && !warriorUID.equals("Anonymous")) {
                                            // Meaning we have found another user

                                            if (!mUID.equals(warriorUID)) {

                                                // We found a warrior

                                                // Check if we have 500 coins or not
                                                dbUPRef.child(mUID).child("userScore").addListenerForSingleValueEvent(new ValueEventListener() {
                                                    // The balance is read once and then debited with a
                                                    // separate server-side increment, so the check and
                                                    // the debit are two steps.
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                        // Check if User exists, If player exists then get score
                                                        if (dataSnapshot.exists()) {
                                                            // requireNonNull throws if userScore holds no
                                                            // integer.
                                                            int userScore = Objects.requireNonNull(dataSnapshot.getValue(Integer.class));
                                                            // Example: a balance of 499 stops here with "Not
                                                            // enough coins", while 500 continues and drops to 0.
                                                            if (userScore >= 500) {
                                                                // Meaning we have 500 coins
                                                                // MINUS THE CURRENT WARRIOR COINS AND ADD THEM TO OTHER WARRIOR
                                                                final Map<String, Object> updateCoins = new HashMap<>();
                                                                // The sender is debited first; the recipient is
                                                                // credited only after this write succeeds.
                                                                updateCoins.put("userScore", ServerValue.increment(-500));
                                                                dbUPRef.child(mUID).updateChildren(updateCoins).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                    @Override
                                                                    public void onSuccess(Void aVoid) {
                                                                        final String currentDateandTime2 = new SimpleDateFormat("dd-MM-yyyy" + "\u0020" + "hh:mm:ssa", Locale.US).format(new Date());
                                                                        final Map<String, Object> mySpecialMessage2 = new HashMap<>();
                                                                        // The log records the recipient's UID rather than a
                                                                        // display name.
                                                                        mySpecialMessage2.put(currentDateandTime2, "Minus 500 for donating to: " + warriorUID);
                                                                        mySpecialMessage2.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                        mRootReference.child("CoinsHistory").child(mUID).updateChildren(mySpecialMessage2);
                                                                        final Map<String, Object> updateCoins2 = new HashMap<>();
                                                                        // The credit is a server-side increment so it adds
                                                                        // to the recipient's current stored total.
                                                                        updateCoins2.put("userScore", ServerValue.increment(500));
                                                                        dbUPRef.child(warriorUID).updateChildren(updateCoins2).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                            @Override
                                                                            public void onSuccess(Void aVoid) {
                                                                                final String currentDateandTime = new SimpleDateFormat("dd-MM-yyyy" + "\u0020" + "hh:mm:ssa", Locale.US).format(new Date());
                                                                                final Map<String, Object> mySpecialMessage = new HashMap<>();
                                                                                mySpecialMessage.put(currentDateandTime, "Adding 500 from donation from: " + mUID);
                                                                                mySpecialMessage.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                                mRootReference.child("CoinsHistory").child(warriorUID).updateChildren(mySpecialMessage);
                                                                                // Reads the recipient's new total to update the
                                                                                // card, and the success toast is shown only here.
                                                                                dbUPRef.child(warriorUID).child("userScore").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                    @Override
                                                                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                        if (dataSnapshot.exists()) {
                                                                                            warriorCoins.setText(String.valueOf(dataSnapshot.getValue(Integer.class)));
                                                                                            Toast.makeText(DonateCoins.this, "Coins successfully donated!", Toast.LENGTH_SHORT).show();
                                                                                        } else {
                                                                                            // The recipient's profile has no userScore after the
                                                                                            // credit, so the screen closes.
                                                                                            onBackPressed();
                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void onCancelled(@NonNull DatabaseError databaseError) {

                                                                                    }
                                                                                });
                                                                            }
                                                                        }).addOnFailureListener(new OnFailureListener() {
                                                                            @Override
                                                                            public void onFailure(@NonNull Exception e) {
                                                                                // If the credit fails, the 500 debited earlier is
                                                                                // added back to the sender and LoadProfile refreshes
                                                                                // the displayed balance.
                                                                                final Map<String, Object> refundCoins = new HashMap<>();
                                                                                refundCoins.put("userScore", ServerValue.increment(500));
                                                                                dbUPRef.child(mUID).updateChildren(refundCoins).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                    @Override
                                                                                    public void onSuccess(Void aVoid) {
                                                                                        LoadProfile();
                                                                                    }
                                                                                });
                                                                                // Shown at once, without waiting for the refund
                                                                                // write.
                                                                                Toast.makeText(DonateCoins.this, "Donation failed, please try again", Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        });
                                                                        {
                                                                            // The block runs right after the debit succeeds,
                                                                            // whether or not the credit has finished or failed;
                                                                            // push gives a unique, time-ordered key made on the
                                                                            // device.
                                                                            final String key = pvtMsgRef.child(warriorUID).push().getKey(); // Creating a separate message key for every message
                                                                            final Map<String, Object> specialMessage = new HashMap<>();
                                                                            specialMessage.put("Heading", "500 Coins Received!");
                                                                            // The name comes from the found player's card and
                                                                            // userName from LoadProfile, so the text holds
                                                                            // whatever those showed at confirm time.
                                                                            specialMessage.put("Content", "Hello " + warriorName.getText().toString().trim() + "! " + '\n' + "Your have received 500 coins from " + userName + " .");
                                                                            specialMessage.put("Status", "Unread");
                                                                            specialMessage.put("ImageURL", "");
                                                                            specialMessage.put("SenderUID", mUID);
                                                                            specialMessage.put("SenderName", userName);
                                                                            // The message stores its own key.
                                                                            specialMessage.put("PrivateKey", key);
                                                                            specialMessage.put("TimeStamp", ServerValue.TIMESTAMP);
                                                                            pvtMsgRef.child(warriorUID).child(key).updateChildren(specialMessage);
                                                                        }
                                                                        // Refreshes the sender's balance after the debit; it
                                                                        // may finish before or after the recipient's credit.
                                                                        dbUPRef.child(mUID).child("userScore").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                            @Override
                                                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                if (dataSnapshot.exists()) {
                                                                                    myCoins.setText(String.valueOf(dataSnapshot.getValue(Integer.class)));
                                                                                } else {
                                                                                    onBackPressed();
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onCancelled(@NonNull DatabaseError databaseError) {

                                                                            }
                                                                        });
                                                                        // Frees the busy flag right after starting the
                                                                        // writes above, before they finish.
                                                                        laodingbar.setVisibility(View.GONE);
                                                                    }
                                                                });
                                                            } else {
                                                                // Balance below 500: nothing is written.
                                                                laodingbar.setVisibility(View.GONE);
                                                                Toast.makeText(DonateCoins.this, "Not enough coins", Toast.LENGTH_SHORT).show();
                                                            }
                                                        } else {
                                                            // The signed-in user has no userScore stored.
                                                            laodingbar.setVisibility(View.GONE);
                                                            Toast.makeText(DonateCoins.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError databaseError) {
                                                        // Frees the busy flag if the balance read is
                                                        // cancelled.
                                                        laodingbar.setVisibility(View.GONE);
                                                    }
                                                });
                                            } else {
                                                // A player whose search found their own tag cannot
                                                // donate to themselves.
                                                Toast.makeText(DonateCoins.this, "You can not donate to yourself!", Toast.LENGTH_SHORT).show();
                                                laodingbar.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // Either no search has found a player yet, so
                                            // warriorUID is still "Anonymous", or mUID was never
                                            // set.
                                            Toast.makeText(DonateCoins.this, "No Player found!", Toast.LENGTH_SHORT).show();
                                            laodingbar.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Only a signed-in user can donate coins.
                                        Toast.makeText(DonateCoins.this, "Sign in to donate coins!", Toast.LENGTH_SHORT).show();
                                        laodingbar.setVisibility(View.GONE);
                                    }
                                }
                            });
                            // The donate dialog uses the same non-cancelable setup as the redeem
                            // dialog.
                            d.setCancelable(false);
                            d.show();
                            d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    d.dismiss();
                                    laodingbar.setVisibility(View.GONE);
                                }
                            });
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Search finds a player by private tag, fills the profile card and labels, and stores
        // warriorUID for the donate handler.
        searchPlayerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard so the card shown later is not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                final Animation animation = AnimationUtils.loadAnimation(DonateCoins.this, R.anim.all_button_bounce);
                final double amplitude = 0.2;
                final double frequency = 10;
                MyBounceInterpolator interpolator = new MyBounceInterpolator(amplitude, frequency);
                animation.setInterpolator(interpolator);
                animation.setRepeatCount(1);
                searchPlayerBtn.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Same busy check as redeem: an in-flight request blocks a new search.
                        if (laodingbar.getVisibility() != View.VISIBLE) {
                            laodingbar.setVisibility(View.VISIBLE);
                        } else {
                            return;
                        }
                        // Hides the previous result while the lookup runs, so a stale card is not
                        // shown next to the new query.
                        profileCard.setVisibility(View.INVISIBLE);

                        warriorWarTagString = playerwarTaginput.getText().toString().trim();
                        if (!warriorWarTagString.isEmpty()) {
                            // Tag searching prcoedure
                            dbUPRef.orderByChild("userPrivateTag").equalTo(warriorWarTagString).addListenerForSingleValueEvent(new ValueEventListener() {
                                // The query returns every profile whose userPrivateTag equals the
                                // input.
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.exists()) {
                                        // A tag must match exactly one profile; several matches
                                        // show a help message and no card.
                                        if (dataSnapshot.getChildrenCount() == 1) {
                                            for (DataSnapshot singleSnapshot : dataSnapshot.getChildren()) {
                                                // From here on a donation targets this UID, even if
                                                // the card is not yet visible.
                                                warriorUID = singleSnapshot.getKey();
                                                String playername = (String) singleSnapshot.child("userName").getValue();
                                                String playertag = (String) singleSnapshot.child("userPlayerTag").getValue();
                                                String privatetag = (String) singleSnapshot.child("userPrivateTag").getValue();
                                                // userExp, userScore and userPic must all be
                                                // present; requireNonNull throws otherwise, and the
                                                // number casts rely on the database returning Long.
                                                long numOfExps = (Long) Objects.requireNonNull(singleSnapshot.child("userExp").getValue());
                                                long numOfcoins = (Long) Objects.requireNonNull(singleSnapshot.child("userScore").getValue());
                                                String townpicture = (String) Objects.requireNonNull(singleSnapshot.child("userPic").getValue());
                                                // Shown in short form; for example 1500 exp becomes
                                                // "1.5K".
                                                warriorExp.setText(getHumanReadablePriceFromNumber(numOfExps));
                                                warriorName.setText(playername);
                                                warriorTag.setText(playertag);
                                                warriorWarTag.setText(privatetag);
                                                warriorCoins.setText(String.valueOf(numOfcoins));
                                                // The picture is stored as a number word; "Zero" and
                                                // any unknown word both show pp_0.
                                                if (!townpicture.equals("Zero")) {

                                                    switch (townpicture) {
                                                        case "One":
                                                            warriorTownHall.setImageDrawable(ContextCompat.getDrawable(DonateCoins.this, R.drawable.pp_1));
                                                            break;
                                                        case "Two":
                                                            warriorTownHall.setImageDrawable(ContextCompat.getDrawable(DonateCoins.this, R.drawable.pp_2));
                                                            break;
                                                        case "Three":
                                                            warriorTownHall.setImageDrawable(ContextCompat.getDrawable(DonateCoins.this, R.drawable.pp_3));
                                                            break;
                                                        case "Four":
                                                            warriorTownHall.setImageDrawable(ContextCompat.getDrawable(DonateCoins.this, R.drawable.pp_4));
                                                            break;
                                                        case "Five":
                                                            warriorTownHall.setImageDrawable(ContextCompat.getDrawable(DonateCoins.this, R.drawable.pp_5));
                                                            break;
                                                        case "Six":
                                                            // Only the Six case changes the card's background
                                                            // colour.
                                                            townhallcard.setCardBackgroundColor(getResources().getColor(R.color.blackPrimaryDark));
                                                            warriorTownHall.setImageDrawable(ContextCompat.getDrawable(DonateCoins.this, R.drawable.pp_6));
                                                            break;
                                                        case "Seven":
                                                            warriorTownHall.setImageDrawable(ContextCompat.getDrawable(DonateCoins.this, R.drawable.pp_7));
                                                            break;
                                                        case "Eight":
                                                            warriorTownHall.setImageDrawable(ContextCompat.getDrawable(DonateCoins.this, R.drawable.pp_8));
                                                            break;
                                                        case "Nine":
                                                            warriorTownHall.setImageDrawable(ContextCompat.getDrawable(DonateCoins.this, R.drawable.pp_9));
                                                            break;
                                                        case "Ten":
                                                            warriorTownHall.setImageDrawable(ContextCompat.getDrawable(DonateCoins.this, R.drawable.pp_10));
                                                            break;
                                                        default:
                                                            warriorTownHall.setImageDrawable(ContextCompat.getDrawable(DonateCoins.this, R.drawable.pp_0));
                                                            break;

                                                    }
                                                } else {
                                                    warriorTownHall.setImageDrawable(ContextCompat.getDrawable(DonateCoins.this, R.drawable.pp_0));
                                                }
                                                // Hide all labels, sepas first in order to show them in order
                                                hideLabels();
                                                // CHECKING FOR LABEls
                                                dbUserBadgesRef.child(warriorUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                    // Labels load in a second read; the card and bar
                                                    // stay hidden or busy until it finishes.
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                        // No badge record: the card is shown with no labels.
                                                        if (dataSnapshot.exists()) {
                                                            // Numberoflabels tracks how many labels remain to
                                                            // show, so that a separator is drawn only between
                                                            // labels.
                                                            int numofLbatma = Objects.requireNonNull(dataSnapshot.child("Numberoflabels").getValue(Integer.class));
                                                            // MyLabels is searched with contains, so each label
                                                            // name only needs to appear somewhere in the string.
                                                            String mybadgeslabels = dataSnapshot.child("MyLabels").getValue(String.class);
                                                            // A count of 0 goes to the else branch, which writes
                                                            // a default Newbie badge for this player.
                                                            if (numofLbatma != 0) {
                                                                //User may have many labels, we have to chek them one by one
                                                                // 1st label: Newbie
                                                                if (mybadgeslabels.contains("Newbie")) {
                                                                    // Example: count 2 with Newbie and Troll in MyLabels
                                                                    // shows lab1, drops the count to 1 and so shows
                                                                    // sepa1; Troll then shows lab5 and drops it to 0, so
                                                                    // sepa5 stays hidden and no separator trails.
                                                                    lab1.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                    lab1.setVisibility(View.VISIBLE);
                                                                    numofLbatma--; //lets see how many labels are remaining
                                                                    if (numofLbatma > 0) {
                                                                        sepa1.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                                // Label 2: Pro Gamer
                                                                if (mybadgeslabels.contains("Pro Gamer")) {
                                                                    // Each label repeats the same pattern: colour it,
                                                                    // show it, lower the count, and show its separator
                                                                    // only if labels remain.
                                                                    lab2.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                    lab2.setVisibility(View.VISIBLE);
                                                                    numofLbatma--;
                                                                    if (numofLbatma > 0) {
                                                                        sepa2.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                                // Label 3:  Sorry, I am noob
                                                                if (mybadgeslabels.contains("Sorry I am noob")) {
                                                                    lab3.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                    lab3.setVisibility(View.VISIBLE);
                                                                    numofLbatma--; //lets see how many labels are remaining
                                                                    if (numofLbatma > 0) {
                                                                        sepa3.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                                // Label 4: Undefeated
                                                                if (mybadgeslabels.contains("Undefeated")) {
                                                                    lab4.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                    lab4.setVisibility(View.VISIBLE);
                                                                    numofLbatma--; //lets see how many labels are remaining
                                                                    if (numofLbatma > 0) {
                                                                        sepa4.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                                // Label 5: Troll
                                                                if (mybadgeslabels.contains("Troll")) {
                                                                    lab5.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                    lab5.setVisibility(View.VISIBLE);
                                                                    numofLbatma--; //lets see how many labels are remaining
                                                                    if (numofLbatma > 0) {
                                                                        sepa5.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                                // Label 6: Angry Gamer
                                                                if (mybadgeslabels.contains("Angry Gamer")) {
                                                                    lab6.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                    lab6.setVisibility(View.VISIBLE);
                                                                    numofLbatma--; //lets see how many labels are remaining
                                                                    if (numofLbatma > 0) {
                                                                        sepa6.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                                // Label 7: Kid Gamer
                                                                if (mybadgeslabels.contains("Kid Gamer")) {
                                                                    lab7.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                    lab7.setVisibility(View.VISIBLE);
                                                                    numofLbatma--; //lets see how many labels are remaining
                                                                    if (numofLbatma > 0) {
                                                                        sepa7.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                                // Label 8: Athena
                                                                if (mybadgeslabels.contains("Athena")) {
                                                                    lab8.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                    lab8.setVisibility(View.VISIBLE);
                                                                    numofLbatma--; //lets see how many labels are remaining
                                                                    if (numofLbatma > 0) {
                                                                        sepa8.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                                // Label 9: Lonely Gamer
                                                                if (mybadgeslabels.contains("Lonely Gamer")) {
                                                                    lab9.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                    lab9.setVisibility(View.VISIBLE);
                                                                    numofLbatma--; //lets see how many labels are remaining
                                                                    if (numofLbatma > 0) {
                                                                        sepa9.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                                // Label 10: Only Cute Stuff
                                                                if (mybadgeslabels.contains("Only Cute Stuff")) {
                                                                    lab10.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                    lab10.setVisibility(View.VISIBLE);
                                                                    numofLbatma--; //lets see how many labels are remaining
                                                                    if (numofLbatma > 0) {
                                                                        sepa10.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                                // Label 11: Follow me
                                                                if (mybadgeslabels.contains("Follow me")) {
                                                                    lab11.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                    lab11.setVisibility(View.VISIBLE);
                                                                    numofLbatma--; //lets see how many labels are remaining
                                                                    if (numofLbatma > 0) {
                                                                        sepa11.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                                // Label 12: I need a gf
                                                                if (mybadgeslabels.contains("I need a gf")) {
                                                                    lab12.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                    lab12.setVisibility(View.VISIBLE);
                                                                    numofLbatma--; //lets see how many labels are remaining
                                                                    if (numofLbatma > 0) {
                                                                        sepa12.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                                // Label 13: Cry Baby
                                                                if (mybadgeslabels.contains("Cry Baby")) {
                                                                    lab13.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                    lab13.setVisibility(View.VISIBLE);
                                                                    numofLbatma--; //lets see how many labels are remaining
                                                                    if (numofLbatma > 0) {
                                                                        sepa13.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                                // Label 14: Girl Gamer
                                                                if (mybadgeslabels.contains("Girl Gamer")) {
                                                                    lab14.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                    lab14.setVisibility(View.VISIBLE);
                                                                    numofLbatma--; //lets see how many labels are remaining
                                                                    if (numofLbatma > 0) {
                                                                        sepa14.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                                // Label 15: God Like
                                                                if (mybadgeslabels.contains("GodLike")) {
                                                                    // The last label has no separator and no count
                                                                    // update, since nothing can follow it.
                                                                    lab15.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                    lab15.setVisibility(View.VISIBLE);
                                                                }
                                                                // The card and the end of the busy state wait for
                                                                // the labels so the card appears complete.
                                                                profileCard.setVisibility(View.VISIBLE);
                                                                laodingbar.setVisibility(View.INVISIBLE);
                                                            } else {
                                                                // With a count of 0, Newbie is shown and also
                                                                // written as the player's badge record, so the next
                                                                // search takes the normal path.
                                                                lab1.setTextColor(getResources().getColor(R.color.labelcolor));
                                                                lab1.setVisibility(View.VISIBLE);
                                                                final Map<String, Object> newLavel = new HashMap<>();
                                                                newLavel.put("Numberoflabels", 1);
                                                                // Stored as "[[Newbie]]"; the contains check on
                                                                // "Newbie" matches it.
                                                                newLavel.put("MyLabels", "[[Newbie]]");
                                                                newLavel.put("userUID", warriorUID);
                                                                dbUserBadgesRef.child(warriorUID).updateChildren(newLavel);
                                                                laodingbar.setVisibility(View.INVISIBLE);
                                                                profileCard.setVisibility(View.VISIBLE);
                                                            }
                                                        } else {
                                                            // A missing badge record is written nothing; the
                                                            // card is simply shown.
                                                            laodingbar.setVisibility(View.INVISIBLE);
                                                            profileCard.setVisibility(View.VISIBLE);
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError databaseError) {
                                                        // A cancelled badge read still shows the card, just
                                                        // without labels.
                                                        laodingbar.setVisibility(View.INVISIBLE);
                                                        profileCard.setVisibility(View.VISIBLE);
                                                    }
                                                });        //END LABEL CHECKING
                                            }
                                        } else {
                                            // Several profiles share this private tag.
                                            Toast.makeText(DonateCoins.this, "Please connect with us for help", Toast.LENGTH_SHORT).show();
                                            laodingbar.setVisibility(View.INVISIBLE);
                                            profileCard.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        // No profile has this private tag; warriorUID keeps the
                                        // value from any earlier successful search.
                                        Toast.makeText(DonateCoins.this, "No player found", Toast.LENGTH_SHORT).show();
                                        laodingbar.setVisibility(View.INVISIBLE);
                                        profileCard.setVisibility(View.INVISIBLE);
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    // A cancelled tag query hides the card and frees the busy
                                    // flag.
                                    laodingbar.setVisibility(View.INVISIBLE);
                                    profileCard.setVisibility(View.INVISIBLE);
                                    Toast.makeText(DonateCoins.this, "Please try again", Toast.LENGTH_SHORT).show();
                                }
                            });


                        }
                        //player did not type a tag in input textview
                        else {
                            // An empty tag makes no query and hides any previous card.
                            laodingbar.setVisibility(View.GONE);
                            profileCard.setVisibility(View.INVISIBLE);
                            Toast.makeText(DonateCoins.this, "Empty tag", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });


        // Close starts the bounce animation and then leaves immediately, without waiting for it to
        // end.
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(DonateCoins.this, R.anim.all_button_bounce);
                animation.setRepeatCount(1);
                final double amplitude = 0.2;
                final double frequency = 10;
                MyBounceInterpolator interpolator = new MyBounceInterpolator(amplitude, frequency);
                animation.setInterpolator(interpolator);
                close_button.startAnimation(animation);
                onBackPressed();
            }
        });
    }

    /**
     * Reads the signed-in player's profile once to show their coin balance and cache their name
     * for donation messages; it clears the busy flag either way.
     */
    private void LoadProfile() {
        dbUPRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // First check if the current user exists
                if (dataSnapshot.exists()) {
                    // If userScore is missing, getValue returns null and String.valueOf shows the
                    // text "null".
                    myCoins.setText(String.valueOf(dataSnapshot.child("userScore").getValue(Integer.class)));
                    // userName can become null if the profile has no userName child, and that null
                    // then appears in donation messages.
                    userName = dataSnapshot.child("userName").getValue(String.class);
                }
                // Clears the busy flag set in onCreate, whether or not the profile existed.
                laodingbar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                laodingbar.setVisibility(View.GONE);
            }
        });
    }

    // Hiding all labels
    private void hideLabels() {
        // Resets every label and separator so a new search does not show labels left over from the
        // previous player.
        lab1.setVisibility(View.GONE);
        lab2.setVisibility(View.GONE);
        lab3.setVisibility(View.GONE);
        lab4.setVisibility(View.GONE);
        lab5.setVisibility(View.GONE);
        lab6.setVisibility(View.GONE);
        lab7.setVisibility(View.GONE);
        lab8.setVisibility(View.GONE);
        lab9.setVisibility(View.GONE);
        lab10.setVisibility(View.GONE);
        lab11.setVisibility(View.GONE);
        lab12.setVisibility(View.GONE);
        lab13.setVisibility(View.GONE);
        lab14.setVisibility(View.GONE);
        lab15.setVisibility(View.GONE);
        // Separators are hidden too, since each is shown only when a later label follows its own
        // label.
        sepa1.setVisibility(View.GONE);
        sepa2.setVisibility(View.GONE);
        sepa3.setVisibility(View.GONE);
        sepa4.setVisibility(View.GONE);
        sepa5.setVisibility(View.GONE);
        sepa6.setVisibility(View.GONE);
        sepa7.setVisibility(View.GONE);
        sepa8.setVisibility(View.GONE);
        sepa9.setVisibility(View.GONE);
        sepa10.setVisibility(View.GONE);
        sepa11.setVisibility(View.GONE);
        sepa12.setVisibility(View.GONE);
        sepa13.setVisibility(View.GONE);
        sepa14.setVisibility(View.GONE);
    }

    /**
     * Shortens a count with K, M or B: it divides, rounds to two decimals, and strips ".00" or a
     * trailing zero; values under 1000, including negatives, are returned unchanged.
     */
    public static String getHumanReadablePriceFromNumber(long num) {
        String simple = String.valueOf(num);
        String formatNumber;
        // Thresholds are checked from largest to smallest, so each number takes only the largest
        // suffix it reaches.
        if (num >= 1000000000) {
            // Going through float and then BigDecimal with scale 2 HALF_UP gives two decimals; for
            // example 2,500,000,000 becomes 2.5, printed "2.50", trimmed to "2.5B".
            formatNumber = String.valueOf(BigDecimal.valueOf((float) ((double) num / 1000000000))
                    .setScale(2, RoundingMode.HALF_UP));
            // "00" means the decimal part is zero, so the dot and both zeros are removed (three
            // characters); for example "3.00" becomes "3".
            if (formatNumber.endsWith("00")) {
                formatNumber = formatNumber.substring(0, formatNumber.length() - 3);
            } else if (formatNumber.endsWith("0")) {
                formatNumber = formatNumber.substring(0, formatNumber.length() - 1);
            }
            simple = formatNumber + "B";
        } else if (num >= 1000000) {
            // Same path as billions; for example 1,234,567 becomes 1.23 after rounding, giving
            // "1.23M".
            formatNumber = String.valueOf(BigDecimal.valueOf((float) ((double) num / 1000000))
                    .setScale(2, RoundingMode.HALF_UP));
            if (formatNumber.endsWith("00")) {
                formatNumber = formatNumber.substring(0, formatNumber.length() - 3);
            } else if (formatNumber.endsWith("0")) {
                formatNumber = formatNumber.substring(0, formatNumber.length() - 1);
            }
            simple = formatNumber + "M";
        } else if (num >= 1000) {
            // Unlike the other two branches this uses the default locale, so the decimal mark may
            // be a comma; for example 2000 gives "2.00", which is trimmed to "2K".
            formatNumber = String.format(Locale.getDefault(), "%.2f", (double) num / 1000);
            if (formatNumber.endsWith("00")) {
                formatNumber = formatNumber.substring(0, formatNumber.length() - 3);
            } else if (formatNumber.endsWith("0")) {
                formatNumber = formatNumber.substring(0, formatNumber.length() - 1);
            }
            simple = formatNumber + "K";
        }
        return simple;
    }

    /**
     * Used both for the system back key and for several error paths, so leaving always runs finish
     * and the same exit animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish after super ends the activity even if the back handling did not.
        finish();
        // Replaces the default exit transition; it must follow finish to apply to this exit.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

}
