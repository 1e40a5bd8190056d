/*
 * Message about sharing a pet, extending BaseAppMessage: owner, pet and invitee ids, a token,
 * state and name strings, and a notify flag, bound to JSON by @SerializedName. It is also
 * Parcelable, and writeToParcel and the Parcel constructor must stay in step: first the base class
 * part, then the seven fields in one fixed order.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PetShareMessage extends BaseAppMessage {

    public static final String ADDED_TRACKER = "ADDED_TRACKER";

    public static final String REMOVED_TRACKER = "REMOVED_TRACKER";

    @SerializedName("ownerId")
    private long ownerId;
    @SerializedName("petId")
    private long petId;
    @SerializedName("inviteeId")
    private long inviteeId;
    @SerializedName("token")
    private String token;
    @SerializedName("state")
    private String state;
    @SerializedName("name")
    private String name;
    @SerializedName("notify")
    private boolean notify;

    public PetShareMessage() {
    }

    public long getInviteeId() {
        return inviteeId;
    }

    public String getName() {
        return name;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getPetId() {
        return petId;
    }

    public String getState() {
        return state;
    }

    public String getToken() {
        return token;
    }

    public boolean getNotify() {
        return this.notify;
    }

    public void setInviteeId(long inviteeId) {
        this.inviteeId = inviteeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPetId(long petId) {
        this.petId = petId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Calls the base class first so its data comes first in the parcel; notify is written as an
     * int, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.ownerId);
        dest.writeLong(this.petId);
        dest.writeLong(this.inviteeId);
        dest.writeString(this.token);
        dest.writeString(this.state);
        dest.writeString(this.name);
        dest.writeInt(this.notify ? 1 : 0);
    }

    /**
     * Reads in exactly the order the fields were written: super(in) reads the base part, then
     * three longs, three strings, and one int where any nonzero value means true. A new field has
     * to be added at the same position on both sides, or every read after it shifts.
     */
    protected PetShareMessage(Parcel in) {
        super(in);
        this.ownerId = in.readLong();
        this.petId = in.readLong();
        this.inviteeId = in.readLong();
        this.token = in.readString();
        this.state = in.readString();
        this.name = in.readString();
        this.notify = in.readInt() != 0;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor and allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<PetShareMessage> CREATOR = new Parcelable.Creator<PetShareMessage>() {
        @Override
        public PetShareMessage createFromParcel(Parcel source) {
            return new PetShareMessage(source);
        }

        @Override
        public PetShareMessage[] newArray(int size) {
            return new PetShareMessage[size];
        }
    };
}
