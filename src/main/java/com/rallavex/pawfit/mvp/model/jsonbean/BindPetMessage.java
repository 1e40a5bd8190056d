/*
 * Describes one pet-binding message that Gson fills from JSON and that Android components pass
 * around as a Parcelable. writeToParcel, the Parcel constructor and readFromParcel all handle the
 * same ten fields in the same order, so that order alone defines the parcel format. A field added,
 * removed or moved in one of them must change in all three, or every later read lands on the wrong
 * value. readFromParcel refills an existing instance, while CREATOR builds a new one.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BindPetMessage implements Parcelable {

    /**
     * The two state constants are plain strings, and setState accepts any value. Gson creates new
     * String objects when it reads state, so comparisons against these constants must use equals
     * and not ==.
     */
    public static final String STATE_REQUEST = "REQUEST";
    public static final String STATE_ACCEPTED = "ACCEPTED";

    @SerializedName("busiUser")
    private long busiUser;
    @SerializedName("petId")
    private long petId;
    @SerializedName("ownerId")
    private long ownerId;
    @SerializedName("state")
    private String state;
    @SerializedName("start")
    private long start;
    @SerializedName("end")
    private long end;
    @SerializedName("name")
    private String name;
    @SerializedName("trackerId")
    private long trackerId;
    @SerializedName("type")
    private long type;

    /**
     * createTime has no SerializedName, so Gson matches it by its configured field naming, which
     * by default is the name createTime; it still goes into the parcel as the last long.
     */
    private long createTime;

    public long getBusiUser() {
        return busiUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEnd() {
        return end;
    }

    public String getName() {
        return name;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getPetId() {
        return petId;
    }

    public long getStart() {
        return start;
    }

    public String getState() {
        return state;
    }

    public long getTrackerId() {
        return trackerId;
    }

    public long getType() {
        return type;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: busiUser, petId, ownerId,
     * state, start, end, name, trackerId, type, createTime. A Parcel positioned anywhere else
     * yields shifted values.
     */
    public void readFromParcel(Parcel source) {

        this.busiUser = source.readLong();
        this.petId = source.readLong();
        this.ownerId = source.readLong();
        this.state = source.readString();
        this.start = source.readLong();
        this.end = source.readLong();
        this.name = source.readString();
        this.trackerId = source.readLong();
        this.type = source.readLong();
        this.createTime = source.readLong();
    }

    public void setBusiUser(long busiUser) {
        this.busiUser = busiUser;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPetId(long petId) {
        this.petId = petId;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTrackerId(long trackerId) {
        this.trackerId = trackerId;
    }

    public void setType(long type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // state and name may be null here; Parcel.writeString records the null and readString
        // returns null again, so both survive a round trip as null.
        dest.writeLong(this.busiUser);
        dest.writeLong(this.petId);
        dest.writeLong(this.ownerId);
        dest.writeString(this.state);
        dest.writeLong(this.start);
        dest.writeLong(this.end);
        dest.writeString(this.name);
        dest.writeLong(this.trackerId);
        dest.writeLong(this.type);
        dest.writeLong(this.createTime);
    }

    public BindPetMessage() {
    }

    protected BindPetMessage(Parcel in) {
        this.busiUser = in.readLong();
        this.petId = in.readLong();
        this.ownerId = in.readLong();
        this.state = in.readString();
        this.start = in.readLong();
        this.end = in.readLong();
        this.name = in.readString();
        this.trackerId = in.readLong();
        this.type = in.readLong();
        this.createTime = in.readLong();
    }

    public static final Parcelable.Creator<BindPetMessage> CREATOR = new Parcelable.Creator<BindPetMessage>() {
        @Override
        public BindPetMessage createFromParcel(Parcel source) {
            return new BindPetMessage(source);
        }

        @Override
        public BindPetMessage[] newArray(int size) {
            return new BindPetMessage[size];
        }
    };
}
