// Replacement for Luban (not served): shrinks a photo to a JPEG in a target folder, keeping files
// below the ignore size as they are.
package top.zibin.luban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

class Luban private constructor(private val builder: Builder) {

    class Builder internal constructor(private val context: Context) {
        internal val sources = ArrayList<File>()
        internal var ignoreKb = 100
        internal var focusAlpha = false
        internal var targetDir: String? = null
        internal var listener: OnCompressListener? = null

        fun load(file: File): Builder = apply { sources.add(file) }
        fun load(path: String): Builder = apply { sources.add(File(path)) }
        fun ignoreBy(sizeKb: Int): Builder = apply { ignoreKb = sizeKb }
        fun setFocusAlpha(focusAlpha: Boolean): Builder = apply { this.focusAlpha = focusAlpha }
        fun setTargetDir(dir: String): Builder = apply { targetDir = dir }
        fun setCompressListener(listener: OnCompressListener): Builder = apply { this.listener = listener }

        /** Compresses each loaded file off the main thread and reports on the main thread. */
        fun launch() {
            val dir = File(targetDir ?: context.cacheDir.absolutePath)
            val main = Handler(Looper.getMainLooper())
            for (source in sources) {
                main.post { listener?.onStart() }
                // Each file gets its own thread, so results can arrive in any order, unlike Luban,
                // which compresses the files one after another.
                Thread {
                    try {
                        val result = compress(source, dir, ignoreKb, focusAlpha)
                        main.post { listener?.onSuccess(result) }
                    } catch (t: Throwable) {
                        main.post { listener?.onError(t) }
                    }
                }.start()
            }
        }
    }

    companion object {
        @JvmStatic
        fun with(context: Context): Builder = Builder(context)

        internal fun compress(source: File, dir: File, ignoreKb: Int, focusAlpha: Boolean): File {
            if (source.length() <= ignoreKb * 1024L) return source
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(source.path, bounds)
            require(bounds.outWidth > 0 && bounds.outHeight > 0) { "not an image: $source" }
            // Halve the size while the longer side stays above 1280 pixels.
            var sample = 1
            while (max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1280) sample *= 2
            // Unlike Luban, no EXIF orientation is applied, so a JPEG shot sideways keeps its
            // stored orientation.
            val bitmap = BitmapFactory.decodeFile(source.path, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: throw IllegalArgumentException("can't decode $source")
            dir.mkdirs()
            val png = focusAlpha && bitmap.hasAlpha()
            val out = File(dir, "${System.currentTimeMillis()}_${(Math.random() * 1000).toInt()}" + if (png) ".png" else ".jpg")
            FileOutputStream(out).use {
                bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 60, it)
            }
            bitmap.recycle()
            return out
        }
    }
}
