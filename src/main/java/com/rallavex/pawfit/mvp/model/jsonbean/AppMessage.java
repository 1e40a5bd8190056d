/*
 * Holds one app message as Gson reads it: an id, a userId, an int type, text content and a
 * createTime, all stored as given without validation.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class AppMessage {
    @SerializedName("id")
    private long id;

    @SerializedName("userId")
    private long userId;

    /**
     * The type is a raw int with no mapping to named values here, so callers interpret each code
     * themselves.
     */
    @SerializedName("type")
    private int type;

    /**
     * Content has no default, so it is null when absent, while the numeric fields read 0.
     */
    @SerializedName("content")
    private String content;

    @SerializedName("createTime")
    private long createTime;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
