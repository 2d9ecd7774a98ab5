/*
 * Holds a mutable pair of a last-used timestamp and a count, as public fields that are also
 * reachable through getters and setters; the empty constructor leaves both at 0.
 */
package com.bradalia.heartModel;

public class heartmodelclass {
    public long lastusedTime;
    public int hearCount;
    public long getLastusedTime() {
        return lastusedTime;
    }

    public void setLastusedTime(long lastusedTime) {
        this.lastusedTime = lastusedTime;
    }

    public heartmodelclass(long lastusedTime, int hearCount) {
        this.lastusedTime = lastusedTime;
        this.hearCount = hearCount;
    }

    public int getHearCount() {
        return hearCount;
    }

    public void setHearCount(int hearCount) {
        this.hearCount = hearCount;
    }
    public heartmodelclass(){

    }
}
