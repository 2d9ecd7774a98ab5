/*
 * Binds a list of warplayersprofilemodel entries to rows of the warrior_profiles_new_list layout
 * in a RecyclerView. onCreateViewHolder inflates a row, and MyViewHolder looks up its views once
 * and records the card and rush-text default colours. onBindViewHolder then fills those views for
 * one position, picks a background by level and a picture by image index, and wires the profile
 * button. The button plays a bounce animation, and only when that animation ends does it open
 * WarPlayersProfileActivity with the entry's UID, so the context passed in must be an Activity.
 * getHumanReadablePriceFromNumber shortens large numbers for the level button.
 */
package com.bradalia.profilemodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalia.MyBounceInterpolator;
import com.bradalia.R;
import com.bradalia.WarPlayersProfileActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Locale;

public class SearchWarriorAdapter extends RecyclerView.Adapter<SearchWarriorAdapter.MyViewHolder>
{
    /**
     * Used to load resources and the animation and to start the next screen; the click handler
     * casts it to Activity for the transition.
     */
    Context context;
    /**
     * Kept by reference, so later changes to the caller's list are what getItemCount and
     * onBindViewHolder see.
     */
    ArrayList<warplayersprofilemodel> warriorprofilemodels;
    public SearchWarriorAdapter(Context context, ArrayList<warplayersprofilemodel> warriorprofilemodels)
    {
        this.context=context;
        this.warriorprofilemodels = warriorprofilemodels;
    }
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.warrior_profiles_new_list,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // A fresh Animation is loaded on each bind, so each row's click listener works with its
        // own instance.
        final Animation btnanimation = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
        btnanimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
        final warplayersprofilemodel wpmodel = warriorprofilemodels.get(position);

        holder.warrirorName.setText(wpmodel.getWarriorName());
        holder.warriorTag.setText(wpmodel.getWarriorTag());
        holder.warTag.setText(wpmodel.getWarTag());
        holder.aboutWarrior.setText(wpmodel.getWarriorDesc());
        holder.rushStatus.setText(String.format(context.getResources().getString(R.string.warriorrushedstatusstring),wpmodel.getRushStatus()));

        // Visibility is set in both branches because a recycled row keeps whatever state the
        // previous item left.
        if (wpmodel.isSponsored())
        {
            holder.sponsored.setVisibility(View.VISIBLE);
        }else
        {
            holder.sponsored.setVisibility(View.GONE);
        }

