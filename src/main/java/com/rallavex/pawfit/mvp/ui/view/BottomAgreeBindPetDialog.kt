/*
 * A bottom dialog whose agree button runs onAgreeListener and then dismisses the dialog.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.DialogBottomTipBindPetBinding

class BottomAgreeBindPetDialog : BottomDialog() {

    override val layoutId: Int = R.layout.dialog_bottom_tip_bind_pet


    private lateinit var binding: DialogBottomTipBindPetBinding

    var onAgreeListener: (() -> Unit)? = null

    override fun createView(context: Context): View? {
        binding = DialogBottomTipBindPetBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /**
     * Relies on createView having set binding first, since binding is lateinit.
     */
    override fun onDialogCreate(view: View, dialog: Dialog) {
        binding.tvAgree.setOnMultiClickListener {
            onAgreeListener?.invoke()
            dialog.dismiss()
        }
    }
}
