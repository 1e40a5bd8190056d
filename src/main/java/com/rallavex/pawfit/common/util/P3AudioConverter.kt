/*
 * Rewrites audio files. 16-bit WAV data can be volume-scaled or reduced to 8-bit, and each result
 * gets a fresh mono 8000 Hz WAV header. Any file can also be cut into 20-byte frames, and the
 * first frame carries a length prefix. Each public converter catches every Throwable and returns
 * it, or returns null on success.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.ext.intToBytes
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.math.pow

object P3AudioConverter {

    private fun writeIntLittleEndian(array: ByteArray, value: Int, offset: Int, end: Int) {
        var mValue = value
        // Writes the low byte first into [offset, end). For example, 300 over four bytes gives 44,
        // 1, 0, 0.
        for (i in offset..<end) {
            array[i] = (mValue % 256).toByte()
            mValue /= 256
        }
    }

    private fun convertToPcm(original: ByteArray): ByteArray {
        // Each 16-bit sample becomes one byte, so the output is half the input size and an odd
        // trailing byte is dropped. Signed 0 maps to 128, the 8-bit unsigned midpoint.
        val converted = ByteArray(original.size / 2)
        for (i in converted.indices){
            // Takes the high byte of each 16-bit sample and flips its sign bit
            converted[i] = (original[i * 2 + 1].toInt() xor 0x80).toByte()
        }
        return converted
    }

    private fun wrapFrame(audioData: ByteArray, originIndex: Int, dataLength: Int): ByteArray {
        // Only frame 0 is wrapped. It becomes 20 bytes: dataLength in bytes 0–3, the value 1 in
        // byte 4, and the payload from byte 5, zero-padded when shorter. The payload must not
        // exceed 15 bytes.
        if (originIndex == 0) {
            val newData = ByteArray(20)
            writeIntLittleEndian(newData, dataLength, 0, 4)
            writeIntLittleEndian(newData, 1, 4, 5)
            System.arraycopy(audioData, 0, newData, 5, audioData.size)
            return newData
        } else {
            return audioData
        }
    }

    private fun appendBytes(list: MutableList<Byte>, bytes: ByteArray) {
        list.addAll(bytes.toList())
    }


    /**
     * 创建 WAV 头
     */
    fun createWavHeader(pcm: ByteArray, bitDepth: Int): ByteArray {
        // Builds the 44-byte WAV header. With bitDepth 16, ByteRate is 16000 and BlockAlign is 2.
        // The RIFF size is 36 plus the data length.
        val sampleRate = 8000
        val header = ArrayList<Byte>()

        appendBytes(header, "RIFF".toByteArray())
        appendBytes(header, (36 + pcm.size).intToBytes(4))
        appendBytes(header, "WAVE".toByteArray())
        appendBytes(header, "fmt ".toByteArray())
        appendBytes(header, 16.intToBytes(4)) // Subchunk1Size
        appendBytes(header, 1.intToBytes(2)) // AudioFormat (PCM)
        appendBytes(header, 1.intToBytes(2)) // NumOfChan
        appendBytes(header, sampleRate.intToBytes(4)) // SampleRate
        appendBytes(header, (sampleRate * (bitDepth / 8)).intToBytes(4)) // ByteRate
        appendBytes(header, ((bitDepth / 8)).intToBytes(2)) // BlockAlign
        appendBytes(header, ((bitDepth)).intToBytes(2)) // BitsPerSample
        appendBytes(header, "data".toByteArray())
        appendBytes(header, pcm.size.intToBytes(4))

        return header.toByteArray()
    }

    fun changeVolume(originFile: File, convertedFile: File, volume: Int): Throwable? {
        var tmp: ByteArray
        try {
            // Skipping 44 bytes assumes the input has the canonical header with no extra chunks.
            tmp = FileInputStream(originFile).use { inputStream ->
                inputStream.skip(44)
                inputStream.readBytes()
            }
            val soundChange = ByteArray(tmp.size)
            // Turns decibels into an amplitude factor. A volume of 6 gives about 2.0, -20 gives
            // 0.1, and 0 gives 1.
            val factor = 10.0.pow(volume.toDouble() / 20.0).toFloat()
            VolumePCMUtils.scalePcm16(tmp, tmp.size, soundChange, 16, factor)
            FileOutputStream(convertedFile).use { outputStream ->
                val wavHeader = createWavHeader(soundChange, 16)
                outputStream.write(wavHeader)
                outputStream.write(soundChange)
            }
        } catch (e: Throwable) {
            return e
        }
        return null
    }


    fun convertFromWav(originFile: File, convertedFile: File): Throwable? {
        var tmp: ByteArray
        try {
            tmp = FileInputStream(originFile).use { inputStream ->
                inputStream.skip(44)
                inputStream.readBytes()
            }
            tmp = convertToPcm(tmp)
            FileOutputStream(convertedFile).use { outputStream ->
                val wavHeader = createWavHeader(tmp, 8)
                outputStream.write(wavHeader)
                outputStream.write(tmp)
            }
        } catch (e: Throwable) {
            return e
        }
        return null
    }

    fun convertToBin(originFile: File, binFile: File): Throwable? {
        // fileLength is the size of the whole original file, and frame 0's prefix records it.
        val fileLength = originFile.length().toInt()
        var readCount: Int
        val bufferSize = 20
        val headerPayloadSize = bufferSize - 5
        try {
            val buffer = ByteArray(bufferSize)
            val headerPayloadBuffer = ByteArray(headerPayloadSize)
            BufferedInputStream(FileInputStream(originFile), bufferSize).use { input ->
                BufferedOutputStream(FileOutputStream(binFile), bufferSize).use { output ->
                    var index = 0

                    while (true) {
                        val tmp = if (index == 0) {
                            // Frame 0 reads 15 bytes so that the 5-byte prefix brings it to 20.
                            // Later frames read up to 20 bytes and are written unchanged.
                            readCount = input.read(headerPayloadBuffer)
                            if (readCount == -1) {
                                ByteArray(0)
                            } else {
                                if (readCount < headerPayloadSize) {
                                    headerPayloadBuffer.toList().subList(0, readCount).toByteArray()
                                } else {
                                    headerPayloadBuffer
                                }
                            }
                        } else {
                            readCount = input.read(buffer)
                            println("readCount = $readCount")
                            if (readCount == -1) {
                                ByteArray(0)
                            } else {
                                if (readCount < bufferSize) {
                                    // A short read is copied into a trimmed array so that stale
                                    // bytes from the previous fill are not written.
                                    buffer.toList().subList(0, readCount).toByteArray()
                                } else {
                                    buffer
                                }
                            }
                        }
                        // A read of -1 gives an empty array and ends the loop, so an empty input
                        // produces an empty output.
                        if (tmp.isEmpty()) {
                            break
                        } else {
                            output.write(wrapFrame(tmp, index, fileLength))
                        }
                        index++
                    }

                }
            }
        } catch (e: Throwable) {
            return e
        }
        return null
    }

}
