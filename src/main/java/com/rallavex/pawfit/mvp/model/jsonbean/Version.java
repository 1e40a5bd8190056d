/*
 * Holds app version info that Gson fills from the JSON keys versionName, versionCode and extras,
 * and that can travel between Android components as a Parcelable with a nested VersionExtras.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Version implements Parcelable {

    @SerializedName("versionName")
    private String versionName;
    @SerializedName("versionCode")
    private int versionCode;
    @SerializedName("extras")
    private VersionExtras extras;

    public Version() {
    }

    public VersionExtras getExtras() {
        return extras;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setExtras(VersionExtras extras) {
        this.extras = extras;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as name, code, extras, and the Parcel constructor reads them back in
        // that same order, so a new field must go at the same position in both.
        dest.writeString(this.versionName);
        dest.writeInt(this.versionCode);
        dest.writeParcelable(this.extras, flags);
    }

    protected Version(Parcel in) {
        this.versionName = in.readString();
        this.versionCode = in.readInt();
        // readParcelable needs VersionExtras' class loader to rebuild the nested object; a null
        // extras written above comes back as null.
        this.extras = in.readParcelable(VersionExtras.class.getClassLoader());
    }

    public static final Creator<Version> CREATOR = new Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel source) {
            return new Version(source);
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };
}
