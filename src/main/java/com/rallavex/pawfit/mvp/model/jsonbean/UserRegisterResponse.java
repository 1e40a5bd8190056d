/*
 * Gson-mapped reply to registration with the new user's numeric id, which is 0 when the key is
 * missing.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class UserRegisterResponse {

    @SerializedName("userId")
    private long userId;

    public UserRegisterResponse() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
