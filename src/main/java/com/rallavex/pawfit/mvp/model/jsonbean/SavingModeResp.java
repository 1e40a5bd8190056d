/*
 * Extends FireBaseResponse with a time value and an enable flag. Gson reads it from JSON, and it
 * is passed between components as a Parcelable.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SavingModeResp extends FireBaseResponse{

    @SerializedName("time")
    private long time;

    @SerializedName("enable")
    private boolean enable;

    public long getTime() {
        return time;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public SavingModeResp() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent's fields first, then time, then enable as one byte (1 or 0). The
        // Parcel constructor must read in this same order.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.time);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
    }

    protected SavingModeResp(Parcel in) {
        // super(in) consumes the parent's fields, so the reads that follow start at time. Any
        // non-zero byte becomes true.
        super(in);
        this.time = in.readLong();
        this.enable = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SavingModeResp> CREATOR = new Parcelable.Creator<SavingModeResp>() {
        @Override
        public SavingModeResp createFromParcel(Parcel source) {
            return new SavingModeResp(source);
        }

        @Override
        public SavingModeResp[] newArray(int size) {
            return new SavingModeResp[size];
        }
    };
}
