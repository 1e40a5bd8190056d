/*
 * Wraps the single billingItemId number that Gson reads from a JSON object; it stays 0 when the
 * key is absent.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class BillingItemId {
    @SerializedName("billingItemId")
    private long billingItemId;

    public long getBillingItemId() {
        return billingItemId;
    }

    public void setBillingItemId(long billingItemId) {
        this.billingItemId = billingItemId;
    }
}
