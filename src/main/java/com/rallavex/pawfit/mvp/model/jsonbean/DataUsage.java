/*
 * Pairs a tracker id with a raw data count, and getFormattedData passes that count to
 * ByteFormatUtils.formatSize for display. Gson fills the fields through the no-argument
 * constructor, while the two-argument constructor sets both directly.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;
import com.rallavex.pawfit.common.util.ByteFormatUtils;

public class DataUsage {

    @SerializedName("trackerId")
    private long trackerId;
    @SerializedName("data")
    private long data;

    public DataUsage() {
    }

    public long getData() {
        return data;
    }

    public String getFormattedData() {
        return ByteFormatUtils.formatSize(this.data);
    }

    public long getTrackerId() {
        return trackerId;
    }

    public void setData(long data) {
        this.data = data;
    }

    public void setTrackerId(long trackerId) {
        this.trackerId = trackerId;
    }


    public DataUsage(long trackerId, long data) {
        this.trackerId = trackerId;
        this.data = data;
    }
}
