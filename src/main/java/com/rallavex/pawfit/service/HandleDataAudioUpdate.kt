/*
 * Applied to a tracker's extras when an audio update completes. It stores seq as the last audio
 * sequence and sets the finish flag, then broadcasts a successful result for tid. Because the
 * fields are set before sending, a receiver that reads these extras sees them updated.
 */
package com.rallavex.pawfit.service

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.pawfit.broadcast.UpdateAudioBroadcast
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras

/**
 * 音频更新完成：记录序号并发送广播
 *
 * @property broadcaster 用于发送更新广播。
 */
internal class HandleDataAudioUpdate(
    val seq: Long,
    val broadcaster: LocalBroadcastManager,
    val tid: Long,
) : (TrackerExtras) -> Unit {
    override operator fun invoke(it: TrackerExtras) {
        it.lastAudioSeq = seq
        it.isAudioUpdateFinish = true
        broadcaster.sendBroadcast(UpdateAudioBroadcast.createResultIntent(tid, true))
    }
}
