package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.mvp.model.jsonbean.ReUploadFileData

private fun clearReuploadFile(data: ReUploadFileData) {
    // Only the thumbnail is deleted; a false result from delete is ignored.
    data.thumbFile.delete()
}
