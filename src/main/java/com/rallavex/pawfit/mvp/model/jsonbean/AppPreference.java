/*
 * Holds optional accuracy settings as boxed Doubles, so a missing JSON key stays null rather than
 * becoming 0.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AppPreference {
    @SerializedName("accuracy")
    @Nullable
    private Double accuracy;

    /**
     * Gson reads this field from the JSON key phone_accuracy, not from the field name. Only its
     * getter is marked nullable.
     */
    @SerializedName("phone_accuracy")
    private Double phoneAccuracy;

    @Nullable
    public Double getAccuracy() {
        return this.accuracy;
    }

    @Nullable
    public Double getPhoneAccuracy() {
        return this.phoneAccuracy;
    }

    public void setAccuracy(@Nullable Double accuracy) {
        this.accuracy = accuracy;
    }

    public void setPhoneAccuracy(Double phoneAccuracy) {
        this.phoneAccuracy = phoneAccuracy;
    }
}
