/*
 * Records a badge earned by a pet: the pet id, badge id, time, a badge record id and an optional
 * step count, parsed by Gson and passed as a Parcelable. The parcel holds the superclass data,
 * then the four longs in that order, then steps written through writeValue so that a null count
 * survives. The Parcel constructor and readFromParcel read the four longs and the boxed steps in
 * the same sequence.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetBadgesResponse extends FireBaseResponse {

    @SerializedName("petId")
    private long petId;
    @SerializedName("badgeId")
    private long badgeId;
    @SerializedName("time")
    private long time;
    @SerializedName("badgeRecordId")
    private long badgeRecordId;
    /**
     * steps is a boxed Long rather than a long, so a badge without a step count stays null instead
     * of reading as 0.
     */
    @SerializedName("steps")
    private Long steps;

    public long getBadgeId() {
        return badgeId;
    }

    public long getBadgeRecordId() {
        return badgeRecordId;
    }

    public long getPetId() {
        return petId;
    }

    public Long getSteps() {
        return steps;
    }

    public long getTime() {
        return time;
    }

    /**
     * Refills this instance from the parcel's current position, reading four longs and then steps
     * through readValue. It does not call into the superclass, so the cursor must already be past
     * any superclass data.
     */
    public void readFromParcel(Parcel source) {
        petId = source.readLong();
        badgeId = source.readLong();
        time = source.readLong();
        badgeRecordId = source.readLong();
        steps = (Long) source.readValue(Long.class.getClassLoader());
    }

    public void setBadgeId(long badgeId) {
        this.badgeId = badgeId;
    }

    public void setBadgeRecordId(long badgeRecordId) {
        this.badgeRecordId = badgeRecordId;
    }

    public void setPetId(long petId) {
        this.petId = petId;
    }

    public void setSteps(Long steps) {
        this.steps = steps;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.petId);
        dest.writeLong(this.badgeId);
        dest.writeLong(this.time);
        dest.writeLong(this.badgeRecordId);
        // writeValue tags the value with its type. A null therefore round-trips as null, and a
        // value such as 1200 comes back as Long 1200 through the cast in the reader.
        dest.writeValue(this.steps);
    }

    public GetBadgesResponse() {
    }

    protected GetBadgesResponse(Parcel in) {
        super(in);
        this.petId = in.readLong();
        this.badgeId = in.readLong();
        this.time = in.readLong();
        this.badgeRecordId = in.readLong();
        this.steps = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetBadgesResponse> CREATOR = new Parcelable.Creator<GetBadgesResponse>() {
        @Override
        public GetBadgesResponse createFromParcel(Parcel source) {
            return new GetBadgesResponse(source);
        }

        @Override
        public GetBadgesResponse[] newArray(int size) {
            return new GetBadgesResponse[size];
        }
    };
}
