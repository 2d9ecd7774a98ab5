/*
 * Converts lists of unit names into parallel arrays of numeric strings using three fixed lookup
 * tables: one for troops, one for spells and one for machines. Each method walks the list by
 * index. When a name matches a case, it overwrites the caller's list entry with the mapped value,
 * then copies the entry into an output array of the same length, so afterwards the list and the
 * array hold identical contents. Names that no case matches pass through unchanged, and nothing is
 * kept between calls.
 */
package com.bradalia;

import java.util.ArrayList;

public class CheckTroopsClass {
    /**
     * For the list ["Wizard", "Golem", "Foo"], the loop writes "4", "30" and "Foo" into both the
     * list and the returned array. An empty list returns an empty array.
     */
    public String[] GetTroopsArray(ArrayList<String> incomingList){
        // The array is sized once from the list. The loop only replaces elements and never adds or
        // removes them, so the index stays within both bounds.
        String[] outPutArrayOftroops = new String[incomingList.size()];

        for (int i = 0; i < incomingList.size(); i++){
            // Matching is exact and case-sensitive, and a null element makes the String switch
            // throw NullPointerException. Several names share one value by falling through to a
            // single set call.
            switch (incomingList.get(i)) {
                case "Archer":
                case "Barbarian":
                case "Goblin":
                    incomingList.set(i, "1");
                    break;
                case "Minion":
                case "WallBreaker":
                    incomingList.set(i, "2");
                    break;
                case "SneakyGob":
                    incomingList.set(i, "3");
                    break;
                case "Wizard":
                    incomingList.set(i, "4");
                    break;
                case "HogRider":
                case "SupBarb":
                case "Giant":
                case "Balloon":
                    incomingList.set(i, "5");
                    break;
                case "HeadHunter":
                case "Miner":
                case "Bowler":
                    incomingList.set(i, "6");
                    break;
                case "RocketBalloon":
                case "SuperWB":
                case "Valkyrie":
                    incomingList.set(i, "8");
                    break;
                case "SupWiz":
                case "BabyDragon":
                case "SupGiant":
                    incomingList.set(i, "10");
                    break;
                case "SupArch":
                case "SupMinion":
                case "Witch":
                    incomingList.set(i, "12");
                    break;
                case "Healer":
                    incomingList.set(i, "14");
                    break;
                case "InfDragon":
                case "IceGolem":
                    incomingList.set(i, "15");
                    break;
                case "Yeti":
                    incomingList.set(i, "18");
                    break;
                case "SupValk":
                case "Dragon":
                    incomingList.set(i, "20");
                    break;
                case "Pekka":
                case "DragonRider":
                    incomingList.set(i, "25");
                    break;
                case "ElectroDragon":
                case "Golem":
                case "SupBowler":
                case "LavaHound":
                    incomingList.set(i, "30");
                    break;
                case "ElectroTitan":
                    incomingList.set(i, "32");
                    break;
                case "SupDragon":
                case "IceHound":
                case "SupWitch":
                    incomingList.set(i, "40");
                    break;
            }
            // Reading back from the list picks up either the replaced value or the original name,
            // so unmatched entries still fill their slot.
            outPutArrayOftroops[i] = incomingList.get(i);
        }
        return outPutArrayOftroops;
    }

    /**
     * Follows the same pattern as the troop method with a two-valued table: names in the first
     * group become "1" and names in the second become "2", so ["Rage", "Haste"] gives ["2", "1"].
     */
    public String[] GetSpellsArray(ArrayList<String> incomingList){
        String[] outPutArrayOfSpells = new String[incomingList.size()];

        for (int i = 0; i < incomingList.size(); i++){
            switch (incomingList.get(i)) {
                case "Poison":
                case "EarthQuake":
                case "Lightning":
                case "Bat":
                case "Freeze":
                case "Invisible":
                case "Skeleton":
                case "Haste":
                    incomingList.set(i, "1");
                    break;
                case "Healing":
                case "Rage":
                case "Jump":
                case "Recall":
                    incomingList.set(i, "2");
                    break;
            }
            outPutArrayOfSpells[i] = incomingList.get(i);
        }
        return outPutArrayOfSpells;
    }

    /**
     * Every listed machine maps to "30", so the output differs from the input only where a name is
     * recognised; ["BattleDrill", "Other"] gives ["30", "Other"].
     */
    public String[] GetMachinesArray(ArrayList<String> incomingList){
        String[] outPutArrayOfMachines = new String[incomingList.size()];

        for (int i = 0; i < incomingList.size(); i++){
            switch (incomingList.get(i)) {
                case "Barracks":
                case "BattleBlimp":
                case "StoneSlammer":
                case "LogLauncher":
                case "FireFlinger":
                case "BattleDrill":
                case "WallWrecker":
                    incomingList.set(i, "30");
                    break;
            }
            outPutArrayOfMachines[i] = incomingList.get(i);
        }
        return outPutArrayOfMachines;
    }
}
