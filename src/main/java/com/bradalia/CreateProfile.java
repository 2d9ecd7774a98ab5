/*
 * Lets a signed-in user choose between a donation-profile tab and a war-profile tab, each showing
 * its own rules, and start creating the chosen profile. Both create buttons play a bounce
 * animation and act only once it ends. The shared progress bar's visibility serves as a busy flag
 * that blocks repeated taps and tab switches while a database request runs. The donation path
 * checks AdminProfiles for the user and either warns or opens ApplyforAdmin. The war path checks
 * WarriorProfiles; for a new user it reads the stored user name, writes a default warrior record,
 * then writes UserRapport and AdminAvail entries before opening UserProfile.
 */
package com.bradalia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * State is set in onCreate and read by the click handlers and their asynchronous callbacks, which
 * Firebase delivers on the main thread.
 */
public class CreateProfile extends AppCompatActivity {
    /**
     * Tab headers: the selected one gets the light gradient with white text, and the other gets
     * the dark gradient with grey text.
     */
    TextView createDonPro,createWarPro;
    /**
     * Rule panels matching the two tabs; each tab change shows one panel and sets the other to
     * GONE.
     */
    RelativeLayout donationRules,warRules;
    /**
     * Shown while a request is in flight. The handlers test its visibility instead of a separate
     * flag, so completion paths hide it again to let later taps through.
     */
    private ProgressBar creatprofprog;
    FirebaseAuth mFirebaseAuth;
    FirebaseUser mFirebaseUser;
    /**
     * Placeholder until onCreate finds a signed-in user. Database paths are built only inside the
     * mFirebaseUser null checks, so they use the real UID.
     */
    String mUID = "ANONYMOUS";
    /**
     * Created when the activity object is constructed; each reference points at a fixed top-level
     * node under the database root.
     */
    private final DatabaseReference mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
    private final DatabaseReference dbUPRef = mFirebaseDatabaseReference.child("UserProfileNew2");
    private final DatabaseReference AdminProfileRef = mFirebaseDatabaseReference.child("AdminProfiles");
    private final DatabaseReference warriorProfileRef = mFirebaseDatabaseReference.child("WarriorProfiles");
    private final DatabaseReference warriorAvailRef =  mFirebaseDatabaseReference.child("AdminAvail");
    private GenerateCodeClass generateCodeClass;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_create_profile);
        mFirebaseAuth = FirebaseAuth.getInstance();
        // Read once. A sign-in that happens while this screen is open is not seen, and a null user
        // makes both create buttons show the sign-in toast.
        mFirebaseUser = mFirebaseAuth.getCurrentUser();


        // Used only to derive the search code for a new warrior record.
        generateCodeClass = new GenerateCodeClass();

        if (mFirebaseUser != null){
            mUID = mFirebaseUser.getUid();
        }
        TextView donationConditions = findViewById(R.id.termsncondtvcreatepro);
        TextView warConditions = findViewById(R.id.termsncondtvcreateprowar);
        Button createprofiledon = findViewById(R.id.createprofilebtncreatepro);
        Button createprofilewar = findViewById(R.id.createprofilebtncreateprowar);
        Button closebtn = findViewById(R.id.closebtnncreatepro);

         // The condition strings are parsed as HTML, so tags in the resources render as styled
         // text.
         donationConditions.setText(Html.fromHtml(getString(R.string.donationconditions2)));
         warConditions.setText(Html.fromHtml(getString(R.string.warconditions2)));
        creatprofprog = findViewById(R.id.createprofileprogbar);
        createDonPro = findViewById(R.id.titlecreateprodonation);
        createWarPro = findViewById(R.id.titlecreateprowar);
        donationRules = findViewById(R.id.mianlayoutcreatepro);
        warRules = findViewById(R.id.mianlayoutcreateprowar);

        // An extra "profileName" equal to "WarProfileShow" opens the screen on the war tab. Any
        // other value, or no extras, leaves the layout's default tab. Objects.equals tolerates a
        // missing extra, which comes back as null.
        if (getIntent().getExtras() != null){
            if (Objects.equals(getIntent().getStringExtra("profileName"), "WarProfileShow")){
                createWarPro.setBackground(ContextCompat.getDrawable(this,R.drawable.gradient_color_carbonblack_light));
                createWarPro.setTextColor(getResources().getColor(R.color.white));
                createDonPro.setBackground(ContextCompat.getDrawable(this,R.drawable.gradient_color_carbonblack));
                createDonPro.setTextColor(getResources().getColor(R.color.darkergrey));
                warRules.setVisibility(View.VISIBLE);
                donationRules.setVisibility(View.GONE);

            }
        }

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through the overridden onBackPressed, so the close button and system back
                // share the same exit transition.
                onBackPressed();
            }
        });

        // Selects the donation tab and shows its rules. While a create request is running, a tap
        // does nothing beyond the bounce.
        createDonPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final  Animation myAnim = AnimationUtils.loadAnimation(CreateProfile.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // One repeat means the bounce plays twice before the animation ends.
                myAnim.setRepeatCount(1);

                myAnim.setInterpolator(interpolator);
                createDonPro.startAnimation(myAnim);

                // Skipped while a create request holds the progress bar visible. Otherwise the bar
                // is shown and hidden within this same call, so the user never sees it and only
                // the busy check matters.
                if (creatprofprog.getVisibility() != View.VISIBLE){
                    creatprofprog.setVisibility(View.VISIBLE);
                    createDonPro.setBackground(ContextCompat.getDrawable(CreateProfile.this,R.drawable.gradient_color_carbonblack_light));
                    createDonPro.setTextColor(getResources().getColor(R.color.white));
                    createWarPro.setBackground(ContextCompat.getDrawable(CreateProfile.this,R.drawable.gradient_color_carbonblack));
                    createWarPro.setTextColor(getResources().getColor(R.color.darkergrey));
                    donationRules.setVisibility(View.VISIBLE);
                    warRules.setVisibility(View.GONE);
                    creatprofprog.setVisibility(View.GONE);


                }

            }
        });

        // Mirrors the donation tab handler, with the roles of the two headers and the two panels
        // swapped.
        createWarPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final  Animation myAnim = AnimationUtils.loadAnimation(CreateProfile.this, R.anim.all_button_bounce);
                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setRepeatCount(1);

                myAnim.setInterpolator(interpolator);
                createWarPro.startAnimation(myAnim);

                if (creatprofprog.getVisibility() != View.VISIBLE){
                    creatprofprog.setVisibility(View.VISIBLE);
                    createWarPro.setBackground(ContextCompat.getDrawable(CreateProfile.this,R.drawable.gradient_color_carbonblack_light));
                    createWarPro.setTextColor(getResources().getColor(R.color.white));
                    createDonPro.setBackground(ContextCompat.getDrawable(CreateProfile.this,R.drawable.gradient_color_carbonblack));
                    createDonPro.setTextColor(getResources().getColor(R.color.darkergrey));
                    warRules.setVisibility(View.VISIBLE);
                    donationRules.setVisibility(View.GONE);
                    creatprofprog.setVisibility(View.GONE);
                }

    }
        });
        // Does not create anything itself: it only checks for an existing admin profile and hands
        // off to ApplyforAdmin.
        createprofiledon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final  Animation myAnim = AnimationUtils.loadAnimation(CreateProfile.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setRepeatCount(1);

                myAnim.setInterpolator(interpolator);
                createprofiledon.startAnimation(myAnim);

                // The listener is set in the same click handler, before the first animation frame,
                // so onAnimationEnd is still delivered. All database work waits for the bounce to
                // finish.
                myAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // Each tap creates its own animation and listener, so quick repeated taps
                        // each reach this point. The visibility check lets only one request run at
                        // a time.
                        if (creatprofprog.getVisibility() != View.VISIBLE){
                            creatprofprog.setVisibility(View.VISIBLE);

                            if (mFirebaseUser != null){
                                // A one-shot read. Only whether AdminProfiles/<uid> exists decides
                                // the outcome; its contents are never read.
                                AdminProfileRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists())
                                            Toast.makeText(CreateProfile.this, "Profile already exists", Toast.LENGTH_LONG).show();
                                        else {
                                            Intent intent = new Intent(CreateProfile.this,ApplyforAdmin.class);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.push_down_in, 0);
                                        }
                                        // Hidden in both branches so that a later tap can run
                                        // again.
                                        creatprofprog.setVisibility(View.GONE);

                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {
                                        // A cancelled read only clears the busy state and shows no
                                        // message.
                                        creatprofprog.setVisibility(View.GONE);
                                    }
                                });
                            }
                            else {
                                creatprofprog.setVisibility(View.GONE);
                                Toast.makeText(CreateProfile.this, "Sign in to create profile", Toast.LENGTH_LONG).show();

                            }

                        }
                    }
                });



            }
        });
        // Follows the same animation-and-busy-check pattern as the donation button, but for a new
        // user it builds and writes the war record here instead of handing off to another screen.
        createprofilewar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final  Animation myAnim = AnimationUtils.loadAnimation(CreateProfile.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setRepeatCount(1);

                myAnim.setInterpolator(interpolator);
                createprofilewar.startAnimation(myAnim);

                myAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        if (creatprofprog.getVisibility() != View.VISIBLE){
                            creatprofprog.setVisibility(View.VISIBLE);

                            if (mFirebaseUser != null){
                                // One-shot read of WarriorProfiles/<uid>. An existing record sends
                                // the user to edit it instead of overwriting it.
                                warriorProfileRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()){
                                            Toast.makeText(CreateProfile.this, "Update your profile here", Toast.LENGTH_LONG).show();
                                            Intent intent = new Intent(CreateProfile.this, UserProfile.class);
                                            // The same extra is sent here and after a fresh
                                            // creation, so UserProfile receives it either way.
                                            intent.putExtra("priceupdate","UpdatePrice");
                                            startActivity(intent);
                                            creatprofprog.setVisibility(View.GONE);
                                            // finish removes this screen so that going back from
                                            // UserProfile does not return here.
                                            // overridePendingTransition after finish sets the exit
                                            // animation.
                                            finish();
                                            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                                        }

                                        else {
                                            // Only the user name is needed from UserProfileNew2.
                                            // Without it, no warrior record is written and "No
                                            // player found" is shown.
                                            dbUPRef.child(mUID).child("userName").addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot snapshot2) {
                                                    if (snapshot2.exists()) {
                                                        final String WarriorName = Objects.requireNonNull(snapshot2.getValue(String.class));
                                                        Map<String, Object> warData = new HashMap<>();
                                                        String lastFourChar = mFirebaseUser.getUid();
                                                        // Requires a UID of at least four characters;
                                                        // otherwise substring throws
                                                        // StringIndexOutOfBoundsException.
                                                        lastFourChar = lastFourChar.substring(lastFourChar.length() - 4);
                                                        // convertCode's result seeds all three search
                                                        // fields, so the three strings built below are
                                                        // identical.
                                                        String getCodeID = generateCodeClass.convertCode(lastFourChar);
                                                        String getTownhall = "00" + getCodeID;
                                                        String getPrice = "00" + getCodeID;
                                                        String getLevel = "00" + getCodeID;

                                                        int townh=0;
                                                        int pric=0;
                                                        int levell=0;

                                                        // All three parses finish before any put. Either all
                                                        // three Search keys are stored, or on
                                                        // NumberFormatException none are and the write goes
                                                        // ahead without them. The "00" prefix never changes
                                                        // the number: a code of 1234 gives "001234", which
                                                        // stores 1234. A value beyond Integer.MAX_VALUE also
                                                        // throws.
                                                        try {
                                                            townh = Integer.parseInt(getTownhall);
                                                            pric = Integer.parseInt(getPrice);
                                                            levell = Integer.parseInt(getLevel);
                                                            warData.put("SearchTownhall", townh);
                                                            warData.put("SearchPrice", pric);
                                                            warData.put("SearchLevel", levell);
                                                        } catch(NumberFormatException nfe) {
                                                            nfe.printStackTrace();
                                                        }
                                                        // Defaults for a new warrior: zeroed counters and
                                                        // price, status "Unavailable", not sponsored, and
                                                        // marked "Rushed".
                                                        warData.put("image", 0);
                                                        warData.put("warriorName", WarriorName);
                                                        warData.put("warriorTag", "");
                                                        warData.put("warriorDesc", "I am a Clasher!!");
                                                        warData.put("level", 0);
                                                        warData.put("warriorUID", mUID);
                                                        warData.put("Earnings", 0);
                                                        warData.put("warStars", 0);
                                                        warData.put("nowPlayed", 0);
                                                        warData.put("WarStatus", "Unavailable");
                                                        warData.put("Sponsored", false);
                                                        warData.put("WarriorPrice", 0);
                                                        warData.put("rushStatus", "Rushed");

                                                        String x = mFirebaseUser.getUid();
                                                        // The tag is the first ten characters of the UID, so
                                                        // a shorter UID throws
                                                        // StringIndexOutOfBoundsException.
                                                        String WarriorTag = x.substring(0,10);
                                                        warData.put("WarTag", WarriorTag);


                                                        // setValue replaces the whole WarriorProfiles/<uid>
                                                        // node with this map. The follow-up writes start
                                                        // only inside its success callback, so this code
                                                        // writes them only after the profile is stored.
                                                        warriorProfileRef.child(mUID).setValue(warData)
                                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                    @Override
                                                                    public void onSuccess(Void unused) {

                                                                        // WarRapport starts at 0 and myUID at "Open".
                                                                        Map<String, Object> Rapport = new HashMap<>();
                                                                        Rapport.put("WarRapport",0);
                                                                        Rapport.put("myUID","Open");

                                                                        // updateChildren merges just these two keys into
                                                                        // UserRapport/<uid> and leaves its other children
                                                                        // alone. Its result is not awaited, so the flow
                                                                        // continues to the AdminAvail write whatever its
                                                                        // outcome.
                                                                        mFirebaseDatabaseReference.child("UserRapport").child(mUID).updateChildren(Rapport);

                                                                        Map<String, Object> availRef = new HashMap<>();
                                                                        availRef.put("AdminUID",mUID);
                                                                        availRef.put("Avail","Unavailable");
                                                                        availRef.put("myUID","Open");

                                                                        // Overwrites AdminAvail/<uid> with the UID, an
                                                                        // "Unavailable" status and "Open". UserProfile opens
                                                                        // only after this write succeeds.
                                                                        warriorAvailRef.child(mUID).setValue(availRef)
                                                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                    @Override
                                                                                    public void onSuccess(Void unused) {
                                                                                        Toast.makeText(CreateProfile.this, "Update your profile here", Toast.LENGTH_LONG).show();

                                                                                        Intent intent = new Intent(CreateProfile.this, UserProfile.class);
                                                                                        intent.putExtra("priceupdate","UpdatePrice");
                                                                                        startActivity(intent);
                                                                                        creatprofprog.setVisibility(View.GONE);
                                                                                        finish();
                                                                                        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                                                                                    }
                                                                                }).addOnFailureListener(new OnFailureListener() {
                                                                            @Override
                                                                            public void onFailure(@NonNull Exception e) {
                                                                                // Either failed write clears the busy state and asks
                                                                                // the user to retry. A profile stored before a
                                                                                // failed AdminAvail write stays in place, so the
                                                                                // next tap takes the existing-profile branch.
                                                                                creatprofprog.setVisibility(View.GONE);
                                                                                Toast.makeText(CreateProfile.this, "Please try again", Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        });

                                                                    }
                                                                }).addOnFailureListener(new OnFailureListener() {
                                                            @Override
                                                            public void onFailure(@NonNull Exception e) {
                                                                creatprofprog.setVisibility(View.GONE);
                                                                Toast.makeText(CreateProfile.this, "Please try again", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }
                                                    else {
                                                        creatprofprog.setVisibility(View.GONE);
                                                        Toast.makeText(CreateProfile.this, "No player found", Toast.LENGTH_SHORT).show();
                                                    }

                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError error) {
                                                }
                                            });
                                        }

                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {
                                    }
                                });
                            }
                            else {
                                creatprofprog.setVisibility(View.GONE);
                                Toast.makeText(CreateProfile.this, "Sign in to create profile", Toast.LENGTH_LONG).show();

                            }

                        }
                    }

                });
}
        });



    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed closes the activity, and the pending transition set afterwards gives
        // it the push-up exit.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }



}
