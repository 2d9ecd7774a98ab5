/*
 * A mutable record for one message-like item: heading, content, image URL, status, timestamp,
 * sender name and UID, a key, a day number, two device strings and a flag. Each getter and setter
 * maps to one field with no validation, and the full constructor assigns every field in parameter
 * order.
 */
package com.bradalia.globalnPrivate;

public class GlobalnPrivateModel {


    /**
     * Heading, Content, ImageURL, Status, SenderName and SenderUID are private; the other six
     * fields have package access, so code in the same package can bypass their setters.
     */
    private String Heading;
    private String Content;
    private String ImageURL;
    private String Status;
    /**
     * Boxed so it can be null, unlike WhichDay, which defaults to 0.
     */
    Long TimeStamp;
    private String SenderName;
    private String SenderUID;
    String PrivateKey;
    int WhichDay;
    String PlayerDevice;
    /**
     * Read through isLowerTownHall; defaults to false.
     */
    boolean LowerTownHall;
    String myDevice;

    /**
     * No argument is checked, so null strings and a null timeStamp are stored as given.
     */
    public GlobalnPrivateModel(String heading, String content, String imageURL, String status, Long timeStamp, String senderName, String senderUID, String privateKey, int whichDay, String playerDevice, boolean lowerTownHall, String myDevice) {
        Heading = heading;
        Content = content;
        ImageURL = imageURL;
        Status = status;
        TimeStamp = timeStamp;
        SenderName = senderName;
        SenderUID = senderUID;
        PrivateKey = privateKey;
        WhichDay = whichDay;
        PlayerDevice = playerDevice;
        LowerTownHall = lowerTownHall;
        this.myDevice = myDevice;
    }

    /**
     * Leaves the strings and TimeStamp null, WhichDay 0 and LowerTownHall false.
     */
    public GlobalnPrivateModel() {

    }

    public String getHeading() {
        return Heading;
    }

    public void setHeading(String heading) {
        Heading = heading;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public Long getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        TimeStamp = timeStamp;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public String getSenderUID() {
        return SenderUID;
    }

    public void setSenderUID(String senderUID) {
        SenderUID = senderUID;
    }

    public String getPrivateKey() {
        return PrivateKey;
    }

    public void setPrivateKey(String privateKey) {
        PrivateKey = privateKey;
    }

    public int getWhichDay() {
        return WhichDay;
    }

    public void setWhichDay(int whichDay) {
        WhichDay = whichDay;
    }

    public String getPlayerDevice() {
        return PlayerDevice;
    }

    public void setPlayerDevice(String playerDevice) {
        PlayerDevice = playerDevice;
    }

    public boolean isLowerTownHall() {
        return LowerTownHall;
    }

    public void setLowerTownHall(boolean lowerTownHall) {
        LowerTownHall = lowerTownHall;
    }

    public String getMyDevice() {
        return myDevice;
    }

    public void setMyDevice(String myDevice) {
        this.myDevice = myDevice;
    }
}
