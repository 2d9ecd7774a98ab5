/*
 * Shows a paid membership offer and lets a signed-in user buy it with coins kept in Firebase
 * Realtime Database. On start, LoadMembership reads the price and perks from
 * SuperTroops/Membership to fill the info text. It also reads the user's Membership/<uid>/MEndDate
 * to decide whether the button shows an expiry date or "Buy Membership", and it resets an expired
 * record to the "0" sentinel. A purchase click chains single-value reads of the coin balance, the
 * price and the current end date, then writes the membership record, deducts the coins, logs the
 * deduction in CoinsHistory, shortens heartTime and calls LoadMembership again. The progress bar's
 * visibility, the button's text and the timer1 flag are the shared state that gates a purchase:
 * taps are refused while loading, and a purchase starts only after a load has cleared timer1 and
 * left the button reading "Buy Membership".
 */
package com.bradalia;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Screen for viewing and buying a membership; all state comes from one-shot database reads, so
 * nothing here stays subscribed after a callback fires.
 */
public class MemberShip extends AppCompatActivity {

    /**
     * Spinner that also acts as a busy flag: the buy handler refuses to start while it is visible,
     * and LoadMembership hides it once a read has answered.
     */
    private ProgressBar creatprofprog;
    private final DatabaseReference mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
    /**
     * Per-user profile node keyed by UID; this screen reads userScore and heartTime from it and
     * writes userScore, userType and heartTime.
     */
    private final DatabaseReference dbUPRef = mFirebaseDatabaseReference.child("UserProfileNew2");
    /**
     * Per-user membership node keyed by UID, holding MEndDate, MStartDate, NumberofTimes, Status,
     * UID, UserType and TimeRightNow; an MEndDate of "0" means no active membership.
     */
    private final DatabaseReference dbMembershipRef = mFirebaseDatabaseReference.child("Membership");
    /**
     * Shared configuration node whose Membership child supplies MembCost, the coin price, and
     * MembPerks, the text shown to the user.
     */
    private final DatabaseReference dbSupTrRef = mFirebaseDatabaseReference.child("SuperTroops");

    FirebaseAuth mFirebaseAuth;
    FirebaseUser mFirebaseUser;

    /**
     * Stays "ANONYMOUS" when nobody is signed in; the buy handler and LoadMembership both check
     * mFirebaseUser before using it in a path.
     */
    String mUID = "ANONYMOUS";
    private long mTimeLieftInMillis = START_TIME_IN_MILLIS;
    CountDownTimer countDownTimer;

    /**
     * True while the membership state has not been loaded or a purchase is running. LoadMembership
     * only updates the button from MEndDate while this is true and then clears it. The buy handler
     * requires it to be false and sets it again, so a second tap is refused and the LoadMembership
     * call after a successful purchase refreshes the button.
     */
    boolean timer1 = true;

    TextView membershipPriceInfo;

    Button closebutton;
    Button buymemberShip;
    /**
     * 600000 ms, which is ten minutes.
     */
    private static final long START_TIME_IN_MILLIS = 600000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // Fullscreen window flag combined with the immersive flags below, so the screen runs
        // without status or navigation bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                // Hide the nav bar and status bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN

