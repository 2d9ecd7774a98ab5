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

/**
 * Only the fields are shown here; beyond the listener interface it implements, nothing about this
 * screen's behaviour can be read from this code.
 */
public class InputUserTagDialog extends AppCompatActivity implements MyTroopAdapter.onItemclickk {

    String TAG = "INPUTDIALOG_ACTIVIY>>>>";
    int plyrTownhalll = 0;
    /**
     * Starts at 3 rather than 0, so a time value is already set before any spinner selection
     * changes it.
     */
    int plyrtime = 3;
    int AnyTimeRequestTime = 0;
    int InstantTimeRequestTime = 0;
    String plyrName, plyrTownhall, totalPT;
    /**
     * Defaults to "UnknownDevice" so the device id is never null before a real id is assigned.
     */
    String myPhoneID = "UnknownDevice", serverStatus;
    private FirebaseUser mFirebaseUser;
    ProgressBar loadtrps;
    RelativeLayout mainLayout;
    ProgressBar loadsuptrps;

    //Troops Variables
    TextView troopsSelected;
    private int score = 0;
    int TTrpss = 0;
    int ttrpsCount = 0;
    int AvailableTroops = 0;

    //Spells Variables
    TextView spellsSelected;
    int TSpllss = 0;
    int tspllsCount = 0;
    int AvailableSpells = 0;

    //Machines Variables
    TextView machinesSelected;
    int TMchnss = 0;
    int tmcnsCount = 0;
    int AvailableMachines = 0;

    /**
     * Each name list has a matching size list with the same element type, so entries are meant to
     * line up by index.
     */
    ArrayList<String> allTroops = new ArrayList<>();
    ArrayList<String> allTroopsSize = new ArrayList<>();
    ArrayList<String> allSpells = new ArrayList<>();
    ArrayList<String> allSpellsSize = new ArrayList<>();
    ArrayList<String> allMachines = new ArrayList<>();
    ArrayList<String> allMachinesSize = new ArrayList<>();

    //General Variables
    private String mUID;
    int totalPTags = 0;
    Button Savetag;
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
    Spinner slctTownhall, slctTime;
    EditText pteditText;
    private CheckTroopsClass checkTroopsClass;
    private CheckAbuseClass checkAbuseClass;

    /**
     * These references are fixed when the activity object is created, and every read or write made
     * through them goes to the same database paths.
     */
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference dbTagRef = database.getReference("PlTList504");
    private final DatabaseReference mRootReference = database.getReference();
    private final DatabaseReference dbUPRef = database.getReference("UserProfileNew2");

    /**
     * Built as a child of the root reference, so it resolves to the top-level "SuperTroops" path.
     */
    private final DatabaseReference dbSupTrRef = mRootReference.child("SuperTroops");
    private MyTroopAdapter mAdapter;

    ArrayList<MyTroops> myTrooplist = new ArrayList<>();

}
