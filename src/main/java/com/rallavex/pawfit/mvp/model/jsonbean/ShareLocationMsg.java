/*
 * Location-sharing message carrying host and friend ids, a sharing id, a state string, a display
 * name and image, a timestamp, an int type and an access flag. It is filled through setters or
 * rebuilt from a Parcel; writeToParcel and the Parcel constructor must keep the same field order,
 * since values are read back by position with no names or tags.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallavex.base.interfaces.Jsonable;

public class ShareLocationMsg implements Parcelable, Jsonable {

    /**
     * The no-arg constructor leaves this and every other long at 0, the strings null and the flag
     * false.
     */
    private long id;

    /**
     * 主人id
     */
    private long hostId;

    /**
     * 朋友id
     */
    private long friendId;

    /**
     * 分享状态
     */
    private String state;

    /**
     * 主人实时位置是否能被宠物好友访问
     */
    private boolean accessibleToHost;

    private String name;

    private String image;

    private long sharingId;

    /**
     * 是消息发出的时间
     */
    private long time;



    /**
     * Int type code; its values are not checked here and it travels as a plain int.
     */
    private int type;

    public long getFriendId() {
        return friendId;
    }

    public long getHostId() {
        return hostId;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public long getSharingId() {
        return sharingId;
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

    public boolean isAccessibleToHost() {
        return accessibleToHost;
    }

    public void setAccessibleToHost(boolean accessibleToHost) {
        this.accessibleToHost = accessibleToHost;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSharingId(long sharingId) {
        this.sharingId = sharingId;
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

    public ShareLocationMsg(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.hostId);
        dest.writeLong(this.friendId);
        // Parcel.writeString accepts null and readString then returns null, so unset strings
        // survive the round trip.
        dest.writeString(this.state);
        // The boolean travels as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.accessibleToHost ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeLong(this.sharingId);
        dest.writeLong(this.time);
        dest.writeInt(this.type);
    }

    /**
     * Reads in exactly the write order: three longs, state, the flag byte, name, image, two longs,
     * then the int; a new field must go at the same spot in both methods.
     */
    protected ShareLocationMsg(Parcel in) {
        this.id = in.readLong();
        this.hostId = in.readLong();
        this.friendId = in.readLong();
        this.state = in.readString();
        this.accessibleToHost = in.readByte() != 0;
        this.name = in.readString();
        this.image = in.readString();
        this.sharingId = in.readLong();
        this.time = in.readLong();
        this.type = in.readInt();
    }

    /**
     * Creator that rebuilds messages through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ShareLocationMsg> CREATOR = new Parcelable.Creator<ShareLocationMsg>() {
        @Override
        public ShareLocationMsg createFromParcel(Parcel source) {
            return new ShareLocationMsg(source);
        }

        @Override
        public ShareLocationMsg[] newArray(int size) {
            return new ShareLocationMsg[size];
        }
    };
}
