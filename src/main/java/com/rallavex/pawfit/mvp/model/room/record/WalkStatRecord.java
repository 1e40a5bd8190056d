/*
 * Holds two averages for walks, pace and distance, as plain doubles with unchecked setters.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import com.rallavex.base.interfaces.Jsonable;

public class WalkStatRecord implements Jsonable {

    private double avgPace;

    private double avgDistance;

    public double getAvgDistance() {
        return avgDistance;
    }

    public double getAvgPace() {
        return avgPace;
    }

    public void setAvgDistance(double avgDistance) {
        this.avgDistance = avgDistance;
    }

    public void setAvgPace(double avgPace) {
        this.avgPace = avgPace;
    }
}
