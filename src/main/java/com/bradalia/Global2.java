/*
 * Runs two pages in one activity. The private page lists PrivateMessage479/<uid>, and while it is
 * shown a listener marks each Unread message Read. The chat page lists GlobalChat. A line chosen
 * in ChatMessages is posted at once, except CUSTOMCHAT, which first opens a text box whose text
 * goes through CheckAbuseClass. postChat reads the user's coins from UserProfileNew2/<uid>, writes
 * the line, and only once that write succeeds takes the coins and logs the spending in
 * CoinsHistory.
 */
package com.bradalia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.database.FirebaseListAdapter;
import com.firebase.ui.database.FirebaseListOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.globalnPrivate.GlobalnPrivateAdap;
import com.bradalia.globalnPrivate.GlobalnPrivateModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Messages, in two pages chosen by the extra "Extra_Page": "0" the signed-in user's private messages,
 * "1" the chat, where a line picked in ChatMessages is posted for its price in coins.
 */
public class Global2 extends AppCompatActivity {

    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference mRootReference = database.getReference();
    private final DatabaseReference privatemsgRef = mRootReference.child("PrivateMessage479");
    private final DatabaseReference globalChatRef = mRootReference.child("GlobalChat");
    private final DatabaseReference dbUPRef = mRootReference.child("UserProfileNew2");

    /**
     * Stays "" when signed out. In that case privateAdap stays null, which guards every
     * private-message path that would use mUID.
     */
    String mUID = "";
    /**
     * Remembers the page across stop and start; onStart shows it again.
     */
    String page = "0";
    /**
     * Price returned with a CUSTOMCHAT pick, kept until the typed text is sent. It is 0 until such
     * a pick arrives.
     */
    int customPrice;

    ListView privateList, chatList;
    LinearLayout chatPage, customChatLayout;
    EditText customChatText;
    TextView signInNote;

    GlobalnPrivateAdap privateAdap;
    FirebaseListAdapter<GlobalnPrivateModel> chatAdap;

    // Marks the unread messages read while the private page is shown.
    private final ValueEventListener markRead = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            // Each message written Read drops out of the Unread query, so the listener fires again
            // with a smaller set until it is empty.
            for (DataSnapshot ds : snapshot.getChildren()) {
                ds.getRef().child("Status").setValue("Read");
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts.
     */
    private final ActivityResultLauncher<Intent> chatPicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                    String type = data.getStringExtra("type");
                    // A custom pick posts nothing yet: it stores the price, 100 if none was sent
                    // back, and waits for the typed text.
                    if ("CUSTOMCHAT".equals(type)) {
                        customPrice = data.getIntExtra("price", 100);
                        customChatLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Other picks post at once, with defaults of price 10 and help number 0
                        // when the extras are missing.
                        postChat(data.getStringExtra("message"), data.getIntExtra("price", 10), type, data.getIntExtra("helpnumber", 0));
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global2);

        privateList = findViewById(R.id.privateListGlobal2);
        chatList = findViewById(R.id.chatListGlobal2);
        chatPage = findViewById(R.id.chatPageGlobal2);
        customChatLayout = findViewById(R.id.customChatGlobal2);
        customChatText = findViewById(R.id.customChatTextGlobal2);
        signInNote = findViewById(R.id.signInGlobal2);
        Button privateTab = findViewById(R.id.privateTabGlobal2);
        Button chatTab = findViewById(R.id.chatTabGlobal2);
        Button pickChat = findViewById(R.id.pickChatGlobal2);
        Button sendCustom = findViewById(R.id.sendCustomGlobal2);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Only a signed-in user gets the private list. A signed-out user keeps the sign-in note,
        // which showPage shows on the private page.
        if (user != null) {
            mUID = user.getUid();
            FirebaseListOptions<GlobalnPrivateModel> privateOptions = new FirebaseListOptions.Builder<GlobalnPrivateModel>()
                    .setQuery(privatemsgRef.child(mUID), GlobalnPrivateModel.class)
                    .setLayout(R.layout.global_private_model)
                    .build();
            privateAdap = new GlobalnPrivateAdap(this, privateOptions);
            privateList.setAdapter(privateAdap);
            signInNote.setVisibility(View.GONE);
        }

        // Built regardless of sign-in, because reading the chat needs no account.
        FirebaseListOptions<GlobalnPrivateModel> chatOptions = new FirebaseListOptions.Builder<GlobalnPrivateModel>()
                .setQuery(globalChatRef, GlobalnPrivateModel.class)
                .setLayout(R.layout.global_chat_model)
                .build();
        chatAdap = new FirebaseListAdapter<GlobalnPrivateModel>(chatOptions) {
            @Override
            protected void populateView(@NonNull View v, @NonNull GlobalnPrivateModel model, int position) {
                ((TextView) v.findViewById(R.id.chatSender)).setText(model.getSenderName());
                ((TextView) v.findViewById(R.id.chatContent)).setText(model.getContent());
                // The time is only set when TimeStamp is present.
                if (model.getTimeStamp() != null) {
                    ((TextView) v.findViewById(R.id.chatTime)).setText(new SimpleDateFormat("MMMM d, yyyy h:mm a", Locale.getDefault()).format(new Date(model.getTimeStamp())));
                }
            }
        };
        chatList.setAdapter(chatAdap);

        privateTab.setOnClickListener(v -> showPage("0"));
        chatTab.setOnClickListener(v -> showPage("1"));
        pickChat.setOnClickListener(v -> {
            // Posting needs a user because postChat keys the coin balance and sender by mUID.
            if (user != null) {
                chatPicker.launch(new Intent(Global2.this, ChatMessages.class));
                overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
            } else {
                Toast.makeText(Global2.this, "Please Sign in to chat", Toast.LENGTH_SHORT).show();
            }
        });
        sendCustom.setOnClickListener(v -> {
            String text = customChatText.getText().toString().trim();
            if (!text.isEmpty()) {
                // The trimmed text passes through checkabuse, and its result is what gets posted,
                // at the price of the last custom pick.
                postChat(new CheckAbuseClass().checkabuse(text), customPrice, "CUSTOMCHAT", 0);
                // Cleared and hidden right after postChat is called, before the coin check
                // answers, so text sent without enough coins is still cleared.
                customChatText.setText("");
                customChatLayout.setVisibility(View.GONE);
            } else {
                Toast.makeText(Global2.this, "Message is empty", Toast.LENGTH_SHORT).show();
            }
        });

        // Only records the page; onStart shows it.
        if ("1".equals(getIntent().getStringExtra("Extra_Page"))) {
            page = "1";
        }
    }

