/*
 * Shows a loading dialog with the requesting message during a social login and carries the social
 * network's name in its arguments. newInstance stores the name, and socialName reads it back
 * lazily, giving an empty string when it is absent. onCreateDialog hands the building of the
 * dialog to LoadingDialogView.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseDialogFragment
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView

class SocialLoginDialog: BaseDialogFragment() {

    private var cancelable = false

    val socialName: String by lazy {
        arguments?.getString(SOCIAL_NAME_KEY) ?: ""
    }

    /**
     * Built on first use with the host activity, so it must only be read once the fragment is
     * attached, as it is in onCreateDialog.
     */
    private val loadingView: LoadingDialogView by lazy {
        LoadingDialogView(activity)
    }

    override fun setBackDismissible(backDismissible: Boolean) {
        this.cancelable = backDismissible
    }

    override fun isBackDismissible(): Boolean {
        return cancelable
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog{
        return  loadingView.createDialog(getString2(R.string.msg_requesting), null)
    }

    fun show(fm: FragmentManager) {
        show(fm, TAG)
    }

    companion object {

        private const val TAG = "SocialLoginDialog"

        private const val SOCIAL_NAME_KEY = "SocialName"

        @JvmStatic
        fun newInstance(name: String): SocialLoginDialog {
            val socialLoginDialog = SocialLoginDialog()
            val arg = Bundle()
            // The name is kept in arguments rather than in a field so that it survives fragment
            // recreation.
            arg.putString(SOCIAL_NAME_KEY, name)
            socialLoginDialog.arguments = arg
            return socialLoginDialog
        }
    }
}
