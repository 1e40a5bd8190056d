/*
 * Holds a page of AppMessage entries with a total count, read by Gson from the messages and total
 * keys. messages is null if its key is missing.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppMessageResp {
    @SerializedName("messages")
    private List<AppMessage> messages;

    @SerializedName("total")
    private int total;

    public List<AppMessage> getMessages() {
        return messages;
    }

    public int getTotal() {
        return total;
    }

    public void setMessages(List<AppMessage> messages) {
        this.messages = messages;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
