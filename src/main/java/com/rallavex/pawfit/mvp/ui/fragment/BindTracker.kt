package com.rallavex.pawfit.mvp.ui.fragment

internal suspend fun bindTracker(fragment: BaseP3SettingWifiWithBindingFragment) {
    // Suspends until the fragment's bind holder finishes the bind it has pending.
    fragment.bindTrackerHolder.queryBindRecord()?.let { fragment.bindTrackerHolder.restoreBind(it) }
}
