/*
 * Runs the home screen. A FirebaseUI recycler adapter over PlTList504 lists the requests for the
 * activity's whole life. Tapping a request checks that the user has an AdminProfiles entry, then
 * opens Donation with the items both sides share; Donation's result is saved by recordDonation.
 * showUser reads the profile for the coins and the device id, then keeps local hearts and MyHearts
 * in step in both directions: the listener writes down to the device, and onStart writes up.
 * pickSearch turns a search choice into keys for SearchPlayersList, and the other buttons open
 * screens.
 */
package com.bradalia;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalia.heartModel.heartmodelclass;
import com.bradalia.profilemodel.adminprofilemodel;
import com.bradalia.profilemodel.userprofilemodel;
import com.bradalia.userTagmodel.UserTagAdapter;
import com.bradalia.userTagmodel.Usertag;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import utils.LifeManagment;

/**
 * The home screen: the live list of troop requests and the ways to every other screen.
 */
public class MainActivity extends AppCompatActivity implements UserTagAdapter.onItemclickk {

    private TextView userStatus;
    private UserTagAdapter mAdapter;
    /**
     * Coins from the profile, passed on to InputUserTagDialog and Donation. It is 0 until the
     * profile read answers.
     */
    private int score = 0;
    /**
     * Set when a tapped request opens Donation and written into the entry that recordDonation
     * saves, so a tap must come before the result.
     */
    private String adminName;
    /** MyHearts/<this device's id>: the device's hearts, refunded there when a request runs out. */
    private DatabaseReference myHeartsRef;
    private final DatabaseReference mRootReference = FirebaseDatabase.getInstance().getReference();
    private final DatabaseReference dbTagRef = mRootReference.child("PlTList504");

