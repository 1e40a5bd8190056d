/*
 * Adds status and target strings to a FireBaseResponse, both for Gson mapping and for parceling on
 * top of the parent's own parcel data.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrackerTypeResponse extends FireBaseResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("target")
    private String target;

    public TrackerTypeResponse() {
    }

    public String getStatus() {
        return status;
    }

    public String getTarget() {
        return target;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, so the Parcel constructor, which calls super(in) before
        // its own reads, finds status and target right after them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.status);
        dest.writeString(this.target);
    }

    protected TrackerTypeResponse(Parcel in) {
        // Must stay the first read; status and then target follow, in the order writeToParcel
        // wrote them.
        super(in);
        this.status = in.readString();
        this.target = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds this subtype, including the parent's data, through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TrackerTypeResponse> CREATOR = new Parcelable.Creator<TrackerTypeResponse>() {
        @Override
        public TrackerTypeResponse createFromParcel(Parcel source) {
            return new TrackerTypeResponse(source);
        }

        @Override
        public TrackerTypeResponse[] newArray(int size) {
            return new TrackerTypeResponse[size];
        }
    };
}
