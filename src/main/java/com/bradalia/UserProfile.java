package com.bradalia;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;

import utils.ScoreManagement;

/**
 * Activity holding a user's profile screens. Field initializers run before onCreate, so the
 * database references below exist before any lifecycle method runs.
 */
public class UserProfile extends AppCompatActivity {
    //Required Constants
    private static final int REQUEST_SIGN_IN = 3;
    /**
     * Compared against result codes, so it must not collide with the platform's RESULT_OK (-1) or
     * RESULT_CANCELED (0); 2 avoids both.
     */
    private static final int RESULT_CANCEL = 2;
    private static final String TAG = "UserProfileNew>>>";

    //Declare any Widgets which will be required
    private CircleImageView uprofilePic;
    private EditText uName,uPlayerTag,uPlayerClanTag;
    private TextView Badges;
    ProgressBar loadpro;
    private Button totalLevel, coins, exp, totalEarnings,barb,arch,giant,goblin,wb, hog, wizard, dragon,loon,
            pekka,bowler,skeleton,healer,minion,bdragon,drgnrider,etitan,edragon,valk,witch,miner,yeti,golem,lava,icegolem,headhunter;
    private Button recall,light,earth,haste,poison,freeze,rage,jump,healing,bat,invi;
    private Button wallwrckr,bttleblimp,stoneslammer,barracks,loglauncher,fireflinger,battledrill;
    Button lab1,lab2,lab3,lab4,lab5,lab6, lab7, lab8, lab9, lab10, lab11, lab12, lab13, lab14, lab15;
    private Button supBarb,supArch,supGiant,sneakyGob,supWB,supWiz,infrnoDrag,supMinion,supValk,supWitch,iceHound,supBowler,
            supDragon,rocktbln;
    Button fourthoudsand, threethousand, twothousand, thousand, fivethousand, fourhundrd, threehundrd, twohundrd, hundrd, fivehundrd;
    Button save, ProfileStatus, notrushed, rushed, maxed, unavailable, availabilityWar;
    RelativeLayout generalProlayout,warProlayout,generalProfilehdng,warProfilehdng,donationProlayout,donationProfilehdng;
    private ProgressBar generalexpProg;
    ProgressBar donationlevlProg;
    EditText Tagwar,Aboutwar,Aboutdon,Tagdon;
    TextView Namewar,Namedon;
    Button Leveldon,Donationsdon,Earningsdon,WarStarswar,WarTagwar,Rapportdon,Warlevelwar,WarsPlayedwar,warriorRapportwar,profilestatuswar;
    private Button profileStatusgeneral;
    private CircleImageView donorTownhall,warriorTownhall;

    //Tools
    private ScoreManagement scoreManagement;
    private CheckAbuseClass checkAbuseClass;
    private GenerateCodeClass generateCodeClass;

    //Vars Declare
    FirebaseAuth mFirebaseAuth;
    FirebaseUser mFirebaseUser;
    String mUID;
    ArrayList<String> mylabellist=new ArrayList<>();
    private int myScore;
    /**
     * One flag per lab button in order, lab1 to lab15; a new label button needs its own flag added
     * here.
     */
    private boolean lab1boolean=false,lab2boolean=false,lab3boolean=false,lab4boolean=false,lab5boolean=false,
            lab6boolean=false, lab7boolean=false,lab8boolean=false,lab9boolean=false,lab10boolean=false,lab11boolean=false,
            lab12boolean=false, lab13boolean=false,lab14boolean=false,lab15boolean=false  ;
    /**
     * Starts at zero and only counts labels chosen in this activity instance, so it resets
     * whenever the activity is recreated.
     */
    int labelCount=0;
    /**
     * Comma-and-space separated; splitting on "," alone leaves a leading space on every label
     * after the first.
     */
    String AllLabeles="Newbie, Pro Gamer, Sorry I am noob, Undefeated, Troll, Angry Gamer, Kid Gamer, Athena, Lonely Gamer, Only Cute Stuff, Follow me, I need a gf, Cry Baby, Girl Gamer, GodLike";
    /**
     * The ban flags start true, so each profile type counts as banned until a check sets it
     * otherwise.
     */
    boolean generalboolean=false, warboolean=false,donationboolean=false,GProfileboolean=false,WProfileboolean=false,DProfileboolean=false,banOrNotGeneral=true,banOrNotDonation=true,banOrNotWar=true;
    int GenprofileStatusCode_coinValue=0,DonationprofileStatusCode_coinValue=0,WarprofileStatusCode_coinValue=0;
    /**
     * pps and ppsD hold the status as text starting at "Zero", while ppsW holds the war status as
     * a number; code reading one kind cannot be reused for the other.
     */
    String pps="Zero",ppsD="Zero",origName;
    int ppsW=0;
    int warLevel=0;
    boolean saveboolean=true;

