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
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.bradalia.profilemodel.adminprofilemodel;
import com.bradalia.profilemodel.userprofilemodel;
import com.bradalia.profilemodel.warplayersprofilemodel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;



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


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);

        //MAKING A FULL SCREEN ACTIVITY
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
        );
        setContentView(R.layout.activity_user_profile_new);
        // load the animation

        Animation btnanimation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

        btnanimation.setRepeatCount(1);
        double amplitude = 0.2;
        double frequency = 10;

        // passing double values to the
        // constructor of MyBounceInterpolator class
        // to set the degree of animation
        MyBounceInterpolator cinterpolator
                = new MyBounceInterpolator(amplitude, frequency);

        // in order to set movement type of animation,
        // calling setInterpolator and passing the
        // MyBounceInterpolator class as the interpolator
        btnanimation.setInterpolator(cinterpolator);
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        if (mFirebaseUser != null)
            mUID = mFirebaseUser.getUid();

        generateCodeClass = new GenerateCodeClass();

        uName = findViewById(R.id.userNameOrigpe);
        uPlayerTag = findViewById(R.id.userTagpe);
        uPlayerClanTag = findViewById(R.id.userClanTagpe);
        uprofilePic = findViewById(R.id.profilePicpe);
        save = findViewById(R.id.savepe);
        Button close = findViewById(R.id.closegp);
        generalProlayout = findViewById(R.id.generalProfile);
        warProlayout = findViewById(R.id.warProfile);
        donationProlayout = findViewById(R.id.donationProfile);
        generalProfilehdng = findViewById(R.id.toppup3layout);
        warProfilehdng = findViewById(R.id.toppup2layout);
        donationProfilehdng = findViewById(R.id.toppuplayout);
        coins = findViewById(R.id.newprflaboutet);
        totalEarnings = findViewById(R.id.newprflearningset);
        totalLevel = findViewById(R.id.leveltv);
        exp = findViewById(R.id.newprflexpet);
        generalexpProg = findViewById(R.id.genrlexpprogbar);
        profileStatusgeneral = findViewById(R.id.generalprofstatustv);
        Badges = findViewById(R.id.badgestvup);
        lab1 = findViewById(R.id.label1);
        lab2 = findViewById(R.id.label2);
        lab3 = findViewById(R.id.label3);
        lab4 = findViewById(R.id.label4);
        lab5 = findViewById(R.id.label5);
        lab6 = findViewById(R.id.label6);
        lab7 = findViewById(R.id.label7);
        lab8 = findViewById(R.id.label8);
        lab9 = findViewById(R.id.label9);
        lab10 = findViewById(R.id.label10);
        lab11 = findViewById(R.id.label11);
        lab12 = findViewById(R.id.label12);
        lab13 = findViewById(R.id.label13);
        lab14 = findViewById(R.id.label14);
        lab15 = findViewById(R.id.label15);
        loadpro = findViewById(R.id.loadusrprfl);


        Namedon = findViewById(R.id.Usernamehintpedp);
        Tagdon = findViewById(R.id.Usertagpedp);
        Aboutdon = findViewById(R.id.userAboutdp);
        donorTownhall = findViewById(R.id.profilePicpedp);
        Donationsdon = findViewById(R.id.newprflaboutetdp);
        Earningsdon = findViewById(R.id.newprflearningsetdp);
        Leveldon = findViewById(R.id.leveltvdp);
        donationlevlProg = findViewById(R.id.donationlvlprogbar);
        Rapportdon = findViewById(R.id.newprflexpetdp);
        ProfileStatus = findViewById(R.id.profstatustvdp);
        barb = findViewById(R.id.barbprfldp);
        giant = findViewById(R.id.giantsprfldp);
        wb = findViewById(R.id.wallbreakerprfldp);
        wizard = findViewById(R.id.wizardprfldp);
        dragon = findViewById(R.id.dragonprfldp);
        bdragon = findViewById(R.id.babydragonprfldp);
        edragon = findViewById(R.id.electrodragonprfldp);
        minion = findViewById(R.id.minionprfldp);
        valk = findViewById(R.id.valkyrieprfldp);
        witch = findViewById(R.id.witchprfldp);
        bowler = findViewById(R.id.bowlerprfldp);
        drgnrider = findViewById(R.id.dragonriderprfldp);
        arch = findViewById(R.id.archerprfldp);
        goblin = findViewById(R.id.goblinprfldp);
        loon = findViewById(R.id.balloonsprfldp);
        healer = findViewById(R.id.healersprfldp);
        pekka = findViewById(R.id.pekkaprfldp);
        miner = findViewById(R.id.minersprfldp);
        yeti = findViewById(R.id.yetiprfldp);
        hog = findViewById(R.id.hogriderprfldp);
        golem = findViewById(R.id.golemprfldp);
        lava = findViewById(R.id.lavaprfldp);
        icegolem = findViewById(R.id.icegolemprfldp);
        headhunter = findViewById(R.id.headhunterprfldp);
        etitan = findViewById(R.id.etitanprfldp);
        light = findViewById(R.id.lightningprfldp);
        rage = findViewById(R.id.rageprfldp);
        freeze = findViewById(R.id.freezeprfldp);
        poison = findViewById(R.id.poisonprfldp);
        haste = findViewById(R.id.hasteprfldp);
        bat = findViewById(R.id.batsplprfldp);
        healing = findViewById(R.id.healprfldp);
        jump = findViewById(R.id.jumpprfldp);
        earth = findViewById(R.id.earthquakeprfldp);
        skeleton = findViewById(R.id.skeletonprfldp);
        invi = findViewById(R.id.invisibleprfldp);
        recall = findViewById(R.id.recallprfldp);
        wallwrckr = findViewById(R.id.wallwreckerprfldp);
        bttleblimp = findViewById(R.id.battleblimpprfldp);
        stoneslammer = findViewById(R.id.stoneslammerprfldp);
        barracks = findViewById(R.id.barracksprfldp);
        loglauncher = findViewById(R.id.loglauncherprfldp);
        fireflinger = findViewById(R.id.fireflingerprfldp);
        battledrill = findViewById(R.id.battledrillprfldp);
        supBarb = findViewById(R.id.supbarbprfldp);
        supArch = findViewById(R.id.suparchprfldp);
        supGiant = findViewById(R.id.supgiantprfldp);
        sneakyGob = findViewById(R.id.snkygoblinprfldp);
        supWB = findViewById(R.id.supwbprfldp);
        supWiz = findViewById(R.id.supwizardprfldp);
        infrnoDrag = findViewById(R.id.infrnodrgprfldp);
        supMinion = findViewById(R.id.supminionprfldp);
        supValk = findViewById(R.id.supvalkprfldp);
        supWitch = findViewById(R.id.supwitchprfldp);
        iceHound = findViewById(R.id.icehoundprfldp);
        rocktbln = findViewById(R.id.rocktblnprfldp);
        supBowler = findViewById(R.id.supbowlerprfldp);
        supDragon = findViewById(R.id.supdragonprfldp);
        Namewar = findViewById(R.id.Usernamehintpewp);
        Tagwar = findViewById(R.id.Usertagpewp);
        warriorTownhall = findViewById(R.id.profilePicpewp);
        Aboutwar = findViewById(R.id.userAboutwp);
        WarsPlayedwar =  findViewById(R.id.newprflaboutetwp);
        WarStarswar =  findViewById(R.id.warstarstvwp);
        WarTagwar = findViewById(R.id.newprflearningsetwp);
        Warlevelwar = findViewById(R.id.leveltvwp);
        warriorRapportwar = findViewById(R.id.newprflexpetwp);
        unavailable = findViewById(R.id.unavailablewp);
        hundrd = findViewById(R.id.hundredwp);
        twohundrd = findViewById(R.id.twohundrdwp);
        threehundrd = findViewById(R.id.threehundrdwp);
        fourhundrd = findViewById(R.id.fourhundrdwp);
        fivehundrd = findViewById(R.id.fivehundrdwp);
        thousand = findViewById(R.id.thousandwp);
        twothousand = findViewById(R.id.twothousandwp);
        threethousand = findViewById(R.id.threethousandwp);
        fourthoudsand = findViewById(R.id.fourthousandwp);
        fivethousand = findViewById(R.id.fivethousandwp);
        rushed = findViewById(R.id.rushedwp);
        maxed = findViewById(R.id.semirushedwp);
        notrushed = findViewById(R.id.notrushedwp);
        availabilityWar = findViewById(R.id.availabilitytvwp);
        profilestatuswar = findViewById(R.id.warprofilestatuswp);

        shareWartagbutton = findViewById(R.id.sharewartagwp);
        copyWartagbutton = findViewById(R.id.copywartagwp);


        checkAbuseClass = new CheckAbuseClass();


        if (getIntent().getExtras() != null) {
                Intent mintent = getIntent();
                String editTagintent = mintent.getStringExtra("editTag");
                String editTagWarintent = mintent.getStringExtra("editTagWar");
                String editThWarintent = mintent.getStringExtra("editThWar");
                String priceupdateintent = mintent.getStringExtra("priceupdate");
                String editClanTagintent = mintent.getStringExtra("editClanTag");
                String updateTroopsintent = mintent.getStringExtra("updateTroops");
                 if (editTagintent != null) {
                    uPlayerTag.requestFocus();
                    showKeyboadrd();
                    if (mFirebaseUser != null) {
                        LoadGeneralProfile();
                    }
                } else if (editClanTagintent != null) {
                    uPlayerClanTag.requestFocus();
                    showKeyboadrd();
                    if (mFirebaseUser != null) {
                        LoadGeneralProfile();
                    }
                } else if (priceupdateintent != null) {
                    if (mFirebaseUser != null) {
                        LoadWarProfile();
                    }
                } else if (updateTroopsintent != null) {
                    if (mFirebaseUser != null) {
                        LoadDonationProfile();
                    }
                }  else if (editTagWarintent != null) {
                     Tagwar.requestFocus();
                     showKeyboadrd();
                    if (mFirebaseUser != null) {
                        LoadWarProfile();
                    }
                } else if (editThWarintent != null){
                     if (mFirebaseUser != null) {
                         LoadWarProfile();
                     }
                 }
        } else {
            if (mFirebaseUser != null) {
                LoadGeneralProfile();
            }
        }


        uName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        uPlayerTag.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        uPlayerClanTag.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        Tagdon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        Aboutdon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        Tagwar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        Aboutwar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });


        if (mFirebaseUser != null) {
            dbAdmnPrfl.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                public void onDataChange(DataSnapshot dataSnapshot) {

                    if (dataSnapshot.exists()) {
                        donationProfilehdng.setVisibility(View.VISIBLE);
                    } else {
                        donationProfilehdng.setVisibility(View.GONE);
                    }

                }

                public void onCancelled(DatabaseError databaseError) {

                }
            });

            dbWarriorProfile.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                public void onDataChange(DataSnapshot dataSnapshot) {

                    if (dataSnapshot.exists()) {
                        warProfilehdng.setVisibility(View.VISIBLE);
                    } else {
                        warProfilehdng.setVisibility(View.GONE);
                    }

                }

                public void onCancelled(DatabaseError databaseError) {

                }
            });


            generalProfilehdng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadpro.getVisibility() != View.VISIBLE) {
                        loadpro.setVisibility(View.VISIBLE);
                        LoadGeneralProfile();
                    }
                }
            });

            warProfilehdng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadpro.getVisibility() != View.VISIBLE) {
                        loadpro.setVisibility(View.VISIBLE);
                        LoadWarProfile();

                    }
                }
            });

            donationProfilehdng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadpro.getVisibility() != View.VISIBLE) {
                        loadpro.setVisibility(View.VISIBLE);
                        LoadDonationProfile();

                    }
                }
            });

            shareWartagbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // Adding a bounce effect to the button
                        Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                        animation.setRepeatCount(1);
                        double amplitude = 0.2;
                        double frequency = 10;
                        MyBounceInterpolator cinterpolator
                                = new MyBounceInterpolator(amplitude, frequency);
                        animation.setInterpolator(cinterpolator);
                        shareWartagbutton.startAnimation(animation);

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        String wartagstring = getString(R.string.wartag_message) + wartagString;
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.wartag_title));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, wartagstring);

                        startActivity(Intent.createChooser(sendIntent, "Share Using"));

                }
            });

            copyWartagbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // Adding a bounce effect to the button
                        Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                        animation.setRepeatCount(1);
                        double amplitude = 0.2;
                        double frequency = 10;
                        MyBounceInterpolator cinterpolator
                                = new MyBounceInterpolator(amplitude, frequency);
                        animation.setInterpolator(cinterpolator);
                        copyWartagbutton.startAnimation(animation);

                        String wartagstring = WarTagwar.getText().toString();
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("text", wartagstring);
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                        }
                        Toast.makeText(UserProfile.this, "War Tag copied to clipboard", Toast.LENGTH_LONG).show();

                }
            });

            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save.startAnimation(btnanimation);
                    btnanimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            if (loadpro.getVisibility() == View.INVISIBLE || loadpro.getVisibility() == View.GONE) {
                                loadpro.setVisibility(View.VISIBLE);


                                if (saveboolean) {
                                    if (generalboolean){
                                            String strName = checkAbuseClass.checkabuse(uName.getText().toString().trim());
                                            String strTag = checkAbuseClass.checkabuse(uPlayerTag.getText().toString().trim());
                                            String strClanTag = checkAbuseClass.checkabuse(uPlayerClanTag.getText().toString().trim());

                                            if (!uName.getText().toString().isEmpty() && uName.getText().toString().length() > 3) {
                                                if (strTag.isEmpty() || strTag.matches("(^(?!.*[<>'\"/;`%!@#$^&*()_+=:,.?])(?=.*[a-zA-Z]).{6,10}$)")) {
                                                    if (strClanTag.isEmpty() || strClanTag.matches("(^(?!.*[<>'\"/;`%!@#$^&*()_+=:,.?])(?=.*[a-zA-Z]).{6,10}$)")) {
                                                        if (uName.getText().toString().equals(origName)) {
                                                            Map<String, Object> newValues = new HashMap<>();
                                                            newValues.put("userName", strName);
                                                            newValues.put("userPlayerTag", strTag);
                                                            newValues.put("userPic", pps);
                                                            newValues.put("userClanTag", strClanTag);
                                                            dbUPRef.child(mUID).updateChildren(newValues);

                                                            Map<String, Object> Blabels = new HashMap<>();
                                                            Blabels.put("Numberoflabels", labelCount);
                                                            Blabels.put("MyLabels", Arrays.deepToString(new ArrayList[]{mylabellist}));
                                                            Blabels.put("userUID", mUID);
                                                            dbUserBadgesRef.child(mUID).updateChildren(Blabels);

                                                            setResult(RESULT_OK);
                                                            finish();
                                                            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                                        } else {
                                                            fdb.child("NameChange").child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                @Override
                                                                public void onDataChange(DataSnapshot dataSnapshot) {
                                                                    if (!dataSnapshot.exists()) {

                                                                        new AlertDialog.Builder(UserProfile.this)

                                                                                .setTitle("Change Name")

                                                                                .setMessage("Free name change is available only once after this it will cost you 5000 coins.")

                                                                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                                        loadpro.setVisibility(View.GONE);
                                                                                    }
                                                                                })

                                                                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                                                        fdb.child("NameChange").child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                            @Override
                                                                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                                                                if (!dataSnapshot.exists()) {
                                                                                                    fdb.child("NameChange").child(mUID).setValue(origName);
                                                                                                    Map<String, Object> newValues = new HashMap<>();
                                                                                                    newValues.put("userName", strName);
                                                                                                    newValues.put("userPlayerTag", strTag);
                                                                                                    newValues.put("userPic", pps);
                                                                                                    newValues.put("userClanTag", strClanTag);

                                                                                                    dbUPRef.child(mUID).updateChildren(newValues);
                                                                                                    setResult(RESULT_OK);
                                                                                                    finish();
                                                                                                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

                                                                                                } else {
                                                                                                    new AlertDialog.Builder(UserProfile.this)

                                                                                                            .setTitle("Change Name")

                                                                                                            .setMessage("Use 5000 Coin to change your name?")

                                                                                                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                                                                                                @Override
                                                                                                                public void onClick(DialogInterface dialog, int which) {
                                                                                                                    loadpro.setVisibility(View.GONE);

                                                                                                                }
                                                                                                            })

                                                                                                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                                                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                                                                                    if (myScore >= 5000) {
                                                                                                                        int newScore = myScore - 5000;
                                                                                                                        Map<String, Object> newValue1 = new HashMap<>();
                                                                                                                        newValue1.put("userScore", newScore);
                                                                                                                        newValue1.put("userName", strName);
                                                                                                                        newValue1.put("userPlayerTag", strTag);
                                                                                                                        newValue1.put("userPic", pps);
                                                                                                                        newValue1.put("userClanTag", strClanTag);

                                                                                                                        dbUPRef.child(mUID).updateChildren(newValue1);
                                                                                                                        String currentDateandTimes = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());
                                                                                                                        Map<String, Object> updateHistory = new HashMap<>();
                                                                                                                        updateHistory.put(currentDateandTimes, "Minus 5000 to change the name.");
                                                                                                                        updateHistory.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                                                                        fdb.child("CoinsHistory").child(mUID).updateChildren(updateHistory);


                                                                                                                        Map<String, Object> Blabels = new HashMap<>();
                                                                                                                        Blabels.put("Numberoflabels", labelCount);
                                                                                                                        Blabels.put("MyLabels", Arrays.deepToString(new ArrayList[]{mylabellist}));
                                                                                                                        Blabels.put("userUID", mUID);
                                                                                                                        dbUserBadgesRef.child(mUID).updateChildren(Blabels);

                                                                                                                        setResult(RESULT_OK);
                                                                                                                        finish();
                                                                                                                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

                                                                                                                    } else {
                                                                                                                        loadpro.setVisibility(View.GONE);
                                                                                                                        Toast.makeText(UserProfile.this, "Not enough Score", Toast.LENGTH_SHORT).show();
                                                                                                                    }


                                                                                                                }
                                                                                                            })
                                                                                                            .create()
                                                                                                            .show();
                                                                                                }
                                                                                            }

                                                                                            @Override
                                                                                            public void onCancelled(DatabaseError databaseError) {

                                                                                            }
                                                                                        });

                                                                                    }
                                                                                })
                                                                                .create()
                                                                                .show();
                                                                    } else {

                                                                        new AlertDialog.Builder(UserProfile.this)

                                                                                .setTitle("Change Name")

                                                                                .setMessage("Use 5000 Coin to change your name?")

                                                                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                                        loadpro.setVisibility(View.GONE);
                                                                                    }
                                                                                })

                                                                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                                                        if (myScore >= 5000) {
                                                                                            int newScore = myScore - 5000;

                                                                                            Map<String, Object> newValue1 = new HashMap<>();
                                                                                            newValue1.put("userName", strName);
                                                                                            newValue1.put("userPlayerTag", strTag);
                                                                                            newValue1.put("userPic", pps);
                                                                                            newValue1.put("userClanTag", strClanTag);
                                                                                            newValue1.put("userScore", newScore);
                                                                                            dbUPRef.child(mUID).updateChildren(newValue1);

                                                                                            String currentDateandTimes = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());
                                                                                            Map<String, Object> updateHistory = new HashMap<>();
                                                                                            updateHistory.put(currentDateandTimes, "Minus 5000 to change the name.");
                                                                                            updateHistory.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                                            fdb.child("CoinsHistory").child(mUID).updateChildren(updateHistory);

                                                                                            setResult(RESULT_OK);
                                                                                            finish();
                                                                                            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

                                                                                        } else {
                                                                                            loadpro.setVisibility(View.GONE);
                                                                                            Toast.makeText(UserProfile.this, "Not enough Score", Toast.LENGTH_SHORT).show();
                                                                                        }


                                                                                    }
                                                                                })
                                                                                .create()
                                                                                .show();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onCancelled(DatabaseError databaseError) {

                                                                }
                                                            });
                                                        }
                                                    } else {
                                                        loadpro.setVisibility(View.INVISIBLE);
                                                        Toast.makeText(UserProfile.this, "Invalid Clan Tag", Toast.LENGTH_SHORT).show();
                                                    }

                                                } else {
                                                    loadpro.setVisibility(View.INVISIBLE);
                                                    Toast.makeText(UserProfile.this, "Invalid Player Tag", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                loadpro.setVisibility(View.INVISIBLE);
                                                Toast.makeText(UserProfile.this, "Invalid Name", Toast.LENGTH_SHORT).show();
                                            }
                                    }else if (warboolean){

                                            String strtag = checkAbuseClass.checkabuse(Tagwar.getText().toString().trim());
                                            String strdesc = checkAbuseClass.checkabuse(Aboutwar.getText().toString().trim());

                                            if (!strtag.isEmpty() && strtag.matches("(^(?!.*[<>'\"/;`%!@#$^&*()_+=:,.?])(?=.*[a-zA-Z]).{6,10}$)")) {

                                                if (ppsW > 0) {
                                                    Map<String, Object> updateWar = new HashMap<>();
                                                    updateWar.put("warriorTag", strtag);
                                                    updateWar.put("image", ppsW);
                                                    updateWar.put("warriorDesc", strdesc);
                                                    updateWar.put("WarriorPrice", warriorPrice);
                                                    dbWarriorProfile.child(mUID).updateChildren(updateWar);

                                                    if (availabilitychanged) {

                                                        if (warLevel >= 90) {
                                                            warLevelforSearch = 9;
                                                        } else if (warLevel >= 80) {
                                                            warLevelforSearch = 8;
                                                        } else if (warLevel >= 70) {
                                                            warLevelforSearch = 7;
                                                        } else if (warLevel >= 60) {
                                                            warLevelforSearch = 6;
                                                        } else if (warLevel >= 50) {
                                                            warLevelforSearch = 5;
                                                        } else if (warLevel >= 40) {
                                                            warLevelforSearch = 4;
                                                        } else if (warLevel >= 30) {
                                                            warLevelforSearch = 3;
                                                        } else if (warLevel >= 20) {
                                                            warLevelforSearch = 2;
                                                        } else if (warLevel >= 10) {
                                                            warLevelforSearch = 1;
                                                        }

                                                        // Search keys: availability digit, search bucket, then a code made from the uid
                                                        fdb.child("AdminAvail").child(mUID).child("Avail").addListenerForSingleValueEvent(new ValueEventListener() {
                                                            @Override
                                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                                if (dataSnapshot.exists()) {
                                                                    if (!Objects.equals(dataSnapshot.getValue(String.class), "In War")) {
                                                                        if (warriorPrice == 0) {

                                                                            Map<String, Object> updateSS = new HashMap<>();
                                                                            updateSS.put("AdminUID", mUID);
                                                                            updateSS.put("Avail", "Unavailable");
                                                                            updateSS.put("myUID", "Open");

                                                                            fdb.child("AdminAvail").child(mUID).updateChildren(updateSS);

                                                                            String lastSeven = mUID.substring(mUID.length() - 7);
                                                                            String finalCode = generateCodeClass.convertCode(lastSeven);
                                                                            String s1thw = "0" + warriorTownhallforSearch + finalCode;
                                                                            String s1price = "0" + warriorPriceforSearch + finalCode;
                                                                            String s1Level = "0" + warLevelforSearch + finalCode;

                                                                            Map<String, Object> updateSSWar = new HashMap<>();
                                                                            updateSSWar.put("SearchTownhall", Integer.valueOf(s1thw));
                                                                            updateSSWar.put("SearchPrice", Integer.valueOf(s1price));
                                                                            updateSSWar.put("SearchLevel", Integer.valueOf(s1Level));
                                                                            updateSSWar.put("WarStatus", "Unavailable");

                                                                            dbWarriorProfile.child(mUID).updateChildren(updateSSWar);

                                                                        } else {
                                                                            Map<String, Object> updateSS = new HashMap<>();
                                                                            updateSS.put("AdminUID", mUID);
                                                                            updateSS.put("Avail", "Available");
                                                                            updateSS.put("myUID", "Open");
                                                                            fdb.child("AdminAvail").child(mUID).updateChildren(updateSS);

                                                                            String lastSeven = mUID.substring(mUID.length() - 7);
                                                                            String finalCode = generateCodeClass.convertCode(lastSeven);
                                                                            String s1thw = "1" + warriorTownhallforSearch + finalCode;
                                                                            String s1price = "1" + warriorPriceforSearch + finalCode;
                                                                            String s1Level = "1" + warLevelforSearch + finalCode;

                                                                            Map<String, Object> updateSSWar = new HashMap<>();
                                                                            updateSSWar.put("SearchTownhall", Integer.valueOf(s1thw));
                                                                            updateSSWar.put("SearchPrice", Integer.valueOf(s1price));
                                                                            updateSSWar.put("SearchLevel", Integer.valueOf(s1Level));
                                                                            updateSSWar.put("WarStatus", "Available");

                                                                            dbWarriorProfile.child(mUID).updateChildren(updateSSWar);

                                                                        }

                                                                    } else {
                                                                        dbInvRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                            @Override
                                                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                                                boolean doesExist = false;
                                                                                if (dataSnapshot.exists()) {
                                                                                    for (DataSnapshot usernameSnapshot: dataSnapshot.getChildren()){
                                                                                        if (Objects.equals(usernameSnapshot.child("AdminUID").getValue(String.class), mUID)) {
                                                                                            doesExist = true;

                                                                                        }
                                                                                    }
                                                                                    if (!doesExist){ //NO INVITES CHECK
                                                                                        if (warriorPrice == 0){
                                                                                            Map<String, Object> updateSS = new HashMap<>();
                                                                                            updateSS.put("AdminUID", mUID);
                                                                                            updateSS.put("Avail", "Unavailable");
                                                                                            updateSS.put("myUID", "Open");

                                                                                            fdb.child("AdminAvail").child(mUID).updateChildren(updateSS);

                                                                                            String lastSeven = mUID.substring(mUID.length() - 7);
                                                                                            String finalCode = generateCodeClass.convertCode(lastSeven);
                                                                                            String s1thw = "0" + warriorTownhallforSearch + finalCode;
                                                                                            String s1price = "0" + warriorPriceforSearch + finalCode;
                                                                                            String s1Level = "0" + warLevelforSearch + finalCode;

                                                                                            Map<String, Object> updateSSWar = new HashMap<>();
                                                                                            updateSSWar.put("SearchTownhall", Integer.valueOf(s1thw));
                                                                                            updateSSWar.put("SearchPrice", Integer.valueOf(s1price));
                                                                                            updateSSWar.put("SearchLevel", Integer.valueOf(s1Level));
                                                                                            updateSSWar.put("WarStatus", "Unavailable");

                                                                                            dbWarriorProfile.child(mUID).updateChildren(updateSSWar);
                                                                                        }else {
                                                                                            Map<String, Object> updateSS = new HashMap<>();
                                                                                            updateSS.put("AdminUID", mUID);
                                                                                            updateSS.put("Avail", "Available");
                                                                                            updateSS.put("myUID", "Open");
                                                                                            fdb.child("AdminAvail").child(mUID).updateChildren(updateSS);

                                                                                            String lastSeven = mUID.substring(mUID.length() - 7);
                                                                                            String finalCode = generateCodeClass.convertCode(lastSeven);
                                                                                            String s1thw = "1" + warriorTownhallforSearch + finalCode;
                                                                                            String s1price = "1" + warriorPriceforSearch + finalCode;
                                                                                            String s1Level = "1" + warLevelforSearch + finalCode;

                                                                                            Map<String, Object> updateSSWar = new HashMap<>();
                                                                                            updateSSWar.put("SearchTownhall", Integer.valueOf(s1thw));
                                                                                            updateSSWar.put("SearchPrice", Integer.valueOf(s1price));
                                                                                            updateSSWar.put("SearchLevel", Integer.valueOf(s1Level));
                                                                                            updateSSWar.put("WarStatus", "Available");

                                                                                            dbWarriorProfile.child(mUID).updateChildren(updateSSWar);

                                                                                        }
                                                                                    }
                                                                                } else{ //NO INVITE CHECK
                                                                                    if (warriorPrice == 0){
                                                                                        Map<String, Object> updateSS = new HashMap<>();
                                                                                        updateSS.put("AdminUID", mUID);
                                                                                        updateSS.put("Avail", "Unavailable");
                                                                                        updateSS.put("myUID", "Open");

                                                                                        fdb.child("AdminAvail").child(mUID).updateChildren(updateSS);

                                                                                        String lastSeven = mUID.substring(mUID.length() - 7);
                                                                                        String finalCode = generateCodeClass.convertCode(lastSeven);
                                                                                        String s1thw = "0" + warriorTownhallforSearch + finalCode;
                                                                                        String s1price = "0" + warriorPriceforSearch + finalCode;
                                                                                        String s1Level = "0" + warLevelforSearch + finalCode;

                                                                                        Map<String, Object> updateSSWar = new HashMap<>();
                                                                                        updateSSWar.put("SearchTownhall", Integer.valueOf(s1thw));
                                                                                        updateSSWar.put("SearchPrice", Integer.valueOf(s1price));
                                                                                        updateSSWar.put("SearchLevel", Integer.valueOf(s1Level));
                                                                                        updateSSWar.put("WarStatus", "Unavailable");

                                                                                        dbWarriorProfile.child(mUID).updateChildren(updateSSWar);
                                                                                    }else {
                                                                                        Map<String, Object> updateSS = new HashMap<>();
                                                                                        updateSS.put("AdminUID", mUID);
                                                                                        updateSS.put("Avail", "Available");
                                                                                        updateSS.put("myUID", "Open");
                                                                                        fdb.child("AdminAvail").child(mUID).updateChildren(updateSS);

                                                                                        String lastSeven = mUID.substring(mUID.length() - 7);
                                                                                        String finalCode = generateCodeClass.convertCode(lastSeven);
                                                                                        String s1thw = "1" + warriorTownhallforSearch + finalCode;
                                                                                        String s1price = "1" + warriorPriceforSearch + finalCode;
                                                                                        String s1Level = "1" + warLevelforSearch + finalCode;

                                                                                        Map<String, Object> updateSSWar = new HashMap<>();
                                                                                        updateSSWar.put("SearchTownhall", Integer.valueOf(s1thw));
                                                                                        updateSSWar.put("SearchPrice", Integer.valueOf(s1price));
                                                                                        updateSSWar.put("SearchLevel", Integer.valueOf(s1Level));
                                                                                        updateSSWar.put("WarStatus", "Available");

                                                                                        dbWarriorProfile.child(mUID).updateChildren(updateSSWar);

                                                                                    }
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onCancelled(DatabaseError databaseError) {

                                                                            }
                                                                        });
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancelled(DatabaseError databaseError) {

                                                            }
                                                        });
                                                    }
                                                    if (rushStatuschanged) {
                                                        HashMap<String, Object> updateRush = new HashMap<>();
                                                        updateRush.put("rushStatus", rushStatusString);
                                                        dbWarriorProfile.child(mUID).updateChildren(updateRush);
                                                    }

                                                    setResult(RESULT_OK);
                                                    finish();
                                                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                                }else {
                                                    loadpro.setVisibility(View.INVISIBLE);
                                                    Toast.makeText(UserProfile.this, "Select your town hall", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                loadpro.setVisibility(View.INVISIBLE);
                                                Toast.makeText(UserProfile.this, "Invalid Player Tag", Toast.LENGTH_SHORT).show();
                                            }

                                    } else if (donationboolean){

                                            if (ppsD.equals("One") || ppsD.equals("Two") || ppsD.equals("Three")) {
                                                loadpro.setVisibility(View.INVISIBLE);
                                                Toast.makeText(UserProfile.this, "Townhall not eligible", Toast.LENGTH_LONG).show();
                                            } else {

                                                String strDesc = checkAbuseClass.checkabuse(Aboutdon.getText().toString().trim());
                                                String strTag = checkAbuseClass.checkabuse(Tagdon.getText().toString().trim());
                                                if (!strTag.isEmpty() && strTag.matches("(^(?!.*[<>'\"/;`%!@#$^&*()_+=:,.?])(?=.*[a-zA-Z]).{6,10}$)")) {

                                                    // Drop the selections that the chosen town hall cannot have
                                                    switch (ppsD) {
                                                        case "Nine":
                                                            for (String thl9 : "BattleDrill".split(" ")) {
                                                                allMachines.remove(thl9);
                                                            }
                                                            break;

                                                        case "Eight":
                                                            for (String ele : "ElectroTitan".split(" ")) {
                                                                allTroops.remove(ele);
                                                            }
                                                            for (String thl8 : "FireFlinger BattleDrill".split(" ")) {
                                                                allMachines.remove(thl8);
                                                            }
                                                            break;

                                                        case "Seven":

                                                            for (String dr : "DragonRider ElectroTitan".split(" ")) {
                                                                allTroops.remove(dr);
                                                            }

                                                            for (String sp : "Recall".split(" ")) {
                                                                allSpells.remove(sp);
                                                            }
                                                            for (String thl7 : "Barracks LogLauncher FireFlinger BattleDrill".split(" ")) {
                                                                allMachines.remove(thl7);
                                                            }

                                                            break;

                                                        case "Six":

                                                            for (String sup : "Yeti DragonRider HeadHunter InfDragon SupMinion SupValk IceHound SupBowler SupDragon ElectroTitan".split(" ")) {
                                                                allTroops.remove(sup);
                                                            }

                                                            for (String sp6 : "Recall".split(" ")) {
                                                                allSpells.remove(sp6);
                                                            }
                                                            for (String thl6 : "Barracks BattleBlimp LogLauncher StoneSlammer WallWrecker FireFlinger BattleDrill".split(" ")) {
                                                                allMachines.remove(thl6);
                                                            }

                                                            break;

                                                        case "Five":

                                                            for (String sup : "ElectroDragon Yeti DragonRider IceGolem HeadHunter SupBarb SupArch SupGiant SneakyGob SuperWB RocketBalloon SupWiz InfDragon SupMinion SupValk SupWitch IceHound SupBowler SupDragon ElectroTitan".split(" ")) {
                                                                allTroops.remove(sup);
                                                            }
                                                            for (String sp5 : "Invisible Recall".split(" ")) {
                                                                allSpells.remove(sp5);
                                                            }
                                                            for (String thl5 : "Barracks BattleBlimp LogLauncher StoneSlammer WallWrecker FireFlinger BattleDrill".split(" ")) {
                                                                allMachines.remove(thl5);
                                                            }
                                                            break;

                                                        case "Four":

                                                            for (String no1no2 : "Miner ElectroDragon Yeti DragonRider Bowler IceGolem HeadHunter SupBarb SupArch SupGiant SneakyGob SuperWB RocketBalloon SupWiz InfDragon SupMinion SupValk SupWitch IceHound SupBowler SupDragon ElectroTitan".split(" ")) {
                                                                allTroops.remove(no1no2);
                                                            }
                                                            for (String no1no2s : "Invisible Bat Recall".split(" ")) {
                                                                allSpells.remove(no1no2s);
                                                            }
                                                            for (String no1no2h : "Barracks BattleBlimp LogLauncher StoneSlammer WallWrecker FireFlinger BattleDrill".split(" ")) {
                                                                allMachines.remove(no1no2h);
                                                            }
                                                            break;

                                                        default:
                                                            break;
                                                    }
                                                    Map<String, Object> updateAd = new HashMap<>();
                                                    updateAd.put("adminTag", strTag);
                                                    updateAd.put("adminDesc", strDesc);
                                                    updateAd.put("image", ppsD);
                                                    if (allTroops.size() == 0) {
                                                        updateAd.put("Troops", "");
                                                    } else {
                                                        updateAd.put("Troops", Arrays.deepToString(new ArrayList[]{allTroops}));
                                                    }

                                                    if (allSpells.size() == 0) {
                                                        updateAd.put("Spells", "");
                                                    } else {
                                                        updateAd.put("Spells", Arrays.deepToString(new ArrayList[]{allSpells}));
                                                    }

                                                    if (allMachines.size() == 0) {
                                                        updateAd.put("Machines", "");
                                                    } else {
                                                        updateAd.put("Machines", Arrays.deepToString(new ArrayList[]{allMachines}));
                                                    }

                                                    dbAdmnPrfl.child(mUID).updateChildren(updateAd, new DatabaseReference.CompletionListener() {
                                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {

                                                            setResult(RESULT_OK);
                                                            finish();
                                                            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                                        }
                                                    });
                                                } else {
                                                    loadpro.setVisibility(View.INVISIBLE);
                                                    Toast.makeText(UserProfile.this, "Invalid Player Tag", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                    }

                                } else if (generalboolean) {
                                        if (GenprofileStatusCode_coinValue != 0) {
                                            Dialog d = new Dialog(UserProfile.this);
                                            d.setContentView(R.layout.account_active_popup);
                                            if (!d.isShowing()) {


                                                TextView fstimg = d.findViewById(R.id.fstimgaa);
                                                TextView deduct = d.findViewById(R.id.deductdaa);
                                                Button saveBtn = d.findViewById(R.id.okBtnaa);


                                                fstimg.setText(String.format(getResources().getString(R.string.needscore), GenprofileStatusCode_coinValue));
                                                deduct.setText(String.format(getResources().getString(R.string.getactive), GenprofileStatusCode_coinValue));
                                                saveBtn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(final View v) {
                                                        try {

                                                            saveBtn.setVisibility(View.INVISIBLE);


                                                            dbUPRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                @Override
                                                                public void onDataChange(final DataSnapshot dataSnapshot) {
                                                                    userprofilemodel value = dataSnapshot.getValue(userprofilemodel.class);
                                                                    myScore = value.getUserScore();


                                                                    if (myScore >= GenprofileStatusCode_coinValue) {
                                                                        long timeRightNow = System.currentTimeMillis();
                                                                        Map<String, Object> phoneTimeRightNow = new HashMap<>();
                                                                        phoneTimeRightNow.put("MyTime", timeRightNow);


                                                                        dbPhoneTimeRef.child(mUID).updateChildren(phoneTimeRightNow).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                            @Override
                                                                            public void onSuccess(Void aVoid) {
                                                                                try {


                                                                                    HashMap<String, Object> newValuesd = new HashMap<>();
                                                                                    newValuesd.put("userScore", ServerValue.increment(-GenprofileStatusCode_coinValue));



                                                                                    dbUPRef.child(mUID).updateChildren(newValuesd);
                                                                                    String currentDateandTime = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());
                                                                                    HashMap updateHistoryy = new HashMap();
                                                                                    updateHistoryy.put(currentDateandTime, "Minus " + GenprofileStatusCode_coinValue + " to get the general profile active.");
                                                                                    updateHistoryy.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                                    fdb.child("CoinsHistory").child(mUID).updateChildren(updateHistoryy);



                                                                                    Map<String, Object> generalPS = new HashMap<>();
                                                                                    generalPS.put("generalProfileStatus", 0);
                                                                                    dbProfileStatuses.child(mUID).updateChildren(generalPS);


                                                                                    setResult(RESULT_OK);
                                                                                    finish();
                                                                                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }

                                                                        }).addOnFailureListener(new OnFailureListener() {
                                                                            @Override
                                                                            public void onFailure(Exception e) {
                                                                                save.setVisibility(View.INVISIBLE);
                                                                                loadpro.setVisibility(View.INVISIBLE);
                                                                                Toast.makeText(UserProfile.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        });
                                                                    } else {
                                                                        d.dismiss();
                                                                        loadpro.setVisibility(View.INVISIBLE);

                                                                        Toast.makeText(UserProfile.this, "Not Enough coins", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onCancelled(DatabaseError databaseError) {
                                                                    d.dismiss();
                                                                    loadpro.setVisibility(View.INVISIBLE);
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                                d.show();
                                                d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                    @Override
                                                    public void onCancel(DialogInterface dialog) {
                                                        d.dismiss();
                                                        loadpro.setVisibility(View.INVISIBLE);
                                                    }
                                                });
                                            }
                                        }
                                } else if (warboolean) {
                                        if (WarprofileStatusCode_coinValue != 0) {
                                            Dialog d = new Dialog(UserProfile.this);
                                            d.setContentView(R.layout.account_active_popup);
                                            if (!d.isShowing()) {


                                                TextView fstimg = d.findViewById(R.id.fstimgaa);
                                                TextView deduct = d.findViewById(R.id.deductdaa);
                                                Button saveBtn = d.findViewById(R.id.okBtnaa);


                                                fstimg.setText(String.format(getResources().getString(R.string.needscore), WarprofileStatusCode_coinValue));
                                                deduct.setText(String.format(getResources().getString(R.string.getactive), WarprofileStatusCode_coinValue));
                                                saveBtn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(final View v) {
                                                        try {

                                                            saveBtn.setVisibility(View.INVISIBLE);


                                                            dbUPRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                @Override
                                                                public void onDataChange(final DataSnapshot dataSnapshot) {
                                                                    userprofilemodel value = dataSnapshot.getValue(userprofilemodel.class);
                                                                    myScore = value.getUserScore();


                                                                    if (myScore >= WarprofileStatusCode_coinValue) {
                                                                        long timeRightNow = System.currentTimeMillis();
                                                                        Map<String, Object> phoneTimeRightNow = new HashMap<>();
                                                                        phoneTimeRightNow.put("MyTime", timeRightNow);


                                                                        dbPhoneTimeRef.child(mUID).updateChildren(phoneTimeRightNow).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                            @Override
                                                                            public void onSuccess(Void aVoid) {
                                                                                try {

                                                                        long newScored = myScore - WarprofileStatusCode_coinValue;

                                                                        HashMap<String, Object> newValuesd = new HashMap<>();
                                                                        newValuesd.put("userScore", newScored);

                                                                        dbUPRef.child(mUID).updateChildren(newValuesd);

                                                                        Map<String, Object> warPS = new HashMap<>();
                                                                        warPS.put("warProfileStatus", 0);

                                                                        dbProfileStatuses.child(mUID).updateChildren(warPS);

                                                                        String currentDateandTime = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());
                                                                        HashMap updateHistoryy = new HashMap();
                                                                        updateHistoryy.put(currentDateandTime, "Minus " + WarprofileStatusCode_coinValue + " to get the warProfiel active.");
                                                                        updateHistoryy.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                        fdb.child("CoinsHistory").child(mUID).updateChildren(updateHistoryy);


                                                                        setResult(RESULT_OK);
                                                                        finish();
                                                                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }

                                                                        }).addOnFailureListener(new OnFailureListener() {
                                                                            @Override
                                                                            public void onFailure(Exception e) {
                                                                                save.setVisibility(View.INVISIBLE);
                                                                                loadpro.setVisibility(View.INVISIBLE);
                                                                                Toast.makeText(UserProfile.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        });
                                                                    } else {
                                                                        d.dismiss();
                                                                        loadpro.setVisibility(View.INVISIBLE);

                                                                        Toast.makeText(UserProfile.this, "Not Enough coins", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onCancelled(DatabaseError databaseError) {
                                                                    d.dismiss();
                                                                    loadpro.setVisibility(View.INVISIBLE);
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                                d.show();
                                                d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                    @Override
                                                    public void onCancel(DialogInterface dialog) {
                                                        d.dismiss();
                                                        loadpro.setVisibility(View.INVISIBLE);
                                                    }
                                                });
                                            }
                                        }

                                } else if (donationboolean && DonationprofileStatusCode_coinValue != 0) {
                                            Dialog d = new Dialog(UserProfile.this);
                                            d.setContentView(R.layout.account_active_popup);
                                            if (!d.isShowing()) {


                                                TextView fstimg = d.findViewById(R.id.fstimgaa);
                                                TextView deduct = d.findViewById(R.id.deductdaa);
                                                Button saveBtn = d.findViewById(R.id.okBtnaa);


                                                fstimg.setText(String.format(getResources().getString(R.string.needscore), DonationprofileStatusCode_coinValue));
                                                deduct.setText(String.format(getResources().getString(R.string.getactive), DonationprofileStatusCode_coinValue));
                                                saveBtn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(final View v) {
                                                        try {

                                                            saveBtn.setVisibility(View.INVISIBLE);


                                                            dbUPRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                @Override
                                                                public void onDataChange(final DataSnapshot dataSnapshot) {
                                                                    userprofilemodel value = dataSnapshot.getValue(userprofilemodel.class);
                                                                    myScore = value.getUserScore();


                                                                    if (myScore >= DonationprofileStatusCode_coinValue) {
                                                                        long timeRightNow = System.currentTimeMillis();
                                                                        Map<String, Object> phoneTimeRightNow = new HashMap<>();
                                                                        phoneTimeRightNow.put("MyTime", timeRightNow);


                                                                        dbPhoneTimeRef.child(mUID).updateChildren(phoneTimeRightNow).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                            @Override
                                                                            public void onSuccess(Void aVoid) {
                                                                                try {

                                                                                    long newScored = myScore - DonationprofileStatusCode_coinValue;



                                                                                    HashMap<String, Object> newValuesd = new HashMap<>();
                                                                                    newValuesd.put("userScore", newScored);


                                                                                    dbUPRef.child(mUID).updateChildren(newValuesd);

                                                                                    Map<String, Object> donationPS = new HashMap<>();
                                                                                    donationPS.put("donationProfileStatus", 0);

                                                                                    dbProfileStatuses.child(mUID).updateChildren(donationPS);

                                                                                    String currentDateandTimed = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());
                                                                                    HashMap updateHistoryy = new HashMap();
                                                                                    updateHistoryy.put(currentDateandTimed, "Minus " + DonationprofileStatusCode_coinValue + " to get the Donation profile active.");
                                                                                    updateHistoryy.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                                    fdb.child("CoinsHistory").child(mUID).updateChildren(updateHistoryy);

                                                                                    setResult(RESULT_OK);
                                                                                    finish();
                                                                                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }

                                                                        }).addOnFailureListener(new OnFailureListener() {
                                                                            @Override
                                                                            public void onFailure(Exception e) {
                                                                                save.setVisibility(View.INVISIBLE);
                                                                                loadpro.setVisibility(View.INVISIBLE);
                                                                                Toast.makeText(UserProfile.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        });
                                                                    } else {
                                                                        d.dismiss();
                                                                        loadpro.setVisibility(View.INVISIBLE);

                                                                        Toast.makeText(UserProfile.this, "Not Enough coins", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onCancelled(DatabaseError databaseError) {
                                                                    d.dismiss();
                                                                    loadpro.setVisibility(View.INVISIBLE);
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                                d.show();
                                                d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                    @Override
                                                    public void onCancel(DialogInterface dialog) {
                                                        d.dismiss();
                                                        loadpro.setVisibility(View.INVISIBLE);
                                                    }
                                                });
                                            }
                                }

                            } else {
                                Toast.makeText(UserProfile.this, "Please wait work in progress...", Toast.LENGTH_SHORT).show();
                            }

                            btnanimation.setAnimationListener(null);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
            });

            donorTownhall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v){

                        PopupWindow popupwindow_obj =popupDisplay();
                        int i[] = new int[2];
                        donorTownhall.getLocationInWindow(i);
                        if (i[1] > (getResources().getDisplayMetrics().heightPixels * 2 / 5)) {
                            popupwindow_obj.showAsDropDown(donorTownhall, 170, -500);
                        } else {
                            popupwindow_obj.showAsDropDown(donorTownhall, 170, -20);
                        }

                }
            });

            uprofilePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v){
                    PopupWindow popupwindow_obj = popupDisplay();
                    int i[] = new int[2];
                    uprofilePic.getLocationInWindow(i);
                    if (i[1] > (getResources().getDisplayMetrics().heightPixels * 2 / 5)) {
                        popupwindow_obj.showAsDropDown(uprofilePic, 170, -500);
                    } else {
                        popupwindow_obj.showAsDropDown(uprofilePic, 170, -20);
                    }
                }
            });


            warriorTownhall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v){

                    PopupWindow popupwindow_obj = popupDisplay();
                    int i[] = new int[2];
                    warriorTownhall.getLocationInWindow(i);
                    if (i[1] > (getResources().getDisplayMetrics().heightPixels * 2 / 5)) {
                        popupwindow_obj.showAsDropDown(warriorTownhall, 170, -500);
                    } else {
                        popupwindow_obj.showAsDropDown(warriorTownhall, 170, -20);
                    }

                }
            });

            lab1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lab1boolean) {
                        if (labelCount < 5) {
                            labelCount = labelCount + 1;
                            lab1.setTextColor(getResources().getColor(R.color.skyblue));
                            mylabellist.add("Newbie");
                            lab1boolean = true;
                            Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        } else {
                            Toast.makeText(UserProfile.this, "Max limit reached!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        labelCount = labelCount - 1;

                        lab1.setTextColor(getResources().getColor(R.color.darkergrey));
                        mylabellist.remove("Newbie");
                        lab1boolean = false;
                        Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));

                    }
                }
            });

            lab2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lab2boolean) {
                        if (labelCount < 5) {
                            labelCount = labelCount + 1;
                            lab2.setTextColor(getResources().getColor(R.color.skyblue));
                            mylabellist.add("Pro Gamer");
                            lab2boolean = true;
                            Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        } else {
                            Toast.makeText(UserProfile.this, "Max limit reached!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        labelCount = labelCount - 1;
                        lab2.setTextColor(getResources().getColor(R.color.darkergrey));
                        mylabellist.remove("Pro Gamer");
                        lab2boolean = false;
                        Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));

                    }
                }
            });

            lab3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lab3boolean) {
                        if (labelCount < 5) {
                            labelCount = labelCount + 1;
                            lab3.setTextColor(getResources().getColor(R.color.skyblue));
                            mylabellist.add("Sorry I am noob");
                            lab3boolean = true;
                            Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        } else {
                            Toast.makeText(UserProfile.this, "Max limit reached!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        labelCount = labelCount - 1;

                        lab3.setTextColor(getResources().getColor(R.color.darkergrey));

                        mylabellist.remove("Sorry I am noob");
                        lab3boolean = false;
                        Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));

                    }
                }
            });

            lab4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lab4boolean) {
                        if (labelCount < 5) {
                            labelCount = labelCount + 1;
                            lab4.setTextColor(getResources().getColor(R.color.skyblue));
                            mylabellist.add("Undefeated");
                            lab4boolean = true;
                            Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        } else {
                            Toast.makeText(UserProfile.this, "Max limit reached!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        labelCount = labelCount - 1;

                        lab4.setTextColor(getResources().getColor(R.color.darkergrey));

                        mylabellist.remove("Undefeated");
                        lab4boolean = false;
                        Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));

                    }
                }
            });

            lab5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lab5boolean) {
                        if (labelCount < 5) {
                            labelCount = labelCount + 1;
                            lab5.setTextColor(getResources().getColor(R.color.skyblue));
                            mylabellist.add("Troll");
                            lab5boolean = true;
                            Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        } else {
                            Toast.makeText(UserProfile.this, "Max limit reached!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        labelCount = labelCount - 1;

                        lab5.setTextColor(getResources().getColor(R.color.darkergrey));
                        mylabellist.remove("Troll");
                        lab5boolean = false;
                        Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));

                    }
                }
            });

            lab6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lab6boolean) {
                        if (labelCount < 5) {
                            labelCount = labelCount + 1;
                            lab6.setTextColor(getResources().getColor(R.color.skyblue));
                            mylabellist.add("Angry Gamer");
                            lab6boolean = true;
                            Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        } else {
                            Toast.makeText(UserProfile.this, "Max limit reached!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        labelCount = labelCount - 1;

                        lab6.setTextColor(getResources().getColor(R.color.darkergrey));
                        mylabellist.remove("Angry Gamer");
                        lab6boolean = false;
                        Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));

                    }
                }
            });

            lab7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lab7boolean) {
                        if (labelCount < 5) {
                            labelCount = labelCount + 1;
                            lab7.setTextColor(getResources().getColor(R.color.skyblue));
                            mylabellist.add("Kid Gamer");
                            lab7boolean = true;
                            Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        } else {
                            Toast.makeText(UserProfile.this, "Max limit reached!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        labelCount = labelCount - 1;

                        lab7.setTextColor(getResources().getColor(R.color.darkergrey));
                        mylabellist.remove("Kid Gamer");
                        lab7boolean = false;
                        Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));

                    }
                }
            });

            lab8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lab8boolean) {
                        if (labelCount < 5) {
                            labelCount = labelCount + 1;
                            lab8.setTextColor(getResources().getColor(R.color.skyblue));
                            mylabellist.add("Athena");
                            lab8boolean = true;
                            Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        } else {
                            Toast.makeText(UserProfile.this, "Max limit reached!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        labelCount = labelCount - 1;

                        lab8.setTextColor(getResources().getColor(R.color.darkergrey));
                        mylabellist.remove("Athena");
                        lab8boolean = false;
                        Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));

                    }
                }
            });

            lab9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lab9boolean) {
                        if (labelCount < 5) {
                            labelCount = labelCount + 1;
                            lab9.setTextColor(getResources().getColor(R.color.skyblue));
                            mylabellist.add("Lonely Gamer");
                            lab9boolean = true;
                            Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        } else {
                            Toast.makeText(UserProfile.this, "Max limit reached!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        labelCount = labelCount - 1;

                        lab9.setTextColor(getResources().getColor(R.color.darkergrey));
                        mylabellist.remove("Lonely Gamer");
                        lab9boolean = false;
                        Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));

                    }
                }
            });

            lab10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lab10boolean) {
                        if (labelCount < 5) {
                            labelCount = labelCount + 1;
                            lab10.setTextColor(getResources().getColor(R.color.skyblue));
                            mylabellist.add("Only Cute Stuff");
                            lab10boolean = true;
                            Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        } else {
                            Toast.makeText(UserProfile.this, "Max limit reached!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        labelCount = labelCount - 1;

                        lab10.setTextColor(getResources().getColor(R.color.darkergrey));
                        mylabellist.remove("Only Cute Stuff");
                        lab10boolean = false;
                        Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));

                    }
                }
            });

            lab11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lab11boolean) {
                        if (labelCount < 5) {
                            labelCount = labelCount + 1;
                            lab11.setTextColor(getResources().getColor(R.color.skyblue));
                            mylabellist.add("Follow me");
                            lab11boolean = true;
                            Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        } else {
                            Toast.makeText(UserProfile.this, "Max limit reached!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        labelCount = labelCount - 1;

                        lab11.setTextColor(getResources().getColor(R.color.darkergrey));
                        mylabellist.remove("Follow me");
                        lab11boolean = false;
                        Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));

                    }
                }
            });

            lab12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lab12boolean) {
                        if (labelCount < 5) {
                            labelCount = labelCount + 1;
                            lab12.setTextColor(getResources().getColor(R.color.skyblue));
                            mylabellist.add("I need a gf");
                            lab12boolean = true;
                            Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        } else {
                            Toast.makeText(UserProfile.this, "Max limit reached!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        labelCount = labelCount - 1;

                        lab12.setTextColor(getResources().getColor(R.color.darkergrey));
                        mylabellist.remove("I need a gf");
                        lab12boolean = false;
                        Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));

                    }
                }
            });

            lab13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lab13boolean) {
                        if (labelCount < 5) {
                            labelCount = labelCount + 1;
                            lab13.setTextColor(getResources().getColor(R.color.skyblue));
                            mylabellist.add("Cry Baby");
                            lab13boolean = true;
                            Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        } else {
                            Toast.makeText(UserProfile.this, "Max limit reached!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        labelCount = labelCount - 1;

                        lab13.setTextColor(getResources().getColor(R.color.darkergrey));
                        mylabellist.remove("Cry Baby");
                        lab13boolean = false;
                        Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));

                    }
                }
            });

            lab14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lab14boolean) {
                        if (labelCount < 5) {
                            labelCount = labelCount + 1;
                            lab14.setTextColor(getResources().getColor(R.color.skyblue));
                            mylabellist.add("Girl Gamer");
                            lab14boolean = true;
                            Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        } else {
                            Toast.makeText(UserProfile.this, "Max limit reached!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        labelCount = labelCount - 1;

                        lab14.setTextColor(getResources().getColor(R.color.darkergrey));
                        mylabellist.remove("Girl Gamer");
                        lab14boolean = false;
                        Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));

                    }
                }
            });

            lab15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lab15boolean) {
                        if (labelCount < 5) {
                            labelCount = labelCount + 1;
                            lab15.setTextColor(getResources().getColor(R.color.skyblue));
                            mylabellist.add("GodLike");
                            lab15boolean = true;
                            Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        } else {
                            Toast.makeText(UserProfile.this, "Max limit reached!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        labelCount = labelCount - 1;

                        lab15.setTextColor(getResources().getColor(R.color.darkergrey));
                        mylabellist.remove("GodLike");
                        Badges.setText(String.format(getResources().getString(R.string.badgecount), labelCount));
                        lab15boolean = false;
                    }
                }
            });





            barb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!barbslctd) {
                        barb.setText(getResources().getString(R.string.selected));
                        barb.getBackground().mutate().setAlpha(70);
                        barbslctd = true;
                        allTroops.add("Barbarian");
                    } else {
                        barb.setText("");
                        barb.getBackground().mutate().setAlpha(255);
                        barbslctd = false;
                        allTroops.remove("Barbarian");
                    }
                }
            });

            giant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!giantslctd) {
                        giant.setText(getResources().getString(R.string.selected));
                        giant.getBackground().mutate().setAlpha(70);
                        giantslctd = true;
                        allTroops.add("Giant");
                    } else {
                        giant.setText("");
                        giant.getBackground().mutate().setAlpha(255);
                        giantslctd = false;
                        allTroops.remove("Giant");
                    }
                }
            });

            wb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!wbslctd) {
                        wb.setText(getResources().getString(R.string.selected));
                        wb.getBackground().mutate().setAlpha(70);
                        wbslctd = true;
                        allTroops.add("WallBreaker");
                    } else {
                        wb.setText("");
                        wb.getBackground().mutate().setAlpha(255);
                        wbslctd = false;
                        allTroops.remove("WallBreaker");
                    }
                }
            });

            wizard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!wizardslctd) {
                        wizard.setText(getResources().getString(R.string.selected));
                        wizard.getBackground().mutate().setAlpha(70);
                        wizardslctd = true;
                        allTroops.add("Wizard");
                    } else {
                        wizard.setText("");
                        wizard.getBackground().mutate().setAlpha(255);
                        wizardslctd = false;
                        allTroops.remove("Wizard");
                    }
                }
            });

            dragon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!dragonslctd) {
                        dragon.setText(getResources().getString(R.string.selected));
                        dragon.getBackground().mutate().setAlpha(70);
                        dragonslctd = true;
                        allTroops.add("Dragon");
                    } else {
                        dragon.setText("");
                        dragon.getBackground().mutate().setAlpha(255);
                        dragonslctd = false;
                        allTroops.remove("Dragon");
                    }
                }
            });

            bdragon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!bdragonslctd) {
                        bdragon.setText(getResources().getString(R.string.selected));
                        bdragon.getBackground().mutate().setAlpha(70);
                        bdragonslctd = true;
                        allTroops.add("BabyDragon");
                    } else {
                        bdragon.setText("");
                        bdragon.getBackground().mutate().setAlpha(255);
                        bdragonslctd = false;
                        allTroops.remove("BabyDragon");
                    }
                }
            });

            edragon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!edragonslctd) {
                        edragon.setText(getResources().getString(R.string.selected));
                        edragon.getBackground().mutate().setAlpha(70);
                        edragonslctd = true;
                        allTroops.add("ElectroDragon");
                    } else {
                        edragon.setText("");
                        edragon.getBackground().mutate().setAlpha(255);
                        edragonslctd = false;
                        allTroops.remove("ElectroDragon");
                    }
                }
            });

            drgnrider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!drgnriderslctd) {
                        drgnrider.setText(getResources().getString(R.string.selected));
                        drgnrider.getBackground().mutate().setAlpha(70);
                        drgnriderslctd = true;
                        allTroops.add("DragonRider");
                    } else {
                        drgnrider.setText("");
                        drgnrider.getBackground().mutate().setAlpha(255);
                        drgnriderslctd = false;
                        allTroops.remove("DragonRider");
                    }
                }
            });

            minion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!minionslctd) {
                        minion.setText(getResources().getString(R.string.selected));
                        minion.getBackground().mutate().setAlpha(70);
                        minionslctd = true;
                        allTroops.add("Minion");
                    } else {
                        minion.setText("");
                        minion.getBackground().mutate().setAlpha(255);
                        minionslctd = false;
                        allTroops.remove("Minion");
                    }
                }
            });

            valk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!valkslctd) {
                        valk.setText(getResources().getString(R.string.selected));
                        valk.getBackground().mutate().setAlpha(70);
                        valkslctd = true;
                        allTroops.add("Valkyrie");
                    } else {
                        valk.setText("");
                        valk.getBackground().mutate().setAlpha(255);
                        valkslctd = false;
                        allTroops.remove("Valkyrie");
                    }
                }
            });

            witch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!witchslctd) {
                        witch.setText(getResources().getString(R.string.selected));
                        witch.getBackground().mutate().setAlpha(70);
                        witchslctd = true;
                        allTroops.add("Witch");
                    } else {
                        witch.setText("");
                        witch.getBackground().mutate().setAlpha(255);
                        witchslctd = false;
                        allTroops.remove("Witch");
                    }
                }
            });

            bowler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!bowlerslctd) {
                        bowler.setText(getResources().getString(R.string.selected));
                        bowler.getBackground().mutate().setAlpha(70);
                        bowlerslctd = true;
                        allTroops.add("Bowler");
                    } else {
                        bowler.setText("");
                        bowler.getBackground().mutate().setAlpha(255);
                        bowlerslctd = false;
                        allTroops.remove("Bowler");
                    }
                }
            });


            arch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!archslctd) {
                        arch.setText(getResources().getString(R.string.selected));
                        arch.getBackground().mutate().setAlpha(70);
                        archslctd = true;
                        allTroops.add("Archer");
                    } else {
                        arch.setText("");
                        arch.getBackground().mutate().setAlpha(255);
                        archslctd = false;
                        allTroops.remove("Archer");
                    }
                }
            });

            goblin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!goblinslctd) {
                        goblin.setText(getResources().getString(R.string.selected));
                        goblin.getBackground().mutate().setAlpha(70);
                        goblinslctd = true;
                        allTroops.add("Goblin");
                    } else {
                        goblin.setText("");
                        goblin.getBackground().mutate().setAlpha(255);
                        goblinslctd = false;
                        allTroops.remove("Goblin");
                    }
                }
            });


            loon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!loonslctd) {
                        loon.setText(getResources().getString(R.string.selected));
                        loon.getBackground().mutate().setAlpha(70);
                        loonslctd = true;
                        allTroops.add("Balloon");
                    } else {
                        loon.setText("");
                        loon.getBackground().mutate().setAlpha(255);
                        loonslctd = false;
                        allTroops.remove("Balloon");
                    }
                }
            });

            healer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!healerslctd) {
                        healer.setText(getResources().getString(R.string.selected));
                        healer.getBackground().mutate().setAlpha(70);
                        healerslctd = true;
                        allTroops.add("Healer");
                    } else {
                        healer.setText("");
                        healer.getBackground().mutate().setAlpha(255);
                        healerslctd = false;
                        allTroops.remove("Healer");
                    }
                }
            });

            pekka.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!pekkaslctd) {
                        pekka.setText(getResources().getString(R.string.selected));
                        pekka.getBackground().mutate().setAlpha(70);
                        pekkaslctd = true;
                        allTroops.add("Pekka");
                    } else {
                        pekka.setText("");
                        pekka.getBackground().mutate().setAlpha(255);
                        pekkaslctd = false;
                        allTroops.remove("Pekka");
                    }
                }
            });

            miner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!minerslctd) {
                        miner.setText(getResources().getString(R.string.selected));
                        miner.getBackground().mutate().setAlpha(70);
                        minerslctd = true;
                        allTroops.add("Miner");
                    } else {
                        miner.setText("");
                        miner.getBackground().mutate().setAlpha(255);
                        minerslctd = false;
                        allTroops.remove("Miner");
                    }
                }
            });

            yeti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!yetislctd) {
                        yeti.setText(getResources().getString(R.string.selected));
                        yeti.getBackground().mutate().setAlpha(70);
                        yetislctd = true;
                        allTroops.add("Yeti");
                    } else {
                        yeti.setText("");
                        yeti.getBackground().mutate().setAlpha(255);
                        yetislctd = false;
                        allTroops.remove("Yeti");
                    }
                }
            });


            hog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!hogslctd) {
                        hog.setText(getResources().getString(R.string.selected));
                        hog.getBackground().mutate().setAlpha(70);
                        hogslctd = true;
                        allTroops.add("HogRider");
                    } else {
                        hog.setText("");
                        hog.getBackground().mutate().setAlpha(255);
                        hogslctd = false;
                        allTroops.remove("HogRider");
                    }
                }
            });

            golem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!golemslctd) {
                        golem.setText(getResources().getString(R.string.selected));
                        golem.getBackground().mutate().setAlpha(70);
                        golemslctd = true;
                        allTroops.add("Golem");
                    } else {
                        golem.setText("");
                        golem.getBackground().mutate().setAlpha(255);
                        golemslctd = false;
                        allTroops.remove("Golem");
                    }
                }
            });

            lava.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lavaslctd) {
                        lava.setText(getResources().getString(R.string.selected));
                        lava.getBackground().mutate().setAlpha(70);
                        lavaslctd = true;
                        allTroops.add("LavaHound");
                    } else {
                        lava.setText("");
                        lava.getBackground().mutate().setAlpha(255);
                        lavaslctd = false;
                        allTroops.remove("LavaHound");
                    }
                }
            });

            icegolem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!icegolemslctd) {
                        icegolem.setText(getResources().getString(R.string.selected));
                        icegolem.getBackground().mutate().setAlpha(70);
                        icegolemslctd = true;
                        allTroops.add("IceGolem");
                    } else {
                        icegolem.setText("");
                        icegolem.getBackground().mutate().setAlpha(255);
                        icegolemslctd = false;
                        allTroops.remove("IceGolem");
                    }
                }
            });

            headhunter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    if (!headhunterslctd) {
                        headhunter.setText(getResources().getString(R.string.selected));
                        headhunter.getBackground().mutate().setAlpha(70);
                        headhunterslctd = true;
                        allTroops.add("HeadHunter");

                    } else {
                        headhunter.setText("");
                        headhunter.getBackground().mutate().setAlpha(255);
                        headhunterslctd = false;
                        allTroops.remove("HeadHunter");
                    }
                }
            });

            etitan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!etitanslctd) {
                        etitan.setText(getResources().getString(R.string.selected));
                        etitan.getBackground().mutate().setAlpha(70);
                        etitanslctd = true;
                        allTroops.add("ElectroTitan");

                    } else {
                        etitan.setText("");
                        etitan.getBackground().mutate().setAlpha(255);
                        etitanslctd = false;
                        allTroops.remove("ElectroTitan");
                    }
                }
            });

            light.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!lightslctd) {
                        light.setText(getResources().getString(R.string.selected));
                        light.getBackground().mutate().setAlpha(70);
                        lightslctd = true;
                        allSpells.add("Lightning");

                    } else {
                        light.setText("");
                        light.getBackground().mutate().setAlpha(255);
                        lightslctd = false;
                        allSpells.remove("Lightning");
                    }
                }
            });

            rage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!rageslctd) {
                        rage.setText(getResources().getString(R.string.selected));
                        rage.getBackground().mutate().setAlpha(70);
                        rageslctd = true;
                        allSpells.add("Rage");

                    } else {
                        rage.setText("");
                        rage.getBackground().mutate().setAlpha(255);
                        rageslctd = false;
                        allSpells.remove("Rage");
                    }
                }
            });

            freeze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!freezeslctd) {
                        freeze.setText(getResources().getString(R.string.selected));
                        freeze.getBackground().mutate().setAlpha(70);
                        freezeslctd = true;
                        allSpells.add("Freeze");

                    } else {
                        freeze.setText("");
                        freeze.getBackground().mutate().setAlpha(255);
                        freezeslctd = false;
                        allSpells.remove("Freeze");
                    }
                }
            });

            poison.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!poisonslctd) {
                        poison.setText(getResources().getString(R.string.selected));
                        poison.getBackground().mutate().setAlpha(70);
                        poisonslctd = true;
                        allSpells.add("Poison");

                    } else {
                        poison.setText("");
                        poison.getBackground().mutate().setAlpha(255);
                        poisonslctd = false;
                        allSpells.remove("Poison");
                    }
                }
            });

            haste.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!hasteslctd) {
                        haste.setText(getResources().getString(R.string.selected));
                        haste.getBackground().mutate().setAlpha(70);
                        hasteslctd = true;
                        allSpells.add("Haste");

                    } else {
                        haste.setText("");
                        haste.getBackground().mutate().setAlpha(255);
                        hasteslctd = false;
                        allSpells.remove("Haste");
                    }
                }
            });

            bat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!batslctd) {
                        bat.setText(getResources().getString(R.string.selected));
                        bat.getBackground().mutate().setAlpha(70);
                        batslctd = true;
                        allSpells.add("Bat");

                    } else {
                        bat.setText("");
                        bat.getBackground().mutate().setAlpha(255);
                        batslctd = false;
                        allSpells.remove("Bat");
                    }
                }
            });

            healing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!healingslctd) {
                        healing.setText(getResources().getString(R.string.selected));
                        healing.getBackground().mutate().setAlpha(70);
                        healingslctd = true;
                        allSpells.add("Healing");

                    } else {
                        healing.setText("");
                        healing.getBackground().mutate().setAlpha(255);
                        healingslctd = false;
                        allSpells.remove("Healing");
                    }
                }
            });

            jump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!jumpslctd) {
                        jump.setText(getResources().getString(R.string.selected));
                        jump.getBackground().mutate().setAlpha(70);
                        jumpslctd = true;
                        allSpells.add("Jump");

                    } else {
                        jump.setText("");
                        jump.getBackground().mutate().setAlpha(255);
                        jumpslctd = false;
                        allSpells.remove("Jump");
                    }
                }
            });

            earth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!earthslctd) {
                        earth.setText(getResources().getString(R.string.selected));
                        earth.getBackground().mutate().setAlpha(70);
                        earthslctd = true;
                        allSpells.add("EarthQuake");

                    } else {
                        earth.setText("");
                        earth.getBackground().mutate().setAlpha(255);
                        earthslctd = false;
                        allSpells.remove("EarthQuake");
                    }
                }
            });

            skeleton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!skeletonslctd) {
                        skeleton.setText(getResources().getString(R.string.selected));
                        skeleton.getBackground().mutate().setAlpha(70);
                        skeletonslctd = true;
                        allSpells.add("Skeleton");
                    } else {
                        skeleton.setText("");
                        skeleton.getBackground().mutate().setAlpha(255);
                        skeletonslctd = false;
                        allSpells.remove("Skeleton");
                    }
                }
            });


            invi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!invislctd) {
                        invi.setText(getResources().getString(R.string.selected));
                        invi.getBackground().mutate().setAlpha(70);
                        invislctd = true;
                        allSpells.add("Invisible");

                    } else {
                        invi.setText("");
                        invi.getBackground().mutate().setAlpha(255);
                        invislctd = false;
                        allSpells.remove("Invisible");
                    }
                }
            });

            recall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!recallslctd) {
                        recall.setText(getResources().getString(R.string.selected));
                        recall.getBackground().mutate().setAlpha(70);
                        recallslctd = true;
                        allSpells.add("Recall");

                    } else {
                        recall.setText("");
                        recall.getBackground().mutate().setAlpha(255);
                        recallslctd = false;
                        allSpells.remove("Recall");
                    }
                }
            });



            wallwrckr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!wallwrckrslctd) {
                        wallwrckr.setText(getResources().getString(R.string.selected));
                        wallwrckr.getBackground().mutate().setAlpha(70);
                        wallwrckrslctd = true;
                        allMachines.add("WallWrecker");

                    } else {
                        wallwrckr.setText("");
                        wallwrckr.getBackground().mutate().setAlpha(255);
                        wallwrckrslctd = false;
                        allMachines.remove("WallWrecker");
                    }
                }
            });

            bttleblimp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!bttleblimpslctd) {
                        bttleblimp.setText(getResources().getString(R.string.selected));
                        bttleblimp.getBackground().mutate().setAlpha(70);
                        bttleblimpslctd = true;
                        allMachines.add("BattleBlimp");

                    } else {
                        bttleblimp.setText("");
                        bttleblimp.getBackground().mutate().setAlpha(255);
                        bttleblimpslctd = false;
                        allMachines.remove("BattleBlimp");
                    }
                }
            });

            stoneslammer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!stoneslammerslctd) {
                        stoneslammer.setText(getResources().getString(R.string.selected));
                        stoneslammer.getBackground().mutate().setAlpha(70);
                        stoneslammerslctd = true;
                        allMachines.add("StoneSlammer");

                    } else {
                        stoneslammer.setText("");
                        stoneslammer.getBackground().mutate().setAlpha(255);
                        stoneslammerslctd = false;
                        allMachines.remove("StoneSlammer");
                    }
                }
            });

            barracks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!barracksslctd) {
                        barracks.setText(getResources().getString(R.string.selected));
                        barracks.getBackground().mutate().setAlpha(70);
                        barracksslctd = true;
                        allMachines.add("Barracks");

                    } else {
                        barracks.setText("");
                        barracks.getBackground().mutate().setAlpha(255);
                        barracksslctd = false;
                        allMachines.remove("Barracks");
                    }
                }
            });

            loglauncher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!loglauncherslctd) {
                        loglauncher.setText(getResources().getString(R.string.selected));
                        loglauncher.getBackground().mutate().setAlpha(70);
                        loglauncherslctd = true;
                        allMachines.add("LogLauncher");

                    } else {
                        loglauncher.setText("");
                        loglauncher.getBackground().mutate().setAlpha(255);
                        loglauncherslctd = false;
                        allMachines.remove("LogLauncher");
                    }
                }
            });

            fireflinger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!fireflingerslctd) {
                        fireflinger.setText(getResources().getString(R.string.selected));
                        fireflinger.getBackground().mutate().setAlpha(70);
                        fireflingerslctd = true;
                        allMachines.add("FireFlinger");

                    } else {
                        fireflinger.setText("");
                        fireflinger.getBackground().mutate().setAlpha(255);
                        fireflingerslctd = false;
                        allMachines.remove("FireFlinger");
                    }
                }
            });

            battledrill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!battledrillslctd) {
                        battledrill.setText(getResources().getString(R.string.selected));
                        battledrill.getBackground().mutate().setAlpha(70);
                        battledrillslctd = true;
                        allMachines.add("BattleDrill");

                    } else {
                        battledrill.setText("");
                        battledrill.getBackground().mutate().setAlpha(255);
                        battledrillslctd = false;
                        allMachines.remove("BattleDrill");
                    }
                }
            });

            supBarb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!supBarbslctd) {
                        supBarb.setText(getResources().getString(R.string.selected));
                        supBarb.getBackground().mutate().setAlpha(70);
                        supBarbslctd = true;
                        allTroops.add("SupBarb");
                        totalsup = totalsup + 1;
                    } else {
                        supBarb.setText("");
                        supBarb.getBackground().mutate().setAlpha(255);
                        supBarbslctd = false;
                        allTroops.remove("SupBarb");
                        totalsup = totalsup - 1;
                    }
                }
            });

            supArch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    if (!supArchslctd) {
                        supArch.setText(getResources().getString(R.string.selected));
                        supArch.getBackground().mutate().setAlpha(70);
                        supArchslctd = true;
                        allTroops.add("SupArch");
                        totalsup = totalsup + 1;
                    } else {
                        supArch.setText("");
                        supArch.getBackground().mutate().setAlpha(255);
                        supArchslctd = false;
                        allTroops.remove("SupArch");
                        totalsup = totalsup - 1;
                    }

                }
            });

            supGiant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!supGiantslctd) {
                        supGiant.setText(getResources().getString(R.string.selected));
                        supGiant.getBackground().mutate().setAlpha(70);
                        supGiantslctd = true;
                        allTroops.add("SupGiant");
                        totalsup = totalsup + 1;
                    } else {
                        supGiant.setText("");
                        supGiant.getBackground().mutate().setAlpha(255);
                        supGiantslctd = false;
                        allTroops.remove("SupGiant");
                        totalsup = totalsup -1;
                    }
                }
            });

            sneakyGob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    if (!sneakyGobslctd) {
                        sneakyGob.setText(getResources().getString(R.string.selected));
                        sneakyGob.getBackground().mutate().setAlpha(70);
                        sneakyGobslctd = true;
                        allTroops.add("SneakyGob");
                        totalsup = totalsup + 1;
                    } else {
                        sneakyGob.setText("");
                        sneakyGob.getBackground().mutate().setAlpha(255);
                        sneakyGobslctd = false;
                        allTroops.remove("SneakyGob");
                        totalsup = totalsup - 1;
                    }

                }
            });

            supWB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!supWBslctd) {
                        supWB.setText(getResources().getString(R.string.selected));
                        supWB.getBackground().mutate().setAlpha(70);
                        supWBslctd = true;
                        allTroops.add("SuperWB");
                        totalsup = totalsup + 1;
                    } else {
                        supWB.setText("");
                        supWB.getBackground().mutate().setAlpha(255);
                        supWBslctd = false;
                        allTroops.remove("SuperWB");
                        totalsup = totalsup - 1;
                    }
                }
            });

            rocktbln.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!rocktblnslctd) {
                        rocktbln.setText(getResources().getString(R.string.selected));
                        rocktbln.getBackground().mutate().setAlpha(70);
                        rocktblnslctd = true;
                        allTroops.add("RocketBalloon");
                        totalsup = totalsup + 1;
                    } else {
                        rocktbln.setText("");
                        rocktbln.getBackground().mutate().setAlpha(255);
                        rocktblnslctd = false;
                        allTroops.remove("RocketBalloon");
                        totalsup = totalsup - 1;
                    }
                }
            });

            supWiz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!supWizslctd) {
                        supWiz.setText(getResources().getString(R.string.selected));
                        supWiz.getBackground().mutate().setAlpha(70);
                        supWizslctd = true;
                        allTroops.add("SupWiz");
                        totalsup = totalsup + 1;
                    } else {
                        supWiz.setText("");
                        supWiz.getBackground().mutate().setAlpha(255);
                        supWizslctd = false;
                        allTroops.remove("SupWiz");
                        totalsup = totalsup - 1;
                    }
                }
            });

            infrnoDrag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    if (!infrnoDragslctd) {
                        infrnoDrag.setText(getResources().getString(R.string.selected));
                        infrnoDrag.getBackground().mutate().setAlpha(70);
                        infrnoDragslctd = true;
                        allTroops.add("InfDragon");
                        totalsup = totalsup + 1;
                    } else {
                        infrnoDrag.setText("");
                        infrnoDrag.getBackground().mutate().setAlpha(255);
                        infrnoDragslctd = false;
                        allTroops.remove("InfDragon");
                        totalsup = totalsup - 1;
                    }

                }
            });

            supMinion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    if (!supMinionslctd) {
                        supMinion.setText(getResources().getString(R.string.selected));
                        supMinion.getBackground().mutate().setAlpha(70);
                        supMinionslctd = true;
                        allTroops.add("SupMinion");
                        totalsup = totalsup + 1;
                    } else {
                        supMinion.setText("");
                        supMinion.getBackground().mutate().setAlpha(255);
                        supMinionslctd = false;
                        allTroops.remove("SupMinion");
                        totalsup = totalsup - 1;
                    }

                }
            });

            supValk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!supValkslctd) {
                        supValk.setText(getResources().getString(R.string.selected));
                        supValk.getBackground().mutate().setAlpha(70);
                        supValkslctd = true;
                        allTroops.add("SupValk");
                        totalsup = totalsup + 1;
                    } else {
                        supValk.setText("");
                        supValk.getBackground().mutate().setAlpha(255);
                        supValkslctd = false;
                        allTroops.remove("SupValk");
                        totalsup = totalsup - 1;
                    }
                }
            });

            supWitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!supWitchslctd) {
                        supWitch.setText(getResources().getString(R.string.selected));
                        supWitch.getBackground().mutate().setAlpha(70);
                        supWitchslctd = true;
                        allTroops.add("SupWitch");
                        totalsup = totalsup + 1;
                    } else {
                        supWitch.setText("");
                        supWitch.getBackground().mutate().setAlpha(255);
                        supWitchslctd = false;
                        allTroops.remove("SupWitch");
                        totalsup = totalsup - 1;
                    }
                }
            });

            iceHound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!iceHoundslctd) {
                        iceHound.setText(getResources().getString(R.string.selected));
                        iceHound.getBackground().mutate().setAlpha(70);
                        iceHoundslctd = true;
                        allTroops.add("IceHound");
                        totalsup = totalsup + 1;
                    } else {
                        iceHound.setText("");
                        iceHound.getBackground().mutate().setAlpha(255);
                        iceHoundslctd = false;
                        allTroops.remove("IceHound");
                        totalsup = totalsup - 1;
                    }
                }
            });

            supBowler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!supBowlerslctd) {
                        supBowler.setText(getResources().getString(R.string.selected));
                        supBowler.getBackground().mutate().setAlpha(70);
                        supBowlerslctd = true;
                        allTroops.add("SupBowler");
                        totalsup = totalsup + 1;
                    } else {
                        supBowler.setText("");
                        supBowler.getBackground().mutate().setAlpha(255);
                        supBowlerslctd = false;
                        allTroops.remove("SupBowler");
                        totalsup = totalsup - 1;
                    }
                }
            });

            supDragon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    if (!supDragonslctd) {
                        supDragon.setText(getResources().getString(R.string.selected));
                        supDragon.getBackground().mutate().setAlpha(70);
                        supDragonslctd = true;
                        allTroops.add("SupDragon");
                        totalsup = totalsup + 1;
                    } else {
                        supDragon.setText("");
                        supDragon.getBackground().mutate().setAlpha(255);
                        supDragonslctd = false;
                        allTroops.remove("SupDragon");
                        totalsup = totalsup - 1;
                    }
                }
            });

            rushed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Adding a bounce effect to the button
                    Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                    animation.setRepeatCount(1);
                    double amplitude = 0.2;
                    double frequency = 10;
                    MyBounceInterpolator cinterpolator
                            = new MyBounceInterpolator(amplitude, frequency);
                    animation.setInterpolator(cinterpolator);
                    rushed.startAnimation(animation);

                        rushStatuschanged = true;
                        rushed.setTextColor(getResources().getColor(R.color.bright_turqoise));
                        rushed.setBackground(
                                ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                        maxed.setTextColor(getResources().getColor(R.color.darkgrey));
                        maxed.setBackground(
                                ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                        notrushed.setTextColor(getResources().getColor(R.color.darkgrey));
                        notrushed.setBackground(
                                ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                        rushStatusString = "Rushed";
                        animation.setAnimationListener(null);

                }
            });

            maxed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Adding a bounce effect to the button
                    Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                    animation.setRepeatCount(1);
                    double amplitude = 0.2;
                    double frequency = 10;
                    MyBounceInterpolator cinterpolator
                            = new MyBounceInterpolator(amplitude, frequency);
                    animation.setInterpolator(cinterpolator);
                    maxed.startAnimation(animation);

                        rushStatuschanged = true;
                        maxed.setTextColor(getResources().getColor(R.color.bright_turqoise));
                        maxed.setBackground(
                                ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                        rushed.setTextColor(getResources().getColor(R.color.darkgrey));
                        rushed.setBackground(
                                ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                        notrushed.setTextColor(getResources().getColor(R.color.darkgrey));
                        notrushed.setBackground(
                                ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                        rushStatusString = "Max";
                        animation.setAnimationListener(null);
                }

            });

            notrushed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Adding a bounce effect to the button
                    Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                    animation.setRepeatCount(1);
                    double amplitude = 0.2;
                    double frequency = 10;
                    MyBounceInterpolator cinterpolator
                            = new MyBounceInterpolator(amplitude, frequency);
                    animation.setInterpolator(cinterpolator);
                    notrushed.startAnimation(animation);

                        rushStatuschanged = true;
                        notrushed.setTextColor(getResources().getColor(R.color.bright_turqoise));
                        notrushed.setBackground(
                                ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                        rushed.setTextColor(getResources().getColor(R.color.darkgrey));
                        rushed.setBackground(
                                ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                        maxed.setTextColor(getResources().getColor(R.color.darkgrey));
                        maxed.setBackground(
                                ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                        rushStatusString = "Not Rushed";
                        animation.setAnimationListener(null);

                }

            });

            unavailable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Adding a bounce effect to the button
                    Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                    animation.setRepeatCount(1);
                    double amplitude = 0.2;
                    double frequency = 10;
                    MyBounceInterpolator cinterpolator
                            = new MyBounceInterpolator(amplitude, frequency);
                    animation.setInterpolator(cinterpolator);
                    unavailable.startAnimation(animation);

                    unavailable.setTextColor(getResources().getColor(R.color.bright_turqoise));
                    unavailable.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));

                    hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                    hundrd.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    twohundrd.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                    threehundrd.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                    fourhundrd.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                    fivehundrd.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                    thousand.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                    twothousand.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                    threethousand.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                    fourthoudsand.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                    fivethousand.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));

                    if (!availabilityWar.getText().equals("In War")) {
                        availabilityWar.setText("Unavailable");
                        availabilityWar.setTextColor(getResources().getColor(R.color.red));
                    }

                    availabilitychanged = true;
                    warriorPrice = 0;
                    warriorPriceforSearch = 0;
                    animation.setAnimationListener(null);
                }

            });

            hundrd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Adding a bounce effect to the button
                    Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                    animation.setRepeatCount(1);
                    double amplitude = 0.2;
                    double frequency = 10;
                    MyBounceInterpolator cinterpolator
                            = new MyBounceInterpolator(amplitude, frequency);
                    animation.setInterpolator(cinterpolator);
                    hundrd.startAnimation(animation);

                    hundrd.setTextColor(getResources().getColor(R.color.bright_turqoise));
                    hundrd.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                    unavailable.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                    twohundrd.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                    threehundrd.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                    fourhundrd.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                    fivehundrd.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                    thousand.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                    twothousand.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                    threethousand.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                    fourthoudsand.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                    fivethousand.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                    if (!availabilityWar.getText().equals("In War")) {
                        availabilityWar.setText("Available");
                        availabilityWar.setTextColor(getResources().getColor(R.color.green));
                    }

                    availabilitychanged = true;
                    warriorPrice = 100;
                    warriorPriceforSearch = 1;
                    animation.setAnimationListener(null);

                }

            });

            twohundrd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Adding a bounce effect to the button
                    Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                    animation.setRepeatCount(1);
                    double amplitude = 0.2;
                    double frequency = 10;
                    MyBounceInterpolator cinterpolator
                            = new MyBounceInterpolator(amplitude, frequency);
                    animation.setInterpolator(cinterpolator);
                    twohundrd.startAnimation(animation);

                    twohundrd.setTextColor(getResources().getColor(R.color.bright_turqoise));
                    twohundrd.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                    unavailable.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                    hundrd.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                    threehundrd.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                    fourhundrd.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                    fivehundrd.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                    thousand.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                    twothousand.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                    threethousand.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                    fourthoudsand.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                    fivethousand.setBackground(
                            ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                    fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                    if (!availabilityWar.getText().equals("In War")) {
                        availabilityWar.setText("Available");
                        availabilityWar.setTextColor(getResources().getColor(R.color.green));
                    }
                    availabilitychanged = true;
                    warriorPrice = 200;
                    warriorPriceforSearch = 2;
                    animation.setAnimationListener(null);

                }

            });

            threehundrd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Adding a bounce effect to the button
                    Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                    animation.setRepeatCount(1);
                    double amplitude = 0.2;
                    double frequency = 10;
                    MyBounceInterpolator cinterpolator
                            = new MyBounceInterpolator(amplitude, frequency);
                    animation.setInterpolator(cinterpolator);
                    threehundrd.startAnimation(animation);

                        if (warLevel >= 3) {

                            threehundrd.setTextColor(getResources().getColor(R.color.bright_turqoise));
                            threehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                            unavailable.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                            twohundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            hundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fourhundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fivehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            thousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            twothousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            threethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            fourthoudsand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                            fivethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            if (!availabilityWar.getText().equals("In War")) {
                                availabilityWar.setText("Available");
                                availabilityWar.setTextColor(getResources().getColor(R.color.green));
                            }

                            availabilitychanged = true;
                            warriorPrice = 300;
                            warriorPriceforSearch = 3;

                        } else {
                            Toast.makeText(UserProfile.this, "Unlocks at level 3", Toast.LENGTH_SHORT).show();
                        }
                    animation.setAnimationListener(null);
                }
            });



            fourhundrd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Adding a bounce effect to the button
                    Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                    animation.setRepeatCount(1);
                    double amplitude = 0.2;
                    double frequency = 10;
                    MyBounceInterpolator cinterpolator
                            = new MyBounceInterpolator(amplitude, frequency);
                    animation.setInterpolator(cinterpolator);
                    fourhundrd.startAnimation(animation);

                        if (warLevel >= 4) {

                            fourhundrd.setTextColor(getResources().getColor(R.color.bright_turqoise));
                            fourhundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                            unavailable.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                            twohundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            threehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            hundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fivehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            thousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            twothousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            threethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            fourthoudsand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                            fivethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            if (!availabilityWar.getText().equals("In War")) {
                                availabilityWar.setText("Available");
                                availabilityWar.setTextColor(getResources().getColor(R.color.green));
                            }

                            availabilitychanged = true;
                            warriorPrice = 400;
                            warriorPriceforSearch = 4;
                        } else {
                            Toast.makeText(UserProfile.this, "Unlocks at level 4", Toast.LENGTH_SHORT).show();

                        }
                    animation.setAnimationListener(null);
                }

            });

            fivehundrd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Adding a bounce effect to the button
                    Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                    animation.setRepeatCount(1);
                    double amplitude = 0.2;
                    double frequency = 10;
                    MyBounceInterpolator cinterpolator
                            = new MyBounceInterpolator(amplitude, frequency);
                    animation.setInterpolator(cinterpolator);
                    fivehundrd.startAnimation(animation);

                        if (warLevel >= 5) {
                            fivehundrd.setTextColor(getResources().getColor(R.color.bright_turqoise));
                            fivehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                            unavailable.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                            twohundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            threehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fourhundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            hundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            thousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            twothousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            threethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            fourthoudsand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                            fivethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            if (!availabilityWar.getText().equals("In War")) {
                                availabilityWar.setText("Available");
                                availabilityWar.setTextColor(getResources().getColor(R.color.green));
                            }

                            availabilitychanged = true;
                            warriorPrice = 500;
                            warriorPriceforSearch = 5;
                        } else {
                            Toast.makeText(UserProfile.this, "Unlocks at level 5", Toast.LENGTH_SHORT).show();
                        }
                    animation.setAnimationListener(null);
                }

            });

            thousand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Adding a bounce effect to the button
                    Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                    animation.setRepeatCount(1);
                    double amplitude = 0.2;
                    double frequency = 10;
                    MyBounceInterpolator cinterpolator
                            = new MyBounceInterpolator(amplitude, frequency);
                    animation.setInterpolator(cinterpolator);
                    thousand.startAnimation(animation);

                        if (warLevel >= 10) {
                            thousand.setTextColor(getResources().getColor(R.color.bright_turqoise));
                            thousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                            unavailable.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                            twohundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            threehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fourhundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fivehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            hundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            twothousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            threethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            fourthoudsand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                            fivethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            if (!availabilityWar.getText().equals("In War")) {
                                availabilityWar.setText("Available");
                                availabilityWar.setTextColor(getResources().getColor(R.color.green));
                            }
                            availabilitychanged = true;
                            warriorPrice = 1000;
                            warriorPriceforSearch = 6;
                        } else {
                            Toast.makeText(UserProfile.this, "Unlocks at level 10", Toast.LENGTH_SHORT).show();
                        }
                    animation.setAnimationListener(null);
                }

            });

            twothousand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Adding a bounce effect to the button
                    Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                    animation.setRepeatCount(1);
                    double amplitude = 0.2;
                    double frequency = 10;
                    MyBounceInterpolator cinterpolator
                            = new MyBounceInterpolator(amplitude, frequency);
                    animation.setInterpolator(cinterpolator);
                    twothousand.startAnimation(animation);

                        if (warLevel >= 20) {
                            twothousand.setTextColor(getResources().getColor(R.color.bright_turqoise));
                            twothousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                            unavailable.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                            twohundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            threehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fourhundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fivehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            thousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            hundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            threethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            fourthoudsand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                            fivethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            if (!availabilityWar.getText().equals("In War")) {
                                availabilityWar.setText("Available");
                                availabilityWar.setTextColor(getResources().getColor(R.color.green));
                            }
                            availabilitychanged = true;
                            warriorPrice = 2000;
                            warriorPriceforSearch = 7;
                        } else {
                            Toast.makeText(UserProfile.this, "Unlocks at level 20", Toast.LENGTH_SHORT).show();
                        }
                    animation.setAnimationListener(null);
                }

            });

            threethousand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Adding a bounce effect to the button
                    Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                    animation.setRepeatCount(1);
                    double amplitude = 0.2;
                    double frequency = 10;
                    MyBounceInterpolator cinterpolator
                            = new MyBounceInterpolator(amplitude, frequency);
                    animation.setInterpolator(cinterpolator);
                    threethousand.startAnimation(animation);

                        if (warLevel >= 30) {
                            threethousand.setTextColor(getResources().getColor(R.color.bright_turqoise));
                            threethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                            unavailable.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                            twohundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            threehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fourhundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fivehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            thousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            twothousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            hundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fourthoudsand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                            fivethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            if (!availabilityWar.getText().equals("In War")) {
                                availabilityWar.setText("Available");
                                availabilityWar.setTextColor(getResources().getColor(R.color.green));
                            }
                            availabilitychanged = true;
                            warriorPrice = 3000;
                            warriorPriceforSearch = 8;
                        } else {
                            Toast.makeText(UserProfile.this, "Unlocks at level 30", Toast.LENGTH_SHORT).show();
                        }
                    animation.setAnimationListener(null);
                }

            });

            fourthoudsand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Adding a bounce effect to the button
                    Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                    animation.setRepeatCount(1);
                    double amplitude = 0.2;
                    double frequency = 10;
                    MyBounceInterpolator cinterpolator
                            = new MyBounceInterpolator(amplitude, frequency);
                    animation.setInterpolator(cinterpolator);
                    fourthoudsand.startAnimation(animation);

                        if (warLevel >= 40) {

                            fourthoudsand.setTextColor(getResources().getColor(R.color.bright_turqoise));
                            fourthoudsand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                            unavailable.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                            twohundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            threehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fourhundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fivehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            thousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            twothousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            threethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            hundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fivethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fivethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            if (!availabilityWar.getText().equals("In War")) {
                                availabilityWar.setText("Available");
                                availabilityWar.setTextColor(getResources().getColor(R.color.green));
                            }
                            availabilitychanged = true;
                            warriorPrice = 4000;
                            warriorPriceforSearch = 9;
                        } else {
                            Toast.makeText(UserProfile.this, "Unlocks at level 40", Toast.LENGTH_SHORT).show();
                        }
                    animation.setAnimationListener(null);
                }

            });

            fivethousand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Adding a bounce effect to the button
                    Animation animation = AnimationUtils.loadAnimation(UserProfile.this, R.anim.all_button_bounce);

                    animation.setRepeatCount(1);
                    double amplitude = 0.2;
                    double frequency = 10;
                    MyBounceInterpolator cinterpolator
                            = new MyBounceInterpolator(amplitude, frequency);
                    animation.setInterpolator(cinterpolator);
                    fivethousand.startAnimation(animation);

                        if (warLevel >= 50) {
                            fivethousand.setTextColor(getResources().getColor(R.color.bright_turqoise));
                            fivethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise));
                            unavailable.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            unavailable.setTextColor(getResources().getColor(R.color.darkgrey));
                            twohundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            twohundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            threehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            threehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fourhundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fourhundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            fivehundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fivehundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            thousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            thousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            twothousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            twothousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            threethousand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            threethousand.setTextColor(getResources().getColor(R.color.darkgrey));
                            fourthoudsand.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            fourthoudsand.setTextColor(getResources().getColor(R.color.darkgrey));
                            hundrd.setBackground(
                                    ContextCompat.getDrawable(UserProfile.this, R.drawable.border_brightturquoise_no));
                            hundrd.setTextColor(getResources().getColor(R.color.darkgrey));
                            if (!availabilityWar.getText().equals("In War")) {
                                availabilityWar.setText("Available");
                                availabilityWar.setTextColor(getResources().getColor(R.color.green));
                            }
                            availabilitychanged = true;
                            warriorPrice = 5000;
                            warriorPriceforSearch = 9;
                        } else {
                            Toast.makeText(UserProfile.this, "Unlocks at level 50", Toast.LENGTH_SHORT).show();
                        }
                    animation.setAnimationListener(null);
                }

            });


            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    onBackPressed();
                }
            });
        } else {
            onBackPressed();
        }


    }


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


    /**
     * Builds the chooser with eleven buttons, pp0 to pp10. The flags are checked in a fixed order,
     * general first, then war, then donation. If more than one flag is true, only the first one
     * counts. If none is true, nothing is marked and a click only updates the button labels. Each
     * call makes a new popup, so the current-choice mark is rebuilt each time from the stored
     * fields.
     */
    private PopupWindow popupDisplay() {
        final PopupWindow popupWindow = new PopupWindow(this);

        // inflate the profile picture chooser layout
        LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without a background drawable, a PopupWindow may not dismiss when the user touches
        // outside it. A transparent background also keeps the layout's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated with a null parent because the popup becomes its container when setContentView
        // is called later.
        View view = inflater.inflate(R.layout.user_profile_pictures, null);

        final Button pp1 = view.findViewById(R.id.pp1),
                pp2 = view.findViewById(R.id.pp2),
                pp3 = view.findViewById(R.id.pp3),
                pp4 = view.findViewById(R.id.pp4),
                pp5 = view.findViewById(R.id.pp5),
                pp6 = view.findViewById(R.id.pp6),
                pp7 = view.findViewById(R.id.pp7),
                pp8 = view.findViewById(R.id.pp8),
                pp9 = view.findViewById(R.id.pp9),
                pp10 = view.findViewById(R.id.pp10),
                pp0 = view.findViewById(R.id.pp0);

        // Marks the currently chosen picture. switch on a String throws NullPointerException if
        // pps or ppsD is null, so those fields must be set before the popup is opened in general
        // or donation mode. A value outside "Zero" to "Ten", or 0 to 10, marks nothing.
        if (generalboolean) {
            switch (pps) {
                case "One":
                    pp1.setText(getResources().getString(R.string.selected2));
                    break;
                case "Two":
                    pp2.setText(getResources().getString(R.string.selected2));
                    break;
                case "Three":
                    pp3.setText(getResources().getString(R.string.selected2));
                    break;
                case "Four":
                    pp4.setText(getResources().getString(R.string.selected2));
                    break;
                case "Five":
                    pp5.setText(getResources().getString(R.string.selected2));
                    break;
                case "Six":
                    pp6.setText(getResources().getString(R.string.selected2));
                    break;
                case "Seven":
                    pp7.setText(getResources().getString(R.string.selected2));
                    break;
                case "Eight":
                    pp8.setText(getResources().getString(R.string.selected2));
                    break;
                case "Nine":
                    pp9.setText(getResources().getString(R.string.selected2));
                    break;
                case "Ten":
                    pp10.setText(getResources().getString(R.string.selected2));
                    break;
                case "Zero":
                    pp0.setText(getResources().getString(R.string.selected2));
                    break;

            }
        } else if (warboolean) {
            switch (ppsW) {
                case 1:
                    pp1.setText(getResources().getString(R.string.selected2));
                    break;
                case 2:
                    pp2.setText(getResources().getString(R.string.selected2));
                    break;
                case 3:
                    pp3.setText(getResources().getString(R.string.selected2));
                    break;
                case 4:
                    pp4.setText(getResources().getString(R.string.selected2));
                    break;
                case 5:
                    pp5.setText(getResources().getString(R.string.selected2));
                    break;
                case 6:
                    pp6.setText(getResources().getString(R.string.selected2));
                    break;
                case 7:
                    pp7.setText(getResources().getString(R.string.selected2));
                    break;
                case 8:
                    pp8.setText(getResources().getString(R.string.selected2));
                    break;
                case 9:
                    pp9.setText(getResources().getString(R.string.selected2));
                    break;
                case 10:
                    pp10.setText(getResources().getString(R.string.selected2));
                    break;
                case 0:
                    pp0.setText(getResources().getString(R.string.selected2));
                    break;


            }

        } else if (donationboolean) {
            switch (ppsD) {
                case "One":
                    pp1.setText(getResources().getString(R.string.selected2));
                    break;
                case "Two":
                    pp2.setText(getResources().getString(R.string.selected2));
                    break;
                case "Three":
                    pp3.setText(getResources().getString(R.string.selected2));
                    break;
                case "Four":
                    pp4.setText(getResources().getString(R.string.selected2));
                    break;
                case "Five":
                    pp5.setText(getResources().getString(R.string.selected2));
                    break;
                case "Six":
                    pp6.setText(getResources().getString(R.string.selected2));
                    break;
                case "Seven":
                    pp7.setText(getResources().getString(R.string.selected2));
                    break;
                case "Eight":
                    pp8.setText(getResources().getString(R.string.selected2));
                    break;
                case "Nine":
                    pp9.setText(getResources().getString(R.string.selected2));
                    break;
                case "Ten":
                    pp10.setText(getResources().getString(R.string.selected2));
                    break;
                case "Zero":
                    pp0.setText(getResources().getString(R.string.selected2));
                    break;
            }
        }

        // Every button's click handler follows the same pattern. It marks its own button, clears
        // the other ten, stores its index in the active mode's field or fields, shows the matching
        // pp_N drawable, and closes the popup. The stored value and the drawable must stay
        // matched, because the popup reads the stored value back to decide which button to mark.
        pp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp1.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "One";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_1));
                } else if (warboolean) {
                    ppsW = 1;
                    // In war mode both ppsW and warriorTownhallforSearch are set, so a new
                    // war-mode handler must set both.
                    warriorTownhallforSearch = 1;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_1));
                } else if (donationboolean) {
                    ppsD = "One";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_1));
                }
                // Dismissing is the last step so the image and state are already updated when the
                // popup closes.
                popupWindow.dismiss();
            }
        });
        pp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp2.setText(getResources().getString(R.string.selected2));
                pp1.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Two";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_2));
                } else if (warboolean) {
                    ppsW = 2;
                    warriorTownhallforSearch = 2;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_2));
                } else if (donationboolean) {
                    ppsD = "Two";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_2));

                }
                popupWindow.dismiss();
            }
        });
        pp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp3.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp1.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Three";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_3));
                } else if (warboolean) {
                    ppsW = 3;
                    warriorTownhallforSearch = 3;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_3));
                } else if (donationboolean) {
                    ppsD = "Three";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_3));
                }
                popupWindow.dismiss();
            }
        });
        pp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp4.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp1.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Four";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_4));
                } else if (warboolean) {
                    ppsW = 4;
                    warriorTownhallforSearch = 4;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_4));
                } else if (donationboolean) {
                    ppsD = "Four";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_4));
                }
                popupWindow.dismiss();
            }
        });
        pp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp5.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp1.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Five";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_5));
                } else if (warboolean) {
                    ppsW = 5;
                    warriorTownhallforSearch = 5;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_5));
                } else if (donationboolean) {
                    ppsD = "Five";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_5));
                }
                popupWindow.dismiss();
            }
        });
        pp6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp6.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp1.setText("");
                pp7.setText("");
                pp8.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Six";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_6));
                } else if (warboolean) {
                    ppsW = 6;
                    warriorTownhallforSearch = 6;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_6));
                } else if (donationboolean) {
                    ppsD = "Six";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_6));
                }
                popupWindow.dismiss();
            }
        });
        pp7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp7.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp1.setText("");
                pp8.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Seven";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_7));
                } else if (warboolean) {
                    ppsW = 7;
                    warriorTownhallforSearch = 7;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_7));
                } else if (donationboolean) {
                    ppsD = "Seven";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_7));
                }
                popupWindow.dismiss();
            }
        });
        pp8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp8.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp1.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Eight";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_8));
                } else if (warboolean) {
                    ppsW = 8;
                    warriorTownhallforSearch = 8;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_8));
                } else if (donationboolean) {
                    ppsD = "Eight";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_8));
                }

                popupWindow.dismiss();
            }
        });

        pp9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp9.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp1.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Nine";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_9));
                } else if (warboolean) {
                    ppsW = 9;
                    warriorTownhallforSearch = 9;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_9));
                } else if (donationboolean) {
                    ppsD = "Nine";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_9));
                }
                popupWindow.dismiss();
            }
        });
        pp10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp10.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp1.setText("");
                pp9.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Ten";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_10));
                } else if (warboolean) {
                    ppsW = 10;
                    warriorTownhallforSearch = 10;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_10));
                } else if (donationboolean) {
                    ppsD = "Ten";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_10));
                }
                popupWindow.dismiss();
            }
        });
        pp0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp0.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp1.setText("");
                pp9.setText("");
                pp10.setText("");
                if (generalboolean) {
                    pps = "Zero";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_0));
                } else if (warboolean) {
                    ppsW = 0;
                    warriorTownhallforSearch = 0;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_0));
                } else if (donationboolean) {
                    ppsD = "Zero";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_0));
                }
                popupWindow.dismiss();
            }
        });

        // set the focusable to true
        popupWindow.setFocusable(true);

        // the popup wraps its content
        popupWindow.setWidth(ConstraintLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT);

        // set the inflated view to the popup window
        popupWindow.setContentView(view);

        return popupWindow;

    }


    /**
     * Formats a count for display with a B, M or K suffix and at most two decimals, trimming
     * trailing zeros. Values below 100,000, including all negatives, are returned as plain digits,
     * so 99,999 stays "99999" while 100,000 becomes "100K". Example: 1,250,000 gives "1.25" then
     * "1.25M"; 2,000,000,000 gives "2.00", the ".00" is cut, and the result is "2B".
     */
    public static String getHumanReadablePriceFromNumber(long price) {
        String target = String.valueOf(price);
        if (price >= 1000000000) {
            // The quotient is narrowed to float before BigDecimal.valueOf, so the two-place
            // rounding works on the float's value widened back to double rather than on the exact
            // quotient. Example: 1,234,567,890 divides to about 1.23456789, which rounds to
            // "1.23".
            target = String.valueOf(BigDecimal.valueOf((float) (price / 1_000_000_000d))
                    .setScale(2, RoundingMode.HALF_UP));
            // Ending in "00" means the scaled text is "x.00", so three characters are removed to
            // drop the dot as well. Example: "5.00" becomes "5". A single trailing zero drops only
            // that digit, so "1.50" becomes "1.5".
            if (target.endsWith("00")) {
                target = target.substring(0, target.length() - 3);
            } else if (target.endsWith("0")) {
                target = target.substring(0, target.length() - 1);
            }
            target = target + "B";

        } else if (price >= 1000000) {
            // Millions use the same float narrowing and HALF_UP rounding as billions. A value just
            // under one billion can round up to "1000" here, which then shows as "1000M" rather
            // than "1B", because the branch is chosen before rounding.
            target = String.valueOf(BigDecimal.valueOf((float) (price / 1_000_000d))
                    .setScale(2, RoundingMode.HALF_UP));
            if (target.endsWith("00")) {
                target = target.substring(0, target.length() - 3);
            } else if (target.endsWith("0")) {
                target = target.substring(0, target.length() - 1);
            }
            target = target + "M";
        } else if (price >= 100_000) {
            // Thousands are formatted with the device locale instead of BigDecimal, so the decimal
            // separator can be a comma. Zero trimming only looks at the last characters, so it
            // still works with either separator. Example: 150,000 gives "150.00", then "150", then
            // "150K". With 123,450 the last zero is cut, giving "123.45" to "123.4"? No: "123.45"
            // ends in 5 and is kept, giving "123.45K".
            target = String.format(Locale.getDefault(), "%.2f", price / 1000d);
            if (target.endsWith("00")) {
                target = target.substring(0, target.length() - 3);
            } else if (target.endsWith("0")) {
                target = target.substring(0, target.length() - 1);
            }
            target = target + "K";
        }
        return target;
    }


    /**
     * The view only supplies the window token. Any view attached to this window will work.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Opening the keyboard is delayed by one second, which gives the view time to be laid out and
     * focused first. Handler() with no arguments uses the calling thread's looper, so this must be
     * called from a thread that has one, such as the main thread. SHOW_FORCED keeps the keyboard
     * open until it is closed explicitly.
     */
    public void showKeyboadrd() {
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                },
                1000);
    }



    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * finish is called first so the custom transition can be set before the activity closes,
     * because overridePendingTransition applies to the transition that follows finish. The super
     * call that comes after it would also finish the activity. Since the activity is already
     * finishing, that second call has no further effect.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        super.onBackPressed();
    }
}
