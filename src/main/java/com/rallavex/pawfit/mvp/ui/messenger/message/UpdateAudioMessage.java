/*
 * Mutable result message tied to a tid, carrying success and register flags plus an optional error
 * text. The three-argument constructor leaves error null, while the four-argument one sets it, and
 * setters can change all four fields later.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

public class UpdateAudioMessage {
    private long tid;
    private boolean success;
    private boolean register;
    private String error;

    /**
     * For example, new UpdateAudioMessage(5, false, true) returns null from getError until
     * setError is called.
     */
    public UpdateAudioMessage(long tid, boolean success, boolean register) {
        this.tid = tid;
        this.success = success;
        this.register = register;
    }

    public UpdateAudioMessage(long tid, boolean success, boolean register, String error) {
        this.tid = tid;
        this.success = success;
        this.register = register;
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public long getTid() {
        return tid;
    }

    public boolean isRegister() {
        return register;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }
}
