/*
 * Represents a friend request between a sender and a receiver. It is parsed by Gson, passed
 * between components as a Parcelable, and exposed through BaseProfile for profile display. The
 * JSON key id lands in requestId, and pawfitId is what getDisplayId returns. getImageUri turns a
 * stored image path into a full URL, or falls back to a bundled default avatar when no image is
 * set. Parcel writing and reading follow one fixed field order that differs from the declaration
 * order, so the two methods must change together.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.constant.StoreConstant;
import com.rallavex.pawfit.ext.ResourceExtKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FriendRequestMessage implements Parcelable, BaseProfile {

    @SerializedName("accessibleToReceiver")
    private boolean accessibleToReceiver;
    @SerializedName("accessibleToSender")
    private boolean accessibleToSender;
    /**
     * The serialized name id maps onto requestId. Both the JSON and the parcel use this field for
     * the request's own id, which is separate from senderId and receiverId.
     */
    @SerializedName("id")
    private long requestId;
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    @SerializedName("notify")
    private boolean notify;
    @SerializedName("pawfitId")
    private String pawfitId;
    @SerializedName("receiverId")
    private long receiverId;
    @SerializedName("senderId")
    private long senderId;
    @SerializedName("state")
    private String state;
    @SerializedName("time")
    private long time;
    @SerializedName("type")
    private int type;


    public long getRequestId() {
        return requestId;
    }


    /**
     * Returns the pawfitId string, not requestId, as the id shown for the profile.
     */
    @Override
    public String getDisplayId() {
        return pawfitId;
    }

    /**
     * Returns the raw stored value, which may be null or zero-length; getImageUri gives a value a
     * view can load.
     */
    @Nullable
    public String getImage() {
        return image;
    }

    @Override
    @NotNull
    public String getImageUri() {
        // TextUtils.isEmpty is true for both null and zero-length strings. Either case returns the
        // default header drawable's URI instead of passing a blank path to toAbsoluteUrl.
        if (TextUtils.isEmpty(image)) {
            return ResourceExtKt.getDrawableUri(R.drawable.ic_default_header_with_bg);
        }
        // A non-empty image is treated as a stored path and expanded to an absolute URL by
        // StoreConstant.toAbsoluteUrl.
        return StoreConstant.toAbsoluteUrl(image);
    }


    /**
     * This is null when the parsed JSON had no name key and setName was never called.
     */
    @Override
    @Nullable
    public String getName() {
        return name;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getState() {
        return state;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public boolean isAccessibleToReceiver() {
        return accessibleToReceiver;
    }

    public boolean isAccessibleToSender() {
        return accessibleToSender;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setAccessibleToReceiver(boolean accessibleToReceiver) {
        this.accessibleToReceiver = accessibleToReceiver;
    }

    public void setAccessibleToSender(boolean accessibleToSender) {
        this.accessibleToSender = accessibleToSender;
    }

    public void setRequestId(long id) {
        this.requestId = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public void setPawfitId(String pawfitId) {
        this.pawfitId = pawfitId;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FriendRequestMessage() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is requestId, senderId, receiverId, state, the two accessible flags,
        // name, notify, type, image, pawfitId, then time. The Parcel constructor reads this exact
        // sequence, so inserting a field on one side only shifts every later read.
        dest.writeLong(this.requestId);
        dest.writeLong(this.senderId);
        dest.writeLong(this.receiverId);
        dest.writeString(this.state);
        // Each boolean is written as one byte, 1 or 0, and read back with any nonzero byte meaning
        // true.
        dest.writeByte(this.accessibleToSender ? (byte) 1 : (byte) 0);
        dest.writeByte(this.accessibleToReceiver ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeByte(this.notify ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeString(this.image);
        dest.writeString(this.pawfitId);
        dest.writeLong(this.time);
    }

    /**
     * Mirrors writeToParcel step for step. No superclass data is read because this class
     * implements Parcelable directly.
     */
    protected FriendRequestMessage(Parcel in) {
        this.requestId = in.readLong();
        this.senderId = in.readLong();
        this.receiverId = in.readLong();
        this.state = in.readString();
        this.accessibleToSender = in.readByte() != 0;
        this.accessibleToReceiver = in.readByte() != 0;
        this.name = in.readString();
        this.notify = in.readByte() != 0;
        this.type = in.readInt();
        this.image = in.readString();
        this.pawfitId = in.readString();
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<FriendRequestMessage> CREATOR = new Parcelable.Creator<FriendRequestMessage>() {
        @Override
        public FriendRequestMessage createFromParcel(Parcel source) {
            return new FriendRequestMessage(source);
        }

        @Override
        public FriendRequestMessage[] newArray(int size) {
            return new FriendRequestMessage[size];
        }
    };
}
