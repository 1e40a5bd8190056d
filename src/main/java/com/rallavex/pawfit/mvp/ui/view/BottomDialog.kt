/*
 * Base for bottom-sheet dialogs, built in two calls: show() builds the Dialog and returns a
 * LifecyclDialog, then configureAndShow() with that result places and displays it. show() takes
 * the view from createView or, when that returns null, inflates layoutId. It inserts a hint
 * EditText as the first child when the root is a ViewGroup, then lets the subclass bind the view
 * in onDialogCreate. The context saved by show() is reused by configureAndShow().
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.hideKeyboard

abstract class BottomDialog {
    protected var context: Context? = null
    abstract val layoutId: Int

    /**
     * Builds the dialog without displaying it.
     */
    fun show(context: Context): LifecyclDialog {
        this.context = context
        val view = createView(context) ?: LayoutInflater.from(context)
            .inflate(layoutId, null)
        val dialog = Dialog(context, R.style.BottomDialog)
        dialog.setContentView(view)
        // 添加提示输入框
        val container = view as? ViewGroup
        container?.addView(
            LayoutInflater.from(context).inflate(
                R.layout.view_hint_edit_text,
                container,
                false
            ),
            0
        )
        onDialogCreate(view, dialog)
        // The wrapper is tied to a lifecycle only when the context is a LifecycleOwner; otherwise
        // it has no automatic dismissal.
        return LifecyclDialog(dialog, (context as? LifecycleOwner)?.lifecycle)
    }

    protected open fun createView(context: Context): View? = null

    fun dismiss2(dialog: LifecyclDialog) {
        dialog.dialog.dismiss()
    }

    /**
     * If called before show(), context is still null and the keyboard is not hidden.
     */
    open fun configureAndShow(dialog: LifecyclDialog) {
        val internalDialog = dialog.dialog
        (context as? Activity)?.hideKeyboard()
        internalDialog.window?.setGravity(Gravity.BOTTOM)
        internalDialog.setCanceledOnTouchOutside(true)
        internalDialog.window?.setWindowAnimations(R.style.BottomDialog_Animation)
        internalDialog.show()
        // Width fills the screen and height wraps the content.
        internalDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Focuses the hint field added in show(); if the root was not a ViewGroup the field is
        // absent and nothing is focused.
        internalDialog.findViewById<EditText>(R.id.et_hint)?.requestFocus()
    }

    /**
     * Registers itself in init so that ON_DESTROY of the owner dismisses the dialog.
     */
    class LifecyclDialog(val dialog: Dialog, var lifecycle: Lifecycle?) : LifecycleObserver {

        init {
            lifecycle?.addObserver(this)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            dialog.dismiss()
        }

    }

    /**
     * Called inside show() after setContentView and the hint-field insertion, before the wrapper
     * is created.
     */
    abstract fun onDialogCreate(view: View, dialog: Dialog)

}
