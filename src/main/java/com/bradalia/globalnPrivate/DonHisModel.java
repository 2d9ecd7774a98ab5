/*
 * A mutable record for one donation-history entry, and the type that DonHisAdapter's Firebase list
 * adapter reads. It stores the player's tag, name and UID, the admin's UID and name, three
 * optional item texts with matching size texts, a timestamp and two keys. The adapter treats a
 * null item as absent, and each size text travels with its item in the message intent. Accessors
 * read and write single fields with no checks.
 */
package com.bradalia.globalnPrivate;

public class DonHisModel {

    String Ptag;
    String AdminUID;
    String Machine;
    String Spells;
    String Troops;
    String Pname;
    String PUID;
    /**
     * A boxed Long so that a missing timestamp stays null; the adapter shows an empty time for
     * null and otherwise reads the value as epoch milliseconds.
     */
    Long Timestamp;
    String Preqkey;
    String HisKey;
    String AdminName;
    /**
     * The adapter only forwards the size texts; it never displays or parses them.
     */
    String troopSize;
    String spellSize;
    String machineSize;

    /**
     * Arguments follow field order, so troops comes after machine and spells, unlike the adapter's
     * display order of troops, spells, machine.
     */
    public DonHisModel(String ptag, String adminUID, String machine, String spells, String troops, String pname, String PUID, Long timestamp, String preqkey, String hisKey, String adminName, String troopSize, String spellSize, String machineSize) {
        Ptag = ptag;
        AdminUID = adminUID;
        Machine = machine;
        Spells = spells;
        Troops = troops;
        Pname = pname;
        this.PUID = PUID;
        Timestamp = timestamp;
        Preqkey = preqkey;
        HisKey = hisKey;
        AdminName = adminName;
        this.troopSize = troopSize;
        this.spellSize = spellSize;
        this.machineSize = machineSize;
    }

    /**
     * Leaves every field null, which the adapter's null checks treat as missing.
     */
    public DonHisModel() {
    }

    public String getPtag() {
        return Ptag;
    }

    public void setPtag(String ptag) {
        Ptag = ptag;
    }

    public String getAdminUID() {
        return AdminUID;
    }

    public void setAdminUID(String adminUID) {
        AdminUID = adminUID;
    }

    public String getMachine() {
        return Machine;
    }

    public void setMachine(String machine) {
        Machine = machine;
    }

    public String getSpells() {
        return Spells;
    }

    public void setSpells(String spells) {
        Spells = spells;
    }

    public String getTroops() {
        return Troops;
    }

    public void setTroops(String troops) {
        Troops = troops;
    }

    public String getPname() {
        return Pname;
    }

    public void setPname(String pname) {
        Pname = pname;
    }

    public String getPUID() {
        return PUID;
    }

    public void setPUID(String PUID) {
        this.PUID = PUID;
    }

    public Long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(Long timestamp) {
        Timestamp = timestamp;
    }

    public String getPreqkey() {
        return Preqkey;
    }

    public void setPreqkey(String preqkey) {
        Preqkey = preqkey;
    }

    public String getHisKey() {
        return HisKey;
    }

    public void setHisKey(String hisKey) {
        HisKey = hisKey;
    }

    public String getAdminName() {
        return AdminName;
    }

    public void setAdminName(String adminName) {
        AdminName = adminName;
    }

    public String getTroopSize() {
        return troopSize;
    }

    public void setTroopSize(String troopSize) {
        this.troopSize = troopSize;
    }

    public String getSpellSize() {
        return spellSize;
    }

    public void setSpellSize(String spellSize) {
        this.spellSize = spellSize;
    }

    public String getMachineSize() {
        return machineSize;
    }

    public void setMachineSize(String machineSize) {
        this.machineSize = machineSize;
    }
}
