/*
 * Holds one favorite entry: the player's UID, a timestamp, a name, a tag and a Town Hall code.
 * myfavAdapter reads the UID, the name and the Town Hall code. Boxed Long and Integer fields may
 * be null; the adapter checks the Town Hall code for null before its switch.
 */
package com.bradalia.profilemodel;

public class myfavmodel {
    String UID;
    Long TimeStamp;
    String warriorName;
    String warriorTag;
    /**
     * Coded value, not the displayed Town Hall number; myfavAdapter maps 1 to 10 onto labels.
     */
    Integer warriorTownHall;




    public myfavmodel(String UID, Long timeStamp, String warriorName, String warriorTag, Integer warriorTownHall) {
        this.UID = UID;
        TimeStamp = timeStamp;
        this.warriorName = warriorName;
        this.warriorTag = warriorTag;
        this.warriorTownHall = warriorTownHall;

    }

    /**
     * Leaves every field null so an instance can be built empty and filled through the setters.
     */
    public myfavmodel(){}


    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public Long getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        TimeStamp = timeStamp;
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

    public Integer getWarriorTownHall() {
        return warriorTownHall;
    }

    public void setWarriorTownHall(Integer warriorTownHall) {
        this.warriorTownHall = warriorTownHall;
    }


}
