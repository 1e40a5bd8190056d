/*
 * Shows a swipeable, full-screen pager of photos, one PhotoViewFragment per URL passed in the
 * intent. The pager opens at the requested index when that index is in range. The URL array and
 * start index are read lazily from the intent the first time they are used. The toolbar back icon
 * finishes the activity.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPhotoViewBinding
import com.rallavex.pawfit.mvp.ui.fragment.PhotoViewFragment

class PhotoViewActivity : BaseSimpleActivity() {


    private lateinit var binding: ActivityPhotoViewBinding

    companion object {

        private const val URLS_KEY = "Urls"
        private const val POSITION_KEY = "Position"

        @JvmStatic
        fun createIntent(context: Context, urls: Array<String>, position: Int = 0): Intent =
            Intent(context, PhotoViewActivity::class.java).apply {
                putExtra(URLS_KEY, urls)
                putExtra(POSITION_KEY, position)
            }

    }

    /**
     * FragmentStatePagerAdapter creates page fragments on demand and may destroy off-screen ones,
     * keeping their saved state. Memory stays bounded for long URL lists.
     */
    class PhotoFragmentPageAdapter(fg: FragmentManager, private val urls: Array<String>) :
        FragmentStatePagerAdapter(fg) {

        override fun getCount(): Int {
            return urls.size
        }

        override fun getItem(position: Int): PhotoViewFragment {
            return PhotoViewFragment.newInstance(urls[position])
        }
    }

    /**
     * The URL array extra is required; the !! throws if it is missing.
     */
    private val urlsLazy by lazy {
        (this.intent.getStringArrayExtra(URLS_KEY)!!)
    }

    private fun getUrls() = urlsLazy

    /**
     * Defaults to the first page when no position was passed.
     */
    private val positionLazy: Int by lazy {
        this.intent.getIntExtra(POSITION_KEY, 0)
    }

    private fun getPosition() = positionLazy

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }

    }

    override fun getContentView(): View {
        binding = ActivityPhotoViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentLayoutId(): Int = R.layout.activity_photo_view

    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        binding.vpPhotos.adapter = PhotoFragmentPageAdapter(supportFragmentManager, getUrls())
        // Positions at or past the end are ignored. For example, with 3 URLs and position 5 the
        // pager stays on page 0.
        if (getUrls().size > getPosition()) {
            binding.vpPhotos.currentItem = getPosition()
        }
    }

}
