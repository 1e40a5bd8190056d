/*
 * Groups per-day activity stats for one tracker over a start-to-end span, as Gson reads them from
 * JSON. Each ActivityDayStats entry in turn holds its hourly ActivityHourlyStats entries.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;
import com.rallavex.base.interfaces.Jsonable;

import java.util.List;

public class ActivityData implements Jsonable {


    @SerializedName("start")
    private long start;

    @SerializedName("end")
    private long end;

    /**
     * 设备id
     */
    @SerializedName("trackerId")
    private long trackerId;

    /**
     * 活动记录内容
     */
    @SerializedName("activities")
    private List<ActivityDayStats> dayStats;

    /**
     * Returns the list Gson built from the JSON key "activities", or null if that key was absent.
     * The field can be renamed freely, but the key in the annotation must stay.
     */
    public List<ActivityDayStats> getDayStats() {
        return dayStats;
    }

    public void setDayStats(List<ActivityDayStats> dayStats) {
        this.dayStats = dayStats;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getTrackerId() {
        return trackerId;
    }

    public void setTrackerId(long trackerId) {
        this.trackerId = trackerId;
    }
}
