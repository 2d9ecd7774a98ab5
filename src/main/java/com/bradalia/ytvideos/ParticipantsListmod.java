/*
 * Plain data holder for one contest entry, with a getter and setter for each field and both a full
 * constructor and a no-arg constructor. The participants adapter reads the display fields, the
 * townhall and link values, and the UID, day and device values that address a vote.
 */
package com.bradalia.ytvideos;

public class ParticipantsListmod {
    private String PlayerName;
    private String PlayerTag;
    /**
     * The adapter maps 0 to 9 to a matching avatar drawable and ignores any other value.
     */
    private int Townhall;
    private int Destruction;
    /**
     * Compared with the signed-in user's UID to refuse votes for oneself.
     */
    private String playerUID;
    private long Timestamp;
    /**
     * An empty string marks an entry with no replay, which hides the watch button.
     */
    private String AttackURL;
    /**
     * Shown with a leading hash through the hash_int_value format.
     */
    private int Number;
    private int Stars;
    private int StarDestruction;
    /**
     * Displayed in shortened form such as "1.5K". It is int here while the display helper takes a
     * long, so the value widens without loss.
     */
    private int numberofVotes;
    /**
     * Combined as "Day" plus this value, e.g. 2 gives "Day2", to locate the participant's node
     * when voting.
     */
    private int whichday;
    private boolean selected;
    private boolean faded;
    /**
     * Child key under the day node whose numberofVotes counter a vote increments.
     */
    private String playerDevice;
    private boolean mostHeroicAttack;
    private int PlayerNumber;
    private int PlayerTownHall;

    public ParticipantsListmod(String playerName, String playerTag, int townhall, int destruction, String playerUID, long timestamp, String attackURL, int number, int stars, int starDestruction, int numberofVotes, int whichday, boolean selected, boolean faded, String playerDevice, boolean mostHeroicAttack, int playerNumber, int playerTownHall) {
        PlayerName = playerName;
        PlayerTag = playerTag;
        Townhall = townhall;
        Destruction = destruction;
        this.playerUID = playerUID;
        Timestamp = timestamp;
        AttackURL = attackURL;
        Number = number;
        Stars = stars;
        StarDestruction = starDestruction;
        this.numberofVotes = numberofVotes;
        this.whichday = whichday;
        this.selected = selected;
        this.faded = faded;
        this.playerDevice = playerDevice;
        this.mostHeroicAttack = mostHeroicAttack;
        PlayerNumber = playerNumber;
        PlayerTownHall = playerTownHall;
    }

    public String getPlayerName() {
        return PlayerName;
    }

    public void setPlayerName(String playerName) {
        PlayerName = playerName;
    }

    public String getPlayerTag() {
        return PlayerTag;
    }

    public void setPlayerTag(String playerTag) {
        PlayerTag = playerTag;
    }

    public int getTownhall() {
        return Townhall;
    }

    public void setTownhall(int townhall) {
        Townhall = townhall;
    }

    public int getDestruction() {
        return Destruction;
    }

    public void setDestruction(int destruction) {
        Destruction = destruction;
    }

    public String getPlayerUID() {
        return playerUID;
    }

    public void setPlayerUID(String playerUID) {
        this.playerUID = playerUID;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    public String getAttackURL() {
        return AttackURL;
    }

    public void setAttackURL(String attackURL) {
        AttackURL = attackURL;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public int getStars() {
        return Stars;
    }

    public void setStars(int stars) {
        Stars = stars;
    }

    public int getStarDestruction() {
        return StarDestruction;
    }

    public void setStarDestruction(int starDestruction) {
        StarDestruction = starDestruction;
    }

    public int getNumberofVotes() {
        return numberofVotes;
    }

    public void setNumberofVotes(int numberofVotes) {
        this.numberofVotes = numberofVotes;
    }

    public int getWhichday() {
        return whichday;
    }

    public void setWhichday(int whichday) {
        this.whichday = whichday;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFaded() {
        return faded;
    }

    public void setFaded(boolean faded) {
        this.faded = faded;
    }

    public String getPlayerDevice() {
        return playerDevice;
    }

    public void setPlayerDevice(String playerDevice) {
        this.playerDevice = playerDevice;
    }

    public boolean isMostHeroicAttack() {
        return mostHeroicAttack;
    }

    public void setMostHeroicAttack(boolean mostHeroicAttack) {
        this.mostHeroicAttack = mostHeroicAttack;
    }

    public int getPlayerNumber() {
        return PlayerNumber;
    }

    public void setPlayerNumber(int playerNumber) {
        PlayerNumber = playerNumber;
    }

    public int getPlayerTownHall() {
        return PlayerTownHall;
    }

    public void setPlayerTownHall(int playerTownHall) {
        PlayerTownHall = playerTownHall;
    }

    /**
     * A public no-arg constructor plus setters lets reflection-based mappers such as Firebase's
     * getValue(Class) build instances field by field.
     */
    public ParticipantsListmod() {
    }
}
