package com.rallavex.pawfit.mvp.ui.fragment

internal suspend fun bindTracker(fragment: BaseP3SettingWifiWithBindingFragment) {
    // Suspends until the fragment's bind holder finishes binding.
    fragment.bindTrackerHolder.awaitBind()
}
