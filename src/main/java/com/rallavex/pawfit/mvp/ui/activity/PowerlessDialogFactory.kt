/*
 * Builds a new info dialog on every call, with the warning title, the powerless voice-update
 * message and signal mode turned on.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

internal object PowerlessDialogFactory : () -> AppInfoDialogFragment {
    override fun invoke(): AppInfoDialogFragment {
        return AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.title_warning)
            .setContentRes(R.string.content_update_voice_powerless)
            .setSignalMode(true)
            .build2()
    }
}
