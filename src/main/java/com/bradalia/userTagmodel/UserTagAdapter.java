/*
 * Shows each Usertag record from a Firebase query as a row and, for records with a request time,
 * runs a per-row countdown that ends in database writes. onBindViewHolder fills the row's text
 * views, picks a background by comparing the record's owner UID with the signed-in user, and sends
 * clicks to the callback set through setOnClickks. When requestTime is nonzero, it computes the
 * time left until timeStamp plus requestTime minutes and starts a CountDownTimer stored on the
 * holder, which updates the timer text each second. On finish, a signed-in user writes their local
 * time and closes a write permission on the tag's Updateheart entry; when the tag is listed in
 * PlTList504, it also adds a heart for the record's AndroidID, reopens the permission and deletes
 * the record. A signed-out user only hides the row.
 */
package com.bradalia.userTagmodel;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.bradalia.R;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UserTagAdapter extends FirebaseRecyclerAdapter<Usertag, UserTagAdapter.utViewholder > {


    /**
     * Row click callback; it must be set through setOnClickks before any row is clicked, since the
     * click listener calls it without a null check.
     */
    private onItemclickk onclickkks;

    /**
     * Shared by every row: each bind overwrites it with that row's remaining time before building
     * the timer, and each tick of any row's timer overwrites it again; if the parse below fails,
     * the last stored value is used.
     */
    private long mTimeLieftInMillis = START_TIME_IN_MILLIS;
    /**
     * 600000 ms, that is 10 minutes; used only as the starting value of mTimeLieftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 600000;
    /**
     * Reset on every bind to the signed-in user's UID, or to "Anony" when nobody is signed in,
     * then compared with the record's UID to pick the row background.
     */
    String myUID = "Anony";

    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference mRootReference = database.getReference();
    /**
     * Nodes touched when a countdown finishes: MyPhoneTime gets the finishing user's local time,
     * Updateheart holds per-tag WriterUID and WritePermission, PlTList504 is checked for the tag,
     * and MyHearts holds heart counts keyed by AndroidID.
     */
    private final DatabaseReference dbPhoneTimeRef = mRootReference.child("MyPhoneTime");
    private final DatabaseReference dbUpdtHeartRef = mRootReference.child("Updateheart");
    private final DatabaseReference dbPTRef = database.getReference("PlTList504");
    private final DatabaseReference HeartRef = database.getReference("MyHearts");

    Context context;

    /**
     * The context loads drawables and colors. When it is an Activity, it is also checked for
     * finishing so that timers stop with the screen.
     */
    public UserTagAdapter(Context context, @NonNull FirebaseRecyclerOptions<Usertag> options) {
        super(options);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull utViewholder holder, int position, @NonNull Usertag model) {

        // Read on every bind and captured by the timer below, so onFinish acts for whoever was
        // signed in when the row was bound.
        FirebaseUser mFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        if (mFirebaseUser != null) {
            myUID = mFirebaseUser.getUid();
        } else myUID = "Anony";

        // Townhall codes 1 to 10 map to Th6 to Th15; for example, 4 shows "][ Th9 ][" and 0 shows
        // "][ ?? ][". Any other value sets no text here.
        if (model.getTownhall() != 0) {
            if (model.getTownhall() == 1) {
                holder.TownhallTxt.setText("][ Th6 ][");
            } else if (model.getTownhall() == 2) {
                holder.TownhallTxt.setText("][ Th7 ][");
            } else if (model.getTownhall() == 3) {
                holder.TownhallTxt.setText("][ Th8 ][");
            } else if (model.getTownhall() == 4) {
                holder.TownhallTxt.setText("][ Th9 ][");
            } else if (model.getTownhall() == 5) {
                holder.TownhallTxt.setText("][ Th10 ][");
            } else if (model.getTownhall() == 6) {
                holder.TownhallTxt.setText("][ Th11 ][");
            } else if (model.getTownhall() == 7) {
                holder.TownhallTxt.setText("][ Th12 ][");
            } else if (model.getTownhall() == 8) {
                holder.TownhallTxt.setText("][ Th13 ][");
            } else if (model.getTownhall() == 9) {
                holder.TownhallTxt.setText("][ Th14 ][");
            } else if (model.getTownhall() == 10) {
                holder.TownhallTxt.setText("][ Th15 ][");
            }
        } else {
            holder.TownhallTxt.setText("][ ?? ][");
        }
        // Each field is set on both branches so a recycled holder shows nothing from the previous
        // record; a null rank shows "0".
        if (model.getCocPlayerTag() != null) {
            holder.TagTxt.setText(model.getCocPlayerTag());
        }else holder.TagTxt.setText("");

        if (model.getTroops() != null) {
            holder.TroopsTxt.setText(model.getTroops());
        }else holder.TroopsTxt.setText("");

        if (model.getSpell() != null) {
            holder.SpellTxt.setText(model.getSpell());
        }else holder.SpellTxt.setText("");

        if (model.getRank() != null) {
            holder.RankTxt.setText(String.valueOf(model.getRank()));
        }else holder.RankTxt.setText(String.valueOf(0));

        if (model.getpName() != null) {
            holder.PNameTxt.setText(model.getpName());
        }else holder.PNameTxt.setText("");

        if (model.getMachine() != null) {
            holder.MachineTxt.setText(model.getMachine());
        }else holder.MachineTxt.setText("");

        // Rows owned by the current user get the mine gradient and all others get the others
        // gradient; a null record UID falls to the others branch.
        if (!myUID.equals(model.getUID())){
            holder.myBgColor.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient_color_usertagsothers));
        } else {
            holder.myBgColor.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient_color_usertagsmine));
        }

        holder.myBgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getBindingAdapterPosition returns NO_POSITION (-1) while the holder is not bound
                // or is being removed, so such clicks are dropped.
                if (holder.getBindingAdapterPosition() >= 0) {
                    onclickkks.onItemCLick(holder.getBindingAdapterPosition());
                }

            }
        });

        // A recycled holder's countdown stops, and a holder hidden at 0x0 for a request that ran out
        // gets its size back; a timer that has run out hides it again.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);

        // Rows with requestTime 0 get no timer and an empty timer text.
        if(model.getRequestTime() != 0) {
            // Captured now so onFinish deletes this record's node even if positions shift before
            // the timer ends.
            final DatabaseReference itemRef = getRef(position);
            // timeStamp is read as epoch milliseconds and requestTime as minutes. Both the
            // deadline and now pass through the same seconds-resolution pattern, so milliseconds
            // are dropped: timeStamp 10:00:00.700 with requestTime 10 gives a deadline of
            // 10:10:00, and a now of 10:05:30.400 becomes 10:05:30, leaving 270000 ms.
            Date Timestamp = new Date(model.getTimeStamp());
            // The pattern carries the date and an AM/PM marker, so format and parse round-trip the
            // instant to the second in the default locale and time zone.
            SimpleDateFormat simpleFormat = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
            String timer = simpleFormat.format(Timestamp);

            ParsePosition pos = new ParsePosition(0);
            Date timeStart = simpleFormat.parse(timer, pos);

            Calendar cal = Calendar.getInstance();
            cal.setTime(timeStart);
            // Calendar.add rolls over hours and days, so 11:55 PM plus 10 minutes becomes 12:05 AM
            // on the next day.
            cal.add(Calendar.MINUTE, model.getRequestTime());

            String tl = simpleFormat.format(cal.getTime());
            timer = tl;

            //Get the current time in millis
            long TimeNow = System.currentTimeMillis();

            //Put the timestamp in a java.util.Date
            Date timeNow = new Date(TimeNow);

            //SimpleDateFormat so we can see the time using java.util.Date functions
            SimpleDateFormat simpleFormat1 = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());

            //Format the timestamp.
            String date = simpleFormat1.format(timeNow);

            ParsePosition pos1 = new ParsePosition(0);
            Date timestart = simpleFormat1.parse(date, pos1);

            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(timestart);

            String tl1 = simpleFormat1.format(cal1.getTime());
            date = tl1;

            try {
                java.util.Date d1 = simpleFormat.parse(timer);
                java.util.Date d2 = simpleFormat1.parse(date);
                mTimeLieftInMillis = (d1.getTime() - d2.getTime());


            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Stored on the holder so the next bind of this holder can cancel it. A deadline
            // already past gives zero or a negative length, and CountDownTimer then runs onFinish
            // at once without ticking.
            holder.countDownTimer = new CountDownTimer(mTimeLieftInMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Timer is ticking
                    if (context instanceof Activity) {
                        // Stops ticking once the hosting Activity is finishing, so no views of a
                        // closing screen are updated.
                        if (((Activity) context).isFinishing()) {
                            cancel();
                            return;
                        }
                    }

                    // cancel() stops later ticks but does not return, so the rest of this tick
                    // still updates the text.
                    if (getItemCount() == 0){
                        cancel();
                    }

                    // A record with no troops, spell or machine text stops counting. Otherwise,
                    // getItem on the holder's current position throws IndexOutOfBoundsException
                    // once the row is gone, which also stops the timer.
                    if ((model.getTroops() == null || model.getTroops().isEmpty()) && (model.getSpell() == null || model.getSpell().isEmpty()) && (model.getMachine() == null || model.getMachine().isEmpty())){
                        cancel();
                    } else {
                        try {
                            getItem(holder.getBindingAdapterPosition());
                        } catch (IndexOutOfBoundsException e){
                            cancel();
                        }
                    }

                    mTimeLieftInMillis = millisUntilFinished;

                    long millis = mTimeLieftInMillis;
                    String timef;

                    // For example, 3725000 ms gives hour 1, minute 2 and second 5, shown as
                    // "01:02:05"; hours wrap at 24.
                    long second = ((millis / 1000) % 60);
                    long minute = ((millis / (1000 * 60)) % 60);
                    long hour = ((millis / (1000 * 60 * 60)) % 24);

                    // The format narrows as time runs down: HH:MM:SS in green while an hour or
                    // more is left, MM:SS in green while a minute or more is left, then bare
                    // seconds in red, so 45000 ms shows "45".
                    if (hour > 0L) {
                        timef = String.format(Locale.getDefault(),"%02d:%02d:%02d", hour, minute, second);
                        holder.TagTimer.setText(timef);
                        holder.TagTimer.setTextColor(context.getResources().getColor(R.color.green));

                    } else {

                        if (minute > 0L) {
                            timef = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
                            holder.TagTimer.setText(timef);
                            holder.TagTimer.setTextColor(context.getResources().getColor(R.color.green));
                        } else {
                            timef = String.format(Locale.getDefault(), "%02d", second);
                            holder.TagTimer.setText(timef);
                            holder.TagTimer.setTextColor(context.getResources().getColor(R.color.dark_pastel_red));
                        }

                    }
                }

                @Override
                public void onFinish() {
                    // Timer finished

                  if (context instanceof Activity) {
                        // Nothing is written to the database while the screen is closing.
                        if (((Activity) context).isFinishing()) {
                            cancel();
                            return;
                        }
                  }
                    //When the timer finishes, the current user's local time is written to the MyPhoneTime node,
                    //then the write permission is closed and a heart is added for the tag's owner.

                    holder.TagTimer.setText("");

                    // mFirebaseUser is the user read at bind time, not necessarily the one signed
                    // in now.
                    if (mFirebaseUser != null) {

                        //Current user's UID and local time

                        String userUID = mFirebaseUser.getUid();
                        Map<String, Object> Postvaluess = new HashMap<String, Object>();
                        // The device clock, not a server timestamp, is what gets stored.
                        Postvaluess.put("MyTime", System.currentTimeMillis());

                        dbPhoneTimeRef.child(userUID).updateChildren(Postvaluess).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {

                                // Records whose owner UID is the literal "Something" skip the
                                // heart step and are deleted right away.
                                if (!model.getUID().equals("Something")) {

                                    Map<String, Object> wpermission = new HashMap<String, Object>();
                                    wpermission.put("WriterUID", userUID);
                                    wpermission.put("WritePermission", "Closed");

                                    // WritePermission is set to "Closed", with this user as
                                    // WriterUID, before the heart is added. It is set back to
                                    // "Open" after the increment, when the tag is not in
                                    // PlTList504, or when this closing write fails.
                                    dbUpdtHeartRef.child(model.getCocPlayerTag()).updateChildren(wpermission).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {

                                            // One-shot read: the listener is removed after its
                                            // first result.
                                            dbPTRef.child(model.getCocPlayerTag()).addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                    if (snapshot.exists()) {

                                                        //Update heart and update writepermission to open.
                                                        String uidd = model.getAndroidID();

                                                        Map<String, Object> hearts = new HashMap<String, Object>();
                                                        // ServerValue.increment applies the +1 on the
                                                        // server, so finishes from several devices each add
                                                        // their own heart.
                                                        hearts.put("hearCount", ServerValue.increment(1));
                                                        HeartRef.child(uidd).updateChildren(hearts);

                                                        dbUpdtHeartRef.child(model.getCocPlayerTag()).child("WritePermission").setValue("Open");

                                                        try {
                                                            // Removes the record through the reference captured
                                                            // at bind, which drops the row from the adapter's
                                                            // list.
                                                            itemRef.removeValue();
                                                        } catch (IndexOutOfBoundsException e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        dbUpdtHeartRef.child(model.getCocPlayerTag()).child("WritePermission").setValue("Open");
                                                    }

                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError error) {

                                                }
                                            });
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            dbUpdtHeartRef.child(model.getCocPlayerTag()).child("WritePermission").setValue("Open");
                                        }
                                    });

                                } else {
                                    try {
                                        itemRef.removeValue();
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                    } else {
                        try {
                            // getRef throws IndexOutOfBoundsException when the holder's position
                            // is no longer in the list, which skips the hiding below.
                            getRef(holder.getBindingAdapterPosition());
                            // Without sign-in nothing is written; the row is hidden and collapsed
                            // to 0 by 0 until its next bind restores the size.
                            holder.itemView.setVisibility(View.GONE);
                           final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                           layoutParams.height = 0;
                           layoutParams.width = 0;
                           holder.itemView.setLayoutParams(layoutParams);

                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();

            // Made visible on both branches to undo a GONE left by an earlier bind of this holder.
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.TagTimer.setText("");
            holder.itemView.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public UserTagAdapter.utViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.user_tag_model,parent,false);
        return new utViewholder(view);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    public  static  class utViewholder extends RecyclerView.ViewHolder{

        /**
         * Countdown running for the bound record, or null; kept here so rebinding the holder can
         * cancel it.
         */
        CountDownTimer countDownTimer;
        TextView TagTxt, TroopsTxt, SpellTxt, RankTxt, PNameTxt, MachineTxt,TownhallTxt, TagTimer;
        RelativeLayout myBgColor;

        public utViewholder(@NonNull View itemView) {
            super(itemView);

            TagTxt = itemView.findViewById(R.id.userTagtv);
            TroopsTxt = itemView.findViewById(R.id.userTroopstv);
            SpellTxt = itemView.findViewById(R.id.userSpelltv);
            RankTxt = itemView.findViewById(R.id.userRanktv);
            PNameTxt = itemView.findViewById(R.id.userStatustv);
            MachineTxt = itemView.findViewById(R.id.userMachinetv);
            TownhallTxt = itemView.findViewById(R.id.townhalltv);
            TagTimer = itemView.findViewById(R.id.userTagtimer);
            // Clickable container whose background marks the user's own records versus others'
            // records.
            myBgColor = itemView.findViewById(R.id.mybackgroundcolor);
        }
    }

    /**
     * Receives the adapter position of a clicked row.
     */
    public interface onItemclickk{
        void  onItemCLick(int position);
    }

    public void setOnClickks(onItemclickk onclickkks){
        this.onclickkks = onclickkks;
    }
}
