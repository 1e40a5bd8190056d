// Plain stand-in for MP3Recorder (not served; its MP3 encoder is native): keeps the recording
// state and writes an empty file.
package com.czt.mp3recorder

import java.io.File

class MP3Recorder(private val recordFile: File) {
    var isRecording = false
        private set
    var isPause = false

    fun start() {
        if (isRecording) return
        recordFile.parentFile?.mkdirs()
        recordFile.writeBytes(ByteArray(0))
        isRecording = true
    }

    fun stop() {
        isPause = false
        isRecording = false
    }
}
