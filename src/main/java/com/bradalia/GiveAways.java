/*
 * Lists every child of Giveaways/GiveawaysInfo through GiveAwaysAdapter, a FirebaseUI list adapter
 * that listens only while the activity is started.
 */
package com.bradalia;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.database.FirebaseListOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.bradalia.giveawaysmodel.GiveAwaysAdapter;
import com.bradalia.giveawaysmodel.GiveawayModel;

/**
 * The giveaways in Giveaways/GiveawaysInfo, each shown and joined through GiveAwaysAdapter.
 */
public class GiveAways extends AppCompatActivity {

    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference mginfoRef = database.getReference().child("Giveaways").child("GiveawaysInfo");

    GiveAwaysAdapter giveAwaysAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_aways);

        ListView giveawaysList = findViewById(R.id.giveawaysList);
        // The whole node is the query, unfiltered and in the database's default key order.
        FirebaseListOptions<GiveawayModel> options = new FirebaseListOptions.Builder<GiveawayModel>()
                .setQuery(mginfoRef, GiveawayModel.class)
                .setLayout(R.layout.giveaway_model)
                .build();
        // Built in onCreate, so onStart and onStop can use it without a null check.
        giveAwaysAdapter = new GiveAwaysAdapter(this, options);
        giveawaysList.setAdapter(giveAwaysAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopListening in onStop, so updates arrive only while the screen is visible.
        giveAwaysAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        giveAwaysAdapter.stopListening();
    }
}
