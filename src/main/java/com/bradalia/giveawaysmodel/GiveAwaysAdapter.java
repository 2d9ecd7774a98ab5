/*
 * Shows each giveaway from a FirebaseUI list as a card and runs a paid sign-up for it against
 * Firebase Realtime Database. populateView fills the text and picks a header gradient from the row
 * position. It then takes one of three modes: a top-five donors board read from AdminProfiles, a
 * random giveaway that shows either the signed-in user's entry or a join button with an entry
 * count, or neither. Joining is a chain of single-value reads, each started from the previous
 * callback. The chain ends in writes that store the entry, deduct 500 coins, log the deduction and
 * raise the player count. The progress bar acts as a busy flag: a join starts only while it is
 * hidden.
 */
package com.bradalia.giveawaysmodel;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.firebase.ui.database.FirebaseListAdapter;
import com.firebase.ui.database.FirebaseListOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.MyBounceInterpolator;
import com.bradalia.R;
import com.bradalia.UserProfile;
import com.bradalia.profilemodel.adminprofilemodel;
import com.bradalia.profilemodel.userprofilemodel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Binds GiveawayModel rows from the FirebaseListOptions query to list item views. Every reference
 * below comes from the default FirebaseDatabase instance, and each adapter fetches them once when
 * it is created.
 */
public class GiveAwaysAdapter extends FirebaseListAdapter<GiveawayModel> {
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference mRootReference = database.getReference();
    /**
     * Read only by the leading-players board, which orders these profiles by their donations
     * child.
     */
    private final DatabaseReference AdminProfileRef = mRootReference.child("AdminProfiles");
    /**
     * Per-user node keyed by auth UID. It holds userScore, UserCurrentuniqueID and the profile
     * fields (name, tag, picture) that a join reads.
     */
    private final DatabaseReference dbUPRef = database.getReference("UserProfileNew2");
    /**
     * Root of the sign-up data: the Entry open flag, the WritePermission value and the
     * GiveAwayEntries map. The map is keyed by the user's UserCurrentuniqueID, not by the auth
     * UID.
     */
    private final DatabaseReference dbGAEntryRef = mRootReference.child("GiveAwayEntry");
    /**
     * Used for resources, drawables and toasts, and passed straight to startActivity for the
     * UserProfile redirects.
     */
    Context context;
    /**
     * Auth UID shared by every row of this adapter. populateView overwrites it whenever a user is
     * signed in, and the join callbacks read the field when they run rather than a copy taken at
     * bind time.
     */
    String myUID = "Anony";

