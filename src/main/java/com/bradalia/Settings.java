/*
 * Runs the settings screen: it shows whether a user is signed in, starts the sign-in or sign-out
 * activity and passes the outcome back to its caller through setResult. It also opens and closes
 * several info panels, copies a tag built from the Firebase uid, and flips two notification
 * preferences kept by NotificationManagement. Turning a preference on calls one of two static
 * methods, which attach Firebase Realtime Database listeners that post local notifications. Those
 * listeners read the stored preference again on each event and detach themselves once it no longer
 * reads true, so the stored preference decides whether notifications keep coming. The static
 * listener fields and the MyApplication context let those methods run without this activity.
 */
package com.bradalia;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import utils.NotificationManagement;

/**
 * Activity whose onCreate wires up every view; panel, switch and session state is kept in fields
 * so the anonymous click handlers can read and flip it.
 */
public class Settings extends AppCompatActivity {

    /**
     * Views looked up in onCreate. The two notification views act as switches: the text they show,
     * ON or OFF, is the state each click reads.
     */
    private TextView sharebtn, loginbtn, privateTagReal, notifictns, notifictns2;
    /**
     * Panel toggles where true means the panel is hidden and the next click reveals it. prvttg
     * copies admn's starting value, so it also starts true.
     */
    private Boolean abtUS = true, disc = true, crddis = true, admn = true, prvttg = admn, redeem = admn;
    private FirebaseAuth mFirebaseAuth;
    /**
     * Read once in onCreate. It is set to null after sign-out or account deletion, so this
     * instance then treats the user as signed out.
     */
    private FirebaseUser mFirebaseUser;
    private ClipboardManager clipboard;
    /**
     * One-slot holder for the clip built when the private tag is copied.
     */
    private ClipData[] myClip;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Set to this activity in onCreate, so getCtx returns null until onCreate has run.
     */
    Context ctx;
    /**
     * Root of the Realtime Database, taken when the activity object is built; the delete handler
     * removes the user's profile under it.
     */
    private final DatabaseReference mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
    private String mUsername,mUID;
    private static final String TAG = "Settings_Activity";
    private static final int REQUEST_SIGN_IN = 3;
    /**
     * Result code checked in the sign-in callback. Any code other than RESULT_OK and this value
     * shows an error toast.
     */
    private static final int RESULT_CANCEL = 2;
    private static final int CHNG_NOTIFICATION = 4;
    private static final int REQUEST_SIGN_OUT = 5;
    /**
     * Codes this screen hands to its caller through setResult after a successful sign-in or
     * sign-out.
     */
    static final int RESULT_SININ = 6;
    static final int RESULT_SINOT = 8;
    /**
     * Latest listener registered by each static notification method; each call replaces the stored
     * reference.
     */
    public static ValueEventListener someListeners;
    public static ChildEventListener someChildListeners;
    Intent mServiceIntent;
    NotificationManagement notificationManagementSettings;
    NotificationManagerCompat notificationManagerSettings;
    /**
     * Launchers registered in onCreate; each result callback decides whether this screen finishes
     * and which code it reports.
     */
    ActivityResultLauncher<Intent> SignInActivity;
    ActivityResultLauncher<Intent> SignOutActivity;

    public Context getCtx() {
        return ctx;
    }

