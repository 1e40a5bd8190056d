// Replacement for Android-Wave-Recorder (not served): what the recorder is doing.
package com.github.squti.androidwaverecorder

enum class RecorderState { RECORDING, PAUSE, STOP }
