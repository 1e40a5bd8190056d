/*
 * Callback receiving the selected day as an int dayCount when chosen.
 */
package com.rallavex.pawfit.mvp.ui.callback;

public interface DaySelectedListener {
    void onDaySelected(int dayCount);
}