        // Level picks the badge background: 0 gives the free card, 7 the start card, 20 the first,
        // 45 the second and 60 or more the master card; a negative level matches no branch and
        // keeps the recycled row's background.
        if (wpmodel.getLevel()!=0)
        {
            if (wpmodel.getLevel()>=1&&wpmodel.getLevel()<15)
            {
                holder.seniortyLevelLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient_color_startcard));
            }else  if (wpmodel.getLevel()>=15&&wpmodel.getLevel()<30)
            {
                holder.seniortyLevelLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient_color_frstcard));
            }else  if (wpmodel.getLevel()>=30&&wpmodel.getLevel()<60)
            {
                holder.seniortyLevelLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient_color_scndcard));
            }else  if (wpmodel.getLevel()>=60){
                holder.seniortyLevelLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient_color_mastercard));
            }
        }else{
            holder.seniortyLevelLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient_color_freecard));
        }
        // The level goes through the number shortener, so 1500 shows as "1.5K" and values under
        // 1000 show unchanged.
        holder.warriorLevel.setText(getHumanReadablePriceFromNumber(wpmodel.getLevel()));
        // Integer division truncates, e.g. a price of 12 shows 2 and a price of 4 shows 0.
        int price = wpmodel.getWarriorPrice()/5;
        holder.warriorPrice.setText(String.valueOf(price));
        // Both colours are reset to the defaults captured in the holder because case 6 darkens the
        // card and whitens the rush text, and a recycled row would otherwise keep those colours
        // for other images.
        holder.townhallcard.setCardBackgroundColor(holder.defaultCardColor);
        holder.rushStatus.setTextColor(holder.defaultRushColors);
        // Image 0 falls to the else branch and shows pp_0; values 1 to 10 pick the matching
        // drawable; any other value leaves the recycled row's previous picture.
        if (wpmodel.getImage()!=0)
        {

            switch (warriorprofilemodels.get(position).getImage())
            {
                case 0:
                    holder.warriorTownHall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_0));
                    break;
                case 1:
                    holder.warriorTownHall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_1));
                    break;
                case 2:
                    holder.warriorTownHall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_2));
                    break;
                case 3:
                    holder.warriorTownHall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_3));
                    break;
                case 4:
                    holder.warriorTownHall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_4));;
                    break;
                case 5:
                    holder.warriorTownHall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_5));;
                    break;
                case 6:
                    holder.townhallcard.setCardBackgroundColor(context.getResources().getColor(R.color.blackPrimaryDark));
                    holder.rushStatus.setTextColor(context.getResources().getColor(R.color.white));
                    holder.warriorTownHall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_6));;
                    break;
                case 7:
                    holder.warriorTownHall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_7));;
                    break;
                case 8:
                    holder.warriorTownHall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_8));;
                    break;
                case 9:
                    holder.warriorTownHall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_9));;
                    break;
                case 10:
                    holder.warriorTownHall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_10));;
                    break;
            }

        }else
        {
            holder.warriorTownHall.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pp_0));
        }

        holder.viewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The button is disabled and the spinner shown at once, so a second tap cannot
                // start another launch while the bounce plays.
                holder.viewProfile.startAnimation(btnanimation);
                holder.viewProfile.setEnabled(false);
                holder.loadingBar.setVisibility(View.VISIBLE);
                // The listener is attached right after the animation starts but before it can
                // finish, so onAnimationEnd still fires and the launch waits for the bounce to
                // end.
                btnanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        ArrayList<String> list = new ArrayList<>();
                        // The profile screen receives a list holding a single UID under the key
                        // "myFavPlayers".
                        list.add(wpmodel.getWarriorUID());

                        Intent adminIntent = new Intent(context,WarPlayersProfileActivity.class);
                        adminIntent.putStringArrayListExtra("myFavPlayers",list);
                        // The Activity cast on the next line throws ClassCastException if the
                        // adapter was built with a non-Activity context.
                        context.startActivity(adminIntent);
                        ((Activity)context).overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);
                        // The button and spinner are restored right after launching, so the row is
                        // usable again when the user comes back.
                        holder.viewProfile.setEnabled(true);
                        holder.loadingBar.setVisibility(View.GONE);
                        // Clearing the listener stops a later run of this same animation from
                        // launching again through an old listener; each click installs a new one.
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
     * Shortens a number to at most two decimals with trailing zeros trimmed, using the tiers of
     * one billion, one million and one thousand; anything below 1000, negatives included, is
     * returned as plain digits.
     */
    public static String getHumanReadablePriceFromNumber(long price) {
        String rs= String.valueOf(price);



        if (price >= 1000000000) {
            // The value is divided by one billion and rounded HALF_UP to two places, e.g.
            // 2,500,000,000 gives 2.5, then "2.50", and trims to "2.5".
            Float billion=(float)((double)price/1000000000);
            String lastbillion= String.valueOf(BigDecimal.valueOf(billion).setScale(2, RoundingMode.HALF_UP));
            // "2.00" loses its last three characters (separator and both zeros) to become "2",
            // while "2.50" loses one to become "2.5".
            if(lastbillion.endsWith("00")){
                lastbillion=lastbillion.substring(0, lastbillion.length()-3);
            }else if (lastbillion.endsWith("0")){
                lastbillion=lastbillion.substring(0, lastbillion.length()-1);
            }
            rs= lastbillion+"M";

        }
        else if (price >= 1000000){

            // For example, 1,234,567 gives 1.234567, which rounds to "1.23" and returns "1.23M".
            Float million=(float)((double)price/1000000);
            String lastmillion= String.valueOf(BigDecimal.valueOf(million).setScale(2, RoundingMode.HALF_UP));

            if(lastmillion.endsWith("00")){
                lastmillion=lastmillion.substring(0, lastmillion.length()-3);
            }else if (lastmillion.endsWith("0")){
                lastmillion=lastmillion.substring(0, lastmillion.length()-1);
            }

            rs=lastmillion+"M";
        }
        else if (price >= 1000) {
            // String.format with the default locale may use a comma as the separator; trimming
            // counts characters, so it still works, e.g. 1500 gives "1.50" and then "1.5K", and
            // 2000 gives "2.00" and then "2K".
            String lastthousand= String.format(Locale.getDefault(), "%.2f",(double)price/1000);

            if(lastthousand.endsWith("00")){
                lastthousand=lastthousand.substring(0, lastthousand.length()-3);
            }else if (lastthousand.endsWith("0")){
                lastthousand=lastthousand.substring(0, lastthousand.length()-1);
            }

            rs=lastthousand+"K";
        }



        return rs;
    }

    @Override
    public int getItemCount()
    {
        // The row count is read from the held list on each call, so it always matches that list's
        // current size.
        return warriorprofilemodels.size();
    }

    /**
     * Finds each row view once, so binding does not repeat findViewById on every scroll.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView warrirorName,warriorTag,aboutWarrior,rushStatus,warTag;
        Button warriorPrice,warriorLevel,viewProfile;
        ImageView warriorTownHall;
        CardView townhallcard;
        TextView sponsored;
        RelativeLayout seniortyLevelLayout;
        ProgressBar loadingBar;
        ColorStateList defaultCardColor;
        ColorStateList defaultRushColors;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            warrirorName = itemView.findViewById(R.id.adminNamewaplist);
            warriorTag = itemView.findViewById(R.id.admintagwaplist);
            aboutWarrior = itemView.findViewById(R.id.admindescwaplist);
            rushStatus=itemView.findViewById(R.id.myrushStatuswaplist);
            warriorTownHall = itemView.findViewById(R.id.roundadminimagewaplist);
            townhallcard=itemView.findViewById(R.id.adminimagewaplist);
            warriorPrice = itemView.findViewById(R.id.adminexwaplist);
            warriorLevel = itemView.findViewById(R.id.adminexpwaplist);
            sponsored=itemView.findViewById(R.id.sponsorlist);
            viewProfile=itemView.findViewById(R.id.visibtnpwlist2);
            seniortyLevelLayout=itemView.findViewById(R.id.seniortylevellayoutlist);
            loadingBar=itemView.findViewById(R.id.progressBar1waplist);
            warTag=itemView.findViewById(R.id.warTagwaplist);
            // The defaults are read from the freshly inflated layout before any bind changes them,
            // so onBindViewHolder can restore them on recycled rows.
            defaultCardColor=townhallcard.getCardBackgroundColor();
            defaultRushColors=rushStatus.getTextColors();

        }
    }
}
