/*
 * Handles the end of a voice-data request. On success it opens the voice player dialog unless an
 * invitee pet has no recordings; on failure it shows the error message.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.view.Gravity
import com.rallavex.pawfit.ext.ToastGravity
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showCustomToast
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.point.recordClick
import com.rallavex.pawfit.R

/**
 * 请求数据回调
 */
class PawfitVoiceResultCallback(
    private val record: BasePetRecord,
    private val fragment: BaseMainMapFragment
) : (Throwable?) -> Unit {
    override fun invoke(exception: Throwable?) {
        //请求数据结束
        if (exception == null) {
            // Only invitee pets with an empty audio list get the centred toast; an owner's pet
            // with an empty list still goes on to open the dialog.
            if (record.isInviteePet() && record.audios.isEmpty()) {
                //提示对方无录制声音
                fragment.baseActivity.showCustomToast(
                    getString2(R.string.tip_owner_not_voices),
                    set = ToastGravity(Gravity.CENTER)
                )
                return
            }
            // While state 2 is set on the floating button, the dialog stays closed.
            if (fragment.extensionFloatActionButton.hasState(2) ) {
                return
            }
            //打开声音弹窗
            recordClick("clk_map_open_speaker")
            // Voice taps in the dialog go to a new PawfitVoiceButtonClick for this record.
            fragment.audioPlayerDialog.showForPet(record,PawfitVoiceButtonClick(record,fragment))
        } else {
            fragment.baseActivity.showErrorText(exception.getErrorMessage())
        }
    }
}
