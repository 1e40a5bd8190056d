/*
 * Adds a payment-error check to the parent upload holder's failure and audio-updated callbacks,
 * limited to the current pet. When PaymentErrorDialogHolder reports the text as handled, the
 * parent receives null in its place, so the message is not shown twice.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.mvp.contract.UploadAudioModuleContract
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

class UploadAudioModuleHolder(
    ctx: BaseSimpleActivity,
    app: App,
    shower: UploadAudioModuleContract.Shower, user: UserRecord, pet: PetRecord,isSelf: Boolean
) :
    IUploadAudioModuleHolder(ctx, app, shower, user, pet,isSelf) {

    /**
     * @param tag 可用于与其他接口进行区分 传入错误tag 不要直接使用错误信息  例如 获取录音数据失败
     * @param error 错误信息
     */
    override fun showFail(tag: String,error: String?) {
        if (PaymentErrorDialogHolder.handleErrorMessage(error, ctx, listOf(pet))){
            super.showFail(tag,null)
            return
        }
        super.showFail(tag,error)
    }


    override fun onAudioUpdated(audioId: Long, ossKey: String?) {
        // The ossKey string goes through the same payment-error check as error text, and a handled
        // value reaches the parent as a null key.
        if (PaymentErrorDialogHolder.handleErrorMessage(ossKey, ctx, listOf(pet))){
            super.onAudioUpdated(audioId,null)
            return
        }
        super.onAudioUpdated(audioId,ossKey)
    }

}
