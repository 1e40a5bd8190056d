/*
 * Shows a swipeable pager of photos and videos whose URLs arrive as an intent extra, opening at a
 * requested index. setupPager builds a FragmentStatePagerAdapter that chooses a video or photo
 * fragment per URL from its extension. Back presses go to the Jzvd player first and all videos are
 * released on pause, so playback does not continue off screen. onRefreshUi reapplies the toolbar
 * background when the dark-mode state changes.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.jzvd.Jzvd
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityReportMediaViewBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.ui.fragment.PhotoViewFragment
import com.rallavex.pawfit.mvp.ui.fragment.VideoViewFragment

class ReportMediaViewActivity : BaseSimpleActivity() {

    companion object {
        private const val URLS_KEY = "Urls"
        private const val POSITION_KEY = "Position"

        @JvmStatic
        fun buildIntent(context: Context, urls: Array<String>, position: Int = 0): Intent {
            return Intent(context, ReportMediaViewActivity::class.java).apply {
                putExtra(URLS_KEY, urls)
                putExtra(POSITION_KEY, position)
            }
        }
    }

    private val layoutId: Int = R.layout.activity_report_media_view
    private lateinit var binding: ActivityReportMediaViewBinding

    /**
     * The URL array is required; the non-null assertion throws if the activity is started without
     * it.
     */
    private val urlsProvider: Array<String> by lazy { intent.getStringArrayExtra(URLS_KEY)!! }
    /**
     * Falls back to the first page when no position was passed.
     */
    private val positionProvider: Int by lazy { intent.getIntExtra(POSITION_KEY, 0) }

    private fun getUrls(): Array<String> = urlsProvider
    private fun getPosition(): Int = positionProvider


    override fun getContentView(): View {
        binding = ActivityReportMediaViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(isDarkMode: Boolean) {
        super.onRefreshUi(isDarkMode)
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setupPager()
        refreshAll(true)
    }

    private fun setupPager() {
        initToolbar()
        val fm = supportFragmentManager
        val adapter = PhotoFragmentPageAdapter(fm, getUrls())
        binding.vpMedias.adapter = adapter
        // Applies the start page only when it is within range; for example with 3 URLs and
        // position 5 the pager stays on page 0.
        if (getUrls().size > getPosition()) {
            binding.vpMedias.currentItem = getPosition()
        }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * The state adapter drops off-screen fragments and keeps only their saved state, which suits
     * long lists of full-size media.
     */
    class PhotoFragmentPageAdapter(fg: FragmentManager, private val urls: Array<String>) :
        FragmentStatePagerAdapter(fg) {
        override fun getItem(position: Int): Fragment {
            val url = urls[position]
            // The suffix check ignores case, so "clip.MP4" opens a video fragment and "photo.jpg"
            // a photo fragment.
            return if (url.endsWith("mp4",true)) {
                VideoViewFragment.newInstance(url)
            } else {
                PhotoViewFragment.newInstance(url)
            }
        }

        override fun getCount(): Int {
            return urls.size
        }
    }

    override fun onBackPressed() {
        // Back only closes the activity when Jzvd.backPress() returns false.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Releasing every player here stops audio and video as soon as the activity leaves the
        // foreground.
        Jzvd.releaseAllVideos()
    }
}
