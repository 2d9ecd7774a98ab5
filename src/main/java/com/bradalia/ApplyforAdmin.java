/*
 * Lets a signed-in user choose a town hall level, a set of troops, spells and machines, and a tag,
 * then writes an admin profile for that user to the Firebase realtime database. onCreate wires
 * every view. The town hall button cycles th and ppsD. Each unit button toggles its Boolean flag
 * and adds or removes its name in one of three shared lists. Tapping apply reads the user's name
 * once from UserProfileNew2, checks the tag and the selection, removes units the chosen level does
 * not allow, and merges the profile under AdminProfiles/<uid>. Success opens UserProfile; each
 * failure hides the progress bar and re-enables apply.
 */
package com.bradalia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * All selection state is kept in instance fields that the anonymous listeners created in onCreate
 * read and write. Click handlers and the Firebase Android callbacks both run on the main thread,
 * so these fields are shared without any locking. The selection lasts only as long as this
 * activity instance.
 */
public class ApplyforAdmin extends AppCompatActivity {

    /**
     * mUID is set in onCreate only when a user is signed in. It is the child key for both the read
     * under UserProfileNew2 and the write under AdminProfiles. userName is filled from the read
     * snapshot just before the write and saved as adminName.
     */
    private String mUID, userName;
    /**
     * The current user is captured once in onCreate, so signing in or out while this screen is
     * open does not change mUID.
     */
    private FirebaseAuth mFirebaseAuth;
    private FirebaseUser mFirebaseUser;
    /**
     * more2 holds the tag the user types. Its focus listener hides the keyboard, and on apply its
     * text must match the tag pattern before anything is written.
     */
    EditText more2;
    /**
     * slctTh both shows the chosen level and is read back at submit time. When ppsD is Zero, its
     * label is compared with "Select Town Hall" to choose which error toast appears.
     */
    Button slctTh;
    /**
     * Each list holds selected names in the order they were tapped. Each toggle adds or removes
     * one name, and the per-button flag keeps any name in a list at most once. The apply handler
     * removes entries from these same lists by town hall before they are turned into strings. That
     * removal changes only the list, not the flag or the button's look.
     */
    ArrayList<String> allTroops = new ArrayList<>();
    ArrayList<String> allSpells = new ArrayList<>();
    ArrayList<String> allMachines = new ArrayList<>();
    /**
     * The visibility of applyloadd also marks a submission in progress. Apply does nothing while
     * it is VISIBLE, so every path that lets the user try again must set it back to GONE and
     * re-enable the button.
     */
    ProgressBar applyloadd;

    /**
     * There is one flag per unit button. True means the button shows the selected text at alpha 70
     * and its name is in its list. Each listener changes the flag and the list together, so the
     * next tap knows whether to add or to remove.
     */
    private Boolean barbslctd = false, giantslctd = false, wbslctd = false,
            wizardslctd = false, dragonslctd = false, bdragonslctd = false, edragonslctd = false,
            minionslctd = false, valkslctd = false , witchslctd = false, bowlerslctd = false,
            dragonriderslctd = false, archslctd = false, goblinslctd = false, loonslctd = false,
            healerslctd = false, pekkaslctd = false, minerslctd = false, yetislctd = false,
            hogslctd = false, golemslctd = false, lavaslctd = false, icegolemslctd = false,
            headhunterslctd = false, etitanslctd = false, lightslctd = false,
            rageslctd = false, freezeslctd = false, poisonslctd = false,
            hasteslctd = false, batslctd = false, healingslctd = false,
            jumpslctd = false, earthslctd = false, skeletonslctd = false,
            invislctd = false, recallslctd = false, wallwrckrslctd = false,
            bttleblimpslctd = false, stoneslammerslctd = false, barracksslctd = false,
            loglauncherslctd = false, fireflingerslctd = false, battledrillslctd = false;

    /**
     * These unit buttons are looked up by ID in onCreate. Every one of them gets a listener
     * immediately, so each ID must resolve in activity_applyfor_admin. Otherwise findViewById
     * returns null and setOnClickListener throws.
     */
    private Button barb, giant, wb, wizard, dragon, bdragon, edragon, minion, valk , witch,
            bowler, arch, goblin, loon, healer, pekka, miner, yeti, hog, golem, lava, icegolem,
            headhunter, dragonrider, etitan, light, rage, freeze, poison, haste, bat,
            healing, jump, earth, skeleton, invi, recall, wallwrckr, bttleblimp,
            stoneslammer, barracks, loglauncher, fireflinger, battledrill;

    /**
     * These fields are initialised when the activity object is constructed, so
     * FirebaseDatabase.getInstance runs before onCreate. The references are fixed paths reused for
     * every submission.
     */
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * This is the write target: each applicant's profile is merged into the node keyed by their
     * UID under AdminProfiles.
     */
    private final DatabaseReference bcmadmnRef = database.getReference("AdminProfiles");
    private final DatabaseReference mRootReference = database.getReference();
    /**
     * This is the read source: the applicant's display name is read from
     * UserProfileNew2/<uid>/userName before any validation runs.
     */
    private final DatabaseReference dbUPRef = mRootReference.child("UserProfileNew2");

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. That is why the title removal
        // and full-screen setup come before the layout is inflated.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // FLAG_FULLSCREEN hides the status bar for this window. The system UI flags below keep the
        // layout stable and let content extend into the area the bar would use.
        getWindow().setFlags
                (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_applyfor_admin);
        // Touches outside the window are ignored. The screen closes through cancel, the back key,
        // the empty-selection check, or a successful save.
        setFinishOnTouchOutside(false);
        // apply is final because the anonymous listeners and the Firebase callbacks disable and
        // re-enable it.
        final Button apply = findViewById(R.id.reportbtnnew);
        Button cancel = findViewById(R.id.canclbtnnew);
        more2 = findViewById(R.id.more2new);

