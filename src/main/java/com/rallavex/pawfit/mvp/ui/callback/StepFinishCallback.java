/*
 * Exposes an RxJava Observable of Boolean values signalling that a step finished.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface StepFinishCallback {
    @NotNull Observable<Boolean> observeStepFinish();
}
