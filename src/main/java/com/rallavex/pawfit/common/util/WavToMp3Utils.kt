/*
 * Converts a mono 16-bit PCM WAV file to MP3 with the LAME encoder, running on the IO dispatcher.
 * The whole file is read into memory after the header and viewed as little-endian samples. The
 * samples are encoded chunk by chunk into a reused output buffer, then the encoder is flushed.
 * LameUtil.init must come before encode and flush, and the finally block closes both the output
 * file and the encoder, even when encoding throws.
 */
package com.rallavex.pawfit.common.util

import android.media.AudioFormat
import android.media.AudioRecord
import com.czt.mp3recorder.util.LameUtil
import com.rallavex.base.utils.AppLog
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WavToMp3Utils {

    private const val quality = 0
    private const val channelConfig = AudioFormat.CHANNEL_IN_MONO
    private const val channelCount = 1

    suspend fun wav2mp3(wavFile: File, mp3File: File, sampleRate: Int) {
        withContext(Dispatchers.IO) {
            val minBufferSize = AudioRecord.getMinBufferSize(
                sampleRate,
                channelConfig,
                AudioFormat.ENCODING_PCM_16BIT
            )
            // 读取PCM数据
            val audioData = wavFile.inputStream().use {
                // Skips the 44 bytes of a canonical WAV header, so the rest is taken as raw
                // samples.
                it.skip(44)
                it.readBytes()
            }
            // bufferSize is never smaller than the data itself. For example, 88,200 data bytes
            // give 44,100 samples, and a chunk of bufferSize / 2 = 44,100 samples covers
            // everything in one pass.
            val bufferSize = maxOf(minBufferSize, audioData.size)
            val audioBuffer = ByteBuffer.wrap(audioData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            // Output space is 7200 bytes plus 2.5 times bufferSize. For example, a bufferSize of
            // 4096 gives 17,440 bytes.
            val mp3Buffer = ByteArray((7200 + (bufferSize * 2 * 1.25)).toInt())
            // 初始化编码器
            LameUtil.init(sampleRate, channelCount, sampleRate, 16, quality)
            // 编码
            val fileOutputStream = FileOutputStream(mp3File)
            try {
                while (audioBuffer.remaining() > 0) {
                    val audioData = ShortArray(minOf(audioBuffer.remaining(), bufferSize / 2))
                    audioBuffer.get(audioData, 0, audioData.size)
                    val encodedSize =
                        LameUtil.encode(audioData, audioData, audioData.size, mp3Buffer)
                    if (encodedSize > 0) {
                        fileOutputStream.write(mp3Buffer.copyOfRange(0, encodedSize))
                    }
                }
                // 结束编码
                val encodedSize = LameUtil.flush(mp3Buffer)
                if (encodedSize > 0) {
                    fileOutputStream.write(mp3Buffer.copyOfRange(0, encodedSize))
                }
            } catch (tr: Throwable) {
                AppLog.errorTagged(TAG, AppLog.getStackTrace(tr))
                // The error is logged and rethrown, so the caller still sees the failure after
                // cleanup.
                throw tr
            } finally {
                fileOutputStream.close()
                LameUtil.close()
            }
        }
    }

    const val TAG = "WavToMp3Utils"
}
