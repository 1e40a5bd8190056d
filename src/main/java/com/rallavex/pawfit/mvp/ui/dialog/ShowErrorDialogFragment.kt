/*
 * Shows an error message in a non-cancelable Material dialog whose only button dismisses it. The
 * message goes from Builder into the fragment's arguments bundle and is read back lazily through
 * content. createDialog and onDarkModeChanged both read binding, so getCustomView must have
 * inflated it first, since reading a lateinit before that throws. The back-dismiss flag is kept in
 * cancelable through its two overrides.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.DialogErrorBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2

class ShowErrorDialogFragment: BaseSimpleDialogFragment() {

    private lateinit var binding: DialogErrorBinding

    private var cancelable = false

    private val layoutRes = R.layout.dialog_error

    /**
     * Falls back to an empty string when there are no arguments or the key is absent; a Builder
     * built without setContent stores null, so this yields "".
     */
    private val content: CharSequence by lazy {
        arguments?.getCharSequence(ARG_CONTENT) ?: ""
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
    }

    override fun createDialog(view: View, bundle: Bundle?): Dialog {
        binding.tvContent.text =  content
        binding.btnPositive.setOnMultiClickListener {
            // dismissAllowingStateLoss does not throw if the tap arrives after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
        // Called only after binding is filled, so onDarkModeChanged can colour the inflated root
        // and text views.
        notifyDarkModeChanged(true)
        return MaterialDialog.Builder(context!!)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }

    override fun setBackDismissible(backDismissible: Boolean) {
        this.cancelable = backDismissible
    }

    override fun isBackDismissible(): Boolean {
        return cancelable
    }

    override fun getLayoutResId(): Int {
        return layoutRes
    }

    override fun getCustomView(): View {
        binding =  DialogErrorBinding.inflate(layoutInflater)
        return binding.root
    }

    fun show(fm: FragmentManager) {
        show(fm, TAG)
    }

    companion object {

        private const val TAG = "ShowErrorDialogFragment"
        private const val ARG_CONTENT = "Content"

    }

    class Builder {

        private var content: String? = null

        /**
         * When content is still null, the bundle holds a null value under ARG_CONTENT, and the
         * fragment's content getter then returns "".
         */
        private fun buildArguments(): Bundle {

            return Bundle().apply {
                putCharSequence(ARG_CONTENT, content)
            }
        }

        fun build(): ShowErrorDialogFragment {
            return ShowErrorDialogFragment().apply {
                arguments = buildArguments()
            }
        }

        fun setContentRes(@StringRes res: Int): Builder {
            // Resolves the resource at once, so the Builder stores the text and not the id.
            return setContent(getString2(res))
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }
    }

}
