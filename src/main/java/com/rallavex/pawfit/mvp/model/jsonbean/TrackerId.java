/*
 * Gson bean holding one trackerId long; a missing JSON key leaves it 0.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class TrackerId {

    @SerializedName("trackerId")
    private long trackerId;

    public long getTrackerId() {
        return trackerId;
    }

    public void setTrackerId(long trackerId) {
        this.trackerId = trackerId;
    }
}
