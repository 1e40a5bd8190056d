/*
 * Push reply holding one success flag from the JSON key isSuccess, parcelled after the base
 * fields.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FireBasePaceResponse extends FireBaseResponse {


    /**
     * The field is named success, but Gson reads the key isSuccess. A missing key leaves the field
     * false.
     */
    @SerializedName("isSuccess")
    private boolean success;

    public FireBasePaceResponse() {
    }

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
        // The flag is stored as one byte after the base fields. The Parcel constructor reads it
        // back at that position, with non-zero meaning true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }

    protected FireBasePaceResponse(Parcel in) {
        super(in);
        this.success = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FireBasePaceResponse> CREATOR = new Parcelable.Creator<FireBasePaceResponse>() {
        @Override
        public FireBasePaceResponse createFromParcel(Parcel source) {
            return new FireBasePaceResponse(source);
        }

        @Override
        public FireBasePaceResponse[] newArray(int size) {
            return new FireBasePaceResponse[size];
        }
    };
}
