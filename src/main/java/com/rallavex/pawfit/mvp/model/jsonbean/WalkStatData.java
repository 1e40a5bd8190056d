/*
 * Holds walk statistics that Gson maps from the avgDistance, avgPace and petStats keys: two
 * averages plus a list of WalkPetStatData entries.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalkStatData {

    @SerializedName("avgDistance")
    private double avgDistance;

    /**
     * Stays null when the JSON omits the key, so callers should check before iterating; the setter
     * stores the given list as is, without copying.
     */
    @SerializedName("petStats")
    private List<WalkPetStatData> petStats;

    @SerializedName("avgPace")
    private double avgPace;

    public double getAvgDistance() {
        return avgDistance;
    }

    public double getAvgPace() {
        return avgPace;
    }

    public List<WalkPetStatData> getPetStats() {
        return petStats;
    }

    public void setAvgDistance(double avgDistance) {
        this.avgDistance = avgDistance;
    }

    public void setAvgPace(double avgPace) {
        this.avgPace = avgPace;
    }

    public void setPetStats(List<WalkPetStatData> petStats) {
        this.petStats = petStats;
    }
}
