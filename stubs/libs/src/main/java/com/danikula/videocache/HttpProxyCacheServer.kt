// Replacement for AndroidVideoCache (not served): hands the player a cached copy of a video when
// one is in the cache folder, and the address itself otherwise.
package com.danikula.videocache

import android.content.Context
import java.io.File
import java.security.MessageDigest

class HttpProxyCacheServer private constructor(private val cacheRoot: File, val maxCacheSize: Long) {

    fun getProxyUrl(url: String): String {
        val cached = getCacheFile(url)
        return if (cached.isFile && cached.length() > 0) cached.toURI().toString() else url
    }

    fun isCached(url: String): Boolean = getCacheFile(url).isFile

    private fun getCacheFile(url: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
        return File(cacheRoot, digest + url.substringAfterLast('/').substringBefore('?').substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" })
    }

    class Builder(context: Context) {
        private var cacheRoot = File(context.applicationContext.externalCacheDir ?: context.applicationContext.cacheDir, "video-cache")
        private var maxCacheSize = 512L * 1024 * 1024
        fun cacheDirectory(file: File) = apply { cacheRoot = file }
        fun maxCacheSize(maxSize: Long) = apply { maxCacheSize = maxSize }
        fun build() = HttpProxyCacheServer(cacheRoot, maxCacheSize)
    }
}
