/*
 * Holds the outcome flag of a push message: Gson maps the JSON key isSuccess onto settingSuccess,
 * and the Parcelable methods pass the object between Android components after the superclass
 * fields.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Push payload of a home Wi-Fi setting result (message type 105): whether the tracker took the
 * setting. A missing flag reads as false.
 */
public class WifiSettingResponse extends FireBaseResponse {

    @SerializedName("isSuccess")
    private boolean settingSuccess;

    public WifiSettingResponse() {
    }

    public boolean isSettingSuccess() {
        return settingSuccess;
    }

    public void setSettingSuccess(boolean settingSuccess) {
        this.settingSuccess = settingSuccess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag goes out as one byte, 1 for true and 0 for false, and the Parcel constructor
        // reads any non-zero byte back as true; both steps come after the superclass fields, so
        // the read order matches the write order.
        dest.writeByte(this.settingSuccess ? (byte) 1 : (byte) 0);
    }

    protected WifiSettingResponse(Parcel in) {
        super(in);
        this.settingSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WifiSettingResponse> CREATOR = new Parcelable.Creator<WifiSettingResponse>() {
        @Override
        public WifiSettingResponse createFromParcel(Parcel source) {
            return new WifiSettingResponse(source);
        }

        @Override
        public WifiSettingResponse[] newArray(int size) {
            return new WifiSettingResponse[size];
        }
    };
}
