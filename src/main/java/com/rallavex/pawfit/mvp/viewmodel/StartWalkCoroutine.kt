/*
 * Starts a walk for the given pets and turns the outcome into view-model events. On success it
 * posts the success tag and the current walk record, starts the interval, then reports the first
 * pet that failed to start, if any. An error with code 135 that carries walk data is converted to
 * a record, so its first failed pet is reported the same way. Every other error posts
 * ErrorStartWalk.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.ext.setValue
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.convert.PawfitWalkDataToRecordConverter
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkData
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

suspend fun PawfitWalkViewModel.startWalkCoroutine(subWalkList: List<IWalkPet>) {

    when (val response = suspendRequest { startWalkResponse(subWalkList) }) {
        is HttpResponse.Error -> {
            when (val error = response.error) {
                is JsonResponse.Error -> {
                    // 错误码135时附带遛宠数据，其中包含开始失败的宠物
                    if (error.code == 135) {
                        when (val obj = error.obj) {
                            is PawfitWalkData -> {
                                val converter = PawfitWalkDataToRecordConverter()
                                val record =
                                    converter.convertWalkWithPets(obj, subWalkList)
                                // The !! throws if the converter leaves the failed-pet list null.
                                val walkFailPets = record.walkFailPets!!
                                if (walkFailPets.isNotEmpty()) {
                                    val failWalkRecord = walkFailPets.first()
                                    // Only the first failed pet is reported: isUsed selects the
                                    // Used event, and otherwise the Inactive event is sent.
                                    if (failWalkRecord.isUsed) {
                                        startWalkErrorEvent.setValue(Pair("ErrorStartWalkUsed", failWalkRecord))
                                    } else {
                                        startWalkErrorEvent.setValue(Pair("ErrorStartWalkInactive", failWalkRecord))
                                    }
                                    // Returning skips the generic error below. A 135 whose data is
                                    // not walk data, or whose failed-pet list is empty, still
                                    // falls through to ErrorStartWalk.
                                    return
                                }
                            }
                        }
                    }
                }
            }
            errorLiveData.setValue(TagThrowable("ErrorStartWalk", response.error))
        }
        is HttpResponse.Content -> {
            val record = response.value
            // For example, a start of 1000 and an end of 1500 log sum = 500ms.
            AppLog.debug(
                "start walk end in ${record.endTime}," +
                        " sum = ${record.endTime - record.startTime}ms"
            )
            successLiveData.setValue(TagSuccess("SuccessStartWalk"))
            currentWalkEvent.setValue(record)
            // A partial start still sets the current walk and starts the interval before any
            // failed pet is reported.
            startInterval()
            val walkFailPets = record.walkFailPets!!
            if (walkFailPets.isNotEmpty()) {
                val failWalkRecord = walkFailPets.first()
                if (failWalkRecord.isUsed) {
                    startWalkErrorEvent.setValue(Pair("ErrorStartWalkUsed", failWalkRecord))
                } else {
                    startWalkErrorEvent.setValue(Pair("ErrorStartWalkInactive", failWalkRecord))
                }
                return
            }
        }
    }


}
