/*
 * Lets a player build and post a troop request. Choosing a town hall sets the troop, spell and
 * machine space. Each unit button adds one unit while its size still fits, and tapping a row in
 * the picked list takes one unit back out. The space bookkeeping is shared state: TTrpss, TSpllss
 * and TMchnss hold the caps, ttrpsCount and its siblings hold the space used, and the Available*
 * fields hold what is left. The checkAvailable* methods redraw button alpha and enabled state from
 * that remainder after every change. Saving runs local checks, confirms the tag key is unused
 * under PlTList504 in Firebase Realtime Database, writes the request and finishes with RESULT_OK.
 */
package com.bradalia;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.bradalia.userTagmodel.MyTroopAdapter;
import com.bradalia.userTagmodel.MyTroops;
import java.util.ArrayList;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bradalia.profilemodel.userprofilemodel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import utils.LifeManagment;



/**
 * Screen where a player posts a troop request: town hall, request time and the troops, spells and
 * machines picked within the capacity; buttons that no longer fit are dimmed. It implements
 * MyTroopAdapter.onItemclickk, so a tap on a picked item removes one of it.
 */
public class InputUserTagDialog extends AppCompatActivity implements MyTroopAdapter.onItemclickk {

    String TAG = "INPUTDIALOG_ACTIVIY>>>>";
    /**
     * Town hall index written as "Townhall" and used for the super troop limits in
     * checkAvailableTroops. A value of 0 blocks saving with "Invalid TownHall". The spinner sets 1
     * to 10 for the labels "Th6" to "Th15", and the profile cases set the same range from the
     * words "One" to "Ten".
     */
    int plyrTownhalll = 0;
    /**
     * Request time written as "requestTime". It stays 3 until the time spinner reports "Instant"
     * or "Anytime", which copy one of the two values loaded below.
     */
    int plyrtime = 3;
    /**
     * Both values are read from the SuperTroops node in onCreate and stay 0 until that read
     * arrives. The time spinner only gets its adapter inside the same callback, so a time
     * selection can only happen after these are filled.
     */
    int AnyTimeRequestTime = 0;
    int InstantTimeRequestTime = 0;
    /**
     * plyrName comes from the profile and is written as "pName" for signed-in users. plyrTownhall
     * holds the profile's town hall word, which picks the spinner position. totalPT is the raw
     * "totalTags" extra, which is parsed into totalPTags.
     */
    String plyrName, plyrTownhall, totalPT;
    /**
     * The device ID is written as "AndroidID" and used as the key under UnregisteredUsers. It
     * keeps "UnknownDevice" unless the profile holds a non-null unique ID. serverStatus is the
     * "serverStatus" intent extra, and it must equal "Online" for a save to go ahead.
     */
    String myPhoneID = "UnknownDevice", serverStatus;
    private FirebaseUser mFirebaseUser;
    /**
     * Progress spinner that doubles as a busy flag. Add, remove and save each start only while it
     * is not VISIBLE, and they set it to VISIBLE. The checkAvailable* methods or the rejection
     * branches set it back to GONE. While it stays visible, add and remove taps only show
     * "Processing...".
     */
    ProgressBar loadtrps;
    /**
     * Root form layout. It is made visible when the super troop list read completes, whether or
     * not the node exists.
     */
    RelativeLayout mainLayout;
    /**
     * Loader for the super troop read. It becomes INVISIBLE in the same callback that reveals the
     * form.
     */
    ProgressBar loadsuptrps;

    //Troops Variables
    TextView troopsSelected;
    /**
     * Coins value written as "rank". It is first taken from the "score" intent extra (0 when the
     * extra is absent) and then replaced by the profile read if that arrives. A negative value
     * blocks saving with its own toast.
     */
    private int score = 0;
    /**
     * Troop space cap for the chosen town hall, for example 35 after "Th10" or 50 after "Th15".
     */
    int TTrpss = 0;
    /**
     * Troop space used so far. It is the sum of the sizes of every picked troop, not the number of
     * picks, so two picks of one unit of size 5 make it 10.
     */
    int ttrpsCount = 0;
    /**
     * Troop space still free. Add and remove move the same size between this field and ttrpsCount,
     * and the spinner cases reset both, so cap = used + free holds after those paths.
     * checkAvailableTroops reads only this value when it redraws the troop buttons.
     */
    int AvailableTroops = 0;

    //Spells Variables
    TextView spellsSelected;
    /**
     * Spell cap, used space and free space follow the same rules as the troop trio. The caps range
     * from 0 to 3 in the town hall tables.
     */
    int TSpllss = 0;
    int tspllsCount = 0;
    int AvailableSpells = 0;

    //Machines Variables
    TextView machinesSelected;
    /**
     * Machine cap, used space and free space. The cap is either 0 or 30, and checkAvailableMachine
     * enables the machine buttons only while 30 or more is free.
     */
    int TMchnss = 0;
    int tmcnsCount = 0;
    int AvailableMachines = 0;

    /**
     * Names of the picked troops, each stored at most once, in pick order. The list is written as
     * the "troops" value.
     */
    ArrayList<String> allTroops = new ArrayList<>();
    /**
     * Parallel to allTroops: entry i is the pick count of allTroops[i] as a decimal string.
     * addKarDo and removingTroopsfromList keep both lists the same length and order. Example:
     * picking Giant twice, then Archer once, gives [Giant, Archer] and ["2", "1"].
     */
    ArrayList<String> allTroopsSize = new ArrayList<>();
    /**
     * The spell and machine lists use the same parallel name/count layout. They feed the keys
     * "spell"/"spellSize" and "machine"/"machineSize" in the saved map.
     */
    ArrayList<String> allSpells = new ArrayList<>();
    ArrayList<String> allSpellsSize = new ArrayList<>();
    ArrayList<String> allMachines = new ArrayList<>();
    ArrayList<String> allMachinesSize = new ArrayList<>();

    //General Variables
    private String mUID;
    /**
     * Number of pending requests passed in as "totalTags". Saving is refused at 20 or more.
     */
    int totalPTags = 0;
    /**
     * Save button. It is disabled when tapped and re-enabled by the rejection branches and the
     * success callback.
     */
    Button Savetag;
    /**
     * One button per unit. Each click handler passes a fixed name string to addingTroopstoList,
     * and the checkAvailable* methods set the buttons' alpha and enabled state. The super troop
     * buttons are also shown or hidden by the list read in onCreate.
     */
    private Button
            barb, arch, giant, goblin,
            wb, minion, wallwrckr,
            icegolem, healer, valk,
            pekka, bat, golem,
            miner, hog,
            dragon, supWiz,
            wizard,
            bowler,
            yeti, bttleblimp, edragon,
            etitan, rocketballoon, iceHound,
            lava, headhunter, loglauncher,
            supDragon, supWitch, witch,
            supBowler, stoneslammer,
            supWB, sneakyGob, supGiant,
            bdragon, supArch, supBarb,
            supMinion, supValk, invi,
            dragonrider, infrnoDrag, recall,
            barracks, freeze, haste,
            light,
            jump, battledrill, rage,
            healing, fireflinger, loon, skeleton,
            earth, poison;
    /**
     * slctTownhall sets the caps and resets the picks on every matching selection. slctTime copies
     * one of the two loaded request times into plyrtime.
     */
    Spinner slctTownhall, slctTime;
    /**
     * Player tag input. Its trimmed text, after passing through checkAbuseClass.checkabuse,
     * becomes the database key of the request.
     */
    EditText pteditText;
    /**
     * Supplies the per-unit size arrays that the three *SizeCalculator methods parse and sum.
     */
    private CheckTroopsClass checkTroopsClass;
    /**
     * Filters the typed tag before the pattern check. Its result, not the raw text, is what gets
     * validated, used as the key and saved.
     */
    private CheckAbuseClass checkAbuseClass;

    /**
     * These references are built at field initialisation, before onCreate runs. They are shared by
     * the profile read, the settings reads and the save.
     */
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Requests are stored under PlTList504/<tag>. A single read of that child decides whether the
     * tag is already taken before any write.
     */
    private final DatabaseReference dbTagRef = database.getReference("PlTList504");
    /**
     * Root reference. It is used to write the device ID under UnregisteredUsers/AllUsers after a
     * save made without a signed-in user.
     */
    private final DatabaseReference mRootReference = database.getReference();
    /**
     * Profiles keyed by Firebase UID. The profile is read once to fill the coins, name, device ID,
     * tag and town hall.
     */
    private final DatabaseReference dbUPRef = database.getReference("UserProfileNew2");

    /**
     * The SuperTroops node holds InstantRequestTime, AnyTimeRequestTime and the SupTroops list
     * string.
     */
    private final DatabaseReference dbSupTrRef = mRootReference.child("SuperTroops");
    /**
     * Adapter over myTrooplist for the horizontal picked list. Its row taps arrive in onItemCLick.
     */
    private MyTroopAdapter mAdapter;

    /**
     * Rows shown in the picked list: one MyTroops per distinct name, with its pick count, mixing
     * troops, spells and machines in pick order. The list is mutated in place, and each change is
     * followed by the matching notify call.
     */
    ArrayList<MyTroops> myTrooplist = new ArrayList<>();