    // The message notification reopens this screen on top (single top) with its own page.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent. Any value other than "1" selects
        // the private page.
        setIntent(intent);
        showPage("1".equals(intent.getStringExtra("Extra_Page")) ? "1" : "0");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // privateAdap exists only for a user who was signed in when onCreate ran.
        if (privateAdap != null) {
            privateAdap.startListening();
        }
        chatAdap.startListening();
        // Showing the page here also re-attaches markRead when the private page is current,
        // matching its removal in onStop.
        showPage(page);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (privateAdap != null) {
            privateAdap.stopListening();
            // Removed through a new query equal to the one used when adding, which Firebase
            // matches by path and query parameters.
            privatemsgRef.child(mUID).orderByChild("Status").equalTo("Unread").removeEventListener(markRead);
        }
        chatAdap.stopListening();
    }

    /** Shows page "0" (private messages) or "1" (chat). */
    private void showPage(String which) {
        page = which;
        boolean privatePage = "0".equals(which);
        privateList.setVisibility(privatePage ? View.VISIBLE : View.GONE);
        chatPage.setVisibility(privatePage ? View.GONE : View.VISIBLE);
        if (privateAdap != null) {
            // Removing first keeps repeated calls, from onStart and tab taps, from stacking the
            // same listener.
            privatemsgRef.child(mUID).orderByChild("Status").equalTo("Unread").removeEventListener(markRead);
            if (privatePage) {
                // Attached only while the private page shows, so messages are marked Read only
                // when the user is looking at them.
                privatemsgRef.child(mUID).orderByChild("Status").equalTo("Unread").addValueEventListener(markRead);
            }
        }
        // A signed-out user sees the note on the private page only.
        if (mUID.isEmpty()) {
            signInNote.setVisibility(privatePage ? View.VISIBLE : View.GONE);
        }
    }

    /** Posts a chat line when the user has the coins for it, and takes them. */
    private void postChat(String message, int price, String type, int helpnumber) {
        // One read supplies both the balance checked here and the sender name stored with the
        // line.
        dbUPRef.child(mUID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Integer myScore = snapshot.child("userScore").getValue(Integer.class);
                // A missing balance counts as too low. For example, with 50 coins and a price of
                // 100 the toast shows and nothing is written.
                if (myScore == null || myScore < price) {
                    Toast.makeText(Global2.this, "Not enough coins", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The key is generated on the client, and the same key is also stored in the line
                // as PrivateKey.
                String key = globalChatRef.push().getKey();
                HashMap<String, Object> chat = new HashMap<>();
                chat.put("Content", message);
                chat.put("SenderName", snapshot.child("userName").getValue(String.class));
                chat.put("SenderUID", mUID);
                chat.put("PrivateKey", key);
                chat.put("TimeStamp", ServerValue.TIMESTAMP);
                chat.put("Type", type);
                chat.put("Price", price);
                // HelpNumber is stored only for HELPCHAT lines.
                if ("HELPCHAT".equals(type)) {
                    chat.put("HelpNumber", helpnumber);
                }
                // Coins are taken only after the chat write succeeds. increment(-price) is applied
                // on the server, so 150 coins minus a price of 10 leaves 140 even if the balance
                // changed after it was read.
                globalChatRef.child(key).updateChildren(chat).addOnSuccessListener(unused -> {
                    HashMap<String, Object> scoreMap = new HashMap<>();
                    scoreMap.put("userScore", ServerValue.increment(-price));
                    dbUPRef.child(mUID).updateChildren(scoreMap);
                    // The local time to the second, with an AM/PM marker, is the history key, so
                    // posts in the same second write the same key.
                    String sDate = new SimpleDateFormat("dd-MM-yyyy hh:mm:ssa", Locale.US).format(new Date());
                    HashMap<String, Object> coinsHistory = new HashMap<>();
                    coinsHistory.put(sDate, "Minus " + price + " to send a message");
                    // TimeRightNow is overwritten with the server time on every post.
                    coinsHistory.put("TimeRightNow", ServerValue.TIMESTAMP);
                    mRootReference.child("CoinsHistory").child(mUID).updateChildren(coinsHistory);
                    Toast.makeText(Global2.this, "Message sent", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }
}
