// Replacement for Android-Wave-Recorder (not served): records the microphone into a WAV file.
package com.github.squti.androidwaverecorder

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.File
import java.io.RandomAccessFile

class WaveRecorder(private val filePath: String) {
    var waveConfig = WaveConfig()
    var onStateChangeListener: ((RecorderState) -> Unit)? = null
    @Volatile private var recording = false
    private var thread: Thread? = null

    @SuppressLint("MissingPermission")
    fun startRecording() {
        val channels = if (waveConfig.channels == AudioFormat.CHANNEL_IN_STEREO) 2 else 1
        val bits = if (waveConfig.audioEncoding == AudioFormat.ENCODING_PCM_8BIT) 8 else 16
        val bufferSize = AudioRecord.getMinBufferSize(waveConfig.sampleRate, waveConfig.channels, waveConfig.audioEncoding).coerceAtLeast(2048)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, waveConfig.sampleRate, waveConfig.channels, waveConfig.audioEncoding, bufferSize)
        recording = true
        record.startRecording()
        onStateChangeListener?.invoke(RecorderState.RECORDING)
        thread = Thread {
            RandomAccessFile(File(filePath).apply { parentFile?.mkdirs(); delete() }, "rw").use { out ->
                out.write(ByteArray(44))
                val buffer = ByteArray(bufferSize)
                var total = 0L
                // a microphone gives its bytes in real time: no read runs ahead of the clock
                val byteRate = waveConfig.sampleRate * channels * bits / 8
                val start = System.currentTimeMillis()
                while (recording) {
                    if (total * 1000 / byteRate > System.currentTimeMillis() - start) {
                        Thread.sleep(5)
                        continue
                    }
                    val read = record.read(buffer, 0, buffer.size)
                    if (read > 0) {
                        out.write(buffer, 0, read)
                        total += read
                    }
                }
                record.stop()
                record.release()
                out.seek(0)
                out.write(header(total, waveConfig.sampleRate, channels, bits))
            }
        }.also { it.start() }
    }

    fun stopRecording() {
        recording = false
        thread?.join()
        thread = null
        onStateChangeListener?.invoke(RecorderState.STOP)
    }

    private fun header(dataLength: Long, sampleRate: Int, channels: Int, bits: Int): ByteArray {
        val byteRate = sampleRate * channels * bits / 8
        fun le(value: Long, size: Int) = ByteArray(size) { (value shr (8 * it) and 0xff).toByte() }
        return "RIFF".toByteArray() + le(36 + dataLength, 4) + "WAVEfmt ".toByteArray() + le(16, 4) + le(1, 2) +
            le(channels.toLong(), 2) + le(sampleRate.toLong(), 4) + le(byteRate.toLong(), 4) +
            le((channels * bits / 8).toLong(), 2) + le(bits.toLong(), 2) + "data".toByteArray() + le(dataLength, 4)
    }
}
