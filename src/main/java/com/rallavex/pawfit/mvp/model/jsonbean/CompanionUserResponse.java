/*
 * Extends FireBaseResponse with a companionUserTime and a time, both read from JSON. writeToParcel
 * writes the superclass part, then companionUserTime, then time, and the Parcel constructor reads
 * them in that same order after super(in).
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CompanionUserResponse extends FireBaseResponse {

    /**
     * companionUserTime arrives as a string while time is a long; neither is converted here, and a
     * missing key leaves them null and 0 respectively.
     */
    @SerializedName("companionUserTime")
    private String companionUserTime;
    @SerializedName("time")
    private long time;

    public String getCompanionUserTime() {
        return companionUserTime;
    }

    public long getTime() {
        return time;
    }

    public void readFromParcel(Parcel source) {

        this.companionUserTime = source.readString();
        this.time = source.readLong();
    }

    public void setCompanionUserTime(String companionUserTime) {
        this.companionUserTime = companionUserTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.companionUserTime);
        dest.writeLong(this.time);
    }

    public CompanionUserResponse() {
    }

    protected CompanionUserResponse(Parcel in) {
        super(in);
        this.companionUserTime = in.readString();
        this.time = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CompanionUserResponse> CREATOR = new Parcelable.Creator<CompanionUserResponse>() {
        @Override
        public CompanionUserResponse createFromParcel(Parcel source) {
            return new CompanionUserResponse(source);
        }

        @Override
        public CompanionUserResponse[] newArray(int size) {
            return new CompanionUserResponse[size];
        }
    };
}
