/*
 * Shows a list of contest participants as rows with name, tag, destruction, stars, entry number,
 * vote count and an avatar picked from the townhall value. It also lets the signed-in user spend
 * 50 coins of their userScore on a vote, or open the participant's replay link. onBindViewHolder
 * fills each row and attaches two click handlers, and each handler acts only once its bounce
 * animation ends. Voting opens a confirmation dialog whose OK button chains Realtime Database
 * calls in a fixed order: read the Prize/Voting flag, read the voter's userScore, increment the
 * participant's vote counter, then deduct the coins and write a history entry.
 */
package com.bradalia.ytvideos;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.bradalia.MyBounceInterpolator;
import com.bradalia.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class ParticipantsAdapter extends RecyclerView.Adapter<ParticipantsAdapter.MyViewHolder> {
    /**
     * Backing list, used as given: row positions index straight into it, and getItemCount reports
     * its size.
     */
    ArrayList<ParticipantsListmod> participantsListmods;
    /**
     * Used to inflate rows, resolve format strings and drawables, build the vote dialog, show
     * toasts and start the replay activity.
     */
    Context context;
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference mFirebaseDatabaseReference = database.getReference();
    /**
     * Per-user profile nodes keyed by UID; the vote flow reads and decrements the userScore child
     * here.
     */
    private final DatabaseReference dbUPRef = mFirebaseDatabaseReference.child("UserProfileNew2");
    /**
     * Holds the Prize/Voting open flag and the Participants/Day<n>/<device> nodes whose
     * numberofVotes counter a vote increments.
     */
    private final DatabaseReference mdcNoticeReference = mFirebaseDatabaseReference.child("dcNotice3");

    /**
     * Shared by every row and overwritten on each bind with the current user's UID. It stays ""
     * while nobody is signed in.
     */
    String myUID = "";


    /**
     * The adapter keeps no copy of the list, so changes to the caller's list show up only after
     * the caller notifies the adapter.
     */
    public ParticipantsAdapter(Context cc, ArrayList<ParticipantsListmod> participantsListmodss ) {
        this.context = cc;
        this.participantsListmods = participantsListmodss;




    }



    /**
     * Caches the row's views once per inflated row so binding does not repeat findViewById
     * lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Playername;
        TextView Playertag;
        TextView Destruction;
        TextView replaynotavail;
        TextView stars;
        Button playerNumber;
        Button watchAttacks;
        CircleImageView townhall;
        Button votingbtn;
        ProgressBar pbBaa;


        public MyViewHolder(View itemView) {
            super(itemView);


            Playername = itemView.findViewById(R.id.playername1part);
            Playertag = itemView.findViewById(R.id.playertag1part);
            Destruction = itemView.findViewById(R.id.totaldestructionpercentdcpart);
            replaynotavail = itemView.findViewById(R.id.replaynotavailpart);
            stars = itemView.findViewById(R.id.totalstarsdcpart);
            playerNumber = itemView.findViewById(R.id.playernumberdcpart);
            watchAttacks = itemView.findViewById(R.id.watchattackdcpart);
            townhall = itemView.findViewById(R.id.PlayerprofilePicsb1dcpart);
            votingbtn = itemView.findViewById(R.id.voteforfavplayer);
            pbBaa = itemView.findViewById(R.id.pgbar_loadingbarpart);






        }

    }



    /**
     * Rows are inflated with the parent passed in but not attached, which lets RecyclerView attach
     * them itself.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.dcparticipants_list,parent,false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The user is read here at bind time, and the OK handler's signed-in check later uses this
        // captured value rather than asking again at click time.
        FirebaseUser mFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if(mFirebaseUser!=null){
            myUID = mFirebaseUser.getUid();
        }
        holder.Playername.setText(participantsListmods.get(position).getPlayerName());
        holder.Playertag.setText(participantsListmods.get(position).getPlayerTag());
        // Each numeric field goes through a localized format string, e.g. the destruction value
        // through percent_int_value and the entry number through hash_int_value.
        holder.Destruction.setText(String.format(context.getResources().getString(R.string.percent_int_value), participantsListmods.get(position).getDestruction()));
        holder.playerNumber.setText(String.format(context.getResources().getString(R.string.hash_int_value), participantsListmods.get(position).getNumber()));
        holder.stars.setText(String.format(context.getResources().getString(R.string.totalStars), participantsListmods.get(position).getStars()));
        // The vote count is shortened before display, e.g. 1500 votes becomes "1.5K" inside the
        // votestatus text.
        holder.votingbtn.setText(String.format(context.getResources().getString(R.string.votestatus), getHumanReadablePriceFromNumber(participantsListmods.get(position).getNumberofVotes())));

        // An empty replay link shows the "not available" label in place of the watch button. Both
        // views keep their layout space because INVISIBLE is used, not GONE.
        if(!participantsListmods.get(position).getAttackURL().isEmpty()){
            holder.replaynotavail.setVisibility(View.INVISIBLE);
            holder.watchAttacks.setVisibility(View.VISIBLE);

        }else{
            holder.replaynotavail.setVisibility(View.VISIBLE);
            holder.watchAttacks.setVisibility(View.INVISIBLE);
        }
        // Only townhall values 0 to 9 set a drawable. Any other value sets nothing, so the view
        // keeps whatever image it already had.
        switch(participantsListmods.get(position).getTownhall()) {
            case 0:{
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_0));
                break;
            }
            case 1:{
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_1));
                break;
            }case 2:{
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_2));
                break;
            }case 3:{
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_3));
                break;
            }case 4:{
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_4));
                break;
            }case 5:{
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_5));
                break;
            }case 6:{
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_6));
                break;
            }case 7:{
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_7));
                break;
            }case 8:{
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_8));
                break;
            }case 9:{
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_9));
                break;
            }
        }
        // Captured for the click handlers so that they act on the participant bound at this
        // moment.
        ParticipantsListmod partlistmo = participantsListmods.get(position);

        // The button is disabled and the row spinner shown at once. The dialog appears only after
        // the bounce finishes, which keeps repeated taps from opening several dialogs.
        holder.votingbtn.setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
            double b = 0.2;
            double a = 10;
            MyBounceInterpolator interpolator = new MyBounceInterpolator(b, a);
            animation.setInterpolator(interpolator);
            holder.pbBaa.setVisibility(View.VISIBLE);

            holder.votingbtn.startAnimation(animation);
            holder.votingbtn.setEnabled(false);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                // The confirmation dialog is built fresh for each completed tap, with its own OK,
                // close and progress views.
                @Override
                public void onAnimationEnd(Animation endedAnimation) {
                    final Dialog d = new Dialog(context);
                    d.setContentView(R.layout.vote_favplayer_popup);
                    Button Okay = d.findViewById(R.id.voteokplayer);
                    ProgressBar progressBar = d.findViewById(R.id.loadingbarr);
                    Button closeButton = d.findViewById(R.id.closebtnnnn);


                    // OK is disabled on its first press and never re-enabled inside this dialog,
                    // so one dialog sends at most one vote request.
                    Okay.setOnClickListener(v -> {
                        Okay.setEnabled(false);
                        Animation animationn = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
                        double bb = 0.2;
                        double aa = 10;
                        MyBounceInterpolator interpolatorr = new MyBounceInterpolator(bb, aa);
                        animationn.setInterpolator(interpolatorr);
                        Okay.startAnimation(animationn);
                        progressBar.setVisibility(View.VISIBLE);

                        // A null user means nobody was signed in when the row was bound, so the
                        // flow stops with a sign-in prompt.
                        if(mFirebaseUser!=null){

                            // The voting flag is read once, not watched, so a change made after
                            // this read does not affect the vote in progress.
                            mdcNoticeReference.child("Prize").child("Voting").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot snapshot) {
                                    // When the flag node is absent, no branch below runs, so the
                                    // dialog, button and spinner stay as they are.
                                    if(snapshot.exists()){
                                        if(Objects.requireNonNull(snapshot.getValue(Boolean.class))){

                                            // voting is available
                                            if(!partlistmo.getPlayerUID().equals(myUID)){

                                                // Self-voting is refused first by comparing the
                                                // participant's UID with myUID. Only then is the
                                                // voter's balance read once.
                                                dbUPRef.child(myUID).child("userScore").addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(DataSnapshot snapshott) {
                                                        // A balance of 50 or more is enough. For example, 50
                                                        // passes and 49 goes to the "Not enough coins"
                                                        // branch.
                                                        if(Objects.requireNonNull(snapshott.getValue(Integer.class))>=50){
                                                            //enough coins
                                                            HashMap<String, Object> dataMap = new HashMap<>();
                                                            // The server applies ServerValue.increment, so
                                                            // concurrent votes add up without a
                                                            // read-modify-write here.
                                                            dataMap.put("numberofVotes", ServerValue.increment(1));
                                                            // update the vote count
                                                            mdcNoticeReference.child("Participants").child("Day"+partlistmo.getWhichday()).child(partlistmo.getPlayerDevice()).updateChildren(dataMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                @Override
                                                                public void onSuccess(Void unused) {
                                                                    // Coins are deducted only after the vote counter
                                                                    // write succeeds, so a failed vote never costs
                                                                    // coins.
                                                                    HashMap<String, Object> playerLosingCoinsHashed = new HashMap<>();
                                                                    playerLosingCoinsHashed.put("userScore", ServerValue.increment(-50));
                                                                    dbUPRef.child(myUID).updateChildren(playerLosingCoinsHashed);

                                                                    // The history key is the local time on a 12-hour
                                                                    // clock with an AM/PM marker, in US format so the
                                                                    // marker text does not depend on the device
                                                                    // language.
                                                                    String dateKey = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());
                                                                    HashMap<String, Object> cHistory = new HashMap<>();
                                                                    cHistory.put(dateKey, "Minus 50 for voting");
                                                                    cHistory.put("TimeRightNow", ServerValue.TIMESTAMP);


                                                                    // The TimeRightNow child is overwritten on each
                                                                    // vote, with the server's time filled in on write.
                                                                    mFirebaseDatabaseReference.child("CoinsHistory").child(myUID).updateChildren(cHistory);

                                                                    // The shown vote count is not changed locally; it
                                                                    // changes only when the list is rebound with new
                                                                    // data.
                                                                    Toast.makeText(context, "Voted successfully, it will be updated soon!", Toast.LENGTH_LONG).show();
                                                                    d.dismiss();
                                                                    progressBar.setVisibility(View.GONE);
                                                                    holder.votingbtn.setEnabled(true);
                                                                    holder.pbBaa.setVisibility(View.GONE);


                                                                }
                                                            }).addOnFailureListener(new OnFailureListener() {
                                                                @Override
                                                                public void onFailure(@NonNull Exception e) {
                                                                    d.dismiss();
                                                                    progressBar.setVisibility(View.GONE);
                                                                    holder.votingbtn.setEnabled(true);
                                                                    holder.pbBaa.setVisibility(View.GONE);
                                                                    Toast.makeText(context, "Please try again!", Toast.LENGTH_SHORT).show();

                                                                }
                                                            });


                                                        }else{
                                                            //not enough coins
                                                            Toast.makeText(context, "Not enough coins", Toast.LENGTH_SHORT).show();
                                                            // In this branch and each other finishing branch,
                                                            // the dialog closes and the row's button and spinner
                                                            // go back to idle so the user can try again.
                                                            d.dismiss();
                                                            progressBar.setVisibility(View.GONE);
                                                            holder.votingbtn.setEnabled(true);
                                                            holder.pbBaa.setVisibility(View.GONE);

                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {
                                                        // Failing to read the balance only resets the UI,
                                                        // with no message.
                                                        d.dismiss();
                                                        progressBar.setVisibility(View.GONE);
                                                        holder.votingbtn.setEnabled(true);
                                                        holder.pbBaa.setVisibility(View.GONE);

                                                    }
                                                });


                                            }else{
                                                //voting for own account
                                                d.dismiss();
                                                Toast.makeText(context, "You can not vote for yourself!", Toast.LENGTH_SHORT).show();
                                                progressBar.setVisibility(View.VISIBLE);
                                                holder.votingbtn.setEnabled(true);
                                                holder.pbBaa.setVisibility(View.GONE);

                                            }


                                        }else{
                                            // voting is closed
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
                            //sign in
                            d.dismiss();
                            // The signed-in check comes before any database call, so nothing is
                            // read or written without a user.
                            Toast.makeText(context, "Please Sign in to vote", Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            holder.votingbtn.setEnabled(true);
                            holder.pbBaa.setVisibility(View.GONE);
                        }

                    });

                    // Closing by hand resets the row the same way a finished vote does, since the
                    // button was disabled before the dialog opened.
                    closeButton.setOnClickListener(v -> {

                        d.dismiss();
                        progressBar.setVisibility(View.GONE);
                        holder.votingbtn.setEnabled(true);
                        holder.pbBaa.setVisibility(View.GONE);


                    });



                    d.show();
                    // The cancel listener covers back-press and outside-touch dismissal, which
                    // would otherwise leave the vote button disabled.
                    d.setOnCancelListener(dialog -> {
                                d.dismiss();
                        progressBar.setVisibility(View.GONE);
                        holder.votingbtn.setEnabled(true);
                        holder.pbBaa.setVisibility(View.GONE);

                            }
                    );
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });



        });


        // Only reachable when the replay link is non-empty, because the button is hidden
        // otherwise.
        holder.watchAttacks.setOnClickListener(view -> {
            Animation btnanimation = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
            double b = 0.2;
            double a = 10;
            MyBounceInterpolator interpolator = new MyBounceInterpolator(b, a);
            btnanimation.setInterpolator(interpolator);
            holder.pbBaa.setVisibility(View.VISIBLE);
            holder.watchAttacks.startAnimation(btnanimation);
            holder.watchAttacks.setEnabled(false);
            btnanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // ACTION_VIEW with the link lets the system choose an app that can open it.
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    // Needed because the adapter's context may not be an Activity, and starting an
                    // activity from a non-Activity context requires a new task.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.setData(Uri.parse(partlistmo.getAttackURL()));
                    context.startActivity(intent1);
                    holder.watchAttacks.setEnabled(true);
                    holder.pbBaa.setVisibility(View.GONE);
                    // The listener is detached after one use so this animation object does not
                    // fire it again.
                    btnanimation.setAnimationListener(null);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        });

    }
    /**
     * Shortens a count to at most two decimals with a B, M or K suffix, dropping trailing zeros.
     * Values below 1000, including negatives, are returned unchanged.
     */
    public static String getHumanReadablePriceFromNumber(long num) {
        String m = String.valueOf(num);

        if(num >= 1000000000) {
            // The quotient is narrowed to float, then rounded half-up to two places. For example,
            // 2500000 becomes 2.5, then "2.50", then "2.5M".
            m = String.valueOf(BigDecimal.valueOf((float)((double) num/1000000000)).setScale(2, RoundingMode.HALF_UP));
            // "x.00" loses three characters, dot included, and "x.y0" loses one. For example,
            // "3.00" becomes "3" and "1.20" becomes "1.2".
            if (m.endsWith("00")) {
                m = m.substring(0, m.length() - 3);
            } else if (m.endsWith("0")) {
                m = m.substring(0, m.length() - 1);
            }

            m = m+"B";
        }
        else if(num >= 1000000) {
            m = String.valueOf(BigDecimal.valueOf((float)((double) num/1000000)).setScale(2, RoundingMode.HALF_UP));
            if (m.endsWith("00")) {
                m = m.substring(0, m.length() - 3);
            } else if (m.endsWith("0")) {
                m = m.substring(0, m.length() - 1);
            }

            m = m+"M";
        }

        else if(num >= 1000) {

            // This branch uses the default locale, so the separator may be a comma, e.g. "1,50"
            // then "1,5K". The trimming still works because it checks only the trailing
            // characters.
            m = String.format(Locale.getDefault(), "%.2f", ((double) num / 1000));

            if (m.endsWith("00")) {
                m = m.substring(0, m.length() - 3);
            } else if (m.endsWith("0")) {
                m = m.substring(0, m.length() - 1);
            }

            m = m+"K";
        }



        return m;
    }

    @Override
    public int getItemCount() {
        return participantsListmods.size();
    }



}
