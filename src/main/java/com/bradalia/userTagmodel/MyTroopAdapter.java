/*
 * Shows a list of MyTroops entries in a RecyclerView, where each row is an icon button with a
 * count label. onCreateViewHolder inflates a row and caches its two views in MyViewHolder.
 * onBindViewHolder maps the entry's name string to a drawable through a fixed switch and writes
 * the count as text such as "3x". A tap on the icon reports the holder's current adapter position
 * to the single onItemclickk listener registered through setOnClickks. The adapter works on the
 * caller's list directly, and clear empties that list and tells the RecyclerView the rows are
 * gone.
 */
package com.bradalia.userTagmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalia.R;

import java.util.ArrayList;

public class MyTroopAdapter extends RecyclerView.Adapter<MyTroopAdapter.MyViewHolder> {
/**
 * The single listener for icon taps stays null until setOnClickks is called, and onClick calls it
 * without a check, so register it before any row can be tapped.
 */
private onItemclickk onclickkks;
/**
 * Used only to resolve the drawables in onBindViewHolder.
 */
Context context;
/**
 * This is the same list object the caller passed in, not a copy, so getItemCount and clear act on
 * the caller's list.
 */
ArrayList<MyTroops> mytroopslist;



    /**
     * Keeps both arguments by reference, and the list must not be null because getItemCount calls
     * size on it.
     */
    public MyTroopAdapter(ArrayList<MyTroops> mytroops, Context context){
    this.mytroopslist = mytroops;
    this.context= context;
}

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater= LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false lets the row take layout params from the
        // RecyclerView and leaves attaching the row to the RecyclerView itself.
        View view = layoutInflater.inflate(R.layout.item_mytroop, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Binds one row: it reads the entry at position, picks its image by name and attaches a fresh
     * click listener each time the holder is reused.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,  int position) {
        // The name must be non-null, because a switch on a null String throws
        // NullPointerException.
        String name = mytroopslist.get(position).getMyTroops();
        // Appends an "x" to the count, so a count of 3 shows as "3x" and 0 shows as "0x".
        String nametok = mytroopslist.get(position).getTroopCount()+"x";
            // Each case differs only in the drawable it sets as the button's background. Drawables
            // named troop_, spell_, siege_ and super_ all go to the same view. Names match exactly
            // and case-sensitively, so "barbarian" matches nothing. A name with no case changes
            // neither the image nor the count text, so a recycled holder keeps what it showed
            // before.
            switch (name) {

// For example, MyTroops("Barbarian", 5) lands here and shows the barbarian drawable with "5x".
case "Barbarian":
      holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_barbarian));
    holder.troopcount.setText(nametok);
    break;
    case "SuperWB":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.super_wb));
    holder.troopcount.setText(nametok);
    break;
    case "Archer":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_archer));
    holder.troopcount.setText(nametok);
    break;
    case "Golem":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_golem));
    holder.troopcount.setText(nametok);
    break;
    case "Goblin":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_goblin));
    holder.troopcount.setText(nametok);
    break;
    case "Lightning":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.spell_lightning));
    holder.troopcount.setText(nametok);
    break;
    case "Wizard":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_wizard));
    holder.troopcount.setText(nametok);
    break;
    case "Healer":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_healer));
    holder.troopcount.setText(nametok);
    break;
    case "Healing":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.spell_heal));
    holder.troopcount.setText(nametok);
    break;
    case "Recall":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.spell_recall));
    holder.troopcount.setText(nametok);
    break;
    case "Poison":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.spell_poison));
    holder.troopcount.setText(nametok);
    break;
    case "Freeze":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.spell_freeze));
    holder.troopcount.setText(nametok);
    break;
    case "Skeleton":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.spell_skeleton));
    holder.troopcount.setText(nametok);
    break;
    case "Dragon":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_dragon));
    holder.troopcount.setText(nametok);
    break;
    // Every key is matched as a whole string with no prefix matching, so "InfDragon", "Dragon" and
    // "SupDragon" each need their own case.
    case "InfDragon":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.inferno_dragon));
    holder.troopcount.setText(nametok);
    break;
    case "StoneSlammer":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.siege_stone_slammer));
    holder.troopcount.setText(nametok);
    break;
    case "LogLauncher":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.siege_log_launcher));
    holder.troopcount.setText(nametok);
    break;
    case "Bowler":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_bowler));
    holder.troopcount.setText(nametok);
    break;
    case "LavaHound":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_lava));
    holder.troopcount.setText(nametok);
    break;
    case "BabyDragon":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_babydragon));
    holder.troopcount.setText(nametok);
    break;
    case "Balloon":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_balloon));
    holder.troopcount.setText(nametok);
    break;
    case "WallWrecker":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.siege_wall_wrecker));
    holder.troopcount.setText(nametok);
    break;
    case "RocketBalloon":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.rocket_balloon));
    holder.troopcount.setText(nametok);
    break;
    case "SneakyGob":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.sneaky_goblin));
    holder.troopcount.setText(nametok);
    break;
    case "SupMinion":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.super_minion));
    holder.troopcount.setText(nametok);
    break;
    case "BattleDrill":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.siege_battle_drill));
    holder.troopcount.setText(nametok);
    break;
    case "BattleBlimp":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.siege_battle_blimp));
    holder.troopcount.setText(nametok);
    break;
    case "SupDragon":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.super_dragon));
    holder.troopcount.setText(nametok);
    break;
    case "SupBowler":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.super_bowler));
    holder.troopcount.setText(nametok);
    break;
    case "FireFlinger":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.siege_fire_flinger));
    holder.troopcount.setText(nametok);
    break;
    case "Invisible":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.spell_invisible));
    holder.troopcount.setText(nametok);
    break;
    case "Witch":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_witch));
    holder.troopcount.setText(nametok);
    break;
    case "Pekka":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_pekka));
    holder.troopcount.setText(nametok);
    break;
    case "Miner":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_miner));
    holder.troopcount.setText(nametok);
    break;
    case "Haste":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.spell_haste));
    holder.troopcount.setText(nametok);
    break;
    case "Giant":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_giant));
    holder.troopcount.setText(nametok);
    break;
    case "Yeti":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_yeti));
    holder.troopcount.setText(nametok);
    break;
    case "Rage":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.spell_rage));
    holder.troopcount.setText(nametok);
    break;
    case "Jump":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.spell_jump));
    holder.troopcount.setText(nametok);
    break;
    case "Bat":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.spell_bat));
    holder.troopcount.setText(nametok);
    break;
    case "DragonRider":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_drgnrider));
    holder.troopcount.setText(nametok);
    break;
    case "ElectroTitan":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_titan));
    holder.troopcount.setText(nametok);
    break;
    case "EarthQuake":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.spell_earthquake));
    holder.troopcount.setText(nametok);
    break;
    case "Valkyrie":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_valkyrie));
    holder.troopcount.setText(nametok);
    break;
    case "WallBreaker":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_wall_breaker));
    holder.troopcount.setText(nametok);
    break;
    case "HogRider":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_hogrider));
    holder.troopcount.setText(nametok);
    break;
    case "SupValk":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.super_valk));
    holder.troopcount.setText(nametok);
    break;
    case "HeadHunter":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_headhunter));
    holder.troopcount.setText(nametok);
    break;
    case "IceHound":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.ice_hound));
    holder.troopcount.setText(nametok);
    break;
    case "IceGolem":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_icegolem));
    holder.troopcount.setText(nametok);
    break;
    case "SupGiant":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.super_giant));
    holder.troopcount.setText(nametok);
    break;
    case "Barracks":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.siege_barracks));
    holder.troopcount.setText(nametok);
    break;
    case "ElectroDragon":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_electrodragon));
    holder.troopcount.setText(nametok);
    break;
    case "SupWitch":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.super_witch));
    holder.troopcount.setText(nametok);
    break;
    // Short keys like "SupWiz" must equal the stored name character for character, or no image is
    // set.
    case "SupWiz":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.super_wizard));
    holder.troopcount.setText(nametok);
    break;
    case "Minion":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.troop_minion));
    holder.troopcount.setText(nametok);
    break;
    case "SupBarb":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.super_barb));
    holder.troopcount.setText(nametok);
    break;
    case "SupArch":
    holder.troopImage.setBackground(ContextCompat.getDrawable(context,R.drawable.super_arch));
    holder.troopcount.setText(nametok);
    break;
}
        // Each bind replaces the previous listener, so a reused holder never reports the item it
        // showed earlier.
        holder.troopImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after items move. It can be RecyclerView.NO_POSITION (-1) when the
                // holder has no current position, for example while its item is being removed.
                onclickkks.onItemCLick(holder.getBindingAdapterPosition());
            }
        });


    }

    /**
     * Empties the shared list and removes every row with a single range notification.
     */
    public void clear(){
        // The size is read before clearing because it is 0 afterwards; with 4 entries this gives
        // notifyItemRangeRemoved(0, 4), which covers positions 0 to 3.
        int size = mytroopslist.size();
        mytroopslist.clear();
        notifyItemRangeRemoved(0,size);

    }

    /**
     * The row count is the live size of the shared list, so entries the caller adds appear only
     * after a matching notify call.
     */
    @Override
    public int getItemCount() {
        return mytroopslist.size();
    }

    /**
     * Delegates to RecyclerView.Adapter, whose implementation returns RecyclerView.NO_ID for every
     * position.
     */
    public long getItemId(int position){
        return super.getItemId(position);
    }


    /**
     * Looks up the row's two child views once, when the holder is created, so binding does no view
     * searches.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        Button troopImage;
        TextView troopcount;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // trooponeimage is a Button; it receives the drawable as its background and is the
            // view that takes taps.
            troopImage = itemView.findViewById(R.id.trooponeimage);
            troopcount = itemView.findViewById(R.id.troopcount);
        }
    }
    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void setOnClickks(onItemclickk onclickkks){this.onclickkks=onclickkks;}
    /**
     * The callback receives the adapter position of the tapped icon.
     */
    public interface onItemclickk {
        void onItemCLick(int position);
    }
}
