/*
 * Reads fourteen string extras once in onCreate and fills two labels from format strings. When
 * send is tapped, it writes one message map to PrivateMessage479/<pUID>/<new push key>. Only the
 * success listener of that write removes the history entry UserDonations/<adminUID>/<keytodel> and
 * closes the screen. A failed write re-enables the button so the user can try again with the same
 * text.
 */
package com.bradalia.globalnPrivate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bradalia.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;

import java.util.HashMap;

/**
 * Opened by the donator from a donation history entry (DonHisAdapter): shows the entry and sends
 * the requester a private message headed "Troops Request Rejected", for which the requester can
 * claim a heart back; the entry keytodel is then removed from the donator's history.
 */
public class MsgUser extends AppCompatActivity {

    /**
     * Filled from the intent extras of the same names; pUID, adminUID and keytodel name database
     * paths in the send handler, and the others only feed the two labels.
     */
    String userName, keytodel, pUID, adminUID, admiNAme, pReqKey, pTag, hisKEY,
            Troops, troopSize, Spells, spellSize, Machine, machineSize;
    private final DatabaseReference mRootReference = FirebaseDatabase.getInstance().getReference();
    /**
     * Inbox root, with one child per recipient UID and one pushed child per message.
     */
    private final DatabaseReference privatemsgRef = mRootReference.child("PrivateMessage479");
    /**
     * Donation history root, keyed by the donator's UID and then by entry key.
     */
    private final DatabaseReference myDonRef = mRootReference.child("UserDonations");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_user);
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        keytodel = intent.getStringExtra("keytodel");
        pUID = intent.getStringExtra("pUID");
        adminUID = intent.getStringExtra("adminUID");
        admiNAme = intent.getStringExtra("admiNAme");
        pReqKey = intent.getStringExtra("pReqKey");
        pTag = intent.getStringExtra("pTag");
        hisKEY = intent.getStringExtra("hisKEY");
        Troops = intent.getStringExtra("Troops");
        troopSize = intent.getStringExtra("troopSize");
        Spells = intent.getStringExtra("Spells");
        spellSize = intent.getStringExtra("spellSize");
        Machine = intent.getStringExtra("Machine");
        machineSize = intent.getStringExtra("machineSize");

        TextView to = findViewById(R.id.msgusername);
        TextView donated = findViewById(R.id.msguserdonation);
        EditText message = findViewById(R.id.msgusertext);
        Button send = findViewById(R.id.msgusersend);
        // The msgto format string receives the requester's name and then the player tag.
        to.setText(String.format(getResources().getString(R.string.msgto), userName, pTag));
        // Six arguments in three pairs, each a name list followed by its size list, in the order
        // troops, spells and machines.
        donated.setText(String.format(getResources().getString(R.string.msgdonated),
                Troops, troopSize, Spells, spellSize, Machine, machineSize));

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a message made only of spaces counts as empty and is refused with a
                // toast.
                String content = message.getText().toString().trim();
                if (content.isEmpty()) {
                    Toast.makeText(MsgUser.this, "Please write a message", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled before the write starts, so a second tap cannot push a second message
                // while the first is pending; only the failure path turns it back on.
                send.setEnabled(false);
                // push() makes the key on the client, so it is known before the write and can also
                // be stored inside the message as PrivateKey.
                String keyprivate = privatemsgRef.child(pUID).push().getKey();
                HashMap<String, Object> messagesend = new HashMap<>();
                messagesend.put("Heading", "Troops Request Rejected");
                messagesend.put("Content", content);
                messagesend.put("Status", "Unread");
                messagesend.put("ImageURL", "");
                messagesend.put("SenderUID", adminUID);
                messagesend.put("SenderName", admiNAme);
                messagesend.put("PrivateKey", keyprivate);
                // The TIMESTAMP placeholder is replaced by the server's time when the write is
                // applied, not the device clock.
                messagesend.put("TimeStamp", ServerValue.TIMESTAMP);
                // All eight fields go under the fresh key in one updateChildren call, so the
                // recipient never sees half a message.
                privatemsgRef.child(pUID).child(keyprivate).updateChildren(messagesend).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        // Runs only after the message is stored; the removal's own outcome is not
                        // awaited, and the screen closes regardless.
                        myDonRef.child(adminUID).child(keytodel).removeValue();
                        Toast.makeText(MsgUser.this, "Message sent", Toast.LENGTH_SHORT).show();
                        // Closes without setting a result, so the caller gets the default result
                        // code.
                        finish();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(MsgUser.this, "Please try again in sometime", Toast.LENGTH_SHORT).show();
                        send.setEnabled(true);
                    }
                });
            }
        });
    }
}
