/*
 * Holds a flat record of a sender, an admin, a clan tag and five numbered player slots. Alongside
 * these it stores status texts and codes, scores, vote counts, durations and timestamps. It has no
 * behaviour of its own: one constructor fills every field at once, and the empty one leaves them
 * at Java defaults. Each field has a get/set pair that reads or overwrites it with no checks.
 * Nothing here ties one field to another, so keeping related values consistent is left to callers.
 */
package com.bradalia.warInviteModel;

public class WarInvModell {

    /**
     * The five player slots are separate numbered fields rather than an array, so player N's data
     * is spread over PlayerNName, PlayerNUID, PlrNStatus, PlrNTg, PlrNsc and PlrNStatusCode.
     * Adding or moving a slot means touching every one of these plus the constructor and the
     * accessors. All String fields are null until set.
     */
    String SenderName,AdminName,AdminUID,SenderUID,ClanTag,Player1Name,Player2Name,Player3Name,Player4Name,Player5Name,Player1UID,
            Player2UID,Player3UID,Player4UID,Player5UID,PrivateKey,AdminResponse;


    /**
     * These int fields are 0 after the empty constructor, so a stored 0 cannot be told apart from
     * a value never set. The four lowercase ones (invitePlayersTime, inviteWarriorTime, warTime,
     * votingTime) carry no unit in this class, and their names clash with the constructor
     * parameters, unlike the capitalised fields.
     */
    int WarInviteStatus,Plr1sc,Plr2sc,Plr3sc,Plr4sc,Plr5sc,AdminPrice, AdminStatusCode, Plr1StatusCode,
            Plr2StatusCode, Plr3StatusCode, Plr4StatusCode, Plr5StatusCode, invitePlayersTime, inviteWarriorTime, warTime, votingTime,
            WarType, AdminStartWar;

    /**
     * Only these two fields are private, so they are the only ones that code in the same package
     * must reach through getVotingPos/getVotingNeg and their setters; every other field can be
     * read or written directly.
     */
    private int VotingPos,VotingNeg;

    /**
     * Each status text has an int code of similar name, such as Plr1Status with Plr1StatusCode and
     * AdminStatus with AdminStatusCode, and nothing updates one when the other changes.
     * AdminStarsEarned is kept as a String, so any arithmetic on it needs parsing by the caller.
     */
    String Plr1Status, Plr2Status, Plr3Status,Plr4Status, Plr5Status, Plr1Tg, Plr2Tg, Plr3Tg, Plr4Tg, Plr5Tg,AdminStatus, AdminStarsEarned, AdminWarTag;

    /**
     * Boxed Long rather than long, so these can be null, and they are null after the empty
     * constructor. A caller that unboxes one, e.g. long t = getTimeStamp(), throws
     * NullPointerException in that case.
     */
    Long TimeStamp, WarTimeStamp, InviteTimeStamp, VotingTimeStamp, PhoneTime;

    /**
     * Leaves every reference field null and every int 0, for code that builds the object first and
     * fills it through the setters afterwards.
     */
    public WarInvModell() {
    }

