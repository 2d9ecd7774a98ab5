package com.bradalia;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.profilemodel.userprofilemodel;

import de.hdodenhof.circleimageview.CircleImageView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class UserProfile extends AppCompatActivity {

    EditText Aboutdon;
    EditText Aboutwar;
    private TextView Badges;
    Button Donationsdon;
    Button Earningsdon;
    Button Leveldon;
    TextView Namedon;
    TextView Namewar;
    Button ProfileStatus;
    Button Rapportdon;
    EditText Tagdon;
    EditText Tagwar;
    Button WarStarswar;
    Button WarTagwar;
    Button Warlevelwar;
    Button WarsPlayedwar;
    private Button arch;
    Button availabilityWar;
    private Button barb;
    private Button barracks;
    private Button bat;
    private Button battledrill;
    private Button bdragon;
    private Button bowler;
    private Button bttleblimp;
    private CheckAbuseClass checkAbuseClass;
    private Button coins;
    ImageButton copyWartagbutton;
    RelativeLayout donationProfilehdng;
    RelativeLayout donationProlayout;
    ProgressBar donationlevlProg;
    private CircleImageView donorTownhall;
    private Button dragon;
    private Button drgnrider;
    private Button earth;
    private Button edragon;
    private Button etitan;
    private Button exp;
    private Button fireflinger;
    Button fivehundrd;
    Button fivethousand;
    Button fourhundrd;
    Button fourthoudsand;
    private Button freeze;
    RelativeLayout generalProfilehdng;
    RelativeLayout generalProlayout;
    private ProgressBar generalexpProg;
    private GenerateCodeClass generateCodeClass;
    private Button giant;
    private Button goblin;
    private Button golem;
    private Button haste;
    private Button headhunter;
    private Button healer;
    private Button healing;
    private Button hog;
    Button hundrd;
    private Button iceHound;
    private Button icegolem;
    private Button infrnoDrag;
    private Button invi;
    private Button jump;
    Button lab1;
    Button lab10;
    Button lab11;
    Button lab12;
    Button lab13;
    Button lab14;
    Button lab15;
    Button lab2;
    Button lab3;
    Button lab4;
    Button lab5;
    Button lab6;
    Button lab7;
    Button lab8;
    Button lab9;
    private Button lava;
    private Button light;
    ProgressBar loadpro;
    private Button loglauncher;
    private Button loon;
    FirebaseAuth mFirebaseAuth;
    FirebaseUser mFirebaseUser;
    String mUID;
    Button maxed;
    private Button miner;
    private Button minion;
    private int myScore;
    Button notrushed;
    String origName;
    private Button pekka;
    private Button poison;
    private Button profileStatusgeneral;
    Button profilestatuswar;
    private Button rage;
    private Button recall;
    private Button rocktbln;
    Button rushed;
    Button save;
    ImageButton shareWartagbutton;
    private Button skeleton;
    private Button sneakyGob;
    private Button stoneslammer;
    private Button supArch;
    private Button supBarb;
    private Button supBowler;
    private Button supDragon;
    private Button supGiant;
    private Button supMinion;
    private Button supValk;
    private Button supWB;
    private Button supWitch;
    private Button supWiz;
    Button thousand;
    Button threehundrd;
    Button threethousand;
    private Button totalEarnings;
    private Button totalLevel;
    Button twohundrd;
    Button twothousand;
    private EditText uName;
    private EditText uPlayerClanTag;
    private EditText uPlayerTag;
    Button unavailable;
    private CircleImageView uprofilePic;
    private Button valk;
    private Button wallwrckr;
    RelativeLayout warProfilehdng;
    RelativeLayout warProlayout;
    Button warriorRapportwar;
    private CircleImageView warriorTownhall;
    private Button wb;
    private Button witch;
    private Button wizard;
    private Button yeti;
    ArrayList<String> mylabellist = new ArrayList<>();
    private boolean lab1boolean;
    private boolean lab2boolean;
    private boolean lab3boolean;
    private boolean lab4boolean;
    private boolean lab5boolean;
    private boolean lab6boolean;
    private boolean lab7boolean;
    private boolean lab8boolean;
    private boolean lab9boolean;
    private boolean lab10boolean;
    private boolean lab11boolean;
    private boolean lab12boolean;
    private boolean lab13boolean;
    private boolean lab14boolean;
    private boolean lab15boolean;
    int labelCount;
    boolean generalboolean;
    boolean warboolean;
    boolean donationboolean;
    int GenprofileStatusCode_coinValue;
    int DonationprofileStatusCode_coinValue;
    int WarprofileStatusCode_coinValue;
    String pps;
    String ppsD;
    int ppsW;
    int warLevel;
    boolean saveboolean;
    private Boolean supBarbslctd;
    private Boolean supArchslctd;
    private Boolean supGiantslctd;
    private Boolean sneakyGobslctd;
    private Boolean supWBslctd;
    private Boolean supWizslctd;
    private Boolean infrnoDragslctd;
    private Boolean supMinionslctd;
    private Boolean supValkslctd;
    private Boolean supWitchslctd;
    private Boolean iceHoundslctd;
    private Boolean rocktblnslctd;
    private Boolean supBowlerslctd;
    int totalsup;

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

        uName = (EditText) findViewById(R.id.userNameOrigpe);
        uPlayerTag = (EditText) findViewById(R.id.userTagpe);
        uPlayerClanTag = (EditText) findViewById(R.id.userClanTagpe);
        uprofilePic = (CircleImageView) findViewById(R.id.profilePicpe);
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
        donorTownhall = (CircleImageView) findViewById(R.id.profilePicpedp);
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
        warriorTownhall = (CircleImageView) findViewById(R.id.profilePicpewp);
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
                                                                                                                        String currentDateandTimes = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.getDefault()).format(new Date());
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

                                                                                .setNegativeButton(android.R.string.cancel, null)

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

                                                                                            String currentDateandTimes = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.getDefault()).format(new Date());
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


                                                TextView fstimg = (TextView) d.findViewById(R.id.fstimgaa);
                                                TextView deduct = (TextView) d.findViewById(R.id.deductdaa);
                                                Button saveBtn = (Button) d.findViewById(R.id.okBtnaa);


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
                                                                                    String currentDateandTime = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.getDefault()).format(new Date());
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


                                                TextView fstimg = (TextView) d.findViewById(R.id.fstimgaa);
                                                TextView deduct = (TextView) d.findViewById(R.id.deductdaa);
                                                Button saveBtn = (Button) d.findViewById(R.id.okBtnaa);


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

                                                                        String currentDateandTime = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.getDefault()).format(new Date());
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


                                                TextView fstimg = (TextView) d.findViewById(R.id.fstimgaa);
                                                TextView deduct = (TextView) d.findViewById(R.id.deductdaa);
                                                Button saveBtn = (Button) d.findViewById(R.id.okBtnaa);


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

                                                                                    String currentDateandTimed = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.getDefault()).format(new Date());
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

}
