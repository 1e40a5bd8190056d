/*
 * Holds a time and a version string that Gson reads from JSON, and carries them through Android
 * Parcels on top of the FireBaseResponse data. writeToParcel lets the superclass write first and
 * then appends time and version. The Parcel constructor and CREATOR read them back in that same
 * order, so any added field must change both sides together.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class P3DeviceUpgradeResponse extends FireBaseResponse {

    /**
     * A missing "time" key leaves this primitive at 0.
     */
    @SerializedName("time")
    private long time;
    @SerializedName("version")
    private String version;

    public long getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first, which is why the protected constructor calls super(in)
        // before its own reads, keeping both sides aligned.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.time);
        dest.writeString(this.version);
    }

    public void readFromParcel(Parcel source) {
        this.time = source.readLong();
        this.version = source.readString();
    }

    public P3DeviceUpgradeResponse() {
    }

    protected P3DeviceUpgradeResponse(Parcel in) {
        super(in);
        this.time = in.readLong();
        this.version = in.readString();
    }

    public static final Parcelable.Creator<P3DeviceUpgradeResponse> CREATOR = new Parcelable.Creator<P3DeviceUpgradeResponse>() {
        @Override
        public P3DeviceUpgradeResponse createFromParcel(Parcel source) {
            return new P3DeviceUpgradeResponse(source);
        }

        @Override
        public P3DeviceUpgradeResponse[] newArray(int size) {
            return new P3DeviceUpgradeResponse[size];
        }
    };
}
