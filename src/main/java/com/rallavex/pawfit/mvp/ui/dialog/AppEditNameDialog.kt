/*
 * Shows a dialog for editing a name. It is prefilled with the previous name from its arguments,
 * puts the cursor at the end and raises the keyboard shortly after opening. A non-blank trimmed
 * entry is returned in two ways: as a fragment result on the parent fragment manager under
 * RESULT_KEY, and through the optional confirm listener. Cancel or a blank entry only dismisses
 * the dialog.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.DialogEditNameBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.showKeyboard

class AppEditNameDialog : BaseSimpleDialogFragment() {

    companion object {
        /**
         * Public so a parent can register a fragment result listener for this key and read the
         * name with getResultName.
         */
        const val RESULT_KEY = "EditName"
        private const val RESULT_NAME_KEY = "Name"
        private const val ARG_LAST_NAME = "LastName"
        private const val TAG = "AppEditNameDialog"

        /**
         * Returns null when the bundle lacks the name key, such as a bundle from a different
         * result.
         */
        fun getResultName(bundle: Bundle): String? {
            return bundle.getString(RESULT_NAME_KEY)
        }

        @JvmStatic
        fun newInstance(lastName: String): AppEditNameDialog {
            val fragment = AppEditNameDialog()
            val args = Bundle()
            args.putString(ARG_LAST_NAME, lastName)
            fragment.arguments = args
            return fragment
        }
    }

    private var onConfirm: ((String) -> Unit)? = null

    override fun getLayoutResId() = R.layout.dialog_edit_name
    private lateinit var binding: DialogEditNameBinding
    /**
     * Read on first use; the !! throws if the fragment was not built by newInstance.
     */
    private val lastName: String by lazy {
        arguments?.getString(ARG_LAST_NAME)!!
    }

    override fun getCustomView(): View {
        binding = DialogEditNameBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        binding.etNickname.setText(lastName)
        binding.etNickname.moveCursorToEnd()
        // Pressing done clicks the positive button, so the same trim and empty check apply;
        // returning true marks the action as handled.
        binding.etNickname.setOnDoneAction {
            binding.btnPositive.callOnClick()
            return@setOnDoneAction true
        }
        binding.btnPositive.setOnMultiClickListener {
            val text = binding.etNickname.text.toString().trim()
            // Whitespace-only input such as "  " trims to empty, so nothing is delivered but the
            // dialog still closes.
            if (text.isNotEmpty()) {
                parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_NAME_KEY to text))
                onConfirm?.invoke(text)
            }
            dismissAllowingStateLoss()
        }
        binding.btnNegative.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }
        // The keyboard is requested after a 200 ms delay, and the request is skipped if the
        // activity is gone or destroyed by then.
        binding.etNickname.postDelayed({
            val activity = activity
            if (activity == null || activity.isDestroyed) {
                return@postDelayed
            }
            binding.etNickname.showKeyboard()
        }, 200)
        // Called directly so the darkUtils colors are applied when the dialog is built; the flag
        // only reaches super.
        onDarkModeChanged(true)
        return MaterialDialog.Builder(requireContext())
            .customView(view, false)
            .build()

    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.btnNegative.setTextColor(darkUtils.getTextAlpha60Color())
        binding.etNickname.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.etNickname.setHintTextColor(darkUtils.getHintTextColor())
    }

    fun setOnConfirmListener(listener: (String) -> Unit) {
        onConfirm = listener
    }

    fun showDialog(fg: FragmentManager) {
        // show commits the transaction asynchronously, unlike the showNow used by
        // AddWalkMarkerDialog.
        show(fg, TAG)
    }
}
