package com.rallavex.pawfit.mvp.model.jsonbean

/**
 * A sound command for a P3 tracker over BLE: mode (0 stops it), the audio to play and the volume.
 */
data class P3AudioRequest(val mode: Int, val audioId: Int, val volume: Int) {
    companion object {
        /** The tracker keeps a recorded voice under the app's audio id. */
        @JvmStatic
        fun audioIdOf(index: Int): Int = index
    }
}
