/*
 * Gson wrapper for the list of price plans under the JSON key plans. The list stays null when that
 * key is absent.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PricePlanListData {
    @SerializedName("plans")
    private List<PricePlanData> plans;

    public List<PricePlanData> getPlans() {
        return plans;
    }

    public void setPlans(List<PricePlanData> plans) {
        this.plans = plans;
    }
}
