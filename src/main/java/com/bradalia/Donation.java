/*
 * Shows a full-screen picker of troop, spell and machine buttons, built from three name lists
 * passed in the launching intent. The user toggles buttons on and off, and the chosen names are
 * handed back as the activity result. onCreate reads the intent, hides any section whose list is
 * empty, reveals only the buttons whose names appear in the lists, and then attaches a toggle
 * listener to each button. Each listener keeps three things in step: a boolean flag, the name's
 * place in a selected list and, for troops and spells, a running counter. The donate button packs
 * the selected lists, the counters and the pass-through identifiers into a result Intent, then
 * closes the screen with a slide animation.
 */
package com.bradalia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

/**
 * All picker state lives in fields so that the anonymous click listeners created in onCreate can
 * read and change it between clicks.
 */
public class Donation extends AppCompatActivity {
    /**
     * Filled from the "score" extra. When that extra is missing, getIntExtra returns the default
     * passed in, which is this field's own starting value of 0.
     */
    int admnScore;
    /**
     * Identifiers copied from the launching intent. reqKey, pName and pID are sent back unchanged
     * in the result, and pName also labels the screen.
     */
    String mUID,playerTag,reqKey,pName,pID;
    /**
     * Section containers for troops, spells and machines. onCreate removes a section from the
     * layout when its incoming list is empty.
     */
    RelativeLayout trropslayout, spellslayout,machinelayout;
    /**
     * Shows the player name read from the "pName" extra.
     */
    TextView pTag;
    /**
     * Builds and sets the result, then closes the screen.
     */
    Button donatetrp;
    /**
     * The initializer first stores the database root in mFirebaseDatabaseReference, then keeps a
     * child reference under the given key in dbRef.
     */
    private DatabaseReference dbRef = (mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference()).child("PlTList504");
    /**
     * Gets its value from the dbRef initializer above. This declaration has no initializer of its
     * own, so the root reference assigned there is not overwritten.
     */
    DatabaseReference mFirebaseDatabaseReference;
    /**
     * Counts of distinct troop and spell types currently selected, not unit quantities. A troop or
     * spell toggle adds 1 on select and subtracts 1 on deselect, so through these handlers they
     * match slctdTroops.size() and slctdSpells.size(). Machines have no counter.
     */
    int allTrpCount=0,allSplCount=0;
    /**
     * The all* lists come from the intent and decide which buttons appear. The slctd* lists
     * collect the names the user has toggled on, in click order, and are returned as the result.
     */
    ArrayList<String> allTroops=new ArrayList<>(),allSpells=new ArrayList<>(),allMachines=new ArrayList<>(),
            slctdTroops=new ArrayList<>(),slctdSpells=new ArrayList<>(),slctdMachines=new ArrayList<>();
    /**
     * One flag per button, recording whether it is currently selected. Every click reads its flag
     * to choose between adding and removing, which keeps each name in its selected list at most
     * once.
     */
    private Boolean barbslctd=false,giantslctd=false,wbslctd=false,wizardslctd=false,dragonslctd=false,
            bdragonslctd=false,edragonslctd=false,minionslctd=false,valkslctd=false,witchslctd=false,
            bowlerslctd=false,dragnriderslctd=false,archslctd=false,goblinslctd=false,loonslctd=false,
            healerslctd=false,pekkaslctd=false,minerslctd=false,yetislctd=false,hogslctd=false,
            golemslctd=false,lavaslctd=false,icegolemslctd=false,headhunterslctd=false,
            etitanslctd=false, lightslctd=false,rageslctd=false,freezeslctd=false,poisonslctd=false,
            hasteslctd=false,batslctd=false,healingslctd=false,jumpslctd=false,earthslctd=false,
            skeletonslctd=false,invislctd=false,recallslctd=false,wallwrckrslctd=false,bttleblimpslctd=false,
            stoneslammerslctd=false,barracksslctd=false,loglauncherslctd=false,fireflingerslctd=false,
    battledrillslctd=false, supBarbslctd=false,supArchslctd=false,supGiantslctd=false,sneakyGobslctd=false,
            supWBslctd=false,supWizslctd=false,infrnoDragslctd=false,supMinionslctd=false,supValkslctd=false,
            supWitchslctd=false, iceHoundslctd= false,rocketblnslctd=false,supBowlerslctd= false,supDragonslctd= false;

    /**
     * Picker buttons looked up in onCreate. A button is switched to visible only when its name is
     * in the matching incoming list, and every button gets its own toggle listener.
     */
    private Button barb, giant, wb, wizard, dragon, bdragon, edragon, minion, valk, witch, bowler, arch, goblin, loon, healer,
            pekka, miner, yeti, hog, golem, lava, icegolem, headhunter, etitan, light, rage, freeze, poison,
            haste, bat, healing, jump, earth, skeleton, invi, recall, wallwrckr, bttleblimp, stoneslammer,
            barracks, loglauncher, fireflinger, battledrill,supBarb,supArch,supGiant,sneakyGob,supWB,
            supWiz,infrnoDrag,supMinion,supValk,supWitch,iceHound,rocketbln,supBowler,supDragon,dragnrider;

