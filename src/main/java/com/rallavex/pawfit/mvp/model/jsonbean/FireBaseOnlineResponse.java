/*
 * Online-status push carrying an isOnline flag and a version string from key ver. Gson parses it,
 * and it is parcelled after the base FireBaseResponse fields.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FireBaseOnlineResponse extends FireBaseResponse {

    @SerializedName("isOnline")
    private boolean online;

    /**
     * Version string from key ver. It is null if the key is absent, and writeString/readString
     * carry that null through a Parcel.
     */
    @SerializedName("ver")
    private String ver;

    public FireBaseOnlineResponse() {
    }

    /**
     * 获取版本号
     */
    public String getVer() {
        return ver;
    }

    /**
     * 是否在线
     */
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag is stored as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeString(this.ver);
    }

    protected FireBaseOnlineResponse(Parcel in) {
        super(in);
        this.online = in.readByte() != 0;
        this.ver = in.readString();
    }

    public static final Parcelable.Creator<FireBaseOnlineResponse> CREATOR = new Parcelable.Creator<FireBaseOnlineResponse>() {
        @Override
        public FireBaseOnlineResponse createFromParcel(Parcel source) {
            return new FireBaseOnlineResponse(source);
        }

        @Override
        public FireBaseOnlineResponse[] newArray(int size) {
            return new FireBaseOnlineResponse[size];
        }
    };
}
