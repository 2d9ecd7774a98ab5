/*
 * Holds one entry as a mutable name and count; the name selects the adapter's icon, and the count
 * is shown with an "x" suffix.
 */
package com.bradalia.userTagmodel;

public class MyTroops {

    String myTroops;
    int troopCount;


    public MyTroops(String myTroops, int troopCount) {
        this.myTroops = myTroops;
        this.troopCount = troopCount;
    }
    public MyTroops() {

    }

    public String getMyTroops() {
        return myTroops;
    }
    public void setMyTroops(String myTroops) {
        this.myTroops = myTroops;
    }
    public int getTroopCount() {
        return troopCount;
    }
    public void setTroopCount(int troopCount) {
        this.troopCount = troopCount;
    }
}
