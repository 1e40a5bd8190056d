/*
 * Runs reminder add, list and remove requests for the current user through the pet data
 * repository, each in its own coroutine on the view model's scope. Every outcome goes to the two
 * LiveData inherited from the base class: a Content response posts a TagSuccess, an Error response
 * posts a TagThrowable, and any other response type posts nothing. Because all three operations
 * share those LiveData, the tag string is what tells their results apart.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ReminderInfo
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.ReminderRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class ReminderViewModel(
    private val neoPetDataRepository: NeoPetDataRepository
): TagStatusNoLiveViewModel() {

    /**
     * currentUser is read only on the first access to user and is then cached for the life of this
     * view model, so a later change of user is not picked up here.
     */
    private val userLazy = lazy { currentUser }

    private val user: UserRecord
        get() = userLazy.value

    fun addReminder(pet: BasePetRecord, reminderInfo: ReminderInfo) {
        // Each call starts its own coroutine, so overlapping calls can finish in any order and
        // their results are told apart only by tag.
        viewModelScope.launch {
            val response = suspendRequest {
                neoPetDataRepository.addReminder(user, pet, reminderInfo)
            }
            if (response is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(ADD_REMINDER_SUCCESS))
            } else if (response is HttpResponse.Error) {
                errorLiveData.setValue(
                    TagThrowable(
                        ADD_REMINDER_ERROR,
                        response.error
                    )
                )
            }
        }
    }

    fun listReminder() {
        viewModelScope.launch {
            // Unlike add and remove, this calls the repository's suspend function directly rather
            // than through suspendRequest.
            val response = neoPetDataRepository.suspendListReminder(user)
            if (response is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(LIST_REMINDER_SUCCESS))
            } else if (response is HttpResponse.Error) {
                errorLiveData.setValue(
                    TagThrowable(
                        LIST_REMINDER_ERROR,
                        response.error
                    )
                )
            }
        }
    }

    fun removeReminder(reminderRecord: ReminderRecord) {
        viewModelScope.launch {
            val response = suspendRequest {
                neoPetDataRepository.removeReminder(user, reminderRecord)
            }
            if (response is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(DELETE_REMINDER_SUCCESS))
            } else if (response is HttpResponse.Error) {
                errorLiveData.setValue(
                    TagThrowable(
                        DELETE_REMINDER_ERROR,
                        response.error
                    )
                )
            }
        }
    }


    /**
     * There is one constant per operation and outcome, and its value is the tag observers receive,
     * so changing a value changes what they must match.
     */
    companion object {
        /**
         * successLiveData , errorLiveData
         */
        const val ADD_REMINDER_SUCCESS = "AddReminderSuccess"
        const val ADD_REMINDER_ERROR = "AddReminderError"
        const val LIST_REMINDER_SUCCESS = "ListReminderSuccess"
        const val LIST_REMINDER_ERROR = "ListReminderError"
        const val DELETE_REMINDER_SUCCESS = "DeleteReminderSuccess"
        const val DELETE_REMINDER_ERROR = "DeleteReminderError"
    }
}
