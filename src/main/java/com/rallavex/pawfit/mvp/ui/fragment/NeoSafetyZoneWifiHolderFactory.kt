/*
 * Creates a new SafetyZoneWifiHolder on each call, so no instance is shared between callers.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.holder.SafetyZoneWifiHolder

internal object NeoSafetyZoneWifiHolderFactory :
    Function0<SafetyZoneWifiHolder> {
    override operator fun invoke() =
        SafetyZoneWifiHolder()
}
