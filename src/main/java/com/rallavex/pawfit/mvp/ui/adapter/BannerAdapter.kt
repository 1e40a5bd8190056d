/*
 * Shows one banner image per AdUrlWithAction inside the given activity. The image is loaded from a
 * locally stored file when there is one, and the default ad image is shown otherwise. A tap runs
 * the item's action against the activity, and a null item shows the default image with the default
 * ad's action.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.net.Uri
import com.bumptech.glide.Glide
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideImageOptions
import com.rallavex.pawfit.common.util.glide.GlideResource
import com.rallavex.pawfit.databinding.ItemViewAdBinding
import com.rallavex.pawfit.ext.getDefaultAd
import com.rallavex.pawfit.ext.getLocalImageFile
import com.rallavex.pawfit.ext.handleAdAction
import com.rallavex.pawfit.ext.onAdAction
import com.rallavex.pawfit.mvp.model.jsonbean.AdUrlWithAction

class BannerAdapter(private val activity: BaseSimpleActivity) :
    BaseVBindingQuickAdapter<AdUrlWithAction, ItemViewAdBinding>() {

    override fun convert(
        helper: BaseVBViewHolder<ItemViewAdBinding>,
        action: AdUrlWithAction?
    ) {
        val binding = helper.binding
        if (action == null) {
            binding.ivAd.setImageResource(R.drawable.ic_default_profile_ad)
            binding.ivAd.setOnMultiClickListener {
                getDefaultAd().onAdAction(activity)
            }
            return
        }
        val file = action.getLocalImageFile()
        // Only a locally stored image is loaded, and the default ad image is shown if Glide fails
        // to load it or there is no local image.
        if (file != null) {
            GlideImageLoader.load(
                binding.ivAd,
                GlideResource(Uri.fromFile(file).toString()),
                GlideImageOptions().apply {
                    error(R.drawable.ic_default_profile_ad)
                }
            )
        } else {
            // Clearing any pending Glide request on the recycled view keeps an earlier load from
            // landing over the default image set next.
            Glide.with(binding.ivAd).clear(binding.ivAd)
            binding.ivAd.setImageResource(R.drawable.ic_default_profile_ad)
        }
        // The listener is set again on every bind, so a recycled view acts on its current item.
        binding.ivAd.setOnMultiClickListener {
            action.handleAdAction(activity)
        }
    }
}
