package com.bradalia;
import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.bradalia.userTagmodel.MyTroopAdapter;
import com.bradalia.userTagmodel.MyTroops;

import java.util.ArrayList;
import java.util.Arrays;

public class InputUserTagDialog extends AppCompatActivity implements MyTroopAdapter.onItemclickk {

    ArrayList<MyTroops> myTrooplist = new ArrayList<>();
    private MyTroopAdapter mAdapter;
    TextView machinesSelected, spellsSelected, troopsSelected;
    ProgressBar loadtrps;
    private CheckTroopsClass checkTroopsClass;
    int TTrpss = 0;
    int ttrpsCount = 0;
    int AvailableTroops = 0;
    int TSpllss = 0;
    int tspllsCount = 0;
    int AvailableSpells = 0;
    int TMchnss = 0;
    int tmcnsCount = 0;
    int AvailableMachines = 0;
    ArrayList<String> allTroops = new ArrayList<>();
    ArrayList<String> allTroopsSize = new ArrayList<>();
    ArrayList<String> allSpells = new ArrayList<>();
    ArrayList<String> allSpellsSize = new ArrayList<>();
    ArrayList<String> allMachines = new ArrayList<>();
    ArrayList<String> allMachinesSize = new ArrayList<>();

    public void hideKeyboard(View view) {
        InputMethodManager imm =(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // The transition is set right after finish() so the push-up animation replaces the default
        // exit animation.
        finish();
        overridePendingTransition(R.anim.push_up_in,R.anim.push_up_out);

        super.onBackPressed();

    }


    @Override
    public void onItemCLick(int position) {
        if(loadtrps.getVisibility()!=View.VISIBLE) {
            loadtrps.setVisibility(View.VISIBLE);
            // A negative position, such as RecyclerView.NO_POSITION, would fail in
            // myTrooplist.get, so it only clears the busy flag.
            if (position >= 0) {
                int j = myTrooplist.get(position).getTroopCount();
                // Passes the row's current count. removingTroopsfromList takes one unit off and
                // deletes the row when that reaches zero.
                removingTroopsfromList(position, myTrooplist.get(position).getMyTroops(), j);
            } else {
                loadtrps.setVisibility(View.GONE);
            }
        }
        else {
            Toast.makeText(this, "Processing...", Toast.LENGTH_SHORT).show();
        }
    }

    private void addingTroopstoList(String mode) {
        // Same busy guard as onItemCLick. This method sets the flag but clears it here only when
        // the limit is exceeded.
        if(loadtrps.getVisibility()!=View.VISIBLE) {
            loadtrps.setVisibility(View.VISIBLE);

                String checkTroopType = checktrooptype(mode);


                if (checkTroopType.equals("troop")) {


                    int available = TroopSizeCalculator(mode);


                    int newtroopssize = ttrpsCount + available;


                    // The new total may equal the capacity TTrpss but not exceed it. For example,
                    // with 180 of 200 used, an item of size 20 fits and one of size 25 is refused.
                    if (newtroopssize <= TTrpss) {

                        // The used and available counters move by the same amount, so their sum
                        // stays constant.
                        ttrpsCount = ttrpsCount + available;

                        AvailableTroops = AvailableTroops - available;

                        addKarDo(mode, "troop");


                        troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));

                        checkAvailableTroops();




                    } else {

                        Toast.makeText(InputUserTagDialog.this,getResources().getString(R.string.maxlimit), Toast.LENGTH_SHORT).show();
                        loadtrps.setVisibility(View.GONE);

                    }

                } else if (checkTroopType.equals("spell")) {

                    int available = SpellSizeCalculator(mode);


                    int newspellssize = tspllsCount + available;

                    if (newspellssize <= TSpllss) {

                        tspllsCount = tspllsCount + available;

                        AvailableSpells = AvailableSpells - available;

                        addKarDo(mode, "spell");

                        spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));

                        checkAvailableSpells();


                    } else {
                        Toast.makeText(InputUserTagDialog.this,getResources().getString(R.string.maxlimit), Toast.LENGTH_SHORT).show();
                        loadtrps.setVisibility(View.GONE);

                    }

                } else {

                    int available = MachineSizeCalculator(mode);

                    int newMachinessize = tmcnsCount + available;


                    // Same rule as the troop and spell branches: the new total may be at most
                    // TMchnss.
                    if (newMachinessize < TMchnss ||  newMachinessize == TMchnss) {


                        tmcnsCount = tmcnsCount + available;

                        AvailableMachines = AvailableMachines - available;

                        addKarDo(mode, "machine");

                        machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected), tmcnsCount, TMchnss));

                        checkAvailableMachine();


                    } else {
                        Toast.makeText(InputUserTagDialog.this,getResources().getString(R.string.maxlimit), Toast.LENGTH_SHORT).show();
                        loadtrps.setVisibility(View.GONE);

                    }

                }

        }
        else {
            Toast.makeText(this, "Processing...", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Adds one unit of mode to the adapter list and to the matching name/count lists. allX and
     * allXSize are parallel lists, so an index in one must point to the same entry in the other.
     */
    private void addKarDo(String mode, String check) {
        MyTroops s = new MyTroops(mode, 1);
        boolean doesExists = false;
        int njh = 0;
        int currentvaue=0;
        // The scan runs to the adapter's item count, so the adapter must report myTrooplist's
        // size. If a name appears more than once, the last match wins.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (s.getMyTroops().equals(myTrooplist.get(i).getMyTroops())) {

                currentvaue = myTrooplist.get(i).getTroopCount();



                njh = i;
                doesExists = true;
            }
        }

        if (doesExists) {

            // The count always rises by one unit. Housing size is tracked separately in the
            // capacity counters.
            int newCount = currentvaue + 1;
            myTrooplist.get(njh).setTroopCount(newCount);
            mAdapter.notifyItemChanged(njh);


            if(check.equals("troop")) {
                for (int i = 0; i < allTroops.size(); i++) {
                    if (mode.equals(allTroops.get(i))) {

                        // Counts are stored as strings, for example "3" after the third add.
                        allTroopsSize.set(i, String.valueOf(newCount));

                    }
                }
            }
            else if(check.equals("spell")){

                for (int i = 0; i < allSpells.size(); i++) {

                    if (mode.equals(allSpells.get(i))) {

                        allSpellsSize.set(i, String.valueOf(newCount));


                    }
                }


            }
            else {

                for (int i = 0; i < allMachines.size(); i++) {

                    if (mode.equals(allMachines.get(i))) {

                        allMachinesSize.set(i, String.valueOf(newCount));


                    }
                }


            }

        }

        else {
            // A first add inserts a new row with count 1 and appends the name with "1" to the
            // matching parallel lists.
            myTrooplist.add(s);
            mAdapter.notifyItemInserted(myTrooplist.size() - 1);


            if(check.equals("troop")) {

                    allTroops.add(mode);
                    allTroopsSize.add("1");

            }
            else if(check.equals("spell")){


                allSpells.add(mode);
                allSpellsSize.add("1");


            }
            else {


                allMachines.add(mode);
                allMachinesSize.add("1");


            }

        }



    }

    /**
     * i is the row's count before removal. One unit is taken off, and a count at or below zero
     * deletes the row.
     */
    private void removingTroopsfromList(int pos, String mode, int i) {
        int j = i - 1;


        if (j <= 0) {

            // The row is removed from the list before notifyItemRemoved, so the adapter sees the
            // new size.
            myTrooplist.remove(pos);
            mAdapter.notifyItemRemoved(pos);
        } else {
            myTrooplist.get(pos).setTroopCount(j);
            mAdapter.notifyItemChanged(pos);

        }


        // The type is looked up after the row may be gone. This is why it uses mode and not the
        // list entry.
        String checkTroopType = checktrooptype(mode);


        if (checkTroopType.equals("troop")) {

            int kamplnecheez=0;


            for (int i1 = 0; i1 < allTroops.size(); i1++) {


                if (mode.equals(allTroops.get(i1))) {

                    kamplnecheez=i1;

                }
            }



            if ((j <= 0)) {

                // remove(mode) drops the first equal name, while kamplnecheez holds the last
                // match. The two lists stay aligned only while each name appears once.
                allTroops.remove(mode);
                allTroopsSize.remove(kamplnecheez);

            }
            else {
                allTroopsSize.set(kamplnecheez, String.valueOf(j));

            }




        }
        else if(checkTroopType.equals("spell")){

            int kamplnecheez=0;


            for (int i1 = 0; i1 < allSpells.size(); i1++) {


                if (mode.equals(allSpells.get(i1))) {

                    kamplnecheez=i1;

                }
            }



            if ((j <= 0)) {

                allSpells.remove(mode);
                allSpellsSize.remove(kamplnecheez);

            }
            else {
                allSpellsSize.set(kamplnecheez, String.valueOf(j));

            }




        }
        else {

            int kamplnecheez=0;


            for (int i1 = 0; i1 < allMachines.size(); i1++) {


                if (mode.equals(allMachines.get(i1))) {

                    kamplnecheez=i1;

                }
            }



            if ((j <= 0)) {

                allMachines.remove(mode);
                allMachinesSize.remove(kamplnecheez);

            }
            else {
                allMachinesSize.set(kamplnecheez, String.valueOf(j));

            }




        }



        if(checkTroopType.equals("troop")) {

            // Exactly one unit's size is subtracted, mirroring the single unit added in
            // addingTroopstoList.
            ttrpsCount = ttrpsCount  - TroopSizeCalculator(mode);


            AvailableTroops = AvailableTroops + TroopSizeCalculator(mode);


            troopsSelected.setText(String.format(getResources().getString(R.string.trpsselected), ttrpsCount, TTrpss));

            checkAvailableTroops();
        }
        else if(checkTroopType.equals("spell")){


            tspllsCount = tspllsCount - SpellSizeCalculator(mode);

            AvailableSpells = AvailableSpells + SpellSizeCalculator(mode);


            spellsSelected.setText(String.format(getResources().getString(R.string.splsselected), tspllsCount, TSpllss));

            checkAvailableSpells();
        }
        else {


            tmcnsCount = tmcnsCount - MachineSizeCalculator(mode);

            AvailableMachines = AvailableMachines + MachineSizeCalculator(mode);


            machinesSelected.setText(String.format(getResources().getString(R.string.mchnselected), tmcnsCount, TMchnss));

            checkAvailableMachine();
        }



    }

    // Sums the housing sizes that CheckTroopsClass reports for a single troop name.
    private int TroopSizeCalculator(String mode) {

        ArrayList<String> sth = new ArrayList<>();
        sth.add(mode);
        int[] asd = checkTroopsClass.GetTroopsArray(sth);

        int length = 0;

        String s6 = Arrays.toString(asd);
        s6 = s6.replace("[", "");
        s6 = s6.replace("]", "");
        s6 = s6.replace(",", "");
        // An empty array becomes "" and splits to a single empty string. Integer.parseInt then
        // throws NumberFormatException, so the lookup must return at least one value.
        String[] newTrpsNmbrArry = s6.split(" ");

        for (String asdf : newTrpsNmbrArry) {
            length += Integer.parseInt(asdf);
        }

        return length;

    }

    /**
     * Same summing as TroopSizeCalculator, using the spell sizes from GetSpellsArray.
     */
    private int SpellSizeCalculator(String mode) {

        ArrayList<String> sth = new ArrayList<>();
        sth.add(mode);

        int[] asd = checkTroopsClass.GetSpellsArray(sth);

        int length = 0;

        String s6 = Arrays.toString(asd);
        s6 = s6.replace("[", "");
        s6 = s6.replace("]", "");
        s6 = s6.replace(",", "");
        String[] newTrpsNmbrArry = s6.split(" ");

        for (String asdf : newTrpsNmbrArry) {
            length += Integer.parseInt(asdf);
        }

        return length;

    }

    /**
     * Same summing as TroopSizeCalculator, using the machine sizes from GetMachinesArray.
     */
    private int MachineSizeCalculator(String mode) {

        ArrayList<String> sth = new ArrayList<>();
        sth.add(mode);
        int[] asd = checkTroopsClass.GetMachinesArray(sth);

        int length = 0;

        String s6 = Arrays.toString(asd);
        s6 = s6.replace("[", "");
        s6 = s6.replace("]", "");
        s6 = s6.replace(",", "");
        String[] newTrpsNmbrArry = s6.split(" ");

        for (String asdf : newTrpsNmbrArry) {
            length += Integer.parseInt(asdf);
        }

        return length;

    }


}
