/*
 * Holds the values that one row of Winneradapter's list shows: name, tag, townhall level,
 * destruction, total stars, and the UID used to look up a profile. Which label the row gets
 * depends on the three DC flags together with Position, Votes and Day, as the adapter reads them.
 * Values are stored as given and never checked.
 */
package com.bradalia.ytvideos;

public class WinnerListmod {
    private String PlayerName;
    private String PlayerTag;
    /**
     * The adapter picks an image only for Townhall values 1 to 9.
     */
    private int Townhall;
    private int Destruction;
    private int StarDestruction;
    private String playerUID;
    private long TimestampMain;
    private int totalStars;
    /**
     * The adapter tests these flags in the order DCWINNERS, DCMOSTHEROIC, DCMOSTPOPULAR and uses
     * the first true one. If several are set, only the earliest has any effect.
     */
    private boolean DCWINNERS;
    private boolean DCMOSTHEROIC;
    private boolean DCMOSTPOPULAR;
    /**
     * Position changes the label only when DCWINNERS is set and Position is 1, 2 or 3. Votes is
     * shown only with DCMOSTPOPULAR, and Day only with DCMOSTHEROIC.
     */
    private int Position;
    private int Votes;
    private int Day;

    /**
     * Arguments follow the field order one to one, so the field list can be used to check a
     * positional call.
     */
    public WinnerListmod(String playerName, String playerTag, int townhall, int destruction, int starDestruction, String playerUID, long TimestampMain, int totalStars, boolean DCWINNERS, boolean DCMOSTHEROIC, boolean DCMOSTPOPULAR, int Position, int Votes, int Day) {
        PlayerName = playerName;
        PlayerTag = playerTag;
        Townhall = townhall;
        Destruction = destruction;
        StarDestruction = starDestruction;
        this.playerUID = playerUID;
        this.TimestampMain = TimestampMain;
        this.totalStars = totalStars;
        this.DCWINNERS = DCWINNERS;
        this.DCMOSTHEROIC = DCMOSTHEROIC;
        this.DCMOSTPOPULAR = DCMOSTPOPULAR;
        this.Position = Position;
        this.Votes = Votes;
        this.Day = Day;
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

    public long getTimestampMain() {
        return TimestampMain;
    }

    public void setTimestampMain(long timestampMain) {
        TimestampMain = timestampMain;
    }

    public int getStarDestruction() {
        return StarDestruction;
    }

    public void setStarDestruction(int starDestruction) {
        StarDestruction = starDestruction;
    }

    public int getTotalStars() {
        return totalStars;
    }

    public void setTotalStars(int totalStars) {
        this.totalStars = totalStars;
    }

    public boolean isDCWINNERS() {
        return DCWINNERS;
    }

    public void setDCWINNERS(boolean DCWINNERS) {
        this.DCWINNERS = DCWINNERS;
    }

    public boolean isDCMOSTHEROIC() {
        return DCMOSTHEROIC;
    }

    public void setDCMOSTHEROIC(boolean DCMOSTHEROIC) {
        this.DCMOSTHEROIC = DCMOSTHEROIC;
    }

    public boolean isDCMOSTPOPULAR() {
        return DCMOSTPOPULAR;
    }

    public void setDCMOSTPOPULAR(boolean DCMOSTPOPULAR) {
        this.DCMOSTPOPULAR = DCMOSTPOPULAR;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public int getVotes() {
        return Votes;
    }

    public void setVotes(int votes) {
        Votes = votes;
    }

    public int getDay() {
        return Day;
    }

    public void setDay(int day) {
        Day = day;
    }


    /**
     * Leaves Strings null, numbers 0 and flags false. A row built this way and never filled
     * matches none of the adapter's flag branches and none of its townhall images.
     */
    public WinnerListmod() {

    }


}
