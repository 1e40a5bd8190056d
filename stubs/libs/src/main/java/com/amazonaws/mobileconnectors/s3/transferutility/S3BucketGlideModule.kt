// Plain stand-in for the S3 bucket's web address (no S3 here): Glide loads from the bucket folder
// that TransferUtility's stand-in keeps the files it takes, under the address the app reads them at.
// Glide finds it through its meta-data in the app's manifest.
package com.amazonaws.mobileconnectors.s3.transferutility

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.GlideModule
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class S3BucketGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val bucket = File(context.filesDir, "s3")
        registry.prepend(GlideUrl::class.java, InputStream::class.java, object : ModelLoaderFactory<GlideUrl, InputStream> {
            override fun build(factory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = BucketLoader(bucket)
            override fun teardown() {
            }
        })
    }

    private class BucketLoader(private val bucket: File) : ModelLoader<GlideUrl, InputStream> {
        override fun handles(model: GlideUrl) = model.toStringUrl().startsWith(ADDRESS)

        override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
            ModelLoader.LoadData(model, BucketFetcher(File(bucket, Uri.parse(model.toStringUrl()).path!!.removePrefix("/"))))
    }

    private class BucketFetcher(private val file: File) : DataFetcher<InputStream> {
        private var stream: InputStream? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            if (!file.isFile) return callback.onLoadFailed(java.io.FileNotFoundException("The specified key does not exist: $file"))
            callback.onDataReady(FileInputStream(file).also { stream = it })
        }

        override fun cleanup() {
            stream?.close()
        }

        override fun cancel() {
        }

        override fun getDataClass() = InputStream::class.java

        override fun getDataSource() = DataSource.LOCAL
    }

    private companion object {
        /** Where the app reads the bucket's files (StoreConstant.s3BaseUrl). */
        const val ADDRESS = "https://userfiles.example/"
    }
}
