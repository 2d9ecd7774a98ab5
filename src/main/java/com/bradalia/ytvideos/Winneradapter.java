/*
 * Binds a list of WinnerListmod rows into a RecyclerView. Each row shows a player's name, tag,
 * destruction, stars and townhall image, plus a label chosen by the row's flags and a trophy and
 * background chosen by its index in the list. On each bind the adapter reads the database once
 * under WarriorProfiles for the row's UID, and if data exists there it styles the name as a link.
 * Tapping the name plays a bounce animation, and when the animation ends WarPlayersProfileActivity
 * opens with that UID. The view holder caches each row's views so that binding only sets their
 * contents.
 */
package com.bradalia.ytvideos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.MyBounceInterpolator;
import com.bradalia.R;
import com.bradalia.WarPlayersProfileActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Winneradapter extends RecyclerView.Adapter<Winneradapter.MyViewHolder>{


    /**
     * Static, so one Dialog slot is shared by all adapter instances; stopDialog works on it.
     */
    private static Dialog d;
    /**
     * Stored by reference in the constructor, so binding and getItemCount read the caller's own
     * list. The caller must notify the adapter after changing it.
     */
    ArrayList<WinnerListmod> winnerListmods;
    /**
     * Used for inflation, resources and starting the profile activity, and cast to Activity in the
     * click handler. It must therefore be an Activity for taps to work.
     */
    Context context;
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Root reference of the default database instance; the profile lookups below build child paths
     * from here.
     */
    private final DatabaseReference mFirebaseDatabaseReference = database.getReference();

    public Winneradapter(Context c, ArrayList<WinnerListmod> m1){
        context = c;
        winnerListmods = m1;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent lets the layout params resolve against the RecyclerView, while
        // attachToRoot false leaves attaching the view to RecyclerView itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.dcwinners_model_xml, parent, false));


    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // A new Animation is loaded on every bind, so each bound row's click handler works with
        // its own instance rather than one shared across rows.
        final Animation btnanimation = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
        final double animationDuration = 0.2;
        final MyBounceInterpolator interpolator = new MyBounceInterpolator(animationDuration, 10);
        btnanimation.setInterpolator(interpolator);

        holder.Playername.setText(winnerListmods.get(position).getPlayerName());
        holder.Playertag.setText(winnerListmods.get(position).getPlayerTag());

        // Destruction and total stars go through format strings from resources, so each int must
        // match the placeholder that string holds.
        holder.Destruction.setText(String.format(context.getResources().getString(R.string.percent_int_value), winnerListmods.get(position).getDestruction()));

        holder.stars.setText(String.format(context.getResources().getString(R.string.totalStars), winnerListmods.get(position).getTotalStars()));


        // Only the first true flag applies. The winners and most-heroic branches hide totalVotes,
        // and the popular branch shows it. When no flag is true, neither view is touched here.
        if (winnerListmods.get(position).isDCWINNERS()) {
            holder.totalVotes.setVisibility(View.GONE);

            // Only Position 1, 2 or 3 gets a label. For example, Position 2 shows 2 with a small
            // superscript nd in grey, while Position 4 fails every test and sets nothing.
            if (winnerListmods.get(position).getPosition() == 1) {
                holder.playerPosition.setText(Html.fromHtml("1<sup><small>st</small></sup>"));
                holder.playerPosition.setTextColor(context.getResources().getColor(R.color.cadmium_yellow));

            }else if (winnerListmods.get(position).getPosition() == 2) {
                holder.playerPosition.setText(Html.fromHtml("2<sup><small>nd</small></sup>"));
                holder.playerPosition.setTextColor(context.getResources().getColor(R.color.grey_light));


            }  else if (winnerListmods.get(position).getPosition() == 3) {

                holder.playerPosition.setText(Html.fromHtml("3<sup><small>rd</small></sup>"));
                holder.playerPosition.setTextColor(context.getResources().getColor(R.color.cocoa_brown));

            }


        }else if(winnerListmods.get(position).isDCMOSTHEROIC()) {
            holder.totalVotes.setVisibility(View.GONE);

            // The label is the row's Day value, formatted through a resource string.
            holder.playerPosition.setText(String.format(context.getResources().getString(R.string.daysdcka),winnerListmods.get(position).getDay()));
            holder.playerPosition.setTextColor(context.getResources().getColor(R.color.blackPrimaryDark));

        }else if(winnerListmods.get(position).isDCMOSTPOPULAR()) {

            holder.totalVotes.setVisibility(View.VISIBLE);
            // The label carries the vote count, and totalVotes is made visible beside it.
            holder.playerPosition.setText(String.format(context.getResources().getString(R.string.int_value),winnerListmods.get(position).getVotes()));
            holder.playerPosition.setTextColor(context.getResources().getColor(R.color.blackPrimaryDark));

        }



        // Townhall values 1 to 9 each map to one drawable. Any other value, including 0 from an
        // unset field, sets no image.
        switch (winnerListmods.get(position).getTownhall()) {
            case 1:
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_1));
                break;
            case 2:
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_2));
                break;
            case 3:
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_3));
                break;
            case 4:
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_4));
                break;
            case 5:
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_5));
                break;
            case 6:
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_6));
                break;
            case 7:
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_7));
                break;
            case 8:
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_8));
                break;
            case 9:
                holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_9));
                break;

        }



        // The trophy and background depend on the adapter index, not on getPosition(). Index 0
        // gets bronze, 1 silver and 2 gold, and rows from index 3 on get neither set here.
        if (position == 2) {
            holder.PlayerTrophie.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.trophy_gold));
            holder.bgimage.setBackground(ContextCompat.getDrawable(context, R.drawable.scoreboard));

        } else if (position == 1) {
            holder.PlayerTrophie.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.trophy_silver));
            holder.bgimage.setBackground(ContextCompat.getDrawable(context, R.drawable.scoreboard2));

        } else if (position == 0) {
            holder.PlayerTrophie.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.trophy_bronze));
            holder.bgimage.setBackground(ContextCompat.getDrawable(context, R.drawable.scoreboard3));
        }


        final WinnerListmod winlistmo = winnerListmods.get(position);
        // Tagging the name view with this exact row object lets the asynchronous reply below
        // check, by reference, that the holder has not since been rebound to another row.
        holder.Playername.setTag(winlistmo);


        // Players with a profile get a clickable, underlined name
        mFirebaseDatabaseReference.child("WarriorProfiles").child(winlistmo.getPlayerUID()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // If the holder now shows a different row, this reply is stale. Applying it would
                // restyle another player's name, so it is dropped.
                if (holder.Playername.getTag() != winlistmo) {
                    return;
                }
                // The snapshot exists only when data is stored at WarriorProfiles/<uid>. In that
                // case the name is enabled, blue and underlined; otherwise it is disabled and
                // dark.
                if (snapshot.exists()) {
                    holder.Playername.setEnabled(true);
                    holder.Playername.setTextColor(context.getResources().getColor(R.color.blue));
                    holder.Playername.setPaintFlags(holder.Playername.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    holder.Playername.setEnabled(false);
                    holder.Playername.setTextColor(context.getResources().getColor(R.color.blackPrimaryDark));
                    holder.Playername.setPaintFlags(holder.Playername.getPaintFlags() |
                            Paint.LINEAR_TEXT_FLAG);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // The handler is replaced on every bind and captures winlistmo, so a tap opens the profile
        // of the row this holder was last bound to.
        holder.Playername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.Playername.startAnimation(btnanimation);

                // Disabling the name and showing the progress bar blocks further taps until the
                // animation ends and the profile screen has been started.
                holder.Playername.setEnabled(false);
                holder.pbBaa.setVisibility(View.VISIBLE);
                // Navigation waits for onAnimationEnd, so the bounce is seen before the screen
                // changes.
                btnanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {


                        // The profile screen receives, under myFavPlayers, a one-element list
                        // holding only this row's UID.
                        ArrayList<String> myFavoritePlayersss = new ArrayList<>();
                        Intent intent = new Intent(context, WarPlayersProfileActivity.class);
                        myFavoritePlayersss.add(winlistmo.getPlayerUID());
                        intent.putStringArrayListExtra("myFavPlayers", myFavoritePlayersss);
                        // The cast on the next line throws ClassCastException if context is not an
                        // Activity, and by then startActivity has already been called.
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);

                        // Re-enables the name and hides the progress bar, so the row responds
                        // again when the user comes back.
                        holder.Playername.setEnabled(true);
                        holder.pbBaa.setVisibility(View.GONE);


                        // Clears the listener so the animation object, which this row keeps across
                        // taps, holds none until the next tap installs a fresh one.
                        btnanimation.setAnimationListener(null);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the count reflects its size at the moment
        // RecyclerView asks.
        return winnerListmods.size();
    }


    /**
     * Looks up each view once per inflated row. Field names differ from the layout ids: for
     * example, Playername reads playername1 and townhall reads PlayerprofilePicsb1.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView Playername, stars, playerPosition;
        TextView Playertag, Destruction, totalVotes;
        CircleImageView townhall;
        RelativeLayout bgimage;
        ImageView PlayerTrophie;
        ProgressBar pbBaa;

        public MyViewHolder(final View itemView) {
            super(itemView);

            Playername =  itemView.findViewById(R.id.playername1);
            Playertag = itemView.findViewById(R.id.playertag1);
            Destruction = itemView.findViewById(R.id.totaldestructionpercentdc);
            stars = itemView.findViewById(R.id.totalstarsdc);
            playerPosition = itemView.findViewById(R.id.playerPosi);
            totalVotes = itemView.findViewById(R.id.totalvotesdc);
            townhall = itemView.findViewById(R.id.PlayerprofilePicsb1);

            bgimage = itemView.findViewById(R.id.bgimagedcwinner);
            PlayerTrophie = itemView.findViewById(R.id.trophy1);
            pbBaa = itemView.findViewById(R.id.pgbar_loadingbar);


        }
    }

    /**
     * Does nothing when no dialog is stored or the stored one is not showing; otherwise it
     * dismisses it. Because it is static, it can be called without an adapter instance.
     */
    public static void stopDialog() {
        if (d != null) {

            if (d.isShowing()) {
                d.dismiss();
            }
        }
    }
}
