/*
 * Shows a bottom dialog with a title header and an AppendTimePickLayout that edits three Int
 * values bounded by limit. The caller's triple is copied once in onDialogCreate and that copy is
 * handed to the picker. The same copy is what the positive listener receives on OK. The negative
 * listener is set through setOnNegativeListener and runs on cancel before dismiss.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.DialogBottomAppendTimeBinding
import com.rallavex.pawfit.databinding.RvHeaderBottomDialogBinding
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.MutableTriple

class BottomAppendTimeDialog(
    val title: String,
    val selected: MutableTriple<Int, Int, Int>,
    val limit: Int,
) :
    BottomDialog() {

    override val layoutId: Int
        get() = R.layout.dialog_bottom_append_time

    var positiveListener: ((MutableTriple<Int, Int, Int>) -> Unit)? = null
    private var negativeListener: (() -> Unit)? = null

    /**
     * Header row holding the title and the cancel/OK texts; assigned in createView and read in
     * onDialogCreate.
     */
    lateinit var headerBinding: RvHeaderBottomDialogBinding

    override fun createView(context: Context): View {
        val binding = DialogBottomAppendTimeBinding.inflate(LayoutInflater.from(context))
        // The header comes from an included layout, so it is captured here for onDialogCreate to
        // fill in.
        this.headerBinding = binding.includeHeaderBottomDialog
        return binding.root
    }

    override fun onDialogCreate(view: View, dialog: Dialog) {
        headerBinding.tvTitle.text = title
        headerBinding.tvNegative.text = getString2(R.string.choice_cancel)
        headerBinding.tvPositive.text = getString2(R.string.choice_ok)
        // This local shadows the constructor property. The picker writes into the object returned
        // by copy() rather than into the caller's triple. The positive listener then gets that
        // edited object, for example the picker's latest values.
        val selected = selected.copy()
        val pickerLayout = view.findViewById<AppendTimePickLayout>(R.id.layout_append_time)
        pickerLayout.initWithTime(selected, limit)
        headerBinding.tvPositive.setOnMultiClickListener {
            positiveListener?.invoke(selected)
            // Any exception from dismiss is swallowed; the positive listener has already run by
            // then.
            try {
                dialog.dismiss()
            } catch (_: Exception) {
            }
        }
        headerBinding.tvNegative.setOnMultiClickListener {
            // A throwing negative listener is swallowed too, and in that case dismiss is skipped,
            // so the dialog stays open.
            try {
                negativeListener?.invoke()
                dialog.dismiss()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * negativeListener is private, so this setter is the only way to assign it.
     */
    fun setOnNegativeListener(listener: () -> Unit) {
        negativeListener = listener
    }
}
