/*
 * Plain Gson bean for a friend accessibility notice. It holds a flag, the friend's id, the message
 * id, a time and an int type, each with a getter and a setter and no checks, and it is not
 * Parcelable.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class FriendAccessibleMessage {

    @SerializedName("accessible")
    private boolean accessible;
    /**
     * These ids are primitive longs, so absent keys read as 0 rather than null.
     */
    @SerializedName("friendId")
    private long friendId;
    @SerializedName("id")
    private long id;
    @SerializedName("time")
    private long time;
    @SerializedName("type")
    private int type;

    public long getFriendId() {
        return friendId;
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public boolean isAccessible() {
        return accessible;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
