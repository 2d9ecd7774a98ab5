/*
 * Holds one record that pairs two players under a team. Each per-player value is stored twice, and
 * the suffix 1 or 2 marks the slot. Team-level values sit beside them, such as the team name and
 * UID, a timestamp, a vote total and a day number. The class has no logic. It is filled either all
 * at once by the full constructor, or field by field through the setters after the no-argument
 * constructor, and it is read back through the getters. No setter checks its input, so nulls,
 * negative counts or out-of-range numbers are stored as given.
 */
package com.bradalia.ytvideos;

public class ParticipantsListmod_Team {


    /**
     * key is declared first among the fields but is the last constructor argument, so positional
     * callers must put it at the end.
     */
    private String key;
    /**
     * Fields ending in 1 belong to the first player slot and those ending in 2 to the second. When
     * adding a per-player value, keep each pair in step: every field has its own getter and
     * setter, and nothing here copies one slot into the other.
     */
    private String PlayerName1;
    private String PlayerName2;
    private String TeamName;
    private String PlayerTag1;
    private String PlayerTag2;
    /**
     * Plain int fields read as 0 when never set, so a reader cannot tell an absent number from a
     * real zero.
     */
    private int Townhall1;
    private int Townhall2;
    private int Destruction1;
    private int Destruction2;

    private String playerUID1;
    private String playerUID2;
    private String TeamUID;
    /**
     * Timestamp is a long, so it holds values beyond int range without truncation; this class does
     * not fix its unit.
     */
    private long Timestamp;
    /**
     * Attack URLs are kept as plain Strings, and nothing here checks that they are well-formed.
     */
    private String AttackURL1;
    private String AttackURL2;
    private int Number1;
    private int Number2;
    /**
     * NewNumber is a single value, not a pair like Number1 and Number2.
     */
    private int NewNumber;
    private int Stars1;
    private int Stars2;
    private int StarDestruction1;
    private int StarDestruction2;
    /**
     * selected/faded and selected2/faded2 are two independent pairs of flags. Nothing here keeps
     * either pair consistent, so a record can be both selected and faded.
     */
    private boolean selected;
    private boolean faded;
    private boolean selected2;
    private boolean faded2;
    /**
     * totalVotes and whichDay are exposed as getNumberofVotes/setNumberofVotes and
     * getWhichday/setWhichday. Code or tools that map by accessor names therefore see the
     * properties numberofVotes and whichday, not the field names.
     */
    private int totalVotes;
    private int whichDay;
    private String playerDevice1, playerDevice2;
    /**
     * LowerTownHall and HigherTownHall are separate booleans, and the class does not stop both
     * from being true at once.
     */
    private boolean mostHeroicAttack;
    private boolean LowerTownHall;
    private boolean HigherTownHall;
    private String warTag1;
    private String warTag2;

    /**
     * Leaves every field at its Java default until setters fill it: null for the Strings, 0 for
     * the numbers and false for the flags.
     */
    public ParticipantsListmod_Team() {

    }

    /**
     * Sets each of the 36 fields from its parameter, but in an order that differs from the field
     * order. totalVotes and whichDay come right after StarDestruction2 and before the four
     * selected/faded flags, and key comes last. Swapping two arguments of the same type, such as
     * two int counters or two boolean flags, compiles silently, so check the order at every call.
     */
    public ParticipantsListmod_Team(String playerName1, String playerName2, String teamName, String playerTag1, String playerTag2, int townhall1, int townhall2, int destruction1, int destruction2, String playerUID1, String playerUID2, String TeamUID, long Timestamp, String AttackURL1, String AttackURL2, int Number1, int Number2, int NewNumber, int Stars1, int Stars2, int StarDestruction1, int StarDestruction2, int totalVotes, int whichDay, boolean selected, boolean faded, boolean selected2, boolean faded2, String playerDevice1, String playerDevice2, boolean mostHeroicAttack, boolean LowerTownHall, boolean HigherTownHall, String warTag1, String warTag2, String key) {
        // Fields whose names differ from the parameter only by case are assigned without this. The
        // others need this. because the parameter shadows the field.
        PlayerName1 = playerName1;
        PlayerName2 = playerName2;
        this.TeamName = teamName;
        PlayerTag1 = playerTag1;
        PlayerTag2 = playerTag2;
        Townhall1 = townhall1;
        Townhall2 = townhall2;
        Destruction1 = destruction1;
        Destruction2 = destruction2;
        this.playerUID1 = playerUID1;
        this.playerUID2 = playerUID2;
        this.TeamUID = TeamUID;
        this.Timestamp = Timestamp;
        this.AttackURL1 = AttackURL1;
        this.AttackURL2 = AttackURL2;
        this.Number1 = Number1;
        this.Number2 = Number2;
        this.NewNumber = NewNumber;
        this.Stars1 = Stars1;
        this.Stars2 = Stars2;
        this.StarDestruction1 = StarDestruction1;
        this.StarDestruction2 = StarDestruction2;
        this.totalVotes = totalVotes;
        this.whichDay = whichDay;
        this.selected = selected;
        this.faded = faded;
        this.selected2 = selected2;
        this.faded2 = faded2;
        this.playerDevice1 = playerDevice1;
        this.playerDevice2 = playerDevice2;
        this.mostHeroicAttack = mostHeroicAttack;
        this.LowerTownHall = LowerTownHall;
        this.HigherTownHall = HigherTownHall;
        this.warTag1 = warTag1;
        this.warTag2 = warTag2;
        this.key = key;
    }