    /**
     * Defaults that stay in place when nobody is signed in. onCreate overwrites both from the
     * current Firebase user, and mUID is later used by the delete handler and the sign-out intent.
     */
    public Settings(){
        mUsername = "ANONYMOUS";
        mUID = "ANONYMOUS";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        // Hides the status bar before the layout is set. The decor flags below hide the navigation
        // bar as well, and immersive mode lets a user swipe bring the bars back.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_settings);
        // Preference store for both switches; its getters return strings that are compared with
        // true and false further down.
        notificationManagementSettings = new NotificationManagement(Settings.this);
        notificationManagerSettings = NotificationManagerCompat.from(this);
        loginbtn = findViewById(R.id.loginbtnn);
        // Starts with the signed-out look, and the block below switches it to Sign Out when a
        // Firebase user exists. The click handler chooses its flow from mFirebaseUser, not from
        // this text.
        loginbtn.setText("Sign In");
        loginbtn.setTextColor(getResources().getColor(R.color.green));
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        if (mFirebaseUser != null) {
            mUID = mFirebaseUser.getUid();
            mUsername = mFirebaseUser.getDisplayName();
            loginbtn.setText("Sign Out");
            loginbtn.setTextColor(getResources().getColor(R.color.red));
        }
        // Google client built here so the delete flow can sign out of Google as well as Firebase.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        myClip = new ClipData[1];
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        final RelativeLayout stnlyout = findViewById(R.id.stngLayout);
        final TextView contactUs = findViewById(R.id.contactuss);
        final TextView aboutUs = findViewById(R.id.aboutUs);
        final TextView aboutUsdesc = findViewById(R.id.aboutUsdesc);
        final TextView disclaimer = findViewById(R.id.disclaimer);
        final TextView disclaimerdesc = findViewById(R.id.disclaimerdesc);
        final TextView discllink = findViewById(R.id.discllink);
        final TextView privateTag = findViewById(R.id.privateTag);
        sharebtn = findViewById(R.id.sharebtnn);
        privateTagReal = findViewById(R.id.privateTagreal);
        notifictns = findViewById(R.id.switch1);
        notifictns2 = findViewById(R.id.switch2);
        //private tag real intilization
        if(mFirebaseUser != null){
        String user_uid = mFirebaseUser.getUid();
        // The tag is the last 10 characters of the uid; for a 28-character uid the substring
        // starts at index 18. A uid shorter than 10 characters would make substring throw
        // StringIndexOutOfBoundsException.
        String male_tag = user_uid.substring(user_uid.length() - 10);
        // The tag is passed as the only argument to the string_value format resource.
        privateTagReal.setText(String.format(getString(R.string.string_value), male_tag));
        }

        contactUs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every clickable view gets this same bounce: the animation resource played twice
                // with a MyBounceInterpolator built from 0.2 and 10.
                final Animation myAnim = AnimationUtils.loadAnimation(Settings.this, R.anim.all_button_bounce);
                myAnim.setRepeatCount(1);
                MyBounceInterpolator myInterpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(myInterpolator);
                contactUs.startAnimation(myAnim);
                // The listener is set after startAnimation but onAnimationEnd still fires, so
                // navigation waits until the bounce has finished.
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent myWars = new Intent(Settings.this, Global2.class);
                        // Extra_Page tells Global2 which page to open; the message notification
                        // below sends 0 to the same activity.
                        myWars.putExtra("Extra_Page", "1");
                        startActivity(myWars);
                        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                        // Settings is finished here, so going back from Global2 does not return to
                        // it.
                        finish();
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });

        privateTag.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Animation myAnim = AnimationUtils.loadAnimation(Settings.this, R.anim.all_button_bounce);
                myAnim.setRepeatCount(1);
                MyBounceInterpolator myInterpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(myInterpolator);
                privateTag.startAnimation(myAnim);
                // Only a signed-in user has a tag, and privateTagReal was filled in above only in
                // that case.
                if(mFirebaseUser != null) {
                    if (prvttg) {
                        // Showing slides in from the top and hiding slides toward the bottom.
                        // beginDelayedTransition must run before the visibility change, or the
                        // change would not be animated.
                        Slide transition = new Slide(Gravity.TOP);
                        transition.setDuration(600);
                        transition.addTarget(R.id.privateTagreal);
                        TransitionManager.beginDelayedTransition(stnlyout, transition);
                        privateTagReal.setVisibility(View.VISIBLE);
                        prvttg = false;
                    } else {
                        Slide transition = new Slide(Gravity.BOTTOM);
                        transition.setDuration(600);
                        transition.addTarget(R.id.privateTagreal);
                        TransitionManager.beginDelayedTransition(stnlyout, transition);
                        privateTagReal.setVisibility(View.GONE);
                        prvttg = true;
                    }
                }
                else{Toast.makeText(Settings.this , "Please Sign In to see your private tag" , Toast.LENGTH_SHORT).show();}
            }
        });
        privateTagReal.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                final Animation myAnim = AnimationUtils.loadAnimation(Settings.this, R.anim.all_button_bounce);
                myAnim.setRepeatCount(1);
                MyBounceInterpolator myInterpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(myInterpolator);
                privateTagReal.startAnimation(myAnim);
                // Copies the text on screen, which is the formatted string rather than the bare
                // uid suffix.
                String male_tag = privateTagReal.getText().toString();
                myClip[0] = ClipData.newPlainText("text", male_tag);
                // getSystemService may return null; the copy is then skipped, but the toast below
                // is still shown.
                if(clipboard != null){
                    clipboard.setPrimaryClip(myClip[0]);
                }
                Toast toast = Toast.makeText(ctx, "Private Tag copied to clipboard", Toast.LENGTH_LONG);
                toast.show();
            }
        });
        //switch
        if(notificationManagementSettings.getMainNotification().equals("true")){
            // The main preference is stored as a string. If it reads neither true nor false,
            // neither branch runs and the label set in the layout stays.
            notifictns.setText("ON");
            notifictns.setTextColor(getResources().getColor(R.color.green));
        }else if(notificationManagementSettings.getMainNotification().equals("false")){
            notifictns.setText("OFF");
            notifictns.setTextColor(getResources().getColor(R.color.red));
        }
        // Same mapping for the request preference, whose label notifictns2 shows.
        if(notificationManagementSettings.getDReqNotification().equals("true")){
            notifictns2.setText("ON");
            notifictns2.setTextColor(getResources().getColor(R.color.green));
        }else if(notificationManagementSettings.getDReqNotification().equals("false")){
            notifictns2.setText("OFF");
            notifictns2.setTextColor(getResources().getColor(R.color.red));
        }
        // The label is the state: OFF means turn notifications on now, and any other text,
        // including a label that was never set, means turn them off.
        notifictns.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                final Animation myAnim = AnimationUtils.loadAnimation(Settings.this, R.anim.all_button_bounce);
                myAnim.setRepeatCount(1);
                MyBounceInterpolator myInterpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(myInterpolator);
                notifictns.startAnimation(myAnim);
                if(mFirebaseUser != null) {
                    if (notifictns.getText().toString().equals("OFF")) {
                        // Runs before PlayInboxNotifications, whose listeners check
                        // getMainNotification on every event.
                        notificationManagementSettings.playMainNotification();
                        notifictns.setText("ON");
                        notifictns.setTextColor(getResources().getColor(R.color.green));
                        // Each ON click attaches a new pair of listeners. Firebase also delivers
                        // the current value at once, so a status already reading Unread posts a
                        // notification right away.
                        PlayInboxNotifications();
                    } else {
                        // No listener is removed here. The listeners detach themselves on their
                        // next event with data, once the preference no longer reads true.
                        notificationManagementSettings.stopMainNotification();
                        notifictns.setText("OFF");
                        notifictns.setTextColor(getResources().getColor(R.color.red));
                    }
                }else{
                    Toast.makeText(Settings.this, "Sign In to get your notifications", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Mirrors the main switch, using the request preference and the listener on the request
        // list.
        notifictns2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                final Animation myAnim = AnimationUtils.loadAnimation(Settings.this, R.anim.all_button_bounce);
                myAnim.setRepeatCount(1);
                MyBounceInterpolator myInterpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(myInterpolator);
                notifictns2.startAnimation(myAnim);
                if(mFirebaseUser != null) {
                    if (notifictns2.getText().toString().equals("OFF")) {
                        notificationManagementSettings.playDReqNotification();
                        notifictns2.setText("ON");
                        notifictns2.setTextColor(getResources().getColor(R.color.green));
                        // A ChildEventListener first reports every child that already exists, so
                        // turning this on can post one notification per existing child, each
                        // replacing the last because all use id 1.
                        PlayDRequetsNotifications();
                    } else {
                        // The child listener likewise detaches on the next added child once the
                        // preference no longer reads true.
                        notificationManagementSettings.stopDReqNotification();
                        notifictns2.setText("OFF");
                        notifictns2.setTextColor(getResources().getColor(R.color.red));
                    }
                }else{
                    Toast.makeText(Settings.this, "Sign In to get your notifications", Toast.LENGTH_SHORT).show();
                }
            }
        });
        sharebtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Animation myAnim = AnimationUtils.loadAnimation(Settings.this, R.anim.all_button_bounce);
                myAnim.setRepeatCount(1);
                MyBounceInterpolator myInterpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(myInterpolator);
                sharebtn.startAnimation(myAnim);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String msg = "";
                // The message is the invitation text followed directly by the share link; no
                // separator is added here.
                msg = getString(R.string.invitation_message) + getString(R.string.share_link);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.invitation_title));
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(sendIntent, "Share Using"));
            }
        });
        //sign in activity result launcher
        SignInActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Launchers are registered in onCreate because androidx requires registration
                // before the activity is started. On success this screen hands RESULT_SININ to its
                // caller and closes. A result equal to RESULT_CANCEL, the value 2, is ignored,
                // while any other code, including Activity.RESULT_CANCELED (0) from a back press,
                // shows the error toast.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    setResult(RESULT_SININ);
                    finish();
                    // Called after finish, so it sets the exit animation of this closing screen.
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else if (result.getResultCode() == RESULT_CANCEL) {
                    // Sign in was canceled by the user.
                } else {
                    //Sign in didn't complete properly.
                    Toast.makeText(Settings.this, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //sign out activity result launcher
        SignOutActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only RESULT_OK is handled; any other result leaves the screen open and
                // unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    mFirebaseUser = null;
                    setResult(RESULT_SINOT);
                    finish();
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
            }
        });
        loginbtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                final Animation myAnim = AnimationUtils.loadAnimation(Settings.this, R.anim.all_button_bounce);
                myAnim.setRepeatCount(1);
                MyBounceInterpolator myInterpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(myInterpolator);
                loginbtn.startAnimation(myAnim);
                // SignInActivity.class names the activity type, while SignInActivity.launch uses
                // the launcher field of the same name, because Java picks the variable when a
                // qualified name could mean either.
                if(mFirebaseUser == null){
                    Intent sign_in_out = new Intent(Settings.this , SignInActivity.class);
                    SignInActivity.launch(sign_in_out);
                }else{
                    // The main notification preference is switched off before sign-out, so the
                    // inbox listeners detach on their next event.
                    NotificationManagement notificationManagementDel = new NotificationManagement(Settings.this);
                    notificationManagementDel.stopMainNotification();
                    Intent sign_in_out = new Intent(Settings.this , SignOutActivity.class);
                    // The sign-out screen receives the uid under the key UID.
                    sign_in_out.putExtra("UID" , mUID);
                    SignOutActivity.launch(sign_in_out);
                }
            }
        });
        //all credits
        final TextView credits = findViewById(R.id.credit);
        final TextView creditsdesc = findViewById(R.id.creditdesc);
        // ScrollingMovementMethod lets the long credits text scroll inside its own view.
        creditsdesc.setMovementMethod(new ScrollingMovementMethod());
        // The string resource is parsed as HTML, using the one-argument fromHtml on every API
        // level.
        creditsdesc.setText(Html.fromHtml(getString(R.string.nomercy)));
        credits.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Animation myAnim = AnimationUtils.loadAnimation(Settings.this, R.anim.all_button_bounce);
                myAnim.setRepeatCount(1);
                MyBounceInterpolator myInterpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(myInterpolator);
                credits.startAnimation(myAnim);
                // Both directions slide from the top, unlike the about and private tag panels,
                // which hide toward the bottom.
                if (crddis) {
                    Slide transition = new Slide(Gravity.TOP);
                    transition.setDuration(600);
                    transition.addTarget(R.id.creditdesc);
                    TransitionManager.beginDelayedTransition(stnlyout, transition);
                    creditsdesc.setVisibility(View.VISIBLE);
                    crddis = false;
                } else {
                    Slide transition = new Slide(Gravity.TOP);
                    transition.setDuration(600);
                    transition.addTarget(R.id.creditdesc);
                    TransitionManager.beginDelayedTransition(stnlyout, transition);
                    creditsdesc.setVisibility(View.GONE);
                    crddis = true;
                }
            }
        });
        //all controllers
        final TextView dltact = findViewById(R.id.dltact);
        final Button clsbtn = findViewById(R.id.close_btnn);
        clsbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Animation myAnim = AnimationUtils.loadAnimation(Settings.this, R.anim.all_button_bounce);
                myAnim.setRepeatCount(1);
                MyBounceInterpolator myInterpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(myInterpolator);
                clsbtn.startAnimation(myAnim);
                // The close button goes through onBackPressed, so it plays the same exit
                // transition as a back press.
                onBackPressed();
            }
        });


        //delete account
        dltact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Animation myAnim = AnimationUtils.loadAnimation(Settings.this, R.anim.all_button_bounce);
                myAnim.setRepeatCount(1);
                MyBounceInterpolator myInterpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(myInterpolator);
                dltact.startAnimation(myAnim);
                // When nobody is signed in the click only plays the bounce; no dialog or toast is
                // shown.
                if (mFirebaseUser != null) {
                    AlertDialog dialog = new AlertDialog.Builder(Settings.this)
                            .setTitle("Delete Account")
                            .setMessage("Are you sure you want to delete your account?")
                            .setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // The profile node is removed first, while mUID and the
                                    // session still exist, and its completion is not awaited.
                                    mFirebaseDatabaseReference.child("UserProfileNew2").child(mUID).removeValue();
                                    // The application context is captured because this activity
                                    // finishes before the delete task completes, and the toast
                                    // still has to be shown after that.
                                    final Context appCtx = getApplicationContext();
                                    // The auth account is deleted too, and the user is signed out
                                    // at once, before the home screen gets the result. The toast
                                    // reports whether the deletion succeeded.
                                    mFirebaseUser.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            String msg = task.isSuccessful() ? "Account successfully deleted!" : "Account could not be deleted, please sign in again and retry";
                                            Toast toast = Toast.makeText(appCtx, msg, Toast.LENGTH_SHORT);
                                            toast.show();
                                        }
                                    });
                                    mFirebaseAuth.signOut();
                                    mGoogleSignInClient.signOut();
                                    mFirebaseUser = null;
                                    // The caller receives RESULT_OK here, which differs from
                                    // RESULT_SININ and RESULT_SINOT and so marks a deletion.
                                    setResult(RESULT_OK);
                                    finish();
                                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                }
                            }).create();
                    dialog.show();
                }
            }
        });
        //privacy policy
        final TextView privacyPolicy = findViewById(R.id.privacypolicy);
        // Same show and hide toggle as the private tag, driven by abtUS.
        aboutUs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Animation myAnim = AnimationUtils.loadAnimation(Settings.this, R.anim.all_button_bounce);
                myAnim.setRepeatCount(1);
                MyBounceInterpolator myInterpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(myInterpolator);
                aboutUs.startAnimation(myAnim);
                if (abtUS) {
                    Slide transition = new Slide(Gravity.TOP);
                    transition.setDuration(600);
                    transition.addTarget(R.id.aboutUsdesc);
                    TransitionManager.beginDelayedTransition(stnlyout, transition);
                    aboutUsdesc.setVisibility(View.VISIBLE);
                    abtUS = false;
                } else {
                    Slide transition = new Slide(Gravity.BOTTOM);
                    transition.setDuration(600);
                    transition.addTarget(R.id.aboutUsdesc);
                    TransitionManager.beginDelayedTransition(stnlyout, transition);
                    aboutUsdesc.setVisibility(View.GONE);
                    abtUS = true;
                }
            }
        });
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Animation myAnim = AnimationUtils.loadAnimation(Settings.this, R.anim.all_button_bounce);
                myAnim.setRepeatCount(1);
                MyBounceInterpolator myInterpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(myInterpolator);
                privacyPolicy.startAnimation(myAnim);
                // ACTION_VIEW hands the policy address to whatever app handles web links;
                // startActivity throws ActivityNotFoundException if no app does.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://appsite.example/privacy-policy"));
                startActivity(intent);
            }
        });

        //Disclaimer

        disclaimer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Animation myAnim = AnimationUtils.loadAnimation(Settings.this, R.anim.all_button_bounce);
                myAnim.setRepeatCount(1);
                MyBounceInterpolator myInterpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(myInterpolator);
                disclaimer.startAnimation(myAnim);
                // The description and its link are shown and hidden together, so the link is never
                // visible without its text.
                if (disc) {
                    Slide transition = new Slide(Gravity.TOP);
                    transition.setDuration(600);
                    transition.addTarget(R.id.disclaimerdesc);
                    TransitionManager.beginDelayedTransition(stnlyout, transition);
                    disclaimerdesc.setVisibility(View.VISIBLE);
                    // Here is the code to make your "discllink" button visible
                    discllink.setVisibility(View.VISIBLE);
                    disc = false;
                } else {
                    Slide transition = new Slide(Gravity.TOP);
                    transition.setDuration(600);
                    transition.addTarget(R.id.disclaimerdesc);
                    TransitionManager.beginDelayedTransition(stnlyout, transition);
                    disclaimerdesc.setVisibility(View.GONE);
                    // Here is the code to make your "discllink" disappear
                    discllink.setVisibility(View.GONE);
                    disc = true;
                }
            }
        });
        discllink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation myAnim = AnimationUtils.loadAnimation(Settings.this, R.anim.all_button_bounce);
                myAnim.setRepeatCount(1);
                MyBounceInterpolator myInterpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(myInterpolator);
                discllink.startAnimation(myAnim);
                // Here is the code that is used to open the link
                Intent intent = new Intent();
                // Opens the external content-policy page the same way as the privacy link.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.supercell.com/fan-content-policy"));
                startActivity(intent);
            }
        });
    }

    /**
     * Walks the services that ActivityManager reports, asking for up to Integer.MAX_VALUE entries,
     * and returns true on the first one whose class name equals the fully qualified name of
     * serviceClass; otherwise it returns false.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Static so it can run without this screen: it takes its context from MyApplication and looks
     * up the current user itself. It attaches two value listeners under the user's uid, one on the
     * invitation status and one on the private message list, and returns at once. Notifications
     * come later, from the listener callbacks.
     */
    public static void PlayInboxNotifications(){
        DatabaseReference mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
        DatabaseReference dbUPRef = mFirebaseDatabaseReference.child("UserProfileNew2");
        DatabaseReference privateMessageCheck = mFirebaseDatabaseReference.child("PrivateMessage479");
        FirebaseAuth mFirebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser mFirebaseUsers = mFirebaseAuth.getCurrentUser();
        NotificationManagement notificationManagementstatic = new NotificationManagement(MyApplication.getContext());
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(MyApplication.getContext());
        // Holds the signed-in uid. With no user it keeps its initial value, and the listeners are
        // still attached.
        String mMUID = "";
        if(mFirebaseUsers != null) {
            mMUID = mFirebaseUsers.getUid();
        }
        // Final copy so the anonymous listeners can use the same uid when they detach.
        final String finalMUIDSettings = mMUID;
        someListeners = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {
                    // The preference is read on every event, so a change made elsewhere takes
                    // effect on the next update.
                    if(notificationManagementstatic.getMainNotification().equals("true")) {
                        String probs = dataSnapshot.getValue(String.class);
                        if (probs != null) {
                            // Only the exact string Unread posts a notification; null and any
                            // other value are ignored.
                            if (probs.equals("Unread")) {
                                Intent intent1 = new Intent(MyApplication.getContext(), MyWars.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                PendingIntent pendingIntent = null;
                                // From API 31 a PendingIntent must declare whether it is mutable,
                                // so that branch passes FLAG_MUTABLE; on older versions
                                // FLAG_UPDATE_CURRENT refreshes an existing matching intent.
                                if (Build.VERSION.SDK_INT >= 31) {
                                    pendingIntent = PendingIntent.getActivity(MyApplication.getContext(), 0, intent1, PendingIntent.FLAG_MUTABLE);
                                } else {
                                    pendingIntent = PendingIntent.getActivity(MyApplication.getContext(), 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                                }
                                // Posted on channel1. On API 26 and later the notification appears
                                // only if that channel already exists.
                                Notification notification = new NotificationCompat.Builder(MyApplication.getContext(), "channel1")
                                        .setSmallIcon(R.mipmap.ic_launcher_round)
                                        .setContentTitle("New Message!")
                                        .setContentText("You have received a war invitation!!")
                                        .setDefaults(Notification.DEFAULT_SOUND)
                                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                                        .setContentIntent(pendingIntent)
                                        .build();
                                // All three notification kinds in this class use id 1, so a new
                                // one replaces whichever is showing.
                                notificationManagerCompat.notify(1, notification);
                            }
                        }
                    }else{
                        // Detaches from the same path it was attached to. Removal works only with
                        // the same path and the same listener instance.
                        dbUPRef.child(finalMUIDSettings).child("myInvStatus").removeEventListener(this);
                    }
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };
        // Stored in the static field so the listener can still be reached after this method
        // returns.
        dbUPRef.child(mMUID).child("myInvStatus").addValueEventListener(someListeners);
        // orderByChild sorts the messages by Status, but the loop still checks each child's Status
        // itself.
        privateMessageCheck.child(mMUID).orderByChild("Status").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {
                    if (notificationManagementstatic.getMainNotification().equals("true")) {
                        // Posts one notification per Unread message, but because they share id 1
                        // only the last one posted stays visible.
                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                            String probs = ds.child("Status").getValue(String.class);
                            if (probs != null) {
                                if (probs.equals("Unread")) {
                                    Intent intent1 = new Intent(MyApplication.getContext(), Global2.class);
                                    intent1.putExtra("Extra_Page", "0");
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    PendingIntent pendingIntent = null;
                                    if (Build.VERSION.SDK_INT >= 31) {
                                        pendingIntent = PendingIntent.getActivity(MyApplication.getContext(), 0, intent1, PendingIntent.FLAG_MUTABLE);
                                    } else {
                                        // Before API 31, FLAG_ONE_SHOT lets this pending intent be
                                        // used only once.
                                        pendingIntent = PendingIntent.getActivity(MyApplication.getContext(), 0, intent1, PendingIntent.FLAG_ONE_SHOT);
                                    }
                                    Notification notification = new NotificationCompat.Builder(MyApplication.getContext(), "channel1")
                                            .setSmallIcon(R.mipmap.ic_launcher_round)
                                            .setContentTitle("New Message!")
                                            .setContentText("You have received a new message!!")
                                            .setDefaults(Notification.DEFAULT_SOUND)
                                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                                            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                                            .setContentIntent(pendingIntent)
                                            .build();
                                    notificationManagerCompat.notify(1, notification);
                                }
                            }
                        }
                    }else{
                        //notifications are off, remove listener
                        privateMessageCheck.child(finalMUIDSettings).orderByChild("Status").removeEventListener(this);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
    /**
     * Watches the whole PlTList504 list, not a path under one user, and posts a notification for
     * each added child while the request preference reads true.
     */
    public static void PlayDRequetsNotifications(){
        DatabaseReference mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
        DatabaseReference dbPTRef = mFirebaseDatabaseReference.child("PlTList504");
        NotificationManagement notificationManagementstatic = new NotificationManagement(MyApplication.getContext());
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(MyApplication.getContext());
        someChildListeners = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String previousChildName) {
                if(dataSnapshot.exists()){
                    // When the listener is attached, Firebase replays every existing child through
                    // onChildAdded before reporting new ones.
                    if(notificationManagementstatic.getDReqNotification().equals("true")) {
                        Intent intent1 = new Intent(MyApplication.getContext(), MainActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        PendingIntent pendingIntent = null;
                        if (Build.VERSION.SDK_INT >= 31) {
                            pendingIntent = PendingIntent.getActivity(MyApplication.getContext(), 0, intent1, PendingIntent.FLAG_MUTABLE);
                        } else {
                            pendingIntent = PendingIntent.getActivity(MyApplication.getContext(), 0, intent1, PendingIntent.FLAG_ONE_SHOT);
                        }
                        Notification notification = new NotificationCompat.Builder(MyApplication.getContext(), "channel1")
                                .setSmallIcon(R.mipmap.ic_launcher_round)
                                .setContentTitle("New Message!")
                                .setContentText("New request has arrived!!")
                                .setDefaults(Notification.DEFAULT_SOUND)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                                .setContentIntent(pendingIntent)
                                .build();
                        notificationManagerCompat.notify(1, notification);
                    }else{
                        // Removes the listener through dbPTRef, the same reference it was added
                        // to, so it detaches there.
                        dbPTRef.removeEventListener(this);
                    }
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String previousChildName) {
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                // Any removed child clears every notification this app has posted, including
                // message and invitation ones.
                NotificationManager manager = (NotificationManager)MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancelAll();
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        // Kept in someChildListeners; calling this method again adds another listener and
        // overwrites the field.
        dbPTRef.addChildEventListener(someChildListeners);
    }
    @Override
    public void onBackPressed() {
        // Back closes this screen with the push-up exit animation, the same one used after
        // sign-in, sign-out and deletion.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
}
