/*
 * Shows a user's favorite players as RecyclerView rows and handles two actions per row against
 * Firebase Realtime Database. onCreateViewHolder inflates a row, MyViewHolder holds its views, and
 * onBindViewHolder fills the name and Town Hall label from a myfavmodel and wires the two buttons.
 * Each button first plays a bounce animation, and only the animation's end callback does the work.
 * The view button opens WarPlayersProfileActivity with the player's UID. The remove button drops
 * the row through removeAt and then runs a transaction on the user's MyFavorites node.
 */
package com.bradalia.profilemodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.bradalia.MyBounceInterpolator;
import com.bradalia.R;
import com.bradalia.WarPlayersProfileActivity;

import java.util.ArrayList;
import java.util.Objects;

public class myfavAdapter extends RecyclerView.Adapter<myfavAdapter.MyViewHolder>{
    Context context;

    /**
     * The caller's list itself, not a copy, so removeAt also shrinks the list the caller holds.
     */
    ArrayList<myfavmodel> myfavplayers;
    FirebaseAuth mFirebaseAuth;
    FirebaseUser mFirebaseUser;
    private final FirebaseDatabase database=FirebaseDatabase.getInstance();
    private final DatabaseReference mRootReference=database.getReference();
    /**
     * Each child is keyed by a user UID and holds the FavUIDs string, the TotalFavs count and a
     * myFavUIDs map, as read and written below.
     */
    private final DatabaseReference myFavoritesRef=mRootReference.child("MyFavorites");

    /**
     * Keeps "ANONYMOUS" until a bind finds a signed-in user; no branch resets it, so a later bind
     * with no user keeps the value an earlier bind set.
     */
    String mUID="ANONYMOUS";
    String WarriorUID="ANONYMOUS";

    public myfavAdapter(Context c, ArrayList<myfavmodel> p){
        context=c;
        myfavplayers =p;
    }

