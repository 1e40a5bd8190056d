/*
 * Shows a bottom dialog that lists text items under an optional title header. Tapping an item
 * passes its position and text to the registered callback, then closes the dialog. createView
 * builds the binding that onDialogCreate later reads, so createView has to run first.
 * configureAndShow stretches the dialog window to fill the screen once the base class has shown
 * it.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.DialogBottomItemBinding
import com.rallavex.pawfit.ext.createDividerDecoration
import com.rallavex.pawfit.mvp.ui.adapter.RvBottomItemsAdapter

class BottomItemDialog(private val title: String? = null, private val items: List<CharSequence>) : BottomDialog() {
    override val layoutId: Int get() = R.layout.dialog_bottom_item

    /**
     * Read at click time, so it may be set before or after the dialog is shown. When it is null,
     * tapping an item only dismisses.
     */
    private var itemClickListener: ((position: Int, CharSequence) -> Unit)? = null

    private lateinit var binding: DialogBottomItemBinding

    override fun createView(context: Context): View? {
        binding = DialogBottomItemBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onDialogCreate(view: View, dialog: Dialog) {
        // Tapping the parent layout, outside the item list, closes the dialog.
        binding.llParent.setOnMultiClickListener {
            dialog.dismiss()
        }

        val rvAdapter = RvBottomItemsAdapter(items)
        // The text comes from the adapter's own data at the clicked position, and the dialog
        // closes after the callback returns.
        rvAdapter.setOnItemClickListener { _, _, position ->
            itemClickListener?.invoke(position, rvAdapter.data[position])
            dialog.dismiss()
        }
        // A null title removes the header entirely. A title shows only the text, with both header
        // buttons hidden.
        if (title == null){
            binding.flHeader.visibility = View.GONE
        }else{
            binding.flHeader.visibility = View.VISIBLE
            binding.header.tvTitle.text = title
            binding.header.tvNegative.visibility = View.GONE
            binding.header.tvPositive.visibility = View.GONE
        }
        binding.rvItems.adapter = rvAdapter
        binding.rvItems.addItemDecoration(createDividerDecoration(R.drawable.dev_line_full))
    }

    override fun configureAndShow(dialog: LifecyclDialog) {
        // 保存 dialog 引用
        val dialogRef = dialog.dialog
        
        // The window is resized only after the base call has run.
        super.configureAndShow(dialog)
        
        // 将 window 调整为铺满
        dialogRef.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Replaces any listener set earlier.
     */
    fun setOnItemClickListener(listener: (position: Int, CharSequence) -> Unit) {
        itemClickListener = listener
    }

}