    public String getPlayerName1() {
        return PlayerName1;
    }

    public void setPlayerName1(String playerName1) {
        PlayerName1 = playerName1;
    }

    public String getPlayerName2() {
        return PlayerName2;
    }

    public void setPlayerName2(String playerName2) {
        PlayerName2 = playerName2;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        this.TeamName = teamName;
    }

    public String getPlayerTag1() {
        return PlayerTag1;
    }

    public void setPlayerTag1(String playerTag1) {
        PlayerTag1 = playerTag1;
    }

    public String getPlayerTag2() {
        return PlayerTag2;
    }

    public void setPlayerTag2(String playerTag2) {
        PlayerTag2 = playerTag2;
    }

    public int getTownhall1() {
        return Townhall1;
    }

    public void setTownhall1(int townhall1) {
        Townhall1 = townhall1;
    }

    public int getTownhall2() {
        return Townhall2;
    }

    public void setTownhall2(int townhall2) {
        Townhall2 = townhall2;
    }

    public int getDestruction1() {
        return Destruction1;
    }

    public void setDestruction1(int destruction1) {
        Destruction1 = destruction1;
    }

    public int getDestruction2() {
        return Destruction2;
    }

    public void setDestruction2(int destruction2) {
        Destruction2 = destruction2;
    }

    public String getPlayerUID1() {
        return playerUID1;
    }

    public void setPlayerUID1(String playerUID1) {
        this.playerUID1 = playerUID1;
    }

    public String getPlayerUID2() {
        return playerUID2;
    }

    public void setPlayerUID2(String playerUID2) {
        this.playerUID2 = playerUID2;
    }

    public String getTeamUID() {
        return TeamUID;
    }

    public void setTeamUID(String TeamUID) {
        this.TeamUID = TeamUID;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    public String getAttackURL1() {
        return AttackURL1;
    }

    public void setAttackURL1(String attackURL1) {
        AttackURL1 = attackURL1;
    }

    public String getAttackURL2() {
        return AttackURL2;
    }

    public void setAttackURL2(String attackURL2) {
        AttackURL2 = attackURL2;
    }

    public int getNumber1() {
        return Number1;
    }

    public void setNumber1(int number1) {
        Number1 = number1;
    }

    public int getNumber2() {
        return Number2;
    }

    public void setNumber2(int number2) {
        Number2 = number2;
    }

    public int getNewNumber() {
        return NewNumber;
    }

    public void setNewNumber(int newNumber) {
        NewNumber = newNumber;
    }

    public int getStars1() {
        return Stars1;
    }

    public void setStars1(int stars1) {
        Stars1 = stars1;
    }

    public int getStars2() {
        return Stars2;
    }

    public void setStars2(int stars2) {
        Stars2 = stars2;
    }

    public int getStarDestruction1() {
        return StarDestruction1;
    }

    public void setStarDestruction1(int starDestruction1) {
        StarDestruction1 = starDestruction1;
    }

    public int getStarDestruction2() {
        return StarDestruction2;
    }

    public void setStarDestruction2(int starDestruction2) {
        StarDestruction2 = starDestruction2;
    }

    /**
     * Reads totalVotes, despite the different accessor name.
     */
    public int getNumberofVotes() {
        return totalVotes;
    }

    /**
     * Writes totalVotes; the parameter name does not match the field.
     */
    public void setNumberofVotes(int numberofVotes) {
        this.totalVotes = numberofVotes;
    }

    /**
     * Backed by whichDay; note the lower-case d in both accessor names.
     */
    public int getWhichday() {
        return whichDay;
    }

    public void setWhichday(int whichday) {
        this.whichDay = whichday;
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

    public boolean isSelected2() {
        return selected2;
    }

    public void setSelected2(boolean selected2) {
        this.selected2 = selected2;
    }

    public boolean isFaded2() {
        return faded2;
    }

    public void setFaded2(boolean faded2) {
        this.faded2 = faded2;
    }

    public String getPlayerDevice1() {
        return playerDevice1;
    }

    public void setPlayerDevice1(String playerDevice1) {
        this.playerDevice1 = playerDevice1;
    }

    public String getPlayerDevice2() {
        return playerDevice2;
    }

    public void setPlayerDevice2(String playerDevice2) {
        this.playerDevice2 = playerDevice2;
    }

    public boolean isMostHeroicAttack() {
        return mostHeroicAttack;
    }

    public void setMostHeroicAttack(boolean mostHeroicAttack) {
        this.mostHeroicAttack = mostHeroicAttack;
    }

    public boolean isLowerTownHall() {
        return LowerTownHall;
    }

    public void setLowerTownHall(boolean lowerTownHall) {
        LowerTownHall = lowerTownHall;
    }

    public boolean isHigherTownHall() {
        return HigherTownHall;
    }

    public void setHigherTownHall(boolean higherTownHall) {
        HigherTownHall = higherTownHall;
    }

    public String getWarTag1() {
        return warTag1;
    }

    public void setWarTag1(String warTag1) {
        this.warTag1 = warTag1;
    }

    public String getWarTag2() {
        return warTag2;
    }

    public void setWarTag2(String warTag2) {
        this.warTag2 = warTag2;
    }

    /**
     * key has plain accessors like every other field, and nothing here derives it from the UIDs or
     * tags.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
