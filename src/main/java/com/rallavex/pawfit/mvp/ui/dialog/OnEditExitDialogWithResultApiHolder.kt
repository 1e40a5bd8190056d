/*
 * Gives the same unsaved-edits exit guard, but the dialog reports the user's choice as a fragment
 * result under REQUEST_KEY instead of through a click lambda. Each secondary constructor registers
 * resultCallback on its activity or fragment. That callback finishes the activity only for the
 * "positive" result. A holder made with the primary constructor registers no listener itself, so
 * any result is handled elsewhere.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.ext.setAppInfoWithResultDialogResultListener
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener

class OnEditExitDialogWithResultApiHolder(
    val activity: Activity,
    val fragmentManager: FragmentManager
) {
    /**
     * Any other result string, such as the negative choice, leaves the activity open.
     */
    private val resultCallback: (result: String) -> Unit = {
        if (it == "positive") {
            activity.finish()
        }
    }

    /**
     * 传入当前实例来检查是否在编辑中
     */
    fun dismissIfEditing(obj: Any?): Boolean {
        val editListener = obj as? HasEditListener
        return dismissIfEditing(editListener)
    }

    /**
     * 传入当前实例来检查是否在编辑中
     */
    fun exitEditing(obj: Any?, finish: (() -> Unit)? = null) {
        val editListener = obj as? HasEditListener
        finishEditing(editListener, finish)
    }

    /**
     * Created on first use and then reused. Its request key ties the dialog's result to the
     * listener the constructors register.
     */
    private val onEditingDialog: AppInfoWithResultDialogFragment by lazy {
        AppInfoWithResultDialogFragment.Builder()
            .setContentRes(R.string.content_edit_finish)
            .setActiveNegative(true)
            .setPositiveRes(R.string.choice_yes)
            .setNegativeRes(R.string.choice_no)
            .setRequestKey(REQUEST_KEY)
            .build()
    }

    constructor(appCompatActivity: AppCompatActivity) : this(
        appCompatActivity,
        appCompatActivity.supportFragmentManager
    ) {
        // Registering in the constructor means the listener exists before showDialog can first
        // display the dialog.
        registerResultListener(appCompatActivity)
    }


    constructor(fragment: Fragment) : this(
        fragment.requireActivity(),
        fragment.childFragmentManager
    ) {
        registerResultListener(fragment)
    }

    private fun dismissIfEditing(listener: HasEditListener?): Boolean {
        if (listener?.hasEdits() == true) {
            showDialog()
            return true
        }
        return false
    }

    private fun finishEditing(listener: HasEditListener?, finish: (() -> Unit)? = null) {
        if (listener?.hasEdits() == true) {
            finish?.invoke()
            activity.hideKeyboard()
            showDialog()
        } else {
            activity.finish()
        }
    }

    /**
     * Calls the activity or the fragment overload of the extension. Any other LifecycleOwner
     * registers nothing.
     */
    private fun registerResultListener(owner: LifecycleOwner) {
        if (owner is AppCompatActivity) {
            owner.setAppInfoWithResultDialogResultListener(REQUEST_KEY,
                resultCallback
            )
        } else if (owner is Fragment) {
            owner.setAppInfoWithResultDialogResultListener(REQUEST_KEY,
                resultCallback
            )
        }
    }

    fun showDialog() {
        onEditingDialog.showDialog(fragmentManager)
    }

    companion object {
        /**
         * The builder and the listener must use this same key, or the result is not delivered to
         * resultCallback.
         */
        const val REQUEST_KEY = "request_exit_ensure"
    }
}
