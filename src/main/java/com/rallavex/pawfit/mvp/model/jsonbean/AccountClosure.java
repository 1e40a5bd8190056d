/*
 * Holds a pass flag and an itemNotPass number that Gson reads from JSON. They default to false and
 * 0 when those keys are absent.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class AccountClosure {
    @SerializedName("pass")
    private boolean pass;

    @SerializedName("itemNotPass")
    private long itemNotPass;

    public long getItemNotPass() {
        return itemNotPass;
    }

    public boolean isPass() {
        return pass;
    }

    public void setItemNotPass(long itemNotPass) {
        this.itemNotPass = itemNotPass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }
}
