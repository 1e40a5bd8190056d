/*
 * Base of the push payload beans. It carries the tracker id (JSON TRACKER) and the message code
 * (JSON MSG) inherited by every subclass shown. Subclasses that add Parcel fields call super first
 * in both directions, so msg and trackId lead the Parcel.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.rallavex.base.interfaces.Jsonable;

public class FireBaseResponse implements Parcelable, Jsonable {


    @SerializedName("TRACKER")
    private long trackId;

    @SerializedName("MSG")
    private int msg;

    public FireBaseResponse() {
    }

    public int getMsg() {
        return msg;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // msg is written before trackId, and the protected constructor reads them in that same
        // order.
        dest.writeInt(this.msg);
        dest.writeLong(this.trackId);
    }

    /**
     * The constructor is protected and the base declares no CREATOR. It is reached only through
     * subclass constructors calling super(in).
     */
    protected FireBaseResponse(Parcel in) {
        this.msg = in.readInt();
        this.trackId = in.readLong();
    }
}
