/*
 * Keeps a screen from being left while it still has unsaved edits. Callers pass the current screen
 * object. If it implements HasEditListener and reports edits, a confirmation dialog is shown
 * instead. dismissIfEditing only tells the caller whether the dialog appeared, so the caller can
 * stop its own back handling. exitEditing finishes the activity at once when there are no edits.
 * One dialog instance is reused, and its yes button finishes the held activity.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener

class OnEditExitDialogHolder(
    val activity: Activity,
    val fragmentManager: FragmentManager
) {

    /**
     * 传入当前实例来检查是否在编辑中
     */
    fun dismissIfEditing(obj: Any?): Boolean {
        // A null object, or one that does not implement HasEditListener, counts as having no
        // edits, so false is returned.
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
     * Built on the first showDialog call, and the same fragment is shown again on later calls.
     */
    private val onEditingDialog: AppInfoDialogFragment by lazy {
        AppInfoDialogFragment.Builder()
            .setContentRes(R.string.content_edit_finish)
            .setActiveNegative(true)
            .setPositiveRes(R.string.choice_yes)
            .setPositiveListener {
                activity.finish()
            }
            .setNegativeRes(R.string.choice_no)
            .build2()
    }

    constructor(appCompatActivity: AppCompatActivity) : this(
        appCompatActivity,
        appCompatActivity.supportFragmentManager
    )

    /**
     * A fragment host shows the dialog through its child fragment manager, while confirming still
     * finishes the parent activity.
     */
    constructor(fragment: Fragment) : this(
        fragment.requireActivity(),
        fragment.childFragmentManager
    )


    private fun dismissIfEditing(listener: HasEditListener?): Boolean {
        if (listener?.hasEdits() == true) {
            showDialog()
            return true
        }
        return false
    }

    private fun finishEditing(listener: HasEditListener?, finish: (() -> Unit)? = null) {
        // The caller's finish callback runs first, then the keyboard is hidden and the dialog
        // shown. In this branch the activity ends only if the user picks yes.
        if (listener?.hasEdits() == true) {
            finish?.invoke()
            activity.hideKeyboard()
            showDialog()
        } else {
            activity.finish()
        }
    }


    fun showDialog() {
        onEditingDialog.show2(fragmentManager)
    }
}
