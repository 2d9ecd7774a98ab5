/*
 * Carries one record of player data as plain mutable fields: name, player and clan tags, player
 * count, coins, town hall level, a timer and its end time, a UID, two timestamps, player level, a
 * rushed flag and a status string. The full constructor fills all fourteen fields in parameter
 * order. Each getter and setter pair reads or writes one field with no checks, so nulls and any
 * numeric value pass through unchanged. The no-argument constructor leaves strings null and
 * numbers zero.
 */
package com.bradalia.postWarModel;

public class powModel {

    /**
     * The fields have package access, so code in com.bradalia.postWarModel can read or change them
     * without going through the setters.
     */
    String playerName,playerTag,playerClanTag;
    int noOfPlayers,coins,TownHallLevel,timer;
    String UID;
    long timeStamp,phoneTime,timerEndsin;
    int playerLevel,rushedStatus;
    String status;

    /**
     * Arguments are matched only by position, and several neighbours share a type (timeStamp,
     * phoneTime and timerEndsin are three longs; playerLevel and rushedStatus are two ints), so
     * swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public powModel(String playerName, String playerTag, String playerClanTag, int noOfPlayers, int coins, int townHallLevel, int timer, String UID, long timeStamp, long phoneTime,long timerEndsin,int playerLevel,int rushedStatus,String status) {
        this.playerName = playerName;
        this.playerTag = playerTag;
        this.playerClanTag = playerClanTag;
        this.noOfPlayers = noOfPlayers;
        this.coins = coins;
        // No "this." is needed here because the field starts with a capital T and so differs from
        // the parameter townHallLevel.
        TownHallLevel = townHallLevel;
        this.timer = timer;
        this.UID = UID;
        this.timeStamp = timeStamp;
        this.phoneTime = phoneTime;
        this.timerEndsin=timerEndsin;
        this.playerLevel=playerLevel;
        this.rushedStatus=rushedStatus;
        this.status=status;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerTag() {
        return playerTag;
    }

    public void setPlayerTag(String playerTag) {
        this.playerTag = playerTag;
    }

    public String getPlayerClanTag() {
        return playerClanTag;
    }

    public void setPlayerClanTag(String playerClanTag) {
        this.playerClanTag = playerClanTag;
    }

    public int getNoOfPlayers() {
        return noOfPlayers;
    }

    public void setNoOfPlayers(int noOfPlayers) {
        this.noOfPlayers = noOfPlayers;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getTownHallLevel() {
        return TownHallLevel;
    }

    public void setTownHallLevel(int townHallLevel) {
        TownHallLevel = townHallLevel;
    }

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getPhoneTime() {
        return phoneTime;
    }

    public void setPhoneTime(long phoneTime) {
        this.phoneTime = phoneTime;
    }

    public long getTimerEndsin() {
        return timerEndsin;
    }

    public void setTimerEndsin(long timerEndsin) {
        this.timerEndsin = timerEndsin;
    }

    public int getPlayerLevel() {
        return playerLevel;
    }

    public void setPlayerLevel(int playerLevel) {
        this.playerLevel = playerLevel;
    }

    public int getRushedStatus() {
        return rushedStatus;
    }

    public void setRushedStatus(int rushedStatus) {
        this.rushedStatus = rushedStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Builds an instance with every field at its Java default, so callers must use the setters
     * before reading any string field to avoid getting null.
     */
    public powModel() {
    }
}
