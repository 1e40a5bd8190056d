/*
 * Starts the device update screen for the given pet ids from the fragment, so the result for
 * request 4720 returns to the fragment.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.BaseDeviceUpdateActivity

internal class StartDeviceUpdateAction(
    private val fragment: NewMainProfileFragment
) : (LongArray) -> Unit {
    override fun invoke(pidArrays: LongArray) {
        fragment.startActivityForResult(
            BaseDeviceUpdateActivity.createIntent(fragment.hostActivity, pidArrays),
            4720
        )
    }
}
