/*
 * A plain mutable record for one giveaway: text for title, description, extra info, prizes, end
 * time and sponsor, plus two flags and two counters. The full constructor fills every field in
 * parameter order, and each getter or setter reads or writes exactly one field. Nothing is
 * validated or derived, so callers are responsible for keeping the fields consistent with each
 * other.
 */
package com.bradalia.giveawaysmodel;

public class GiveawayModel {
   /**
    * Fields have package access, so code in this package can read and write them directly without
    * going through the accessors.
    */
   String GiveawayTitle;
   String GiveawayDescription;
   String GiveawayMoreInfo;
   String GiveawayPrizes;
   /**
    * The end time is stored as text and is never parsed here, so any format is accepted.
    */
   String GiveawayEndTime;
   /**
    * The two flags are independent; nothing stops both from being true or both from being false.
    */
   boolean leadingplayers;
   boolean randomgiveaway;
   String sponsoredBy;
   /**
    * Both counts are plain ints with no range check, so negative values are kept as given.
    */
   int TotalPlayers;
   int GiveAwayNumber;

    public GiveawayModel(String giveawayTitle, String giveawayDescription, String giveawayMoreInfo, String giveawayPrizes, String giveawayEndTime, boolean leadingplayers, boolean randomgiveaway, String sponsoredBy, int totalPlayers, int giveAwayNumber) {
        GiveawayTitle = giveawayTitle;
        GiveawayDescription = giveawayDescription;
        GiveawayMoreInfo = giveawayMoreInfo;
        GiveawayPrizes = giveawayPrizes;
        GiveawayEndTime = giveawayEndTime;
        this.leadingplayers = leadingplayers;
        this.randomgiveaway = randomgiveaway;
        this.sponsoredBy = sponsoredBy;
        TotalPlayers = totalPlayers;
        GiveAwayNumber = giveAwayNumber;
    }

    public String getGiveawayTitle() {
        return GiveawayTitle;
    }

    public void setGiveawayTitle(String giveawayTitle) {
        GiveawayTitle = giveawayTitle;
    }

    public String getGiveawayDescription() {
        return GiveawayDescription;
    }

    public void setGiveawayDescription(String giveawayDescription) {
        GiveawayDescription = giveawayDescription;
    }

    public String getGiveawayMoreInfo() {
        return GiveawayMoreInfo;
    }

    public void setGiveawayMoreInfo(String giveawayMoreInfo) {
        GiveawayMoreInfo = giveawayMoreInfo;
    }

    public String getGiveawayPrizes() {
        return GiveawayPrizes;
    }

    public void setGiveawayPrizes(String giveawayPrizes) {
        GiveawayPrizes = giveawayPrizes;
    }

    public String getGiveawayEndTime() {
        return GiveawayEndTime;
    }

    public void setGiveawayEndTime(String giveawayEndTime) {
        GiveawayEndTime = giveawayEndTime;
    }

    public boolean isLeadingplayers() {
        return leadingplayers;
    }

    public void setLeadingplayers(boolean leadingplayers) {
        this.leadingplayers = leadingplayers;
    }

    public boolean isRandomgiveaway() {
        return randomgiveaway;
    }

    public void setRandomgiveaway(boolean randomgiveaway) {
        this.randomgiveaway = randomgiveaway;
    }

    public String getSponsoredBy() {
        return sponsoredBy;
    }

    public void setSponsoredBy(String sponsoredBy) {
        this.sponsoredBy = sponsoredBy;
    }

    public int getTotalPlayers() {
        return TotalPlayers;
    }

    public void setTotalPlayers(int totalPlayers) {
        TotalPlayers = totalPlayers;
    }

    public int getGiveAwayNumber() {
        return GiveAwayNumber;
    }

    public void setGiveAwayNumber(int giveAwayNumber) {
        GiveAwayNumber = giveAwayNumber;
    }
    /**
     * Leaves every String null, both flags false and both counts 0.
     */
    public GiveawayModel(){}
}
