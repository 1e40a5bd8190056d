/*
 * Opens the message center from the host activity, so the result for request 4711 reaches the
 * activity, not the fragment.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.MessageCenterActivity

internal class OpenMessageCenterAction(
    private val fragment: NewMainProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.hostActivity.startActivityForResult(
            MessageCenterActivity.getStartIntent(fragment.hostActivity),
            4711
        )
    }
}
