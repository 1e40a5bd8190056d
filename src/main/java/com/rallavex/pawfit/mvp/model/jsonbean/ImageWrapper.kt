/*
 * Holds an image given either as a Uri or as a File in one parcelable sealed type, whose
 * getUriString yields a URI string for either kind.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.net.Uri
import android.os.Parcelable
import java.io.File
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ImageWrapper : Parcelable {
    
    abstract fun getUriString(): String
    
    @Parcelize
    data class UriImage(val uri: Uri) : ImageWrapper() {

        override fun getUriString(): String {
            return uri.toString()
        }
    }

    @Parcelize
    data class FileImage(val file: File) : ImageWrapper() {

        /**
         * Uri.fromFile builds a file-scheme URI from the file's path.
         */
        override fun getUriString(): String {
            return Uri.fromFile(file).toString()
        }
    }
}
