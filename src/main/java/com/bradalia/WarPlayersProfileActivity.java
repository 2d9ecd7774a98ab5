/*
 * Shows war-player profiles from the Realtime Database one at a time, taken from a list of UIDs
 * passed in the launching intent. The signed-in user can page through them, bookmark or unbookmark
 * a player, report one, or send a paid war invite. Each profile load is a chain of single-value
 * reads: LoadProfile fills the card from WarriorProfiles, then LoadRapport runs, then LoadBadges,
 * which calls LoadBookmarks. In the normal case only that last step hides the spinner and reveals
 * the main layout. The loaded player's UID, name, tag, town hall number, war tag, price and
 * availability are kept in fields so the click handlers can use them later. A tag popup offers
 * copying the tag, opening the player in the game app, and reporting, which can suspend the
 * reported profile once enough reports accumulate.
 */
package com.bradalia;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.bradalia.profilemodel.userprofilemodel;
import com.bradalia.profilemodel.warplayersprofilemodel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class WarPlayersProfileActivity extends AppCompatActivity {
    String TAG = ">>>>";
    TextView rapport, warriorName, warriorTag, warTagtv, myrushStatus, aboutwarrior, warsPlayed, warStars, warriorprice;
    Button warriorexp, warriorlvl, inviteforwar, editProfile, close, addtobookmark1, nextPlayer, previousPlayer;
    ImageButton addtobookmark2;
    ImageView townhallimage, coinimage;
    ProgressBar rapportprog, warsplayedprog, warstarsprog, loadingprofile;
    Button lab1, lab2, lab3, lab4, lab5, lab6, lab7, lab8, lab9, lab10, lab11, lab12, lab13, lab14, lab15;
    RelativeLayout mainlayout;
    View sepa1, sepa2, sepa3, sepa4, sepa5, sepa6, sepa7, sepa8, sepa9, sepa10, sepa11, sepa12, sepa13, sepa14;
    FirebaseAuth mFirebaseAuth;
    FirebaseUser mFirebaseUser;
    //Database
    ArrayList<String> warriorProfileUIDs = new ArrayList<>();
    /**
     * Every reference below comes from the default database instance's root and names one
     * top-level node. Per-user data sits under a child keyed by a UID, as the handlers build it
     * with child(mUID) or child(WarriorUID).
     */
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference mRootReference = database.getReference();
    private final DatabaseReference warplayrsPrflRef = mRootReference.child("WarriorProfiles");
    private final DatabaseReference dbUPRef = mRootReference.child("UserProfileNew2");
    private final DatabaseReference myFavoritesRef = mRootReference.child("MyFavorites");
    private final DatabaseReference dbRapportRef = mRootReference.child("UserRapport");
    private final DatabaseReference dbAdminAvailRef = mRootReference.child("AdminAvail");
    /**
     * Resolves to the same top-level node that mRootReference.child("AdminInvite") would give.
     * Invites are written under the sender's UID and then a push key.
     */
    private final DatabaseReference dbInvRef = database.getReference("AdminInvite");
    private final DatabaseReference dbUserBadgesRef = mRootReference.child("UserBadges");
    private final DatabaseReference blockwarriorRef = mRootReference.child("ReportWarrior");
    private final DatabaseReference profilestatusRef = mRootReference.child("ProfileStatuses");
    /**
     * Replaced by the signed-in user's UID in onCreate. While nobody is signed in it keeps this
     * placeholder text, so the own-profile comparison in LoadBookmarks won't match a player's UID.
     */
    String mUID = "ANONYMOUS";
    /**
     * Index into warriorProfileUIDs of the profile on screen. It starts at 0, and the previous and
     * next buttons keep it between 0 and uniqueItemIdCount - 1.
     */
    private int userprofilenumber = 0;
    /**
     * Size of warriorProfileUIDs, captured once when the list arrives from the intent. The next
     * button compares against it to find the last index.
     */
    private int uniqueItemIdCount = 0;
    /**
     * UID of the profile on screen. The invite, bookmark and report handlers read this field when
     * they run, including inside database callbacks that complete later. So they act on whatever
     * profile is loaded at that moment.
     */
    String WarriorUID = "ANONYMOUS";
    RelativeLayout seniortyLevelLayout;
    CardView townhallcard;
    /**
     * Colours read from the layout before any profile is drawn. LoadProfile restores them on each
     * load, because the town hall 6 case paints the card dark and the rush text white.
     */
    ColorStateList defaultCardColor, defaultRushColors;
    /**
     * Town hall number of the loaded profile, set for image values 1 to 10. It is copied into the
     * favorite details when the user bookmarks this player.
     */
    int WarriorTh = 0;
    /**
     * Set from the profile's war status only when that status isn't "Unavailable". The invite
     * handler refuses to open its dialog while this still holds "Unavailable".
     */
    String availability = "Unavailable";
    /**
     * Coins the viewer pays to invite. LoadProfile sets it to the warrior's stored price divided
     * by 5 with integer division, e.g. 100 gives 20.
     */
    int price = 0;
    TextView badgeCount;
    /**
     * Name and tag of the loaded profile, written into invites and favorite entries. A profile
     * that lacks one of them leaves the value from the profile shown before.
     */
    String WarriorNameString = "ANONYMOUS";
    String WarriorTagString = "ANONYMOUS";
    /**
     * War tag of the loaded profile, copied into the invite as AdminWarTag. It stays empty until a
     * profile with a war tag has loaded.
     */
    String warTagg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the window appears. The flags after super make the
        // window fullscreen and immersive-sticky, so the status and navigation bars stay hidden
        // unless the user swipes them in.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.activity_war_players_profile);
        //Animations
        final Animation btnanimation = AnimationUtils.loadAnimation(this, R.anim.all_button_bounce);
        MyBounceInterpolator btninterpolator = new MyBounceInterpolator(0.2, 10);
        btnanimation.setInterpolator(btninterpolator);
        mFirebaseAuth = FirebaseAuth.getInstance();
        // Null when nobody is signed in. mUID then keeps "ANONYMOUS", and the invite and bookmark
        // handlers show sign-in messages instead of writing.
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        if (mFirebaseUser != null) {
            mUID = mFirebaseUser.getUid();
        }
        //Buttons and editexts and textviews
        previousPlayer = findViewById(R.id.prvplr);
        nextPlayer = findViewById(R.id.nextplr);
        close = findViewById(R.id.cbtn);
        loadingprofile = findViewById(R.id.progressBar1wap);
        mainlayout = findViewById(R.id.mainlt);
        seniortyLevelLayout = findViewById(R.id.seniortylevellayout);
        townhallcard = findViewById(R.id.adminimagewap);
        townhallimage = findViewById(R.id.roundadminimagewap);
        warriorName = findViewById(R.id.adminNamewap);
        warTagtv = findViewById(R.id.warTagap);
        myrushStatus = findViewById(R.id.myrushStatuswap);
        // Runs after the views are found and before any profile loads, so the captured colours are
        // the layout's defaults and not a previous profile's.
        defaultCardColor = townhallcard.getCardBackgroundColor();
        defaultRushColors = myrushStatus.getTextColors();
        warriorTag = findViewById(R.id.admintagwap);
        aboutwarrior = findViewById(R.id.admindescwap);
        warsPlayed = findViewById(R.id.nowarsplydtvwap);
        warStars = findViewById(R.id.nmbrofwarstvwap);
        rapport = findViewById(R.id.adminlovetxtwap);
        warriorexp = findViewById(R.id.adminexwap);
        warriorlvl = findViewById(R.id.adminexpwap);
        inviteforwar = findViewById(R.id.hiremewap);
        editProfile = findViewById(R.id.editprofilewap);
        addtobookmark1 = findViewById(R.id.bookmarkbtn1wap);
        addtobookmark2 = findViewById(R.id.bookmarkbtn2wap);
        warriorprice = findViewById(R.id.pricewap);
        coinimage = findViewById(R.id.coinimagewap);
        warsplayedprog = findViewById(R.id.nmbrofwarsprogwap);
        warstarsprog = findViewById(R.id.dprogresswap);
        rapportprog = findViewById(R.id.adminlovebarwap);
        lab1 = findViewById(R.id.label1wp);
        lab2 = findViewById(R.id.label2wp);
        lab3 = findViewById(R.id.label3wp);
        lab4 = findViewById(R.id.label4wp);
        lab5 = findViewById(R.id.label5wp);
        lab6 = findViewById(R.id.label6wp);
        lab7 = findViewById(R.id.label7wp);
        lab8 = findViewById(R.id.label8wp);
        lab9 = findViewById(R.id.label9wp);
        lab10 = findViewById(R.id.label10wp);
        lab11 = findViewById(R.id.label11wp);
        lab12 = findViewById(R.id.label12wp);
        lab13 = findViewById(R.id.label13wp);
        lab14 = findViewById(R.id.label14wp);
        lab15 = findViewById(R.id.label15wp);
        sepa1 = findViewById(R.id.sepa1);
        sepa2 = findViewById(R.id.sepa2);
        sepa3 = findViewById(R.id.sepa3);
        sepa4 = findViewById(R.id.sepa4);
        sepa5 = findViewById(R.id.sepa5);
        sepa6 = findViewById(R.id.sepa6);
        sepa7 = findViewById(R.id.sepa7);
        sepa8 = findViewById(R.id.sepa8);
        sepa9 = findViewById(R.id.sepa9);
        sepa10 = findViewById(R.id.sepa10);
        sepa11 = findViewById(R.id.sepa11);
        sepa12 = findViewById(R.id.sepa12);
        sepa13 = findViewById(R.id.sepa13);
        sepa14 = findViewById(R.id.sepa14);
        //Sets
        loadingprofile.setVisibility(View.VISIBLE);
        mainlayout.setVisibility(View.INVISIBLE);
        //Preventing interaction outside of this activity
        this.setFinishOnTouchOutside(false);
        // Without extras no profile is requested and the spinner stays up. With extras, the
        // "myFavPlayers" list must hold at least one UID, because entry 0 is read at once.
        Bundle bn = getIntent().getExtras();
        if (bn != null) {
            warriorProfileUIDs = getIntent().getStringArrayListExtra("myFavPlayers");
            uniqueItemIdCount = warriorProfileUIDs.size();
            WarriorUID = warriorProfileUIDs.get(userprofilenumber);
            // The first profile is the one shown, so previous starts hidden, and next shows only
            // when a second entry exists. With 3 UIDs, next is visible and index 0 loads.
            previousPlayer.setVisibility(View.INVISIBLE);
            if (uniqueItemIdCount > 1) {
                nextPlayer.setVisibility(View.VISIBLE);
            } else {
                nextPlayer.setVisibility(View.INVISIBLE);
            }
            LoadProfile(WarriorUID);
        }
        // Both paging buttons show the spinner and hide the layout before checking bounds. The
        // user then sees loading while LoadProfile's chain runs for the new UID.
        previousPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previousPlayer.startAnimation(btnanimation);
                loadingprofile.setVisibility(View.VISIBLE);
                mainlayout.setVisibility(View.INVISIBLE);
                // Example with 3 UIDs at index 1: the index becomes 0 and UID 0 loads. Next is
                // shown, and previous hides because index 0 is the first.
                if (userprofilenumber >= 1) {
                    userprofilenumber--;
                    WarriorUID = warriorProfileUIDs.get(userprofilenumber);
                    nextPlayer.setVisibility(View.VISIBLE);
                    if (userprofilenumber == 0) {
                        previousPlayer.setVisibility(View.INVISIBLE);
                    }
                    LoadProfile(WarriorUID);
                } else {
                    previousPlayer.setVisibility(View.INVISIBLE);
                    Toast.makeText(WarPlayersProfileActivity.this, "Already on the first profile", Toast.LENGTH_LONG).show();
                }
            }
        });
        nextPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextPlayer.startAnimation(btnanimation);
                loadingprofile.setVisibility(View.VISIBLE);
                mainlayout.setVisibility(View.INVISIBLE);
                // Example with 3 UIDs at index 1: the index becomes 2, which equals
                // uniqueItemIdCount - 1. So next hides and previous shows before UID 2 loads.
                if (userprofilenumber < uniqueItemIdCount - 1) {
                    userprofilenumber++;
                    WarriorUID = warriorProfileUIDs.get(userprofilenumber);
                    previousPlayer.setVisibility(View.VISIBLE);
                    if (userprofilenumber == (uniqueItemIdCount - 1)) {
                        nextPlayer.setVisibility(View.INVISIBLE);
                    }
                    LoadProfile(WarriorUID);
                } else {
                    nextPlayer.setVisibility(View.INVISIBLE);
                    Toast.makeText(WarPlayersProfileActivity.this, "Already on the last profile", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Tapping the name opens the same tag popup as tapping the tag, built from the tag text
        // and the current UID. It only opens once a tag has been shown.
        warriorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!warriorTag.getText().toString().isEmpty()) {
                    final PopupWindow popUPWindow = popupDisplay(warriorTag.getText().toString(), WarriorUID);
                    int[] location = new int[2];
                    warriorName.getLocationInWindow(location);
                    // The threshold is 2/5 of the screen height. On a 2000-pixel-tall screen, a
                    // name whose top lies below y = 800 gets the popup raised 500 pixels from its
                    // normal drop-down spot; otherwise the popup sits 5 pixels below the name. In
                    // both cases it is shifted 240 pixels right.
                    int popupheight = (getResources().getDisplayMetrics().heightPixels) * 2 / 5;
                    if (location[1] > popupheight) {
                        popUPWindow.showAsDropDown(warriorName, 240, -500);
                    } else {
                        popUPWindow.showAsDropDown(warriorName, 240, +5);
                    }
                } else {
                    Toast.makeText(WarPlayersProfileActivity.this, "There is no tag available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same placement rule as the name, with a 100-pixel horizontal offset instead of 240.
        warriorTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!warriorTag.getText().toString().isEmpty()) {
                    final PopupWindow popUPWindow = popupDisplay(warriorTag.getText().toString(), WarriorUID);
                    int[] location = new int[2];
                    warriorTag.getLocationInWindow(location);
                    int popupheight = (getResources().getDisplayMetrics().heightPixels) * 2 / 5;
                    if (location[1] > popupheight) {
                        popUPWindow.showAsDropDown(warriorTag, 100, -500);
                    } else {
                        popUPWindow.showAsDropDown(warriorTag, 100, +5);
                    }
                } else {
                    Toast.makeText(WarPlayersProfileActivity.this, "There is no tag available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Delegates to onBackPressed, so closing gets the same finish and push-up transition as
        // the back key.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh animation for each click, so the listener attached below belongs to this
                // click only.
                Animation loadbtnpush = AnimationUtils.loadAnimation(WarPlayersProfileActivity.this, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                loadbtnpush.setInterpolator(interpolator);
                editProfile.startAnimation(loadbtnpush);
                // Disabled so repeated taps during the bounce can't start several UserProfile
                // launches.
                editProfile.setEnabled(false);
                loadbtnpush.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Acts only when the profile has finished loading. While the spinner is
                        // visible, the tap does nothing once the bounce ends.
                        if (loadingprofile.getVisibility() != View.VISIBLE) {
                            loadingprofile.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(WarPlayersProfileActivity.this, UserProfile.class);
                            // Opens UserProfile with the "priceupdate" extra. This screen then
                            // finishes, so going back won't return to it.
                            intent.putExtra("priceupdate", "UpdatePrice");
                            startActivity(intent);
                            WarPlayersProfileActivity.this.finish();
                            loadingprofile.setVisibility(View.GONE);
                            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        inviteforwar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with edit, a new animation is made per click. The invite logic runs in
                // onAnimationEnd, so the bounce plays out first.
                final Animation loadbtnpush = AnimationUtils.loadAnimation(WarPlayersProfileActivity.this, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                loadbtnpush.setInterpolator(interpolator);
                inviteforwar.startAnimation(loadbtnpush);
                // Disabled while the checks below run. Every branch inside the loaded-profile
                // check turns it back on.
                inviteforwar.setEnabled(false);
                Toast.makeText(WarPlayersProfileActivity.this, "Loading....", Toast.LENGTH_SHORT).show();
                loadbtnpush.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Ignored while a profile is still loading, since price, availability and
                        // name may still hold the previous profile's values.
                        if (loadingprofile.getVisibility() != View.VISIBLE) {
                            loadingprofile.setVisibility(View.VISIBLE);
                            if (mFirebaseUser != null) {
                                // availability leaves "Unavailable" only after LoadProfile has
                                // seen a war status other than that together with a non-zero
                                // stored price.
                                if (!availability.equals("Unavailable")) {
                                    final Dialog d = new Dialog(WarPlayersProfileActivity.this);
                                    d.setContentView(R.layout.invite_popup);
                                    TextView name = d.findViewById(R.id.adminNameinv);
                                    TextView score = d.findViewById(R.id.deductscoreinv);
                                    final ProgressBar pbbar = d.findViewById(R.id.pgbaaar);
                                    final Button crtinvt = d.findViewById(R.id.okBtn1i);
                                    Button cnclinvt = d.findViewById(R.id.cancel_btn1);
                                    // A transparent window background lets the invite_popup
                                    // layout's own shape show instead of the default dialog frame.
                                    Objects.requireNonNull(d.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    // The invadmin string is filled with the warrior's name, and
                                    // needcoinstoinvite with the coin price, e.g. 20 when the
                                    // stored price is 100.
                                    name.setText(String.format(getApplicationContext().getResources().getString(R.string.invadmin), WarriorNameString));
                                    score.setText(String.format(getApplicationContext().getResources().getString(R.string.needcoinstoinvite), price));
                                    crtinvt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The spinner replaces the confirm button, so the
                                            // invite can't be confirmed twice while the reads and
                                            // writes below run.
                                            pbbar.setVisibility(View.VISIBLE);
                                            crtinvt.setVisibility(View.INVISIBLE);
                                            // First requires an AdminAvail node for the warrior.
                                            // Without one, the invite is refused with "No profile
                                            // found" and the dialog closes.
                                            dbAdminAvailRef.child(WarriorUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                    if (dataSnapshot.exists()) {
                                                        // Next checks for a true flag for this user under
                                                        // the warrior's InvitedByUID. If one exists, the
                                                        // user is sent to MyWars without being charged
                                                        // again.
                                                        dbAdminAvailRef.child(WarriorUID).child("InvitedByUID").child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                            @Override
                                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                if (dataSnapshot.exists() && Objects.equals(dataSnapshot.getValue(boolean.class), true)) {
                                                                    pbbar.setVisibility(View.INVISIBLE);
                                                                    Toast.makeText(WarPlayersProfileActivity.this, "Already invited", Toast.LENGTH_SHORT).show();
                                                                    Intent intent = new Intent(WarPlayersProfileActivity.this, MyWars.class);
                                                                    startActivity(intent);
                                                                    d.dismiss();
                                                                    WarPlayersProfileActivity.this.finish();
                                                                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

                                                                } else {
                                                                    // Reads the inviter's own profile for score, name,
                                                                    // tags and invite count. The checks then run in this
                                                                    // order: fewer than 5 invites, enough coins, a clan
                                                                    // tag, then a player tag.
                                                                    dbUPRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                        @SuppressLint("DefaultLocale")
                                                                        @Override
                                                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                            userprofilemodel uProfile = dataSnapshot.getValue(userprofilemodel.class);
                                                                            final int playerScore = uProfile.getUserScore();
                                                                            final String playerName = uProfile.getUserName();
                                                                            final String playerTag = uProfile.getUserPlayerTag();
                                                                            final String clanTag = uProfile.getUserClanTag();
                                                                            final int invitednoti = uProfile.getNoofInv();
                                                                            // noofInv counts the invites this user has made. At
                                                                            // 5 or more, the user is sent to MyWars instead of
                                                                            // creating another.
                                                                            if (invitednoti < 5) {
                                                                                int coinsneeded = price;
                                                                                // Example with a price of 20: a score of 120 passes,
                                                                                // while a score of 15 shows "Not enough coins" and
                                                                                // closes the dialog.
                                                                                if (playerScore >= coinsneeded) {
                                                                                    // A missing clan tag sends the user to UserProfile
                                                                                    // with the "editClanTag" extra and finishes this
                                                                                    // screen.
                                                                                    if (clanTag == null || clanTag.isEmpty()) {
                                                                                        d.dismiss();
                                                                                        Toast.makeText(WarPlayersProfileActivity.this, "Update your Clan Tag", Toast.LENGTH_LONG).show();
                                                                                        Intent clantagactivty = new Intent(WarPlayersProfileActivity.this, UserProfile.class);
                                                                                        clantagactivty.putExtra("editClanTag", "EditClanTag");
                                                                                        startActivity(clantagactivty);
                                                                                        WarPlayersProfileActivity.this.finish();
                                                                                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                                                                    } else if (!playerTag.isEmpty()) {
                                                                                        // The invite waits under me until "Invite warrior" in My wars sends it to the warrior.
                                                                                        pbbar.setVisibility(View.INVISIBLE);
                                                                                        // The push key is generated on the client. It is
                                                                                        // used both as the child name under the sender's UID
                                                                                        // and as the PrivateKey field inside the invite.
                                                                                        String Invitekey = dbInvRef.push().getKey();
                                                                                        Map<String, Object> inviteclan = new HashMap<>();
                                                                                        // WarType 0 is the type written for every invite
                                                                                        // made from this screen.
                                                                                        inviteclan.put("WarType", 0);
                                                                                        inviteclan.put("SenderName", playerName);
                                                                                        inviteclan.put("SenderUID", mUID);
                                                                                        inviteclan.put("ClanTag", clanTag);
                                                                                        // Slot 1 holds the sender with status "First_Screen"
                                                                                        // and code 101. Slots 2 to 5 start empty with
                                                                                        // "Zero_Screen" and code 0.
                                                                                        inviteclan.put("Player1UID", mUID);
                                                                                        inviteclan.put("Player1Name", playerName);
                                                                                        inviteclan.put("Plr1Tg", playerTag);
                                                                                        // Plr1sc records the coins the sender pays, the same
                                                                                        // amount taken from userScore once the write
                                                                                        // succeeds.
                                                                                        inviteclan.put("Plr1sc", coinsneeded);
                                                                                        inviteclan.put("Plr1Status", "First_Screen");
                                                                                        inviteclan.put("Plr1StatusCode", 101);
                                                                                        inviteclan.put("Player2UID", "");
                                                                                        inviteclan.put("Player2Name", "");
                                                                                        inviteclan.put("Plr2Tg", "");
                                                                                        inviteclan.put("Plr2sc", 0);
                                                                                        inviteclan.put("Plr2Status", "Zero_Screen");
                                                                                        inviteclan.put("Plr2StatusCode", 0);
                                                                                        inviteclan.put("Player3UID", "");
                                                                                        inviteclan.put("Player3Name", "");
                                                                                        inviteclan.put("Plr3Tg", "");
                                                                                        inviteclan.put("Plr3sc", 0);
                                                                                        inviteclan.put("Plr3Status", "Zero_Screen");
                                                                                        inviteclan.put("Plr3StatusCode", 0);
                                                                                        inviteclan.put("Player4UID", "");
                                                                                        inviteclan.put("Player4Name", "");
                                                                                        inviteclan.put("Plr4Tg", "");
                                                                                        inviteclan.put("Plr4sc", 0);
                                                                                        inviteclan.put("Plr4Status", "Zero_Screen");
                                                                                        inviteclan.put("Plr4StatusCode", 0);
                                                                                        inviteclan.put("Player5UID", "");
                                                                                        inviteclan.put("Player5Name", "");
                                                                                        inviteclan.put("Plr5Tg", "");
                                                                                        inviteclan.put("Plr5sc", 0);
                                                                                        inviteclan.put("Plr5Status", "Zero_Screen");
                                                                                        inviteclan.put("Plr5StatusCode", 0);
                                                                                        inviteclan.put("PrivateKey", Invitekey);
                                                                                        // The invited warrior is stored as the admin, with a
                                                                                        // "Pending" response and a zero status code.
                                                                                        inviteclan.put("AdminName", WarriorNameString);
                                                                                        inviteclan.put("AdminUID", WarriorUID);
                                                                                        inviteclan.put("AdminResponse", "Pending");
                                                                                        // AdminPrice multiplies the per-player price back by
                                                                                        // 5. A stored warrior price of 103 gives a price of
                                                                                        // 20 and an AdminPrice of 100, because the earlier
                                                                                        // division truncated.
                                                                                        inviteclan.put("AdminPrice", 5 * coinsneeded);
                                                                                        inviteclan.put("AdminStatus", "Zero_Screen");
                                                                                        inviteclan.put("AdminStatusCode", 0);
                                                                                        inviteclan.put("AdminStarsEarned", "0");
                                                                                        inviteclan.put("AdminWarTag", warTagg);
                                                                                        inviteclan.put("WarInviteStatus", 0);
                                                                                        // TimeStamp is filled in by the server on write,
                                                                                        // while PhoneTime records the device clock in
                                                                                        // milliseconds, so the two can differ.
                                                                                        inviteclan.put("TimeStamp", ServerValue.TIMESTAMP);
                                                                                        inviteclan.put("WarTimeStamp", 0);
                                                                                        inviteclan.put("InviteTimeStamp", 0);
                                                                                        inviteclan.put("VotingTimeStamp", 0);
                                                                                        inviteclan.put("VotingPos", 0);
                                                                                        inviteclan.put("VotingNeg", 0);
                                                                                        inviteclan.put("PhoneTime", System.currentTimeMillis());
                                                                                        // The durations are written in seconds: 6 hours is
                                                                                        // 21600, 1 hour is 3600, 48 hours is 172800 and 30
                                                                                        // minutes is 1800.
                                                                                        inviteclan.put("invitePlayersTime", 6 * 60 * 60);
                                                                                        inviteclan.put("inviteWarriorTime", 60 * 60);
                                                                                        inviteclan.put("warTime", 48 * 60 * 60);
                                                                                        inviteclan.put("votingTime", 30 * 60);
                                                                                        inviteclan.put("writePermission", "Open");
                                                                                        // updateChildren writes only these keys under
                                                                                        // AdminInvite/<sender UID>/<key>. The follow-up
                                                                                        // writes run only after this write succeeds.
                                                                                        dbInvRef.child(mUID).child(Invitekey).updateChildren(inviteclan).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                            @Override
                                                                                            public void onSuccess(Void unused) {
                                                                                                // Marks the warrior as invited by this user. The
                                                                                                // duplicate check above reads this flag on the next
                                                                                                // attempt.
                                                                                                Map<String, Object> addInvite = new HashMap<>();
                                                                                                addInvite.put(mUID, true);
                                                                                                dbAdminAvailRef.child(WarriorUID).child("InvitedByUID").updateChildren(addInvite);
                                                                                                Map<String, Object> pScore = new HashMap<>();
                                                                                                // The new values come from what was read above: a
                                                                                                // score of 120 and noofInv of 2 with a price of 20
                                                                                                // become 100 and 3.
                                                                                                pScore.put("userScore", playerScore - coinsneeded);
                                                                                                pScore.put("noofInv", invitednoti + 1);
                                                                                                dbUPRef.child(mUID).updateChildren(pScore).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                    @Override
                                                                                                    public void onSuccess(Void unused) {
                                                                                                        // The history key is the device time to the second,
                                                                                                        // in 12-hour form with AM/PM. An entry written in
                                                                                                        // the same second uses the same key.
                                                                                                        String date = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());
                                                                                                        Map<String, Object> addcoinHstry = new HashMap<>();
                                                                                                        addcoinHstry.put(date, "Minus " + coinsneeded + " to player for war.");
                                                                                                        // TimeRightNow is a single field, overwritten with
                                                                                                        // the server time on each history write.
                                                                                                        addcoinHstry.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                                                        mRootReference.child("CoinsHistory").child(mUID).updateChildren(addcoinHstry);
                                                                                                        // The move to MyWars happens only inside the score
                                                                                                        // update's success callback.
                                                                                                        Intent intent = new Intent(WarPlayersProfileActivity.this, MyWars.class);
                                                                                                        startActivity(intent);
                                                                                                        d.dismiss();
                                                                                                        WarPlayersProfileActivity.this.finish();
                                                                                                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                                                                                    }
                                                                                                });
                                                                                            }
                                                                                        }).addOnFailureListener(new OnFailureListener() {
                                                                                            @Override
                                                                                            public void onFailure(@NonNull Exception e) {
                                                                                                // When the invite write fails, coins stay untouched,
                                                                                                // because the deduction only happens in the success
                                                                                                // path.
                                                                                                pbbar.setVisibility(View.INVISIBLE);
                                                                                                Toast.makeText(WarPlayersProfileActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                                                                                                d.dismiss();
                                                                                            }
                                                                                        });
                                                                                    } else {
                                                                                        // An empty player tag sends the user to UserProfile
                                                                                        // with the "editTag" extra and finishes this screen.
                                                                                        Toast.makeText(WarPlayersProfileActivity.this, "Update your player tag", Toast.LENGTH_LONG).show();
                                                                                        d.dismiss();
                                                                                        Intent intent = new Intent(WarPlayersProfileActivity.this, UserProfile.class);
                                                                                        intent.putExtra("editTag", "EditTag");
                                                                                        startActivity(intent);
                                                                                        WarPlayersProfileActivity.this.finish();
                                                                                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                                                                    }
                                                                                } else {
                                                                                    pbbar.setVisibility(View.INVISIBLE);
                                                                                    Toast.makeText(WarPlayersProfileActivity.this, "Not enough coins", Toast.LENGTH_SHORT).show();
                                                                                    d.dismiss();
                                                                                }
                                                                            } else {
                                                                                pbbar.setVisibility(View.INVISIBLE);
                                                                                Toast.makeText(WarPlayersProfileActivity.this, "Only 5 invites allowed", Toast.LENGTH_SHORT).show();
                                                                                Intent intent = new Intent(WarPlayersProfileActivity.this, MyWars.class);
                                                                                startActivity(intent);
                                                                                d.dismiss();
                                                                                WarPlayersProfileActivity.this.finish();
                                                                                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onCancelled(@NonNull DatabaseError databaseError) {

                                                                        }
                                                                    });
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancelled(@NonNull DatabaseError databaseError) {

                                                            }
                                                        });
                                                    } else {
                                                        Toast.makeText(WarPlayersProfileActivity.this, "No profile found", Toast.LENGTH_SHORT).show();
                                                        pbbar.setVisibility(View.INVISIBLE);
                                                        d.dismiss();
                                                    }
                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                                }
                                            });
                                        } //onclick Close
                                    });
                                    cnclinvt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            d.dismiss();
                                        }
                                    });
                                    // Back and outside touches can't dismiss the dialog; only the
                                    // cancel button or one of the outcomes above closes it.
                                    d.setCancelable(false);
                                    d.show();
                                    // The button and spinner are reset as soon as the dialog
                                    // shows, not when it closes.
                                    inviteforwar.setEnabled(true);
                                    loadingprofile.setVisibility(View.GONE);
                                } else {
                                    inviteforwar.setEnabled(true);
                                    loadingprofile.setVisibility(View.GONE);
                                    Toast.makeText(WarPlayersProfileActivity.this, "Unavailable for war", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                inviteforwar.setEnabled(true);
                                loadingprofile.setVisibility(View.GONE);
                                Toast.makeText(WarPlayersProfileActivity.this, "Please sign in to invite", Toast.LENGTH_LONG).show();
                            }
                            // Detaches the listener now that this click's work has run.
                            loadbtnpush.setAnimationListener(null);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        // A user's favorites live under MyFavorites/<UID>: a space-separated FavUIDs string, a
        // TotalFavs count, and detail nodes per player under myFavUIDs.
        addtobookmark1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addtobookmark1.startAnimation(btnanimation);
                if (mFirebaseUser != null) {
                    addtobookmark1.setEnabled(false);
                    myFavoritesRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String favUIDs = dataSnapshot.child("FavUIDs").getValue(String.class);
                                // Once the node exists, both FavUIDs and TotalFavs must be
                                // present, or requireNonNull throws.
                                int TotalFavs = Objects.requireNonNull(dataSnapshot.child("TotalFavs").getValue(Integer.class));
                                String mfavUIDs = Objects.requireNonNull(favUIDs).trim();
                                // The limit is 50 favorites. With TotalFavs at 49 the add goes
                                // through and the count becomes 50; at 50 the "full" message shows
                                // instead.
                                if (TotalFavs < 50) {
                                    // Appends with a separating space, so "u1 u2" becomes "u1 u2
                                    // u3". If the stored string is empty, the trim below removes
                                    // the leading space.
                                    String mfavuids = mfavUIDs + " " + WarriorUID;
                                    final Map<String, Object> addtomyfavorit = new HashMap<>();
                                    addtomyfavorit.put("FavUIDs", mfavuids.trim());
                                    addtomyfavorit.put("TotalFavs", TotalFavs + 1);
                                    myFavoritesRef.child(mUID).updateChildren(addtomyfavorit).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {
                                            // The detail entry stores the name, tag and town hall
                                            // captured in LoadProfile, with a server timestamp. It
                                            // is written only after the list and count update
                                            // succeeds.
                                            Map<String, Object> addCompleteDetail = new HashMap<>();
                                            addCompleteDetail.put("UID", WarriorUID);
                                            addCompleteDetail.put("TimeStamp", ServerValue.TIMESTAMP);
                                            addCompleteDetail.put("warriorName", WarriorNameString);
                                            addCompleteDetail.put("warriorTag", WarriorTagString);
                                            addCompleteDetail.put("warriorTownHall", WarriorTh);
                                            myFavoritesRef.child(mUID).child("myFavUIDs").child(WarriorUID).updateChildren(addCompleteDetail);
                                            // Switches to the filled bookmark button, so the next
                                            // tap removes the player instead of adding them.
                                            addtobookmark1.setVisibility(View.INVISIBLE);
                                            addtobookmark2.setVisibility(View.VISIBLE);
                                            Toast.makeText(WarPlayersProfileActivity.this, "Added to favorites", Toast.LENGTH_SHORT).show();
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            Toast.makeText(WarPlayersProfileActivity.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } else {
                                    Toast.makeText(WarPlayersProfileActivity.this, "Favorite list is full: " + TotalFavs, Toast.LENGTH_SHORT).show();
                                }
                                // Re-enabled as soon as the write is started, before its result
                                // arrives.
                                addtobookmark1.setEnabled(true);
                            } else {
                                // First favorite for this user: the list is just this UID and the
                                // count starts at 1.
                                final Map<String, Object> addtomyfavorite2 = new HashMap<>();
                                addtomyfavorite2.put("FavUIDs", WarriorUID);
                                addtomyfavorite2.put("TotalFavs", 1);
                                myFavoritesRef.child(mUID).updateChildren(addtomyfavorite2).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {
                                        Map<String, Object> addCompleteDetail = new HashMap<>();
                                        addCompleteDetail.put("UID", WarriorUID);
                                        addCompleteDetail.put("TimeStamp", ServerValue.TIMESTAMP);
                                        addCompleteDetail.put("warriorName", WarriorNameString);
                                        addCompleteDetail.put("warriorTag", WarriorTagString);
                                        addCompleteDetail.put("warriorTownHall", WarriorTh);
                                        myFavoritesRef.child(mUID).child("myFavUIDs").child(WarriorUID).updateChildren(addCompleteDetail);
                                        addtobookmark1.setVisibility(View.INVISIBLE);
                                        addtobookmark2.setVisibility(View.VISIBLE);
                                        Toast.makeText(WarPlayersProfileActivity.this, "Added to favorites", Toast.LENGTH_SHORT).show();
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        Toast.makeText(WarPlayersProfileActivity.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                                    }
                                });
                                addtobookmark1.setEnabled(true);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else {
                    Toast.makeText(WarPlayersProfileActivity.this, "Sign in to add in favorites", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Removal reverses the add: strip the UID from FavUIDs, lower TotalFavs by one, then
        // delete the player's detail node.
        addtobookmark2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addtobookmark2.startAnimation(btnanimation);
                if (mFirebaseUser != null) {
                    addtobookmark2.setEnabled(false);
                    myFavoritesRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String favUIDs2 = dataSnapshot.child("FavUIDs").getValue(String.class);
                                int TotalFavs2 = Objects.requireNonNull(dataSnapshot.child("TotalFavs").getValue(Integer.class));
                                String mfavUIDs2 = Objects.requireNonNull(favUIDs2).trim();
                                // String.replace removes every occurrence of the UID text. The
                                // spaces around it stay, and trim only drops spaces at the two
                                // ends.
                                String merrorUIDs2 = mfavUIDs2.replace(WarriorUID, "");
                                final Map<String, Object> removefrommyfavorite = new HashMap<>();
                                removefrommyfavorite.put("FavUIDs", merrorUIDs2.trim());
                                removefrommyfavorite.put("TotalFavs", TotalFavs2 - 1);
                                myFavoritesRef.child(mUID).updateChildren(removefrommyfavorite).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {
                                        // The detail node is deleted only after the list and count
                                        // update succeeds.
                                        myFavoritesRef.child(mUID).child("myFavUIDs").child(WarriorUID).removeValue();
                                        addtobookmark1.setVisibility(View.VISIBLE);
                                        addtobookmark2.setVisibility(View.INVISIBLE);
                                        Toast.makeText(WarPlayersProfileActivity.this, "Removed from favorites", Toast.LENGTH_SHORT).show();
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        Toast.makeText(WarPlayersProfileActivity.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                                    }
                                });
                                // Re-enabled right after the write starts. When no favorites node
                                // exists, nothing is written and this line isn't reached.
                                addtobookmark2.setEnabled(true);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else {
                    Toast.makeText(WarPlayersProfileActivity.this, "Sign in to remove from favorites", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //Profile data
    private void LoadProfile(final String playeruid) {
        // First step of every profile load, called from onCreate and from both paging buttons. It
        // fills the card from WarriorProfiles/<playeruid> and, when the profile exists, continues
        // with LoadRapport.
        warplayrsPrflRef.child(playeruid).addListenerForSingleValueEvent(new ValueEventListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    warplayersprofilemodel wprofile = dataSnapshot.getValue(warplayersprofilemodel.class);
                    assert wprofile != null;
                    // Colours are reset first because only the town hall 6 case changes them;
                    // otherwise a previous profile's dark card would remain.
                    townhallcard.setCardBackgroundColor(defaultCardColor);
                    myrushStatus.setTextColor(defaultRushColors);
                    // An image value of 0 shows pp_0 without touching WarriorTh, so case 0 in the
                    // switch is never reached. Values above 10 fall to default and leave the image
                    // and WarriorTh from the profile shown before.
                    if (wprofile.getImage() != 0) {
                        switch (wprofile.getImage()) {
                            case 0:
                                WarriorTh = 0;
                                townhallimage.setImageDrawable(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.pp_0));
                                break;
                            case 1:
                                WarriorTh = 1;
                                townhallimage.setImageDrawable(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.pp_1));
                                break;
                            case 2:
                                WarriorTh = 2;
                                townhallimage.setImageDrawable(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.pp_2));
                                break;
                            case 3:
                                WarriorTh = 3;
                                townhallimage.setImageDrawable(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.pp_3));
                                break;
                            case 4:
                                WarriorTh = 4;
                                townhallimage.setImageDrawable(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.pp_4));
                                break;
                            case 5:
                                WarriorTh = 5;
                                townhallimage.setImageDrawable(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.pp_5));
                                break;
                            case 6:
                                WarriorTh = 6;
                                // Town hall 6 gets a dark card with white rush text. Every other
                                // case keeps the default colours restored above.
                                townhallcard.setCardBackgroundColor(getResources().getColor(R.color.blackPrimaryDark));
                                myrushStatus.setTextColor(getResources().getColor(R.color.white));
                                townhallimage.setImageDrawable(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.pp_6));
                                break;
                            case 7:
                                WarriorTh = 7;
                                townhallimage.setImageDrawable(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.pp_7));
                                break;
                            case 8:
                                WarriorTh = 8;
                                townhallimage.setImageDrawable(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.pp_8));
                                break;
                            case 9:
                                WarriorTh = 9;
                                townhallimage.setImageDrawable(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.pp_9));
                                break;
                            case 10:
                                WarriorTh = 10;
                                townhallimage.setImageDrawable(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.pp_10));
                                break;
                            default:
                                break;
                        }
                    } else {
                        townhallimage.setImageDrawable(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.pp_0));
                    }
                    // Each text is set only when its stored value is non-null, so a missing field
                    // leaves what the previous profile put there.
                    if (wprofile.getWarriorName() != null) {
                        WarriorNameString = wprofile.getWarriorName();
                        warriorName.setText(WarriorNameString);
                    }
                    if (wprofile.getWarTag() != null) {
                        warTagtv.setText(wprofile.getWarTag());
                        warTagg = wprofile.getWarTag();
                    }
                    if (wprofile.getRushStatus() != null) {
                        myrushStatus.setText(String.format(getResources().getString(R.string.warriorrushedstatusstring), wprofile.getRushStatus()));
                    }
                    if (wprofile.getWarriorTag() != null) {
                        WarriorTagString = wprofile.getWarriorTag();
                        warriorTag.setText(WarriorTagString);
                    }
                    if (wprofile.getWarriorDesc() != null) {
                        aboutwarrior.setText(wprofile.getWarriorDesc());
                    }
                    // A non-zero count is shortened by getHumanReadablePriceFromNumber, so 1500
                    // shows as 1.5K; zero uses the integer string. The drawable is mutated before
                    // progress is set, so changes stay on this bar's own copy.
                    if (wprofile.getNowPlayed() != 0) {
                        warsplayedprog.getProgressDrawable().mutate();
                        warsplayedprog.setProgress(wprofile.getNowPlayed());
                        warsPlayed.setText(String.format(getResources().getString(R.string.warplayerprogstatString), getHumanReadablePriceFromNumber(wprofile.getNowPlayed())));
                    } else {
                        warsPlayed.setText(String.format(getResources().getString(R.string.warplayerprogstat), 0));
                        warsplayedprog.getProgressDrawable().mutate();
                        warsplayedprog.setProgress(0);
                    }
                    if (wprofile.getWarStars() != 0) {
                        warstarsprog.getProgressDrawable().mutate();
                        warstarsprog.setProgress(wprofile.getWarStars());
                        warStars.setText(String.format(getResources().getString(R.string.warplayerprogstatString), getHumanReadablePriceFromNumber(wprofile.getWarStars())));
                    } else {
                        warstarsprog.getProgressDrawable().mutate();
                        warstarsprog.setProgress(0);
                        warStars.setText(String.format(getResources().getString(R.string.warplayerprogstat), 0));
                    }
                    // The level picks the seniority background: 1 to 14 uses startcard, 15 to 29
                    // frstcard, 30 to 59 scndcard, 60 and above mastercard, and 0 the free card. A
                    // negative level sets the text but leaves the background unchanged.
                    if (wprofile.getLevel() != 0) {
                        warriorlvl.setText(String.format(getResources().getString(R.string.string_value), getHumanReadablePriceFromNumber(wprofile.getLevel())));
                        if (wprofile.getLevel() >= 1 && wprofile.getLevel()< 15) {
                            seniortyLevelLayout.setBackground(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.gradient_color_startcard));
                        } else if (wprofile.getLevel() >= 15 && wprofile.getLevel()< 30) {
                            seniortyLevelLayout.setBackground(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.gradient_color_frstcard));
                        } else if (wprofile.getLevel() >= 30 && wprofile.getLevel()< 60) {
                            seniortyLevelLayout.setBackground(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.gradient_color_scndcard));
                        } else if (wprofile.getLevel() >= 60) {
                            seniortyLevelLayout.setBackground(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.gradient_color_mastercard));
                        }

                    } else {
                        warriorlvl.setText(String.format(getResources().getString(R.string.int_value), 0));
                        seniortyLevelLayout.setBackground(ContextCompat.getDrawable(WarPlayersProfileActivity.this, R.drawable.gradient_color_freecard));
                    }
                    // An invite is offered only when there is a war status and a non-zero stored
                    // price. With any status but "Unavailable" and a price of 100, the displayed
                    // and charged price is 20. "Unavailable" hides the invite button, price and
                    // coin image.
                    if (wprofile.getWarStatus() != null && wprofile.getWarriorPrice() != 0) {
                        String availstr = wprofile.getWarStatus();
                        int pricingtoinvite = wprofile.getWarriorPrice();
                        if (availstr.equals("Unavailable")) {
                            inviteforwar.setVisibility(View.INVISIBLE);
                            warriorprice.setVisibility(View.INVISIBLE);
                            coinimage.setVisibility(View.INVISIBLE);
                        } else {
                            price = pricingtoinvite / 5;
                            availability = availstr;
                            warriorprice.setText(String.valueOf(price));
                            inviteforwar.setVisibility(View.VISIBLE);
                            warriorprice.setVisibility(View.VISIBLE);
                            coinimage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        inviteforwar.setVisibility(View.INVISIBLE);
                        warriorprice.setVisibility(View.INVISIBLE);
                        coinimage.setVisibility(View.INVISIBLE);
                    }
                    // Next link of the chain; the layout stays hidden until LoadBookmarks runs.
                    LoadRapport(playeruid);
                } else {
                    // A missing profile ends the chain here. Rapport, badges and bookmark state
                    // keep their earlier values while the layout is shown.
                    warriorName.setText("The profile doesn't exist");
                    inviteforwar.setVisibility(View.INVISIBLE);
                    warriorprice.setVisibility(View.INVISIBLE);
                    coinimage.setVisibility(View.INVISIBLE);
                    loadingprofile.setVisibility(View.INVISIBLE);
                    mainlayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    private void LoadRapport(final String rapport1) {
        // Second step: shows the player's WarRapport from UserRapport on the bar and text, or 0
        // when no node exists. It then calls LoadBadges with the same UID whichever branch ran.
        dbRapportRef.child(rapport1).addListenerForSingleValueEvent(new ValueEventListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Once the node exists, WarRapport must be present, or requireNonNull throws.
                    int warRapport = Objects.requireNonNull(dataSnapshot.child("WarRapport").getValue(Integer.class));
                    rapportprog.getProgressDrawable().mutate();
                    rapportprog.setProgress(warRapport);
                    rapport.setText(String.format(getResources().getString(R.string.warplayerprogstatString), getHumanReadablePriceFromNumber(warRapport)));
                } else {
                    rapportprog.getProgressDrawable().mutate();
                    rapportprog.setProgress(0);
                    rapport.setText(String.format(getResources().getString(R.string.warplayerprogstat), 0));
                }
                LoadBadges(rapport1);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    private void LoadBadges(final String labels1) {
        // Third step: starts two independent reads, one for the player's userExp and one for their
        // badges. Only the userExp read continues the chain to LoadBookmarks, so the layout can
        // appear before the badges are drawn.
        dbUPRef.child(labels1).child("userExp").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // With no userExp node, the experience button keeps its previous text, but the
                // chain still continues.
                if (dataSnapshot.exists()) {
                    int userExp = Objects.requireNonNull(dataSnapshot.getValue(Integer.class));
                    // Non-zero experience is shortened, so 2000 becomes 2K; zero uses the
                    // int_value string.
                    if (userExp != 0) {
                        warriorexp.setText(getHumanReadablePriceFromNumber(userExp));
                    } else {
                        warriorexp.setText(String.format(getResources().getString(R.string.int_value), 0));
                    }
                }
                LoadBookmarks(labels1);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        dbUserBadgesRef.child(labels1).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // All labels and separators are hidden first, so badges from the previously viewed
                // profile don't carry over.
                hideBadges();
                if (dataSnapshot.exists()) {
                    // Numberoflabels is a count, and MyLabels a string searched by substring for
                    // each badge name. Once the node exists, both must be present.
                    int noofLabels = Objects.requireNonNull(dataSnapshot.child("Numberoflabels").getValue(Integer.class));
                    String myLabels = dataSnapshot.child("MyLabels").getValue(String.class);
                    if (noofLabels != 0) {
                        if (Objects.requireNonNull(myLabels).contains("Newbie")) {
                            lab1.setTextColor(getResources().getColor(R.color.labelcolor));
                            lab1.setVisibility(View.VISIBLE);
                            // The counter drops by one for each matched badge, and a separator
                            // follows a badge only while more remain. With a count of 2 and
                            // "Newbie Troll": Newbie and sepa1 show (1 left), then Troll shows
                            // without sepa5 (0 left).
                            if (--noofLabels > 0) {
                                sepa1.setVisibility(View.VISIBLE);
                            }
                        }
                        if (myLabels.contains("Pro Gamer")) {
                            lab2.setTextColor(getResources().getColor(R.color.labelcolor));
                            lab2.setVisibility(View.VISIBLE);

                            if (--noofLabels > 0) {
                                sepa2.setVisibility(View.VISIBLE);
                            }
                        }
                        if (myLabels.contains("Sorry I am noob")) {
                            lab3.setTextColor(getResources().getColor(R.color.labelcolor));
                            lab3.setVisibility(View.VISIBLE);
                            if (--noofLabels > 0) {
                                sepa3.setVisibility(View.VISIBLE);
                            }
                        }
                        if (myLabels.contains("Undefeated")) {
                            lab4.setTextColor(getResources().getColor(R.color.labelcolor));
                            lab4.setVisibility(View.VISIBLE);
                            if (--noofLabels > 0) {
                                sepa4.setVisibility(View.VISIBLE);
                            }
                        }
                        if (myLabels.contains("Troll")) {
                            lab5.setTextColor(getResources().getColor(R.color.labelcolor));
                            lab5.setVisibility(View.VISIBLE);
                            if (--noofLabels > 0) {
                                sepa5.setVisibility(View.VISIBLE);
                            }
                        }
                        if (myLabels.contains("Angry Gamer")) {
                            lab6.setTextColor(getResources().getColor(R.color.labelcolor));
                            lab6.setVisibility(View.VISIBLE);
                            if (--noofLabels > 0) {
                                sepa6.setVisibility(View.VISIBLE);
                            }
                        }
                        if (myLabels.contains("Kid Gamer")) {
                            lab7.setTextColor(getResources().getColor(R.color.labelcolor));
                            lab7.setVisibility(View.VISIBLE);
                            if (--noofLabels > 0) {
                                sepa7.setVisibility(View.VISIBLE);
                            }
                        }
                        if (myLabels.contains("Athena")) {
                            lab8.setTextColor(getResources().getColor(R.color.labelcolor));
                            lab8.setVisibility(View.VISIBLE);
                            if (--noofLabels > 0) {
                                sepa8.setVisibility(View.VISIBLE);
                            }
                        }
                        if (myLabels.contains("Lonely Gamer")) {
                            lab9.setTextColor(getResources().getColor(R.color.labelcolor));
                            lab9.setVisibility(View.VISIBLE);
                            if (--noofLabels > 0) {
                                sepa9.setVisibility(View.VISIBLE);
                            }
                        }
                        if (myLabels.contains("Only Cute Stuff")) {
                            lab10.setTextColor(getResources().getColor(R.color.labelcolor));
                            lab10.setVisibility(View.VISIBLE);
                            if (--noofLabels > 0) {
                                sepa10.setVisibility(View.VISIBLE);
                            }
                        }
                        if (myLabels.contains("Follow me")) {
                            lab11.setTextColor(getResources().getColor(R.color.labelcolor));
                            lab11.setVisibility(View.VISIBLE);
                            if (--noofLabels > 0) {
                                sepa11.setVisibility(View.VISIBLE);
                            }
                        }
                        if (myLabels.contains("I need a gf")) {
                            lab12.setTextColor(getResources().getColor(R.color.labelcolor));
                            lab12.setVisibility(View.VISIBLE);
                            if (--noofLabels > 0) {
                                sepa12.setVisibility(View.VISIBLE);
                            }
                        }
                        if (myLabels.contains("Cry Baby")) {
                            lab13.setTextColor(getResources().getColor(R.color.labelcolor));
                            lab13.setVisibility(View.VISIBLE);
                            if (--noofLabels > 0) {
                                sepa13.setVisibility(View.VISIBLE);
                            }
                        }
                        if (myLabels.contains("Girl Gamer")) {
                            lab14.setTextColor(getResources().getColor(R.color.labelcolor));
                            lab14.setVisibility(View.VISIBLE);
                            if (--noofLabels > 0) {
                                sepa14.setVisibility(View.VISIBLE);
                            }
                        }
                        // The last badge in the order has no separator after it.
                        if (myLabels.contains("GodLike")) {
                            lab15.setTextColor(getResources().getColor(R.color.labelcolor));
                            lab15.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // No badge node yet: one is created for this player with zero labels and an
                    // empty label string.
                    final Map<String, Object> userbadges = new HashMap<>();
                    userbadges.put("Numberoflabels", 0);
                    userbadges.put("MyLabels", "");
                    userbadges.put("userUID", labels1);
                    dbUserBadgesRef.child(labels1).updateChildren(userbadges);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    private void hideBadges() {
        // Hides the 15 label buttons and 14 separators. GONE rather than INVISIBLE means hidden
        // badges take no space in the layout.
        for (View v : new View[]{lab1, lab2, lab3, lab4, lab5, lab6, lab7, lab8, lab9, lab10, lab11, lab12, lab13, lab14, lab15,
                sepa1, sepa2, sepa3, sepa4, sepa5, sepa6, sepa7, sepa8, sepa9, sepa10, sepa11, sepa12, sepa13, sepa14}) {
            v.setVisibility(View.GONE);
        }
    }

    private void LoadBookmarks(final String books) {
        // Last step of the chain: sets the bookmark buttons from the viewer's favorites, switches
        // to the edit button on the viewer's own profile, and reveals the layout.
        if (mFirebaseUser != null) {
            myFavoritesRef.child(mUID).child("FavUIDs").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        String favUIDs = dataSnapshot.getValue(String.class);
                        // contains searches the whole stored string, so a match anywhere in the
                        // space-separated list counts as bookmarked.
                        if (Objects.requireNonNull(favUIDs).contains(books)) {
                            addtobookmark1.setVisibility(View.INVISIBLE);
                            addtobookmark2.setVisibility(View.VISIBLE);
                        } else {
                            addtobookmark1.setVisibility(View.VISIBLE);
                            addtobookmark2.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        addtobookmark1.setVisibility(View.VISIBLE);
                        addtobookmark2.setVisibility(View.INVISIBLE);
                    }
                    // Edit is hidden by default and shown only on the viewer's own profile. There,
                    // the invite, bookmark, price and coin controls are all hidden.
                    editProfile.setVisibility(View.INVISIBLE);
                    if (mUID.equals(books)) {
                        inviteforwar.setVisibility(View.INVISIBLE);
                        addtobookmark1.setVisibility(View.INVISIBLE);
                        addtobookmark2.setVisibility(View.INVISIBLE);
                        warriorprice.setVisibility(View.INVISIBLE);
                        coinimage.setVisibility(View.INVISIBLE);
                        editProfile.setVisibility(View.VISIBLE);
                    }
                    loadingprofile.setVisibility(View.INVISIBLE);
                    mainlayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        } else {
            // Signed out: the add button is shown, and its handler gives a sign-in message. The
            // edit button's visibility isn't changed here.
            addtobookmark1.setVisibility(View.VISIBLE);
            loadingprofile.setVisibility(View.INVISIBLE);
            mainlayout.setVisibility(View.VISIBLE);
        }
    }

    //Player tag pop up window: copy tag, visit profile in game, report
    private PopupWindow popupDisplay(final String clickCopy, final String UIDtoBan) {
        // Builds the popup without showing it; the caller positions it. clickCopy is the tag that
        // gets copied or passed to the game, and UIDtoBan is the profile a report targets.
        final PopupWindow popupWindow = new PopupWindow(WarPlayersProfileActivity.this);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated without a parent view; the popup's width and height are set to wrap content at
        // the end.
        @SuppressLint("InflateParams") final View popupView = ((LayoutInflater) MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.usertagorvisitpopup, null);
        Button copytoID = popupView.findViewById(R.id.copybtnnm);
        Button visitprofile = popupView.findViewById(R.id.visitbtn);
        Button reportprofile = popupView.findViewById(R.id.reportbtnpop);
        // A one-element array, so the anonymous listeners can replace the clip while the captured
        // variable stays final.
        final ClipData[] myClip = new ClipData[1];
        final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        copytoID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClip[0] = ClipData.newPlainText("text", clickCopy);
                // If the clipboard service isn't available, nothing is copied and the popup stays
                // open.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(myClip[0]);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    Toast.makeText(WarPlayersProfileActivity.this, "Player tag copied to clipboard", Toast.LENGTH_SHORT).show();
                }
            }
        });
        visitprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visiting also copies the tag first. If an app handles the game's custom URI with
                // the tag, it opens; otherwise a store page opens in a new task.
                myClip[0] = ClipData.newPlainText("text", clickCopy);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(myClip[0]);
                    @SuppressLint("DefaultLocale") final Uri uri = Uri.parse("clashofclans://action=OpenPlayerProfile&tag=" + clickCopy);
                    final Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                    if (mIntent.resolveActivity(WarPlayersProfileActivity.this.getPackageManager()) != null) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        startActivity(mIntent);
                    } else {
                        Intent loadgameplystr = new Intent(Intent.ACTION_VIEW);
                        loadgameplystr.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        loadgameplystr.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.supercell.clashofclans&hl=en"));
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        startActivity(loadgameplystr);
                    }
                }
            }
        });
        reportprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A report counts once per reporter. Only when ReportWarrior/<target>/<reporter>
                // is absent is the report recorded and the counter raised.
                blockwarriorRef.child(UIDtoBan).child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (!dataSnapshot.exists()) {
                            //Add to block warrior profile reference
                            Map<String, Object> blockwarrior = new HashMap<>();
                            // Stores the server time of this report, keyed by the reporter's UID
                            // under the target.
                            blockwarrior.put(mUID, ServerValue.TIMESTAMP);
                            blockwarriorRef.child(UIDtoBan).updateChildren(blockwarrior);
                            //Put on timeout in profile status
                            profilestatusRef.child(UIDtoBan).child("warProfileBanTimes").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    // warProfileBanTimes is the number of counted reports; the new
                                    // total is the stored value plus one.
                                    if (dataSnapshot.exists()) {
                                        int banCount = 1 + Objects.requireNonNull(dataSnapshot.getValue(Integer.class));
                                        // Below 30, only the new count and a device timestamp are
                                        // written.
                                        if (banCount >= 30) {
                                            //Suspend war profile
                                            long timestamp = System.currentTimeMillis();
                                            // Formatting the current time and parsing it back
                                            // gives date1 at whole-second precision. newDate gets
                                            // the same treatment, so the equality test below
                                            // compares values of the same precision.
                                            Date dt = new Date(timestamp);
                                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
                                            String pdate = dateFormat.format(dt);
                                            Date date1 = dateFormat.parse(pdate, new ParsePosition(0));
                                            Calendar cl = Calendar.getInstance();
                                            assert date1 != null;
                                            cl.setTime(date1);
                                            int warProfileStatus = 0;
                                            // The suspension length depends on the total. 100 or
                                            // more adds 87600 hours with status 6; exactly 80 adds
                                            // 730 hours with status 5; exactly 50 adds 168 with
                                            // status 4; exactly 30 adds 24 with status 3. Any
                                            // other total from 31 to 99 adds nothing.
                                            if (banCount >= 100) {
                                                //10 years
                                                cl.add(Calendar.HOUR, 87600);
                                                warProfileStatus = 6;
                                            } else if (banCount == 80) {
                                                //1 month
                                                cl.add(Calendar.HOUR, 730);
                                                warProfileStatus = 5;
                                            } else if (banCount == 50) {
                                                //1 week
                                                cl.add(Calendar.HOUR, 168);
                                                warProfileStatus = 4;
                                            } else if (banCount == 30) {
                                                //1 day
                                                cl.add(Calendar.HOUR, 24);
                                                warProfileStatus = 3;
                                            }
                                            // The end time goes through the same format, so
                                            // TimeInMilli is in whole seconds like date1.
                                            String newDate = dateFormat.format(cl.getTime());
                                            long TimeInMilli = 0;
                                            try {
                                                Date mDate = dateFormat.parse(newDate);
                                                assert mDate != null;
                                                TimeInMilli = mDate.getTime();
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            Map<String, Object> profileSuspension = new HashMap<>();
                                            // When no hours were added, e.g. at a total of 45,
                                            // TimeInMilli equals date1; a failed parse leaves it
                                            // at 0. In either case only the count is stored and no
                                            // suspension is set.
                                            if (TimeInMilli == 0 || TimeInMilli == date1.getTime()) {
                                                profileSuspension.put("warProfileBanTimes", banCount);
                                            } else {
                                                // A suspension stores the status level, the end time
                                                // in epoch milliseconds from the device clock, the
                                                // count, and a server timestamp for the ban.
                                                profileSuspension.put("warProfileStatus", warProfileStatus);
                                                profileSuspension.put("warprofilebanTimerend", TimeInMilli);
                                                profileSuspension.put("warProfileBanTimes", banCount);
                                                profileSuspension.put("warprofilebanTimestamp", ServerValue.TIMESTAMP);
                                            }
                                            profileSuspension.put("TimeStamp", System.currentTimeMillis());
                                            profilestatusRef.child(UIDtoBan).updateChildren(profileSuspension);
                                        } else {
                                            Map<String, Object> warProfileStatus = new HashMap<>();
                                            warProfileStatus.put("warProfileBanTimes", banCount);
                                            warProfileStatus.put("TimeStamp", System.currentTimeMillis());
                                            profilestatusRef.child(UIDtoBan).updateChildren(warProfileStatus);
                                        }
                                    } else {
                                        // First counted report for this profile: its status is
                                        // created with a count of 1, status 0 and an end time of
                                        // 0.
                                        Map<String, Object> warProfileStatus = new HashMap<>();
                                        warProfileStatus.put("warProfileStatus", 0);
                                        warProfileStatus.put("warprofilebanTimerend", 0);
                                        warProfileStatus.put("warProfileBanTimes", 1);
                                        warProfileStatus.put("warprofilebanTimestamp", ServerValue.TIMESTAMP);
                                        warProfileStatus.put("TimeStamp", System.currentTimeMillis());
                                        profilestatusRef.child(UIDtoBan).updateChildren(warProfileStatus);
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }
        });
        // A focusable popup takes input focus; with its background drawable set, it closes on an
        // outside touch or the back key.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        return popupWindow;
    }

    //Human readable numbers
    public static String getHumanReadablePriceFromNumber(long price) {
        // Shortens counts for display. Values of 1000 or more are divided by a thousand, million
        // or billion, rounded to two decimals, stripped of trailing zeros, and given a K, M or B
        // suffix.
        int K = 1000;
        int M = 1000000;
        int B = 1000000000;
        String value = String.valueOf(price);
        if (price >= B) {
            // Example: 2500000000 gives 2.5, which is scaled to "2.50", ends in one zero and
            // becomes "2.5B". 3000000000 gives "3.00", which ends in "00", so the last three
            // characters are cut to leave "3B".
            value = String.valueOf(BigDecimal.valueOf((float) (price / (double) B)).setScale(2, RoundingMode.HALF_UP));
            if (value.endsWith("00")) {
                int val = (value.length() - 3);
                value = value.substring(0, val);
            } else if (value.endsWith("0")) {
                int val = (value.length() - 1);
                value = value.substring(0, val);
            }
            value = value + "B";
        } else if (price >= M) {
            // Same steps as the billions branch: 1250000 becomes "1.25M", and 4000000 becomes
            // "4M".
            value = String.valueOf(BigDecimal.valueOf((float) (price / (double) M)).setScale(2, RoundingMode.HALF_UP));
            if (value.endsWith("00")) {
                int val = (value.length() - 3);
                value = value.substring(0, val);
            } else if (value.endsWith("0")) {
                int val = (value.length() - 1);
                value = value.substring(0, val);
            }
            value = value + "M";
        } else if (price >= K) {
            // This branch formats with the default locale, so where the decimal separator is a
            // comma, 1500 shows as "1,5K". Elsewhere "1.50" trims to "1.5K", and 2000 trims to
            // "2K".
            value = String.format(Locale.getDefault(), "%.2f", price / (double) K);
            if (value.endsWith("00")) {
                int val = (value.length() - 3);
                value = value.substring(0, val);
            } else if (value.endsWith("0")) {
                int val = (value.length() - 1);
                value = value.substring(0, val);
            }
            value = value + "K";
        }
        // Values below 1000, negatives included, come back as plain digits, e.g. 999 stays "999".
        return value;
    }

    @Override
    public void onBackPressed() {
        // Finishes with the push-up transition before the default back handling runs; the close
        // button comes through here too.
        WarPlayersProfileActivity.this.finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        super.onBackPressed();
    }
}
