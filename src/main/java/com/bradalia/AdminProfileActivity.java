/*
 * Shows admin profiles from the Firebase "AdminProfiles" node as pages in a ViewPager, either the
 * one profile named by an "adminUID" extra or all profiles ordered by their "exp" child. Each
 * database listener adds models to listItemsss and calls notifyDataSetChanged so the adapter built
 * in onCreate redraws. In list mode a star button appears when the signed-in user has a profile,
 * and it toggles between that profile's page (myid) and page 0. The pager background blends
 * between neighbouring entries of the colors array as the user swipes.
 */
package com.bradalia;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.profilemodel.adminAdapter;
import com.bradalia.profilemodel.adminprofilemodel;

import java.util.ArrayList;

public class AdminProfileActivity extends AppCompatActivity {
Button close,myprfl;
    ViewPager viewPager;
    /**
     * Stays null until onCreate assigns the palette, which happens before the page listener that
     * reads it is attached.
     */
    Integer[] colors = null;
    adminAdapter adapter;
    private ProgressBar pb;
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
   ArrayList<adminprofilemodel> listItemsss = new ArrayList<>();
    TextView nodonatorfound;
   String  mUID="";
    String donatorUid = "";
    String donHiskey = "";
/**
 * Page index of the signed-in user's own profile; stays 0 unless adminCheckk finds that profile.
 */
int myid = 0;
    /**
     * Toggle state of the star button: true while the pager shows myid, false while it shows page
     * 0.
     */
    boolean myidprsd = false;
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference mRootReference = database.getReference();
    /**
     * Every read in this class goes through this reference to the "AdminProfiles" node.
     */
    private final DatabaseReference Admincheck = mRootReference.child("AdminProfiles");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen with immersive sticky flags hides the status and navigation bars; a swipe
        // shows them only briefly.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_user_profile);

        // When nobody is signed in, mUID keeps its default.
        FirebaseAuth fuser = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = fuser.getCurrentUser();
        if (firebaseUser!=null){
            mUID = firebaseUser.getUid();
        }

