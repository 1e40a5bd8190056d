/*
 * Carries a voice command result as one success flag, parsed from the JSON key isSuccess. As a
 * Parcelable it writes the superclass data ahead of a single flag byte. Besides the CREATOR path,
 * readFromParcel can refill an existing instance.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FireBaseVoiceResponse extends FireBaseResponse {

    @SerializedName("isSuccess")
    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Reads only the one flag byte at the parcel's current position, so the cursor must already
     * sit on that byte. Any nonzero value sets isSuccess to true.
     */
    public void readFromParcel(Parcel source) {
        this.isSuccess = source.readByte() != 0;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public FireBaseVoiceResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    /**
     * The superclass fields are read before the flag, matching the order in writeToParcel.
     */
    protected FireBaseVoiceResponse(Parcel in) {
        super(in);
        this.isSuccess = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FireBaseVoiceResponse> CREATOR = new Parcelable.Creator<FireBaseVoiceResponse>() {
        @Override
        public FireBaseVoiceResponse createFromParcel(Parcel source) {
            return new FireBaseVoiceResponse(source);
        }

        @Override
        public FireBaseVoiceResponse[] newArray(int size) {
            return new FireBaseVoiceResponse[size];
        }
    };
}
