/*
 * Safe-zone event push, read by Gson from the matching keys. It says whether the pet is out of a
 * zone and carries the zone id, pet id, zone name and an optional time. The Parcel holds the base
 * fields, then isOut as a byte, the two ids, the name and the time.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FireBaseSafeZoneResponse extends FireBaseResponse {

    @SerializedName("isOut")
    private boolean isOut;

    @SerializedName("zoneId")
    private long zoneId;

    @SerializedName("petId")
    private long petId;

    @SerializedName("zoneName")
    private String zoneName;

    /**
     * Boxed so that a missing time stays null. The primitive ids, by contrast, read 0 when absent.
     */
    @SerializedName("time")
    private Long time;

    public FireBaseSafeZoneResponse() {
    }

    public long getPetId() {
        return petId;
    }

    public Long getTime() {
        return time;
    }

    public long getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public boolean isOut() {
        return isOut;
    }

    public void setOut(boolean out) {
        isOut = out;
    }

    public void setPetId(long petId) {
        this.petId = petId;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This order (isOut, zoneId, petId, zoneName, time) must match the Parcel constructor.
        // isOut is one byte, and time goes through writeValue so that a null survives.
        dest.writeByte(this.isOut ? (byte) 1 : (byte) 0);
        dest.writeLong(this.zoneId);
        dest.writeLong(this.petId);
        dest.writeString(this.zoneName);
        dest.writeValue(this.time);
    }

    protected FireBaseSafeZoneResponse(Parcel in) {
        super(in);
        // Any non-zero byte reads back as true.
        this.isOut = in.readByte() != 0;
        this.zoneId = in.readLong();
        this.petId = in.readLong();
        this.zoneName = in.readString();
        this.time = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<FireBaseSafeZoneResponse> CREATOR = new Parcelable.Creator<FireBaseSafeZoneResponse>() {
        @Override
        public FireBaseSafeZoneResponse createFromParcel(Parcel source) {
            return new FireBaseSafeZoneResponse(source);
        }

        @Override
        public FireBaseSafeZoneResponse[] newArray(int size) {
            return new FireBaseSafeZoneResponse[size];
        }
    };
}
