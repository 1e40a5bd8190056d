package com.rallavex.pawfit.mvp.ui.view

import android.app.Dialog

interface ILoadingDialogView {
    /** Title and message default to null, so callers may show the dialog with neither. */
    fun showLoadingDialog(title: String? = null, msg: String? = null): Dialog?

    fun dismissLoadingDialog(): Dialog?
}
