/*
 * Binds the message records from a FirebaseListOptions query to list rows, in reverse of the
 * query's order, and attaches the actions each row offers. A row shows a heading, content, an
 * optional image, a formatted time and a sender, and rows headed "Daily Challenges Request" also
 * get accept and reject buttons. Accepting runs a chain of one-shot database reads, each started
 * inside the previous callback. It then sets a write marker under "GiveAwayEntry", writes a merged
 * team node for the current day, sends a reply, raises the day's team counter and sets the marker
 * back to "Open". Rejecting sends a reply and deletes the request, and a popup menu deletes a
 * message or, for one heading, grants a heart. The fields mUID and pDialog are shared by every row
 * and every callback.
 */
package com.bradalia.globalnPrivate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.AdminProfileActivity;
import com.bradalia.MyBounceInterpolator;
import com.bradalia.R;
import com.bradalia.ytvideos.ParticipantsListmod_Team;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import utils.LifeManagment;

/**
 * FirebaseListAdapter keeps its item list in step with the query given in the options and calls
 * populateView for each row it shows. This subclass adds only the reversed indexing and the
 * per-row binding and click handling; all database writes go through the references declared
 * below.
 */
public class GlobalnPrivateAdap extends FirebaseListAdapter<GlobalnPrivateModel> {

    /**
     * Set in populateView from the signed-in user on every bind and read later by the click
     * listeners and their callbacks. Because it is a field and not a local, a callback reads the
     * value from the most recent bind, not from the bind that attached it.
     */
    String mUID;
    /**
     * Shown in the sender field when a record has no sender name, so a recycled row never keeps an
     * earlier row's sender.
     */
    String anonymous = "ANONYMOUS";

    /**
     * One dialog field shared by all rows. Each accept or reject click replaces it before starting
     * its first read, and every callback, including reopenTeamWrite, dismisses whatever dialog the
     * field holds when it runs. Code that dismisses pDialog must therefore only run after a click
     * has set it, or it throws on null.
     */
    private ProgressDialog pDialog;

    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference mRootReference = database.getReference();
    /**
     * Messages are stored per user UID and then per push key. A row deletes itself through
     * privatemsgRef/mUID/privateKey, and replies are written under the other user's UID with a
     * fresh push key.
     */
    private final DatabaseReference privatemsgRef = mRootReference.child("PrivateMessage479");
    /**
     * Under its "Participants" child this node holds CurrentDay/CurrentDayNumber, a counter named
     * "Day<n>TotalTeamEntry" for each day, and a "Day<n>" node for each day. That day node holds
     * single entries keyed by player UID and merged team entries keyed by a tag-based team key.
     */
    private final DatabaseReference mdcNoticeReference = mRootReference.child("dcNotice3");
    /**
     * Only its "WritePermission" child is used here. The accept flow sets it to the accepting
     * user's UID before the team write and sets it back to "Open" on success and on each failure
     * or cancel path after that point.
     */
    private final DatabaseReference dbGAEntryRef = mRootReference.child("GiveAwayEntry");
    /**
     * Its "TeamNames" child maps a team key to a stored team name; the accept flow reads it once
     * to choose the name written into the team node.
     */
    private final DatabaseReference dbDCINFO = mRootReference.child("DailyChallengesTeamInfo");
    /**
     * Per-UID profile records; only the "userName" child of the current user is read, to sign
     * rejection replies.
     */
    private final DatabaseReference dbUPRef = mRootReference.child("UserProfileNew2");

     /**
      * The context passed to the constructor, used for Glide, dialogs, toasts, popups and intents.
      * The sender click casts it to Activity, so that click throws ClassCastException unless the
      * adapter was built with an Activity.
      */
     Context c;


    /**
     * Hands the query options to the parent, which owns the listening and snapshot parsing, and
     * keeps the context for the UI work done in populateView.
     */
    public GlobalnPrivateAdap(Context c, @NonNull FirebaseListOptions<GlobalnPrivateModel> options) {
        super(options);
        this.c = c;
    }

    // Shows the list in reverse order
    @Override
    public GlobalnPrivateModel getItem(int position) {
        // Maps the list position to the mirrored index so the last item of the query appears
        // first. With 5 items, position 0 returns index 4 and position 4 returns index 0. The
        // mapping depends on getCount returning the current size each time, which the parent keeps
        // in step with the query.
        return super.getItem(getCount() - 1 - position);
    }
    
