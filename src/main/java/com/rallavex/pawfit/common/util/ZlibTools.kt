/*
 * Compresses and decompresses byte arrays in the zlib format, with helpers that wrap the result in
 * Base64. Both directions feed the input to a java.util.zip engine and pull output through a
 * 1024-byte buffer into a growable stream. On any exception they return the input array unchanged
 * rather than throwing. The Base64 helpers use the same flags in both directions, and they turn
 * strings into bytes as UTF-8, so a string compressed with one helper decodes with the other.
 */
package com.rallavex.pawfit.common.util

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.Inflater

/**
 * 用于字符串的zlib压缩解压
 */
object ZlibTools {

    /**
     * 字符串解压
     */
    fun decompress(data: ByteArray): ByteArray {
        val decompresser = Inflater()
        decompresser.reset()
        decompresser.setInput(data)
        val baos = ByteArrayOutputStream(data.size)
        val cData = ByteArray(1024)
        // Starting from the input means a failed or corrupt inflate returns the original bytes.
        var finalData = data
        try {
            while (!decompresser.finished()) {
                val i = decompresser.inflate(cData)
                // If inflate makes no progress while needing more input or a dictionary, the
                // stream is truncated or unusable; without this check the loop would never end.
                if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw DataFormatException("incomplete zlib stream")
                }
                baos.write(cData, 0, i)
            }
            finalData = baos.toByteArray()
        } catch (ex: Exception) {
            // keep the input data on failure
        } finally {
            try {
                baos.close()
            } catch (e: Exception) {
            }
        }
        // Frees the Inflater's native memory once output is collected.
        decompresser.end()
        return finalData
    }

    fun decompressBase64String(content: String): String {
        // Decode the Base64 encoded string to bytes.
        val bytes = Base64.decode(content.toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        // Then decompress the bytes.
        val byteContent = decompress(bytes)
        // Interpret them as UTF-8.
        return String(byteContent, charset("UTF-8"))
    }


    /**
     * 字符串压缩
     */
    fun compress(data: ByteArray): ByteArray {
        val compressor = Deflater()
        compressor.reset()
        compressor.setInput(data)
        // finish() marks the input as complete; without it finished() never becomes true and the
        // loop would not end.
        compressor.finish()
        val bos = ByteArrayOutputStream(data.size)
        val buf = ByteArray(1024)
        // On failure the uncompressed input is returned, so callers cannot tell from the result
        // alone whether compression happened.
        var finalData = data
        try {
            while (!compressor.finished()) {
                val i = compressor.deflate(buf)
                bos.write(buf, 0, i)
            }
            finalData = bos.toByteArray()
        } catch (ex: Exception) {
            // keep the input data on failure
        } finally {
            try {
                bos.close()
            } catch (e: Exception) {
            }
        }
        // Frees the Deflater's native memory.
        compressor.end()
        return finalData
    }

    fun compressToBase64String(content: String): String {
        // Kotlin's toByteArray defaults to UTF-8, matching the charset decompressBase64String uses
        // to rebuild the string.
        val compressedContent = compress(content.toByteArray())
        // 该选项表示不添加任何填充字符，适合URL、文件名等场景。
        // 这个选项会从编码输出中删除所有换行符和回车符，使Base64输出在同一行内无断行。
        // URL Safe flag. 选择此flag，输出的内容中的"+"将被替换为"-"，并且"/"将被替换为"_"，这让数据更加适合被用在URL中
        return Base64.encodeToString(
            compressedContent,
            Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
        )
    }
}
