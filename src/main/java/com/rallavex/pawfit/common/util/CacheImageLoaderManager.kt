/*
 * Wraps Glide request builders so that each image load carries one shared cache signature and URLs
 * that failed earlier can be skipped. request() loads a null model for a URL already in
 * forbiddenUrls. Otherwise it attaches the signature and a listener whose onLoadFailed records the
 * URL when cacheOnError is set. The recorded set lasts as long as the manager instance, so only
 * reuse of one instance keeps those URLs skipped. isForbidden separately checks a GlideException
 * for an HTTP 403 root cause.
 */
package com.rallavex.pawfit.common.util

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.setDayOfMonth
import com.rallavex.pawfit.ext.startOfDayMillis
import java.util.Collections

class CacheImageLoaderManager {

    /**
     * The set is synchronized, so lookups in request() and adds from load-failure callbacks need
     * no extra locking; entries are never removed.
     */
    private val forbiddenUrls = Collections.synchronizedSet(HashSet<String>())

    // Cache signature used for every image request
    private val key by lazy {
        // The key is computed once per instance, on first use, from App.instance.startTime with
        // its day of month set to 1. A different value gives a different Glide signature, so
        // images cached under an old value are not reused.
        val calendar = App.instance.startTime.calendar()!!
        calendar.setDayOfMonth(1)
        calendar.startOfDayMillis()
        calendar.timeInMillis.toString()
    }

    /**
     * Returns true only when some root cause is an HttpException with status 403; a null exception
     * or null or empty root causes give false.
     */
    fun isForbidden(e: GlideException?): Boolean {
        e ?: return false
        e.rootCauses?.takeIf { it.isNotEmpty() }?.forEach {
            if (it is HttpException && it.statusCode == 403) {
                return true
            }
        }
        return false
    }

    fun <T> request(requestBuilder: RequestBuilder<T>, url: String, cacheOnError: Boolean): RequestBuilder<T> {
        // URLs that failed before are not requested again
        return if (forbiddenUrls.contains(url)) {
            requestBuilder.load(null as? String?)
        } else {
            requestBuilder
                .signature(ObjectKey(key))
                .listener(object : RequestListener<T?> {

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<T?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Any non-null failure is recorded here, whatever its cause.
                        if (cacheOnError && e != null) {
                            forbiddenUrls.add(url)
                        }
                        // Returning false lets Glide go on with its usual error handling for the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: T & Any,
                        model: Any,
                        target: Target<T?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .load(url)
        }
    }

    companion object {
        const val TAG_NAME = "ImageLoaderManager"
    }


}
