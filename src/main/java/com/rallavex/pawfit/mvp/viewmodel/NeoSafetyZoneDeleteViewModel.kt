/*
 * Deletes a safe zone in three ordered steps that stop at the first failure. First it asks the pet
 * repository to disable the zone, which returns a map from pet id to a flag. If any of the user's
 * pets is flagged false, it reports those pets and stops. Otherwise it deletes the zone remotely,
 * removes the zone's voice data, and publishes the deleted id.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import kotlinx.coroutines.launch

class NeoSafetyZoneDeleteViewModel(private val petDataRepository: PetDataRepository,private val safeZoneDataRepository: SafeZoneDataRepository,private val neoSafetyZoneDataRepository: NeoSafetyZoneDataRepository) : ViewModel()  {

    /**
     * The user is captured once, when the view model is built.
     */
    private val user = currentUser

    /**
     * 当安全区域id被删除时的监听
     */
    val deletedSidLiveData = NoLiveData<Long>()

    /**
     * The zone id is paired with the error so the UI knows which deletion failed.
     */
    val deleteErrorLiveData = NoLiveData<Pair<Long, Throwable>>()

    /**
     * 仍在使用的宠物列表
     */
    val petsInUseLiveData = NoLiveData<Pair<Long,List<PetRecord>>>()


    /**
     * 删除安全区域记录从远程数据
     */
    fun deleteSafetyZone(zone: SafeZoneRecord) {
        viewModelScope.launch {
            val queryStateResult = petDataRepository.disablePetsSafeZone(user,zone.sid,true).toSuspendRequest()
            // A response that is neither Content nor Error ends the flow with no report.
            if (queryStateResult !is HttpResponse.Content) {
                if (queryStateResult is HttpResponse.Error) {
                    deleteErrorLiveData.setValue(Pair(zone.sid,queryStateResult.error))
                }
                return@launch
            }
            val zonePetUseDicts = queryStateResult.value
            // Only an explicit false marks a pet as in use. With the map {1: false, 2: true} and
            // pets 1, 2 and 3, only pet 1 is returned, because pet 3's missing entry does not
            // count.
            val petInUse = user.pets.filter {  zonePetUseDicts[it.pid] == false }
            if (!petInUse.isNullOrEmpty()) {
                petsInUseLiveData.setValue(Pair(zone.sid,petInUse))
                return@launch
            }
            val deleteResult = safeZoneDataRepository.deleteSafeZone(user,zone).toSuspendRequest()
            if (deleteResult !is HttpResponse.Content) {
                if (deleteResult is HttpResponse.Error) {
                    deleteErrorLiveData.setValue(Pair(zone.sid,deleteResult.error))
                }
            }else {
                // Voice data is removed only after the remote delete succeeds, and before the
                // deleted id is published. Its result is not checked.
                neoSafetyZoneDataRepository.deleteSafetyZoneVoiceBySafetyZoneId(user,zone.sid)
                deletedSidLiveData.setValue(zone.sid)
            }
        }

    }
}
