/*
 * Shows daily-challenge team entries in a RecyclerView and turns each row's buttons into Firebase
 * Realtime Database actions. onBindViewHolder picks one of three layouts from an entry's
 * isLowerTownHall and isHigherTownHall flags, colours the row green when the signed-in user is one
 * of its players, and then attaches the click handlers. Each handler plays a bounce animation and
 * does its work in onAnimationEnd: renaming an anonymous team, spending 100 userScore on a vote,
 * opening a replay URL, or pushing a pairing request into another player's PrivateMessage479 node.
 * The handlers chain single-value reads, so a later step starts only after the earlier checks
 * pass, such as the current day number and the user's own entry. The signed-in UID lives in the
 * shared myUID field, which each bind refreshes and each handler reads at click time.
 */
package com.bradalia.ytvideos;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.bradalia.CheckAbuseClass;
import com.bradalia.MyBounceInterpolator;
import com.bradalia.R;
import com.bradalia.profilemodel.warplayersprofilemodel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * RecyclerView adapter whose rows show one or two players of a team entry. Besides display, the
 * rows read and write the database directly from their click handlers, so this class also holds
 * the fixed database references those handlers share.
 */
public class ParticipantsAdapter_Team extends RecyclerView.Adapter<ParticipantsAdapter_Team.MyViewHolder> {

    /**
     * Used to inflate rows, load strings, colours and drawables, build dialogs and toasts, get the
     * input method service, and start the replay activity. It is the context passed to the
     * constructor.
     */
    Context context;
    /**
     * Entries read by position in onBindViewHolder and counted by getItemCount. The adapter keeps
     * the caller's list reference rather than a copy, so the caller must notify the adapter after
     * changing the list before the rows reflect it.
     */
    ArrayList<ParticipantsListmod_Team> participantsListmods;
    /**
     * Database handle and root reference. The child references below are fixed paths under this
     * root, built once per adapter and shared by every click handler.
     */
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference mFirebaseDatabaseReference = database.getReference();
    /**
     * UserProfileNew2 holds per-user data keyed by UID. The handlers read userScore and
     * UserCurrentuniqueID from it and lower userScore by 100 after a successful vote.
     */
    private final DatabaseReference dbUPRef = mFirebaseDatabaseReference.child("UserProfileNew2");
    /**
     * WarriorProfiles is queried by its WarTag child to find the player being invited, and read at
     * myUID to get the sender's own warrior name and tag for the request text.
     */
    private final DatabaseReference dbWarPRef = mFirebaseDatabaseReference.child("WarriorProfiles");
    /**
     * dcNotice3 holds the challenge state used here: Participants/CurrentDay/CurrentDayNumber,
     * entries under Participants/Day<n>/<key> with TeamName, numberofVotes and the town-hall
     * flags, and Prize/Voting.
     */
    private final DatabaseReference mdcNoticeReference = mFirebaseDatabaseReference.child("dcNotice3");
    /**
     * Requests are written to PrivateMessage479/<recipient UID>/<push key>, one node per request,
     * by the two invite handlers.
     */
    private final DatabaseReference pvtMsgRef = mFirebaseDatabaseReference.child("PrivateMessage479");
    /**
     * DailyChallengesTeamInfo/TeamNames maps an entry key to its team name. The rename flow
     * updates it alongside the entry's own TeamName child.
     */
    private final DatabaseReference dbDCINFO = mFirebaseDatabaseReference.child("DailyChallengesTeamInfo");
    /**
     * UID of the signed-in user, refreshed on each bind while a user is signed in. Handlers read
     * this field when they run rather than capturing a copy, and use it both for ownership tests
     * and as the key of the user's own profile, entry and coin history.
     */
    String myUID = "";
    /**
     * Blocking progress dialog of the latest invite request. A new dialog is stored here on each
     * matching submit, and the invite callbacks dismiss whatever dialog the field holds when they
     * run.
     */
    private ProgressDialog pDialog;

    /**
     * Stores the context and the entry list. Nothing is loaded here; database work starts only
     * when a row's button is tapped.
     */
    public ParticipantsAdapter_Team(Context c, ArrayList<ParticipantsListmod_Team> p){
        context = c;
        participantsListmods = p;
    }

