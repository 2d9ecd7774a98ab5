/*
 * Holds six String values in three name/info pairs, set by the six-argument constructor or the
 * setters and read through the getters, with no other logic.
 */
package com.bradalia.ytvideos;

public class PrizeListmod  {
    /**
     * The fields have no access modifier, so any class in this package can read or change them
     * directly and bypass the setters.
     */
    String MostHeroicAttack;
    String MostHeroicInfo;
    String MostPopularInfo;
    String MostPopularPlayer;
    String WeeklyWinner;
    String WeeklyWinnerInfo;



    /**
     * Arguments follow the field order one to one. Because all six are Strings, a swapped pair
     * compiles without error.
     */
    public PrizeListmod(String mostHeroicAttack, String mostHeroicInfo, String mostPopularInfo, String mostPopularPlayer, String weeklyWinner, String weeklyWinnerInfo) {
        MostHeroicAttack = mostHeroicAttack;
        MostHeroicInfo = mostHeroicInfo;
        MostPopularInfo = mostPopularInfo;
        MostPopularPlayer = mostPopularPlayer;
        WeeklyWinner = weeklyWinner;
        WeeklyWinnerInfo = weeklyWinnerInfo;
    }

    public String getMostHeroicAttack() {
        return MostHeroicAttack;
    }

    public void setMostHeroicAttack(String mostHeroicAttack) {
        MostHeroicAttack = mostHeroicAttack;
    }

    public String getMostHeroicInfo() {
        return MostHeroicInfo;
    }

    public void setMostHeroicInfo(String mostHeroicInfo) {
        MostHeroicInfo = mostHeroicInfo;
    }

    public String getMostPopularInfo() {
        return MostPopularInfo;
    }

    public void setMostPopularInfo(String mostPopularInfo) {
        MostPopularInfo = mostPopularInfo;
    }

    public String getMostPopularPlayer() {
        return MostPopularPlayer;
    }

    public void setMostPopularPlayer(String mostPopularPlayer) {
        MostPopularPlayer = mostPopularPlayer;
    }

    public String getWeeklyWinner() {
        return WeeklyWinner;
    }

    public void setWeeklyWinner(String weeklyWinner) {
        WeeklyWinner = weeklyWinner;
    }

    public String getWeeklyWinnerInfo() {
        return WeeklyWinnerInfo;
    }

    public void setWeeklyWinnerInfo(String weeklyWinnerInfo) {
        WeeklyWinnerInfo = weeklyWinnerInfo;
    }

    /**
     * Leaves all six fields null until setters or direct field writes fill them.
     */
    public PrizeListmod() {

    }
}
