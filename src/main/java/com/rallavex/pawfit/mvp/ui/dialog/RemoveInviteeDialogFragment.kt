/*
 * Shows a confirmation for removing an invitee from a pet share, with a toggle that is returned as
 * the ignore choice. The create factory stores both names as arguments, getCustomView inflates the
 * binding, and createDialog then fills the text, restores the toggle and wires the buttons. A
 * confirm both invokes the optional lambda and posts a fragment result carrying the toggle; a
 * cancel posts only a false confirmation. parseResult turns either bundle into a nullable Boolean,
 * and the toggle survives recreation through onSaveInstanceState.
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
import com.rallavex.pawfit.databinding.DialogRemoveInviteeBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2

/**
 * 移除 Invitee 的二次确认弹窗
 *
 * 使用 Fragment Result API 回传结果
 */
class RemoveInviteeDialogFragment : BaseSimpleDialogFragment() {

    /**
     * Set only in getCustomView; createDialog, onDarkModeChanged and updateIgnoreIcon all read it,
     * so inflation must happen before any of them run.
     */
    private lateinit var binding: DialogRemoveInviteeBinding
    private var confirmListener: ((Boolean) -> Unit)? = null
    /**
     * Toggle state, flipped by taps on vIgnore and saved under RESULT_IGNORE so that a recreated
     * dialog keeps it.
     */
    private var ignoreChecked = false
    /**
     * Throws if the fragment was not built through create, because the name argument must be
     * present.
     */
    private val inviteeNameLazy by lazy { arguments?.getString(ARG_INVITEE_NAME)!! }
    private val petNameLazy by lazy { arguments?.getString(ARG_PET_NAME)!! }
    override fun getLayoutResId(): Int = R.layout.dialog_remove_invitee

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        // Reads the same key that onSaveInstanceState writes; a fresh dialog has no saved state
        // and starts unchecked.
        ignoreChecked = savedInstanceState?.getBoolean(RESULT_IGNORE) ?: false
        updateIgnoreIcon()
        // The tip's format arguments are filled in order: invitee name first, pet name second.
        binding.tvContent.text = String.format(
            getString2(R.string.pet_share_remove_tip),
            inviteeNameLazy, petNameLazy
        )

        binding.vIgnore.setOnMultiClickListener {
            ignoreChecked = !ignoreChecked
            updateIgnoreIcon()
        }

        binding.btnPositive.setOnMultiClickListener {
            // Runs before the fragment result is posted, so a caller can react through either the
            // lambda or the result listener.
            confirmListener?.invoke(ignoreChecked)
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY,
                bundleOf(RESULT_CONFIRMED to true, RESULT_IGNORE to ignoreChecked)
            )
            dismissAllowingStateLoss()
        }
        binding.btnNegative.setOnMultiClickListener {
            // Only the confirmed flag is sent, so parseResult yields null for this bundle.
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY,
                bundleOf(RESULT_CONFIRMED to false)
            )
            dismissAllowingStateLoss()
        }
        notifyDarkModeChanged(true)
        return MaterialDialog.Builder(requireContext())
            .customView(view, false)
            .build()
    }

    override fun getCustomView(): View {
        binding = DialogRemoveInviteeBinding.inflate(layoutInflater)
        return binding.root
    }

    fun setConfirmListener(listener: (ignore: Boolean) -> Unit) {
        confirmListener = listener
    }

    fun showDialog(fg: FragmentManager) {
        show(fg, TAG)
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvIgnore.setTextColor(darkUtils.getTextAlpha60Color())
        binding.btnNegative.setTextColor(darkUtils.getButtonTextColor())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(RESULT_IGNORE, ignoreChecked)
    }

    private fun updateIgnoreIcon() {
        if (ignoreChecked) {
            binding.cbIgnore.setImageResource(R.drawable.ic_ignore_choose)
        } else {
            // The unchecked state shows no image at all instead of a separate empty-box drawable.
            binding.cbIgnore.setImageDrawable(null)
        }
    }

    companion object {
        const val TAG = "RemoveInviteeDialogFragment"
        const val REQUEST_KEY = "remove_invitee_request"
        const val RESULT_CONFIRMED = "result_confirmed"
        const val RESULT_IGNORE = "result_ignore"

        private const val ARG_INVITEE_NAME = "InviteeName"
        private const val ARG_PET_NAME = "PetName"

        @JvmStatic
        fun create(inviteeName: String, petName: String): RemoveInviteeDialogFragment {
            val dialog = RemoveInviteeDialogFragment()
            val bundle = Bundle()
            bundle.putString(ARG_INVITEE_NAME, inviteeName)
            bundle.putString(ARG_PET_NAME, petName)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Example: a bundle with confirmed=true and ignore=true gives true, confirmed=true with no
         * ignore key gives false, and a cancel bundle gives null, so a dismissal is
         * distinguishable from a confirm without ignore.
         */
        fun parseResult(bundle: Bundle): Boolean? {
            return if (bundle.getBoolean(RESULT_CONFIRMED, false)) {
                bundle.getBoolean(RESULT_IGNORE, false)
            } else {
                null
            }
        }
    }

}
