/*
 * Shows war posts as list rows and runs each row's Join, Delete and Visit actions. Binding maps
 * the post's numeric codes to labels, shows Join or Delete by whether the signed-in user made the
 * post, and starts a countdown that collapses the row once the post's time runs out. Joining reads
 * the block list, the joiner's availability, the post and the joiner's war profile in turn, then
 * claims the post in a transaction by writing the joiner's UID into its status. A won claim writes
 * an invite under both users. mUID and the remaining-time field are shared across rows.
 */
package com.bradalia.postWarModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.CreateProfile;
import com.bradalia.MyBounceInterpolator;
import com.bradalia.MyWars;
import com.bradalia.R;
import com.bradalia.profilemodel.warplayersprofilemodel;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * FirebaseRecyclerAdapter holds and updates the list of posts built from the options; this class
 * creates the rows and binds them. Every bind sets new click listeners that capture that bind's
 * holder and model, so a click acts on the post the row was bound to most recently.
 */
public class PowAdapter extends FirebaseRecyclerAdapter<powModel, PowAdapter.powViewholder> {
    /**
     * Each reference below is a top-level node. The join chain and the delete button address
     * children of these nodes by user UID.
     */
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference mFirebaseDatabaseReference = database.getReference();
    /**
     * Holds the poster's profile. After a join, its noofInv count goes up by one and myInvStatus
     * is set to Unread.
     */
    private final DatabaseReference dbUPRef = mFirebaseDatabaseReference.child("UserProfileNew2");
    /**
     * Holds invites under each user's UID, keyed by a push key. A successful join writes the same
     * invite, with the same key, first under the joiner and then under the poster.
     */
    private final DatabaseReference dbInvRef = mFirebaseDatabaseReference.child("AdminInvite");
    /**
     * Holds one war profile per UID. The joiner's name, image value, rush status and war tag are
     * read from it before a join.
     */
    private final DatabaseReference warplayrsPrflRef = mFirebaseDatabaseReference.child("WarriorProfiles");
    /**
     * Holds per-user availability. This is an Avail string matched against Available, Unavailable
     * or In War, a myUID field that the join sets to the joiner's UID and later back to Open, and
     * an InvitedByUID map of poster UIDs.
     */
    private final DatabaseReference dbAdminAvailRef = mFirebaseDatabaseReference.child("AdminAvail");
    /**
     * Holds one post per poster UID, so claiming, shrinking and deleting a post all address it by
     * that UID.
     */
    private final DatabaseReference dbPostWarRef = mFirebaseDatabaseReference.child("PostWars");
    /**
     * An entry under the joiner's UID and then the poster's UID stops the join with a block
     * message. Only its existence is checked, not its contents.
     */
    private final DatabaseReference dbBlockRef = mFirebaseDatabaseReference.child("ReportWarrior");
    /**
     * Static, so it holds the last join dialog built by any instance of this adapter. Each Join
     * tap replaces it, and stopDialog and the join callbacks dismiss whichever dialog it points to
     * at the moment they run.
     */
    private static Dialog d;
    /**
     * 600000 ms, the value the remaining-time field starts with. A countdown starts from it only
     * if the date parsing in onBindViewHolder fails before any row has written the field.
     */
    private static final long START_TIME_IN_MILLIS = 600000;
    /**
     * One field for the whole adapter. Every bind with a timer writes its computed remaining time
     * here, and every row's onTick overwrites it, so at any moment it holds whatever the last row
     * wrote. Each new countdown reads it right after its own bind writes it.
     */
    private long mTimeLieftInMillis = START_TIME_IN_MILLIS;


    /**
     * Used for resources, dialogs, toasts and starting activities. When it is an Activity, the
     * timers check isFinishing and the create-profile path finishes it.
     */
    Context context;
    /**
     * The signed-in user's UID, refreshed on each bind that finds a user. It stays empty until
     * such a bind, and the join chain does nothing while it is empty.
     */
    String mUID = "";

    /**
     * Dismisses the dialog held in the static field if it is on screen. A null or already hidden
     * dialog is left alone, so calling this more than once has no further effect.
     */
    public static void stopDialog() {
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
    }

    /**
     * The context is kept for the adapter's whole life. Bind callbacks and countdowns run long
     * after construction and use it for resources, toasts and navigation.
     */
    public PowAdapter(Context context, @NonNull FirebaseRecyclerOptions<powModel> options) {
        super(options);
        this.context = context;
    }

