/*
 * Gson bean that links a safe zone, a tracker and a voice by their ids, and also has its own id.
 * All ids are boxed Long values, so a key absent from the JSON leaves null rather than 0, and
 * callers must check for null before unboxing.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class SafetyZoneVoiceData {
    @SerializedName("safezoneId")
    private Long safezoneId;

    @SerializedName("trackerId")
    private Long trackerId;

    @SerializedName("voiceId")
    private Long voiceId;

    @SerializedName("id")
    private Long id;

    public Long getId() {
        return id;
    }

    public Long getSafezoneId() {
        return safezoneId;
    }

    public Long getTrackerId() {
        return trackerId;
    }

    public Long getVoiceId() {
        return voiceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSafezoneId(Long safezoneId) {
        this.safezoneId = safezoneId;
    }

    public void setTrackerId(Long trackerId) {
        this.trackerId = trackerId;
    }

    public void setVoiceId(Long voiceId) {
        this.voiceId = voiceId;
    }
}
