/*
 * Keeps one saved pet-registration progress record in RecordDataRepository. saveStore overwrites
 * it with a pet id and page, and findStore returns it only for a matching id. markSubmitted
 * rewrites it with popCreateSafetyZone set, and clear empties it together with the profile-bind
 * and bind-record stores.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegisterPage
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegisterStore
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository

class PetRegisterStoreViewModel(
    private val recordDataRepository: RecordDataRepository
) : ViewModel() {
    fun saveStore(
        pid: Long,
        page: PetRegisterPage
    ) {
        val store = recordDataRepository.getPetRegisterStore()
        // Only one record is held, so saving for a new pid replaces any record kept for another
        // pet.
        recordDataRepository.setPetRegisterStore(PetRegisterStore(
            pid = pid,
            page = page
        ))
    }

    fun findStore(
        pid: Long
    ): PetRegisterStore? {
        return recordDataRepository.getPetRegisterStore()?.takeIf {
            // For example, a stored pid of 5 queried with 7 yields null.
            it.getPidValue() == pid
        }
    }

    fun clear() {
        recordDataRepository.setPetRegisterStore(null)
        recordDataRepository.setPetProfileBindStore(null)
        recordDataRepository.setBindRecordStore(null)
    }

    fun markSubmitted() {
        val store = recordDataRepository.getPetRegisterStore()
        // With nothing stored the record stays null; otherwise pid and page are carried over
        // unchanged.
        recordDataRepository.setPetRegisterStore(store?.let {
            PetRegisterStore(
                pid = it.getPidValue(),
                page = it.getCurrentPage(),
                popCreateSafetyZone = true
            )
        })
    }
}
