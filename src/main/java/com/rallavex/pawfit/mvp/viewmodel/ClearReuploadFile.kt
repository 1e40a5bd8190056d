/*
 * Calls delete on the re-upload data's thumb and ignores any result.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.mvp.model.jsonbean.ReUploadFileData

internal fun clearReuploadFile(data: ReUploadFileData) {
    data.thumb.delete()
}
