/*
 * Wraps a single accountId number taken from the JSON key accountId. It reads as 0 when that key
 * is missing.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class AccountId {
    @SerializedName("accountId")
    private long accountId;

    public long getAccountId() {
        return this.accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }
}