    /**
     * Keeps the context; options carry the query and the GiveawayModel parsing that
     * FirebaseListAdapter uses to fill the list.
     */
    public GiveAwaysAdapter(Context context, @NonNull FirebaseListOptions<GiveawayModel> options) {
        super(options);
        this.context = context;
    }
    /**
     * Delegates unchanged to FirebaseListAdapter, which returns the parsed model at that position.
     */
    @Override
    public GiveawayModel getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Called by FirebaseListAdapter for each row. It binds the plain text, starts the
     * mode-specific reads and attaches the join and show-more handlers. All database work is
     * asynchronous, so views touched from callbacks change after this method has returned.
     */
    @Override
    protected void populateView(@NonNull View v, GiveawayModel model, int position) {
        // Read once per bind. The join handler keeps using this captured value, so a sign-in that
        // happens after binding only counts once the row is bound again.
        final FirebaseUser mFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // When signed in, the shared myUID field is refreshed here, before any listener for this
        // row can read it.
        if(mFirebaseUser != null){
            myUID = mFirebaseUser.getUid();
        }
        // All these views are effectively final locals because the anonymous listeners below
        // capture them and update them from later callbacks.
        TextView giveawaysName = v.findViewById(R.id.giveawaysName);
        TextView sponsoredName = v.findViewById(R.id.sponsoredName);
        TextView giveawaysDescrip = v.findViewById(R.id.giveawaysDescrip);
        TextView giveawayrulesga = v.findViewById(R.id.giveawayrulesga);
        TextView giveawayprizes = v.findViewById(R.id.giveawayprizes);
        TextView endDate = v.findViewById(R.id.endDatega);
        TextView leadingplayers = v.findViewById(R.id.leadingplayers);
        View leadingplayersseparator = v.findViewById(R.id.leadingplayersseparator);
        Button showMoreBtn = v.findViewById(R.id.showMorega);
        Button jointheGiveaway = v.findViewById(R.id.jointhegiveawaybtn);
        RelativeLayout joinPricesGiveaways = v.findViewById(R.id.joinpricegw);
        // Card with the user's own entry: number, name, tag and town hall picture. It is shown in
        // place of the join button once an entry exists.
        CardView MyGiveawayEntry = v.findViewById(R.id.maincccard);

        // Expandable details section toggled by the show-more button; cardView is the scene root
        // for its transition.
        LinearLayout linearLayout = v.findViewById(R.id.expandaleViewga);
        LinearLayout completeLayoutGiveawayss = v.findViewById(R.id.colorChangebg);
        CardView cardView = v.findViewById(R.id.giveawayscards);
        // Entry block that is made visible only in random-giveaway mode and hidden in both other
        // modes.
        RelativeLayout totalPlayers = v.findViewById(R.id.joinrandomgiveawaylayout);
        TextView playernumber = v.findViewById(R.id.playernumbertv);
        TextView playername = v.findViewById(R.id.playernametv);
        TextView playertag = v.findViewById(R.id.playertagtv);
        CircleImageView playertownhall = v.findViewById(R.id.playertownhalltv);
        // Spinner shown while a join is running; its visibility is the guard that blocks a second
        // join tap on this row.
        ProgressBar laodingdata = v.findViewById(R.id.laodingjoining);

        // Only the first four positions get a gradient: 0 first, 1 second, 2 forth, 3 third. No
        // background is set here for position 4 and above, so the view keeps the one it already
        // has.
        if(position == 0){
            completeLayoutGiveawayss.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_color_giveawayfirst));
        }else if(position == 1){
            completeLayoutGiveawayss.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_color_giveawaysecond));
        }else if(position == 2){
            completeLayoutGiveawayss.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_color_giveawayforth));
        }else if(position == 3){
            completeLayoutGiveawayss.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_color_giveawaythird));
        }
        // These fields are set from the model on every bind, so values left from an earlier row
        // are replaced.
        giveawaysName.setText(model.getGiveawayTitle());
        giveawaysDescrip.setText(model.getGiveawayDescription());
        giveawayrulesga.setText(model.getGiveawayMoreInfo());
        giveawayprizes.setText(model.getGiveawayPrizes());
        endDate.setText(model.getGiveawayEndTime());
        // The sponsor line appears only for a non-empty sponsor, formatted through the sponsoredby
        // string. An empty value sets GONE, so the line takes no space in the card.
        if (!model.getSponsoredBy().isEmpty()){
            sponsoredName.setText(String.format(context.getResources().getString(R.string.sponsoredby), model.getSponsoredBy()));
            sponsoredName.setVisibility(View.VISIBLE);
        }else {
            sponsoredName.setVisibility(View.GONE);
        }
        // Leading-players mode takes priority: when it is set, the random-giveaway flag is not
        // checked for this row.
        if (model.isLeadingplayers()){
            // Filled in the order the snapshot yields its children, ascending by donations, so
            // index 0 holds the smallest of the five totals.
            ArrayList<String> PlayersNames = new ArrayList<>();
            ArrayList<String> PlayersPlayerTags = new ArrayList<>();
            ArrayList<Integer> PlayersDonations = new ArrayList<>();
            // orderByChild sorts ascending and limitToLast(5) keeps the last five, which are the
            // five profiles with the highest donations values.
            Query Donationsquery = AdminProfileRef.orderByChild("donations").limitToLast(5);
            ValueEventListener EntriesVEL = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // The board needs at least five profiles because the formatter reads indices 0
                    // to 4. With fewer, nothing is written and the board's visibility stays as the
                    // view already had it.
                    if (snapshot.exists() && snapshot.getChildrenCount() >= 5) {
                        for (DataSnapshot ss : snapshot.getChildren()) {
                            // Each child is parsed into adminprofilemodel; name, donations and tag
                            // go to the three lists at the same index, so the lists stay aligned.
                            adminprofilemodel adminprofilemodel = ss.getValue(adminprofilemodel.class);
                            PlayersNames.add(adminprofilemodel.getAdminName());
                            PlayersDonations.add(adminprofilemodel.getDonations());
                            PlayersPlayerTags.add(adminprofilemodel.getAdminTag());
                        }
                        // Arguments run from index 4 down to 0, so leadingplayers2 gets the top
                        // donor first. For example, donations 10, 20, 30, 40, 50 arrive in that
                        // order; the profile with 50 sits at index 4 and fills the first three
                        // placeholders. The formatted text is parsed as HTML.
                        leadingplayers.setText(Html.fromHtml(
                                String.format(context.getResources().getString(R.string.leadingplayers2),
                                        PlayersNames.get(4), PlayersPlayerTags.get(4), PlayersDonations.get(4),
                                        PlayersNames.get(3), PlayersPlayerTags.get(3), PlayersDonations.get(3),
                                        PlayersNames.get(2), PlayersPlayerTags.get(2), PlayersDonations.get(2),
                                        PlayersNames.get(1), PlayersPlayerTags.get(1), PlayersDonations.get(1),
                                        PlayersNames.get(0), PlayersPlayerTags.get(0), PlayersDonations.get(0))));
                        leadingplayers.setVisibility(View.VISIBLE);
                        leadingplayersseparator.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            };
            // A one-shot read: the board only changes when the row is bound again, not when
            // donations change later.
            Donationsquery.addListenerForSingleValueEvent(EntriesVEL);
            // The entry block belongs to random giveaways only, so it is hidden while the board is
            // shown.
            totalPlayers.setVisibility(View.GONE);
        }else {
            // Random-giveaway mode: shows the entry count and either the user's stored entry or
            // the join button.
            if (model.isRandomgiveaway()){
                // Only a signed-in user can have an entry. The lookup first maps the auth UID to
                // UserCurrentuniqueID, which is the key used under GiveAwayEntries.
                if (mFirebaseUser != null){
                    DatabaseReference checkEntryRefRef = dbUPRef.child(myUID).child("UserCurrentuniqueID");
                    ValueEventListener checkEntryREL = new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // If no UserCurrentuniqueID is stored, this callback changes neither
                            // the entry card nor the join button.
                            if (snapshot.exists()){
                                String MyUID = Objects.requireNonNull(snapshot.getValue(String.class));
                                // Nested inside the first read because its key is the value that
                                // read returned.
                                dbGAEntryRef.child("GiveAwayEntries").child(MyUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        // An entry exists: the card is filled and shown, and the
                                        // join button and price are hidden.
                                        if (snapshot.exists()){
                                            String playername2 = Objects.requireNonNull(snapshot.child("PlayerName").getValue(String.class));
                                            String playertag2 = Objects.requireNonNull(snapshot.child("PlayerTag").getValue(String.class));
                                            // PlayerTownHall and PlayerNumber must exist as
                                            // numbers, and the two strings above must exist too;
                                            // requireNonNull throws a NullPointerException inside
                                            // the callback when any of them is absent.
                                            int PlayerTownHall2 = Objects.requireNonNull(snapshot.child("PlayerTownHall").getValue(Integer.class));
                                            int PlayerNumber = Objects.requireNonNull(snapshot.child("PlayerNumber").getValue(Integer.class));
                                            // PlayerNumber was stored at join time as TotalPlayers
                                            // plus one. For example, a user who joined when 41 had
                                            // entered shows 42, formatted through hash_int_value.
                                            playernumber.setText(String.format(context.getResources().getString(R.string.hash_int_value), PlayerNumber));
                                            playername.setText(playername2);
                                            playertag.setText(playertag2);
                                            // Picks the pp_0 to pp_9 drawable for the stored
                                            // level. A value outside 0 to 9 matches no case and
                                            // leaves the image view unchanged.
                                            switch (PlayerTownHall2) {
                                                case 0:
                                                    playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_0));
                                                    break;
                                                case 1:
                                                    playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_1));
                                                    break;
                                                case 2:
                                                    playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_2));
                                                    break;
                                                case 3:
                                                    playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_3));
                                                    break;
                                                case 4:
                                                    playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_4));
                                                    break;
                                                case 5:
                                                    playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_5));
                                                    break;
                                                case 6:
                                                    playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_6));
                                                    break;
                                                case 7:
                                                    playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_7));
                                                    break;
                                                case 8:
                                                    playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_8));
                                                    break;
                                                case 9:
                                                    playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_9));
                                                    break;
                                            }
                                            jointheGiveaway.setVisibility(View.GONE);
                                            joinPricesGiveaways.setVisibility(View.GONE);
                                            MyGiveawayEntry.setVisibility(View.VISIBLE);
                                        }else {
                                            jointheGiveaway.setVisibility(View.VISIBLE);
                                            joinPricesGiveaways.setVisibility(View.VISIBLE);
                                            jointheGiveaway.setEnabled(true);
                                            MyGiveawayEntry.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });
                            }

                        }
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    };
                    checkEntryRefRef.addListenerForSingleValueEvent(checkEntryREL);
                }else {
                    // Signed out: the join button is offered anyway, and a tap on it is answered
                    // with the sign-in toast from the click handler.
                    jointheGiveaway.setVisibility(View.VISIBLE);
                    joinPricesGiveaways.setVisibility(View.VISIBLE);
                    MyGiveawayEntry.setVisibility(View.GONE);
                }
                // The count comes from the model's totalPlayers as loaded with the list, not from
                // the live TotalPlayers node read during a join. The same leadingplayers view that
                // holds the board is reused for this text.
                leadingplayers.setText(String.format(context.getResources().getString(R.string.totalentries), model.getTotalPlayers()));
                leadingplayers.setVisibility(View.VISIBLE);
                leadingplayersseparator.setVisibility(View.VISIBLE);
                totalPlayers.setVisibility(View.VISIBLE);
            }else {
                // Plain giveaway: the board, its separator and the entry block are hidden; the
                // join controls are not touched by this branch.
                leadingplayers.setVisibility(View.GONE);
                leadingplayersseparator.setVisibility(View.GONE);
                totalPlayers.setVisibility(View.GONE);
            }
        }
        // Join flow, in this order: signed in, userScore of at least 500, a non-empty
        // UserCurrentuniqueID, an Entry flag of true, a town hall set in the profile, no existing
        // entry, then a TotalPlayers read before the writes. Each check runs in the previous
        // read's callback. A failed check shows a toast or opens UserProfile and ends the flow.
        jointheGiveaway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A visible spinner means a join is already running for this row, so the tap is
                // ignored.
                if (laodingdata.getVisibility() != View.VISIBLE){
                    final Animation bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
                    // Interpolator built by MyBounceInterpolator with these arguments and applied
                    // to the all_button_bounce animation.
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                    bounceAnimation.setInterpolator(interpolator);
                    // The spinner and the disabled button are set before any network call, so taps
                    // during the bounce are already blocked.
                    laodingdata.setVisibility(View.VISIBLE);
                    jointheGiveaway.setEnabled(false);
                    jointheGiveaway.startAnimation(bounceAnimation);
                    // The database chain starts only in onAnimationEnd, so the bounce always
                    // finishes before the first read is sent.
                    bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // mFirebaseUser is the value captured at bind time; it is not read
                            // again when the button is clicked.
                            if (mFirebaseUser != null){
                                ValueEventListener MyCurrentUserScore = new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        // userScore must exist as a number; if it is missing,
                                        // requireNonNull throws here.
                                        int myScore = Objects.requireNonNull(snapshot.getValue(Integer.class));
                                        // Joining costs 500 coins. Exactly 500 passes and leaves a
                                        // score of 0 after the server-side deduction below.
                                        if (myScore >= 500){
                                            ValueEventListener UniqueIDVEL = new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                    // A missing UserCurrentuniqueID asks the user to log
                                                    // in again; a present but empty one is rejected as
                                                    // not a valid user.
                                                    if (snapshot.exists()){
                                                        String MyUID = Objects.requireNonNull(snapshot.getValue(String.class));
                                                        if (!MyUID.isEmpty()){
                                                            //Check GiveAwayEntryRef
                                                            ValueEventListener WritePermission = new ValueEventListener() {
                                                                @Override
                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                    // Entry holds a Boolean. True lets the join
                                                                    // continue, false shows that entry is closed, and a
                                                                    // missing node ends the flow with the spinner
                                                                    // cleared and no message.
                                                                    if (snapshot.exists()){
                                                                        boolean isReadPermission = Objects.requireNonNull(snapshot.getValue(Boolean.class));
                                                                        if (isReadPermission){
                                                                            //Get the MyProfile Details
                                                                            ValueEventListener DetailsUVEL = new ValueEventListener() {
                                                                                @Override
                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                    if (snapshot.exists()){
                                                                                        // The whole profile under the auth UID is parsed
                                                                                        // into userprofilemodel. playerscore takes the user
                                                                                        // name and countrynamedp12 the player tag; both must
                                                                                        // be non-empty before anything is written.
                                                                                        userprofilemodel userProfileModel = snapshot.getValue(userprofilemodel.class);
                                                                                        String playerscore = userProfileModel.getUserName();
                                                                                        String countrynamedp12 = userProfileModel.getUserPlayerTag();
                                                                                        // leveldb is the value used for Ten, the one word
                                                                                        // not mapped to a literal number in its case.
                                                                                        int leveldb = 10;
                                                                                        int thLevel = 0;
                                                                                        String prot = userProfileModel.getUserPic();
                                                                                        // Turns the UserPic word into a level: One to Nine
                                                                                        // give 1 to 9 and Ten gives 10. Zero and any
                                                                                        // unlisted word leave thLevel at 0.
                                                                                        switch (prot) {
                                                                                            case "Zero":
                                                                                                thLevel = 0;
                                                                                                break;
                                                                                            case "One":
                                                                                                thLevel = 1;
                                                                                                break;
                                                                                            case "Two":
                                                                                                thLevel = 2;
                                                                                                break;
                                                                                            case "Three":
                                                                                                thLevel = 3;
                                                                                                break;
                                                                                            case "Four":
                                                                                                thLevel = 4;
                                                                                                break;
                                                                                            case "Five":
                                                                                                thLevel = 5;
                                                                                                break;
                                                                                            case "Six":
                                                                                                thLevel = 6;
                                                                                                break;
                                                                                            case "Seven":
                                                                                                thLevel = 7;
                                                                                                break;
                                                                                            case "Eight":
                                                                                                thLevel = 8;
                                                                                                break;
                                                                                            case "Nine":
                                                                                                thLevel = 9;
                                                                                                break;
                                                                                            case "Ten":
                                                                                                thLevel = leveldb;
                                                                                                break;
                                                                                        }
                                                                                        // A level of 0 counts as no town hall chosen, so the
                                                                                        // user is sent to UserProfile instead of joining.
                                                                                        if (thLevel != 0){
                                                                                            // Copied into an effectively final local so the
                                                                                            // nested listeners can capture it; thLevel itself is
                                                                                            // reassigned in the switch.
                                                                                            int finalThlvl = thLevel;
                                                                                            ValueEventListener ReEntryVEL = new ValueEventListener() {
                                                                                                @Override
                                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                    // A record already stored under this
                                                                                                    // UserCurrentuniqueID blocks a second entry, so the
                                                                                                    // user is not charged twice.
                                                                                                    if (snapshot.exists()){
                                                                                                        Toast.makeText(context, "Already joined!", Toast.LENGTH_SHORT).show();
                                                                                                        laodingdata.setVisibility(View.GONE);
                                                                                                        jointheGiveaway.setEnabled(true);
                                                                                                    }else {
                                                                                                        // Reads the live player count just before writing,
                                                                                                        // so PlayerNumber follows the stored count rather
                                                                                                        // than the model's copy.
                                                                                                        ValueEventListener totalUserNew = new ValueEventListener() {
                                                                                                            @Override
                                                                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                                // TotalPlayers must exist as a number or
                                                                                                                // requireNonNull throws. For example, a stored count
                                                                                                                // of 41 gives newTotal 42, which becomes this
                                                                                                                // entry's PlayerNumber.
                                                                                                                int newTotal = Objects.requireNonNull(snapshot.getValue(Integer.class)) + 1;
                                                                                                                // Name and tag are both required. If either is
                                                                                                                // empty, the user is sent to UserProfile with the
                                                                                                                // editTag extra and nothing is written.
                                                                                                                if (!playerscore.isEmpty() && !countrynamedp12.isEmpty()){
                                                                                                                    //Update WritePermission
                                                                                                                    Map<String, Object> newPermissionMap = new HashMap<>();
                                                                                                                    // WritePermission is set to the auth UID first.
                                                                                                                    // Every later write waits for this one to succeed,
                                                                                                                    // and both its success path and its failure path set
                                                                                                                    // the value back to Open.
                                                                                                                    newPermissionMap.put("WritePermission", myUID);
                                                                                                                    dbGAEntryRef.updateChildren(newPermissionMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                                        @Override
                                                                                                                        public void onSuccess(Void unused) {
                                                                                                                            // The entry record: profile name, tag, town hall
                                                                                                                            // level, auth UID, a server-filled timestamp, and
                                                                                                                            // the number computed from TotalPlayers.
                                                                                                                            Map<String, Object> newEntry = new HashMap<>();
                                                                                                                            newEntry.put("PlayerName", playerscore);
                                                                                                                            newEntry.put("PlayerTag", countrynamedp12);
                                                                                                                            newEntry.put("PlayerTownHall", finalThlvl);
                                                                                                                            newEntry.put("playerUID", myUID);
                                                                                                                            // ServerValue.TIMESTAMP is replaced by the server
                                                                                                                            // clock when the write lands, so the device time
                                                                                                                            // does not affect it.
                                                                                                                            newEntry.put("Timestamp", ServerValue.TIMESTAMP);
                                                                                                                            newEntry.put("PlayerNumber", newTotal);

                                                                                                                            //Add New Record to GiveAwayEntries
                                                                                                                            dbGAEntryRef.child("GiveAwayEntries").child(MyUID).updateChildren(newEntry).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                                                @Override
                                                                                                                                public void onSuccess(Void unused) {
                                                                                                                                    Map<String, Object> addcoins =
                                                                                                                                            new HashMap<>();
                                                                                                                                    // ServerValue.increment makes the server subtract
                                                                                                                                    // 500 from whatever the score is at that moment,
                                                                                                                                    // rather than writing back a value computed on the
                                                                                                                                    // device. This runs only after the entry write has
                                                                                                                                    // succeeded.
                                                                                                                                    addcoins.put("userScore", ServerValue.increment(-500L));
                                                                                                                                    dbUPRef.child(myUID)
                                                                                                                                            .updateChildren(addcoins);
                                                                                                                                    // Day-month-year with a 12-hour clock and an AM/PM
                                                                                                                                    // marker, in the device time zone. Locale.US keeps
                                                                                                                                    // the digits and the marker fixed whatever the
                                                                                                                                    // device language is.
                                                                                                                                    SimpleDateFormat df =
                                                                                                                                            new SimpleDateFormat
                                                                                                                                                    ("dd-MM-yyyy hh:mm:ssa", Locale.US);
                                                                                                                                    String sDate = df.format(new Date());
                                                                                                                                    Map<String, Object> coinsHistory =
                                                                                                                                            new HashMap<>();
                                                                                                                                    // The formatted local time is the key and the reason
                                                                                                                                    // text is the value. TimeRightNow is overwritten
                                                                                                                                    // with the server time on each such update.
                                                                                                                                    coinsHistory.put(sDate, "Minus 500 to participate in GiveAway");
                                                                                                                                    coinsHistory.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                                                                                    mRootReference.child("CoinsHistory")
                                                                                                                                            .child(myUID).updateChildren(coinsHistory);

                                                                                                                                    Map<String, Object> newGiveAwayPlayers = new HashMap<>();
                                                                                                                                    // The player count is raised on the server. This is
                                                                                                                                    // the same node read to compute newTotal, so the
                                                                                                                                    // next joiner reads the increased value.
                                                                                                                                    newGiveAwayPlayers.put("TotalPlayers", ServerValue.increment(1L));
                                                                                                                                    // WritePermission goes back to Open once the entry
                                                                                                                                    // is stored.
                                                                                                                                    dbGAEntryRef.child("WritePermission").setValue("Open");
                                                                                                                                    mRootReference.child("Giveaways").child("GiveawaysInfo")
                                                                                                                                            .child(String.valueOf(model.getGiveAwayNumber())).updateChildren(newGiveAwayPlayers);

                                                                                                                                    // Reads the stored entry back and fills the entry
                                                                                                                                    // card from what the database now holds.
                                                                                                                                    ValueEventListener newEntryDetails = new ValueEventListener() {
                                                                                                                                        @Override
                                                                                                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                                                            // Same binding as the lookup at bind time: number,
                                                                                                                                            // name, tag and picture, then the join controls are
                                                                                                                                            // hidden.
                                                                                                                                            if (snapshot.exists()){
                                                                                                                                                String playername2 = Objects.requireNonNull(snapshot.child("PlayerName").getValue(String.class));
                                                                                                                                                String playertag2 = Objects.requireNonNull(snapshot.child("PlayerTag").getValue(String.class));
                                                                                                                                                int PlayerTownHall2 = Objects.requireNonNull(snapshot.child("PlayerTownHall").getValue(Integer.class));
                                                                                                                                                int PlayerNumber = Objects.requireNonNull(snapshot.child("PlayerNumber").getValue(Integer.class));
                                                                                                                                                playernumber.setText(String.format(context.getResources().getString(R.string.hash_int_value), PlayerNumber));
                                                                                                                                                playername.setText(playername2);
                                                                                                                                                playertag.setText(playertag2);
                                                                                                                                                switch (PlayerTownHall2) {
                                                                                                                                                    case 0:
                                                                                                                                                        playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_0));
                                                                                                                                                        break;
                                                                                                                                                    case 1:
                                                                                                                                                        playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_1));
                                                                                                                                                        break;
                                                                                                                                                    case 2:
                                                                                                                                                        playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_2));
                                                                                                                                                        break;
                                                                                                                                                    case 3:
                                                                                                                                                        playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_3));
                                                                                                                                                        break;
                                                                                                                                                    case 4:
                                                                                                                                                        playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_4));
                                                                                                                                                        break;
                                                                                                                                                    case 5:
                                                                                                                                                        playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_5));
                                                                                                                                                        break;
                                                                                                                                                    case 6:
                                                                                                                                                        playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_6));
                                                                                                                                                        break;
                                                                                                                                                    case 7:
                                                                                                                                                        playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_7));
                                                                                                                                                        break;
                                                                                                                                                    case 8:
                                                                                                                                                        playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_8));
                                                                                                                                                        break;
                                                                                                                                                    case 9:
                                                                                                                                                        playertownhall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_9));
                                                                                                                                                        break;
                                                                                                                                                }
                                                                                                                                                jointheGiveaway.setVisibility(View.GONE);
                                                                                                                                                joinPricesGiveaways.setVisibility(View.GONE);
                                                                                                                                                MyGiveawayEntry.setVisibility(View.VISIBLE);
                                                                                                                                            }else {
                                                                                                                                                jointheGiveaway.setVisibility(View.VISIBLE);
                                                                                                                                                joinPricesGiveaways.setVisibility(View.VISIBLE);
                                                                                                                                                MyGiveawayEntry.setVisibility(View.GONE);
                                                                                                                                            }
                                                                                                                                        }

                                                                                                                                        @Override
                                                                                                                                        public void onCancelled(@NonNull DatabaseError error) {

                                                                                                                                        }
                                                                                                                                    };
                                                                                                                                    // Read under MyUID, the same UserCurrentuniqueID key
                                                                                                                                    // the entry was just written to.
                                                                                                                                    dbGAEntryRef.child("GiveAwayEntries")
                                                                                                                                            .child(MyUID).addListenerForSingleValueEvent(newEntryDetails);
                                                                                                                                    // Shown as soon as the follow-up writes and the read
                                                                                                                                    // are started; it does not wait for them to finish.
                                                                                                                                    Toast.makeText(context, "Successfully joined", Toast.LENGTH_SHORT).show();
                                                                                                                                }
                                                                                                                            });
                                                                                                                            // Runs right after the entry write is started, not
                                                                                                                            // after it completes. The spinner is hidden and the
                                                                                                                            // join controls removed while the entry is still
                                                                                                                            // being written.
                                                                                                                            laodingdata.setVisibility(View.GONE);
                                                                                                                            jointheGiveaway.setVisibility(View.GONE);
                                                                                                                            joinPricesGiveaways.setVisibility(View.GONE);
                                                                                                                        }
                                                                                                                    }).addOnFailureListener(new OnFailureListener() {
                                                                                                                        // Attached to the WritePermission write only. On
                                                                                                                        // failure that value is set back to Open and the
                                                                                                                        // button is enabled for another try.
                                                                                                                        @Override
                                                                                                                        public void onFailure(@NonNull Exception e) {
                                                                                                                            dbGAEntryRef.child("WritePermission").setValue("Open");
                                                                                                                            Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                                                                                                                            laodingdata.setVisibility(View.GONE);
                                                                                                                            jointheGiveaway.setEnabled(true);
                                                                                                                        }
                                                                                                                    });

                                                                                                                }else {
                                                                                                                    // Opens UserProfile with the editTag extra and
                                                                                                                    // clears the spinner, so the user can try again
                                                                                                                    // after editing.
                                                                                                                    Toast.makeText(context, "Update your player tag", Toast.LENGTH_LONG).show();
                                                                                                                    Intent userprofileopen = new Intent(context, UserProfile.class);
                                                                                                                    userprofileopen.putExtra("editTag", "EditTag");
                                                                                                                    context.startActivity(userprofileopen);
                                                                                                                    laodingdata.setVisibility(View.GONE);
                                                                                                                    jointheGiveaway.setEnabled(true);
                                                                                                                }
                                                                                                            }

                                                                                                            // A cancelled count read ends the join with the
                                                                                                            // button usable again and nothing written.
                                                                                                            @Override
                                                                                                            public void onCancelled(@NonNull DatabaseError error) {
                                                                                                                laodingdata.setVisibility(View.GONE);
                                                                                                                jointheGiveaway.setEnabled(true);
                                                                                                            }
                                                                                                        };
                                                                                                        // Path is Giveaways/GiveawaysInfo/ followed by the
                                                                                                        // giveaway number and TotalPlayers, the same node
                                                                                                        // increased after a successful entry.
                                                                                                        mRootReference.child("Giveaways").child("GiveawaysInfo")
                                                                                                                .child(String.valueOf(model.getGiveAwayNumber())).child("TotalPlayers").addListenerForSingleValueEvent(totalUserNew);
                                                                                                    }
                                                                                                }
                                                                                                @Override
                                                                                                public void onCancelled(@NonNull DatabaseError error) {
                                                                                                    laodingdata.setVisibility(View.GONE);
                                                                                                    jointheGiveaway.setEnabled(true);
                                                                                                }
                                                                                            };
                                                                                            // Existing-entry check under the UserCurrentuniqueID
                                                                                            // key, the same key the bind-time lookup uses.
                                                                                            dbGAEntryRef.child("GiveAwayEntries").child(MyUID).addListenerForSingleValueEvent(ReEntryVEL);
                                                                                        }else {
                                                                                            // Unlike the tag redirect, no extra is attached when
                                                                                            // UserProfile is opened here.
                                                                                            Toast.makeText(context, "Update your Town hall", Toast.LENGTH_LONG).show();
                                                                                            Intent userprofileopen = new Intent(context, UserProfile.class);
                                                                                            context.startActivity(userprofileopen);
                                                                                            laodingdata.setVisibility(View.GONE);
                                                                                            jointheGiveaway.setEnabled(true);
                                                                                        }
                                                                                    }else {
                                                                                        // No profile stored under the auth UID: the flow
                                                                                        // stops without a message and the button is usable
                                                                                        // again.
                                                                                        laodingdata.setVisibility(View.GONE);
                                                                                        jointheGiveaway.setEnabled(true);
                                                                                    }
                                                                                }
                                                                                @Override
                                                                                public void onCancelled(@NonNull DatabaseError error) {
                                                                                    laodingdata.setVisibility(View.GONE);
                                                                                    jointheGiveaway.setEnabled(true);
                                                                                }
                                                                            };
                                                                            // Full profile read under the auth UID, needed for
                                                                            // the name, tag and picture word.
                                                                            dbUPRef.child(myUID).addListenerForSingleValueEvent(DetailsUVEL);
                                                                        }else {
                                                                            // A false Entry flag refuses the join before any
                                                                            // profile is read.
                                                                            Toast.makeText(context, "Entry is closed", Toast.LENGTH_SHORT).show();
                                                                            laodingdata.setVisibility(View.GONE);
                                                                            jointheGiveaway.setEnabled(true);
                                                                        }
                                                                    }else {
                                                                        laodingdata.setVisibility(View.GONE);
                                                                        jointheGiveaway.setEnabled(true);
                                                                    }
                                                                }
                                                                @Override
                                                                public void onCancelled(@NonNull DatabaseError error) {
                                                                    laodingdata.setVisibility(View.GONE);
                                                                    jointheGiveaway.setEnabled(true);
                                                                }
                                                            };
                                                            // GiveAwayEntry/Entry is a single flag, not keyed by
                                                            // giveaway number, so it opens or closes joining for
                                                            // every row this adapter shows.
                                                            dbGAEntryRef.child("Entry").addListenerForSingleValueEvent(WritePermission);
                                                        }else {
                                                            // An empty UserCurrentuniqueID cannot key an entry,
                                                            // so the flow stops here.
                                                            Toast.makeText(context, "Not a valid user", Toast.LENGTH_SHORT).show();
                                                            laodingdata.setVisibility(View.GONE);
                                                            jointheGiveaway.setEnabled(true);
                                                        }
                                                    }else {
                                                        // A missing UserCurrentuniqueID node is treated as a
                                                        // session problem, and the toast is shown for the
                                                        // long duration.
                                                        Toast.makeText(context, "Please login again", Toast.LENGTH_LONG).show();
                                                        laodingdata.setVisibility(View.GONE);
                                                        jointheGiveaway.setEnabled(true);
                                                    }
                                                }@Override
                                                public void onCancelled(@NonNull DatabaseError error) {
                                                }
                                            };
                                            // The UserCurrentuniqueID lookup happens only after
                                            // the coin check has passed.
                                            dbUPRef.child(myUID).child("UserCurrentuniqueID").addListenerForSingleValueEvent(UniqueIDVEL);
                                        }else {
                                            // With a score below 500, nothing more is read or
                                            // written.
                                            Toast.makeText(context, "Not enough coins", Toast.LENGTH_SHORT).show();
                                            laodingdata.setVisibility(View.GONE);
                                            jointheGiveaway.setEnabled(true);
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }

                                };
                                // First read of the chain: the user's coin balance under the auth
                                // UID.
                                dbUPRef.child(myUID).child("userScore").addListenerForSingleValueEvent(MyCurrentUserScore);
                            }else {
                                // mFirebaseUser was null at bind time. The button is enabled again
                                // so that a tap after a later bind can proceed.
                                Toast.makeText(context, "Sign In to enter", Toast.LENGTH_SHORT).show();
                                laodingdata.setVisibility(View.GONE);
                                jointheGiveaway.setEnabled(true);
                            }
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        });
        // Toggles the expandable details inside this card, with a bounce on the button.
        showMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Animation bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                bounceAnimation.setInterpolator(interpolator);
                // A repeat count of 1 plays the bounce twice in total.
                bounceAnimation.setRepeatCount(1);
                showMoreBtn.startAnimation(bounceAnimation);
                // Expanding animates the layout change with an AutoTransition rooted at the card.
                if (linearLayout.getVisibility() == View.GONE) {
                    TransitionManager.beginDelayedTransition(cardView, new AutoTransition());
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    TransitionManager.beginDelayedTransition(cardView, new AutoTransition());
                    // Calling endTransitions right after beginDelayedTransition ends the pending
                    // transition, so the collapse happens without animation.
                    TransitionManager.endTransitions(cardView);
                    linearLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