    /**
     * Builds the whole screen in one pass: window setup, intent parsing, section and button
     * visibility, then listener wiring. No selection can change until the user clicks after this
     * returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must run first so the AppCompat window and delegate exist before the
        // feature request and flags below.
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView further down, because
        // window features cannot be added once content is set. The next line also hides the status
        // bar so the picker fills the screen.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Lays content out behind the status bar and keeps insets stable, so the layout does not
        // jump when system bars are shown or hidden.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Every findViewById call below depends on this layout being set first, or the lookups
        // return null.
        setContentView(R.layout.activity_donation);

        // Stops a touch outside the activity's window from finishing it, so the screen closes only
        // through the donate button or back.
        setFinishOnTouchOutside(false);

        // Without extras the fields keep their defaults: the three all* lists stay empty, so every
        // section is hidden below, and the string identifiers stay null.
        if (getIntent().getExtras() != null) {
            Intent i5 = getIntent();
            // The current admnScore, still 0 here, is passed as the fallback, so a missing "score"
            // extra leaves the field at 0.
            admnScore = i5.getIntExtra("score", admnScore);
            reqKey=i5.getStringExtra("key");
            mUID = i5.getStringExtra("mUID");
            playerTag = i5.getStringExtra("playerTag");
            pName =i5.getStringExtra("pName");
            pID =i5.getStringExtra("pID");
            // These replace the empty lists created at the field declarations. The button checks
            // below look for exact, case-sensitive names in them, so "Barbarian" matches and
            // "barbarian" does not.
            allTroops=i5.getStringArrayListExtra("cmntrps");
            allSpells=i5.getStringArrayListExtra("cmnspls");
            allMachines=i5.getStringArrayListExtra("cmnmchns");
        }

        // The donate button's listener is attached at the end of onCreate, after all item
        // listeners.
        donatetrp=findViewById(R.id.donatedon);

        pTag=findViewById(R.id.ptagdon);
        // The label shows pName, not playerTag. With no extras pName is null, and TextView shows
        // empty text for null.
        pTag.setText(pName);
        trropslayout=findViewById(R.id.troopsLayoutmain);
        spellslayout=findViewById(R.id.spellsLayoutmain);
        machinelayout=findViewById(R.id.machineLayoutmain);

        // An empty section is set to GONE rather than INVISIBLE, so it takes no space and the
        // remaining sections close up.
        if(allTroops.isEmpty()){
            trropslayout.setVisibility(View.GONE);
        }else{
            trropslayout.setVisibility(View.VISIBLE);
        }

        // Same rule for spells: an empty spell list collapses the whole spell section, whatever
        // the troop list holds.
        if(allSpells.isEmpty()){
            spellslayout.setVisibility(View.GONE);
        }else{
            spellslayout.setVisibility(View.VISIBLE);
        }

        // Machines follow the same rule. For example, allMachines of ["BattleBlimp"] keeps this
        // section visible, and only the blimp button is revealed further down.
        if(allMachines.isEmpty()){
            machinelayout.setVisibility(View.GONE);
        }else{
            machinelayout.setVisibility(View.VISIBLE);
        }

        // Each id must exist in activity_donation. Button fields are assigned here, before any
        // listener that reads them is attached.
        barb = findViewById(R.id.barbdon);
        giant = findViewById(R.id.giantsdon);
        wb = findViewById(R.id.wallbreakerdon);
        wizard = findViewById(R.id.wizarddon);
        dragon = findViewById(R.id.dragondon);
        bdragon = findViewById(R.id.babydragondon);
        edragon = findViewById(R.id.electrodragondon);
        dragnrider = findViewById(R.id.dragnriderdon);
        minion = findViewById(R.id.miniondon);
        valk = findViewById(R.id.valkyriedon);
        witch = findViewById(R.id.witchdon);
        bowler = findViewById(R.id.bowlerdon);
        arch = findViewById(R.id.archerdon);
        goblin = findViewById(R.id.goblindon);
        loon = findViewById(R.id.balloonsdon);
        healer = findViewById(R.id.healersdon);
        pekka = findViewById(R.id.pekkadon);
        miner = findViewById(R.id.minersdon);
        yeti = findViewById(R.id.yetidon);
        hog = findViewById(R.id.hogriderdon);
        golem = findViewById(R.id.golemdon);
        lava = findViewById(R.id.lavadon);
        icegolem = findViewById(R.id.icegolemdon);
        headhunter = findViewById(R.id.headhunterdon);
        etitan = findViewById(R.id.etitandon);
        light = findViewById(R.id.lightningdon);
        rage = findViewById(R.id.ragedon);
        freeze = findViewById(R.id.freezedon);
        poison = findViewById(R.id.poisondon);
        haste = findViewById(R.id.hastedon);
        bat = findViewById(R.id.batspldon);
        healing = findViewById(R.id.healdon);
        jump = findViewById(R.id.jumpdon);
        earth = findViewById(R.id.earthquakedon);
        skeleton = findViewById(R.id.skeletondon);
        invi = findViewById(R.id.invisibledon);
        recall = findViewById(R.id.recalldon);
        wallwrckr = findViewById(R.id.wallwreckerdon);
        bttleblimp = findViewById(R.id.battleblimpdon);
        stoneslammer = findViewById(R.id.stoneslammerdon);
        barracks = findViewById(R.id.barracksdon);
        loglauncher = findViewById(R.id.loglauncherdon);
        fireflinger = findViewById(R.id.fireflingerdon);
        battledrill = findViewById(R.id.battledrilldon);
        supBarb=findViewById(R.id.supbarbdondon);
        supArch=findViewById(R.id.suparchdon);
        supGiant=findViewById(R.id.supgiantdon);
        sneakyGob=findViewById(R.id.snkygoblindon);
        supWB=findViewById(R.id.supwbdon);
        supWiz=findViewById(R.id.supwizarddon);
        infrnoDrag=findViewById(R.id.infrnodrgdon);
        supMinion=findViewById(R.id.supminiondon);
        supValk=findViewById(R.id.supvalkdon);
        supWitch=findViewById(R.id.supwitchdon);
        iceHound=findViewById(R.id.icehounddon);
        rocketbln=findViewById(R.id.rocketblndon);
        supBowler=findViewById(R.id.supbowlerdon);
        supDragon=findViewById(R.id.supdragondon);

        // Buttons are only ever switched to VISIBLE in these checks, never hidden, so a button
        // whose name is absent keeps whatever visibility the layout gives it. For example,
        // allTroops = ["Giant","Archer"] reveals giant and arch and nothing else in this block.
        if (allTroops.contains("Barbarian")) {
            barb.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("Giant")) {
            giant.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("WallBreaker")) {
            wb.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("Wizard")) {
            wizard.setVisibility(View.VISIBLE);
        }

        // contains compares whole strings with equals, so "Dragon" does not match "BabyDragon",
        // "ElectroDragon", "DragonRider" or "SupDragon"; each needs its own entry.
        if (allTroops.contains("Dragon")) {
            dragon.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("BabyDragon")) {
            bdragon.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("ElectroDragon")) {
            edragon.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("DragonRider")) {
            dragnrider.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("Minion")) {
            minion.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("Valkyrie")) {
            valk.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("Witch")) {
            witch.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("Bowler")) {
            bowler.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("HeadHunter")) {
            headhunter.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("IceGolem")) {
            icegolem.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("LavaHound")) {
            lava.setVisibility(View.VISIBLE);
        }

        // "Golem" and "IceGolem" are separate entries, so either golem button can appear without
        // the other.
        if (allTroops.contains("Golem")) {
            golem.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("HogRider")) {
            hog.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("Yeti")) {
            yeti.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("Miner")) {
            miner.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("Pekka")) {
            pekka.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("Healer")) {
            healer.setVisibility(View.VISIBLE);
        }

        // "Balloon" reveals only loon; "RocketBalloon" is checked separately further down for
        // rocketbln.
        if (allTroops.contains("Balloon")) {
            loon.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("Goblin")) {
            goblin.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("Archer")) {
            arch.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("ElectroTitan")) {
            etitan.setVisibility(View.VISIBLE);
        }

        // The super-troop names use their own short forms. The listeners add the same strings to
        // slctdTroops, so a name passed in comes back exactly as it was sent.
        if (allTroops.contains("SupBarb")) {
            supBarb.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("SupArch")) {
            supArch.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("SupGiant")) {
            supGiant.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("SneakyGob")) {
            sneakyGob.setVisibility(View.VISIBLE);
        }

        // This entry is spelled "SuperWB", not "SupWB". The supWB listener adds the same spelling,
        // so the incoming and returned names agree.
        if (allTroops.contains("SuperWB")) {
            supWB.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("SupWiz")) {
            supWiz.setVisibility(View.VISIBLE);
        }

        // The infrnoDrag button is tied to the name "InfDragon", the same string its listener
        // returns.
        if (allTroops.contains("InfDragon")) {
            infrnoDrag.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("SupMinion")) {
            supMinion.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("SupValk")) {
            supValk.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("SupWitch")) {
            supWitch.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("IceHound")) {
            iceHound.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("RocketBalloon")) {
            rocketbln.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("SupBowler")) {
            supBowler.setVisibility(View.VISIBLE);
        }

        if (allTroops.contains("SupDragon")) {
            supDragon.setVisibility(View.VISIBLE);
        }

        /////////////////////////////////////////////////////

        if (allSpells.contains("Lightning")) {
            // Spell buttons are revealed only from allSpells, so a spell name placed in the troop
            // list would not show its button.
            light.setVisibility(View.VISIBLE);
        }

        if (allSpells.contains("Rage")) {
            rage.setVisibility(View.VISIBLE);
        }

        if (allSpells.contains("Freeze")) {
            freeze.setVisibility(View.VISIBLE);
        }

        if (allSpells.contains("Poison")) {
            poison.setVisibility(View.VISIBLE);
        }

        if (allSpells.contains("Haste")) {
            haste.setVisibility(View.VISIBLE);
        }

        if (allSpells.contains("Bat")) {
            bat.setVisibility(View.VISIBLE);
        }

        if (allSpells.contains("Healing")) {
            healing.setVisibility(View.VISIBLE);
        }

        if (allSpells.contains("Jump")) {
            jump.setVisibility(View.VISIBLE);
        }

        // The invi button is tied to the name "Invisible", the same string its listener adds to
        // slctdSpells.
        if (allSpells.contains("Invisible")) {
            invi.setVisibility(View.VISIBLE);
        }

        if (allSpells.contains("EarthQuake")) {
            earth.setVisibility(View.VISIBLE);
        }

        if (allSpells.contains("Skeleton")) {
            skeleton.setVisibility(View.VISIBLE);
        }

        if (allSpells.contains("Recall")) {
            recall.setVisibility(View.VISIBLE);
        }

        //////////////////////////////////////////////////

        if (allMachines.contains("WallWrecker")) {
            // Machine buttons are revealed only from allMachines, again by exact name match.
            wallwrckr.setVisibility(View.VISIBLE);
        }

        if (allMachines.contains("BattleBlimp")) {
            bttleblimp.setVisibility(View.VISIBLE);
        }

        if (allMachines.contains("StoneSlammer")) {
            stoneslammer.setVisibility(View.VISIBLE);
        }

        if (allMachines.contains("Barracks")) {
            barracks.setVisibility(View.VISIBLE);
        }

        if (allMachines.contains("LogLauncher")) {
            loglauncher.setVisibility(View.VISIBLE);
        }

        if (allMachines.contains("FireFlinger")) {
            fireflinger.setVisibility(View.VISIBLE);
        }

        if (allMachines.contains("BattleDrill")) {
            battledrill.setVisibility(View.VISIBLE);
        }


        // Toggle for SupBarb. A first click marks it selected: the caption is set to the selected
        // string, the background fades, the flag is set, the name is appended to slctdTroops and
        // the troop count goes up. A second click undoes all five.
        supBarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!supBarbslctd) {
                    supBarb.setText(getResources().getString(R.string.selected));                             //set Text
                    // mutate() gives this button its own drawable state before the alpha change,
                    // so the fade does not spread to other views sharing the same background
                    // resource. An alpha of 70 out of 255 leaves about 27% opacity.
                    supBarb.getBackground().mutate().setAlpha(70);
                    supBarbslctd = true;
                    slctdTroops.add("SupBarb");
                    allTrpCount++;
                }
                else{
                    supBarb.setText("");                             //set Text
                    // An alpha of 255 restores full opacity, the normal unselected look.
                    supBarb.getBackground().mutate().setAlpha(255);
                    supBarbslctd=false;
                    // remove(Object) drops the first matching string. Because the flag blocks a
                    // second add, there is only one to drop.
                    slctdTroops.remove("SupBarb");
                    // Example: selecting SupBarb then SupArch gives allTrpCount 2 and
                    // ["SupBarb","SupArch"]; deselecting SupBarb then leaves 1 and ["SupArch"].
                    allTrpCount--;
                }
            }
        });

        // Same toggle for SupArch. The order of slctdTroops follows click order, not screen order,
        // so clicking SupArch before SupBarb returns ["SupArch","SupBarb"].
        supArch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!supArchslctd) {
                    supArch.setText(getResources().getString(R.string.selected));                             //set Text
                    supArch.getBackground().mutate().setAlpha(70);
                    supArchslctd = true;
                    slctdTroops.add("SupArch");
                    allTrpCount++;
                }
                else{
                    supArch.setText("");                             //set Text
                    supArch.getBackground().mutate().setAlpha(255);
                    supArchslctd=false;
                    slctdTroops.remove("SupArch");
                    allTrpCount--;
                }
            }
        });

        // Toggle for SupGiant. The flag is read before anything changes, so a click always moves
        // the button between the same two states, selected and not.
        supGiant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!supGiantslctd) {
                    supGiant.setText(getResources().getString(R.string.selected));                             //set Text
                    supGiant.getBackground().mutate().setAlpha(70);
                    supGiantslctd = true;
                    slctdTroops.add("SupGiant");
                    allTrpCount++;
                }
                else{
                    supGiant.setText("");                             //set Text
                    supGiant.getBackground().mutate().setAlpha(255);
                    supGiantslctd=false;
                    slctdTroops.remove("SupGiant");
                    // This decrement runs only after a matching increment, since the flag is true
                    // only after the select branch ran, so allTrpCount does not drop below 0
                    // through this handler.
                    allTrpCount--;
                }
            }
        });

        // Toggle for SneakyGob. Selecting and then deselecting leaves slctdTroops and allTrpCount
        // exactly as they were before the first click.
        sneakyGob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!sneakyGobslctd) {
                    sneakyGob.setText(getResources().getString(R.string.selected));                             //set Text
                    sneakyGob.getBackground().mutate().setAlpha(70);
                    sneakyGobslctd = true;
                    slctdTroops.add("SneakyGob");
                    allTrpCount++;
                }
                else{
                    sneakyGob.setText("");                             //set Text
                    sneakyGob.getBackground().mutate().setAlpha(255);
                    sneakyGobslctd=false;
                    slctdTroops.remove("SneakyGob");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the supWB button, which records "SuperWB" so the returned name matches the
        // spelling used when revealing the button.
        supWB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!supWBslctd) {
                    supWB.setText(getResources().getString(R.string.selected));                             //set Text
                    supWB.getBackground().mutate().setAlpha(70);
                    supWBslctd = true;
                    slctdTroops.add("SuperWB");
                    allTrpCount++;
                }
                else{
                    supWB.setText("");                             //set Text
                    supWB.getBackground().mutate().setAlpha(255);
                    supWBslctd=false;
                    slctdTroops.remove("SuperWB");
                    allTrpCount--;
                }
            }
        });

        // Toggle for SupWiz. On select the caption comes from the selected string resource; on
        // deselect it is cleared to empty text, so an unselected button shows no caption.
        supWiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!supWizslctd) {
                    supWiz.setText(getResources().getString(R.string.selected));                             //set Text
                    supWiz.getBackground().mutate().setAlpha(70);
                    supWizslctd = true;
                    slctdTroops.add("SupWiz");
                    allTrpCount++;
                }
                else{
                    supWiz.setText("");                             //set Text
                    supWiz.getBackground().mutate().setAlpha(255);
                    supWizslctd=false;
                    slctdTroops.remove("SupWiz");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the infrnoDrag button, which records "InfDragon" in slctdTroops and counts it
        // as one troop type.
        infrnoDrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!infrnoDragslctd) {
                    infrnoDrag.setText(getResources().getString(R.string.selected));                             //set Text
                    infrnoDrag.getBackground().mutate().setAlpha(70);
                    infrnoDragslctd = true;
                    slctdTroops.add("InfDragon");
                    allTrpCount++;
                }
                else{
                    infrnoDrag.setText("");                             //set Text
                    infrnoDrag.getBackground().mutate().setAlpha(255);
                    infrnoDragslctd=false;
                    slctdTroops.remove("InfDragon");
                    allTrpCount--;
                }
            }
        });

        // Toggle for SupMinion. Like every troop toggle, it changes allTrpCount and slctdTroops
        // but never the spell counter or spell list.
        supMinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!supMinionslctd) {
                    supMinion.setText(getResources().getString(R.string.selected));                             //set Text
                    supMinion.getBackground().mutate().setAlpha(70);
                    supMinionslctd = true;
                    slctdTroops.add("SupMinion");
                    allTrpCount++;
                }
                else{
                    supMinion.setText("");                             //set Text
                    supMinion.getBackground().mutate().setAlpha(255);
                    supMinionslctd=false;
                    slctdTroops.remove("SupMinion");
                    allTrpCount--;
                }
            }
        });

        // Toggle for SupValk, which adds or removes "SupValk" in the troop list.
        supValk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!supValkslctd) {
                    supValk.setText(getResources().getString(R.string.selected));                             //set Text
                    supValk.getBackground().mutate().setAlpha(70);
                    supValkslctd = true;
                    slctdTroops.add("SupValk");
                    allTrpCount++;
                }
                else{
                    supValk.setText("");                             //set Text
                    supValk.getBackground().mutate().setAlpha(255);
                    supValkslctd=false;
                    slctdTroops.remove("SupValk");
                    allTrpCount--;
                }
            }
        });

        // Toggle for SupWitch. Repeated clicks alternate strictly: the 1st, 3rd and 5th select it,
        // and the 2nd and 4th clear it.
        supWitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!supWitchslctd) {
                    supWitch.setText(getResources().getString(R.string.selected));                             //set Text
                    supWitch.getBackground().mutate().setAlpha(70);
                    supWitchslctd = true;
                    slctdTroops.add("SupWitch");
                    allTrpCount++;
                }
                else{
                    supWitch.setText("");                             //set Text
                    supWitch.getBackground().mutate().setAlpha(255);
                    supWitchslctd=false;
                    slctdTroops.remove("SupWitch");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the iceHound button, which records "IceHound". This is distinct from
        // "LavaHound", so the two buttons never affect each other's state.
        iceHound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!iceHoundslctd) {
                    iceHound.setText(getResources().getString(R.string.selected));                             //set Text
                    iceHound.getBackground().mutate().setAlpha(70);
                    iceHoundslctd = true;
                    slctdTroops.add("IceHound");
                    allTrpCount++;
                }
                else{
                    iceHound.setText("");                             //set Text
                    iceHound.getBackground().mutate().setAlpha(255);
                    iceHoundslctd=false;
                    slctdTroops.remove("IceHound");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the rocketbln button, which records "RocketBalloon". Since remove matches
        // whole strings, deselecting it leaves any "Balloon" entry in place.
        rocketbln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!rocketblnslctd) {
                    rocketbln.setText(getResources().getString(R.string.selected));                             //set Text
                    rocketbln.getBackground().mutate().setAlpha(70);
                    rocketblnslctd = true;
                    slctdTroops.add("RocketBalloon");
                    allTrpCount++;
                }
                else{
                    rocketbln.setText("");                             //set Text
                    rocketbln.getBackground().mutate().setAlpha(255);
                    rocketblnslctd=false;
                    slctdTroops.remove("RocketBalloon");
                    allTrpCount--;
                }
            }
        });

        // Toggle for SupBowler. Its counter change pairs with the bowler button's, so selecting
        // both raises allTrpCount by 2.
        supBowler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!supBowlerslctd) {
                    supBowler.setText(getResources().getString(R.string.selected));                             //set Text
                    supBowler.getBackground().mutate().setAlpha(70);
                    supBowlerslctd = true;
                    slctdTroops.add("SupBowler");
                    allTrpCount++;
                }
                else{
                    supBowler.setText("");                             //set Text
                    supBowler.getBackground().mutate().setAlpha(255);
                    supBowlerslctd=false;
                    slctdTroops.remove("SupBowler");
                    allTrpCount--;
                }
            }
        });

        // Toggle for SupDragon, which is kept separate from the plain "Dragon" entry in
        // slctdTroops.
        supDragon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!supDragonslctd) {
                    supDragon.setText(getResources().getString(R.string.selected));                             //set Text
                    supDragon.getBackground().mutate().setAlpha(70);
                    supDragonslctd = true;
                    slctdTroops.add("SupDragon");
                    allTrpCount++;
                }
                else{
                    supDragon.setText("");                             //set Text
                    supDragon.getBackground().mutate().setAlpha(255);
                    supDragonslctd=false;
                    slctdTroops.remove("SupDragon");
                    allTrpCount--;
                }
            }
        });


        // Toggle for Barbarian. Example: after clicking barb, giant and barb again, slctdTroops
        // holds ["Giant"], allTrpCount is 1, barbslctd is false and barb is back to full opacity.
        barb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!barbslctd) {
                    barb.setText(getResources().getString(R.string.selected));                             //set Text
                    barb.getBackground().mutate().setAlpha(70);
                    barbslctd = true;
                    slctdTroops.add("Barbarian");
                    allTrpCount++;
                }
                else{
                    barb.setText("");                             //set Text
                    barb.getBackground().mutate().setAlpha(255);
                    barbslctd=false;
                    slctdTroops.remove("Barbarian");
                    allTrpCount--;
                }
            }
        });

        // Toggle for Giant, which adds or removes "Giant" independently of the "SupGiant" entry
        // handled by supGiant.
        giant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!giantslctd) {
                    giant.setText(getResources().getString(R.string.selected));                             //set Text
                    giant.getBackground().mutate().setAlpha(70);
                    giantslctd = true;
                    slctdTroops.add("Giant");
                    allTrpCount++;
                }
                else{
                    giant.setText("");                             //set Text
                    giant.getBackground().mutate().setAlpha(255);
                    giantslctd=false;
                    slctdTroops.remove("Giant");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the wb button, which records "WallBreaker", a different string from the
        // "SuperWB" added by supWB.
        wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!wbslctd) {
                    wb.setText(getResources().getString(R.string.selected));                             //set Text
                    wb.getBackground().mutate().setAlpha(70);
                    wbslctd = true;
                    slctdTroops.add("WallBreaker");
                    allTrpCount++;
                }
                else{
                    wb.setText("");                             //set Text
                    wb.getBackground().mutate().setAlpha(255);
                    wbslctd=false;
                    slctdTroops.remove("WallBreaker");
                    allTrpCount--;
                }
            }
        });

        // Toggle for Wizard. Selecting both wizard and supWiz gives two separate entries and a
        // troop count of 2.
        wizard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!wizardslctd) {
                    wizard.setText(getResources().getString(R.string.selected));                             //set Text
                    wizard.getBackground().mutate().setAlpha(70);
                    wizardslctd = true;
                    slctdTroops.add("Wizard");
                    allTrpCount++;
                }
                else{
                    wizard.setText("");                             //set Text
                    wizard.getBackground().mutate().setAlpha(255);
                    wizardslctd=false;
                    slctdTroops.remove("Wizard");
                    allTrpCount--;
                }
            }
        });

        // Toggle for Dragon. remove("Dragon") matches only that exact string, so deselecting it
        // keeps any other dragon names already in the list.
        dragon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!dragonslctd) {
                    dragon.setText(getResources().getString(R.string.selected));                             //set Text
                    dragon.getBackground().mutate().setAlpha(70);
                    dragonslctd = true;
                    slctdTroops.add("Dragon");
                    allTrpCount++;
                }
                else{
                    dragon.setText("");                             //set Text
                    dragon.getBackground().mutate().setAlpha(255);
                    dragonslctd=false;
                    slctdTroops.remove("Dragon");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the bdragon button, which records "BabyDragon".
        bdragon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!bdragonslctd) {
                    bdragon.setText(getResources().getString(R.string.selected));                             //set Text
                    bdragon.getBackground().mutate().setAlpha(70);
                    bdragonslctd = true;
                    slctdTroops.add("BabyDragon");
                    allTrpCount++;
                }
                else{
                    bdragon.setText("");                             //set Text
                    bdragon.getBackground().mutate().setAlpha(255);
                    bdragonslctd=false;
                    slctdTroops.remove("BabyDragon");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the edragon button, which records "ElectroDragon".
        edragon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!edragonslctd) {
                    edragon.setText(getResources().getString(R.string.selected));                             //set Text
                    edragon.getBackground().mutate().setAlpha(70);
                    edragonslctd = true;
                    slctdTroops.add("ElectroDragon");
                    allTrpCount++;
                }
                else{
                    edragon.setText("");                             //set Text
                    edragon.getBackground().mutate().setAlpha(255);
                    edragonslctd=false;
                    slctdTroops.remove("ElectroDragon");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the dragnrider button, which records "DragonRider". Its listener is attached
        // among the other troops even though the field is declared last.
        dragnrider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!dragnriderslctd) {
                    dragnrider.setText(getResources().getString(R.string.selected));                             //set Text
                    dragnrider.getBackground().mutate().setAlpha(70);
                    dragnriderslctd = true;
                    slctdTroops.add("DragonRider");
                    allTrpCount++;
                }
                else{
                    dragnrider.setText("");                             //set Text
                    dragnrider.getBackground().mutate().setAlpha(255);
                    dragnriderslctd=false;
                    slctdTroops.remove("DragonRider");
                    allTrpCount--;
                }
            }
        });

        // Toggle for Minion, which records "Minion", separate from "SupMinion".
        minion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!minionslctd) {
                    minion.setText(getResources().getString(R.string.selected));                             //set Text
                    minion.getBackground().mutate().setAlpha(70);
                    minionslctd = true;
                    slctdTroops.add("Minion");
                    allTrpCount++;
                }
                else{
                    minion.setText("");                             //set Text
                    minion.getBackground().mutate().setAlpha(255);
                    minionslctd=false;
                    slctdTroops.remove("Minion");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the valk button, which records "Valkyrie". The returned name is the full
        // word, not the button field's short name.
        valk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!valkslctd) {
                    valk.setText(getResources().getString(R.string.selected));                             //set Text
                    valk.getBackground().mutate().setAlpha(70);
                    valkslctd = true;
                    slctdTroops.add("Valkyrie");
                    allTrpCount++;
                }
                else{
                    valk.setText("");                             //set Text
                    valk.getBackground().mutate().setAlpha(255);
                    valkslctd=false;
                    slctdTroops.remove("Valkyrie");
                    allTrpCount--;
                }
            }
        });

        // Toggle for Witch, separate from the supWitch entry.
        witch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!witchslctd) {
                    witch.setText(getResources().getString(R.string.selected));                             //set Text
                    witch.getBackground().mutate().setAlpha(70);
                    witchslctd = true;
                    slctdTroops.add("Witch");
                    allTrpCount++;
                }
                else{
                    witch.setText("");                             //set Text
                    witch.getBackground().mutate().setAlpha(255);
                    witchslctd=false;
                    slctdTroops.remove("Witch");
                    allTrpCount--;
                }
            }
        });

        // Toggle for Bowler, separate from the supBowler entry.
        bowler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!bowlerslctd) {
                    bowler.setText(getResources().getString(R.string.selected));                             //set Text
                    bowler.getBackground().mutate().setAlpha(70);
                    bowlerslctd = true;
                    slctdTroops.add("Bowler");
                    allTrpCount++;
                }
                else{
                    bowler.setText("");                             //set Text
                    bowler.getBackground().mutate().setAlpha(255);
                    bowlerslctd=false;
                    slctdTroops.remove("Bowler");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the arch button, which records "Archer".
        arch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!archslctd) {
                    arch.setText(getResources().getString(R.string.selected));                             //set Text
                    arch.getBackground().mutate().setAlpha(70);
                    archslctd = true;
                    slctdTroops.add("Archer");
                    allTrpCount++;
                }
                else{
                    arch.setText("");                             //set Text
                    arch.getBackground().mutate().setAlpha(255);
                    archslctd=false;
                    slctdTroops.remove("Archer");
                    allTrpCount--;
                }
            }
        });

        // Toggle for Goblin. "Goblin" and "SneakyGob" are separate strings with separate flags.
        goblin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!goblinslctd) {
                    goblin.setText(getResources().getString(R.string.selected));                             //set Text
                    goblin.getBackground().mutate().setAlpha(70);
                    goblinslctd = true;
                    slctdTroops.add("Goblin");
                    allTrpCount++;
                }
                else{
                    goblin.setText("");                             //set Text
                    goblin.getBackground().mutate().setAlpha(255);
                    goblinslctd=false;
                    slctdTroops.remove("Goblin");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the loon button, which records "Balloon".
        loon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!loonslctd) {
                    loon.setText(getResources().getString(R.string.selected));                             //set Text
                    loon.getBackground().mutate().setAlpha(70);
                    loonslctd = true;
                    slctdTroops.add("Balloon");
                    allTrpCount++;
                }
                else{
                    loon.setText("");                             //set Text
                    loon.getBackground().mutate().setAlpha(255);
                    loonslctd=false;
                    slctdTroops.remove("Balloon");
                    allTrpCount--;
                }
            }
        });

        // Toggle for Healer, a troop that goes to slctdTroops. The healing button is a spell and
        // goes to slctdSpells.
        healer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!healerslctd) {
                    healer.setText(getResources().getString(R.string.selected));                             //set Text
                    healer.getBackground().mutate().setAlpha(70);
                    healerslctd = true;
                    slctdTroops.add("Healer");
                    allTrpCount++;
                }
                else{
                    healer.setText("");                             //set Text
                    healer.getBackground().mutate().setAlpha(255);
                    healerslctd=false;
                    slctdTroops.remove("Healer");
                    allTrpCount--;
                }
            }
        });

        // Toggle for Pekka, which changes only the troop list and troop counter.
        pekka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!pekkaslctd) {
                    pekka.setText(getResources().getString(R.string.selected));                             //set Text
                    pekka.getBackground().mutate().setAlpha(70);
                    pekkaslctd = true;
                    slctdTroops.add("Pekka");
                    allTrpCount++;
                }
                else{
                    pekka.setText("");                             //set Text
                    pekka.getBackground().mutate().setAlpha(255);
                    pekkaslctd=false;
                    slctdTroops.remove("Pekka");
                    allTrpCount--;
                }
            }
        });

        // Toggle for Miner.
        miner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!minerslctd) {
                    miner.setText(getResources().getString(R.string.selected));                             //set Text
                    miner.getBackground().mutate().setAlpha(70);
                    minerslctd = true;
                    slctdTroops.add("Miner");
                    allTrpCount++;
                }
                else{
                    miner.setText("");                             //set Text
                    miner.getBackground().mutate().setAlpha(255);
                    minerslctd=false;
                    slctdTroops.remove("Miner");
                    allTrpCount--;
                }
            }
        });

        // Toggle for Yeti. Its deselect branch matches the others despite the different spacing.
        yeti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!yetislctd) {
                    yeti.setText(getResources().getString(R.string.selected));                             //set Text
                    yeti.getBackground().mutate().setAlpha(70);
                    yetislctd = true;
                    slctdTroops.add("Yeti");
                    allTrpCount++;
                }
                else{
                    yeti.setText("");                             //set Text
                    yeti.getBackground().mutate().setAlpha(255);
                    yetislctd = false;
                    slctdTroops.remove("Yeti");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the hog button, which records "HogRider".
        hog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!hogslctd) {
                    hog.setText(getResources().getString(R.string.selected));                             //set Text
                    hog.getBackground().mutate().setAlpha(70);
                    hogslctd = true;
                    slctdTroops.add("HogRider");
                    allTrpCount++;
                }
                else{
                    hog.setText("");                             //set Text
                    hog.getBackground().mutate().setAlpha(255);
                    hogslctd=false;
                    slctdTroops.remove("HogRider");
                    allTrpCount--;
                }
            }
        });

        // Toggle for Golem, separate from the "IceGolem" entry handled by icegolem.
        golem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!golemslctd) {
                    golem.setText(getResources().getString(R.string.selected));                             //set Text
                    golem.getBackground().mutate().setAlpha(70);
                    golemslctd = true;
                    slctdTroops.add("Golem");
                    allTrpCount++;
                }
                else{
                    golem.setText("");                             //set Text
                    golem.getBackground().mutate().setAlpha(255);
                    golemslctd=false;
                    slctdTroops.remove("Golem");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the lava button, which records "LavaHound".
        lava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!lavaslctd) {
                    lava.setText(getResources().getString(R.string.selected));                             //set Text
                    lava.getBackground().mutate().setAlpha(70);
                    lavaslctd = true;
                    slctdTroops.add("LavaHound");
                    allTrpCount++;
                }
                else{
                    lava.setText("");                             //set Text
                    lava.getBackground().mutate().setAlpha(255);
                    lavaslctd=false;
                    slctdTroops.remove("LavaHound");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the icegolem button, which records "IceGolem".
        icegolem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!icegolemslctd) {
                    icegolem.setText(getResources().getString(R.string.selected));                             //set Text
                    icegolem.getBackground().mutate().setAlpha(70);
                    icegolemslctd = true;
                    slctdTroops.add("IceGolem");
                    allTrpCount++;
                }
                else{
                    icegolem.setText("");                             //set Text
                    icegolem.getBackground().mutate().setAlpha(255);
                    icegolemslctd=false;
                    slctdTroops.remove("IceGolem");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the headhunter button, which records "HeadHunter".
        headhunter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!headhunterslctd) {
                    headhunter.setText(getResources().getString(R.string.selected));                             //set Text
                    headhunter.getBackground().mutate().setAlpha(70);
                    headhunterslctd = true;
                    slctdTroops.add("HeadHunter");
                    allTrpCount++;
                }
                else{
                    headhunter.setText("");                             //set Text
                    headhunter.getBackground().mutate().setAlpha(255);
                    headhunterslctd=false;
                    slctdTroops.remove("HeadHunter");
                    allTrpCount--;
                }
            }
        });

        // Toggle for the etitan button, which records "ElectroTitan".
        etitan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!etitanslctd) {
                    etitan.setText(getResources().getString(R.string.selected));                             //set Text
                    etitan.getBackground().mutate().setAlpha(70);
                    etitanslctd = true;
                    slctdTroops.add("ElectroTitan");
                    allTrpCount++;
                }
                else{
                    etitan.setText("");                             //set Text
                    etitan.getBackground().mutate().setAlpha(255);
                    etitanslctd=false;
                    slctdTroops.remove("ElectroTitan");
                    allTrpCount--;
                }
            }
        });

        // Spell toggles follow the troop pattern but write to slctdSpells and allSplCount.
        // Example: Lightning then Rage gives ["Lightning","Rage"] and allSplCount 2, while
        // allTrpCount is unchanged.
        light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!lightslctd) {
                    light.setText(getResources().getString(R.string.selected));                             //set Text
                    light.getBackground().mutate().setAlpha(70);
                    lightslctd = true;
                    slctdSpells.add("Lightning");
                    allSplCount++;
                }
                else{
                    light.setText("");                             //set Text
                    light.getBackground().mutate().setAlpha(255);
                    lightslctd=false;
                    slctdSpells.remove("Lightning");
                    // This decrement runs only after a matching increment, so allSplCount stays at
                    // 0 or above through these handlers.
                    allSplCount--;
                }
            }
        });

        // Toggle for the Rage spell.
        rage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!rageslctd) {
                    rage.setText(getResources().getString(R.string.selected));                             //set Text
                    rage.getBackground().mutate().setAlpha(70);
                    rageslctd = true;
                    slctdSpells.add("Rage");
                    allSplCount++;
                }
                else{
                    rage.setText("");                             //set Text
                    rage.getBackground().mutate().setAlpha(255);
                    rageslctd=false;
                    slctdSpells.remove("Rage");
                    allSplCount--;
                }
            }
        });

        // Toggle for the Freeze spell.
        freeze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!freezeslctd) {
                    freeze.setText(getResources().getString(R.string.selected));                             //set Text
                    freeze.getBackground().mutate().setAlpha(70);
                    freezeslctd = true;
                    slctdSpells.add("Freeze");
                    allSplCount++;
                }
                else{
                    freeze.setText("");                             //set Text
                    freeze.getBackground().mutate().setAlpha(255);
                    freezeslctd=false;
                    slctdSpells.remove("Freeze");
                    allSplCount--;
                }
            }
        });

        // Toggle for the Poison spell.
        poison.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!poisonslctd) {
                    poison.setText(getResources().getString(R.string.selected));                             //set Text
                    poison.getBackground().mutate().setAlpha(70);
                    poisonslctd = true;
                    slctdSpells.add("Poison");
                    allSplCount++;
                }
                else{
                    poison.setText("");                             //set Text
                    poison.getBackground().mutate().setAlpha(255);
                    poisonslctd=false;
                    slctdSpells.remove("Poison");
                    allSplCount--;
                }
            }
        });

        // Toggle for the Haste spell.
        haste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!hasteslctd) {
                    haste.setText(getResources().getString(R.string.selected));                             //set Text
                    haste.getBackground().mutate().setAlpha(70);
                    hasteslctd = true;
                    slctdSpells.add("Haste");
                    allSplCount++;
                }
                else{
                    haste.setText("");                             //set Text
                    haste.getBackground().mutate().setAlpha(255);
                    hasteslctd=false;
                    slctdSpells.remove("Haste");
                    allSplCount--;
                }
            }
        });

        // Toggle for the bat button, which records "Bat" in the spell list.
        bat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!batslctd) {
                    bat.setText(getResources().getString(R.string.selected));                             //set Text
                    bat.getBackground().mutate().setAlpha(70);
                    batslctd = true;
                    slctdSpells.add("Bat");
                    allSplCount++;
                }
                else{
                    bat.setText("");                             //set Text
                    bat.getBackground().mutate().setAlpha(255);
                    batslctd=false;
                    slctdSpells.remove("Bat");
                    allSplCount--;
                }
            }
        });

        // Toggle for the healing button, which records "Healing" as a spell, unlike "Healer" in
        // the troop list.
        healing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!healingslctd) {
                    healing.setText(getResources().getString(R.string.selected));                             //set Text
                    healing.getBackground().mutate().setAlpha(70);
                    healingslctd = true;
                    slctdSpells.add("Healing");
                    allSplCount++;
                }
                else{
                    healing.setText("");                             //set Text
                    healing.getBackground().mutate().setAlpha(255);
                    healingslctd=false;
                    slctdSpells.remove("Healing");
                    allSplCount--;
                }
            }
        });

        // Toggle for the Jump spell.
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!jumpslctd) {
                    jump.setText(getResources().getString(R.string.selected));                             //set Text
                    jump.getBackground().mutate().setAlpha(70);
                    jumpslctd = true;
                    slctdSpells.add("Jump");
                    allSplCount++;
                }
                else{
                    jump.setText("");                             //set Text
                    jump.getBackground().mutate().setAlpha(255);
                    jumpslctd=false;
                    slctdSpells.remove("Jump");
                    allSplCount--;
                }
            }
        });

        // Toggle for the earth button, which records "EarthQuake".
        earth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!earthslctd) {
                    earth.setText(getResources().getString(R.string.selected));                             //set Text
                    earth.getBackground().mutate().setAlpha(70);
                    earthslctd = true;
                    slctdSpells.add("EarthQuake");
                    allSplCount++;
                }
                else{
                    earth.setText("");                             //set Text
                    earth.getBackground().mutate().setAlpha(255);
                    earthslctd=false;
                    slctdSpells.remove("EarthQuake");
                    allSplCount--;
                }
            }
        });

        // Toggle for the Skeleton spell, which goes to slctdSpells.
        skeleton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!skeletonslctd) {
                    skeleton.setText(getResources().getString(R.string.selected));                             //set Text
                    skeleton.getBackground().mutate().setAlpha(70);
                    skeletonslctd = true;
                    slctdSpells.add("Skeleton");
                    allSplCount++;
                }
                else{
                    skeleton.setText("");                             //set Text
                    skeleton.getBackground().mutate().setAlpha(255);
                    skeletonslctd=false;
                    slctdSpells.remove("Skeleton");
                    allSplCount--;
                }
            }
        });

        // Toggle for the invi button, which records "Invisible".
        invi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!invislctd) {
                    invi.setText(getResources().getString(R.string.selected));                             //set Text
                    invi.getBackground().mutate().setAlpha(70);
                    invislctd = true;
                    slctdSpells.add("Invisible");
                    allSplCount++;
                }
                else{
                    invi.setText("");                             //set Text
                    invi.getBackground().mutate().setAlpha(255);
                    invislctd=false;
                    slctdSpells.remove("Invisible");
                    allSplCount--;
                }
            }
        });

        // Toggle for the Recall spell.
        recall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!recallslctd) {
                    recall.setText(getResources().getString(R.string.selected));                             //set Text
                    recall.getBackground().mutate().setAlpha(70);
                    recallslctd = true;
                    slctdSpells.add("Recall");
                    allSplCount++;
                }
                else{
                    recall.setText("");                             //set Text
                    recall.getBackground().mutate().setAlpha(255);
                    recallslctd=false;
                    slctdSpells.remove("Recall");
                    allSplCount--;
                }
            }
        });

        // Machine toggles change only the flag, the button's look and slctdMachines. With no
        // machine counter, the number of chosen machines is carried only by the size of the
        // returned list.
        wallwrckr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!wallwrckrslctd) {
                    wallwrckr.setText(getResources().getString(R.string.selected));                             //set Text
                    wallwrckr.getBackground().mutate().setAlpha(70);
                    wallwrckrslctd = true;
                    slctdMachines.add("WallWrecker");
                }
                else{
                    wallwrckr.setText("");                             //set Text
                    wallwrckr.getBackground().mutate().setAlpha(255);
                    wallwrckrslctd=false;
                    // Removing "WallWrecker" leaves the order of any other chosen machines
                    // unchanged.
                    slctdMachines.remove("WallWrecker");
                }
            }
        });

        // Toggle for the bttleblimp button, which records "BattleBlimp".
        bttleblimp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!bttleblimpslctd) {
                    bttleblimp.setText(getResources().getString(R.string.selected));                             //set Text
                    bttleblimp.getBackground().mutate().setAlpha(70);
                    bttleblimpslctd = true;
                    slctdMachines.add("BattleBlimp");
                }
                else{
                    bttleblimp.setText("");                             //set Text
                    bttleblimp.getBackground().mutate().setAlpha(255);
                    bttleblimpslctd=false;
                    slctdMachines.remove("BattleBlimp");
                }
            }
        });

        // Toggle for the stoneslammer button, which records "StoneSlammer".
        stoneslammer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!stoneslammerslctd) {
                    stoneslammer.setText(getResources().getString(R.string.selected));                             //set Text
                    stoneslammer.getBackground().mutate().setAlpha(70);
                    stoneslammerslctd = true;
                    slctdMachines.add("StoneSlammer");
                }
                else{
                    stoneslammer.setText("");                             //set Text
                    stoneslammer.getBackground().mutate().setAlpha(255);
                    stoneslammerslctd=false;
                    slctdMachines.remove("StoneSlammer");
                }
            }
        });

        // Toggle for the Barracks machine.
        barracks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!barracksslctd) {
                    barracks.setText(getResources().getString(R.string.selected));                             //set Text
                    barracks.getBackground().mutate().setAlpha(70);
                    barracksslctd = true;
                    slctdMachines.add("Barracks");
                }
                else{
                    barracks.setText("");                             //set Text
                    barracks.getBackground().mutate().setAlpha(255);
                    barracksslctd=false;
                    slctdMachines.remove("Barracks");
                }
            }
        });

        // Toggle for the loglauncher button, which records "LogLauncher".
        loglauncher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!loglauncherslctd) {
                    loglauncher.setText(getResources().getString(R.string.selected));                             //set Text
                    loglauncher.getBackground().mutate().setAlpha(70);
                    loglauncherslctd = true;
                    slctdMachines.add("LogLauncher");
                }
                else{
                    loglauncher.setText("");                             //set Text
                    loglauncher.getBackground().mutate().setAlpha(255);
                    loglauncherslctd=false;
                    slctdMachines.remove("LogLauncher");
                }
            }
        });

        // Toggle for the fireflinger button, which records "FireFlinger".
        fireflinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!fireflingerslctd) {
                    fireflinger.setText(getResources().getString(R.string.selected));                             //set Text
                    fireflinger.getBackground().mutate().setAlpha(70);
                    fireflingerslctd = true;
                    slctdMachines.add("FireFlinger");
                }
                else{
                    fireflinger.setText("");                             //set Text
                    fireflinger.getBackground().mutate().setAlpha(255);
                    fireflingerslctd=false;
                    slctdMachines.remove("FireFlinger");
                }
            }
        });

        // Toggle for the battledrill button, which records "BattleDrill". For example, selecting
        // it after wallwrckr returns ["WallWrecker","BattleDrill"].
        battledrill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!battledrillslctd) {
                    battledrill.setText(getResources().getString(R.string.selected));                             //set Text
                    battledrill.getBackground().mutate().setAlpha(70);
                    battledrillslctd = true;
                    slctdMachines.add("BattleDrill");
                }
                else{
                    battledrill.setText("");                             //set Text
                    battledrill.getBackground().mutate().setAlpha(255);
                    battledrillslctd=false;
                    slctdMachines.remove("BattleDrill");
                }
            }
        });

        /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //Return the selected troops, spells and machines to the calling activity
        donatetrp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling first means a quick second tap cannot build and set another result
                // while the screen is closing.
                donatetrp.setEnabled(false);
                Intent intent=new Intent();
                // The lists go under "ttbd" for troops, "stbd" for spells and "mtbd" for machines,
                // so the receiving code must read these same keys.
                intent.putStringArrayListExtra("ttbd",slctdTroops);
                intent.putStringArrayListExtra("stbd",slctdSpells);
                intent.putStringArrayListExtra("mtbd",slctdMachines);
                // reqKey, pName and pID are returned exactly as received; they are null if the
                // screen was started without extras.
                intent.putExtra("key",reqKey);
                // Sent as ints. With nothing selected, the result still carries three empty lists
                // and 0 for both counts.
                intent.putExtra("totaltrps",allTrpCount);
                intent.putExtra("totalspls",allSplCount);
                intent.putExtra("pName", pName);
                intent.putExtra("pID", pID);
                // The result has to be set before the activity finishes, because it is delivered
                // when the activity closes. RESULT_OK is sent even if nothing was selected.
                setResult(Activity.RESULT_OK,intent);
                // Closes through the overridden onBackPressed, so the donate path uses the same
                // finish and slide animation as the back button.
                Donation.this.onBackPressed();
            }
        });

    }//Create

    /**
     * Back presses and the donate button both end here, so the custom exit animation applies to
     * both ways out.
     */
    @Override
    public void onBackPressed() {
        // finish() comes first and overridePendingTransition right after, the point at which the
        // platform takes a custom animation for this closing.
        finish();
        // push_up_in plays on the screen being returned to, and push_up_out on this one as it
        // leaves.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        // The superclass call still runs the default back handling after the activity has already
        // been asked to finish.
        super.onBackPressed();
    }

}
