/*
 * Gson holder for a billing card's display fields, with getters and setters only.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class BillCardDisplay {


    /**
     * end is kept as text, not parsed into a number, exactly as received.
     */
    @SerializedName("end")
    private String end;
    @SerializedName("recurring")
    private boolean recurring;
    /**
     * Boxed Integer fields stay null when the JSON omits them, so callers can tell an absent type
     * or month count from 0. The explicit null is the same as the default.
     */
    @SerializedName("type")
    private Integer type = null;
    @SerializedName("upgrade_from_months")
    private Integer upgradeFromMonths;

    public BillCardDisplay() {
    }

    public String getEnd() {
        return end;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUpgradeFromMonths() {
        return upgradeFromMonths;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public void setEnd(String number) {
        end = number;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpgradeFromMonths(Integer upgradeFromMonths) {
        this.upgradeFromMonths = upgradeFromMonths;
    }
}
