/*
 * Holder without Gson annotations that pairs a message list with a total, built either through the
 * setters or through the two-argument constructor.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import java.util.List;

public class AppMessageResult {
    private List<AppMessage> messages;

    private int total;

    public AppMessageResult() {
    }

    public List<AppMessage> getMessages() {
        return this.messages;
    }

    public int getTotal() {
        return this.total;
    }

    public void setMessages(List<AppMessage> msgs) {
        this.messages = msgs;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Takes the total first and the list second. It runs the no-argument constructor and then
     * assigns both fields.
     */
    public AppMessageResult(int total, List<AppMessage> msgs) {
        this();
        this.messages = msgs;
        this.total = total;
    }
}
