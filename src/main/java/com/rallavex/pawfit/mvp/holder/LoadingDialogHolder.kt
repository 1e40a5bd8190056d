/*
 * Shows and hides a single lazily created loading dialog view. Every dialog it shows is registered
 * with a DialogCompose, either the one passed in or a new one, and every dialog it hides is
 * untracked from it. This lets destroy dismiss all tracked dialogs at once. The other show and
 * hide methods are alternate names that lead into showLoadingDialog or hideLoadingDialog.
 */
package com.rallavex.pawfit.mvp.holder

import android.app.Dialog
import android.content.Context
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getStringValue
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView

open class LoadingDialogHolder(
    private val context: Context, compose: DialogCompose? = null
) {

    /**
     * Passing a shared compose lets several holders track their dialogs in one place.
     */
    private val dialogCompose = compose ?: DialogCompose()
    private val loadingDialogView by lazy {
        LoadingDialogView(
            context
        )
    }


    companion object {
        const val TAG = "LoadingDialogHolder"
    }

    fun showDefaultLoadingDialog(): Dialog {
        return showLoadingDialog()
    }

    fun showLoadingDialog(
        text: String? = null,
        title: String? = null,
        cancelable: Boolean = false
    ): Dialog {
        // A null text or title falls back to a string resource, and cancelable defaults to false.
        val dialog = loadingDialogView.showDialog(
            text ?: getStringValue(R.string.msg_requesting),
            title ?: getString2(R.string.Please_wait),
            cancelable
        )
        dialogCompose.track(dialog)
        AppLog.infoTagged(TAG, "showLoadingDialog")
        return dialog
    }

    /** [showLoadingDialog] under the names the screens call it by. */
    fun showLoadingDialogWithText(text: String? = null, title: String? = null): Dialog =
        showLoadingDialog(text, title)

    fun show(): Dialog = showLoadingDialog()

    fun showLoading(): Dialog = showLoadingDialog()

    fun setCancelable(cancelable: Boolean) {
        loadingDialogView.hideDialog(cancelable)
    }

    fun hideLoadingDialog(): Dialog? {
        // The returned dialog is handed to untrack as is, even when it is null.
        val dialog = loadingDialogView.dismissLoadingDialog()
        dialogCompose.untrack(dialog)
        AppLog.infoTagged(TAG, "hideLoadingDialog")
        return dialog
    }

    /** [hideLoadingDialog] under the names the screens call it by. */
    fun dismiss(): Dialog? = hideLoadingDialog()

    fun hide(): Dialog? = hideLoadingDialog()

    fun hideLoading(): Dialog? = hideLoadingDialog()

    fun release() = destroy()

    /**
     * Dismisses through the compose rather than the view, so every tracked dialog is closed,
     * including ones shown by other holders that share it.
     */
    fun destroy() {
        AppLog.infoTagged(TAG, "destroy")
        dialogCompose.dismissAll()
    }
}
