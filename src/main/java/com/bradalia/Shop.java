/*
 * Runs the shop screen, where a signed-in user can collect timed coin cards, open a mystery box,
 * watch a rewarded ad, convert gold to coins and request a gold pass. All of this reads and writes
 * Firebase Realtime Database nodes keyed by the user's UID. onCreate wires the views, starts
 * loading the ads and calls LoadTimer, which turns each card's stored end time into a countdown or
 * a "Collect" label. Each collect click re-checks the stored timer, writes a new end time, credits
 * userScore and logs CoinsHistory, then calls LoadTimer and LoadCoins to refresh. The timerN flags
 * and the loading bar's visibility act as gates that clicks and reloads share.
 */
package com.bradalia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.profilemodel.userprofilemodel;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements OnUserEarnedRewardListener so that the activity itself can be passed to the rewarded
 * interstitial's show call, and the reward callback runs here.
 */
public class Shop extends AppCompatActivity implements OnUserEarnedRewardListener {

    /**
     * Buttons for each shop action and label, bound in onCreate. The card buttons double as state:
     * their text is compared to "Collect" to decide whether a click may claim, and their enabled
     * flag is turned off during a claim and back on at every exit path the handlers take.
     */
    Button adRupees, freeRupees, twentyRupees, tenRupees, fiftyRupees, hundrdRupees, twohndrdRs, convert, getGp, totalGold, totalCoin, myGoldd, myCoinss, closebutton;
    /**
     * Container of the rewarded-ad card. It is a field rather than a local because loadAd makes it
     * visible once a rewarded ad has loaded.
     */
    FrameLayout adcrd;
    /**
     * Progress bar that doubles as a busy lock. Click handlers refuse to start a database sequence
     * while it is VISIBLE and show "Check back later" instead, so its visibility must be reset to
     * GONE on completion or failure paths or later clicks stay blocked.
     */
    ProgressBar loadingbar;
    /**
     * Holds the most recently started card countdown. LoadTimer overwrites it for each card it
     * starts, so stopTimer cancels only the last one assigned. The others stop through their own
     * isFinishing checks.
     */
    CountDownTimer countDownTimer;
    /**
     * Interstitial loaded once in onCreate and shown by showInterstitialAd. It is set to null when
     * it is dismissed or fails to show. No other code here loads a replacement, so later show
     * calls then do nothing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Rewarded interstitial set by loadAd's success callback. While it is null, the ad button
     * reports that no ads are available.
     */
    private RewardedInterstitialAd rewardedInterstitialAd;
    FirebaseUser mFirebaseUser;
    FirebaseAuth mFirebaseAuth;

    /**
     * Flip state of each decorative card: false means the front layout is showing and true means
     * the back is. The matching click listener flips the flag before it starts its animation.
     */
    boolean ad_clicked = false;
    boolean free_clicked = false;
    boolean zero_clicked = false;
    boolean frst_clicked = false;
    boolean scnd_clicked = false;
    boolean third_clicked = false;
    boolean fourth_clicked = false;
    boolean fifth_clicked = false;

    /**
     * Default countdown length, 600,000 ms (10 minutes). It is used only as the starting value of
     * mTimeLieftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 600000;        //10 Minutes
    /**
     * Remaining time shared by every card countdown. LoadTimer sets it from a parsed end date
     * before it creates each CountDownTimer, and each tick writes back to it. If parsing an end
     * date fails, the timer is built from whatever value this field last held.
     */
    private long mTimeLieftInMillis = START_TIME_IN_MILLIS;


    /**
     * Reload gates, one per card. While a flag is true, the next LoadTimer run rebuilds that
     * card's label or countdown and then sets the flag to false. A collect click goes ahead only
     * while its flag is false and sets it to true again, so the LoadTimer call after the claim
     * refreshes just that card.
     */
    boolean timer1 = true;
    boolean timer2 = true;
    boolean timer3 = true;
    boolean timer4 = true;
    boolean timer5 = true;
    boolean timer6 = true;

    /**
     * Root reference of the default Firebase Realtime Database. The child references below are
     * built from it when the activity is constructed, before onCreate runs.
     */
    private final DatabaseReference fdb = FirebaseDatabase.getInstance().getReference();

    /**
     * Per-user profile node, keyed by UID, that holds userScore (coins), userGold, userName and
     * heartTime.
     */
    private final DatabaseReference dbUPRef = fdb.child("UserProfileNew2");
    /**
     * Per-user shop node, keyed by UID, that holds Card1Timer through Card6Timer and TimeRightNow.
     */
    private final DatabaseReference dbShopngRef = fdb.child("Shopping2");
    /**
     * Per-user gold-pass request node. Its needGP flag blocks a second request while one is
     * pending.
     */
    private final DatabaseReference dbGpRequestRef = fdb.child("GpRequest");
    /**
     * Per-user inbox. The gold-pass handler pushes a confirmation message here.
     */
    private final DatabaseReference pvtMsgRef = fdb.child("PrivateMessage479");
    /**
     * Shared configuration node. Its GpCost child gives the coin price of a gold pass.
     */
    private final DatabaseReference dbSupTrRef = fdb.child("SuperTroops");

    /**
     * UID used as the key under every per-user node. It keeps this default when no user is signed
     * in, but every database write is guarded by a signed-in check.
     */
    String mUID = "Anonymous";
    /**
     * Display name used in the gold-pass confirmation message. LoadCoins refreshes it from the
     * profile.
     */
    String userNamee = "Anonymous";
    /**
     * Cached coin balance from the last LoadCoins read. The gold-pass handler uses it as a quick
     * pre-check before it re-reads the live userScore.
     */
    int userCOINS = 0;


