/*
 * Gson data holder reporting whether a tracker, given by id and identity string, is online.
 * Accessors read or write exactly one field each.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class OnlineResponse {
    @SerializedName("identity")
    private String identity;

    /**
     * Accessors are isOnline() and setOnline(); the field and JSON key keep the is-prefix.
     */
    @SerializedName("isOnline")
    private boolean isOnline;

    @SerializedName("trackerId")
    private long trackerId;

    public String getIdentity() {
        return this.identity;
    }

    public long getTrackerId() {
        return this.trackerId;
    }

    public boolean isOnline() {
        return this.isOnline;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setOnline(boolean online) {
        this.isOnline = online;
    }

    public void setTrackerId(long trackerId) {
        this.trackerId = trackerId;
    }
}
