/*
 * Carries a message with a time, title and content, which Gson fills from the JSON keys named in
 * the annotations. The getters and setters read and write the fields without checks.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class ALiMessage {
    /**
     * Because time is a plain long, it stays 0 when the JSON has no time key.
     */
    @SerializedName("time")
    private long time;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
