/*
 * Holds one day of activity as Gson reads it: a timestamp, a dayPos number and the hourly
 * ActivityHourlyStats entries under the hourlyStats key.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;
import com.rallavex.base.interfaces.Jsonable;

import java.util.List;

public class ActivityDayStats implements Jsonable {

    @SerializedName("timestamp")
    private long timestamp;

    @SerializedName("hourlyStats")
    private List<ActivityHourlyStats> hourlyStats;

    @SerializedName("dayPos")
    private int dayPos;

    public int getDayPos() {
        return dayPos;
    }

    /**
     * Returns null when the JSON has no hourlyStats key, so callers that iterate over it must
     * allow for that.
     */
    public List<ActivityHourlyStats> getHourlyStats() {
        return hourlyStats;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDayPos(int dayPos) {
        this.dayPos = dayPos;
    }

    public void setHourlyStats(List<ActivityHourlyStats> hourlyStats) {
        this.hourlyStats = hourlyStats;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
