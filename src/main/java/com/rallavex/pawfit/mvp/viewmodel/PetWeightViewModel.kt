/*
 * Handles a pet's weight and target weight: listing the weight history, recording new values and
 * deleting entries, with every outcome posted as a tag on the inherited success or error live
 * data. An update first changes the profile field through petDataRepository, but only when the
 * value really differs. It then appends a body record through neoPetDataRepository. Before saving,
 * that step may load the body history and the reminders, and it marks a matching "WEIGHT" reminder
 * complete. All calls share the lazily resolved user and the loaded flags on the record and user
 * holders.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import androidx.lifecycle.viewModelScope
import com.rallavex.base.ext.approximatelyEqual
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PetBodyInfo
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class PetWeightViewModel(
    private val petDataRepository: PetDataRepository,
    private val neoPetDataRepository: NeoPetDataRepository,
) : TagStatusNoLiveViewModel() {

    /**
     * Read once, on first access. Every later request from this instance uses that same user.
     */
    private val user by lazy {
        currentUser
    }

    /**
     * The JvmName keeps the property's generated getter from clashing with the explicit
     * getUpdateSuccessLiveData below. A value is posted when reminders get loaded during a weight
     * update.
     */
    @get:JvmName("updateSuccessLiveDataValue") val updateSuccessLiveData = NoLiveData<Unit>()

    /**
     * A null argument means the whole update worked. Any throwable is tagged
     * ERROR_ONLY_UPDATE_WEIGHT_SUCCESS, because by this point the profile field is already saved
     * or was unchanged.
     */
    private fun postUpdateResult(e: Throwable? = null) {
        if (e == null) {
            successLiveData.setValue(TagSuccess(UPDATE_WEIGHT_SUCCESS))
        } else {
            errorLiveData.setValue(TagThrowable(ERROR_ONLY_UPDATE_WEIGHT_SUCCESS, e))
        }
    }

    /**
     * Returns the first error that stops the save, or null once the body record is stored.
     */
    private suspend fun appendPetBodyRecord(
        record: PetRecord,
        weight: Double,
        targetWeight: Double,
        skipReminder: Boolean
    ): Throwable? {
        // If the body history cannot be loaded, the method returns before saving anything.
        if (!record.bodyInfoHolder.isLoaded) {
            val listResponse = neoPetDataRepository.suspendListPetBodyRecord(user, record)
            if (listResponse is HttpResponse.Error) {
                return listResponse.error
            }
        }

        // Only weight updates pass skipReminder as false. A failed reminder load is ignored and
        // the save still goes ahead.
        if (!skipReminder && !user.reminderRecordHolder.isLoaded()) {
            val reminderResponse = neoPetDataRepository.suspendListReminder(user)
            if (reminderResponse is HttpResponse.Content) {
                updateSuccessLiveData.setValue(Unit)
            }
        }

        // This also runs for target-weight updates when reminders were loaded earlier. The result
        // of marking the reminder complete is not checked.
        if (user.reminderRecordHolder.isLoaded()) {
            user.reminderRecordHolder.findReminder(record, "WEIGHT")
                ?.let {
                    suspendRetryScope {
                        neoPetDataRepository.markCompleteReminder(user, it)
                    }
                }
        }

        val addResponse = suspendRequest {
            neoPetDataRepository.savePetBody(
                user,
                record,
                PetBodyInfo.create(record, weight, targetWeight)
            )
        }

        return if (addResponse is HttpResponse.Error) {
            addResponse.error
        } else {
            null
        }
    }

    fun getUpdateSuccessLiveData(): NoLiveData<Unit> {
        return updateSuccessLiveData
    }

    /**
     * The stored body record gets weight 0.0 together with the new target. Example: stored target
     * 10.0, new 10.0. The values are approximately equal, so no profile request is sent and only
     * the record is appended.
     */
    fun updateTargetWeight(pet: PetRecord, targetWeight: Double) {
        viewModelScope.launch {
            val weight = pet.targetWeight
            if (approximatelyEqual(weight, targetWeight)) {
                postUpdateResult(appendPetBodyRecord(pet, 0.0, targetWeight, true))
                return@launch
            }
            val updateRequest = petDataRepository.updatePetProfile(
                user,
                pet,
                hashMapOf("targetWeight" to targetWeight)
            ).toSuspendRequest()
            // A failed profile update stops here and no body record is saved. A response that is
            // neither Error nor Content posts nothing.
            if (updateRequest is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(UPDATE_WEIGHT_ERROR, updateRequest.error))
            } else if (updateRequest is HttpResponse.Content) {
                postUpdateResult(appendPetBodyRecord(pet, 0.0, targetWeight, true))
            }
        }
    }

    /**
     * Works like updateTargetWeight, but sends the pet's current targetWeight unchanged and lets
     * appendPetBodyRecord handle reminders.
     */
    fun updateWeight(pet: PetRecord, weight: Double) {
        viewModelScope.launch {
            if (approximatelyEqual(pet.weight, weight)) {
                postUpdateResult(appendPetBodyRecord(pet, weight, pet.targetWeight, false))
                return@launch
            }
            val updateRequest = petDataRepository.updatePetProfile(
                user,
                pet,
                hashMapOf("weight" to weight)
            ).toSuspendRequest()
            if (updateRequest is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(UPDATE_WEIGHT_ERROR, updateRequest.error))
            } else if (updateRequest is HttpResponse.Content) {
                postUpdateResult(appendPetBodyRecord(pet, weight, pet.targetWeight, false))
            }
        }
    }

    fun deleteBodyRecord(pet: PetRecord, petBodyInfo: PetBodyInfo) {
        viewModelScope.launch {
            val response = suspendRequest {
                neoPetDataRepository.deletePetBodyRecord(user, pet, petBodyInfo)
            }
            if (response is HttpResponse.Content) {
                // The pet's weight is its newest weighing left (none left: 0), kept as updateWeight keeps it.
                val updateResponse = petDataRepository.updatePetProfile(user, pet, hashMapOf("weight" to (pet.bodyInfoHolder.sortedWithoutTarget()
                    .firstOrNull()?.getWeightIn(WeightUnit.LB) ?: 0.0))).toSuspendRequest()
                // The record is already gone on the server at this point, yet this failure carries
                // the same DELETE_WEIGHT_ERROR tag as a failed delete.
                if (updateResponse is HttpResponse.Error) {
                    errorLiveData.setValue(TagThrowable(DELETE_WEIGHT_ERROR, updateResponse.error))
                } else {
                    successLiveData.setValue(TagSuccess(DELETE_WEIGHT_SUCCESS))
                }
            } else if (response is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(DELETE_WEIGHT_ERROR, response.error))
            }
        }
    }

    /**
     * If the history is already loaded, success is posted at once and no request is made.
     */
    fun listPetWeight(pet: BasePetRecord) {
        viewModelScope.launch {
            if (pet.bodyInfoHolder.isLoaded) {
                successLiveData.setValue(TagSuccess(LIST_WEIGHT_SUCCESS))
                return@launch
            }
            val listResponse = neoPetDataRepository.suspendListPetBodyRecord(user, pet)
            if (listResponse is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(LIST_WEIGHT_ERROR, listResponse.error))
            } else if (listResponse is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(LIST_WEIGHT_SUCCESS))
            }
        }
    }

    companion object {
        /**
         * [BasePetRecord.bodyInfoHolder]更新成功
         */
        const val LIST_WEIGHT_SUCCESS = "ListWeightSuccess"
        /**
         * Posted when loading the body history fails.
         */
        const val LIST_WEIGHT_ERROR = "ListWeightError"

        /**
         * 更新 petProfile.weight 后,再次请求赠送 reminder 和 bodyInfo 失败
         */
        const val ERROR_ONLY_UPDATE_WEIGHT_SUCCESS = "ErrorOnlyUpdateWeightSuccess"
        /**
         * Posted when the profile request fails. Nothing else was saved.
         */
        const val UPDATE_WEIGHT_ERROR = "UpdateWeightError"
        /**
         * Posted only when the profile step and the body-record save both succeed.
         */
        const val UPDATE_WEIGHT_SUCCESS = "UpdateWeightSuccess"

        /**
         * Covers both a failed delete and a failed profile update after the delete.
         */
        const val DELETE_WEIGHT_ERROR = "DeleteWeightError"
        const val DELETE_WEIGHT_SUCCESS = "DeleteWeightSuccess"
    }
}
