/*
 * Holds one player's war profile as 18 private fields, each with a plain getter and setter. The
 * values are stored exactly as passed; nothing is checked, derived or kept in sync between fields.
 * Field names mix upper- and lower-case starts, while every accessor uses the same getX/setX
 * style.
 */
package com.bradalia.profilemodel;

public class warplayersprofilemodel {

    /**
     * Stored as an int, not as an image object; the class only holds the number.
     */
    private int image;
    private String warriorName, warriorTag, warriorDesc;
    private int level;
    private String warriorUID;
    /**
     * Several fields here start with an upper-case letter, while their accessors keep the usual
     * getEarnings/setEarnings form, so callers never see the field's spelling.
     */
    private int Earnings;
    private String WarStatus;
    private int warProfileStatus;
    private int warStars;
    private int nowPlayed;
    /**
     * Primitive boolean, so it reads false after the empty constructor; its getter is isSponsored.
     */
    private boolean Sponsored;
    private int WarriorPrice;
    private String rushStatus;

    /**
     * Separate from level and WarriorPrice; no method copies or compares these values, so each
     * must be set on its own.
     */
    private int SearchTownhall;
    private int SearchPrice;
    private int SearchLevel;
    private String WarTag;

    /**
     * Parameters follow the field declaration order; the four String parameters at the front and
     * the many int parameters can be swapped without a compile error.
     */
    public warplayersprofilemodel(int image, String warriorName, String warriorTag, String warriorDesc, int level, String warriorUID, int earnings, String warStatus, int warProfileStatus, int warStars, int nowPlayed, boolean sponsored, int warriorPrice, String rushStatus, int searchTownhall, int searchPrice, int searchLevel, String warTag) {
        this.image = image;
        this.warriorName = warriorName;
        this.warriorTag = warriorTag;
        this.warriorDesc = warriorDesc;
        this.level = level;
        this.warriorUID = warriorUID;
        Earnings = earnings;
        WarStatus = warStatus;
        this.warProfileStatus = warProfileStatus;
        this.warStars = warStars;
        this.nowPlayed = nowPlayed;
        Sponsored = sponsored;
        WarriorPrice = warriorPrice;
        this.rushStatus = rushStatus;
        SearchTownhall = searchTownhall;
        SearchPrice = searchPrice;
        SearchLevel = searchLevel;
        WarTag = warTag;
    }

    /**
     * Leaves the String fields null, the int fields 0 and Sponsored false.
     */
    public warplayersprofilemodel(){}

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getWarriorName() {
        return warriorName;
    }

    public void setWarriorName(String warriorName) {
        this.warriorName = warriorName;
    }

    public String getWarriorTag() {
        return warriorTag;
    }

    public void setWarriorTag(String warriorTag) {
        this.warriorTag = warriorTag;
    }

    public String getWarriorDesc() {
        return warriorDesc;
    }

    public void setWarriorDesc(String warriorDesc) {
        this.warriorDesc = warriorDesc;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getWarriorUID() {
        return warriorUID;
    }

    public void setWarriorUID(String warriorUID) {
        this.warriorUID = warriorUID;
    }

    public int getEarnings() {
        return Earnings;
    }

    public void setEarnings(int earnings) {
        Earnings = earnings;
    }

    public String getWarStatus() {
        return WarStatus;
    }

    public void setWarStatus(String warStatus) {
        WarStatus = warStatus;
    }

    public int getWarProfileStatus() {
        return warProfileStatus;
    }

    public void setWarProfileStatus(int warProfileStatus) {
        this.warProfileStatus = warProfileStatus;
    }

    public int getWarStars() {
        return warStars;
    }

    public void setWarStars(int warStars) {
        this.warStars = warStars;
    }

    public int getNowPlayed() {
        return nowPlayed;
    }

    public void setNowPlayed(int nowPlayed) {
        this.nowPlayed = nowPlayed;
    }

    public boolean isSponsored() {
        return Sponsored;
    }

    public void setSponsored(boolean sponsored) {
        Sponsored = sponsored;
    }

    public int getWarriorPrice() {
        return WarriorPrice;
    }

    public void setWarriorPrice(int warriorPrice) {
        WarriorPrice = warriorPrice;
    }

    public String getRushStatus() {
        return rushStatus;
    }

    public void setRushStatus(String rushStatus) {
        this.rushStatus = rushStatus;
    }

    public int getSearchTownhall() {
        return SearchTownhall;
    }

    public void setSearchTownhall(int searchTownhall) {
        SearchTownhall = searchTownhall;
    }

    public int getSearchPrice() {
        return SearchPrice;
    }

    public void setSearchPrice(int searchPrice) {
        SearchPrice = searchPrice;
    }

    public int getSearchLevel() {
        return SearchLevel;
    }

    public void setSearchLevel(int searchLevel) {
        SearchLevel = searchLevel;
    }

    public String getWarTag() {
        return WarTag;
    }

    public void setWarTag(String warTag) {
        WarTag = warTag;
    }


}
