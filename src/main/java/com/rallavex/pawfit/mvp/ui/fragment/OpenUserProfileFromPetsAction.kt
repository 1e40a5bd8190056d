/*
 * Starts BaseUserProfileActivity from the fragment and builds the same intent as
 * OpenUserProfileAction.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.BaseUserProfileActivity

internal class OpenUserProfileFromPetsAction(
    private val fragment: NewMainProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(BaseUserProfileActivity.newIntent(fragment.hostActivity))
    }
}
