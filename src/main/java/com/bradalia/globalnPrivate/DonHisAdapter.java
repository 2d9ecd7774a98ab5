/*
 * Binds donation-history entries to list rows, shown in the reverse of the adapter's snapshot
 * order. FirebaseListAdapter passes each position through getItem to populateView, so the
 * overridden getItem flips the display, and the click handler maps the display position back to
 * the database key the same way. populateView fills a row only when a user is signed in. It then
 * picks one of two layouts by comparing the entry's AdminUID with the current UID: the admin sees
 * the player name and items with one set of format strings, while anyone else sees the admin name
 * with another. Each bind also installs two click listeners, each guarded by a UID check that
 * matches the layout showing its view.
 */
package com.bradalia.globalnPrivate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseListAdapter;
import com.firebase.ui.database.FirebaseListOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.bradalia.AdminProfileActivity;
import com.bradalia.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DonHisAdapter extends FirebaseListAdapter<DonHisModel> {

    /**
     * Used both for string resources and for starting activities; the admin-name click casts it to
     * Activity, so it must be one.
     */
    Context c;
    /**
     * Fallback text shown when the admin name or player name is null.
     */
    String anonymous = "Anonymous";
    /**
     * This field is reassigned on every populateView call, so after rendering it holds the
     * value of the last row drawn, not of any particular row.
     */
    String admnuid = "";

    public DonHisAdapter(Context c, FirebaseListOptions<DonHisModel> options) {
        super(options);
        this.c = c;
    }

    //To show in reverse order
    @Override
    public DonHisModel getItem(int position) {
        // For example, with 5 items, position 0 reads index 4 and position 4 reads index 0.
        return super.getItem((getCount() - 1) - position);
    }

    @Override
    protected void populateView(View view, DonHisModel model, int position) {

        // With no signed-in user the whole body is skipped, so no text is set and no listeners are
        // attached.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        TextView admn = view.findViewById(R.id.admn);
        TextView trpsnm = view.findViewById(R.id.trpsnm);
        TextView splnm = view.findViewById(R.id.splnm);
        TextView mchnnm = view.findViewById(R.id.mchnnm);
        TextView plrtg = view.findViewById(R.id.plrtg);
        TextView usr = view.findViewById(R.id.usr);
        TextView timee = view.findViewById(R.id.timee);
        HorizontalScrollView llayou = view.findViewById(R.id.llayou);

        if (user != null) {

            admnuid = model.getAdminUID();
            // A reused row shows every view again; each branch below hides what its entry lacks.
            for (View part : new View[] {admn, usr, trpsnm, splnm, mchnnm}) part.setVisibility(View.VISIBLE);

            // Declared final so both anonymous click listeners below can capture it.
            final String mUID = user.getUid();
            // True when the signed-in user is this entry's admin; otherwise the user is treated as
            // the requester.
            if (admnuid.equals(mUID)) {

                // The admin layout removes the admin-name view, so its click listener cannot fire
                // here.
                admn.setVisibility(View.GONE);
                llayou.setVisibility(View.VISIBLE);
                if (model.getPtag() != null) {
                    // When Ptag is null, the tag view keeps whatever text it already has.
                    plrtg.setText(String.format(c.getResources().getString(R.string.dh2), model.getPtag()));
                }

                if (model.getTimestamp() != null) {
                    // The Long is read as milliseconds since the epoch and formatted in the
                    // device's default locale and time zone as a two-digit day, short month name
                    // and 12-hour time with an AM/PM marker.
                    Date d = new Date(model.getTimestamp());
                    timee.setText(new SimpleDateFormat("dd MMM, h:mm a", Locale.getDefault()).format(d));

                } else {
                    // A null timestamp clears the time text instead of leaving a reused row's
                    // value.
                    timee.setText("");
                }

                // Only the first non-null item of troops, spells or machine gets the prefixed
                // format string; any later items are shown as plain text under it.
                if (model.getTroops() != null) {
                    // The admin layout uses the adh format for items and adh1 for the player name;
                    // the requester layout below uses dh1 instead.
                    trpsnm.setText(String.format(c.getResources().getString(R.string.adh), model.getTroops()));
                    if (model.getSpells() != null) {
                        splnm.setText(model.getSpells());
                    } else {
                        splnm.setVisibility(View.GONE);
                    }
                    if (model.getMachine() != null) {
                        mchnnm.setText(model.getMachine());
                    } else {
                        mchnnm.setVisibility(View.GONE);
                    }
                    if (model.getPname() != null) {
                        usr.setText(String.format(c.getResources().getString(R.string.adh1), model.getPname()));
                    } else {
                        // A missing player name falls back to the Anonymous text through the same
                        // adh1 format.
                        usr.setText(String.format(c.getResources().getString(R.string.adh1), anonymous));
                    }
                } else if (model.getSpells() != null) {
                    trpsnm.setVisibility(View.GONE);
                    splnm.setText(String.format(c.getResources().getString(R.string.adh), model.getSpells()));

                    if (model.getMachine() != null) {
                        mchnnm.setText(model.getMachine());
                    } else {
                        mchnnm.setVisibility(View.GONE);
                    }
                    if (model.getPname() != null) {
                        usr.setText(String.format(c.getResources().getString(R.string.adh1), model.getPname()));
                    } else {
                        usr.setText(String.format(c.getResources().getString(R.string.adh1), anonymous));
                    }
                } else if (model.getMachine() != null) {
                    trpsnm.setVisibility(View.GONE);
                    splnm.setVisibility(View.GONE);
                    mchnnm.setText(String.format(c.getResources().getString(R.string.adh), model.getMachine()));
                    if (model.getPname() != null) {
                        usr.setText(String.format(c.getResources().getString(R.string.adh1), model.getPname()));
                    } else {
                        usr.setText(String.format(c.getResources().getString(R.string.adh1), anonymous));
                    }
                }
            } else {
                //Do this if user is Requester
                usr.setVisibility(View.GONE);
                // The item block is made visible in both layouts.
                llayou.setVisibility(View.VISIBLE);

                // The requester sees who handled the entry, or Anonymous when no admin name is
                // stored.
                if (model.getAdminName() != null) {
                    admn.setText(model.getAdminName());
                } else {
                    admn.setText(anonymous);
                }

                if (model.getPtag() != null) {
                    plrtg.setText(String.format(c.getResources().getString(R.string.dh2), model.getPtag()));
                }

                if (model.getTimestamp() != null) {
                    Date d = new Date(model.getTimestamp());
                    timee.setText(new SimpleDateFormat("dd MMM, h:mm a", Locale.getDefault()).format(d));

                } else {
                    timee.setText("");
                }

                if (model.getTroops() != null) {
                    // Same first-non-null cascade as the admin layout, but with the dh1 format and
                    // no player-name line.
                    trpsnm.setText(String.format(c.getResources().getString(R.string.dh1), model.getTroops()));
                    if (model.getSpells() != null) {
                        splnm.setText(model.getSpells());
                    } else {
                        splnm.setVisibility(View.GONE);
                    }
                    if (model.getMachine() != null) {
                        mchnnm.setText(model.getMachine());
                    } else {
                        mchnnm.setVisibility(View.GONE);
                    }
                } else if (model.getSpells() != null) {
                    trpsnm.setVisibility(View.GONE);
                    splnm.setText(String.format(c.getResources().getString(R.string.dh1), model.getSpells()));
                    if (model.getMachine() != null) {
                        mchnnm.setText(model.getMachine());
                    } else {
                        mchnnm.setVisibility(View.GONE);
                    }
                } else if (model.getMachine() != null) {
                    trpsnm.setVisibility(View.GONE);
                    splnm.setVisibility(View.GONE);
                    mchnnm.setText(String.format(c.getResources().getString(R.string.dh1), model.getMachine()));
                }
            }

            // Listeners are set on every bind, replacing any left from a previous entry in a
            // reused row, and they capture this row's model and position.
            admn.setOnClickListener(new View.OnClickListener() {
                //Sends to admin profile activity
                @Override
                public void onClick(View v) {
                    // Only the entry's requester can open the admin profile, which matches the
                    // admin-name view being hidden in the admin layout.
                    if (mUID.equals(model.getPUID())) {
                        // The profile screen receives the admin UID and history key; the animation
                        // call that follows casts the context to Activity.
                        Intent intent = new Intent(c, AdminProfileActivity.class);
                        intent.putExtra("adminUID", model.getAdminUID());
                        intent.putExtra("key", model.getHisKey());
                        c.startActivity(intent);
                        ((Activity) c).overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);

                    }

                }
            });

            usr.setOnClickListener(new View.OnClickListener() {
                //Send to message user
                @Override
                public void onClick(View v) {
                    // Only the entry's admin can open the message screen, which matches usr being
                    // hidden in the requester layout.
                    if (mUID.equals(model.getAdminUID())) {
                        Intent intent = new Intent(c, MsgUser.class);
                        intent.putExtra("userName", model.getPname());
                        // The database key of this row, reversed the same way as getItem.
                        intent.putExtra("keytodel", getRef((getCount() - 1) - position).getKey());
                        // Identifiers are copied from the model as they are, so any of them can be
                        // null if the entry lacks it.
                        intent.putExtra("pUID", model.getPUID());
                        intent.putExtra("adminUID", model.getAdminUID());
                        intent.putExtra("admiNAme", model.getAdminName());
                        intent.putExtra("pReqKey", model.getPreqkey());
                        intent.putExtra("pTag", model.getPtag());
                        intent.putExtra("hisKEY", model.getHisKey());

                        // All six item and size keys are always put; an absent item is sent as
                        // empty strings instead of being left out.
                        if (model.getTroops() != null) {
                            intent.putExtra("Troops", model.getTroops());
                            intent.putExtra("troopSize", model.getTroopSize());
                        } else {
                            intent.putExtra("Troops", "");
                            intent.putExtra("troopSize", "");
                        }
                        if (model.getSpells() != null) {
                            intent.putExtra("Spells", model.getSpells());
                            intent.putExtra("spellSize", model.getSpellSize());
                        } else {
                            intent.putExtra("Spells", "");
                            intent.putExtra("spellSize", "");
                        }
                        if (model.getMachine() != null) {
                            intent.putExtra("Machine", model.getMachine());
                            intent.putExtra("machineSize", model.getMachineSize());
                        } else {
                            intent.putExtra("Machine", "");
                            intent.putExtra("machineSize", "");
                        }
                        c.startActivity(intent);
                    }
                }
            });

        }
    }
}
