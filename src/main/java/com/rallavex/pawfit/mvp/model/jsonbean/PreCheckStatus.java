/*
 * Gson bean with a payable flag and a result string; unlike PlanPayable, it reads the lowercase
 * key "result" and is not Parcelable.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class PreCheckStatus {

    @SerializedName("payable")
    private boolean payable;

    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }

    public boolean getPayable() {
        return this.payable;
    }

    public void setPayable(boolean isPayable) {
        this.payable = isPayable;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
