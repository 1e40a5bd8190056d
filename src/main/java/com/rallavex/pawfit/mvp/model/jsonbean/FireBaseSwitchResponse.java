/*
 * Carries an on/off switch result with a type string and a mode string, filled by Gson from the
 * JSON keys on, type and mode, and passed between Android components as a Parcelable. The parcel
 * holds the superclass data first, then on as one byte, then type, then mode. The Parcel
 * constructor must read them back in that same order.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FireBaseSwitchResponse extends FireBaseResponse {

    /**
     * These are known values for type and mode, but nothing in this class compares against them,
     * so isOn, getType and getMode return whatever was parsed or set.
     */
    public static final String TYPE_BELL_ON = "StartDefault";
    public static final String MODE_LIVE_TRACKER_ON = "Live";

    @SerializedName("on")
    private boolean on;
    @SerializedName("type")
    private String type;
    @SerializedName("mode")
    private String mode;

    public String getMode() {
        return mode;
    }

    public String getType() {
        return type;
    }

    public boolean isOn() {
        return on;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public void setType(String type) {
        this.type = type;
    }

    public FireBaseSwitchResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A boolean is written as a byte: true writes 1 and false writes 0. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.on ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.mode);
    }

    protected FireBaseSwitchResponse(Parcel in) {
        // The superclass part is read first because writeToParcel writes it first, which keeps the
        // parcel cursor aligned for the fields that follow.
        super(in);
        this.on = in.readByte() != 0;
        this.type = in.readString();
        this.mode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FireBaseSwitchResponse> CREATOR = new Parcelable.Creator<FireBaseSwitchResponse>() {
        @Override
        public FireBaseSwitchResponse createFromParcel(Parcel source) {
            return new FireBaseSwitchResponse(source);
        }

        @Override
        public FireBaseSwitchResponse[] newArray(int size) {
            return new FireBaseSwitchResponse[size];
        }
    };
}
