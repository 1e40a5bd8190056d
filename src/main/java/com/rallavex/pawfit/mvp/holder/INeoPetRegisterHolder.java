/*
 * Merges the pet registration activity, record provider and PID callbacks into one holder type. It
 * adds hooks to attach a Context and to release the holder.
 */
package com.rallavex.pawfit.mvp.holder;

import android.content.Context;

import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterActivityCallback;
import com.rallavex.pawfit.mvp.ui.callback.NeoPetRecordProvider;
import com.rallavex.pawfit.mvp.ui.callback.PetRegisterPidCallback;

import org.jetbrains.annotations.NotNull;

public interface INeoPetRegisterHolder extends IPetRegisterActivityCallback, NeoPetRecordProvider, PetRegisterPidCallback {

    @NotNull INeoPetRegisterHolder getRegisterHolder();

    void attachContext(@NotNull Context context);

    void release();
}
