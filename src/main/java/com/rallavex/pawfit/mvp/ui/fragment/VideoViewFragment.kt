/*
 * Plays one video whose URL comes from the fragment arguments, and shows a poster image with a
 * loading indicator until the poster is ready. An http URL is replaced by the path of an existing
 * downloaded file recorded in the settings map, and otherwise by the app proxy URL; any other
 * string is used as it is. A poster path starting with http loads at once, while any other path
 * loads after a one-second Rx delay. That delay's disposable is disposed when the view is
 * destroyed.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentVideoViewBinding
import com.rallavex.pawfit.ext.disposeQuietly
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class VideoViewFragment : BaseSimpleFragment() {
    private val layoutId = R.layout.fragment_video_view
    private var loadDisposable: Disposable? = null
    /**
     * Read once from the arguments; a missing bundle or key gives an empty string, which does not
     * start with "http" and is therefore used as the path directly.
     */
    private val urlLazy = lazy {
        val bundle = arguments
        if (bundle != null) {
            bundle.getString(URL_KEY) ?: ""
        } else ""
    }
    private lateinit var binding: FragmentVideoViewBinding
    private val url get() = urlLazy.value
    override val layoutRes: Int get() {
        return layoutId
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = FragmentVideoViewBinding.inflate(inflater, parent,false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val finalPath: String
        // For example, an http URL whose settings-map entry names a file that exists plays from
        // that file's absolute path; if there is no entry, or the file is gone, the proxy URL is
        // used instead.
        if (url.startsWith("http", ignoreCase = true)) {
            // Prefer an already downloaded local copy, otherwise go through the caching proxy
            var path = app.recordDataRepository.getSettingsMap()[url] as String?
            val mFile = path?.let { File(it) }
            if (mFile != null && mFile.exists()) {
                path = mFile.absolutePath
                finalPath = path
            } else {
                finalPath = App.instance.httpProxy.getProxyUrl(url)
            }
        } else {
            finalPath = url
        }
        // The indicator stays visible until one of the two callbacks below runs.
        binding.lvLoading.visibility = View.VISIBLE
        binding.lvLoading.start()
        // Both callbacks only stop the indicator and return false, so Glide still sets the image
        // or the error state itself.
        val listener = object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: com.bumptech.glide.request.target.Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                binding.lvLoading.visibility = View.GONE
                binding.lvLoading.stop()
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                binding.lvLoading.visibility = View.GONE
                binding.lvLoading.stop()
                return false
            }

        }
        val fitFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        // Keeps the poster's aspect ratio inside the player area.
        binding.jzVideo.posterImageView.adjustViewBounds = true
        binding.jzVideo.posterImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // An http path here is either the proxy URL or a URL that did not start with http before,
        // never a local file.
        if (finalPath.startsWith("http", ignoreCase = true)) {
            Glide.with(this).load(finalPath)
                .transition(DrawableTransitionOptions.withCrossFade(fitFactory)).listener(listener).into(binding.jzVideo.posterImageView)
        } else {
            // Waits one second and then loads on the main thread; the empty error handler drops
            // any failure of the timer chain.
            loadDisposable = Observable.just(0).delay(1, TimeUnit.SECONDS)
                .observeOnMainThread()
                .subscribe({
                    Glide.with(this).load(finalPath).listener(listener)
                        .transition(DrawableTransitionOptions.withCrossFade(fitFactory))
                        .into(binding.jzVideo.posterImageView)
                }, {})
        }
        // The player gets the same resolved path as the poster, with an empty title.
        binding.jzVideo.setUp(finalPath, "")
    }

    override fun onViewDestroyed() {
        // Cancels a delayed poster load that is still pending, so it cannot touch the binding
        // after the view is gone.
        loadDisposable = loadDisposable?.disposeQuietly()
        super.onViewDestroyed()
    }

    companion object {
        private const val URL_KEY = "Url"

        @JvmStatic
        fun newInstance(url: String) = VideoViewFragment().apply {
            arguments = Bundle().apply {
                putString(URL_KEY, url)
            }
        }
    }
}
