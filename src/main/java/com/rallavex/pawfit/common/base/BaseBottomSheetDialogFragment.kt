/*
 * Base for bottom-sheet dialogs: when it starts, it expands the sheet, sets the peek height from
 * the sheet's height and checks a dark flag read from darkUtils. It also passes dismissal on to an
 * optional listener. The dark flag is compared at each onStart and rechecked on configuration
 * changes while a dialog exists. A difference leads to refreshDarkState, which calls the
 * onDarkModeChanged hook that subclasses override. Subclasses can turn off the peek-height
 * handling through setPeekHeightEnabled or by overriding isPeekHeightEnabled.
 */
package com.rallavex.pawfit.common.base

import android.content.DialogInterface
import android.content.res.Configuration
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rallavex.base.ext.runGlobalOnce
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.darkUtils

/**
 * 底部对话栏 基类
 */
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Last dark value seen. It starts false, so if darkUtils.dark is true at the first onStart,
     * that start counts as a change and the hook runs.
     */
    private var darkMode = false

    private var dismissListener: (() -> Unit)? = null

    protected fun getDismissListener(): (() -> Unit)? {
        return dismissListener
    }

    /**
     * Returns this so the call can be chained onto construction before showing. It replaces any
     * earlier listener, and onDismiss calls the listener after logging.
     */
    fun withDismissListener(listener: () -> Unit): BaseBottomSheetDialogFragment {
        dismissListener = listener
        return this
    }

    protected fun setDismissListener(dismissListener: (() -> Unit)?){
        this.dismissListener = dismissListener
    }

    private var peekHeightEnabled = true

    protected open fun isPeekHeightEnabled() = peekHeightEnabled

    protected open fun setPeekHeightEnabled(peekHeightEnabled: Boolean) {
        this.peekHeightEnabled = peekHeightEnabled
    }

    protected open fun onDarkModeChanged(darkMode: Boolean){

    }
    protected fun notifyDarkModeChanged(darkMode: Boolean){
        onDarkModeChanged(darkMode)
    }

    /**
     * With force it only records the current value. Otherwise it refreshes only on a difference:
     * stored false and darkUtils.dark true gives one refresh, and a second call that still reads
     * true does nothing.
     */
    private fun updateDarkMode(force : Boolean){
        val darkMode = darkUtils.dark
        if(force){
            this.darkMode = darkMode
        } else{
            if (darkMode != this.darkMode) {
                this.darkMode = darkMode
                refreshDarkState()
            }
        }
    }

    protected fun refreshDarkState() {
        this.darkMode = darkUtils.dark
        notifyDarkModeChanged(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dialog = dialog
        if(dialog != null && darkUtils.onConfigurationChanged(newConfig)){
            refreshDarkState()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppLog.info("${javaClass.simpleName} onDismiss")
        dismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        if(isPeekHeightEnabled()){
            // 找到对话框的底部sheet并设置其行为
            val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = (dialog as? BottomSheetDialog)?.behavior
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            if (bottomSheet != null) {
                // Sets the peek height to the sheet's own height as passed to runGlobalOnce's
                // callback, so the collapsed state matches the height the sheet takes when
                // expanded.
                bottomSheet.runGlobalOnce {
                    behavior?.peekHeight = it.height // 设置默认高度
                }
            }
        }
        updateDarkMode(false)
    }
}
