/*
 * Shows a modal prompt for entering an audio name, prefilled from fragment arguments, and returns
 * the trimmed text through a confirm callback. newInstance stores the default name in arguments,
 * and getCustomView inflates the binding. createDialog then wires up the binding: an input filter,
 * a listener that toggles the confirm button between enabled and grey, the keyboard Done action
 * routed to that button, and a delayed keyboard popup. Both the confirm and close buttons dismiss
 * the dialog, and onDarkModeChanged recolors the views from darkUtils.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.os.Bundle
import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.SizeFilterWithTextAndLetter
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.DialogEditAudioNameBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.showKeyboard

class AudioEditNameDialog : BaseSimpleDialogFragment() {

    /**
     * Assigned only in getCustomView; createDialog and onDarkModeChanged read it, so they depend
     * on that having run first or the lateinit access throws.
     */
    private lateinit var binding: DialogEditAudioNameBinding
    private var confirmListener: ((String) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    /**
     * False unless setBackDismissible changes it; the value is reported through isBackDismissible.
     */
    private var cancelable = false
    private val layoutId = R.layout.dialog_edit_audio_name

    override fun createDialog(
        view: View,
        savedInstanceState: Bundle?
    ): Dialog {
        binding.tvContent.setText(getString2(R.string.AudioName))
        // Assigning the array replaces any filters declared in the layout.
        binding.etNickname.filters = arrayOf(SizeFilterWithTextAndLetter(14))
        binding.etNickname.setText(arguments?.getString(ARG_DEFAULT_NAME, ""))
        binding.etNickname.moveCursorToEnd()
        // Registered after the default name is set, so it reacts only to later edits; blank text,
        // including text of only spaces, disables the confirm button.
        binding.etNickname.addTextChangedCallback { s, _, _, _ ->
            if (s.isNullOrBlank()) {
                binding.btnPositive.isEnabled = false
                binding.btnPositive.setTextColor(view.getColorInView(R.color.colorButtonTextGrey))
                binding.btnPositive.setBackgroundResource(R.drawable.bg_dialog_negative_button)
            } else {
                binding.btnPositive.isEnabled = true
                binding.btnPositive.setTextColor(view.getColorInView(R.color.white))
                binding.btnPositive.setBackgroundResource(R.drawable.bg_dialog_positive_button)
            }
        }
        // Routes Done to the confirm button's click handler and returns true to mark the action as
        // handled.
        binding.etNickname.setOnDoneAction {
            binding.btnPositive.callOnClick()
            true
        }
        binding.btnPositive.setOnMultiClickListener {
            // The trimmed text is passed on; if nothing remains, the dialog still dismisses
            // without calling confirmListener.
            val s = binding.etNickname.text.toString().trim()
            if (s.isNotEmpty()) confirmListener?.invoke(s)
            binding.etNickname.hideKeyboard()
            dismissAllowingStateLoss()
        }
        binding.ivClose.setOnMultiClickListener {
            cancelListener?.invoke()
            dismissAllowingStateLoss()
        }
        // The 200 ms delay and the activity check keep showKeyboard from running once the host
        // activity is gone or destroyed.
        binding.etNickname.postDelayed({
            val activity = activity
            if (activity != null && !activity.isDestroyed) {
                binding.etNickname.showKeyboard()
            }
        }, 200)
        onDarkModeChanged(true)
        return MaterialDialog.Builder(context!!).customView(view, false).build()
    }

    override fun onDarkModeChanged(mandatory: Boolean) {
        super.onDarkModeChanged(mandatory)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.etNickname.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
    }

    fun setConfirmListener(listener: (input: String) -> Unit) {
        this.confirmListener = listener
    }

    fun setCancelListener(listener: () -> Unit) {
        this.cancelListener = listener
    }

    fun showDialog(fg: FragmentManager) {
        show(fg, TAG)
    }

    override fun isBackDismissible(): Boolean {
        return cancelable
    }

    override fun setBackDismissible(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    companion object {
        private const val TAG = "AudioEditNameDialog"
        private const val ARG_DEFAULT_NAME = "DefaultName"

        @JvmStatic
        fun newInstance(defaultName: String? = null): AudioEditNameDialog {
            val dialog = AudioEditNameDialog()
            val args = Bundle()
            if (defaultName != null) {
                args.putString(ARG_DEFAULT_NAME, defaultName)
            }
            dialog.arguments = args
            return dialog
        }
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun getCustomView(): View {
        binding = DialogEditAudioNameBinding.inflate(layoutInflater)
        return binding.root
    }

}
