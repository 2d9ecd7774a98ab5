package com.bradalia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * The home screen: the live list of troop requests and the ways to every other screen.
 */
public class MainActivity extends AppCompatActivity {

    private TextView userStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        userStatus = findViewById(R.id.userStatusMain);
        showUser();
        open(R.id.shopMain, Shop.class);
        open(R.id.donateCoinsMain, DonateCoins.class);
        open(R.id.membershipMain, MemberShip.class);
        open(R.id.scoreBoardMain, ScoreBoard.class);
        open(R.id.commandsMain, CommandsImportant.class);
        open(R.id.postWarsMain, PostWars.class);
        open(R.id.myWarsMain, MyWars.class);
    }

    /** Shows who is signed in; every screen that changes that reports back through its result. */
    private void showUser() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        userStatus.setText(user == null ? "Signed out" : "Signed in as " + user.getDisplayName());
    }

    /** Opens a screen when the button of that id is pressed. */
    private void open(int buttonId, Class<?> screen) {
        findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
