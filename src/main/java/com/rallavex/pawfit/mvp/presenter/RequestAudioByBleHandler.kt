/*
 * Serves as a (Throwable?) -> Unit callback: on a null error it sets isRequestAudioByBle to enable
 * and shows the start or stop success message.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

internal class RequestAudioByBleHandler(
    private val enable: Boolean,
    private val record: BasePetRecord,
    private val presenter: TrackerLocationPresenter
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        // A non-null error changes nothing; a null trackerExtras skips the flag, but the message
        // still shows.
        if (null == e) {
            if (enable) {
                record.trackerExtras?.isRequestAudioByBle = true
                presenter.view.showSuccess("startFunctionSuccess")
            } else {
                //关闭声音
                record.trackerExtras?.isRequestAudioByBle = false
                presenter.view.showSuccess("stopFunctionSuccess")
            }
        }
    }
}
