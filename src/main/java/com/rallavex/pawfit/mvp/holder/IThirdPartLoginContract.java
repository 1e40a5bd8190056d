/*
 * Gives a login implementation the host Activity and the list of listeners registered for activity
 * results.
 */
package com.rallavex.pawfit.mvp.holder;

import android.app.Activity;

import com.rallavex.pawfit.mvp.contract.ActivityResultListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IThirdPartLoginContract {

    @NotNull Activity getActivity();

    @NotNull List<ActivityResultListener> getActivityResultListeners();
}
