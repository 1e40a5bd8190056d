/*
 * Carries a status string and an isActivated flag read from JSON; the flag is false when the key
 * is missing, and setActivated writes the same field.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class BillingStatus {

    @SerializedName("status")
    private String status;
    @SerializedName("isActivated")
    private boolean isActivated;


    public String getStatus() {
        return status;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
