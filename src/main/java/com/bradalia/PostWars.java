/*
 * Runs a screen that lists open war posts from the Realtime Database and lets a signed-in user
 * publish one post of their own. onCreate binds the list to a live query of posts whose
 * timerEndsin is still in the future, sets up a banner ad and wires the post button, which opens a
 * dialog whose spinners fill shared fields (rush, players, town hall, level, price, start delay).
 * Submitting runs a chain of single reads (own post, then profile) and checks before merging the
 * post under PostWars/<uid>. onResume deletes posts whose timer has passed before the adapter
 * starts listening, and onStop and onBackPressed stop the adapter.
 */
package com.bradalia;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.postWarModel.PowAdapter;
import com.bradalia.postWarModel.powModel;
import com.bradalia.profilemodel.userprofilemodel;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Activity fields hold database references and widgets plus the current dialog choices; spinner
 * listeners write these choice fields and the post button's handler reads them, so they keep their
 * last value across dialog openings within one activity instance.
 */
public class PostWars extends AppCompatActivity{
    /**
     * A single database instance backs all three child references below, so they point into the
     * same tree.
     */
    private final FirebaseDatabase database = FirebaseDatabase.getInstance(); //init database
    private final DatabaseReference mRootReference = database.getReference();
    /**
     * Holds one MyTime value per user id, written in onResume just before expired posts are
     * removed.
     */
    private final DatabaseReference dbPhoneTimeRef = mRootReference.child("MyPhoneTime");
    /**
     * War posts are keyed by the poster's user id, so a user can have at most one post node; the
     * list query orders these children by timerEndsin.
     */
    private final DatabaseReference dbPostWarRef = mRootReference.child("PostWars");
    /**
     * User profiles keyed by user id, read for the clan tag, userScore and the full profile model
     * used when posting.
     */
    private final DatabaseReference dbUPRef = mRootReference.child("UserProfileNew2");
    private Button postWarss,closebtn,totalPosts;
    private RecyclerView postwarList;
    private PowAdapter adapter_pow;
    private ProgressBar loadingbar;
    private CheckAbuseClass checkAbuseClass;
    private AdView mAdView;
    /**
     * Stays "ANONYMOUS" when nobody is signed in, so reads and the onResume write then use that
     * literal key; posting itself is blocked by the mFirebaseUser null check.
     */
    String mUID = "ANONYMOUS";
    /**
     * Rush status code sent with a post: 1 means Any, 2 Rushed, 3 Max, 4 Not Rushed, as mapped by
     * the rush spinner; noOfPlayerspw is the divisor for the per-player coin value.
     */
    private int rushStatuspw = 1,noOfPlayerspw = 1;
    /**
     * warriorPricepw stays 0 until a price is picked and 0 blocks posting; warStartingTime is in
     * seconds once a start-time entry is chosen (300 to 21600), and is added to the current time
     * to compute timerEndsin.
     */
    private int warriortownhallpw = 0,warriorLevelpw = 0,warriorPricepw = 0,warStartingTime = 5;
    FirebaseAuth mFirebaseAuth;
    FirebaseUser mFirebaseUser;
    private TextView warStatustv;
    /**
     * Last known score, set by the userScore read in the player-count listener and overwritten by
     * the profile read when posting; the price lists for two to five players read whatever it
     * holds at that moment, 0 before any read completes.
     */
    int myScore;

    /**
     * Builds the screen and all listeners; every database interaction here is asynchronous, so the
     * visible state (loading bar, post button enabled) is restored inside each callback rather
     * than after the calls return.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState)
    {

        // Keeps the soft keyboard hidden when the screen opens, then the window is made fullscreen
        // with sticky immersive flags so swiping reveals the system bars only temporarily.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);

        /****it hides top bar***/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /*****for immersive mode****/
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Every findViewById call below depends on this layout being set first.
        setContentView(R.layout.activity_post_wars);

        // One animation object is shared by all presses of the post button; its listener is
        // replaced on each click and cleared after use.
        final Animation btnanimation = AnimationUtils.loadAnimation(this, R.anim.all_button_bounce); //bounce anim
        btnanimation.setInterpolator(new MyBounceInterpolator(0.2, 10.0));

        /****firebase****/
        mFirebaseAuth = FirebaseAuth.getInstance();
        // Captured once at creation; later sign-in changes are not seen by this activity instance,
        // and the post handler checks this snapshot.
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        if (mFirebaseUser != null) {
            mUID = mFirebaseUser.getUid();
        }

        // The abuse checker is applied to the clan tag text before the tag is validated and
        // stored.
        checkAbuseClass = new CheckAbuseClass();
        postwarList = findViewById(R.id.warlistview);
        postwarList.setLayoutManager(new LinearLayoutManager(this));
        postWarss = findViewById(R.id.postwars);
        closebtn  = findViewById(R.id.closebtnn);
        loadingbar = findViewById(R.id.loadingprogress);
        warStatustv = findViewById(R.id.warStatustv);
        totalPosts = findViewById(R.id.totalwarposts);
        mAdView = findViewById(R.id.adView2pw);

