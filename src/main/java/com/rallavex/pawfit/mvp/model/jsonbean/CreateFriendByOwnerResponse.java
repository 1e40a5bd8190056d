/*
 * Holds the busiFriendId long that Gson reads from JSON; it stays 0 when the key is absent.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class CreateFriendByOwnerResponse {

    @SerializedName("busiFriendId")
    private long busiFriendId;

    public long getBusiFriendId() {
        return busiFriendId;
    }

    public void setBusiFriendId(long busiFriendId) {
        this.busiFriendId = busiFriendId;
    }
}
