/*
 * Plays a short confirmation sound from a raw resource through a SoundPool that is created only
 * when first needed. The sample loads on first use of soundId, so calling preload starts the
 * asynchronous load ahead of playSound.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.rallavex.pawfit.R

/**
 * 二维码扫描完成的确认音
 */
class QrCodeSoundHolder(context: Context) {
    private val soundPool = lazy {
        val audio = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        SoundPool.Builder()
            .setAudioAttributes(audio)
            .setMaxStreams(10)
            .build()
    }
    private val soundId = lazy {
        requireSoundPool().load(context, R.raw.qrcode_finish, 1)
    }

    private fun requireSoundPool() = soundPool.value

    private fun getSoundId() = soundId.value

    fun preload() {
        //初始化
        getSoundId()
    }

    /**
     * 播放确认音
     */
    fun playSound() {
        // If the sample has not finished loading yet, this call may play nothing.
        requireSoundPool().play(getSoundId(), 1F, 1F, 0, 0, 1F)
    }

}
