package com.rallavex.pawfit.mvp.model.source.pet

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.TransFileUtils
import com.rallavex.pawfit.mvp.model.HttpResponse
import java.io.File

/**
 * Downloads the weight data file, parses it and stores the result.
 * The download lock is always released when done.
 */
private suspend fun NeoPetDataRepository.downloadWeightDataBody(remoteFilePath: String,file:File){
    try {
        AppLog.infoTagged("HealthRepo", "Download started")

        val response = TransFileUtils.downloadFile(
            remoteFilePath,
            file
        )
        // A response other than Content ends the download without parsing, and the finally block
        // still releases the lock.
        if (response !is HttpResponse.Content){
            return
        }

        AppLog.infoTagged("HealthRepo", "Download completed")
        parseDataFromFile(file)
            ?.apply {
                weightData = this
            }
    } catch (e: Throwable) {
        AppLog.errorTagged("HealthRepo", "Download failed: ${AppLog.getStackTrace(e)}")
    } finally {
        // The caller must hold downloadMutex before calling. This runs on success, early return
        // and failure alike.
        downloadMutex.unlock()
    }
}
