/*
 * Shows a permission prompt in a MaterialDialog that neither back nor an outside touch can cancel,
 * with positive and negative buttons and an ignore toggle. getCustomView inflates the binding, and
 * createDialog then wires it, so getCustomView must run before createDialog. Each button passes
 * the current ignore state to its listener and then dismisses. The message text depends on whether
 * any pet of the current user has a Tr3 tracker.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.DialogNearByPermissionBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class NearByPermissionDialog : BaseSimpleDialogFragment() {


    override fun createDialog(saveInfo: View, savedInstanceState: Bundle?): Dialog {
        binding.btnPositive.setOnMultiClickListener {
            // The listener runs before dismissal and gets ignoreChecked as it stands at the moment
            // of the click.
            positiveListener?.invoke(ignoreChecked)
            dismissAllowingStateLoss()
        }
        binding.btnNegative.setOnMultiClickListener {
            negativeListener?.invoke(ignoreChecked)
            dismissAllowingStateLoss()
        }
        binding.tvContent.setText(
            getString2(
                if (AppUser.getCurrentUser()?.allPets?.any { it.isTr3Tracker() } == true) {
                    R.string.open_bluetooth_permission_p3
                } else {
                    R.string.open_bluetooth_permission_p2
                }
            )
        )
        binding.tvIgnore.setText(R.string.tip_ignore_update)
        binding.cbIgnore.setOnClickListener {
            onIgnoreClick(it)
        }
        // Syncs the toggle image with ignoreChecked, which starts false, so the box first shows no
        // image.
        updateIgnoreIcon()
        notifyDarkModeChanged(true)
        // context!! throws if the fragment is not attached when the dialog is built.
        return MaterialDialog.Builder(context!!)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(saveInfo, false)
            .build()
    }

    private fun onIgnoreClick(view: View) {
        // Each tap flips the flag; the image is then redrawn to match it.
        ignoreChecked = !ignoreChecked
        updateIgnoreIcon()
    }

    private fun updateIgnoreIcon() {
        // Clearing the drawable to null is how the unchecked state is shown.
        binding.cbIgnore.setImageDrawable(if (ignoreChecked) getDrawable(R.drawable.ic_ignore_choose) else null)
    }

    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvIgnore.setTextColor(darkUtils.getTextAlpha60Color())
        binding.btnNegative.setTextColor(darkUtils.getButtonTextColor())
    }


    private lateinit var binding: DialogNearByPermissionBinding
    /**
     * The two flags start false and are only read and written through the overrides below.
     */
    private var cancelableOnBack = false
    private var cancelableOnTouchOutside = false
    private var ignoreChecked: Boolean = false
    var positiveListener: ((Boolean) -> Unit)? = null
    var negativeListener: ((Boolean) -> Unit)? = null
    override fun getLayoutResId(): Int = R.layout.dialog_near_by_permission

    fun showDialog(fg: FragmentManager) {
        show(fg, TAG)
    }

    /**
     * Back-dismissal state is stored in cancelableOnTouchOutside, and the commit-safely state in
     * cancelableOnBack.
     */
    override fun isBackDismissible(): Boolean {
        return cancelableOnTouchOutside
    }

    override fun isCommitSafely(): Boolean {
        return cancelableOnBack
    }

    override fun setBackDismissible(back: Boolean) {
        cancelableOnTouchOutside = back
    }

    override fun setCommitSafely(onBack: Boolean) {
        cancelableOnBack = onBack
    }

    override fun getCustomView(): View {
        binding = DialogNearByPermissionBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {
        const val TAG = "NearByPermissionDialog"

        @JvmStatic
        fun newInstance(): NearByPermissionDialog {
            return NearByPermissionDialog()
        }
    }


}
