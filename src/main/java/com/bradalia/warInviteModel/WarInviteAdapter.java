/*
 * Binds each invite node from the adapter's options into one card and picks the sub-layout and
 * buttons for the viewer, by whether the signed-in uid equals the admin uid and by the stored
 * response and invite time. All action buttons in a row share one click listener, which calls back
 * into handleButtonClick; that method runs the action only after a bounce animation ends. Each
 * action writes to the row's own node and to a copy under the other side's uid at AdminInvite,
 * keyed by the same private key. The report menu writes block entries and counters. onDataChanged
 * starts or stops the audio service depending on whether any invite is still pending. The static
 * dialog d is shared by every instance, so stopDialog reaches only the most recently created
 * popup.
 */
package com.bradalia.warInviteModel;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.MyBounceInterpolator;
import com.bradalia.PlayAudio;
import com.bradalia.R;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import pl.droidsonroids.gif.GifImageView;

/**
 * Adapter for my war invites (AdminInvite/<me>). Each row shows the invite from the side of the
 * viewer: the warrior (admin) or player 1. A waiting invite can be answered by the warrior.
 */
public class WarInviteAdapter extends FirebaseRecyclerAdapter<WarInvModell, WarInviteAdapter.warinvViewholder> implements WarInviteAnimationListener {

    /**
     * All the child references below come from this one root and are built once for each adapter
     * instance.
     */
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference mFirebaseDatabaseReference = database.getReference();
    /**
     * AdminInvite/<uid>/<privateKey> holds each side's copy of an invite; handleButtonClick reads
     * and writes the copy under the warrior and under player 1 through this reference.
     */
    private final DatabaseReference dbInvRef = mFirebaseDatabaseReference.child("AdminInvite");
    /**
     * Passed to both report methods with opposite key order: reportPlayer writes
     * ReportWarrior/<me>/<player>, while reportAdmin writes ReportWarrior/<warrior>/<me>.
     */
    private final DatabaseReference dbBlockRef = mFirebaseDatabaseReference.child("ReportWarrior");
    /**
     * Holds, under the reporter's uid, a timestamp for each player they reported plus a
     * NumberofBan counter that reportPlayer increments.
     */
    private final DatabaseReference dbReportPlayerRef = mFirebaseDatabaseReference.child("ReportWarInvitee");
    /**
     * ProfileStatuses/<uid> holds the war profile ban fields that reportAdmin reads and raises for
     * the reported warrior.
     */
    private final DatabaseReference profilestatusRef = mFirebaseDatabaseReference.child("ProfileStatuses");
    /** One popup at a time for the answer to an invite; stopDialog() closes it with the screen. */
    private static Dialog d;
    /**
     * Used for resources, popups, dialogs, the clipboard, intents and the audio service for the
     * adapter's whole life.
     */
    Context context;
    /**
     * Set again from the signed-in user at each bind and read later by the report menu; it keeps
     * its last value when no user is signed in.
     */
    String mUID = "";

