/*
 * Holds a challenge's title, rules and two how-to texts as four strings, set all at once by the
 * four-argument constructor or one at a time through the matching setters.
 */
package com.bradalia.ytvideos;

public class ChllngRulemod {
    /**
     * The fields are package-private, so code in this package can read them without the getters.
     */
    String Title, chRules,Howto,HowInfo;

    public ChllngRulemod(String title, String chRules, String howto, String howInfo) {
        Title = title;
        this.chRules = chRules;
        Howto = howto;
        HowInfo = howInfo;
    }

    /**
     * Leaves all four fields null until the setters are called.
     */
    public ChllngRulemod() {
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getChRules() {
        return chRules;
    }

    public void setChRules(String chRules) {
        this.chRules = chRules;
    }

    public String getHowto() {
        return Howto;
    }

    public void setHowto(String howto) {
        Howto = howto;
    }

    public String getHowInfo() {
        return HowInfo;
    }

    public void setHowInfo(String howInfo) {
        HowInfo = howInfo;
    }
}
