/*
 * Pulls the home Wi-Fi list out of a pet response for the given user.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.convert.PetDataToRecordConverter
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PetData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal class HomeWifisMapper(
    private val user: UserRecord
) : (JsonResponse<PetData>) -> List<WifiInfo> {
    override fun invoke(it: JsonResponse<PetData>): List<WifiInfo> {
        // The whole pet data is converted to a record only to read its homeWifis; a null list
        // becomes a new empty ArrayList.
        return PetDataToRecordConverter(user.id).convertPet(it.data).homeWifis ?: ArrayList()
    }
}
