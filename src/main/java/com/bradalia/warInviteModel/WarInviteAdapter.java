package com.bradalia.warInviteModel;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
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
import java.util.Objects;

import pl.droidsonroids.gif.GifImageView;

public class WarInviteAdapter extends FirebaseRecyclerAdapter<WarInvModell, WarInviteAdapter.warinvViewholder> {

    private final DatabaseReference dbReportPlayerRef = mFirebaseDatabaseReference.child("ReportWarInvitee");
    private final DatabaseReference profilestatusRef = mFirebaseDatabaseReference.child("ProfileStatuses");

    @Override
    public warinvViewholder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.warinvmodel,
                viewGroup, false);

        return new warinvViewholder(view);
    }

    private void reportPlayer(String uidtoban, DatabaseReference blockwarriorRef, String myUID) {
        blockwarriorRef.child(myUID).child(uidtoban).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (!snapshot.exists()) {
                    Map<String, Object> blockMap = new HashMap<>();
                    blockMap.put(uidtoban, ServerValue.TIMESTAMP);
                    blockwarriorRef.child(myUID).updateChildren(blockMap);
                    dbReportPlayerRef.child(myUID).child("NumberofBan")
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot banCountSnapshot) {
                            if (banCountSnapshot.exists()) {
                                int banCount = Objects.requireNonNull(banCountSnapshot.getValue(Integer.class)).intValue() + 1;
                                Map<String, Object> updates = new HashMap<>();
                                updates.put(uidtoban, ServerValue.TIMESTAMP);
                                updates.put("NumberofBan", banCount);
                                dbReportPlayerRef.child(myUID).updateChildren(updates);
                            } else {
                                Map<String, Object> updates = new HashMap<>();
                                updates.put(uidtoban, ServerValue.TIMESTAMP);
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
                                    Date parsedNow = format.parse(format.format(now), new ParsePosition(0));
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(parsedNow);
                                    // the ban length grows with the number of reports
                                    if (banTimes >= 100) {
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
                                    String banEnd = format.format(calendar.getTime());
                                    long time;
                                    try {
                                        time = format.parse(banEnd).getTime();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        time = 0L;
                                    }
                                    Map<String, Object> updates = new HashMap<>();
                                    if (time != 0L && time != currentTimeMillis) {
                                        updates.put("warProfileStatus", newStatus);
                                        updates.put("warprofilebanTimerend", time);
                                        updates.put("warProfileBanTimes", banTimes);
                                        updates.put("warprofilebanTimestamp", ServerValue.TIMESTAMP);
                                    } else {
                                        updates.put("warProfileBanTimes", banTimes);
                                    }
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

        private CountDownTimer countDownTimer;

        public warinvViewholder(View itemView) {
            super(itemView);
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
