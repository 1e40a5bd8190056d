/*
 * Starts UserProfileComposeActivity from the fragment, with the host activity supplying the
 * intent's context.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.UserProfileComposeActivity

internal class OpenUserProfileComposeAction(
    private val fragment: NewMainProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(UserProfileComposeActivity.createIntent(fragment.hostActivity))
    }
}
