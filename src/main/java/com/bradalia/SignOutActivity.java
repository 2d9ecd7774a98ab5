/*
 * Signs the user out as soon as the activity is created, without setting any layout. The Firebase
 * session is cleared right away. The Google client's sign-out then runs asynchronously, and its
 * completion listener, tied to this activity, sets the result, finishes and plays the push-up
 * transition. The passed UID appears only in the debug log.
 */
package com.bradalia;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Started by Settings with the extra "UID": signs out of Firebase and of the Google client, then
 * returns RESULT_OK.
 */
public class SignOutActivity extends AppCompatActivity {

    private static final String TAG = "SignOutActivity";
    private GoogleSignInClient mGoogleSignInClient;
    private String mUID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used only in the log line of the completion listener; a missing extra just logs "null".
        mUID = getIntent().getStringExtra("UID");
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        FirebaseAuth.getInstance().signOut();
        // The result is returned when the Google sign-out completes, whatever its outcome.
        mGoogleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Whether the Google sign-out succeeded is only logged; the caller always receives
                // RESULT_OK.
                Log.d(TAG, "signOut:" + mUID + ":" + task.isSuccessful());
                setResult(RESULT_OK);
                finish();
                // Called right after finish() so the closing uses the push-up animations instead
                // of the default transition.
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        });
    }
}
