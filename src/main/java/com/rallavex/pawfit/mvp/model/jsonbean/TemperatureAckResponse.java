/*
 * Acknowledgement extending FireBaseResponse with a success flag, an int upperLimit and an isSet
 * flag, each mapped by Gson from a key of the same name. Its parcel form is the parent's data
 * followed by these three fields, so the parent part must be written and read first.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TemperatureAckResponse extends FireBaseResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("upperLimit")
    private int upperLimit;

    @SerializedName("isSet")
    private boolean isSet;



    public int getUpperLimit() {
        return upperLimit;
    }

    public boolean isSet() {
        return isSet;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSet(boolean set) {
        isSet = set;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }

    public TemperatureAckResponse(){}


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Both flags go as single bytes, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeInt(this.upperLimit);
        dest.writeByte(this.isSet ? (byte) 1 : (byte) 0);
    }

    protected TemperatureAckResponse(Parcel in) {
        // super(in) must run first so the parent consumes its own bytes before success, upperLimit
        // and isSet are read.
        super(in);
        this.success = in.readByte() != 0;
        this.upperLimit = in.readInt();
        this.isSet = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TemperatureAckResponse> CREATOR = new Parcelable.Creator<TemperatureAckResponse>() {
        @Override
        public TemperatureAckResponse createFromParcel(Parcel source) {
            return new TemperatureAckResponse(source);
        }

        @Override
        public TemperatureAckResponse[] newArray(int size) {
            return new TemperatureAckResponse[size];
        }
    };
}
