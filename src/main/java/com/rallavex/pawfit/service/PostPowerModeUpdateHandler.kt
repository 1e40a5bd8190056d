/*
 * Completion callback that posts a power mode update event with the response's tracker id on the
 * default EventBus, whatever the Boolean result is.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.jsonbean.SavingModeResp
import com.rallavex.pawfit.mvp.ui.messenger.message.PowerModeUpdateMsg
import org.greenrobot.eventbus.EventBus

private class PostPowerModeUpdateHandler(private val resp: SavingModeResp) :
    (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        EventBus.getDefault().post(PowerModeUpdateMsg(resp.trackId))
    }
}
