package com.rallavex.pawfit.mvp.contract

import androidx.fragment.app.FragmentManager
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder

/**
 * Implementers must return both a CheckBleHolder and a FragmentManager, neither of them null.
 */
interface BindTrackerShower {

    /**
     * 获取显示用的 CheckBleHolder。
     */
    val checkBleHolder: CheckBleHolder

    /**
     * 获取 FragmentManager。
     */
    val dialogFragmentManager: FragmentManager
}
