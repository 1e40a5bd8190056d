/*
 * Reads a text file from the app's assets as UTF-8 and returns it as one string. Lines are
 * appended without their line breaks, so multi-line content comes back run together. readAsset
 * does the same through getAppContext, and both let IOException, for example from a missing file,
 * reach the caller.
 */
package com.rallavex.pawfit.common.util

import android.content.Context
import com.rallavex.pawfit.ext.getAppContext
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.io.use

object AssertsUtils {
    @Throws(IOException::class)
    fun readAssetText(context: Context,fileName: String): String?{
        val builder = StringBuilder()
        // use closes the reader and the stream under it even when reading throws.
        InputStreamReader(context.applicationContext.assets.open(fileName), "utf-8").use {
            val bufferReader = BufferedReader(it)
            bufferReader.use {
                var line: String?
                do{
                    line = it.readLine()
                    if (line == null){
                        break
                    }
                    builder.append(line)
                }while (true)
            }

        }
        return builder.toString()
    }

    @Throws(IOException::class)
    fun readAsset(fileName: String): String?{
        return readAssetText(getAppContext(),fileName)
    }
}