    /**
     * Builds the screen: window flags, view binding, the first coin and timer loads, ad loading,
     * and every click listener. The listeners capture the local card views and the final animation
     * and scale values declared here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Keeps the soft keyboard hidden. This mode is set before super.onCreate so that it
        // applies when the window is first created.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Immersive sticky full-screen: the status and navigation bars are hidden and come back
        // only briefly after a swipe. The layout flags keep content from resizing when they
        // appear.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.activity_shop);

        // The current user is read once here. mFirebaseUser is never refreshed later in this
        // class, so signing in or out while the screen is open is not picked up.
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();

        loadingbar = findViewById(R.id.loadingTimerpbshop);

        myCoinss = findViewById(R.id.mycoinss);
        myGoldd = findViewById(R.id.mygoldd);

        // Coins are loaded only for a signed-in user, and only then is mUID replaced with the real
        // UID. LoadTimer below makes the same check itself.
        if (mFirebaseUser != null){
            mUID = mFirebaseUser.getUid();
            LoadCoins();
        }

        // One shared bounce animation, reused by the convert and gold-pass buttons. The card
        // buttons load their own copy on each click instead.
        Animation btnanimation = AnimationUtils.loadAnimation(this, R.anim.all_button_bounce);
        // Screen density factor, used to scale each card's camera distance so the flip looks the
        // same on different densities.
        final float scale = getResources().getDisplayMetrics().density;

        adRupees = findViewById(R.id.buyshopitemad);
        freeRupees = findViewById(R.id.buyshopitemfree);
        twentyRupees = findViewById(R.id.buyshopitem0);
        tenRupees = findViewById(R.id.buyshopitem1);
        fiftyRupees = findViewById(R.id.buyshopitem2);
        hundrdRupees = findViewById(R.id.buyshopitem3);
        twohndrdRs = findViewById(R.id.buyshopitem4);
        convert = findViewById(R.id.buyshopitem5);
        getGp = findViewById(R.id.buyshopitem55);
        totalGold = findViewById(R.id.mygoldkitna);
        totalCoin = findViewById(R.id.mycoinskitna);

        // Each card has four views: a CardView whose background colour changes, a FrameLayout that
        // is clicked and animated, and a front and a back RelativeLayout whose visibility is
        // swapped halfway through the flip.
        CardView adcrdcolor = findViewById(R.id.ad_card);
        adcrd = findViewById(R.id.adcard);
        final RelativeLayout adlayout = findViewById(R.id.ad_layout);
        final RelativeLayout adlayout_back = findViewById(R.id.ad_layout_back);

        CardView freecrdcolor = findViewById(R.id.free_card);
        FrameLayout freecrd = findViewById(R.id.freecard);
        final RelativeLayout freelayout = findViewById(R.id.free_layout);
        final RelativeLayout freelayout_back = findViewById(R.id.free_layout_back);

        CardView zerocrdcolor = findViewById(R.id.zero_card);
        FrameLayout zerocrd = findViewById(R.id.zerocard);
        final RelativeLayout zerolayout = findViewById(R.id.zero_layout);
        final RelativeLayout zerolayout_back = findViewById(R.id.zero_layout_back);

        CardView frstcrdcolor = findViewById(R.id.first_card);
        FrameLayout frstcrd = findViewById(R.id.firstcard);
        final RelativeLayout frstlayout = findViewById(R.id.frst_layout);
        final RelativeLayout frstlayout_back = findViewById(R.id.frst_layout_back);

        CardView scndcrdcolor = findViewById(R.id.scnd_card);
        FrameLayout scndcrd = findViewById(R.id.scndcard);
        final RelativeLayout scndlayout = findViewById(R.id.scnd_layout);
        final RelativeLayout scndlayout_back = findViewById(R.id.scnd_layout_back);

        CardView thirdcrdcolor = findViewById(R.id.third_card);
        FrameLayout thirdcrd = findViewById(R.id.thirdcard);
        final RelativeLayout thirdlayout = findViewById(R.id.third_layout);
        final RelativeLayout thirdlayout_back = findViewById(R.id.third_layout_back);

        CardView fourthcrdcolor = findViewById(R.id.fourth_card);
        FrameLayout fourthcrd = findViewById(R.id.fourthcard);
        final RelativeLayout fourthlayout = findViewById(R.id.fourth_layout);
        final RelativeLayout fourthlayout_back = findViewById(R.id.fourth_layout_back);

        CardView fifthcrdcolor = findViewById(R.id.fifth_card);
        FrameLayout fifthcrd = findViewById(R.id.fifthcard);
        final RelativeLayout fifthlayout = findViewById(R.id.fifth_layout);
        final RelativeLayout fifthlayout_back = findViewById(R.id.fifth_layout_back);

        closebutton = findViewById(R.id.close_button);

        // The close button reuses onBackPressed, so it also cancels the stored countdown and plays
        // the push-up exit transition.
        closebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // First timer load. It happens after every card button is bound, because LoadTimer's
        // callbacks set their text and enabled state.
        LoadTimer();

        // Request object for the interstitial load below. loadAd builds its own request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The rewarded interstitial is requested only after the Mobile Ads SDK reports that it has
        // initialised. The plain interstitial below is requested straight away without waiting.
        MobileAds.initialize(Shop.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadAd();
            }
        });

        // Loads one interstitial for this activity instance. The mystery-box and fifth-card
        // handlers show it through showInterstitialAd.
        InterstitialAd.load(Shop.this, getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                // Clearing the reference when showing fails makes later
                                // showInterstitialAd calls do nothing.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                // A shown interstitial cannot be shown again, so the reference is
                                // dropped once it is dismissed.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }
                        });
                        super.onAdLoaded(interstitialAd);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // A failed load leaves the reference null, so showInterstitialAd silently
                        // skips the ad.
                        mInterstitialAd = null;

                        super.onAdFailedToLoad(loadAdError);
                    }
                });


        // Flip animation for the fifth card. The card squashes horizontally to nothing, swaps its
        // front and back layouts and its colour, then expands again. The same pattern is repeated
        // for every other card below.
        fifthcrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera distance is 8000 times the density, so on a density-3 screen it is
                // 24,000.
                v.setCameraDistance(8000 * scale);

                // The flag is flipped at the moment of the click, not when the animation ends. A
                // second tap during the 300 ms animation therefore starts the reverse animation on
                // the same view.
                if (!fifth_clicked) {

                    fifth_clicked = true;
                    // The first half runs scaleX from 1 to 0 and the second half from 0 back to 1,
                    // at 150 ms each, so a full flip takes 300 ms.
                    final ObjectAnimator oa1 = ObjectAnimator.ofFloat(fifthcrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa2 = ObjectAnimator.ofFloat(fifthcrd, "scaleX", 0f, 1f).setDuration(150);
                    oa1.setInterpolator(new DecelerateInterpolator());
                    oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                    // The layout swap and recolour happen when the first half ends, while the card
                    // has zero width, so the change is never seen half-drawn. Only then does the
                    // second half start.
                    oa1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            fifthlayout.setVisibility(View.INVISIBLE);
                            fifthlayout_back.setVisibility(View.VISIBLE);
                            // The back face of this card uses darkblue, read through the
                            // application context's resources.
                            fifthcrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.darkblue));
                            oa2.start();

                        }
                    });

                    oa1.start();
                } else {
                    // The reverse flip mirrors the forward one and restores the front layout and
                    // the card's own front colour.
                    fifth_clicked = false;
                    final ObjectAnimator oa3 = ObjectAnimator.ofFloat(fifthcrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa4 = ObjectAnimator.ofFloat(fifthcrd, "scaleX", 0f, 1f).setDuration(150);
                    oa3.setInterpolator(new DecelerateInterpolator());
                    oa4.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa3.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            fifthlayout_back.setVisibility(View.INVISIBLE);
                            fifthlayout.setVisibility(View.VISIBLE);
                            // The front colour of the fifth card is darkyellodark, so it differs
                            // from its back colour.
                            fifthcrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.darkyellodark));
                            oa4.start();

                        }
                    });

                    oa3.start();

                }

            }
        });


        // Flip handler for the rewarded-ad card. This card only becomes visible after loadAd
        // succeeds.
        adcrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setCameraDistance(8000 * scale);

                if (!ad_clicked) {

                    ad_clicked = true;
                    final ObjectAnimator oa1 = ObjectAnimator.ofFloat(adcrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa2 = ObjectAnimator.ofFloat(adcrd, "scaleX", 0f, 1f).setDuration(150);
                    oa1.setInterpolator(new DecelerateInterpolator());
                    oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            adlayout.setVisibility(View.INVISIBLE);
                            adlayout_back.setVisibility(View.VISIBLE);
                            // The ad card uses green on both faces, so flipping it changes only
                            // which layout is visible.
                            adcrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.green));
                            oa2.start();

                        }
                    });

                    oa1.start();
                } else {
                    ad_clicked = false;
                    final ObjectAnimator oa3 = ObjectAnimator.ofFloat(adcrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa4 = ObjectAnimator.ofFloat(adcrd, "scaleX", 0f, 1f).setDuration(150);
                    oa3.setInterpolator(new DecelerateInterpolator());
                    oa4.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa3.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            adlayout_back.setVisibility(View.INVISIBLE);
                            adlayout.setVisibility(View.VISIBLE);
                            adcrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.green));
                            oa4.start();

                        }
                    });

                    oa3.start();

                }

            }
        });

        // Flip handler for the free card. As with the ad card, both faces are green.
        freecrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.setCameraDistance(8000 * scale);

                if (!free_clicked) {

                    free_clicked = true;
                    final ObjectAnimator oa1 = ObjectAnimator.ofFloat(freecrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa2 = ObjectAnimator.ofFloat(freecrd, "scaleX", 0f, 1f).setDuration(150);
                    oa1.setInterpolator(new DecelerateInterpolator());
                    oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            freelayout.setVisibility(View.INVISIBLE);
                            freelayout_back.setVisibility(View.VISIBLE);
                            freecrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.green));
                            oa2.start();

                        }
                    });

                    oa1.start();
                } else {
                    free_clicked = false;
                    final ObjectAnimator oa3 = ObjectAnimator.ofFloat(freecrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa4 = ObjectAnimator.ofFloat(freecrd, "scaleX", 0f, 1f).setDuration(150);
                    oa3.setInterpolator(new DecelerateInterpolator());
                    oa4.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa3.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            freelayout_back.setVisibility(View.INVISIBLE);
                            freelayout.setVisibility(View.VISIBLE);
                            freecrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.green));
                            oa4.start();

                        }
                    });

                    oa3.start();

                }

            }
        });


        // Flip handler for the zero card: green on the back and orange on the front.
        zerocrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.setCameraDistance(8000 * scale);

                if (!zero_clicked) {

                    zero_clicked = true;
                    final ObjectAnimator oa1 = ObjectAnimator.ofFloat(zerocrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa2 = ObjectAnimator.ofFloat(zerocrd, "scaleX", 0f, 1f).setDuration(150);
                    oa1.setInterpolator(new DecelerateInterpolator());
                    oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            zerolayout.setVisibility(View.INVISIBLE);
                            zerolayout_back.setVisibility(View.VISIBLE);
                            zerocrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.green));
                            oa2.start();

                        }
                    });

                    oa1.start();
                } else {
                    zero_clicked = false;
                    final ObjectAnimator oa3 = ObjectAnimator.ofFloat(zerocrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa4 = ObjectAnimator.ofFloat(zerocrd, "scaleX", 0f, 1f).setDuration(150);
                    oa3.setInterpolator(new DecelerateInterpolator());
                    oa4.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa3.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            zerolayout_back.setVisibility(View.INVISIBLE);
                            zerolayout.setVisibility(View.VISIBLE);
                            // Restores the zero card's orange front.
                            zerocrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.orange));
                            oa4.start();

                        }
                    });

                    oa3.start();

                }

            }
        });


        // Flip handler for the first card: green on the back and skyblue_light on the front.
        frstcrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.setCameraDistance(8000 * scale);

                if (!frst_clicked) {

                    frst_clicked = true;
                    final ObjectAnimator oa1 = ObjectAnimator.ofFloat(frstcrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa2 = ObjectAnimator.ofFloat(frstcrd, "scaleX", 0f, 1f).setDuration(150);
                    oa1.setInterpolator(new DecelerateInterpolator());
                    oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            frstlayout.setVisibility(View.INVISIBLE);
                            frstlayout_back.setVisibility(View.VISIBLE);
                            frstcrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.green));
                            oa2.start();

                        }
                    });

                    oa1.start();
                } else {
                    frst_clicked = false;
                    final ObjectAnimator oa3 = ObjectAnimator.ofFloat(frstcrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa4 = ObjectAnimator.ofFloat(frstcrd, "scaleX", 0f, 1f).setDuration(150);
                    oa3.setInterpolator(new DecelerateInterpolator());
                    oa4.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa3.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            frstlayout_back.setVisibility(View.INVISIBLE);
                            frstlayout.setVisibility(View.VISIBLE);
                            frstcrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.skyblue_light));
                            oa4.start();

                        }
                    });

                    oa3.start();

                }

            }
        });

        // Flip handler for the second card: green on the back and turqoise on the front.
        scndcrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.setCameraDistance(8000 * scale);

                if (!scnd_clicked) {

                    scnd_clicked = true;
                    final ObjectAnimator oa1 = ObjectAnimator.ofFloat(scndcrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa2 = ObjectAnimator.ofFloat(scndcrd, "scaleX", 0f, 1f).setDuration(150);
                    oa1.setInterpolator(new DecelerateInterpolator());
                    oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            scndlayout.setVisibility(View.INVISIBLE);
                            scndlayout_back.setVisibility(View.VISIBLE);
                            scndcrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.green));
                            oa2.start();

                        }
                    });

                    oa1.start();
                } else {
                    scnd_clicked = false;
                    final ObjectAnimator oa3 = ObjectAnimator.ofFloat(scndcrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa4 = ObjectAnimator.ofFloat(scndcrd, "scaleX", 0f, 1f).setDuration(150);
                    oa3.setInterpolator(new DecelerateInterpolator());
                    oa4.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa3.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            scndlayout_back.setVisibility(View.INVISIBLE);
                            scndlayout.setVisibility(View.VISIBLE);
                            scndcrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.turqoise));
                            oa4.start();

                        }
                    });

                    oa3.start();

                }

            }
        });

        // Flip handler for the third card: green on the back and real_violet on the front.
        thirdcrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.setCameraDistance(8000 * scale);

                if (!third_clicked) {

                    third_clicked = true;
                    final ObjectAnimator oa1 = ObjectAnimator.ofFloat(thirdcrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa2 = ObjectAnimator.ofFloat(thirdcrd, "scaleX", 0f, 1f).setDuration(150);
                    oa1.setInterpolator(new DecelerateInterpolator());
                    oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            thirdlayout.setVisibility(View.INVISIBLE);
                            thirdlayout_back.setVisibility(View.VISIBLE);
                            thirdcrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.green));
                            oa2.start();

                        }
                    });

                    oa1.start();
                } else {
                    third_clicked = false;
                    final ObjectAnimator oa3 = ObjectAnimator.ofFloat(thirdcrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa4 = ObjectAnimator.ofFloat(thirdcrd, "scaleX", 0f, 1f).setDuration(150);
                    oa3.setInterpolator(new DecelerateInterpolator());
                    oa4.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa3.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            thirdlayout_back.setVisibility(View.INVISIBLE);
                            thirdlayout.setVisibility(View.VISIBLE);
                            thirdcrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.real_violet));
                            oa4.start();

                        }
                    });

                    oa3.start();

                }

            }
        });

        // Flip handler for the fourth card: green on the back and violet on the front.
        fourthcrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.setCameraDistance(8000 * scale);

                if (!fourth_clicked) {

                    fourth_clicked = true;
                    final ObjectAnimator oa1 = ObjectAnimator.ofFloat(fourthcrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa2 = ObjectAnimator.ofFloat(fourthcrd, "scaleX", 0f, 1f).setDuration(150);
                    oa1.setInterpolator(new DecelerateInterpolator());
                    oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            fourthlayout.setVisibility(View.INVISIBLE);
                            fourthlayout_back.setVisibility(View.VISIBLE);
                            fourthcrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.green));
                            oa2.start();

                        }
                    });

                    oa1.start();
                } else {
                    fourth_clicked = false;
                    final ObjectAnimator oa3 = ObjectAnimator.ofFloat(fourthcrd, "scaleX", 1f, 0f).setDuration(150);
                    final ObjectAnimator oa4 = ObjectAnimator.ofFloat(fourthcrd, "scaleX", 0f, 1f).setDuration(150);
                    oa3.setInterpolator(new DecelerateInterpolator());
                    oa4.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa3.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            fourthlayout_back.setVisibility(View.INVISIBLE);
                            fourthlayout.setVisibility(View.VISIBLE);
                            fourthcrdcolor.setCardBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.violet));
                            oa4.start();

                        }
                    });

                    oa3.start();

                }

            }
        });


        // Rewarded-ad button. It shows the rewarded interstitial with this activity as the reward
        // listener, and onUserEarnedReward credits the coins.
        adRupees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation animation = AnimationUtils.loadAnimation(Shop.this, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                animation.setInterpolator(interpolator);
                animation.setRepeatCount(1);
                adRupees.startAnimation(animation);

                // The button is disabled before any check, so each branch below must re-enable it.
                // In the path where the ad is shown, it is re-enabled only inside
                // onUserEarnedReward.
                adRupees.setEnabled(false);


                if (mFirebaseUser != null) {
                    // The loading bar is both checked and claimed here, so a second tap while an
                    // ad is opening gets "Check back later".
                    if (loadingbar.getVisibility() != View.VISIBLE) {
                        loadingbar.setVisibility(View.VISIBLE);
                        // Showing passes Shop.this twice: once as the activity that hosts the ad
                        // and once as the OnUserEarnedRewardListener.
                        if (rewardedInterstitialAd != null) {
                            rewardedInterstitialAd.show(Shop.this, Shop.this);
                        } else {
                            // With no loaded ad, the button and the loading bar are both released
                            // straight away.
                            Toast.makeText(Shop.this, "No ads to show right now", Toast.LENGTH_LONG).show();
                            adRupees.setEnabled(true);
                            loadingbar.setVisibility(View.GONE);
                        }

                    } else {
                        Toast.makeText(Shop.this, "Check back later", Toast.LENGTH_LONG).show();
                        adRupees.setEnabled(true);
                    }
                } else {
                    Toast.makeText(Shop.this, "Please sign in to get your coins", Toast.LENGTH_LONG).show();
                    adRupees.setEnabled(true);
                }

            }
        });

        // First timed card (6-hour cooldown, 5 coins). The claim runs in a fixed order: read
        // Card1Timer, write TimeRightNow, write the new end time, then credit coins. Each step
        // starts only after the previous one succeeds.
        freeRupees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(Shop.this, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                animation.setInterpolator(interpolator);
                animation.setRepeatCount(1);
                freeRupees.startAnimation(animation);

                // The button is disabled for the whole claim. Every exit branch below re-enables
                // it, either directly or through the inner callbacks.
                freeRupees.setEnabled(false);

                if (mFirebaseUser != null) {
                    if (loadingbar.getVisibility() != View.VISIBLE) {

                        // Claims are allowed only while the label reads exactly "Collect". During
                        // a countdown the label shows the remaining time, so the click just
                        // re-enables the button.
                        if (freeRupees.getText().toString().equals("Collect")) {
                            // A false timer1 means LoadTimer has already processed this card.
                            // Setting it back to true makes the LoadTimer call after the claim
                            // rebuild this card's countdown.
                            if (!timer1) {
                                timer1 = true;
                                loadingbar.setVisibility(View.VISIBLE);
                                // The stored value is re-read from the database, not trusted from
                                // the label, so a claim made on another device is seen here as a
                                // non-"0" value.
                                dbShopngRef.child(mUID).child("Card1Timer").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()) {
                                            String kyastringparha = snapshot.getValue(String.class);
                                            // "0" is the marker for no running timer. Any other
                                            // string is a stored end date, so the claim is refused
                                            // below.
                                            if (kyastringparha.equals("0")) {
                                                long tz = System.currentTimeMillis();
                                                // This pattern and the default locale must match the
                                                // ones LoadTimer parses with. Otherwise the stored
                                                // end date cannot be read back.
                                                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
                                                Date timest = new Date(tz);
                                                // Formatting now and parsing it back drops the
                                                // milliseconds, because the pattern stops at
                                                // seconds. For example, 22:15:30.750 becomes
                                                // 22:15:30.000.
                                                Date newDat = sdf1.parse(sdf1.format(timest), new ParsePosition(0));
                                                // The timer ends six hours from now
                                                Calendar timer = Calendar.getInstance();
                                                timer.setTime(newDat);
                                                // Adds 6 hours to the truncated time. For example,
                                                // 10:15:30 PM on one day becomes 04:15:30 AM on the
                                                // next day, and that is formatted into addedDate.
                                                timer.add(Calendar.HOUR, 6);
                                                String addedDate = sdf1.format(timer.getTime());


                                                // A zero value marks a failed parse, which the check
                                                // below turns into a retry message instead of a
                                                // write.
                                                long timerEndsIn = 0;
                                                try {
                                                    long millis = sdf1.parse(addedDate).getTime();
                                                    timerEndsIn = millis;
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                // Parsing addedDate back gives epoch milliseconds
                                                // for the end time. It is copied into an effectively
                                                // final local so that the nested callbacks can use
                                                // it.
                                                if (timerEndsIn != 0) {
                                                    long finalTimerendsIn = timerEndsIn;
                                                    long TimeRightNowe = System.currentTimeMillis();
                                                    HashMap<String, Object> timstring = new HashMap<>();
                                                    timstring.put("TimeRightNow", TimeRightNowe);
                                                    // TimeRightNow is written first as a connectivity
                                                    // probe. The end time and the coin credit are
                                                    // written only if this write succeeds.
                                                    dbShopngRef.child(mUID).updateChildren(timstring).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                        @Override
                                                        public void onSuccess(Void unused) {
                                                            // The label is changed away from "Collect" straight
                                                            // away, so a repeat tap fails the label check while
                                                            // the remaining writes are in flight.
                                                            freeRupees.setText(getResources().getString(R.string.loading));


                                                            // The end time is formatted once more with the same
                                                            // pattern, so LoadTimer can parse it back into
                                                            // milliseconds left.
                                                            String endingTime = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault()).format(new Date(finalTimerendsIn));
                                                            HashMap<String, Object> timstringd = new HashMap<>();
                                                            timstringd.put("Card1Timer", endingTime);


                                                            // Coins are credited only after the new end time has
                                                            // been stored. A failure here leaves the card
                                                            // claimable again with nothing credited.
                                                            dbShopngRef.child(mUID).updateChildren(timstringd).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                @Override
                                                                public void onSuccess(Void unused) {

                                                                    HashMap<String, Object> xscore = new HashMap<>();
                                                                    // ServerValue.increment adds on the server, so a
                                                                    // credit from another client at the same moment is
                                                                    // not overwritten.
                                                                    xscore.put("userScore", ServerValue.increment(5));
                                                                    dbUPRef.child(mUID).updateChildren(xscore);

                                                                    // The history entry is keyed by a US-locale
                                                                    // timestamp that stops at seconds, so two entries in
                                                                    // the same second share a key and the later value
                                                                    // replaces the earlier one.
                                                                    String tcd1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());


                                                                    HashMap<String, Object> xscore1 = new HashMap<>();
                                                                    // TimeRightNow is stored as ServerValue.TIMESTAMP in
                                                                    // the same update, so the history node records the
                                                                    // server's clock next to the entry.
                                                                    xscore1.put(tcd1, "Adding 5 from Treasure's first Card.");
                                                                    xscore1.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                    fdb.child("CoinsHistory").child(mUID).updateChildren(xscore1);


                                                                    Toast.makeText(Shop.this, "5 Coins added", Toast.LENGTH_SHORT).show();
                                                                    // LoadTimer rebuilds this card because timer1 is
                                                                    // true again and hides the loading bar. LoadCoins
                                                                    // refreshes the balance and the gold labels.
                                                                    LoadTimer();
                                                                    LoadCoins();
                                                                    freeRupees.setEnabled(true);
                                                                }
                                                            }).addOnFailureListener(new OnFailureListener() {
                                                                // When the end-time write fails, no coins are
                                                                // credited and both locks are released.
                                                                @Override
                                                                public void onFailure(@NonNull Exception e) {
                                                                    Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                                    loadingbar.setVisibility(View.GONE);
                                                                    freeRupees.setEnabled(true);
                                                                }
                                                            });
                                                        }
                                                    }).addOnFailureListener(new OnFailureListener() {
                                                        // When the first probe write fails, the user is told
                                                        // to retry and the screen is closed.
                                                        @Override
                                                        public void onFailure(@NonNull Exception e) {
                                                            Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                            onBackPressed();
                                                            freeRupees.setEnabled(true);
                                                            loadingbar.setVisibility(View.GONE);
                                                        }
                                                    });


                                                } else {
                                                    Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                    freeRupees.setEnabled(true);
                                                    loadingbar.setVisibility(View.GONE);
                                                }

                                            } else {
                                                // A stored end date is present, so a claim is
                                                // already running, perhaps from another device.
                                                // Nothing is written.
                                                Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                freeRupees.setEnabled(true);
                                                loadingbar.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // If the node has no Card1Timer, it is seeded with "0"
                                            // so that the next tap finds a claimable card. This
                                            // tap itself credits nothing.
                                            HashMap<String, Object> timstring = new HashMap<>();
                                            timstring.put("Card1Timer", "0");
                                            dbShopngRef.child(mUID).updateChildren(timstring);
                                            Toast.makeText(Shop.this, "Please try again", Toast.LENGTH_SHORT).show();
                                            freeRupees.setEnabled(true);
                                            loadingbar.setVisibility(View.GONE);
                                        }
                                    }

                                    // When the read is cancelled, only the locks are released.
                                    // timer1 stays true, so the next LoadTimer run reprocesses
                                    // this card.
                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {
                                        freeRupees.setEnabled(true);
                                        loadingbar.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                // timer1 is still true here because LoadTimer has not processed
                                // this card yet, so the tap is ignored.
                                freeRupees.setEnabled(true);
                            }
                        } else {
                            freeRupees.setEnabled(true);
                        }

                    } else {
                        // Another database sequence holds the loading bar, so this tap is ignored.
                        Toast.makeText(Shop.this, "Check back later", Toast.LENGTH_LONG).show();
                        freeRupees.setEnabled(true);
                    }
                } else {
                    Toast.makeText(Shop.this, "Please sign in to get your coins", Toast.LENGTH_LONG).show();
                    freeRupees.setEnabled(true);
                }

            }
        });

        // Mystery-box card. Instead of a countdown it uses an "Active" or "Inactive" status in
        // Card2Timer. A successful open credits a random 5 to 25 coins, marks the box "Inactive"
        // and shortens heartTime.
        twentyRupees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(Shop.this, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                animation.setInterpolator(interpolator);
                animation.setRepeatCount(1);
                twentyRupees.startAnimation(animation);

                twentyRupees.setEnabled(false);
                if (mFirebaseUser != null) {
                    if (loadingbar.getVisibility() != View.VISIBLE) {

                        if (twentyRupees.getText().toString().equals("Collect")) {

                            // Same reload gate as the timed cards, using timer2.
                            if (!timer2) {
                                timer2 = true;
                                loadingbar.setVisibility(View.VISIBLE);
                                dbShopngRef.child(mUID).child("Card2Timer").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()) {
                                            String status = snapshot.getValue(String.class);
                                            // Only the exact status "Active" can be opened. Any
                                            // other value, or a missing node, shows "Unavailable".
                                            if (status.equals("Active")) {
                                                // The interstitial is shown before the reward is
                                                // processed. It does nothing if none is loaded.
                                                showInterstitialAd();
                                                twentyRupees.setText(getResources().getString(R.string.loading));
                                                dbUPRef.child(mUID).child("userScore").addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                        if (snapshot.exists()) {
                                                            // Objects.requireNonNull throws NullPointerException
                                                            // if the node exists but cannot be read as an
                                                            // Integer.
                                                            int userCoins = Objects.requireNonNull(snapshot.getValue(Integer.class));

                                                            int min = 5;
                                                            int max = 25;

                                                            // Math.random() gives a value in [0, 1). Multiplying
                                                            // by 21 and truncating gives 0 to 20, and adding 5
                                                            // gives 5 to 25 inclusive. For example, 0.5 gives 10
                                                            // + 5 = 15.
                                                            int bonusCoins = (int) (Math.random() * ((max - min) + 1)) + min;


                                                            HashMap<String, Object> xscore = new HashMap<>();
                                                            xscore.put("userScore", ServerValue.increment(bonusCoins));
                                                            dbUPRef.child(mUID).updateChildren(xscore);

                                                            String tcd1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());


                                                            HashMap<String, Object> xscore1 = new HashMap<>();
                                                            xscore1.put(tcd1, "Adding " + bonusCoins + " from mystery Box");
                                                            xscore1.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                            fdb.child("CoinsHistory").child(mUID).updateChildren(xscore1);
                                                            Toast.makeText(Shop.this, bonusCoins + " Coins added", Toast.LENGTH_SHORT).show();


                                                            HashMap<String, Object> timstring3 = new HashMap<>();
                                                            // Setting the status to "Inactive" closes the box.
                                                            // Nothing in this class sets it back to "Active".
                                                            timstring3.put("Card2Timer", "Inactive");
                                                            timstring3.put("TimeRightNow", ServerValue.TIMESTAMP);


                                                            dbShopngRef.child(mUID).updateChildren(timstring3);


                                                            // The profile's heartTime is read once and rewritten
                                                            // with a smaller value, with a floor.
                                                            dbUPRef.child(mUID).child("heartTime").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                @Override
                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                    if (snapshot.exists()) {

                                                                        long backtime = Objects.requireNonNull(snapshot.getValue(Long.class));


                                                                        // This local holds 1000, so products of it below are
                                                                        // in milliseconds: 5 * 60 * 1000 = 300,000.
                                                                        long fiveMin = 1000;      //One second in millis

                                                                        // Subtracts 5 minutes. For example, a heartTime of
                                                                        // 1,000,000 becomes 700,000.
                                                                        long currentInterval = backtime - (5 * 60 * fiveMin);   // 5 minutes

                                                                        long minInterval = 1 * 60 * fiveMin;//1 Minute

                                                                        // The result is clamped to at least 60,000 ms. For
                                                                        // example, 200,000 - 300,000 = -100,000 is raised to
                                                                        // 60,000.
                                                                        if (currentInterval < minInterval) {
                                                                            currentInterval = minInterval;
                                                                        }


                                                                        HashMap<String, Object> timstringd = new HashMap<>();
                                                                        timstringd.put("heartTime", currentInterval);
                                                                        dbUPRef.child(mUID).updateChildren(timstringd);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onCancelled(@NonNull DatabaseError error) {

                                                                }
                                                            });
                                                            // This runs as soon as the heartTime read is queued,
                                                            // not when it finishes. LoadTimer reprocesses card 2
                                                            // because timer2 is true again.
                                                            LoadTimer();
                                                            LoadCoins();
                                                            twentyRupees.setEnabled(true);

                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {
                                                        twentyRupees.setEnabled(true);
                                                        loadingbar.setVisibility(View.GONE);
                                                    }
                                                });
                                            } else {
                                                Toast.makeText(Shop.this, "Unavailable", Toast.LENGTH_SHORT).show();
                                                twentyRupees.setEnabled(true);
                                                loadingbar.setVisibility(View.GONE);
                                            }


                                        } else {
                                            Toast.makeText(Shop.this, "Unavailable", Toast.LENGTH_SHORT).show();
                                            twentyRupees.setEnabled(true);
                                            loadingbar.setVisibility(View.GONE);
                                        }
                                    }

                                    // On cancellation the button is re-enabled but the loading bar
                                    // is not touched here.
                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {
                                        twentyRupees.setEnabled(true);
                                    }
                                });
                            } else {
                                twentyRupees.setEnabled(true);
                            }
                        } else {
                            twentyRupees.setEnabled(true);
                        }

                    } else {
                        Toast.makeText(Shop.this, "Check back later", Toast.LENGTH_LONG).show();
                        loadingbar.setVisibility(View.GONE);
                        twentyRupees.setEnabled(true);
                    }
                } else {
                    Toast.makeText(Shop.this, "Please sign in to get your coins", Toast.LENGTH_LONG).show();
                    twentyRupees.setEnabled(true);
                }

            }
        });

        // Second timed card: the same claim sequence as the first, with a 24-hour cooldown, 10
        // coins and the Card3Timer key.
        tenRupees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(Shop.this, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                animation.setInterpolator(interpolator);
                animation.setRepeatCount(1);
                tenRupees.startAnimation(animation);

                tenRupees.setEnabled(false);


                if (mFirebaseUser != null) {
                    if (loadingbar.getVisibility() != View.VISIBLE) {

                        if (tenRupees.getText().toString().equals("Collect")) {
                            if (!timer3) {
                                timer3 = true;
                                loadingbar.setVisibility(View.VISIBLE);
                                dbShopngRef.child(mUID).child("Card3Timer").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()) {
                                            String kyastringparha = snapshot.getValue(String.class);
                                            if (kyastringparha.equals("0")) {
                                                long tz = System.currentTimeMillis();
                                                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
                                                Date timest = new Date(tz);
                                                Date newDat = sdf1.parse(sdf1.format(timest), new ParsePosition(0));
                                                // The timer ends 24 hours from now
                                                Calendar timer = Calendar.getInstance();
                                                timer.setTime(newDat);
                                                // Adds 24 hours. For example, 10:15:30 PM today
                                                // becomes 10:15:30 PM tomorrow, before being
                                                // formatted and parsed back to milliseconds.
                                                timer.add(Calendar.HOUR, 24);
                                                String addedDate = sdf1.format(timer.getTime());


                                                long timerEndsIn = 0;
                                                try {
                                                    long millis = sdf1.parse(addedDate).getTime();
                                                    timerEndsIn = millis;
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                if (timerEndsIn != 0) {
                                                    long finalTimerendsIn = timerEndsIn;
                                                    long TimeRightNowe = System.currentTimeMillis();
                                                    HashMap<String, Object> timstring = new HashMap<>();
                                                    timstring.put("TimeRightNow", TimeRightNowe);
                                                    dbShopngRef.child(mUID).updateChildren(timstring).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                        @Override
                                                        public void onSuccess(Void unused) {
                                                            tenRupees.setText(getResources().getString(R.string.loading));


                                                            String endingTime = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault()).format(new Date(finalTimerendsIn));
                                                            HashMap<String, Object> timstringd = new HashMap<>();
                                                            timstringd.put("Card3Timer", endingTime);


                                                            dbShopngRef.child(mUID).updateChildren(timstringd).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                @Override
                                                                public void onSuccess(Void unused) {

                                                                    HashMap<String, Object> xscore = new HashMap<>();
                                                                    // Server-side increment of 10, issued only after
                                                                    // Card3Timer has been stored.
                                                                    xscore.put("userScore", ServerValue.increment(10));
                                                                    dbUPRef.child(mUID).updateChildren(xscore);

                                                                    String tcd1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());


                                                                    HashMap<String, Object> xscore1 = new HashMap<>();
                                                                    xscore1.put(tcd1, "Adding 10 from second card from Treasure");
                                                                    xscore1.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                    fdb.child("CoinsHistory").child(mUID).updateChildren(xscore1);


                                                                    Toast.makeText(Shop.this, "10 Coins added", Toast.LENGTH_SHORT).show();
                                                                    LoadTimer();
                                                                    LoadCoins();
                                                                    tenRupees.setEnabled(true);
                                                                }
                                                            }).addOnFailureListener(new OnFailureListener() {
                                                                @Override
                                                                public void onFailure(@NonNull Exception e) {
                                                                    Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                                    tenRupees.setEnabled(true);
                                                                    loadingbar.setVisibility(View.GONE);
                                                                }
                                                            });
                                                        }
                                                    }).addOnFailureListener(new OnFailureListener() {
                                                        @Override
                                                        public void onFailure(@NonNull Exception e) {
                                                            Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                            onBackPressed();
                                                            tenRupees.setEnabled(true);
                                                            loadingbar.setVisibility(View.GONE);
                                                        }
                                                    });


                                                } else {
                                                    // Unlike the first card, a failed end-time parse
                                                    // here also closes the screen.
                                                    Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                    onBackPressed();
                                                    tenRupees.setEnabled(true);
                                                    loadingbar.setVisibility(View.GONE);
                                                }

                                            } else {
                                                Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                tenRupees.setEnabled(true);
                                                loadingbar.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // A missing Card3Timer is seeded with "0", so the next
                                            // tap can claim.
                                            HashMap<String, Object> timstring = new HashMap<>();
                                            timstring.put("Card3Timer", "0");
                                            dbShopngRef.child(mUID).updateChildren(timstring);
                                            Toast.makeText(Shop.this, "Please try again", Toast.LENGTH_SHORT).show();
                                            tenRupees.setEnabled(true);
                                            loadingbar.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {
                                        tenRupees.setEnabled(true);
                                        loadingbar.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                tenRupees.setEnabled(true);
                            }
                        } else {
                            tenRupees.setEnabled(true);
                        }
                    } else {
                        Toast.makeText(Shop.this, "Check back later", Toast.LENGTH_LONG).show();
                        tenRupees.setEnabled(true);
                        loadingbar.setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(Shop.this, "Please sign in to get your coins", Toast.LENGTH_LONG).show();
                    tenRupees.setEnabled(true);
                }

            }
        });

        // Third timed card: the same sequence, with a 48-hour cooldown, 15 coins and the
        // Card4Timer key.
        fiftyRupees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(Shop.this, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                animation.setInterpolator(interpolator);
                animation.setRepeatCount(1);
                fiftyRupees.startAnimation(animation);

                fiftyRupees.setEnabled(false);


                if (mFirebaseUser != null) {
                    if (loadingbar.getVisibility() != View.VISIBLE) {

                        if (fiftyRupees.getText().toString().equals("Collect")) {
                            if (!timer4) {
                                timer4 = true;
                                loadingbar.setVisibility(View.VISIBLE);
                                dbShopngRef.child(mUID).child("Card4Timer").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()) {
                                            String kyastringparha = snapshot.getValue(String.class);
                                            if (kyastringparha.equals("0")) {

                                                long tz = System.currentTimeMillis();
                                                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
                                                Date timest = new Date(tz);
                                                Date newDat = sdf1.parse(sdf1.format(timest), new ParsePosition(0));
                                                // The timer ends 48 hours from now
                                                Calendar timer = Calendar.getInstance();
                                                timer.setTime(newDat);
                                                // Adds 48 hours, so the end time falls two days
                                                // later at the same time of day.
                                                timer.add(Calendar.HOUR, 48);
                                                String addedDate = sdf1.format(timer.getTime());

                                                long timerEndsIn = 0;
                                                try {
                                                    long millis = sdf1.parse(addedDate).getTime();
                                                    timerEndsIn = millis;
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                if (timerEndsIn != 0) {
                                                    long finalTimerendsIn = timerEndsIn;
                                                    long TimeRightNowe = System.currentTimeMillis();
                                                    HashMap<String, Object> timstring = new HashMap<>();
                                                    timstring.put("TimeRightNow", TimeRightNowe);
                                                    dbShopngRef.child(mUID).updateChildren(timstring).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                        @Override
                                                        public void onSuccess(Void unused) {
                                                            fiftyRupees.setText(getResources().getString(R.string.loading));


                                                            String endingTime = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault()).format(new Date(finalTimerendsIn));
                                                            HashMap<String, Object> timstringd = new HashMap<>();
                                                            timstringd.put("Card4Timer", endingTime);


                                                            dbShopngRef.child(mUID).updateChildren(timstringd).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                @Override
                                                                public void onSuccess(Void unused) {

                                                                    HashMap<String, Object> xscore = new HashMap<>();
                                                                    // Server-side increment of 15, issued once
                                                                    // Card4Timer holds the new end date.
                                                                    xscore.put("userScore", ServerValue.increment(15));
                                                                    dbUPRef.child(mUID).updateChildren(xscore);

                                                                    String tcd1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());


                                                                    HashMap<String, Object> xscore1 = new HashMap<>();
                                                                    xscore1.put(tcd1, "Adding 15 from third card from Treasure.");
                                                                    xscore1.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                    fdb.child("CoinsHistory").child(mUID).updateChildren(xscore1);


                                                                    Toast.makeText(Shop.this, "15 Coins added", Toast.LENGTH_SHORT).show();
                                                                    LoadTimer();
                                                                    LoadCoins();
                                                                    fiftyRupees.setEnabled(true);
                                                                }
                                                            }).addOnFailureListener(new OnFailureListener() {
                                                                @Override
                                                                public void onFailure(@NonNull Exception e) {
                                                                    Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                                    fiftyRupees.setEnabled(true);
                                                                    loadingbar.setVisibility(View.GONE);
                                                                }
                                                            });
                                                        }
                                                    }).addOnFailureListener(new OnFailureListener() {
                                                        @Override
                                                        public void onFailure(@NonNull Exception e) {
                                                            Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                            onBackPressed();
                                                            fiftyRupees.setEnabled(true);
                                                            loadingbar.setVisibility(View.GONE);
                                                        }
                                                    });


                                                } else {
                                                    Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                    onBackPressed();
                                                    fiftyRupees.setEnabled(true);
                                                    loadingbar.setVisibility(View.GONE);
                                                }

                                            } else {
                                                Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                fiftyRupees.setEnabled(true);
                                                loadingbar.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // Seeds a missing Card4Timer with "0" so that the next
                                            // tap can claim.
                                            HashMap<String, Object> timstring = new HashMap<>();
                                            timstring.put("Card4Timer", "0");
                                            dbShopngRef.child(mUID).updateChildren(timstring);
                                            Toast.makeText(Shop.this, "Please try again", Toast.LENGTH_SHORT).show();
                                            fiftyRupees.setEnabled(true);
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {
                                        fiftyRupees.setEnabled(true);
                                        loadingbar.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                fiftyRupees.setEnabled(true);
                            }
                        } else {
                            fiftyRupees.setEnabled(true);
                        }
                    } else {
                        Toast.makeText(Shop.this, "Check back later", Toast.LENGTH_LONG).show();
                        loadingbar.setVisibility(View.GONE);
                        fiftyRupees.setEnabled(true);
                    }
                } else {
                    Toast.makeText(Shop.this, "Please sign in to get your coins", Toast.LENGTH_LONG).show();
                    fiftyRupees.setEnabled(true);
                }

            }
        });
        // Fourth timed card: the same sequence, with a 72-hour cooldown, 20 coins and the
        // Card5Timer key.
        hundrdRupees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(Shop.this, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                animation.setInterpolator(interpolator);
                animation.setRepeatCount(1);
                hundrdRupees.startAnimation(animation);

                hundrdRupees.setEnabled(false);

                if (mFirebaseUser != null) {
                    if (loadingbar.getVisibility() != View.VISIBLE) {

                        if (hundrdRupees.getText().toString().equals("Collect")) {
                            if (!timer5) {
                                timer5 = true;
                                loadingbar.setVisibility(View.VISIBLE);
                                dbShopngRef.child(mUID).child("Card5Timer").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()) {
                                            String kyastringparha = snapshot.getValue(String.class);
                                            if (kyastringparha.equals("0")) {

                                                long tz = System.currentTimeMillis();
                                                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
                                                Date timest = new Date(tz);
                                                Date newDat = sdf1.parse(sdf1.format(timest), new ParsePosition(0));
                                                // The timer ends 72 hours from now
                                                Calendar timer = Calendar.getInstance();
                                                timer.setTime(newDat);
                                                // Adds 72 hours, so the end time falls three days
                                                // later at the same time of day.
                                                timer.add(Calendar.HOUR, 72);
                                                String addedDate = sdf1.format(timer.getTime());

                                                long timerEndsIn = 0;
                                                try {
                                                    long millis = sdf1.parse(addedDate).getTime();
                                                    timerEndsIn = millis;
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                if (timerEndsIn != 0) {
                                                    long finalTimerendsIn = timerEndsIn;
                                                    long TimeRightNowe = System.currentTimeMillis();
                                                    HashMap<String, Object> timstring = new HashMap<>();
                                                    timstring.put("TimeRightNow", TimeRightNowe);
                                                    dbShopngRef.child(mUID).updateChildren(timstring).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                        @Override
                                                        public void onSuccess(Void unused) {
                                                            hundrdRupees.setText(getResources().getString(R.string.loading));


                                                            String endingTime = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault()).format(new Date(finalTimerendsIn));
                                                            HashMap<String, Object> timstringd = new HashMap<>();
                                                            timstringd.put("Card5Timer", endingTime);


                                                            dbShopngRef.child(mUID).updateChildren(timstringd).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                @Override
                                                                public void onSuccess(Void unused) {

                                                                    HashMap<String, Object> xscore = new HashMap<>();
                                                                    // Server-side increment of 20, issued only after
                                                                    // Card5Timer has been written.
                                                                    xscore.put("userScore", ServerValue.increment(20));
                                                                    dbUPRef.child(mUID).updateChildren(xscore);

                                                                    String tcd1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());


                                                                    HashMap<String, Object> xscore1 = new HashMap<>();
                                                                    xscore1.put(tcd1, "Adding 20 from fourth card from Treasure.");
                                                                    xscore1.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                    fdb.child("CoinsHistory").child(mUID).updateChildren(xscore1);


                                                                    Toast.makeText(Shop.this, "20 Coins added", Toast.LENGTH_SHORT).show();
                                                                    LoadTimer();
                                                                    LoadCoins();
                                                                    hundrdRupees.setEnabled(true);
                                                                }
                                                            }).addOnFailureListener(new OnFailureListener() {
                                                                @Override
                                                                public void onFailure(@NonNull Exception e) {
                                                                    Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                                    hundrdRupees.setEnabled(true);
                                                                    loadingbar.setVisibility(View.GONE);
                                                                }
                                                            });
                                                        }
                                                    }).addOnFailureListener(new OnFailureListener() {
                                                        @Override
                                                        public void onFailure(@NonNull Exception e) {
                                                            Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                            onBackPressed();
                                                            hundrdRupees.setEnabled(true);
                                                            loadingbar.setVisibility(View.GONE);
                                                        }
                                                    });


                                                } else {
                                                    Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                    onBackPressed();
                                                    hundrdRupees.setEnabled(true);
                                                    loadingbar.setVisibility(View.GONE);
                                                }

                                            } else {
                                                Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                hundrdRupees.setEnabled(true);
                                                loadingbar.setVisibility(View.GONE);
                                            }
                                        } else {
                                            HashMap<String, Object> timstring = new HashMap<>();
                                            timstring.put("Card5Timer", "0");
                                            dbShopngRef.child(mUID).updateChildren(timstring);
                                            Toast.makeText(Shop.this, "Please try again", Toast.LENGTH_SHORT).show();
                                            hundrdRupees.setEnabled(true);
                                            loadingbar.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {
                                        hundrdRupees.setEnabled(true);
                                        loadingbar.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                hundrdRupees.setEnabled(true);
                            }
                        } else {
                            hundrdRupees.setEnabled(true);
                        }
                    } else {
                        Toast.makeText(Shop.this, "Check back later", Toast.LENGTH_LONG).show();
                        loadingbar.setVisibility(View.GONE);
                        hundrdRupees.setEnabled(true);
                    }
                } else {
                    Toast.makeText(Shop.this, "Please sign in to get your coins", Toast.LENGTH_LONG).show();
                    hundrdRupees.setEnabled(true);
                }

            }
        });
        // Fifth timed card: a 96-hour cooldown and 25 coins. After crediting, it also shows the
        // interstitial and cuts heartTime by 30 minutes.
        twohndrdRs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(Shop.this, R.anim.all_button_bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                animation.setInterpolator(interpolator);
                animation.setRepeatCount(1);
                twohndrdRs.startAnimation(animation);

                twohndrdRs.setEnabled(false);


                if (mFirebaseUser != null) {
                    if (loadingbar.getVisibility() != View.VISIBLE) {

                        if (twohndrdRs.getText().toString().equals("Collect")) {
                            if (!timer6) {
                                timer6 = true;
                                loadingbar.setVisibility(View.VISIBLE);
                                dbShopngRef.child(mUID).child("Card6Timer").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()) {
                                            String kyastringparha = snapshot.getValue(String.class);
                                            if (kyastringparha.equals("0")) {


                                                long tz = System.currentTimeMillis();
                                                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
                                                Date timest = new Date(tz);
                                                Date newDat = sdf1.parse(sdf1.format(timest), new ParsePosition(0));
                                                // The timer ends 96 hours from now
                                                Calendar timer = Calendar.getInstance();
                                                timer.setTime(newDat);
                                                // Adds 96 hours, so the end time falls four days
                                                // later at the same time of day.
                                                timer.add(Calendar.HOUR, 96);
                                                String addedDate = sdf1.format(timer.getTime());


                                                long timerEndsIn = 0;
                                                try {
                                                    long millis = sdf1.parse(addedDate).getTime();
                                                    timerEndsIn = millis;
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                if (timerEndsIn != 0) {
                                                    long finalTimerendsIn = timerEndsIn;
                                                    long TimeRightNowe = System.currentTimeMillis();
                                                    HashMap<String, Object> timstring = new HashMap<>();
                                                    timstring.put("TimeRightNow", TimeRightNowe);
                                                    dbShopngRef.child(mUID).updateChildren(timstring).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                        @Override
                                                        public void onSuccess(Void unused) {
                                                            twohndrdRs.setText(getResources().getString(R.string.loading));


                                                            String endingTime = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault()).format(new Date(finalTimerendsIn));
                                                            HashMap<String, Object> timstringd = new HashMap<>();
                                                            timstringd.put("Card6Timer", endingTime);


                                                            dbShopngRef.child(mUID).updateChildren(timstringd).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                @Override
                                                                public void onSuccess(Void unused) {

                                                                    HashMap<String, Object> xscore = new HashMap<>();
                                                                    // Server-side increment of 25, issued only after
                                                                    // Card6Timer has been written.
                                                                    xscore.put("userScore", ServerValue.increment(25));
                                                                    dbUPRef.child(mUID).updateChildren(xscore);

                                                                    String tcd1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());


                                                                    HashMap<String, Object> xscore1 = new HashMap<>();
                                                                    xscore1.put(tcd1, "Adding 25 from fifth card from Treasure.");
                                                                    xscore1.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                    fdb.child("CoinsHistory").child(mUID).updateChildren(xscore1);


                                                                    Toast.makeText(Shop.this, "25 Coins added", Toast.LENGTH_SHORT).show();
                                                                    // The heartTime read happens after the coin credit
                                                                    // is queued. The interstitial is shown only if the
                                                                    // profile has a heartTime value.
                                                                    dbUPRef.child(mUID).child("heartTime").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                        @Override
                                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                            if (snapshot.exists()) {

                                                                                // Here the ad is shown inside the heartTime
                                                                                // callback, unlike the mystery box, which shows it
                                                                                // before reading the score.
                                                                                showInterstitialAd();
                                                                                long backtime = Objects.requireNonNull(snapshot.getValue(Long.class));


                                                                                long fiveMin = 1000;      //One second in millis

                                                                                // Subtracts 30 minutes (30 * 60 * 1000 = 1,800,000
                                                                                // ms). For example, 2,000,000 becomes 200,000.
                                                                                long currentInterval = backtime - (30 * 60 * fiveMin);   // 30 minutes

                                                                                long minInterval = 1 * 60 * fiveMin;//1 Minute

                                                                                // Same 60,000 ms floor as the mystery box. For
                                                                                // example, 1,000,000 - 1,800,000 = -800,000 is
                                                                                // raised to 60,000.
                                                                                if (currentInterval < minInterval) {
                                                                                    currentInterval = minInterval;
                                                                                }


                                                                                HashMap<String, Object> timstringd = new HashMap<>();
                                                                                timstringd.put("heartTime", currentInterval);
                                                                                dbUPRef.child(mUID).updateChildren(timstringd);


                                                                            }

                                                                        }

                                                                        @Override
                                                                        public void onCancelled(@NonNull DatabaseError error) {

                                                                        }
                                                                    });

                                                                    LoadTimer();
                                                                    LoadCoins();
                                                                    twohndrdRs.setEnabled(true);
                                                                }
                                                            }).addOnFailureListener(new OnFailureListener() {
                                                                @Override
                                                                public void onFailure(@NonNull Exception e) {
                                                                    Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                                    twohndrdRs.setEnabled(true);
                                                                    loadingbar.setVisibility(View.GONE);
                                                                }
                                                            });


                                                        }
                                                    }).addOnFailureListener(new OnFailureListener() {
                                                        @Override
                                                        public void onFailure(@NonNull Exception e) {
                                                            Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                            onBackPressed();
                                                            twohndrdRs.setEnabled(true);
                                                            loadingbar.setVisibility(View.GONE);
                                                        }
                                                    });


                                                } else {
                                                    Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                    onBackPressed();
                                                    twohndrdRs.setEnabled(true);
                                                    loadingbar.setVisibility(View.GONE);
                                                }


                                            } else {
                                                Toast.makeText(Shop.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                                                loadingbar.setVisibility(View.GONE);
                                                twohndrdRs.setEnabled(true);
                                            }
                                        } else {
                                            HashMap<String, Object> timstring = new HashMap<>();
                                            timstring.put("Card6Timer", "0");
                                            dbShopngRef.child(mUID).updateChildren(timstring);
                                            Toast.makeText(Shop.this, "Please try again", Toast.LENGTH_SHORT).show();
                                            loadingbar.setVisibility(View.GONE);
                                            twohndrdRs.setEnabled(true);
                                        }
                                        // Re-enables the button after every data branch, including
                                        // those that already did so.
                                        twohndrdRs.setEnabled(true);
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {
                                        twohndrdRs.setEnabled(true);
                                    }
                                });
                            } else {
                                twohndrdRs.setEnabled(true);
                            }
                        } else {
                            twohndrdRs.setEnabled(true);
                        }
                    } else {
                        Toast.makeText(Shop.this, "Check back later", Toast.LENGTH_LONG).show();
                        loadingbar.setVisibility(View.GONE);
                        twohndrdRs.setEnabled(true);
                    }
                } else {
                    Toast.makeText(Shop.this, "Please sign in to get your coins", Toast.LENGTH_LONG).show();
                    twohndrdRs.setEnabled(true);
                }

            }
        });


        // Converts gold into coins in whole blocks of 1000 gold, at 100 gold per coin. It reads
        // the profile and writes the new absolute coin and gold values in one update.
        convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the shared animation instance loaded in onCreate.
                convert.startAnimation(btnanimation);


                // A tap while the loading bar is visible does nothing, with no message.
                if (loadingbar.getVisibility() != View.VISIBLE) {
                    loadingbar.setVisibility(View.VISIBLE);
                    // The read is skipped when the gold label shows exactly "0". The label is
                    // filled by LoadCoins with the amount that could be converted.
                    if (mFirebaseUser != null && !totalGold.getText().toString().equals("0")) {
                        dbUPRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                if (snapshot.exists()) {

                                    // The whole profile is mapped to userprofilemodel to get both
                                    // userScore and userGold in one read.
                                    userprofilemodel upromode = snapshot.getValue(userprofilemodel.class);
                                    int mnewUserScore = upromode.getUserScore();
                                    if (upromode.getUserGold() != 0) {
                                        int mnewUserGold = upromode.getUserGold();
                                        int checkMax = 0;
                                        // Less than 1000 gold leaves checkMax at 0, which leads to
                                        // "Not enough gold".
                                        if (mnewUserGold >= 1000) {
                                            int udapter = mnewUserGold / 10;

                                            // The amount is rounded down to a multiple of 10, and
                                            // the loop then steps by 1000 (999 + 1) up to it. For
                                            // example, 3456 becomes 3450, the loop visits 1000,
                                            // 2000 and 3000, and checkMax ends at 3000.
                                            int pofx = udapter * 10;

                                            // Largest multiple of 1000 that fits into the gold amount
                                            for (int abg = 1000; abg <= pofx; abg = abg + 999 + 1) {
                                                checkMax = abg;
                                            }

                                        }

                                        // A non-zero checkMax means at least one full block of
                                        // 1000 gold can be converted.
                                        if (checkMax != 0) {
                                            int mPrintValue = checkMax;
                                            // Every 100 gold gives one coin. For example, 3000
                                            // gold gives 30 coins.
                                            int integerEarning = checkMax / 100;

                                            mnewUserScore = mnewUserScore + integerEarning;
                                            HashMap<String, Object> heroupmap = new HashMap<>();
                                            heroupmap.put("userScore", mnewUserScore);
                                            // Both values are absolute and computed from this
                                            // read. For example, 3456 gold and 200 coins become
                                            // 456 gold and 230 coins.
                                            heroupmap.put("userGold", mnewUserGold - mPrintValue);

                                            int finalIntegerEarning = integerEarning;
                                            dbUPRef.child(mUID).updateChildren(heroupmap).addOnSuccessListener(new OnSuccessListener<Void>() {

                                                @Override
                                                public void onSuccess(Void unused) {


                                                    String tcd1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());


                                                    HashMap<String, Object> xscore1 = new HashMap<>();
                                                    // Logs the coin amount gained, keyed by the
                                                    // second-resolution timestamp.
                                                    xscore1.put(tcd1, "Adding " + finalIntegerEarning + " from converting from gold");
                                                    xscore1.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                    fdb.child("CoinsHistory").child(mUID).updateChildren(xscore1);


                                                    Toast.makeText(Shop.this, "Successfully converted", Toast.LENGTH_SHORT).show();
                                                    LoadCoins();
                                                }
                                            }).addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    Toast.makeText(Shop.this, "Please try again", Toast.LENGTH_SHORT).show();
                                                }
                                            });


                                        } else {
                                            Toast.makeText(Shop.this, "Not enough gold", Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        Toast.makeText(Shop.this, "Not enough gold", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // Hides the loading bar as soon as the read is handled, while the
                                // update above may still be in flight.
                                loadingbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });
                    } else {
                        Toast.makeText(Shop.this, "Not enough gold", Toast.LENGTH_LONG).show();
                        loadingbar.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Shows the current gold-pass price on the button as soon as the screen opens.
        dbSupTrRef.child("GpCost").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {

                    int gPPRICE = Objects.requireNonNull(snapshot.getValue(Integer.class));
                    getGp.setText(String.valueOf(gPPRICE));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


        // Gold-pass request. It re-reads the price and the live coin balance, refuses if a request
        // is already pending, and otherwise records the request, deducts the price, logs it and
        // drops a confirmation into the user's inbox.
        getGp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGp.startAnimation(btnanimation);


                if (loadingbar.getVisibility() != View.VISIBLE) {
                    loadingbar.setVisibility(View.VISIBLE);
                    // The price is re-read on each tap, so a change to GpCost applies without
                    // reopening the screen.
                    dbSupTrRef.child("GpCost").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {

                                int gPPRICE = Objects.requireNonNull(snapshot.getValue(Integer.class));
                                // Fast check against the balance cached by LoadCoins. A signed-out
                                // user also lands in "Not enough coins".
                                if (mFirebaseUser != null && userCOINS >= gPPRICE) {
                                    dbUPRef.child(mUID).child("userScore").addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                            if (snapshot.exists()) {

                                                // The live balance is re-read because the cached
                                                // userCOINS may be out of date.
                                                int mnewUserScore = Objects.requireNonNull(snapshot.getValue(Integer.class));

                                                if (mnewUserScore >= gPPRICE) {
                                                    int lactualCoins = mnewUserScore;
                                                    // Reads the pending flag. A missing node and a false
                                                    // value both allow a new request.
                                                    dbGpRequestRef.child(mUID).child("needGP").addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                            if (snapshot.exists()) {
                                                                // A stored false value means the last request has
                                                                // been handled, so a new one may be filed.
                                                                if (!Objects.requireNonNull(snapshot.getValue(boolean.class))) {
                                                                    HashMap<String, Object> gpRequestHashmap = new HashMap<>();
                                                                    gpRequestHashmap.put("needGP", true);
                                                                    gpRequestHashmap.put("TimeStamp", ServerValue.TIMESTAMP);
                                                                    dbGpRequestRef.child(mUID).updateChildren(gpRequestHashmap).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                        @Override
                                                                        public void onSuccess(Void unused) {
                                                                            // The new balance is written as an absolute value
                                                                            // computed from the balance read above. For example,
                                                                            // 500 coins and a price of 300 leave 200.
                                                                            int originalvalue = lactualCoins - gPPRICE;
                                                                            HashMap<String, Object> realCoin10 = new HashMap<>();
                                                                            realCoin10.put("userScore", originalvalue);
                                                                            dbUPRef.child(mUID).updateChildren(realCoin10);

                                                                            String tcd1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());


                                                                            HashMap<String, Object> realCoin101 = new HashMap<>();
                                                                            realCoin101.put(tcd1, "Minus " + gPPRICE + " to claim GP.");
                                                                            realCoin101.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                            fdb.child("CoinsHistory").child(mUID).updateChildren(realCoin101);


                                                                            // push() generates a time-ordered unique key
                                                                            // locally. The same key is stored inside the message
                                                                            // as PrivateKey.
                                                                            String dichoPushKey1 = pvtMsgRef.child(mUID).push().getKey();


                                                                            HashMap<String, Object> notImportantValues1 = new HashMap<>();
                                                                            notImportantValues1.put("Heading", "Request for Gold Pass");

                                                                            // The message text includes the name cached by
                                                                            // LoadCoins. That name stays "Anonymous" if the
                                                                            // profile has not loaded yet.
                                                                            notImportantValues1.put("Content", "Hello " + userNamee + "! Your request for gold pass has been received. You will get your google play gift code worth the gold pass within 12 hours. Thank you for your patience.");
                                                                            notImportantValues1.put("Status", "Unread");
                                                                            notImportantValues1.put("ImageURL", "");
                                                                            notImportantValues1.put("SenderUID", mUID);
                                                                            notImportantValues1.put("SenderName", "Shop_Support");
                                                                            notImportantValues1.put("PrivateKey", dichoPushKey1);
                                                                            notImportantValues1.put("TimeStamp", ServerValue.TIMESTAMP);
                                                                            pvtMsgRef.child(mUID).child(dichoPushKey1).updateChildren(notImportantValues1);

                                                                            Toast.makeText(Shop.this, "Request successfully posted", Toast.LENGTH_SHORT).show();
                                                                            LoadCoins();

                                                                        }
                                                                    }).addOnFailureListener(new OnFailureListener() {
                                                                        @Override
                                                                        public void onFailure(@NonNull Exception e) {
                                                                            Toast.makeText(Shop.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();

                                                                        }
                                                                    });
                                                                } else {
                                                                    // The needGP flag is still true, so nothing is
                                                                    // deducted.
                                                                    Toast.makeText(Shop.this, "Please wait, request already pending!", Toast.LENGTH_SHORT).show();
                                                                }

                                                            } else {
                                                                // With no request node yet, the same request,
                                                                // deduction, log and message steps run as in the
                                                                // false branch.
                                                                HashMap<String, Object> gpRequestHashmap = new HashMap<>();
                                                                gpRequestHashmap.put("needGP", true);
                                                                gpRequestHashmap.put("TimeStamp", ServerValue.TIMESTAMP);
                                                                dbGpRequestRef.child(mUID).updateChildren(gpRequestHashmap).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                    @Override
                                                                    public void onSuccess(Void unused) {
                                                                        int originalvalue = lactualCoins - gPPRICE;
                                                                        HashMap<String, Object> realCoin10 = new HashMap<>();
                                                                        realCoin10.put("userScore", originalvalue);
                                                                        dbUPRef.child(mUID).updateChildren(realCoin10);

                                                                        String tcd1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());


                                                                        HashMap<String, Object> realCoin101 = new HashMap<>();
                                                                        realCoin101.put(tcd1, "Minus " + gPPRICE + " to claim GP.");
                                                                        realCoin101.put("TimeRightNow", ServerValue.TIMESTAMP);
                                                                        fdb.child("CoinsHistory").child(mUID).updateChildren(realCoin101);


                                                                        String dichoPushKey1 = pvtMsgRef.child(mUID).push().getKey();


                                                                        HashMap<String, Object> notImportantValues1 = new HashMap<>();
                                                                        notImportantValues1.put("Heading", "Request for Gold Pass");

                                                                        notImportantValues1.put("Content", "Hello " + userNamee + "! Your request for gold pass has been received. You will get your google play gift code worth the gold pass within 12 hours. Thank you for your patience.");
                                                                        notImportantValues1.put("Status", "Unread");
                                                                        notImportantValues1.put("ImageURL", "");
                                                                        notImportantValues1.put("SenderUID", mUID);
                                                                        notImportantValues1.put("SenderName", "Shop_Support");
                                                                        notImportantValues1.put("PrivateKey", dichoPushKey1);
                                                                        notImportantValues1.put("TimeStamp", ServerValue.TIMESTAMP);
                                                                        pvtMsgRef.child(mUID).child(dichoPushKey1).updateChildren(notImportantValues1);

                                                                        Toast.makeText(Shop.this, "Request successfully posted", Toast.LENGTH_SHORT).show();
                                                                        LoadCoins();
                                                                    }
                                                                }).addOnFailureListener(new OnFailureListener() {
                                                                    @Override
                                                                    public void onFailure(@NonNull Exception e) {
                                                                        Toast.makeText(Shop.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                });
                                                            }

                                                        }

                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError error) {

                                                        }
                                                    });

                                                }


                                            } else {
                                                Toast.makeText(Shop.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                                            }
                                            // Runs right after the needGP read is queued, so the
                                            // request steps above finish with the bar already
                                            // hidden. It also runs when the live balance is below
                                            // the price, in which case no message is shown.
                                            loadingbar.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {
                                            loadingbar.setVisibility(View.GONE);
                                        }
                                    });

                                } else {
                                    Toast.makeText(Shop.this, "Not enough coins", Toast.LENGTH_LONG).show();
                                    loadingbar.setVisibility(View.GONE);
                                }
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }
        });


    }

    /**
     * Requests one rewarded interstitial. On success it stores the ad, attaches a callback that
     * only defers to the defaults, and reveals the ad card.
     */
    private void loadAd() {

        RewardedInterstitialAd.load(this, getString(R.string.interstitial_rewarded_ad_unit_id),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd1) {
                        super.onAdLoaded(rewardedInterstitialAd1);
                        rewardedInterstitialAd = rewardedInterstitialAd1;

                        rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                            }
                        });

                        // The ad card becomes visible only after an ad has loaded, so the user
                        // sees it only when there is something to show.
                        adcrd.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
    }

    /**
     * Shows the interstitial if one is held and does nothing otherwise. The full-screen callback
     * attached at load time clears the reference afterwards.
     */
    private void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Shop.this);
        }
    }

    /**
     * Reads the user's Shopping2 node once and, for each card whose timerN flag is still true,
     * sets the button to "Collect" or starts a countdown to the stored end time. It then sets that
     * flag to false. If the node is missing, it seeds every timer with "0" and calls itself again.
     */
    public void LoadTimer() {
        if (mFirebaseUser != null) {
            // Claims the loading bar for the read. It is released at the end of onDataChange.
            loadingbar.setVisibility(View.VISIBLE);
            dbShopngRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {


                        // Card2Timer is not read here, because card 2 holds a status string rather
                        // than a date and is handled with its own read below.
                        String nval1 = snapshot.child("Card1Timer").getValue(String.class);
                        String nval3 = snapshot.child("Card3Timer").getValue(String.class);
                        String nval4 = snapshot.child("Card4Timer").getValue(String.class);
                        String nval5 = snapshot.child("Card5Timer").getValue(String.class);
                        String nval6 = snapshot.child("Card6Timer").getValue(String.class);


                        // The card is skipped when its flag is false, so reloads after another
                        // card's claim do not restart a countdown that is already running.
                        if (timer1) {
                            // A missing value or "0" means no running timer, so the card can be
                            // claimed.
                            if (nval1 == null || nval1.equals("0")) {
                                //no running timer in Firebase, so the card can be collected
                                freeRupees.setText("Collect");
                                freeRupees.setEnabled(true);
                            } else {
                                long tz = System.currentTimeMillis();
                                // This is the same pattern and default locale the claim used to
                                // write the end date.
                                SimpleDateFormat database_endsIn = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
                                try {
                                    Date database_endsInDate = database_endsIn.parse(nval1);
                                    // Milliseconds left equals the stored end minus now. For
                                    // example, an end 6 hours away gives 21,600,000. A date
                                    // already in the past gives a negative value, and the timer
                                    // then finishes almost at once.
                                    mTimeLieftInMillis = database_endsInDate.getTime() - tz;

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Ticks once per second. Each tick updates the shared
                                // mTimeLieftInMillis field and the label, and onFinish makes the
                                // card claimable again.
                                countDownTimer = new CountDownTimer(mTimeLieftInMillis, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Stops itself if the activity is finishing, because
                                        // stopTimer only cancels the most recently stored timer.
                                        if (isFinishing()) {
                                            cancel();
                                            return;
                                        }
                                        mTimeLieftInMillis = millisUntilFinished;

                                        // Splits the remaining time into days, hours, minutes and
                                        // seconds. For example, 90,061,000 ms gives 1 day, 1 hour,
                                        // 1 minute and 1 second.
                                        long seconds = (mTimeLieftInMillis / 1000) % 60;
                                        long minutes = (mTimeLieftInMillis / (1000 * 60)) % 60;
                                        long hours = (mTimeLieftInMillis / (1000 * 60 * 60)) % 24;
                                        long day = mTimeLieftInMillis / (1000 * 60 * 60 * 24);

                                        String dayte = String.format(Locale.getDefault(), "%02d", day);
                                        String hour = String.format(Locale.getDefault(), "%02d", hours);
                                        String minute = String.format(Locale.getDefault(), "%02d", minutes);


                                        String dayml = String.format(Locale.getDefault(), "%02dd:%02dh:%02dm:%02ds", day, hours, minutes, seconds);
                                        String daymh = String.format(Locale.getDefault(), "%02dh:%02dm:%02ds", hours, minutes, seconds);
                                        String daym = String.format(Locale.getDefault(), "%02dm:%02ds", minutes, seconds);
                                        String dayl = String.format(Locale.getDefault(), "%02ds", seconds);


                                        // Leading zero units are dropped. 90,061,000 ms shows as
                                        // "01d:01h:01m:01s", 3,725,000 ms as "01h:02m:05s", and
                                        // 65,000 ms as "01m:05s".
                                        if (!dayte.equals("00")) {
                                            freeRupees.setText(dayml);
                                        } else if (!hour.equals("00")) {
                                            freeRupees.setText(daymh);
                                        } else if (!minute.equals("00")) {
                                            freeRupees.setText(daym);

                                        } else {
                                            freeRupees.setText(dayl);

                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (isFinishing()) {
                                            cancel();
                                            return;

                                        }

                                        // On finish the card becomes claimable locally first, and
                                        // then the stored timer is reset.
                                        freeRupees.setText("Collect");
                                        freeRupees.setEnabled(true);
                                        long TimeRightNowe = System.currentTimeMillis();
                                        HashMap<String, Object> timstring = new HashMap<>();
                                        timstring.put("TimeRightNow", TimeRightNowe);
                                        // Card1Timer is reset to "0" only after the TimeRightNow
                                        // probe write succeeds. If the probe fails, the screen
                                        // closes.
                                        dbShopngRef.child(mUID).updateChildren(timstring).addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void unused) {
                                                HashMap<String, Object> timdestring = new HashMap<>();
                                                timdestring.put("Card1Timer", "0");
                                                dbShopngRef.child(mUID).updateChildren(timdestring);


                                            }
                                        }).addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                Toast.makeText(Shop.this, "Please try again", Toast.LENGTH_SHORT).show();
                                                onBackPressed();
                                            }
                                        });

                                    }
                                }.start();

                            }
                            // Marks card 1 as processed, which also allows its next collect click.
                            timer1 = false;
                        }
                        // The mystery box needs its own read of Card2Timer. Its label is "Collect"
                        // only while the status is "Active".
                        if (timer2) {
                            dbShopngRef.child(mUID).child("Card2Timer").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()) {
                                        String status = snapshot.getValue(String.class);
                                        // Any status other than "Active", or a missing node, shows
                                        // "Unavailable", and the box's click handler then ignores
                                        // the tap.
                                        if (status.equals("Active")) {
                                            twentyRupees.setText("Collect");
                                        } else {
                                            twentyRupees.setText("Unavailable");
                                        }


                                    } else {
                                        twentyRupees.setText("Unavailable");

                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });

                            // The flag is cleared as soon as the read is queued, before its result
                            // arrives.
                            timer2 = false;

                        }
                        // Card 3 follows the same logic as card 1, using Card3Timer and the
                        // tenRupees button.
                        if (timer3) {
                            if (nval3 == null || nval3.equals("0")) {
                                tenRupees.setText("Collect");
                                tenRupees.setEnabled(true);
                            } else {
                                long tz = System.currentTimeMillis();
                                SimpleDateFormat database_endsIn = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
                                try {
                                    Date database_endsInDate = database_endsIn.parse(nval3);
                                    mTimeLieftInMillis = database_endsInDate.getTime() - tz;

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // This timer overwrites countDownTimer, so after a reload the
                                // field refers to the last card started.
                                countDownTimer = new CountDownTimer(mTimeLieftInMillis, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        if (isFinishing()) {
                                            cancel();
                                            return;
                                        }

                                        mTimeLieftInMillis = millisUntilFinished;

                                        long seconds = (mTimeLieftInMillis / 1000) % 60;
                                        long minutes = (mTimeLieftInMillis / (1000 * 60)) % 60;
                                        long hours = (mTimeLieftInMillis / (1000 * 60 * 60)) % 24;
                                        long day = mTimeLieftInMillis / (1000 * 60 * 60 * 24);

                                        String dayte = String.format(Locale.getDefault(), "%02d", day);
                                        String hour = String.format(Locale.getDefault(), "%02d", hours);
                                        String minute = String.format(Locale.getDefault(), "%02d", minutes);


                                        String dayml = String.format(Locale.getDefault(), "%02dd:%02dh:%02dm:%02ds", day, hours, minutes, seconds);
                                        String daymh = String.format(Locale.getDefault(), "%02dh:%02dm:%02ds", hours, minutes, seconds);
                                        String daym = String.format(Locale.getDefault(), "%02dm:%02ds", minutes, seconds);
                                        String dayl = String.format(Locale.getDefault(), "%02ds", seconds);


                                        if (!dayte.equals("00")) {
                                            tenRupees.setText(dayml);
                                        } else if (!hour.equals("00")) {
                                            tenRupees.setText(daymh);
                                        } else if (!minute.equals("00")) {
                                            tenRupees.setText(daym);

                                        } else {
                                            tenRupees.setText(dayl);

                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (isFinishing()) {
                                            cancel();
                                            return;
                                        }

                                        tenRupees.setText("Collect");
                                        tenRupees.setEnabled(true);
                                        long TimeRightNowe = System.currentTimeMillis();
                                        HashMap<String, Object> timstring = new HashMap<>();
                                        timstring.put("TimeRightNow", TimeRightNowe);
                                        dbShopngRef.child(mUID).updateChildren(timstring).addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void unused) {
                                                HashMap<String, Object> timdestring = new HashMap<>();
                                                timdestring.put("Card3Timer", "0");
                                                dbShopngRef.child(mUID).updateChildren(timdestring);


                                            }
                                        }).addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                Toast.makeText(Shop.this, "Please try again", Toast.LENGTH_SHORT).show();
                                                onBackPressed();
                                            }
                                        });

                                    }
                                }.start();

                            }

                            timer3 = false;

                        }
                        // Card 4 follows the same logic, using Card4Timer and the fiftyRupees
                        // button.
                        if (timer4) {


                            if (nval4 == null || nval4.equals("0")) {
                                //no running timer in Firebase, so the card can be collected
                                fiftyRupees.setText("Collect");
                                fiftyRupees.setEnabled(true);
                            } else {
                                long tz = System.currentTimeMillis();
                                SimpleDateFormat database_endsIn = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
                                try {
                                    Date database_endsInDate = database_endsIn.parse(nval4);
                                    mTimeLieftInMillis = database_endsInDate.getTime() - tz;

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                countDownTimer = new CountDownTimer(mTimeLieftInMillis, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        if (isFinishing()) {
                                            cancel();
                                            return;
                                        }

                                        mTimeLieftInMillis = millisUntilFinished;

                                        long seconds = (mTimeLieftInMillis / 1000) % 60;
                                        long minutes = (mTimeLieftInMillis / (1000 * 60)) % 60;
                                        long hours = (mTimeLieftInMillis / (1000 * 60 * 60)) % 24;
                                        long day = mTimeLieftInMillis / (1000 * 60 * 60 * 24);

                                        String dayte = String.format(Locale.getDefault(), "%02d", day);
                                        String hour = String.format(Locale.getDefault(), "%02d", hours);
                                        String minute = String.format(Locale.getDefault(), "%02d", minutes);


                                        String dayml = String.format(Locale.getDefault(), "%02dd:%02dh:%02dm:%02ds", day, hours, minutes, seconds);
                                        String daymh = String.format(Locale.getDefault(), "%02dh:%02dm:%02ds", hours, minutes, seconds);
                                        String daym = String.format(Locale.getDefault(), "%02dm:%02ds", minutes, seconds);
                                        String dayl = String.format(Locale.getDefault(), "%02ds", seconds);


                                        if (!dayte.equals("00")) {
                                            fiftyRupees.setText(dayml);
                                        } else if (!hour.equals("00")) {
                                            fiftyRupees.setText(daymh);
                                        } else if (!minute.equals("00")) {
                                            fiftyRupees.setText(daym);

                                        } else {
                                            fiftyRupees.setText(dayl);

                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (isFinishing()) {
                                            cancel();
                                            return;
                                        }

                                        fiftyRupees.setText("Collect");
                                        fiftyRupees.setEnabled(true);
                                        long TimeRightNowe = System.currentTimeMillis();
                                        HashMap<String, Object> timstring = new HashMap<>();
                                        timstring.put("TimeRightNow", TimeRightNowe);
                                        dbShopngRef.child(mUID).updateChildren(timstring).addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void unused) {
                                                HashMap<String, Object> timdestring = new HashMap<>();
                                                timdestring.put("Card4Timer", "0");
                                                dbShopngRef.child(mUID).updateChildren(timdestring);


                                            }
                                        }).addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                Toast.makeText(Shop.this, "Please try again", Toast.LENGTH_SHORT).show();
                                                onBackPressed();
                                            }
                                        });

                                    }
                                }.start();

                            }

                            timer4 = false;
                        }
                        // Card 5 follows the same logic, using Card5Timer and the hundrdRupees
                        // button.
                        if (timer5) {


                            if (nval5 == null || nval5.equals("0")) {
                                //no running timer in Firebase, so the card can be collected
                                hundrdRupees.setText("Collect");
                                hundrdRupees.setEnabled(true);
                            } else {
                                long tz = System.currentTimeMillis();
                                SimpleDateFormat database_endsIn = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
                                try {
                                    Date database_endsInDate = database_endsIn.parse(nval5);
                                    mTimeLieftInMillis = database_endsInDate.getTime() - tz;

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                countDownTimer = new CountDownTimer(mTimeLieftInMillis, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        if (isFinishing()) {
                                            cancel();
                                            return;
                                        }

                                        mTimeLieftInMillis = millisUntilFinished;

                                        long seconds = (mTimeLieftInMillis / 1000) % 60;
                                        long minutes = (mTimeLieftInMillis / (1000 * 60)) % 60;
                                        long hours = (mTimeLieftInMillis / (1000 * 60 * 60)) % 24;
                                        long day = mTimeLieftInMillis / (1000 * 60 * 60 * 24);

                                        String dayte = String.format(Locale.getDefault(), "%02d", day);
                                        String hour = String.format(Locale.getDefault(), "%02d", hours);
                                        String minute = String.format(Locale.getDefault(), "%02d", minutes);


                                        String dayml = String.format(Locale.getDefault(), "%02dd:%02dh:%02dm:%02ds", day, hours, minutes, seconds);
                                        String daymh = String.format(Locale.getDefault(), "%02dh:%02dm:%02ds", hours, minutes, seconds);
                                        String daym = String.format(Locale.getDefault(), "%02dm:%02ds", minutes, seconds);
                                        String dayl = String.format(Locale.getDefault(), "%02ds", seconds);


                                        if (!dayte.equals("00")) {
                                            hundrdRupees.setText(dayml);
                                        } else if (!hour.equals("00")) {
                                            hundrdRupees.setText(daymh);
                                        } else if (!minute.equals("00")) {
                                            hundrdRupees.setText(daym);

                                        } else {
                                            hundrdRupees.setText(dayl);

                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (isFinishing()) {
                                            cancel();
                                            return;
                                        }

                                        hundrdRupees.setText("Collect");
                                        hundrdRupees.setEnabled(true);
                                        long TimeRightNowe = System.currentTimeMillis();
                                        HashMap<String, Object> timstring = new HashMap<>();
                                        timstring.put("TimeRightNow", TimeRightNowe);
                                        dbShopngRef.child(mUID).updateChildren(timstring).addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void unused) {
                                                HashMap<String, Object> timdestring = new HashMap<>();
                                                timdestring.put("Card5Timer", "0");
                                                dbShopngRef.child(mUID).updateChildren(timdestring);


                                            }
                                        }).addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                Toast.makeText(Shop.this, "Please try again", Toast.LENGTH_SHORT).show();
                                                onBackPressed();
                                            }
                                        });

                                    }
                                }.start();

                            }

                            timer5 = false;
                        }
                        // Card 6 follows the same logic, using Card6Timer and the twohndrdRs
                        // button.
                        if (timer6) {


                            if (nval6 == null || nval6.equals("0")) {
                                //no running timer in Firebase, so the card can be collected
                                twohndrdRs.setText("Collect");
                                twohndrdRs.setEnabled(true);
                            } else {
                                long tz = System.currentTimeMillis();
                                SimpleDateFormat database_endsIn = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
                                try {
                                    Date database_endsInDate = database_endsIn.parse(nval6);
                                    mTimeLieftInMillis = database_endsInDate.getTime() - tz;

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                countDownTimer = new CountDownTimer(mTimeLieftInMillis, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        if (isFinishing()) {
                                            cancel();
                                            return;
                                        }

                                        mTimeLieftInMillis = millisUntilFinished;

                                        long seconds = (mTimeLieftInMillis / 1000) % 60;
                                        long minutes = (mTimeLieftInMillis / (1000 * 60)) % 60;
                                        long hours = (mTimeLieftInMillis / (1000 * 60 * 60)) % 24;
                                        long day = mTimeLieftInMillis / (1000 * 60 * 60 * 24);

                                        String dayte = String.format(Locale.getDefault(), "%02d", day);
                                        String hour = String.format(Locale.getDefault(), "%02d", hours);
                                        String minute = String.format(Locale.getDefault(), "%02d", minutes);


                                        String dayml = String.format(Locale.getDefault(), "%02dd:%02dh:%02dm:%02ds", day, hours, minutes, seconds);
                                        String daymh = String.format(Locale.getDefault(), "%02dh:%02dm:%02ds", hours, minutes, seconds);
                                        String daym = String.format(Locale.getDefault(), "%02dm:%02ds", minutes, seconds);
                                        String dayl = String.format(Locale.getDefault(), "%02ds", seconds);


                                        if (!dayte.equals("00")) {
                                            twohndrdRs.setText(dayml);
                                        } else if (!hour.equals("00")) {
                                            twohndrdRs.setText(daymh);
                                        } else if (!minute.equals("00")) {
                                            twohndrdRs.setText(daym);

                                        } else {
                                            twohndrdRs.setText(dayl);

                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (isFinishing()) {
                                            cancel();
                                            return;
                                        }

                                        twohndrdRs.setText("Collect");
                                        twohndrdRs.setEnabled(true);
                                        long TimeRightNowe = System.currentTimeMillis();
                                        HashMap<String, Object> timstring = new HashMap<>();
                                        timstring.put("TimeRightNow", TimeRightNowe);
                                        dbShopngRef.child(mUID).updateChildren(timstring).addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void unused) {
                                                HashMap<String, Object> timdestring = new HashMap<>();
                                                timdestring.put("Card6Timer", "0");
                                                dbShopngRef.child(mUID).updateChildren(timdestring);


                                            }
                                        }).addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                Toast.makeText(Shop.this, "Please try again", Toast.LENGTH_SHORT).show();
                                                onBackPressed();
                                            }
                                        });

                                    }
                                }.start();

                            }

                            timer6 = false;
                        }

                    } else {

                        // No shop node exists for this user yet, so every timed card is seeded
                        // with "0" in one update.
                        long TimeRightNowe = System.currentTimeMillis();
                        HashMap<String, Object> timstringj = new HashMap<>();
                        timstringj.put("Card1Timer", "0");
                        timstringj.put("Card3Timer", "0");
                        timstringj.put("Card4Timer", "0");
                        timstringj.put("Card5Timer", "0");
                        timstringj.put("Card6Timer", "0");
                        timstringj.put("TimeRightNow", TimeRightNowe);
                        // If seeding fails, the screen closes with a message about the clock
                        // format.
                        dbShopngRef.child(mUID).updateChildren(timstringj).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                loadingbar.setVisibility(View.GONE);
                                onBackPressed();
                                Toast.makeText(Shop.this, "Please set your clock to 12Hrs format!", Toast.LENGTH_SHORT).show();

                            }
                        }).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                // After seeding, LoadTimer runs again. This time the node exists
                                // and the flags are still true, so every card is set to "Collect".
                                LoadTimer();

                            }
                        });
                    }

                    // Releases the loading bar once the snapshot has been processed. Timers and
                    // the card-2 read started above keep running on their own.
                    loadingbar.setVisibility(View.GONE);
                }


                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        } else {
            // A signed-out user sees "Collect" on the timed cards, but their click handlers stop
            // at the sign-in check.
            freeRupees.setText("Collect");
            tenRupees.setText("Collect");
            fiftyRupees.setText("Collect");
            hundrdRupees.setText("Collect");
            twohndrdRs.setText("Collect");
            loadingbar.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the profile once to refresh the coin and gold labels, the cached balance and name, and
     * the convertible amount shown on the convert row.
     */
    private void LoadCoins() {
        if (mFirebaseUser != null) {
            dbUPRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                   @Override
                                                                   public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                       if (snapshot.exists()) {

                                                                           userprofilemodel upromode = snapshot.getValue(userprofilemodel.class);

                                                                           int mnewUserScore = upromode.getUserScore();
                                                                           // Caches the name for the gold-pass message.
                                                                           userNamee = upromode.getUserName();
                                                                           // Caches the balance for the gold-pass pre-check.
                                                                           userCOINS = mnewUserScore;

                                                                           // The int_value string resource is used as the
                                                                           // format for every number label here.
                                                                           myCoinss.setText(String.format(getResources().getString(R.string.int_value), mnewUserScore));


                                                                           myGoldd.setText(String.format(getResources().getString(R.string.int_value), upromode.getUserGold()));

                                                                           if (upromode.getUserGold() != 0) {
                                                                               int mnewUserGold = upromode.getUserGold();

                                                                               int goldMaxCount = 0;

                                                                               // Uses the same rounding and 1000-step loop as the
                                                                               // convert handler, so the label matches what a
                                                                               // conversion would take. For example, 2999 gold
                                                                               // shows 2000.
                                                                               if (mnewUserGold >= 1000) {
                                                                                   int udapter = mnewUserGold / 10;

                                                                                   int pofx = udapter * 10;

                                                                                   // Largest multiple of 1000 that fits into the gold amount
                                                                                   for (int abg = 1000; abg <= pofx; abg = abg + 999 + 1) {
                                                                                       goldMaxCount = abg;
                                                                                   }
                                                                               } else {
                                                                                   goldMaxCount = 0;
                                                                               }
                                                                               totalGold.setText(String.format(getResources().getString(R.string.int_value), goldMaxCount));
                                                                               // Shows the coins a conversion would give. For
                                                                               // example, 2000 gold shows 20.
                                                                               totalCoin.setText(String.format(getResources().getString(R.string.int_value), goldMaxCount / 100));
                                                                           } else {
                                                                               totalGold.setText(String.format(getResources().getString(R.string.int_value), 0));
                                                                               totalCoin.setText(String.format(getResources().getString(R.string.int_value), 0));
                                                                           }
                                                                       }
                                                                   }
                                                                   @Override
                                                                   public void onCancelled(@NonNull DatabaseError error) {
                                                                   }
                                                               });
        }
    }

    /**
     * Cancels and forgets only the countdown currently stored in the field. Null means there is
     * nothing to cancel.
     */
    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Finishes the activity, stops the stored countdown, and replaces the default exit with the
     * push-up transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopTimer();
        overridePendingTransition(R.anim.push_up_in,
                R.anim.push_up_out);
    }

    /**
     * Called by the rewarded interstitial once the user has earned the reward. It credits 5 coins
     * with a server-side increment, logs the entry, and re-enables the ad button that its click
     * handler disabled.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem reward) {
        if (mFirebaseUser != null) {

            HashMap<String, Object> xscore = new HashMap<>();
            xscore.put("userScore", ServerValue.increment(5));
            dbUPRef.child(mUID).updateChildren(xscore);

            // Key for the history entry, at second resolution in US locale, as used by the other
            // handlers.
            String tcd1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());


            HashMap<String, Object> xscore1 = new HashMap<>();
            xscore1.put(tcd1, "Adding 5 coins from watching the Ad.");
            xscore1.put("TimeRightNow", ServerValue.TIMESTAMP);
            fdb.child("CoinsHistory").child(mUID).updateChildren(xscore1);
            Toast.makeText(Shop.this, "5 Coins added", Toast.LENGTH_SHORT).show();


            LoadCoins();
            // Re-enables the ad button here, because the ad click handler leaves it disabled while
            // the ad is shown.
            adRupees.setEnabled(true);
        }
    }
}
