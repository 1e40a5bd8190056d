/*
 * Mutable holder of per-load settings that GlideImageLoader reads through the getters. Every
 * setter except enablePreloadOnly returns the same instance, so calls can be chained, as in
 * GlideImageOptions(fragment).placeholder(id).skipMemoryCache(). The constructor chosen decides
 * which lifecycle owner the loader uses, and with neither the loader falls back to the ImageView.
 */
package com.rallavex.pawfit.common.util.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener

class GlideImageOptions {
    private var placeholderResource: GlideResource? = null
    private var errorResource: GlideResource? = null
    private var signature: Any? = null
    /**
     * The loader reads this to switch off both memory caching and disk caching for the request.
     */
    private var skipMemoryCache = false
    private var transitionDisabled = false
    private var preloadOnly = false
    /**
     * Defaults to true; when false the loader calls dontAnimate.
     */
    private var animate = true
    /**
     * Listeners and transformations start empty, which the loader treats as nothing to add.
     */
    private var listeners: List<RequestListener<Drawable>> = emptyList()
    private var transformations: List<Transformation<Bitmap>> = emptyList()

    private var fragment: Fragment? = null
    private var activity: FragmentActivity? = null

    fun getFragment(): Fragment? {
        return fragment
    }

    fun getActivity(): FragmentActivity? {
        return activity
    }

    fun getPlaceholderResource(): GlideResource? {
        return placeholderResource
    }

    fun getErrorResource(): GlideResource? {
        return errorResource
    }

    fun getSignature(): Any? {
        return signature
    }

    fun getListeners(): List<RequestListener<Drawable>> {
        return listeners
    }

    fun isSkipMemoryCache(): Boolean {
        return skipMemoryCache
    }

    fun isTransitionDisabled(): Boolean {
        return transitionDisabled
    }

    fun isPreloadOnly(): Boolean {
        return preloadOnly
    }

    fun isAnimate(): Boolean {
        return animate
    }

    fun getTransformations(): List<Transformation<Bitmap>> = transformations

    fun enablePreloadOnly() {
        preloadOnly = true
    }

    fun animate(animate: Boolean): GlideImageOptions = apply {
        this.animate = animate
    }

    /**
     * These int and drawable overloads always produce a kind of resource the loader accepts, but
     * placeholderResource and errorResource take any GlideResource, including url or bitmap ones
     * that the loader rejects.
     */
    fun placeholder(@DrawableRes resId: Int): GlideImageOptions {
        return placeholderResource(GlideResource(resId))
    }

    fun placeholder(drawable: Drawable): GlideImageOptions {
        return placeholderResource(GlideResource(drawable))
    }

    fun placeholderResource(resource: GlideResource): GlideImageOptions = apply {
        placeholderResource = resource
    }

    fun error(@DrawableRes resId: Int): GlideImageOptions {
        return errorResource(GlideResource(resId))
    }

    fun error(drawable: Drawable): GlideImageOptions {
        return errorResource(GlideResource(drawable))
    }

    fun errorResource(resource: GlideResource): GlideImageOptions = apply {
        errorResource = resource
    }

    fun signature(obj: Any) = apply {
        signature = obj
    }

    fun skipMemoryCache() = apply {
        skipMemoryCache = true
    }

    /**
     * Replaces the whole listener list instead of adding to it, so calling listener twice keeps
     * only the second listener.
     */
    fun listener(listener: RequestListener<Drawable>) = setListeners(listOf(listener))

    fun setListeners(listeners: List<RequestListener<Drawable>>) = apply {
        this.listeners = listeners
    }

    fun listenerArray(vararg listeners: RequestListener<Drawable>) =
        setListeners(listeners.toList())

    /**
     * Also replaces any earlier transformations; transformAll or setTransformations is needed to
     * apply several.
     */
    fun transform(transform: Transformation<Bitmap>) = setTransformations(listOf(transform))

    fun transformAll(vararg transform: Transformation<Bitmap>) =
        setTransformations(transform.toList())

    fun setTransformations(transforms: List<Transformation<Bitmap>>) = apply {
        transformations = transforms
    }

    constructor()

    /**
     * An options object carries at most one of fragment or activity, since each constructor sets
     * only its own field.
     */
    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }
}
