/*
 * Pairs a user id with a session id, both strings; Gson can read it from JSON, and Android
 * components can pass it as a Parcelable.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserID implements Parcelable {

    @SerializedName("userId")
    private String userId;

    @SerializedName("sessionId")
    private String sessionId;

    /**
     * Either argument may be null, since Parcel writes and reads null strings too.
     */
    public UserID(String userId, String sessionId) {
        this.userId = userId;
        this.sessionId = sessionId;
    }

    public UserID() {
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userId is written before sessionId, and the Parcel constructor reads in that same order,
        // so both must change together.
        dest.writeString(this.userId);
        dest.writeString(this.sessionId);
    }

    protected UserID(Parcel in) {
        this.userId = in.readString();
        this.sessionId = in.readString();
    }

    /**
     * Android calls this to rebuild an instance through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<UserID> CREATOR = new Parcelable.Creator<UserID>() {
        @Override
        public UserID createFromParcel(Parcel source) {
            return new UserID(source);
        }

        @Override
        public UserID[] newArray(int size) {
            return new UserID[size];
        }
    };
}
