/*
 * Carries a walk-sharing record that Gson fills from JSON keys and that Android can pass between
 * components as a Parcelable. The superclass handles its own parcel data and this class appends
 * nine fields after it. writeToParcel and the Parcel constructor must therefore stay in lockstep,
 * and the CREATOR routes unparcelling through that constructor.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcel layout is the superclass data first, then petName, byName, byUser, selectedpet, time,
 * sharing, walk, startTime, endTime. The Parcel constructor must read in exactly this order.
 */
public class WalkShareResponse extends FireBaseResponse {

    @SerializedName("petName")
    private String petName;

    @SerializedName("byName")
    private String byName;

    @SerializedName("byUser")
    private long byUser;

    @SerializedName("selectedpet")
    private long selectedpet;

    @SerializedName("time")
    private long time;

    /**
     * Parcelled as a single byte through writeByte: true becomes 1 and false becomes 0.
     */
    @SerializedName("sharing")
    private boolean sharing;

    @SerializedName("walk")
    private long walk;

    @SerializedName("startTime")
    private long startTime;

    @SerializedName("endTime")
    private long endTime;

    public String getByName() {
        return byName;
    }

    public long getByUser() {
        return byUser;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPetName() {
        return petName;
    }

    public long getSelectedpet() {
        return selectedpet;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTime() {
        return time;
    }

    public long getWalk() {
        return walk;
    }

    public boolean isSharing() {
        return sharing;
    }

    public void setByName(String byName) {
        this.byName = byName;
    }

    public void setByUser(long byUser) {
        this.byUser = byUser;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setSelectedpet(long selectedpet) {
        this.selectedpet = selectedpet;
    }

    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setWalk(long walk) {
        this.walk = walk;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first so that super(in) in the Parcel constructor consumes exactly
        // those bytes before this class reads its own; writing them later would shift every
        // subsequent read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.petName);
        dest.writeString(this.byName);
        dest.writeLong(this.byUser);
        dest.writeLong(this.selectedpet);
        dest.writeLong(this.time);
        dest.writeByte(this.sharing ? (byte) 1 : (byte) 0);
        dest.writeLong(this.walk);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    /**
     * Android rebuilds instances through this static CREATOR field; createFromParcel defers to the
     * protected constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<WalkShareResponse> CREATOR = new Parcelable.Creator<WalkShareResponse>() {
        @Override
        public WalkShareResponse createFromParcel(Parcel source) {
            return new WalkShareResponse(source);
        }

        @Override
        public WalkShareResponse[] newArray(int size) {
            return new WalkShareResponse[size];
        }
    };

    /**
     * Adding a field means inserting its write and its read at the same position in both this
     * constructor and writeToParcel.
     */
    protected WalkShareResponse(Parcel in) {
        super(in);
        this.petName = in.readString();
        this.byName = in.readString();
        this.byUser = in.readLong();
        this.selectedpet = in.readLong();
        this.time = in.readLong();
        // Any non-zero byte counts as true, which matches the 1 or 0 that writeToParcel writes.
        this.sharing = in.readByte() != 0;
        this.walk = in.readLong();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    /**
     * Used when the object is built field by field or by Gson; until assigned, the longs are 0,
     * the strings are null and sharing is false.
     */
    public WalkShareResponse() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because this class writes no file descriptors into the parcel.
        return 0;
    }
}