                // Bars swiped in by the user hide again on their own.
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.activity_member_ship);

        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        // Without a signed-in user mUID keeps its default, and the handlers below fall back to the
        // sign-in or "Buy Membership" paths.
        if (mFirebaseUser != null) {
            mUID = mFirebaseUser.getUid();
        }

        creatprofprog = findViewById(R.id.createmembershiploadingbar);

        closebutton = findViewById(R.id.closeclasherfamily);
        buymemberShip = findViewById(R.id.buymembership);
        membershipPriceInfo = findViewById(R.id.clashersfamilyperks);
        // Info text and buy button stay hidden behind the spinner until LoadMembership's price
        // read fills them in.
        membershipPriceInfo.setVisibility(View.INVISIBLE);
        creatprofprog.setVisibility(View.VISIBLE);
        buymemberShip.setVisibility(View.INVISIBLE);

        buymemberShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim;
                myAnim = AnimationUtils.loadAnimation(MemberShip.this, R.anim.all_button_bounce);
                // Bounce animation for the tap; with one repeat it plays twice.
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(interpolator);
                myAnim.setRepeatCount(1);
                buymemberShip.startAnimation(myAnim);
                // Disabled straight away so repeated taps cannot start parallel purchases; the
                // branches below turn it back on when they finish or fail.
                buymemberShip.setEnabled(false);
                if (mFirebaseUser != null) {
                    // A visible spinner means a load or purchase is still running, so the tap ends
                    // with the "check back later" message.
                    if (creatprofprog.getVisibility() != View.VISIBLE) {
                        // LoadMembership sets exactly this literal when there is no active
                        // membership. The other texts, "Valid upto: ..." or the loading string,
                        // fall through to the "Already a member" branch. timer1 must already be
                        // cleared by a finished load.
                        if (buymemberShip.getText().toString().equals("Buy Membership") && !timer1) {
                            // Marks the purchase as running: another tap now fails the !timer1
                            // test, and the closing LoadMembership call will rewrite the button.
                            timer1 = true;
                            creatprofprog.setVisibility(View.VISIBLE);

                        // First of three nested reads: the user's coin balance, then the price,
                        // then the current end date. Each read starts only inside the previous
                        // callback, so all three values are in scope where the writes happen.
                        dbUPRef.child(mUID).child("userScore").addListenerForSingleValueEvent(
                                new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()){
                                // Kept final so the nested callbacks can compare it with the
                                // price; a stored value of any other type would make getValue
                                // throw.
                                final int myRealCoins = Objects.requireNonNull(dataSnapshot.getValue(Integer.class));


                        // Price is read at purchase time rather than reused from LoadMembership,
                        // so the deduction follows the current MembCost.
                        dbSupTrRef.child("Membership").child("MembCost").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists())
                                {
                                final int MembPrice = Objects.requireNonNull(dataSnapshot.getValue(Integer.class));
                                // An equal balance is enough: 500 coins against a price of 500
                                // passes, and 499 goes to "Not enough coins".
                                if (myRealCoins >= MembPrice){
                                    // MEndDate decides the branch: "0" means a past membership can
                                    // be renewed, no node means a first purchase, and any other
                                    // value refuses the purchase.
                                    dbMembershipRef
                                            .child(mUID)
                                            .child("MEndDate").addListenerForSingleValueEvent(
                                                    new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.exists())
                                    {
                                    // "0" is the sentinel LoadMembership writes when a membership
                                    // has expired.
                                    if(dataSnapshot.getValue(String.class).equals("0")) {
                                        // Formatting the current time as dd/MM/yyyy and parsing it
                                        // back drops the time of day, leaving local midnight of
                                        // today as the start point.
                                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                        long TimerrightNow = System.currentTimeMillis();
                                        String currentDateandTime = sdf.format(new Date(TimerrightNow));
                                        Date date1 = sdf.parse(currentDateandTime, new ParsePosition(0));
                                        Calendar c = Calendar.getInstance();
                                        c.setTime(date1); // Now use today date.
                                        // Calendar rolls over month and year ends, so a membership
                                        // bought on day 1 of a month ends on day 30, and one
                                        // bought near a month's end ends in the next month.
                                        c.add(Calendar.DATE, 29); // Adding 29 days expiry
                                        String output = sdf.format(c.getTime());
                                        long timerendsIn = 0;
                                        try {
                                            // Parsing the formatted end date gives its midnight in
                                            // milliseconds. If parsing fails, timerendsIn stays 0
                                            // and the purchase is refused below.
                                            Date pdfDate = sdf.parse(output);
                                            timerendsIn = pdfDate.getTime();
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // Zero here means the end date could not be worked out, so
                                        // nothing is written.
                                        if (timerendsIn != 0){
                                            long currentSystemtime = System.currentTimeMillis();
                                            // TimeRightNow is taken from the device clock, unlike
                                            // the CoinsHistory entry below, which uses the server
                                            // timestamp.
                                            final Map<String, Object> timerights = new HashMap<>();
                                            timerights.put("TimeRightNow", currentSystemtime);
                                            final long finalTimerendsIn = timerendsIn;

                                            // Membership fields are written only after this first
                                            // write succeeds; if it fails, the screen closes and
                                            // the membership record is left as it was.
                                            dbMembershipRef
                                                    .child(mUID)
                                                    .updateChildren(timerights)
                                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    // Loading text replaces "Buy Membership", so a tap
                                                    // during the rest of the chain gets "Already a
                                                    // member" instead of starting another purchase.
                                                    buymemberShip.setText(getResources().getString(R.string.loading));
                                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                                    // Formatting the end millis back to dd/MM/yyyy gives
                                                    // the same string as output, and that string is what
                                                    // LoadMembership later parses.
                                                    String output1 = sdf.format(new Date(finalTimerendsIn));
                                                    final Map<String, Object> timerights = new HashMap<>();
                                                    timerights.put("MEndDate", output1);
                                                    // Start date is the day-only string built before the
                                                    // writes began, captured from the enclosing
                                                    // callback.
                                                    timerights.put("MStartDate", currentDateandTime);
                                                    // Renewal adds one to the stored count on the
                                                    // server, whereas the first-purchase branch writes 1
                                                    // outright.
                                                    timerights.put("NumberofTimes", ServerValue.increment(1));
                                                    timerights.put("Status", true);
                                                    timerights.put("UID", mUID);
                                                    timerights.put("UserType","Clashers Family");
                                                    // Coins are deducted only after the membership
                                                    // record is saved, so a failed save leaves the
                                                    // balance untouched.
                                                    dbMembershipRef
                                                            .child(mUID)
                                                            .updateChildren(timerights)
                                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                        @Override
                                                        public void onSuccess(Void aVoid) {
                                                            final Map<String, Object> timerights1 = new HashMap<>();
                                                            // Deduction uses a server-side increment, not the
                                                            // balance read earlier, so other changes made to
                                                            // userScore in the meantime are kept. With a price
                                                            // of 500, a stored 1200 becomes 700.
                                                            timerights1.put("userScore", ServerValue.increment(-MembPrice));
                                                            timerights1.put("userType","Clashers Family");
                                                            // Neither this update nor the two writes after it
                                                            // are awaited; the success toast and reload below do
                                                            // not depend on their results.
                                                            dbUPRef.child(mUID)
                                                                    .updateChildren(timerights1);

                                                            // Local time formatted to the second with an AM/PM
                                                            // marker becomes the child key, so each purchase
                                                            // adds its own entry under the user's CoinsHistory
                                                            // node.
                                                            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US);
                                                            String timerightnow = sdf1.format(new Date());
                                                            final Map<String, Object> timerights4 = new HashMap<>();
                                                            timerights4.put(timerightnow, "Minus " + MembPrice + " to take the membership of The Clashers.");
                                                            // TimeRightNow is overwritten on every purchase with
                                                            // the server's clock, so it holds the time of the
                                                            // latest entry.
                                                            timerights4.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                            mFirebaseDatabaseReference.child("CoinsHistory")
                                                                    .child(mUID)
                                                                    .updateChildren(timerights4);
                                                            dbUPRef
                                                                    .child(mUID)
                                                                    .child("heartTime").addListenerForSingleValueEvent(
                                                                            new ValueEventListener() {
                                                                @Override
                                                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                    if (dataSnapshot.exists())
                                                                    {
                                                                    // One hour (3600000 ms) is taken off heartTime, with
                                                                    // a floor of one minute (60000 ms). For example,
                                                                    // 5400000 (90 minutes) becomes 1800000 (30 minutes),
                                                                    // and 3000000 (50 minutes) would go negative and is
                                                                    // set to 60000.
                                                                    long userHearTime = Objects.requireNonNull(dataSnapshot.getValue(Long.class)) - 3600000L;
                                                                    if (userHearTime < 60000){
                                                                        userHearTime = 60000L;
                                                                    }
                                                                    final Map<String, Object> timerights2 = new HashMap<>();
                                                                    timerights2.put("heartTime", userHearTime);
                                                                    dbUPRef.child(mUID)
                                                                            .updateChildren(timerights2);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                                                }
                                                            });

                                                            Toast.makeText(MemberShip.this, MembPrice + " Coins has been deducted", Toast.LENGTH_SHORT).show();

                                                            // timer1 is still true from the tap, so this reload
                                                            // re-reads MEndDate and replaces the loading text
                                                            // with the new "Valid upto" date.
                                                            LoadMembership();
                                                            // This runs before LoadMembership's asynchronous
                                                            // callback; that callback then disables the button
                                                            // again because the new end date lies in the future.
                                                            buymemberShip.setEnabled(true);
                                                        }
                                                    })
                                                            .addOnFailureListener(new OnFailureListener() {
                                                        @Override
                                                        public void onFailure(@NonNull Exception e) {
                                                            // Membership record not saved: the coins were not
                                                            // touched, and the spinner is hidden so the user can
                                                            // tap again.
                                                            Toast.makeText(MemberShip.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                            creatprofprog.setVisibility(View.GONE);
                                                            buymemberShip.setEnabled(true);
                                                        }
                                                    });
                                                }
                                            })
                                                    .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    // First write failed: the screen closes through
                                                    // onBackPressed after the message.
                                                    Toast.makeText(MemberShip.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                    onBackPressed();
                                                    buymemberShip.setEnabled(true);
                                                    creatprofprog.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                        else {
                                            // End date could not be computed, so the purchase
                                            // stops before any write.
                                            Toast.makeText(MemberShip.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                            buymemberShip.setEnabled(true);
                                            creatprofprog.setVisibility(View.GONE);
                                        }
                                    }
                                    else {
                                        // MEndDate holds a real date rather than "0", so a
                                        // membership is still on record and the purchase is
                                        // refused.
                                        Toast.makeText(MemberShip.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                        buymemberShip.setEnabled(true);
                                        creatprofprog.setVisibility(View.GONE);
                                    }
                                    }
                                    else
                                    {
                                        // No membership node exists yet: same day-only end date
                                        // calculation as the renewal branch, followed by a
                                        // first-purchase record.
                                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                        long TimerrightNow = System.currentTimeMillis();
                                        String currentDateandTime = sdf.format(new Date(TimerrightNow));
                                        Date date1 = sdf.parse(currentDateandTime, new ParsePosition(0));
                                        Calendar c = Calendar.getInstance();
                                        c.setTime(date1); // Now use today date.
                                        c.add(Calendar.DATE, 29); // Adding 29 days expiry
                                        String output = sdf.format(c.getTime());
                                        long timerendsIn = 0;
                                        try {
                                            Date pdfDate = sdf.parse(output);
                                            timerendsIn = pdfDate.getTime();
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        if (timerendsIn != 0){
                                            long currentSystemtime = System.currentTimeMillis();
                                            final Map<String, Object> timerights = new HashMap<>();
                                            timerights.put("TimeRightNow", currentSystemtime);
                                            final long finalTimerendsIn = timerendsIn;

                                            dbMembershipRef
                                                    .child(mUID)
                                                    .updateChildren(timerights)
                                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                        @Override
                                                        public void onSuccess(Void aVoid) {
                                                            buymemberShip.setText(getResources().getString(R.string.loading));
                                                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                                            String output1 = sdf.format(new Date(finalTimerendsIn));
                                                            final Map<String, Object> timerights = new HashMap<>();
                                                            timerights.put("MEndDate", output1);
                                                            timerights.put("MStartDate", currentDateandTime);
                                                            // First purchase, so the counter starts at 1 instead
                                                            // of being incremented.
                                                            timerights.put("NumberofTimes", 1);
                                                            timerights.put("Status", true);
                                                            timerights.put("UID", mUID);
                                                            timerights.put("UserType","Clashers Family");
                                                            dbMembershipRef
                                                                    .child(mUID)
                                                                    .updateChildren(timerights)
                                                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                        @Override
                                                                        public void onSuccess(Void aVoid) {
                                                                            final Map<String, Object> timerights1 = new HashMap<>();
                                                                            timerights1.put("userScore", ServerValue.increment(-MembPrice));
                                                                            timerights1.put("userType","Clashers Family");
                                                                            dbUPRef.child(mUID)
                                                                                    .updateChildren(timerights1);

                                                                            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US);
                                                                            String timerightnow = sdf1.format(new Date());
                                                                            final Map<String, Object> timerights4 = new HashMap<>();
                                                                            timerights4.put(timerightnow, "Minus " + MembPrice + " to take the membership of The Clashers.");
                                                                            timerights4.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                            mFirebaseDatabaseReference.child("CoinsHistory")
                                                                                    .child(mUID)
                                                                                    .updateChildren(timerights4);
                                                                            dbUPRef
                                                                                    .child(mUID)
                                                                                    .child("heartTime").addListenerForSingleValueEvent(
                                                                                    new ValueEventListener() {
                                                                                        @Override
                                                                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                            if (dataSnapshot.exists())
                                                                                            {
                                                                                                long userHearTime = Objects.requireNonNull(dataSnapshot.getValue(Long.class)) - 3600000L;
                                                                                                if (userHearTime < 60000){
                                                                                                    userHearTime = 60000L;
                                                                                                }
                                                                                                final Map<String, Object> timerights2 = new HashMap<>();
                                                                                                timerights2.put("heartTime", userHearTime);
                                                                                                dbUPRef.child(mUID)
                                                                                                        .updateChildren(timerights2);
                                                                                            }
                                                                                        }

                                                                                        @Override
                                                                                        public void onCancelled(@NonNull DatabaseError databaseError) {

                                                                                        }
                                                                                    });

                                                                            Toast.makeText(MemberShip.this, MembPrice + " Coins has been deducted", Toast.LENGTH_SHORT).show();

                                                                            LoadMembership();
                                                                            buymemberShip.setEnabled(true);
                                                                        }
                                                                    })
                                                                    .addOnFailureListener(new OnFailureListener() {
                                                                        @Override
                                                                        public void onFailure(@NonNull Exception e) {
                                                                            Toast.makeText(MemberShip.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                                            creatprofprog.setVisibility(View.GONE);
                                                                            buymemberShip.setEnabled(true);
                                                                            // Clearing timer1 here lets the user retry straight
                                                                            // away, provided the button still reads "Buy
                                                                            // Membership".
                                                                            timer1 = false;
                                                                        }
                                                                    });
                                                        }
                                                    })
                                                    .addOnFailureListener(new OnFailureListener() {
                                                        @Override
                                                        public void onFailure(@NonNull Exception e) {
                                                            Toast.makeText(MemberShip.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                            onBackPressed();
                                                            buymemberShip.setEnabled(true);
                                                            creatprofprog.setVisibility(View.GONE);
                                                        }
                                                    });
                                        }
                                        else {
                                            Toast.makeText(MemberShip.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                            buymemberShip.setEnabled(true);
                                            timer1 = false;
                                            creatprofprog.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    // End date read was cancelled: the UI is restored and timer1
                                    // cleared so the purchase can be retried.
                                    buymemberShip.setEnabled(true);
                                    creatprofprog.setVisibility(View.GONE);
                                    timer1 = false;
                                }
                            });
                        }
                        else {
                            // Balance is below the price: nothing is written and the button is
                            // made usable again.
                            buymemberShip.setEnabled(true);
                            creatprofprog.setVisibility(View.GONE);
                            timer1 = false;
                            Toast.makeText(MemberShip.this, "Not enough coins", Toast.LENGTH_SHORT).show();
                        }
                        }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }
                        });
                        }
                        else {
                            // No userScore value exists for this user, so there is no balance to
                            // charge.
                            buymemberShip.setEnabled(true);
                            creatprofprog.setVisibility(View.GONE);
                            timer1 = false;
                            Toast.makeText(MemberShip.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // Balance read was cancelled: the button and spinner are reset and timer1
                        // is cleared for a retry.
                        buymemberShip.setEnabled(true);
                        creatprofprog.setVisibility(View.GONE);
                        timer1 = false;
                    }
                });
                        } else {
                            // Button shows a date or the loading text, or a load is still
                            // unfinished (timer1 true); no read is made.
                            buymemberShip.setEnabled(true);
                            Toast.makeText(MemberShip.this, "Already a member", Toast.LENGTH_SHORT).show();
                        }
                    } else
                    {
                        // Spinner still showing, meaning LoadMembership or a purchase has not
                        // finished yet.
                        Toast.makeText(MemberShip.this, "Please check back later", Toast.LENGTH_LONG).show();
                        buymemberShip.setEnabled(true);
                    }
                }
                else {
                    // Not signed in, so mUID would still be "ANONYMOUS"; no database access
                    // happens.
                    Toast.makeText(MemberShip.this, "Please sign in to buy membership", Toast.LENGTH_LONG).show();
                    buymemberShip.setEnabled(true);
                }
            }
        });

        closebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // First load; timer1 starts true, so the membership read below is allowed to set the
        // button text.
        LoadMembership();
}

    /**
     * Starts two independent one-shot reads: the price and perks, and the signed-in user's end
     * date. Whichever answers first hides the spinner. Only the price read reveals the info text
     * and the buy button, and only the end-date read sets the button text and clears timer1.
     */
    public void LoadMembership() {
        dbSupTrRef.child("Membership").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists())
                {
                // Both children are required; the format call below passes them perks first, then
                // cost, into the string resource.
                final int MembCost = Objects.requireNonNull(dataSnapshot.child("MembCost").getValue(Integer.class));
                final String MembPerks = Objects.requireNonNull(dataSnapshot.child("MembPerks").getValue(String.class));
                membershipPriceInfo.setText(String.format(getResources().getString(R.string.membershipPerks), MembPerks, MembCost));
                creatprofprog.setVisibility(View.GONE);
                membershipPriceInfo.setVisibility(View.VISIBLE);
                buymemberShip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        // Membership status is only looked up for a signed-in user; otherwise the button simply
        // offers the purchase.
        if (mFirebaseUser != null) {
            creatprofprog.setVisibility(View.VISIBLE);
            // Spinner is shown again here, so it also covers the reload after a purchase until
            // this read answers.
            dbMembershipRef
                    .child(mUID)
                    .child("MEndDate").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                final String dateiwantIn = dataSnapshot.getValue(String.class);
                                // Outside a first load or a purchase (timer1 false) the stored
                                // date is ignored, and only the spinner is hidden.
                                if (timer1) {
                                    // Null or the "0" sentinel means there is no active
                                    // membership.
                                    if (dateiwantIn != null && !dateiwantIn.equals("0")) {
                                        // Today and the stored date are both parsed with the same
                                        // day-only format, so compareTo below compares whole
                                        // calendar days.
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                        String currentDate = dateFormat.format(new Date());

                                        try {
                                            Date finalDate = dateFormat.parse(dateiwantIn);
                                            Date currentDatee = dateFormat.parse(currentDate);
                                            // End date after today: the membership is active, so
                                            // the button shows the end date and stays disabled.
                                            if (Objects.requireNonNull(finalDate).compareTo(currentDatee) > 0) {
                                                SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                                                // Stored date is re-parsed only to show it as "dd
                                                // MMM yyyy", with the month as text.
                                                String myDepositedDate = dateFormat1.format(Objects.requireNonNull(dateFormat.parse(dateiwantIn)));
                                                buymemberShip.setText("Valid upto: " + myDepositedDate);
                                                buymemberShip.setEnabled(false);
                                            } else if (finalDate.compareTo(currentDatee) < 0) {
                                                buymemberShip.setText("Buy Membership");
                                                buymemberShip.setEnabled(true);
                                                long currentSystemtime = System.currentTimeMillis();
                                                final Map<String, Object> timerights3 = new HashMap<>();
                                                timerights3.put("TimeRightNow", currentSystemtime);
                                                // Same two-step pattern as the purchase:
                                                // TimeRightNow first, then the reset fields only if
                                                // that write succeeds; a failure closes the screen.
                                                dbMembershipRef
                                                        .child(mUID)
                                                        .updateChildren(timerights3)
                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                            @Override
                                                            public void onSuccess(Void aVoid) {
                                                                final Map<String, Object> timerights = new HashMap<>();
                                                                // Writing "0" to both dates is what lets the
                                                                // purchase handler treat this record as a renewal.
                                                                timerights.put("MStartDate", "0");
                                                                timerights.put("MEndDate", "0");
                                                                timerights.put("Status", false);
                                                                // NumberofTimes also goes up here, so it counts
                                                                // expiry resets as well as purchases.
                                                                timerights.put("NumberofTimes", ServerValue.increment(1));
                                                                dbMembershipRef
                                                                        .child(mUID)
                                                                        .updateChildren(timerights);
                                                            }
                                                        })
                                                        .addOnFailureListener(new OnFailureListener() {
                                                            @Override
                                                            public void onFailure(@NonNull Exception e) {
                                                                Toast.makeText(MemberShip.this, "Please try again", Toast.LENGTH_SHORT).show();
                                                                onBackPressed();
                                                            }
                                                        });
                                            } else if (finalDate.compareTo(currentDatee) == 0) {
                                                SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                                                String myDepositedDate = dateFormat1.format(Objects.requireNonNull(dateFormat.parse(dateiwantIn)));
                                                buymemberShip.setText("Valid upto: " + myDepositedDate);
                                                buymemberShip.setEnabled(false);
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        buymemberShip.setText("Buy Membership");
                                    }
                                    // Status is now loaded, so later taps can pass the !timer1
                                    // check in the buy handler.
                                    timer1 = false;
                                }
                            } else {
                                // No membership node yet: a first purchase is offered, and timer1
                                // is cleared even though the inner timer1 check was skipped.
                                buymemberShip.setText("Buy Membership");
                                timer1 = false;
                            }
                            // Hidden on every answer of this read, so the buy handler's busy check
                            // stops refusing taps.
                            creatprofprog.setVisibility(View.GONE);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
        }
        else {
            // Signed out: the button offers the purchase, and tapping it shows the sign-in
            // message.
            buymemberShip.setText("Buy Membership");
            creatprofprog.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen with a push-up transition; the close button and the failed first
        // writes both leave through here.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
}
