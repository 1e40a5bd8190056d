/*
 * Base for tasks that record when they started, how long they may run and whether they were
 * cancelled, leaving the expiry rule to subclasses through isExpired. It is Parcelable but defines
 * no CREATOR, so each concrete subclass must supply one. That subclass must call the Parcel
 * constructor first, before reading its own fields.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class WorkerTask implements Parcelable {

    protected long startTime;
    protected long timeOut;
    protected boolean cancelled;

    public abstract boolean isExpired();

    /**
     * Stamps the start with the current wall-clock time in milliseconds and starts the task
     * uncancelled.
     */
    public WorkerTask(long timeOut) {
        this(System.currentTimeMillis(), timeOut, false);
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.startTime);
        dest.writeLong(this.timeOut);
        // The cancelled flag travels as one byte, 1 or 0, and is read back as true for any
        // non-zero byte.
        dest.writeByte(this.cancelled ? (byte) 1 : (byte) 0);
    }

    public WorkerTask(long startTime, long timeOut, boolean cancelled) {
        this.startTime = startTime;
        this.timeOut = timeOut;
        this.cancelled = cancelled;
    }

    protected WorkerTask(Parcel in) {
        this.startTime = in.readLong();
        this.timeOut = in.readLong();
        this.cancelled = in.readByte() != 0;
    }

}
