/*
 * Callback that asks the held settings fragment to re-initialise its settings.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal class ReInitSettingAction(
    private val fragment: BaseP3SettingWifiWithBindingFragment
) : () -> Unit {

    override fun invoke() {
        fragment.callReInitSetting()
    }

}