    /**
     * Takes all 56 fields positionally, in an order that differs from the field declarations; for
     * example, warInviteStatus comes after privateKey and adminResponse follows it. Many
     * neighbouring parameters share a type, so swapping two of them still compiles and silently
     * stores values in the wrong fields. Check call sites against this exact signature.
     */
    public WarInvModell(String senderName, String adminName, String adminUID, String senderUID,
                        String clanTag, String player1Name, String player2Name, String player3Name,
                        String player4Name, String player5Name, String player1UID, String player2UID,
                        String player3UID, String player4UID, String player5UID, String privateKey,
                        int warInviteStatus, String adminResponse, Long timeStamp, String plr1Status,
                        String plr2Status, String plr3Status, String plr4Status, String plr5Status,
                        String plr1Tg, String plr2Tg, String plr3Tg, String plr4Tg, String plr5Tg,
                        int plr1sc, int plr2sc, int plr3sc, int plr4sc, int plr5sc, int adminPrice,
                        Long warTimeStamp, Long inviteTimeStamp, Long votingTimeStamp, int votingPos,
                        int votingNeg, Long phoneTime, String adminStatus, int adminStatusCode,
                        int plr1StatusCode, int plr2StatusCode, int plr3StatusCode, int plr4StatusCode,
                        int plr5StatusCode, int invitePlayersTime, int inviteWarriorTime,
                        int warTime, int votingTime, int warType,String adminStarsEarned,String adminWarTag,
                        int adminStartWar) {
        // Field names are capitalised and parameters are lowercase, so plain assignment reaches
        // the field without needing this.
        SenderName = senderName;
        AdminName = adminName;
        AdminUID = adminUID;
        SenderUID = senderUID;
        ClanTag = clanTag;
        Player1Name = player1Name;
        Player2Name = player2Name;
        Player3Name = player3Name;
        Player4Name = player4Name;
        Player5Name = player5Name;
        Player1UID = player1UID;
        Player2UID = player2UID;
        Player3UID = player3UID;
        Player4UID = player4UID;
        Player5UID = player5UID;
        PrivateKey = privateKey;
        WarInviteStatus = warInviteStatus;
        AdminResponse = adminResponse;
        TimeStamp = timeStamp;
        Plr1Status = plr1Status;
        Plr2Status = plr2Status;
        Plr3Status = plr3Status;
        Plr4Status = plr4Status;
        Plr5Status = plr5Status;
        Plr1Tg = plr1Tg;
        Plr2Tg = plr2Tg;
        Plr3Tg = plr3Tg;
        Plr4Tg = plr4Tg;
        Plr5Tg = plr5Tg;
        Plr1sc = plr1sc;
        Plr2sc = plr2sc;
        Plr3sc = plr3sc;
        Plr4sc = plr4sc;
        Plr5sc = plr5sc;
        AdminPrice = adminPrice;
        WarTimeStamp = warTimeStamp;
        InviteTimeStamp = inviteTimeStamp;
        VotingTimeStamp = votingTimeStamp;
        // Vote counts are stored as given, so negative values are not rejected.
        VotingPos = votingPos;
        VotingNeg = votingNeg;
        PhoneTime = phoneTime;
        AdminStatus = adminStatus;
        AdminStatusCode = adminStatusCode;
        Plr1StatusCode = plr1StatusCode;
        Plr2StatusCode = plr2StatusCode;
        Plr3StatusCode = plr3StatusCode;
        Plr4StatusCode = plr4StatusCode;
        Plr5StatusCode = plr5StatusCode;
        // These four fields share their names with the parameters, so this. is required. Without
        // it, each line would assign the parameter to itself and leave the field at 0.
        this.invitePlayersTime = invitePlayersTime;
        this.inviteWarriorTime = inviteWarriorTime;
        this.warTime = warTime;
        this.votingTime = votingTime;
        WarType = warType;
        AdminStarsEarned = adminStarsEarned;
        AdminWarTag = adminWarTag;
        AdminStartWar = adminStartWar;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public String getAdminName() {
        return AdminName;
    }

    public void setAdminName(String adminName) {
        AdminName = adminName;
    }

    public String getAdminUID() {
        return AdminUID;
    }

    public void setAdminUID(String adminUID) {
        AdminUID = adminUID;
    }

    public String getSenderUID() {
        return SenderUID;
    }

    public void setSenderUID(String senderUID) {
        SenderUID = senderUID;
    }

    public String getClanTag() {
        return ClanTag;
    }

    public void setClanTag(String clanTag) {
        ClanTag = clanTag;
    }

    public String getPlayer1Name() {
        return Player1Name;
    }

    public void setPlayer1Name(String player1Name) {
        Player1Name = player1Name;
    }

    public String getPlayer2Name() {
        return Player2Name;
    }

    public void setPlayer2Name(String player2Name) {
        Player2Name = player2Name;
    }

    public String getPlayer3Name() {
        return Player3Name;
    }

    public void setPlayer3Name(String player3Name) {
        Player3Name = player3Name;
    }

    public String getPlayer4Name() {
        return Player4Name;
    }

    public void setPlayer4Name(String player4Name) {
        Player4Name = player4Name;
    }

    public String getPlayer5Name() {
        return Player5Name;
    }

    public void setPlayer5Name(String player5Name) {
        Player5Name = player5Name;
    }

    public String getPlayer1UID() {
        return Player1UID;
    }

    public void setPlayer1UID(String player1UID) {
        Player1UID = player1UID;
    }

    public String getPlayer2UID() {
        return Player2UID;
    }

    public void setPlayer2UID(String player2UID) {
        Player2UID = player2UID;
    }

    public String getPlayer3UID() {
        return Player3UID;
    }

    public void setPlayer3UID(String player3UID) {
        Player3UID = player3UID;
    }

    public String getPlayer4UID() {
        return Player4UID;
    }

    public void setPlayer4UID(String player4UID) {
        Player4UID = player4UID;
    }

    public String getPlayer5UID() {
        return Player5UID;
    }

    public void setPlayer5UID(String player5UID) {
        Player5UID = player5UID;
    }

    public String getPrivateKey() {
        return PrivateKey;
    }

    public void setPrivateKey(String privateKey) {
        PrivateKey = privateKey;
    }

    /**
     * Returns the raw int code. The class defines no constants or range for it, so the setter
     * accepts any value.
     */
    public int getWarInviteStatus() {
        return WarInviteStatus;
    }

    public void setWarInviteStatus(int warInviteStatus) {
        WarInviteStatus = warInviteStatus;
    }

    public String getAdminResponse() {
        return AdminResponse;
    }

    public void setAdminResponse(String adminResponse) {
        AdminResponse = adminResponse;
    }

    /**
     * Can return null, e.g. on an object made with the empty constructor and never given a time
     * stamp.
     */
    public Long getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        TimeStamp = timeStamp;
    }

