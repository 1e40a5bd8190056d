/*
 * Wraps a single success flag for an upgrade result, read by Gson from the JSON key isSuccess and
 * carried as a Parcelable after the superclass data. Because a no-arg constructor exists, a JSON
 * body without that key leaves the flag at its default of false.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FireBaseUpgradeResponse extends FireBaseResponse {

    @SerializedName("isSuccess")
    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public FireBaseUpgradeResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes one byte after the superclass data, 1 for true and 0 for false. The Parcel
        // constructor reads it back, treating any nonzero byte as true.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    protected FireBaseUpgradeResponse(Parcel in) {
        super(in);
        this.isSuccess = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FireBaseUpgradeResponse> CREATOR = new Parcelable.Creator<FireBaseUpgradeResponse>() {
        @Override
        public FireBaseUpgradeResponse createFromParcel(Parcel source) {
            return new FireBaseUpgradeResponse(source);
        }

        @Override
        public FireBaseUpgradeResponse[] newArray(int size) {
            return new FireBaseUpgradeResponse[size];
        }
    };
}
