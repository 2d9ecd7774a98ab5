/*
 * Sets up a full-screen activity that shows its layout and builds a GenerateCodeClass helper when
 * it starts. Its database fields are references to fixed child nodes under the Realtime Database
 * root, created when the activity object is constructed, before onCreate runs.
 */
package com.bradalia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class CommandsImportant extends AppCompatActivity {

    /**
     * getInstance returns the default shared database, so every reference below points into the
     * same tree.
     */
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference mRootReference = database.getReference();
    private final DatabaseReference mginfoRef = mRootReference.child("Giveaways");
    private final DatabaseReference AdminProfileRef = mRootReference.child("AdminProfiles");
    private final DatabaseReference DailyChallengesRef = mRootReference.child("dcNotice3");
    private GenerateCodeClass generateCodeClass;
    private final DatabaseReference WarriorProfileRef = mRootReference.child("WarriorProfiles");
    private final DatabaseReference dbUPRef = mRootReference.child("UserProfileNew2");
    private final DatabaseReference dbSupTroopsRef = mRootReference.child("SuperTroops");
    private final DatabaseReference dbCoinHistoryRef = mRootReference.child("CoinsHistory");

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the on-screen keyboard hidden when the window first appears, even if the layout
        // contains an editable field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Immersive sticky mode hides the status and navigation bars. A swipe from the screen edge
        // shows them briefly, and they hide again on their own.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        setContentView(R.layout.activity_commands_important);

        generateCodeClass = new GenerateCodeClass();
    }
}
