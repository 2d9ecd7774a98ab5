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
import com.bradalia.profilemodel.adminprofilemodel;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class UserProfile extends AppCompatActivity {
    String mUID;
    int DonationprofileStatusCode_coinValue;
    DatabaseReference fdb;
    private final DatabaseReference dbAdmnPrfl, dbAdmnRapport, dbProfileStatuses;

    //Donation Profile

    //LAYOUTS...
    RelativeLayout donationProlayout, donationProfilehdng;
    RelativeLayout generalProlayout, generalProfilehdng;
    RelativeLayout warProlayout, warProfilehdng;

    private CircleImageView donorTownhall;

    TextView Namedon;

    EditText Tagdon, Aboutdon;

    Button Donationsdon, Earningsdon, Leveldon, Rapportdon, ProfileStatus;

    ProgressBar donationlevlProg;

    //Troop, spell and siege machine buttons
    private Button barb, arch, giant, goblin, wb, loon, wizard, healer, dragon, pekka, bdragon, miner,
            edragon, yeti, drgnrider, etitan;
    private Button minion, hog, valk, golem, witch, lava, bowler, icegolem, headhunter;
    private Button supBarb, supArch, supGiant, sneakyGob, supWB, rocktbln, supWiz, infrnoDrag,
            supMinion, supValk, supWitch, iceHound, supBowler, supDragon;
    private Button light, healing, rage, jump, freeze, invi, recall, poison, earth, haste, skeleton, bat;
    private Button wallwrckr, bttleblimp, stoneslammer, barracks, loglauncher, fireflinger, battledrill;

    //Selection states
    private Boolean supBarbslctd, supArchslctd, supGiantslctd, sneakyGobslctd, supWBslctd, supWizslctd,
            infrnoDragslctd, supMinionslctd, supValkslctd, supWitchslctd, iceHoundslctd, rocktblnslctd,
            supBowlerslctd, supDragonslctd;
    int totalsup;
    ArrayList<String> allTroops, allSpells, allMachines;
    private Boolean barbslctd, giantslctd, wbslctd, wizardslctd, dragonslctd, bdragonslctd, edragonslctd,
            minionslctd, valkslctd, witchslctd, bowlerslctd, drgnriderslctd, archslctd, goblinslctd,
            loonslctd, healerslctd, pekkaslctd, minerslctd, yetislctd, hogslctd, golemslctd, lavaslctd,
            icegolemslctd, headhunterslctd, etitanslctd;
    private Boolean lightslctd, rageslctd, freezeslctd, poisonslctd, hasteslctd, batslctd, healingslctd,
            jumpslctd, earthslctd, skeletonslctd, invislctd, recallslctd;
    private Boolean wallwrckrslctd, bttleblimpslctd, stoneslammerslctd, barracksslctd, loglauncherslctd,
            fireflingerslctd, battledrillslctd;


    boolean generalboolean, warboolean, donationboolean, DProfileboolean, saveboolean, banOrNotDonation;

    ProgressBar loadpro;

    Button save;


    String ppsD;

    /**
     * Switches the screen to the donation profile tab. The first call loads everything from the
     * database and sets DProfileboolean; later calls only toggle visibility and reuse the state
     * saved by the first load, so nothing is fetched twice.
     */
    private void  LoadDonationProfile()
    {
        // DProfileboolean is set to true before the reads start, not when they finish. A second
        // tap while the reads are still pending goes to the else branch and uses whatever
        // banOrNotDonation holds at that moment.
        if (!DProfileboolean)
        {
            generalProlayout.setVisibility(View.INVISIBLE);
            warProlayout.setVisibility(View.INVISIBLE);
            DProfileboolean = true;
            // The headings mark the selected tab by alpha. 255 is fully opaque for the active one
            // and 33 dims the other two. mutate() keeps the change off any drawable state shared
            // with other views.
            generalProfilehdng.getBackground().mutate().setAlpha(33);
            warProfilehdng.getBackground().mutate().setAlpha(33);
            donationProfilehdng.getBackground().mutate().setAlpha(255);
            generalboolean = false;
            warboolean = false;


            // Three reads run here with no ordering between them: profile status, admin profile
            // and rapport. Only the rapport callback hides loadpro and shows donationProlayout, so
            // the layout can appear before the status or profile fields are filled in.
            dbProfileStatuses.child(mUID).child("donationProfileStatus").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // A missing status node is treated like status 0 (Active), and the else branch
                    // below writes default zero values so later reads find the node.
                    if (snapshot.exists())

                    {
                        // The status is read as an Integer. A stored value that is not numeric, or
                        // a null value, makes requireNonNull throw inside the callback.
                        int profileStatus = Objects.requireNonNull(snapshot.getValue(Integer.class));

                        // The status codes map as follows. 0 is Active, 1 is Inactive, 2 is
                        // Freeze, 3, 4 and 5 are timed bans, and 6 is a permanent ban. Any other
                        // value matches no branch, so the label, the save button and
                        // banOrNotDonation keep their previous values.
                        if (profileStatus == 0)
                        {
                            ProfileStatus.setText("Active");
                            ProfileStatus.setTextColor(getResources().getColor(R.color.green));
                            save.setText("Save");
                            // saveboolean being true means the save button acts as a plain save.
                            // When it is false, the same button reads "Get Active" instead.
                            saveboolean = true;
                            save.setVisibility(View.VISIBLE);
                            banOrNotDonation = false;
                            // DonationprofileStatusCode_coinValue holds the coin value tied to the
                            // current status: 0 for Active, Freeze and Permanent ban, 5 for
                            // Inactive, and 500, 1000 and 5000 for the day, week and month bans.
                            DonationprofileStatusCode_coinValue = 0;
                        }
                        else if (profileStatus == 1)
                        {
                            ProfileStatus.setText("Inactive");
                            ProfileStatus.setTextColor(getResources().getColor(R.color.red));
                            save.setText("Get Active");
                            saveboolean = false;
                            save.setVisibility(View.VISIBLE);
                            banOrNotDonation = false;
                            DonationprofileStatusCode_coinValue = 5;
                        }
                        else if (profileStatus == 2)
                        {
                            ProfileStatus.setText("Freeze");
                            ProfileStatus.setTextColor(getResources().getColor(R.color.red));
                            // In the Freeze state the save button is hidden and banOrNotDonation
                            // is true. That flag is what hides the button again when the user
                            // returns to this tab later.
                            save.setVisibility(View.INVISIBLE);
                            banOrNotDonation = true;
                            DonationprofileStatusCode_coinValue = 0;
                        }
                        else if (profileStatus == 3)
                        {
                            ProfileStatus.setText("Banned for a day");
                            ProfileStatus.setTextColor(getResources().getColor(R.color.red));

                            // Timed bans read an end time in epoch milliseconds. The ban counts as
                            // over once that time is at or before the device clock. Example: an
                            // end time of 1,000 and a current time of 1,500 give -500, so the
                            // button comes back as "Get Active".
                            dbProfileStatuses.child(mUID).child("donationprofilebanTimerend").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot)
                                {
                                    // A missing donationprofilebanTimerend node makes
                                    // requireNonNull throw here.
                                    long timer = Objects.requireNonNull(snapshot.getValue(Long.class));
                                    long remainingtime = timer - System.currentTimeMillis();
                                    if (remainingtime <= 0)
                                    {
                                        save.setText("Get Active");
                                        saveboolean = false;
                                        save.setVisibility(View.VISIBLE);
                                        banOrNotDonation = false;

                                    }
                                    else
                                    {
                                        // While the ban is still running, the label and color set
                                        // above are kept and only the save button is hidden.
                                        save.setVisibility(View.INVISIBLE);
                                        banOrNotDonation = true;
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                            // This line runs as soon as the nested read has been started, before
                            // its result arrives. So the coin value is set to 500 even if that
                            // read later shows the ban has already ended.
                            DonationprofileStatusCode_coinValue = 500;
                        }
                        else if (profileStatus == 4)
                        {
                            ProfileStatus.setText("Banned for a week");
                            ProfileStatus.setTextColor(getResources().getColor(R.color.red));

                            // This is the same end-time check as the day ban, with its own copy of
                            // the callback. A change to one copy has to be repeated in the other
                            // two.
                            dbProfileStatuses.child(mUID).child("donationprofilebanTimerend").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot)
                                {
                                    long timer = Objects.requireNonNull(snapshot.getValue(Long.class));
                                    long remainingtime = timer - System.currentTimeMillis();
                                    if (remainingtime <= 0)
                                    {
                                        save.setText("Get Active");
                                        saveboolean = false;
                                        save.setVisibility(View.VISIBLE);
                                        banOrNotDonation = false;
                                    }
                                    else
                                    {
                                        save.setVisibility(View.INVISIBLE);
                                        banOrNotDonation = true;
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                            // The week ban sets the coin value to 1000 before the timer read
                            // completes, the same ordering as the day ban.
                            DonationprofileStatusCode_coinValue = 1000;
                        }
                        else if (profileStatus == 5)
                        {
                            ProfileStatus.setText("Banned for a month");
                            ProfileStatus.setTextColor(getResources().getColor(R.color.red));
                            // This is the same end-time check again, for the month ban.
                            dbProfileStatuses.child(mUID).child("donationprofilebanTimerend").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot)
                                {
                                    long timer = Objects.requireNonNull(snapshot.getValue(Long.class));
                                    long remainingtime = timer - System.currentTimeMillis();
                                    if (remainingtime <= 0)
                                    {
                                        save.setText("Get Active");
                                        saveboolean = false;
                                        save.setVisibility(View.VISIBLE);
                                        banOrNotDonation = false;
                                    }
                                    else
                                    {
                                        save.setVisibility(View.INVISIBLE);
                                        banOrNotDonation = true;
                                    }
                                }
                                @Override
                                public void onCancelled(@NonNull DatabaseError error)
                                {
                                }
                            });
                            // The month ban sets the coin value to 5000 before the timer read
                            // completes.
                            DonationprofileStatusCode_coinValue = 5000;
                        }
                        else if (profileStatus == 6)
                        {
                            ProfileStatus.setText("Permanent ban");
                            ProfileStatus.setTextColor(getResources().getColor(R.color.red));
                            // A permanent ban has no timer. The save button stays hidden and
                            // nothing can bring it back from this screen.
                            save.setVisibility(View.INVISIBLE);
                            banOrNotDonation = true;

                            DonationprofileStatusCode_coinValue = 0;
                        }
                    }
                    else
                    {
                        // The else branch below leaves DonationprofileStatusCode_coinValue
                        // unchanged, so it keeps the int default of 0 unless it was set earlier.
                        ProfileStatus.setText("Active");
                        ProfileStatus.setTextColor(getResources().getColor(R.color.green));

                        save.setText("Save");
                        saveboolean = true;
                        save.setVisibility(View.VISIBLE);
                        banOrNotDonation = false;



                        // This creates the status node with every counter at zero and a
                        // server-side timestamp. updateChildren merges these keys and leaves any
                        // other children of the node in place.
                        Map<String, Object> PStatusesMap = new HashMap<>();
                        PStatusesMap.put("donationProfileStatus",0);
                        PStatusesMap.put("donationprofilebanTimerend",0);
                        PStatusesMap.put("donationProfileBanTimes",0);
                        PStatusesMap.put("donationprofilebanTimestamp",0);
                        PStatusesMap.put("donationProfileBanDaily",0);
                        PStatusesMap.put("TimeStamp",ServerValue.TIMESTAMP);
                        // This write goes through fdb under "ProfileStatuses". The read above goes
                        // through dbProfileStatuses, so the two only meet if that reference points
                        // at the same path.
                        fdb.child("ProfileStatuses").child(mUID).updateChildren(PStatusesMap);


                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });


            dbAdmnPrfl.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot)
                {
                    // If the admin profile node is missing, getValue returns null and the calls on
                    // profileM below throw. Text fields are only overwritten when their value is
                    // non-null.
                    adminprofilemodel profileM = snapshot.getValue(adminprofilemodel.class);

                    if (!(profileM.getAdminName() == null)) {
                        Namedon.setText(profileM.getAdminName());
                    }
                    if (!(profileM.getAdminTag() == null)) {
                        Tagdon.setText(profileM.getAdminTag());
                    }
                    if (!(profileM.getAdminDesc() == null)) {
                        String desc = profileM.getAdminDesc();
                        Aboutdon.setText(desc);
                    }

                    // Donations and earnings are shown in human-readable form. The level is shown
                    // as its raw number.
                    Donationsdon.setText(getHumanReadablePriceFromNumber(profileM.getDonations()));
                    Earningsdon.setText(getHumanReadablePriceFromNumber(profileM.getEarnings()));
                    String level = String.valueOf(profileM.getExp());
                    Leveldon.setText(level);
                    // The bare mutate() call only separates the progress drawable so it is not
                    // shared; it changes nothing visible by itself.
                    donationlevlProg.getProgressDrawable().mutate();
                    donationlevlProg.setProgress(profileM.getExpProgress());


                    // The troop, spell and machine lists are stored as a bracketed list string.
                    // Brackets and commas are removed and the rest is split on single spaces.
                    // Example: "[Barbarian, Giant]" becomes "Barbarian Giant", which gives
                    // {"Barbarian", "Giant"}.
                    if (profileM.getTroops() != null)
                    {
                        String troops = profileM.getTroops();
                        if (!troops.equals("")) {
                            String myTroopsNew = troops.replace("[","");
                            String myTroopsNew1 = myTroopsNew.replace("]","");
                            String myTroopsNew2 = myTroopsNew1.replace(",","");
                            // Names are compared as whole tokens, so "Dragon" does not match
                            // "BabyDragon". Each name must be one word with no spaces, or it will
                            // never be found.
                            allTroops = new ArrayList<>(Arrays.asList(myTroopsNew2.split(" ")));

                            if (allTroops.contains("Barbarian"))
                            {
                                // A selected item is shown with the "selected" text and a
                                // background at alpha 70. Its matching ...slctd flag is set to
                                // true. Items that are not in the list are left untouched, and
                                // their flags may still be null.
                                barb.setText(getResources().getString(R.string.selected));
                                barb.getBackground().mutate().setAlpha(70);
                                barbslctd = true;
                            }
                            if (allTroops.contains("Giant"))
                            {
                                giant.setText(getResources().getString(R.string.selected));
                                giant.getBackground().mutate().setAlpha(70);
                                giantslctd = true;
                            }
                            if (allTroops.contains("WallBreaker")) {
                                wb.setText(getResources().getString(R.string.selected));
                                wb.getBackground().mutate().setAlpha(70);
                                wbslctd = true;
                            }
                            if (allTroops.contains("Wizard"))
                            {
                                wizard.setText(getResources().getString(R.string.selected));
                                wizard.getBackground().mutate().setAlpha(70);
                                wizardslctd = true;
                            }
                            if (allTroops.contains("Dragon"))
                            {
                                dragon.setText(getResources().getString(R.string.selected));
                                dragon.getBackground().mutate().setAlpha(70);
                                dragonslctd = true;
                            }
                            if (allTroops.contains("BabyDragon"))
                            {
                                bdragon.setText(getResources().getString(R.string.selected));
                                bdragon.getBackground().mutate().setAlpha(70);
                                bdragonslctd = true;
                            }
                            if (allTroops.contains("ElectroDragon"))
                            {
                                edragon.setText(getResources().getString(R.string.selected));
                                edragon.getBackground().mutate().setAlpha(70);
                                edragonslctd = true;
                            }
                            if (allTroops.contains("DragonRider"))
                            {
                                drgnrider.setText(getResources().getString(R.string.selected));
                                drgnrider.getBackground().mutate().setAlpha(70);
                                drgnriderslctd = true;
                            }
                            if (allTroops.contains("Minion"))
                            {
                                minion.setText(getResources().getString(R.string.selected));
                                minion.getBackground().mutate().setAlpha(70);
                                minionslctd = true;
                            }
                            if (allTroops.contains("Valkyrie"))
                            {
                                valk.setText(getResources().getString(R.string.selected));
                                valk.getBackground().mutate().setAlpha(70);
                                valkslctd = true;
                            }
                            if (allTroops.contains("Witch"))
                            {
                                witch.setText(getResources().getString(R.string.selected));
                                witch.getBackground().mutate().setAlpha(70);
                                witchslctd = true;
                            }
                            if (allTroops.contains("Bowler"))
                            {
                                bowler.setText(getResources().getString(R.string.selected));
                                bowler.getBackground().mutate().setAlpha(70);
                                bowlerslctd = true;
                            }


                            if (allTroops.contains("HeadHunter"))
                            {
                                headhunter.setText(getResources().getString(R.string.selected));
                                headhunter.getBackground().mutate().setAlpha(70);
                                headhunterslctd = true;
                            }
                            if (allTroops.contains("IceGolem"))
                            {
                                icegolem.setText(getResources().getString(R.string.selected));
                                icegolem.getBackground().mutate().setAlpha(70);
                                icegolemslctd = true;
                            }
                            if (allTroops.contains("LavaHound"))
                            {
                                lava.setText(getResources().getString(R.string.selected));
                                lava.getBackground().mutate().setAlpha(70);
                                lavaslctd = true;
                            }
                            if (allTroops.contains("Golem"))
                            {
                                golem.setText(getResources().getString(R.string.selected));
                                golem.getBackground().mutate().setAlpha(70);
                                golemslctd = true;
                            }
                            if (allTroops.contains("HogRider"))
                            {
                                hog.setText(getResources().getString(R.string.selected));
                                hog.getBackground().mutate().setAlpha(70);
                                hogslctd = true;
                            }
                            if (allTroops.contains("Yeti"))
                            {
                                yeti.setText(getResources().getString(R.string.selected));
                                yeti.getBackground().mutate().setAlpha(70);
                                yetislctd = true;
                            }
                            if (allTroops.contains("Miner"))
                            {
                                miner.setText(getResources().getString(R.string.selected));
                                miner.getBackground().mutate().setAlpha(70);
                                minerslctd = true;
                            }
                            if (allTroops.contains("Pekka"))
                            {
                                pekka.setText(getResources().getString(R.string.selected));
                                pekka.getBackground().mutate().setAlpha(70);
                                pekkaslctd = true;
                            }
                            if (allTroops.contains("Healer"))
                            {
                                healer.setText(getResources().getString(R.string.selected));
                                healer.getBackground().mutate().setAlpha(70);
                                healerslctd = true;
                            }
                            if (allTroops.contains("Balloon"))
                            {
                                loon.setText(getResources().getString(R.string.selected));
                                loon.getBackground().mutate().setAlpha(70);
                                loonslctd = true;
                            }
                            if (allTroops.contains("Goblin"))
                            {
                                goblin.setText(getResources().getString(R.string.selected));
                                goblin.getBackground().mutate().setAlpha(70);
                                goblinslctd = true;
                            }
                            if (allTroops.contains("Archer"))
                            {
                                arch.setText(getResources().getString(R.string.selected));
                                arch.getBackground().mutate().setAlpha(70);
                                archslctd = true;
                            }
                            if (allTroops.contains("ElectroTitan"))
                            {
                                etitan.setText(getResources().getString(R.string.selected));
                                etitan.getBackground().mutate().setAlpha(70);
                                etitanslctd = true;
                            }

                            // Each selected super troop adds one to totalsup. totalsup is never
                            // reset here, so it counts up from whatever value it already had.
                            if (allTroops.contains("SupBarb"))
                            {
                                supBarb.setText(getResources().getString(R.string.selected));
                                supBarb.getBackground().mutate().setAlpha(70);
                                supBarbslctd = true;

                                totalsup++;
                            }
                            if (allTroops.contains("SupArch"))
                            {
                                supArch.setText(getResources().getString(R.string.selected));
                                supArch.getBackground().mutate().setAlpha(70);
                                supArchslctd = true;

                                totalsup++;
                            }
                            if (allTroops.contains("SupGiant"))
                            {
                                supGiant.setText(getResources().getString(R.string.selected));
                                supGiant.getBackground().mutate().setAlpha(70);
                                supGiantslctd = true;

                                totalsup++;
                            }
                            if (allTroops.contains("SneakyGob"))
                            {
                                sneakyGob.setText(getResources().getString(R.string.selected));
                                sneakyGob.getBackground().mutate().setAlpha(70);
                                sneakyGobslctd = true;

                                totalsup++;
                            }
                            if (allTroops.contains("SuperWB"))
                            {
                                supWB.setText(getResources().getString(R.string.selected));
                                supWB.getBackground().mutate().setAlpha(70);
                                supWBslctd = true;

                                totalsup++;
                            }
                            if (allTroops.contains("RocketBalloon"))
                            {
                                rocktbln.setText(getResources().getString(R.string.selected));
                                rocktbln.getBackground().mutate().setAlpha(70);
                                rocktblnslctd = true;

                                totalsup++;
                            }
                            if (allTroops.contains("SupWiz"))
                            {
                                supWiz.setText(getResources().getString(R.string.selected));
                                supWiz.getBackground().mutate().setAlpha(70);
                                supWizslctd = true;

                                totalsup++;
                            }
                            if (allTroops.contains("InfDragon"))
                            {
                                infrnoDrag.setText(getResources().getString(R.string.selected));
                                infrnoDrag.getBackground().mutate().setAlpha(70);
                                infrnoDragslctd = true;

                                totalsup++;
                            }
                            if (allTroops.contains("SupMinion"))
                            {
                                supMinion.setText(getResources().getString(R.string.selected));
                                supMinion.getBackground().mutate().setAlpha(70);
                                supMinionslctd = true;

                                totalsup++;
                            }
                            if (allTroops.contains("SupValk"))
                            {
                                supValk.setText(getResources().getString(R.string.selected));
                                supValk.getBackground().mutate().setAlpha(70);
                                supValkslctd = true;

                                totalsup++;
                            }
                            if (allTroops.contains("SupWitch"))
                            {
                                supWitch.setText(getResources().getString(R.string.selected));
                                supWitch.getBackground().mutate().setAlpha(70);
                                supWitchslctd = true;

                                totalsup++;
                            }
                            if (allTroops.contains("IceHound"))
                            {
                                iceHound.setText(getResources().getString(R.string.selected));
                                iceHound.getBackground().mutate().setAlpha(70);
                                iceHoundslctd = true;

                                totalsup++;
                            }
                            if (allTroops.contains("SupBowler"))
                            {
                                supBowler.setText(getResources().getString(R.string.selected));
                                supBowler.getBackground().mutate().setAlpha(70);
                                supBowlerslctd = true;

                                totalsup++;
                            }
                            if (allTroops.contains("SupDragon"))
                            {
                                supDragon.setText(getResources().getString(R.string.selected));
                                supDragon.getBackground().mutate().setAlpha(70);
                                supDragonslctd = true;

                                totalsup++;
                            }
                        }
                    }

                    // Spells are parsed the same way as troops, with the same one-word token rule.
                    if (profileM.getSpells() != null)
                    {
                        String spells = profileM.getSpells();
                        if (!spells.equals("")) {
                            String mySpellsNew = spells.replace("[","");
                            String mySpellsNew1 = mySpellsNew.replace("]","");
                            String mySpellsNew2 = mySpellsNew1.replace(",","");
                            allSpells = new ArrayList<>(Arrays.asList(mySpellsNew2.split(" ")));
                            if (allSpells.contains("Lightning"))
                            {
                                light.setText(getResources().getString(R.string.selected));
                                light.getBackground().mutate().setAlpha(70);
                                lightslctd = true;
                            }
                            if (allSpells.contains("Rage"))
                            {
                                rage.setText(getResources().getString(R.string.selected));
                                rage.getBackground().mutate().setAlpha(70);
                                rageslctd = true;
                            }
                            if (allSpells.contains("Freeze"))
                            {
                                freeze.setText(getResources().getString(R.string.selected));
                                freeze.getBackground().mutate().setAlpha(70);
                                freezeslctd = true;
                            }
                            if (allSpells.contains("Poison"))
                            {
                                poison.setText(getResources().getString(R.string.selected));
                                poison.getBackground().mutate().setAlpha(70);
                                poisonslctd = true;
                            }
                            if (allSpells.contains("Haste"))
                            {
                                haste.setText(getResources().getString(R.string.selected));
                                haste.getBackground().mutate().setAlpha(70);
                                hasteslctd = true;
                            }
                            if (allSpells.contains("Bat"))
                            {
                                bat.setText(getResources().getString(R.string.selected));
                                bat.getBackground().mutate().setAlpha(70);
                                batslctd = true;
                            }
                            if (allSpells.contains("Healing"))
                            {
                                healing.setText(getResources().getString(R.string.selected));
                                healing.getBackground().mutate().setAlpha(70);
                                healingslctd = true;
                            }
                            if (allSpells.contains("Jump"))
                            {
                                jump.setText(getResources().getString(R.string.selected));
                                jump.getBackground().mutate().setAlpha(70);
                                jumpslctd = true;
                            }
                            if (allSpells.contains("Invisible"))
                            {
                                invi.setText(getResources().getString(R.string.selected));
                                invi.getBackground().mutate().setAlpha(70);
                                invislctd = true;
                            }
                            if (allSpells.contains("EarthQuake"))
                            {
                                earth.setText(getResources().getString(R.string.selected));
                                earth.getBackground().mutate().setAlpha(70);
                                earthslctd = true;
                            }
                            if (allSpells.contains("Skeleton"))
                            {
                                skeleton.setText(getResources().getString(R.string.selected));
                                skeleton.getBackground().mutate().setAlpha(70);
                                skeletonslctd = true;
                            }
                            if (allSpells.contains("Recall"))
                            {
                                recall.setText(getResources().getString(R.string.selected));
                                recall.getBackground().mutate().setAlpha(70);
                                recallslctd = true;
                            }
                        }
                    }

                    // Machines are parsed the same way, except the string is fetched a second time
                    // before parsing.
                    if (profileM.getMachines() != null)
                    {
                        String machines = profileM.getMachines();
                        if (!machines.equals(""))
                        {
                            String myMachines = profileM.getMachines();
                            String myMachinesNew = myMachines.replace("[","");
                            String myMachinesNew1 = myMachinesNew.replace("]","");
                            String myMachinesNew2 = myMachinesNew1.replace(",","");
                            allMachines = new ArrayList<>(Arrays.asList(myMachinesNew2.split(" ")));
                            if (allMachines.contains("WallWrecker"))
                            {
                                wallwrckr.setText(getResources().getString(R.string.selected));
                                wallwrckr.getBackground().mutate().setAlpha(70);
                                wallwrckrslctd = true;
                            }
                            if (allMachines.contains("BattleBlimp"))
                            {
                                bttleblimp.setText(getResources().getString(R.string.selected));
                                bttleblimp.getBackground().mutate().setAlpha(70);
                                bttleblimpslctd = true;
                            }
                            if (allMachines.contains("StoneSlammer"))
                            {
                                stoneslammer.setText(getResources().getString(R.string.selected));
                                stoneslammer.getBackground().mutate().setAlpha(70);
                                stoneslammerslctd = true;
                            }
                            if (allMachines.contains("Barracks"))
                            {
                                barracks.setText(getResources().getString(R.string.selected));
                                barracks.getBackground().mutate().setAlpha(70);
                                barracksslctd = true;
                            }
                            if (allMachines.contains("LogLauncher"))
                            {
                                loglauncher.setText(getResources().getString(R.string.selected));
                                loglauncher.getBackground().mutate().setAlpha(70);
                                loglauncherslctd = true;
                            }
                            if (allMachines.contains("FireFlinger"))
                            {
                                fireflinger.setText(getResources().getString(R.string.selected));
                                fireflinger.getBackground().mutate().setAlpha(70);
                                fireflingerslctd = true;
                            }
                            if (allMachines.contains("BattleDrill"))
                            {
                                battledrill.setText(getResources().getString(R.string.selected));
                                battledrill.getBackground().mutate().setAlpha(70);
                                battledrillslctd = true;
                            }
                        }
                    }

                    // The stored image key selects a drawable, and the key is kept in ppsD. An
                    // unknown key leaves both the image and ppsD unchanged.
                    if (profileM.getImage() != null) {
                        switch (profileM.getImage()) {
                            case "One":
                                donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_1));
                                ppsD = "One";
                                break;
                            case "Two":
                                donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_2));
                                ppsD = "Two";
                                break;
                            case "Three":
                                donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_3));
                                ppsD = "Three";
                                break;
                            case "Four":
                                donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_4));
                                ppsD = "Four";
                                break;
                            case "Five":
                                donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_5));
                                ppsD = "Five";
                                break;
                            case "Six":
                                donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_6));
                                ppsD = "Six";
                                break;
                            case "Seven":
                                donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_7));
                                ppsD = "Seven";
                                break;
                            case "Eight":
                                donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_8));
                                ppsD = "Eight";
                                break;
                            case "Nine":
                                donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_9));
                                ppsD = "Nine";
                                break;
                            case "Ten":
                                donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_10));
                                ppsD = "Ten";
                                break;
                            case "Zero":
                                donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_0));
                                ppsD = "Zero";
                                break;
                        }
                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });



            // Only this callback finishes the loading: it shows the donation layout and hides
            // loadpro. Nothing else on this path does that, so if this read is cancelled, the
            // spinner stays on screen.
            dbAdmnRapport.child(mUID).child("DonationRapport").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists())
                    {
                        // A stored rapport value that is not numeric or is null makes
                        // requireNonNull throw inside the callback.
                        int donationsR = Objects.requireNonNull(snapshot.getValue(Integer.class));

                        Rapportdon.setText(getHumanReadablePriceFromNumber(donationsR));
                    }

                    else {
                        Rapportdon.setText(String.valueOf(0));

                        // A missing rapport node is created with 0 and a "myUID" value of "Open".
                        // The merge leaves any other fields under this user's node in place.
                        Map<String, Object> AdminrpStatsMap1 = new HashMap<>();
                        AdminrpStatsMap1.put("DonationRapport", 0);
                        AdminrpStatsMap1.put("myUID", "Open");
                        dbAdmnRapport.child(mUID).updateChildren(AdminrpStatsMap1);
                    }
                    donationProlayout.setVisibility(View.VISIBLE);
                    generalProlayout.setVisibility(View.INVISIBLE);
                    warProlayout.setVisibility(View.INVISIBLE);
                    donationboolean = true;
                    loadpro.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }
        else {

            // On a repeat visit nothing is read. The save button's visibility comes only from
            // banOrNotDonation as set during the first load, so a ban that ends while the screen
            // is open is not picked up until the profile is loaded again.
            generalProlayout.setVisibility(View.INVISIBLE);
            warProlayout.setVisibility(View.INVISIBLE);
            donationProlayout.setVisibility(View.VISIBLE);
            DProfileboolean = true;
            generalProfilehdng.getBackground().mutate().setAlpha(33);
            warProfilehdng.getBackground().mutate().setAlpha(33);
            donationProfilehdng.getBackground().mutate().setAlpha(255);
            generalboolean = false;
            warboolean = false;
            donationboolean = true;

            if (!banOrNotDonation) {
                save.setVisibility(View.VISIBLE);
            } else {
                save.setVisibility(View.INVISIBLE);
            }
            loadpro.setVisibility(View.GONE);
        }

    }
}
