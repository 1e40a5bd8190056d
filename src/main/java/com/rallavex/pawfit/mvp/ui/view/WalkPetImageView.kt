/*
 * Shows a pet avatar as a circular bitmap over a colored background, with the pet's name text
 * shown as a placeholder. loadPet disposes the old subscription, bumps a load counter and hands
 * off to loadImage. loadImage always draws the colored placeholder first, then starts a Glide
 * request with center and circle crop whenever an image URI exists. Results are reported through
 * the loaded flag and an optional onComplete callback. On the custom-target path, the counter
 * drops callbacks from loads that a newer loadPet call has superseded.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.common.util.glide.GlideContext
import com.rallavex.pawfit.constant.ColorsConstants
import com.rallavex.pawfit.databinding.ViewHeaderImageBinding
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.loadImage
import com.rallavex.pawfit.ext.pxToDpForView
import com.rallavex.pawfit.ext.setBitmapIfValid
import com.rallavex.pawfit.ext.setGrey
import com.rallavex.pawfit.ext.upperCaseFirst
import com.rallavex.pawfit.mvp.model.jsonbean.WalkReportPet
import com.rallavex.pawfit.mvp.model.room.record.IWalkFriendPet
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

class WalkPetImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    companion object {

        private const val TAG = "WalkPetImageView"
        private val width by lazy { dpToPx(64f) }

    }

    /**
     * Inflated with attachToParent true, so the header, background and text children are added to
     * this layout during construction.
     */
    private var binding: ViewHeaderImageBinding =
        ViewHeaderImageBinding.inflate(LayoutInflater.from(context), this, true)

    private var subscription: Subscriptioner? = null

    private var fieldChangeListener: FieldChangeRxListener? = null

    private var pet: IWalkPet? = null

    /**
     * Incremented by every loadPet; the custom-target path captures it to tell current callbacks
     * from stale ones.
     */
    private var loadId = 0L

    private val viewGlideContext by lazy {
        GlideContext.ViewContext(this)
    }


    /**
     * Becomes true after a placeholder-only load or a delivered bitmap, and is reset to false at
     * the start of each load and on failure.
     */
    var loaded: Boolean = false
        private set

    /**
     * Pixel size from the header_stoke_width attribute, applied as equal padding on all four sides
     * of the image on every load.
     */
    private var imagePadding = 0

    val imageView: ImageView
        get() = binding.ivHeader

    val ivBg : ImageView
        get() = binding.ivBg

    private var color: Int? = null

    fun getText(): String {
        return binding.tvPet.text.toString()
    }

    val textview: TextView
        get() = binding.tvPet


    init {
        if (attrs != null) {
            val ta = context.theme.obtainStyledAttributes(
                attrs, R.styleable.HeaderImageView, defStyle, 0
            )
            for (i in 0 until ta.indexCount) {
                val attr = ta.getIndex(i)
                when (attr) {
                    R.styleable.HeaderImageView_header_override_color -> {
                        val petColor = ta.getColor(attr, -1)
                        // The -1 default marks the attribute as absent and maps it to null.
                        color = if (petColor == -1) {
                            null
                        } else {
                            petColor
                        }
                    }
                    R.styleable.HeaderImageView_header_stoke_width -> {
                        imagePadding = ta.getDimensionPixelSize(attr, 0)
                    }
                }

            }
            // The TypedArray must be recycled once read so the framework can reuse it.
            ta.recycle()
        }
    }

    /**
     * Called by every loadPet and on detach, so at most one subscription is held at a time.
     */
    fun disposeSubscription() {
        subscription?.dispose()
        subscription = null
    }

    fun loadPet(
        pet: IWalkPet, online: Boolean = true,
        useCache: Boolean = false,
        noImage: Boolean = false,
        useRequestListener : Boolean = true,
        onComplete: (() -> Unit)? = null
    ) {
        disposeSubscription()
        // Clearing the image here keeps the previous pet's bitmap from showing while the new
        // request runs.
        loadId++
        imageView.setImageDrawable(null)
        this.pet = pet
        subscription = Subscriptioner()
        loadImage(pet, online, useCache, noImage, loadId,useRequestListener, onComplete)
    }

    private fun loadImage(
        pet: IWalkPet, online: Boolean = true, useCache : Boolean,
        noImage: Boolean = false, currentLoadId: Long,
        useRequestListener : Boolean = true,
        onComplete: (() -> Unit)? = null
    ) {
        // A WalkReportPet supplies its inner walkPet for the URI, colors and name, while the outer
        // pet still reaches showPlaceholder for its pid check.
        val walkPet = if (pet is WalkReportPet) {
            pet.walkPet
        } else {
            pet
        }
        // Offline pets are drawn grey and use the offline palette chosen below.
        imageView.setGrey(!online)
        loaded = false
        // noImage forces the placeholder-only branch even when the pet has a URI.
        val uri = if (noImage) {
            null
        } else {
            if (walkPet is IWalkFriendPet) {
                walkPet.getImageUriWithDefault()
            } else {
                walkPet.imageUri
            }

        }
        val colors = if (online) {
            ColorsConstants.getPetColor(walkPet.walkExtras.colorIndex)
        } else {
            ColorsConstants.getPetOfflineColor(walkPet.walkExtras.colorIndex)
        }
        // Padding is reset to zero when none is configured, because a reused view may still carry
        // padding from an earlier load.
        if (imagePadding != 0) {
            imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
        } else {
            imageView.setPadding(0, 0, 0, 0)
        }
        // With no URI the placeholder is the final result, so loaded becomes true and onComplete
        // runs synchronously before returning.
        if (uri == null) {
            showPlaceholder(walkPet, this, colors, pet)
            loaded = true
            onComplete?.invoke()
            return
        }

        // The placeholder stays visible until the bitmap replaces it, or is drawn again on
        // failure.
        showPlaceholder(walkPet, this, colors, pet)

        // CenterCrop runs before CircleCrop. Non-friend pets are signed with imageSignKey, so a
        // new key makes Glide skip its cached copy; a null key falls back to an empty-string
        // signature. Friend pets go through the loadImage extension with a flag telling whether
        // their raw imageUri is null or empty.
        val builder =
            viewGlideContext.getRequestManager()
                .asBitmap()
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), CircleCrop())
                        .let { requestOption ->
                            if (walkPet is IWalkFriendPet) {
                                requestOption
                            } else {
                                requestOption.signature(
                                    ObjectKey(walkPet.imageSignKey ?: "")
                                )
                            }
                        }
                        .clone()
                ).let {
                    if (walkPet is IWalkFriendPet) {
                        val imageUri = walkPet.imageUri
                        it.loadImage(uri, imageUri.isNullOrEmpty())
                    } else {
                        it.load(uri)
                    }
                }
        // The listener path lets Glide put the bitmap into imageView and has no loadId check. The
        // custom-target path sets the view itself and ignores stale loads.
        if (useRequestListener){
            builder.listener(object : RequestListener<Bitmap> {

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    showPlaceholder(walkPet, this@WalkPetImageView, colors, pet)
                    AppLog.debugTagged(TAG, "thread onLoadFailed = ${Thread.currentThread()}")
                    loaded = false
                    onComplete?.invoke()
                    // Returning false lets Glide carry on with its normal failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    AppLog.debugTagged(TAG, "thread onResourceReady =  ${Thread.currentThread()}")
                    loaded = true
                    onComplete?.invoke()
                    // Returning false lets Glide set the bitmap into imageView itself.
                    return false
                }

            }).into(imageView)
        }else{
            builder.into(object : CustomTarget<Bitmap>(){
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (currentLoadId == loadId) {
                        // The name text is cleared so it does not overlay the photo; the listener
                        // path leaves the text as it was.
                        textview.text = ""
                        imageView.setBitmapIfValid(resource)
                        loaded = true
                        onComplete?.invoke()
                    } else {
                        AppLog.debugTagged(TAG, "onResourceReady currentLoadId = $currentLoadId, loadId = $loadId")
                    }
                }

                // This is guarded by loadId, so a load that has been superseded does not touch the
                // view or run onComplete here.
                override fun onLoadCleared(placeholder: Drawable?) {
                    if (currentLoadId == loadId) {
                        showPlaceholder(walkPet, this@WalkPetImageView, colors, pet)
                        onComplete?.invoke()
                    } else {
                        AppLog.debugTagged(TAG, "onLoadCleared currentLoadId = $currentLoadId, loadId = $loadId")
                    }
                }

                // A current failure redraws the placeholder and leaves loaded false before
                // notifying.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (currentLoadId == loadId) {
                        showPlaceholder(walkPet, this@WalkPetImageView, colors, pet)
                        loaded = false
                        onComplete?.invoke()
                    } else {
                        AppLog.debugTagged(TAG, "onLoadFailed currentLoadId = $currentLoadId, loadId = $loadId")
                    }
                }

            })
        }

    }

    // Shows the colored background with the pet's initial, or the default header for placeholder pets
    private fun showPlaceholder(
        walkPet: IWalkPet,
        view: WalkPetImageView,
        color: Int,
        originalPet: IWalkPet
    ) {
        // A pid of -2 only swaps in a fixed default header drawable; the background and text keep
        // whatever they had.
        if (walkPet.pid == -2L) {
            view.binding.ivHeader.setImageResource(R.drawable.ic_pet_default_circle_header)
            return
        }
        // mutate gives this view its own drawable state, so setColor does not recolor other views
        // that use the same bg_pet_header resource.
        val drawable = (getDrawable(R.drawable.bg_pet_header) as GradientDrawable).mutate() as GradientDrawable
        drawable.setColor(color)
        view.ivBg.background = drawable
        view.imageView.setImageDrawable(null)
        val name = walkPet.name
        // The pid check uses the outer pet: -1 shows the name exactly as stored, and any other pid
        // upper-cases its first character.
        if (originalPet.pid == -1L) {
            view.textview.text = name
            return
        }
        if (!name.isNullOrEmpty()) {
            view.textview.text = name.upperCaseFirst()
            return
        }
        view.textview.text = ""
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching releases the subscription, so nothing subscribed through this view outlives
        // its window.
        disposeSubscription()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Text size follows the view width: a width converting to 64 dp gives 64 × 0.382 ≈ 24.4 as
        // the TextView's text size.
        textview.textSize = pxToDpForView(w) * 0.382f
    }

    fun setText(text: String?) {
        binding.tvPet.setText(text)
    }
}
