/*
 * Single-method interface through which a component exposes its current ActivityStatistics to
 * callers.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics;

public interface ActivityStatisticsProvider {

    /**
     * Get current ActivityStatistics
     */
    ActivityStatistics getActivityStatistics();
}