    /**
     * Builds the screen and wires every listener; nothing is saved here. The three database reads
     * it starts are single-value reads whose callbacks arrive later on the main thread. Until they
     * do, fields such as score, plyrName, myPhoneID and the request times still hold their
     * defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Title removal and the fullscreen flags come before setContentView, because window
        // features cannot be requested once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_input_user_tag_dialog);
        // Taps outside the window do not close it, so leaving goes through back or through the
        // save callbacks that call finish.
        setFinishOnTouchOutside(false);
        checkAbuseClass=new CheckAbuseClass();
        checkTroopsClass=new CheckTroopsClass();
        Intent intent=getIntent();
        serverStatus=intent.getStringExtra("serverStatus");
        totalPT=intent.getStringExtra("totalTags");
        // Integer.parseInt needs the "totalTags" extra to be a decimal string. A missing or
        // non-numeric value throws NumberFormatException here, inside onCreate.
        totalPTags=Integer.parseInt(totalPT);
        // The current field value is passed as the default, so score stays 0 when the extra is
        // absent.
        score=intent.getIntExtra("score",score);
        Savetag=findViewById(R.id.saveusertagone);
        pteditText=findViewById(R.id.ptiutdone);
        troopsSelected=findViewById(R.id.selectedpeiutdone);
        spellsSelected=findViewById(R.id.spellstvslctdone);
        machinesSelected=findViewById(R.id.smachineslctdone);
        // The labels start as 0 used of a 0 cap. Each label is refreshed wherever its count or cap
        // changes.
        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
        mainLayout=findViewById(R.id.mainLayoutload);
        barb=findViewById(R.id.barbone);
        giant=findViewById(R.id.giantsone);
        wb=findViewById(R.id.wallbreakerone);
        wizard=findViewById(R.id.wizardone);
        dragon=findViewById(R.id.dragonone);
        bdragon=findViewById(R.id.babydragonone);
        edragon=findViewById(R.id.electrodragonone);
        minion=findViewById(R.id.minionone);
        valk=findViewById(R.id.valkyrieone);
        witch=findViewById(R.id.witchone);
        bowler=findViewById(R.id.bowlerone);
        dragonrider=findViewById(R.id.drgnriderone);
        arch=findViewById(R.id.archerone);
        goblin=findViewById(R.id.goblinone);
        loon=findViewById(R.id.balloonsone);
        healer=findViewById(R.id.healersone);
        pekka=findViewById(R.id.pekkaone);
        miner=findViewById(R.id.minersone);
        yeti=findViewById(R.id.yetione);
        hog=findViewById(R.id.hogriderone);
        golem=findViewById(R.id.golemone);
        lava=findViewById(R.id.lavaone);
        icegolem=findViewById(R.id.icegolemone);
        headhunter=findViewById(R.id.headhunterone);
        light=findViewById(R.id.lightningone);
        rage=findViewById(R.id.rageone);
        freeze=findViewById(R.id.freezeone);
        poison=findViewById(R.id.poisonone);
        haste=findViewById(R.id.hasteone);
        bat=findViewById(R.id.batsplone);
        healing=findViewById(R.id.healone);
        jump=findViewById(R.id.jumpone);
        earth=findViewById(R.id.earthquakeone);
        skeleton=findViewById(R.id.skeletonone);
        invi=findViewById(R.id.invisibleone);
        wallwrckr=findViewById(R.id.wallwreckerone);
        bttleblimp=findViewById(R.id.battleblimpone);
        stoneslammer=findViewById(R.id.stoneslammerone);
        barracks=findViewById(R.id.barracksone);
        loglauncher=findViewById(R.id.loglauncherone);
        fireflinger=findViewById(R.id.fireflingerone);
        supBarb=findViewById(R.id.supbarbone);
        supArch=findViewById(R.id.suparchone);
        supGiant=findViewById(R.id.supgiantone);
        sneakyGob=findViewById(R.id.snkygoblinone);
        supWB=findViewById(R.id.supwbone);
        supWiz=findViewById(R.id.supwizardone);
        infrnoDrag=findViewById(R.id.infrnodrgone);
        supMinion=findViewById(R.id.supminionone);
        supValk=findViewById(R.id.supvalkone);
        supWitch=findViewById(R.id.supwitchone);
        iceHound=findViewById(R.id.icehoundone);
        rocketballoon=findViewById(R.id.rocketballoonone);
        supBowler=findViewById(R.id.supbowlerone);
        supDragon=findViewById(R.id.supdragonone);
        etitan=findViewById(R.id.electrotitanone);
        recall=findViewById(R.id.recallone);
        battledrill=findViewById(R.id.battledrillone);
        loadsuptrps=findViewById(R.id.laodsupone);
        loadtrps=findViewById(R.id.laodtrps);
        RecyclerView troopsList=findViewById(R.id.mytroopslist);
        slctTownhall=findViewById(R.id.ptownhllspinone);
        // The town hall labels come from R.array.townhal_arrays_forreq. The switch below matches
        // them by text, so renaming an entry there needs the same change in the case labels.
        ArrayAdapter<CharSequence> adapterTH =
                ArrayAdapter.createFromResource(this, R.array.townhal_arrays_forreq, R.layout.spinner_text2);
        adapterTH.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        slctTownhall.setAdapter(adapterTH);
        slctTownhall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label text, not the position, picks the case, so the order of items in the
                // array does not affect which caps apply.
                String choosenTH=parent.getItemAtPosition(position).toString();
                // The count lists are emptied for any label, before the switch runs. The name
                // lists, caps, adapter rows and used counts reset only inside a matching case.
                allTroopsSize.clear();allSpellsSize.clear();allMachinesSize.clear();
                switch (choosenTH){
                    // The "Th" entry sets every cap and plyrTownhalll to 0. The checkAvailable*
                    // calls then dim every button, and Save rejects the request with "Invalid
                    // TownHall".
                    case "Th":
                        allTroops.clear();allSpells.clear();allMachines.clear();plyrTownhalll=0;TTrpss=0;AvailableTroops=0;TSpllss=0;AvailableSpells=0;TMchnss=0;AvailableMachines=0;mAdapter.clear();ttrpsCount=0;tspllsCount=0;tmcnsCount=0;
                        // The redraws must follow the resets, because each checkAvailable* method
                        // reads only the Available* values just assigned. The labels then show 0
                        // used of the new cap.
                        checkAvailableTroops();
                        checkAvailableSpells();
                        checkAvailableMachine();
                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                        break;
                    // Each case has the same shape: reset every pick, set cap and free space to
                    // the same value, then redraw. Caps for troops, spells and machines: Th6 and
                    // Th7 are 20/0/0, Th8 25/1/0, Th9 30/1/0, Th10 35/1/30, Th11 35/2/30, Th12
                    // 40/2/30, Th13 45/2/30, Th14 45/3/30 and Th15 50/3/30.
                    case "Th6":
                        allTroops.clear();allSpells.clear(); allMachines.clear();plyrTownhalll=1;TTrpss=20;AvailableTroops=20;TSpllss=0;AvailableSpells=0;TMchnss=0;AvailableMachines=0;mAdapter.clear();ttrpsCount=0;tspllsCount=0;tmcnsCount=0;
                        checkAvailableTroops();
                        checkAvailableSpells();
                        checkAvailableMachine();
                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                        break;
                    case "Th7":
                        allTroops.clear();allSpells.clear();allMachines.clear();plyrTownhalll=2;TTrpss=20;AvailableTroops=20;TSpllss=0;AvailableSpells=0;TMchnss=0;AvailableMachines=0;mAdapter.clear();ttrpsCount=0;tspllsCount=0;tmcnsCount=0;
                        checkAvailableTroops();
                        checkAvailableSpells();
                        checkAvailableMachine();
                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                        break;
                    case "Th8":
                        // Th8 is the first label with spell space. With 1 free,
                        // checkAvailableSpells leaves eight spell buttons usable. Index 3 still
                        // dims most super troops in checkAvailableTroops.
                        allTroops.clear();allSpells.clear();allMachines.clear();plyrTownhalll=3;TTrpss=25;AvailableTroops=25;TSpllss=1;AvailableSpells=1;TMchnss=0;AvailableMachines=0;mAdapter.clear();ttrpsCount=0;tspllsCount=0;tmcnsCount=0;
                        checkAvailableTroops();
                        checkAvailableSpells();
                        checkAvailableMachine();
                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                        break;
                    case "Th9":
                        // Th9 sets index 4, the highest index for which checkAvailableTroops dims
                        // some super troops regardless of the free space.
                        allTroops.clear();allSpells.clear();allMachines.clear(); plyrTownhalll=4;TTrpss=30;AvailableTroops=30;TSpllss=1;AvailableSpells=1;TMchnss=0;AvailableMachines=0;mAdapter.clear();ttrpsCount=0;tspllsCount=0;tmcnsCount=0;
                        checkAvailableTroops();
                        checkAvailableSpells();
                        checkAvailableMachine();
                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                        break;
                    case "Th10":
                        // From Th10 on, machine space is 30, which is exactly the threshold
                        // checkAvailableMachine needs to enable the machine buttons.
                        allTroops.clear();allSpells.clear();allMachines.clear();plyrTownhalll=5;TTrpss=35;AvailableTroops=35;TSpllss=1;AvailableSpells=1;TMchnss=30;AvailableMachines=30;mAdapter.clear();ttrpsCount=0;tspllsCount=0;tmcnsCount=0;
                        checkAvailableTroops();
                        checkAvailableSpells();
                        checkAvailableMachine();
                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                        break;
                    case "Th11":
                        allTroops.clear();allSpells.clear(); allMachines.clear();plyrTownhalll=6;TTrpss=35;AvailableTroops=35;TSpllss=2;AvailableSpells=2;TMchnss=30;AvailableMachines=30;mAdapter.clear();ttrpsCount=0;tspllsCount=0;tmcnsCount=0;
                        checkAvailableTroops();
                        checkAvailableSpells();
                        checkAvailableMachine();
                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                        break;
                    case "Th12":
                        allTroops.clear();allSpells.clear(); allMachines.clear(); plyrTownhalll=7;TTrpss=40;AvailableTroops=40;TSpllss=2;AvailableSpells=2;TMchnss=30;AvailableMachines=30;mAdapter.clear();ttrpsCount=0;tspllsCount=0;tmcnsCount=0;
                        checkAvailableTroops();
                        checkAvailableSpells();
                        checkAvailableMachine();
                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                        break;
                    case "Th13":
                        allTroops.clear();allSpells.clear(); allMachines.clear();plyrTownhalll=8;TTrpss=45;AvailableTroops=45;TSpllss=2;AvailableSpells=2;TMchnss=30;AvailableMachines=30;mAdapter.clear();ttrpsCount=0;tspllsCount=0;tmcnsCount=0;
                        checkAvailableTroops();
                        checkAvailableSpells();
                        checkAvailableMachine();
                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                        break;
                    case "Th14":
                        allTroops.clear();allSpells.clear();allMachines.clear();plyrTownhalll=9;TTrpss=45;AvailableTroops=45;TSpllss=3;AvailableSpells=3;TMchnss=30;AvailableMachines=30;mAdapter.clear();ttrpsCount=0;tspllsCount=0;tmcnsCount=0;
                        checkAvailableTroops();
                        checkAvailableSpells();
                        checkAvailableMachine();
                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                        break;
                    // Th15 gives 50 troop space, which falls in the top tier of
                    // checkAvailableTroops. Its index 10 gets no extra dimming from the town hall
                    // switch there.
                    case "Th15":
                        allTroops.clear();allSpells.clear(); allMachines.clear();plyrTownhalll=10;TTrpss=50;AvailableTroops=50;TSpllss=3;AvailableSpells=3;TMchnss=30;AvailableMachines=30;mAdapter.clear();ttrpsCount=0;tspllsCount=0;tmcnsCount=0;
                        checkAvailableTroops();
                        checkAvailableSpells();
                        checkAvailableMachine();
                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        slctTime=findViewById(R.id.ptimespinone);
        // Single read of the SuperTroops node. The time spinner receives its adapter only when the
        // node exists; without it the spinner has no items and plyrtime stays 3.
        dbSupTrRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    // Objects.requireNonNull throws NullPointerException when a child is missing.
                    // The callback then ends before the adapter is set.
                    InstantTimeRequestTime=Objects.requireNonNull(snapshot.child("InstantRequestTime").getValue(Integer.class));
                    AnyTimeRequestTime=Objects.requireNonNull(snapshot.child("AnyTimeRequestTime").getValue(Integer.class));
                    // The adapter is set only after both times are assigned, so the listener
                    // attached below never sees a selection before the values are known.
                    ArrayAdapter<CharSequence> adapterT =
                            ArrayAdapter.createFromResource(InputUserTagDialog.this, R.array.time_arrays_forreq, R.layout.spinner_text2);
                    adapterT.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    slctTime.setAdapter(adapterT);
                }
            }

            // A cancelled read leaves the time spinner without items.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        // This listener is registered before the spinner has an adapter. It starts receiving
        // selections once the SuperTroops read sets one.
        slctTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String reqTime=parent.getItemAtPosition(position).toString();
                // Labels other than "Instant" and "Anytime" leave plyrtime unchanged.
                switch (reqTime){
                    case "Instant":
                        plyrtime=InstantTimeRequestTime;
                        break;
                    case "Anytime":
                        plyrtime=AnyTimeRequestTime;
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Without a signed-in user no profile is read. The name, device ID and town hall keep
        // their defaults, and the save map uses the fixed anonymous values.
        mFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (mFirebaseUser!=null){
            mUID=mFirebaseUser.getUid();
            // The profile is read once, so later changes to it are not reflected on this screen.
            dbUPRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()){
                        // getValue maps the snapshot onto userprofilemodel, whose getters feed the
                        // coins, name, device ID, stored tag and town hall word below.
                        userprofilemodel currentUserTag=snapshot.getValue(userprofilemodel.class);
                        score=currentUserTag.getUserScore();
                        plyrName=currentUserTag.getUserName();
                        // Only a non-null unique ID replaces "UnknownDevice".
                        if (currentUserTag.getUserCurrentuniqueID()!=null){
                            myPhoneID=currentUserTag.getUserCurrentuniqueID();
                        }
                        // A non-empty stored tag pre-fills the input, and the user can still edit
                        // it before saving.
                        String userpt=currentUserTag.getUserPlayerTag();
                        if (!userpt.isEmpty()){
                            pteditText.setText(userpt);
                        }
                        plyrTownhall=currentUserTag.getUserPic();
                        // Maps the stored word to a town hall index and caps. Each case uses the
                        // caps of the spinner case with the same index; for example "Five" gives
                        // index 5 and 35/1/30, like "Th10". Unlike the spinner cases, these cases
                        // do not clear the picks or the used counts.
                        switch (plyrTownhall){
                            case "Six":
                                // setSelection moves the spinner. When the position differs from
                                // the current one, the spinner's own listener also runs for the
                                // label at that position, which resets the picks and caps again by
                                // that label's case.
                                slctTownhall.setSelection(6);
                                plyrTownhalll=6;TTrpss=35;AvailableTroops=35;TSpllss=2;AvailableSpells=2;TMchnss=30;AvailableMachines=30;
                                checkAvailableTroops();
                                checkAvailableSpells();
                                checkAvailableMachine();
                                troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                                spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                                machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                                break;
                            case "Seven":
                                slctTownhall.setSelection(7);
                                plyrTownhalll=7;TTrpss=40;AvailableTroops=40;TSpllss=2;AvailableSpells=2;TMchnss=30;AvailableMachines=30;
                                checkAvailableTroops();
                                checkAvailableSpells();
                                checkAvailableMachine();
                                troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                                spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                                machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                                break;
                            // "One" is the lowest listed level: 20 troop space, no spells or
                            // machines, and index 1, so checkAvailableTroops dims every super
                            // troop button.
                            case "One":
                                slctTownhall.setSelection(1);
                                plyrTownhalll=1;TTrpss=20;AvailableTroops=20;TSpllss=0;AvailableSpells=0;TMchnss=0;AvailableMachines=0;
                                checkAvailableTroops();
                                checkAvailableSpells();
                                checkAvailableMachine();
                                troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                                spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                                machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                                break;
                            case "Eight":
                                slctTownhall.setSelection(8);
                                plyrTownhalll=8;TTrpss=45;AvailableTroops=45;TSpllss=2;AvailableSpells=2;TMchnss=30;AvailableMachines=30;
                                checkAvailableTroops();
                                checkAvailableSpells();
                                checkAvailableMachine();
                                troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                                spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                                machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                                break;
                            case "Nine":
                                slctTownhall.setSelection(9);
                                plyrTownhalll=9;TTrpss=45;AvailableTroops=45;TSpllss=3;AvailableSpells=3;TMchnss=30;AvailableMachines=30;
                                checkAvailableTroops();
                                checkAvailableSpells();
                                checkAvailableMachine();
                                troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                                spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                                machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                                break;
                            case "Ten":
                                slctTownhall.setSelection(10);
                                plyrTownhalll=10;TTrpss=50;AvailableTroops=50;TSpllss=3;AvailableSpells=3;TMchnss=30;AvailableMachines=30;
                                checkAvailableTroops();
                                checkAvailableSpells();
                                checkAvailableMachine();
                                troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                                spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                                machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                                break;
                            // "Five" is the lowest profile level with 30 machine space, which
                            // enables the machine buttons.
                            case "Five":
                                slctTownhall.setSelection(5);
                                plyrTownhalll=5;TTrpss=35;AvailableTroops=35;TSpllss=1;AvailableSpells=1;TMchnss=30;AvailableMachines=30;
                                checkAvailableTroops();
                                checkAvailableSpells();
                                checkAvailableMachine();
                                troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                                spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                                machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                                break;
                            case "Four":
                                slctTownhall.setSelection(4);
                                plyrTownhalll=4;TTrpss=30;AvailableTroops=30;TSpllss=1;AvailableSpells=1;TMchnss=0;AvailableMachines=0;
                                checkAvailableTroops();
                                checkAvailableSpells();
                                checkAvailableMachine();
                                troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                                spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                                machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                                break;
                            case "Three":
                                slctTownhall.setSelection(3);
                                plyrTownhalll=3;TTrpss=25;AvailableTroops=25;TSpllss=1;AvailableSpells=1;TMchnss=0;AvailableMachines=0;
                                checkAvailableTroops();
                                checkAvailableSpells();
                                checkAvailableMachine();
                                troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                                spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                                machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                                break;
                            case "Two":
                                slctTownhall.setSelection(2);
                                plyrTownhalll=2;TTrpss=20;AvailableTroops=20;TSpllss=0;AvailableSpells=0;TMchnss=0;AvailableMachines=0;
                                checkAvailableTroops();
                                checkAvailableSpells();
                                checkAvailableMachine();
                                troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                                spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                                machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                                break;
                            // Unlisted words zero every cap and select position 0. Save stays
                            // blocked until a town hall is picked.
                            default:
                                slctTownhall.setSelection(0);
                                plyrTownhalll=0;TTrpss=0;AvailableTroops=0;TSpllss=0;AvailableSpells=0;TMchnss=0;AvailableMachines=0;
                                checkAvailableTroops();
                                checkAvailableSpells();
                                checkAvailableMachine();
                                troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                                spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                                machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                                break;
                        }
                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }
        // The soft keyboard is hidden when the tag field loses focus, so it does not cover the
        // unit buttons.
        pteditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    hideKeyboard(v);
                }

            }
        });
        // Picked units scroll horizontally in a single row.
        troopsList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        // The adapter is built over the same myTrooplist instance that addKarDo and
        // removingTroopsfromList edit, so those methods only need to send notify calls.
        mAdapter=new MyTroopAdapter(myTrooplist,this);
        troopsList.setAdapter(mAdapter);
        // Row taps are routed to onItemCLick through the onItemclickk interface that this activity
        // implements.
        mAdapter.setOnClickks(this);
        // Reads the allowed super troop list and shows only the buttons whose names appear in it.
        dbSupTrRef.child("SupTroops").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                        String s=snapshot.getValue(String.class);
                         // Turns stored text such as "[SupBarb, SupArch]" into "SupBarb SupArch"
                         // by dropping the brackets and commas. Splitting on spaces then yields
                         // [SupBarb, SupArch].
                         s=s.replace("[",""); s=s.replace("]","");s=s.replace(",","");
                        List<String> items = Arrays.asList(s.split(" "));
                    // Matching is exact and case-sensitive. A button shows only when its name
                    // appears as written; otherwise GONE hides it and frees its layout space.
                    // Visibility does not touch the alpha or enabled state set by
                    // checkAvailableTroops.
                    if (items.contains("SupBarb")){
                        supBarb.setVisibility(View.VISIBLE);
                    }else {
                        supBarb.setVisibility(View.GONE);
                    }
                    if (items.contains("SupArch")){
                        supArch.setVisibility(View.VISIBLE);
                    }else {
                        supArch.setVisibility(View.GONE);
                    }
                    if (items.contains("SupGiant")){
                        supGiant.setVisibility(View.VISIBLE);
                    }else {
                        supGiant.setVisibility(View.GONE);
                    }
                    if (items.contains("SneakyGob")){
                        sneakyGob.setVisibility(View.VISIBLE);
                    }else {
                        sneakyGob.setVisibility(View.GONE);
                    }
                    // The list entry for this button is "SuperWB", the same string its click
                    // handler passes to addingTroopstoList and that checktrooptype classifies.
                    if (items.contains("SuperWB")){
                        supWB.setVisibility(View.VISIBLE);
                    }else {
                        supWB.setVisibility(View.GONE);
                    }if (items.contains("SupWiz")){
                        supWiz.setVisibility(View.VISIBLE);
                    }else {
                        supWiz.setVisibility(View.GONE);
                    }if (items.contains("InfDragon")){
                        infrnoDrag.setVisibility(View.VISIBLE);
                    }else {
                        infrnoDrag.setVisibility(View.GONE);
                    }if (items.contains("SupMinion")){
                        supMinion.setVisibility(View.VISIBLE);
                    }else {
                        supMinion.setVisibility(View.GONE);
                    }if (items.contains("SupValk")){
                        supValk.setVisibility(View.VISIBLE);
                    }else {
                        supValk.setVisibility(View.GONE);
                    }if (items.contains("SupWitch")){
                        supWitch.setVisibility(View.VISIBLE);
                    }else {
                        supWitch.setVisibility(View.GONE);
                    }if (items.contains("IceHound")){
                        iceHound.setVisibility(View.VISIBLE);
                    }else {
                        iceHound.setVisibility(View.GONE);
                    }if (items.contains("RocketBalloon")){
                        rocketballoon.setVisibility(View.VISIBLE);
                    }else {
                        rocketballoon.setVisibility(View.GONE);
                    }if (items.contains("SupBowler")){
                        supBowler.setVisibility(View.VISIBLE);
                    }else {
                        supBowler.setVisibility(View.GONE);
                    }if (items.contains("SupDragon")){
                        supDragon.setVisibility(View.VISIBLE);
                    }else {
                        supDragon.setVisibility(View.GONE);
                    }
                    }
                // These lines run whether or not the node exists, so the form appears and both
                // loaders clear even without super troop data. In that case the super troop
                // buttons keep their layout visibility, and the busy flag is cleared too.
                mainLayout.setVisibility(View.VISIBLE);
                loadsuptrps.setVisibility(View.INVISIBLE);
                loadtrps.setVisibility(View.GONE);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        // Each unit handler plays the same bounce (repeat count 1, amplitude 0.2, frequency 10)
        // and then adds one unit by name. The animation is only visual: addingTroopstoList runs at
        // once, not when the animation ends.
        supBarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                supBarb.startAnimation(myAnimation);
                // The passed name must be one of the strings in checktrooptype and known to
                // CheckTroopsClass. A name that checktrooptype does not know falls into the
                // machine branch of addingTroopstoList.
                addingTroopstoList("SupBarb");
            }
        });
        supArch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                supArch.startAnimation(myAnimation);
                addingTroopstoList("SupArch");
            }
        });
        supGiant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                supGiant.startAnimation(myAnimation);
                addingTroopstoList("SupGiant");
            }
        });
        sneakyGob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                sneakyGob.startAnimation(myAnimation);
                addingTroopstoList("SneakyGob");
            }
        });
        supWB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                supWB.startAnimation(myAnimation);
                addingTroopstoList("SuperWB");
            }
        });
        supWiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                supWiz.startAnimation(myAnimation);
                addingTroopstoList("SupWiz");
            }
        });
        infrnoDrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                infrnoDrag.startAnimation(myAnimation);
                // This handler sends "InfDragon", which matches both the SupTroops list entry and
                // the case in checktrooptype.
                addingTroopstoList("InfDragon");
            }
        });
        supMinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                supMinion.startAnimation(myAnimation);
                addingTroopstoList("SupMinion");
            }
        });
        supValk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                supValk.startAnimation(myAnimation);
                addingTroopstoList("SupValk");
            }
        });
        supWitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                supWitch.startAnimation(myAnimation);
                addingTroopstoList("SupWitch");
            }
        });
        iceHound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                iceHound.startAnimation(myAnimation);
                addingTroopstoList("IceHound");
            }
        });
        rocketballoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                rocketballoon.startAnimation(myAnimation);
                addingTroopstoList("RocketBalloon");
            }
        });
        supBowler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                supBowler.startAnimation(myAnimation);
                addingTroopstoList("SupBowler");
            }
        });
        supDragon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                supDragon.startAnimation(myAnimation);
                addingTroopstoList("SupDragon");
            }
        });
        // The regular troop handlers follow. Their names are classified as "troop" and sized
        // through GetTroopsArray.
        barb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                barb.startAnimation(myAnimation);
                addingTroopstoList("Barbarian");
            }
        });
        giant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                giant.startAnimation(myAnimation);
                addingTroopstoList("Giant");
            }
        });
        wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                wb.startAnimation(myAnimation);
                addingTroopstoList("WallBreaker");
            }
        });
        wizard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                wizard.startAnimation(myAnimation);
                addingTroopstoList("Wizard");
            }
        });
        dragon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                dragon.startAnimation(myAnimation);
                addingTroopstoList("Dragon");
            }
        });
        bdragon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                bdragon.startAnimation(myAnimation);
                addingTroopstoList("BabyDragon");
            }
        });
        edragon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                edragon.startAnimation(myAnimation);
                addingTroopstoList("ElectroDragon");
            }
        });
        minion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                minion.startAnimation(myAnimation);
                addingTroopstoList("Minion");
            }
        });
        valk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                valk.startAnimation(myAnimation);
                addingTroopstoList("Valkyrie");
            }
        });
        witch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                witch.startAnimation(myAnimation);
                addingTroopstoList("Witch");
            }
        });
        bowler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                bowler.startAnimation(myAnimation);
                addingTroopstoList("Bowler");
            }
        });
        dragonrider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                dragonrider.startAnimation(myAnimation);
                addingTroopstoList("DragonRider");
            }
        });
        arch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                arch.startAnimation(myAnimation);
                addingTroopstoList("Archer");
            }
        });
        goblin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                goblin.startAnimation(myAnimation);
                addingTroopstoList("Goblin");
            }
        });
        loon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                loon.startAnimation(myAnimation);
                addingTroopstoList("Balloon");
            }
        });
        healer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                healer.startAnimation(myAnimation);
                addingTroopstoList("Healer");
            }
        });
        pekka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                pekka.startAnimation(myAnimation);
                addingTroopstoList("Pekka");
            }
        });
        miner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                miner.startAnimation(myAnimation);
                addingTroopstoList("Miner");
            }
        });
        yeti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                yeti.startAnimation(myAnimation);
                addingTroopstoList("Yeti");
            }
        });
        hog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                hog.startAnimation(myAnimation);
                addingTroopstoList("HogRider");
            }
        });
        golem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                golem.startAnimation(myAnimation);
                addingTroopstoList("Golem");
            }
        });
        lava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                lava.startAnimation(myAnimation);
                // The lava button sends "LavaHound". The field name and the sent string differ, so
                // match on the string when editing checktrooptype.
                addingTroopstoList("LavaHound");
            }
        });
        icegolem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                icegolem.startAnimation(myAnimation);
                addingTroopstoList("IceGolem");
            }
        });
        headhunter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                headhunter.startAnimation(myAnimation);
                addingTroopstoList("HeadHunter");
            }
        });
        etitan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                etitan.startAnimation(myAnimation);
                addingTroopstoList("ElectroTitan");
            }
        });
        // The spell handlers start here. These names map to "spell" and are sized through
        // GetSpellsArray.
        light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                light.startAnimation(myAnimation);
                addingTroopstoList("Lightning");
            }
        });
        rage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                rage.startAnimation(myAnimation);
                addingTroopstoList("Rage");
            }
        });
        freeze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                freeze.startAnimation(myAnimation);
                addingTroopstoList("Freeze");
            }
        });
        poison.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                poison.startAnimation(myAnimation);
                addingTroopstoList("Poison");
            }
        });
        haste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                haste.startAnimation(myAnimation);
                addingTroopstoList("Haste");
            }
        });
        bat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                bat.startAnimation(myAnimation);
                addingTroopstoList("Bat");
            }
        });
        healing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                healing.startAnimation(myAnimation);
                addingTroopstoList("Healing");
            }
        });
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                jump.startAnimation(myAnimation);
                addingTroopstoList("Jump");
            }
        });
        earth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                earth.startAnimation(myAnimation);
                addingTroopstoList("EarthQuake");
            }
        });
        skeleton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                skeleton.startAnimation(myAnimation);
                addingTroopstoList("Skeleton");
            }
        });
        invi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                invi.startAnimation(myAnimation);
                addingTroopstoList("Invisible");
            }
        });
        recall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                recall.startAnimation(myAnimation);
                addingTroopstoList("Recall");
            }
        });
        // The machine handlers start here. These names map to "machine" and are sized through
        // GetMachinesArray.
        wallwrckr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                wallwrckr.startAnimation(myAnimation);
                addingTroopstoList("WallWrecker");
            }
        });
        bttleblimp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                bttleblimp.startAnimation(myAnimation);
                addingTroopstoList("BattleBlimp");
            }
        });
        stoneslammer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                stoneslammer.startAnimation(myAnimation);
                addingTroopstoList("StoneSlammer");
            }
        });
        barracks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                barracks.startAnimation(myAnimation);
                addingTroopstoList("Barracks");
            }
        });
        loglauncher .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                loglauncher.startAnimation(myAnimation);
                addingTroopstoList("LogLauncher");
            }
        });
        fireflinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                fireflinger.startAnimation(myAnimation);
                addingTroopstoList("FireFlinger");
            }
        });
        battledrill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                battledrill.startAnimation(myAnimation);
                addingTroopstoList("BattleDrill");
            }
        });
        // Save runs in onAnimationEnd, after the bounce finishes. The local rules are checked
        // first, so the database is read only when they all pass.
        Savetag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                double animationAmplitude = 0.2;
                double animationFrequency = 10;
                MyBounceInterpolator interpolator = new MyBounceInterpolator(animationAmplitude, animationFrequency);
                myAnimation.setInterpolator(interpolator);
                Savetag.startAnimation(myAnimation);
                // The button is disabled before the animation so repeated taps cannot queue
                // several saves. The rejection branches below re-enable it.
                Savetag.setEnabled(false);
                myAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // If an add or remove is still in progress (loadtrps visible), the save is
                        // skipped and Savetag stays disabled. Otherwise loadtrps becomes this
                        // save's busy flag.
                        if (loadtrps.getVisibility()!=View.VISIBLE){
                            loadtrps.setVisibility(View.VISIBLE);
                            // Hides the keyboard using the tapped button's window token.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            // The application context is captured for toasts shown from the
                            // database callbacks.
                            final Context context=getApplicationContext();
                            String addUsrTagFunction;
                            String getText= pteditText.getText().toString().trim();
                            // The filtered tag is validated, used as the child key, and stored as
                            // "cocPlayerTag".
                            addUsrTagFunction=checkAbuseClass.checkabuse(getText);
                            // The whole string must match. The negative lookahead rejects any
                            // listed punctuation anywhere, the positive lookahead needs at least
                            // one ASCII letter, and .{6,10} fixes the length. "ABC123" passes;
                            // "12345678" fails for lacking a letter, "AB#12345" fails on '#', and
                            // "ABCDE" is too short.
                            String pattern = "(^(?!.*[<>'\"/;`%!@#$^&*()_+=:,.?\\[\\]])(?=.*[a-zA-Z]).{6,10}$)";
                            // Hearts come from LifeManagment. A value of 0 or less stops the chain
                            // before any other check.
                            int heart=new LifeManagment(InputUserTagDialog.this).getLife();
                            // The checks run in a fixed order, and each failure shows its own
                            // toast: hearts, server status, coins, pending count, tag pattern and
                            // town hall. The database existence read and the empty-pick check come
                            // last.
                            if (heart>0){
                                if (serverStatus.equals("Online")){
                                    if (score>=0){
                                        // 19 pending requests still pass; 20 or more are refused.
                                        if (totalPTags<20){
                                            if (addUsrTagFunction.matches(pattern)){
                                                // Index 0 comes from the "Th" entry or from an
                                                // unlisted profile level.
                                                if (plyrTownhalll!=0){
                                                    // Reads the tag key once, and writes only when no
                                                    // request is stored under it.
                                                    dbTagRef.child(addUsrTagFunction).addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                            if (!snapshot.exists()){
                                                                // At least one of the three name lists must hold an
                                                                // entry. Space is not rechecked here, because each
                                                                // add already kept it within the caps.
                                                                if (allTroops.size()!=0 || allSpells.size()!=0 || allMachines.size()!=0){
                                                                    // Empty categories are stored as "" for both the
                                                                    // name and count keys. Non-empty ones use
                                                                    // Arrays.deepToString on a one-element array holding
                                                                    // the list, so [Giant, Archer] becomes "[[Giant,
                                                                    // Archer]]" and counts ["2", "1"] become "[[2, 1]]".
                                                                    Map<String,Object> userDetail = new HashMap<>();
                                                                    userDetail.put("cocPlayerTag",addUsrTagFunction);
                                                                    if (allTroops.size()==0){
                                                                        userDetail.put("troops","");
                                                                        userDetail.put("troopSize","");
                                                                    }else {
                                                                        userDetail.put("troops", Arrays.deepToString(new ArrayList[]{allTroops}));
                                                                        userDetail.put("troopSize", Arrays.deepToString(new ArrayList[]{allTroopsSize}));
                                                                    }
                                                                    if (allSpells.size()==0){
                                                                        userDetail.put("spell","");
                                                                        userDetail.put("spellSize","");
                                                                    }else {
                                                                        userDetail.put("spell", Arrays.deepToString(new ArrayList[]{allSpells}));
                                                                        userDetail.put("spellSize", Arrays.deepToString(new ArrayList[]{allSpellsSize}));
                                                                    }
                                                                    // Every new request starts with the status
                                                                    // "Pending".
                                                                    userDetail.put("status", "Pending");
                                                                    // Coins at save time: from the profile read, or from
                                                                    // the intent extra if that read has not arrived.
                                                                    userDetail.put("rank",score);
                                                                    userDetail.put("Townhall",plyrTownhalll);
                                                                    // ServerValue.TIMESTAMP is a placeholder that the
                                                                    // database replaces with its own clock when the
                                                                    // write lands.
                                                                    userDetail.put("timeStamp", ServerValue.TIMESTAMP);
                                                                    // Request time as read from SuperTroops, or 3 if no
                                                                    // time was selected.
                                                                    userDetail.put("requestTime",plyrtime);
                                                                    userDetail.put("AndroidID",myPhoneID);
                                                                    if (allMachines.size()==0){
                                                                        userDetail.put("machine","");
                                                                        userDetail.put("machineSize","");
                                                                    }else {
                                                                        userDetail.put("machine",Arrays.deepToString(new ArrayList[]{allMachines}));
                                                                        userDetail.put("machineSize",Arrays.deepToString(new ArrayList[]{allMachinesSize}));
                                                                    }
                                                                    // Saves without a signed-in user store the fixed
                                                                    // values "Something" and "Anonymous" in place of the
                                                                    // UID and name.
                                                                    if (mFirebaseUser!=null){
                                                                        userDetail.put("UID",mUID);
                                                                        userDetail.put("pName",plyrName);
                                                                    }else {
                                                                        userDetail.put("UID","Something");
                                                                        userDetail.put("pName","Anonymous");
                                                                    }
                                                                    // setValue replaces the whole child at the tag key
                                                                    // with this map.
                                                                    dbTagRef.child(addUsrTagFunction).setValue(userDetail).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                        @Override
                                                                        public void onSuccess(Void aVoid) {
                                                                            // A heart is spent only after the write succeeds, so
                                                                            // refused or failed saves cost none.
                                                                            new LifeManagment(InputUserTagDialog.this).useLife();
                                                                            // Without a signed-in user, saveLife(0) follows
                                                                            // useLife. The device ID is then written under
                                                                            // UnregisteredUsers/AllUsers with the value
                                                                            // "SecondTime".
                                                                            if (mFirebaseUser==null){
                                                                                new LifeManagment(InputUserTagDialog.this).saveLife(0);
                                                                                if (mFirebaseUser==null){
                                                                                    HashMap<String, Object> msgID= new HashMap<>();
                                                                                    // updateChildren merges this single key into
                                                                                    // AllUsers without touching other device entries.
                                                                                    msgID.put(myPhoneID, "SecondTime");
                                                                                    mRootReference.child("UnregisteredUsers").child("AllUsers").updateChildren(msgID);
                                                                                }
                                                                            }
                                                                            // RESULT_OK tells the caller a request was added.
                                                                            // finish only schedules the close, so the toast and
                                                                            // cleanup lines after it still run.
                                                                            setResult(RESULT_OK);
                                                                            finish();
                                                                            overridePendingTransition( 0, R.anim.push_up_out);
                                                                            Toast.makeText(InputUserTagDialog.this,"Request successfully added!",Toast.LENGTH_SHORT).show();
                                                                            loadtrps.setVisibility(View.GONE);
                                                                            Savetag.setEnabled(true);
                                                                        }
                                                                    }).addOnFailureListener(new OnFailureListener() {
                                                                        // A failed write closes the screen without setting a
                                                                        // result, so the caller sees the default
                                                                        // RESULT_CANCELED. No heart is spent.
                                                                        @Override
                                                                        public void onFailure(@NonNull Exception e) {
                                                                            Toast.makeText(context,"Please try again",Toast.LENGTH_SHORT).show();
                                                                            loadtrps.setVisibility(View.GONE);
                                                                            Savetag.setEnabled(true);
                                                                            finish();
                                                                            overridePendingTransition( 0, R.anim.push_up_out);
                                                                        }
                                                                    });
                                                                }else {
                                                                    // Nothing was picked, so the request is refused
                                                                    // before any write.
                                                                    loadtrps.setVisibility(View.GONE);
                                                                    Savetag.setEnabled(true);
                                                                    Toast.makeText(context,"Please select at least one troop",Toast.LENGTH_SHORT).show();
                                                                }
                                                            }else {
                                                                // A request already exists under this tag key.
                                                                loadtrps.setVisibility(View.GONE);
                                                                Savetag.setEnabled(true);
                                                                Toast.makeText(context,"Player Tag already exists",Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                        // This callback is empty, so a cancelled existence
                                                        // read leaves loadtrps visible and Savetag disabled.
                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError error) {
                                                        }
                                                    });
                                                }else {
                                                    loadtrps.setVisibility(View.GONE);
                                                    Savetag.setEnabled(true);
                                                    Toast.makeText(context,"Invalid TownHall",Toast.LENGTH_SHORT).show();
                                                }
                                            }else {
                                                // The message refers to the tag, but the value that
                                                // failed the pattern is the one returned by
                                                // checkabuse.
                                                loadtrps.setVisibility(View.GONE);
                                                Savetag.setEnabled(true);
                                                Toast.makeText(context,"Invalid Player Tag",Toast.LENGTH_SHORT).show();
                                            }
                                        }else {
                                            loadtrps.setVisibility(View.GONE);
                                            Savetag.setEnabled(true);
                                            Toast.makeText(context,"Too many requests pending, try again in sometime",Toast.LENGTH_SHORT).show();
                                        }
                                    }else {
                                        loadtrps.setVisibility(View.GONE);
                                        Savetag.setEnabled(true);
                                        Toast.makeText(InputUserTagDialog.this,"Coins can not be less than 0",Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    loadtrps.setVisibility(View.GONE);
                                    Savetag.setEnabled(true);
                                    Toast.makeText(context,"Server is offline, Please Try Again In Some Time",Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                // Zero hearts: signed-in users are told they have none, and users
                                // without a sign-in are asked to sign in.
                                loadtrps.setVisibility(View.GONE);
                                Savetag.setEnabled(true);
                                if (mFirebaseUser!=null){
                                    Toast.makeText(context,"Zero Hearts",Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(context,"Sign in to request",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });
    }


    /**
     * Closes the soft keyboard attached to the given view's window. It is called when the tag
     * field loses focus.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm =(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Closes with the push-up transitions and leaves the result unset, which the caller sees as a
     * cancel.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_up_in,R.anim.push_up_out);

        super.onBackPressed();

    }



    /**
     * Removes one unit of the tapped row. It shares the loadtrps busy flag with
     * addingTroopstoList: a tap while the flag is visible only shows "Processing...". Otherwise
     * the flag is set, and the checkAvailable* call at the end of removingTroopsfromList clears
     * it.
     */
    @Override
    public void onItemCLick(int position) {
        if(loadtrps.getVisibility()!=View.VISIBLE) {
            loadtrps.setVisibility(View.VISIBLE);
            // A negative position is ignored, and the busy flag is cleared at once.
            if (position >= 0) {
                // The row's current pick count is passed on so removingTroopsfromList can decide
                // between lowering the count and deleting the row.
                int j = myTrooplist.get(position).getTroopCount();
                removingTroopsfromList(position, myTrooplist.get(position).getMyTroops(), j);
            } else {
                loadtrps.setVisibility(View.GONE);
            }
        }
        else {
            Toast.makeText(this, "Processing...", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Adds one unit if its size still fits under its category's cap. It classifies the name, sizes
     * it through CheckTroopsClass, and compares used + size with the cap. If the unit fits, it
     * updates used and free space, records the pick in addKarDo, refreshes the label and redraws
     * the buttons. Example: with TTrpss 35 and ttrpsCount 30, a size-5 pick reaches 35 and is
     * accepted; the next reaches 40 and is refused.
     */
    private void addingTroopstoList(String mode) {
        if(loadtrps.getVisibility()!=View.VISIBLE) {
            // The flag is set before any work so a second tap during processing is refused. Each
            // branch below clears it, either through a checkAvailable* call or directly after the
            // limit toast.
            loadtrps.setVisibility(View.VISIBLE);

                // Anything checktrooptype does not return as "troop" or "spell", including "" for
                // an unknown name, is handled by the machine branch.
                String checkTroopType = checktrooptype(mode);


                if (checkTroopType.equals("troop")) {


                    // The size of one unit of this troop, not a count.
                    int available = TroopSizeCalculator(mode);


                    int newtroopssize = ttrpsCount + available;


                    // Reaching exactly the cap is allowed, so the space can be filled completely.
                    if (newtroopssize <= TTrpss) {

                        ttrpsCount = ttrpsCount + available;

                        // Free space drops by the same size that used space rises by, which keeps
                        // cap = used + free.
                        AvailableTroops = AvailableTroops - available;

                        // Records the pick in the rows and lists. addKarDo does not touch the
                        // space counters.
                        addKarDo(mode, "troop");


                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));

                        // Redraws the button states for the new free space and clears the busy
                        // flag.
                        checkAvailableTroops();




                    } else {

                        // Refused: the counters, rows and lists stay as they were.
                        Toast.makeText(InputUserTagDialog.this,getResources().getString(R.string.maxlimit), Toast.LENGTH_SHORT).show();
                        loadtrps.setVisibility(View.GONE);

                    }

                } else if (checkTroopType.equals("spell")) {

                    // Spells use the same fit test, against TSpllss.
                    int available = SpellSizeCalculator(mode);


                    int newspellssize = tspllsCount + available;

                    if (newspellssize <= TSpllss) {

                        tspllsCount = tspllsCount + available;

                        AvailableSpells = AvailableSpells - available;

                        addKarDo(mode, "spell");

                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));

                        checkAvailableSpells();


                    } else {
                        Toast.makeText(InputUserTagDialog.this,getResources().getString(R.string.maxlimit), Toast.LENGTH_SHORT).show();
                        loadtrps.setVisibility(View.GONE);

                    }

                } else {

                    int available = MachineSizeCalculator(mode);

                    int newMachinessize = tmcnsCount + available;


                    // The same fit test as the other categories, written as < or ==.
                    if (newMachinessize < TMchnss ||  newMachinessize == TMchnss) {


                        tmcnsCount = tmcnsCount + available;

                        AvailableMachines = AvailableMachines - available;

                        addKarDo(mode, "machine");

                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected), tmcnsCount, TMchnss));

