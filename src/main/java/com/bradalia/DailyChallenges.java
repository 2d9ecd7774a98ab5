/*
 * Reads the current day number once from dcNotice3/Participants/CurrentDay, and only then follows
 * that day's node with a lasting listener that sorts its children into the solo and team lists.
 * The same day node, limited to children whose PlayerName is a string, also feeds a FirebaseUI
 * adapter for the live page. Winners are read once when the screen opens. The three tab buttons
 * switch which page is visible, and onDestroy detaches the day listener and calls the adapters'
 * static stopDialog.
 */
package com.bradalia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.ytvideos.LiveParticipantsAdapter;
import com.bradalia.ytvideos.ParticipantsAdapter;
import com.bradalia.ytvideos.ParticipantsAdapter_Team;
import com.bradalia.ytvideos.ParticipantsListmod;
import com.bradalia.ytvideos.ParticipantsListmod_Team;
import com.bradalia.ytvideos.WinnerListmod;
import com.bradalia.ytvideos.Winneradapter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Daily challenges: the current day's participants (solo entries and teams), the live list of the
 * same day with the moderator's toggles, and the winners.
 */
public class DailyChallenges extends AppCompatActivity {

    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Every path this screen reads sits under this node: Participants/CurrentDay/CurrentDayNumber,
     * Participants/Day<n> and Winners.
     */
    private final DatabaseReference mdcNoticeReference = database.getReference().child("dcNotice3");

    TextView currentDay;
    LinearLayout participantsPage;
    RecyclerView soloList, teamList, liveList, winnersList;

    /**
     * The listeners clear and refill these same list objects in place rather than replacing them,
     * then notify the adapters that were built on them.
     */
    final ArrayList<ParticipantsListmod> participants = new ArrayList<>();
    final ArrayList<ParticipantsListmod_Team> teams = new ArrayList<>();
    final ArrayList<WinnerListmod> winners = new ArrayList<>();
    ParticipantsAdapter participantsAdapter;
    ParticipantsAdapter_Team teamAdapter;
    Winneradapter winneradapter;

    /**
     * Set only after the day number arrives, and left null if it never does, which is why
     * onDestroy checks it before detaching.
     */
    DatabaseReference dayRef;

    // Solo entries carry PlayerName; team entries carry LowerTownHall/HigherTownHall.
    private final ValueEventListener dayListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            // Each change delivers the whole day node, so both lists are rebuilt from scratch
            // rather than appended to.
            participants.clear();
            teams.clear();
            for (DataSnapshot ds : snapshot.getChildren()) {
                // A child with PlayerName counts only as solo, even if it also has a town-hall
                // field. A child with neither field is skipped.
                if (ds.child("PlayerName").exists()) {
                    participants.add(ds.getValue(ParticipantsListmod.class));
                } else if (ds.child("LowerTownHall").exists() || ds.child("HigherTownHall").exists()) {
                    teams.add(ds.getValue(ParticipantsListmod_Team.class));
                }
            }
            // Both adapters are notified after every rebuild, even when only one of the two lists
            // changed.
            participantsAdapter.notifyDataSetChanged();
            teamAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_challenges);

        currentDay = findViewById(R.id.currentDayDC);
        participantsPage = findViewById(R.id.participantsPageDC);
        soloList = findViewById(R.id.soloListDC);
        teamList = findViewById(R.id.teamListDC);
        liveList = findViewById(R.id.liveListDC);
        winnersList = findViewById(R.id.winnersListDC);
        Button participantsTab = findViewById(R.id.participantsTabDC);
        Button liveTab = findViewById(R.id.liveTabDC);
        Button winnersTab = findViewById(R.id.winnersTabDC);

        participantsAdapter = new ParticipantsAdapter(this, participants);
        teamAdapter = new ParticipantsAdapter_Team(this, teams);
        winneradapter = new Winneradapter(this, winners);
        soloList.setLayoutManager(new LinearLayoutManager(this));
        teamList.setLayoutManager(new LinearLayoutManager(this));
        liveList.setLayoutManager(new LinearLayoutManager(this));
        winnersList.setLayoutManager(new LinearLayoutManager(this));
        // liveList gets no adapter here because its query needs the day number. It is attached in
        // the day-number callback below.
        soloList.setAdapter(participantsAdapter);
        teamList.setAdapter(teamAdapter);
        winnersList.setAdapter(winneradapter);

        // Each tab passes the view to show, and showPage compares it by identity against the three
        // page views.
        participantsTab.setOnClickListener(v -> showPage(participantsPage));
        liveTab.setOnClickListener(v -> showPage(liveList));
        winnersTab.setOnClickListener(v -> showPage(winnersList));

        // Single read: without this number the day node is unknown, so nothing else on the
        // participants or live pages can be set up until it arrives.
        mdcNoticeReference.child("Participants").child("CurrentDay").child("CurrentDayNumber").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // isDestroyed keeps a late answer from attaching a listener and an adapter to a
                // screen that is already gone. If the snapshot is missing, both lists stay empty.
                if (snapshot.exists() && !isDestroyed()) {
                    int daykaunsaa = Objects.requireNonNull(snapshot.getValue(Integer.class));
                    currentDay.setText(String.format(getString(R.string.daysdcka), daykaunsaa));
                    // For example, day 7 reads Participants/Day7.
                    dayRef = mdcNoticeReference.child("Participants").child("Day" + daykaunsaa);
                    // Stays attached until onDestroy removes it, so new or changed entries for the
                    // day reach both lists while the screen exists.
                    dayRef.addValueEventListener(dayListener);
                    // startAt("") keeps only children whose PlayerName is a string, because
                    // children without it sort first as null, so the live page shows solo entries
                    // only. The lifecycle owner makes FirebaseUI start and stop listening with the
                    // activity.
                    FirebaseRecyclerOptions<ParticipantsListmod> options = new FirebaseRecyclerOptions.Builder<ParticipantsListmod>()
                            .setQuery(dayRef.orderByChild("PlayerName").startAt(""), ParticipantsListmod.class)
                            .setLifecycleOwner(DailyChallenges.this)
                            .build();
                    liveList.setAdapter(new LiveParticipantsAdapter(DailyChallenges.this, options));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        // Read once, not followed: winners added after the screen opens appear only when it is
        // opened again.
        mdcNoticeReference.child("Winners").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Cleared first so the list holds exactly the children of Winners in this
                // snapshot.
                winners.clear();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    winners.add(ds.getValue(WinnerListmod.class));
                }
                winneradapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /** Shows one of the three pages: participants, live or winners. */
    private void showPage(View page) {
        // Exactly one of the three views is made visible; a view that is none of them would hide
        // all three.
        participantsPage.setVisibility(page == participantsPage ? View.VISIBLE : View.GONE);
        liveList.setVisibility(page == liveList ? View.VISIBLE : View.GONE);
        winnersList.setVisibility(page == winnersList ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dayRef is null when the day number never arrived, for example when the snapshot was
        // missing or the screen closed first.
        if (dayRef != null) {
            dayRef.removeEventListener(dayListener);
        }
        // Both static calls are made whether or not the live adapter was ever built.
        LiveParticipantsAdapter.stopDialog();
        Winneradapter.stopDialog();
    }
}
