// Replacement for the GSYRecordWave AudioPlayer (not served): plays a file or address with the
// platform MediaPlayer and reports to the handler: 2 playing, 1 progress, 0 finished, -28 error.
package com.shuyu.waveview

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler

/**
 * Wraps MediaPlayer: playUrl releases any earlier player and prepares the new one asynchronously,
 * then reports the duration on prepare and the position with the duration every 100 ms until
 * pause, stop, completion or error.
 */
class AudioPlayer(private val context: Context, private val handler: Handler) {
    private var player: MediaPlayer? = null
    private val ticker = object : Runnable {
        override fun run() {
            val current = player ?: return
            if (current.isPlaying) {
                handler.obtainMessage(HANDLER_CUR_TIME, current.currentPosition, current.duration).sendToTarget()
                handler.postDelayed(this, 100)
            }
        }
    }

    fun playUrl(url: String): Int {
        stop()
        return try {
            val mediaPlayer = MediaPlayer()
            player = mediaPlayer
            mediaPlayer.setDataSource(url)
            mediaPlayer.setOnPreparedListener {
                it.start()
                handler.obtainMessage(HANDLER_PREPARED, it.duration, 0).sendToTarget()
                handler.post(ticker)
            }
            mediaPlayer.setOnCompletionListener {
                handler.removeCallbacks(ticker)
                handler.sendEmptyMessage(HANDLER_COMPLETE)
            }
            mediaPlayer.setOnErrorListener { _, _, _ ->
                handler.removeCallbacks(ticker)
                handler.sendEmptyMessage(HANDLER_ERROR)
                true
            }
            mediaPlayer.prepareAsync()
            0
        } catch (e: Exception) {
            handler.sendEmptyMessage(HANDLER_ERROR)
            -1
        }
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
        handler.removeCallbacks(ticker)
    }

    fun stop() {
        handler.removeCallbacks(ticker)
        player?.let {
            try {
                it.stop()
            } catch (_: IllegalStateException) {
            }
            it.release()
        }
        player = null
    }

    companion object {
        const val HANDLER_CUR_TIME = 1
        const val HANDLER_COMPLETE = 0
        const val HANDLER_PREPARED = 2
        const val HANDLER_ERROR = -28
    }
}
