/*
 * Bean carrying a payable flag and a result string, readable from JSON through @SerializedName and
 * able to pass through a Parcel.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlanPayable implements Parcelable {

    @SerializedName("payable")
    private boolean payable;

    /**
     * The JSON key is uppercase "RESULT"; Gson matches names case-sensitively, so a payload with
     * lowercase "result" leaves this null.
     */
    @SerializedName("RESULT")
    private String result;

    public PlanPayable() {
    }

    public String getResult() {
        return this.result;
    }

    public boolean getPayable() {
        return this.payable;
    }

    public void setPayable(boolean payable) {
        this.payable = payable;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 or 0, and the constructor reads any nonzero byte
        // as true; both sides must keep the order of byte first, then string.
        dest.writeByte(this.payable ? (byte) 1 : (byte) 0);
        dest.writeString(this.result);
    }

    protected PlanPayable(Parcel in) {
        this.payable = in.readByte() != 0;
        this.result = in.readString();
    }

    public static final Parcelable.Creator<PlanPayable> CREATOR = new Parcelable.Creator<PlanPayable>() {
        @Override
        public PlanPayable createFromParcel(Parcel source) {
            return new PlanPayable(source);
        }

        @Override
        public PlanPayable[] newArray(int size) {
            return new PlanPayable[size];
        }
    };
}
