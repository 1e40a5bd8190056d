/*
 * Holds an audio update result, made of a type string and a success flag, parsed by Gson and sent
 * across components as a Parcelable. After the superclass data, the parcel holds type and then
 * success as a byte, which is the reverse of the field declaration order. The Parcel constructor
 * reads them back in that written order.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FireBaseUpdateAudioResponse extends FireBaseResponse {

    @SerializedName("type")
    private String type;
    @SerializedName("success")
    private boolean success;

    public String getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setType(String type) {
        this.type = type;
    }

    public FireBaseUpdateAudioResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.type);
        // success is stored as 1 or 0, and on read any nonzero byte becomes true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }

    protected FireBaseUpdateAudioResponse(Parcel in) {
        // Superclass fields come first on both the write and the read side, so a change to either
        // order must be mirrored in the other.
        super(in);
        this.type = in.readString();
        this.success = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FireBaseUpdateAudioResponse> CREATOR = new Parcelable.Creator<FireBaseUpdateAudioResponse>() {
        @Override
        public FireBaseUpdateAudioResponse createFromParcel(Parcel source) {
            return new FireBaseUpdateAudioResponse(source);
        }

        @Override
        public FireBaseUpdateAudioResponse[] newArray(int size) {
            return new FireBaseUpdateAudioResponse[size];
        }
    };
}
