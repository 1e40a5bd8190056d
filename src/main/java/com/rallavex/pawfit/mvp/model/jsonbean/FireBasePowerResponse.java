/*
 * Device status push with battery power and optional signal and network readings, which Gson
 * parses from the keys power, signal and network. signal and network are boxed so that absence
 * stays null. power is a primitive, so it stays 0 when missing.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FireBasePowerResponse extends FireBaseResponse {

    @SerializedName("power")
    private int power;

    @SerializedName("signal")
    private Integer signal= null;

    @SerializedName("network")
    private Integer network=null;

    public FireBasePowerResponse() {
    }

    public Integer getNetwork() {
        return network;
    }

    public int getPower() {
        return power;
    }

    public Integer getSignal() {
        return signal;
    }

    public void setNetwork(Integer network) {
        this.network = network;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setSignal(Integer signal) {
        this.signal = signal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.power);
        // writeValue tags each value with its type, so readValue can return either null or the
        // Integer. writeInt would lose the null.
        dest.writeValue(this.signal);
        dest.writeValue(this.network);
    }

    protected FireBasePowerResponse(Parcel in) {
        super(in);
        // Reads in write order, all after super(in): power, then signal, then network.
        this.power = in.readInt();
        this.signal = (Integer) in.readValue(Integer.class.getClassLoader());
        this.network = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<FireBasePowerResponse> CREATOR = new Parcelable.Creator<FireBasePowerResponse>() {
        @Override
        public FireBasePowerResponse createFromParcel(Parcel source) {
            return new FireBasePowerResponse(source);
        }

        @Override
        public FireBasePowerResponse[] newArray(int size) {
            return new FireBasePowerResponse[size];
        }
    };
}
