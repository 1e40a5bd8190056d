/*
 * Extra version details (url, markets, desc) filled by Gson and carried inside Version's parcel as
 * a nested Parcelable.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VersionExtras implements Parcelable {

    @SerializedName("url")
    private String url;

    @SerializedName("markets")
    private String markets;

    @SerializedName("desc")
    private String desc;

    public VersionExtras() {
    }

    public String getDesc() {
        return desc;
    }

    public String getMarkets() {
        return markets;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMarkets(String markets) {
        this.markets = markets;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three strings are written as url, markets, desc, and the Parcel constructor reads them
     * in exactly that order; writeString accepts null, so unset fields survive the round trip as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.markets);
        dest.writeString(this.desc);
    }

    protected VersionExtras(Parcel in) {
        this.url = in.readString();
        this.markets = in.readString();
        this.desc = in.readString();
    }

    /**
     * Version's Parcel constructor reaches this creator through readParcelable; newArray lets
     * Parcel build typed arrays of this class.
     */
    public static final Creator<VersionExtras> CREATOR = new Creator<VersionExtras>() {
        @Override
        public VersionExtras createFromParcel(Parcel source) {
            return new VersionExtras(source);
        }

        @Override
        public VersionExtras[] newArray(int size) {
            return new VersionExtras[size];
        }
    };
}
