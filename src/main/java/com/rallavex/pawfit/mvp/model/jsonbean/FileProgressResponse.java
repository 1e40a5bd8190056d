/*
 * Push payload that extends FireBaseResponse with a type string and a numeric value, which Gson
 * fills from the keys type and value. isFota checks the type case-insensitively. The Parcel
 * carries the base fields first, then type and value.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FileProgressResponse extends FireBaseResponse {

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private double value;

    /**
     * No-argument constructor lets Gson create an instance before it fills the fields.
     */
    public FileProgressResponse() {
    }

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    /**
     * 是否是fota升级推送
     */
    public boolean isFota() {
        // The literal comes first, so a null type returns false. "fota" and "Fota" also match.
        return "FOTA".equalsIgnoreCase(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, and the Parcel constructor calls super(in) first, which keeps both
        // sides in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.type);
        dest.writeDouble(this.value);
    }

    protected FileProgressResponse(Parcel in) {
        super(in);
        this.type = in.readString();
        this.value = in.readDouble();
    }

    public static final Parcelable.Creator<FileProgressResponse> CREATOR = new Parcelable.Creator<FileProgressResponse>() {
        @Override
        public FileProgressResponse createFromParcel(Parcel source) {
            return new FileProgressResponse(source);
        }

        @Override
        public FileProgressResponse[] newArray(int size) {
            return new FileProgressResponse[size];
        }
    };
}
