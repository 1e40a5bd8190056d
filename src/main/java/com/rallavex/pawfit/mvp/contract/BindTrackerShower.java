package com.rallavex.pawfit.mvp.contract;

import androidx.fragment.app.FragmentManager;

import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder;

import org.jetbrains.annotations.NotNull;

/**
 * Implementers must return both a CheckBleHolder and a FragmentManager, neither of them null.
 */
public interface BindTrackerShower {

    /**
     * 获取显示用的 CheckBleHolder。
     *
     * @return CheckBleHolder
     */
    @NotNull
    CheckBleHolder getCheckBleHolder();

    /**
     * 获取 FragmentManager。
     * @return FragmentManager
     */
    @NotNull
    FragmentManager getHostFragmentManager();
}
