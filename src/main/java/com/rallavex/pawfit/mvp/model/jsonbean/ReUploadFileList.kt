/*
 * Wraps a mutable list of re-upload entries; count reads its current size.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

class ReUploadFileList(
    val files: MutableList<ReUploadFileData> = ArrayList()
) {

    constructor(data:ReUploadFileData):this(mutableListOf(data))

    val count:Int
        get() = files.size

}