        mFirebaseAuth = FirebaseAuth.getInstance();
        // getCurrentUser returns null when nobody is signed in; in that case mUID keeps its
        // default of null.
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        if (mFirebaseUser != null) {
            mUID = mFirebaseUser.getUid();
        }

        barb = findViewById(R.id.barb);
        giant = findViewById(R.id.giants);
        wb = findViewById(R.id.wallbreaker);
        wizard = findViewById(R.id.wizard);
        dragon = findViewById(R.id.dragon);
        bdragon = findViewById(R.id.babydragon);
        edragon = findViewById(R.id.electrodragon);
        minion = findViewById(R.id.minion);
        valk = findViewById(R.id.valkyrie);
        witch = findViewById(R.id.witch);
        bowler = findViewById(R.id.bowler);
        arch = findViewById(R.id.archer);
        goblin = findViewById(R.id.goblin);
        loon = findViewById(R.id.balloons);
        healer = findViewById(R.id.healers);
        pekka = findViewById(R.id.pekka);
        miner = findViewById(R.id.miners);
        yeti = findViewById(R.id.yeti);
        hog = findViewById(R.id.hogrider);
        golem = findViewById(R.id.golem);
        lava = findViewById(R.id.lava);
        icegolem = findViewById(R.id.icegolem);
        headhunter = findViewById(R.id.headhunter);
        dragonrider = findViewById(R.id.dragonrider);
        etitan = findViewById(R.id.etitan);
        light = findViewById(R.id.lightning);
        rage = findViewById(R.id.rage);
        freeze = findViewById(R.id.freeze);
        poison = findViewById(R.id.poison);
        haste = findViewById(R.id.haste);
        bat = findViewById(R.id.batspl);
        healing = findViewById(R.id.heal);
        jump = findViewById(R.id.jump);
        earth = findViewById(R.id.earthquake);
        skeleton = findViewById(R.id.skeleton);
        invi = findViewById(R.id.invisible);
        recall = findViewById(R.id.recall);
        wallwrckr = findViewById(R.id.wallwrecker);
        bttleblimp = findViewById(R.id.battleblimp);
        stoneslammer = findViewById(R.id.stoneslammer);
        barracks = findViewById(R.id.barracks);
        loglauncher = findViewById(R.id.loglauncher);
        fireflinger = findViewById(R.id.fireflinger);
        battledrill = findViewById(R.id.battledrill);
        // This button cycles through the levels rather than opening a picker; its text is the only
        // visible record of the choice.
        slctTh = findViewById(R.id.Townhallnew);
        // This bar stays in whatever visibility the layout gives it until the first apply tap.
        applyloadd = findViewById(R.id.applyload);

