/*
 * Shows walk photos loaded through Glide, with a spinner until the load finishes and a play badge
 * for .mp4 URLs. Check mode, started by startCheck and ended by stopCheck, works through
 * checkedMarkers. startCheck puts every item in the set, tapping a cell's ivCheck removes its
 * marker, and on the following redraw any cell whose marker is no longer in the set is collapsed.
 * Outside check mode every cell is shown and the check button has no listener.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideImageOptions
import com.rallavex.pawfit.common.util.glide.GlideResource
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.RvReportCardPhotoBinding
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord

class ReportPhotoAdapter : BaseVBindingQuickAdapter<WalkMarkerRecord, RvReportCardPhotoBinding>() {
    /**
     * Called with the position the cell had when it was last bound, not the position at tap time.
     */
    var itemClickListener: ((Int) -> Unit)? = null
    var checkMode = false
        private set
    /**
     * In check mode this holds the items still kept on screen. Both startCheck and stopCheck empty
     * it.
     */
    var checkedMarkers = hashSetOf<WalkMarkerRecord>()
    /**
     * A fresh 0x0 LayoutParams plus GONE makes the cell take no room. showView must replace these
     * params again, because the same view may be recycled for another item.
     */
    private fun hideView(view: View) {

        view.visibility = View.GONE
        view.layoutParams = RecyclerView.LayoutParams(0, 0)

    }

    private fun showView(view: View) {
        view.visibility = View.VISIBLE
        val params = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        params.marginStart = dpToPx(4f)
        params.marginEnd = dpToPx(4f)
        view.layoutParams = params

    }

    override fun convert(
        helper: BaseVBViewHolder<RvReportCardPhotoBinding>,
        marker: WalkMarkerRecord,
    ) {
        val i = helper.adapterPosition
        val binding = helper.binding
        val url = StoreConstant.toAbsoluteUrl(marker.content.orEmpty())
        // The spinner is started and the video badge reset on every bind, since a recycled view
        // may still show them from an earlier item.
        binding.lvLoading.isVisible = true
        binding.lvLoading.start()
        binding.ivVideo.isVisible = false
        GlideImageLoader.load(
            binding.ivPhoto,
            GlideResource(url),
            options = GlideImageOptions().apply {
                placeholder(R.drawable.bg_grey_round_4dp)
                error(R.drawable.ic_report_place_holder)
                transform(CenterCrop())
                listener(object :RequestListener<Drawable>{
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        binding.lvLoading.isVisible = false
                        binding.lvLoading.stop()
                        // The badge depends on the URL suffix, matched case-insensitively, and
                        // appears only after a successful load; e.g. "walk.MP4" shows it.
                        if (url.endsWith(".mp4",true)) {
                            binding.ivVideo.isVisible = true
                        }

                        AppLog.debug("RequestListener ready")
                        // Returning false lets Glide still put the drawable into the target.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        binding.lvLoading.isVisible = false
                        binding.lvLoading.stop()
                        AppLog.debug("RequestListener fail")
                        // Returning false lets Glide go on to show the error drawable.
                        return false
                    }
                })

            }
        )
        binding.ivPhoto.setOnMultiClickListener {
            itemClickListener?.invoke(i)
        }
        if (this.checkMode) {
            binding.ivCheck.isVisible = true
            binding.ivCheck.setImageResource(R.drawable.ic_delete_walk_photo)
           if (checkedMarkers.contains(marker)){
               showView(binding.root)
           }else{
               hideView(binding.root)
           }

            binding.ivCheck.setOnMultiClickListener {

                // Markers can only be removed here. Nothing in the cell adds one back; only
                // startCheck refills the set.
                if (checkedMarkers.contains(marker)) {
                    checkedMarkers.remove(marker)
                    notifyDataSetChanged()

                }

            }
        } else {
            showView(binding.root)
            binding.ivCheck.isVisible = false
            // The listener is cleared because a recycled view may still carry the one set in check
            // mode.
            binding.ivCheck.setOnClickListener(null)
        }

    }


    fun startCheck() {
        AppLog.debug("ReportPhotoAdapter startCheck")
        checkedMarkers.clear()
        // The flag is set before the set is filled and the rows redrawn, so every rebind sees
        // check mode with all items kept.
        this.checkMode = true
        for (i in 0 until data.size) {
            checkedMarkers.add(data[i])
        }
        notifyDataSetChanged()
    }

    fun stopCheck() {
        AppLog.debug("ReportPhotoAdapter stopCheck")
        checkedMarkers.clear()
        this.checkMode = false
        notifyDataSetChanged()
    }
}
