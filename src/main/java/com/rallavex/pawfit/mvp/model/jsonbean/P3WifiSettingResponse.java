/*
 * Holds one success flag from JSON and parcels it as a single byte after the FireBaseResponse
 * data. The Parcel constructor reads it back once super(in) has run.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class P3WifiSettingResponse extends FireBaseResponse {
    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // true is written as 1 and false as 0; a primitive cannot be null, so no type tag is
        // needed.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        // Any nonzero byte reads as true, so 1 becomes true and 0 becomes false.
        this.success = source.readByte() != 0;
    }

    public P3WifiSettingResponse() {
    }

    protected P3WifiSettingResponse(Parcel in) {
        super(in);
        this.success = in.readByte() != 0;
    }

    public static final Parcelable.Creator<P3WifiSettingResponse> CREATOR = new Parcelable.Creator<P3WifiSettingResponse>() {
        @Override
        public P3WifiSettingResponse createFromParcel(Parcel source) {
            return new P3WifiSettingResponse(source);
        }

        @Override
        public P3WifiSettingResponse[] newArray(int size) {
            return new P3WifiSettingResponse[size];
        }
    };
}
