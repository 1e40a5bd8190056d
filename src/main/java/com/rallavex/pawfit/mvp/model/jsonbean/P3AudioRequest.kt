package com.rallavex.pawfit.mvp.model.jsonbean

/**
 * A sound command for a P3 tracker over BLE: mode (0 stops it), the audio to play and the volume.
 */
data class P3AudioRequest(val mode: Int, val audioId: Int, val volume: Int) {
    companion object {
        /** The tracker keeps a recorded voice in the slot of its audio code (AudioData.getAudioCode: audio id + 5). */
        @JvmStatic
        fun audioIdOf(index: Int): Int = index + 5
    }
}
