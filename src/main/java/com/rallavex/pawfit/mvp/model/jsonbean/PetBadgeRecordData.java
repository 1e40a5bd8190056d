/*
 * Gson bean of activity counters (steps per day, steps per walk, walk count) and three flags,
 * bound by @SerializedName; the flags are stored as primitives but exposed as boxed Boolean.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class PetBadgeRecordData {

    @SerializedName("hasVoice")
    private boolean hasVoice;

    @SerializedName("hasZone")
    private boolean hasZone;

    @SerializedName("shared")
    private boolean shared;

    @SerializedName("stepsDay")
    private long stepsDay;

    @SerializedName("stepsWalk")
    private long stepsWalk;

    @SerializedName("walks")
    private long walks;

    /**
     * Autoboxes the primitive field, so it never returns null; a missing "hasVoice" key reads as
     * false.
     */
    public Boolean getHasVoice() {
        return hasVoice;
    }

    public Boolean getHasZone() {
        return hasZone;
    }

    public Boolean getShared() {
        return shared;
    }

    public long getStepsDay() {
        return stepsDay;
    }

    public long getStepsWalk() {
        return stepsWalk;
    }

    public long getWalks() {
        return walks;
    }

    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws
     * NullPointerException; setHasZone and setShared behave the same way.
     */
    public void setHasVoice(Boolean hasVoice) {
        this.hasVoice = hasVoice;
    }

    public void setHasZone(Boolean hasZone) {
        this.hasZone = hasZone;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public void setStepsDay(long stepsDay) {
        this.stepsDay = stepsDay;
    }

    public void setStepsWalk(long stepsWalk) {
        this.stepsWalk = stepsWalk;
    }

    public void setWalks(long walks) {
        this.walks = walks;
    }
}
