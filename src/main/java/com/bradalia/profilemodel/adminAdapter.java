/*
 * Builds one swipeable page per admin profile and fills it from an adminprofilemodel: name,
 * description, tag, experience, donation and appreciation bars, a bundled avatar and the buttons
 * for the troops, spells and machines named in the model's strings. Each page also wires its tag,
 * block and like buttons to Realtime Database nodes. Every button action starts with a
 * single-value read, and its writes happen inside that read's callback, so each flow is a chain of
 * nested listeners. The signed-in user and UID are kept in fields that instantiateItem sets and
 * that popupDisplay later reads. A progress bar on each page marks a flow in progress and blocks
 * repeat taps.
 */
package com.bradalia.profilemodel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.MyApplication;
import com.bradalia.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import utils.LifeManagment;

/**
 * Pages are plain Views built on demand from the models list, which is read by position and can be
 * emptied with clear.
 */
public class adminAdapter extends PagerAdapter {
    /**
     * The list is stored by reference, not copied, so clear also empties the caller's list, and
     * getCount always reports its current size.
     */
    private final ArrayList<adminprofilemodel> adminprofilemodels;
    private final Context context;
    private FirebaseAuth mFirebaseAuth;
    private FirebaseUser mFirebaseUser;
    private int noWarInv =0;
    /**
     * Key of one donation record under UserDonations/{myUID}. The like button looks up that record
     * with it, and an empty key makes the like flow stop at once with an error toast while the
     * other buttons still work.
     */
    private String donHisKey = "";


    /**
     * Every reference below comes from the default database instance and is built once per
     * adapter. Each one names a top-level node whose children are keyed by a profile UID.
     */
    private final FirebaseDatabase database= FirebaseDatabase.getInstance();
    private final DatabaseReference mFirebaseDatabaseReference =database.getReference();
    /**
     * Per-user records holding userScore, userExp, userExpProg and userGold. Unblocking reads the
     * signed-in user's record, and a like reads the admin's record.
     */
    private final DatabaseReference dbUPRef = database.getReference("UserProfileNew2");
    /**
     * Block data per admin. BlockUID/{blockerUID} entries record who has blocked that admin, and
     * BlockNumber holds the admin's running block total.
     */
    private final DatabaseReference admnBlockRef = mFirebaseDatabaseReference.child("AdminBlockProfiles");
    /**
     * Only used here to generate push keys for new reports; the profile reads in the like flow
     * build the same AdminProfiles path from the root reference instead.
     */
    private final DatabaseReference admnRef = mFirebaseDatabaseReference.child("AdminProfiles");
    /**
     * Donation records per user, keyed by donHisKey; the like flow reads and writes the Appreciate
     * flag inside one of them.
     */
    private final DatabaseReference myDonRef = mFirebaseDatabaseReference.child("UserDonations");
    /**
     * Moderation state per admin: a daily block counter under donationProfileBanDaily keyed by a
     * yyyyMMdd date, a ban count, a status code and the ban end time in epoch milliseconds.
     */
    private final DatabaseReference profilestatusRef = mFirebaseDatabaseReference.child("ProfileStatuses");
    /**
     * Rapport counters per admin. Each rewarded like adds one to DonationRapport with a
     * server-side increment.
     */
    private final DatabaseReference dbAdmnRapport = mFirebaseDatabaseReference.child("UserRapport");

    /**
     * donHisKey may be empty. Only the like button checks it, so blocking and the tag popup work
     * without it.
     */
    public adminAdapter(ArrayList<adminprofilemodel> adminprofilemodels, Context context, String donHisKey) {
        this.adminprofilemodels = adminprofilemodels;
        this.context = context;
        this.donHisKey = donHisKey;
    }

    /**
     * Because the page count follows the list, changing the list needs notifyDataSetChanged, as
     * clear does, before the pager rebuilds its pages.
     */
    @Override
    public int getCount() {
        return adminprofilemodels.size();
    }

    /**
     * instantiateItem returns the inflated View itself as the page key, so a view matches its
     * object only when the two are the same view.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view.equals(o);
    }

    /**
     * Returns the model bound at position for use while building that page. No view is created
     * here, and a position outside the list throws from ArrayList.get.
     */
    public adminprofilemodel getView(int position){
        return adminprofilemodels.get(position);
    }



