/*
 * Shows a non-cancelable Material dialog with positive and negative buttons, plus a tap-to-toggle
 * ignore mark whose state is handed to the chosen button's callback. getCustomView inflates the
 * binding. createDialog reads that binding to wire the clicks, draw the initial mark, apply
 * dark-mode colours and build the dialog around the inflated view. Each button click runs its
 * callback, if one is set, with the current ignore flag and then dismisses the dialog.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.DialogBluetoothOpenBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable

class BlueToothOpenDialog : BaseSimpleDialogFragment() {

    private lateinit var binding: DialogBluetoothOpenBinding

    /**
     * Returned by isBackDismissible and written by setBackDismissible. createDialog never reads
     * it, so the built dialog stays non-cancelable whatever it holds.
     */
    private var cancelableOnTouchOutside: Boolean = false
    /**
     * Returned by isCommitSafely and written by setCommitSafely.
     */
    private var cancelableOnBackPressed: Boolean = false

    @LayoutRes
    private val layoutId = R.layout.dialog_bluetooth_open

    /**
     * Starts false and flips on each tap of cbIgnore, so an even number of taps leaves it false.
     * Its value at click time goes to whichever button callback fires.
     */
    private var ignoreChecked: Boolean = false
    private var onPositiveClick: ((ignoreUpdate: Boolean) -> Unit)? = null
    private var onNegativeClick: ((ignoreUpdate: Boolean) -> Unit)? = null

    fun getOnPositiveClick(): ((ignoreUpdate: Boolean) -> Unit)? {
        return onPositiveClick
    }

    fun getOnNegativeClick(): ((ignoreUpdate: Boolean) -> Unit)? {
        return onNegativeClick
    }

    fun setOnPositiveClick(onPositiveClick: ((ignoreUpdate: Boolean) -> Unit)?) {
        this.onPositiveClick = onPositiveClick
    }

    fun setOnNegativeClick(onNegativeClick: ((ignoreUpdate: Boolean) -> Unit)?) {
        this.onNegativeClick = onNegativeClick
    }

    fun show(fg: FragmentManager) {
        show(fg, TAG)
    }

    override fun isBackDismissible(): Boolean = cancelableOnTouchOutside

    override fun isCommitSafely(): Boolean = cancelableOnBackPressed

    override fun setBackDismissible(backDismissible: Boolean) {
        this.cancelableOnTouchOutside = backDismissible
    }

    override fun setCommitSafely(commitSafely: Boolean) {
        this.cancelableOnBackPressed = commitSafely
    }

    override fun getLayoutResId(): Int = layoutId

    override fun getCustomView(): View {
        binding = DialogBluetoothOpenBinding.inflate(layoutInflater)

        return binding.root
    }

    /**
     * Needs getCustomView to have run first, because binding is lateinit and every step here reads
     * it.
     */
    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {

        // The callback runs before dismissal. With no callback set, the click only dismisses.
        binding.btnPositive.setOnMultiClickListener {
            getOnPositiveClick()
                ?.invoke(ignoreChecked)
            dismissAllowingStateLoss()
        }

        binding.btnNegative.setOnMultiClickListener {
            getOnNegativeClick()
                ?.invoke(ignoreChecked)
            dismissAllowingStateLoss()
        }
        binding.tvIgnore.setText(R.string.tip_ignore_update)
        binding.cbIgnore.setOnClickListener {
            this.ignoreChecked = !this.ignoreChecked
            refreshIgnoreIcon()
        }
        // Draws the initial unchecked state before any tap.
        refreshIgnoreIcon()
        // Runs after the views are wired so onDarkModeChanged can recolour the already inflated
        // binding.
        notifyDarkModeChanged(true)
        // context!! throws if the fragment is not attached. Cancel and outside-touch are fixed to
        // false here, independent of the stored flags.
        return MaterialDialog.Builder(context!!)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }
    /**
     * 优化暗黑模式
     */
    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvIgnore.setTextColor(darkUtils.getTextAlpha60Color())
        binding.btnNegative.setTextColor(darkUtils.getButtonTextColor())
    }

    /**
     * A null drawable clears cbIgnore's image, so the unchecked state shows no icon.
     */
    private fun refreshIgnoreIcon() {
        binding.cbIgnore.setImageDrawable(
            if (ignoreChecked) {
                getDrawable(R.drawable.ic_ignore_choose)
            } else {
                null
            }
        )
    }

    companion object {

        /**
         * Used by show(fg) as the fragment tag.
         */
        const val TAG = "BlueToothOpenDialog"

        @JvmStatic
        fun newInstance(): BlueToothOpenDialog = BlueToothOpenDialog()
    }

}
