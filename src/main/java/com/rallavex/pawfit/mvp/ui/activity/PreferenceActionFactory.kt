/*
 * Each call builds a new PreferenceAction, and no instance is shared between calls.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.holder.PreferenceAction

object PreferenceActionFactory : () -> PreferenceAction {
    override fun invoke(): PreferenceAction {
        return PreferenceAction()
    }
}
