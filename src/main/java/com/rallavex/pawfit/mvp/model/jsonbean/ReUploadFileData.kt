/*
 * Pairs a thumbnail and an original file with their URLs and pets; the two Done flags track each
 * upload separately.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import java.io.File

data class ReUploadFileData(
    val pets: List<IWalkPet>,
    val thumb: File,
    val thunbUrl: String,
    val originFile: File,
    val originUrl: String
) {

    var isOriginDone = false
    var isThumbDone = false

    override fun toString(): String {
        return "ReUploadFileData(originFile=${originFile.absolutePath})"
    }


}
