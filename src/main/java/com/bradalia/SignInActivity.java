/*
 * Signs a user in with Google and then Firebase, and creates or refreshes their database profile.
 * The sign-in button launches Google's sign-in screen through an activity-result launcher. The
 * returned account's ID token becomes a Firebase credential, and a successful Firebase sign-in
 * reads the profile node once to tell returning users from new ones. Returning users get their app
 * version and device fields updated; new users get a default profile plus ProfileStatuses and
 * MyHearts records. The caller receives RESULT_OK after either profile path, and the custom
 * RESULT_CANCEL on the cancel button, the back key or a cancelled read.
 */
package com.bradalia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SignInActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "SignInActivity";
    private static final int RC_SIGN_IN = 9001;
    /**
     * Activity.RESULT_OK is -1 and RESULT_CANCELED is 0, so callers must check for this custom 2
     * to detect a cancel.
     */
    private static final int RESULT_CANCEL = 2;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mFirebaseAuth;
    private SignInButton mSignInButton;
    private Button mCancelButton;
    private ProgressDialog pDialog;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy-hh-mm-ss a", Locale.getDefault());
    /**
     * Formatted once when the activity object is built, so the saved registration date is when
     * this screen opened, not when the profile was written. hh is the 12-hour clock, paired with
     * the AM/PM marker.
     */
    String format = simpleDateFormat.format(new Date());
    /**
     * Registered in a field initializer, which meets the rule that launchers be registered before
     * the activity starts. The callback also runs for cancelled attempts; the resulting failed
     * task is handled in handleSignInResult.
     */
    ActivityResultLauncher<Intent> RCSignInActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            handleSignInResult(task);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);// hide status bar

        setContentView(R.layout.activity_sign_in);
        // Touches outside the window do not finish the activity, so leaving goes through the
        // cancel button or the back key.
        this.setFinishOnTouchOutside(false);
        mSignInButton = findViewById(R.id.sign_in_button);
        mCancelButton = findViewById(R.id.cancel_button);
        pDialog = new ProgressDialog(this);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCEL);
                finish();
            }
        });
        mSignInButton.setOnClickListener(this);
        // The ID token requested here is what firebaseAuthWithGoogle turns into a Firebase
        // credential; without requestIdToken the account's token would be null.
        GoogleSignInOptions mGoogleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, mGoogleSignInOptions);
        mFirebaseAuth = FirebaseAuth.getInstance();
    }
    /**
     * Not cancelable, so the back key cannot dismiss it while network work runs. It is dismissed
     * on a Firebase failure or after either profile path completes.
     */
    private void displayProgressDialog() {
        pDialog.setMessage("Please wait, do not press back button...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }
    /**
     * The prefix test ignores case: manufacturer "Maker" with model "maker Z5" gives "MAKER Z5",
     * while model "Z5" gives "MakerZ5" with no separator.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model.toUpperCase();
        } else {
            return manufacturer + model;
        }
    }

    @Override
    public void onClick(View view) {
        signIn();
    }

    private void signIn() {

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        RCSignInActivity.launch(signInIntent);

    }
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // Throws ApiException when Google sign-in fails or the user backs out. The failure is
            // only logged, no dialog has been shown yet, and the screen stays open for another
            // try.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            firebaseAuthWithGoogle(account);
        } catch (ApiException e) {
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        displayProgressDialog();

        Log.d(TAG, "firebaseAuthWithGooogle:" + acct.getId());
        // The second argument is the access token; only the ID token is passed.
        AuthCredential authCredential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);

        mFirebaseAuth.signInWithCredential(authCredential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (!task.isSuccessful()){
                            Log.d(TAG,"WAT");
                        }else {
                            Log.d(TAG,"i am working");
                        }

                        Log.d(TAG, "signInWithCredential:onComplete:" + task.isSuccessful());

                        // If sign in fails, display a message to the user. If sign in succeeds
                        // the signed in user is handled in onAuthStateChanged.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "signInWithCredential", task.getException());
                            Toast.makeText(SignInActivity.this, "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();
                            pDialog.dismiss();
                        }else {
                            Log.d(TAG,"i am working");
                            // Called directly on success, with the now signed-in instance, rather
                            // than registered as an auth-state listener.
                            onAuthStateChanged(FirebaseAuth.getInstance());

                        }
                    }

                });
    }
    public void onAuthStateChanged(FirebaseAuth firebaseAuth) {

        FirebaseUser user = firebaseAuth.getCurrentUser();
        final DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        String deviceid = Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        final String finalAndroid_id;
        // An unusable ANDROID_ID is replaced by the device name plus today's date as ddMMyyyy, so
        // on the same device this fallback ID changes from day to day.
        if (deviceid==null || deviceid.isEmpty() ||deviceid.equals("000000000000000")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
            String currentDateandTime = simpleDateFormat.format(new Date());
            deviceid = getDeviceName()+currentDateandTime;
        }
        finalAndroid_id=deviceid;
        if (user != null) {

            Map<String, Object> stddetails = new HashMap<>();
            final String userUID = user.getUid();
            // The last ten characters of the UID become the private tag, which assumes the UID is
            // at least ten characters long.
            final String myuniunqid = userUID.substring(userUID.length() - 10);
            final String userEmail = convertEmailToString(user.getEmail());
            final String userName = user.getDisplayName();
            // One read of the whole profiles node; whether it holds a child for this UID decides
            // between the returning-user and new-user branches.
            ref.child("UserProfileNew2").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot.child(userUID).exists()) {
                        // This local map shadows the outer stddetails, which only the new-user
                        // branch uses.
                        HashMap stddetails = new HashMap();
                        stddetails.put("appVer", getResources().getString(R.string.currentversion));
                        stddetails.put("UserCurrentDevice", getDeviceName());
                        stddetails.put("UserCurrentuniqueID", finalAndroid_id);
                        // Writes are not awaited: the activity finishes right away and the
                        // database client sends the queued update in the background.
                        ref.child("UserProfileNew2").child(userUID).updateChildren(stddetails);
                        Toast.makeText(SignInActivity.this, "Welcome back "+ userName, Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

                    } else {
                        // New-user defaults: zero counters, score 10, notifications on, two
                        // hearts, and the shortened email key from convertEmailToString.
                        stddetails.put("userName", userName);
                        stddetails.put("userUID", userUID);
                        stddetails.put("userEmail", userEmail);
                        stddetails.put("userPic", "Zero");
                        stddetails.put("userPlayerTag", "");
                        stddetails.put("userClanTag", "");
                        stddetails.put("userStatus", "Online");
                        stddetails.put("userExp", 0);
                        stddetails.put("userExpProg", 0);
                        stddetails.put("userScore", 10);
                        stddetails.put("userGold", 0);
                        stddetails.put("userNotifications", true);
                        stddetails.put("userPrivateTag",myuniunqid);
                        stddetails.put("UserDeviceName",getDeviceName());
                        stddetails.put("uniqueID", finalAndroid_id);
                        stddetails.put("UserCurrentuniqueID", finalAndroid_id);// updated again when the user signs in on another device
                        stddetails.put("userregnDate", format);
                        stddetails.put("noofInv", 0);
                        stddetails.put("userBadges", "1");
                        stddetails.put("userType", "User");
                        stddetails.put("appVer", getResources().getString(R.string.currentversion));// appVer
                        // 1000 × 60 × 60 × 6 = 21,600,000 ms, which is six hours and well inside
                        // int range.
                        stddetails.put("heartTime", 1000*60*60*6);
                        // The server replaces this placeholder with its own epoch milliseconds
                        // when the write lands.
                        stddetails.put("lastusedTime",ServerValue.TIMESTAMP);
                        stddetails.put("hearCount", 2);
                        stddetails.put("currentMonth", "0");
                        ref.child("UserProfileNew2").child(user.getUid()).updateChildren(stddetails);


                        Map<String, Object> userstatuses = new HashMap<>();
                        userstatuses.put("userUID",userUID);
                        userstatuses.put("userName", userName);
                        userstatuses.put("generalProfileStatus", 0);
                        userstatuses.put("generalprofilebanTimerend", 0);
                        userstatuses.put("generalProfileBanTimes", 0);
                        userstatuses.put("generalprofilebanTimestamp", 0);
                        userstatuses.put("generalProfileBanDaily", 0);
                        userstatuses.put("TimeStamp", ServerValue.TIMESTAMP);
                        ref.child("ProfileStatuses").child(userUID).updateChildren(userstatuses);

                        Map<String, Object> myHearts= new HashMap<>();
                        myHearts.put("hearCount",2);
                        myHearts.put("userUID", userUID);
                        myHearts.put("lastusedTime", ServerValue.TIMESTAMP);
                        // Keyed by device ID rather than UID, so the heart record follows the
                        // device; with the fallback ID, a new day means a new key.
                        ref.child("MyHearts").child(finalAndroid_id).updateChildren(myHearts);

                        Toast.makeText(SignInActivity.this, "Welcome " + userName, Toast.LENGTH_SHORT).show();
                        // Set before finish so the launching activity receives RESULT_OK.
                        setResult(RESULT_OK);
                        pDialog.dismiss();
                        finish();
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // A cancelled read goes through onBackPressed, so the caller gets
                    // RESULT_CANCEL.
                    onBackPressed();
                }
            });

        }
    }
    private String convertEmailToString(String email) {
        // Keeps the part before '@' and spells each dot as "dot": "first.last@host" becomes
        // "firstdotlast". A null email, or one without '@', throws.
        int index = email.indexOf('@');
        String firstPart = email.substring(0, index);
        String emails = firstPart.replace(".","dot");
        return emails;
    }
    /**
     * Sets RESULT_CANCEL before super so the caller sees a cancel; this is also reached from the
     * cancelled profile read.
     */
    public void onBackPressed(){
        setResult(RESULT_CANCEL);
        super.onBackPressed();
        finish();


    }
}
