/*
 * Loads one GlideResource into an ImageView, optionally shaped by GlideImageOptions. It takes a
 * request manager from the options' fragment, then from their activity, and otherwise from the
 * view itself, and it picks the image source from the resource. When options are given, it turns
 * them into RequestOptions and then attaches listeners before starting the load. A resource it
 * cannot use raises IllegalArgumentException at call time rather than failing inside Glide.
 */
package com.rallavex.pawfit.common.util.glide

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

object GlideImageLoader {
    fun load(imageView: ImageView, resource: GlideResource, options: GlideImageOptions? = null) {
        val fragment = options?.getFragment()
        val activity = options?.getActivity()
        val requestManager =
            if (fragment != null) Glide.with(fragment) else if (activity != null) Glide.with(activity) else Glide.with(
                imageView
            )

        val url = resource.getUrl()
        val drawable = resource.getDrawable()
        val resourceId = resource.getResourceId()
        val bitmap = resource.getBitmap()

        // The source is chosen in the order url, drawable, resource id, bitmap; a GlideResource
        // made with the no-argument constructor has none of these and throws here.
        val requestBuilder = if (url != null) {
            requestManager.load(url)
        } else if (drawable != null) {
            requestManager.load(drawable)
        } else if (resourceId != null) {
            requestManager.load(resourceId)
        } else {
            requestManager.load(bitmap ?: throw IllegalArgumentException("Not resource found!"))
        }

        if (options == null) {
            requestBuilder.into(imageView)
            return
        }

        val requestOptions = RequestOptions().apply {
            options.getPlaceholderResource()?.let {
                val id = it.getResourceId()
                val drawable = it.getDrawable()
                // Placeholder and error accept only drawable or resource-id resources, and one
                // built from a url or bitmap throws. For example, placeholder(id) creates
                // GlideResource(id), whose drawable is null, so the id branch runs.
                if (drawable != null) {
                    placeholder(drawable)
                } else {
                    placeholder(id ?: throw IllegalArgumentException("Not support resource!"))
                }
            }
            options.getErrorResource()?.let {
                val id = it.getResourceId()
                val drawable = it.getDrawable()

                if (drawable != null) {
                    error(drawable)
                } else {
                    error(id ?: throw IllegalArgumentException("Not support resource!"))
                }
            }
            options.getSignature()?.let {
                signature(ObjectKey(it))
            }
            diskCacheStrategy(DiskCacheStrategy.DATA)
            if (!options.isAnimate()) {
                dontAnimate()
            }

            // This comes after the DATA disk strategy, so when memory caching is skipped disk
            // caching is switched off too, because the later call wins.
            if (options.isSkipMemoryCache()) {
                diskCacheStrategy(DiskCacheStrategy.NONE)
                skipMemoryCache(true)
            }

            options.getTransformations().let{
                if (it.isEmpty()){
                    return@let
                }
                // One transformation and several go through different RequestOptions.transform
                // overloads, and several are applied as one chain in list order.
                if (it.size == 1) {
                    transform(it[0])
                } else {
                    transform(*it.toTypedArray())
                }
            }
        }

        val rBuilder = requestBuilder.apply(requestOptions)

        options.getListeners().forEach {
            rBuilder.addListener(it)
        }

        rBuilder.into(imageView)
    }
}
