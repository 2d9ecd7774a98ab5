/*
 * Lists the signed-in user's entries under UserDonations/<uid> through DonHisAdapter, a FirebaseUI
 * list adapter that listens only between onStart and onStop. Without a signed-in user the screen
 * shows a toast and closes at once.
 */
package com.bradalia;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bradalia.globalnPrivate.DonHisAdapter;
import com.bradalia.globalnPrivate.DonHisModel;
import com.firebase.ui.database.FirebaseListOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

/**
 * The signed-in user's donation history, UserDonations/<me>, newest first: the donations made as
 * a donator and those received as a requester.
 */
public class DonationHistory extends AppCompatActivity {

    private DonHisAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation_history);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no user, no adapter is built and mAdapter stays null, which is why onStart and
        // onStop check for it.
        if (user == null) {
            Toast.makeText(this, "Please Sign in", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        FirebaseListOptions<DonHisModel> options = new FirebaseListOptions.Builder<DonHisModel>()
                .setQuery(FirebaseDatabase.getInstance().getReference("UserDonations").child(user.getUid()), DonHisModel.class)
                .setLayout(R.layout.don_his_model)
                .build();
        mAdapter = new DonHisAdapter(this, options);
        ListView donHisList = findViewById(R.id.donHisList);
        donHisList.setAdapter(mAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting and stopping with the visible lifecycle means the database is not listened to
        // while the screen is hidden.
        if (mAdapter != null) mAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAdapter != null) mAdapter.stopListening();
    }
}
