/*
 * Gson model carrying only a paymentId, read from the JSON key of the same name; a missing key
 * leaves 0.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class PayResult {
    @SerializedName("paymentId")
    private long paymentId;

    public long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }
}
