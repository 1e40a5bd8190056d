package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Extends FireBaseResponse with a success flag read from the JSON key isSuccess. writeToParcel
 * writes the flag after the superclass fields as one byte, 1 for true and 0 for false. The Parcel
 * constructor reads it back after super(in) and treats any nonzero byte as true.
 */
public class BluetoothResponse extends FireBaseResponse {

    @SerializedName("isSuccess")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }

    public BluetoothResponse() {
    }

    protected BluetoothResponse(Parcel in) {
        super(in);
        this.success = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BluetoothResponse> CREATOR = new Parcelable.Creator<BluetoothResponse>() {
        @Override
        public BluetoothResponse createFromParcel(Parcel source) {
            return new BluetoothResponse(source);
        }

        @Override
        public BluetoothResponse[] newArray(int size) {
            return new BluetoothResponse[size];
        }
    };
}
