/*
 * Shows a walk friend's picture as a circle-cropped bitmap loaded through Glide, and falls back to
 * a tinted round background with the name text from upperCaseFirst when there is no image URI or
 * the load fails. Each refresh call disposes the previous Subscriptioner, clears the image, bumps
 * requestId and hands off to loadHeader. loadHeader reports the outcome through an optional
 * Boolean callback, which suspendRefreshFrom turns into a coroutine result. The loaded flag and
 * requestId are shared state written by the load callbacks, and detaching from the window clears
 * the record and subscription.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.util.glide.GlideContext
import com.rallavex.pawfit.constant.ColorsConstants
import com.rallavex.pawfit.databinding.ViewHeaderImageBinding
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.loadFriendImage
import com.rallavex.pawfit.ext.pxToDpForView
import com.rallavex.pawfit.ext.setBitmapIfValid
import com.rallavex.pawfit.ext.setGrey
import com.rallavex.pawfit.ext.upperCaseFirst
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@StabilityInferred(parameters = 0)
class WalkFriendImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    companion object {

        private const val TAG = "HeaderImageView"

        private val widthLazy = lazy { dpToPx(64f) }

        private val width: Int by widthLazy

        /**
         * Tints a mutated copy of bg_pet_header so the colour change does not reach other users of
         * that shared drawable state. It then empties the image so the background shows, and sets
         * the label to the name, or to "" when the name is null or empty.
         */
        private fun WalkFriendImageView.showPlaceholder(
            color: Int,
            record: WalkFriendRecord
        ) {
            val drawable = (getDrawable(R.drawable.bg_pet_header) as GradientDrawable).mutate() as GradientDrawable
            drawable.setColor(color)
            ivBg.background = drawable
            imageView.setImageDrawable(null)
            val name = record.name ?: ""
            if (name.isNotEmpty()) {
                val text = name.upperCaseFirst()
                textview.text = text
            } else {
                textview.text = ""
            }
        }
    }

    /**
     * 是否图片有加载过
     */
    var loaded = false
        /**
         * Written only inside loadHeader and its callbacks; it is false while a network load is
         * still pending.
         */
        private set

    private val binding =
        ViewHeaderImageBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Lazy, so the Glide view context is only built when the first request needs it.
     */
    private val viewGlideContextLazy = lazy { GlideContext.ViewContext(this) }

    private val viewGlideContext: GlideContext.ViewContext by viewGlideContextLazy

    private var subscriptioner: Subscriptioner? = null

    private var record: WalkFriendRecord? = null

    /**
     * Bumped by every refresh call and captured by loadHeader, so CustomTarget callbacks from an
     * older request are ignored. For example, after two refreshes it is 2 and a late result tagged
     * 1 does nothing.
     */
    private var requestId = 0L

    val imageView: ImageView
        get() = binding.ivHeader

    val ivBg: ImageView
        get() = binding.ivBg

    val text: String
        get() = binding.tvPet.text.toString()

    val textview: TextView
        get() = binding.tvPet

    private var imagePadding = 0

    private var color: Int? = null

    /**
     * Reads only the attributes actually set in XML, by walking indexCount rather than every
     * styleable entry.
     */
    init {
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.HeaderImageView, defStyleAttr, 0
            )
            val count = a.indexCount
            for (i in 0 until count) {
                when (val attr = a.getIndex(i)) {
                    R.styleable.HeaderImageView_header_stoke_width -> {
                        imagePadding = a.getDimensionPixelSize(attr, 0)
                    }

                    R.styleable.HeaderImageView_header_override_color -> {
                        // White, which is also the default when the attribute is absent, is stored
                        // as null, so white cannot be used as an override colour.
                        color = a.getColor(attr, Color.WHITE).let { if (it == Color.WHITE) null else it }
                    }
                }
            }

            // The TypedArray must be recycled once reading is done.
            a.recycle()
        }
    }

    /**
     * Greys the image when offline and picks the online or offline primary colour for any
     * placeholder. Without a URI it shows the placeholder and reports success at once; otherwise
     * it starts a Glide request whose result goes either straight into imageView or into a
     * CustomTarget guarded by requestId.
     */
    private fun loadHeader(
        record: WalkFriendRecord,
        online: Boolean = true,
        usePlaceholder: Boolean,
        requestId: Long,
        useListener: Boolean = true,
        onLoadedCallBack: ((Boolean) -> Unit)? = null
    ) {
        imageView.setGrey(!online)
        loaded = false
        val uri = record.getImageUriWithDefault()
        val color = if (online) ColorsConstants.primaryColor else ColorsConstants.primaryColorOffline
        if (imagePadding != 0) {
            imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
        } else {
            imageView.setPadding(0, 0, 0, 0)
        }
        if (uri != null) {
            // Coming from refresh the drawable has just been nulled, so an interim placeholder or
            // the default header image is always shown while loading.
            if (imageView.drawable == null) {
                if (usePlaceholder) {
                    showPlaceholder(color, record)
                } else {
                    imageView.setImageResource(R.drawable.ic_default_header_with_bg)
                }
            }
            val builder = viewGlideContext
                .getRequestManager()
                .asBitmap()
                .apply((RequestOptions().circleCrop() as RequestOptions).dontAnimate())
                .loadFriendImage(record)
            // On this path Glide itself puts the bitmap into imageView and replaces any earlier
            // request on that view; the listener only records the result and fires the callback,
            // without a requestId check.
            if (useListener) {
                builder.listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        AppLog.debug(TAG, "thread onResourceReady =  ${Thread.currentThread()}")
                        loaded = true
                        onLoadedCallBack?.invoke(true)
                        // Returning false lets Glide still deliver the bitmap to the ImageView
                        // target.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        showPlaceholder(color, record)
                        AppLog.debug(TAG, "thread onLoadFailed = ${Thread.currentThread()}")
                        loaded = false
                        onLoadedCallBack?.invoke(false)
                        return false
                    }
                }).into(imageView)
            } else {
                // Here the view applies the bitmap itself, clearing the name label, and each
                // callback acts only when its captured requestId still matches the current one.
                builder.into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        if (this@WalkFriendImageView.requestId == requestId) {
                            showPlaceholder(color, record)
                            loaded = false
                            onLoadedCallBack?.invoke(true)
                        }
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (this@WalkFriendImageView.requestId == requestId) {
                            textview.text = ""
                            imageView.setBitmapIfValid(resource)
                            loaded = true
                            onLoadedCallBack?.invoke(true)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (this@WalkFriendImageView.requestId == requestId) {
                            showPlaceholder(color, record)
                            loaded = false
                            onLoadedCallBack?.invoke(false)
                        }
                    }
                })
            }
        } else {
            // With no image URI, the placeholder counts as a finished load and reports true.
            showPlaceholder(color, record)
            loaded = true
            onLoadedCallBack?.invoke(true)
        }
    }

    fun clear() {
        subscriptioner?.dispose()
        subscriptioner = null
        record = null
    }

    /**
     * @param friend 好友
     * @param online 好友是否在线
     * @param usePlaceholder 使用请求失败时，使用的 占位图
     * @param useListener 监听加载状态，加载完成时回调
     * @param onLoadedCallBack 监听加载状态，加载完成时回调
     */
    fun refresh(
        friend: WalkFriendRecord,
        online: Boolean = true,
        usePlaceholder: Boolean = false,
        useListener: Boolean = true,
        onLoadedCallBack: ((Boolean) -> Unit)? = null
    ) {
        // clear runs before the new Subscriptioner is created, and requestId is bumped before
        // loadHeader, so the request captures the new id.
        clear()
        imageView.setImageDrawable(null)
        this.record = friend
        this.subscriptioner = Subscriptioner()
        this.requestId++
        loadHeader(friend, online, usePlaceholder, requestId, useListener, onLoadedCallBack)
    }

    /**
     * @param record 好友
     * @param online 好友是否在线
     * @param usePlaceholder 使用请求失败时，使用的 占位图
     * @param useListener 监听加载状态，加载完成时回调
     * @return true 已正常加载or使用缓存 false 加载失败 使用占位图
     */
    suspend fun suspendRefreshFrom(
        record: WalkFriendRecord,
        online: Boolean = true,
        usePlaceholder: Boolean = false,
        useListener: Boolean = true
    ): Boolean =
        suspendCancellableCoroutine<Boolean> { continuation ->
            val wrapper = ContinuationWrapper(continuation)
            // The coroutine resumes only when loadHeader invokes this callback; a result dropped
            // by the requestId check leaves it suspended until the caller cancels it.
            refresh(record, online, usePlaceholder, useListener) {
                wrapper.resume(it)
            }
        }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes the subscription and drops the record when the view leaves the window.
        clear()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The label size scales with width: if pxToDpForView returns 64, the text size becomes
        // 0.382 × 64 ≈ 24.4 sp.
        binding.tvPet.textSize = 0.382f * pxToDpForView(w)
    }

    /**
     * A later placeholder or CustomTarget result overwrites whatever is set here.
     */
    fun setText(text: String?) {
        binding.tvPet.text = text
    }

}
