/*
 * Shows feedback attachment photos in a grid that ends with an add tile. The photos list holds the
 * chosen images. addPhoto, addPhotos and the delete icon each change that list and then rebuild
 * the shown data as a copy of it, plus one trailing null while it has fewer than 8 entries.
 * convert draws a null entry as the add tile and any other entry as a removable thumbnail. It
 * passes taps to the onAddClick and onPhotoClick callbacks set by the owner. onCreateViewHolder
 * sizes each cell to a quarter of the parent's width.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideResource
import com.rallavex.pawfit.databinding.RvItemFeedBackGridBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.ImageWrapper

/**
 * Grid adapter for feedback attachments, including the add-photo placeholder tile.
 */
class FeedbackGridPhotoAdapter : BaseVBindingQuickAdapter<ImageWrapper, RvItemFeedBackGridBinding>() {

    /**
     * Holds only real images; the null add tile exists only in the adapter's shown data.
     */
    var photos: MutableList<ImageWrapper> = mutableListOf()

    var onAddClick: (() -> Unit)? = null

    var onPhotoClick: ((photo: ImageWrapper, position: Int) -> Unit)? = null

    fun addPhoto(uri: ImageWrapper) {
        photos.add(uri)
        val configList = photos.toMutableList<ImageWrapper?>()
        // With 3 photos the shown list has 4 entries ending in null; at 8 or more photos no add
        // tile is appended.
        if (configList.size < 8) {
            configList.add(null)
        }
        setNewData(configList)
        notifyDataSetChanged()
    }

    fun addPhotos(list: List<ImageWrapper>) {
        photos.addAll(list)
        val configList = photos.toMutableList<ImageWrapper?>()
        if (configList.size < 8) {
            configList.add(null)
        }
        setNewData(configList)
        notifyDataSetChanged()
    }

    override fun convert(
        helper: BaseVBViewHolder<RvItemFeedBackGridBinding>,
        item: ImageWrapper?,
    ) {
        // Rows are recycled, so each branch resets the visibility of all three views and ivCheck's
        // listener, here to a no-op.
        if (item == null) {
            helper.binding.flAddPhoto.visibility = View.VISIBLE
            darkUtils.applyImageTint(
                image = helper.binding.ivAddPhoto,
                lightTint = getColor2(R.color.colorBackgroundBlack)
            )
            helper.binding.ivPhoto.visibility = View.GONE
            helper.binding.flAddPhoto.setOnMultiClickListener {
                onAddClick?.invoke()
            }
            helper.binding.ivCheck.setOnMultiClickListener { }
            helper.binding.ivCheck.visibility = View.GONE
        } else {
            helper.binding.ivPhoto.visibility = View.VISIBLE
            helper.binding.flAddPhoto.visibility = View.GONE
            helper.binding.ivCheck.setOnMultiClickListener {
                // Removes the item from photos rather than from the shown list, then rebuilds, so
                // the add tile returns once the count drops below 8.
                photos.remove(item)
                val configList = photos.toMutableList<ImageWrapper?>()
                if (configList.size < 8) {
                    configList.add(null)
                }
                setNewData(configList)
                notifyDataSetChanged()
            }
            helper.binding.ivCheck.visibility = View.VISIBLE
            helper.binding.ivCheck.setImageResource(R.drawable.ic_delete_walk_photo)
            GlideImageLoader.load(
                imageView = helper.binding.ivPhoto,
                resource = GlideResource(
                    when (item) {
                        is ImageWrapper.FileImage -> Uri.fromFile(item.file).toString()
                        is ImageWrapper.UriImage -> item.uri.toString()
                    },
                ),
            )
            helper.binding.ivPhoto.setOnMultiClickListener {
                // adapterPosition is read at tap time, so it gives the row's current place after
                // earlier deletions.
                onPhotoClick?.invoke(item, helper.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseVBViewHolder<RvItemFeedBackGridBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.itemView.run {
            // Gives four cells per row: a parent measured at 1080 px yields 270 px cells.
            layoutParams.width = parent.measuredWidth / 4
        }
        return holder
    }
}
