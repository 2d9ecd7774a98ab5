package com.bradalia;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.profilemodel.userprofilemodel;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class UserProfile extends AppCompatActivity {
    private EditText uName,uPlayerTag,uPlayerClanTag;
    private ProgressBar generalexpProg;
    Button save;
    private Button profileStatusgeneral,totalEarnings,totalLevel,exp;
    private CircleImageView uprofilePic;
    String pps;
    private TextView Badges;
    Button lab1,lab2,lab3,lab4,lab5,lab6,lab7,lab8,lab9,lab10,lab11,lab12,lab13,lab14,lab15;
    ArrayList<String> mylabellist=new ArrayList<>();
    private boolean lab1boolean,lab2boolean,lab3boolean,lab4boolean,lab5boolean,lab6boolean,lab7boolean,lab8boolean,
            lab9boolean,lab10boolean,lab11boolean,lab12boolean,lab13boolean,lab14boolean,lab15boolean;
    String origName;
    private Button coins;
    RelativeLayout generalProfilehdng,warProfilehdng,donationProfilehdng;
    RelativeLayout generalProlayout,warProlayout,donationProlayout;
    int labelCount;
    boolean banOrNotGeneral;
    boolean saveboolean;
    boolean generalboolean,warboolean,donationboolean,GProfileboolean;
    ProgressBar loadpro;
    int GenprofileStatusCode_coinValue;
    String mUID;
    private int myScore;

    private  final DatabaseReference dbProfileStatuses;
    private final DatabaseReference dbUserBadgesRef;
    private final DatabaseReference dbAdmnPrfl;
    private final DatabaseReference dbWarriorProfile;
    private final DatabaseReference dbUPRef;
    DatabaseReference fdb;

    /**
     * Shows the general profile tab. The first call starts several independent one-shot database
     * reads; later calls only switch visibility and reuse the state those reads left behind.
     */
    private void LoadGeneralProfile() {
        if(!GProfileboolean){
            // first time: load everything from the database
            warProlayout.setVisibility(View.INVISIBLE);
            donationProlayout.setVisibility(View.INVISIBLE);
            // The flag is set before any read returns, so a second call while the reads are still
            // pending takes the cached branch and shows whatever state has arrived so far.
            GProfileboolean=true;
            generalProfilehdng.getBackground().mutate().setAlpha(255);
            warProfilehdng.getBackground().mutate().setAlpha(33);
            donationProfilehdng.getBackground().mutate().setAlpha(33);
            warboolean=false;
            donationboolean=false;

                dbProfileStatuses.child(mUID).child("generalProfileStatus")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                if (snapshot.exists()) {

                                    // Status codes read from generalProfileStatus: 0 active, 1
                                    // inactive, 2 freeze, 6 permanent ban, 3/4/5 timed bans for a
                                    // day, week and month. Any other code leaves the button, the
                                    // label and banOrNotGeneral untouched.
                                    int profileStatusCodeGeneral = Objects.requireNonNull(snapshot.getValue(Integer.class));
                                    if (profileStatusCodeGeneral == 0) {
                                        profileStatusgeneral.setText("Active");
                                        profileStatusgeneral.setTextColor(getResources().getColor(R.color.green));
                                        save.setText("Save");
                                        // saveboolean true means the button saves the profile;
                                        // false means it reads "Get Active" and acts as
                                        // reactivation.
                                        saveboolean=true;
                                        save.setVisibility(View.VISIBLE);
                                        banOrNotGeneral = false;
                                        // GenprofileStatusCode_coinValue is the coin cost tied to
                                        // the status: 0 when active, frozen or permanently banned,
                                        // 5 when inactive, and 100, 500 and 1000 for the day, week
                                        // and month bans.
                                        GenprofileStatusCode_coinValue=0;
                                    } else if (profileStatusCodeGeneral == 1) {
                                        profileStatusgeneral.setText("Inactive");
                                        profileStatusgeneral.setTextColor(getResources().getColor(R.color.red));
                                        save.setText("Get Active");
                                        saveboolean=false;
                                        save.setVisibility(View.VISIBLE);
                                        banOrNotGeneral = false;
                                        GenprofileStatusCode_coinValue=5;
                                    } else if(profileStatusCodeGeneral==2){

                                        profileStatusgeneral.setText("Freeze");
                                        profileStatusgeneral.setTextColor(getResources().getColor(R.color.red));
                                        save.setVisibility(View.INVISIBLE);
                                        banOrNotGeneral = true;
                                        GenprofileStatusCode_coinValue=0;

                                    }
                                    else if(profileStatusCodeGeneral==6){

                                        profileStatusgeneral.setText("Permanent ban");
                                        profileStatusgeneral.setTextColor(getResources().getColor(R.color.red));
                                        save.setVisibility(View.INVISIBLE);
                                        banOrNotGeneral = true;
                                        GenprofileStatusCode_coinValue=0;
                                    }
                                    else if(profileStatusCodeGeneral==3){
                                        profileStatusgeneral.setText("Banned for a day");
                                        profileStatusgeneral.setTextColor(getResources().getColor(R.color.red));
                                        // A timed ban is only lifted on the client once the stored
                                        // end time has passed. For example, an end of 1,000,000 ms
                                        // and a current time of 999,000 ms leave 1,000 ms, so the
                                        // button stays hidden; at or past the end it becomes "Get
                                        // Active".
                                        dbProfileStatuses.child(mUID).child("generalprofilebanTimerend")
                                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                        // requireNonNull throws if the status is 3, 4 or 5
                                                        // but generalprofilebanTimerend is missing or not a
                                                        // number.
                                                        long remainTime= Objects.requireNonNull(snapshot.getValue(Long.class))-System.currentTimeMillis();
                                                        // Zero counts as expired, so an end time equal to
                                                        // now already allows reactivation.
                                                        if(remainTime<=0){
                                                            save.setText("Get Active");
                                                            saveboolean=false;
                                                            save.setVisibility(View.VISIBLE);
                                                            banOrNotGeneral=false;
                                                        }
                                                        else{
                                                            save.setVisibility(View.INVISIBLE);
                                                            banOrNotGeneral=true;
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                    }
                                                });
                                        // Set right away, before the nested end-time read returns,
                                        // so the cost is known even while the button state is
                                        // still pending.
                                        GenprofileStatusCode_coinValue=100;
                                    }
                                    else if(profileStatusCodeGeneral==4){
                                        profileStatusgeneral.setText("Banned for a week");
                                        profileStatusgeneral.setTextColor(getResources().getColor(R.color.red));
                                        dbProfileStatuses.child(mUID).child("generalprofilebanTimerend")
                                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                        long remainTime= Objects.requireNonNull(snapshot.getValue(Long.class))-System.currentTimeMillis();
                                                        if(remainTime<=0){
                                                            save.setText("Get Active");
                                                            saveboolean=false;
                                                            save.setVisibility(View.VISIBLE);
                                                            banOrNotGeneral=false;
                                                        }
                                                        else{
                                                            save.setVisibility(View.INVISIBLE);
                                                            banOrNotGeneral=true;
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                    }
                                                });
                                        GenprofileStatusCode_coinValue=500;

                                    }
                                    else if(profileStatusCodeGeneral==5){
                                        profileStatusgeneral.setText("Banned for a month");
                                        profileStatusgeneral.setTextColor(getResources().getColor(R.color.red));
                                        dbProfileStatuses.child(mUID).child("generalprofilebanTimerend")
                                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                        long remainTime= Objects.requireNonNull(snapshot.getValue(Long.class))-System.currentTimeMillis();
                                                        if(remainTime<=0){
                                                            save.setText("Get Active");
                                                            saveboolean=false;
                                                            save.setVisibility(View.VISIBLE);
                                                            banOrNotGeneral=false;
                                                        }
                                                        else{
                                                            save.setVisibility(View.INVISIBLE);
                                                            banOrNotGeneral=true;
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                    }
                                                });
                                        GenprofileStatusCode_coinValue=1000;

                                    }

                                } else {
                                    //creating the status entry for the first time.
                                    profileStatusgeneral.setText("Active");
                                    profileStatusgeneral.setTextColor(getResources().getColor(R.color.green));
                                    save.setText("Save");
                                    saveboolean=true;
                                    save.setVisibility(View.VISIBLE);
                                    banOrNotGeneral = false;
                                    // With no status entry yet, the account is treated as new and
                                    // a default active record is written. The name comes from the
                                    // field as it is at this moment, which may still be empty
                                    // because the profile read runs in parallel; in that case
                                    // "Anonymous" is stored.
                                    String uname = uName.getText().toString().trim();
                                    final String value;

                                    if (uname.isEmpty()) {
                                        value = "Anonymous";
                                    } else {
                                        value = uname;
                                    }
                                    Map<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("userUID", mUID);
                                    hashMap.put("userName", value);
                                    hashMap.put("generalProfileStatus", 0);
                                    hashMap.put("generalprofilebanTimerend", 0);
                                    hashMap.put("generalProfileBanTimes", 0);
                                    hashMap.put("generalprofilebanTimestamp", 0);
                                    hashMap.put("generalProfileBanDaily", 0);
                                    // The write time is filled in by the server, not the device
                                    // clock.
                                    hashMap.put("TimeStamp", ServerValue.TIMESTAMP);
                                    // updateChildren merges these keys into ProfileStatuses/<uid>
                                    // and leaves other keys alone.
                                    fdb.child("ProfileStatuses").
                                            child(mUID)
                                            .updateChildren(hashMap);

                                }

                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });
dbUserBadgesRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if(snapshot.exists()){
           // Numberoflabels must exist whenever the badges node exists, or requireNonNull throws.
           int labels= Objects.requireNonNull(snapshot.child("Numberoflabels").getValue(Integer.class));
           // MyLabels is used without a null check, so a badges node that lacks it fails on
           // contains below.
           String mylabel=snapshot.child("MyLabels").getValue(String.class);
            Badges.setText(String.format(getResources().getString(R.string.badgecount),labels));
            labelCount=labels;
            // Labels are matched by substring in one string. Each match highlights its button,
            // sets its flag and appends to mylabellist, so this list follows the check order, not
            // the stored order.
            if(mylabel.contains("Newbie")){
                lab1.setTextColor(getResources().getColor(R.color.skyblue));
                lab1boolean=true;
                mylabellist.add("Newbie");
            }
            if(mylabel.contains("Pro Gamer")){
                lab2.setTextColor(getResources().getColor(R.color.skyblue));
                lab2boolean=true;
                mylabellist.add("Pro Gamer");
            }
            if(mylabel.contains("Sorry I am noob")){
                lab3.setTextColor(getResources().getColor(R.color.skyblue));
                lab3boolean=true;
                mylabellist.add("Sorry I am noob");
            }
            if(mylabel.contains("Undefeated")){
                lab4.setTextColor(getResources().getColor(R.color.skyblue));
                lab4boolean=true;
                mylabellist.add("Undefeated");
            }
            if(mylabel.contains("Troll")){
                lab5.setTextColor(getResources().getColor(R.color.skyblue));
                lab5boolean=true;
                mylabellist.add("Troll");
            }
            if(mylabel.contains("Angry Gamer")){
                lab6.setTextColor(getResources().getColor(R.color.skyblue));
                lab6boolean=true;
                mylabellist.add("Angry Gamer");
            }
            if(mylabel.contains("Kid Gamer")){
                lab7.setTextColor(getResources().getColor(R.color.skyblue));
                lab7boolean=true;
                mylabellist.add("Kid Gamer");
            }
            if(mylabel.contains("Athena")){
                lab8.setTextColor(getResources().getColor(R.color.skyblue));
                lab8boolean=true;
                mylabellist.add("Athena");
            }
            if(mylabel.contains("Lonely Gamer")){
                lab9.setTextColor(getResources().getColor(R.color.skyblue));
                lab9boolean=true;
                mylabellist.add("Lonely Gamer");
            }
            if(mylabel.contains("Only Cute Stuff")){
                lab10.setTextColor(getResources().getColor(R.color.skyblue));
                lab10boolean=true;
                mylabellist.add("Only Cute Stuff");
            }
            if(mylabel.contains("Follow me")){
                lab11.setTextColor(getResources().getColor(R.color.skyblue));
                lab11boolean=true;
                mylabellist.add("Follow me");
            }
            if(mylabel.contains("I need a gf")){
                lab12.setTextColor(getResources().getColor(R.color.skyblue));
                lab12boolean=true;
                mylabellist.add("I need a gf");
            }
            if(mylabel.contains("Cry Baby")){
                lab13.setTextColor(getResources().getColor(R.color.skyblue));
                lab13boolean=true;
                mylabellist.add("Cry Baby");
            }
            if(mylabel.contains("Girl Gamer")){
                lab14.setTextColor(getResources().getColor(R.color.skyblue));
                lab14boolean=true;
                mylabellist.add("Girl Gamer");
            }
            if(mylabel.contains("GodLike")){
                lab15.setTextColor(getResources().getColor(R.color.skyblue));
                lab15boolean=true;
                mylabellist.add("GodLike");
            }

        }
        else{
            // First visit: creates an empty badge record so later reads find Numberoflabels and
            // MyLabels.
            Map<String,Object> hashMap=new HashMap<>();
            hashMap.put("Numberoflabels",0);
            hashMap.put("MyLabels","");
            hashMap.put("userUID",mUID);
            dbUserBadgesRef.child(mUID).updateChildren(hashMap);

        }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
});

            dbUPRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        // The profile node is mapped onto userprofilemodel; null name, tag and
                        // clan tag fields keep whatever the views already show.
                        userprofilemodel amp = snapshot.getValue(userprofilemodel.class);


                        if (amp.getUserName() != null) {
                            uName.setText(amp.getUserName());
                            // origName is only set when a stored name exists; otherwise it stays
                            // null.
                            origName=amp.getUserName();
                        }
                        if (amp.getUserPlayerTag() != null) {
                            uPlayerTag.setText(amp.getUserPlayerTag());

                        }
                        if (amp.getUserClanTag() != null) {
                            uPlayerClanTag.setText(amp.getUserClanTag());

                        }
                        // myScore is kept in a field and also shown on the coins button.
                        myScore = amp.getUserScore();

                        coins.setText(getHumanReadablePriceFromNumber(myScore));
                        totalEarnings.setText(getHumanReadablePriceFromNumber(amp.getUserGold()));
                        exp.setText(getHumanReadablePriceFromNumber(amp.getUserExp()));
                        // mutate() gives this progress bar its own drawable, so changes here do
                        // not reach other views sharing the same drawable.
                        generalexpProg.getProgressDrawable().mutate();
                        generalexpProg.setProgress(amp.getUserExpProg());
                        if (amp.getUserPic() != null) {
                            // The stored picture key picks one of eleven drawables, "Zero" to
                            // "Ten". An unknown key leaves the default image and pps unchanged.
                            switch (amp.getUserPic()) {
                                case "Zero":
                                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_0));
                                    pps="Zero";
                                    break;
                                case "One":
                                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_1));
                                    pps="One";
                                    break;
                                case "Two":
                                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_2));
                                    pps="Two";
                                    break;
                                case "Three":
                                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_3));
                                    pps="Three";
                                    break;
                                case "Four":
                                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_4));
                                    pps="Four";
                                    break;

                                case "Five":
                                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_5));
                                    pps="Five";
                                    break;

                                case "Six":
                                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_6));
                                    pps="Six";
                                    break;

                                case "Seven":
                                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_7));
                                    pps="Seven";
                                    break;

                                case "Eight":
                                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_8));
                                    pps="Eight";
                                    break;

                                case "Nine":
                                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_9));
                                    pps="Nine";
                                    break;
                                case "Ten":
                                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_10));
                                    pps="Ten";
                            }
                        }
                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

                        //totalLevel
                        dbWarriorProfile.child(mUID).child("level")
                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()) {
                                            int warriorlevel=Objects.requireNonNull(snapshot.getValue(Integer.class));
                                            dbAdmnPrfl.child(mUID).child("exp").addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                    if(snapshot.exists()){
                                                        int userExp=Objects.requireNonNull(snapshot.getValue(Integer.class));
                                                        // int addition; the sum is not guarded against
                                                        // overflow.
                                                        int totalLevelInteger=warriorlevel+userExp;
                                                        totalLevel.setText(getHumanReadablePriceFromNumber(totalLevelInteger));
                                                    }
                                                    else{
                                                        totalLevel.setText(getHumanReadablePriceFromNumber(warriorlevel));
                                                    }

                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError error) {

                                                }
                                            });
                                        }
                                        else{
                                            dbAdmnPrfl.child(mUID).child("exp").addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                    if(snapshot.exists()){
                                                        int userExp=Objects.requireNonNull(snapshot.getValue(Integer.class));
                                                        totalLevel.setText(getHumanReadablePriceFromNumber(userExp));
                                                    }
                                                    else{
                                                        totalLevel.setText(String.valueOf(0));
                                                    }

                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError error) {

                                                }
                                            });
                                        }

                    // The layout is revealed and the spinner hidden when the warrior level read
                    // returns, whether or not the other reads have finished, so some fields may
                    // fill in after the tab is already showing.
                    generalProlayout.setVisibility(View.VISIBLE);
                    warProlayout.setVisibility(View.INVISIBLE);
                    donationProlayout.setVisibility(View.INVISIBLE);
                    generalboolean=true;
                    loadpro.setVisibility(View.GONE);
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }
        else{
            // Cached branch: no database reads, it only restores tab visibility and highlighting.
            generalProlayout.setVisibility(View.VISIBLE);
            warProlayout.setVisibility(View.INVISIBLE);
            donationProlayout.setVisibility(View.INVISIBLE);
            GProfileboolean=true;
            // The active tab heading is fully opaque and the other two are dimmed to alpha 33 out
            // of 255.
            generalProfilehdng.getBackground().mutate().setAlpha(255);
            warProfilehdng.getBackground().mutate().setAlpha(33);
            donationProfilehdng.getBackground().mutate().setAlpha(33);
            generalboolean=true;
            warboolean=false;
            donationboolean=false;
            // Reuses banOrNotGeneral from the first load, so the Save button stays hidden for a
            // profile that was frozen, banned or still inside a timed ban when the tab was first
            // filled.
            if(!banOrNotGeneral){
                save.setVisibility(View.VISIBLE);
            }
            else{
                save.setVisibility(View.INVISIBLE);
            }

            loadpro.setVisibility(View.GONE);

        }
    }
}
