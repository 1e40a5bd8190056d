/*
 * Authorization window for one tracker, holding start and end values plus the tracker id. Gson
 * builds it through the empty constructor; code can also build it directly through the
 * three-argument one.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class AuthWalkInfo {

    @SerializedName("authStart")
    private long authStart;
    @SerializedName("authEnd")
    private long authEnd;
    /**
     * The JSON key is "tracker" while the field is trackerId, so changing the annotation breaks
     * parsing of existing payloads.
     */
    @SerializedName("tracker")
    private long trackerId;

    public AuthWalkInfo() {
    }

    public AuthWalkInfo(long authStart, long authEnd, long trackerId) {
        this.authStart = authStart;
        this.authEnd = authEnd;
        this.trackerId = trackerId;
    }

    public long getAuthEnd() {
        return authEnd;
    }

    public long getAuthStart() {
        return authStart;
    }

    public long getTrackerId() {
        return trackerId;
    }

    public void setAuthEnd(long authEnd) {
        this.authEnd = authEnd;
    }

    public void setAuthStart(long authStart) {
        this.authStart = authStart;
    }

    public void setTrackerId(long trackerId) {
        this.trackerId = trackerId;
    }
}
