/*
 * Extends FireBaseResponse with the fields of a shared report: the pet name and pet ids, the
 * sender name and id, and a start and end time. Gson fills it from JSON. It travels between
 * components as a Parcelable whose layout begins with whatever the parent class writes.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReportShareResponse extends FireBaseResponse {

    @SerializedName("petName")
    private String petName;

    /**
     * The JSON key is selectedpet, all in lower case, and the field name and accessors keep that
     * spelling.
     */
    @SerializedName("selectedpet")
    private long selectedpet;

    @SerializedName("senderName")
    private String senderName;

    @SerializedName("senderId")
    private long senderId;

    @SerializedName("originPetId")
    private long originPetId;

    @SerializedName("startTime")
    private long startTime;

    @SerializedName("endTime")
    private long endTime;

    public long getEndTime() {
        return endTime;
    }

    public long getOriginPetId() {
        return originPetId;
    }

    public String getPetName() {
        return petName;
    }

    public long getSelectedpet() {
        return selectedpet;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setOriginPetId(long originPetId) {
        this.originPetId = originPetId;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setSelectedpet(long selectedpet) {
        this.selectedpet = selectedpet;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public ReportShareResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written first and this class's fields after them, in the order
        // the Parcel constructor reads. Changing either side alone shifts every later value.
        super.writeToParcel(dest, flags);
        dest.writeString(this.petName);
        dest.writeLong(this.selectedpet);
        dest.writeString(this.senderName);
        dest.writeLong(this.senderId);
        dest.writeLong(this.originPetId);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    protected ReportShareResponse(Parcel in) {
        // The parent constructor must run first, so the parcel position sits just past the
        // parent's fields before this class reads its own.
        super(in);
        this.petName = in.readString();
        this.selectedpet = in.readLong();
        this.senderName = in.readString();
        this.senderId = in.readLong();
        this.originPetId = in.readLong();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is declared in this class so that unparceling builds a ReportShareResponse together
     * with its extra fields.
     */
    public static final Parcelable.Creator<ReportShareResponse> CREATOR = new Parcelable.Creator<ReportShareResponse>() {
        @Override
        public ReportShareResponse createFromParcel(Parcel source) {
            return new ReportShareResponse(source);
        }

        @Override
        public ReportShareResponse[] newArray(int size) {
            return new ReportShareResponse[size];
        }
    };
}
