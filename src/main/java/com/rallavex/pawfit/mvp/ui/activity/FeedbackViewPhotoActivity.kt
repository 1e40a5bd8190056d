/*
 * Shows feedback images in a swipeable pager, starting at a given index, and lets the user delete
 * the current image. The images arrive in the intent as a Parcelable array. The same mutable list
 * is shared with the pager adapter, so a removal shows up after notifyDataSetChanged. After each
 * deletion the remaining images are set as the RESULT_OK data under IMAGES_EXTRA, and callers read
 * them back with getImagesFrom. An empty list closes the screen.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityMarkerViewMediaBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.ImageWrapper
import com.rallavex.pawfit.mvp.ui.fragment.PhotoViewFragment
import kotlin.math.max

@StabilityInferred(parameters = 0)
class FeedbackViewPhotoActivity : BaseViewBindingActivity<ActivityMarkerViewMediaBinding>() {

    /**
     * Entries that are not ImageWrapper are dropped, and a missing extra gives an empty list,
     * which makes initContent finish at once. The list is mutable because the delete button
     * removes from it.
     */
    private val images by lazy {
        intent.getParcelableArrayExtra(IMAGES_EXTRA)
            ?.filterIsInstance<ImageWrapper>()?.toMutableList()
            ?: mutableListOf()
    }
    private val position by lazy {
        // Defaults to 0 and is not range-checked here.
        intent.getIntExtra(POSITION_EXTRA, 0)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        if (images.isEmpty()) {
            finish()
        } else {
            initView(images)
            refreshAll(true)
        }
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    private fun initView(
        images: MutableList<ImageWrapper>
    ) {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
        // The adapter gets the same list object, so its getCount reflects each removal.
        binding.vpMedias.adapter = PhotoFragmentPageAdapter(supportFragmentManager, images)
        binding.vpMedias.currentItem = position
        binding.vpMedias.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            override fun onPageSelected(position: Int) {
                updateCounter(position)
            }

            override fun onPageScrollStateChanged(state: Int) { }
        })
        binding.ivGrabage.setOnMultiClickListener {
            if (images.size <= 0) {
                finish()
                return@setOnMultiClickListener
            }
            try {
                val index = binding.vpMedias.currentItem
                // The current page index is also the list index, because the adapter maps pages to
                // the list one to one.
                images.removeAt(index)
                binding.vpMedias.adapter?.notifyDataSetChanged()
                val intentResult = Intent()
                intentResult.putExtra(IMAGES_EXTRA, images.toTypedArray())
                // The result is set after every deletion, so the caller gets the latest list even
                // if the user then leaves with back.
                setResult(RESULT_OK, intentResult)
                if (images.size <= 0) {
                    finish()
                    return@setOnMultiClickListener
                }
                // Moves to the previous page. For example, deleting index 2 of 4 shows index 1 as
                // "2/3", and deleting index 0 stays on index 0.
                binding.vpMedias.currentItem = max(index - 1, 0)
                updateCounter(binding.vpMedias.currentItem)
            } catch (e: Exception) {
                // Any failure closes the screen, and a result that was already set is kept.
                finish()
            }
        }
        updateCounter(binding.vpMedias.currentItem)
    }

    private fun updateCounter(position: Int) {
        // An index past the end leaves the old text unchanged.
        if (position < images.size) {
            // The count is one-based: index 0 of 3 images reads "1/3".
            binding.tvCount.text = "${position + 1}/${images.size}"
        }
    }

    class PhotoFragmentPageAdapter(
        fg: FragmentManager,
        private val images: List<ImageWrapper>
    ) : FragmentStatePagerAdapter(fg) {
        override fun getCount(): Int {
            return images.size
        }

        override fun getItem(position: Int): Fragment {
            return PhotoViewFragment.newInstance(images[position].getUriString())
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a
            // deleted image's fragment is not reused.
            return POSITION_NONE
        }
    }

    companion object {
        const val IMAGES_EXTRA = "Images"
        const val POSITION_EXTRA = "Position"
        @JvmStatic
        fun createIntent(context: Context, images: Array<ImageWrapper>, position: Int): Intent {
            val intent = Intent(context, FeedbackViewPhotoActivity::class.java)
            intent.putExtra(IMAGES_EXTRA, images)
            intent.putExtra(POSITION_EXTRA, position)
            return intent
        }
        @JvmStatic
        fun getImagesFrom(intent: Intent?): List<ImageWrapper> {
            // A null intent or a missing extra gives an empty list, and non-ImageWrapper entries
            // are skipped.
            return intent?.getParcelableArrayExtra(IMAGES_EXTRA)
                ?.filterIsInstance<ImageWrapper>().orEmpty().toList()
        }

    }
}
