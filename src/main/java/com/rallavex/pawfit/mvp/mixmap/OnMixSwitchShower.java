/*
 * Contract for showing a mode switch: it takes an int mode and reports the chosen mode as an
 * Integer through the callback.
 */
package com.rallavex.pawfit.mvp.mixmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface OnMixSwitchShower {
    /**
     * 展示切换选项
     * @param onModeChanged 通知新模式
     */
    void showSwitch(int modeName,
                    @NotNull Function1<? super Integer,Unit> onModeChanged
                    );

}
