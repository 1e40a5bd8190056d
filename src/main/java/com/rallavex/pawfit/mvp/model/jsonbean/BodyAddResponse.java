/*
 * Two JSON longs, id and creationTime, that Gson reads; each stays 0 when its key is absent, and
 * the setters write them unchecked.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class BodyAddResponse {

    @SerializedName("id")
    private long id;
    @SerializedName("creationTime")
    private long creationTime;

    public long getCreationTime() {
        return creationTime;
    }

    public long getId() {
        return id;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setId(long id) {
        this.id = id;
    }
}
