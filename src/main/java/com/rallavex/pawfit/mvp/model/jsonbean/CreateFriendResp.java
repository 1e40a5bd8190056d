/*
 * Holds the friendId long read from JSON, which is 0 when the key is missing.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class CreateFriendResp {

    @SerializedName("friendId")
    private long friendId;

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }
}
