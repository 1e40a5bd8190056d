/*
 * Gathers failed upload files into a single ReUploadFileList row. addFileData creates that row on
 * the first call and appends to it afterwards, while clearData empties the adapter and hands the
 * gathered row to the caller.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemReuploadFileBinding
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.ReUploadFileData
import com.rallavex.pawfit.mvp.model.jsonbean.ReUploadFileList

/**
 * Shows a single error row; failed files are collected in the first item
 * and their count is appended to the text, e.g. "File upload failed (N)".
 */
class ReuploadFileAdapter :
    BaseVBindingQuickAdapter<ReUploadFileList, RvItemReuploadFileBinding>() {
    /**
     * Invoked with false whenever the card is tapped.
     */
    var onErrorClickListener: ((Boolean) -> Unit)? = null

    fun addFileData(fileData: ReUploadFileData) {
       val item = data.getOrNull(0)
        if (item == null){
            setNewData(mutableListOf(ReUploadFileList(fileData)))
        }else{
            item.files.add(fileData)
            notifyDataSetChanged()
        }

    }

    /**
     * Returns null when nothing was gathered. The row is read before the list is replaced, so the
     * caller still receives it after the clear.
     */
    fun clearData(): ReUploadFileList? {
        val item = data.getOrNull(0)
        setNewData(arrayListOf())
        return item
    }

    override fun convert(
        helper: BaseVBViewHolder<RvItemReuploadFileBinding>,
        item: ReUploadFileList,
    ) {
        val binding: RvItemReuploadFileBinding = helper.binding
        // A count of 0 or 1 shows the plain message; e.g. a count of 3 gives the message followed
        // by " (3)".
        if (item.count<=1){
            binding.tvErrorText.text = getString2(R.string.err_reupload_file)
        }else{
            binding.tvErrorText.text = getString2(R.string.err_reupload_file) + " (${item.count})"
        }
        binding.cardRoot.setOnMultiClickListener {
            onErrorClickListener?.invoke(false)
        }
    }

    fun getFileCount(): Int {
        // Returns 0 when no row exists yet.
        return data.getOrNull(0)?.count?:0
    }
}
