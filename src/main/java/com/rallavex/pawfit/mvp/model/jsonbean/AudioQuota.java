/*
 * Holds a user's audio quota count and the userId it belongs to, read by Gson from the quota and
 * userId keys. Both are 0 when absent.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class AudioQuota {
    @SerializedName("quota")
    private int quota;

    @SerializedName("userId")
    private long userId;

    public int getQuota() {
        return this.quota;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
