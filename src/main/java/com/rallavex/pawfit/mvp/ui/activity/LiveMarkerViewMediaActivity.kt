/*
 * Shows the photos and videos attached to walk markers, one page each, from a marker array passed
 * in the launch intent. initContent registers for EventBus, closes at once when no markers
 * arrived, then builds the pager and fills the header with the pet name, time and "index/count"
 * for the selected page. Video pages play through Jzvd: the back press is offered to the player
 * first, and all videos are released whenever the activity pauses. Any stop-walk message closes
 * the page, and the EventBus registration is undone in onNormalDestroy.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.ActivityMarkerViewMediaBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getHourMinFormat
import com.rallavex.pawfit.mvp.model.jsonbean.MediaMarkerInfo
import com.rallavex.pawfit.mvp.ui.fragment.PhotoViewFragment
import com.rallavex.pawfit.mvp.ui.fragment.VideoViewFragment
import com.rallavex.pawfit.mvp.ui.messenger.message.LiveStopWalkMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat

class LiveMarkerViewMediaActivity: BaseSimpleActivity() {

    private val layoutId = R.layout.activity_marker_view_media

    private lateinit var binding: ActivityMarkerViewMediaBinding

    /**
     * Read lazily from the intent; elements that are not MediaMarkerInfo are dropped, and a
     * missing extra gives an empty list, which initContent treats as a reason to finish.
     */
    private val markerInfos: List<MediaMarkerInfo> by lazy {
        intent.getParcelableArrayExtra(MARKERS_KEY)?.filterIsInstance<MediaMarkerInfo>() ?: emptyList()
    }

    /**
     * Built once, on first use, from the hour-minute pattern and used only for the time label.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        createFormat(getHourMinFormat())
    }

    companion object {
        private const val MARKERS_KEY = "Markers"

        /**
         * create a launcher intent
         *
         * @param context context
         * @param markerInfos [MediaMarkerInfo] list, non null
         */
        @JvmStatic
        fun createIntent(context: Context, markerInfos: Array<MediaMarkerInfo>): Intent {
            // Stored as a parcelable array under MARKERS_KEY, which is the form markerInfos reads
            // back.
            return Intent(context, LiveMarkerViewMediaActivity::class.java).apply {
                putExtra(MARKERS_KEY, markerInfos)
            }
        }
    }

    override fun getContentView(): View {
        binding = ActivityMarkerViewMediaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        // Finishing before initPager matters because showMarkerAt(0) would index past the end of
        // an empty list.
        if (markerInfos.isEmpty()) {
            finish()
            return
        }
        initPager()
        refreshAll(true)
    }

    override fun onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Delivered on the main thread; a null message is ignored, and any other one closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(message: LiveStopWalkMessage?) {
        if (message == null) {
            return
        }
        finish()
    }

    private fun initPager() {
        setupToolbar()
        val adapter =
            PhotoFragmentPageAdapter(
                supportFragmentManager,
                markerInfos
            )
        binding.vpMedias.adapter = adapter
        // The page-change listener is added after this point, so the first page's header is filled
        // directly rather than through onPageSelected.
        binding.vpMedias.currentItem = 0
        showMarkerAt(0)
        binding.vpMedias.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // do nothing
            }

            override fun onPageSelected(position: Int) {
                showMarkerAt(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // do nothing
            }

        })
    }

    private fun showMarkerAt(position: Int) {
        val info = markerInfos[position]
        binding.tvPetName.text = info.petName
        binding.tvTime.text = dateFormat.format(info.time)
        // For example, the first of three markers shows "1/3".
        binding.tvCount.text = "${position + 1}/${markerInfos.size}"
    }

    private fun setupToolbar() {
        val toolbar = binding.tbTitle
        toolbar.initToolbar()
        toolbar.setBackIcon()
        toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.ivGrabage.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Releasing on pause stops any playback once the page leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onNormalDestroy() {
        EventBus.getDefault().unregister(this)
        super.onNormalDestroy()
    }

    /**
     * Builds one fragment per marker; the fragment type depends on the marker's URL.
     */
    class PhotoFragmentPageAdapter(
        fg: FragmentManager,
        private val markerInfos: List<MediaMarkerInfo>,
    ) : FragmentStatePagerAdapter(fg) {

        /**
         * POSITION_NONE makes the pager drop and rebuild every page on a data set change instead
         * of keeping old fragments.
         */
        override fun getItemPosition(`object`: Any): Int {
            // always recreate pages when the data set changes
            return POSITION_NONE
        }

        override fun getCount(): Int {
            return markerInfos.size
        }

        override fun getItem(position: Int): Fragment {
            // The stored URL is made absolute first; a case-insensitive "mp4" ending, such as
            // "clip.MP4", selects the video fragment, and every other URL is shown as a photo.
            val url = StoreConstant.toAbsoluteUrl(markerInfos[position].url)
            return if (url.endsWith("mp4", true)) {
                VideoViewFragment.newInstance(url)
            } else {
                PhotoViewFragment.newInstance(url)
            }
        }
    }
}