    public String getPlr1Status() {
        return Plr1Status;
    }

    public void setPlr1Status(String plr1Status) {
        Plr1Status = plr1Status;
    }

    public String getPlr2Status() {
        return Plr2Status;
    }

    public void setPlr2Status(String plr2Status) {
        Plr2Status = plr2Status;
    }

    public String getPlr3Status() {
        return Plr3Status;
    }

    public void setPlr3Status(String plr3Status) {
        Plr3Status = plr3Status;
    }

    public String getPlr4Status() {
        return Plr4Status;
    }

    public void setPlr4Status(String plr4Status) {
        Plr4Status = plr4Status;
    }

    public String getPlr5Status() {
        return Plr5Status;
    }

    public void setPlr5Status(String plr5Status) {
        Plr5Status = plr5Status;
    }

    public String getPlr1Tg() {
        return Plr1Tg;
    }

    public void setPlr1Tg(String plr1Tg) {
        Plr1Tg = plr1Tg;
    }

    public String getPlr2Tg() {
        return Plr2Tg;
    }

    public void setPlr2Tg(String plr2Tg) {
        Plr2Tg = plr2Tg;
    }

    public String getPlr3Tg() {
        return Plr3Tg;
    }

    public void setPlr3Tg(String plr3Tg) {
        Plr3Tg = plr3Tg;
    }

    public String getPlr4Tg() {
        return Plr4Tg;
    }

    public void setPlr4Tg(String plr4Tg) {
        Plr4Tg = plr4Tg;
    }

    public String getPlr5Tg() {
        return Plr5Tg;
    }

    public void setPlr5Tg(String plr5Tg) {
        Plr5Tg = plr5Tg;
    }

    public int getPlr1sc() {
        return Plr1sc;
    }

    public void setPlr1sc(int plr1sc) {
        Plr1sc = plr1sc;
    }

    public int getPlr2sc() {
        return Plr2sc;
    }

    public void setPlr2sc(int plr2sc) {
        Plr2sc = plr2sc;
    }

    public int getPlr3sc() {
        return Plr3sc;
    }

    public void setPlr3sc(int plr3sc) {
        Plr3sc = plr3sc;
    }

    public int getPlr4sc() {
        return Plr4sc;
    }

    public void setPlr4sc(int plr4sc) {
        Plr4sc = plr4sc;
    }

    public int getPlr5sc() {
        return Plr5sc;
    }

    public void setPlr5sc(int plr5sc) {
        Plr5sc = plr5sc;
    }

    public int getAdminPrice() {
        return AdminPrice;
    }

    public void setAdminPrice(int adminPrice) {
        AdminPrice = adminPrice;
    }