                        checkAvailableMachine();


                    } else {
                        Toast.makeText(InputUserTagDialog.this,getResources().getString(R.string.maxlimit), Toast.LENGTH_SHORT).show();
                        loadtrps.setVisibility(View.GONE);

                    }

                }

        }
        else {
            Toast.makeText(this, "Processing...", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Records one more pick of a name in myTrooplist and in the name/count lists of the category
     * given by check. An existing row has its count raised by one, and the matching count string
     * is rewritten. A new name is appended as a row with count 1 and as a list entry with "1". The
     * space counters are left to the caller.
     */
    private void addKarDo(String mode, String check) {
        MyTroops s = new MyTroops(mode, 1);
        boolean doesExists = false;
        int njh = 0;
        int currentvaue=0;
        // Linear scan over the rows, bounded by the adapter's item count, which reflects
        // myTrooplist. The last matching index is kept, and new names are only appended when
        // absent, so each name has one row.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (s.getMyTroops().equals(myTrooplist.get(i).getMyTroops())) {

                currentvaue = myTrooplist.get(i).getTroopCount();



                njh = i;
                doesExists = true;
            }
        }

        if (doesExists) {

            // Example: a Giant row at count 2 becomes 3, and the Giant entry in allTroopsSize
            // becomes "3".
            int newCount = currentvaue + 1;
            myTrooplist.get(njh).setTroopCount(newCount);
            // notifyItemChanged rebinds only that row.
            mAdapter.notifyItemChanged(njh);


            // The count string is located by name rather than by njh. myTrooplist mixes all three
            // categories while each name list holds one, so their indexes differ.
            if(check.equals("troop")) {
                for (int i = 0; i < allTroops.size(); i++) {
                    if (mode.equals(allTroops.get(i))) {

                        allTroopsSize.set(i, String.valueOf(newCount));

                    }
                }
            }
            else if(check.equals("spell")){

                for (int i = 0; i < allSpells.size(); i++) {

                    if (mode.equals(allSpells.get(i))) {

                        allSpellsSize.set(i, String.valueOf(newCount));


                    }
                }


            }
            else {

                for (int i = 0; i < allMachines.size(); i++) {

                    if (mode.equals(allMachines.get(i))) {

                        allMachinesSize.set(i, String.valueOf(newCount));


                    }
                }


            }

        }

        else {
            // New row at the end, followed by the name at the end of its category list, so the
            // name and count lists grow together.
            myTrooplist.add(s);
            mAdapter.notifyItemInserted(myTrooplist.size() - 1);


            if(check.equals("troop")) {

                    allTroops.add(mode);
                    allTroopsSize.add("1");

            }
            else if(check.equals("spell")){


                allSpells.add(mode);
                allSpellsSize.add("1");


            }
            else {


                allMachines.add(mode);
                allMachinesSize.add("1");


            }

        }



    }


    /**
     * Undoes one pick of mode at row pos, whose count is i. It lowers the row count or removes the
     * row, updates the category's name/count lists, then returns one unit's size to free space and
     * redraws. Example: a Giant row at count 2 drops to 1 with allTroopsSize "1"; at count 1 the
     * row and both list entries go.
     */
    private void removingTroopsfromList(int pos, String mode, int i) {
        int j = i - 1;


        // A count of 1 or lower removes the row, and notifyItemRemoved shifts the later rows up by
        // one position.
        if (j <= 0) {

            myTrooplist.remove(pos);
            mAdapter.notifyItemRemoved(pos);
        } else {
            myTrooplist.get(pos).setTroopCount(j);
            mAdapter.notifyItemChanged(pos);

        }


        // The category is worked out from the name again, because rows carry no category.
        String checkTroopType = checktrooptype(mode);


        if (checkTroopType.equals("troop")) {

            int kamplnecheez=0;


            // Finds the index of mode in allTroops. The index defaults to 0 when no name matches.
            for (int i1 = 0; i1 < allTroops.size(); i1++) {


                if (mode.equals(allTroops.get(i1))) {

                    kamplnecheez=i1;

                }
            }



            if ((j <= 0)) {

                // Removes the name by value and its count by index. Both refer to the same
                // position, because each name is stored once.
                allTroops.remove(mode);
                allTroopsSize.remove(kamplnecheez);

            }
            else {
                allTroopsSize.set(kamplnecheez, String.valueOf(j));

            }




        }
        else if(checkTroopType.equals("spell")){

            int kamplnecheez=0;


            for (int i1 = 0; i1 < allSpells.size(); i1++) {


                if (mode.equals(allSpells.get(i1))) {

                    kamplnecheez=i1;

                }
            }



            if ((j <= 0)) {

                allSpells.remove(mode);
                allSpellsSize.remove(kamplnecheez);

            }
            else {
                allSpellsSize.set(kamplnecheez, String.valueOf(j));

            }




        }
        else {

            int kamplnecheez=0;


            for (int i1 = 0; i1 < allMachines.size(); i1++) {


                if (mode.equals(allMachines.get(i1))) {

                    kamplnecheez=i1;

                }
            }



            if ((j <= 0)) {

                allMachines.remove(mode);
                allMachinesSize.remove(kamplnecheez);

            }
            else {
                allMachinesSize.set(kamplnecheez, String.valueOf(j));

            }




        }



        // Space goes back by exactly one unit's size, whatever count remains, because each pick
        // added exactly one size.
        if(checkTroopType.equals("troop")) {

            // TroopSizeCalculator is called once for each counter, and both calls size the same
            // name.
            ttrpsCount = ttrpsCount  - TroopSizeCalculator(mode);


            AvailableTroops = AvailableTroops + TroopSizeCalculator(mode);


            troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));

            // The redraw also clears the busy flag set in onItemCLick.
            checkAvailableTroops();
        }
        else if(checkTroopType.equals("spell")){


            tspllsCount = tspllsCount - SpellSizeCalculator(mode);

            AvailableSpells = AvailableSpells + SpellSizeCalculator(mode);


            spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));

            checkAvailableSpells();
        }
        else {


            // Names that are neither troop nor spell end up here, as in addingTroopstoList.
            tmcnsCount = tmcnsCount - MachineSizeCalculator(mode);

            AvailableMachines = AvailableMachines + MachineSizeCalculator(mode);


            machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected), tmcnsCount, TMchnss));

            checkAvailableMachine();
        }



    }


    // Sums the housing sizes that CheckTroopsClass reports for a single troop name.
    private int TroopSizeCalculator(String mode) {

        // GetTroopsArray takes a list of names, so the single name is wrapped in one.
        ArrayList<String> sth = new ArrayList<>();
        sth.add(mode);
        String[] asd = checkTroopsClass.GetTroopsArray(sth);

        int length = 0;

        // Arrays.toString gives text like "[5]" or "[5, 2]". Stripping the brackets and commas
        // leaves "5" or "5 2", and splitting on spaces yields numbers to add. An empty array
        // leaves "", and Integer.parseInt("") throws NumberFormatException.
        String s6 = Arrays.toString(asd);
        s6 = s6.replace("[", "");
        s6 = s6.replace("]", "");
        s6 = s6.replace(",", "");
        String[] newTrpsNmbrArry = s6.split(" ");

        // Adds up every entry CheckTroopsClass returned for this one name.
        for (String asdf : newTrpsNmbrArry) {
            length += Integer.parseInt(asdf);
        }

        return length;

    }


    /**
     * Spell size, parsed from GetSpellsArray the same way as the troop size: bracket text
     * stripped, split on spaces, entries summed.
     */
    private int SpellSizeCalculator(String mode) {

        ArrayList<String> sth = new ArrayList<>();
        sth.add(mode);

        String[] asd = checkTroopsClass.GetSpellsArray(sth);

        int length = 0;

        String s6 = Arrays.toString(asd);
        s6 = s6.replace("[", "");
        s6 = s6.replace("]", "");
        s6 = s6.replace(",", "");
        String[] newTrpsNmbrArry = s6.split(" ");

        for (String asdf : newTrpsNmbrArry) {
            length += Integer.parseInt(asdf);
        }

        return length;

    }


    /**
     * Machine size, parsed from GetMachinesArray with the same strip, split and sum steps.
     */
    private int MachineSizeCalculator(String mode) {

        ArrayList<String> sth = new ArrayList<>();
        sth.add(mode);
        String[] asd = checkTroopsClass.GetMachinesArray(sth);

        int length = 0;

        String s6 = Arrays.toString(asd);
        s6 = s6.replace("[", "");
        s6 = s6.replace("]", "");
        s6 = s6.replace(",", "");
        String[] newTrpsNmbrArry = s6.split(" ");

        for (String asdf : newTrpsNmbrArry) {
            length += Integer.parseInt(asdf);
        }

        return length;

    }




    /**
     * Sets each troop button's alpha (255 usable, 70 dimmed) and enabled state from
     * AvailableTroops alone. Fixed thresholds are tested from the top, and the first bound met
     * wins. It then hides loadtrps and applies the town hall limits on super troops. The chain
     * re-enables buttons on each call, so the town hall switch must stay after it.
     */
    private void checkAvailableTroops() {
        // At 50, 40, or 32 or more free, all troop buttons in the chain are usable; these three
        // branches are identical.
        if (AvailableTroops >= 50) {


            // mutate gives this button its own drawable state, so the alpha change does not spread
            // to other views that share the same background drawable.
            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            dragon.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            edragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            dragonrider.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            pekka.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            yeti.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            golem.getBackground().mutate().setAlpha(255);
            lava.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            supValk.getBackground().mutate().setAlpha(255);
            supWitch.getBackground().mutate().setAlpha(255);
            supDragon.getBackground().mutate().setAlpha(255);
            iceHound.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);
            supBowler.getBackground().mutate().setAlpha(255);
            etitan.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            dragon.setEnabled(true);
            bdragon.setEnabled(true);
            edragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            dragonrider.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            pekka.setEnabled(true);
            miner.setEnabled(true);
            yeti.setEnabled(true);
            hog.setEnabled(true);
            golem.setEnabled(true);
            lava.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            supValk.setEnabled(true);
            supWitch.setEnabled(true);
            supDragon.setEnabled(true);
            iceHound.setEnabled(true);
            rocketballoon.setEnabled(true);
            supBowler.setEnabled(true);
            etitan.setEnabled(true);
        }
        else if (AvailableTroops >= 40) {

            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            dragon.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            edragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            dragonrider.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            pekka.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            yeti.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            golem.getBackground().mutate().setAlpha(255);
            lava.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            supValk.getBackground().mutate().setAlpha(255);
            supWitch.getBackground().mutate().setAlpha(255);
            supDragon.getBackground().mutate().setAlpha(255);
            iceHound.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);
            supBowler.getBackground().mutate().setAlpha(255);
            etitan.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            dragon.setEnabled(true);
            bdragon.setEnabled(true);
            edragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            dragonrider.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            pekka.setEnabled(true);
            miner.setEnabled(true);
            yeti.setEnabled(true);
            hog.setEnabled(true);
            golem.setEnabled(true);
            lava.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            supValk.setEnabled(true);
            supWitch.setEnabled(true);
            supDragon.setEnabled(true);
            iceHound.setEnabled(true);
            rocketballoon.setEnabled(true);
            supBowler.setEnabled(true);
            etitan.setEnabled(true);
        }
        else if (AvailableTroops >= 32) {

            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            dragon.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            edragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            dragonrider.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            pekka.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            yeti.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            golem.getBackground().mutate().setAlpha(255);
            lava.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            supValk.getBackground().mutate().setAlpha(255);
            supWitch.getBackground().mutate().setAlpha(255);
            supDragon.getBackground().mutate().setAlpha(255);
            iceHound.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);
            supBowler.getBackground().mutate().setAlpha(255);
            etitan.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            dragon.setEnabled(true);
            bdragon.setEnabled(true);
            edragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            dragonrider.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            pekka.setEnabled(true);
            miner.setEnabled(true);
            yeti.setEnabled(true);
            hog.setEnabled(true);
            golem.setEnabled(true);
            lava.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            supValk.setEnabled(true);
            supWitch.setEnabled(true);
            supDragon.setEnabled(true);
            iceHound.setEnabled(true);
            rocketballoon.setEnabled(true);
            supBowler.setEnabled(true);
            etitan.setEnabled(true);
        }
        else if (AvailableTroops >= 30) {

            // 30 or 31 free: supWitch, supDragon, iceHound and etitan are dimmed and disabled, and
            // the rest are restored.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            dragon.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            edragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            dragonrider.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            pekka.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            yeti.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            golem.getBackground().mutate().setAlpha(255);
            lava.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            supValk.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);
            supBowler.getBackground().mutate().setAlpha(255);

            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            etitan.setEnabled(false);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            dragon.setEnabled(true);
            bdragon.setEnabled(true);
            edragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            dragonrider.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            pekka.setEnabled(true);
            miner.setEnabled(true);
            yeti.setEnabled(true);
            hog.setEnabled(true);
            golem.setEnabled(true);
            lava.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            supValk.setEnabled(true);
            rocketballoon.setEnabled(true);
            supBowler.setEnabled(true);
        }
        else if (AvailableTroops >= 25) {

            // 25 to 29 free: the four above plus edragon, golem, supBowler and lava are dimmed.
            // Example: a 30-space town hall starts in the tier above and drops here after picks
            // use 1 to 5 space.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            etitan.setEnabled(false);

            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            dragon.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            dragonrider.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            pekka.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            yeti.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            supValk.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            dragon.setEnabled(true);
            bdragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            dragonrider.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            pekka.setEnabled(true);
            miner.setEnabled(true);
            yeti.setEnabled(true);
            hog.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            supValk.setEnabled(true);
            rocketballoon.setEnabled(true);
        }
        else if(AvailableTroops>=20){
            // 20 to 24 free: pekka and dragonrider join the dimmed set. A fresh Th6 or Th7 pick
            // (cap 20) lands in this tier.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);


            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            etitan.setEnabled(false);


            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            dragon.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            yeti.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            supValk.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            dragon.setEnabled(true);
            bdragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            miner.setEnabled(true);
            yeti.setEnabled(true);
            hog.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            supValk.setEnabled(true);
            rocketballoon.setEnabled(true);
        }
        else if(AvailableTroops >= 18){
            // 18 or 19 free: dragon and supValk are added to the dimmed set.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);


            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            etitan.setEnabled(false);


            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            yeti.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            bdragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            miner.setEnabled(true);
            yeti.setEnabled(true);
            hog.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            rocketballoon.setEnabled(true);
        }
        else if(AvailableTroops>=15){
            // 15 to 17 free: yeti is added to the dimmed set.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);


            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            etitan.setEnabled(false);


            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            bdragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            miner.setEnabled(true);
            hog.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            rocketballoon.setEnabled(true);
        }

        else if (AvailableTroops >= 14) {

            // 14 free: icegolem and infrnoDrag are added to the dimmed set.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);


            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            etitan.setEnabled(false);


            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            bdragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            miner.setEnabled(true);
            hog.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            supMinion.setEnabled(true);
            rocketballoon.setEnabled(true);
        }

        else if (AvailableTroops >= 12) {

            // 12 or 13 free: healer is added to the dimmed set.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);


            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            etitan.setEnabled(false);


            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            bdragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            miner.setEnabled(true);
            hog.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            supMinion.setEnabled(true);
            rocketballoon.setEnabled(true);
        }


        else if (AvailableTroops >= 10) {

            // 10 or 11 free: witch, supMinion and supArch are added to the dimmed set.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);


            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            etitan.setEnabled(false);


            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            bdragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            miner.setEnabled(true);
            hog.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            rocketballoon.setEnabled(true);
        } else if (AvailableTroops >= 8) {


            // 8 or 9 free: bdragon, supGiant and supWiz are added to the dimmed set.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);


            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            etitan.setEnabled(false);


            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            miner.setEnabled(true);
            hog.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            rocketballoon.setEnabled(true);
        } else if (AvailableTroops >= 6) {


            // 6 or 7 free: valk, supWB and rocketballoon are added to the dimmed set. Only the
            // still-usable buttons get their alpha restored.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            valk.getBackground().mutate().setAlpha(70);
            supWB.getBackground().mutate().setAlpha(70);
            rocketballoon.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            valk.setEnabled(false);
            supWB.setEnabled(false);
            rocketballoon.setEnabled(false);
            etitan.setEnabled(false);

            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            minion.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            miner.setEnabled(true);
            hog.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            sneakyGob.setEnabled(true);
        } else if (AvailableTroops >= 5) {


            // 5 free: miner, bowler and headhunter are added to the dimmed set.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            valk.getBackground().mutate().setAlpha(70);
            supWB.getBackground().mutate().setAlpha(70);
            rocketballoon.getBackground().mutate().setAlpha(70);
            miner.getBackground().mutate().setAlpha(70);
            bowler.getBackground().mutate().setAlpha(70);
            headhunter.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            valk.setEnabled(false);
            supWB.setEnabled(false);
            rocketballoon.setEnabled(false);
            miner.setEnabled(false);
            bowler.setEnabled(false);
            headhunter.setEnabled(false);
            etitan.setEnabled(false);

            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            minion.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            hog.setEnabled(true);
            supBarb.setEnabled(true);
            sneakyGob.setEnabled(true);
        } else if (AvailableTroops >= 4) {


            // 4 free: giant, loon, hog and supBarb are added, leaving barb, wb, wizard, minion,
            // arch, goblin and sneakyGob usable.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            valk.getBackground().mutate().setAlpha(70);
            supWB.getBackground().mutate().setAlpha(70);
            rocketballoon.getBackground().mutate().setAlpha(70);
            miner.getBackground().mutate().setAlpha(70);
            bowler.getBackground().mutate().setAlpha(70);
            headhunter.getBackground().mutate().setAlpha(70);
            giant.getBackground().mutate().setAlpha(70);
            loon.getBackground().mutate().setAlpha(70);
            hog.getBackground().mutate().setAlpha(70);
            supBarb.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            valk.setEnabled(false);
            supWB.setEnabled(false);
            rocketballoon.setEnabled(false);
            miner.setEnabled(false);
            bowler.setEnabled(false);
            headhunter.setEnabled(false);
            giant.setEnabled(false);
            loon.setEnabled(false);
            hog.setEnabled(false);
            supBarb.setEnabled(false);
            etitan.setEnabled(false);

            barb.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            minion.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            sneakyGob.setEnabled(true);
        } else if (AvailableTroops >= 3) {


            // 3 free: wizard is added to the dimmed set.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            valk.getBackground().mutate().setAlpha(70);
            supWB.getBackground().mutate().setAlpha(70);
            rocketballoon.getBackground().mutate().setAlpha(70);
            miner.getBackground().mutate().setAlpha(70);
            bowler.getBackground().mutate().setAlpha(70);
            headhunter.getBackground().mutate().setAlpha(70);
            giant.getBackground().mutate().setAlpha(70);
            loon.getBackground().mutate().setAlpha(70);
            hog.getBackground().mutate().setAlpha(70);
            supBarb.getBackground().mutate().setAlpha(70);
            wizard.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            valk.setEnabled(false);
            supWB.setEnabled(false);
            rocketballoon.setEnabled(false);
            miner.setEnabled(false);
            bowler.setEnabled(false);
            headhunter.setEnabled(false);
            giant.setEnabled(false);
            loon.setEnabled(false);
            hog.setEnabled(false);
            supBarb.setEnabled(false);
            wizard.setEnabled(false);
            etitan.setEnabled(false);

            barb.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            wb.setEnabled(true);
            minion.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            sneakyGob.setEnabled(true);
        } else if (AvailableTroops >= 2) {


            // 2 free: sneakyGob is added, leaving barb, wb, minion, arch and goblin usable.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            valk.getBackground().mutate().setAlpha(70);
            supWB.getBackground().mutate().setAlpha(70);
            rocketballoon.getBackground().mutate().setAlpha(70);
            miner.getBackground().mutate().setAlpha(70);
            bowler.getBackground().mutate().setAlpha(70);
            headhunter.getBackground().mutate().setAlpha(70);
            giant.getBackground().mutate().setAlpha(70);
            loon.getBackground().mutate().setAlpha(70);
            hog.getBackground().mutate().setAlpha(70);
            supBarb.getBackground().mutate().setAlpha(70);
            wizard.getBackground().mutate().setAlpha(70);
            sneakyGob.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            valk.setEnabled(false);
            supWB.setEnabled(false);
            rocketballoon.setEnabled(false);
            miner.setEnabled(false);
            bowler.setEnabled(false);
            headhunter.setEnabled(false);
            giant.setEnabled(false);
            loon.setEnabled(false);
            hog.setEnabled(false);
            supBarb.setEnabled(false);
            wizard.setEnabled(false);
            sneakyGob.setEnabled(false);
            etitan.setEnabled(false);

            barb.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            wb.setEnabled(true);
            minion.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
        } else if (AvailableTroops >= 1) {


            // 1 free: wb and minion are added, so only barb, arch and goblin remain usable.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            valk.getBackground().mutate().setAlpha(70);
            supWB.getBackground().mutate().setAlpha(70);
            rocketballoon.getBackground().mutate().setAlpha(70);
            miner.getBackground().mutate().setAlpha(70);
            bowler.getBackground().mutate().setAlpha(70);
            headhunter.getBackground().mutate().setAlpha(70);
            giant.getBackground().mutate().setAlpha(70);
            loon.getBackground().mutate().setAlpha(70);
            hog.getBackground().mutate().setAlpha(70);
            supBarb.getBackground().mutate().setAlpha(70);
            wizard.getBackground().mutate().setAlpha(70);
            sneakyGob.getBackground().mutate().setAlpha(70);
            wb.getBackground().mutate().setAlpha(70);
            minion.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            valk.setEnabled(false);
            supWB.setEnabled(false);
            rocketballoon.setEnabled(false);
            miner.setEnabled(false);
            bowler.setEnabled(false);
            headhunter.setEnabled(false);
            giant.setEnabled(false);
            loon.setEnabled(false);
            hog.setEnabled(false);
            supBarb.setEnabled(false);
            wizard.setEnabled(false);
            sneakyGob.setEnabled(false);
            wb.setEnabled(false);
            minion.setEnabled(false);
            etitan.setEnabled(false);

            barb.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
        } else if (AvailableTroops >= 0) {

            /*Here all btns are disabled and translucent */

            supWitch.getBackground().mutate().setAlpha(70);
            // 0 free: every troop button in the chain is dimmed. No branch covers negative values,
            // which would leave the buttons as the previous call set them.
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            valk.getBackground().mutate().setAlpha(70);
            supWB.getBackground().mutate().setAlpha(70);
            rocketballoon.getBackground().mutate().setAlpha(70);
            miner.getBackground().mutate().setAlpha(70);
            bowler.getBackground().mutate().setAlpha(70);
            headhunter.getBackground().mutate().setAlpha(70);
            giant.getBackground().mutate().setAlpha(70);
            loon.getBackground().mutate().setAlpha(70);
            hog.getBackground().mutate().setAlpha(70);
            supBarb.getBackground().mutate().setAlpha(70);
            wizard.getBackground().mutate().setAlpha(70);
            sneakyGob.getBackground().mutate().setAlpha(70);
            wb.getBackground().mutate().setAlpha(70);
            minion.getBackground().mutate().setAlpha(70);
            barb.getBackground().mutate().setAlpha(70);
            arch.getBackground().mutate().setAlpha(70);
            goblin.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            valk.setEnabled(false);
            supWB.setEnabled(false);
            rocketballoon.setEnabled(false);
            miner.setEnabled(false);
            bowler.setEnabled(false);
            headhunter.setEnabled(false);
            giant.setEnabled(false);
            loon.setEnabled(false);
            hog.setEnabled(false);
            supBarb.setEnabled(false);
            wizard.setEnabled(false);
            sneakyGob.setEnabled(false);
            wb.setEnabled(false);
            minion.setEnabled(false);
            barb.setEnabled(false);
            arch.setEnabled(false);
            goblin.setEnabled(false);
            etitan.setEnabled(false);
        }

        // Runs on every call, clearing the busy flag set by add or remove.
        loadtrps.setVisibility(View.GONE);

        // Extra limits by town hall index, applied after the space chain so they override it. They
        // only dim buttons; indexes 0 and 5 to 10 add nothing.
        switch (plyrTownhalll)
        {
            // Indexes 1 and 2 dim all fourteen super troop buttons, regardless of free space.
            case 1:
                supBarb.getBackground().mutate().setAlpha(70);
                supBarb.setEnabled(false);
                supArch.getBackground().mutate().setAlpha(70);
                supArch.setEnabled(false);
                supGiant.getBackground().mutate().setAlpha(70);
                supGiant.setEnabled(false);
                sneakyGob.getBackground().mutate().setAlpha(70);
                sneakyGob.setEnabled(false);
                supWB.getBackground().mutate().setAlpha(70);
                supWB.setEnabled(false);
                supWiz.getBackground().mutate().setAlpha(70);
                supWiz.setEnabled(false);
                infrnoDrag.getBackground().mutate().setAlpha(70);
                infrnoDrag.setEnabled(false);
                supMinion.getBackground().mutate().setAlpha(70);
                supMinion.setEnabled(false);
                supValk.getBackground().mutate().setAlpha(70);
                supValk.setEnabled(false);
                supWitch.getBackground().mutate().setAlpha(70);
                supWitch.setEnabled(false);
                supDragon.getBackground().mutate().setAlpha(70);
                supDragon.setEnabled(false);
                iceHound.getBackground().mutate().setAlpha(70);
                iceHound.setEnabled(false);
                rocketballoon.getBackground().mutate().setAlpha(70);
                rocketballoon.setEnabled(false);
                supBowler.getBackground().mutate().setAlpha(70);
                supBowler.setEnabled(false);
                break;

            case 2:
                supBarb.getBackground().mutate().setAlpha(70);
                supBarb.setEnabled(false);
                supArch.getBackground().mutate().setAlpha(70);
                supArch.setEnabled(false);
                supGiant.getBackground().mutate().setAlpha(70);
                supGiant.setEnabled(false);
                sneakyGob.getBackground().mutate().setAlpha(70);
                sneakyGob.setEnabled(false);
                supWB.getBackground().mutate().setAlpha(70);
                supWB.setEnabled(false);
                supWiz.getBackground().mutate().setAlpha(70);
                supWiz.setEnabled(false);
                infrnoDrag.getBackground().mutate().setAlpha(70);
                infrnoDrag.setEnabled(false);
                supMinion.getBackground().mutate().setAlpha(70);
                supMinion.setEnabled(false);
                supValk.getBackground().mutate().setAlpha(70);
                supValk.setEnabled(false);
                supWitch.getBackground().mutate().setAlpha(70);
                supWitch.setEnabled(false);
                supDragon.getBackground().mutate().setAlpha(70);
                supDragon.setEnabled(false);
                iceHound.getBackground().mutate().setAlpha(70);
                iceHound.setEnabled(false);
                rocketballoon.getBackground().mutate().setAlpha(70);
                rocketballoon.setEnabled(false);
                supBowler.getBackground().mutate().setAlpha(70);
                supBowler.setEnabled(false);
                break;

            // Index 3 dims the same set except sneakyGob, which stays under the space rules.
            case 3:
                supBarb.getBackground().mutate().setAlpha(70);
                supBarb.setEnabled(false);
                supArch.getBackground().mutate().setAlpha(70);
                supArch.setEnabled(false);
                supGiant.getBackground().mutate().setAlpha(70);
                supGiant.setEnabled(false);
                supWB.getBackground().mutate().setAlpha(70);
                supWB.setEnabled(false);
                supWiz.getBackground().mutate().setAlpha(70);
                supWiz.setEnabled(false);
                infrnoDrag.getBackground().mutate().setAlpha(70);
                infrnoDrag.setEnabled(false);
                supMinion.getBackground().mutate().setAlpha(70);
                supMinion.setEnabled(false);
                supValk.getBackground().mutate().setAlpha(70);
                supValk.setEnabled(false);
                supWitch.getBackground().mutate().setAlpha(70);
                supWitch.setEnabled(false);
                supDragon.getBackground().mutate().setAlpha(70);
                supDragon.setEnabled(false);
                iceHound.getBackground().mutate().setAlpha(70);
                iceHound.setEnabled(false);
                rocketballoon.getBackground().mutate().setAlpha(70);
                rocketballoon.setEnabled(false);
                supBowler.getBackground().mutate().setAlpha(70);
                supBowler.setEnabled(false);
                break;
            // Index 4 also leaves supBarb, supArch and supWB to the space rules, in addition to
            // sneakyGob.
            case 4:
                supGiant.getBackground().mutate().setAlpha(70);
                supGiant.setEnabled(false);
                supWiz.getBackground().mutate().setAlpha(70);
                supWiz.setEnabled(false);
                infrnoDrag.getBackground().mutate().setAlpha(70);
                infrnoDrag.setEnabled(false);
                supMinion.getBackground().mutate().setAlpha(70);
                supMinion.setEnabled(false);
                supValk.getBackground().mutate().setAlpha(70);
                supValk.setEnabled(false);
                supWitch.getBackground().mutate().setAlpha(70);
                supWitch.setEnabled(false);
                supDragon.getBackground().mutate().setAlpha(70);
                supDragon.setEnabled(false);
                iceHound.getBackground().mutate().setAlpha(70);
                iceHound.setEnabled(false);
                rocketballoon.getBackground().mutate().setAlpha(70);
                rocketballoon.setEnabled(false);
                supBowler.getBackground().mutate().setAlpha(70);
                supBowler.setEnabled(false);
                break;
    }
    }

    /////////////////////////////////////////////////////

    // Dims and disables the spell buttons that the available spell space cannot hold
    private void checkAvailableSpells(){
        // 2 or more free spell space: every spell button is usable. The spell cap never exceeds 3
        // in the town hall tables.
        if (AvailableSpells >= 2){
            light.getBackground().mutate().setAlpha(255);
            rage.getBackground().mutate().setAlpha(255);
            freeze.getBackground().mutate().setAlpha(255);
            poison.getBackground().mutate().setAlpha(255);
            haste.getBackground().mutate().setAlpha(255);
            bat.getBackground().mutate().setAlpha(255);
            healing.getBackground().mutate().setAlpha(255);
            jump.getBackground().mutate().setAlpha(255);
            earth.getBackground().mutate().setAlpha(255);
            skeleton.getBackground().mutate().setAlpha(255);
            invi.getBackground().mutate().setAlpha(255);
            recall.getBackground().mutate().setAlpha(255);
            light.setEnabled(true);
            rage.setEnabled(true);
            freeze.setEnabled(true);
            poison.setEnabled(true);
            haste.setEnabled(true);
            bat.setEnabled(true);
            healing.setEnabled(true);
            jump.setEnabled(true);
            earth.setEnabled(true);
            skeleton.setEnabled(true);
            invi.setEnabled(true);
            recall.setEnabled(true);
        }else if (AvailableSpells >= 1){
            // Exactly 1 free: healing, jump, rage and recall are dimmed, and the other eight stay
            // usable.
            healing.getBackground().mutate().setAlpha(70);
            jump.getBackground().mutate().setAlpha(70);
            rage.getBackground().mutate().setAlpha(70);
            recall.getBackground().mutate().setAlpha(70);
            healing.setEnabled(false);
            jump.setEnabled(false);
            rage.setEnabled(false);
            recall.setEnabled(false);
            light.getBackground().mutate().setAlpha(255);
            freeze.getBackground().mutate().setAlpha(255);
            poison.getBackground().mutate().setAlpha(255);
            haste.getBackground().mutate().setAlpha(255);
            bat.getBackground().mutate().setAlpha(255);
            earth.getBackground().mutate().setAlpha(255);
            skeleton.getBackground().mutate().setAlpha(255);
            invi.getBackground().mutate().setAlpha(255);
            light.setEnabled(true);
            freeze.setEnabled(true);
            poison.setEnabled(true);
            haste.setEnabled(true);
            bat.setEnabled(true);
            earth.setEnabled(true);
            skeleton.setEnabled(true);
            invi.setEnabled(true);
        }else{
            // 0 or less free: all spell buttons are dimmed, which includes town halls with no
            // spell space.
            light.getBackground().mutate().setAlpha(70);
            rage.getBackground().mutate().setAlpha(70);
            freeze.getBackground().mutate().setAlpha(70);
            poison.getBackground().mutate().setAlpha(70);
            haste.getBackground().mutate().setAlpha(70);
            bat.getBackground().mutate().setAlpha(70);
            healing.getBackground().mutate().setAlpha(70);
            jump.getBackground().mutate().setAlpha(70);
            earth.getBackground().mutate().setAlpha(70);
            skeleton.getBackground().mutate().setAlpha(70);
            invi.getBackground().mutate().setAlpha(70);
            recall.getBackground().mutate().setAlpha(70);
            light.setEnabled(false);
            rage.setEnabled(false);
            freeze.setEnabled(false);
            poison.setEnabled(false);
            haste.setEnabled(false);
            bat.setEnabled(false);
            healing.setEnabled(false);
            jump.setEnabled(false);
            earth.setEnabled(false);
            skeleton.setEnabled(false);
            invi.setEnabled(false);
            recall.setEnabled(false);
        }
        // Clears the busy flag after a spell add or remove.
        loadtrps.setVisibility(View.GONE);
    }


    // Enables the siege machine buttons only when enough space is available
    private void checkAvailableMachine(){
        // The machine buttons switch together: all usable at 30 or more free, all dimmed below
        // that. With a cap of 30, any pick of nonzero size pushes free space under 30 and dims
        // them.
        if (AvailableMachines >= 30){
            wallwrckr.getBackground().mutate().setAlpha(255);
            bttleblimp.getBackground().mutate().setAlpha(255);
            stoneslammer.getBackground().mutate().setAlpha(255);
            barracks.getBackground().mutate().setAlpha(255);
            loglauncher.getBackground().mutate().setAlpha(255);
            fireflinger.getBackground().mutate().setAlpha(255);
            battledrill.getBackground().mutate().setAlpha(255);
            wallwrckr.setEnabled(true);
            bttleblimp.setEnabled(true);
            stoneslammer.setEnabled(true);
            barracks.setEnabled(true);
            loglauncher.setEnabled(true);
            fireflinger.setEnabled(true);
            battledrill.setEnabled(true);
        } else {
            wallwrckr.getBackground().mutate().setAlpha(70);
            bttleblimp.getBackground().mutate().setAlpha(70);
            stoneslammer.getBackground().mutate().setAlpha(70);
            barracks.getBackground().mutate().setAlpha(70);
            loglauncher.getBackground().mutate().setAlpha(70);
            fireflinger.getBackground().mutate().setAlpha(70);
            battledrill.getBackground().mutate().setAlpha(70);
            wallwrckr.setEnabled(false);
            bttleblimp.setEnabled(false);
            stoneslammer.setEnabled(false);
            barracks.setEnabled(false);
            loglauncher.setEnabled(false);
            fireflinger.setEnabled(false);
            battledrill.setEnabled(false);
        }
        // Clears the busy flag after a machine add or remove.
        loadtrps.setVisibility(View.GONE);
    }


    // Maps a unit name to "troop", "spell", "machine" or "" when unknown
    private String checktrooptype(String troopname){
        // Classifies a unit name for the add and remove paths. Matching is exact and
        // case-sensitive, so these strings must equal those sent by the click handlers and listed
        // in SuperTroops/SupTroops.
        String troopType = "";
        switch (troopname){

            // Twelve spell names, each sent by one spell button handler as the same string.
            case "Skeleton":
            case "Rage":
            case "Jump":
            case "Healing":
            case "Poison":
            case "Invisible":
            case "Recall":
            case "Lightning":
            case "EarthQuake":
            case "Haste":
            case "Bat":
            case "Freeze":
                troopType = "spell";
                break;

            // Troop names, regular and super alike. Their buttons are redrawn by the
            // checkAvailableTroops chain.
            case "Miner":
            case "HogRider":
            case "Valkyrie":
            case "Golem":
            case "Witch":
            case "Pekka":
            case "Bowler":
            case "Balloon":
            case "LavaHound":
            case "Minion":
            case "Dragon":
            case "RocketBalloon":
            case "BabyDragon":
            case "Yeti":
            case "Healer":
            case "IceGolem":
            case "DragonRider":
            case "ElectroDragon":
            case "InfDragon":
            case "Barbarian":
            case "Archer":
            case "Goblin":
            case "Wizard":
            case "Giant":
            case "SneakyGob":
            case "SupBarb":
            case "SupArch":
            case "SupGiant":
            case "SupWitch":
            case "IceHound":
            case "HeadHunter":
            case "SupMinion":
            case "SupDragon":
            case "WallBreaker":
            case "SuperWB":
            case "SupValk":
            case "ElectroTitan":
            case "SupWiz":
            case "SupBowler":
                troopType = "troop";
                break;

            // Seven machine names, all governed by the single 30-space rule in
            // checkAvailableMachine.
            case "WallWrecker":
            case "BattleBlimp":
            case "StoneSlammer":
            case "Barracks":
            case "LogLauncher":
            case "FireFlinger":
            case "BattleDrill":
                troopType = "machine";
                break;

            // Unknown names give "", which the add and remove paths treat like a machine.
            default:
                troopType = "";
                break;
        }
        return troopType;
    }
}
