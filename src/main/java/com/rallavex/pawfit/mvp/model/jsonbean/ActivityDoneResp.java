/*
 * Extends FireBaseResponse with a time, a pet string and a percent, filled by Gson and passed
 * between Android components as a Parcelable. writeToParcel writes the parent's fields first and
 * then these three. The Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActivityDoneResp extends FireBaseResponse {

    /**
     * The time is a boxed Long so that a missing value stays null. writeValue and readValue carry
     * that null through the Parcel, which writeLong could not do.
     */
    @SerializedName("time")
    private Long time;

    @SerializedName("pet")
    private String pet;

    @SerializedName("percent")
    private int percent;

    public int getPercent() {
        return percent;
    }

    public String getPet() {
        return pet;
    }

    public Long getTime() {
        return time;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPet(String pet) {
        this.pet = pet;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.time);
        dest.writeString(this.pet);
        dest.writeInt(this.percent);
    }

    public ActivityDoneResp() {
    }

    /**
     * super(in) must run first so that the parent's fields are consumed before time, pet and
     * percent are read.
     */
    protected ActivityDoneResp(Parcel in) {
        super(in);
        this.time = (Long) in.readValue(Long.class.getClassLoader());
        this.pet = in.readString();
        this.percent = in.readInt();
    }

    public static final Parcelable.Creator<ActivityDoneResp> CREATOR = new Parcelable.Creator<ActivityDoneResp>() {
        @Override
        public ActivityDoneResp createFromParcel(Parcel source) {
            return new ActivityDoneResp(source);
        }

        @Override
        public ActivityDoneResp[] newArray(int size) {
            return new ActivityDoneResp[size];
        }
    };
}
