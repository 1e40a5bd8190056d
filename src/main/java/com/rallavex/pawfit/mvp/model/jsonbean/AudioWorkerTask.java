/*
 * Parcelable background task tied to one tracker id, with a timeout passed to the WorkerTask base.
 * It can be built from the current clock, from an explicit creation time, or from a tracker
 * record's audio update time.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord;

public class AudioWorkerTask extends WorkerTask {

    private final long trackerId;

    public AudioWorkerTask(long trackerId) {
        this(System.currentTimeMillis(), trackerId);
    }

    public static AudioWorkerTask fromTracker(TrackerRecord tracker) {
        return new AudioWorkerTask(tracker.getAudioUpdateTime(), tracker.getTid());
    }

    public AudioWorkerTask(long taskCreateTime, long trackerId) {
        // The timeout argument is 6 * 60 * 1000 = 360000 ms, six minutes.
        super(taskCreateTime, 6 * 60 * 1000, false);
        this.trackerId = trackerId;
    }

    @Override
    public boolean isExpired() {
        // Expired only once more than timeOut ms have passed since startTime. Exactly at the limit
        // the task still counts as live.
        return System.currentTimeMillis() - startTime > timeOut;
    }

    public long getTrackerId() {
        return trackerId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first and trackerId last, the same order the Parcel constructor reads
        // them back.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.trackerId);
    }

    protected AudioWorkerTask(Parcel in) {
        super(in);
        this.trackerId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AudioWorkerTask> CREATOR = new Parcelable.Creator<AudioWorkerTask>() {
        @Override
        public AudioWorkerTask createFromParcel(Parcel source) {
            return new AudioWorkerTask(source);
        }

        @Override
        public AudioWorkerTask[] newArray(int size) {
            return new AudioWorkerTask[size];
        }
    };
}
