/*
 * Mutable tid holder; the no-argument constructor leaves tid at 0 until setTid is called.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

public class StepUpdateMessage {

    private long tid;

    public StepUpdateMessage(long tid) {
        this.tid = tid;
    }

    public StepUpdateMessage() {
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }
}
