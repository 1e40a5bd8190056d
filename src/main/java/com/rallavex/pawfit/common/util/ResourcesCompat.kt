/*
 * Turns a resource id into a uri string that image loaders can open, by looking up the id's
 * package, type and entry names.
 */
package com.rallavex.pawfit.common.util

import android.content.ContentResolver
import androidx.annotation.AnyRes
import com.rallavex.pawfit.App

/**
 * Resource uris for image loaders.
 */
object ResourcesCompat {

    /**
     * android.resource://package/type/name of the resource.
     */
    @JvmStatic
    fun toUriString(@AnyRes resId: Int): String {
        val res = App.context.resources
        // An id unknown to the app's resources makes these lookups throw
        // Resources.NotFoundException.
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + res.getResourcePackageName(resId) + "/" +
            res.getResourceTypeName(resId) + "/" + res.getResourceEntryName(resId)
    }
}
