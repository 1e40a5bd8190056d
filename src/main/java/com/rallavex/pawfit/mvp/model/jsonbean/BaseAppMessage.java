/*
 * Base message carrying one int type. The type is read from the JSON key "type" and written to a
 * Parcel as a single int.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseAppMessage implements Parcelable {

    /**
     * Named codes 2 through 7 for type. This class only stores the number and never checks it
     * against them.
     */
    public static final int messageType2 = 2;
    public static final int messageType3 = 3;
    public static final int messageType4 = 4;
    public static final int messageType5 = 5;
    public static final int messageType6 = 6;
    public static final int messageType7 = 7;


    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BaseAppMessage() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
    }

    /**
     * Reads back the one int that writeToParcel writes.
     */
    protected BaseAppMessage(Parcel in) {
        this.type = in.readInt();
    }
}
