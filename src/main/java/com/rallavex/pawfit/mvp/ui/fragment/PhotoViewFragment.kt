/*
 * Shows one image from a URL passed as a fragment argument, with a loading indicator visible while
 * Glide fetches it. newInstance stores the URL in the arguments, and onViewReady reads it lazily,
 * starts the indicator, then hands the photo view, the URL and a request listener to
 * GlideImageLoader. The listener stops and hides the indicator whether the load succeeds or fails.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideImageOptions
import com.rallavex.pawfit.common.util.glide.GlideResource
import com.rallavex.pawfit.databinding.FragmentPhotoViewBinding

/** Fragment that shows a photo loaded from a URL */
class PhotoViewFragment : BaseSimpleFragment() {
    companion object {
        /**
         * Key shared by newInstance and the url property.
         */
        private const val URL_KEY = "Url"

        @JvmStatic
        fun newInstance(url: String): PhotoViewFragment {
            val fragment = PhotoViewFragment()
            val bundle = Bundle()
            bundle.putString(URL_KEY, url)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentPhotoViewBinding

    override val layoutRes: Int = R.layout.fragment_photo_view

    /**
     * Null when the fragment was created without the argument newInstance puts in.
     */
    private val url: String? by lazy {
        arguments?.getString(URL_KEY)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPhotoViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Without a URL nothing is loaded and the loading indicator is never shown.
        val url = this.url ?: return

        binding.lvLoading.apply {
            visibility = View.VISIBLE
            start()
        }

        GlideImageLoader.load(
            binding.photoView,
            GlideResource(url),
            GlideImageOptions(this).apply {
                // Both callbacks return false, so Glide still carries out its normal handling of
                // the result, such as putting the image or an error drawable into the target; the
                // listener only manages the indicator.
                listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the indicator is hidden and stopped just as on success, so a
                        // broken URL leaves no spinner running on screen.
                        binding.lvLoading.visibility = View.GONE
                        binding.lvLoading.stop()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The success path mirrors the failure path, hiding the indicator and
                        // stopping its animation.
                        binding.lvLoading.visibility = View.GONE
                        binding.lvLoading.stop()
                        return false
                    }

                })
            }
        )

    }


}
