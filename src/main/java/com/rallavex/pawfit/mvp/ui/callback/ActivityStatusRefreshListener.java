/*
 * Listener told when a day refreshes, with a non-null Day, and when goal counts refresh, where the
 * GoalCount may be null.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.jsonbean.Day;
import com.rallavex.pawfit.mvp.model.jsonbean.GoalCount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActivityStatusRefreshListener {
    void onDayRefreshed(@NotNull Day targetDay);

    void onGoalRefreshed(@Nullable GoalCount day);
}