    /**
     * UID of the signed-in user, shared by every page and by the tag popup. It stays empty while
     * nobody is signed in, and each call to instantiateItem overwrites it with the current user's
     * UID.
     */
    String myUID="";
    /**
     * Inflates one page, binds the model at position to it, attaches listeners that capture this
     * page's views and model, and then adds the page to the container. The listeners close over
     * local views and the model s, so each page's buttons act on the admin shown on that page. The
     * page View is returned as its own key, which is what isViewFromObject and destroyItem expect.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the pager expects the page to be added explicitly, which
        // happens through container.addView at the end of this method.
        final View view = inflater.inflate(R.layout.admin_profiles,container,false);
        // One bounce animation instance is loaded per page and shared by that page's block, like
        // and report buttons.
        Animation btnanimation = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);

        final ImageView roundimageview =  view.findViewById(R.id.roundadminimageap);
        final TextView admnName = view.findViewById(R.id.adminNameap);
        final TextView admndesc = view.findViewById(R.id.admindescap);
        final TextView admnTag = view.findViewById(R.id.admintagap);
        final Button apprct = view.findViewById(R.id.likebtnap);
        final Button admnexp = view.findViewById(R.id.adminexpap);
        final ProgressBar admnprogress = view.findViewById(R.id.dprogressap);
        final TextView admnprgresstxt = view.findViewById(R.id.adminprogressap);
        final ProgressBar adminlove = view.findViewById(R.id.adminlovebarap);
        final TextView adminlovetxt = view.findViewById(R.id.adminlovetxtap);
        final Button block = view.findViewById(R.id.blockap);

        // These four cards group the troop, spell, machine and super troop buttons. The loadout
        // code shows a card and then only the buttons whose names appear in the model's strings.
        final CardView trps  = view.findViewById(R.id.scrollViewiutdap);
        final CardView spll = view.findViewById(R.id.scrollviewtwoap);
        final CardView mcnes = view.findViewById(R.id.scrollviewthreeap);
        final CardView spcltrps = view.findViewById(R.id.scrollviewfourap);

        // Regular troop buttons. Each one is made visible only when its exact token is found in
        // the parsed troop list.
        final Button btnbrbrn = view.findViewById(R.id.barbap);
        final Button btngiants = view.findViewById(R.id.giantsap);
        final Button btnwll = view.findViewById(R.id.wallbreakerap);
        final Button btnwwzd = view.findViewById(R.id.wizardap);
        final Button btndrgn = view.findViewById(R.id.dragonap);
        final Button btnbddrgn = view.findViewById(R.id.babydragonap);
        final Button btnelctrd = view.findViewById(R.id.electrodragonap);
        final Button btnmns = view.findViewById(R.id.minionap);
        final Button btn3tail = view.findViewById(R.id.valkyrieap);
        final Button btnwlf = view.findViewById(R.id.witchap);
        final Button btnbal = view.findViewById(R.id.bowlerap);
        final Button btnrid = view.findViewById(R.id.drgnriderap);

        final Button btnmmbr = view.findViewById(R.id.archerap);
        final Button btngbln = view.findViewById(R.id.goblinap);
        final Button btnbln = view.findViewById(R.id.balloonsap);
        final Button btnhl = view.findViewById(R.id.healersap);
        final Button btnkk = view.findViewById(R.id.pekkaap);
        final Button btnminr = view.findViewById(R.id.minersap);
        final Button btnyt = view.findViewById(R.id.yetiap);
        final Button btnbun = view.findViewById(R.id.hogriderap);
        final Button btngg = view.findViewById(R.id.golemap);
        final Button btnvlc = view.findViewById(R.id.lavaap);
        final Button btnic = view.findViewById(R.id.icegolemap);
        final Button btnskll = view.findViewById(R.id.headhunterap);
        final Button btnelctit = view.findViewById(R.id.electrotitanap);

        // Spell buttons. These are shown by substring matches on the raw spell string, not by
        // token matches.
        final Button spcil = view.findViewById(R.id.lightningap);
        final Button spcircr = view.findViewById(R.id.rageap);
        final Button sprzn = view.findViewById(R.id.freezeap);
        final Button spphsn = view.findViewById(R.id.poisonap);
        final Button sphst = view.findViewById(R.id.hasteap) ;
        final Button spbat = view.findViewById(R.id.batsplap);
        final Button sprstr = view.findViewById(R.id.healap);
        final Button sprl = view.findViewById(R.id.recallap);
        final Button spjmp = view.findViewById(R.id.jumpap);
        final Button sprtqk = view.findViewById(R.id.earthquakeap);
        final Button spskl = view.findViewById(R.id.skeletonap);
        final Button spinvs = view.findViewById(R.id.invisibleap);

        final Button smchlnwlw = view.findViewById(R.id.wallwreckerap);
        final Button smchlnblmp = view.findViewById(R.id.battleblimpap);
        final Button smchlnstm = view.findViewById(R.id.stoneslammerap);
        final Button smchlnbrc = view.findViewById(R.id.barracksap);
        final Button smchlnlg = view.findViewById(R.id.loglauncherap);
        final Button smchlnflg = view.findViewById(R.id.fireflingerap);
        final Button smchlnbdrl = view.findViewById(R.id.battledrillap);

        // Super troop buttons. Any match here also shows the spcltrps card.
        final Button btnsbrb = view.findViewById(R.id.supbarbap);
        final Button btnsabr = view.findViewById(R.id.suparchap);
        final Button btnsgnt = view.findViewById(R.id.supgiantap);
        final Button btnsgb = view.findViewById(R.id.snkygoblinap);
        final Button btnswwll = view.findViewById(R.id.supwbap);
        final Button btnswzrd = view.findViewById(R.id.supwizardap);
        final Button btnsinrgn = view.findViewById(R.id.infrnodrgap);
        final Button btnsminion = view.findViewById(R.id.supminionap);
        final Button btnsvalk = view.findViewById(R.id.supvalkap);
        final Button btnswtc = view.findViewById(R.id.supwitchap);
        final Button btnsice = view.findViewById(R.id.icehoundap);
        final Button btnsrkt = view.findViewById(R.id.rockblnap);
        final Button btnsbwl = view.findViewById(R.id.supbowlerap);
        final Button btnsdrgn = view.findViewById(R.id.supdragonap);

        // This bar shows while a block or like flow runs. The click handlers test its visibility
        // and drop taps that arrive while a flow is still running.
        final ProgressBar progressBar = view.findViewById(R.id.progressBar1ap);

        // MULTIPLY blends the spinner's drawable with the light blue system color, tinting the
        // indeterminate animation.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context,android.R.color.holo_blue_light), PorterDuff.Mode.MULTIPLY);
        // Auth state is read again on every page build and stored in fields. The popup and all
        // click handlers therefore see the user as of the most recently built page.
        mFirebaseAuth=FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        // The model for this position is read once and captured by every listener below. Later
        // changes to the list do not change what this page's buttons act on.
        adminprofilemodel s = getView(position);
        if (mFirebaseUser != null){
            myUID = mFirebaseUser.getUid();
            // Reads AdminBlockProfiles/{adminUID}/BlockUID/{myUID} once. An entry means this user
            // has already blocked the admin, so the button reads "Unblock"; no entry gives
            // "Block". Both branches make the button visible once the answer arrives, so the label
            // never shows before the state is known.
            admnBlockRef.child(s.getAdminUID()).child("BlockUID").child(myUID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if(!dataSnapshot.exists()) {
                        block.setText("Block");
                        block.setVisibility(View.VISIBLE);
                    }
                    else {
                        block.setText("Unblock");
                        block.setVisibility(View.VISIBLE);
                    }
                }

                // A failed read leaves the block button's text and visibility as the layout set
                // them.
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }
            else{
                // Signed-out users still see both buttons. Their click handlers answer with a
                // sign-in toast instead of touching the database.
                apprct.setVisibility(View.VISIBLE);
                block.setVisibility(View.VISIBLE);
            }
        // A null name, description or tag leaves the layout's default text in place rather than
        // showing "null".
        if(s.getAdminName()!=null) {
            admnName.setText(s.getAdminName());
        }
        if(s.getAdminDesc()!=null){
            admndesc.setText(s.getAdminDesc());
        }
        if(s.getAdminTag()!=null){
            admnTag.setText(s.getAdminTag());
        }
        // Non-zero experience goes through the short K/M/B formatter, so 1,500,000 shows "1.5M".
        // Zero skips the formatter and shows "0".
        if (s.getExp()!=0) {
            admnexp.setText(getHumanReadablePriceFromNumber(s.getExp()));
        }
        else{
            admnexp.setText("0");
        }
        // mutate gives this bar's drawable its own state, so its level is not shared with other
        // bars inflated from the same drawable resource. The count text comes from the int_value
        // string format. Only the zero branch sets a max of 100; the non-zero branch keeps
        // whatever max the bar already has.
        if (s.getDonations()!=0) {
            admnprogress.getProgressDrawable().mutate();
            String admnprofileprogress = String.format(context.getResources().getString(R.string.int_value),s.getDonations());
            admnprgresstxt.setText(admnprofileprogress);
            admnprogress.setProgress(s.getDonations());
        }
        else{
            admnprogress.getProgressDrawable().mutate();
            String admnprofileprogress = String.format(context.getResources().getString(R.string.int_value),0);
            admnprgresstxt.setText(admnprofileprogress);
            admnprogress.setMax(100);
            admnprogress.setProgress(0);
        }
        // The appreciation text uses the short form while the bar gets the raw count. For example,
        // 2,340 shows "2.34K" with a progress of 2340.
        if (s.getAppreciations()!=0) {
            adminlove.getProgressDrawable().mutate();
            String donorprofileprogress = getHumanReadablePriceFromNumber(s.getAppreciations());
            adminlovetxt.setText(donorprofileprogress);
            adminlove.setProgress(s.getAppreciations());
        }
        else{
            adminlove.getProgressDrawable().mutate();
            adminlovetxt.setText("0");
            adminlove.setProgress(0);
        }
        // Both branches hide the image spinner because the avatar always comes from bundled
        // drawables and nothing is downloaded. A null image name falls back to pp_0.
        if (s.getImage()==null) {
            progressBar.setVisibility(View.GONE);
            roundimageview.setImageDrawable(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.pp_0));
        }
        else{
            progressBar.setVisibility(View.GONE);
            // Matches the fixed image names to bundled drawables. A name outside these cases
            // leaves the image view as it was inflated.
            switch (s.getImage()) {
                case "Zero":
                    roundimageview.setImageDrawable(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.pp_0));
                    break;
                case "Four":
                    roundimageview.setImageDrawable(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.pp_4));
                    break;
                case "Five":
                    roundimageview.setImageDrawable(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.pp_5));
                    break;
                case "Six":
                    roundimageview.setImageDrawable(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.pp_6));
                    break;
                case "Seven":
                    roundimageview.setImageDrawable(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.pp_7));
                    break;
                case "Eight":
                    roundimageview.setImageDrawable(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.pp_8));
                    break;
                case "Nine":
                    roundimageview.setImageDrawable(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.pp_9));
                    break;
                case "Ten":
                    roundimageview.setImageDrawable(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.pp_10));
                    break;
            }
            // Loadout parsing sits inside the non-null image branch, so troop, spell and machine
            // buttons are handled only when the model has an image name.
            if(s.getTroops()!=null) {
                // The troop string is split into tokens by removing brackets and commas and then
                // splitting on single spaces. For example, "[Barbarian, BabyDragon]" becomes
                // "Barbarian BabyDragon" and then the tokens Barbarian and BabyDragon. Matching
                // uses whole tokens, so "Dragon" is not found inside "BabyDragon".
                String rawTroops = s.getTroops();
                String noOpenBracket = rawTroops.replace("[", "");
                String noCloseBracket = noOpenBracket.replace("]", "");
                String noCommas = noCloseBracket.replace(",", "");
                String[] troopNames = noCommas.split(" ");
                List<String> trops1 = Arrays.asList(troopNames);
                // An empty troop string hides the troop card. Any other text shows it, even when
                // none of its tokens matches a button.
                if (s.getTroops().equals("")) {
                    trps.setVisibility(View.GONE);
                } else {
                    trps.setVisibility(View.VISIBLE);
                }
                // Each known token shows its button. Unknown tokens are ignored, and buttons with
                // no matching token stay as the layout sets them, because nothing here hides a
                // button.
                if (trops1.contains("Barbarian")) {
                    btnbrbrn.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("Giant")) {
                    btngiants.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("WallBreaker")) {
                    btnwll.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("Wizard")) {
                    btnwwzd.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("Dragon")) {
                    btndrgn.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("BabyDragon")) {
                    btnbddrgn.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("ElectroDragon")) {
                    btnelctrd.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("DragonRider")) {
                    btnrid.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("Minion")) {
                    btnmns.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("Valkyrie")) {
                    btn3tail.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("Witch")) {
                    btnwlf.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("Bowler")) {
                    btnbal.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("HeadHunter")) {
                    btnskll.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("IceGolem")) {
                    btnic.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("LavaHound")) {
                    btnvlc.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("Golem")) {
                    btngg.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("HogRider")) {
                    btnbun.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("Yeti")) {
                    btnyt.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("Miner")) {
                    btnminr.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("Pekka")) {
                    btnkk.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("Healer")) {
                    btnhl.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("Balloon")) {
                    btnbln.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("Goblin")) {
                    btngbln.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("Archer")) {
                    btnmmbr.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("ElectroTitan")) {
                    btnelctit.setVisibility(View.VISIBLE);
                }
                // Every super troop token also shows the super troop card. Nothing here hides that
                // card, so with no super troop tokens its visibility stays as the layout defines
                // it.
                if (trops1.contains("SupBarb")) {
                    btnsbrb.setVisibility(View.VISIBLE);
                    spcltrps.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("SupArch")) {
                    btnsabr.setVisibility(View.VISIBLE);
                    spcltrps.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("SupGiant")) {
                    btnsgnt.setVisibility(View.VISIBLE);
                    spcltrps.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("SneakyGob")) {
                    btnsgb.setVisibility(View.VISIBLE);
                    spcltrps.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("SuperWB")) {
                    btnswwll.setVisibility(View.VISIBLE);
                    spcltrps.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("SupWiz")) {
                    btnswzrd.setVisibility(View.VISIBLE);
                    spcltrps.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("InfDragon")) {
                    btnsinrgn.setVisibility(View.VISIBLE);
                    spcltrps.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("SupMinion")) {
                    btnsminion.setVisibility(View.VISIBLE);
                    spcltrps.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("SupValk")) {
                    btnsvalk.setVisibility(View.VISIBLE);
                    spcltrps.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("SupWitch")) {
                    btnswtc.setVisibility(View.VISIBLE);
                    spcltrps.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("IceHound")) {
                    btnsice.setVisibility(View.VISIBLE);
                    spcltrps.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("RocketBalloon")) {
                    btnsrkt.setVisibility(View.VISIBLE);
                    spcltrps.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("SupBowler")) {
                    btnsbwl.setVisibility(View.VISIBLE);
                    spcltrps.setVisibility(View.VISIBLE);
                }
                if (trops1.contains("SupDragon")) {
                    btnsdrgn.setVisibility(View.VISIBLE);
                    spcltrps.setVisibility(View.VISIBLE);
                }
            }
            // Spells are matched with String.contains on the raw string rather than on tokens. A
            // name found anywhere in the text shows its button, so "Bat" matches any spell text
            // containing those three letters.
            if(s.getSpells()!=null) {
                if (s.getSpells().equals("")) {
                    spll.setVisibility(View.GONE);
                } else {
                    spll.setVisibility(View.VISIBLE);
                }
                // Unlike the troop string, the spell string is not stripped of brackets or commas.
                // The substring matching does not need it.
                String spells = s.getSpells();
                if (spells.contains("Lightning")) {
                    spcil.setVisibility(View.VISIBLE);
                }
                if (spells.contains("Rage")) {
                    spcircr.setVisibility(View.VISIBLE);
                }
                if (spells.contains("Freeze")) {
                    sprzn.setVisibility(View.VISIBLE);
                }
                if (spells.contains("Poison")) {
                    spphsn.setVisibility(View.VISIBLE);
                }
                if (spells.contains("Haste")) {
                    sphst.setVisibility(View.VISIBLE);
                }
                if (spells.contains("Bat")) {
                    spbat.setVisibility(View.VISIBLE);
                }
                if (spells.contains("Healing")) {
                    sprstr.setVisibility(View.VISIBLE);
                }
                if (spells.contains("Jump")) {
                    spjmp.setVisibility(View.VISIBLE);
                }
                if (spells.contains("Invisible")) {
                    spinvs.setVisibility(View.VISIBLE);
                }
                if (spells.contains("EarthQuake")) {
                    sprtqk.setVisibility(View.VISIBLE);
                }
                if (spells.contains("Skeleton")) {
                    spskl.setVisibility(View.VISIBLE);
                }
                if (spells.contains("Recall")) {
                    sprl.setVisibility(View.VISIBLE);
                }
            }
            // Machines use the same substring matching as spells, and an empty machine string
            // hides the machine card.
            if(s.getMachines()!=null) {

                if (s.getMachines().equals("")) {
                    mcnes.setVisibility(View.GONE);
                } else {
                    mcnes.setVisibility(View.VISIBLE);
                }
                String machines = s.getMachines();
                if (machines.contains("WallWrecker")) {
                    smchlnwlw.setVisibility(View.VISIBLE);
                }
                if (machines.contains("BattleBlimp")) {
                    smchlnblmp.setVisibility(View.VISIBLE);
                }
                if (machines.contains("StoneSlammer")) {
                    smchlnstm.setVisibility(View.VISIBLE);
                }
                if (machines.contains("Barracks")) {
                    smchlnbrc.setVisibility(View.VISIBLE);
                }
                if (machines.contains("LogLauncher")) {
                    smchlnlg.setVisibility(View.VISIBLE);
                }
                if (machines.contains("FireFlinger")) {
                    smchlnflg.setVisibility(View.VISIBLE);
                }
                if (machines.contains("BattleDrill")) {
                    smchlnbdrl.setVisibility(View.VISIBLE);
                }
            }
        }
        // The tag popup opens only for a non-null, non-empty tag. popupDisplay builds it again on
        // every tap with this page's tag and admin UID, so the popup never keeps state between
        // taps.
        admnTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (s.getAdminTag()!=null && !s.getAdminTag().equals("")){
                    PopupWindow popupWindow = popupDisplay(s.getAdminTag(), s.getAdminUID());
                    int[] values = new int[2];
                    // getLocationInWindow writes the view's x and y into values, so values[1] is
                    // the tag's vertical position in the window in pixels.
                    admnTag.getLocationInWindow(values);
                    float height = context.getResources().getDisplayMetrics().heightPixels;
                    // A tag placed lower than two fifths of the screen height opens the popup
                    // shifted up by 500 px; a higher tag drops it 6 px below the tag. The cast
                    // applies to 2*height before the integer division. For example, a 2000 px tall
                    // screen gives a threshold of 4000/5 = 800, so a tag at y 1200 uses the -500
                    // offset.
                    if (values[1] > (int)(2*height)/5) {
                        popupWindow.showAsDropDown(admnTag, 30, -500);
                    }
                    else {
                        popupWindow.showAsDropDown(admnTag,30,6);
                    }
                }
                else{
                    Toast.makeText(context,"The Tag is empty",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Toggles a block on this admin. Without a block entry, the tap leads through an info
        // dialog and a report dialog that writes the block. With an entry, it offers to remove the
        // block for 5000 score points.
        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                block.startAnimation(btnanimation);
                // The visible progress bar marks a flow in progress. Each path below that ends the
                // flow hides it again so the next tap is accepted.
                if(progressBar.getVisibility()!= View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                    if (mFirebaseUser != null) {
                        // The block state is read again on each tap instead of trusting the button
                        // label, so the flow chosen always follows the database.
                        admnBlockRef.child(s.getAdminUID()).child("BlockUID").child(myUID).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                if (!dataSnapshot.exists()) {
                                    // The first dialog only informs. Its OK button swaps it for
                                    // the report dialog, and cancelling it with back or an outside
                                    // tap hides the progress bar to end the flow.
                                    final Dialog d = new Dialog(context);
                                    d.setContentView(R.layout.block_minfo);
                                    Button okBtn = d.findViewById(R.id.okBtn1b);
                                    okBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            d.dismiss();
                                            // The report dialog is created fresh, so isShowing is
                                            // false and its setup always runs.
                                            // setCancelable(false), set further down, means only
                                            // the Report and Cancel buttons close it.
                                            final Dialog dialog = new Dialog(context);
                                            dialog.setContentView(R.layout.report_layout);
                                            if (!dialog.isShowing()) {
                                                final Button report;
                                                final Button cancel;
                                                final EditText more;
                                                final EditText more2;
                                                final ProgressBar pbBaar;
                                                report = dialog.findViewById(R.id.reportbtn);
                                                cancel = dialog.findViewById(R.id.canclbtn);
                                                more = dialog.findViewById(R.id.more);
                                                more2 = dialog.findViewById(R.id.more2);
                                                pbBaar = dialog.findViewById(R.id.progressBarrprt);
                                                report.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        report.startAnimation(btnanimation);
                                                        // pbBaar's visibility guards repeat taps on Report
                                                        // in the same way the page's progress bar guards the
                                                        // block button.
                                                        if(pbBaar.getVisibility()!= View.VISIBLE) {
                                                            final String moredesc = more.getText().toString();
                                                            final String s2 = more2.getText().toString();
                                                            // push().getKey() generates a new time-ordered
                                                            // unique key, so every report gets its own entry
                                                            // under Report/{adminUID}.
                                                            String rprtKey = admnRef.child("").push().getKey();
                                                            Map<String, Object> rprtValues = new HashMap<>();
                                                            rprtValues.put("description", moredesc);
                                                            rprtValues.put("cocPlayerTag", s2);
                                                            rprtValues.put("UID", myUID);
                                                            rprtValues.put("TimeStamp",ServerValue.TIMESTAMP);
                                                            // A player tag is required. With an empty tag
                                                            // nothing is written and the dialog stays open
                                                            // behind a toast, so the user can fill it in.
                                                            if (!s2.isEmpty()) {
                                                                //Save the report
                                                                mFirebaseDatabaseReference.child("Report").child(s.getAdminUID()).child(rprtKey).updateChildren(rprtValues);
                                                                // The block entry is checked again right before it
                                                                // is written. If a block was added in the meantime,
                                                                // for example from the tag popup, it is not written
                                                                // twice and the user sees "Please try again!".
                                                                admnBlockRef.child(s.getAdminUID()).child("BlockUID").child(myUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                    @Override
                                                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                        if (!dataSnapshot.exists()) {
                                                                            // The block entry stores the typed description, the
                                                                            // blocker's UID and a server timestamp. Whether this
                                                                            // entry exists is what later decides between the
                                                                            // Block and Unblock flows.
                                                                            Map<String,Object> rprtstat = new HashMap<>();
                                                                            rprtstat.put("description",moredesc);
                                                                            rprtstat.put("UID",myUID);
                                                                            rprtstat.put("TimeStamp",ServerValue.TIMESTAMP);
                                                                            // The counters and UI updates run only after this
                                                                            // write succeeds, so a failed write leaves the block
                                                                            // totals and daily counts unchanged.
                                                                            admnBlockRef.child(s.getAdminUID()).child("BlockUID").child(myUID).updateChildren(rprtstat)
                                                                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                        @Override
                                                                                        public void onSuccess(Void unused) {
                                                                                            // LifeManagment.addLife is called once for each
                                                                                            // successful block, before the label, toast and
                                                                                            // dialog are updated.
                                                                                            new LifeManagment(context).addLife();
                                                                                            block.setText("Unblock");
                                                                                            Toast.makeText(context, "Donator Blocked", Toast.LENGTH_SHORT).show();
                                                                                            dialog.dismiss();
                                                                                            progressBar.setVisibility(View.GONE);
                                                                                            // BlockNumber is updated by reading it and writing
                                                                                            // back the value plus one; for example, a stored 7
                                                                                            // becomes 8. A missing node starts the total at 1 in
                                                                                            // the else branch, and on that path the daily
                                                                                            // counter is left alone.
                                                                                            admnBlockRef.child(s.getAdminUID()).child("BlockNumber").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                @Override
                                                                                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                                    if (dataSnapshot.exists()) {
                                                                                                        int number = Objects.requireNonNull(dataSnapshot.getValue(Integer.class));
                                                                                                        number = number + 1;
                                                                                                        Map<String, Object> blockinfoUpdate = new HashMap<>();
                                                                                                        blockinfoUpdate.put("BlockNumber",number);
                                                                                                        admnBlockRef.child(s.getAdminUID()).updateChildren(blockinfoUpdate);
                                                                                                        // The daily key is today's date on the device as
                                                                                                        // yyyyMMdd in the default locale, so each local
                                                                                                        // calendar day starts a new count.
                                                                                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                                                                                                        final String dateNow = sdf.format(new Date());
                                                                                                        // Reads today's block count for this admin. An
                                                                                                        // existing count is raised by one here; a missing
                                                                                                        // one is written as 1 in the else branch without any
                                                                                                        // threshold check.
                                                                                                        profilestatusRef.child(s.getAdminUID()).child("donationProfileBanDaily").child(dateNow).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                            @Override
                                                                                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                                                if (dataSnapshot.exists()){
                                                                                                                    int number = Objects.requireNonNull(dataSnapshot.getValue(Integer.class));
                                                                                                                    number = number + 1;
                                                                                                                    Map<String,Object> sttsupdtnmbr = new HashMap<>();
                                                                                                                    sttsupdtnmbr.put(dateNow,number);
                                                                                                                    profilestatusRef.child(s.getAdminUID()).child("donationProfileBanDaily").updateChildren(sttsupdtnmbr);
                                                                                                                    // Once today's count reaches 20, the ban escalation
                                                                                                                    // runs, and it runs again on every later block that
                                                                                                                    // same day. For example, a stored 19 becomes 20 and
                                                                                                                    // triggers it, and the next block makes 21 and
                                                                                                                    // triggers it again.
                                                                                                                    if (number>=20){
                                                                                                                        profilestatusRef.child(s.getAdminUID()).child("donationProfileBanTimes").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                            @Override
                                                                                                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                                                                if (dataSnapshot.exists()){
                                                                                                                                    // hitNumber is the ban count including this ban, so
                                                                                                                                    // a stored 34 gives 35. requireNonNull throws if the
                                                                                                                                    // node holds no integer.
                                                                                                                                    int hitNumber = 1 + Objects.requireNonNull(dataSnapshot.getValue(Integer.class));
                                                                                                                                    long rightnow = System.currentTimeMillis();
                                                                                                                                    Date date = new Date(rightnow);
                                                                                                                                    // Formatting the current time with this pattern and
                                                                                                                                    // parsing it back drops the milliseconds, so the
                                                                                                                                    // calendar starts from now in whole seconds.
                                                                                                                                    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a",Locale.getDefault());
                                                                                                                                    String formatedDate = dateFormatter.format(date);
                                                                                                                                    Date currentdatedate;
                                                                                                                                    currentdatedate = dateFormatter.parse(formatedDate,new ParsePosition(0));
                                                                                                                                    Calendar cal;
                                                                                                                                    cal=Calendar.getInstance();
                                                                                                                                    cal.setTime(currentdatedate);
                                                                                                                                    int dontstatus = 0;
                                                                                                                                    // Ban length by hitNumber: 45 or more uses status 6;
                                                                                                                                    // 40 to 44 adds 730 hours, about 30 days, with
                                                                                                                                    // status 5; 30 to 39 adds 168 hours, 7 days, with
                                                                                                                                    // status 4; 15 to 29 adds 24 hours with status 3.
                                                                                                                                    // Below 15 nothing is added and the status stays 0.
                                                                                                                                    // For example, hitNumber 35 gives a 7-day ban with
                                                                                                                                    // status 4.
                                                                                                                                    if(hitNumber>=45) {
                                                                                                                                        cal.add(Calendar.HOUR,87600);                 //10 years
                                                                                                                                        dontstatus = 6;
                                                                                                                                    }
                                                                                                                                    else if (hitNumber>=40){
                                                                                                                                        cal.add(Calendar.HOUR,730);
                                                                                                                                        dontstatus = 5;
                                                                                                                                    }
                                                                                                                                    else if (hitNumber>=30){
                                                                                                                                        cal.add(Calendar.HOUR,168);
                                                                                                                                        dontstatus = 4;
                                                                                                                                    }
                                                                                                                                    else if (hitNumber>=15){
                                                                                                                                        cal.add(Calendar.HOUR,24);
                                                                                                                                        dontstatus = 3;
                                                                                                                                    }
                                                                                                                                    // The end time goes through the same format, so
                                                                                                                                    // timerEnd is an epoch millisecond value in whole
                                                                                                                                    // seconds. If parsing fails, timerEnd is set to 0.
                                                                                                                                    formatedDate=dateFormatter.format(cal.getTime());
                                                                                                                                    long timerEnd;
                                                                                                                                    try {
                                                                                                                                        timerEnd = dateFormatter.parse(formatedDate).getTime();
                                                                                                                                    } catch (ParseException e) {
                                                                                                                                        timerEnd= 0;
                                                                                                                                        e.printStackTrace();
                                                                                                                                    }
                                                                                                                                    Map<String,Object> statstime = new HashMap<>();
                                                                                                                                    // The status, end time, ban count and server ban
                                                                                                                                    // timestamp are written only when timerEnd is
                                                                                                                                    // non-zero and differs from rightnow. Otherwise only
                                                                                                                                    // the count is stored, under warProfileBanTimes.
                                                                                                                                    if (timerEnd!=0 && timerEnd!= rightnow){
                                                                                                                                        statstime.put("donationProfileStatus",dontstatus);
                                                                                                                                        statstime.put("donationprofilebanTimerend",timerEnd);
                                                                                                                                        statstime.put("donationProfileBanTimes",hitNumber);
                                                                                                                                        statstime.put("donationprofilebanTimestamp", ServerValue.TIMESTAMP);
                                                                                                                                    }
                                                                                                                                    else {
                                                                                                                                        statstime.put("warProfileBanTimes",hitNumber);
                                                                                                                                    }
                                                                                                                                    // TimeStamp uses the device clock while
                                                                                                                                    // donationprofilebanTimestamp uses the server clock,
                                                                                                                                    // so the two values can differ.
                                                                                                                                    statstime.put("TimeStamp", System.currentTimeMillis());
                                                                                                                                    profilestatusRef.child(s.getAdminUID()).updateChildren(statstime);
                                                                                                                                }
                                                                                                                                else{
                                                                                                                                    // A first ban for this admin always lasts 24 hours
                                                                                                                                    // with status 3 and a ban count of 1. The end time
                                                                                                                                    // is computed the same way as above.
                                                                                                                                    long rightnow = System.currentTimeMillis();
                                                                                                                                    Date date = new Date(rightnow);
                                                                                                                                    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a",Locale.getDefault());
                                                                                                                                    String formatedDate = dateFormatter.format(date);
                                                                                                                                    Date currentdatedate;
                                                                                                                                    currentdatedate = dateFormatter.parse(formatedDate,new ParsePosition(0));
                                                                                                                                    Calendar cal;
                                                                                                                                    cal=Calendar.getInstance();
                                                                                                                                    cal.setTime(currentdatedate);
                                                                                                                                    cal.add(Calendar.HOUR,24);
                                                                                                                                    formatedDate=dateFormatter.format(cal.getTime());
                                                                                                                                    long timerEnd;
                                                                                                                                    try {
                                                                                                                                        timerEnd = dateFormatter.parse(formatedDate).getTime();
                                                                                                                                    } catch (ParseException e) {
                                                                                                                                        timerEnd= 0;
                                                                                                                                        e.printStackTrace();
                                                                                                                                    }
                                                                                                                                    // These fields are written only when the end time
                                                                                                                                    // parsed, so a parse failure leaves the admin's
                                                                                                                                    // status unchanged.
                                                                                                                                    if (timerEnd!=0){
                                                                                                                                        Map<String,Object> stattime = new HashMap<>();
                                                                                                                                        stattime.put("donationProfileStatus",3);
                                                                                                                                        stattime.put("donationprofilebanTimerend",timerEnd);
                                                                                                                                        stattime.put("donationProfileBanTimes",1);
                                                                                                                                        stattime.put("donationprofilebanTimestamp",ServerValue.TIMESTAMP);
                                                                                                                                        stattime.put("TimeStamp",System.currentTimeMillis());
                                                                                                                                        profilestatusRef.child(s.getAdminUID()).updateChildren(stattime);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }

                                                                                                                            @Override
                                                                                                                            public void onCancelled(@NonNull DatabaseError databaseError) {

                                                                                                                            }
                                                                                                                        });
                                                                                                                    }
                                                                                                                }
                                                                                                                else{
                                                                                                                    // The first block of the day creates the date entry
                                                                                                                    // with a count of 1.
                                                                                                                    Map<String,Object> sttsupdtnmbr = new HashMap<>();
                                                                                                                    sttsupdtnmbr.put(dateNow,1);
                                                                                                                    profilestatusRef.child(s.getAdminUID()).child("donationProfileBanDaily").updateChildren(sttsupdtnmbr);
                                                                                                                }
                                                                                                            }

                                                                                                            @Override
                                                                                                            public void onCancelled(@NonNull DatabaseError databaseError) {

                                                                                                            }
                                                                                                        });
                                                                                                    }
                                                                                                    else{
                                                                                                        // An admin with no BlockNumber yet starts at 1. The
                                                                                                        // daily counter and ban checks are skipped on this
                                                                                                        // path.
                                                                                                        Map<String,Object> nmbrupdtnmbr = new HashMap<>();
                                                                                                        nmbrupdtnmbr.put("BlockNumber",1);
                                                                                                        admnBlockRef.child(s.getAdminUID()).updateChildren(nmbrupdtnmbr);
                                                                                                    }
                                                                                                }

                                                                                                @Override
                                                                                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                                                                                    // Only a failed BlockNumber read reports an error.
                                                                                                    // The block entry itself was already written, so the
                                                                                                    // label stays "Unblock".
                                                                                                    progressBar.setVisibility(View.GONE);
                                                                                                    Toast.makeText(context, "Please try again!", Toast.LENGTH_SHORT).show();
                                                                                                }
                                                                                            });
                                                                                        }
                                                                                    });
                                                                        } else {
                                                                            // The block entry appeared between the first check
                                                                            // and this one. Nothing is written, and the dialog
                                                                            // stays open so the user can cancel.
                                                                            progressBar.setVisibility(View.GONE);
                                                                            Toast.makeText(context, "Please try again!", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onCancelled(@NonNull DatabaseError databaseError) {
                                                                        // A failed recheck hides both spinners but leaves
                                                                        // the report dialog open.
                                                                        progressBar.setVisibility(View.GONE);
                                                                        pbBaar.setVisibility(View.GONE);
                                                                    }
                                                                });
                                                            } else {
                                                                Toast.makeText(context, "Please enter a valid tag", Toast.LENGTH_SHORT).show();
                                                                pbBaar.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    }
                                                });
                                                // Cancel ends the flow without writing anything: it
                                                // hides both spinners and closes the dialog, so the
                                                // page accepts taps again.
                                                cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        pbBaar.setVisibility(View.GONE);
                                                        dialog.dismiss();
                                                        progressBar.setVisibility(View.GONE);
                                                    }
                                                });
                                                dialog.setCancelable(false);
                                                dialog.show();
                                            }
                                        }
                                    });
                                    // The cancel listener still applies even though it is set
                                    // after show, because cancelling only happens on a later user
                                    // action.
                                    d.show();
                                    d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            d.dismiss();
                                            progressBar.setVisibility(View.GONE);
                                        }
                                    });
                                } else {
                                    // Unblock path: the dialog's OK button checks the user's score
                                    // and removes the block for 5000 points. Cancelling the dialog
                                    // only hides the progress bar.
                                    final Dialog d = new Dialog(context);
                                    d.setContentView(R.layout.unblock_minfo);
                                    Button okBtn = d.findViewById(R.id.okBtnunblock);
                                    okBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Reads the signed-in user's userScore. A stored
                                            // integer is required, since requireNonNull throws
                                            // when the node is empty rather than treating it as
                                            // zero.
                                            dbUPRef.child(myUID).child("userScore").addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                    int number = Objects.requireNonNull(dataSnapshot.getValue(Integer.class));
                                                    // A score of 5000 or more allows the unblock. For
                                                    // example, 5200 passes and ends at 200 after the
                                                    // decrement, while 4999 gets "Not enough coins".
                                                    if (number >= 5000) {
                                                        admnBlockRef.child(s.getAdminUID()).child("BlockUID").child(myUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                            @Override
                                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                // The entry is checked again right before removal,
                                                                // so a block already removed elsewhere is not paid
                                                                // for twice; the user sees "Please try again!"
                                                                // instead.
                                                                if (dataSnapshot.exists()) {
                                                                    admnBlockRef.child(s.getAdminUID()).child("BlockUID").child(myUID).removeValue();
                                                                    HashMap<String,Object> scoreVal = new HashMap<>();
                                                                    // ServerValue.increment applies the -5000 on the
                                                                    // server, so it combines with other score changes
                                                                    // instead of overwriting them with a stale value.
                                                                    scoreVal.put("userScore", ServerValue.increment(-5000));
                                                                    dbUPRef.child(myUID).updateChildren(scoreVal);
                                                                    // The history entry is keyed by local time in a
                                                                    // US-locale format to the second. Two unblocks
                                                                    // within the same second share a key, and the later
                                                                    // text replaces the earlier one.
                                                                    String date2 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());
                                                                    HashMap coinFormat = new HashMap();
                                                                    coinFormat.put(date2, "Minus 5000 to unblock the donator: " + s.getAdminUID());
                                                                    // TimeRightNow is written into the same CoinsHistory
                                                                    // node as the dated entries and is set to the server
                                                                    // time of the latest update.
                                                                    coinFormat.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                    mFirebaseDatabaseReference.child("CoinsHistory").child(myUID).updateChildren(coinFormat);
                                                                    // The label changes only after the removal and score
                                                                    // writes have been issued; it does not wait for them
                                                                    // to complete.
                                                                    block.setText("Block");
                                                                    Toast.makeText(context, "Donator Unlocked", Toast.LENGTH_SHORT).show();
                                                                    d.dismiss();
                                                                    progressBar.setVisibility(View.GONE);
                                                                } else {
                                                                    d.dismiss();
                                                                    progressBar.setVisibility(View.GONE);
                                                                    Toast.makeText(context, "Please try again!", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                                                d.dismiss();
                                                                progressBar.setVisibility(View.GONE);
                                                            }
                                                        });
                                                    } else {
                                                        Toast.makeText(context, "Not enough coins", Toast.LENGTH_SHORT).show();
                                                        d.dismiss();
                                                        progressBar.setVisibility(View.GONE);
                                                    }
                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                                    d.dismiss();
                                                    progressBar.setVisibility(View.GONE);
                                                }
                                            });
                                        }

                                    });
                                    d.show();
                                    d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            d.dismiss();
                                            progressBar.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                // A failed block-state read only hides the progress bar. No dialog
                                // has been shown yet.
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        // Signed-out taps end right away with a sign-in toast.
                        Toast.makeText(context, "Please Sign in", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Likes the donation identified by donHisKey once and rewards the admin. The Appreciate
        // flag is written first, then the admin's profile and user stats are raised, and the
        // rapport counter is incremented.
        apprct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                apprct.startAnimation(btnanimation);
                // The same visibility guard as the block button, so a like and a block cannot run
                // at the same time on one page.
                if(progressBar.getVisibility()!= View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                    if (mFirebaseUser != null) {
                        // An empty donHisKey means there is no donation record to mark, so the
                        // flow stops with an error toast and hides the bar.
                        if (!donHisKey.isEmpty()){
                            // The Appreciate flag under UserDonations/{myUID}/{donHisKey} limits
                            // likes to one per donation. If the flag already exists, the user gets
                            // "Already liked!".
                            myDonRef.child(myUID).child(donHisKey).child("Appreciate").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    if (!dataSnapshot.exists()){
                                        HashMap<String, Object> status = new HashMap<>();
                                        status.put("Appreciate", true);
                                        // Rewards are granted only after the flag write succeeds,
                                        // so a failed write gives no reward and leaves the
                                        // donation free to be liked again.
                                        myDonRef.child(myUID).child(donHisKey).updateChildren(status).addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void unused) {
                                                Toast.makeText(context, "Liked!", Toast.LENGTH_SHORT).show();
                                                apprct.setText("Liked");
                                                // Reads the whole admin profile into an
                                                // adminprofilemodel to get the current Earnings, exp
                                                // and expProgress. A missing profile ends the flow
                                                // without a reward.
                                                mFirebaseDatabaseReference.child("AdminProfiles").child(s.getAdminUID()).addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                        if (snapshot.exists()) {
                                                            adminprofilemodel postinfo=snapshot.getValue(adminprofilemodel.class);
                                                            // Earnings rise by 100 and expProgress by one;
                                                            // progress above 1500 rolls over into one more exp.
                                                            // For example, exp 4 with progress 1500 becomes
                                                            // 1501, which turns into exp 5 with progress 1.
                                                            int moneyDonBaseVal = postinfo.getEarnings();
                                                            int expDonBaseVal = postinfo.getExp();
                                                            int expDonProgVal = postinfo.getExpProgress();
                                                            expDonProgVal++;
                                                            if (expDonProgVal>1500){
                                                                expDonBaseVal++;
                                                                expDonProgVal=expDonProgVal-1500;
                                                            }
                                                            HashMap<String, Object> dbUPInfo = new HashMap<>();
                                                            moneyDonBaseVal=moneyDonBaseVal+100;
                                                            dbUPInfo.put("Earnings", moneyDonBaseVal);
                                                            dbUPInfo.put("exp", expDonBaseVal);
                                                            dbUPInfo.put("expProgress", expDonProgVal);
                                                            // The new values are computed from the read and
                                                            // written back as plain numbers, so they replace
                                                            // whatever is stored when the write arrives.
                                                            mFirebaseDatabaseReference.child("AdminProfiles").child(s.getAdminUID()).updateChildren(dbUPInfo);
                                                            dbUPRef.child(s.getAdminUID()).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                @Override
                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                    // The admin's own user record is read as a
                                                                    // userprofilemodel. userExpProg gains one and rolls
                                                                    // over above 500, and userGold gains 50. For
                                                                    // example, userExpProg 500 becomes 501, so userExp
                                                                    // rises by one and the progress drops to 1.
                                                                    userprofilemodel value = snapshot.getValue(userprofilemodel.class);
                                                                    int userExpProgress = value.getUserExpProg();
                                                                    int userExp = value.getUserExp();
                                                                    int userGold = value.getUserGold();
                                                                    userExpProgress = userExpProgress+1;
                                                                    if (userExpProgress>500){
                                                                        userExp=userExp+1;
                                                                        userExpProgress=userExpProgress-500;
                                                                    }
                                                                    HashMap<String,Object> donInfoUpdate = new HashMap<>();
                                                                    donInfoUpdate.put("userExp",userExp);
                                                                    donInfoUpdate.put("userExpProg",userExpProgress);
                                                                    userGold=userGold+50;
                                                                    donInfoUpdate.put("userGold",userGold);
                                                                    dbUPRef.child(s.getAdminUID()).updateChildren(donInfoUpdate);
                                                                    // The bar is hidden as soon as the writes are
                                                                    // issued; it does not wait for them to finish.
                                                                    progressBar.setVisibility(View.GONE);
                                                                    //donation rapport update
                                                                    Map<String, Object> dntRprt = new HashMap<>();
                                                                    // DonationRapport uses a server-side increment, so
                                                                    // likes arriving at the same time are all counted.
                                                                    dntRprt.put("DonationRapport", ServerValue.increment(1));
                                                                    dntRprt.put("myUID", "Open");
                                                                    dbAdmnRapport.child(s.getAdminUID()).updateChildren(dntRprt);
                                                                }

                                                                @Override
                                                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                                                    progressBar.setVisibility(View.GONE);
                                                                }
                                                            });
                                                        } else{
                                                            // No admin profile means no rewards are written. The
                                                            // Appreciate flag set earlier stays, so the donation
                                                            // still counts as liked.
                                                            progressBar.setVisibility(View.GONE);
                                                        }
                                                    }
                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError databaseError) {
                                                        progressBar.setVisibility(View.GONE);
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        // The flag already exists, so nothing is written and the
                                        // flow ends.
                                        Toast.makeText(context, "Already liked!", Toast.LENGTH_SHORT).show();
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                        }else {
                            Toast.makeText(context, "Something went wrong. Try again in sometime!", Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // Signed-out users get a toast, and the bar is hidden so later taps are
                        // accepted.
                        Toast.makeText(context, "Please Sign in to like", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Index 0 adds the page at the front of the container's child list; the pager itself
        // handles where pages appear.
        container.addView(view,0);
        return view;

    }

    /**
     * The object is the page View returned by instantiateItem, so it can be cast and removed from
     * the container directly.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);

    }

    /**
     * Builds a focusable popup for a player tag with three actions: copy the tag, open it in the
     * game app or on its store page, and block the admin identified by uidtoReport. It depends on
     * mFirebaseUser and myUID, which instantiateItem has already set because the popup is only
     * opened from a page's tag click.
     */
    private PopupWindow popupDisplay(String tag, final String uidtoReport) {

        final PopupWindow popupWindow = new PopupWindow(context);
        // A background drawable, even a transparent one, together with setFocusable(true) further
        // down, lets a tap outside the popup close it.
        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(colorDrawable);
        // The inflater comes from the context returned by MyApplication.getContext(). Inflating
        // with a null root is why the InflateParams lint check is suppressed, and the popup sizes
        // itself with WRAP_CONTENT below.
        LayoutInflater inflater= (LayoutInflater)  MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view =inflater.inflate(R.layout.usertagorvisitpopup,null);
        Button btnone = view.findViewById(R.id.copybtnnm);
        Button btntwo = view.findViewById(R.id.visitbtn);
        final Button report = view.findViewById(R.id.reportbtnpop);
        // A one-element array lets the click listeners assign the clip, because locals used inside
        // anonymous classes must be effectively final.
        final ClipData[] myClip = new ClipData[1];
        final ClipboardManager clipboard;
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        btnone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClip[0] = ClipData.newPlainText("text", tag);
                // If no clipboard service is returned, the tap does nothing and the popup stays
                // open.
                if (clipboard!=null) {
                    clipboard.setPrimaryClip(myClip[0]);
                    if (popupWindow.isShowing())
                        popupWindow.dismiss();
                    Toast.makeText(context, "Player tag copied to clipboard", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btntwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visit button also copies the tag first, so the tag is on the clipboard
                // whichever target opens.
                myClip[0] = ClipData.newPlainText("text", tag);
                if (clipboard!=null) {
                    clipboard.setPrimaryClip(myClip[0]);
                    // The tag is appended to the deep-link URI as it stands. resolveActivity
                    // returns null when no installed app handles the link, and then the store page
                    // opens instead.
                    Uri uri = Uri.parse("clashofclans://action=OpenPlayerProfile&tag=" + tag);
                    Intent coc = new Intent(Intent.ACTION_VIEW, uri);
                    if (coc.resolveActivity(context.getPackageManager()) != null) {
                        if (popupWindow.isShowing())
                            popupWindow.dismiss();
                        context.startActivity(coc);
                    }
                    else {
                        // FLAG_ACTIVITY_NEW_TASK lets this intent start from a context that is not
                        // an Activity.
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.supercell.clashofclans&hl=en"));
                        if (popupWindow.isShowing())
                            popupWindow.dismiss();
                        context.startActivity(sendIntent);
                    }
                }
            }
        });
        // Runs the same block-and-report flow as the page's block button, but keyed by
        // uidtoReport. It only ever blocks: an existing block entry ends the tap with no dialog,
        // and no page progress bar or button label is touched.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFirebaseUser != null) {
                    // Disabling the button stops a second tap on this popup from starting another
                    // lookup.
                    report.setEnabled(false);
                    admnBlockRef.child(uidtoReport).child("BlockUID").child(myUID).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            if (!dataSnapshot.exists()) {
                                // As on the page, an info dialog comes first, and its OK button
                                // leads to the report dialog. Cancelling the info dialog just
                                // closes it.
                                final Dialog d = new Dialog(context);
                                d.setContentView(R.layout.block_minfo);
                                Button okBtn = d.findViewById(R.id.okBtn1b);
                                okBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        d.dismiss();
                                        final Dialog dialog = new Dialog(context);
                                        dialog.setContentView(R.layout.report_layout);
                                        if (!dialog.isShowing()) {
                                            final Button reprt2;
                                            final Button cancel;
                                            final EditText more;
                                            final EditText more2;
                                            final ProgressBar pbBaar;
                                            reprt2 = dialog.findViewById(R.id.reportbtn);
                                            cancel = dialog.findViewById(R.id.canclbtn);
                                            more = dialog.findViewById(R.id.more);
                                            more2 = dialog.findViewById(R.id.more2);
                                            pbBaar = dialog.findViewById(R.id.progressBarrprt);
                                            reprt2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // pbBaar's visibility is the repeat-tap guard here
                                                    // too. The local s in this listener is the typed
                                                    // player tag.
                                                    if(pbBaar.getVisibility()!= View.VISIBLE){
                                                        final String moredesc = more.getText().toString();
                                                        final String s = more2.getText().toString();
                                                        // A new push key gives each report its own entry
                                                        // under Report/{uidtoReport}.
                                                        String rprtKey = admnRef.child("").push().getKey();
                                                        Map<String, Object> postValues2 = new HashMap<>();
                                                        postValues2.put("description", moredesc);
                                                        postValues2.put("cocPlayerTag", s);
                                                        postValues2.put("UID", myUID);
                                                        postValues2.put("TimeStamp", ServerValue.TIMESTAMP);
                                                        // An empty player tag writes nothing and keeps the
                                                        // dialog open with a toast.
                                                        if (!s.isEmpty()) {
                                                            //Save the report
                                                            mFirebaseDatabaseReference.child("Report").child(uidtoReport).child(rprtKey).updateChildren(postValues2);
                                                            // The block entry is checked again before writing,
                                                            // so a block made meanwhile from the page button is
                                                            // not written twice.
                                                            admnBlockRef.child(uidtoReport).child("BlockUID").child(myUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                @Override
                                                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                    if (!dataSnapshot.exists()) {
                                                                        Map<String, Object> bonflupdte = new HashMap<>();
                                                                        bonflupdte.put("description", moredesc);
                                                                        bonflupdte.put("UID", myUID);
                                                                        bonflupdte.put("TimeStamp", ServerValue.TIMESTAMP);
                                                                        // Same entry layout as the page flow: description,
                                                                        // blocker UID and server timestamp. The counters
                                                                        // below run only after this write succeeds.
                                                                        admnBlockRef.child(uidtoReport).child("BlockUID").child(myUID).updateChildren(bonflupdte)
                                                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                    @Override
                                                                                    public void onSuccess(Void unused) {
                                                                                        // addLife is called after each successful block here
                                                                                        // too. Only the dialog closes, since this popup has
                                                                                        // no progress bar or label to reset.
                                                                                        new LifeManagment(context).addLife();
                                                                                        Toast.makeText(context, "Donator Blocked", Toast.LENGTH_SHORT).show();
                                                                                        dialog.dismiss();
                                                                                        // BlockNumber is read and written back plus one. A
                                                                                        // missing node starts it at 1, and on that path the
                                                                                        // daily and ban counters are skipped.
                                                                                        admnBlockRef.child(uidtoReport).child("BlockNumber").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                            @Override
                                                                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                                if (dataSnapshot.exists()) {
                                                                                                    int number = Objects.requireNonNull(dataSnapshot.getValue(Integer.class));
                                                                                                    number = number + 1;
                                                                                                    Map<String, Object> blockinfoUpdate = new HashMap<>();
                                                                                                    blockinfoUpdate.put("BlockNumber",number);
                                                                                                    admnBlockRef.child(uidtoReport).updateChildren(blockinfoUpdate);
                                                                                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                                                                                                    final String dateNow = sdf.format(new Date());
                                                                                                    // Today's yyyyMMdd counter for this admin: an
                                                                                                    // existing count is raised by one, and the first
                                                                                                    // block of the day writes 1 without checking the
                                                                                                    // threshold.
                                                                                                    profilestatusRef.child(uidtoReport).child("donationProfileBanDaily").child(dateNow).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                        @Override
                                                                                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                                            if (dataSnapshot.exists()){
                                                                                                                int number = Objects.requireNonNull(dataSnapshot.getValue(Integer.class));
                                                                                                                number = number + 1;
                                                                                                                Map<String,Object> sttsupdtnmbr = new HashMap<>();
                                                                                                                sttsupdtnmbr.put(dateNow,number);
                                                                                                                profilestatusRef.child(uidtoReport).child("donationProfileBanDaily").updateChildren(sttsupdtnmbr);
                                                                                                                // At 20 or more blocks today, every further block
                                                                                                                // runs the ban escalation again.
                                                                                                                if (number>=20){
                                                                                                                    profilestatusRef.child(uidtoReport).child("donationProfileBanTimes").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                        @Override
                                                                                                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                                                            if (dataSnapshot.exists()){
                                                                                                                                // The ban count including this ban; for example, a
                                                                                                                                // stored 41 gives hitNumber 42.
                                                                                                                                int hitNumber = 1 + Objects.requireNonNull(dataSnapshot.getValue(Integer.class));
                                                                                                                                long rightnow = System.currentTimeMillis();
                                                                                                                                Date date = new Date(rightnow);
                                                                                                                                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a",Locale.getDefault());
                                                                                                                                String formatedDate = dateFormatter.format(date);
                                                                                                                                Date currentdatedate;
                                                                                                                                currentdatedate = dateFormatter.parse(formatedDate,new ParsePosition(0));
                                                                                                                                Calendar cal;
                                                                                                                                cal=Calendar.getInstance();
                                                                                                                                cal.setTime(currentdatedate);
                                                                                                                                int dontstatus = 0;
                                                                                                                                // Same ladder as the page flow: hitNumber 42 adds
                                                                                                                                // 730 hours with status 5, and values below 15 add
                                                                                                                                // nothing with status 0.
                                                                                                                                if(hitNumber>=45) {
                                                                                                                                    cal.add(Calendar.HOUR,87600);                 //10 years
                                                                                                                                    dontstatus = 6;
                                                                                                                                }
                                                                                                                                else if (hitNumber>=40){
                                                                                                                                    cal.add(Calendar.HOUR,730);
                                                                                                                                    dontstatus = 5;
                                                                                                                                }
                                                                                                                                else if (hitNumber>=30){
                                                                                                                                    cal.add(Calendar.HOUR,168);
                                                                                                                                    dontstatus = 4;
                                                                                                                                }
                                                                                                                                else if (hitNumber>=15){
                                                                                                                                    cal.add(Calendar.HOUR,24);
                                                                                                                                    dontstatus = 3;
                                                                                                                                }
                                                                                                                                // The end time is taken back through the formatter,
                                                                                                                                // so it is an epoch millisecond value in whole
                                                                                                                                // seconds, or 0 if parsing failed.
                                                                                                                                formatedDate=dateFormatter.format(cal.getTime());
                                                                                                                                long timerEnd;
                                                                                                                                try {
                                                                                                                                    timerEnd = dateFormatter.parse(formatedDate).getTime();
                                                                                                                                } catch (ParseException e) {
                                                                                                                                    timerEnd= 0;
                                                                                                                                    e.printStackTrace();
                                                                                                                                }
                                                                                                                                Map<String,Object> statstime = new HashMap<>();
                                                                                                                                // Ban fields are written only for a non-zero end
                                                                                                                                // time that differs from rightnow; otherwise only
                                                                                                                                // warProfileBanTimes receives the count.
                                                                                                                                if (timerEnd!=0 && timerEnd!= rightnow){
                                                                                                                                    statstime.put("donationProfileStatus",dontstatus);
                                                                                                                                    statstime.put("donationprofilebanTimerend",timerEnd);
                                                                                                                                    statstime.put("donationProfileBanTimes",hitNumber);
                                                                                                                                    statstime.put("donationprofilebanTimestamp", ServerValue.TIMESTAMP);
                                                                                                                                }
                                                                                                                                else {
                                                                                                                                    statstime.put("warProfileBanTimes",hitNumber);
                                                                                                                                }
                                                                                                                                statstime.put("TimeStamp", System.currentTimeMillis());
                                                                                                                                profilestatusRef.child(uidtoReport).updateChildren(statstime);
                                                                                                                            }
                                                                                                                            else{
                                                                                                                                // A first ban always lasts 24 hours with status 3
                                                                                                                                // and a ban count of 1.
                                                                                                                                long rightnow = System.currentTimeMillis();
                                                                                                                                Date date = new Date(rightnow);
                                                                                                                                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a",Locale.getDefault());
                                                                                                                                String formatedDate = dateFormatter.format(date);
                                                                                                                                Date currentdatedate;
                                                                                                                                currentdatedate = dateFormatter.parse(formatedDate,new ParsePosition(0));
                                                                                                                                Calendar cal;
                                                                                                                                cal=Calendar.getInstance();
                                                                                                                                cal.setTime(currentdatedate);
                                                                                                                                cal.add(Calendar.HOUR,24);
                                                                                                                                formatedDate=dateFormatter.format(cal.getTime());
                                                                                                                                long timerEnd;
                                                                                                                                try {
                                                                                                                                    timerEnd = dateFormatter.parse(formatedDate).getTime();
                                                                                                                                } catch (ParseException e) {
                                                                                                                                    timerEnd= 0;
                                                                                                                                    e.printStackTrace();
                                                                                                                                }
                                                                                                                                // Nothing is written when parsing the end time
                                                                                                                                // failed.
                                                                                                                                if (timerEnd!=0){
                                                                                                                                    Map<String,Object> stattime = new HashMap<>();
                                                                                                                                    stattime.put("donationProfileStatus",3);
                                                                                                                                    stattime.put("donationprofilebanTimerend",timerEnd);
                                                                                                                                    stattime.put("donationProfileBanTimes",1);
                                                                                                                                    stattime.put("donationprofilebanTimestamp",ServerValue.TIMESTAMP);
                                                                                                                                    stattime.put("TimeStamp",System.currentTimeMillis());
                                                                                                                                    profilestatusRef.child(uidtoReport).updateChildren(stattime);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }

                                                                                                                        @Override
                                                                                                                        public void onCancelled(@NonNull DatabaseError databaseError) {

                                                                                                                        }
                                                                                                                    });
                                                                                                                }
                                                                                                            }
                                                                                                            else{
                                                                                                                Map<String,Object> sttsupdtnmbr = new HashMap<>();
                                                                                                                sttsupdtnmbr.put(dateNow,1);
                                                                                                                profilestatusRef.child(uidtoReport).child("donationProfileBanDaily").updateChildren(sttsupdtnmbr);
                                                                                                            }
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onCancelled(@NonNull DatabaseError databaseError) {

                                                                                                        }
                                                                                                    });
                                                                                                }
                                                                                                else{
                                                                                                    Map<String,Object> nmbrupdtnmbr = new HashMap<>();
                                                                                                    nmbrupdtnmbr.put("BlockNumber",1);
                                                                                                    admnBlockRef.child(uidtoReport).updateChildren(nmbrupdtnmbr);
                                                                                                }
                                                                                            }

                                                                                            // A failed BlockNumber read only shows a toast; the
                                                                                            // block entry already exists.
                                                                                            @Override
                                                                                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                                                                                Toast.makeText(context, "Please try again!", Toast.LENGTH_SHORT).show();
                                                                                            }
                                                                                        });
                                                                                    }
                                                                                });

                                                                    } else {
                                                                        // The block entry appeared between checks, so
                                                                        // nothing is written and the dialog stays open.
                                                                        Toast.makeText(context, "Please try again!", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                                                    // A failed recheck only hides the dialog's spinner,
                                                                    // leaving the dialog open for Cancel.
                                                                    pbBaar.setVisibility(View.GONE);
                                                                }
                                                            });
                                                        } else {
                                                            Toast.makeText(context, "Please enter a valid tag", Toast.LENGTH_SHORT).show();
                                                            pbBaar.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                            });
                                            // Cancel closes the report dialog without writing
                                            // anything.
                                            cancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    pbBaar.setVisibility(View.GONE);
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.setCancelable(false);
                                            dialog.show();
                                        }
                                    }
                                });
                                d.show();
                                d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        d.dismiss();
                                    }
                                });
                            }
                        }

                        // A failed block-state read leaves the popup open with its report button
                        // disabled.
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }else {
                    // Signed-out users get a toast and the report button stays enabled.
                    Toast.makeText(context, "Please Sign in", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Focus lets the popup receive touches and, together with the background set above, close
        // on an outside tap.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The content view is set last, after all listeners are attached. The caller picks the
        // anchor and offset when it shows the popup.
        popupWindow.setContentView(view);
        return popupWindow;
    }

    /**
     * Shortens a count to at most two decimals with a B, M or K suffix and trims trailing zeros.
     * Values below 1000, including negatives, come back as plain digits. For example, 999 gives
     * "999", 1,000 gives "1K", and 2,500,000,000 gives "2.5B".
     */
    public static String getHumanReadablePriceFromNumber(long number) {
        String value = String.valueOf(number);
        if (number >= 1_000_000_000) {
            // The quotient is cast to float, then setScale(2) with HALF_UP rounds away the extra
            // digits the float brings when widened back to double. For example, 1,230,000,000
            // gives 1.23 as a float, which becomes "1.23" and then "1.23B".
            value = String.valueOf(BigDecimal.valueOf((float) ((double) number / 1_000_000_000)).setScale(2, RoundingMode.HALF_UP));
            // Trimming works on the two-decimal string: "00" drops the decimal point and both
            // digits, and a single trailing "0" drops one digit. For example, "2.00" becomes "2"
            // and "1.50" becomes "1.5".
            if (value.endsWith("00")) {
                value = value.substring(0, value.length() - 3);
            } else if (value.endsWith("0")) {
                value = value.substring(0, value.length() - 1);
            }
            value = value + "B";
        }
        else if (number >= 1_000_000) {
            // The M range uses the same float rounding. For example, 1,500,000 gives "1.50", which
            // is trimmed to "1.5" and shown as "1.5M".
            value = String.valueOf(BigDecimal.valueOf((float) ((double) number / 1_000_000)).setScale(2, RoundingMode.HALF_UP));
            if (value.endsWith("00")) {
                value = value.substring(0, value.length() - 3);
            } else if (value.endsWith("0")) {
                value = value.substring(0, value.length() - 1);
            }
            value = value + "M";
        }
        else if (number >= 1_000) {
            // The K range formats with the default locale, so the decimal separator may be a
            // comma; trimming still works because it only looks at trailing zeros. For example,
            // 1,234 gives "1.23K" and 2,000 gives "2K".
            value = String.format(Locale.getDefault(), "%.2f", (double) number / 1_000);
            if (value.endsWith("00")) {
                value = value.substring(0, value.length() - 3);
            } else if (value.endsWith("0")) {
                value = value.substring(0, value.length() - 1);
            }
            value = value + "K";
        }
        return value;
    }
    /**
     * Empties the shared model list and tells the pager to rebuild, so getCount returns 0 and
     * every page is destroyed.
     */
    public void clear(){
        adminprofilemodels.clear();
        notifyDataSetChanged();
    }
}