    /**
     * Fills one row from its post and wires its buttons. Rows are recycled, so each view state
     * that a post can change is set again here. Where a code matches no case, the view keeps what
     * the last post bound to this holder set. The three click listeners are replaced on every
     * bind, which ties each action to the current model.
     */
    @Override
    protected void onBindViewHolder(@NonNull powViewholder holder, int position, @NonNull powModel model) {
        // Read on every bind, so a sign-in or sign-out shows up the next time rows are bound.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // One animation object serves all three buttons of this row. Each click installs its own
        // listener and each onAnimationEnd removes it again, so the end of a later animation on
        // another button cannot rerun an earlier button's action.
        Animation btnanimation = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
        btnanimation.setInterpolator(interpolator);
        // With no signed-in user, mUID keeps its last value and the Join and Delete visibility
        // stay as the recycled row had them.
        if (firebaseUser != null) {
            mUID = firebaseUser.getUid();
            // The poster sees their name in green and only Delete; anyone else sees white and only
            // Join. INVISIBLE keeps the hidden button's space, so the row layout stays the same
            // size in both cases.
            if (model.getUID().equals(mUID)) {
                holder.posterName.setTextColor(context.getResources().getColor(R.color.green));
                holder.joinWar.setVisibility(View.INVISIBLE);
                holder.deleteWar.setVisibility(View.VISIBLE);
            } else {
                holder.posterName.setTextColor(context.getResources().getColor(R.color.white));
                holder.joinWar.setVisibility(View.VISIBLE);
                holder.deleteWar.setVisibility(View.INVISIBLE);
            }
        }
        // Resets a row that a previous post's finished countdown hid. That onFinish also shrank
        // the layout params to 0x0; these lines restore visibility and the original size.
        holder.itemView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams itemParams = holder.itemView.getLayoutParams();
        if (itemParams != null && itemParams.width == 0 && itemParams.height == 0) {
            itemParams.width = holder.itemWidth;
            itemParams.height = holder.itemHeight;
            holder.itemView.setLayoutParams(itemParams);
        }
        // Null name, tag or clan tag fields fall back to fixed placeholder text, so a recycled row
        // does not keep the previous post's values for them.
        if (model.getPlayerName() != null) {
            holder.posterName.setText(model.getPlayerName());
        } else {
            holder.posterName.setText("Anonymous");
        }
        if (model.getPlayerTag() != null) {
            holder.posterTag.setText(model.getPlayerTag().toUpperCase());
        } else {
            holder.posterTag.setText("NOPLAYERTAG");
        }
        if (model.getPlayerClanTag() != null) {
            // The clan tag is placed into the playerclantagg format string and then upper-cased.
            // Visit later copies this shown text, not the raw tag.
            String clCster = String.format(context.getResources().getString(R.string.playerclantagg), model.getPlayerClanTag());
            holder.posterClanTag.setText(clCster.toUpperCase());
        } else {
            holder.posterClanTag.setText("NOCLANTAG");
        }
        // Codes 1 to 5 become "[ n ]", which is used only inside the town-hall text below. A 0 or
        // any value above 5 leaves the string as this holder last had it, which starts as "1".
        if (model.getNoOfPlayers() != 0) {
            if (model.getNoOfPlayers() == 1) {
                holder.noOfplayersString = "[ 1 ]";
            } else if (model.getNoOfPlayers() == 2) {
                holder.noOfplayersString = "[ 2 ]";
            } else if (model.getNoOfPlayers() == 3) {
                holder.noOfplayersString = "[ 3 ]";
            } else if (model.getNoOfPlayers() == 4) {
                holder.noOfplayersString = "[ 4 ]";
            } else if (model.getNoOfPlayers() == 5) {
                holder.noOfplayersString = "[ 5 ]";
            }
        }
        // Codes are 1 Any, 2 Rushed, 3 Max and 4 Not Rushed. The join check uses the same codes,
        // and there 1 accepts any joiner. Any other value leaves the text from this holder's last
        // binding.
        if (model.getRushedStatus() != 0) {
            if (model.getRushedStatus() == 1) {
                holder.rushedStatus.setText("Any");
            } else if (model.getRushedStatus() == 2) {
                holder.rushedStatus.setText("Rushed");
            } else if (model.getRushedStatus() == 3) {
                holder.rushedStatus.setText("Max");
            } else if (model.getRushedStatus() == 4) {
                holder.rushedStatus.setText("Not Rushed");
            }
        }
        // The stored level is the index of the level PostWars offered, shown as that level's label.
        holder.plyrLevel.setText(context.getResources().getStringArray(R.array.playerlvl_arrays)[model.getPlayerLevel()]);
        // Coins are shown as a plain number, with 0 written out as "0".
        if (model.getCoins() != 0) {
            holder.Coinsmilega.setText(String.valueOf(model.getCoins()));
        } else {
            holder.Coinsmilega.setText("0");
        }
        // Codes 1 to 10 map to a minimum label from Th6 + up to Th15, each joined with the
        // player-count string. Example: noOfPlayers 3 and townHallLevel 4 fill the format with "[
        // 3 ]" and "Th9 +". The same code is compared with the joiner's image value during a join.
        // A 0 shows Any Th, and codes above 10 leave the previous text.
        if (model.getTownHallLevel() != 0) {
            int largest = model.getTownHallLevel();
            if (largest == 1) {
                holder.Townhalllvl.setText(String.format(context.getResources().getString(R.string.townhallreqrd), holder.noOfplayersString, "Th6 +"));

            } else if (largest == 2) {
                holder.Townhalllvl.setText(String.format(context.getResources().getString(R.string.townhallreqrd), holder.noOfplayersString, "Th7 +"));

            } else if (largest == 3) {
                holder.Townhalllvl.setText(String.format(context.getResources().getString(R.string.townhallreqrd), holder.noOfplayersString, "Th8 +"));

            } else if (largest == 4) {
                holder.Townhalllvl.setText(String.format(context.getResources().getString(R.string.townhallreqrd), holder.noOfplayersString, "Th9 +"));

            } else if (largest == 5) {
                holder.Townhalllvl.setText(String.format(context.getResources().getString(R.string.townhallreqrd), holder.noOfplayersString, "Th10 +"));

            } else if (largest == 6) {
                holder.Townhalllvl.setText(String.format(context.getResources().getString(R.string.townhallreqrd), holder.noOfplayersString, "Th11 +"));

            } else if (largest == 7) {
                holder.Townhalllvl.setText(String.format(context.getResources().getString(R.string.townhallreqrd), holder.noOfplayersString, "Th12 +"));

            } else if (largest == 8) {
                holder.Townhalllvl.setText(String.format(context.getResources().getString(R.string.townhallreqrd), holder.noOfplayersString, "Th13 +"));

            } else if (largest == 9) {
                holder.Townhalllvl.setText(String.format(context.getResources().getString(R.string.townhallreqrd), holder.noOfplayersString, "Th14 +"));

            } else if (largest == 10) {
                holder.Townhalllvl.setText(String.format(context.getResources().getString(R.string.townhallreqrd), holder.noOfplayersString, "Th15"));

            }
        } else {
            holder.Townhalllvl.setText("Any Th");
        }
        // A timer of 0 means the post has no expiry. The row then shows a fixed "00:00:00", and
        // any countdown left on a recycled holder is cancelled.
        if (model.getTimer() != 0) {
            // Builds the end time. The post's timestamp, read as epoch milliseconds, is formatted
            // and parsed back, which drops the milliseconds, and then the timer's seconds are
            // added. The pattern pairs the 12-hour field with an AM/PM marker, so the round trip
            // keeps the right half of the day. Example: a post at 10:00:00.700 with timer 900 ends
            // at 10:15:00.
            Date date = new Date(model.getTimeStamp());
            SimpleDateFormat formatter = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
            String endDate = formatter.format(date);
            Date endfocusdate = formatter.parse(endDate, new ParsePosition(0));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(endfocusdate);
            int perticulartime = model.getTimer();
            calendar.add(Calendar.SECOND, perticulartime);
            endDate = formatter.format(calendar.getTime());

            // The current time goes through the same format round trip, so both ends are whole
            // seconds and the difference below is a multiple of 1000 ms.
            long currentTimeMillis = System.currentTimeMillis();
            Date presentdate2 = new Date(currentTimeMillis);
            SimpleDateFormat formatter1 = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
            String presentTimee = formatter1.format(presentdate2);

            Date presentfocusdate = formatter1.parse(presentTimee, new ParsePosition(0));
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(presentfocusdate);
            presentTimee = formatter1.format(calendar2.getTime());

            // Parsing the two strings back gives the remaining time. Example: an end of 10:15:00
            // and a now of 10:05:30 give 570000 ms. On a ParseException the shared field keeps its
            // earlier value, and the countdown starts from that.
            try {
                Date date1 = formatter.parse(endDate);
                Date date2 = formatter1.parse(presentTimee);
                long difference = date1.getTime() - date2.getTime();
                mTimeLieftInMillis = difference;

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A recycled holder may still be running the previous post's timer. It is cancelled
            // first, so only one timer updates this row.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            // Ticks every second, starting from the computed remaining time. For a zero or
            // negative value, meaning the post is already past its end, CountDownTimer calls
            // onFinish at once and the row collapses as soon as it is bound.
            holder.countDownTimer = new CountDownTimer(mTimeLieftInMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Stops ticking once the hosting activity is finishing, so no view of a
                    // closing screen is touched.
                    if (context instanceof Activity) {
                        if (((Activity) context).isFinishing()) {
                            cancel();
                            return;
                        }
                    }
                    // An empty adapter cancels the timer. Otherwise the position lookup serves
                    // only to detect a row that is no longer in the list, and the item it finds is
                    // just logged. If the lookup throws IndexOutOfBoundsException, the timer is
                    // cancelled. cancel() does not return, so the rest of this tick still runs
                    // once.
                    if (getItemCount() == 0) {
                        cancel();
                    } else {
                        try {
                            Log.i(">>>>>", "onTick: " + getItem(holder.getBindingAdapterPosition()));
                        } catch (IndexOutOfBoundsException e) {
                            cancel();
                        }

                    }


                    // Splits the remaining milliseconds into total seconds, minutes and hours.
                    // Every row's tick writes the shared field here.
                    mTimeLieftInMillis = millisUntilFinished;
                    long seconds = (mTimeLieftInMillis / 1000);
                    long minutes = seconds / 60;
                    long hours = minutes / 60;

                    // Both progress bars are turned to a new random angle from 1 to 360 degrees on
                    // each tick.
                    Random rand = new Random();
                    float degree = rand.nextInt(360) + 1;
                    holder.innerBar.setRotation(degree);

                    Random rand1 = new Random();

                    float score = rand1.nextInt(360) + 1;
                    holder.outerBar.setRotation(score);

                    // Hours are taken modulo 24, so for a remaining time of a day or more only the
                    // part past whole days shows.
                    hours = (hours % 24);
                    // The format grows with urgency. 3725000 ms gives seconds 3725, minutes 62 and
                    // hours 1, shown as 01:02:05 at size 17 in green. 125000 ms gives 02:05 at
                    // size 25 in green. 45000 ms gives 45 at size 40 in dark purple.
                    if (hours > 0) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                                hours,
                                minutes % 60,
                                seconds % 60);
                        holder.Timer.setText(time);
                        holder.Timer.setTextSize(17);
                        holder.Timer.setTextColor(context.getResources().getColor(R.color.green));
                    } else {
                        // Reached when hours modulo 24 are 0. If the minutes past the hour are
                        // also 0, only the seconds are shown.
                        if (minutes % 60 > 0) {
                            String time = String.format(Locale.getDefault(), "%02d:%02d",
                                    minutes % 60,
                                    seconds % 60);
                            holder.Timer.setText(time);
                            holder.Timer.setTextSize(25);
                            holder.Timer.setTextColor(context.getResources().getColor(R.color.green));
                        } else {
                            String time = String.format(Locale.getDefault(), "%02d",
                                    seconds % 60);
                            holder.Timer.setText(time);
                            holder.Timer.setTextSize(40);
                            holder.Timer.setTextColor(context.getResources().getColor(R.color.darkpurple));


                        }
                    }
                }


                @Override
                public void onFinish() {
                    // Same guard as in onTick: a finishing activity is left untouched.
                    if (context instanceof Activity) {
                        if (((Activity) context).isFinishing()) {
                            cancel();
                            return;
                        }
                    }
                    // Hides the expired row and sets its size to 0x0. onBindViewHolder checks for
                    // exactly 0x0 to know it must restore the size stored in the holder when
                    // another post is bound here.
                    holder.itemView.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                    params.height = 0;
                    params.width = 0;
                    holder.itemView.setLayoutParams(params);
                }
            }.start();
        } else {
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
                holder.countDownTimer = null;
            }
            holder.Timer.setText("00:00:00");
        }

        // Join: the tap disables the button and plays the bounce. The dialog is built only when
        // the animation ends.
        holder.joinWar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.joinWar.startAnimation(btnanimation);
                holder.joinWar.setEnabled(false);
                btnanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // A new dialog replaces the static one on every tap, so stopDialog and the
                        // nested callbacks refer to the newest dialog, whichever row opened it.
                        d = new Dialog(context);
                        d.setContentView(R.layout.accept_warinvite_popup);

                        TextView heading = d.findViewById(R.id.inviteheadingwimm);
                        Button accinvite = d.findViewById(R.id.accadminaccwimm);
                        Button cancelinvite = d.findViewById(R.id.cancel_invplwimm);
                        TextView admina = d.findViewById(R.id.addadminwimm);
                        ProgressBar pgadmiwarrior = d.findViewById(R.id.pgadminpgwimm);
                        // A transparent window background leaves only the popup layout's own shape
                        // visible.
                        Objects.requireNonNull(d.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // The dialog was just created, so it is not showing and this block always
                        // runs. Texts and listeners are set before show.
                        if (!d.isShowing()) {
                            heading.setText(context.getResources().getString(R.string.joinsure));
                            admina.setText(context.getResources().getString(R.string.joinsureonlyone));
                            accinvite.setText(context.getResources().getString(R.string.join));

                            // Cancel only re-enables Join and closes the dialog, since no database
                            // state has changed at this point.
                            cancelinvite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    holder.joinWar.setEnabled(true);
                                    d.dismiss();
                                }
                            });
                            // Accept starts the join chain. It shows the progress bar and disables
                            // itself, so a second tap cannot start a second chain from the same
                            // dialog.
                            accinvite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    pgadmiwarrior.setVisibility(View.VISIBLE);
                                    accinvite.setEnabled(false);
                                    // The chain runs only for a signed-in joiner who is not the
                                    // poster. Otherwise the tap ends here with the progress bar
                                    // still shown.
                                    if (!mUID.isEmpty() && !model.getUID().equals(mUID)) {
                                        // Step 1: an entry at ReportWarrior, under the joiner and
                                        // then the poster, stops the join with a toast before
                                        // anything is written.
                                        dbBlockRef.child(mUID).child(model.getUID()).addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                if (!snapshot.exists()) {
                                                    // Step 2: reads the joiner's Avail value. A missing
                                                    // value sends the joiner to create a war profile,
                                                    // and a present one is matched below.
                                                    dbAdminAvailRef.child(mUID).child("Avail").addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                            if (snapshot.exists()) {
                                                                String mPlayerAvailRef = snapshot.getValue(String.class);
                                                                assert mPlayerAvailRef != null;
                                                                // Available and Unavailable may join, and In War
                                                                // sends the joiner to the wars screen. Any other
                                                                // string matches no case, so nothing is written and
                                                                // no screen opens.
                                                                switch (mPlayerAvailRef) {
                                                                    case "Available":
                                                                    case "Unavailable":
                                                                        // Marks the joiner In War before anything else is
                                                                        // read, so a later join by the same user reads In
                                                                        // War and is sent to the wars screen. myUID holds
                                                                        // the joiner's own UID from here until a success or
                                                                        // a failure sets it back to Open.
                                                                        Map<String, Object> selectedPlayerMap = new HashMap<>();
                                                                        selectedPlayerMap.put("myUID", mUID);
                                                                        selectedPlayerMap.put("Avail", "In War");

                                                                        dbAdminAvailRef.child(mUID).updateChildren(selectedPlayerMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                            @Override
                                                                            public void onSuccess(Void unused) {
                                                                                // Step 3, run only after the In War write succeeds:
                                                                                // the post is read fresh by the poster's UID, so the
                                                                                // checks below use current values rather than the
                                                                                // row's bound copy.
                                                                                dbPostWarRef.child(model.getUID()).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                    @Override
                                                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                        if (snapshot.exists()) {
                                                                                            // The fields needed later are copied out here. The
                                                                                            // invite uses these values, while the slot count
                                                                                            // used after the claim comes from the transaction's
                                                                                            // result.
                                                                                            powModel values = snapshot.getValue(powModel.class);
                                                                                            String remainingStatus = values.getStatus();
                                                                                            int noOfPlayerswanted = values.getNoOfPlayers();
                                                                                            int coinsyougetting = values.getCoins();
                                                                                            String Clantaggg = values.getPlayerClanTag();
                                                                                            String player1UID = values.getUID();
                                                                                            int townHallWanted = values.getTownHallLevel();
                                                                                            int rusheddStatu = values.getRushedStatus();
                                                                                            String player1Name = values.getPlayerName();
                                                                                            String player1Tag = values.getPlayerTag();
                                                                                            long invitekhatamhoga = values.getTimerEndsin();
                                                                                            // A post with no slots left is handled like a
                                                                                            // missing post: a toast, and the joiner is set back
                                                                                            // to Available.
                                                                                            if (noOfPlayerswanted >= 1) {
                                                                                                ValueEventListener valueEventListener;
                                                                                                // Step 4: the joiner's war profile supplies the
                                                                                                // name, image value, rush status and war tag used in
                                                                                                // the checks and in the invite.
                                                                                                warplayrsPrflRef.child(mUID).addListenerForSingleValueEvent(valueEventListener = new ValueEventListener() {
                                                                                                    @Override
                                                                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                        if (snapshot.exists()) {
                                                                                                            warplayersprofilemodel adminModelWarr = snapshot.getValue(warplayersprofilemodel.class);
                                                                                                            String meraName = adminModelWarr.getWarriorName();
                                                                                                            int image = adminModelWarr.getImage();
                                                                                                            String rushStatus = adminModelWarr.getRushStatus();

                                                                                                            // Maps the profile's rush text to the post's rushed
                                                                                                            // codes. Any other text gives 0, which only a post
                                                                                                            // with the Any code 1 accepts.
                                                                                                            int rushed = 2;
                                                                                                            switch (rushStatus) {
                                                                                                                case "Rushed":
                                                                                                                    rushed = 2;
                                                                                                                    break;
                                                                                                                case "Max":
                                                                                                                    rushed = 3;
                                                                                                                    break;
                                                                                                                case "Not Rushed":
                                                                                                                    rushed = 4;
                                                                                                                    break;
                                                                                                                default:
                                                                                                                    rushed = 0;
                                                                                                                    break;

                                                                                                            }
                                                                                                            // Town-hall check: the profile's image value must be
                                                                                                            // at least the post's town-hall code. Example: code
                                                                                                            // 4 accepts image 4 or 5 and rejects 3. Code 0
                                                                                                            // accepts any value from 0 up.
                                                                                                            if (image >= townHallWanted) {
                                                                                                                // Rushed check: code 1 accepts anyone, and otherwise
                                                                                                                // the codes must be equal. Example: a Max post (3)
                                                                                                                // rejects a Rushed profile (2).
                                                                                                                if (rusheddStatu == 1 || rusheddStatu == rushed) {
                                                                                                                    // A first check on the freshly read status. The
                                                                                                                    // transaction below checks it again at commit time.
                                                                                                                    if (remainingStatus.equals("Pending")) {
                                                                                                                        // Step 5: the claim runs on the post node itself.
                                                                                                                        // The handler may be run again with newer data
                                                                                                                        // before the write commits, so the committed result
                                                                                                                        // decides, not the status read above.
                                                                                                                        dbPostWarRef.child(player1UID).runTransaction(new Transaction.Handler() {
                                                                                                                            @NonNull
                                                                                                                            @Override
                                                                                                                            public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                                                                                                                                // Writing the joiner's UID into status claims the
                                                                                                                                // post. The status is checked and claimed in one step, so
                                                                                                                                // of two joiners at once only the first takes the post.
                                                                                                                                // Every later failure puts the status back to
                                                                                                                                // "Pending" so others can join again.
                                                                                                                                if ("Pending".equals(currentData.child("status").getValue(String.class))) {
                                                                                                                                    currentData.child("phoneTime").setValue(System.currentTimeMillis());
                                                                                                                                    currentData.child("status").setValue(mUID);
                                                                                                                                }
                                                                                                                                // Success is returned even when the status is not
                                                                                                                                // Pending. The data is then committed unchanged, and
                                                                                                                                // onComplete tells the two cases apart by checking
                                                                                                                                // whether the status holds the joiner's UID.
                                                                                                                                return Transaction.success(currentData);
                                                                                                                            }

                                                                                                                            @Override
                                                                                                                            public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
                                                                                                                                // This joiner won only if all three hold: no error,
                                                                                                                                // a commit, and a status equal to mUID. A commit
                                                                                                                                // that left another joiner's UID in the status goes
                                                                                                                                // to the else branch and is released.
                                                                                                                                if (error == null && committed && mUID.equals(currentData.child("status").getValue(String.class))) {
                                                                                                                                // This is the slot count after this join. At 0 the
                                                                                                                                // post is deleted once the invite is written;
                                                                                                                                // otherwise the post reopens as Pending with one
                                                                                                                                // slot fewer. Example: 3 wanted becomes 2 left. The count
                                                                                                                                // is the one claimed, not the one read before.
                                                                                                                                int minumoneplayer = currentData.child("noOfPlayers").getValue(Integer.class) - 1;
                                                                                                                                // push() makes a unique key on the client without
                                                                                                                                // writing anything. The same key names the invite
                                                                                                                                // under both users and is also stored inside it as
                                                                                                                                // PrivateKey.
                                                                                                                                String key = dbInvRef.child(mUID).push().getKey();
                                                                                                                                HashMap inviteMap = new HashMap();
                                                                                                                                // Fills the invite with both parties: the Player1
                                                                                                                                // fields come from the post and the Admin fields
                                                                                                                                // from the joiner's profile. SenderName holds the
                                                                                                                                // poster's name, while SenderUID holds the joiner's
                                                                                                                                // UID.
                                                                                                                                inviteMap.put("WarType", 1);
                                                                                                                                inviteMap.put("SenderName", player1Name);
                                                                                                                                inviteMap.put("SenderUID", mUID);
                                                                                                                                inviteMap.put("ClanTag", Clantaggg);
                                                                                                                                inviteMap.put("Player1UID", player1UID);
                                                                                                                                inviteMap.put("Player1Name", player1Name);
                                                                                                                                inviteMap.put("Plr1Tg", player1Tag);
                                                                                                                                inviteMap.put("Plr1sc", coinsyougetting);
                                                                                                                                inviteMap.put("Plr1Status", "Zero_Screen");
                                                                                                                                inviteMap.put("Plr1StatusCode", 100);
                                                                                                                                inviteMap.put("PrivateKey", key);
                                                                                                                                inviteMap.put("AdminName", meraName);
                                                                                                                                inviteMap.put("AdminUID", mUID);
                                                                                                                                inviteMap.put("AdminWarTag", adminModelWarr.getWarTag());
                                                                                                                                inviteMap.put("AdminResponse", "Joined");
                                                                                                                                inviteMap.put("AdminPrice", coinsyougetting);
                                                                                                                                inviteMap.put("AdminStatus", "First_Screen");
                                                                                                                                inviteMap.put("AdminStarsEarned", "0");
                                                                                                                                inviteMap.put("AdminStatusCode", 101);
                                                                                                                                inviteMap.put("WarInviteStatus", 0);
                                                                                                                                // ServerValue.TIMESTAMP is replaced on write by the
                                                                                                                                // server's time in epoch milliseconds, while
                                                                                                                                // PhoneTime below uses the device clock.
                                                                                                                                // WarTimeStamp and VotingTimeStamp start at 0, and
                                                                                                                                // InviteTimeStamp copies the post's timerEndsin.
                                                                                                                                inviteMap.put("TimeStamp", ServerValue.TIMESTAMP);
                                                                                                                                inviteMap.put("WarTimeStamp", 0);
                                                                                                                                inviteMap.put("InviteTimeStamp", invitekhatamhoga);
                                                                                                                                inviteMap.put("VotingTimeStamp", 0);

                                                                                                                                inviteMap.put("PhoneTime", System.currentTimeMillis());
                                                                                                                                // These fixed duration values are written into every
                                                                                                                                // invite unchanged.
                                                                                                                                inviteMap.put("invitePlayersTime", 21600);
                                                                                                                                inviteMap.put("inviteWarriorTime", 3600);
                                                                                                                                inviteMap.put("warTime", 172800);
                                                                                                                                inviteMap.put("votingTime", 1800);
                                                                                                                                inviteMap.put("writePermission", "Open");
                                                                                                                                // The invite goes first under the joiner. Only when
                                                                                                                                // that write succeeds is the post changed and the
                                                                                                                                // poster's copy written; a failure reopens the post
                                                                                                                                // instead.
                                                                                                                                dbInvRef.child(mUID).child(key).updateChildren(inviteMap)
                                                                                                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                                                            @Override
                                                                                                                                            public void onSuccess(Void unused) {
                                                                                                                                                // minumoneplayer 0 means the last slot was taken, so
                                                                                                                                                // the post is removed. Otherwise the post reopens
                                                                                                                                                // with the smaller count. Example: noOfPlayers 1 at
                                                                                                                                                // claim time gives 0 and removes it, while 4 leaves
                                                                                                                                                // 3 slots and Pending.
                                                                                                                                                if (minumoneplayer == 0) {
                                                                                                                                                    dbPostWarRef.child(model.getUID()).removeValue();
                                                                                                                                                } else {
                                                                                                                                                    Map<String, Object> selectedPlayerMap = new HashMap<>();
                                                                                                                                                    selectedPlayerMap.put("noOfPlayers", minumoneplayer);
                                                                                                                                                    selectedPlayerMap.put("status", "Pending");

                                                                                                                                                    // Setting the status back to Pending reopens the
                                                                                                                                                    // post that the transaction had claimed with the
                                                                                                                                                    // joiner's UID.
                                                                                                                                                    dbPostWarRef.child(player1UID).updateChildren(selectedPlayerMap);
                                                                                                                                                }
                                                                                                                                                // The poster's copy reuses the same key and the same
                                                                                                                                                // map, so both users hold identical invite data.
                                                                                                                                                dbInvRef.child(player1UID).child(key).updateChildren(inviteMap);

                                                                                                                                                // Records the poster's UID under the joiner's
                                                                                                                                                // InvitedByUID and sets myUID back to Open. Avail
                                                                                                                                                // stays In War.
                                                                                                                                                HashMap<String, Object> updatehashMap = new HashMap<>();
                                                                                                                                                updatehashMap.put(player1UID, true);
                                                                                                                                                dbAdminAvailRef.child(mUID).child("InvitedByUID").updateChildren(updatehashMap);
                                                                                                                                                Map<String, Object> inactiveStatusMap = new HashMap<>();
                                                                                                                                                inactiveStatusMap.put("myUID", "Open");
                                                                                                                                                dbAdminAvailRef.child(mUID).updateChildren(inactiveStatusMap);

                                                                                                                                                // Raises the poster's invite counter by reading it
                                                                                                                                                // once and writing the new value, for example 2
                                                                                                                                                // becomes 3. With no counter yet, it is set to 1.
                                                                                                                                                // Both cases mark the poster's invites Unread.
                                                                                                                                                dbUPRef.child(player1UID).child("noofInv").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                                                    @Override
                                                                                                                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                                                                        if (snapshot.exists()) {
                                                                                                                                                            int oldv = Objects.requireNonNull(snapshot.getValue(Integer.class));
                                                                                                                                                            Map<String, Object> invPlayerMap = new HashMap<>();
                                                                                                                                                            invPlayerMap.put("noofInv", oldv + 1);
                                                                                                                                                            invPlayerMap.put("myInvStatus", "Unread");

                                                                                                                                                            dbUPRef.child(player1UID).updateChildren(invPlayerMap);
                                                                                                                                                        } else {
                                                                                                                                                            Map<String, Object> inactiveStatusMap = new HashMap<>();
                                                                                                                                                            inactiveStatusMap.put("noofInv", 1);
                                                                                                                                                            inactiveStatusMap.put("myInvStatus", "Unread");

                                                                                                                                                            dbUPRef.child(player1UID).updateChildren(inactiveStatusMap);
                                                                                                                                                        }
                                                                                                                                                    }

                                                                                                                                                    @Override
                                                                                                                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                                                                                                                    }
                                                                                                                                                });

                                                                                                                                                // The wars screen opens once these writes have been
                                                                                                                                                // started, without waiting for them to finish.
                                                                                                                                                Intent myIntent = new Intent(context, MyWars.class);
                                                                                                                                                context.startActivity(myIntent);
                                                                                                                                            }
                                                                                                                                        }).addOnFailureListener(new OnFailureListener() {
                                                                                                                                    @Override
                                                                                                                                    public void onFailure(@NonNull Exception e) {
                                                                                                                                        // The joiner's invite write failed. The joiner is
                                                                                                                                        // set back to Available with myUID Open, the post is
                                                                                                                                        // reopened as Pending, and the dialog closes.
                                                                                                                                        Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                                                                                                                                        Map<String, Object> adminMap = new HashMap<>();
                                                                                                                                        adminMap.put("myUID", "Open");
                                                                                                                                        adminMap.put("Avail", "Available");

                                                                                                                                        dbAdminAvailRef.child(mUID).updateChildren(adminMap);
                                                                                                                                        Map<String, Object> warriorMap = new HashMap<>();
                                                                                                                                        warriorMap.put("status", "Pending");

                                                                                                                                        dbPostWarRef.child(player1UID).updateChildren(warriorMap);
                                                                                                                                        holder.joinWar.setEnabled(true);
                                                                                                                                        pgadmiwarrior.setVisibility(View.GONE);
                                                                                                                                        d.dismiss();
                                                                                                                                    }
                                                                                                                                });
                                                                                                                                } else {
                                                                                                                                // The claim failed: another joiner holds the post, or the
                                                                                                                                // write failed. Both the joiner and the post are released
                                                                                                                                // in the same way.
                                                                                                                                Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                                                                                                                                Map<String, Object> adminMap = new HashMap<>();
                                                                                                                                adminMap.put("myUID", "Open");
                                                                                                                                adminMap.put("Avail", "Available");
                                                                                                                                dbAdminAvailRef.child(mUID).updateChildren(adminMap);
                                                                                                                                Map<String, Object> warriorMap = new HashMap<>();
                                                                                                                                warriorMap.put("status", "Pending");
                                                                                                                                dbPostWarRef.child(player1UID).updateChildren(warriorMap);
                                                                                                                                holder.joinWar.setEnabled(true);
                                                                                                                                pgadmiwarrior.setVisibility(View.GONE);
                                                                                                                                d.dismiss();
                                                                                                                                }
                                                                                                                            }
                                                                                                                        });
                                                                                                                    } else {
                                                                                                                        // The post was no longer Pending when it was read,
                                                                                                                        // so this gets the same release as a failed claim.
                                                                                                                        Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                                                                                                                        Map<String, Object> adminMap = new HashMap<>();
                                                                                                                        adminMap.put("myUID", "Open");
                                                                                                                        adminMap.put("Avail", "Available");
                                                                                                                        dbAdminAvailRef.child(mUID).updateChildren(adminMap);
                                                                                                                        Map<String, Object> warriorMap = new HashMap<>();
                                                                                                                        warriorMap.put("status", "Pending");
                                                                                                                        dbPostWarRef.child(player1UID).updateChildren(warriorMap);
                                                                                                                        holder.joinWar.setEnabled(true);
                                                                                                                        pgadmiwarrior.setVisibility(View.GONE);
                                                                                                                        d.dismiss();
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    // A failed rushed or town-hall check releases only
                                                                                                                    // the joiner. The post was never claimed, so its
                                                                                                                    // status is left as it is.
                                                                                                                    Toast.makeText(context, "Rushed status doesn't match", Toast.LENGTH_SHORT).show();
                                                                                                                    Map<String, Object> adminMap = new HashMap<>();
                                                                                                                    adminMap.put("myUID", "Open");
                                                                                                                    adminMap.put("Avail", "Available");
                                                                                                                    dbAdminAvailRef.child(mUID).updateChildren(adminMap);
                                                                                                                    holder.joinWar.setEnabled(true);
                                                                                                                    pgadmiwarrior.setVisibility(View.GONE);
                                                                                                                    d.dismiss();
                                                                                                                }
                                                                                                            } else {
                                                                                                                // Same release as the rushed mismatch, with a
                                                                                                                // town-hall message.
                                                                                                                Toast.makeText(context, "Town Hall doesn't match", Toast.LENGTH_SHORT).show();
                                                                                                                Map<String, Object> adminMap = new HashMap<>();
                                                                                                                adminMap.put("myUID", "Open");
                                                                                                                adminMap.put("Avail", "Available");
                                                                                                                dbAdminAvailRef.child(mUID).updateChildren(adminMap);
                                                                                                                holder.joinWar.setEnabled(true);
                                                                                                                pgadmiwarrior.setVisibility(View.GONE);
                                                                                                                d.dismiss();
                                                                                                            }
                                                                                                        } else {
                                                                                                            // A joiner with no war profile is sent to create
                                                                                                            // one. The current activity is closed, and the
                                                                                                            // joiner is set back to Available.
                                                                                                            Map<String, Object> adminMap = new HashMap<>();
                                                                                                            adminMap.put("myUID", "Open");
                                                                                                            adminMap.put("Avail", "Available");
                                                                                                            dbAdminAvailRef.child(mUID).updateChildren(adminMap);
                                                                                                            Toast.makeText(context, "Create war profile", Toast.LENGTH_LONG).show();
                                                                                                            Intent myIntent = new Intent(context, CreateProfile.class);
                                                                                                            myIntent.putExtra("profileName", "WarProfileShow");
                                                                                                            context.startActivity(myIntent);
                                                                                                            if (context instanceof Activity) {
                                                                                                                Activity activity = (Activity) context;
                                                                                                                activity.finish();
                                                                                                                activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);

                                                                                                            }
                                                                                                        }
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                                                                    }
                                                                                                });

                                                                                            } else {
                                                                                                // Reached when the post exists but has fewer than
                                                                                                // one slot.
                                                                                                Toast.makeText(context, "Post doesn't exist", Toast.LENGTH_SHORT).show();
                                                                                                Map<String, Object> adminMap = new HashMap<>();
                                                                                                adminMap.put("myUID", "Open");
                                                                                                adminMap.put("Avail", "Available");
                                                                                                dbAdminAvailRef.child(mUID).updateChildren(adminMap);
                                                                                                holder.joinWar.setEnabled(true);
                                                                                                pgadmiwarrior.setVisibility(View.GONE);
                                                                                                d.dismiss();
                                                                                            }
                                                                                        } else {
                                                                                            // The post was removed after the row was bound, so
                                                                                            // the joiner is released.
                                                                                            Toast.makeText(context, "Post doesn't exist", Toast.LENGTH_SHORT).show();
                                                                                            Map<String, Object> adminMap = new HashMap<>();
                                                                                            adminMap.put("myUID", "Open");
                                                                                            adminMap.put("Avail", "Available");
                                                                                            dbAdminAvailRef.child(mUID).updateChildren(adminMap);
                                                                                            holder.joinWar.setEnabled(true);
                                                                                            pgadmiwarrior.setVisibility(View.GONE);
                                                                                            d.dismiss();
                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                                                    }
                                                                                });
                                                                            }
                                                                        }).addOnFailureListener(new OnFailureListener() {
                                                                            // Marking the joiner In War failed. Only the
                                                                            // joiner's availability is reset, since nothing else
                                                                            // was written.
                                                                            @Override
                                                                            public void onFailure(@NonNull Exception e) {
                                                                                Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                                                                                Map<String, Object> adminMap = new HashMap<>();
                                                                                adminMap.put("myUID", "Open");
                                                                                adminMap.put("Avail", "Available");

                                                                                dbAdminAvailRef.child(mUID).updateChildren(adminMap);
                                                                                holder.joinWar.setEnabled(true);
                                                                                pgadmiwarrior.setVisibility(View.GONE);
                                                                                d.dismiss();
                                                                            }
                                                                        });
                                                                        break;
                                                                    // A joiner who is already In War is sent to the wars
                                                                    // screen, and their availability record is left as
                                                                    // it is.
                                                                    case "In War":
                                                                        Intent myIntent = new Intent(context, MyWars.class);
                                                                        context.startActivity(myIntent);
                                                                        Toast.makeText(context, "Already playing war!", Toast.LENGTH_LONG).show();


                                                                        break;

                                                                }
                                                            } else {
                                                                // With no availability record at all, the joiner is
                                                                // sent to create a war profile and the current
                                                                // activity is closed, with nothing written.
                                                                Toast.makeText(context, "Create war profile", Toast.LENGTH_LONG).show();
                                                                Intent myIntent = new Intent(context, CreateProfile.class);
                                                                myIntent.putExtra("profileName", "WarProfileShow");
                                                                context.startActivity(myIntent);
                                                                if (context instanceof Activity) {
                                                                    Activity activity = (Activity) context;
                                                                    activity.finish();
                                                                    activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);

                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError error) {

                                                        }
                                                    });
                                                } else {
                                                    // Only a toast is shown here, since no availability
                                                    // has been changed yet.
                                                    Toast.makeText(context, "You are blocked by the player", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onCancelled(@NonNull DatabaseError error) {

                                            }
                                        });
                                    }
                                }
                            });

                            // The dialog cannot be cancelled by a back press or a touch outside,
                            // so it closes only through its buttons or the join callbacks. The
                            // cancel listener below therefore runs only if cancel() is called on
                            // the dialog.
                            d.setCancelable(false);
                            d.show();
                            d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    holder.joinWar.setEnabled(true);
                                    pgadmiwarrior.setVisibility(View.GONE);
                                    d.dismiss();
                                }
                            });
                        }


                        // These run right after show(). The listener is removed so the shared
                        // animation no longer triggers a join, Join is re-enabled, and the
                        // progress bar is hidden until Accept is tapped.
                        btnanimation.setAnimationListener(null);
                        holder.joinWar.setEnabled(true);
                        pgadmiwarrior.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            }
        });
        // Delete, visible only to the poster, removes the whole post node keyed by the bound
        // post's UID once the bounce ends.
        holder.deleteWar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.deleteWar.setEnabled(false);
                holder.deleteWar.startAnimation(btnanimation);
                btnanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // There is no confirmation and no check of the result. The button is
                        // re-enabled as soon as the remove has been started.
                        dbPostWarRef.child(model.getUID()).removeValue();
                        holder.deleteWar.setEnabled(true);


                        btnanimation.setAnimationListener(null);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });
        // Visit copies the shown clan-tag text to the clipboard, then tries to open that clan
        // through a custom link scheme.
        holder.visitClan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.visitClan.setEnabled(false);
                holder.visitClan.startAnimation(btnanimation);
                btnanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The copied text is the displayed label. It therefore carries the
                        // playerclantagg formatting and upper case, or reads NOCLANTAG when the
                        // post had no tag.
                        String texttt = holder.posterClanTag.getText().toString().trim();
                        ClipData clip = ClipData.newPlainText("text", texttt);
                        // Without a clipboard service, neither the copy nor the link happens,
                        // though the button is still re-enabled.
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                            // resolveActivity returns null when no installed app handles the link.
                            // In that case the store listing for the package below is opened
                            // instead.
                            Uri uri = Uri.parse("clashofclans://action=OpenClanProfile&tag=" + texttt);
                            Intent intentt = new Intent(Intent.ACTION_VIEW, uri);
                            if (intentt.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intentt);
                            } else {
                                final String appPackageName = "com.supercell.clashofclans";
                                Intent viewIntent = new Intent("android.intent.action.VIEW");
                                // NEW_TASK lets the store page start even when the context is not
                                // an Activity.
                                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName + "&hl=en"));
                                context.startActivity(viewIntent);
                            }

                        }
                        holder.visitClan.setEnabled(true);
                        btnanimation.setAnimationListener(null);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    /**
     * Rows are inflated with the parent but not attached to it, which gives the root view layout
     * params from the parent. The holder reads its size from those params.
     */
    @NonNull
    @Override
    public powViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_war_model, parent, false);
        return new powViewholder(inflate);
    }

    /**
     * Caches the row's views and carries per-row state: the player-count string, the running
     * countdown and the inflated size.
     */
    public static class powViewholder extends RecyclerView.ViewHolder {
        TextView posterName, posterTag, rushedStatus, Townhalllvl, Coinsmilega, posterClanTag, Timer, plyrLevel;
        /**
         * Carries the formatted player count from the count step to the town-hall text in the same
         * bind. It keeps its last value when a count code is not 1 to 5.
         */
        String noOfplayersString = "1";


        Button visitClan, joinWar, deleteWar;
        /**
         * The countdown only spins both bars to random angles on each tick.
         */
        ProgressBar outerBar, innerBar;
        /**
         * The running timer for the post now bound here, or null. onBindViewHolder cancels it
         * before starting another one, or when the new post has no timer.
         */
        CountDownTimer countDownTimer;
        /**
         * The row's layout size as inflated, used to restore a row that a finished countdown
         * collapsed.
         */
        int itemWidth, itemHeight;


        /**
         * Looks up every child view once, so binding does no view searches.
         */
        public powViewholder(@NonNull View itemView) {
            super(itemView);
            posterName = itemView.findViewById(R.id.userStatustvpw);
            posterTag = itemView.findViewById(R.id.userTagtvpw);
            rushedStatus = itemView.findViewById(R.id.userTroopstvpw);
            Townhalllvl = itemView.findViewById(R.id.townhallspw);
            Coinsmilega = itemView.findViewById(R.id.coinspw);
            posterClanTag = itemView.findViewById(R.id.clantag);
            Timer = itemView.findViewById(R.id.WarStartingTimepw);
            plyrLevel = itemView.findViewById(R.id.plyrlvlpw);
            visitClan = itemView.findViewById(R.id.visibtnpw);
            joinWar = itemView.findViewById(R.id.joinwarbtnpw);
            deleteWar = itemView.findViewById(R.id.deletewarbtnpw);

            outerBar = itemView.findViewById(R.id.barTimerouter);
            innerBar = itemView.findViewById(R.id.barTimerinner);
            // Stores the params size before any countdown can shrink it. Params are present
            // because onCreateViewHolder inflates with the parent; if they were absent, both sizes
            // would stay 0.
            ViewGroup.LayoutParams itemParams = itemView.getLayoutParams();
            if (itemParams != null) {
                itemWidth = itemParams.width;
                itemHeight = itemParams.height;
            }


        }
    }
}
