/*
 * Opens the map settings screen from the fragment's host activity, without waiting for a result.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.MapSettingActivity

private class OpenMapSettings(
    private val fragment: BaseMainMapFragment
) : () -> Unit {

    override fun invoke() {
        fragment.startActivity(MapSettingActivity.createIntent(fragment.baseActivity))
    }
}
