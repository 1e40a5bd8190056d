/*
 * Base for dialogs built from a layout or a custom view. onCreateDialog inflates the layout when
 * getCustomView returns null, passes the view to the subclass's createDialog, and sizes the result
 * with setDialogSize. It keeps its own dark flag: creation records darkUtils.dark without
 * notifying, each onStart refreshes only if the value changed since, and configuration changes
 * refresh while a dialog exists. Each refresh ends in the onDarkModeChanged hook.
 */
package com.rallavex.pawfit.common.base

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.screenWidth
import com.rallavex.pawfit.ext.pxToDp
import com.rallavex.pawfit.ext.setDialogSize

abstract class BaseSimpleDialogFragment : BaseDialogFragment(){

    fun dismissIfAdded() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    protected abstract fun getLayoutResId(): Int

    abstract fun createDialog(view: View, savedInstanceState: Bundle?): Dialog

    private var dimAmount: Float? = null

    protected open fun getDimAmount(): Float?{
        return dimAmount
    }

    protected open fun getCustomView(): View?{
        return null
    }

    protected open fun getDialogWidth(): Float? {
        // Three quarters of pxToDp applied to the screen width. If that conversion gives 360, the
        // width passed to setDialogSize is 270.
        return pxToDp(requireActivity().screenWidth) * 0.75f
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var view = getCustomView()
        if(view == null){
            // With a null root and attachToRoot false, inflate returns the layout itself,
            // unattached, for createDialog to place.
            view = LayoutInflater.from(activity).inflate(getLayoutResId(), null, false)
        }
        AppLog.info("${javaClass.simpleName} onCreateDialog")
        // Force only records the value at creation, so the onStart that follows refreshes only if
        // the value changes after the dialog is built.
        updateDarkMode(true)
        val dialog = createDialog(view, savedInstanceState)
        dialog.setDialogSize(getDialogWidth(), getDimAmount())

        return dialog
    }

    override fun onStart() {
        super.onStart()
        updateDarkMode(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dialog = dialog
        if(dialog != null && darkUtils.onConfigurationChanged(newConfig)){
            refreshDarkState()
        }
    }

    private var darkMode = false

    protected open fun onDarkModeChanged(darkMode: Boolean){

    }

    protected fun notifyDarkModeChanged(darkMode: Boolean){
        onDarkModeChanged(darkMode)
    }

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
}
