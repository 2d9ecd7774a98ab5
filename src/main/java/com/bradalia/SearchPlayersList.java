/*
 * Shows a paged, scrollable list of player profiles from the Firebase Realtime Database, in one of
 * five modes picked by searchBy. Modes 0 to 2 order profiles by SearchTownhall, SearchPrice or
 * SearchLevel from a start value, mode 3 takes profiles whose WarTag equals a given tag, and mode
 * 4 reads the signed-in user's favorites. onCreate takes the mode and start values from the launch
 * extras or an app link, has getLastKeyFromFirebase read the UID of the final row in that order,
 * and after a delay has getWarriors fetch the first page. getWarriors appends up to ten rows per
 * call to the list behind the adapter and keeps a cursor (last_node, last_node_key, last_node_uid)
 * that the next call continues from; the final page is recognized when its last UID matches the
 * stored final UID. Later pages are requested only from the Load more button, which the scroll
 * listener shows at the bottom of the list, and sponsored profiles fetched on the first call are
 * skipped in pages that arrive after them.
 */
package com.bradalia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.profilemodel.SearchWarriorAdapter;
import com.bradalia.profilemodel.myfavAdapter;
import com.bradalia.profilemodel.myfavmodel;
import com.bradalia.profilemodel.warplayersprofilemodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchPlayersList extends AppCompatActivity {

    /**
     * Log tag used only for the WarTag-mode debug line in getWarriors.
     */
    String TAG=">>>>";
    /**
     * Adapter for modes 0 to 3, backed by listItemsss; it is created only in onCreate, when launch
     * extras are present with a mode other than 4 or when the screen is opened from an app link.
     */
    SearchWarriorAdapter warriorAdapter;
    /**
     * Adapter for mode 4, backed by listItemsss2; it is created only when the launch extras carry
     * searchBy 4.
     */
    myfavAdapter myfavadapter;
    /**
     * Page size for every page query, and also the distance in rows from the end within which the
     * scroll listener and the Load more click treat the list as near its bottom.
     */
    final int ITEM_LOAD_COUNT = 10;
    private AdView mAdView;
    /**
     * Views bound in onCreate: the spinner shown while a requested page loads, the counter button
     * with the visible position out of the total, the Load more and close buttons, and the text
     * shown when the first page finds nothing.
     */
    ProgressBar loadingPagebar;
    Button totalPlayers, loadMore, close;
    TextView playerfoundyesorno;
    /**
     * Item count and last visible position as last recorded by the scroll listener; the Load more
     * click reads these stored values rather than asking the layout manager again.
     */
    int total_item, last_visible_item;
    /**
     * Mode selector: 0 SearchTownhall, 1 SearchPrice, 2 SearchLevel, 3 exact WarTag, 4 the user's
     * favorites. getWarriors and getLastKeyFromFirebase have no branch for other values, so any
     * other value loads nothing.
     */
    int searchBy = 0;
    /**
     * When true, the next getWarriors call also fetches sponsored profiles. The field starts true,
     * but the launch extras default it to false and an app link forces false, so it stays true
     * only when neither is present.
     */
    boolean showSponsored=true;
    /**
     * Start values for startAt in the first page of modes 0, 1 and 2. They are replaced from the
     * launch extras or reset by an app link, so these initial values apply only when neither is
     * present.
     */
    int thLevel=160000000, plyrPrice=110000000, plyrLevel=100000000;
    /**
     * Tag matched exactly in mode 3, taken from the warTag extra or from the app link's query
     * parameter; either source gives null when the value is absent.
     */
    String warTag="";
    /**
     * Set only for app-link launches, so that onBackPressed also starts MainActivity after
     * finishing this screen.
     */
    boolean gotomainActivity=false;

    /**
     * Used only in onCreate to read the current user's UID.
     */
    FirebaseAuth mFirebaseAuth;
    FirebaseUser mFirebaseUser;

    /**
     * UIDs of sponsored profiles already added to listItemsss. Each page callback skips profiles
     * whose UID is in this list. Both queries run asynchronously, so only UIDs recorded before a
     * page arrives can be skipped.
     */
    ArrayList<String> sponsoredlist = new ArrayList<String>();
    /**
     * Rows behind warriorAdapter, appended in the order the callbacks run; sponsored rows come
     * before page rows only if their query answers first.
     */
    ArrayList<warplayersprofilemodel> listItemsss = new ArrayList<warplayersprofilemodel>();
    /**
     * Rows behind myfavadapter, filled only in mode 4.
     */
    ArrayList<myfavmodel> listItemsss2 = new ArrayList<myfavmodel>();

    /**
     * True from a Load more click until that page's callback runs. While it is true, the scroll
     * listener keeps the button hidden and another click requests nothing. The delayed first page
     * never sets it.
     */
    boolean isLoading = false;
    /**
     * Set once a page query returns no rows; after that getWarriors makes no further page queries.
     */
    boolean isMaxData = false;
    // 0 = nothing loaded yet, 1 = no more pages, otherwise the value to continue from
    int last_node= 0;
    /**
     * Cursor taken from the last row of the newest page: its UID, its WarTag (only logged), and
     * its database key, which startAt uses to break ties among rows with equal sort values.
     */
    String last_node_uid="", last_node_warTag="";
    /**
     * Filled by getLastKeyFromFirebase in mode 3 and used only in the log line.
     */
    String last_key_warTag="";
    String last_node_key="";
    /**
     * UID of the final row in the active order, as read by getLastKeyFromFirebase; every page
     * callback compares its last UID with this to decide whether paging is finished.
     */
    String last_key_uid="";

    /**
     * Root database handle and the two subtrees this screen reads: WarriorProfiles for modes 0 to
     * 3 and MyFavorites for mode 4.
     */
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference mRootReference = database.getReference();
    private final DatabaseReference dbwarriorProfileRef = mRootReference.child("WarriorProfiles");
    private final DatabaseReference myFavoritesRef = mRootReference.child("MyFavorites");

    /**
     * Path segment for the favorites queries; it stays ANONYMOUS when no user is signed in, so
     * mode 4 then reads MyFavorites/ANONYMOUS.
     */
    String mUID="ANONYMOUS";

    /**
     * Sets up an immersive full-screen window, binds the views, settles the mode and start values,
     * starts the final-row read and the delayed first page, loads the banner ad, and wires the
     * scroll and button listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hides the status and navigation bars. With IMMERSIVE_STICKY a swipe shows them only
        // briefly, and LAYOUT_STABLE with LAYOUT_FULLSCREEN keep the content from resizing when
        // they appear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE  | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  | View.SYSTEM_UI_FLAG_FULLSCREEN  | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.activity_search_players_list);

        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        if (mFirebaseUser != null) mUID = mFirebaseUser.getUid();

        loadingPagebar = findViewById(R.id.loadingprogressspl);
        totalPlayers = findViewById(R.id.totalprofilesspl);
        loadMore = findViewById(R.id.loadmorespl);
        close = findViewById(R.id.closebtnnspl);
        playerfoundyesorno = findViewById(R.id.playerfoundorno);

        mAdView = findViewById(R.id.adView2spl);

        RecyclerView recyclerView = findViewById(R.id.warlistviewspl);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mManager);

        // Launch extras choose the mode and start values. Each extra has its own default, so a
        // missing townhall extra gives 110000000 rather than the field's initial 160000000.
        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            showSponsored = intent.getBooleanExtra("showSpo", false);
            searchBy = intent.getIntExtra("searchBy", 0);
            thLevel = intent.getIntExtra("townhall", 110000000);
            plyrPrice = intent.getIntExtra("price", 110000000);
            plyrLevel = intent.getIntExtra("plyrlevel", 100000000);
            warTag = intent.getStringExtra("warTag");

            // Favorites use their own row model and list; every other mode shares warriorAdapter
            // and listItemsss.
            if (searchBy==4){
                myfavadapter=new myfavAdapter(this, listItemsss2);
                recyclerView.setAdapter(myfavadapter);
            }
            else {
                warriorAdapter=new SearchWarriorAdapter(this, listItemsss);
                recyclerView.setAdapter(warriorAdapter);
            }
        }

        // An app link overrides whatever the extras set. It forces WarTag mode with the tag from
        // the link's searchBy query parameter, turns sponsored rows off and resets the numeric
        // start values, so a launch that carries both ends up in mode 3.
        Uri appLinkData = getIntent().getData();
        if (appLinkData != null) {
            String st = appLinkData.getQueryParameter("searchBy");
            showSponsored = false;
            searchBy = 3;
            thLevel = 110000000;
            plyrPrice = 110000000;
            plyrLevel = 100000000;
            warTag = st;

            gotomainActivity = true;

            // Mode 3 rows use the warrior model, so the app link always installs warriorAdapter
            // and replaces any adapter chosen from the extras.
            warriorAdapter=new SearchWarriorAdapter(this, listItemsss);
            recyclerView.setAdapter(warriorAdapter);
        }

        // Starts the read of the final row's UID for the mode settled above; the page callbacks
        // compare against its result.
        getLastKeyFromFirebase(searchBy);

        // The first page is delayed by 2000 ms so that last_key_uid and last_key_warTag
        // are usually set before the first page compares against them. Both requests are
        // asynchronous, so this delay only makes that order likely; it does not guarantee it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The Handler is created on the main thread, so this first request runs there as
                // well.
                getWarriors(searchBy);
            }
        }, 2000);

        // Initializes the ads SDK. The completion callback does nothing, and the banner request
        // below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // The test-device configuration is set before loadAd, so it applies to that banner
        // request.
        List testDeviceIds = Collections.singletonList("YOUR_TEST_DEVICE_ID");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // The banner loads asynchronously; its outcome only reaches the listener below.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Every callback only forwards to the default AdListener, so ad events change nothing on
        // this screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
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

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // getItemCount counts every loaded row, sponsored ones included, in whichever list
                // the adapter holds.
                total_item = mManager.getItemCount();
                last_visible_item = mManager.findLastVisibleItemPosition();

                // Load more shows only when no page is loading, more pages may exist (last_node is
                // not 1), and the last item is visible. For example, with 20 items and last
                // visible position 14, 20 <= 24 holds but 15 != 20, so the button stays hidden; at
                // position 19, 20 == 20 and it shows.
                if (!isLoading && total_item <= last_visible_item + ITEM_LOAD_COUNT) {
                    if ((last_node != 1) && (last_visible_item + 1 == total_item)) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    else{
                        loadMore.setVisibility(View.INVISIBLE);
                    }
                }
                else{
                    loadMore.setVisibility(View.INVISIBLE);
                }

                totalPlayers.setVisibility(View.VISIBLE);
                // The counter shows the 1-based position of the last visible item and the number
                // of rows loaded so far. On an empty list findLastVisibleItemPosition gives -1, so
                // the first number is 0.
                totalPlayers.setText(String.format(getResources().getString(R.string.totalrequestsmywar), (last_visible_item + 1), total_item));
            }
        });

        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner shows and the button hides before the check below. The check repeats
                // the scroll listener's near-end test on its stored values, without the last-item
                // test. isLoading is set after getWarriors returns, which still comes in time: the
                // database callback runs later on the main thread and clears it.
                loadingPagebar.setVisibility(View.VISIBLE);
                loadMore.setVisibility(View.INVISIBLE);

                if (!isLoading && total_item <= last_visible_item + ITEM_LOAD_COUNT) {
                    getWarriors(searchBy);
                    isLoading = true;
                }else{
                    // When a page is already loading or the list is not near its end, nothing is
                    // requested and the spinner hides again; the button stays hidden until the
                    // next scroll.
                    loadingPagebar.setVisibility(View.GONE);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the close button through onBackPressed, so the app-link return to
                // MainActivity and the transition animation apply here too.
                onBackPressed();
            }
        });
    }

    /**
     * Requests the next page for the given mode and, on calls made while showSponsored is set, the
     * sponsored rows. last_node selects the step: 0 runs the first-page query from the mode's
     * start value, 1 does nothing, and any other value continues from the stored cursor. All
     * results arrive in asynchronous callbacks that append rows, update the cursor, notify the
     * adapter and reset the loading flags. onCancelled does nothing, so a failed query leaves
     * isLoading and the spinner as they were.
     */
    private void getWarriors(int searchBy) {

        if (showSponsored){
            // Up to ten profiles whose Sponsored child is true. This query runs alongside the page
            // query below rather than before it, so the order of the two callbacks is not fixed.
            Query spowarQuery = dbwarriorProfileRef.orderByChild("Sponsored").equalTo(true).limitToFirst(10);
            spowarQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists() && snapshot.hasChildren()) {
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            warplayersprofilemodel warModel = dataSnapshot.getValue(warplayersprofilemodel.class);
                            listItemsss.add(warModel);
                            // Recording the UID lets page callbacks skip this profile if it also
                            // falls in their range. This callback does not notify the adapter; the
                            // rows appear when a page callback next does.
                            sponsoredlist.add(warModel.getWarriorUID());
                        }
                    }
                    // Cleared even when no sponsored profile exists, so calls made after this
                    // callback do not repeat the query. A failed query never reaches this line, so
                    // the next call tries again.
                    showSponsored = false;
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }

        // Once any page has come back empty, no further page query is made.
        if (!isMaxData) {
            if (last_node == 0) {
                if (searchBy==0){
                    // First page of mode 0: at most ten profiles with SearchTownhall at or above
                    // thLevel, in ascending order.
                    final Query myquery = dbwarriorProfileRef.orderByChild("SearchTownhall").startAt(thLevel).limitToFirst(ITEM_LOAD_COUNT);
                    myquery.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // A page with rows. The else branch handles an empty result, which
                            // also ends paging when the final-row check never matched.
                            if (snapshot.exists() && snapshot.hasChildren()) {
                                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                    warplayersprofilemodel warModel = dataSnapshot.getValue(warplayersprofilemodel.class);

                                    // Sponsored profiles already in the list are not added again,
                                    // but they still move the cursor below, so paging continues
                                    // past them.
                                    if (sponsoredlist.contains(warModel.getWarriorUID())) {

                                    } else {
                                        listItemsss.add(warModel);
                                    }

                                    // This overwrites last_node on every row, so after the loop it
                                    // holds the sort value of the final row, which the next page
                                    // starts from, with its key among rows of equal value. A real
                                    // value of 0 or 1 would be read as the "nothing loaded" or "no
                                    // more pages" marker.
                                    last_node = warModel.getSearchTownhall();
                                    last_node_uid = warModel.getWarriorUID();
                                    last_node_key = dataSnapshot.getKey();
                                }
                                // The adapter is told the whole data set changed, which also
                                // covers the trailing row that may be removed below.
                                warriorAdapter.notifyDataSetChanged();

                                // last_key_uid is the UID of the row with the highest value of
                                // the sort field, fetched by getLastKeyFromFirebase. Reaching it
                                // means this page held the final row, so last_node becomes 1,
                                // the "no more pages" marker.
                                // The last row is then kept, because no later page would show it
                                // again.
                                if (last_node_uid.equals(last_key_uid)) {
                                    last_node = 1;
                                } else {
                                    if (sponsoredlist.contains(last_node_uid)) {

                                    } else {
                                        // startAt is inclusive, so the next page query, which
                                        // starts at last_node and its key, returns this last row
                                        // again as its first row. Dropping it here keeps it from
                                        // appearing twice. For example, if a page ends on a row
                                        // with SearchTownhall 12 and key K, the next query
                                        // startAt(12, K) brings that row back first. When the row
                                        // was sponsored it was never added, so nothing is removed.
                                        listItemsss.remove(listItemsss.size() - 1);
                                    }
                                }

                                // Clears the loading state set by a Load more click so the scroll
                                // listener can offer the button again.
                                isLoading = false;
                                loadingPagebar.setVisibility(View.GONE);
                                loadMore.setVisibility(View.INVISIBLE);
                            } else {
                                // Empty first page: the not-found text shows only if nothing,
                                // sponsored rows included, is in the list yet; otherwise the
                                // counter shows.
                                if (listItemsss.size()!=0){
                                    totalPlayers.setVisibility(View.VISIBLE);
                                    playerfoundyesorno.setVisibility(View.GONE);
                                }else {
                                    playerfoundyesorno.setVisibility(View.VISIBLE);
                                }
                                loadMore.setVisibility(View.INVISIBLE);
                                isLoading = false;
                                // isMaxData stops getWarriors from querying again, and last_node 1
                                // keeps the scroll listener from showing the button.
                                isMaxData = true;
                                loadingPagebar.setVisibility(View.GONE);
                                last_node = 1;
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
                else if (searchBy==1){
                    // Mode 1 follows the mode 0 flow with SearchPrice and plyrPrice: the same
                    // sponsored skip, cursor update, final-row check and trailing-row removal.
                    final Query myquery = dbwarriorProfileRef.orderByChild("SearchPrice").startAt(plyrPrice).limitToFirst(ITEM_LOAD_COUNT);
                    myquery.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists() && snapshot.hasChildren()) {
                                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                    warplayersprofilemodel warModel = dataSnapshot.getValue(warplayersprofilemodel.class);

                                    if (sponsoredlist.contains(warModel.getWarriorUID())) {

                                    } else {
                                        listItemsss.add(warModel);
                                    }

                                    // For example, if this page of ten ends on a non-final row
                                    // with SearchPrice 500 and key K, nine rows stay in the list,
                                    // last_node becomes 500, and the next call's startAt(500, K)
                                    // returns that tenth row first.
                                    last_node = warModel.getSearchPrice();
                                    last_node_uid = warModel.getWarriorUID();
                                    last_node_key = dataSnapshot.getKey();
                                }
                                warriorAdapter.notifyDataSetChanged();

                                if (last_node_uid.equals(last_key_uid)) {
                                    last_node = 1;
                                } else {
                                    if (sponsoredlist.contains(last_node_uid)) {

                                    } else {
                                        listItemsss.remove(listItemsss.size() - 1);
                                    }
                                }

                                isLoading = false;
                                loadingPagebar.setVisibility(View.GONE);
                                loadMore.setVisibility(View.INVISIBLE);
                            } else {
                                if (listItemsss.size()!=0){
                                    totalPlayers.setVisibility(View.VISIBLE);
                                    playerfoundyesorno.setVisibility(View.GONE);
                                }else {
                                    playerfoundyesorno.setVisibility(View.VISIBLE);
                                }
                                loadMore.setVisibility(View.INVISIBLE);
                                isLoading = false;
                                isMaxData = true;
                                loadingPagebar.setVisibility(View.GONE);
                                last_node = 1;
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
                else if (searchBy==2){
                    // Mode 2 follows the same flow with SearchLevel and plyrLevel.
                    final Query myquery = dbwarriorProfileRef.orderByChild("SearchLevel").startAt(plyrLevel).limitToFirst(ITEM_LOAD_COUNT);
                    myquery.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists() && snapshot.hasChildren()) {
                                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                    warplayersprofilemodel warModel = dataSnapshot.getValue(warplayersprofilemodel.class);

                                    if (sponsoredlist.contains(warModel.getWarriorUID())) {

                                    } else {
                                        listItemsss.add(warModel);
                                    }

                                    last_node = warModel.getSearchLevel();
                                    last_node_uid = warModel.getWarriorUID();
                                    last_node_key = dataSnapshot.getKey();
                                }
                                warriorAdapter.notifyDataSetChanged();

                                if (last_node_uid.equals(last_key_uid)) {
                                    last_node = 1;
                                } else {
                                    if (sponsoredlist.contains(last_node_uid)) {

                                    } else {
                                        listItemsss.remove(listItemsss.size() - 1);
                                    }
                                }

                                isLoading = false;
                                loadingPagebar.setVisibility(View.GONE);
                                loadMore.setVisibility(View.INVISIBLE);
                            } else {
                                if (listItemsss.size()!=0){
                                    totalPlayers.setVisibility(View.VISIBLE);
                                    playerfoundyesorno.setVisibility(View.GONE);
                                }else {
                                    playerfoundyesorno.setVisibility(View.VISIBLE);
                                }
                                loadMore.setVisibility(View.INVISIBLE);
                                isLoading = false;
                                isMaxData = true;
                                loadingPagebar.setVisibility(View.GONE);
                                last_node = 1;
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
                else if (searchBy==3){
                    // First page of mode 3: up to ten profiles whose WarTag equals warTag. Rows
                    // with equal order values are sorted by key, so the key alone locates the
                    // cursor, and last_node serves here only as a state marker.
                    final Query myquery = dbwarriorProfileRef.orderByChild("WarTag").equalTo(warTag).limitToFirst(ITEM_LOAD_COUNT);
                    myquery.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists() && snapshot.hasChildren()) {
                                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                    warplayersprofilemodel warModel = dataSnapshot.getValue(warplayersprofilemodel.class);

                                    if (sponsoredlist.contains(warModel.getWarriorUID())) {

                                    } else {
                                        listItemsss.add(warModel);
                                    }

                                    // Every row here carries warTag, so only the UID and key
                                    // matter for continuing; last_node_warTag is kept for the log
                                    // line below.
                                    last_node_uid = warModel.getWarriorUID();
                                    last_node_warTag = warModel.getWarTag();
                                    last_node_key = dataSnapshot.getKey();
                                }
                                warriorAdapter.notifyDataSetChanged();

                                // Both tags come from rows matched by equalTo(warTag), so once
                                // both reads have returned they carry that tag.
                                Log.i(TAG, "onDataChange: "+last_node_warTag+" && "+last_key_warTag);
                                // WarTag mode has no numeric cursor. The end is detected by
                                // comparing this page's last UID with the UID read by
                                // limitToLast(1). Otherwise last_node is set to 2 so the next call
                                // takes the continuation branch.
                                if (last_node_uid.equals(last_key_uid)) {
                                    last_node = 1;
                                } else {
                                    if (sponsoredlist.contains(last_node_uid)) {

                                    } else {
                                        listItemsss.remove(listItemsss.size() - 1);
                                    }
                                    last_node = 2;
                                }

                                isLoading = false;
                                loadingPagebar.setVisibility(View.GONE);
                                loadMore.setVisibility(View.INVISIBLE);
                            } else {
                                if (listItemsss.size()!=0){
                                    totalPlayers.setVisibility(View.VISIBLE);
                                    playerfoundyesorno.setVisibility(View.GONE);
                                }else {
                                    playerfoundyesorno.setVisibility(View.VISIBLE);
                                }
                                loadMore.setVisibility(View.INVISIBLE);
                                isLoading = false;
                                isMaxData = true;
                                loadingPagebar.setVisibility(View.GONE);
                                last_node = 1;
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
                else if (searchBy==4){
                    // First page of mode 4: up to ten entries under MyFavorites/<mUID>/myFavUIDs,
                    // ordered by their UID child.
                    final Query myquery = myFavoritesRef.child(mUID).child("myFavUIDs").orderByChild("UID").limitToFirst(ITEM_LOAD_COUNT);
                    myquery.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if (snapshot.exists() && snapshot.hasChildren()) {
                                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                    myfavmodel warModel = dataSnapshot.getValue(myfavmodel.class);

                                    // Every favorite is added, because mode 4 has no sponsored
                                    // rows to skip.
                                    listItemsss2.add(warModel);

                                    // The UID alone is the mode-4 cursor; no key is stored.
                                    last_node_uid = warModel.getUID();
                                }
                                myfavadapter.notifyDataSetChanged();

                                // Favorites are ordered by UID, and the end is reached when the
                                // last UID of this page equals the largest UID from
                                // limitToLast(1). As in the warrior modes, the last row is
                                // otherwise removed, because the next page starts at it.
                                if (last_node_uid.equals(last_key_uid)) {
                                    last_node = 1;
                                } else {
                                    listItemsss2.remove(listItemsss2.size() - 1);
                                    last_node = 2;
                                }

                                isLoading = false;
                                loadingPagebar.setVisibility(View.GONE);
                                loadMore.setVisibility(View.INVISIBLE);
                            } else {
                                // Same empty-page handling as the warrior modes, checked against
                                // the favorites list.
                                if (listItemsss2.size()!=0){
                                    totalPlayers.setVisibility(View.VISIBLE);
                                    playerfoundyesorno.setVisibility(View.GONE);
                                }else {
                                    playerfoundyesorno.setVisibility(View.VISIBLE);
                                }
                                loadMore.setVisibility(View.INVISIBLE);
                                isLoading = false;
                                isMaxData = true;
                                loadingPagebar.setVisibility(View.GONE);
                                last_node = 1;
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                        }
                    });
                }
            } else if (last_node != 1) {
                // Continuation pages. last_node holds the previous page's sort value in modes 0 to
                // 2, or the marker 2 in modes 3 and 4. Each query starts at the cursor
                // inclusively, so its first row is the one the previous page dropped.
                if (searchBy==0){
                    // startAt(value, key) resumes at the exact row where the previous page
                    // stopped, even when many rows share that SearchTownhall value, because rows
                    // with equal values are ordered by key.
                    final Query myquery = dbwarriorProfileRef.orderByChild("SearchTownhall").startAt(last_node, last_node_key).limitToFirst(ITEM_LOAD_COUNT);
                    myquery.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists() && snapshot.hasChildren()) {
                                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                    warplayersprofilemodel warModel = dataSnapshot.getValue(warplayersprofilemodel.class);

                                    if (sponsoredlist.contains(warModel.getWarriorUID())) {

                                    } else {
                                        listItemsss.add(warModel);
                                    }

                                    // The cursor moves from the previous page's last row to this
                                    // page's last row, nine rows further on in a full page of ten.
                                    last_node = warModel.getSearchTownhall();
                                    last_node_uid = warModel.getWarriorUID();
                                    last_node_key = dataSnapshot.getKey();
                                }
                                warriorAdapter.notifyDataSetChanged();

                                // On the final row the row stays and last_node becomes 1;
                                // otherwise the trailing row is dropped, unless it was sponsored
                                // and so never added, as on the first page.
                                if (last_node_uid.equals(last_key_uid)) {
                                    last_node = 1;
                                } else {
                                    if (sponsoredlist.contains(last_node_uid)) {

                                    } else {
                                        listItemsss.remove(listItemsss.size() - 1);
                                    }
                                }

                                isLoading = false;
                                loadingPagebar.setVisibility(View.GONE);
                                loadMore.setVisibility(View.INVISIBLE);
                            } else {
                                // An empty continuation page ends paging; unlike the first page,
                                // it leaves the found and not-found views as they are.
                                loadMore.setVisibility(View.INVISIBLE);
                                isLoading = false;
                                isMaxData = true;
                                loadingPagebar.setVisibility(View.GONE);
                                last_node = 1;
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
                else if (searchBy==1){
                    // Mode 1 continuation, the same flow keyed by SearchPrice.
                    final Query myquery = dbwarriorProfileRef.orderByChild("SearchPrice").startAt(last_node, last_node_key).limitToFirst(ITEM_LOAD_COUNT);
                    myquery.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists() && snapshot.hasChildren()) {
                                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                    warplayersprofilemodel warModel = dataSnapshot.getValue(warplayersprofilemodel.class);

                                    if (sponsoredlist.contains(warModel.getWarriorUID())) {

                                    } else {
                                        listItemsss.add(warModel);
                                    }

                                    last_node = warModel.getSearchPrice();
                                    last_node_uid = warModel.getWarriorUID();
                                    last_node_key = dataSnapshot.getKey();
                                }
                                warriorAdapter.notifyDataSetChanged();

                                if (last_node_uid.equals(last_key_uid)) {
                                    last_node = 1;
                                } else {
                                    if (sponsoredlist.contains(last_node_uid)) {

                                    } else {
                                        listItemsss.remove(listItemsss.size() - 1);
                                    }
                                }

                                isLoading = false;
                                loadingPagebar.setVisibility(View.GONE);
                                loadMore.setVisibility(View.INVISIBLE);
                            } else {
                                loadMore.setVisibility(View.INVISIBLE);
                                isLoading = false;
                                isMaxData = true;
                                loadingPagebar.setVisibility(View.GONE);
                                last_node = 1;
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
                else if (searchBy==2){
                    // Mode 2 continuation, the same flow keyed by SearchLevel.
                    final Query myquery = dbwarriorProfileRef.orderByChild("SearchLevel").startAt(last_node, last_node_key).limitToFirst(ITEM_LOAD_COUNT);
                    myquery.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists() && snapshot.hasChildren()) {
                                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                    warplayersprofilemodel warModel = dataSnapshot.getValue(warplayersprofilemodel.class);

                                    if (sponsoredlist.contains(warModel.getWarriorUID())) {

                                    } else {
                                        listItemsss.add(warModel);
                                    }

                                    last_node = warModel.getSearchLevel();
                                    last_node_uid = warModel.getWarriorUID();
                                    last_node_key = dataSnapshot.getKey();
                                }
                                warriorAdapter.notifyDataSetChanged();

                                if (last_node_uid.equals(last_key_uid)) {
                                    last_node = 1;
                                } else {
                                    if (sponsoredlist.contains(last_node_uid)) {

                                    } else {
                                        listItemsss.remove(listItemsss.size() - 1);
                                    }
                                }

                                isLoading = false;
                                loadingPagebar.setVisibility(View.GONE);
                                loadMore.setVisibility(View.INVISIBLE);
                            } else {
                                loadMore.setVisibility(View.INVISIBLE);
                                isLoading = false;
                                isMaxData = true;
                                loadingPagebar.setVisibility(View.GONE);
                                last_node = 1;
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
                else if (searchBy==3){
                    // Mode 3 continuation: endAt pins WarTag to warTag, and the key in startAt
                    // resumes among rows with that tag at the row where the previous page stopped.
                    final Query myquery = dbwarriorProfileRef.orderByChild("WarTag").startAt(warTag, last_node_key).endAt(warTag).limitToFirst(ITEM_LOAD_COUNT);
                    myquery.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists() && snapshot.hasChildren()) {
                                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                    warplayersprofilemodel warModel = dataSnapshot.getValue(warplayersprofilemodel.class);

                                    if (sponsoredlist.contains(warModel.getWarriorUID())) {

                                    } else {
                                        listItemsss.add(warModel);
                                    }

                                    last_node_uid = warModel.getWarriorUID();
                                    last_node_warTag = warModel.getWarTag();
                                    last_node_key = dataSnapshot.getKey();
                                }
                                warriorAdapter.notifyDataSetChanged();

                                if (last_node_uid.equals(last_key_uid)) {
                                    last_node = 1;
                                } else {
                                    if (sponsoredlist.contains(last_node_uid)) {

                                    } else {
                                        listItemsss.remove(listItemsss.size() - 1);
                                    }
                                    last_node = 2;
                                }

                                isLoading = false;
                                loadingPagebar.setVisibility(View.GONE);
                                loadMore.setVisibility(View.INVISIBLE);
                            } else {
                                loadMore.setVisibility(View.INVISIBLE);
                                isLoading = false;
                                isMaxData = true;
                                loadingPagebar.setVisibility(View.GONE);
                                last_node = 1;
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
                else if (searchBy==4){
                    // Continues from the last UID seen. Because startAt is inclusive, that
                    // favorite comes back again as the first row of this page, so the page
                    // before dropped it.
                    final Query myquery = myFavoritesRef.child(mUID).child("myFavUIDs").orderByChild("UID").startAt(last_node_uid).limitToFirst(ITEM_LOAD_COUNT);
                    myquery.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if (snapshot.exists() && snapshot.hasChildren()) {
                                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                    myfavmodel warModel = dataSnapshot.getValue(myfavmodel.class);

                                    // The first row here is the favorite the previous page
                                    // dropped, now added once.
                                    listItemsss2.add(warModel);

                                    last_node_uid = warModel.getUID();
                                }
                                myfavadapter.notifyDataSetChanged();

                                // For example, with 25 favorites the first page keeps 9. The
                                // second starts at the 10th UID and keeps the 10th to the 18th.
                                // The third starts at the 19th, returns seven rows ending on the
                                // final UID, keeps all of them and sets last_node to 1, giving all
                                // 25.
                                if (last_node_uid.equals(last_key_uid)) {
                                    last_node = 1;
                                } else {
                                    listItemsss2.remove(listItemsss2.size() - 1);
                                    last_node = 2;
                                }

                                isLoading = false;
                                loadingPagebar.setVisibility(View.GONE);
                                loadMore.setVisibility(View.INVISIBLE);
                            } else {
                                // An empty continuation page ends paging, as in the warrior modes.
                                loadMore.setVisibility(View.INVISIBLE);
                                isLoading = false;
                                isMaxData = true;
                                loadingPagebar.setVisibility(View.GONE);
                                last_node = 1;
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Reads the UID of the single row with the highest value of the active sort field into
     * last_key_uid, and for mode 3 also its tag. The paging code compares against these to detect
     * the final page. If the database is empty, the fields keep their defaults: empty strings.
     */
    private void getLastKeyFromFirebase(int searchBy) {

        if (searchBy==0){
            // limitToLast(1) on the order the pages use returns the row that the final page ends
            // on. Only its warriorUID child is read, so no model is built.
            dbwarriorProfileRef.orderByChild("SearchTownhall").limitToLast(1).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            // Reads the warriorUID child directly; a profile without that child
                            // yields null, which no page UID equals.
                            last_key_uid = dataSnapshot.child("warriorUID").getValue(String.class);
                        }
                    }
                }

                // Errors are ignored, so last_key_uid keeps its current value, and paging then
                // ends only when a page query returns no rows.
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }
        else if (searchBy==1){
            // Same as mode 0, on SearchPrice.
            dbwarriorProfileRef.orderByChild("SearchPrice").limitToLast(1).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            last_key_uid = dataSnapshot.child("warriorUID").getValue(String.class);
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }
        else if (searchBy==2){
            // Same as mode 0, on SearchLevel.
            dbwarriorProfileRef.orderByChild("SearchLevel").limitToLast(1).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            last_key_uid = dataSnapshot.child("warriorUID").getValue(String.class);
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }
        else if (searchBy==3){
            // Within one tag, rows are ordered by key, so this row is the one the last mode-3 page
            // ends on.
            final Query myquery = dbwarriorProfileRef.orderByChild("WarTag").equalTo(warTag).limitToLast(1);
            myquery.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            // Mode 3 builds the whole model, so it can read both the tag and the
                            // UID.
                            warplayersprofilemodel warModel = dataSnapshot.getValue(warplayersprofilemodel.class);
                            last_key_warTag = warModel.getWarTag();
                            last_key_uid = warModel.getWarriorUID();
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }
        else if (searchBy==4){
            // The largest UID among the user's favorites, matching the order of the mode-4 pages.
            final Query myquery = myFavoritesRef.child(mUID).child("myFavUIDs").orderByChild("UID").limitToLast(1);
            myquery.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            myfavmodel warModel = dataSnapshot.getValue(myfavmodel.class);
                            last_key_uid = warModel.getUID();
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Finishes this screen, then starts MainActivity for app-link launches, and in every case
     * replaces the default transition with the push-up enter and exit animations.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

        if (gotomainActivity) startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
}
