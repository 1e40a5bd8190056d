/*
 * Shows a bottom dialog whose tip text is a format string with businessName inserted. The agree
 * button runs agreeListener and then dismisses, while not-now only dismisses. createView must run
 * before onDialogCreate, because it is what assigns the lateinit binding.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.DialogBottomAgreeSendAuthBinding
import com.rallavex.pawfit.ext.getString2

class BottomAgreeSendAuthDialog(val businessName: String) : BottomDialog() {

    var agreeListener: (() -> Unit)? = null

    /**
     * Set only in createView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogBottomAgreeSendAuthBinding
    override val layoutId: Int
        get() = R.layout.dialog_bottom_agree_send_auth

    override fun createView(context: Context): View {
        binding = DialogBottomAgreeSendAuthBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onDialogCreate(view: View, dialog: Dialog) {
        binding.tvTip.text =
            String.format(
                getString2(R.string.tip_agree_send_auth),
                businessName
            )
        binding.tvAgree.setOnMultiClickListener {
            // The listener runs before dismiss, so a null listener still closes the dialog.
            agreeListener?.invoke()
            dialog.dismiss()
        }
        binding.tvNotNow.setOnMultiClickListener {
            dialog.dismiss()
        }
    }
}