        slctTh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap maps the current th to a label and a ppsD code, then advances th by
                // one. th 0 gives Th9 and Four, and so on up to th 6, which gives Th15 and Ten. At
                // th 7 the tap wraps back to the prompt text, th 0 and Zero. Example: starting
                // fresh, three taps leave th at 3, the label at Th11 and ppsD at Six. Eight taps
                // return everything to the start.
                if (th == 0) {
                    slctTh.setText("Th9");
                    th = th + 1;
                    ppsD = "Four";

                } else if (th == 1) {
                    slctTh.setText("Th10");
                    th = th + 1;
                    ppsD = "Five";

                } else if (th == 2) {
                    slctTh.setText("Th11");
                    th = th + 1;
                    ppsD = "Six";


                } else if (th == 3) {
                    slctTh.setText("Th12");
                    th = th + 1;
                    ppsD = "Seven";

                } else if (th == 4) {
                    slctTh.setText("Th13");
                    th = th + 1;
                    ppsD = "Eight";

                } else if (th == 5) {
                    slctTh.setText("Th14");
                    th = th + 1;
                    ppsD = "Nine";

                } else if (th == 6) {
                    slctTh.setText("Th15");
                    th = th + 1;
                    ppsD = "Ten";

                } else if (th == 7) {
                    // Wrapping resets ppsD to Zero. Apply treats that as no usable level and
                    // rejects the submission.
                    slctTh.setText("Select Town Hall");
                    th = 0;
                    ppsD = "Zero";

                }
            }
        });

        barb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every unit button follows this pattern. The first tap shows the selected string,
                // dims the background to alpha 70 out of 255, sets the flag and appends the name.
                // The second tap restores alpha 255, clears the text, clears the flag and removes
                // the name. mutate() gives this button its own drawable state, so the alpha change
                // does not spread to other views that load the same background resource.
                if (!barbslctd) {
                    barb.setText(getResources().getString(R.string.selected));
                    barb.getBackground().mutate().setAlpha(70);
                    barbslctd = true;
                    allTroops.add("Barbarian");

                } else {
                    // An unselected button shows no text, only its background image.
                    barb.setText("");
                    barb.getBackground().mutate().setAlpha(255);
                    barbslctd = false;
                    allTroops.remove("Barbarian");
                }
            }
        });

        // The names stored here must match the spellings in the town hall filters inside apply.
        // "Giant" appears in none of them, so a selected Giant is kept at every level.
        giant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!giantslctd) {
                    giant.getBackground().mutate().setAlpha(70);
                    giant.setText(getResources().getString(R.string.selected));
                    giantslctd = true;
                    allTroops.add("Giant");


                } else {
                    giant.getBackground().mutate().setAlpha(255);
                    giant.setText("");
                    giantslctd = false;
                    allTroops.remove("Giant");


                }
            }
        });

        // "WallBreaker" is a troop name and is distinct from the machine "WallWrecker". It is not
        // filtered at any level.
        wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!wbslctd) {
                    wb.setText(getResources().getString(R.string.selected));
                    wbslctd = true;
                    allTroops.add("WallBreaker");
                    wb.getBackground().mutate().setAlpha(70);

                } else {
                    wb.getBackground().mutate().setAlpha(255);
                    wb.setText("");
                    wbslctd = false;
                    allTroops.remove("WallBreaker");

                }
            }
        });

        wizard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!wizardslctd) {
                    wizard.setText(getResources().getString(R.string.selected));
                    wizardslctd = true;
                    allTroops.add("Wizard");
                    wizard.getBackground().mutate().setAlpha(70);

                } else {
                    wizard.getBackground().mutate().setAlpha(255);
                    wizard.setText("");
                    wizardslctd = false;
                    allTroops.remove("Wizard");

                }

            }
        });

        dragon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dragonslctd) {
                    dragon.getBackground().mutate().setAlpha(70);
                    dragon.setText(getResources().getString(R.string.selected));
                    dragonslctd = true;
                    allTroops.add("Dragon");

                } else {
                    dragon.getBackground().mutate().setAlpha(255);
                    dragon.setText("");
                    dragonslctd = false;
                    allTroops.remove("Dragon");

                }
            }
        });

        // "BabyDragon" appears in no town hall filter, so it survives every level.
        bdragon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!bdragonslctd) {
                    bdragon.setText(getResources().getString(R.string.selected));
                    bdragonslctd = true;
                    allTroops.add("BabyDragon");
                    bdragon.getBackground().mutate().setAlpha(70);

                } else {
                    bdragon.setText("");
                    bdragonslctd = false;
                    allTroops.remove("BabyDragon");
                    bdragon.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "ElectroDragon" is removed at Four and Five, so it is saved only from Th11 upward.
        edragon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!edragonslctd) {
                    edragon.setText(getResources().getString(R.string.selected));
                    edragonslctd = true;
                    allTroops.add("ElectroDragon");
                    edragon.getBackground().mutate().setAlpha(70);

                } else {
                    edragon.setText("");
                    edragonslctd = false;
                    allTroops.remove("ElectroDragon");
                    edragon.getBackground().mutate().setAlpha(255);

                }
            }
        });

        minion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!minionslctd) {
                    minion.setText(getResources().getString(R.string.selected));
                    minionslctd = true;
                    allTroops.add("Minion");
                    minion.getBackground().mutate().setAlpha(70);

                } else {
                    minion.setText("");
                    minionslctd = false;
                    allTroops.remove("Minion");
                    minion.getBackground().mutate().setAlpha(255);

                }
            }
        });

        valk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!valkslctd) {
                    valk.setText(getResources().getString(R.string.selected));
                    valkslctd = true;
                    allTroops.add("Valkyrie");
                    valk.getBackground().mutate().setAlpha(70);

                } else {
                    valk.setText("");
                    valkslctd = false;
                    allTroops.remove("Valkyrie");
                    valk.getBackground().mutate().setAlpha(255);

                }
            }
        });

        witch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!witchslctd) {
                    witch.setText(getResources().getString(R.string.selected));
                    witchslctd = true;
                    allTroops.add("Witch");
                    witch.getBackground().mutate().setAlpha(70);

                } else {
                    witch.setText("");
                    witchslctd = false;
                    allTroops.remove("Witch");
                    witch.getBackground().mutate().setAlpha(255);

                }
            }
        });

        bowler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "Bowler" is removed only by the Four case, so it is kept from Th10 upward.
                if (!bowlerslctd) {
                    bowler.setText(getResources().getString(R.string.selected));
                    bowlerslctd = true;
                    allTroops.add("Bowler");
                    bowler.getBackground().mutate().setAlpha(70);

                } else {
                    bowler.setText("");
                    bowlerslctd = false;
                    allTroops.remove("Bowler");
                    bowler.getBackground().mutate().setAlpha(255);

                }
            }
        });

        arch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!archslctd) {
                    arch.setText(getResources().getString(R.string.selected));
                    archslctd = true;
                    allTroops.add("Archer");
                    arch.getBackground().mutate().setAlpha(70);

                } else {
                    arch.setText("");
                    archslctd = false;
                    allTroops.remove("Archer");
                    arch.getBackground().mutate().setAlpha(255);

                }
            }
        });

        goblin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!goblinslctd) {
                    goblin.setText(getResources().getString(R.string.selected));
                    goblinslctd = true;
                    allTroops.add("Goblin");
                    goblin.getBackground().mutate().setAlpha(70);

                } else {
                    goblin.setText("");
                    goblinslctd = false;
                    allTroops.remove("Goblin");
                    goblin.getBackground().mutate().setAlpha(255);

                }
            }
        });

        loon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!loonslctd) {
                    loon.setText(getResources().getString(R.string.selected));
                    loonslctd = true;
                    allTroops.add("Balloon");
                    loon.getBackground().mutate().setAlpha(70);

                } else {
                    loon.setText("");
                    loonslctd = false;
                    allTroops.remove("Balloon");
                    loon.getBackground().mutate().setAlpha(255);

                }
            }
        });

        healer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!healerslctd) {
                    healer.setText(getResources().getString(R.string.selected));
                    healerslctd = true;
                    allTroops.add("Healer");
                    healer.getBackground().mutate().setAlpha(70);

                } else {
                    healer.setText("");
                    healerslctd = false;
                    allTroops.remove("Healer");
                    healer.getBackground().mutate().setAlpha(255);

                }
            }
        });

        pekka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!pekkaslctd) {
                    pekka.setText(getResources().getString(R.string.selected));
                    pekkaslctd = true;
                    allTroops.add("Pekka");
                    pekka.getBackground().mutate().setAlpha(70);

                } else {
                    pekka.setText("");
                    pekkaslctd = false;
                    allTroops.remove("Pekka");
                    pekka.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "Miner" is removed only at Four (Th9). Example: Th9 with Miner and Giant selected saves
        // Troops as "[[Giant]]".
        miner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!minerslctd) {
                    miner.setText(getResources().getString(R.string.selected));
                    minerslctd = true;
                    allTroops.add("Miner");
                    miner.getBackground().mutate().setAlpha(70);

                } else {
                    miner.setText("");
                    minerslctd = false;
                    allTroops.remove("Miner");
                    miner.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "Yeti" is removed at Four, Five and Six, so it is saved only from Th12 upward.
        yeti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!yetislctd) {
                    yeti.setText(getResources().getString(R.string.selected));
                    yetislctd = true;
                    allTroops.add("Yeti");
                    yeti.getBackground().mutate().setAlpha(70);

                } else {
                    yeti.setText("");
                    yetislctd = false;
                    allTroops.remove("Yeti");
                    yeti.getBackground().mutate().setAlpha(255);

                }
            }
        });

        hog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!hogslctd) {
                    hog.setText(getResources().getString(R.string.selected));
                    hogslctd = true;
                    allTroops.add("HogRider");
                    hog.getBackground().mutate().setAlpha(70);

                } else {
                    hog.setText("");
                    hogslctd = false;
                    allTroops.remove("HogRider");
                    hog.getBackground().mutate().setAlpha(255);

                }
            }
        });

        golem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!golemslctd) {
                    golem.setText(getResources().getString(R.string.selected));
                    golemslctd = true;
                    allTroops.add("Golem");
                    golem.getBackground().mutate().setAlpha(70);

                } else {
                    golem.setText("");
                    golemslctd = false;
                    allTroops.remove("Golem");
                    golem.getBackground().mutate().setAlpha(255);

                }
            }
        });

        lava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!lavaslctd) {
                    lava.setText(getResources().getString(R.string.selected));
                    lavaslctd = true;
                    allTroops.add("LavaHound");
                    lava.getBackground().mutate().setAlpha(70);

                } else {
                    lava.setText("");
                    lavaslctd = false;
                    allTroops.remove("LavaHound");
                    lava.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "IceGolem" is removed at Four and Five, so it is kept from Th11 upward.
        icegolem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!icegolemslctd) {
                    icegolem.setText(getResources().getString(R.string.selected));
                    icegolemslctd = true;
                    allTroops.add("IceGolem");
                    icegolem.getBackground().mutate().setAlpha(70);

                } else {
                    icegolem.setText("");
                    icegolemslctd = false;
                    allTroops.remove("IceGolem");
                    icegolem.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "HeadHunter" is filtered like Yeti: removed through Six, kept from Th12.
        headhunter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!headhunterslctd) {
                    headhunter.setText(getResources().getString(R.string.selected));
                    headhunterslctd = true;
                    allTroops.add("HeadHunter");
                    headhunter.getBackground().mutate().setAlpha(70);

                } else {
                    headhunter.setText("");
                    headhunterslctd = false;
                    allTroops.remove("HeadHunter");
                    headhunter.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "DragonRider" is removed at every level from Four through Seven, so it is saved only at
        // Th13 and above.
        dragonrider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dragonriderslctd) {
                    dragonrider.setText(getResources().getString(R.string.selected));
                    dragonriderslctd = true;
                    allTroops.add("DragonRider");
                    dragonrider.getBackground().mutate().setAlpha(70);

                } else {
                    dragonrider.setText("");
                    dragonriderslctd = false;
                    allTroops.remove("DragonRider");
                    dragonrider.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "ElectroTitan" is removed from Four through Eight, so it survives only at Th14 and Th15.
        etitan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!etitanslctd) {
                    etitan.setText(getResources().getString(R.string.selected));
                    etitanslctd = true;
                    allTroops.add("ElectroTitan");
                    etitan.getBackground().mutate().setAlpha(70);

                } else {
                    etitan.setText("");
                    etitanslctd = false;
                    allTroops.remove("ElectroTitan");
                    etitan.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // Spell buttons use the same toggle but write to allSpells, which is saved under the
        // Spells key.
        light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!lightslctd) {
                    light.setText(getResources().getString(R.string.selected));
                    lightslctd = true;
                    allSpells.add("Lightning");
                    light.getBackground().mutate().setAlpha(70);

                } else {
                    light.setText("");
                    lightslctd = false;
                    allSpells.remove("Lightning");
                    light.getBackground().mutate().setAlpha(255);

                }
            }
        });

        rage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!rageslctd) {
                    rage.setText(getResources().getString(R.string.selected));
                    rageslctd = true;
                    allSpells.add("Rage");
                    rage.getBackground().mutate().setAlpha(70);

                } else {
                    rage.setText("");
                    rageslctd = false;
                    allSpells.remove("Rage");
                    rage.getBackground().mutate().setAlpha(255);

                }
            }
        });

        freeze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!freezeslctd) {
                    freeze.setText(getResources().getString(R.string.selected));
                    freezeslctd = true;
                    allSpells.add("Freeze");
                    freeze.getBackground().mutate().setAlpha(70);

                } else {
                    freeze.setText("");
                    freezeslctd = false;
                    allSpells.remove("Freeze");
                    freeze.getBackground().mutate().setAlpha(255);

                }
            }
        });

        poison.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!poisonslctd) {
                    poison.setText(getResources().getString(R.string.selected));
                    poisonslctd = true;
                    allSpells.add("Poison");
                    poison.getBackground().mutate().setAlpha(70);

                } else {
                    poison.setText("");
                    poisonslctd = false;
                    allSpells.remove("Poison");
                    poison.getBackground().mutate().setAlpha(255);

                }
            }
        });

        haste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!hasteslctd) {
                    haste.setText(getResources().getString(R.string.selected));
                    hasteslctd = true;
                    allSpells.add("Haste");
                    haste.getBackground().mutate().setAlpha(70);

                } else {
                    haste.setText("");
                    hasteslctd = false;
                    allSpells.remove("Haste");
                    haste.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "Bat" is removed only at Four, so it is kept from Th10 upward.
        bat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!batslctd) {
                    bat.setText(getResources().getString(R.string.selected));
                    batslctd = true;
                    allSpells.add("Bat");
                    bat.getBackground().mutate().setAlpha(70);

                } else {
                    bat.setText("");
                    batslctd = false;
                    allSpells.remove("Bat");
                    bat.getBackground().mutate().setAlpha(255);

                }
            }
        });

        healing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!healingslctd) {
                    healing.setText(getResources().getString(R.string.selected));
                    healingslctd = true;
                    allSpells.add("Healing");
                    healing.getBackground().mutate().setAlpha(70);

                } else {
                    healing.setText("");
                    healingslctd = false;
                    allSpells.remove("Healing");
                    healing.getBackground().mutate().setAlpha(255);

                }
            }
        });

        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!jumpslctd) {
                    jump.setText(getResources().getString(R.string.selected));
                    jumpslctd = true;
                    allSpells.add("Jump");
                    jump.getBackground().mutate().setAlpha(70);

                } else {
                    jump.setText("");
                    jumpslctd = false;
                    allSpells.remove("Jump");
                    jump.getBackground().mutate().setAlpha(255);

                }
            }
        });

        earth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!earthslctd) {
                    earth.setText(getResources().getString(R.string.selected));
                    earthslctd = true;
                    allSpells.add("EarthQuake");
                    earth.getBackground().mutate().setAlpha(70);

                } else {
                    earth.setText("");
                    earthslctd = false;
                    allSpells.remove("EarthQuake");
                    earth.getBackground().mutate().setAlpha(255);

                }
            }
        });

        skeleton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!skeletonslctd) {
                    skeleton.setText(getResources().getString(R.string.selected));
                    skeletonslctd = true;
                    allSpells.add("Skeleton");
                    skeleton.getBackground().mutate().setAlpha(70);

                } else {
                    skeleton.setText("");
                    skeletonslctd = false;
                    allSpells.remove("Skeleton");
                    skeleton.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "Invisible" is removed at Four and Five, so it is kept from Th11 upward.
        invi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!invislctd) {
                    invi.setText(getResources().getString(R.string.selected));
                    invislctd = true;
                    allSpells.add("Invisible");
                    invi.getBackground().mutate().setAlpha(70);

                } else {
                    invi.setText("");
                    invislctd = false;
                    allSpells.remove("Invisible");
                    invi.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "Recall" is removed from Four through Seven, so it is saved only from Th13 upward.
        recall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!recallslctd) {
                    recall.setText(getResources().getString(R.string.selected));
                    recallslctd = true;
                    allSpells.add("Recall");
                    recall.getBackground().mutate().setAlpha(70);

                } else {
                    recall.setText("");
                    recallslctd = false;
                    allSpells.remove("Recall");
                    recall.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // Machine buttons write to allMachines, saved under the Machines key. "WallWrecker" is
        // removed at Four, Five and Six, so it is kept from Th12 upward.
        wallwrckr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!wallwrckrslctd) {
                    wallwrckr.setText(getResources().getString(R.string.selected));
                    wallwrckrslctd = true;
                    allMachines.add("WallWrecker");
                    wallwrckr.getBackground().mutate().setAlpha(70);

                } else {
                    wallwrckr.setText("");
                    wallwrckrslctd = false;
                    allMachines.remove("WallWrecker");
                    wallwrckr.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "BattleBlimp" is filtered the same way as WallWrecker: kept from Th12.
        bttleblimp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!bttleblimpslctd) {
                    bttleblimp.setText(getResources().getString(R.string.selected));
                    bttleblimpslctd = true;
                    allMachines.add("BattleBlimp");
                    bttleblimp.getBackground().mutate().setAlpha(70);

                } else {
                    bttleblimp.setText("");
                    bttleblimpslctd = false;
                    allMachines.remove("BattleBlimp");
                    bttleblimp.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "StoneSlammer" is also removed through Six and kept from Th12.
        stoneslammer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!stoneslammerslctd) {
                    stoneslammer.setText(getResources().getString(R.string.selected));
                    stoneslammerslctd = true;
                    allMachines.add("StoneSlammer");
                    stoneslammer.getBackground().mutate().setAlpha(70);

                } else {
                    stoneslammer.setText("");
                    stoneslammerslctd = false;
                    allMachines.remove("StoneSlammer");
                    stoneslammer.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "Barracks" is removed from Four through Seven, so it is saved only at Th13 and above.
        barracks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!barracksslctd) {
                    barracks.setText(getResources().getString(R.string.selected));
                    barracksslctd = true;
                    allMachines.add("Barracks");
                    barracks.getBackground().mutate().setAlpha(70);

                } else {
                    barracks.setText("");
                    barracksslctd = false;
                    allMachines.remove("Barracks");
                    barracks.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "LogLauncher" shares Barracks' range: removed through Seven, kept from Th13.
        loglauncher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!loglauncherslctd) {
                    loglauncher.setText(getResources().getString(R.string.selected));
                    loglauncherslctd = true;
                    allMachines.add("LogLauncher");
                    loglauncher.getBackground().mutate().setAlpha(70);

                } else {
                    loglauncher.setText("");
                    loglauncherslctd = false;
                    allMachines.remove("LogLauncher");
                    loglauncher.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "FireFlinger" is removed from Four through Eight, so it is kept only at Th14 and Th15.
        fireflinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!fireflingerslctd) {
                    fireflinger.setText(getResources().getString(R.string.selected));
                    fireflingerslctd = true;
                    allMachines.add("FireFlinger");
                    fireflinger.getBackground().mutate().setAlpha(70);

                } else {
                    fireflinger.setText("");
                    fireflingerslctd = false;
                    allMachines.remove("FireFlinger");
                    fireflinger.getBackground().mutate().setAlpha(255);

                }
            }
        });

        // "BattleDrill" is removed by every filter case from Four to Nine, so it is saved only at
        // Th15 (Ten), which matches no case.
        battledrill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!battledrillslctd) {
                    battledrill.setText(getResources().getString(R.string.selected));
                    battledrillslctd = true;
                    allMachines.add("BattleDrill");
                    battledrill.getBackground().mutate().setAlpha(70);

                } else {
                    battledrill.setText("");
                    battledrillslctd = false;
                    allMachines.remove("BattleDrill");
                    battledrill.getBackground().mutate().setAlpha(255);

                }
            }
        });

        more2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                // Hiding the keyboard when focus leaves the tag field keeps the unit buttons
                // uncovered once the user moves on.
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        // The apply handler shows the spinner and disables the button, then does all validation
        // inside the asynchronous name read. A result is decided only after that read returns.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the spinner is visible, a repeated tap does nothing. This prevents a
                // second read and write from starting before the first one finishes.
                if (applyloadd.getVisibility() != View.VISIBLE) {
                    applyloadd.setVisibility(View.VISIBLE);
                    apply.setEnabled(false);

                    // A single boxed zero is reused for the four counters, so they are stored as
                    // numbers rather than strings.
                    final Integer zero = 0;

                    // addListenerForSingleValueEvent delivers one result and then detaches. Later
                    // changes to the stored name do not call this code again.
                    dbUPRef.child(mUID).child("userName").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            // exists() is false when there is no userName under this UID. That
                            // path shows "No player found" and restores the button.
                            if (snapshot.exists()) {
                                // requireNonNull throws if the stored value reads as null, instead
                                // of saving a null adminName.
                                userName = Objects.requireNonNull(snapshot.getValue(String.class));
                                // The tag and label are read when the callback runs, so edits made
                                // while the read was pending are the ones that get checked.
                                final String tag = more2.getText().toString();
                                final String townHall = slctTh.getText().toString();
                                // The negative lookahead rejects any of the listed punctuation
                                // characters anywhere in the text. The positive lookahead needs at
                                // least one ASCII letter, and the body allows 6 to 10 characters
                                // in total. Examples: "abc123" passes. "123456" fails for lack of
                                // a letter. "ab#1234" fails on '#'. "abcde" is too short.
                                String tagPattern = "(^(?!.*[<>\'\"/;`%!@#$^&*()_+=:,.?])(?=.*[a-zA-Z]).{6,10}$)";

                                // The length rule already rejects empty input. isEmpty only
                                // short-circuits before the regex runs.
                                if (!tag.isEmpty() && tag.matches(tagPattern)) {

                                    // This emptiness check runs before the town hall filter. A
                                    // selection that the filter empties later still passes here
                                    // and is saved with empty fields. Example: Th9 with only Miner
                                    // selected passes, the Four case removes Miner, and Troops is
                                    // written as "".
                                    if (allTroops.size() == 0 && allSpells.size() == 0
                                            && allMachines.size() == 0) {
                                        // The UI state is restored before leaving, so the failure
                                        // path matches the others.
                                        applyloadd.setVisibility(View.GONE);
                                        apply.setEnabled(true);

                                        // A toast is not tied to the activity window, so this
                                        // message still shows after onBackPressed closes the
                                        // screen.
                                        Toast.makeText(ApplyforAdmin.this,
                                                "Sorry you are not eligible",
                                                Toast.LENGTH_LONG).show();
                                        onBackPressed();

                                    } else {

                                        // Each case removes, from the three lists, the units that
                                        // its level does not allow; lower levels remove more.
                                        // ArrayList.remove(Object) returns false for a name that
                                        // is not present, so listing names the user did not pick
                                        // has no effect. ppsD Zero and Ten match no case, so
                                        // nothing is removed for them.
                                        switch (ppsD) {
                                            // Four is Th9, the lowest level offered. It removes
                                            // the largest set, including every machine name and
                                            // the spells Invisible, Bat and Recall.
                                            case "Four":

                                                for (String cl2 : ("Miner ElectroDragon Yeti DragonRider Bowler IceGolem HeadHunter " +
                                                        "SupBarb SupArch SupGiant SneakyGob SuperWB RocketBalloon SupWiz InfDragon " +
                                                        "SupMinion SupValk SupWitch IceHound SupBowler ElectroTitan").split(" ")) {
                                                    allTroops.remove(cl2);
                                                }

                                                for (String cl2 : "Invisible Bat Recall".split(" ")) {
                                                    allSpells.remove(cl2);
                                                }

                                                for (String cl2 : ("Barracks BattleBlimp LogLauncher StoneSlammer WallWrecker " +
                                                        "FireFlinger BattleDrill").split(" ")) {
                                                    allMachines.remove(cl2);
                                                }

                                                break;
                                            // Five is Th10. Compared with Four it keeps Miner,
                                            // Bowler and Bat but still removes every machine.
                                            case "Five":

                                                for (String cl2 : (
                                                        "ElectroDragon Yeti DragonRider IceGolem HeadHunter " +
                                                                "SupBarb SupArch SupGiant SneakyGob SuperWB RocketBalloon SupWiz InfDragon " +
                                                                "SupMinion SupValk SupWitch IceHound SupBowler ElectroTitan").split(" ")) {
                                                    allTroops.remove(cl2);
                                                }

                                                for (String cl2 : "Invisible Recall".split(" ")) {
                                                    allSpells.remove(cl2);
                                                }

                                                for (String cl2 : ("Barracks BattleBlimp LogLauncher StoneSlammer WallWrecker " +
                                                        "FireFlinger BattleDrill").split(" ")) {
                                                    allMachines.remove(cl2);
                                                }

                                                break;
                                            // Six is Th11. It allows ElectroDragon, IceGolem and
                                            // Invisible, but Yeti, DragonRider, HeadHunter,
                                            // ElectroTitan, Recall and every machine are still
                                            // removed.
                                            case "Six":

                                                for (String cl2 : ("Yeti DragonRider HeadHunter " +
                                                        "InfDragon SupMinion SupValk IceHound " +
                                                        "SupBowler ElectroTitan").split(" ")) {
                                                    allTroops.remove(cl2);
                                                }

                                                for (String cl2 : "Recall".split(" ")) {
                                                    allSpells.remove(cl2);
                                                }

                                                for (String cl2 : ("Barracks BattleBlimp LogLauncher " +
                                                        "StoneSlammer WallWrecker FireFlinger BattleDrill").split(" ")) {
                                                    allMachines.remove(cl2);
                                                }

                                                break;
                                            // Seven is Th12. Example: troops [Barbarian,
                                            // DragonRider] and machines [Barracks, WallWrecker]
                                            // become [Barbarian] and [WallWrecker].
                                            case "Seven":

                                                for (String cl2 : "DragonRider ElectroTitan".split(" ")) {
                                                    allTroops.remove(cl2);
                                                }

                                                for (String cl2 : "Recall".split(" ")) {
                                                    allSpells.remove(cl2);
                                                }

                                                for (String cl2 : ("Barracks LogLauncher FireFlinger " +
                                                        "BattleDrill").split(" ")) {
                                                    allMachines.remove(cl2);
                                                }

                                                break;
                                            // Eight is Th13. It removes only ElectroTitan and the
                                            // two newest machines.
                                            case "Eight":

                                                for (String cl2 : "ElectroTitan".split(" ")) {
                                                    allTroops.remove(cl2);
                                                }

                                                for (String cl2 : "FireFlinger BattleDrill".split(" ")) {
                                                    allMachines.remove(cl2);
                                                }

                                                break;
                                            // Nine is Th14. Only BattleDrill is removed.
                                            case "Nine":

                                                for (String cl2 : "BattleDrill".split(" ")) {
                                                    allMachines.remove(cl2);
                                                }

                                                break;
                                        }

                                        // This runs after the switch, so a Zero code has passed
                                        // through the filter unchanged and is rejected here before
                                        // anything is written.
                                        if (ppsD.equals("Zero") || ppsD.equals("One") ||
                                                ppsD.equals("Two") || ppsD.equals("Three")) {

                                            // The comparison uses the exact text set when the
                                            // cycle wraps. Before the first tap, the label is
                                            // whatever the layout gives the button.
                                            if (townHall.equals("Select Town Hall")) {
                                                applyloadd.setVisibility(View.GONE);
                                                apply.setEnabled(true);

                                                Toast.makeText(ApplyforAdmin.this,
                                                        "Select a town hall",
                                                        Toast.LENGTH_LONG).show();

                                            } else {
                                                // Any other label with a Zero-type code gets the
                                                // "not eligible" message instead of the prompt to
                                                // choose.
                                                applyloadd.setVisibility(View.GONE);
                                                apply.setEnabled(true);

                                                Toast.makeText(ApplyforAdmin.this,
                                                        "Selected Town hall not eligible",
                                                        Toast.LENGTH_LONG).show();
                                            }

                                        } else {

                                            // A new map is built on each submit. updateChildren
                                            // merges only these keys into AdminProfiles/<uid> and
                                            // leaves other existing children of that node as they
                                            // are.
                                            Map<String, Object> admin_details =
                                                    new HashMap<>();

                                            // The tag is stored exactly as typed; the regex has
                                            // already limited its length and characters.
                                            admin_details.put("adminTag", tag);

                                            // An empty list is stored as "" rather than "[[]]".
                                            // Otherwise the list's string form is used.
                                            if (allTroops.size() == 0) {
                                                admin_details.put("Troops", "");
                                            } else {
                                                // deepToString over a one-element array holding the
                                                // list prints the list's own toString inside extra
                                                // brackets. Example: [Barbarian, Giant] becomes
                                                // "[[Barbarian, Giant]]".
                                                admin_details.put("Troops",
                                                        Arrays.deepToString(new ArrayList[]{allTroops}));
                                            }

                                            // Spells use the same empty-or-bracketed form as
                                            // Troops.
                                            if (allSpells.size() == 0) {
                                                admin_details.put("Spells", "");
                                            } else {
                                                admin_details.put("Spells",
                                                        Arrays.deepToString(new ArrayList[]{allSpells}));
                                            }

                                            // Machines follow the same rule. After filtering at
                                            // Th9 through Th11, this is always "" because those
                                            // cases remove every machine name.
                                            if (allMachines.size() == 0) {
                                                admin_details.put("Machines", "");
                                            } else {
                                                admin_details.put("Machines",
                                                        Arrays.deepToString(new ArrayList[]{allMachines}));
                                            }

                                            // The UID is stored both as the node key and as a
                                            // field inside the node.
                                            admin_details.put("adminUID", mUID);
                                            // userName comes from the read that started this
                                            // callback, so it reflects the stored name at submit
                                            // time.
                                            admin_details.put("adminName", userName);
                                            // These counters are written on every successful
                                            // submit, so applying again over an existing profile
                                            // resets them to zero.
                                            admin_details.put("Earnings", zero);
                                            // Every new or re-submitted profile gets the same
                                            // fixed description.
                                            admin_details.put("adminDesc", "Newbie donator");
                                            admin_details.put("appreciations", zero);
                                            admin_details.put("donations", zero);
                                            admin_details.put("exp", zero);
                                            // image stores the level code string, for example
                                            // "Seven" for Th12, not the label text.
                                            admin_details.put("image", ppsD);

                                            // The completion callback checks the error argument.
                                            // On failure it re-enables the button and stays here;
                                            // otherwise it shows the success toast and navigates.
                                            bcmadmnRef.child(mUID).updateChildren(admin_details,
                                                    new DatabaseReference.CompletionListener() {
                                                        @Override
                                                        public void onComplete(@Nullable DatabaseError error,
                                                                               @NonNull DatabaseReference ref) {

                                                            if (error != null) {
                                                                applyloadd.setVisibility(View.GONE);
                                                                apply.setEnabled(true);

                                                                Toast.makeText(ApplyforAdmin.this,
                                                                        "Could not create profile",
                                                                        Toast.LENGTH_LONG).show();
                                                                return;
                                                            }

                                                            // This line runs only when the error argument is
                                                            // null, that is, when the merge was accepted.
                                                            Toast.makeText(ApplyforAdmin.this,
                                                                    "Profile successfully created",
                                                                    Toast.LENGTH_LONG).show();

                                                            // The extra uses the same string as both key and
                                                            // value.
                                                            Intent intent = new Intent(ApplyforAdmin.this,
                                                                    UserProfile.class);

                                                            intent.putExtra("updateTroops",
                                                                    "updateTroops");

                                                            startActivity(intent);
                                                            // finish removes this screen from the back stack so
                                                            // the user cannot return to a submitted form.
                                                            finish();

                                                            // overridePendingTransition must follow
                                                            // startActivity or finish directly to apply the
                                                            // push-down animation to this switch.
                                                            overridePendingTransition(R.anim.push_down_in,
                                                                    R.anim.push_down_out);
                                                        }
                                                    });
                                        }
                                    }

                                } else {
                                    // The tag failed the empty or pattern check. No write happens,
                                    // and the user can edit the tag and tap apply again.
                                    applyloadd.setVisibility(View.GONE);
                                    apply.setEnabled(true);

                                    Toast.makeText(ApplyforAdmin.this, "Please enter a valid tag",
                                            Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                // The name read found nothing for this UID, so nothing is written
                                // and the button is released.
                                applyloadd.setVisibility(View.GONE);
                                apply.setEnabled(true);

                                Toast.makeText(ApplyforAdmin.this,
                                        "No player found", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel goes through onBackPressed so it gets the same exit animation as the back
                // key.
                onBackPressed();

            }
        });

    }

    /**
     * th is the index of the town hall cycle, from 0 to 7, and is changed only by the town hall
     * listener. Like any instance field, it is initialised at construction even though it is
     * declared after onCreate.
     */
    int th = 0;
    /**
     * ppsD is the level code. In this class it is set to Zero or to Four through Ten. The apply
     * handler uses it to pick a filter case, to reject Zero, and as the stored image value.
     */
    String ppsD = "Zero";

    // Method for hiding the keyboard.
    public void hideKeyboard(View view) {
        // The input method service hides the keyboard for whichever window holds the given view.
        // Passing 0 as flags applies no extra conditions.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {

        // finish is called here so that the back key, cancel and the empty-selection check all
        // close the screen the same way.
        finish();

        // The push-up animation is set right after finish so this exit uses it rather than the
        // default transition.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

        // The default back handling still runs after the activity is already finishing.
        super.onBackPressed();
    }

}