    @NonNull
    @Override
    public myfavAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.warrior_myfav_list,parent,false);
        return new myfavAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull myfavAdapter.MyViewHolder holder, int position) {

        // One Animation per bind, shared by both buttons of this row; each click installs its own
        // listener, replacing any listener the other button set.
        final Animation btnanimation= AnimationUtils.loadAnimation(context, R.anim.all_button_bounce);
        final MyBounceInterpolator bounceInterpolator =new MyBounceInterpolator(0.2,10);
        btnanimation.setInterpolator(bounceInterpolator);

        // Read again on every bind, and the result is written to the shared mUID field that the
        // remove transaction later uses as its path key.
        mFirebaseAuth=FirebaseAuth.getInstance();
        mFirebaseUser=mFirebaseAuth.getCurrentUser();
        if(mFirebaseUser == null){
            //Not signed in
        }else{
            //signed in
            mUID=mFirebaseUser.getUid();
        }

        // Captured by the click handlers below, so they act on the model bound here even after the
        // row's position changes.
        myfavmodel currentfavplayer = myfavplayers.get(position);
        holder.warriorName.setText(currentfavplayer.getWarriorName());

        // The tag shows "unknown" unless a stored value below matches a case.
        holder.warriorTag.setText("Town Hall unknown");
        Integer warriorTownHall = currentfavplayer.getWarriorTownHall();
        if(warriorTownHall != null){
            // Stored values 1 to 10 stand for Town Hall 6 to 15. For example, 4 shows "Town Hall
            // 9". Values outside 0 to 10 match no case and keep the "unknown" text.
            switch (warriorTownHall){
                case 0:
                    holder.warriorTag.setText("Town Hall unknown");
                    break;
                case 1:
                    holder.warriorTag.setText("Town Hall 6");
                    break;
                case 2:
                    holder.warriorTag.setText("Town Hall 7");
                    break;
                case 3:
                    holder.warriorTag.setText("Town Hall 8");
                    break;
                case 4:
                    holder.warriorTag.setText("Town Hall 9");
                    break;
                case 5:
                    holder.warriorTag.setText("Town Hall 10");
                    break;
                case 6:
                    holder.warriorTag.setText("Town Hall 11");
                    break;
                case 7:
                    holder.warriorTag.setText("Town Hall 12");
                    break;
                case 8:
                    holder.warriorTag.setText("Town Hall 13");
                    break;
                case 9:
                    holder.warriorTag.setText("Town Hall 14");
                    break;
                case 10:
                    holder.warriorTag.setText("Town Hall 15");
                    break;
            }
        }



        holder.viewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The spinner shows and the button is disabled so repeated taps cannot start the
                // action again before the animation ends.
                holder.loadingbar.setVisibility(View.VISIBLE);
                holder.viewProfile.startAnimation(btnanimation);
                holder.viewProfile.setEnabled(false);
                // Set after startAnimation, but the end callback still fires because the animation
                // runs on later frames.
                btnanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        holder.loadingbar.setVisibility(View.GONE);
                        // WarPlayersProfileActivity receives a one-element list under
                        // "myFavPlayers" holding this player's UID.
                        ArrayList<String> myFavPlayers = new ArrayList<String>();
                        myFavPlayers.add(currentfavplayer.getUID());
                        Intent i = new Intent(context, WarPlayersProfileActivity.class);
                        i.putStringArrayListExtra("myFavPlayers", myFavPlayers);
                        context.startActivity(i);
                        ((Activity)context).overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                        // Re-enabled only after the activity is started; clearing the listener
                        // stops a later start of the shared animation from opening the profile
                        // again.
                        holder.viewProfile.setEnabled(true);
                        btnanimation.setAnimationListener(null);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });


        holder.removeProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.loadingbar.setVisibility(View.VISIBLE);
                holder.removeProfile.startAnimation(btnanimation);
                holder.removeProfile.setEnabled(false);
                btnanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        holder.loadingbar.setVisibility(View.GONE);
                        // Uses the current adapter position instead of the bind-time one because
                        // earlier removals shift rows; the row leaves the list before the database
                        // responds, whatever the outcome.
                        removeAt(holder.getBindingAdapterPosition());
                        String WarriorUID=currentfavplayer.getUID();
                        // The transaction path uses mUID, so it acts on whichever UID the most
                        // recent bind stored.
                        myFavoritesRef.child(mUID).runTransaction(new Transaction.Handler() {
                            @NonNull
                            @Override
                            public Transaction.Result doTransaction(@NonNull MutableData currentData) {

                                // A transaction may first run with no local data (null); the node
                                // is then left unchanged and success is returned, which lets the
                                // database run it again with the stored value.
                                if (currentData.getValue() != null){

                                    String oldfavuids=currentData.child("FavUIDs").getValue(String.class);
                                    // Throws NullPointerException when TotalFavs is missing from
                                    // the node.
                                    int currenttotalfav=Objects.requireNonNull(currentData.child("TotalFavs").getValue(Integer.class));
                                    // replace removes every occurrence of the UID as a substring;
                                    // with "aa bb cc" and "bb" the result is "aa  cc", and trim on
                                    // the next line removes spaces only at the ends.
                                    String newfavuids = oldfavuids.trim().replace(WarriorUID, "");
                                    // Both fields are written in one transaction, so they
                                    // change together.
                                    currentData.child("FavUIDs").setValue(newfavuids.trim());
                                    // No lower bound is checked, so a count of 0 becomes -1.
                                    currentData.child("TotalFavs").setValue(currenttotalfav-1);
                                }
                                return Transaction.success(currentData);
                            }

                            @Override
                            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                                // Runs once the transaction finishes; a failure or an aborted
                                // commit shows the long Toast, and the row stays removed locally.
                                if (databaseError != null || !committed){
                                    Toast.makeText(context,"Something went wrong please try again",Toast.LENGTH_LONG).show();
                                }else if (dataSnapshot != null && dataSnapshot.exists()){
                                    // The myFavUIDs entry is removed with a separate write outside
                                    // the transaction, and only when the committed node exists.
                                    myFavoritesRef.child(mUID).child("myFavUIDs").child(WarriorUID).removeValue();
                                    Toast.makeText(context,"Removed from favorites",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        // Runs right after the transaction is started, without waiting for
                        // onComplete.
                        holder.removeProfile.setEnabled(true);
                        btnanimation.setAnimationListener(null);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

            }
        });


    }


    /**
     * Callers must pass a valid index; ArrayList.remove throws IndexOutOfBoundsException
     * otherwise, including for -1.
     */
    public void removeAt(int position) {
        myfavplayers.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row from the removed index onward so each refreshes its position; with 5
        // items and position 1, the size is 4 after removal and the range starts at 1 with count
        // 4.
        notifyItemRangeChanged(position, myfavplayers.size());
    }


    @Override
    public int getItemCount() {
        // Reads the shared list live, so removals through removeAt are reflected at once.
        return myfavplayers.size();
    }



    /**
     * Looks up the row's views once per inflation so onBindViewHolder can reuse them without
     * searching again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView warriorName, warriorTag;
        Button viewProfile,removeProfile;
        ProgressBar loadingbar;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            warriorName=itemView.findViewById(R.id.adminNamewaplist2);
            warriorTag=itemView.findViewById(R.id.admintagwaplist2);
            loadingbar=itemView.findViewById(R.id.progressBar1waplistfav);
            viewProfile=itemView.findViewById(R.id.visibtnpwlist2);
            removeProfile=itemView.findViewById(R.id.removebtnpwlist2);



        }
    }
}
