/*
 * Holds the count of a push message: Gson fills count from the JSON key count, and the Parcelable
 * methods carry the object between Android components, with the superclass fields first.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Push payload of a step count change (message type 1): the tracker's new count.
 */
public class FireBaseCountResponse extends FireBaseResponse {

    @SerializedName("count")
    private long count;

    public FireBaseCountResponse() {
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields, and the Parcel constructor reads it after
        // super(in); both sides must keep this order or every value read back shifts.
        dest.writeLong(this.count);
    }

    protected FireBaseCountResponse(Parcel in) {
        super(in);
        this.count = in.readLong();
    }

    public static final Parcelable.Creator<FireBaseCountResponse> CREATOR = new Parcelable.Creator<FireBaseCountResponse>() {
        @Override
        public FireBaseCountResponse createFromParcel(Parcel source) {
            return new FireBaseCountResponse(source);
        }

        @Override
        public FireBaseCountResponse[] newArray(int size) {
            return new FireBaseCountResponse[size];
        }
    };
}
