/*
 * Shows a circular pet avatar. It draws a coloured background with the pet's name as a fallback,
 * and replaces it with a Glide-loaded bitmap when the pet has an image URI. refreshFrom is the
 * entry point: it releases the previous pet's listener and subscriptions, bumps loadId, optionally
 * watches the pet's "name" property, and then calls loadImage. loadImage draws the fallback first,
 * then starts a circle-cropped request, either through a RequestListener into the ImageView or
 * through a CustomTarget that drops results whose captured load id no longer matches.
 * suspendRefreshFrom turns the completion callback into a suspend result, and onDetachedFromWindow
 * calls release.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.common.util.glide.GlideContext
import com.rallavex.pawfit.constant.ColorsConstants
import com.rallavex.pawfit.databinding.ViewHeaderImageBinding
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.pxToDpForView
import com.rallavex.pawfit.ext.setBitmapIfValid
import com.rallavex.pawfit.ext.setGrey
import com.rallavex.pawfit.ext.upperCaseFirst
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Avatar view that inflates ViewHeaderImageBinding into itself and keeps the pet record, its name
 * listener and the current load id, so that late image results and name changes apply only to the
 * current pet.
 */
open class HeaderImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Null when the header_override_color attribute is absent or resolves to -1, so a colour equal
     * to -1 (opaque white) counts as unset.
     */
    private var backgroundColor: Int? = null
    /**
     * Pixel size from header_stoke_width; loadImage applies it as equal padding on all four sides
     * of ivHeader.
     */
    private var padding: Int = 0
    /**
     * Inflated with attachToRoot true, so the avatar's child views become children of this
     * FrameLayout.
     */
    private var binding: ViewHeaderImageBinding =
        ViewHeaderImageBinding.inflate(LayoutInflater.from(context), this, true)

    //是否加载好了图片
    var loaded = false
        private set
    /**
     * Lazy, and used only when a caller passes no GlideContext to loadImage.
     */
    private val viewGlideContext: GlideContext.ViewContext by lazy { GlideContext.ViewContext(this) }

    val imageView: ImageView get() = binding.ivHeader
    val ivBg: ImageView get() = binding.ivBg
    val text: String
        get() = binding.tvPet.text.toString()
    val textview: TextView get() = binding.tvPet

    /**
     * Walks only the indices the style actually set (indexCount/getIndex), and recycles the
     * TypedArray afterwards as Android requires.
     */
    init {
        if (attrs != null) {
            val typeArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.HeaderImageView, defStyleAttr, 0)
            typeArray.apply {
                val colorsCount = indexCount
                for (index in 0..<colorsCount) {
                    when (val attr = getIndex(index)) {
                        R.styleable.HeaderImageView_header_override_color -> {
                            //默认没颜色
                            backgroundColor = getColor(attr, -1).takeIf { it != -1 }
                        }

                        R.styleable.HeaderImageView_header_stoke_width -> {
                            padding = getDimensionPixelSize(attr, 0)
                        }
                    }
                }
                recycle()
            }
        }
    }


    /**
     * Holds the disposables created by name-change callbacks; release disposes them all at once.
     */
    private var subscriptioner: Subscriptioner? = null
    private var fieldChangeListener: FieldChangeRxListener? = null


    /**
     * The record the name listener is registered on, kept so release can unregister it from that
     * same object.
     */
    private var pet: BasePetRecord? = null


    /**
     * Incremented by refreshFrom and by every name change; the CustomTarget callbacks compare
     * their captured value with this field to detect stale loads.
     */
    private var loadId = 0L


    /**
     * Listeners are cleared and removed from pet before pet is nulled, because the removal needs
     * the old record.
     */
    open fun release() {
        subscriptioner?.dispose()
        subscriptioner = null
        fieldChangeListener?.run {
            clearListeners()
            pet?.removePropertyChangeListener(this)
        }
        fieldChangeListener = null
        pet = null
    }

    /**
     * onLoad receives true both when an image or fallback is shown and when loading fails, and
     * false only from onLoadCleared; read loaded to tell success from failure.
     */
    fun loadImage(
        pet: BasePetRecord,
        online: Boolean = true,
        placeholder: Boolean,
        loadId: Long,
        glideContext: GlideContext? = null,
        useListener: Boolean,
        onLoad: ((success: Boolean) -> Unit)? = null
    ) {
        imageView.setGrey(!online)
        loaded = false
        val tempUrl = pet.imageUri
        // A colour int chosen by colorIndex from the online or the offline palette, used as the
        // fallback background.
        val tempId = if (online) {
            ColorsConstants.getPetColor(pet.colorIndex)
        } else {
            ColorsConstants.getPetOfflineColor(pet.colorIndex)
        }

        // 显示默认头像：背景色加名字
        fun bindPetHeader() {
            // pid -2 shows a fixed default drawable and skips the coloured background and the name
            // text.
            if (pet.pid == -2L) {
                binding.ivHeader.setImageResource(R.drawable.ic_pet_default_circle_header)
                return
            }
            // mutate() gives this view its own drawable state, so setColor does not recolour other
            // views built from the same resource.
            val describe = (getDrawable(R.drawable.bg_pet_header) as GradientDrawable).mutate() as GradientDrawable
            describe.setColor(tempId)
            ivBg.background = describe
            imageView.setImageDrawable(null)
            val displayName = pet.name
            // pid -1 shows the name exactly as stored; any other pid shows it with the first
            // letter upper-cased, or blank text when the name is null or empty.
            if (pet.pid == -1L) {
                textview.text = displayName
            } else {
                if (displayName.isNullOrEmpty()) {
                    textview.text = ""
                } else {
                    textview.text = displayName.upperCaseFirst()
                }
            }
        }

        if (padding != 0) {
            imageView.setPadding(
                padding, padding, padding, padding
            )
        } else {
            imageView.setPadding(0, 0, 0, 0)
        }
        // Without a URI, the fallback is the final result: loaded becomes true and no Glide
        // request is made.
        if (tempUrl == null) {
            bindPetHeader()
            loaded = true
            onLoad?.invoke(true)
            return
        }

        // The fallback is drawn before the request, so the name and colour stay visible while
        // loading and on a failed load.
        bindPetHeader()

        (glideContext ?: viewGlideContext).getRequestManager().asBitmap()
            .apply(RequestOptions().circleCrop().signature(ObjectKey(pet.imageSignKey.orEmpty())).dontAnimate())
            .load(tempUrl).apply {
                // Both branches share circleCrop and an ObjectKey signature built from
                // imageSignKey (empty when null), so a changed key bypasses the cached bitmap.
                if (useListener) {
                    // This path uses into(imageView), so Glide replaces any earlier request on the
                    // same ImageView and no loadId check is made; returning false lets the target
                    // display the result itself.
                    listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            bindPetHeader()
                            AppLog.debug(TAG, "thread onLoadFailed = " + Thread.currentThread())
                            loaded = false
                            onLoad?.invoke(true)
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            AppLog.debug(TAG, "thread onResourceReady =  " + Thread.currentThread())
                            // Clears the name so the fallback letters do not sit over the loaded
                            // bitmap.
                            textview.text = ""
                            loaded = true
                            onLoad?.invoke(true)
                            return false
                        }

                    }).into(imageView)
                } else {
                    // The CustomTarget is not bound to the ImageView, so results are gated by
                    // loadId. Example: refreshFrom sets loadId to 3, a rename bumps it to 4 and
                    // starts a new load; when the result for 3 arrives, 3 != 4, so it is only
                    // logged.
                    into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap, transition: Transition<in Bitmap>?
                        ) {
                            AppLog.debug(
                                TAG,
                                "refreshFrom onResourceReady ${pet.name} ${loadId == this@HeaderImageView.loadId}"
                            )
                            AppLog.debug(TAG, "thread onResourceReady =  " + Thread.currentThread())
                            if (loadId == this@HeaderImageView.loadId) {
                                textview.text = ""
                                imageView.setBitmapIfValid(resource)
                                loaded = true
                                onLoad?.invoke(true)
                            } else {
                                AppLog.error(
                                    TAG,
                                    "onResourceReady currentLoadId =  " + loadId + ", loadId = " + this@HeaderImageView.loadId
                                )
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            AppLog.debug(TAG, "thread onLoadFailed = " + Thread.currentThread())
                            if (loadId == this@HeaderImageView.loadId) {
                                bindPetHeader()
                                loaded = false
                                onLoad?.invoke(true)
                            } else {
                                AppLog.error(
                                    TAG,
                                    "onLoadFailed currentLoadId =  " + loadId + ", loadId = " + this@HeaderImageView.loadId
                                )
                            }
                        }

                        // Not gated by loadId; any clear of this request marks the view unloaded
                        // and reports false.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            loaded = false
                            AppLog.debug(TAG, "refreshFrom onLoadCleared ${pet.name}")
                            onLoad?.invoke(false)
                        }

                    })
                }
            }

    }

    fun refreshFrom(
        pet: BasePetRecord,
        online: Boolean = true,
        placeholder: Boolean = false,
        glideContext: GlideContext? = null,
        useListener: Boolean = true,
        observeName: Boolean = true,
        onLoad: ((success: Boolean) -> Unit)? = null
    ) {
        // release must run before this.pet is reassigned, because it unregisters the listener from
        // the previous record.
        release()
        imageView.setImageDrawable(null)
        this.pet = pet
        subscriptioner = Subscriptioner()
        // Bumping here invalidates pending CustomTarget results from an earlier refresh of this
        // view.
        loadId += 1
        AppLog.debug(TAG, "refreshFrom ${pet.name}")
        if (observeName) {
            fieldChangeListener = FieldChangeRxListener().also {
                it.addRxListener("name") { name ->
                    // 加载图片之后修改名字会再次加载默认图片
                    // 这段代码保证图片加载后修改名字只会变文字，不会再次加载默认图片
                    val disposable = name!!.runOnUiThread {
                        // The bump happens before the early return, so any CustomTarget result
                        // still pending for this view is ignored from now on.
                        loadId += 1
                        val url = pet.imageUri
                        if (!url.isNullOrBlank() && loaded) {
                            return@runOnUiThread
                        }
                        loadImage(pet, online, placeholder, loadId, glideContext, useListener, onLoad)
                    }
                    // Registered in subscriptioner so release or the next refresh disposes it.
                    subscriptioner?.addSubscription(disposable!!)
                }
                pet.addPropertyChangeListener(it)
            }
        }

        loadImage(pet, online, placeholder, loadId, glideContext, useListener, onLoad)
    }

    /**
     * Returns the Boolean that refreshFrom passes to onLoad, with the same true/false meaning
     * described for loadImage.
     */
    suspend fun suspendRefreshFrom(
        pet: BasePetRecord,
        online: Boolean = true,
        placeholder: Boolean = false,
        useListener: Boolean = true,
        observeName: Boolean = true,
        glideContext: GlideContext? = null,
    ): Boolean {
        return suspendCancellableCoroutine {
            val wrapper = ContinuationWrapper(it)
            refreshFrom(pet, online, placeholder, glideContext, useListener, observeName) { result ->
                wrapper.resume(result)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }

    /**
     * View is removed from a window, after it was attached.
     * This method is always called on the UI thread.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the name listener from the pet and disposes the subscriptions, so the pet record
        // no longer calls back into a detached view.
        release()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The text size is the width, converted by pxToDpForView, times 0.382, set in sp units;
        // for example, 64 gives about 24.4.
        val textSize = pxToDpForView(w) * 0.382f
        binding.tvPet.textSize = textSize
    }

    /**
     * Sets only the label; the background and loadId are untouched, and the next loadImage
     * overwrites the text.
     */
    fun setText(petName: String?) {
        binding.tvPet.text = petName
    }

    companion object {
        private const val TAG = "HeaderImageView"
        private val width by lazy { dpToPx(64f) }
    }

}