    /**
     * Called for every row as it is shown, including recycled views. Each property is therefore
     * set in both branches, for example text to "" or visibility to GONE, so nothing from an
     * earlier row stays visible. Listeners are also reattached on each bind, so each one captures
     * this row's model. Nothing is bound when no user is signed in.
     */
    @Override
    protected void populateView(View v, GlobalnPrivateModel model, int position) {

        // The signed-in user is looked up on each bind rather than cached, so mUID follows the
        // current session.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        // All these ids must exist in the row layout; findViewById returns null for a missing id
        // and the first call on that view would throw.
        RelativeLayout layout = v.findViewById(R.id.justlayout);
        TextView PrivateContent = v.findViewById(R.id.privateContent);
        ImageView privateImage = v.findViewById(R.id.privateimagee);
        TextView PrivateTimes = v.findViewById(R.id.timess);
        TextView PrivateSender = v.findViewById(R.id.sender);
        TextView Headingtt = v.findViewById(R.id.MainHeadingta);
        TextView menu = v.findViewById(R.id.textViewOptions);
        ProgressBar loadlife = v.findViewById(R.id.loadlife);

        Button acceptdc = v.findViewById(R.id.acceptdc);
        Button rejectdc = v.findViewById(R.id.rejectdc);

        if (user != null) {
            // Refreshed on each bind because the listeners below use it as the current user's node
            // key, both to read their own day entry and to delete this row's message.
            mUID = user.getUid();
            // The row container is shown only in the signed-in branch.
            layout.setVisibility(View.VISIBLE);

            // A null content clears the text instead of skipping it, so a recycled view does not
            // show the previous row's content.
            if (model.getContent() != null){
                PrivateContent.setText(model.getContent());
            }else {
                PrivateContent.setText("");
            }

            // The heading drives more than the text: the exact strings compared further down
            // decide whether the accept and reject buttons, the sender link and the heart menu are
            // offered.
            if (model.getHeading() != null){
                Headingtt.setText(model.getHeading());
            }else {
                Headingtt.setText("");

            }

            // A non-null URL is loaded asynchronously into the row's image; an empty string still
            // counts as non-null here and goes to Glide.
            if (model.getImageURL() != null){
                privateImage.setVisibility(View.VISIBLE);
                Glide.with(c)
                        .load(model.getImageURL())
                        .listener(new RequestListener<Drawable>() {
                            // Returning false from both callbacks tells Glide the event was not
                            // handled, so Glide goes on with its default behaviour of putting the
                            // loaded or error drawable into the target view.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(privateImage);
            }else {
                // INVISIBLE rather than GONE keeps the image's space in the layout, so rows with
                // and without an image keep the same shape.
                privateImage.setVisibility(View.INVISIBLE);
            }

            // getTimeStamp returns a boxed number, so a missing value can be told apart from zero.
            // The value is taken as epoch milliseconds because Date(long) expects milliseconds.
            if (model.getTimeStamp() != null){
                long timestampa = model.getTimeStamp();
                Date dated = new Date(timestampa);
                // The pattern gives the full month name, the day without padding, a four-digit
                // year, a 12-hour clock hour, minutes and an AM/PM marker. Month names and the
                // marker follow the device language through Locale.getDefault, and the time is
                // shown in the device time zone. A new formatter is built on each bind;
                // SimpleDateFormat keeps internal state.
                SimpleDateFormat sdfd = new SimpleDateFormat("MMMM d, yyyy h:mm a", Locale.getDefault());
                String formattedDated = sdfd.format(dated);
                PrivateTimes.setText(formattedDated);

            }else {
                PrivateTimes.setText("");

            }
            // A null sender name falls back to the "ANONYMOUS" field value rather than an empty
            // string.
            if (model.getSenderName() != null){
                PrivateSender.setText(model.getSenderName());
            }else {
                PrivateSender.setText(anonymous);

            }

            // The constant is on the left so a null heading compares false instead of throwing.
            // The match is exact and case-sensitive, and any other heading hides both buttons with
            // GONE so they take no space.
            if ("Daily Challenges Request".equals(model.getHeading())) {
                acceptdc.setVisibility(View.VISIBLE);
                rejectdc.setVisibility(View.VISIBLE);
            } else {
                acceptdc.setVisibility(View.GONE);
                rejectdc.setVisibility(View.GONE);
            }

            // Accept handler. It disables the button at once so further taps on this view start no
            // second chain, shows a dialog that cannot be cancelled, and then starts the nested
            // reads. Every later step runs inside the callback of the step before it, so their
            // order is fixed: day number, day counter, both player entries, write marker, team
            // name, team write, then the follow-up writes.
            acceptdc.setOnClickListener(v12 -> {

                final Animation myAnim = AnimationUtils.loadAnimation(c, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(interpolator);
                // The bounce animation only affects how the button looks; the database work starts
                // right away and does not wait for it.
                acceptdc.startAnimation(myAnim);

                acceptdc.setEnabled(false);

                // setCancelable(false) means the back button cannot close this dialog; only the
                // callbacks below dismiss it.
                pDialog = new ProgressDialog(c);
                // Setting Message
                pDialog.setMessage("Please wait, do not press back button while we are creating your team!");

                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                // Showing Alert Message
                pDialog.show();

                // One-shot read of the current day number. addListenerForSingleValueEvent delivers
                // one snapshot and then detaches, so a later change to the day does not rerun this
                // handler.
                mdcNoticeReference.child("Participants").child("CurrentDay").child("CurrentDayNumber").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            // requireNonNull turns a null value into a NullPointerException here
                            // instead of a failure during unboxing to int.
                            int daykaunsaa = Objects.requireNonNull(snapshot.getValue(Integer.class));

                            // The request is honoured only when it was made for the day the
                            // database calls current. For example, with CurrentDayNumber 3 and a
                            // request whose whichDay is 2, the else branch shows "Invalid
                            // Request!" and deletes the request message.
                            if (daykaunsaa == model.getWhichDay()) {

                                // For day 3 this gives "Day3", the node holding that day's
                                // entries; the counter read next is "Day3TotalTeamEntry".
                                String whichhDay = "Day" + daykaunsaa;
                                mdcNoticeReference.child("Participants").child("Day" + daykaunsaa + "TotalTeamEntry").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                                        // The day's team count, read before any write. It must
                                        // already exist: a missing node reads as null and
                                        // requireNonNull throws inside this callback. The value
                                        // later becomes NewNumber as count plus one.
                                        int totalTeams = Objects.requireNonNull(snapshot.getValue(Integer.class));

                                        // The request's flag decides which player fills slot 1
                                        // (the "lower" entry) and which fills slot 2 (the "higher"
                                        // entry). When true, the sender's day entry supplies the
                                        // slot 1 fields and the accepting user's entry the slot 2
                                        // fields; the else branch swaps these roles. The reply's
                                        // signature follows the same roles and always uses the
                                        // accepting user's own player name.
                                        if (model.isLowerTownHall()) {

                                            // The sender's single entry for the day, keyed by
                                            // their UID. Both single entries must exist before
                                            // anything is written.
                                            mdcNoticeReference.child("Participants").child(whichhDay).child(model.getSenderUID()).addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                    // If the sender no longer has an entry for the day,
                                                    // the request cannot be met: the dialog closes, a
                                                    // toast says so and the request message is deleted.
                                                    if (snapshot.exists()) {
                                                        ParticipantsListmod_Team participantsListmod_teamLowerth = snapshot.getValue(ParticipantsListmod_Team.class);

                                                        // The accepting user's own single entry for the same
                                                        // day, read only after the sender's entry is known
                                                        // to exist.
                                                        mdcNoticeReference.child("Participants").child(whichhDay).child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                            @Override
                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                if (snapshot.exists()) {
                                                                    ParticipantsListmod_Team participantsListmod_teamHigherth = snapshot.getValue(ParticipantsListmod_Team.class);
                                                                    // The marker is written with updateChildren so only
                                                                    // the "WritePermission" child under "GiveAwayEntry"
                                                                    // changes and its siblings stay as they are. It
                                                                    // holds the accepting UID until a success or failure
                                                                    // callback below writes "Open" back.
                                                                    HashMap<String, Object> dbuserwritepermission = new HashMap<>();
                                                                    dbuserwritepermission.put("WritePermission", mUID);
                                                                    // The team key is the slot 2 tag followed by the
                                                                    // slot 1 tag; for tags "AB" and "CD" it is "ABCD".
                                                                    // The same string is used for the TeamNames lookup,
                                                                    // for the team node's name under the day, and for
                                                                    // the stored "key" field. The name lookup starts
                                                                    // only after the marker write succeeds.
                                                                    dbGAEntryRef.updateChildren(dbuserwritepermission).addOnSuccessListener(unused -> dbDCINFO.child("TeamNames").child(participantsListmod_teamHigherth.getWarTag2() + participantsListmod_teamLowerth.getWarTag1()).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                        @Override
                                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                            // A stored name under TeamNames wins. Otherwise the
                                                                            // else branch uses the team name from the accepting
                                                                            // user's own entry, which in this branch is the slot
                                                                            // 2 entry.
                                                                            if (snapshot.exists()) {

                                                                                String teamName = Objects.requireNonNull(snapshot.getValue(String.class));
                                                                                // The merged team record. Slot 1 fields (name, tag,
                                                                                // townhall, UID, number, device, war tag) come from
                                                                                // the lower entry and slot 2 fields from the higher
                                                                                // entry. Every per-attack score starts at 0, the
                                                                                // attack URLs start empty, the selection flags start
                                                                                // false, both townhall flags are true, and Timestamp
                                                                                // is filled in by the server.
                                                                                HashMap<String, Object> preventstuckmap = new HashMap<>();

                                                                                preventstuckmap.put("PlayerName1", participantsListmod_teamLowerth.getPlayerName1());
                                                                                preventstuckmap.put("PlayerTag1", participantsListmod_teamLowerth.getPlayerTag1());
                                                                                preventstuckmap.put("Townhall1", participantsListmod_teamLowerth.getTownhall1());
                                                                                preventstuckmap.put("Destruction1", 0);
                                                                                preventstuckmap.put("playerUID1", participantsListmod_teamLowerth.getPlayerUID1());
                                                                                preventstuckmap.put("AttackURL1", "");
                                                                                preventstuckmap.put("Number1", participantsListmod_teamLowerth.getNumber1());
                                                                                preventstuckmap.put("Stars1", 0);
                                                                                preventstuckmap.put("StarDestruction1", 0);
                                                                                preventstuckmap.put("playerDevice1", participantsListmod_teamLowerth.getPlayerDevice1());
                                                                                preventstuckmap.put("selected", false);
                                                                                preventstuckmap.put("faded", false);
                                                                                preventstuckmap.put("TeamName", teamName);
                                                                                preventstuckmap.put("LowerTownHall", true);
                                                                                preventstuckmap.put("HigherTownHall", true);
                                                                                preventstuckmap.put("warTag1", participantsListmod_teamLowerth.getWarTag1());

                                                                                preventstuckmap.put("PlayerName2", participantsListmod_teamHigherth.getPlayerName2());
                                                                                preventstuckmap.put("PlayerTag2", participantsListmod_teamHigherth.getPlayerTag2());
                                                                                preventstuckmap.put("Townhall2", participantsListmod_teamHigherth.getTownhall2());
                                                                                preventstuckmap.put("Destruction2", 0);
                                                                                preventstuckmap.put("playerUID2", participantsListmod_teamHigherth.getPlayerUID2());
                                                                                preventstuckmap.put("Timestamp", ServerValue.TIMESTAMP);
                                                                                preventstuckmap.put("AttackURL2", "");
                                                                                preventstuckmap.put("Number2", participantsListmod_teamHigherth.getNumber2());
                                                                                preventstuckmap.put("Stars2", 0);
                                                                                preventstuckmap.put("StarDestruction2", 0);
                                                                                preventstuckmap.put("numberofVotes", 0);
                                                                                // The current day number is stored in the record
                                                                                // itself as well as being part of its parent path.
                                                                                preventstuckmap.put("whichday", daykaunsaa);
                                                                                preventstuckmap.put("playerDevice2", participantsListmod_teamHigherth.getPlayerDevice2());
                                                                                preventstuckmap.put("selected2", false);
                                                                                preventstuckmap.put("faded2", false);
                                                                                preventstuckmap.put("warTag2", participantsListmod_teamHigherth.getWarTag2());

                                                                                // One more than the count read earlier; with 4 teams
                                                                                // already recorded for the day, this team gets
                                                                                // NewNumber 5.
                                                                                preventstuckmap.put("NewNumber", totalTeams + 1);
                                                                                preventstuckmap.put("key", participantsListmod_teamHigherth.getWarTag2() + participantsListmod_teamLowerth.getWarTag1());
                                                                                preventstuckmap.put("mostHeroicAttack", false);

                                                                                // updateChildren merges these keys into Day<n>/<team
                                                                                // key>, creating the node if it is absent and
                                                                                // leaving any other children it already has. The
                                                                                // follow-up writes run only after this write
                                                                                // succeeds; its failure listener, reopenTeamWrite,
                                                                                // sets the marker back to "Open", closes the dialog
                                                                                // and asks the user to try again.
                                                                                mdcNoticeReference.child("Participants").child(whichhDay).child(participantsListmod_teamHigherth.getWarTag2() + participantsListmod_teamLowerth.getWarTag1()).updateChildren(preventstuckmap).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                    @Override
                                                                                    public void onSuccess(Void unused) {

                                                                                        // push().getKey() makes a unique key on the device
                                                                                        // without a round trip. It is used as the child name
                                                                                        // and also stored as PrivateKey, so the recipient's
                                                                                        // row can later delete itself with
                                                                                        // model.getPrivateKey().
                                                                                        String key = privatemsgRef.child(model.getSenderUID()).push().getKey();
                                                                                        HashMap<String, Object> notifsend = new HashMap<>();
                                                                                        notifsend.put("Heading", "Team Request Accepted!");
                                                                                        // The greeting uses the sender name from the request
                                                                                        // row, the same value that row shows or replaces
                                                                                        // with "ANONYMOUS" when it is null.
                                                                                        notifsend.put("Content", "Hello " + model.getSenderName() + "! I have accepted your request to build an undefeated team!!");
                                                                                        notifsend.put("Status", "Unread");
                                                                                        notifsend.put("ImageURL", "");
                                                                                        notifsend.put("SenderUID", mUID);
                                                                                        notifsend.put("SenderName", participantsListmod_teamHigherth.getPlayerName2());
                                                                                        notifsend.put("PrivateKey", key);
                                                                                        notifsend.put("TimeStamp", ServerValue.TIMESTAMP);
                                                                                        // This reply write and the next three writes are
                                                                                        // started without listeners; the code goes on at
                                                                                        // once, whether or not they reach the server.
                                                                                        privatemsgRef.child(model.getSenderUID()).child(key).updateChildren(notifsend);


                                                                                        HashMap<String, Object> dctotalentry = new HashMap<>();
                                                                                        // ServerValue.increment(1) adds on the server, so
                                                                                        // two teams created at the same time both count. For
                                                                                        // example "Day3TotalTeamEntry" goes from 4 to 5.
                                                                                        dctotalentry.put("Day" + daykaunsaa + "TotalTeamEntry", ServerValue.increment(1));
                                                                                        mdcNoticeReference.child("Participants").updateChildren(dctotalentry);


                                                                                        // Sets the marker back to "Open" once the team node
                                                                                        // is stored.
                                                                                        dbGAEntryRef.child("WritePermission").setValue("Open");

                                                                                        // The two single entries are removed by the UIDs
                                                                                        // stored inside them (playerUID1 of the lower entry,
                                                                                        // playerUID2 of the higher entry). These must match
                                                                                        // the UID keys the entries were read from, or the
                                                                                        // removal targets a different node. After this only
                                                                                        // the merged team node stands for the pair on that
                                                                                        // day.
                                                                                        mdcNoticeReference.child("Participants").child("Day" + daykaunsaa).child(participantsListmod_teamLowerth.getPlayerUID1()).removeValue();
                                                                                        mdcNoticeReference.child("Participants").child("Day" + daykaunsaa).child(participantsListmod_teamHigherth.getPlayerUID2()).removeValue();

                                                                                        Toast.makeText(c, "Successfully joined", Toast.LENGTH_SHORT).show();
                                                                                        pDialog.dismiss();

                                                                                        // Removing the request message from the current
                                                                                        // user's node drops this row from the list once the
                                                                                        // adapter sees the change.
                                                                                        privatemsgRef.child(mUID).child(model.getPrivateKey()).removeValue();


                                                                                    }
                                                                                }).addOnFailureListener(e -> reopenTeamWrite());

                                                                            } else {

                                                                                // Same record as in the branch above; only the team
                                                                                // name differs, taken here from the accepting user's
                                                                                // own slot 2 entry because TeamNames has no entry
                                                                                // for this key.
                                                                                HashMap<String, Object> preventstuckmap = new HashMap<>();

                                                                                preventstuckmap.put("PlayerName1", participantsListmod_teamLowerth.getPlayerName1());
                                                                                preventstuckmap.put("PlayerTag1", participantsListmod_teamLowerth.getPlayerTag1());
                                                                                preventstuckmap.put("Townhall1", participantsListmod_teamLowerth.getTownhall1());
                                                                                preventstuckmap.put("Destruction1", 0);
                                                                                preventstuckmap.put("playerUID1", participantsListmod_teamLowerth.getPlayerUID1());
                                                                                preventstuckmap.put("AttackURL1", "");
                                                                                preventstuckmap.put("Number1", participantsListmod_teamLowerth.getNumber1());
                                                                                preventstuckmap.put("Stars1", 0);
                                                                                preventstuckmap.put("StarDestruction1", 0);
                                                                                preventstuckmap.put("playerDevice1", participantsListmod_teamLowerth.getPlayerDevice1());
                                                                                preventstuckmap.put("selected", false);
                                                                                preventstuckmap.put("faded", false);
                                                                                preventstuckmap.put("TeamName", participantsListmod_teamHigherth.getTeamName());
                                                                                preventstuckmap.put("LowerTownHall", true);
                                                                                preventstuckmap.put("HigherTownHall", true);
                                                                                preventstuckmap.put("warTag1", participantsListmod_teamLowerth.getWarTag1());

                                                                                preventstuckmap.put("PlayerName2", participantsListmod_teamHigherth.getPlayerName2());
                                                                                preventstuckmap.put("PlayerTag2", participantsListmod_teamHigherth.getPlayerTag2());
                                                                                preventstuckmap.put("Townhall2", participantsListmod_teamHigherth.getTownhall2());
                                                                                preventstuckmap.put("Destruction2", 0);
                                                                                preventstuckmap.put("playerUID2", participantsListmod_teamHigherth.getPlayerUID2());
                                                                                preventstuckmap.put("Timestamp", ServerValue.TIMESTAMP);
                                                                                preventstuckmap.put("AttackURL2", "");
                                                                                preventstuckmap.put("Number2", participantsListmod_teamHigherth.getNumber2());
                                                                                preventstuckmap.put("Stars2", 0);
                                                                                preventstuckmap.put("StarDestruction2", 0);
                                                                                preventstuckmap.put("numberofVotes", 0);
                                                                                preventstuckmap.put("whichday", daykaunsaa);
                                                                                preventstuckmap.put("playerDevice2", participantsListmod_teamHigherth.getPlayerDevice2());
                                                                                preventstuckmap.put("selected2", false);
                                                                                preventstuckmap.put("faded2", false);
                                                                                preventstuckmap.put("warTag2", participantsListmod_teamHigherth.getWarTag2());

                                                                                preventstuckmap.put("NewNumber", totalTeams + 1);
                                                                                preventstuckmap.put("key", participantsListmod_teamHigherth.getWarTag2() + participantsListmod_teamLowerth.getWarTag1());
                                                                                preventstuckmap.put("mostHeroicAttack", false);

                                                                                // The failure listener is attached before the
                                                                                // success listener here; both are registered on the
                                                                                // same task, and only the one matching the outcome
                                                                                // runs.
                                                                                mdcNoticeReference.child("Participants").child(whichhDay).child(participantsListmod_teamHigherth.getWarTag2() + participantsListmod_teamLowerth.getWarTag1()).updateChildren(preventstuckmap).addOnFailureListener(e -> reopenTeamWrite()).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                    @Override
                                                                                    public void onSuccess(Void unused) {

                                                                                        String key = privatemsgRef.child(model.getSenderUID()).push().getKey();
                                                                                        HashMap<String, Object> notifsend = new HashMap<>();
                                                                                        notifsend.put("Heading", "Team Request Accepted!");
                                                                                        notifsend.put("Content", "Hello " + model.getSenderName() + "! I have accepted your request to build an undefeated team!!");
                                                                                        notifsend.put("Status", "Unread");
                                                                                        notifsend.put("ImageURL", "");
                                                                                        notifsend.put("SenderUID", mUID);
                                                                                        notifsend.put("SenderName", participantsListmod_teamHigherth.getPlayerName2());
                                                                                        notifsend.put("PrivateKey", key);
                                                                                        notifsend.put("TimeStamp", ServerValue.TIMESTAMP);
                                                                                        // Same reply as in the stored-name branch, signed
                                                                                        // with the accepting user's slot 2 player name.
                                                                                        privatemsgRef.child(model.getSenderUID()).child(key).updateChildren(notifsend);


                                                                                        HashMap<String, Object> dctotalentry = new HashMap<>();
                                                                                        dctotalentry.put("Day" + daykaunsaa + "TotalTeamEntry", ServerValue.increment(1));
                                                                                        mdcNoticeReference.child("Participants").updateChildren(dctotalentry);


                                                                                        dbGAEntryRef.child("WritePermission").setValue("Open");

                                                                                        mdcNoticeReference.child("Participants").child("Day" + daykaunsaa).child(participantsListmod_teamLowerth.getPlayerUID1()).removeValue();
                                                                                        mdcNoticeReference.child("Participants").child("Day" + daykaunsaa).child(participantsListmod_teamHigherth.getPlayerUID2()).removeValue();

                                                                                        Toast.makeText(c, "Successfully joined", Toast.LENGTH_SHORT).show();
                                                                                        pDialog.dismiss();

                                                                                        // Deleting the handled request last means the row
                                                                                        // stays visible, with the dialog open, until all the
                                                                                        // earlier steps in this callback have run.
                                                                                        privatemsgRef.child(mUID).child(model.getPrivateKey()).removeValue();


                                                                                    }
                                                                                });
                                                                            }
                                                                        }

                                                                        // If the TeamNames read is cancelled, for example
                                                                        // refused by database rules, the marker is set back
                                                                        // to "Open" here because the team-write listeners
                                                                        // were never reached.
                                                                        @Override
                                                                        public void onCancelled(@NonNull DatabaseError error) {
                                                                            dbGAEntryRef.child("WritePermission").setValue("Open");
                                                                            pDialog.dismiss();
                                                                            Toast.makeText(c, "Please try again!", Toast.LENGTH_SHORT).show();

                                                                        }
                                                                    })).addOnFailureListener(new OnFailureListener() {
                                                                        // The marker write itself failed. "Open" is still
                                                                        // written, so a marker value that did reach the
                                                                        // server is not left holding this user's UID.
                                                                        @Override
                                                                        public void onFailure(@NonNull Exception e) {
                                                                            dbGAEntryRef.child("WritePermission").setValue("Open");
                                                                            pDialog.dismiss();
                                                                            Toast.makeText(c, "Please try again!", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    });
                                                                } else {
                                                                    // The accepting user has no entry for the day, so no
                                                                    // team can be formed; the request message is deleted
                                                                    // as already handled.
                                                                    pDialog.dismiss();
                                                                    Toast.makeText(c, "Entry not found!", Toast.LENGTH_SHORT).show();
                                                                    privatemsgRef.child(mUID).child(model.getPrivateKey()).removeValue();

                                                                }
                                                            }

                                                            @Override
                                                            public void onCancelled(@NonNull DatabaseError error) {
                                                                // A cancelled read only closes the dialog and leaves
                                                                // the request message in place.
                                                                pDialog.dismiss();
                                                            }
                                                        });

                                                    } else {
                                                        pDialog.dismiss();
                                                        Toast.makeText(c, "Entry not found!", Toast.LENGTH_SHORT).show();
                                                        privatemsgRef.child(mUID).child(model.getPrivateKey()).removeValue();
                                                    }
                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError error) {
                                                    // Cancelled read of the sender's entry: the dialog
                                                    // closes and the request message stays.
                                                    pDialog.dismiss();
                                                }
                                            });


                                        } else {

                                            // Swapped roles: the accepting user's own entry is
                                            // read first and becomes the lower, slot 1 entry.
                                            mdcNoticeReference.child("Participants").child(whichhDay).child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                    if (snapshot.exists()) {
                                                        ParticipantsListmod_Team participantsListmod_teamLowerth = snapshot.getValue(ParticipantsListmod_Team.class);

                                                        // The sender's entry becomes the higher, slot 2
                                                        // entry here, so the team key is the sender's
                                                        // warTag2 followed by the accepting user's warTag1.
                                                        mdcNoticeReference.child("Participants").child(whichhDay).child(model.getSenderUID()).addListenerForSingleValueEvent(new ValueEventListener() {
                                                            @Override
                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                if (snapshot.exists()) {
                                                                    ParticipantsListmod_Team participantsListmod_teamHigherth = snapshot.getValue(ParticipantsListmod_Team.class);
                                                                    HashMap<String, Object> dbuserwritepermission = new HashMap<>();
                                                                    dbuserwritepermission.put("WritePermission", mUID);
                                                                    // Same marker step as the other branch:
                                                                    // "WritePermission" holds the accepting UID from
                                                                    // here until a callback below writes "Open".
                                                                    dbGAEntryRef.updateChildren(dbuserwritepermission).addOnSuccessListener(unused -> dbDCINFO.child("TeamNames").child(participantsListmod_teamHigherth.getWarTag2() + participantsListmod_teamLowerth.getWarTag1()).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                        @Override
                                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                            // A stored name wins here too; otherwise the else
                                                                            // branch falls back to the accepting user's own
                                                                            // entry, which in this branch is the slot 1 entry.
                                                                            if (snapshot.exists()) {

                                                                                String teamName = Objects.requireNonNull(snapshot.getValue(String.class));
                                                                                HashMap<String, Object> preventstuckmap = new HashMap<>();

                                                                                preventstuckmap.put("PlayerName1", participantsListmod_teamLowerth.getPlayerName1());
                                                                                preventstuckmap.put("PlayerTag1", participantsListmod_teamLowerth.getPlayerTag1());
                                                                                preventstuckmap.put("Townhall1", participantsListmod_teamLowerth.getTownhall1());
                                                                                preventstuckmap.put("Destruction1", 0);
                                                                                preventstuckmap.put("playerUID1", participantsListmod_teamLowerth.getPlayerUID1());
                                                                                preventstuckmap.put("AttackURL1", "");
                                                                                preventstuckmap.put("Number1", participantsListmod_teamLowerth.getNumber1());
                                                                                preventstuckmap.put("Stars1", 0);
                                                                                preventstuckmap.put("StarDestruction1", 0);
                                                                                preventstuckmap.put("playerDevice1", participantsListmod_teamLowerth.getPlayerDevice1());
                                                                                preventstuckmap.put("selected", false);
                                                                                preventstuckmap.put("faded", false);
                                                                                preventstuckmap.put("TeamName", teamName);
                                                                                preventstuckmap.put("LowerTownHall", true);
                                                                                preventstuckmap.put("HigherTownHall", true);
                                                                                preventstuckmap.put("warTag1", participantsListmod_teamLowerth.getWarTag1());

                                                                                preventstuckmap.put("PlayerName2", participantsListmod_teamHigherth.getPlayerName2());
                                                                                preventstuckmap.put("PlayerTag2", participantsListmod_teamHigherth.getPlayerTag2());
                                                                                preventstuckmap.put("Townhall2", participantsListmod_teamHigherth.getTownhall2());
                                                                                preventstuckmap.put("Destruction2", 0);
                                                                                preventstuckmap.put("playerUID2", participantsListmod_teamHigherth.getPlayerUID2());
                                                                                preventstuckmap.put("Timestamp", ServerValue.TIMESTAMP);
                                                                                preventstuckmap.put("AttackURL2", "");
                                                                                preventstuckmap.put("Number2", participantsListmod_teamHigherth.getNumber2());
                                                                                preventstuckmap.put("Stars2", 0);
                                                                                preventstuckmap.put("StarDestruction2", 0);
                                                                                preventstuckmap.put("numberofVotes", 0);
                                                                                preventstuckmap.put("whichday", daykaunsaa);
                                                                                preventstuckmap.put("playerDevice2", participantsListmod_teamHigherth.getPlayerDevice2());
                                                                                preventstuckmap.put("selected2", false);
                                                                                preventstuckmap.put("faded2", false);
                                                                                preventstuckmap.put("warTag2", participantsListmod_teamHigherth.getWarTag2());

                                                                                preventstuckmap.put("NewNumber", totalTeams + 1);
                                                                                preventstuckmap.put("key", participantsListmod_teamHigherth.getWarTag2() + participantsListmod_teamLowerth.getWarTag1());
                                                                                preventstuckmap.put("mostHeroicAttack", false);

                                                                                // The follow-up writes run only after the merged
                                                                                // team node is stored; a failure goes to
                                                                                // reopenTeamWrite.
                                                                                mdcNoticeReference.child("Participants").child(whichhDay).child(participantsListmod_teamHigherth.getWarTag2() + participantsListmod_teamLowerth.getWarTag1()).updateChildren(preventstuckmap).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                    @Override
                                                                                    public void onSuccess(Void unused) {

                                                                                        String key = privatemsgRef.child(model.getSenderUID()).push().getKey();
                                                                                        HashMap<String, Object> notifsend = new HashMap<>();
                                                                                        notifsend.put("Heading", "Team Request Accepted!");
                                                                                        notifsend.put("Content", "Hello " + model.getSenderName() + "! I have accepted your request to build an undefeated team!!");
                                                                                        notifsend.put("Status", "Unread");
                                                                                        notifsend.put("ImageURL", "");
                                                                                        notifsend.put("SenderUID", mUID);
                                                                                        // The accepting user is the slot 1 player in this
                                                                                        // branch, so the reply is signed with PlayerName1.
                                                                                        notifsend.put("SenderName", participantsListmod_teamLowerth.getPlayerName1());
                                                                                        notifsend.put("PrivateKey", key);
                                                                                        notifsend.put("TimeStamp", ServerValue.TIMESTAMP);
                                                                                        privatemsgRef.child(model.getSenderUID()).child(key).updateChildren(notifsend);


                                                                                        HashMap<String, Object> dctotalentry = new HashMap<>();
                                                                                        dctotalentry.put("Day" + daykaunsaa + "TotalTeamEntry", ServerValue.increment(1));
                                                                                        // Same server-side increment of the day's team
                                                                                        // counter as in the other branch.
                                                                                        mdcNoticeReference.child("Participants").updateChildren(dctotalentry);


                                                                                        dbGAEntryRef.child("WritePermission").setValue("Open");

                                                                                        // The same two removals; here playerUID1 belongs to
                                                                                        // the accepting user and playerUID2 to the sender.
                                                                                        mdcNoticeReference.child("Participants").child("Day" + daykaunsaa).child(participantsListmod_teamLowerth.getPlayerUID1()).removeValue();
                                                                                        mdcNoticeReference.child("Participants").child("Day" + daykaunsaa).child(participantsListmod_teamHigherth.getPlayerUID2()).removeValue();

                                                                                        Toast.makeText(c, "Successfully joined", Toast.LENGTH_SHORT).show();
                                                                                        pDialog.dismiss();

                                                                                        privatemsgRef.child(mUID).child(model.getPrivateKey()).removeValue();


                                                                                    }
                                                                                }).addOnFailureListener(e -> reopenTeamWrite());

                                                                            } else {

                                                                                // Fallback record built when TeamNames has no entry
                                                                                // for this key.
                                                                                HashMap<String, Object> preventstuckmap = new HashMap<>();

                                                                                preventstuckmap.put("PlayerName1", participantsListmod_teamLowerth.getPlayerName1());
                                                                                preventstuckmap.put("PlayerTag1", participantsListmod_teamLowerth.getPlayerTag1());
                                                                                preventstuckmap.put("Townhall1", participantsListmod_teamLowerth.getTownhall1());
                                                                                preventstuckmap.put("Destruction1", 0);
                                                                                preventstuckmap.put("playerUID1", participantsListmod_teamLowerth.getPlayerUID1());
                                                                                preventstuckmap.put("AttackURL1", "");
                                                                                preventstuckmap.put("Number1", participantsListmod_teamLowerth.getNumber1());
                                                                                preventstuckmap.put("Stars1", 0);
                                                                                preventstuckmap.put("StarDestruction1", 0);
                                                                                preventstuckmap.put("playerDevice1", participantsListmod_teamLowerth.getPlayerDevice1());
                                                                                preventstuckmap.put("selected", false);
                                                                                preventstuckmap.put("faded", false);
                                                                                // The fallback team name comes from the slot 1
                                                                                // entry, which in this branch belongs to the
                                                                                // accepting user.
                                                                                preventstuckmap.put("TeamName", participantsListmod_teamLowerth.getTeamName());
                                                                                preventstuckmap.put("LowerTownHall", true);
                                                                                preventstuckmap.put("HigherTownHall", true);
                                                                                preventstuckmap.put("warTag1", participantsListmod_teamLowerth.getWarTag1());

                                                                                preventstuckmap.put("PlayerName2", participantsListmod_teamHigherth.getPlayerName2());
                                                                                preventstuckmap.put("PlayerTag2", participantsListmod_teamHigherth.getPlayerTag2());
                                                                                preventstuckmap.put("Townhall2", participantsListmod_teamHigherth.getTownhall2());
                                                                                preventstuckmap.put("Destruction2", 0);
                                                                                preventstuckmap.put("playerUID2", participantsListmod_teamHigherth.getPlayerUID2());
                                                                                preventstuckmap.put("Timestamp", ServerValue.TIMESTAMP);
                                                                                preventstuckmap.put("AttackURL2", "");
                                                                                preventstuckmap.put("Number2", participantsListmod_teamHigherth.getNumber2());
                                                                                preventstuckmap.put("Stars2", 0);
                                                                                preventstuckmap.put("StarDestruction2", 0);
                                                                                preventstuckmap.put("numberofVotes", 0);
                                                                                preventstuckmap.put("whichday", daykaunsaa);
                                                                                preventstuckmap.put("playerDevice2", participantsListmod_teamHigherth.getPlayerDevice2());
                                                                                preventstuckmap.put("selected2", false);
                                                                                preventstuckmap.put("faded2", false);
                                                                                preventstuckmap.put("warTag2", participantsListmod_teamHigherth.getWarTag2());

                                                                                preventstuckmap.put("NewNumber", totalTeams + 1);
                                                                                preventstuckmap.put("key", participantsListmod_teamHigherth.getWarTag2() + participantsListmod_teamLowerth.getWarTag1());
                                                                                preventstuckmap.put("mostHeroicAttack", false);

                                                                                // The failure listener goes through reopenTeamWrite,
                                                                                // the same as in the stored-name path.
                                                                                mdcNoticeReference.child("Participants").child(whichhDay).child(participantsListmod_teamHigherth.getWarTag2() + participantsListmod_teamLowerth.getWarTag1()).updateChildren(preventstuckmap).addOnFailureListener(e -> reopenTeamWrite()).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                    @Override
                                                                                    public void onSuccess(Void unused) {

                                                                                        String key = privatemsgRef.child(model.getSenderUID()).push().getKey();
                                                                                        HashMap<String, Object> notifsend = new HashMap<>();
                                                                                        notifsend.put("Heading", "Team Request Accepted!");
                                                                                        notifsend.put("Content", "Hello " + model.getSenderName() + "! I have accepted your request to build an undefeated team!!");
                                                                                        notifsend.put("Status", "Unread");
                                                                                        notifsend.put("ImageURL", "");
                                                                                        notifsend.put("SenderUID", mUID);
                                                                                        // Signed with the accepting user's slot 1 player
                                                                                        // name, matching the stored-name branch above.
                                                                                        notifsend.put("SenderName", participantsListmod_teamLowerth.getPlayerName1());
                                                                                        notifsend.put("PrivateKey", key);
                                                                                        notifsend.put("TimeStamp", ServerValue.TIMESTAMP);
                                                                                        privatemsgRef.child(model.getSenderUID()).child(key).updateChildren(notifsend);


                                                                                        HashMap<String, Object> dctotalentry = new HashMap<>();
                                                                                        dctotalentry.put("Day" + daykaunsaa + "TotalTeamEntry", ServerValue.increment(1));
                                                                                        mdcNoticeReference.child("Participants").updateChildren(dctotalentry);


                                                                                        // Sets the marker back to "Open" once the fallback
                                                                                        // team node is stored.
                                                                                        dbGAEntryRef.child("WritePermission").setValue("Open");

                                                                                        mdcNoticeReference.child("Participants").child("Day" + daykaunsaa).child(participantsListmod_teamLowerth.getPlayerUID1()).removeValue();
                                                                                        mdcNoticeReference.child("Participants").child("Day" + daykaunsaa).child(participantsListmod_teamHigherth.getPlayerUID2()).removeValue();

                                                                                        Toast.makeText(c, "Successfully joined", Toast.LENGTH_SHORT).show();
                                                                                        pDialog.dismiss();

                                                                                        // The handled request is removed last, after the
                                                                                        // dialog is dismissed.
                                                                                        privatemsgRef.child(mUID).child(model.getPrivateKey()).removeValue();


                                                                                    }
                                                                                });
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onCancelled(@NonNull DatabaseError error) {
                                                                            // A cancelled TeamNames read sets the marker back to
                                                                            // "Open" here, as in the other branch.
                                                                            dbGAEntryRef.child("WritePermission").setValue("Open");
                                                                            pDialog.dismiss();
                                                                            Toast.makeText(c, "Please try again!", Toast.LENGTH_SHORT).show();

                                                                        }
                                                                    })).addOnFailureListener(new OnFailureListener() {
                                                                        @Override
                                                                        public void onFailure(@NonNull Exception e) {
                                                                            // The marker write failed; "Open" is written anyway
                                                                            // and the user is asked to try again.
                                                                            dbGAEntryRef.child("WritePermission").setValue("Open");
                                                                            pDialog.dismiss();
                                                                            Toast.makeText(c, "Please try again!", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    });
                                                                } else {
                                                                    // The sender's entry is missing for the day, so the
                                                                    // request is deleted as no longer possible.
                                                                    pDialog.dismiss();
                                                                    Toast.makeText(c, "Entry not found!", Toast.LENGTH_SHORT).show();
                                                                    privatemsgRef.child(mUID).child(model.getPrivateKey()).removeValue();

                                                                }
                                                            }

                                                            @Override
                                                            public void onCancelled(@NonNull DatabaseError error) {
                                                                // Cancelled read: the dialog closes and the request
                                                                // message is kept.
                                                                pDialog.dismiss();
                                                            }
                                                        });

                                                    } else {
                                                        pDialog.dismiss();
                                                        Toast.makeText(c, "Entry not found!", Toast.LENGTH_SHORT).show();
                                                        // The accepting user has no entry for the day; the
                                                        // request message is deleted.
                                                        privatemsgRef.child(mUID).child(model.getPrivateKey()).removeValue();
                                                    }
                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError error) {
                                                    pDialog.dismiss();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {
                                        // A cancelled counter read only closes the dialog; nothing
                                        // has been written at this point.
                                        pDialog.dismiss();
                                    }
                                });

                            } else {
                                // Reached when the current day differs from the request's day; the
                                // request is treated as stale and deleted.
                                pDialog.dismiss();
                                Toast.makeText(c, "Invalid Request!", Toast.LENGTH_SHORT).show();
                                privatemsgRef.child(mUID).child(model.getPrivateKey()).removeValue();
                            }

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A cancelled day-number read only closes the dialog; nothing has been
                        // written yet.
                        pDialog.dismiss();
                    }
                });
            });

            // Reject handler. It reads the current user's profile name to sign the reply, writes
            // the reply under the sender's UID, and deletes the request only after that write
            // succeeds. The button is disabled first so further taps on this view start no second
            // reply.
            rejectdc.setOnClickListener(v1 -> {

                final Animation myAnim = AnimationUtils.loadAnimation(c, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(interpolator);
                rejectdc.startAnimation(myAnim);

                rejectdc.setEnabled(false);

                pDialog = new ProgressDialog(c);
                // Setting Message
                pDialog.setMessage("Please wait, do not press back button while we are rejecting the request!");

                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                // Showing Alert Message
                pDialog.show();

                // One-shot read of userName from the current user's profile record. The reply is
                // only built when that node exists.
                dbUPRef.child(mUID).child("userName").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            String myName = snapshot.getValue(String.class);

                            // A fresh push key names the reply and is stored as its PrivateKey, so
                            // the recipient's row can delete it later.
                            String keyprivate = privatemsgRef.child(model.getSenderUID()).push().getKey();
                            HashMap<String, Object> messagesend1 = new HashMap<>();
                            messagesend1.put("Heading", "Team Request Rejected!");
                            // The text puts the sender name from the request row and the current
                            // user's profile name into a fixed message; a null name would appear
                            // as "null" through string concatenation.
                            messagesend1.put("Content", "Hello "+model.getSenderName()+"! Your request to make a team with "+myName+" has been rejected by the player. You can try making team with some other player. Good luck for Daily Challenges!");
                            messagesend1.put("Status", "Unread");
                            messagesend1.put("ImageURL", "");
                            messagesend1.put("SenderUID", mUID);
                            messagesend1.put("SenderName", myName);
                            messagesend1.put("PrivateKey", keyprivate);
                            messagesend1.put("TimeStamp", ServerValue.TIMESTAMP);
                            // The request is deleted and the dialog closed only in the success
                            // listener, so the request row stays until the rejection has been
                            // stored for the sender.
                            privatemsgRef.child(model.getSenderUID()).child(keyprivate).updateChildren(messagesend1).addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    privatemsgRef.child(mUID).child(model.getPrivateKey()).removeValue();
                                    pDialog.dismiss();
                                    Toast.makeText(c, "Request has been rejected!!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A cancelled profile read only closes the dialog; no reply is sent and
                        // the request is kept.
                        pDialog.dismiss();
                    }
                });
            });

            // Tapping the sender opens their profile, but only for messages from someone else that
            // carry the exact heading "Troops Request Rejected". The sender UID is passed as
            // "adminUID" with an empty "key" extra. overridePendingTransition needs the context to
            // be an Activity.
            PrivateSender.setOnClickListener(v13 -> {
                if (!mUID.equals(model.getSenderUID())){
                    if ("Troops Request Rejected".equals(model.getHeading())) {

                        Intent intent = new Intent(c, AdminProfileActivity.class);
                        intent.putExtra("adminUID", model.getSenderUID());
                        intent.putExtra("key", "");
                        c.startActivity(intent);
                        ((Activity) c).overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);

                    }
                }

            });

            // A new popup is built on each tap. Rows headed "Troops Request Rejected" get
            // msg_menu, which handles a heart item and a delete item; every other row gets
            // msg_menu2, where only the delete item does anything.
            menu.setOnClickListener(v14 -> {
                final PopupMenu popup = new PopupMenu(c, menu);

                if ("Troops Request Rejected".equals(model.getHeading())) {
                    popup.inflate(R.menu.msg_menu);
                    popup.setOnMenuItemClickListener(menuItem -> {
                        int itemId = menuItem.getItemId();
                        // The heart item first deletes the message and grants a heart only once
                        // that delete succeeds, so while the delete fails no heart is given. The
                        // item is disabled and the spinner shown until a result arrives.
                        if (itemId == R.id.heart) {
                            menuItem.setEnabled(false);
                            loadlife.setVisibility(View.VISIBLE);

                            LifeManagment lifeManagment = new LifeManagment(c);

                            // The heart count is read once, before the delete, and the branches
                            // below use that value. A count of 0 or 1 adds a heart, 2 adds none
                            // and reports the maximum, and any other value matches no branch.
                            int life = new LifeManagment(c).getLife();
                            privatemsgRef.child(mUID).child(model.getPrivateKey()).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {


                                    // Example: with 1 heart the delete succeeds, addLife runs, and
                                    // the toast reports the new heart.
                                    if (life == 1) {
                                        lifeManagment.addLife();
                                        Toast.makeText(c, "You have received a heart", Toast.LENGTH_SHORT).show();
                                        menuItem.setEnabled(true);
                                        loadlife.setVisibility(View.INVISIBLE);
                                        popup.dismiss();
                                    } else if (life == 2) {
                                        Toast.makeText(c, "You already have maximum hearts", Toast.LENGTH_SHORT).show();
                                        menuItem.setEnabled(true);
                                        loadlife.setVisibility(View.INVISIBLE);
                                        popup.dismiss();
                                    } else if (life == 0) {
                                        lifeManagment.addLife();
                                        Toast.makeText(c, "You have received a heart", Toast.LENGTH_SHORT).show();
                                        menuItem.setEnabled(true);
                                        loadlife.setVisibility(View.INVISIBLE);
                                        popup.dismiss();
                                    }
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                // The delete failed, so no heart is granted and the message row
                                // stays; the item is enabled again for another try.
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    Toast.makeText(c, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                    menuItem.setEnabled(true);
                                    loadlife.setVisibility(View.INVISIBLE);
                                    popup.dismiss();

                                }
                            });

                        } else if (itemId == R.id.delete) {

                            // Disabling the item stops repeated taps; removing the node makes the
                            // row vanish once the adapter sees the change.
                            menuItem.setEnabled(false);
                            privatemsgRef.child(mUID).child(model.getPrivateKey()).removeValue();

                        }
                        // Returning true marks the click as handled, so no other menu handling
                        // runs for it.
                        return true;
                    });
                } else {

                    // The alternate menu for all other headings; its listener handles the delete
                    // id only.
                    popup.inflate(R.menu.msg_menu2);
                    popup.setOnMenuItemClickListener(menuItem -> {
                        if (menuItem.getItemId() == R.id.delete) {

                            menuItem.setEnabled(false);
                            // Same self-delete path as the other menu, keyed by the current UID
                            // and the row's stored PrivateKey.
                            privatemsgRef.child(mUID).child(model.getPrivateKey()).removeValue();

                        }
                        return true;
                    });
                }
                // Shown under the options text view that was tapped.
                popup.show();
            });
        }
    }

    /**
     * Shared failure path for the team write in both role branches. It writes "Open" to the
     * marker, closes whatever dialog pDialog holds, and asks the user to try again. It relies on
     * an accept click having set pDialog before the team write it answers.
     */
    private void reopenTeamWrite() {
        dbGAEntryRef.child("WritePermission").setValue("Open");
        pDialog.dismiss();
        Toast.makeText(c, "Please try again!", Toast.LENGTH_SHORT).show();
    }
}