    /**
     * Inflates one row from dcparticipants_list_team. Passing parent with attachToRoot false gives
     * the row the parent's layout params while leaving the attaching to the RecyclerView.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.dcparticipants_list_team, parent, false));
    }

    /**
     * Fills the row at position i and attaches six click listeners. The flag pair (lower, higher)
     * chooses the display: (true, false) fills only the first player slot, (false, true) only the
     * second, and (true, true) fills both and shows the vote count and vote button. With (false,
     * false) no branch matches and none of these views is changed here. The listeners are replaced
     * on each bind, so a recycled holder acts on the entry it was most recently bound to.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // Read on each bind so myUID follows sign-in changes. mFirebaseUser is also captured by
        // the vote handler, which tests it for null before any vote is attempted.
        FirebaseUser mFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if(mFirebaseUser != null){
            myUID = mFirebaseUser.getUid();
        }
        // Only the lower slot is filled, so the entry has one player and is shown through the
        // views ending in 1.
        if(participantsListmods.get(i).isLowerTownHall() && !participantsListmods.get(i).isHigherTownHall()) {
            holder.Playername1.setText(participantsListmods.get(i).getPlayerName1());
            holder.Playertag1.setText(participantsListmods.get(i).getPlayerTag1());
            // The player's position number goes through the hash_int_value pattern. realNumber is
            // hidden because the team's own number from getNewNumber is shown only for full teams.
            holder.playerNumber1.setText(String.format(context.getResources().getString(R.string.hash_int_value), participantsListmods.get(i).getNumber1()));
            holder.realNumber.setVisibility(View.GONE);
            holder.Destruction1.setText(String.format(context.getResources().getString(R.string.percent_int_value), participantsListmods.get(i).getDestruction1()));
            holder.stars1.setText(String.format(context.getResources().getString(R.string.totalStars), participantsListmods.get(i).getStars1()));
            // Single-player entries cannot be voted on: the vote count text is removed from the
            // layout with GONE, while the vote button is hidden with INVISIBLE and keeps its
            // space.
            holder.votingbtntvv.setVisibility(View.GONE);
            holder.votingbtn.setVisibility(View.INVISIBLE);
            holder.TeamNameTV.setText(String.format(context.getResources().getString(R.string.teamname), participantsListmods.get(i).getTeamName()));
            // A non-empty attack URL shows the replay button, an empty one shows the not-available
            // label instead. isEmpty is called directly on getAttackURL1, so the entry must supply
            // a non-null string.
            if(!participantsListmods.get(i).getAttackURL1().isEmpty()){
                holder.replaynotavail1.setVisibility(View.INVISIBLE);
                holder.watchAttacks1.setVisibility(View.VISIBLE);
            }else {
                holder.replaynotavail1.setVisibility(View.VISIBLE);
                holder.watchAttacks1.setVisibility(View.INVISIBLE);
            }
            // Another user's entry: show addLowerTh, which sends a pairing request to this entry's
            // player 1, colour the row violet and skyblue, and collapse both the second slot's
            // real layout and its dummy with GONE.
            if(!myUID.equals(participantsListmods.get(i).getPlayerUID1())){
                holder.addLowerTh.setVisibility(View.VISIBLE);
                holder.addHigherTh.setVisibility(View.INVISIBLE);
                holder.teamNameadd.setVisibility(View.GONE);
                holder.TeamNameTV.setTextColor(context.getResources().getColor(R.color.skyblue));
                holder.th13bg.setBackground(ContextCompat.getDrawable(context, R.drawable.border_violet));
                holder.th14realLayout.setVisibility(View.GONE);
                holder.scnddummyLayout.setVisibility(View.GONE);
            }else {
                // The signed-in user is this entry's player: no pairing buttons, green styling,
                // and the second slot keeps its space by showing the dummy layout while the real
                // one is INVISIBLE.
                holder.addLowerTh.setVisibility(View.GONE);
                holder.addHigherTh.setVisibility(View.GONE);
                // The rename button appears only while the team still has the exact name Anonymous
                // Team. Its handler re-checks this and then re-reads the stored value before
                // writing.
                if(participantsListmods.get(i).getTeamName().equals("Anonymous Team")){
                    holder.teamNameadd.setVisibility(View.VISIBLE);
                }else {
                    holder.teamNameadd.setVisibility(View.GONE);
                }
                holder.TeamNameTV.setTextColor(context.getResources().getColor(R.color.neongreen));
                holder.th13bg.setBackground(ContextCompat.getDrawable(context, R.drawable.border_green));
                holder.th14realLayout.setVisibility(View.INVISIBLE);
                holder.scnddummyLayout.setVisibility(View.VISIBLE);
            }
            // Whatever the owner test chose, the first slot shows its real layout and the first
            // dummy layout is hidden but keeps its space.
            holder.frstdummyLayout.setVisibility(View.INVISIBLE);
            holder.th13realLayout.setVisibility(View.VISIBLE);
            // Maps town-hall values 0 to 10 onto drawables pp_0 to pp_10. Any other value takes
            // the default case and leaves whatever image this holder showed on its previous bind.
            switch (participantsListmods.get(i).getTownhall1()) {
                case 0:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_0));
                    break;
                case 1:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_1));
                    break;
                case 2:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_2));
                    break;
                case 3:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_3));
                    break;
                case 4:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_4));
                    break;
                case 5:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_5));
                    break;
                case 6:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_6));
                    break;
                case 7:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_7));
                    break;
                case 8:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_8));
                    break;
                case 9:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_9));
                    break;
                case 10:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_10));
                    break;
                default:
                    break;
            }
        }else if(!participantsListmods.get(i).isLowerTownHall() && participantsListmods.get(i).isHigherTownHall()){
            // Only the higher slot is filled: the mirror of the first branch, using the views
            // ending in 2 together with getAttackURL2 and getPlayerUID2.
            holder.Playername2.setText(participantsListmods.get(i).getPlayerName2());
            holder.Playertag2.setText(participantsListmods.get(i).getPlayerTag2());
            holder.Destruction2.setText(String.format(context.getResources().getString(R.string.percent_int_value), participantsListmods.get(i).getDestruction2()));
            holder.playerNumber2.setText(String.format(context.getResources().getString(R.string.hash_int_value), participantsListmods.get(i).getNumber2()));
            holder.realNumber.setVisibility(View.GONE);
            holder.stars2.setText(String.format(context.getResources().getString(R.string.totalStars), participantsListmods.get(i).getStars2()));
            holder.votingbtntvv.setVisibility(View.GONE);
            holder.votingbtn.setVisibility(View.INVISIBLE);
            holder.TeamNameTV.setText(String.format(context.getResources().getString(R.string.teamname), participantsListmods.get(i).getTeamName()));
            if(!participantsListmods.get(i).getAttackURL2().isEmpty()){
                holder.replaynotavail2.setVisibility(View.INVISIBLE);
                holder.watchAttacks2.setVisibility(View.VISIBLE);
            }else {
                holder.replaynotavail2.setVisibility(View.VISIBLE);
                holder.watchAttacks2.setVisibility(View.INVISIBLE);
            }
            // For another user's entry the invite button is addHigherTh, which pairs with player
            // 2, and the whole first slot collapses with GONE. For the owner, the first dummy
            // layout stands in for the empty first slot.
            if(!myUID.equals(participantsListmods.get(i).getPlayerUID2())){
                holder.addLowerTh.setVisibility(View.INVISIBLE);
                holder.addHigherTh.setVisibility(View.VISIBLE);
                holder.teamNameadd.setVisibility(View.GONE);
                holder.TeamNameTV.setTextColor(context.getResources().getColor(R.color.skyblue));
                holder.th13bg.setBackground(ContextCompat.getDrawable(context, R.drawable.border_violet));
                holder.frstdummyLayout.setVisibility(View.GONE);
                holder.th13realLayout.setVisibility(View.GONE);
            }else {
                holder.addLowerTh.setVisibility(View.GONE);
                holder.addHigherTh.setVisibility(View.GONE);
                if(participantsListmods.get(i).getTeamName().equals("Anonymous Team")){
                    holder.teamNameadd.setVisibility(View.VISIBLE);
                }else {
                    holder.teamNameadd.setVisibility(View.GONE);
                }
                holder.TeamNameTV.setTextColor(context.getResources().getColor(R.color.neongreen));
                holder.th13bg.setBackground(ContextCompat.getDrawable(context, R.drawable.border_green));
                holder.frstdummyLayout.setVisibility(View.VISIBLE);
                holder.th13realLayout.setVisibility(View.INVISIBLE);
            }
            // In this branch the second slot's real layout is shown and its dummy hidden
            // regardless of ownership.
            holder.th14realLayout.setVisibility(View.VISIBLE);
            holder.scnddummyLayout.setVisibility(View.INVISIBLE);
            // Same 0 to 10 drawable mapping as for player 1, applied to townhall2; out-of-range
            // values keep the old image.
            switch (participantsListmods.get(i).getTownhall2()) {
                case 0:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_0));
                    break;
                case 1:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_1));
                    break;
                case 2:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_2));
                    break;
                case 3:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_3));
                    break;
                case 4:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_4));
                    break;
                case 5:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_5));
                    break;
                case 6:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_6));
                    break;
                case 7:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_7));
                    break;
                case 8:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_8));
                    break;
                case 9:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_9));
                    break;
                case 10:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_10));
                    break;
                default:
                    break;
            }
        }else if (participantsListmods.get(i).isLowerTownHall() && participantsListmods.get(i).isHigherTownHall()){
            // Both slots filled, a complete team: both real layouts are visible and both dummies
            // hidden while keeping their space.
            holder.frstdummyLayout.setVisibility(View.INVISIBLE);
            holder.scnddummyLayout.setVisibility(View.INVISIBLE);
            holder.th13realLayout.setVisibility(View.VISIBLE);
            holder.th14realLayout.setVisibility(View.VISIBLE);
            holder.Playername1.setText(participantsListmods.get(i).getPlayerName1());
            holder.Playertag1.setText(participantsListmods.get(i).getPlayerTag1());
            holder.Playername2.setText(participantsListmods.get(i).getPlayerName2());
            holder.Playertag2.setText(participantsListmods.get(i).getPlayerTag2());
            holder.Destruction1.setText(String.format(context.getResources().getString(R.string.percent_int_value), participantsListmods.get(i).getDestruction1()));
            holder.Destruction2.setText(String.format(context.getResources().getString(R.string.percent_int_value), participantsListmods.get(i).getDestruction2()));
            holder.playerNumber1.setText(String.format(context.getResources().getString(R.string.hash_int_value), participantsListmods.get(i).getNumber1()));
            holder.playerNumber2.setText(String.format(context.getResources().getString(R.string.hash_int_value), participantsListmods.get(i).getNumber2()));
            // realNumber carries the team's own number from getNewNumber, separate from either
            // player's number, and is made visible only in this branch.
            holder.realNumber.setText(String.format(context.getResources().getString(R.string.hash_int_value), participantsListmods.get(i).getNewNumber()));
            holder.realNumber.setVisibility(View.VISIBLE);
            holder.stars1.setText(String.format(context.getResources().getString(R.string.totalStars), participantsListmods.get(i).getStars1()));
            holder.stars2.setText(String.format(context.getResources().getString(R.string.totalStars), participantsListmods.get(i).getStars2()));
            // Full teams are the only rows that show the vote count and vote button. The click
            // handler still checks Prize/Voting, sign-in, membership and score before counting
            // anything.
            holder.votingbtntvv.setVisibility(View.VISIBLE);
            holder.votingbtn.setVisibility(View.VISIBLE);
            if (!participantsListmods.get(i).getAttackURL2().isEmpty()) {
                holder.replaynotavail2.setVisibility(View.INVISIBLE);
                holder.watchAttacks2.setVisibility(View.VISIBLE);
            } else {
                holder.replaynotavail2.setVisibility(View.VISIBLE);
                holder.watchAttacks2.setVisibility(View.INVISIBLE);
            }
            if (!participantsListmods.get(i).getAttackURL1().isEmpty()) {
                holder.replaynotavail1.setVisibility(View.INVISIBLE);
                holder.watchAttacks1.setVisibility(View.VISIBLE);
            } else {
                holder.replaynotavail1.setVisibility(View.VISIBLE);
                holder.watchAttacks1.setVisibility(View.INVISIBLE);
            }
            // A complete team has no empty slot to fill, so both pairing buttons are hidden.
            holder.addLowerTh.setVisibility(View.INVISIBLE);
            holder.addHigherTh.setVisibility(View.INVISIBLE);
            holder.TeamNameTV.setText(String.format(context.getResources().getString(R.string.teamname), participantsListmods.get(i).getTeamName()));
            // The vote count goes through getHumanReadablePriceFromNumber before filling the
            // votestatus pattern, so 1500 votes appear as 1.5K and 2000 as 2K.
            holder.votingbtntvv.setText(String.format(context.getResources().getString(R.string.votestatus), getHumanReadablePriceFromNumber(participantsListmods.get(i).getNumberofVotes())));
            // On a full team either player may rename it, so the owner test accepts a match with
            // player 1 or player 2.
            if(participantsListmods.get(i).getTeamName().equals("Anonymous Team") && (myUID.equals(participantsListmods.get(i).getPlayerUID1()) || myUID.equals(participantsListmods.get(i).getPlayerUID2()))){
                holder.teamNameadd.setVisibility(View.VISIBLE);
            }else {
                holder.teamNameadd.setVisibility(View.GONE);
            }
            // Green border and neongreen name when the user is either player, violet and skyblue
            // otherwise.
            if(!myUID.equals(participantsListmods.get(i).getPlayerUID1()) && !myUID.equals(participantsListmods.get(i).getPlayerUID2())){
                holder.TeamNameTV.setTextColor(context.getResources().getColor(R.color.skyblue));
                holder.th13bg.setBackground(ContextCompat.getDrawable(context, R.drawable.border_violet));
            } else {
                holder.th13bg.setBackground(ContextCompat.getDrawable(context, R.drawable.border_green));
                holder.TeamNameTV.setTextColor(context.getResources().getColor(R.color.neongreen));
            }
            // Both slot images use the 0 to 10 mapping; values outside it keep the previous
            // drawable.
            switch (participantsListmods.get(i).getTownhall1()) {
                case 0:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_0));
                    break;
                case 1:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_1));
                    break;
                case 2:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_2));
                    break;
                case 3:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_3));
                    break;
                case 4:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_4));
                    break;
                case 5:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_5));
                    break;
                case 6:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_6));
                    break;
                case 7:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_7));
                    break;
                case 8:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_8));
                    break;
                case 9:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_9));
                    break;
                case 10:
                    holder.townhall1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_10));
                    break;
                default:
                    break;
            }
            switch (participantsListmods.get(i).getTownhall2()) {
                case 0:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_0));
                    break;
                case 1:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_1));
                    break;
                case 2:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_2));
                    break;
                case 3:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_3));
                    break;
                case 4:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_4));
                    break;
                case 5:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_5));
                    break;
                case 6:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_6));
                    break;
                case 7:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_7));
                    break;
                case 8:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_8));
                    break;
                case 9:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_9));
                    break;
                case 10:
                    holder.townhall2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_10));
                    break;
                default:
                    break;
            }
        }

        // The entry is captured once for the listeners below, so a click acts on the entry bound
        // at that moment even if the list changes before the tap.
        ParticipantsListmod_Team partlistmo = participantsListmods.get(i);
        // Rename flow, in order: bounce, confirm the user owns this Anonymous Team entry, confirm
        // the entry's day is the current day, show the name dialog, re-read the stored TeamName,
        // and write the filtered name to the entry and to DailyChallengesTeamInfo.
        holder.teamNameadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same bounce setup is used by each button in this row. The real work waits
                // for onAnimationEnd, so the animation finishes before any dialog or request
                // starts.
                Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(interpolator);
                holder.pbBaa.setVisibility(View.VISIBLE);
                holder.teamNameadd.startAnimation(myAnim);
                // Disabled while the flow runs to block double taps. The dialog's Cancel button
                // and cancel listener enable it again, and the finishing paths hide it.
                holder.teamNameadd.setEnabled(false);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Ownership is tested again when the animation ends, since myUID is a
                        // shared field and the team name shown at bind time may no longer hold.
                        if(partlistmo.getTeamName().equals("Anonymous Team") && (myUID.equals(partlistmo.getPlayerUID1()) || myUID.equals(partlistmo.getPlayerUID2()))){
                            // Reads the challenge's current day number once. Renaming proceeds
                            // only while this entry's getWhichday equals it.
                            mdcNoticeReference.child("Participants").child("CurrentDay").child("CurrentDayNumber").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if(snapshot.exists()){
                                        // requireNonNull throws if the node exists but its value
                                        // cannot be read as an Integer.
                                        int daykaunsaa = Objects.requireNonNull(snapshot.getValue(Integer.class));
                                        // Example: an entry with whichday 3 opens the dialog only
                                        // while CurrentDayNumber is 3. With any other number the
                                        // challenge is reported as expired and the rename button
                                        // is hidden.
                                        if(partlistmo.getWhichday() == daykaunsaa) {
                                            // The dialog uses add_team_name; its window background
                                            // is made transparent so the layout's own background
                                            // gives the popup its shape.
                                            final Dialog d = new Dialog(context);
                                            d.setContentView(R.layout.add_team_name);
                                            final Button Submit = d.findViewById(R.id.inviteim_teamname);
                                            final EditText text = d.findViewById(R.id.prvttgedittxtim_teamname);
                                            final ImageButton button1 = d.findViewById(R.id.bgim_teamname);
                                            final ProgressBar searching = d.findViewById(R.id.pgbaaarim_teamname);
                                            final Button button2 = d.findViewById(R.id.cancel_btnim_teamname);

                                            Objects.requireNonNull(d.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                            if (!d.isShowing()) {
                                                // This image button only hides the soft keyboard and
                                                // does not submit.
                                                button1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                                    }
                                                });
                                                // Cancel closes the dialog and restores the row
                                                // spinner and button, so the flow can be started
                                                // again.
                                                button2.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        d.dismiss();
                                                        holder.pbBaa.setVisibility(View.INVISIBLE);
                                                        holder.teamNameadd.setEnabled(true);
                                                    }
                                                });
                                                // Submit shows the dialog spinner and disables
                                                // itself before validating. Only the empty-input
                                                // case re-enables it; the other outcomes close the
                                                // dialog.
                                                Submit.setOnClickListener(view -> {
                                                    searching.setVisibility(View.VISIBLE);
                                                    Submit.setEnabled(false);
                                                    // Input is trimmed before the emptiness test, so a
                                                    // name of only spaces counts as empty.
                                                    final String TeamNameString = text.getText().toString().trim();
                                                    if (!TeamNameString.isEmpty()) {
                                                        // Reads the stored TeamName under
                                                        // Participants/Day<whichday>/<key> instead of
                                                        // trusting the row text, so a team already named
                                                        // elsewhere is not renamed again.
                                                        mdcNoticeReference.child("Participants").child("Day" + partlistmo.getWhichday()).child(partlistmo.getKey()).child("TeamName").addListenerForSingleValueEvent(new ValueEventListener() {
                                                            @Override
                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                if (snapshot.exists()) {
                                                                    String exitingTeamName = Objects.requireNonNull(snapshot.getValue(String.class));
                                                                    // Only the exact stored value Anonymous Team can be
                                                                    // replaced; any other value means a name was set
                                                                    // already.
                                                                    if(exitingTeamName.equals("Anonymous Team")) {
                                                                        CheckAbuseClass checkabuse = new CheckAbuseClass();
                                                                        // The typed name passes through
                                                                        // CheckAbuseClass.checkabuse, and its return value,
                                                                        // not the raw input, is what gets stored and shown.
                                                                        String finalTeamNamee = checkabuse.checkabuse(TeamNameString);
                                                                        HashMap teamname = new HashMap();
                                                                        teamname.put("TeamName", finalTeamNamee);
                                                                        // daykaunsaa equals getWhichday here because of the
                                                                        // day test above, so this writes the node that was
                                                                        // just read. updateChildren changes only the
                                                                        // TeamName child and leaves the entry's other fields
                                                                        // as they are.
                                                                        mdcNoticeReference.child("Participants").child("Day" + daykaunsaa).child(partlistmo.getKey()).updateChildren(teamname);
                                                                        HashMap<String, Object> tESMap = new HashMap<>();
                                                                        tESMap.put(partlistmo.getKey(), finalTeamNamee);
                                                                        // Second copy of the name in
                                                                        // DailyChallengesTeamInfo/TeamNames keyed by the
                                                                        // entry key. The two writes are separate and neither
                                                                        // result is awaited before the success toast.
                                                                        dbDCINFO.child("TeamNames").updateChildren(tESMap);
                                                                        // The row text is changed directly without reloading
                                                                        // the list, and the rename button is hidden because
                                                                        // the team now has a name.
                                                                        holder.TeamNameTV.setText(String.format(context.getResources().getString(R.string.teamname), finalTeamNamee));
                                                                        Toast.makeText(context, "Team name updated successfully", Toast.LENGTH_SHORT).show();
                                                                        holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                        searching.setVisibility(View.INVISIBLE);
                                                                        holder.teamNameadd.setVisibility(View.GONE);
                                                                        d.dismiss();
                                                                    }else{
                                                                        // Stored name is no longer Anonymous Team: nothing
                                                                        // is written, the rename button is hidden and the
                                                                        // dialog closes.
                                                                        Toast.makeText(context, "Team name already exists", Toast.LENGTH_SHORT).show();
                                                                        holder.teamNameadd.setVisibility(View.GONE);
                                                                        holder.pbBaa.setVisibility(View.GONE);
                                                                        searching.setVisibility(View.INVISIBLE);
                                                                        d.dismiss();
                                                                    }
                                                                }else{
                                                                    // No TeamName node exists for this entry and day, so
                                                                    // nothing is written and the dialog closes.
                                                                    Toast.makeText(context, "Team doesn't exist", Toast.LENGTH_SHORT).show();
                                                                    holder.teamNameadd.setVisibility(View.GONE);
                                                                    holder.pbBaa.setVisibility(View.GONE);
                                                                    searching.setVisibility(View.INVISIBLE);
                                                                    d.dismiss();
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancelled(@NonNull DatabaseError error) {

                                                            }
                                                        });

                                                    } else {
                                                        // Empty input keeps the dialog open and re-enables
                                                        // Submit so the user can type again.
                                                        searching.setVisibility(View.INVISIBLE);
                                                        holder.pbBaa.setVisibility(View.GONE);
                                                        Submit.setEnabled(true);
                                                        Toast.makeText(context, "Team name is empty", Toast.LENGTH_SHORT).show();
                                                    }
                                                });

                                                // setCancelable(false) keeps back presses and
                                                // outside taps from closing the dialog, so its
                                                // Cancel button is the way out.
                                                d.setCancelable(false);
                                                d.show();
                                                // Resets the dialog and row controls if the dialog
                                                // is cancelled.
                                                d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                    @Override
                                                    public void onCancel(DialogInterface dialog) {
                                                        d.dismiss();
                                                        holder.pbBaa.setVisibility(View.INVISIBLE);
                                                        Submit.setEnabled(true);
                                                        searching.setVisibility(View.INVISIBLE);
                                                        holder.teamNameadd.setEnabled(true);
                                                    }
                                                });
                                            }
                                        }else{
                                            // The entry's day differs from the current day number:
                                            // renaming is refused and the button hidden.
                                            Toast.makeText(context,"Challenge has been expired",Toast.LENGTH_SHORT).show();
                                            holder.teamNameadd.setVisibility(View.GONE);
                                            holder.pbBaa.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                        }else{
                            // Not an Anonymous Team the user belongs to: report it and hide the
                            // button without touching the database.
                            Toast.makeText(context, "Sorry this is not your team", Toast.LENGTH_SHORT).show();
                            holder.teamNameadd.setVisibility(View.GONE);
                            holder.pbBaa.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Vote flow: bounce, show a confirm dialog, then on Okay require a signed-in user,
        // Prize/Voting set to true, a voter who is not in the team, and a userScore of at least
        // 100, before adding one vote and taking 100 points.
        holder.votingbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(interpolator);
                holder.pbBaa.setVisibility(View.VISIBLE);
                holder.votingbtn.startAnimation(myAnim);
                // Stays disabled while the confirm dialog is open; the dialog's close and cancel
                // handlers and the vote outcomes enable it again.
                holder.votingbtn.setEnabled(false);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // vote_favplayer_popup is a plain confirm dialog. Unlike the rename and
                        // invite dialogs it keeps the default cancelable setting, so its cancel
                        // listener runs on a back press or outside tap.
                        final Dialog d = new Dialog(context);
                        d.setContentView(R.layout.vote_favplayer_popup);
                        final Button Okay = d.findViewById(R.id.voteokplayer);
                        final ProgressBar progressBar = d.findViewById(R.id.loadingbarr);
                        final Button button1 = d.findViewById(R.id.closebtnnnn);
                        Okay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Okay disables itself and is not enabled again, so one dialog
                                // sends at most one vote request.
                                Okay.setEnabled(false);
                                Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
                                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                                myAnim.setInterpolator(interpolator);
                                Okay.startAnimation(myAnim);
                                progressBar.setVisibility(View.VISIBLE);
                                // mFirebaseUser is the user read at bind time; with no user no
                                // database work is done.
                                if(mFirebaseUser != null){
                                    // Voting is open only when Prize/Voting exists and is true.
                                    // requireNonNull throws if the node exists but is not a
                                    // Boolean.
                                    mdcNoticeReference.child("Prize").child("Voting").addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                            if(snapshot.exists()){
                                                if(Objects.requireNonNull(snapshot.getValue(Boolean.class))) {
                                                    // Members of the team, player 1 or player 2, cannot
                                                    // vote for it; the dialog closes with a message.
                                                    if(myUID.equals(partlistmo.getPlayerUID1()) || myUID.equals(partlistmo.getPlayerUID2())){
                                                        d.dismiss();
                                                        Toast.makeText(context, "You can not vote for yourself!", Toast.LENGTH_SHORT).show();
                                                        progressBar.setVisibility(View.VISIBLE);
                                                        holder.votingbtn.setEnabled(true);
                                                        holder.pbBaa.setVisibility(View.GONE);
                                                    }else {
                                                        // Reads the voter's userScore, which serves as the
                                                        // balance a vote is paid from.
                                                        dbUPRef.child(myUID).child("userScore").addListenerForSingleValueEvent(new ValueEventListener() {
                                                            @Override
                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                // requireNonNull throws if userScore is missing or
                                                                // not an integer.
                                                                int value = Objects.requireNonNull(snapshot.getValue(Integer.class));
                                                                // A vote costs 100: a score of 250 passes and drops
                                                                // to 150 after the vote, while 99 is refused with
                                                                // Not enough coins and nothing is written.
                                                                if (value >= 100) {
                                                                    HashMap<String, Object> votesMap = new HashMap<>();
                                                                    // ServerValue.increment adds on the server, so votes
                                                                    // from different users at the same time do not
                                                                    // overwrite each other's counts.
                                                                    votesMap.put("numberofVotes", ServerValue.increment(1L));
                                                                    // The vote is written first; points are taken and
                                                                    // history recorded only in the success callback, so
                                                                    // a failed vote write costs the user nothing.
                                                                    mdcNoticeReference.child("Participants").child("Day" + partlistmo.getWhichday()).child(partlistmo.getKey()).updateChildren(votesMap)
                                                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                @Override
                                                                                public void onSuccess(Void unused) {
                                                                                    // The deduction is also a server-side increment, of
                                                                                    // minus 100, written without waiting for its result.
                                                                                    HashMap<String, Object> scoreMap = new HashMap<>();
                                                                                    scoreMap.put("userScore", ServerValue.increment(-100L));
                                                                                    dbUPRef.child(myUID).updateChildren(scoreMap);
                                                                                    // History keys use the pattern dd-MM-yyyy hh:mm:ssa
                                                                                    // with the US locale, so the digits and AM/PM marker
                                                                                    // do not change with the device language.
                                                                                    String currentDateandTime = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());
                                                                                    HashMap<String, Object> hisotryMap = new HashMap<>();
                                                                                    // The history text names the voted team by
                                                                                    // getTeamUID.
                                                                                    hisotryMap.put(currentDateandTime, "Minus 100 to vote for " + partlistmo.getTeamUID());
                                                                                    // TimeRightNow is set to the server time on each
                                                                                    // vote and so holds the time of the latest history
                                                                                    // entry.
                                                                                    hisotryMap.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                                    mFirebaseDatabaseReference.child("CoinsHistory").child(myUID).updateChildren(hisotryMap);
                                                                                    Toast.makeText(context, "Voted successfully, it will be updated soon!", Toast.LENGTH_LONG).show();
                                                                                    d.dismiss();
                                                                                    progressBar.setVisibility(View.GONE);
                                                                                    holder.votingbtn.setEnabled(true);
                                                                                    holder.pbBaa.setVisibility(View.GONE);
                                                                                }
                                                                            }).addOnFailureListener(new OnFailureListener() {
                                                                        // Vote write failed: close the dialog, restore the
                                                                        // controls, and leave the score as it is.
                                                                        @Override
                                                                        public void onFailure(@NonNull Exception e) {
                                                                            d.dismiss();
                                                                            progressBar.setVisibility(View.GONE);
                                                                            holder.votingbtn.setEnabled(true);
                                                                            holder.pbBaa.setVisibility(View.GONE);
                                                                            Toast.makeText(context, "Please try again!", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    });
                                                                } else {
                                                                    // Score below 100: no writes happen and the dialog
                                                                    // closes.
                                                                    Toast.makeText(context, "Not enough coins", Toast.LENGTH_SHORT).show();
                                                                    d.dismiss();
                                                                    progressBar.setVisibility(View.GONE);
                                                                    holder.votingbtn.setEnabled(true);
                                                                    holder.pbBaa.setVisibility(View.GONE);
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancelled(@NonNull DatabaseError error) {
                                                                // Score read cancelled: the dialog closes and the
                                                                // row controls are restored without any write.
                                                                d.dismiss();
                                                                progressBar.setVisibility(View.GONE);
                                                                holder.votingbtn.setEnabled(true);
                                                                holder.pbBaa.setVisibility(View.GONE);
                                                            }
                                                        });
                                                    }
                                                }else{
                                                    // Prize/Voting exists but is false, so voting is
                                                    // closed and nothing is written.
                                                    d.dismiss();
                                                    progressBar.setVisibility(View.VISIBLE);
                                                    holder.votingbtn.setEnabled(true);
                                                    holder.pbBaa.setVisibility(View.GONE);
                                                    Toast.makeText(context, "Voting is closed!", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {

                                        }
                                    });

                                }else{
                                    // No signed-in user at bind time: ask the user to sign in and
                                    // restore the controls.
                                    d.dismiss();
                                    Toast.makeText(context, "Please Sign in to vote", Toast.LENGTH_SHORT).show();
                                    progressBar.setVisibility(View.GONE);
                                    holder.votingbtn.setEnabled(true);
                                    holder.pbBaa.setVisibility(View.GONE);
                                }

                            }
                        });
                        // Close button: dismiss the dialog and restore the row controls.
                        button1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                d.dismiss();
                                progressBar.setVisibility(View.GONE);
                                holder.votingbtn.setEnabled(true);
                                holder.pbBaa.setVisibility(View.GONE);
                            }
                        });
                        d.show();
                        // Runs when the dialog is cancelled, with the same reset as the close
                        // button.
                        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                d.dismiss();
                                progressBar.setVisibility(View.GONE);
                                holder.votingbtn.setEnabled(true);
                                holder.pbBaa.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Replay for player 1. The button is visible only when getAttackURL1 is non-empty, so the
        // tap opens that URL once the bounce ends.
        holder.watchAttacks1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                animation2.setInterpolator(interpolator);
                holder.pbBaa.setVisibility(View.VISIBLE);
                holder.watchAttacks1.startAnimation(animation2);
                holder.watchAttacks1.setEnabled(false);
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // ACTION_VIEW lets the system pick an app able to show the URL, such as a
                        // browser.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(partlistmo.getAttackURL1()));
                        context.startActivity(intent);
                        holder.watchAttacks1.setEnabled(true);
                        holder.pbBaa.setVisibility(View.GONE);
                        // Clearing the listener drops its references to the holder and entry after
                        // the single launch.
                        animation2.setAnimationListener(null);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });

        // Same as the player 1 replay, using getAttackURL2 and watchAttacks2.
        holder.watchAttacks2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                animation2.setInterpolator(interpolator);
                holder.pbBaa.setVisibility(View.VISIBLE);
                holder.watchAttacks2.startAnimation(animation2);
                holder.watchAttacks2.setEnabled(false);
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(partlistmo.getAttackURL2()));
                        context.startActivity(intent);
                        holder.watchAttacks2.setEnabled(true);
                        holder.pbBaa.setVisibility(View.GONE);
                        animation2.setAnimationListener(null);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });


        // Invite player 1 of this entry to team up. The checks run in order: the user's
        // UserCurrentuniqueID exists, the user's own entry for this day exists with HigherTownHall
        // true, the day is current, the typed war tag equals player 1's war tag, exactly one
        // WarriorProfiles node has that WarTag, and the user's own warrior profile exists. Then a
        // request is pushed to that player's private messages.
        holder.addLowerTh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(interpolator);
                holder.pbBaa.setVisibility(View.VISIBLE);
                holder.addLowerTh.startAnimation(myAnim);
                // Disabled while the chain runs. Cancel, the failure branches that show a message,
                // and the send callbacks enable it again.
                holder.addLowerTh.setEnabled(false);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // UserCurrentuniqueID is read first because its value is sent as
                        // PlayerDevice in the request.
                        dbUPRef.child(myUID).child("UserCurrentuniqueID").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                if (snapshot.exists()) {
                                    String userDvcID = Objects.requireNonNull(snapshot.getValue(String.class));
                                    // The user's own entry is looked up under the same day as the
                                    // entry being joined, keyed by myUID.
                                    String dayNum = "Day" + partlistmo.getWhichday();
                                    mdcNoticeReference.child("Participants").child(dayNum).child(myUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                            if (snapshot.exists()) {
                                                // This button is shown on rows of other users where
                                                // only the lower slot is filled, so the user must
                                                // hold the HigherTownHall flag in their own entry
                                                // for that day.
                                                Boolean myentryTH = Objects.requireNonNull(snapshot.child("HigherTownHall").getValue(boolean.class));
                                                if (Boolean.TRUE.equals(myentryTH)) {
                                                    // As in the rename flow, the entry's day must still
                                                    // equal the current day number before the dialog
                                                    // opens.
                                                    mdcNoticeReference.child("Participants").child("CurrentDay").child("CurrentDayNumber").addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                            if (snapshot.exists()) {
                                                                int daykaunsaa = Objects.requireNonNull(snapshot.getValue(Integer.class));
                                                                if (partlistmo.getWhichday() == daykaunsaa) {
                                                                    // Dialog add_lower_th is shared with the addHigherTh
                                                                    // flow; only the player's name and the expected war
                                                                    // tag differ.
                                                                    final Dialog d = new Dialog(context);
                                                                    d.setContentView(R.layout.add_lower_th);
                                                                    final Button invplyr = d.findViewById(R.id.inviteim_addlower);
                                                                    final EditText text = d.findViewById(R.id.prvttgedittxtim_addlower);
                                                                    final TextView textView = d.findViewById(R.id.prvttgtvim_addlower);
                                                                    final TextView textView2 = d.findViewById(R.id.whrprvtgim_addlower);
                                                                    final ImageButton button1 = d.findViewById(R.id.bgim_addlower);
                                                                    final ProgressBar searching = d.findViewById(R.id.pgbaaarim_addlower);
                                                                    final Button button2 = d.findViewById(R.id.cancel_btnim_addlower);
                                                                    // enterWarTag and askPlayer are format patterns
                                                                    // filled with player 1's name.
                                                                    textView.setText(String.format(context.getResources().getString(R.string.enterWarTag), partlistmo.getPlayerName1()));
                                                                    textView2.setText(String.format(context.getResources().getString(R.string.askPlayer), partlistmo.getPlayerName1()));
                                                                    Objects.requireNonNull(d.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                                    if (!d.isShowing()) {
                                                                        // The expected tag comes from the entry, so the
                                                                        // request goes out only if the user types player 1's
                                                                        // war tag.
                                                                        final String matchWarTag = partlistmo.getWarTag1();
                                                                        button1.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                                                            }
                                                                        });
                                                                        button2.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                d.dismiss();
                                                                                holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                holder.addLowerTh.setEnabled(true);
                                                                            }
                                                                        });
                                                                        // Submit: the emptiness test uses the raw text while
                                                                        // the comparison uses the trimmed text, so input of
                                                                        // only spaces passes the first test and then fails
                                                                        // as Invalid War Tag.
                                                                        invplyr.setOnClickListener(view -> {
                                                                            searching.setVisibility(View.VISIBLE);
                                                                            invplyr.setEnabled(false);
                                                                            if (!text.getText().toString().isEmpty()) {
                                                                                final String playerTag = text.getText().toString().trim();
                                                                                // Exact, case-sensitive match: with an expected tag
                                                                                // of #ABC, input #abc is rejected, the dialog closes
                                                                                // and no query runs.
                                                                                if (playerTag.equals(matchWarTag)) {
                                                                                    // A non-cancelable progress dialog covers the screen
                                                                                    // during the lookups. It is stored in pDialog so the
                                                                                    // nested callbacks can dismiss it.
                                                                                    pDialog = new ProgressDialog(context);
                                                                                    pDialog.setMessage("Please wait, do not press back button while we are sending your request!");
                                                                                    pDialog.setIndeterminate(false);
                                                                                    pDialog.setCancelable(false);
                                                                                    pDialog.show();
                                                                                    // Queries WarriorProfiles for nodes whose WarTag
                                                                                    // child equals the typed tag; the result is a parent
                                                                                    // snapshot whose children are the matches.
                                                                                    dbWarPRef.orderByChild("WarTag").equalTo(playerTag).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                        @Override
                                                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                            if (snapshot.exists()) {
                                                                                                long childCount = snapshot.getChildrenCount();
                                                                                                // Exactly one match is required. Zero matches goes
                                                                                                // to Invalid War Tag; two or more are not resolved
                                                                                                // here and the user is told to contact staff.
                                                                                                if (childCount == 1) {
                                                                                                    for (DataSnapshot ds : snapshot.getChildren()) {
                                                                                                        // The match's key is the recipient's UID and becomes
                                                                                                        // the message path under PrivateMessage479.
                                                                                                        String finalUID = ds.getKey();
                                                                                                        // The recipient's warriorName, cast directly to
                                                                                                        // String, fills the greeting.
                                                                                                        String myVariable = (String) ds.child("warriorName").getValue();
                                                                                                        // The sender's own WarriorProfiles node supplies the
                                                                                                        // name and tag that go into the message text and
                                                                                                        // SenderName.
                                                                                                        dbWarPRef.child(myUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                            @Override
                                                                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                                if (snapshot.exists()) {
                                                                                                                    // Maps the sender's profile onto
                                                                                                                    // warplayersprofilemodel, whose getWarriorName and
                                                                                                                    // getWarriorTag fill the message.
                                                                                                                    warplayersprofilemodel profilemnmodel = snapshot.getValue(warplayersprofilemodel.class);
                                                                                                                    String warName = profilemnmodel.getWarriorName();
                                                                                                                    String warTaggg = profilemnmodel.getWarriorTag();
                                                                                                                    // push().getKey() creates a unique, time-ordered key
                                                                                                                    // on the device without a network call; the same key
                                                                                                                    // is also stored in the message as PrivateKey.
                                                                                                                    String pvtKey = pvtMsgRef.child(finalUID).push().getKey();
                                                                                                                    HashMap<String, Object> mamp = new HashMap<>();
                                                                                                                    mamp.put("Heading", "Daily Challenges Request");
                                                                                                                    mamp.put("Content", "Hello " + myVariable + "! I am " + warName + " and my COC Player Tag is " + warTaggg + ". Please accept the request to become an undefeated team!!");
                                                                                                                    mamp.put("Status", "Unread");
                                                                                                                    mamp.put("ImageURL", "");
                                                                                                                    mamp.put("SenderUID", myUID);
                                                                                                                    mamp.put("SenderName", warName);
                                                                                                                    mamp.put("PrivateKey", pvtKey);
                                                                                                                    mamp.put("TimeStamp", ServerValue.TIMESTAMP);
                                                                                                                    // WhichDay carries this entry's day number.
                                                                                                                    mamp.put("WhichDay", partlistmo.getWhichday());
                                                                                                                    // PlayerDevice carries the sender's
                                                                                                                    // UserCurrentuniqueID, and myDevice carries player
                                                                                                                    // 1's device from the entry.
                                                                                                                    mamp.put("PlayerDevice", userDvcID);
                                                                                                                    // LowerTownHall is false here, matching the sender's
                                                                                                                    // own entry that passed the HigherTownHall test; the
                                                                                                                    // addHigherTh flow sends true.
                                                                                                                    mamp.put("LowerTownHall", false);
                                                                                                                    mamp.put("myDevice", partlistmo.getPlayerDevice1());
                                                                                                                    // updateChildren writes every field of the new
                                                                                                                    // message in one update; only its success or failure
                                                                                                                    // closes the dialogs and enables the button.
                                                                                                                    pvtMsgRef.child(finalUID).child(pvtKey).updateChildren(mamp).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                                        @Override
                                                                                                                        public void onSuccess(Void unused) {
                                                                                                                            d.dismiss();
                                                                                                                            pDialog.dismiss();
                                                                                                                            holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                                                            holder.addLowerTh.setEnabled(true);
                                                                                                                            Toast.makeText(context, "Request has been sent successfully!", Toast.LENGTH_SHORT).show();
                                                                                                                        }
                                                                                                                    }).addOnFailureListener(new OnFailureListener() {
                                                                                                                        @Override
                                                                                                                        public void onFailure(@NonNull Exception e) {
                                                                                                                            d.dismiss();
                                                                                                                            pDialog.dismiss();
                                                                                                                            holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                                                            holder.addLowerTh.setEnabled(true);
                                                                                                                            Toast.makeText(context, "Please try again!", Toast.LENGTH_SHORT).show();
                                                                                                                        }
                                                                                                                    });
                                                                                                                }
                                                                                                            }

                                                                                                            @Override
                                                                                                            public void onCancelled(@NonNull DatabaseError error) {

                                                                                                            }
                                                                                                        });
                                                                                                    }
                                                                                                } else {
                                                                                                    // Two or more profiles share this tag, so no
                                                                                                    // recipient is chosen and both dialogs close.
                                                                                                    d.dismiss();
                                                                                                    pDialog.dismiss();
                                                                                                    holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                                    holder.addLowerTh.setEnabled(true);
                                                                                                    Toast.makeText(context, "Please contact staff on discord", Toast.LENGTH_LONG).show();
                                                                                                }
                                                                                            } else {
                                                                                                // No profile has this tag, so both dialogs close.
                                                                                                d.dismiss();
                                                                                                pDialog.dismiss();
                                                                                                holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                                holder.addLowerTh.setEnabled(true);
                                                                                                Toast.makeText(context, "Invalid War Tag ", Toast.LENGTH_SHORT).show();
                                                                                            }
                                                                                        }

                                                                                        // Query cancelled: the progress dialog closes while
                                                                                        // the invite dialog stays open with Submit enabled
                                                                                        // for another try.
                                                                                        @Override
                                                                                        public void onCancelled(@NonNull DatabaseError error) {
                                                                                            searching.setVisibility(View.INVISIBLE);
                                                                                            holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                            invplyr.setEnabled(true);
                                                                                            pDialog.dismiss();
                                                                                            holder.addLowerTh.setEnabled(true);
                                                                                            Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                                                                                        }
                                                                                    });
                                                                                } else {
                                                                                    // Typed tag differs from the entry's tag: the dialog
                                                                                    // closes without any database query.
                                                                                    searching.setVisibility(View.INVISIBLE);
                                                                                    holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                    invplyr.setEnabled(true);
                                                                                    holder.addLowerTh.setEnabled(true);
                                                                                    d.dismiss();
                                                                                    Toast.makeText(context, "Invalid War Tag", Toast.LENGTH_SHORT).show();
                                                                                }
                                                                            } else {
                                                                                // Empty input keeps the dialog open for retyping.
                                                                                holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                searching.setVisibility(View.INVISIBLE);
                                                                                invplyr.setEnabled(true);
                                                                                Toast.makeText(context, "War tag is empty", Toast.LENGTH_SHORT).show();
                                                                            }

                                                                        });

                                                                        // Not cancelable by back press or outside tap;
                                                                        // Cancel closes it.
                                                                        d.setCancelable(false);
                                                                        d.show();
                                                                        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                                            @Override
                                                                            public void onCancel(DialogInterface dialog) {
                                                                                d.dismiss();
                                                                                holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                invplyr.setEnabled(true);
                                                                                searching.setVisibility(View.INVISIBLE);
                                                                            }
                                                                        });
                                                                    }
                                                                } else {
                                                                    // The entry's day is no longer the current day, so
                                                                    // no dialog opens.
                                                                    Toast.makeText(context, "Something went wrong, Please try again", Toast.LENGTH_LONG).show();
                                                                    holder.pbBaa.setVisibility(View.GONE);
                                                                    holder.addLowerTh.setEnabled(true);
                                                                }
                                                            } else {
                                                                // CurrentDayNumber node is missing, so no dialog
                                                                // opens.
                                                                Toast.makeText(context, "Invalid invite", Toast.LENGTH_SHORT).show();
                                                                holder.pbBaa.setVisibility(View.GONE);
                                                                holder.addLowerTh.setEnabled(true);
                                                            }
                                                        }

                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError error) {

                                                        }
                                                    });
                                                } else {
                                                    // The user's own entry does not have HigherTownHall
                                                    // set to true.
                                                    Toast.makeText(context, "Team up with a Higher Town Hall", Toast.LENGTH_LONG).show();
                                                    holder.pbBaa.setVisibility(View.GONE);
                                                    holder.addLowerTh.setEnabled(true);
                                                }
                                            } else {
                                                // No entry for the user on this day.
                                                Toast.makeText(context, "Your entry not found", Toast.LENGTH_LONG).show();
                                                holder.pbBaa.setVisibility(View.GONE);
                                                holder.addLowerTh.setEnabled(true);
                                            }
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {

                                        }
                                    });
                                } else {
                                    // No UserCurrentuniqueID stored for the user.
                                    Toast.makeText(context, "Please login again", Toast.LENGTH_LONG).show();
                                    holder.pbBaa.setVisibility(View.GONE);
                                    holder.addLowerTh.setEnabled(true);
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Mirror of addLowerTh for other users' rows where only the higher slot is filled:
        // requires LowerTownHall true in the user's own entry, prompts with player 2's name,
        // expects getWarTag2, and sends LowerTownHall true with player 2's device.
        holder.addHigherTh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(interpolator);
                holder.pbBaa.setVisibility(View.VISIBLE);
                holder.addHigherTh.startAnimation(myAnim);
                holder.addHigherTh.setEnabled(false);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        dbUPRef.child(myUID).child("UserCurrentuniqueID").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                if(snapshot.exists()){
                                    String userDvcID = Objects.requireNonNull(snapshot.getValue(String.class));
                                    String dayNum = "Day" + partlistmo.getWhichday();
                                    mdcNoticeReference.child("Participants").child(dayNum).child(myUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                            if(snapshot.exists()){
                                                // The flag opposite to addLowerTh: the user must
                                                // hold LowerTownHall in their own entry for this
                                                // day.
                                                Boolean myentryTH = Objects.requireNonNull(snapshot.child("LowerTownHall").getValue(boolean.class));
                                                if(Boolean.TRUE.equals(myentryTH)) {
                                                    mdcNoticeReference.child("Participants").child("CurrentDay").child("CurrentDayNumber").addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                            if (snapshot.exists()) {
                                                                int daykaunsaa = Objects.requireNonNull(snapshot.getValue(Integer.class));
                                                                if (partlistmo.getWhichday() == daykaunsaa) {
                                                                    final Dialog d = new Dialog(context);
                                                                    // Reuses the add_lower_th layout and its view IDs.
                                                                    d.setContentView(R.layout.add_lower_th);
                                                                    final Button invplyr = d.findViewById(R.id.inviteim_addlower);
                                                                    final EditText text = d.findViewById(R.id.prvttgedittxtim_addlower);
                                                                    final TextView textView = d.findViewById(R.id.prvttgtvim_addlower);
                                                                    final TextView textView2 = d.findViewById(R.id.whrprvtgim_addlower);
                                                                    final ImageButton button1 = d.findViewById(R.id.bgim_addlower);
                                                                    final ProgressBar searching = d.findViewById(R.id.pgbaaarim_addlower);
                                                                    final Button button2 = d.findViewById(R.id.cancel_btnim_addlower);
                                                                    // The prompts are filled with player 2's name.
                                                                    textView.setText(String.format(context.getResources().getString(R.string.enterWarTag), partlistmo.getPlayerName2()));
                                                                    textView2.setText(String.format(context.getResources().getString(R.string.askPlayer), partlistmo.getPlayerName2()));
                                                                    Objects.requireNonNull(d.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                                    if (!d.isShowing()) {
                                                                        // The expected tag comes from player 2.
                                                                        final String matchWarTag = partlistmo.getWarTag2();
                                                                        button1.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                                                            }
                                                                        });
                                                                        button2.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                d.dismiss();
                                                                                holder.addHigherTh.setEnabled(true);
                                                                            }
                                                                        });
                                                                        invplyr.setOnClickListener(view -> {
                                                                            searching.setVisibility(View.VISIBLE);
                                                                            invplyr.setEnabled(false);
                                                                            if (!text.getText().toString().isEmpty()) {
                                                                                final String playerTag = text.getText().toString().trim();
                                                                                if (playerTag.equals(matchWarTag)) {
                                                                                    pDialog = new ProgressDialog(context);
                                                                                    pDialog.setMessage("Please wait, do not press back button while we are sending your request!");
                                                                                    pDialog.setIndeterminate(false);
                                                                                    pDialog.setCancelable(false);
                                                                                    pDialog.show();
                                                                                    dbWarPRef.orderByChild("WarTag").equalTo(playerTag).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                        @Override
                                                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                            if (snapshot.exists()) {
                                                                                                long childCount = snapshot.getChildrenCount();
                                                                                                if (childCount == 1) {
                                                                                                    for (DataSnapshot ds : snapshot.getChildren()) {
                                                                                                        String finalUID = ds.getKey();
                                                                                                        String myVariable = (String) ds.child("warriorName").getValue();
                                                                                                        dbWarPRef.child(myUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                            @Override
                                                                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                                if (snapshot.exists()) {
                                                                                                                    warplayersprofilemodel profilemnmodel = snapshot.getValue(warplayersprofilemodel.class);
                                                                                                                    String warName = profilemnmodel.getWarriorName();
                                                                                                                    String warTaggg = profilemnmodel.getWarriorTag();
                                                                                                                    String pvtKey = pvtMsgRef.child(finalUID).push().getKey();
                                                                                                                    HashMap<String, Object> mamp = new HashMap<>();
                                                                                                                    mamp.put("Heading", "Daily Challenges Request");
                                                                                                                    mamp.put("Content", "Hello " + myVariable + "! " + "I am " + warName + " and my COC Player Tag is " + warTaggg + ". Please accept the request to become an undefeated team!!");
                                                                                                                    mamp.put("Status", "Unread");
                                                                                                                    mamp.put("ImageURL", "");
                                                                                                                    mamp.put("SenderUID", myUID);
                                                                                                                    mamp.put("SenderName", warName);
                                                                                                                    mamp.put("PrivateKey", pvtKey);
                                                                                                                    mamp.put("TimeStamp", ServerValue.TIMESTAMP);
                                                                                                                    mamp.put("WhichDay", partlistmo.getWhichday());
                                                                                                                    mamp.put("PlayerDevice", userDvcID);
                                                                                                                    // true here, matching the LowerTownHall test on the
                                                                                                                    // sender's own entry.
                                                                                                                    mamp.put("LowerTownHall", true);
                                                                                                                    // myDevice carries player 2's device from the entry.
                                                                                                                    mamp.put("myDevice", partlistmo.getPlayerDevice2());
                                                                                                                    pvtMsgRef.child(finalUID).child(pvtKey).updateChildren(mamp).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                                        @Override
                                                                                                                        public void onSuccess(Void unused) {
                                                                                                                            d.dismiss();
                                                                                                                            pDialog.dismiss();
                                                                                                                            holder.addHigherTh.setEnabled(true);
                                                                                                                            holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                                                            Toast.makeText(context, "Request has been sent successfully!", Toast.LENGTH_SHORT).show();
                                                                                                                        }
                                                                                                                    }).addOnFailureListener(new OnFailureListener() {
                                                                                                                        @Override
                                                                                                                        public void onFailure(@NonNull Exception e) {
                                                                                                                            d.dismiss();
                                                                                                                            pDialog.dismiss();
                                                                                                                            holder.addHigherTh.setEnabled(true);
                                                                                                                            holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                                                            Toast.makeText(context, "Please try again!", Toast.LENGTH_SHORT).show();
                                                                                                                        }
                                                                                                                    });
                                                                                                                }
                                                                                                            }

                                                                                                            @Override
                                                                                                            public void onCancelled(@NonNull DatabaseError error) {

                                                                                                            }
                                                                                                        });
                                                                                                    }
                                                                                                } else {
                                                                                                    d.dismiss();
                                                                                                    pDialog.dismiss();
                                                                                                    holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                                    holder.addHigherTh.setEnabled(true);
                                                                                                    Toast.makeText(context, "Please contact staff on discord", Toast.LENGTH_SHORT).show();
                                                                                                }
                                                                                            } else {
                                                                                                d.dismiss();
                                                                                                pDialog.dismiss();
                                                                                                holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                                holder.addHigherTh.setEnabled(true);
                                                                                                Toast.makeText(context, "Invalid War Tag", Toast.LENGTH_SHORT).show();
                                                                                            }
                                                                                        }

                                                                                        @Override
                                                                                        public void onCancelled(@NonNull DatabaseError error) {
                                                                                            searching.setVisibility(View.INVISIBLE);
                                                                                            invplyr.setEnabled(true);
                                                                                            holder.addHigherTh.setEnabled(true);
                                                                                            pDialog.dismiss();
                                                                                            holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                            Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                                                                                        }
                                                                                    });
                                                                                } else {
                                                                                    d.dismiss();
                                                                                    holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                    holder.addHigherTh.setEnabled(true);
                                                                                    Toast.makeText(context, "Invalid War Tag", Toast.LENGTH_SHORT).show();
                                                                                }
                                                                            } else {
                                                                                searching.setVisibility(View.INVISIBLE);
                                                                                invplyr.setEnabled(true);
                                                                                holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                Toast.makeText(context, "War tag is empty", Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        });
                                                                        d.setCancelable(false);
                                                                        d.show();
                                                                        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                                            @Override
                                                                            public void onCancel(DialogInterface dialog) {
                                                                                d.dismiss();
                                                                                holder.pbBaa.setVisibility(View.INVISIBLE);
                                                                                holder.addHigherTh.setEnabled(true);
                                                                                searching.setVisibility(View.INVISIBLE);
                                                                            }
                                                                        });
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                                                                    holder.pbBaa.setVisibility(View.GONE);
                                                                    holder.addHigherTh.setEnabled(true);
                                                                }
                                                            } else {
                                                                Toast.makeText(context, "Invalid invite", Toast.LENGTH_SHORT).show();
                                                                holder.pbBaa.setVisibility(View.GONE);
                                                                holder.addHigherTh.setEnabled(true);
                                                            }
                                                        }

                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError error) {

                                                        }
                                                    });
                                                }else{
                                                    Toast.makeText(context, "Team up with a Lower Town Hall", Toast.LENGTH_SHORT).show();
                                                    holder.pbBaa.setVisibility(View.GONE);
                                                    holder.addHigherTh.setEnabled(true);
                                                }
                                            }else{
                                                Toast.makeText(context, "Your entry not found", Toast.LENGTH_SHORT).show();
                                                holder.pbBaa.setVisibility(View.GONE);
                                                holder.addHigherTh.setEnabled(true);
                                            }
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {

                                        }
                                    });
                                }else{
                                    Toast.makeText(context, "Please login again", Toast.LENGTH_LONG).show();
                                    holder.pbBaa.setVisibility(View.GONE);
                                    holder.addHigherTh.setEnabled(true);
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

    }

    /**
     * Shortens a count with K, M or B and up to two decimals, dropping trailing zeros. Example:
     * 1500 gives 1.50 and then 1.5K; 2000 gives 2.00 and then 2K; 999 stays 999. Values below
     * 1000, zero and negatives included, come back as plain digits.
     */
    public static String getHumanReadablePriceFromNumber(long value){
        // Default result for values below 1000.
        String finalPrice = String.valueOf(value);
        // Billions: the quotient is narrowed to float, passed to BigDecimal.valueOf and rounded
        // half-up to two places; 1_500_000_000 gives 1.50 and then 1.5B.
        if(value >= 1_000_000_000){
            String finalArem = BigDecimal.valueOf((float) ((double) value / 1_000_000_000)).setScale(2, RoundingMode.HALF_UP).toString();
            // Trims trailing zeros: a result ending in 00 also loses its decimal point (2.00
            // becomes 2), one ending in a single 0 loses that digit (1.50 becomes 1.5).
            // setScale(2) gives exactly two decimals, so these fixed cut lengths land correctly.
            if (finalArem.endsWith("00")) {
                finalArem = finalArem.substring(0, finalArem.length() - 3);
            } else if (finalArem.endsWith("0")) {
                finalArem = finalArem.substring(0, finalArem.length() - 1);
            }
            finalPrice = finalArem + "B";
        } else if(value >= 1_000_000){
            // Millions, same rounding and trimming: 1_234_567 becomes 1.23 and then 1.23M, and
            // 1_000_000 becomes 1.00 and then 1M.
            String finalArem = BigDecimal.valueOf((float) ((double) value / 1_000_000)).setScale(2, RoundingMode.HALF_UP).toString();
            if (finalArem.endsWith("00")) {
                finalArem = finalArem.substring(0, finalArem.length() - 3);
            } else if (finalArem.endsWith("0")) {
                finalArem = finalArem.substring(0, finalArem.length() - 1);
            }
            finalPrice = finalArem + "M";
        } else if(value >= 1_000){
            // Thousands use String.format with the default locale instead of BigDecimal, so the
            // separator follows the device: 1500 gives 1.50 or 1,50, and the trimming still works
            // because it looks only at the last characters.
            String finalArem = String.format(Locale.getDefault(), "%.2f", (double) value / 1_000);
            if (finalArem.endsWith("00")) {
                finalArem = finalArem.substring(0, finalArem.length() - 3);
            } else if (finalArem.endsWith("0")) {
                finalArem = finalArem.substring(0, finalArem.length() - 1);
            }
            finalPrice = finalArem + "K";
        }
        return finalPrice;
    }

