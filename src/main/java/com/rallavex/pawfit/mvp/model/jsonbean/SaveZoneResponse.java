/*
 * Gson bean holding the single id read from the JSON key safeZoneId.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class SaveZoneResponse {
    @SerializedName("safeZoneId")
    private long safeZoneId;

    public long getSafeZoneId() {
        return safeZoneId;
    }

    public void setSafeZoneId(long id) {
        this.safeZoneId = id;
    }
}
