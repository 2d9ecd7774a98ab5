package com.bradalia;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.bradalia.userTagmodel.MyTroopAdapter;
import com.bradalia.userTagmodel.MyTroops;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import utils.LifeManagment;

public class InputUserTagDialog extends AppCompatActivity implements MyTroopAdapter.onItemclickk {
    String myPhoneID="UnknownDevice";
    private int score=0;
    int TTrpss=0,ttrpsCount=0,AvailableTroops=0,TSpllss=0,tspllsCount=0,AvailableSpells=0,TMchnss=0,tmcnsCount=0,AvailableMachines=0;
    private FirebaseUser mFirebaseUser;
    int totalPTags=0;
    private final DatabaseReference dbTagRef = database.getReference("PlTList504");
    private final DatabaseReference mRootReference = database.getReference();
    private final DatabaseReference dbUPRef=database.getReference("UserProfileNew2");
    private final DatabaseReference dbSupTrRef=mRootReference.child("SuperTroops");
    private MyTroopAdapter mAdapter;
    RelativeLayout mainLayout;
    ProgressBar loadsuptrps,loadtrps;
    private CheckAbuseClass checkAbuseClass;
    String totalPT;
    private CheckTroopsClass checkTroopsClass;
    ArrayList<String>allTroops=new ArrayList<>();
    ArrayList<String>allTroopsSize=new ArrayList<>();
    ArrayList<String>allSpells=new ArrayList<>();
    ArrayList<String>allSpellsSize=new ArrayList<>();
    ArrayList<String>allMachines=new ArrayList<>();
    ArrayList<String>allMachinesSize=new ArrayList<>();
    private String mUID;
    String plyrName,plyrTownhall,serverStatus;
    ArrayList<MyTroops> myTrooplist=new ArrayList<>();
    Spinner slctTownhall,slctTime;int plyrTownhalll=0;
    int plyrtime=3;int AnyTimeRequestTime=0;int InstantTimeRequestTime=0;
    Button Savetag;
    EditText pteditText;
    TextView troopsSelected,spellsSelected,machinesSelected;
    private Button barb,giant,wb,wizard,dragon,bdragon,edragon,minion,healer,valk,pekka,golem,witch,barracks,loon,bowler,dragonrider,etitan,supWB,rage,freeze,poison,arch,goblin,miner,hog,lava,icegolem,headhunter,rocketballoon,supBarb,supArch,supGiant,sneakyGob,supWiz,infrnoDrag,supMinion,supValk,supWitch,iceHound,yeti,supBowler,supDragon,light,haste,bat,healing,jump,earth,skeleton,wallwrckr,bttleblimp,fireflinger,loglauncher,battledrill,invi,recall,stoneslammer;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_input_user_tag_dialog);
        setFinishOnTouchOutside(false);
        checkAbuseClass=new CheckAbuseClass();
        checkTroopsClass=new CheckTroopsClass();
        Intent intent=getIntent();
        serverStatus=intent.getStringExtra("serverStatus");
        totalPT=intent.getStringExtra("totalTags");
        totalPTags=Integer.parseInt(totalPT);
        score=intent.getIntExtra("score",score);
        Savetag=findViewById(R.id.saveusertagone);
        pteditText=findViewById(R.id.ptiutdone);
        troopsSelected=findViewById(R.id.selectedpeiutdone);
        spellsSelected=findViewById(R.id.spellstvslctdone);
        machinesSelected=findViewById(R.id.smachineslctdone);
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
        ArrayAdapter<CharSequence> adapterTH =
                ArrayAdapter.createFromResource(this, R.array.townhal_arrays_forreq, R.layout.spinner_text2);
        adapterTH.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        slctTownhall.setAdapter(adapterTH);
        slctTownhall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String choosenTH=parent.getItemAtPosition(position).toString();
                switch (choosenTH){
                    case "Th":
                        allTroops.clear();allSpells.clear();allMachines.clear();plyrTownhalll=0;TTrpss=0;AvailableTroops=0;TSpllss=0;AvailableSpells=0;TMchnss=0;AvailableMachines=0;mAdapter.clear();ttrpsCount=0;tspllsCount=0;tmcnsCount=0;
                        checkAvailableTroops();
                        checkAvailableSpells();
                        checkAvailableMachine();
                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                        break;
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
                        allTroops.clear();allSpells.clear();allMachines.clear();plyrTownhalll=3;TTrpss=25;AvailableTroops=25;TSpllss=1;AvailableSpells=1;TMchnss=0;AvailableMachines=0;mAdapter.clear();ttrpsCount=0;tspllsCount=0;tmcnsCount=0;
                        checkAvailableTroops();
                        checkAvailableSpells();
                        checkAvailableMachine();
                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                        break;
                    case "Th9":
                        allTroops.clear();allSpells.clear();allMachines.clear(); plyrTownhalll=4;TTrpss=30;AvailableTroops=30;TSpllss=1;AvailableSpells=1;TMchnss=0;AvailableMachines=0;mAdapter.clear();ttrpsCount=0;tspllsCount=0;tmcnsCount=0;
                        checkAvailableTroops();
                        checkAvailableSpells();
                        checkAvailableMachine();
                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));
                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));
                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected),tmcnsCount,TMchnss));
                        break;
                    case "Th10":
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
        dbSupTrRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    InstantTimeRequestTime=Objects.requireNonNull(snapshot.child("InstantRequestTime").getValue(Integer.class));
                    AnyTimeRequestTime=Objects.requireNonNull(snapshot.child("AnyTimeRequestTime").getValue(Integer.class));
                    ArrayAdapter<CharSequence> adapterT =
                            ArrayAdapter.createFromResource(InputUserTagDialog.this, R.array.time_arrays_forreq, R.layout.spinner_text2);
                    adapterT.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    slctTime.setAdapter(adapterT);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        slctTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String reqTime=parent.getItemAtPosition(position).toString();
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
        mFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (mFirebaseUser!=null){
            mUID=mFirebaseUser.getUid();
            dbUPRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()){
                        userprofilemodel currentUserTag=snapshot.getValue(userprofilemodel.class);
                        score=currentUserTag.getUserScore();
                        plyrName=currentUserTag.getUserName();
                        if (currentUserTag.getUserCurrentuniqueID()!=null){
                            myPhoneID=currentUserTag.getUserCurrentuniqueID();
                        }
                        String userpt=currentUserTag.getUserPlayerTag();
                        if (!userpt.isEmpty()){
                            pteditText.setText(userpt);
                        }
                        plyrTownhall=currentUserTag.getUserPic();
                        switch (plyrTownhall){
                            case "Six":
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
        pteditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    hideKeyboard(v);
                }

            }
        });
        troopsList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        mAdapter=new MyTroopAdapter(myTrooplist,this);
        troopsList.setAdapter(mAdapter);
        mAdapter.setOnClickks(this);
        dbSupTrRef.child("SupTroops").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                        String s=snapshot.getValue(String.class);
                         s=s.replace("[",""); s=s.replace("]","");s=s.replace(",","");
                        List<String> items = Arrays.asList(s.split(" "));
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
                mainLayout.setVisibility(View.VISIBLE);
                loadsuptrps.setVisibility(View.INVISIBLE);
                loadtrps.setVisibility(View.GONE);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        supBarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnimation = AnimationUtils.loadAnimation(InputUserTagDialog.this, R.anim.all_button_bounce);
                myAnimation.setRepeatCount(1);
                myAnimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
                supBarb.startAnimation(myAnimation);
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
                Savetag.setEnabled(false);
                myAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (loadtrps.getVisibility()!=View.VISIBLE){
                            loadtrps.setVisibility(View.VISIBLE);
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            final Context context=getApplicationContext();
                            String addUsrTagFunction;
                            String getText= pteditText.getText().toString().trim();
                            addUsrTagFunction=checkAbuseClass.checkabuse(getText);
                            String pattern = "(^(?!.*[<>'\"/;`%!@#$^&*()_+=:,.?])(?=.*[a-zA-Z]).{6,10}$)";
                            int heart=new LifeManagment(InputUserTagDialog.this).getLife();
                            if (heart>0){
                                if (serverStatus.equals("Online")){
                                    if (score>=0){
                                        if (totalPTags<20){
                                            if (addUsrTagFunction.matches(pattern)){
                                                if (plyrTownhalll!=0){
                                                    dbTagRef.child(addUsrTagFunction).addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                            if (!snapshot.exists()){
                                                                if (allTroops.size()!=0 || allSpells.size()!=0 || allMachines.size()!=0){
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
                                                                    userDetail.put("status", "Pending");
                                                                    userDetail.put("rank",score);
                                                                    userDetail.put("Townhall",plyrTownhalll);
                                                                    userDetail.put("timeStamp", ServerValue.TIMESTAMP);
                                                                    userDetail.put("requestTime",plyrtime);
                                                                    userDetail.put("AndroidID",myPhoneID);
                                                                    if (allMachines.size()==0){
                                                                        userDetail.put("machine","");
                                                                        userDetail.put("machineSize","");
                                                                    }else {
                                                                        userDetail.put("machine",Arrays.deepToString(new ArrayList[]{allMachines}));
                                                                        userDetail.put("machineSize",Arrays.deepToString(new ArrayList[]{allMachinesSize}));
                                                                    }
                                                                    if (mFirebaseUser!=null){
                                                                        userDetail.put("UID",mUID);
                                                                        userDetail.put("pName",plyrName);
                                                                    }else {
                                                                        userDetail.put("UID","Something");
                                                                        userDetail.put("pName","Anonymous");
                                                                    }
                                                                    dbTagRef.child(addUsrTagFunction).setValue(userDetail).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                        @Override
                                                                        public void onSuccess(Void aVoid) {
                                                                            new LifeManagment(InputUserTagDialog.this).useLife();
                                                                            if (mFirebaseUser==null){
                                                                                new LifeManagment(InputUserTagDialog.this).saveLife(0);
                                                                                if (mFirebaseUser==null){
                                                                                    HashMap<String, Object> msgID= new HashMap<>();
                                                                                    msgID.put(myPhoneID, "SecondTime");
                                                                                    mRootReference.child("UnregisteredUsers").child("AllUsers").updateChildren(msgID);
                                                                                }
                                                                            }
                                                                            setResult(RESULT_OK);
                                                                            finish();
                                                                            overridePendingTransition( 0, R.anim.push_up_out);
                                                                            Toast.makeText(InputUserTagDialog.this,"Request successfully added!",Toast.LENGTH_SHORT).show();
                                                                            loadtrps.setVisibility(View.GONE);
                                                                            Savetag.setEnabled(true);
                                                                        }
                                                                    }).addOnFailureListener(new OnFailureListener() {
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
                                                                    loadtrps.setVisibility(View.GONE);
                                                                    Savetag.setEnabled(true);
                                                                    Toast.makeText(context,"Please select at least one troop",Toast.LENGTH_SHORT).show();
                                                                }
                                                            }else {
                                                                loadtrps.setVisibility(View.GONE);
                                                                Savetag.setEnabled(true);
                                                                Toast.makeText(context,"Player Tag already exists",Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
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
}
