/*
 * Gson-mapped reply to an audio upload, carrying a record id and a time as longs; keys missing
 * from the JSON read as 0.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class UploadAudioResp {

    @SerializedName("recordId")
    private long recordId;

    @SerializedName("time")
    private long time;

    public long getRecordId() {
        return recordId;
    }

    public long getTime() {
        return time;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
