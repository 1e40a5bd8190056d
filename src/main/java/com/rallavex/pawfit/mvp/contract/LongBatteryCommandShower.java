/*
 * Adds to the loading shower of LongBatteryCommandHelper a CheckBleHolder, which every implementer
 * must supply.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.mvp.holder.LongBatteryCommandHelper;
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder;

import org.jetbrains.annotations.NotNull;

public interface LongBatteryCommandShower extends LongBatteryCommandHelper.LoadingShower {

    @NotNull
    CheckBleHolder getCheckBleHolder();
}
