/*
 * A full-screen screen that lists the signed-in user's war invites, read live from the AdminInvite
 * entry under their UID and ordered by TimeStamp through WarInviteAdapter. On creation it marks
 * the profile's invite status as read and runs a one-off existence check that picks between the
 * empty-state text and the counter button. It also wires a scroll listener that updates the
 * counter and an adapter observer that keeps the empty state current. The adapter exists only for
 * a signed-in user; it starts listening in onStart and stops in onBackPressed, which onStop also
 * calls.
 */
package com.bradalia;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.warInviteModel.WarInvModell;
import com.bradalia.warInviteModel.WarInviteAdapter;

import java.util.HashMap;

public class MyWars extends AppCompatActivity {

    private RecyclerView recyclerView;
    private WarInviteAdapter adapterr;
    private ProgressBar loadingBar;
    private Button totalrequests;
    private TextView warStat;
    private Button closebtn;
    /**
     * Captured once in onCreate; onStart and onBackPressed test it to know whether adapterr was
     * ever created.
     */
    FirebaseAuth mFirebaseAuth;
    FirebaseUser mFirebaseUser;
    int myScore;
    /**
     * Field initializers run when the activity object is built, before onCreate; these are only
     * database paths, and nothing is read until a listener or query is attached.
     */
    DatabaseReference firebaseDatabase = FirebaseDatabase.getInstance().getReference();
    private final DatabaseReference dbUPRef= firebaseDatabase.child("UserProfileNew2");
    private final DatabaseReference dbInvRef= firebaseDatabase.child("AdminInvite");
    private final DatabaseReference dbAdmnRapport= firebaseDatabase.child("UserRapport");
    private final DatabaseReference dbAvailRef= firebaseDatabase.child("AdminAvail");
    private final DatabaseReference dbPhoneTimeRef= firebaseDatabase.child("MyPhoneTime");
    /**
     * Keeps this value when nobody is signed in, but every path that uses it sits inside the
     * signed-in branch.
     */
    String mUID ="ANONYMOUS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Immersive sticky mode hides the status and navigation bars; a swipe shows them briefly
        // and they hide again on their own.
        getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);



        setContentView(R.layout.activity_my_wars);

        Animation myAnim = AnimationUtils.loadAnimation(MyWars.this,R.anim.all_button_bounce);
        double amplitude = 0.2;
        double frequency = 10;
        MyBounceInterpolator interpolator = new MyBounceInterpolator(amplitude, frequency);
        myAnim.setInterpolator(interpolator);

        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        if (mFirebaseUser != null) {
            mUID = mFirebaseUser.getUid();
        }
        recyclerView = findViewById(R.id.mywarlistmw);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        warStat = findViewById(R.id.warStatustvmy);

        loadingBar=findViewById(R.id.loadingprogressmw);
        // Stays visible until the existence check on dbInvRef answers; that check's onCancelled
        // does nothing, so after a failed read the spinner stays up.
        loadingBar.setVisibility(View.VISIBLE);
        closebtn = findViewById(R.id.closebtnnmw);
        totalrequests = findViewById(R.id.totalrequestsmw);

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through onBackPressed so closing runs the same cleanup as the back key.
                onBackPressed();
            }
        });
        
        if (mFirebaseUser!=null){
            // One-shot read that changes an "Unread" status to "Read", so opening this screen
            // clears the unread marker; any other value, or a missing node, is left as it is.
            dbUPRef.child(mUID).child("myInvStatus").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()){
                        String invstat=dataSnapshot.getValue(String.class);
                        if (invstat!=null){
                            if (invstat.equals("Unread")){
                                HashMap stddetails = new HashMap();
                                stddetails.put("myInvStatus","Read");
                                // updateChildren merges only the myInvStatus key, so the rest of
                                // the profile is kept.
                                dbUPRef.child(mUID).updateChildren(stddetails);
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
            // Decides the initial empty or non-empty layout once; after that, the adapter observer
            // below keeps it in step with live changes.
            dbInvRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()){
                        warStat.setVisibility(View.GONE);
                        totalrequests.setVisibility(View.VISIBLE);
                    }else {
                        warStat.setVisibility(View.VISIBLE);
                        totalrequests.setVisibility(View.GONE);
                    }

                    loadingBar.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
            // Firebase orders the children by TimeStamp ascending.
            Query queryy = dbInvRef.child(mUID).orderByChild("TimeStamp");
            FirebaseRecyclerOptions<WarInvModell> optionss = new FirebaseRecyclerOptions.Builder<WarInvModell>()
                    .setQuery(queryy, WarInvModell.class)
                    .build();
            // Building the adapter fetches nothing; rows load only after startListening in
            // onStart.
            adapterr = new WarInviteAdapter(MyWars.this, optionss);
            recyclerView.setAdapter(adapterr);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    int numofItems=layoutManager.getItemCount();
                    int posNo = layoutManager.findLastVisibleItemPosition();
                    // Positions are zero-based, so the last visible index plus one is how many
                    // items have been seen: last visible position 4 out of 12 items reads as 5 and
                    // 12. With nothing visible the position is -1, so the counter shows 0.
                    int totapos=posNo+1;
                    totalrequests.setText(String.format(getResources().getString(R.string.totalrequestsmywar), totapos, numofItems));
                }
            });
            adapterr.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    // A new row means the list is no longer empty, so the empty-state text is
                    // hidden.
                    warStat.setVisibility(View.GONE);
                }
                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    // Checked after the removal, so only removing the last remaining invite brings
                    // back the empty-state text and hides the counter.
                    if (adapterr.getItemCount()==0){
                        warStat.setVisibility(View.VISIBLE);
                        totalrequests.setVisibility(View.GONE);
                    }
                }
            });

        }else {
            // Signed out: no listener, query or adapter is set up, so adapterr stays null and the
            // later null-user checks skip it.
            warStat.setText("Sign in to see your active wars");
            warStat.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted whenever the screen comes to the front.
        notificationManager.cancelAll();
        if (mFirebaseUser!=null){
            adapterr.startListening();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calling onBackPressed here finishes the activity whenever it leaves the foreground, for
        // example on the home key, instead of leaving it in the back stack.
        onBackPressed();
    }

    /**
     * Can run twice for one exit: once from the back key or close button, and again from onStop
     * after finishing. Every step here must therefore tolerate being called again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        WarInviteAdapter.stopDialog();
        // The war-wait music stops with the screen.
        stopService(new Intent(this, PlayAudio.class));
        recyclerView.setAdapter(null);
        if (mFirebaseUser!=null){
            // Pairs with startListening in onStart; skipped when signed out because adapterr was
            // never built.
            adapterr.stopListening();
        }
        finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
}