    /**
     * Boxed Boolean fields are initialized to false here; left uninitialized they would be null
     * and throw on unboxing.
     */
    private Boolean supBarbslctd=false, supArchslctd=false, supGiantslctd=false, sneakyGobslctd=false, supWBslctd=false, supWizslctd=false,
            infrnoDragslctd=false, supMinionslctd=false, supValkslctd=false, supWitchslctd=false,
            iceHoundslctd=false, rocktblnslctd=false, supBowlerslctd=false, supDragonslctd=false;
    /**
     * Running total of selected super troops; it has to move up and down together with the *slctd
     * flags above or it drifts from them.
     */
    int totalsup=0;
    ArrayList<String> allTroops = new ArrayList<>();
    ArrayList<String> allSpells = new ArrayList<>();
    ArrayList<String> allMachines = new ArrayList<>();


    private Boolean barbslctd=false,giantslctd=false,wbslctd=false,wizardslctd=false,
            dragonslctd=false,bdragonslctd=false, edragonslctd=false,minionslctd=false,
            valkslctd=false,witchslctd=false,bowlerslctd=false,drgnriderslctd=false,
            archslctd=false,goblinslctd=false,loonslctd=false,healerslctd=false,pekkaslctd=false;

    private Boolean minerslctd=false,yetislctd=false,hogslctd=false,golemslctd=false,lavaslctd=false,
            icegolemslctd=false,headhunterslctd=false,etitanslctd=false;

    private Boolean lightslctd=false,rageslctd=false,freezeslctd=false,poisonslctd=false,hasteslctd=false,
            batslctd=false,healingslctd=false,jumpslctd=false,earthslctd=false,skeletonslctd=false,invislctd=false,
            recallslctd=false;
   private Boolean wallwrckrslctd=false,bttleblimpslctd=false,stoneslammerslctd=false,barracksslctd=false,
            loglauncherslctd=false,fireflingerslctd=false,battledrillslctd=false;
    String wartagString="";
    ImageButton copyWartagbutton,shareWartagbutton;
    int warriorPrice=0;
    int warriorPriceforSearch=0;
    int warriorTownhallforSearch=0;
    int warLevelforSearch=0;

    boolean availabilitychanged=false,rushStatuschanged=false;
    String rushStatusString="";

    //DB INITIALIZE for Troops Etc
    DatabaseReference fdb=FirebaseDatabase.getInstance().getReference();

    /**
     * Path names are literal database keys; renaming one points the screen at a different,
     * possibly empty, node.
     */
    private final DatabaseReference dbUPRef=fdb.child("UserProfileNew2");

    private final DatabaseReference dbAdminRef=fdb.child("Admin");

    private final DatabaseReference dbAdmnPrfl=fdb.child("AdminProfiles");

    private final DatabaseReference dbAdmnRapport=fdb.child("UserRapport");

    private final DatabaseReference dbWarriorProfile=fdb.child("WarriorProfiles");

    private final DatabaseReference dbAvailRef=fdb.child("AdminAvail");

    private final DatabaseReference dbInvRef=fdb.child("AdminInvite");

    private final DatabaseReference dbProfileStatuses=fdb.child("ProfileStatuses");

    private final DatabaseReference dbPhoneTimeRef=fdb.child("MyPhoneTime");

    /**
     * All references are final, so they can be read from listener callbacks without being
     * reassigned.
     */
    private final DatabaseReference dbUserBadgesRef=fdb.child("UserBadges");
    //End DB INIT
}
