/*
 * Gson bean pairing a tracker id, under the JSON key tracker, with an enable flag; absent keys
 * give 0 and false.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class TrackerPowerMode {

    @SerializedName("tracker")
    private long tracker;
    @SerializedName("enable")
    private boolean enable;

    public long getTracker() {
        return tracker;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setTracker(long tracker) {
        this.tracker = tracker;
    }
}