        // Current device time in milliseconds; posts whose timerEndsin is at or before this
        // instant are left out of the list.
        long timern = System.currentTimeMillis();
        // Lists at most 15 posts with timerEndsin strictly after now, ordered so the
        // soonest-ending post comes first; the cutoff is fixed at creation, so posts that expire
        // while the screen is open stay in the result.
        Query query = dbPostWarRef.orderByChild("timerEndsin").startAfter(timern).limitToFirst(15);

        // One-time read of the same query only to choose the initial view: the empty-state text
        // when no post matches, the post counter otherwise; a cancelled read leaves both views
        // unchanged.
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    warStatustv.setVisibility(View.GONE);
                    totalPosts.setVisibility(View.VISIBLE);
                } else {
                    warStatustv.setVisibility(View.VISIBLE);
                    totalPosts.setVisibility(View.GONE);
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // The recycler adapter is built on the same query, so the list and the initial visibility
        // check above agree on which posts count; the adapter only fills once startListening runs
        // in onResume.
        FirebaseRecyclerOptions<powModel> options = new FirebaseRecyclerOptions.Builder<powModel>().setQuery(query, powModel.class).build();
        adapter_pow = new PowAdapter(this,options);
        postwarList.setAdapter(adapter_pow);

        // Keeps the empty-state text and the counter in step with live changes: any insert shows
        // the counter, and a removal shows the empty text only when the adapter has no items left.
        adapter_pow.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                warStatustv.setVisibility(View.GONE);
                totalPosts.setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                if (adapter_pow.getItemCount() == 0) {
                    warStatustv.setVisibility(View.VISIBLE);
                    totalPosts.setVisibility(View.GONE);
                }
            }
        });

        /**ADS**/
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Device ids in this list are registered with the ads SDK through a request configuration
        // before the banner request is made, so the configuration is in place when loadAd runs.
        List<String> testDeviceIds = Collections.singletonList("AB36697ACBDC02E746257BB0D7E09479");
        RequestConfiguration requestConfiguration =new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest2);
        // Every ad callback only calls the superclass, so ad events have no effect on this screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadadError){
                super.onAdFailedToLoad(loadadError);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });

        // Updates the counter text on each scroll with the last visible position and the item
        // count.
        postwarList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int getItemCount = linearLayoutManager.getItemCount();
                // Positions are zero-based, so one is added to get a count: with rows 0 to 4
                // visible out of 12 items, the text is formatted with 5 and 12.
                int lastitem = linearLayoutManager.findLastVisibleItemPosition()+1;
                totalPosts.setText(String.format(getResources().getString(R.string.totalrequestsmywar),lastitem,getItemCount));
            }
        });

        // Clicking shows the loading bar, disables the button so a second tap cannot open another
        // dialog, and plays the bounce; the dialog is only built once the animation ends.
        postWarss.setOnClickListener(new View.OnClickListener()
                                      {
                                          public void onClick(View v)
                                          {
                                              loadingbar.setVisibility(View.VISIBLE);
                                              postWarss.startAnimation(btnanimation);
                                              postWarss.setEnabled(false);
                                              // Setting a new listener on each click replaces any
                                              // previous one, and the listener clears itself at
                                              // the end of onAnimationEnd, so each click builds
                                              // exactly one dialog.
                                              btnanimation.setAnimationListener(new Animation.AnimationListener()
                                              {

                                                  @Override
                                                  public void onAnimationStart(Animation animation)
                                                  {
                                                  }

                                                  @Override
                                                  public void onAnimationEnd(Animation animation) {

                                                      // A fresh dialog and fresh spinner adapters are
                                                      // created for every click; only the activity-level
                                                      // choice fields carry over from earlier openings.
                                                      final Dialog dialog = new Dialog(PostWars.this);
                                                      dialog.setContentView(R.layout.popup_postawar);
                                                      final Button postButton = dialog.findViewById(R.id.post_war);
                                                      final Button cancelButton = dialog.findViewById(R.id.cancel_poaw);
                                                      final TextView postingText = dialog.findViewById(R.id.posting);
                                                      final EditText clanTag = dialog.findViewById(R.id.clantag_spinner);
                                                      final Spinner rushStatus = dialog.findViewById(R.id.rushedstatus_spinner);
                                                      final Spinner noOfPlayers = dialog.findViewById(R.id.playersneeded_spinner);
                                                      final Spinner townHal = dialog.findViewById(R.id.plyrtownhall_spinner);
                                                      final Spinner warPrice = dialog.findViewById(R.id.plyrprice_spinner);
                                                      final Spinner playerLvl = dialog.findViewById(R.id.plyrlvl_spinner);
                                                      final Spinner startTime = dialog.findViewById(R.id.warstarttime_spinner);
                                                      final ProgressBar loading = dialog.findViewById(R.id.pgbar_pawa);

                                                      // The transparent window background lets the popup
                                                      // layout's own shape show; getWindow is required
                                                      // non-null here and throws otherwise.
                                                      Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                      if(!dialog.isShowing()) {
                                                          // Pre-fills the clan tag box from the stored profile
                                                          // value when one exists; the user can still edit it,
                                                          // and the edited text is what gets validated on
                                                          // post.
                                                          dbUPRef.child(mUID).child("userClanTag").addListenerForSingleValueEvent(new ValueEventListener() {
                                                              @Override
                                                              public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                  if (snapshot.exists()) {
                                                                      String myClanTagWar = Objects.requireNonNull(snapshot.getValue(String.class));
                                                                      clanTag.setText(myClanTagWar);
                                                                  }
                                                              }

                                                              @Override
                                                              public void onCancelled(@NonNull DatabaseError error) {

                                                              }
                                                          });
                                                          // The posting label stays invisible for the whole
                                                          // flow.
                                                          postingText.setVisibility(View.INVISIBLE);

                                                          // Player-count choices come from a string array
                                                          // resource; the selected text must be "1" to "5" for
                                                          // the switch below to act, and other text changes
                                                          // nothing.
                                                          ArrayAdapter<CharSequence> NoOfPlayer_adapter = ArrayAdapter.createFromResource(PostWars.this,
                                                                  R.array.noplyrs_arrays,R.layout.spinner_text);
                                                          NoOfPlayer_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                          noOfPlayers.setAdapter(NoOfPlayer_adapter);
                                                          // Choosing a player count rebuilds the price list:
                                                          // prices start at 50 times the player count and rise
                                                          // in steps of 50 up to the user's score rounded down
                                                          // to a multiple of ten.
                                                          noOfPlayers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                              @Override
                                                              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                  String choice_players = parent.getItemAtPosition(position).toString();
                                                                  // A new list is created per selection and handed to
                                                                  // a new adapter, so earlier price options never
                                                                  // remain in the spinner.
                                                                  final ArrayList<String> plyrPriceinmulof5 = new ArrayList<>();

                                                              switch (choice_players) {

                                                                  // For one player the score is read fresh from
                                                                  // userScore and the price adapter is set inside the
                                                                  // callback, so the price spinner is only filled
                                                                  // after that read returns.
                                                                  case "1":
                                                                      noOfPlayerspw = 1;
                                                                      dbUPRef.child(mUID).child("userScore").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                          public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                              if (dataSnapshot.exists()) {
                                                                                  // The stored value must be present as an integer; a
                                                                                  // null value would make requireNonNull throw.
                                                                                  myScore = Objects.requireNonNull(dataSnapshot.getValue(Integer.class));
                                                                                  if (myScore >= 50) {
                                                                                      // Integer division drops the last digit before
                                                                                      // multiplying back: a score of 237 becomes 230.
                                                                                      int roundedScore = (myScore / 10) * 10;
                                                                                      // The update adds 49 and then 1, so each step is 50:
                                                                                      // with a rounded score of 230 the options are 50,
                                                                                      // 100, 150 and 200.
                                                                                      for (int i = 50; i <= roundedScore; i = i + (50 - 1), i++) {
                                                                                          plyrPriceinmulof5.add("" + i);
                                                                                      }
                                                                                  } else {
                                                                                      // A score under 50 leaves "0" as the only option,
                                                                                      // which makes warriorPricepw 0 and the post handler
                                                                                      // answers "Not enough coins".
                                                                                      plyrPriceinmulof5.add("0");
                                                                                  }
                                                                                  // Setting a new adapter makes the spinner select its
                                                                                  // first entry, which then reaches the price listener
                                                                                  // and sets warriorPricepw to the lowest offered
                                                                                  // price.
                                                                                  final ArrayAdapter<String> pricingplayer = new ArrayAdapter<>(PostWars.this, R.layout.spinner_text, plyrPriceinmulof5);
                                                                                  pricingplayer.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                                                  warPrice.setAdapter(pricingplayer);
                                                                              }
                                                                          }

                                                                          @Override
                                                                          public void onCancelled(@NonNull DatabaseError databaseError) {
                                                                          }
                                                                      });
                                                                      break;
                                                                  // Cases 2 to 5 do not read the database; they build
                                                                  // the list from the myScore field as it stands when
                                                                  // the count is selected.
                                                                  case "2":
                                                                      noOfPlayerspw = 2;
                                                                      // Two players need a score of at least 100; with
                                                                      // myScore 237 the options are 100, 150 and 200,
                                                                      // otherwise only "0".
                                                                      if (myScore >= 100) {
                                                                          int roundedScore2 = (myScore / 10) * 10;
                                                                          // Same 50-unit stepping as the one-player case,
                                                                          // starting at 100.
                                                                          for (int i = 100; i <= roundedScore2; i = i + 49, i++) {
                                                                              plyrPriceinmulof5.add("" + i);
                                                                          }
                                                                      } else {
                                                                          plyrPriceinmulof5.add("0");
                                                                      }
                                                                      final ArrayAdapter<String> pricingplayer2 = new ArrayAdapter<>(PostWars.this, R.layout.spinner_text, plyrPriceinmulof5);
                                                                      pricingplayer2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                                      warPrice.setAdapter(pricingplayer2);
                                                                      break;
                                                                  case "3":
                                                                      noOfPlayerspw = 3;
                                                                      // With myScore 237 and three players the options are
                                                                      // 150 and 200; a score below 150 gives only "0".
                                                                      if (myScore >= 150) {
                                                                          int roundedScore3 = (myScore / 10) * 10;
                                                                          for (int i = 150; i <= roundedScore3; i = i + 49, i++) {
                                                                              plyrPriceinmulof5.add("" + i);
                                                                          }
                                                                      } else {

                                                                          plyrPriceinmulof5.add("0");
                                                                      }
                                                                      final ArrayAdapter<String> pricingplayer3 = new ArrayAdapter<>(PostWars.this, R.layout.spinner_text, plyrPriceinmulof5);
                                                                      pricingplayer3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                                      warPrice.setAdapter(pricingplayer3);
                                                                      break;
                                                                  case "4":
                                                                      noOfPlayerspw = 4;
                                                                      // Four players start at 200, so a score of 237
                                                                      // offers just 200.
                                                                      if (myScore >= 200) {
                                                                          int roundedScore4 = (myScore / 10) * 10;
                                                                          for (int i = 200; i <= roundedScore4; i = i + 49, i++) {
                                                                              plyrPriceinmulof5.add("" + i);
                                                                          }
                                                                      } else {
                                                                          plyrPriceinmulof5.add("0");
                                                                      }
                                                                      final ArrayAdapter<String> pricingplayer4 = new ArrayAdapter<>(PostWars.this, R.layout.spinner_text, plyrPriceinmulof5);
                                                                      pricingplayer4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                                      warPrice.setAdapter(pricingplayer4);
                                                                      break;
                                                                  case "5":
                                                                      noOfPlayerspw = 5;
                                                                      // Five players start at 250; a score of 237 falls
                                                                      // below that and offers only "0".
                                                                      if (myScore >= 250) {
                                                                          int roundedScore5 = (myScore / 10) * 10;
                                                                          for (int i = 250; i <= roundedScore5; i = i + 49, i++) {
                                                                              plyrPriceinmulof5.add("" + i);
                                                                          }
                                                                      } else {
                                                                          plyrPriceinmulof5.add("0");
                                                                      }
                                                                      final ArrayAdapter<String> pricingplayer5 = new ArrayAdapter<>(PostWars.this, R.layout.spinner_text, plyrPriceinmulof5);
                                                                      pricingplayer5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                                      warPrice.setAdapter(pricingplayer5);
                                                                      break;
                                                              }
                                                          }

                                                          @Override
                                                          public void onNothingSelected(AdapterView<?> parent) {
                                                          }
                                                      });

                                                          // Every price entry is a decimal string built from
                                                          // an int or the literal "0", so parseInt receives
                                                          // digits only.
                                                          warPrice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                              @Override
                                                              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                  String choice_price = parent.getItemAtPosition(position).toString();
                                                                  // Zero here is the signal the post handler uses to
                                                                  // refuse the post before any database call.
                                                                  warriorPricepw = Integer.parseInt(choice_price);
                                                              }

                                                              @Override
                                                              public void onNothingSelected(AdapterView<?> parent) {
                                                              }
                                                          });

                                                          ArrayAdapter<CharSequence> rushStatus_adapter = ArrayAdapter.createFromResource(PostWars.this,
                                                                  R.array.rushed_status,R.layout.spinner_text);
                                                          rushStatus_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                          rushStatus.setAdapter(rushStatus_adapter);
                                                          // Maps the rush label to the stored code; a label
                                                          // not in the switch leaves the previous code in
                                                          // place.
                                                          rushStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                              @Override
                                                              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                  String choice_rushStatus = parent.getItemAtPosition(position).toString();
                                                                  switch (choice_rushStatus) {
                                                                      case "Rushed":
                                                                          rushStatuspw = 2;
                                                                          break;
                                                                      case "Max":
                                                                          rushStatuspw = 3;
                                                                          break;
                                                                      case "Not Rushed":
                                                                          rushStatuspw = 4;
                                                                          break;
                                                                      case "Any":
                                                                          rushStatuspw = 1;
                                                                          break;
                                                                  }
                                                              }
                                                              @Override
                                                              public void onNothingSelected(AdapterView<?> parent) {

                                                              }
                                                          });

                                                          ArrayAdapter<CharSequence> townhall_adapter = ArrayAdapter.createFromResource(PostWars.this,
                                                                  R.array.townhal_arrays,R.layout.spinner_text);
                                                          townhall_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                          townHal.setAdapter(townhall_adapter);

                                                          // Maps town hall labels to codes 1 (Any Th) through
                                                          // 10 (Th15), one step per label; labels outside the
                                                          // switch keep the earlier value.
                                                          townHal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                              @Override
                                                              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                  String choice = parent.getItemAtPosition(position).toString();

                                                                  switch (choice) {
                                                                      case "Any Th":
                                                                          warriortownhallpw = 1;
                                                                          break;
                                                                      case "Th7+":
                                                                          warriortownhallpw = 2;
                                                                          break;
                                                                      case "Th8+":
                                                                          warriortownhallpw = 3;
                                                                          break;
                                                                      case "Th9+":
                                                                          warriortownhallpw = 4;
                                                                          break;
                                                                      case "Th10+":
                                                                          warriortownhallpw = 5;
                                                                          break;
                                                                      case "Th11+":
                                                                          warriortownhallpw = 6;
                                                                          break;
                                                                      case "Th12+":
                                                                          warriortownhallpw = 7;
                                                                          break;
                                                                      case "Th13+":
                                                                          warriortownhallpw = 8;
                                                                          break;
                                                                      case "Th14+":
                                                                          warriortownhallpw = 9;
                                                                          break;
                                                                      case "Th15":
                                                                          warriortownhallpw = 10;
                                                                          break;
                                                                  }
                                                              }

                                                              @Override
                                                              public void onNothingSelected(AdapterView<?> parent) {
                                                              }
                                                          });

                                                          ArrayAdapter<CharSequence> warstarts_adapter = ArrayAdapter.createFromResource(PostWars.this,
                                                                  R.array.warstartTime_arrays,R.layout.spinner_text);
                                                          warstarts_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                          startTime.setAdapter(warstarts_adapter);

                                                          // Converts the start delay label into seconds; the
                                                          // value is both stored as "timer" and added to the
                                                          // current time to make timerEndsin.
                                                          startTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                              @Override
                                                              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                  String choice_warTime = parent.getItemAtPosition(position).toString();

                                                                  // Example: "1 Hour" gives 3600 seconds, so
                                                                  // timerEndsin lands one hour after the moment of
                                                                  // posting.
                                                                  switch (choice_warTime) {
                                                                      case "5 Mins":
                                                                          warStartingTime = 300;
                                                                          break;
                                                                      case "15 Mins":
                                                                          warStartingTime = 900;
                                                                          break;
                                                                      case "30 Mins":
                                                                          warStartingTime = 1800;
                                                                          break;
                                                                      case "1 Hour":
                                                                          warStartingTime = 3600;
                                                                          break;
                                                                      case "6 Hour":
                                                                          warStartingTime = 21600;
                                                                          break;
                                                                  }
                                                              }
                                                              @Override
                                                              public void onNothingSelected(AdapterView<?> parent) {

                                                              }
                                                          });

                                                          ArrayAdapter<CharSequence> warlvl_adapter = ArrayAdapter.createFromResource(PostWars.this,
                                                                  R.array.playerlvl_arrays,R.layout.spinner_text);
                                                          warlvl_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                          playerLvl.setAdapter(warlvl_adapter);

                                                          // Maps level labels to codes 0 (Any Level) through 9
                                                          // (Level 90+), each step being one label.
                                                          playerLvl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                              @Override
                                                              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                  String choice_level = parent.getItemAtPosition(position).toString();
                                                                  switch (choice_level) {
                                                                      case "Any Level":
                                                                          warriorLevelpw = 0;
                                                                          break;
                                                                      case "Level 10+":
                                                                          warriorLevelpw = 1;
                                                                          break;
                                                                      case "Level 20+":
                                                                          warriorLevelpw = 2;
                                                                          break;
                                                                      case "Level 30+":
                                                                          warriorLevelpw = 3;
                                                                          break;
                                                                      case "Level 40+":
                                                                          warriorLevelpw = 4;
                                                                          break;
                                                                      case "Level 50+":
                                                                          warriorLevelpw = 5;
                                                                          break;
                                                                      case "Level 60+":
                                                                          warriorLevelpw = 6;
                                                                          break;
                                                                      case "Level 70+":
                                                                          warriorLevelpw = 7;
                                                                          break;
                                                                      case "Level 80+":
                                                                          warriorLevelpw = 8;
                                                                          break;
                                                                      case "Level 90+":
                                                                          warriorLevelpw = 9;
                                                                          break;
                                                                  }
                                                              }

                                                              @Override
                                                              public void onNothingSelected(AdapterView<?> parent) {
                                                              }
                                                          });

                                                          // Posting checks, in order: signed in, price not
                                                          // zero, no existing post under this user id, profile
                                                          // present, score at least the price, clan tag valid,
                                                          // player tag set, end time computed; every failing
                                                          // branch dismisses the dialog, re-enables the post
                                                          // button and hides the loading bar.
                                                          postButton.setOnClickListener(new View.OnClickListener()
                                                          {
                                                              @Override
                                                              public void onClick(View v)
                                                              {
                                                                  // Uses the user captured in onCreate; a null user
                                                                  // ends the flow with a sign-in message.
                                                                  if (mFirebaseUser != null) {

                                                                      // A zero price comes from the "0" option or from no
                                                                      // price being selected yet; both are refused here.
                                                                      if (warriorPricepw != 0) {
                                                                          // The dialog's post button is disabled while the
                                                                          // reads run so the chain cannot start twice; the
                                                                          // dialog is dismissed on every outcome.
                                                                          postButton.setEnabled(false);
                                                                          loading.setVisibility(View.VISIBLE);
                                                                          // One post per user: an existing node under
                                                                          // PostWars/<uid> ends the flow with "Already posted
                                                                          // a war!".
                                                                          dbPostWarRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                              public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                                                                  if (!dataSnapshot.exists()) {
                                                                                      // The whole profile is read so score, player tag and
                                                                                      // name come from one snapshot.
                                                                                      dbUPRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                          @Override
                                                                                          public void onDataChange(@NonNull DataSnapshot dataSnapshot1) {

                                                                                              if (dataSnapshot1.exists()) {
                                                                                                  userprofilemodel userProfileModel = dataSnapshot1.getValue(userprofilemodel.class);
                                                                                                  // Refreshes myScore from the profile so the coin
                                                                                                  // check uses the stored value rather than whatever
                                                                                                  // was loaded when the price list was built.
                                                                                                  myScore = userProfileModel.getUserScore();
                                                                                                  String WarPostClanTag = clanTag.getText().toString().trim();
                                                                                                  // The clan tag is trimmed, passed through the abuse
                                                                                                  // checker and replaced by its result; that result is
                                                                                                  // both validated and stored.
                                                                                                  WarPostClanTag = checkAbuseClass.checkabuse(WarPostClanTag);

                                                                                                  // The total price must not exceed the score;
                                                                                                  // example: score 237 and price 200 passes, price 250
                                                                                                  // would not.
                                                                                                  if (myScore >= warriorPricepw) {

                                                                                                      // The tag must be 6 to 10 characters, contain at
                                                                                                      // least one letter and none of the listed
                                                                                                      // punctuation characters; "AB12CD" passes, "ABC"
                                                                                                      // fails on length and "123456" fails for lack of a
                                                                                                      // letter.
                                                                                                      if (!WarPostClanTag.isEmpty() && WarPostClanTag.matches("(^(?!.*[<>'\"/;`%!@#$^&*()_+=:,.?])(?=.*[a-zA-Z]).{6,10}$)")) { // to validate the clan tag
                                                                                                          // A missing or empty player tag sends the user to
                                                                                                          // the profile screen to set one, and this activity
                                                                                                          // finishes.
                                                                                                          if (userProfileModel.getUserPlayerTag() != null && !userProfileModel.getUserPlayerTag().isEmpty()) {

                                                                                                              String MyPlayerTag = userProfileModel.getUserPlayerTag();
                                                                                                              String MyPlayerName = userProfileModel.getUserName();

                                                                                                              // Device time in epoch milliseconds; it is saved as
                                                                                                              // phoneTime and is the base for the end time.
                                                                                                              long timeNowUTC = System.currentTimeMillis();
                                                                                                              Date timeNowUTCC = new Date(timeNowUTC);
                                                                                                              // The pattern has whole seconds only, so formatting
                                                                                                              // and parsing back drops the milliseconds from the
                                                                                                              // start time.
                                                                                                              SimpleDateFormat timelordSimpleFormat = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
                                                                                                              String timelordTextTime = timelordSimpleFormat.format(timeNowUTCC);
                                                                                                              // Parsing with a ParsePosition returns the Date
                                                                                                              // directly instead of throwing; the Calendar below
                                                                                                              // starts from this second-truncated time.
                                                                                                              Date start = timelordSimpleFormat.parse(timelordTextTime, new ParsePosition(0));
                                                                                                              Calendar c = Calendar.getInstance();
                                                                                                              c.setTime(start);
                                                                                                              // Adds the chosen delay in seconds: from 10:00:00
                                                                                                              // with "15 Mins" (900) the result is 10:15:00.
                                                                                                              c.add(Calendar.SECOND, warStartingTime);
                                                                                                              String future_time = timelordSimpleFormat.format(c.getTime());
                                                                                                              long warPollEndsin = 0;
                                                                                                              // The future time is turned back into epoch
                                                                                                              // milliseconds by parsing the formatted text; on a
                                                                                                              // parse error the value stays 0 and the post is
                                                                                                              // refused below.
                                                                                                              try {
                                                                                                                  Date mDate = timelordSimpleFormat.parse(future_time);
                                                                                                                  warPollEndsin = mDate.getTime();
                                                                                                              } catch (ParseException e) {
                                                                                                                  e.printStackTrace();
                                                                                                              }
                                                                                                              // Zero means the end time could not be computed,
                                                                                                              // which leads to the "Please try again" branch.
                                                                                                              if (warPollEndsin != 0) {

                                                                                                                  // Integer division truncates: a price of 250 split
                                                                                                                  // over 3 players stores 83 coins each, while 150
                                                                                                                  // over 3 gives exactly 50.
                                                                                                                  int price_per_player = warriorPricepw / noOfPlayerspw;
                                                                                                                  // Keys in this map become the post's child fields;
                                                                                                                  // the list query sorts on timerEndsin, so that key
                                                                                                                  // name must match the query in onCreate.
                                                                                                                  Map<String, Object> WarDetails_map = new HashMap<>();
                                                                                                                  WarDetails_map.put("rushedStatus", rushStatuspw);
                                                                                                                  WarDetails_map.put("noOfPlayers", noOfPlayerspw);
                                                                                                                  WarDetails_map.put("TownHallLevel", warriortownhallpw);
                                                                                                                  WarDetails_map.put("coins", price_per_player);
                                                                                                                  WarDetails_map.put("playerLevel", warriorLevelpw);
                                                                                                                  WarDetails_map.put("timer", warStartingTime);
                                                                                                                  // The server fills this placeholder with its own
                                                                                                                  // time on write, next to the device time stored as
                                                                                                                  // phoneTime.
                                                                                                                  WarDetails_map.put("timeStamp", ServerValue.TIMESTAMP);
                                                                                                                  WarDetails_map.put("phoneTime", timeNowUTC);
                                                                                                                  WarDetails_map.put("timerEndsin", warPollEndsin);
                                                                                                                  WarDetails_map.put("playerName", MyPlayerName);
                                                                                                                  WarDetails_map.put("playerTag", MyPlayerTag);
                                                                                                                  WarDetails_map.put("playerClanTag", WarPostClanTag);
                                                                                                                  WarDetails_map.put("UID", mUID);
                                                                                                                  // New posts start with status "Pending".
                                                                                                                  WarDetails_map.put("status", "Pending");

                                                                                                                  // updateChildren merges these keys into the user's
                                                                                                                  // post node; the node was checked to be absent just
                                                                                                                  // before, so in practice it creates the post.
                                                                                                                  dbPostWarRef.child(mUID).updateChildren(WarDetails_map).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                                      @Override
                                                                                                                      public void onSuccess(Void aVoid) {
                                                                                                                          // On success the dialog closes, the main post button
                                                                                                                          // is re-enabled and a confirmation appears; the live
                                                                                                                          // adapter picks up the new post if it matches the
                                                                                                                          // query.
                                                                                                                          dialog.dismiss();
                                                                                                                          postWarss.setEnabled(true);
                                                                                                                          loadingbar.setVisibility(View.INVISIBLE);
                                                                                                                          Toast.makeText(PostWars.this, "Successfully posted", Toast.LENGTH_SHORT).show();
                                                                                                                      }
                                                                                                                  }).addOnFailureListener(new OnFailureListener() {
                                                                                                                      @Override
                                                                                                                      public void onFailure(@NonNull Exception e) {
                                                                                                                          dialog.dismiss();
                                                                                                                          postWarss.setEnabled(true);
                                                                                                                          loadingbar.setVisibility(View.INVISIBLE);
                                                                                                                          Toast.makeText(PostWars.this, "Please try again", Toast.LENGTH_SHORT).show();
                                                                                                                      }
                                                                                                                  });
                                                                                                              } else {
                                                                                                                  // Reached only when the end time could not be
                                                                                                                  // parsed.
                                                                                                                  dialog.dismiss();
                                                                                                                  postWarss.setEnabled(true);
                                                                                                                  loadingbar.setVisibility(View.INVISIBLE);
                                                                                                                  Toast.makeText(PostWars.this, "Please try again", Toast.LENGTH_SHORT).show();
                                                                                                              }

                                                                                                          } else {
                                                                                                              // No player tag: after restoring the screen state,
                                                                                                              // the profile screen is opened with the "editTag"
                                                                                                              // extra and this activity finishes.
                                                                                                              dialog.dismiss();
                                                                                                              postWarss.setEnabled(true);
                                                                                                              loadingbar.setVisibility(View.INVISIBLE);
                                                                                                              Toast.makeText(PostWars.this, "Update your player tag", Toast.LENGTH_LONG).show();
                                                                                                              final Intent myp = new Intent(PostWars.this, UserProfile.class);
                                                                                                              myp.putExtra("editTag", "EditTag");
                                                                                                              startActivity(myp);
                                                                                                              finish();
                                                                                                          }

                                                                                                      } else {
                                                                                                          // Invalid or empty clan tag: the profile screen is
                                                                                                          // opened with the "editClanTag" extra and this
                                                                                                          // activity finishes.
                                                                                                          dialog.dismiss();
                                                                                                          postWarss.setEnabled(true);
                                                                                                          loadingbar.setVisibility(View.INVISIBLE);
                                                                                                          Toast.makeText(PostWars.this, "Update your Clan Tag", Toast.LENGTH_LONG).show();
                                                                                                          final Intent myc = new Intent(PostWars.this, UserProfile.class);
                                                                                                          myc.putExtra("editClanTag", "EditClanTag");
                                                                                                          startActivity(myc);
                                                                                                          finish();
                                                                                                      }


                                                                                                  } else {
                                                                                                      // Score is below the chosen total price.
                                                                                                      dialog.dismiss();
                                                                                                      postWarss.setEnabled(true);
                                                                                                      loadingbar.setVisibility(View.INVISIBLE);
                                                                                                      Toast.makeText(PostWars.this, "Not Enough Coins", Toast.LENGTH_SHORT).show();
                                                                                                  }
                                                                                              }
                                                                                          }

                                                                                          @Override
                                                                                          public void onCancelled(@NonNull DatabaseError databaseError) {
                                                                                          }
                                                                                      });
                                                                                  } else {
                                                                                      // A post already exists under this user id.
                                                                                      dialog.dismiss();
                                                                                      postWarss.setEnabled(true);
                                                                                      loadingbar.setVisibility(View.INVISIBLE);
                                                                                      Toast.makeText(PostWars.this, "Already posted a war!", Toast.LENGTH_SHORT).show();
                                                                                  }
                                                                              }


                                                                              @Override
                                                                              public void onCancelled(@NonNull DatabaseError databaseError) {

                                                                              }
                                                                          });

                                                                      } else {
                                                                          // No price above zero was selected.
                                                                          dialog.dismiss();
                                                                          postWarss.setEnabled(true);
                                                                          loadingbar.setVisibility(View.INVISIBLE);
                                                                          Toast.makeText(PostWars.this, "Not enough coins", Toast.LENGTH_SHORT).show();
                                                                      }

                                                                  }else{
                                                                      // No signed-in user was present when the activity
                                                                      // was created.
                                                                      dialog.dismiss();
                                                                      postWarss.setEnabled(true);
                                                                      loadingbar.setVisibility(View.INVISIBLE);
                                                                      Toast.makeText(PostWars.this,"Sign in to post war",Toast.LENGTH_LONG).show();
                                                                  }
                                                              }
                                                          });
                                                          // Cancelling restores the same state as the other
                                                          // exits: dialog closed, post button enabled, loading
                                                          // bar hidden.
                                                          cancelButton.setOnClickListener(new View.OnClickListener()
                                                          {
                                                              @Override
                                                              public void onClick(View v)
                                                              {
                                                                  dialog.dismiss();
                                                                  postWarss.setEnabled(true);
                                                                  loadingbar.setVisibility(View.INVISIBLE);
                                                              }
                                                          });
                                                          // The dialog is shown after all adapters and
                                                          // listeners are attached, and made non-cancellable
                                                          // so only its buttons close it and every exit path
                                                          // restores the post button.
                                                          dialog.show();
                                                          dialog.setCancelable(false);
                                                      }

                                              // Clearing the listener after one run keeps a later
                                              // animation from building another dialog without a
                                              // fresh click.
                                              btnanimation.setAnimationListener(null);

                                                  }

                                                  @Override
                                                  public void onAnimationRepeat(Animation animation) {

                                                  }
                                              });
                                          }
                                      }
        );

        // The close button follows the same path as the system back press, so the adapter cleanup
        // and exit animation apply to both.
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Runs every time the screen comes to the foreground: removes expired posts, then starts the
     * live list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The loading bar stays up until the expired-post read returns; a cancelled read leaves it
        // visible.
        loadingbar.setVisibility(View.VISIBLE);

            // One timestamp is used for both the expiry query and the MyTime value written below.
            long timern = System.currentTimeMillis();
            // Selects every post whose timerEndsin is at or before now, the complement of the list
            // query in onCreate.
            dbPostWarRef.orderByChild("timerEndsin").endAt(timern).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    if (snapshot.exists()) {

                        // The phone time is written under MyPhoneTime/<uid> before any deletion.
                        Map<String, Object> timercheck_map = new HashMap<>();
                        timercheck_map.put("MyTime", timern);

                        // Expired posts are removed only after the phone-time write succeeds; if
                        // that write fails, nothing is deleted on this pass.
                        dbPhoneTimeRef.child(mUID).updateChildren(timercheck_map).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                try {
                                    // Each expired post is removed by its own reference;
                                    // exceptions thrown while iterating are printed and the
                                    // remaining posts in the loop are skipped.
                                    for (DataSnapshot data : snapshot.getChildren()) {
                                        data.getRef().removeValue();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    // Hidden as soon as the read returns, without waiting for the write or the
                    // deletions.
                    loadingbar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
            // The adapter starts listening after the expiry read has been issued, but that read is
            // asynchronous, so the list may briefly show posts that are about to be deleted.
            adapter_pow.startListening();
        }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with startListening in onResume so the adapter does not receive database updates
        // while the screen is stopped.
        adapter_pow.stopListening();
    }

    /**
     * Leaves the screen: closes any dialog held by the adapter, detaches and stops the adapter,
     * finishes and plays the push-up transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Static call on the adapter class, so it acts on whatever dialog state the class keeps
        // rather than on this activity's instance.
        PowAdapter.stopDialog();
        // Detaching the adapter before stopping it removes the list's link to it before the
        // activity finishes.
        postwarList.setAdapter(null);
        adapter_pow.stopListening();
        finish();
        // Called after finish so the exit uses the push-up animations instead of the default
        // transition.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

}
