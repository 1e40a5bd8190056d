/*
 * Describes one audio clip for a tracker, read from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the six fields in
 * the order trackerId, audioId, name, id, millis, path, and they must stay in step. getLocalPath
 * uses the stored path when there is one and otherwise asks StoreConstant for a path built from
 * trackerId and audioId.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.rallavex.pawfit.constant.StoreConstant;

public class AudioData implements Parcelable {
    @SerializedName("trackerId")
    private long trackerId;

    @SerializedName("audioId")
    private long audioId;

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private long id;

    @SerializedName("millis")
    private long millis;

    @SerializedName("path")
    private String path;

    public long getAudioId() {
        return this.audioId;
    }

    public long getId() {
        return this.id;
    }

    public long getMillis() {
        return this.millis;
    }

    public String getName() {
        // A null name is returned as an empty string, so callers need no null check.
        return this.name == null ? "" : this.name;
    }

    public int getAudioCode() {
        // Adds 5 to audioId and narrows the result to int, so audioId 3 gives 8. Sums beyond the
        // int range wrap.
        return (int)(this.audioId + (long)5);
    }

    public String getPath() {
        return this.path;
    }

    public String getLocalPath() {
        // A null or empty path falls back to StoreConstant.userAudioPath(trackerId, audioId). This
        // covers objects made by the four-argument constructor, which never sets path.
        return this.path != null && !this.path.isEmpty()? this.path : StoreConstant.userAudioPath(this.trackerId, this.audioId);
    }

    public long getTrackerId() {
        return this.trackerId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTrackerId(long trackerId) {
        this.trackerId = trackerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.trackerId);
        dest.writeLong(this.audioId);
        dest.writeString(this.name);
        dest.writeLong(this.id);
        dest.writeLong(this.millis);
        dest.writeString(this.path);
    }

    /**
     * Leaves id at 0 and path null, so getLocalPath derives the path from trackerId and audioId.
     */
    public AudioData(long trackerId, String name, long audioId, long millis) {
        this.trackerId = trackerId;
        this.name = name;
        this.audioId = audioId;
        this.millis = millis;
    }

    public AudioData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering one side alone shifts every
     * field that follows.
     */
    protected AudioData(Parcel in) {
        this.trackerId = in.readLong();
        this.audioId = in.readLong();
        this.name = in.readString();
        this.id = in.readLong();
        this.millis = in.readLong();
        this.path = in.readString();
    }

    public static final Creator<AudioData> CREATOR = new Creator<AudioData>() {
        @Override
        public AudioData createFromParcel(Parcel source) {
            return new AudioData(source);
        }

        @Override
        public AudioData[] newArray(int size) {
            return new AudioData[size];
        }
    };
}
