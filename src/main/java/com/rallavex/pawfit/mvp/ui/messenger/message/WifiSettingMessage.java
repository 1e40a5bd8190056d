/*
 * Mutable result message carrying a tid, a success flag and an optional error text. The
 * two-argument constructor leaves error null, the three-argument one sets it, and setters may
 * change any field afterward.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

public class WifiSettingMessage {
    private long tid;
    private boolean success;
    private String error;

    public WifiSettingMessage(long tid, boolean success) {
        this.tid = tid;
        this.success = success;
    }

    public WifiSettingMessage(long tid, boolean success, String error) {
        this.tid = tid;
        this.success = success;
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public long getTid() {
        return tid;
    }

    public boolean isSuccess() {
        return success;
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
}