        myprfl = findViewById(R.id.myprflbtn);
        // Hidden until adminCheckk confirms the signed-in user has an entry under AdminProfiles,
        // so single-profile mode never shows it.
        myprfl.setVisibility(View.INVISIBLE);
        close = findViewById(R.id.closebtnnn);
        pb = findViewById(R.id.progressBarmainn);
        viewPager = findViewById(R.id.viewPager);
        nodonatorfound =findViewById(R.id.noproffound);

        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            donatorUid = intent.getStringExtra("adminUID");
            donHiskey = intent.getStringExtra("key");
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           onBackPressed();
            }
        });


        myprfl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips between page 0 and page myid and swaps the star drawable to
                // match, e.g. the first tap with myid 3 jumps to page 3 and shows the filled star.
                if (myidprsd){
                    myidprsd = false;
                    viewPager.setCurrentItem(0,true);
                    myprfl.setBackground(ContextCompat.getDrawable(AdminProfileActivity.this, android.R.drawable.btn_star_big_off));
                }
                else {
                    myidprsd = true;
                    viewPager.setCurrentItem(myid,true);
                    myprfl.setBackground(ContextCompat.getDrawable(AdminProfileActivity.this, android.R.drawable.btn_star_big_on));
                }
            }
        });

        // The adapter is created empty; the database callbacks below fill listItemsss later and
        // notify it.
        adapter = new adminAdapter(listItemsss, AdminProfileActivity.this, donHiskey);
        // Leaves 130 pixels on each side of the current page.
        viewPager.setPadding(130, 0, 130, 0);
        viewPager.setAdapter(adapter);

        // An "adminUID" extra opens that single profile; otherwise every admin profile is listed.
        // Without an extra, donatorUid keeps its "" default, and an Intent that has extras and no
        // "adminUID" makes getStringExtra return null, which is handled the same way.
        if (donatorUid == null || donatorUid.isEmpty()){
            adminCheckk();
        }
        else {
            LoadProfile(donatorUid);
        }


        // The palette holds 43 colours: light_white, then the same 14 colours repeated three
        // times, so indices 0 to 42 exist.
        Integer[] colors_temp = {getResources().getColor(R.color.light_white), getResources().getColor(R.color.dark_orange), getResources().getColor(R.color.green), getResources().getColor(R.color.darkpurple), getResources().getColor(R.color.cadmium_yellow), getResources().getColor(R.color.dark_lavender), getResources().getColor(R.color.bgreen), getResources().getColor(R.color.bluegreen), getResources().getColor(R.color.violet), getResources().getColor(R.color.turqoise), getResources().getColor(R.color.lightbrown), getResources().getColor(R.color.skyblue_light), getResources().getColor(R.color.cocoa_brown), getResources().getColor(R.color.electric_violet), getResources().getColor(R.color.darkblue),
                getResources().getColor(R.color.dark_orange), getResources().getColor(R.color.green), getResources().getColor(R.color.darkpurple), getResources().getColor(R.color.cadmium_yellow), getResources().getColor(R.color.dark_lavender), getResources().getColor(R.color.bgreen), getResources().getColor(R.color.bluegreen), getResources().getColor(R.color.violet), getResources().getColor(R.color.turqoise), getResources().getColor(R.color.lightbrown), getResources().getColor(R.color.skyblue_light), getResources().getColor(R.color.cocoa_brown), getResources().getColor(R.color.electric_violet), getResources().getColor(R.color.darkblue),
                getResources().getColor(R.color.dark_orange), getResources().getColor(R.color.green), getResources().getColor(R.color.darkpurple), getResources().getColor(R.color.cadmium_yellow), getResources().getColor(R.color.dark_lavender), getResources().getColor(R.color.bgreen), getResources().getColor(R.color.bluegreen), getResources().getColor(R.color.violet), getResources().getColor(R.color.turqoise), getResources().getColor(R.color.lightbrown), getResources().getColor(R.color.skyblue_light), getResources().getColor(R.color.cocoa_brown), getResources().getColor(R.color.electric_violet), getResources().getColor(R.color.darkblue)};

        colors = colors_temp;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Blends only while position + 1 stays inside the array: position 0 with offset
                // 0.5 gives the midpoint of light_white and dark_orange. From position 42 on, or
                // when position passes the last page, the background stays colors[42].
                if (position <= (adapter.getCount() - 1) && position < (colors.length - 1)) {
                    viewPager.setBackgroundColor((Integer) argbEvaluator.evaluate(
                            positionOffset,
                            colors[position],
                            colors[position + 1]
                    ));
                } else {
                    viewPager.setBackgroundColor(colors[colors.length - 1]);
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Single read of AdminProfiles/<uid>; a missing node hides the spinner and shows the "no
     * profile" text instead of adding a page.
     */
    private void LoadProfile(String donatorUid) {
        Admincheck.child(donatorUid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    adminprofilemodel prmodel =snapshot.getValue(adminprofilemodel.class);
                    // At most one model is added in this mode, so the pager has one page.
                    listItemsss.add(prmodel);
                    adapter.notifyDataSetChanged();
                    pb.setVisibility(View.INVISIBLE);
                    nodonatorfound.setVisibility(View.INVISIBLE);

                }
                else {
                    pb.setVisibility(View.INVISIBLE);
                    nodonatorfound.setVisibility(View.VISIBLE);
                }
            }

            // A cancelled read changes nothing, so the spinner stays visible.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * First reads the whole AdminProfiles node once only to see whether the signed-in user has a
     * child there, then issues a second read ordered by "exp" to fill the pager. Both branches add
     * every child in that order; only the first also shows the star button and records myid.
     */
    private void adminCheckk(){
        Admincheck.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.child(mUID).exists()){
                    myprfl.setVisibility(View.VISIBLE);

                    // Children arrive sorted by their "exp" value, and pages are added in that
                    // same order.
                    Admincheck.orderByChild("exp").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            for (DataSnapshot dataSnapshot: snapshot.getChildren()){
                                adminprofilemodel prmodel = dataSnapshot.getValue(adminprofilemodel.class);
                                listItemsss.add(prmodel);
                                // Compares against each model's stored admin UID, so the match
                                // depends on that field equalling the node's owner UID.
                                if (prmodel.getAdminUID().equals(mUID)){
                                    // Records the page position of the signed-in user's profile
                                    // for the star button to jump to.
                                    myid= listItemsss.indexOf(prmodel);
                                }
                                // The spinner is hidden and the adapter notified once per child,
                                // so pages appear as the loop runs.
                                pb.setVisibility(View.INVISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
                else {
                    // Same ordered load without the star button, so myid stays 0.
                    Admincheck.orderByChild("exp").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            for (DataSnapshot dataSnapshot: snapshot.getChildren()){
                                adminprofilemodel prmodel = dataSnapshot.getValue(adminprofilemodel.class);
                                listItemsss.add(prmodel);
                           pb.setVisibility(View.INVISIBLE);
                           adapter.notifyDataSetChanged();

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

    @Override
  public void onBackPressed() {

        finish();
        // Sets the push_up animations for the closing transition; it is called right after finish
        // so it applies to this exit.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        super.onBackPressed();

    }
}
