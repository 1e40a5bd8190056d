/*
 * Base dialog fragment that logs lifecycle steps, runs optional resume and dismiss callbacks,
 * holds one untyped data value, can block the back key, and picks how show commits its
 * transaction. Callbacks are set through the chainable with* methods or the protected setters. The
 * data value is cleared both when show adds the fragment and when the dialog is dismissed, so it
 * lives across a single showing at most. show does nothing if the fragment is already added.
 */
package com.rallavex.pawfit.common.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App

abstract class BaseDialogFragment : DialogFragment(){

    /**
     * When false, onResume installs a key listener on the dialog that consumes the back key.
     */
    private var backDismissible = true
    open fun isBackDismissible() = backDismissible

    private var commitSafely = true
    open fun isCommitSafely() = commitSafely

    open fun setBackDismissible(backDismissible: Boolean) {
        this.backDismissible = backDismissible
    }

    open fun setCommitSafely(commitSafely: Boolean) {
        this.commitSafely = commitSafely
    }

    private var dismissListener :(() -> Unit)? = null
    protected fun getDismissListener(): (() -> Unit)? {
        return dismissListener
    }

    /**
     * Payload read through getData2. show clears it before adding, so a value set before show is
     * lost; set it after show. onDismiss clears it again.
     */
    private var data:Any? = null
    fun getData2() = data
    fun setData(data: Any?){
        this.data = data
    }

    private var resumeListener :(() -> Unit)? = null
    protected fun getResumeListener(): (() -> Unit)? {
        return resumeListener
    }

    protected fun setDismissListener(dismissListener: (() -> Unit)?) {
        this.dismissListener = dismissListener
    }

    protected fun setResumeListener(resumeListener: (() -> Unit)?) {
        this.resumeListener = resumeListener
    }

    fun withResumeListener(listener: () -> Unit): BaseDialogFragment {
        resumeListener = listener
        return this
    }

    fun withDismissListener(listener: () -> Unit): BaseDialogFragment {
        dismissListener = listener
        return this
    }

    protected fun getHostActivity(): Activity = requireActivity()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppLog.info("${javaClass.simpleName} onAttach")
    }

    override fun onDetach() {
        AppLog.info("${javaClass.simpleName} onDetach")
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppLog.info("${javaClass.simpleName} onDismiss")
        data = null
        dismissListener?.invoke()
    }

    override fun onPause() {
        super.onPause()
        AppLog.info("${javaClass.simpleName} onPause")
    }

    override fun onResume() {
        super.onResume()
        resumeListener?.invoke()
        AppLog.info("${javaClass.simpleName} onResume")
        if (!isBackDismissible()) {
            // Returning true for back consumes the event, so the dialog stays open. Every other
            // key returns false and gets normal handling.
            dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        AppLog.info("${javaClass.simpleName} call show ${isCommitSafely()} fg = $manager tag = $tag")
        if (!isAdded) {
            data = null
            // commitAllowingStateLoss does not throw once the manager's state is saved. The other
            // branch uses commit and instead catches, logs and reports any Throwable, so show
            // itself never throws from the commit.
            if (isCommitSafely()) {
                manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
            } else {
                try {
                    manager.beginTransaction().add(this, tag).commit()
                } catch (e: Throwable) {
                    AppLog.error(AppLog.getStackTrace(e))
                    App.instance.bugReportTools.pushErr(e, null)
                }
            }
        }
    }
}
