/*
 * Holds one record of the list the adapter shows, filled by the Firebase database through the
 * public no-argument constructor and the getter and setter pairs. No value is checked here; the
 * adapter handles null strings and a null rank itself.
 */
package com.bradalia.userTagmodel;

public class Usertag {

    /**
     * troops, spell and machine drive the adapter's timer, whose countdown stops when all three
     * are null or empty. cocPlayerTag keys the Updateheart and PlTList504 nodes, and AndroidID
     * keys MyHearts.
     */
    String cocPlayerTag,status, troops,spell,machine,UID,pName,troopSize,spellSize,machineSize,AndroidID;
    /**
     * Boxed, so a missing value stays null; the adapter shows it as 0.
     */
    Long rank;
    /**
     * A code from 1 to 10, which the adapter shows as Th6 to Th15; 0 shows as unknown.
     */
    int Townhall;
    /**
     * Epoch milliseconds; together with requestTime in minutes it sets the countdown deadline, and
     * a requestTime of 0 means no countdown.
     */
    long timeStamp;
    int requestTime;

    /**
     * Arguments are not in field order: rank comes second, before status, and townhall sits
     * between pName and troopsize.
     */
    public Usertag(String cocPlayerTag, Long rank, String status, String troops, String spell, String machine, String UID, String pName, int townhall, String troopsize, String spellSize, String machineSize,long timestamp, int requestTime,String androidID) {
        this.cocPlayerTag = cocPlayerTag;
        this.rank = rank;
        this.status = status;
        this.troops = troops;
        this.spell = spell;
        this.machine = machine;
        this.UID = UID;
        this.pName = pName;
        this.Townhall = townhall;
        this.troopSize = troopsize;
        this.spellSize = spellSize;
        this.machineSize = machineSize;
        this.timeStamp = timestamp;
        this.requestTime = requestTime;
        this.AndroidID = androidID;

    }
    /**
     * The Firebase database needs this constructor to create instances before filling them.
     */
    public Usertag() {}

    public String getCocPlayerTag() {
        return cocPlayerTag;
    }

    public void setCocPlayerTag(String cocPlayerTag) {
        this.cocPlayerTag = cocPlayerTag;
    }


    public Long getRank() {
        return rank;
    }

    public void setRank(Long rank) {
        this.rank = rank;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTroops() {
        return troops;
    }

    public void setTroops(String troops) {
        this.troops = troops;
    }


    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }


    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public int getTownhall() {
        return Townhall;
    }

    public void setTownhall(int townhall) {
        Townhall = townhall;
    }

    public String getTroopSize() {
        return troopSize;
    }

    public void setTroopSize(String troopSize) {
        this.troopSize = troopSize;
    }

    public String getSpellSize() {
        return spellSize;
    }

    public void setSpellSize(String spellSize) {
        this.spellSize = spellSize;
    }

    public String getMachineSize() {
        return machineSize;
    }

    public void setMachineSize(String machineSize) {
        this.machineSize = machineSize;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(int requestTime) {
        this.requestTime = requestTime;
    }

    public String getAndroidID() {
        return AndroidID;
    }

    public void setAndroidID(String androidID) {
        this.AndroidID = androidID;
    }

}
