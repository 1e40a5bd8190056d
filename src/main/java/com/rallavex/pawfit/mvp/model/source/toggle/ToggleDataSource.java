package com.rallavex.pawfit.mvp.model.source.toggle;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

/**
 * Each toggle is an Observable, so callers subscribe rather than read once.
 */
public interface ToggleDataSource {

    @NotNull
    Observable<Boolean> observeLocationToggle();

    @NotNull
    Observable<Boolean> observeNotificationToggle();

    @NotNull
    Observable<Boolean> observeDataUsageToggle();
}
