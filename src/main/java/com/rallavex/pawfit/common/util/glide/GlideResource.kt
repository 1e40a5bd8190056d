/*
 * Holds one image source for GlideImageLoader. Each constructor that takes an argument sets
 * exactly one of resource id, drawable, bitmap or url and leaves the rest null, and with no
 * setters the kind is fixed at construction.
 */
package com.rallavex.pawfit.common.util.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

class GlideResource {
    private var resourceId: Int? = null
    private var bitmap: Bitmap? = null
    private var drawable: Drawable? = null
    private var url: String? = null

    /**
     * Leaves every field null, and the loader throws IllegalArgumentException for such a resource.
     */
    constructor()

    fun getBitmap(): Bitmap? {
        return bitmap
    }

    fun getDrawable(): Drawable? {
        return drawable
    }

    fun getResourceId(): Int? {
        return resourceId
    }

    fun getUrl(): String? {
        return url
    }

    constructor(@DrawableRes resourceId: Int) {
        this.resourceId = resourceId
    }

    constructor(drawable: Drawable) {
        this.drawable = drawable
    }

    constructor(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    constructor(url: String) {
        this.url = url
    }
}
