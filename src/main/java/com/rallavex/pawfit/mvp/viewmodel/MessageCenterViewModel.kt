/*
 * Deletes the selected pet and message-type entries through the repository on the view model scope
 * and reports the outcome. On success it publishes the deleted set to selectedLiveData and a
 * DELETE_SUCCESS_TAG status. Any throwable is logged and sent to errorLiveData tagged
 * DELETE_ERROR_TAG, so callers tell the results apart by tag.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class MessageCenterViewModel(private val messageDataRepository: MessageDataRepository) : TagStatusNoLiveViewModel() {

    companion object {
        const val TAG = "MessageCenterViewModel"

        /**
         * 删除消息成功
         */
        const val DELETE_SUCCESS_TAG = "DELETE_MESSAGE_SUCCESS"

        /**
         * 删除消息失败
         */
        const val DELETE_ERROR_TAG = "DELETE_MESSAGE_ERROR"
    }


    /**
     * 被选中要被删除的数据
     */
    val selectedLiveData = NoLiveData<Set<PetAndMsgType>>()


    fun deleteMessage(selected: Set<PetAndMsgType>) {
        viewModelScope.launch {
            try {
                // Deletes the messages of each selected pet and type (the repository's
                // markMessagesRead deletes them from the message table).
                messageDataRepository.markMessagesRead(selected)
                // The set is published only after the repository call returns, so observers never
                // see a deletion that threw.
                selectedLiveData.setValue(selected)
                successLiveData.setValue(TagSuccess(DELETE_SUCCESS_TAG))
            } catch (ex: Throwable) {
                AppLog.errorTagged(TAG, AppLog.getStackTrace(ex))
                errorLiveData.setValue(TagThrowable(DELETE_ERROR_TAG, ex))
            }
        }
    }
}
