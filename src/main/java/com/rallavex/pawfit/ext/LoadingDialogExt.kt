package com.rallavex.pawfit.ext

import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView

/**
 * Shows the loading dialog with a null first argument and the requesting message string.
 */
fun ILoadingDialogView.showRequesting() {
    this.showLoadingDialog(null, getStringValue(R.string.msg_requesting))
}
