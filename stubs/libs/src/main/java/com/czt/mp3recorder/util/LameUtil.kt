// Plain stand-in for MP3Recorder's LameUtil (native LAME through JNI, which isn't here): encodes
// nothing, so an MP3 made through it is empty.
package com.czt.mp3recorder.util

object LameUtil {
    @JvmStatic
    fun init(inSampleRate: Int, inChannel: Int, outSampleRate: Int, outBitrate: Int, quality: Int) {}

    @JvmStatic
    fun encode(bufferLeft: ShortArray, bufferRight: ShortArray, samples: Int, mp3buf: ByteArray): Int = 0

    @JvmStatic
    fun flush(mp3buf: ByteArray): Int = 0

    @JvmStatic
    fun close() {}
}
