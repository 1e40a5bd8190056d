/*
 * Displays one media URL taken from the launching intent, either as a video player or as a photo.
 * buildIntent writes the URL and the save flag as extras, and the lazy properties read them back
 * on first use. initContent calls setupContent, which builds the toolbar and adds a fragment to
 * fl_content, then refreshes the UI. The back and pause handlers pass control to the Jzvd player
 * before the activity's own handling.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import cn.jzvd.Jzvd
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.AcitivityVideoViewBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.ui.fragment.PhotoViewFragment
import com.rallavex.pawfit.mvp.ui.fragment.VideoViewFragment

class SingleMediaViewActivity : BaseSimpleActivity() {

    private lateinit var binding: AcitivityVideoViewBinding
    private val layoutId = R.layout.acitivity_video_view

    /**
     * Read on first access, once the intent is available. A missing extra becomes an empty string,
     * which does not end with "mp4", so it opens the photo fragment.
     */
    private val urlLazy = lazy {
        intent.getStringExtra(urlExtraKey) ?: ""
    }
    private val showSaveLazy = lazy {
        intent.getBooleanExtra(showSaveExtraKey, false)
    }

    override fun getContentView(): View {
        binding = AcitivityVideoViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun getContentLayoutId(): Int = layoutId

    override fun initContent(savedInstanceState: Bundle?) {
        setupContent()
        refreshAll(true)
    }

    override fun onBackPressed() {
        // A true result means the player consumed the press, for example by leaving fullscreen, so
        // the activity stays open.
        if (Jzvd.backPress()) return

        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Stops every Jzvd player when the screen leaves the foreground, so playback does not
        // continue unseen.
        Jzvd.releaseAllVideos()
    }

    private fun isShowSave(): Boolean {
        return showSaveLazy.value
    }

    private fun getUrl(): String {
        return urlLazy.value
    }

    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            closeOnNavigationClick(it)
        }
        if (isShowSave()) {
            binding.includeSave.tvSave.isVisible = true
            binding.includeSave.tvSave.setOnMultiClickListener {
                // Only a result code is returned, with no data, and only a caller that started
                // this screen for a result sees it.
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            binding.includeSave.tvSave.isVisible = false
        }
    }

    private fun closeOnNavigationClick(view: View) {
        finish()
    }

    private fun setupContent() {
        initTitle()
        // A fragment restored after recreation is already in the container, so this check keeps a
        // second one from being stacked on it.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            // mp4 urls open in the video player, everything else as a photo
            if (getUrl().endsWith("mp4", true)) {
                // The suffix test ignores case, so "clip.MP4" plays as video, but a URL with a
                // query after ".mp4" ends otherwise and is shown as a photo.
                addFragment(R.id.fl_content, VideoViewFragment.newInstance(getUrl()))
            } else {
                addFragment(R.id.fl_content, PhotoViewFragment.newInstance(getUrl()))
            }
        }
    }

    companion object {
        private const val urlExtraKey = "Url"
        private const val showSaveExtraKey = "ShowSave"

        @JvmStatic
        fun buildIntent(context: Context, url: String, showSave: Boolean = false): Intent {
            val intent = Intent(context, SingleMediaViewActivity::class.java)
            intent.putExtra(urlExtraKey, url)
            intent.putExtra(showSaveExtraKey, showSave)
            return intent
        }
    }

}
