/*
 * Parcelable response carrying an enable flag and a time on top of the FireBaseResponse base. The
 * parcel layout is the base-class part first, then time, then enable.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LongBatteryModeResp extends FireBaseResponse {
    public static final Parcelable.Creator<LongBatteryModeResp> CREATOR = new Parcelable.Creator<LongBatteryModeResp>() {
        public LongBatteryModeResp createFromParcel(Parcel parcel) {
            return new LongBatteryModeResp(parcel);
        }

        public LongBatteryModeResp[] newArray(int size) {
            return new LongBatteryModeResp[size];
        }
    };

    @SerializedName("enable")
    private boolean enable;

    @SerializedName("time")
    private long time;

    public int describeContents() {
        return 0;
    }

    public long getTime() {
        return this.time;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The write order here must match the parcel constructor's read order, or values will be read
     * into the wrong fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeLong(this.time);
        // Parcel has no boolean write here, so enable is stored as byte 1 or 0.
        parcel.writeByte(this.enable ? (byte) 1 : 0);
    }

    public LongBatteryModeResp() {
    }

    protected LongBatteryModeResp(Parcel parcel) {
        super(parcel);
        this.time = parcel.readLong();
        // Any nonzero byte reads as true.
        this.enable = parcel.readByte() != 0;
    }
}
