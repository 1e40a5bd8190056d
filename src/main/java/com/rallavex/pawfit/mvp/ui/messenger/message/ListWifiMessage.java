/*
 * Mutable message with two factories: ofError builds a failed message with an error text, and
 * ofProgress builds a successful one with current and total counts. A field that a factory does
 * not set keeps its Java default, so error is null on progress, and current and total are 0 on
 * error.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

public class ListWifiMessage{
    private long tid;
    private boolean success;
    private int current;
    private int total;
    private String error;

    public static ListWifiMessage ofError(long tid, String err) {
        ListWifiMessage message = new ListWifiMessage();
        message.tid = tid;
        message.success = false;
        message.error = err;
        return message;
    }

    /**
     * For example, ofProgress(7, 3, 10) gives tid 7, success true, current 3, total 10 and error
     * null.
     */
    public static ListWifiMessage ofProgress(long tid, int current, int total) {
        ListWifiMessage message = new ListWifiMessage();
        message.tid = tid;
        message.current = current;
        message.total = total;
        message.success = true;
        return message;
    }

    public int getCurrent() {
        return current;
    }

    public String getError() {
        return error;
    }

    public long getTid() {
        return tid;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setTotal(int total) {
        this.total = total;
    }


}
