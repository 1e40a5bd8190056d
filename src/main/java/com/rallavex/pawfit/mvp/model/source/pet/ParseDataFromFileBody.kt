/*
 * Parses a local file's JSON text into a PetWeightDataResponse, giving null when the file does not
 * exist or its text is empty.
 */
package com.rallavex.pawfit.mvp.model.source.pet

import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.mvp.model.jsonbean.PetWeightDataResponse
import java.io.File

private suspend fun parseDataFromFileBody(file:File): PetWeightDataResponse?{
    if (!file.exists()){
        return null
    }
    val content = file.readText()
    return if (content.isNullOrEmpty()){
        null
    } else {
        // Unlike the assets loader, parse errors here are not caught and reach the caller.
        GsonsHolder.getConvertor().fromJson<PetWeightDataResponse>(
            content,
            ParseDataFromFileTypeToken().type
        )
    }
}
