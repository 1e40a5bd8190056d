/*
 * Record of one pet authorization period. Gson fills it from JSON keys, and it moves between
 * Android components as a Parcelable. The time checks compare a timestamp supplied by the caller
 * with start and end, and each check returns false once disable is set. writeToParcel, the Parcel
 * constructor and readFromParcel all move the same nine values in one fixed order, so adding a
 * field means changing all three together.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthPetHistory implements Parcelable {

    /**
     * Each key equals its field name, so JSON and Java names line up.
     */
    @SerializedName("trackerId")
    private long trackerId;
    @SerializedName("busiPet")
    private long busiPet;
    @SerializedName("busiUser")
    private long busiUser;
    @SerializedName("ownerId")
    private long ownerId;
    @SerializedName("petId")
    private long petId;
    @SerializedName("start")
    private long start;
    @SerializedName("end")
    private long end;
    @SerializedName("disable")
    private boolean disable;
    @SerializedName("id")
    private long id;

    /**
     * Gson uses this constructor and then sets the fields by reflection. Until then every long is
     * 0 and disable is false.
     */
    public AuthPetHistory() {
    }

    /**
     * 是否现在/将来是授权的
     */
    public boolean isActiveAt(long currentTs) {
        return !disable
                && start >= currentTs
                && currentTs < end;
    }

    /**
     * 是否现在/将来未过期
     */
    public boolean isNotEndedAt(long currentTs) {
        // end is inclusive: with end 100, currentTs 100 gives true and 101 gives false.
        return !disable && currentTs <= end;
    }

    /**
     * 是否尚未开始，即现在未过期，在现在之后开始
     */
    public boolean isNotStartedAt(long currentTs) {
        // start is exclusive: with start 50, currentTs 49 gives true but 50 gives false.
        return !disable && currentTs < start;
    }

    public long getBusiPet() {
        return busiPet;
    }

    public long getBusiUser() {
        return busiUser;
    }

    public long getEnd() {
        return end;
    }

    public long getId() {
        return id;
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

    public long getTrackerId() {
        return trackerId;
    }

    public boolean isDisabled() {
        return disable;
    }

    /**
     * Refills this existing object in place, reading in the same order writeToParcel writes. Any
     * other order would swap values between fields.
     */
    public void readFromParcel(Parcel source) {
        this.trackerId = source.readLong();
        this.busiPet = source.readLong();
        this.busiUser = source.readLong();
        this.ownerId = source.readLong();
        this.petId = source.readLong();
        this.start = source.readLong();
        this.end = source.readLong();
        this.disable = source.readByte() != 0;
        this.id = source.readLong();
    }


    public void setBusiPet(long busiPet) {
        this.busiPet = busiPet;
    }

    public void setBusiUser(long busiUser) {
        this.busiUser = busiUser;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setId(long id) {
        this.id = id;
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
        dest.writeLong(this.busiPet);
        dest.writeLong(this.busiUser);
        dest.writeLong(this.ownerId);
        dest.writeLong(this.petId);
        dest.writeLong(this.start);
        dest.writeLong(this.end);
        // disable is written as byte 1 or 0, and any non-zero byte is read back as true.
        dest.writeByte(this.disable ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
    }

    protected AuthPetHistory(Parcel in) {
        this.trackerId = in.readLong();
        this.busiPet = in.readLong();
        this.busiUser = in.readLong();
        this.ownerId = in.readLong();
        this.petId = in.readLong();
        this.start = in.readLong();
        this.end = in.readLong();
        this.disable = in.readByte() != 0;
        this.id = in.readLong();
    }

    /**
     * The Android framework uses this to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AuthPetHistory> CREATOR = new Parcelable.Creator<AuthPetHistory>() {
        @Override
        public AuthPetHistory createFromParcel(Parcel source) {
            return new AuthPetHistory(source);
        }

        @Override
        public AuthPetHistory[] newArray(int size) {
            return new AuthPetHistory[size];
        }
    };
}