    /**
     * Only an OK result that carries data is recorded.
     */
    private final ActivityResultLauncher<Intent> donate = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) recordDonation(result.getData());
            });

    /** Settings returns RESULT_SININ when signed in, RESULT_SINOT when signed out and RESULT_OK when the account was deleted: the rows and their timers follow the user now signed in. */
    private final ActivityResultLauncher<Intent> settings = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Settings.RESULT_SININ || result.getResultCode() == Settings.RESULT_SINOT || result.getResultCode() == RESULT_OK) {
                    showUser();
                    // Rebinding every row lets the rows follow the new sign-in state.
                    mAdapter.notifyDataSetChanged();
                }
            });

    /** Keeps the hearts on this device (LifeManagment) equal to MyHearts/<device id>. */
    private final ValueEventListener heartsListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            heartmodelclass hearts = snapshot.getValue(heartmodelclass.class);
            // A missing MyHearts node leaves the hearts on the device unchanged.
            if (hearts != null) new LifeManagment(MainActivity.this).saveLife(hearts.getHearCount());
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        userStatus = findViewById(R.id.userStatusMain);
        RecyclerView requestsList = findViewById(R.id.requestsListMain);
        requestsList.setLayoutManager(new LinearLayoutManager(this));
        // No lifecycle owner is set, so listening is started and stopped by hand.
        mAdapter = new UserTagAdapter(this, new FirebaseRecyclerOptions.Builder<Usertag>().setQuery(dbTagRef, Usertag.class).build());
        mAdapter.setOnClickks(this);
        requestsList.setAdapter(mAdapter);
        // Listens until onDestroy: FirebaseUI's stopListening empties the list without telling the RecyclerView.
        mAdapter.startListening();
        findViewById(R.id.postRequestMain).setOnClickListener(v -> {
            Intent intent = new Intent(this, InputUserTagDialog.class);
            intent.putExtra("serverStatus", "Online");
            // The current row count is sent as a string.
            intent.putExtra("totalTags", String.valueOf(mAdapter.getItemCount()));
            intent.putExtra("score", score);
            startActivity(intent);
        });
        open(R.id.donationHistoryMain, DonationHistory.class);
        showUser();
        open(R.id.myProfileMain, UserProfile.class);
        open(R.id.createProfileMain, CreateProfile.class);
        open(R.id.shopMain, Shop.class);
        open(R.id.donateCoinsMain, DonateCoins.class);
        open(R.id.membershipMain, MemberShip.class);
        open(R.id.scoreBoardMain, ScoreBoard.class);
        open(R.id.commandsMain, CommandsImportant.class);
        open(R.id.postWarsMain, PostWars.class);
        open(R.id.myWarsMain, MyWars.class);
        open(R.id.donatorsMain, AdminProfileActivity.class);
        findViewById(R.id.searchPlayersMain).setOnClickListener(v -> pickSearch());
        open(R.id.messagesMain, Global2.class);
        open(R.id.giveawaysMain, GiveAways.class);
        open(R.id.dailyChallengesMain, DailyChallenges.class);
        // Launched through the result launcher so that the sign-in outcome comes back to showUser.
        findViewById(R.id.settingsMain).setOnClickListener(v -> settings.launch(new Intent(this, Settings.class)));
    }

    /** Hearts change on other screens too (a posted request, a heart from a message or a like): MyHearts follows. */
    @Override
    protected void onStart() {
        super.onStart();
        // Null until the profile read gives the device id, so on the first start nothing is
        // pushed. The listener attached afterwards first writes the server's count down to the
        // device; only later starts push the device's count up.
        if (myHeartsRef != null) {
            Map<String, Object> hearts = new HashMap<>();
            hearts.put("hearCount", new LifeManagment(this).getLife());
            hearts.put("lastusedTime", ServerValue.TIMESTAMP);
            myHeartsRef.updateChildren(hearts);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the startListening call in onCreate.
        mAdapter.stopListening();
        if (myHeartsRef != null) myHeartsRef.removeEventListener(heartsListener);
    }

    /** Shows who is signed in; every screen that changes that reports back through its result. */
    private void showUser() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // An account without a display name shows "Signed in as null".
        userStatus.setText(user == null ? "Signed out" : "Signed in as " + user.getDisplayName());
        if (user == null) return;
        // Settings' notifications, whose switches start on: attached once, for the signed-in user.
        if (Settings.someListeners == null) Settings.PlayInboxNotifications();
        if (Settings.someChildListeners == null) Settings.PlayDRequetsNotifications();
        // The profile gives the coins and this device's id, under which the hearts are kept.
        mRootReference.child("UserProfileNew2").child(user.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                userprofilemodel profile = snapshot.getValue(userprofilemodel.class);
                if (profile == null) return;
                score = profile.getUserScore();
                // The hearts listener is attached at most once per activity, so repeated showUser
                // calls, for example after Settings, do not stack listeners.
                if (profile.getUserCurrentuniqueID() != null && myHeartsRef == null) {
                    myHeartsRef = mRootReference.child("MyHearts").child(profile.getUserCurrentuniqueID());
                    myHeartsRef.addValueEventListener(heartsListener);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /** Lets the user pick the search SearchPlayersList runs and, where the mode needs one, its value. */
    private void pickSearch() {
        // The dialog's index is the mode: 0 to 2 take a number and set showSpo, 3 takes a war tag,
        // and 4 needs no value.
        String[] modes = {"Town hall", "Price", "Level", "War tag", "My favourites"};
        new AlertDialog.Builder(this).setItems(modes, (list, mode) -> {
            Intent search = new Intent(this, SearchPlayersList.class).putExtra("searchBy", mode).putExtra("showSpo", mode < 3);
            if (mode == 4) {
                startActivity(search);
                return;
            }
            EditText value = new EditText(this);
            value.setHint(mode == 3 ? "War tag" : "From (0-10)");
            // Numeric modes accept at most two digits, which keeps the key built below within int
            // range.
            if (mode < 3) {
                value.setInputType(InputType.TYPE_CLASS_NUMBER);
                value.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2)});
            }
            new AlertDialog.Builder(this).setTitle(modes[mode]).setView(value).setPositiveButton("Search", (d, w) -> {
                String text = value.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(this, modes[mode] + " is empty", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Available profiles' search keys are "1", the bucket, then seven code digits.
                if (mode == 3) search.putExtra("warTag", text);
                else search.putExtra(new String[] {"townhall", "price", "plyrlevel"}[mode], Integer.parseInt("1" + text + "0000000"));
                startActivity(search);
            }).show();
        }).show();
    }

    /** Opens a screen when the button of that id is pressed. */
    private void open(int buttonId, Class<?> screen) {
        // Each screen opens with no extras.
        findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }

    /** A tapped request opens Donation for a donator, with what it asks for that the donator offers. */
    @Override
    public void onItemCLick(int position) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            Toast.makeText(this, "Please Sign in", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request and its key are taken before the asynchronous read, while the position still
        // points at the tapped row.
        Usertag request = mAdapter.getItem(position);
        String key = mAdapter.getRef(position).getKey();
        mRootReference.child("AdminProfiles").child(user.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                adminprofilemodel admin = snapshot.getValue(adminprofilemodel.class);
                // No AdminProfiles entry means the user is not a donator, so Donation is not
                // opened.
                if (admin == null) {
                    Toast.makeText(MainActivity.this, "Apply for a donator profile to donate", Toast.LENGTH_SHORT).show();
                    return;
                }
                adminName = admin.getAdminName();
                Intent intent = new Intent(MainActivity.this, Donation.class);
                intent.putExtra("key", key);
                intent.putExtra("score", score);
                intent.putExtra("mUID", user.getUid());
                intent.putExtra("playerTag", request.getCocPlayerTag());
                intent.putExtra("pName", request.getpName());
                intent.putExtra("pID", request.getUID());
                // Each category keeps only names present on both sides. For example, a request of
                // [[Barbarian, Giant]] and an offer of [[Giant, Wizard]] give [Giant].
                intent.putStringArrayListExtra("cmntrps", common(request.getTroops(), admin.getTroops()));
                intent.putStringArrayListExtra("cmnspls", common(request.getSpell(), admin.getSpells()));
                intent.putStringArrayListExtra("cmnmchns", common(request.getMachine(), admin.getMachines()));
                donate.launch(intent);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Records what Donation returned as one entry under UserDonations for both the donator and the
     * requester (the same HisKey, as DonHisAdapter and adminAdapter's like read it), with the sizes
     * the request asked for, and counts the donation on the donator's profile.
     */
    private void recordDonation(Intent data) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        ArrayList<String> troops = data.getStringArrayListExtra("ttbd");
        ArrayList<String> spells = data.getStringArrayListExtra("stbd");
        ArrayList<String> machines = data.getStringArrayListExtra("mtbd");
        // Troops and spells are counted by the totals Donation returns, machines by list size; all
        // three at zero saves nothing.
        if (data.getIntExtra("totaltrps", 0) + data.getIntExtra("totalspls", 0) + machines.size() == 0) {
            Toast.makeText(this, "Nothing selected", Toast.LENGTH_SHORT).show();
            return;
        }
        String key = data.getStringExtra("key");
        String pID = data.getStringExtra("pID");
        // The request is read again for its current names and sizes; if it has been removed,
        // nothing is saved.
        dbTagRef.child(key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Usertag request = snapshot.getValue(Usertag.class);
                if (request == null) {
                    Toast.makeText(MainActivity.this, "The request is no longer there", Toast.LENGTH_SHORT).show();
                    return;
                }
                // One push key serves both copies, so the donator's and requester's entries share
                // the same HisKey.
                String hisKey = mRootReference.child("UserDonations").child(user.getUid()).push().getKey();
                Map<String, Object> entry = new HashMap<>();
                entry.put("AdminName", adminName);
                entry.put("AdminUID", user.getUid());
                entry.put("HisKey", hisKey);
                entry.put("Ptag", request.getCocPlayerTag());
                entry.put("Pname", data.getStringExtra("pName"));
                entry.put("PUID", pID);
                entry.put("Preqkey", key);
                entry.put("Timestamp", ServerValue.TIMESTAMP);
                putDonated(entry, "Troops", "troopSize", troops, request.getTroops(), request.getTroopSize());
                putDonated(entry, "Spells", "spellSize", spells, request.getSpell(), request.getSpellSize());
                putDonated(entry, "Machine", "machineSize", machines, request.getMachine(), request.getMachineSize());
                // A single multi-path update writes both copies and the server-side donation count
                // together.
                Map<String, Object> record = new HashMap<>();
                record.put("UserDonations/" + user.getUid() + "/" + hisKey, entry);
                record.put("UserDonations/" + pID + "/" + hisKey, entry);
                record.put("AdminProfiles/" + user.getUid() + "/donations", ServerValue.increment(1));
                mRootReference.updateChildren(record);
                // The toast shows without waiting for the write to finish.
                Toast.makeText(MainActivity.this, "Donation saved", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /** Puts the donated names and their requested sizes in the stored form "[[A, B]]"; nothing when none. */
    private static void putDonated(Map<String, Object> entry, String name, String sizeName, ArrayList<String> donated,
                                   String requested, String requestedSizes) {
        // With nothing donated in a category, neither of its two keys is written.
        if (donated.isEmpty()) return;
        ArrayList<String> names = names(requested), sizes = names(requestedSizes), donatedSizes = new ArrayList<>();
        // Sizes are found by each name's position in the request. For example, requested
        // [[Barbarian, Giant]] with sizes [[5, 10]] and donated [Giant] store [[Giant]] and
        // [[10]].
        for (String item : donated) donatedSizes.add(sizes.get(names.indexOf(item)));
        entry.put(name, Arrays.deepToString(new ArrayList[]{donated}));
        entry.put(sizeName, Arrays.deepToString(new ArrayList[]{donatedSizes}));
    }

    /** The names a request asks for that the donator's profile offers, in the request's order. */
    private static ArrayList<String> common(String requested, String offered) {
        ArrayList<String> names = names(requested);
        // retainAll keeps the request's order and any repeated names in it.
        names.retainAll(names(offered));
        return names;
    }

    /** The names in a stored list such as "[[Barbarian, Giant]]"; "" or null is none. */
    private static ArrayList<String> names(String stored) {
        ArrayList<String> names = new ArrayList<>();
        if (stored != null && !stored.isEmpty()) {
            // Every bracket is stripped, then the text is split on ", ", so "[[]]" yields one
            // empty name.
            names.addAll(Arrays.asList(stored.replace("[", "").replace("]", "").split(", ")));
        }
        return names;
    }
}
