/*
 * Gson model pairing a method id, taken from the JSON key "id", with its token string; a missing
 * id reads as 0 and a missing token as null.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class PaymentMethodToken {
    @SerializedName("id")
    private long methodId;
    @SerializedName("token")
    private String token;

    public long getMethodId() {
        return methodId;
    }

    public String getToken() {
        return token;
    }

    public void setMethodId(long id) {
        this.methodId = id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