    public Long getWarTimeStamp() {
        return WarTimeStamp;
    }

    public void setWarTimeStamp(Long warTimeStamp) {
        WarTimeStamp = warTimeStamp;
    }

    public Long getInviteTimeStamp() {
        return InviteTimeStamp;
    }

    public void setInviteTimeStamp(Long inviteTimeStamp) {
        InviteTimeStamp = inviteTimeStamp;
    }

    public Long getVotingTimeStamp() {
        return VotingTimeStamp;
    }

    public void setVotingTimeStamp(Long votingTimeStamp) {
        VotingTimeStamp = votingTimeStamp;
    }

    public int getVotingPos() {
        return VotingPos;
    }

    /**
     * Overwrites the count, since there is no increment method. To record one more vote, a caller
     * reads getVotingPos(), adds 1 and writes the sum back, so 4 becomes 5.
     */
    public void setVotingPos(int votingPos) {
        VotingPos = votingPos;
    }

    public int getVotingNeg() {
        return VotingNeg;
    }

    public void setVotingNeg(int votingNeg) {
        VotingNeg = votingNeg;
    }

    public Long getPhoneTime() {
        return PhoneTime;
    }

    public void setPhoneTime(Long phoneTime) {
        PhoneTime = phoneTime;
    }

    public String getAdminStatus() {
        return AdminStatus;
    }

    public void setAdminStatus(String adminStatus) {
        AdminStatus = adminStatus;
    }

    public int getAdminStatusCode() {
        return AdminStatusCode;
    }

    public void setAdminStatusCode(int adminStatusCode) {
        AdminStatusCode = adminStatusCode;
    }

    public int getPlr1StatusCode() {
        return Plr1StatusCode;
    }

    public void setPlr1StatusCode(int plr1StatusCode) {
        Plr1StatusCode = plr1StatusCode;
    }

    public int getPlr2StatusCode() {
        return Plr2StatusCode;
    }

    public void setPlr2StatusCode(int plr2StatusCode) {
        Plr2StatusCode = plr2StatusCode;
    }

    public int getPlr3StatusCode() {
        return Plr3StatusCode;
    }

    public void setPlr3StatusCode(int plr3StatusCode) {
        Plr3StatusCode = plr3StatusCode;
    }

    public int getPlr4StatusCode() {
        return Plr4StatusCode;
    }

    public void setPlr4StatusCode(int plr4StatusCode) {
        Plr4StatusCode = plr4StatusCode;
    }

    public int getPlr5StatusCode() {
        return Plr5StatusCode;
    }

    public void setPlr5StatusCode(int plr5StatusCode) {
        Plr5StatusCode = plr5StatusCode;
    }

    public int getInvitePlayersTime() {
        return invitePlayersTime;
    }

    public void setInvitePlayersTime(int invitePlayersTime) {
        this.invitePlayersTime = invitePlayersTime;
    }

    public int getInviteWarriorTime() {
        return inviteWarriorTime;
    }

    public void setInviteWarriorTime(int inviteWarriorTime) {
        this.inviteWarriorTime = inviteWarriorTime;
    }

    public int getWarTime() {
        return warTime;
    }

    public void setWarTime(int warTime) {
        this.warTime = warTime;
    }

    public int getVotingTime() {
        return votingTime;
    }

    public void setVotingTime(int votingTime) {
        this.votingTime = votingTime;
    }

    public int getWarType() {
        return WarType;
    }

    public void setWarType(int warType) {
        WarType = warType;
    }

    /**
     * Returns the text as stored, not a number, and null if it was never set.
     */
    public String getAdminStarsEarned() {
        return AdminStarsEarned;
    }

    public void setAdminStarsEarned(String adminStarsEarned) {
        AdminStarsEarned = adminStarsEarned;
    }

    public String getAdminWarTag() {
        return AdminWarTag;
    }

    public void setAdminWarTag(String adminWarTag) {
        AdminWarTag = adminWarTag;
    }

    /**
     * Returns 0 until set; the class gives no meaning to particular values.
     */
    public int getAdminStartWar() {
        return AdminStartWar;
    }

    public void setAdminStartWar(int adminStartWar) {
        AdminStartWar = adminStartWar;
    }

}