    /**
     * Row count is the current size of the list the adapter holds by reference.
     */
    @Override
    public int getItemCount() {
        return participantsListmods.size();
    }


    /**
     * Holds the views looked up once per inflated row so that binding does not search the view
     * tree again. The fields are package-private and set directly by the adapter.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Playername1, Playername2, Playertag1, Playertag2, Destruction1, Destruction2, replaynotavail1, replaynotavail2, stars1, stars2, teamNameadd, TeamNameTV, LowerThText, HigherThText;
        Button playerNumber1, playerNumber2, realNumber, watchAttacks1, watchAttacks2, votingbtntvv, votingbtn, addLowerTh, addHigherTh;
        CircleImageView townhall1, townhall2;
        RelativeLayout frstdummyLayout, scnddummyLayout, th13realLayout, th14realLayout, th13bg;
        ProgressBar pbBaa;

        /**
         * IDs come from dcparticipants_list_team; an ID missing from that layout would leave its
         * field null.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            // Dummy and real layouts for the two player slots; binding switches between them with
            // VISIBLE, INVISIBLE and GONE.
            frstdummyLayout = itemView.findViewById(R.id.th13playerinfofake);
            scnddummyLayout = itemView.findViewById(R.id.th14playerinfofake);
            th13realLayout = itemView.findViewById(R.id.th13playerinfo);
            th14realLayout = itemView.findViewById(R.id.th14playerinfo);
            // th13bg is the row's outer layout; its border drawable switches between green and
            // violet by ownership.
            th13bg = itemView.findViewById(R.id.mainlayouttt);
            Playername1 = itemView.findViewById(R.id.playername1part);
            Playername2 = itemView.findViewById(R.id.playername1part2);
            Playertag1 = itemView.findViewById(R.id.playertag1part);
            Playertag2 = itemView.findViewById(R.id.playertag1part2);
            Destruction1 = itemView.findViewById(R.id.totaldestructionpercentdcpart);
            Destruction2 = itemView.findViewById(R.id.totaldestructionpercentdcpart2);
            replaynotavail1 = itemView.findViewById(R.id.replaynotavailpart);
            replaynotavail2 = itemView.findViewById(R.id.replaynotavailpart2);
            stars1 = itemView.findViewById(R.id.totalstarsdcpart);
            stars2 = itemView.findViewById(R.id.totalstarsdcpart2);
            playerNumber1 = itemView.findViewById(R.id.playernumberdcpart);
            playerNumber2 = itemView.findViewById(R.id.playernumberdcpart2);
            // realNumber shows the team number, and only on full teams.
            realNumber = itemView.findViewById(R.id.newNumber);
            watchAttacks1 = itemView.findViewById(R.id.watchattackdcpart);
            watchAttacks2 = itemView.findViewById(R.id.watchattackdcpart2);
            townhall1 = itemView.findViewById(R.id.PlayerprofilePicsb1dcpart);
            townhall2 = itemView.findViewById(R.id.PlayerprofilePicsb1dcpart2);
            // votingbtntvv shows the formatted vote count; votingbtn opens the vote dialog.
            votingbtntvv = itemView.findViewById(R.id.voteforfavplayer);
            votingbtn = itemView.findViewById(R.id.voteforfavplayerbtn);
            // pbBaa is the row spinner shown while a button's flow runs.
            pbBaa = itemView.findViewById(R.id.pgbar_loadingbarpart);
            // addLowerTh invites this entry's player 1, addHigherTh its player 2.
            addLowerTh = itemView.findViewById(R.id.pairwithplayer);
            addHigherTh = itemView.findViewById(R.id.pairwithplayer13);
            teamNameadd = itemView.findViewById(R.id.addteamName);
            TeamNameTV = itemView.findViewById(R.id.teamNametext);
            LowerThText = itemView.findViewById(R.id.lowerthtext);
            HigherThText = itemView.findViewById(R.id.higherthtext);
        }

    }
}
