/*
 * Binds participant records to rows of a list, one row per record, and writes the row's tap
 * toggles back to the realtime database. The recycler adapter hands each record to
 * onBindViewHolder, which fills the row's texts, picks one of three looks from the record's
 * selected and faded flags, and picks an avatar from a town-hall number. Tapping the name, the
 * number button or the avatar flips mostHeroicAttack, selected or faded under
 * dcNotice3/Participants/Day<whichday>/<playerDevice>. The row is never restyled on tap; it only
 * changes when the record is bound again with the new values. A static dialog is shared by all
 * instances and closed through stopDialog.
 */
package com.bradalia.ytvideos;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.bradalia.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class LiveParticipantsAdapter extends FirebaseRecyclerAdapter<ParticipantsListmod, LiveParticipantsAdapter.powViewholder> {

    /**
     * 600000 ms is ten minutes.
     */
    private static final long START_TIME_IN_MILLIS = 600000;
    /**
     * Static, so one dialog slot is shared by every adapter instance and by the static stopDialog.
     */
    private static Dialog dialog;
    private long mTimeLieftInMillis = START_TIME_IN_MILLIS;

    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference mFirebaseDatabaseReference = database.getReference();
    /**
     * Root for every write made from the click handlers in onBindViewHolder.
     */
    private final DatabaseReference mdcNoticeReference = mFirebaseDatabaseReference.child("dcNotice3");

    Context context;
    /**
     * Refreshed from the signed-in user on each bind; it keeps its last value when no user is
     * signed in.
     */
    String mUID = "";


    /**
     * The context is used on every bind to resolve format strings, drawables and colors.
     */
    public LiveParticipantsAdapter(@NonNull Context context, @NonNull FirebaseRecyclerOptions<ParticipantsListmod> options) {
        super(options);
        this.context = context;
    }

    /**
     * Caches the row's views once per inflated layout, so binds do not repeat the findViewById
     * lookups.
     */
    public static class powViewholder extends RecyclerView.ViewHolder{

        TextView Playername,Playernameshadow,Playertag,Playertagshadow,mostheroicattck;
        Button playerNumber;
        CircleImageView townhall;
        CardView mainCard;
        RelativeLayout backgroundcolor;

        public powViewholder(View view){
            super(view);

            Playername=view.findViewById(R.id.playername1partlive);
            Playernameshadow=view.findViewById(R.id.playername1partliveshadow);
            Playertag=view.findViewById(R.id.playertag1partlive);
            Playertagshadow=view.findViewById(R.id.playertag1partliveshadow);
            playerNumber=view.findViewById(R.id.playernumberdcpartlive);
            townhall=view.findViewById(R.id.PlayerprofilePicsb1dcpartlive);
            mainCard=view.findViewById(R.id.mainCarddd);
            backgroundcolor=view.findViewById(R.id.backgroundcolor);
            mostheroicattck=view.findViewById(R.id.mostherorieattacks);

        }
    }

    /**
     * Does nothing when no dialog is set or when it is already hidden.
     */
    public static void stopDialog(){

        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull powViewholder holder, int position, @NonNull final ParticipantsListmod powModel) {

        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        if (user != null){
            mUID = user.getUid();
        }

        holder.Playername.setText(powModel.getPlayerName());
        holder.Playertag.setText(powModel.getPlayerTag());
        // A nonzero playerNumber wins; otherwise the number field is shown. For example,
        // playerNumber 0 and number 7 formats 7 with the hash_int_value string.
        if (powModel.getPlayerNumber() != 0){
            holder.playerNumber.setText(String.format(context.getResources().getString(R.string.hash_int_value), powModel.getPlayerNumber()));
        }else{
            holder.playerNumber.setText(String.format(context.getResources().getString(R.string.hash_int_value), powModel.getNumber()));
        }

        // Both branches set visibility because holders are reused, and a badge left visible by an
        // earlier record would otherwise carry over.
        if (powModel.isMostHeroicAttack()){
           holder.mostheroicattck.setVisibility(View.VISIBLE);
        }else{
            holder.mostheroicattck.setVisibility(View.GONE);
        }

        // The card's own params object is changed in place and then set back so the card lays out
        // again with the new size.
        final ViewGroup.LayoutParams layoutParams = holder.mainCard.getLayoutParams();

        // Selected is checked first, so a record that is both selected and faded gets the selected
        // look.
        if (powModel.isSelected()){
            // Layout params are in pixels; a selected card is 150 by 555 against 140 by 540 in the
            // other two states.
            layoutParams.height = 150;
            layoutParams.width = 555;
            holder.mainCard.setLayoutParams(layoutParams);
            holder.backgroundcolor.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_color_dcselected));
            // mutate() gives this view its own drawable state, so the alpha does not spread to
            // other views built from the same resource. Alpha is reset to 255 here because a
            // reused holder may still carry the 90 set in the faded branch.
            holder.backgroundcolor.getBackground().mutate().setAlpha(255);
            holder.townhall.setAlpha(1.0f);
            holder.playerNumber.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_color_dcselected));
            holder.playerNumber.setTextColor(context.getResources().getColor(R.color.blackPrimaryDark));
            holder.Playername.setTextColor(context.getResources().getColor(R.color.white));
            holder.Playertag.setTextColor(context.getResources().getColor(R.color.blackPrimaryDark));
            // The shadow texts are filled and shown only in this branch; the other two branches
            // hide them.
            holder.Playernameshadow.setText(powModel.getPlayerName());
            holder.Playertagshadow.setText(powModel.getPlayerTag());
            holder.Playernameshadow.setVisibility(View.VISIBLE);
            holder.Playertagshadow.setVisibility(View.VISIBLE);
        } else if (powModel.isFaded()){
            layoutParams.height = 140;
            layoutParams.width = 540;
            holder.mainCard.setLayoutParams(layoutParams);
            holder.backgroundcolor.setBackground(ContextCompat.getDrawable(context, R.drawable.dc_winner_buttons_fade));
            // 90 of 255 leaves the background about a third opaque.
            holder.backgroundcolor.getBackground().mutate().setAlpha(90);
            holder.townhall.setAlpha(0.60f);
            holder.playerNumber.setBackground(ContextCompat.getDrawable(context, R.drawable.dc_winner_buttons_fade));
            holder.playerNumber.setTextColor(context.getResources().getColor(R.color.blackPrimaryDark));
            holder.Playername.setTextColor(context.getResources().getColor(R.color.darkgrey));
            holder.Playertag.setTextColor(context.getResources().getColor(R.color.grey_light));
            holder.Playernameshadow.setVisibility(View.GONE);
            holder.Playertagshadow.setVisibility(View.GONE);
        } else {
            layoutParams.height = 140;
            layoutParams.width = 540;
            holder.mainCard.setLayoutParams(layoutParams);
            holder.backgroundcolor.setBackground(ContextCompat.getDrawable(context, R.drawable.dc_winner_buttons));
            holder.backgroundcolor.getBackground().mutate().setAlpha(255);
            holder.townhall.setAlpha(0.9f);
            holder.playerNumber.setBackground(ContextCompat.getDrawable(context, R.drawable.dc_winner_buttons));
            holder.playerNumber.setTextColor(context.getResources().getColor(R.color.white));
            holder.Playername.setTextColor(context.getResources().getColor(R.color.white));
            holder.Playertag.setTextColor(context.getResources().getColor(R.color.grey));
            holder.Playernameshadow.setVisibility(View.GONE);
            holder.Playertagshadow.setVisibility(View.GONE);
        }

        // A nonzero playerTownHall picks the avatar; otherwise townhall does. Values outside 0 to
        // 9 match no case and leave the current image in place.
        if (powModel.getPlayerTownHall() != 0){
            switch (powModel.getPlayerTownHall()){
                case 0:
                    holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_0));
                    break;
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
        }else {
            switch (powModel.getTownhall()) {
                case 0:
                    holder.townhall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pp_0));
                    break;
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
        }

        // The listener reads powModel as it was at bind time, so each tap writes the opposite of
        // the flag shown on screen.
        holder.Playername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (powModel.isMostHeroicAttack()){

                    final HashMap<String, Object> donthasChallenged = new HashMap<>();
                    donthasChallenged.put("mostHeroicAttack",false);

                    // With whichday 2 this writes to dcNotice3/Participants/Day2/<playerDevice>.
                    // updateChildren changes only the key in the map and keeps the record's other
                    // fields.
                    mdcNoticeReference.child("Participants").child("Day" + powModel.getWhichday()).child(powModel.getPlayerDevice()).updateChildren(donthasChallenged);

                }else {

                    final HashMap<String, Object> hasChallenged = new HashMap<>();
                    hasChallenged.put("mostHeroicAttack",true);

                    mdcNoticeReference.child("Participants").child("Day" + powModel.getWhichday()).child(powModel.getPlayerDevice()).updateChildren(hasChallenged);
                }
            }
        });

        // Tapping the number button flips the selected flag, which drives the largest of the three
        // card looks.
        holder.playerNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (powModel.isSelected()){

                    final HashMap<String, Object> donthasChallenged = new HashMap<>();
                    donthasChallenged.put("selected",false);

                    // Same path as the heroic-attack toggle; only the selected key is changed.
                    mdcNoticeReference.child("Participants").child("Day" +powModel.getWhichday()) .child(powModel.getPlayerDevice()).updateChildren(donthasChallenged);

                }else{
                    final HashMap<String, Object> donthasChallenged = new HashMap<>();
                    donthasChallenged.put("selected",true);

                    mdcNoticeReference.child("Participants").child("Day" +powModel.getWhichday()) .child(powModel.getPlayerDevice()).updateChildren(donthasChallenged);
                }
            }
        });

        // Tapping the avatar flips faded; the faded look only shows while selected is false.
        holder.townhall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (powModel.isFaded()){

                    final HashMap<String, Object> donthasChallenged = new HashMap<>();
                    donthasChallenged.put("faded",false);

                    // Writes faded at the same participant path, leaving selected and
                    // mostHeroicAttack unchanged.
                    mdcNoticeReference.child("Participants").child("Day" +powModel.getWhichday()) .child(powModel.getPlayerDevice()).updateChildren(donthasChallenged);

                }else{
                    final HashMap<String, Object> donthasChallenged = new HashMap<>();
                    donthasChallenged.put("faded",true);

                    mdcNoticeReference.child("Participants").child("Day" +powModel.getWhichday()) .child(powModel.getPlayerDevice()).updateChildren(donthasChallenged);
                }
            }
        });

    }

    @NonNull
    @Override
    public powViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still lets the layout's own size params be applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dcparticipantslive_list, parent,false);
        return new powViewholder(view);
    }

}
