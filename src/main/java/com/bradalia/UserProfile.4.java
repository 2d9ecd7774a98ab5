package com.bradalia;

import android.annotation.SuppressLint;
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
import com.bradalia.profilemodel.warplayersprofilemodel;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class UserProfile extends AppCompatActivity {

    RelativeLayout generalProfilehdng;
    RelativeLayout warProfilehdng;
    RelativeLayout donationProfilehdng;
    RelativeLayout generalProlayout;
    RelativeLayout warProlayout;
    RelativeLayout donationProlayout;
    Button save;
    EditText Aboutwar;
    Button WarsPlayedwar;
    Button WarStarswar;
    Button WarTagwar;
    Button Warlevelwar;
    EditText Tagwar;
    TextView Namewar;
    Button unavailable;
    Button hundrd;
    Button twohundrd;
    Button threehundrd;
    Button fourhundrd;
    Button fivehundrd;
    Button thousand;
    Button twothousand;
    Button threethousand;
    Button fourthoudsand;
    Button fivethousand;
    Button rushed;
    Button notrushed;
    Button maxed;
    private CircleImageView warriorTownhall;
    Button availabilityWar;
    ProgressBar loadpro;
    Button profilestatuswar;
    Button warriorRapportwar;
    DatabaseReference fdb;
    boolean generalboolean;
    boolean warboolean;
    boolean donationboolean;
    boolean WProfileboolean;
    String mUID;
    boolean saveboolean;
    String wartagString;
    int warLevel;
    int warriorPrice;
    int warriorPriceforSearch;
    int warriorTownhallforSearch;
    boolean banOrNotWar;
    int WarprofileStatusCode_coinValue;
    private final DatabaseReference dbAdmnRapport;
    private final DatabaseReference dbWarriorProfile;
    private final DatabaseReference dbAvailRef;
    private final DatabaseReference dbProfileStatuses;
    int ppsW;

    /**
     * Switches to the war profile tab. On the first call it loads the profile status,
     * the warrior profile, the availability and the rapport from Firebase.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void LoadWarProfile() {
        // WProfileboolean is set before any read returns, so only the first call starts the
        // Firebase reads. Every later call takes the else branch and reuses the values already
        // stored in the fields.
        if (!WProfileboolean) {
            generalProlayout.setVisibility(View.INVISIBLE);
            donationProlayout.setVisibility(View.INVISIBLE);

            WProfileboolean = true;

            // mutate() gives each heading its own drawable state. Without it, setAlpha could also
            // change other views that share the same background resource. 255 marks the selected
            // tab as fully opaque, and 33 dims the other two.
            generalProfilehdng.getBackground().mutate().setAlpha(33);
            warProfilehdng.getBackground().mutate().setAlpha(255);
            donationProfilehdng.getBackground().mutate().setAlpha(33);

            generalboolean = false;
            donationboolean = false;

            //profile status
            dbProfileStatuses.child(mUID).child("warProfileStatus").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        // requireNonNull throws if the node exists but cannot be read as an
                        // Integer.
                        int psWarValue = Objects.requireNonNull(snapshot.getValue(Integer.class));
                        if (psWarValue == 0) {
                            profilestatuswar.setText("Active");
                            profilestatuswar.setTextColor(getResources().getColor(R.color.green));
                            save.setText("Save");
                            // saveboolean true means the button saves the profile. False means it
                            // shows "Get Active" instead.
                            saveboolean = true;
                            save.setVisibility(View.VISIBLE);
                            banOrNotWar = false;
                            // WarprofileStatusCode_coinValue is the coin amount tied to the
                            // current status. It is 0 wherever the button is hidden or saving is
                            // free.
                            WarprofileStatusCode_coinValue = 0;
                        } else if (psWarValue == 1) {
                            profilestatuswar.setText("Inactive");
                            profilestatuswar.setTextColor(getResources().getColor(R.color.red));
                            save.setText("Get Active");
                            saveboolean = false;
                            save.setVisibility(View.VISIBLE);
                            banOrNotWar = false;
                            // An inactive profile keeps the button visible but with a cost of 5.
                            WarprofileStatusCode_coinValue = 5;
                        } else if (psWarValue == 2) {
                            profilestatuswar.setText("Freeze");
                            profilestatuswar.setTextColor(getResources().getColor(R.color.red));
                            save.setVisibility(View.INVISIBLE);
                            // Freeze and permanent ban both hide the button and set banOrNotWar.
                            // The cached branch below relies on that flag to keep the button
                            // hidden on later tab switches.
                            banOrNotWar = true;
                            WarprofileStatusCode_coinValue = 0;
                        } else if (psWarValue == 3) {
                            profilestatuswar.setText("Banned for a day");
                            profilestatuswar.setTextColor(getResources().getColor(R.color.red));
                            // Timed bans need a second read of warprofilebanTimerend, an
                            // epoch-millisecond end time. Until it returns, the button keeps
                            // whatever visibility and text it had before.
                            dbProfileStatuses.child(mUID).child("warprofilebanTimerend").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    // This throws if warprofilebanTimerend is missing or not a
                                    // Long.
                                    Long warprofilebanTimeend = Objects.requireNonNull(snapshot.getValue(Long.class));
                                    // For example, an end time of 1,000,000 with a current time of
                                    // 1,000,500 gives -500, so the ban has expired.
                                    Long TimeLeft = warprofilebanTimeend - System.currentTimeMillis();

                                    // Once the end time has passed, the user is offered "Get
                                    // Active" rather than "Save". The status code itself is not
                                    // rewritten here.
                                    if (TimeLeft <= 0) {
                                        save.setText("Get Active");
                                        saveboolean = false;
                                        save.setVisibility(View.VISIBLE);
                                        banOrNotWar = false;
                                    } else {
                                        save.setVisibility(View.INVISIBLE);
                                        banOrNotWar = true;
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                            // This runs right after the nested read is issued, not after it
                            // returns, so the coin value is set at once. The day, week and month
                            // bans cost 500, 1000 and 5000.
                            WarprofileStatusCode_coinValue = 500;
                        } else if (psWarValue == 4) {
                            profilestatuswar.setText("Banned for a week");
                            profilestatuswar.setTextColor(getResources().getColor(R.color.red));
                            dbProfileStatuses.child(mUID).child("warprofilebanTimerend").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    Long warprofilebanTimeend = Objects.requireNonNull(snapshot.getValue(Long.class));
                                    Long TimeLeft = warprofilebanTimeend - System.currentTimeMillis();

                                    if (TimeLeft <= 0) {
                                        save.setText("Get Active");
                                        saveboolean = false;
                                        save.setVisibility(View.VISIBLE);
                                        banOrNotWar = false;
                                    } else {
                                        save.setVisibility(View.INVISIBLE);
                                        banOrNotWar = true;

                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                            WarprofileStatusCode_coinValue = 1000;
                        } else if (psWarValue == 5) {
                            profilestatuswar.setText("Banned for a month");
                            profilestatuswar.setTextColor(getResources().getColor(R.color.red));
                            dbProfileStatuses.child(mUID).child("warprofilebanTimerend").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    Long warprofilebanTimeend = Objects.requireNonNull(snapshot.getValue(Long.class));
                                    Long TimeLeft = warprofilebanTimeend - System.currentTimeMillis();

                                    if (TimeLeft <= 0) {
                                        save.setText("Get Active");
                                        saveboolean = false;
                                        save.setVisibility(View.VISIBLE);
                                        banOrNotWar = false;
                                    } else {
                                        save.setVisibility(View.INVISIBLE);
                                        banOrNotWar = true;
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                            WarprofileStatusCode_coinValue = 5000;
                        } else if (psWarValue == 6) {
                            profilestatuswar.setText("Permanent ban");
                            profilestatuswar.setTextColor(getResources().getColor(R.color.red));
                            save.setVisibility(View.INVISIBLE);
                            banOrNotWar = true;
                            WarprofileStatusCode_coinValue = 0;
                        }
                    } else {
                        profilestatuswar.setText("Active");
                        profilestatuswar.setTextColor(getResources().getColor(R.color.green));
                        save.setText("Save");
                        saveboolean = true;
                        save.setVisibility(View.VISIBLE);
                        banOrNotWar = false;
                        Map<String, Object> Profile_Status = new HashMap<>();
                        // Every status field starts at 0. That includes the ban end time, so a 0
                        // end time always counts as expired.
                        int newPSStatus = 0;
                        Profile_Status.put("warProfileStatus", newPSStatus);
                        Profile_Status.put("warprofilebanTimerend", newPSStatus);
                        Profile_Status.put("warProfileBanTimes", newPSStatus);
                        Profile_Status.put("warprofilebanTimestamp", newPSStatus);
                        Profile_Status.put("warProfileBanDaily", newPSStatus);
                        // ServerValue.TIMESTAMP is replaced by the server's time on write, not the
                        // device clock.
                        Profile_Status.put("TimeStamp", ServerValue.TIMESTAMP);
                        // updateChildren only touches these keys and leaves any other children of
                        // the node as they are.
                        fdb.child("ProfileStatuses").child(mUID).updateChildren(Profile_Status);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

            //profile
            dbWarriorProfile.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        warplayersprofilemodel warmodel = snapshot.getValue(warplayersprofilemodel.class);
                        // Name, tag and description are only overwritten when present, so the
                        // fields keep their layout defaults when the value is null.
                        if (warmodel.getWarriorName() != null) {
                            Namewar.setText(warmodel.getWarriorName());
                        }
                        if (warmodel.getWarriorTag() != null) {
                            Tagwar.setText(warmodel.getWarriorTag());
                        }
                        if (warmodel.getWarriorDesc() != null) {
                            Aboutwar.setText(warmodel.getWarriorDesc());
                        }
                        if (warmodel.getRushStatus() != null) {
                            // Exactly one of the three rush buttons is highlighted and the other
                            // two are reset. A string other than these three cases leaves all
                            // three unchanged.
                            switch (warmodel.getRushStatus()) {
                                case "Rushed":
                                    rushed.setTextColor(getResources().getColor(R.color.bright_turqoise));
                                    rushed.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                                    maxed.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                    maxed.setTextColor(getResources().getColor(R.color.darkgrey));
                                    notrushed.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                    notrushed.setTextColor(getResources().getColor(R.color.darkgrey));
                                    break;
                                case "Not Rushed":
                                    notrushed.setTextColor(getResources().getColor(R.color.bright_turqoise));
                                    notrushed.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                                    rushed.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                    rushed.setTextColor(getResources().getColor(R.color.darkgrey));
                                    maxed.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                    maxed.setTextColor(getResources().getColor(R.color.darkgrey));
                                    break;
                                case "Max":
                                    maxed.setTextColor(getResources().getColor(R.color.bright_turqoise));
                                    maxed.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                                    rushed.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                    rushed.setTextColor(getResources().getColor(R.color.darkgrey));
                                    notrushed.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                    notrushed.setTextColor(getResources().getColor(R.color.darkgrey));
                                    break;
                            }
                        }
                        // The numeric stats go through getHumanReadablePriceFromNumber before
                        // display. The raw warLevel is kept in its field.
                        int warsplayedW = warmodel.getNowPlayed();
                        String warWar = getHumanReadablePriceFromNumber(warsplayedW);
                        WarsPlayedwar.setText(warWar);
                        int warstarsW = warmodel.getWarStars();
                        String starstringW = getHumanReadablePriceFromNumber(warstarsW);
                        WarStarswar.setText(starstringW);
                        wartagString = warmodel.getWarTag();
                        WarTagwar.setText(wartagString);
                        warLevel = warmodel.getLevel();
                        String levelstringW = getHumanReadablePriceFromNumber(warLevel);
                        Warlevelwar.setText(levelstringW);
                        int priceW = warmodel.getWarriorPrice();
                        // The stored price selects one of eleven buttons. warriorPrice keeps the
                        // amount and warriorPriceforSearch a small index, for example 300 gives 3
                        // and 1000 gives 6. A price outside these cases leaves both fields and all
                        // buttons as they were.
                        switch (priceW) {
                            case 0:
                                unavailable.setTextColor(getResources().getColor(R.color.bright_turqoise));
                                // Each case highlights its own button and resets every other price
                                // button to the unselected border and dark grey text.
                                unavailable.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                                warriorPrice = 0;
                                warriorPriceforSearch = 0;
                                fivethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                twohundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                threehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourhundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                thousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                twothousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                threethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourthoudsand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                                hundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                break;
                            case 100:
                                hundrd.setTextColor(getResources().getColor(R.color.bright_turqoise));
                                hundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                                warriorPrice = 100;
                                warriorPriceforSearch = 1;
                                unavailable.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                                twohundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                threehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourhundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                thousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                twothousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                threethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourthoudsand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                break;
                            case 200:
                                twohundrd.setTextColor(getResources().getColor(R.color.bright_turqoise));
                                twohundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                                warriorPrice = 200;
                                warriorPriceforSearch = 2;
                                unavailable.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                threehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourhundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                thousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                twothousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                threethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourthoudsand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                                hundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                break;
                            case 300:
                                threehundrd.setTextColor(getResources().getColor(R.color.bright_turqoise));
                                threehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                                warriorPrice = 300;
                                warriorPriceforSearch = 3;
                                unavailable.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                                twohundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourhundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                thousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                twothousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                threethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourthoudsand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                                hundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                break;
                            case 400:
                                fourhundrd.setTextColor(getResources().getColor(R.color.bright_turqoise));
                                fourhundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                                warriorPrice = 400;
                                warriorPriceforSearch = 4;
                                unavailable.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                                twohundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                threehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                thousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                twothousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                threethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourthoudsand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                                hundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                break;
                            case 500:
                                fivehundrd.setTextColor(getResources().getColor(R.color.bright_turqoise));
                                fivehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                                warriorPrice = 500;
                                warriorPriceforSearch = 5;
                                unavailable.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                                twohundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                threehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourhundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                thousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                twothousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                threethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourthoudsand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                                hundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                break;
                            case 1000:
                                thousand.setTextColor(getResources().getColor(R.color.bright_turqoise));
                                thousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                                warriorPrice = 1000;
                                warriorPriceforSearch = 6;
                                unavailable.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                                twohundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                threehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourhundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                twothousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                threethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourthoudsand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                                hundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                break;
                            case 2000:
                                twothousand.setTextColor(getResources().getColor(R.color.bright_turqoise));
                                twothousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                                warriorPrice = 2000;
                                warriorPriceforSearch = 7;
                                unavailable.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                                twohundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                threehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourhundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                thousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                threethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourthoudsand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                                hundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                break;
                            case 3000:
                                threethousand.setTextColor(getResources().getColor(R.color.bright_turqoise));
                                threethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                                warriorPrice = 3000;
                                warriorPriceforSearch = 8;
                                unavailable.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                                twohundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                threehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourhundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                thousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                twothousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourthoudsand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                                hundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                break;
                            case 4000:
                                fourthoudsand.setTextColor(getResources().getColor(R.color.bright_turqoise));
                                fourthoudsand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                                warriorPrice = 4000;
                                warriorPriceforSearch = 9;
                                unavailable.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                                twohundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                threehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourhundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                thousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                twothousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                threethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                hundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                break;
                            case 5000:
                                fivethousand.setTextColor(getResources().getColor(R.color.bright_turqoise));
                                fivethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                                warriorPrice = 5000;
                                // 5000 uses the same search index as 4000.
                                warriorPriceforSearch = 9;
                                unavailable.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                                twohundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                threehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourhundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                fivehundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                thousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                twothousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                threethousand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                                fourthoudsand.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                                hundrd.setBackground(ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                                hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                                break;
                        }
                        int image = warmodel.getImage();
                        // image ranges from 0 to 10 and picks the pp_ drawable of the same number.
                        // ppsW and warriorTownhallforSearch both take that number. Any other value
                        // leaves the image and both fields unchanged.
                        switch (image) {
                            case 0:
                                warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_0));
                                ppsW = 0;
                                warriorTownhallforSearch = 0;
                                break;
                            case 1:
                                warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_1));
                                ppsW = 1;
                                warriorTownhallforSearch = 1;
                                break;
                            case 2:
                                warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_2));
                                ppsW = 2;
                                warriorTownhallforSearch = 2;
                                break;
                            case 3:
                                warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_3));
                                ppsW = 3;
                                warriorTownhallforSearch = 3;
                                break;
                            case 4:
                                warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_4));
                                ppsW = 4;
                                warriorTownhallforSearch = 4;
                                break;
                            case 5:
                                warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_5));
                                ppsW = 5;
                                warriorTownhallforSearch = 5;
                                break;
                            case 6:
                                warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_6));
                                ppsW = 6;
                                warriorTownhallforSearch = 6;
                                break;
                            case 7:
                                warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_7));
                                ppsW = 7;
                                warriorTownhallforSearch = 7;
                                break;
                            case 8:
                                warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_8));
                                ppsW = 8;
                                warriorTownhallforSearch = 8;
                                break;
                            case 9:
                                warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_9));
                                ppsW = 9;
                                warriorTownhallforSearch = 9;
                                break;
                            case 10:
                                warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_10));
                                ppsW = 10;
                                warriorTownhallforSearch = 10;
                                break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

            //availability
            dbAvailRef.child(mUID).child("Avail").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        String availabilityStr = snapshot.getValue(String.class);
                        availabilityWar.setText(availabilityStr);
                        if (availabilityStr.equals("Available")) {
                            availabilityWar.setTextColor(getResources().getColor(R.color.green));
                        } else if (availabilityStr.equals("Unavailable")) {
                            availabilityWar.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            availabilityWar.setTextColor(getResources().getColor(R.color.orange));
                        }
                    } else {
                        // A missing node shows "Unavailable" but keeps the button's current text
                        // colour, and nothing is written back.
                        availabilityWar.setText("Unavailable");
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
            //rapport
            dbAdmnRapport.child(mUID).child("WarRapport").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        // This throws if WarRapport exists but is not an Integer.
                        int warriorRapportint = Objects.requireNonNull(snapshot.getValue(Integer.class));
                        String warriorRapportW = getHumanReadablePriceFromNumber(warriorRapportint);
                        warriorRapportwar.setText(warriorRapportW);
                    } else {
                        // A missing rapport shows 0 and creates the node with WarRapport 0 and
                        // myUID "Open".
                        warriorRapportwar.setText(String.valueOf(0));
                        Map<String, Object> rapport = new HashMap<>();
                        String myuid = "Open";
                        int myRapport = 0;
                        rapport.put("WarRapport", myRapport);
                        rapport.put("myUID", myuid);
                        dbAdmnRapport.child(mUID).updateChildren(rapport);
                    }

                    // The layout and loading state are switched here, after the rapport read,
                    // whether or not it found data. The other three reads may still be pending at
                    // this point.
                    warProlayout.setVisibility(View.VISIBLE);
                    generalProlayout.setVisibility(View.INVISIBLE);
                    donationProlayout.setVisibility(View.INVISIBLE);
                    // warboolean becomes true only once this callback runs.
                    warboolean = true;
                    loadpro.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        } else {
            // The data is already loaded, so this branch only switches the visible tab and
            // restores the tab state flags.
            generalProlayout.setVisibility(View.INVISIBLE);
            warProlayout.setVisibility(View.VISIBLE);
            donationProlayout.setVisibility(View.INVISIBLE);
            WProfileboolean = true;

            generalProfilehdng.getBackground().mutate().setAlpha(33);
            warProfilehdng.getBackground().mutate().setAlpha(255);
            donationProfilehdng.getBackground().mutate().setAlpha(33);

            generalboolean = false;
            warboolean = true;
            donationboolean = false;
            // The button's visibility comes from banOrNotWar as last set by the status reads. Its
            // text and saveboolean keep their earlier values.
            if (!banOrNotWar) {
                save.setVisibility(View.VISIBLE);
            } else {
                save.setVisibility(View.INVISIBLE);
            }
            loadpro.setVisibility(View.GONE);
        }
    }

}
