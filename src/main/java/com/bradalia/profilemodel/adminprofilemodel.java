/*
 * Holds one admin profile as private fields behind getters and setters: image reference, name,
 * tag, description, experience, donations, appreciations, UID, earnings, troops, spells, machines,
 * war status, profile status and experience progress. The fifteen-argument constructor copies each
 * parameter into the field of the same name in order, and the no-argument constructor leaves every
 * field at its Java default. No accessor validates or changes its value, so null strings and any
 * int range, negatives included, are stored and returned as given.
 */
package com.bradalia.profilemodel;

public class adminprofilemodel {
    private String image;
    private String adminName;
    private String adminTag;
    private String adminDesc;
    private int exp;
    private int donations;
    private int appreciations;
    private String adminUID;
    /**
     * The capitalised fields here (Earnings, Troops, Spells, Machines, WarStatus) differ from
     * their lower-case parameters, which is why the constructor and setters assign them without
     * "this.".
     */
    private int Earnings;
    private String Troops;
    private String Spells;
    private String Machines;
    private String WarStatus;
    private int profileStatus;
    private int expProgress;

    /**
     * Arguments bind only by position: exp, donations and appreciations are adjacent ints, and
     * troops, spells, machines and warStatus are adjacent Strings, so a swapped pair still
     * compiles and fills the wrong fields.
     */
    public adminprofilemodel(String image, String adminName, String adminTag, String adminDesc, int exp, int donations, int appreciations, String adminUID, int earnings, String troops, String spells, String machines, String warStatus, int profileStatus, int expProgress) {
        this.image = image;
        this.adminName = adminName;
        this.adminTag = adminTag;
        this.adminDesc = adminDesc;
        this.exp = exp;
        this.donations = donations;
        this.appreciations = appreciations;
        this.adminUID = adminUID;
        Earnings = earnings;
        Troops = troops;
        Spells = spells;
        Machines = machines;
        WarStatus = warStatus;
        this.profileStatus = profileStatus;
        this.expProgress = expProgress;
    }


    /**
     * Leaves all strings null and all ints zero until the setters run, so callers must set fields
     * such as adminName before reading them to avoid nulls.
     */
    public adminprofilemodel() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getAdminTag() {
        return adminTag;
    }

    public void setAdminTag(String adminTag) {
        this.adminTag = adminTag;
    }

    public String getAdminDesc() {
        return adminDesc;
    }

    public void setAdminDesc(String adminDesc) {
        this.adminDesc = adminDesc;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getDonations() {
        return donations;
    }

    public void setDonations(int donations) {
        this.donations = donations;
    }

    public int getAppreciations() {
        return appreciations;
    }

    public void setAppreciations(int appreciations) {
        this.appreciations = appreciations;
    }

    public String getAdminUID() {
        return adminUID;
    }

    public void setAdminUID(String adminUID) {
        this.adminUID = adminUID;
    }

    public int getEarnings() {
        return Earnings;
    }

    public void setEarnings(int earnings) {
        Earnings = earnings;
    }

    public String getTroops() {
        return Troops;
    }

    public void setTroops(String troops) {
        Troops = troops;
    }

    public String getSpells() {
        return Spells;
    }

    public void setSpells(String spells) {
        Spells = spells;
    }

    public String getMachines() {
        return Machines;
    }

    public void setMachines(String machines) {
        Machines = machines;
    }

    public String getWarStatus() {
        return WarStatus;
    }

    public void setWarStatus(String warStatus) {
        WarStatus = warStatus;
    }

    public int getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(int profileStatus) {
        this.profileStatus = profileStatus;
    }

    public int getExpProgress() {
        return expProgress;
    }

    public void setExpProgress(int expProgress) {
        this.expProgress = expProgress;
    }

}
