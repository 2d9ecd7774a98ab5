package com.bradalia;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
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
        open(R.id.donatorsMain, AdminProfileActivity.class);
        findViewById(R.id.searchPlayersMain).setOnClickListener(v -> pickSearch());
    }

    /** Shows who is signed in; every screen that changes that reports back through its result. */
    private void showUser() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        userStatus.setText(user == null ? "Signed out" : "Signed in as " + user.getDisplayName());
    }

    /** Lets the user pick the search SearchPlayersList runs and, where the mode needs one, its value. */
    private void pickSearch() {
        String[] modes = {"Town hall", "Price", "Level", "War tag", "My favourites"};
        new AlertDialog.Builder(this).setItems(modes, (list, mode) -> {
            Intent search = new Intent(this, SearchPlayersList.class).putExtra("searchBy", mode).putExtra("showSpo", mode < 3);
            if (mode == 4) {
                startActivity(search);
                return;
            }
            EditText value = new EditText(this);
            value.setHint(mode == 3 ? "War tag" : "From (0-10)");
            if (mode < 3) {
                value.setInputType(InputType.TYPE_CLASS_NUMBER);
                value.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2)});
            }
            new AlertDialog.Builder(this).setTitle(modes[mode]).setView(value).setPositiveButton("Search", (d, w) -> {
                String text = value.getText().toString().trim();
                // Available profiles' search keys are "1", the bucket, then seven code digits.
                if (mode == 3) search.putExtra("warTag", text);
                else search.putExtra(new String[] {"townhall", "price", "plyrlevel"}[mode], Integer.parseInt("1" + text + "0000000"));
                startActivity(search);
            }).show();
        }).show();
    }

    /** Opens a screen when the button of that id is pressed. */
    private void open(int buttonId, Class<?> screen) {
        findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
