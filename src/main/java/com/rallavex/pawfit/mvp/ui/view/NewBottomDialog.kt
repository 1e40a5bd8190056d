/*
 * Builds a Material bottom sheet dialog from a subclass-supplied content view or layout, and wraps
 * it so that it dismisses when the host's lifecycle is destroyed. createDialog must run before
 * showDialog, because it records the host context that showDialog uses to hide the keyboard and
 * size the sheet. Subclasses wire up their views in bindContent, after the content has been set on
 * the dialog.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.hideKeyboard

/**
 * 描述: BottomSheetDialog封装
 */
abstract class NewBottomDialog {

    /**
     * Set by createDialog and null until then; while it is null, showDialog skips hiding the
     * keyboard and setting the peek height.
     */
    protected var hostContext: Context? = null

    fun createDialog(context: Context): LifecycleBottomSheetDialog {
        hostContext = context
        // A non-null view from createContentView wins; otherwise the layout from getLayoutId is
        // inflated with no parent.
        val contentView = createContentView(context)
            ?: LayoutInflater.from(context).inflate(getLayoutId(), null)
        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(contentView)
        bindContent(contentView, bottomSheetDialog)
        // Only a context that is a LifecycleOwner supplies a lifecycle; otherwise the wrapper gets
        // null and is never dismissed automatically.
        return LifecycleBottomSheetDialog(bottomSheetDialog, (context as? LifecycleOwner)?.lifecycle)
    }

    protected open fun createContentView(context: Context): View? = null

    abstract fun getLayoutId(): Int

    abstract fun bindContent(contentView: View, dialog: Dialog)


    open fun showDialog(dialog: LifecycleBottomSheetDialog) {
        val bottomSheetDialog = dialog.dialog
        (hostContext as? Activity)?.let { act -> act.hideKeyboard() }
        // Both behavior settings are applied before show, so the sheet opens fully expanded and
        // skips the collapsed state when hidden.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.show()
        // peekHeight 取屏幕高度的 9/10
        hostContext?.resources?.displayMetrics?.heightPixels?.let {peekHeight ->
            val size = peekHeight * 9 / 10
            // For example, a 2000 px tall screen gives 2000 * 9 / 10 = 1800 px; the check skips a
            // zero result.
            if (size > 0) {
                bottomSheetDialog.behavior.peekHeight = size
            }
        }
        // Focuses the EditText with id et_hint if the content has one; if it does not, nothing
        // happens.
        bottomSheetDialog.findViewById<EditText>(R.id.et_hint)?.requestFocus()
    }


    /**
     * 包装对象
     */
    class LifecycleBottomSheetDialog(val dialog: BottomSheetDialog, var lifecycle: Lifecycle?): LifecycleObserver {
        /**
         * Registers itself on construction; with a null lifecycle nothing observes it.
         */
        init {
            lifecycle?.addObserver(this)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            dialog.dismiss()
        }
    }
}
