/*
 * Carries a user's profile data as private fields, each exposed through a getter and setter pair
 * with no checks or conversions. An instance is built either by the full constructor, which sets
 * every field, or by the empty constructor followed by setters. No method in the class reads one
 * field to compute another, so each value stays exactly as it was set.
 */
package com.bradalia.profilemodel;

public class userprofilemodel {
    private String userName;
    private String userUID;
    private String userEmail;
    private String userPic;
    private String userPlayerTag;
    private String userStatus;
    /**
     * Primitive fields such as this one have no null state; after the empty constructor they read
     * 0, and userNotifications reads false.
     */
    private int userExp;
    private int userExpProg;
    private int userScore;
    private String userInvitation;
    private String myWarInvKey;
    private String myInvStatus;
    /**
     * Long fields, like this one, heartTime and lastusedTime, need a long; the class does not
     * check them or convert them between units.
     */
    private long timeRightNow;
    private int noofInv;

    private String userType;
    private long heartTime;
    private String userBadges;
    private String userClanTag;
    private String userPrivateTag;
    private int userGold;
    private boolean userNotifications;
    private String currentMonth;
    private long lastusedTime;
    private int hearCount;
    /**
     * The only field whose name starts with an upper-case letter, while its accessors keep the
     * lower-case style of the others.
     */
    private String UserCurrentuniqueID;

    /**
     * Takes 25 values in the same order as the fields are declared; many neighboring parameters
     * share a type, so two swapped String arguments still compile and are stored in the wrong
     * fields without any error.
     */
    public userprofilemodel(String userName, String userUID, String userEmail, String userPic, String userPlayerTag, String userStatus, int userExp, int userExpProg, int userScore, String userInvitation, String myWarInvKey, String myInvStatus, long timeRightNow, int noofInv, String userType, long heartTime, String userBadges, String userClanTag, String userPrivateTag, int userGold, boolean userNotifications, String currentMonth, long lastusedTime, int hearCount, String userCurrentuniqueID) {
        this.userName = userName;
        this.userUID = userUID;
        this.userEmail = userEmail;
        this.userPic = userPic;
        this.userPlayerTag = userPlayerTag;
        this.userStatus = userStatus;
        this.userExp = userExp;
        this.userExpProg = userExpProg;
        this.userScore = userScore;
        this.userInvitation = userInvitation;
        this.myWarInvKey = myWarInvKey;
        this.myInvStatus = myInvStatus;
        this.timeRightNow = timeRightNow;
        this.noofInv = noofInv;
        this.userType = userType;
        this.heartTime = heartTime;
        this.userBadges = userBadges;
        this.userClanTag = userClanTag;
        this.userPrivateTag = userPrivateTag;
        this.userGold = userGold;
        this.userNotifications = userNotifications;
        this.currentMonth = currentMonth;
        this.lastusedTime = lastusedTime;
        this.hearCount = hearCount;
        UserCurrentuniqueID = userCurrentuniqueID;
    }

    /**
     * Sets nothing: String fields stay null, numeric fields 0 and the boolean false until the
     * setters fill them.
     */
    public userprofilemodel(){ }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUserPlayerTag() {
        return userPlayerTag;
    }

    public void setUserPlayerTag(String userPlayerTag) {
        this.userPlayerTag = userPlayerTag;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public int getUserExp() {
        return userExp;
    }

    public void setUserExp(int userExp) {
        this.userExp = userExp;
    }

    public int getUserExpProg() {
        return userExpProg;
    }

    public void setUserExpProg(int userExpProg) {
        this.userExpProg = userExpProg;
    }

    public String getUserInvitation() {
        return userInvitation;
    }

    public void setUserInvitation(String userInvitation) {
        this.userInvitation = userInvitation;
    }

    public String getMyWarInvKey() {
        return myWarInvKey;
    }

    public void setMyWarInvKey(String myWarInvKey) {
        this.myWarInvKey = myWarInvKey;
    }

    public String getMyInvStatus() {
        return myInvStatus;
    }

    public void setMyInvStatus(String myInvStatus) {
        this.myInvStatus = myInvStatus;
    }

    public long getTimeRightNow() {
        return timeRightNow;
    }

    public void setTimeRightNow(long timeRightNow) {
        this.timeRightNow = timeRightNow;
    }

    public int getNoofInv() {
        return noofInv;
    }

    public void setNoofInv(int noofInv) {
        this.noofInv = noofInv;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public long getHeartTime() {
        return heartTime;
    }

    public void setHeartTime(long heartTime) {
        this.heartTime = heartTime;
    }

    public String getUserBadges() {
        return userBadges;
    }

    public void setUserBadges(String userBadges) {
        this.userBadges = userBadges;
    }

    public String getUserClanTag() {
        return userClanTag;
    }

    public void setUserClanTag(String userClanTag) {
        this.userClanTag = userClanTag;
    }

    public String getUserPrivateTag() {
        return userPrivateTag;
    }

    public void setUserPrivateTag(String userPrivateTag) {
        this.userPrivateTag = userPrivateTag;
    }

    public int getUserGold() {
        return userGold;
    }

    public void setUserGold(int userGold) {
        this.userGold = userGold;
    }

    /**
     * Uses the "is" prefix because the field is a primitive boolean; the other accessors use
     * "get".
     */
    public boolean isUserNotifications() {
        return userNotifications;
    }

    public void setUserNotifications(boolean userNotifications) {
        this.userNotifications = userNotifications;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public long getLastusedTime() {
        return lastusedTime;
    }

    public void setLastusedTime(long lastusedTime) {
        this.lastusedTime = lastusedTime;
    }

    public int getHearCount() {
        return hearCount;
    }

    public void setHearCount(int hearCount) {
        this.hearCount = hearCount;
    }

    /**
     * Reads the upper-case field UserCurrentuniqueID; renaming either the field or the accessors
     * must keep them paired.
     */
    public String getUserCurrentuniqueID() {
        return UserCurrentuniqueID;
    }

    public void setUserCurrentuniqueID(String userCurrentuniqueID) {
        this.UserCurrentuniqueID = userCurrentuniqueID;
    }

}
