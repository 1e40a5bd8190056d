/*
 * Starts BaseUserProfileActivity from the fragment, using its host activity to build the intent.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.BaseUserProfileActivity

internal class OpenUserProfileAction(
    private val fragment: NewMainProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(BaseUserProfileActivity.newIntent(fragment.hostActivity))
    }
}
