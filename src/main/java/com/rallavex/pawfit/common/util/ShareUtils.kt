package com.rallavex.pawfit.common.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.FragmentManager
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.mvp.model.room.record.ISafeZoneRecord
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

/**
 * Share images and text through the system share sheet, and keep shared images in the app's
 * folder of the phone's pictures.
 */
object ShareUtils {

    /**
     * Writes the bitmap as a jpg into the app storage, off the main thread, and emits the file.
     */
    @JvmStatic
    fun prepareShareImage(context: Context, bitmap: Bitmap): Observable<File> = Observable.fromCallable {
        val file = StoreConstant.newStorageFile("share")
        writeJpg(bitmap, file)
        file
    }.subscribeOn(Schedulers.io())

    /**
     * The snapshot of a safe zone, kept under the zone's image name.
     */
    @JvmStatic
    fun prepareSafeZoneShare(record: ISafeZoneRecord, bitmap: Bitmap): Observable<File> = Observable.fromCallable {
        val file = StoreConstant.safeZoneFile(record)
        writeJpg(bitmap, file)
        file
    }

    /**
     * Copies the file into the app's folder of the phone's pictures, off the main thread.
     */
    @JvmStatic
    fun saveShareFile(context: Context, file: File): Observable<File> = Observable.fromCallable {
        val target = File(galleryDir(), file.name)
        file.copyTo(target, overwrite = true)
        target
    }.subscribeOn(Schedulers.io())

    /**
     * The folder that saveShareFile copies into.
     */
    @JvmStatic
    fun saveToGallery(file: File): String = galleryDir().path

    @JvmStatic
    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startChooser(context, intent)
    }

    @JvmStatic
    fun shareImage(context: Context, uri: Uri) {
        startChooser(context, imageIntent(uri))
    }

    @JvmStatic
    fun shareToFacebook(context: Context, fragmentManager: FragmentManager, uri: Uri) {
        startChooser(context, imageIntent(uri).setPackage("com.facebook.katana"))
    }

    @JvmStatic
    fun shareToTwitter(context: Context, fragmentManager: FragmentManager, uri: Uri) {
        startChooser(context, imageIntent(uri).setPackage("com.twitter.android"))
    }

    private fun imageIntent(uri: Uri) = Intent(Intent.ACTION_SEND)
        .setType("image/*")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    /**
     * An app named by the intent's package that is not installed leaves the choice to the user.
     */
    private fun startChooser(context: Context, intent: Intent) {
        if (intent.`package` != null && intent.resolveActivity(context.packageManager) == null) {
            intent.setPackage(null)
        }
        val chooser = Intent.createChooser(intent, null)
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    private fun galleryDir(): File {
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val dir = File(pictures, Const.getAppName())
        dir.mkdirs()
        return dir
    }

    private fun writeJpg(bitmap: Bitmap, file: File) {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
    }

    /**
     * Shares an exported trip file (GPX or KML, both XML) through the system chooser.
     */
    @JvmStatic
    fun shareXml(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/xml")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startChooser(context, intent)
    }
}