    @Override
    public warinvViewholder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.warinvmodel,
                viewGroup, false);

        return new warinvViewholder(view);
    }

    /**
     * Static so a screen can close the popup without holding the adapter; it does nothing when no
     * dialog has been created yet or the dialog is already closed.
     */
    public static void stopDialog() {
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
    }

    /**
     * The options carry the query and the model parsing; the base class listens to that query and
     * supplies getItem, getRef and getSnapshots by position.
     */
    public WarInviteAdapter(Context context, FirebaseRecyclerOptions<WarInvModell> options) {
        super(options);
        this.context = context;
    }

    /**
     * Runs for each visible row and again after every change to its data. Holders are recycled, so
     * every view must be set on each pass, or a row would keep the text or visibility left by the
     * invite it showed before.
     */
    @Override
    protected void onBindViewHolder(warinvViewholder holder, int position, WarInvModell model) {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            // Refreshing the uid here means a sign-in change takes effect at the next bind.
            mUID = firebaseUser.getUid();
        }
        // The admin is the warrior invited from a war profile, or the player who joined a war post;
        // player 1 invited or posted. Each sees the screen of their own status.
        boolean iAmAdmin = mUID.equals(model.getAdminUID());
        String myStatus = iAmAdmin ? model.getAdminStatus() : model.getPlr1Status();
        // Only these two layouts change here, so a status that matches neither string hides both.
        // For example, "First_Screen" shows firstlayout and hides zerolayout.
        holder.zerolayout.setVisibility("Zero_Screen".equals(myStatus) ? View.VISIBLE : View.GONE);
        holder.firstlayout.setVisibility("First_Screen".equals(myStatus) ? View.VISIBLE : View.GONE);

        // Only warType 1 is labelled a post; every other value reads as an invite.
        holder.mainHeading.setText(model.getWarType() == 1 ? "War post" : "War invite");
        holder.createdBy.setText(String.format(context.getResources().getString(R.string.warinvitedby), model.getSenderName()));
        // TimeStamp is a nullable epoch value in milliseconds; when it is null, createdOn is left
        // as it was.
        if (model.getTimeStamp() != null) {
            // The single M prints the month without a leading zero (month 3 gives "3"), and hh
            // with a gives a 12-hour clock with an AM/PM marker in the default locale.
            holder.createdOn.setText(new SimpleDateFormat("dd-M-yyyy hh:mm a", Locale.getDefault()).format(new Date(model.getTimeStamp())));
        }
        // Formatted and upper-cased once, then used for both the zero-screen and main clan tag
        // labels.
        String clanTagString = String.format(context.getResources().getString(R.string.playerclantagg), model.getClanTag()).toUpperCase();

        holder.invitationFrom.setText(String.format(context.getResources().getString(R.string.warinvitefrom), model.getPlayer1Name(), model.getAdminName()));
        holder.invitationText.setText(String.format(context.getResources().getString(R.string.warinviteresponse), model.getAdminResponse(), model.getAdminPrice()));
        holder.invitationFrom2.setText(String.format(context.getResources().getString(R.string.warinvitewartag), model.getAdminWarTag()));
        holder.clantagZero.setText(clanTagString);
        // Only the invited warrior answers an invite that is still waiting.
        boolean waitingForMe = iAmAdmin && "Pending".equals(model.getAdminResponse());
        // Accept and Reject appear together, and only for the admin viewer while the response is
        // exactly "Pending".
        holder.AcceptInvitation.setVisibility(waitingForMe ? View.VISIBLE : View.GONE);
        holder.RejectInvitation.setVisibility(waitingForMe ? View.VISIBLE : View.GONE);

        holder.warriorName.setText(model.getAdminName());
        holder.warriorStatus.setText(model.getAdminResponse());
        // Player 1 sends a waiting invite to the warrior once; after that the warrior's answer can be refreshed.
        boolean unsent = !iAmAdmin && "Pending".equals(model.getAdminResponse()) && (model.getInviteTimeStamp() == null || model.getInviteTimeStamp() == 0);
        // For example, a player 1 viewer with response "Pending" and InviteTimeStamp 0 sees Invite
        // warrior and not Refresh. Once handleButtonClick stores a non-zero InviteTimeStamp, the
        // next bind swaps them. The admin viewer never sees either button.
        holder.inviteWarrior.setVisibility(unsent ? View.VISIBLE : View.GONE);
        holder.refreshStatus.setVisibility(iAmAdmin || unsent ? View.GONE : View.VISIBLE);
        holder.clanTag.setText(clanTagString);
        // These seven arrays run in parallel by slot index 0 to 4, so each must list its five
        // entries in the same player order.
        RelativeLayout[] playerLayouts = {holder.player1layout, holder.player2layout, holder.player3layout, holder.player4layout, holder.player5layout};
        TextView[] playerNames = {holder.player1Name, holder.player2Name, holder.player3Name, holder.player4Name, holder.player5Name};
        TextView[] playerTags = {holder.player1Tag, holder.player2Tag, holder.player3Tag, holder.player4Tag, holder.player5Tag};
        Button[] playerScores = {holder.player1Score, holder.player2Score, holder.player3Score, holder.player4Score, holder.player5Score};
        String[] names = {model.getPlayer1Name(), model.getPlayer2Name(), model.getPlayer3Name(), model.getPlayer4Name(), model.getPlayer5Name()};
        String[] tags = {model.getPlr1Tg(), model.getPlr2Tg(), model.getPlr3Tg(), model.getPlr4Tg(), model.getPlr5Tg()};
        int[] scores = {model.getPlr1sc(), model.getPlr2sc(), model.getPlr3sc(), model.getPlr4sc(), model.getPlr5sc()};
        for (int i = 0; i < 5; i++) {
            // A slot shows only when its name is non-null and non-empty. Its name, tag and score
            // are still set while hidden, so a recycled row never keeps an old player's text.
            playerLayouts[i].setVisibility(names[i] != null && !names[i].isEmpty() ? View.VISIBLE : View.GONE);
            playerNames[i].setText(names[i]);
            playerTags[i].setText(tags[i]);
            // String.valueOf makes the int show as digits; passing an int straight to setText
            // would treat it as a string resource id.
            playerScores[i].setText(String.valueOf(scores[i]));
        }

        // Counts down to the invite's end: the war post's end for a joined post, else the time the
        // warrior has to answer.
        if (holder.countDownTimer != null) {
            // The holder may now show a different invite, and without this cancel the earlier
            // timer would keep writing its own time into timerview.
            holder.countDownTimer.cancel();
        }
        // InviteTimeStamp, once set, already is an absolute end time; otherwise the end is the
        // creation time plus the answer window. When both are null, inviteEnds stays 0, the
        // duration is negative, and CountDownTimer goes straight to onFinish, showing 00:00:00.
        long inviteEnds = 0;
        if (model.getInviteTimeStamp() != null && model.getInviteTimeStamp() != 0) {
            inviteEnds = model.getInviteTimeStamp();
        } else if (model.getTimeStamp() != null) {
            // InviteWarriorTime is in seconds and the multiply by 1000L is done in long
            // arithmetic. For example, TimeStamp 1,000,000 and 3600 seconds give 1,000,000 +
            // 3,600,000 = 4,600,000 ms.
            inviteEnds = model.getTimeStamp() + model.getInviteWarriorTime() * 1000L;
        }
        // The interval of 1000 ms gives one onTick per second with the remaining milliseconds.
        holder.countDownTimer = new CountDownTimer(inviteEnds - System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // For example, 3,725,000 ms left gives 3725 s, which prints as 01:02:05. Hours are
                // not wrapped, so 100 hours prints as 100.
                holder.timerview.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                holder.timerview.setText("00:00:00");
            }
        }.start();

        // One listener is built for each bind. It holds all seven buttons so handleButtonClick can
        // disable and re-enable them together; startWar is only disabled and re-enabled along with
        // the others.
        WarInviteClickListener clickListener = new WarInviteClickListener(this, holder.AcceptInvitation, holder.RejectInvitation,
                holder.visitclanZero, holder.visitClan, holder.inviteWarrior, holder.refreshStatus, holder.startWar);
        for (Button button : new Button[]{holder.AcceptInvitation, holder.RejectInvitation, holder.visitclanZero, holder.visitClan, holder.inviteWarrior, holder.refreshStatus}) {
            // handleButtonClick casts the clicked view's tag back to a warinvViewholder to find
            // the row, so every view wired to this listener must carry the holder as its tag.
            button.setTag(holder);
            button.setOnClickListener(clickListener);
        }

        // The options menu reports the other side: the warrior reports player 1, anyone else the warrior.
        holder.menuwim.setOnClickListener(new View.OnClickListener() {
            // The popup is built anew on each tap and holds one item, so any menu item click files
            // a report.
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, holder.menuwim);
                popup.getMenu().add("Report");
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (iAmAdmin) {
                            // iAmAdmin is the value captured at this bind; model and mUID come
                            // from the same bind and from the latest bind respectively.
                            reportPlayer(model.getPlayer1UID(), dbBlockRef, mUID);
                        } else {
                            reportAdmin(model.getAdminUID(), dbBlockRef, mUID);
                        }
                        // The toast shows at once, before the asynchronous reads and writes
                        // finish, and also when the entry already existed and nothing is written.
                        Toast.makeText(context, "Reported", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * The row's buttons act together: while one of them bounces and acts, all seven wait. Accept
     * and Reject answer a waiting invite through the popup; the two visit buttons open the clan.
     * Invite warrior writes player 1's invite under the warrior with the time to answer from now;
     * Refresh status shows the answer in the warrior's copy.
     */
    @Override
    public void handleButtonClick(Button accept, Button reject, Button visitZero, Button visit, Button inviteWarrior, Button refresh, Button startWar, View view) {
        // This list is disabled as a whole before the action and re-enabled as a whole when it
        // ends or is cancelled.
        Button[] buttons = {accept, reject, visitZero, visit, inviteWarrior, refresh, startWar};
        warinvViewholder holder = (warinvViewholder) view.getTag();
        // The position is NO_POSITION when the row was removed or its adapter update is still
        // pending; the click is then ignored before any button is disabled.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The model and refs are taken once at the click, so the animation callback acts on this
        // invite even if the list changes during the bounce.
        WarInvModell model = getItem(position);
        DatabaseReference inviteRef = getRef(position);
        // Points at the warrior's copy under AdminInvite/<adminUID>, found with the same private
        // key as the row.
        DatabaseReference warriorRef = dbInvRef.child(model.getAdminUID()).child(model.getPrivateKey());
        // Disabled before the animation starts, so a second tap during the bounce cannot start
        // another action on the same row.
        for (Button button : buttons) {
            button.setEnabled(false);
        }
        Animation btnanimation = AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
        btnanimation.setInterpolator(new MyBounceInterpolator(0.2, 10));
        view.startAnimation(btnanimation);
        btnanimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the listener stops it from running again for this animation object.
                btnanimation.setAnimationListener(null);
                if (view == inviteWarrior) {
                    // The raw snapshot map is copied so every stored field, including any the
                    // model does not map, goes into both copies. The cast assumes the node is an
                    // object.
                    Map<String, Object> invite = (Map<String, Object>) getSnapshots().getSnapshot(position).getValue();
                    // For example, an answer window of 600 seconds gives now + 600,000 ms; on the
                    // next bind a non-zero InviteTimeStamp hides Invite warrior and the timer
                    // counts to this time.
                    invite.put("InviteTimeStamp", System.currentTimeMillis() + model.getInviteWarriorTime() * 1000L);
                    // setValue replaces each whole node with the same map, so both copies hold
                    // identical fields after the write.
                    inviteRef.setValue(invite);
                    warriorRef.setValue(invite);
                    // Marks the warrior's profile so their invite status reads "Unread".
                    mFirebaseDatabaseReference.child("UserProfileNew2").child(model.getAdminUID()).child("myInvStatus").setValue("Unread");
                } else if (view == refresh) {
                    // This is a single read, not a live listener, so the label changes only on
                    // each tap; a cancelled read leaves the label as it was.
                    warriorRef.child("AdminResponse").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            holder.warriorStatus.setText(snapshot.getValue(String.class));
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {}
                    });
                } else if (view == visitZero || view == visit) {
                    visitClan(model.getClanTag());
                }
                // Actions other than Accept and Reject re-enable the buttons straight after
                // starting their writes, without waiting for them to finish.
                if (view != accept && view != reject) {
                    for (Button button : buttons) {
                        button.setEnabled(true);
                    }
                    return;
                }
                // Fixed once, so the dialog text and the value written always agree.
                String response = view == accept ? "Accepted" : "Rejected";
                // Assigning the static field replaces the reference to any earlier popup, so
                // stopDialog can only reach this newest one.
                d = new Dialog(context);
                d.setContentView(R.layout.accept_warinvite_popup);
                TextView heading = d.findViewById(R.id.inviteheadingwimm);
                Button accinvite = d.findViewById(R.id.accadminaccwimm);
                Button cancelinvite = d.findViewById(R.id.cancel_invplwimm);
                TextView admina = d.findViewById(R.id.addadminwimm);
                ProgressBar pgadmiwarrior = d.findViewById(R.id.pgadminpgwimm);
                // The transparent window background lets the layout's own shape show;
                // requireNonNull throws if the dialog has no window.
                Objects.requireNonNull(d.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                heading.setText(view == accept ? R.string.acceptwarsure : R.string.rejectwarsure);
                // The text names player 1 and the admin's price, filled into the acceptwarprice
                // string resource.
                admina.setText(String.format(context.getResources().getString(R.string.acceptwarprice), model.getPlayer1Name(), model.getAdminPrice()));
                accinvite.setText(view == accept ? "Accept" : "Reject");
                cancelinvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel writes nothing and hands the buttons back before closing the
                        // popup.
                        for (Button button : buttons) {
                            button.setEnabled(true);
                        }
                        d.dismiss();
                    }
                });
                accinvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Showing progress and disabling the confirm button blocks a second write
                        // from a double tap.
                        pgadmiwarrior.setVisibility(View.VISIBLE);
                        accinvite.setEnabled(false);
                        // The answer goes into this row's invite and into player 1's copy under the same key.
                        Map<String, Object> responseMap = new HashMap<>();
                        // updateChildren changes only AdminResponse and keeps every other field,
                        // unlike the full setValue used when an invite is sent.
                        responseMap.put("AdminResponse", response);
                        inviteRef.updateChildren(responseMap);
                        dbInvRef.child(model.getPlayer1UID()).child(model.getPrivateKey()).updateChildren(responseMap);
                        // The buttons are re-enabled and the popup closed right away, not on write
                        // completion. Once the response is no longer "Pending", the next bind
                        // hides Accept and Reject.
                        for (Button button : buttons) {
                            button.setEnabled(true);
                        }
                        d.dismiss();
                    }
                });
                // Back and outside taps cannot close the popup while the row's buttons are
                // disabled; only Cancel or the confirm button closes it.
                d.setCancelable(false);
                d.show();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /** Copies the clan tag and opens it in the game, or the game's store page, as the war posts do. */
    private void visitClan(String clanTagText) {
        // The tag gets the same formatting and upper case as the row's label, so the copied text
        // matches what the user sees.
        String texttt = String.format(context.getResources().getString(R.string.playerclantagg), clanTagText).toUpperCase();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service nothing happens at all, including the intent.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", texttt));
            // The formatted tag is appended to the app link as is, so its text must suit a URI.
            Intent intentt = new Intent(Intent.ACTION_VIEW, Uri.parse("clashofclans://action=OpenClanProfile&tag=" + texttt));
            // resolveActivity returns null when no installed app handles this link; the store page
            // in a browser is then opened instead.
            if (intentt.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intentt);
            } else {
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.supercell.clashofclans&hl=en"));
                context.startActivity(viewIntent);
            }
        }
    }

    /** The war-wait music plays while an invite in the list waits for the warrior's answer. */
    @Override
    public void onDataChanged() {
        // The loop does not stop at the first match; any invite whose response is exactly
        // "Pending" sets the flag, whichever side the viewer is on.
        boolean waiting = false;
        for (WarInvModell invite : getSnapshots()) {
            if ("Pending".equals(invite.getAdminResponse())) {
                waiting = true;
            }
        }
        // An explicit intent for PlayAudio; starting a running service delivers another start
        // command instead of a second instance, and stopping a stopped one does nothing.
        Intent music = new Intent(context, PlayAudio.class);
        if (waiting) {
            context.startService(music);
        } else {
            context.stopService(music);
        }
    }

    /**
     * First checks ReportWarrior/<me>/<player>. Only when that entry is absent does it write the
     * server timestamp there, then raise the reporter's NumberofBan under ReportWarInvitee. A
     * repeat report of the same player therefore changes nothing, and the count grows by one for
     * each distinct player reported.
     */
    private void reportPlayer(String uidtoban, DatabaseReference blockwarriorRef, String myUID) {
        blockwarriorRef.child(myUID).child(uidtoban).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (!snapshot.exists()) {
                    Map<String, Object> blockMap = new HashMap<>();
                    // ServerValue.TIMESTAMP is replaced by the server with its own time in
                    // milliseconds.
                    blockMap.put(uidtoban, ServerValue.TIMESTAMP);
                    blockwarriorRef.child(myUID).updateChildren(blockMap);
                    dbReportPlayerRef.child(myUID).child("NumberofBan")
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot banCountSnapshot) {
                            if (banCountSnapshot.exists()) {
                                // For example, a stored count of 4 is written back as 5, together
                                // with the player's timestamp, in one updateChildren call.
                                int banCount = Objects.requireNonNull(banCountSnapshot.getValue(Integer.class)).intValue() + 1;
                                Map<String, Object> updates = new HashMap<>();
                                updates.put(uidtoban, ServerValue.TIMESTAMP);
                                updates.put("NumberofBan", banCount);
                                dbReportPlayerRef.child(myUID).updateChildren(updates);
                            } else {
                                Map<String, Object> updates = new HashMap<>();
                                updates.put(uidtoban, ServerValue.TIMESTAMP);
                                // With no counter yet, the first report starts it at 1.
                                updates.put("NumberofBan", 1);
                                dbReportPlayerRef.child(myUID).updateChildren(updates);
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {}
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {}
        });
    }

    /**
     * First checks ReportWarrior/<warrior>/<me>. Only a first report from this viewer stores a
     * timestamp there and then reads the warrior's warProfileBanTimes. With no count, it writes
     * count 1 with status and ban end 0. Below 30 it writes only the raised count and TimeStamp.
     * From 30 up it can also set a ban end and a status.
     */
    private void reportAdmin(String uidtoban, DatabaseReference blockwarriorRef, String myUID) {
        blockwarriorRef.child(uidtoban).child(myUID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (!snapshot.exists()) {
                    Map<String, Object> blockMap = new HashMap<>();
                    blockMap.put(myUID, ServerValue.TIMESTAMP);
                    blockwarriorRef.child(uidtoban).updateChildren(blockMap);
                    profilestatusRef.child(uidtoban).child("warProfileBanTimes")
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot banTimesSnapshot) {
                            boolean exists = banTimesSnapshot.exists();
                            int newStatus = 0;
                            Integer zero = 0;
                            if (exists) {
                                int banTimes = 1 + Objects.requireNonNull(banTimesSnapshot.getValue(Integer.class)).intValue();
                                if (banTimes >= 30) {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    Date now = new Date(currentTimeMillis);
                                    SimpleDateFormat format = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a",
                                            Locale.getDefault());
                                    // Formatting and parsing again drops the milliseconds, so the
                                    // ban end is counted from a whole second.
                                    Date parsedNow = format.parse(format.format(now), new ParsePosition(0));
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(parsedNow);
                                    // the ban length grows with the number of reports
                                    if (banTimes >= 100) {
                                        // For example, a count reaching 100 or any later count
                                        // adds 87600 hours and status 6. Reaching exactly 80, 50
                                        // or 30 adds 730, 168 or 24 hours with status 5, 4 or 3. A
                                        // count such as 31 or 51 matches no branch, so newStatus
                                        // stays 0.
                                        calendar.add(Calendar.HOUR, 87600);
                                        newStatus = 6;
                                    } else if (banTimes == 80) {
                                        calendar.add(Calendar.HOUR, 730);
                                        newStatus = 5;
                                    } else if (banTimes == 50) {
                                        calendar.add(Calendar.HOUR, 168);
                                        newStatus = 4;
                                    } else if (banTimes == 30) {
                                        calendar.add(Calendar.HOUR, 24);
                                        newStatus = 3;
                                    }
                                    // The end is turned into epoch milliseconds through the same
                                    // pattern; a parse failure sets time to 0.
                                    String banEnd = format.format(calendar.getTime());
                                    long time;
                                    try {
                                        time = format.parse(banEnd).getTime();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        time = 0L;
                                    }
                                    Map<String, Object> updates = new HashMap<>();
                                    // A ban is written only with both a parsed end time and a
                                    // matched status. Otherwise, as for a count of 31, only the
                                    // raised count is stored.
                                    if (time != 0L && newStatus != 0) {
                                        updates.put("warProfileStatus", newStatus);
                                        updates.put("warprofilebanTimerend", time);
                                        updates.put("warProfileBanTimes", banTimes);
                                        updates.put("warprofilebanTimestamp", ServerValue.TIMESTAMP);
                                    } else {
                                        updates.put("warProfileBanTimes", banTimes);
                                    }
                                    // TimeStamp is the device clock in milliseconds, while
                                    // warprofilebanTimestamp above is resolved to server time.
                                    updates.put("TimeStamp", System.currentTimeMillis());
                                    profilestatusRef.child(uidtoban).updateChildren(updates);
                                } else {
                                    Map<String, Object> updates = new HashMap<>();
                                    updates.put("warProfileBanTimes", banTimes);
                                    updates.put("TimeStamp", System.currentTimeMillis());
                                    profilestatusRef.child(uidtoban).updateChildren(updates);
                                }
                            } else {
                                Map<String, Object> updates = new HashMap<>();
                                // A first report writes status and ban end as 0 alongside a count
                                // of 1.
                                updates.put("warProfileStatus", zero);
                                updates.put("warprofilebanTimerend", zero);
                                updates.put("warProfileBanTimes", 1);
                                updates.put("warprofilebanTimestamp", ServerValue.TIMESTAMP);
                                updates.put("TimeStamp", System.currentTimeMillis());
                                profilestatusRef.child(uidtoban).updateChildren(updates);
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {}
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {}
        });
    }

    /**
     * Looks up every view once, when the row is inflated, so each bind only sets values. The
     * countDownTimer lives on the holder, so a rebind can cancel the timer the previous bind
     * started.
     */
    public static class warinvViewholder extends RecyclerView.ViewHolder {


        TextView mainHeading, menuwim, tip, timerinfo, timerview, createdBy, createdOn, invitationText, invitationFrom, invitationFrom2,
                clantagZero, inviteeprofile, clanTag, player1Name, player2Name, player3Name, player4Name, player5Name,
                player1Tag, player2Tag, player3Tag, player4Tag, player5Tag, warriorName, warriorStatus,
                waiting, waiting2join, waiting3join, waiting4join, waiting5join, warStartwarningtv,
                congratsHeading, congratsText, abndnreason;

        Button tipButton, AcceptInvitation, RejectInvitation, visitclanZero,
                inviteWarrior, refreshStatus, visitClan, player1Score, player2Score, player3Score, player4Score, player5Score,
                startWar, delete2Player, delete3Player, delete4Player, delete5Player, invitePlayers, watchAds, thumbsup,
                thumbsdown, positiveVotes, negativeVotes, collectRewards, collectrewardsBack;


        ProgressBar outerBar, innerBar, loadingbar;

        RelativeLayout universallayout, zerolayout, firstlayout, secondlayout, thirdlayout, fourthlayout, fifthlayout, abandonedlayout,
                inviteeprofilelayout, player1layout, player2layout, player3layout, player4layout, player5layout,
                warstartWarningLayout;

        GifImageView celebrations;

        /**
         * One timer per holder; onBindViewHolder cancels it and then replaces it.
         */
        private CountDownTimer countDownTimer;

        public warinvViewholder(View itemView) {
            super(itemView);
            // The ids come from the warinvmodel layout inflated in onCreateViewHolder; the views
            // onBindViewHolder sets are used there without null checks.
            loadingbar = itemView.findViewById(R.id.progbarwimm);
            mainHeading = itemView.findViewById(R.id.MainHeadingtawimm);
            menuwim = itemView.findViewById(R.id.textViewOptionswimm);
            tip = itemView.findViewById(R.id.tipwimm);
            tipButton = itemView.findViewById(R.id.tipImagewimm);
            timerinfo = itemView.findViewById(R.id.timerinfowimm);
            timerview = itemView.findViewById(R.id.WarStartingTimepwwimm);

            outerBar = itemView.findViewById(R.id.barTimerouterwimm);
            innerBar = itemView.findViewById(R.id.barTimerinnerwimm);

            createdBy = itemView.findViewById(R.id.senderwimm);
            createdOn = itemView.findViewById(R.id.timesswimm);

            universallayout = itemView.findViewById(R.id.centerWarriorlayout);
            zerolayout = itemView.findViewById(R.id.zero_layoutwimm);
            firstlayout = itemView.findViewById(R.id.firstLayoutwimm);
            secondlayout = itemView.findViewById(R.id.secondLayoutwimm);
            thirdlayout = itemView.findViewById(R.id.thirdLayoutwimm);
            fourthlayout = itemView.findViewById(R.id.fourthLayoutwimm);
            fifthlayout = itemView.findViewById(R.id.fifthLayoutwimm);
            abandonedlayout = itemView.findViewById(R.id.abandonedlayoutwimm);

            invitationFrom = itemView.findViewById(R.id.invitationfromwimm);
            invitationFrom2 = itemView.findViewById(R.id.invitationfromwimm2);
            invitationText = itemView.findViewById(R.id.invitationtext);
            inviteeprofile = itemView.findViewById(R.id.checkoutprofilelinkwimm);

            AcceptInvitation = itemView.findViewById(R.id.acceptbuttonwimm);
            RejectInvitation = itemView.findViewById(R.id.rejectbuttonwimm);

            visitclanZero = itemView.findViewById(R.id.zerovisitclanbuttonwimm);
            clantagZero = itemView.findViewById(R.id.zeroclanTagwimm);

            inviteeprofilelayout = itemView.findViewById(R.id.invitewalelayoutwimm);
            warriorName = itemView.findViewById(R.id.warriorNamewimm);
            warriorStatus = itemView.findViewById(R.id.warriorStatuswimm);

            inviteWarrior = itemView.findViewById(R.id.invitewarriorwimm);
            refreshStatus = itemView.findViewById(R.id.checkStatusofwarriorwimm);

            visitClan = itemView.findViewById(R.id.visitclanbuttonwimm);
            clanTag = itemView.findViewById(R.id.clanTagwimm);

            player1layout = itemView.findViewById(R.id.player1Layout);
            player2layout = itemView.findViewById(R.id.player2Layout);
            player3layout = itemView.findViewById(R.id.player3Layout);
            player4layout = itemView.findViewById(R.id.player4Layout);
            player5layout = itemView.findViewById(R.id.player5Layout);

            invitePlayers = itemView.findViewById(R.id.invite5playerwimm);

            player1Name = itemView.findViewById(R.id.player1Namewimm);
            player2Name = itemView.findViewById(R.id.player2Namewimm);
            player3Name = itemView.findViewById(R.id.player3Namewimm);
            player4Name = itemView.findViewById(R.id.player4Namewimm);
            player5Name = itemView.findViewById(R.id.player5Namewimm);

            player1Tag = itemView.findViewById(R.id.player1Tagwimm);
            player2Tag = itemView.findViewById(R.id.player2Tagwimm);
            player3Tag = itemView.findViewById(R.id.player3Tagwimm);
            player4Tag = itemView.findViewById(R.id.player4Tagwimm);
            player5Tag = itemView.findViewById(R.id.player5Tagwimm);

            player1Score = itemView.findViewById(R.id.player1Scorewimm);
            player2Score = itemView.findViewById(R.id.player2Scorewimm);
            player3Score = itemView.findViewById(R.id.player3Scorewimm);
            player4Score = itemView.findViewById(R.id.player4Scorewimm);
            player5Score = itemView.findViewById(R.id.player5Scorewimm);

            delete2Player = itemView.findViewById(R.id.deleteinvite2wimm);
            delete3Player = itemView.findViewById(R.id.deleteinvite3wimm);
            delete4Player = itemView.findViewById(R.id.deleteinvite4wimm);
            delete5Player = itemView.findViewById(R.id.deleteinvite5wimm);

            waiting2join = itemView.findViewById(R.id.waiting2wimm);
            waiting3join = itemView.findViewById(R.id.waiting3wimm);
            waiting4join = itemView.findViewById(R.id.waiting4wimm);
            waiting5join = itemView.findViewById(R.id.waiting5wimm);

            startWar = itemView.findViewById(R.id.startwarbuttonwimm);

            warstartWarningLayout = itemView.findViewById(R.id.warstartwarninglayoutwimm);
            warStartwarningtv = itemView.findViewById(R.id.startwartextwimm);
            watchAds = itemView.findViewById(R.id.watchadwimm);
            thumbsup = itemView.findViewById(R.id.thumbupwimm);
            thumbsdown = itemView.findViewById(R.id.thumbdownwimm);
            waiting = itemView.findViewById(R.id.waitrsnwimm);
            positiveVotes = itemView.findViewById(R.id.votingposnmbrwimm);
            negativeVotes = itemView.findViewById(R.id.votingnegnmbrwimm);

            celebrations = itemView.findViewById(R.id.celebrations);
            congratsHeading = itemView.findViewById(R.id.congratswimm);
            congratsText = itemView.findViewById(R.id.congraspeechwimm);
            collectRewards = itemView.findViewById(R.id.getRewardswimm);
            abndnreason = itemView.findViewById(R.id.warinviteabndndrsnwimm);
            collectrewardsBack = itemView.findViewById(R.id.collectcoinsbackwimm);

        }
    }
}
