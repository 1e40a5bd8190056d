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
        val store = recordDataRepository.petRegisterStore
        // Only one store is kept: saving for a different pid replaces the previous pet's entry.
        recordDataRepository.petRegisterStore = PetRegisterStore(
            pid = pid,
            currentPage = page
        )
    }

    fun findStore(
        pid: Long
    ): PetRegisterStore? {
        // A store saved for another pet is treated as absent, so callers get null.
        return recordDataRepository.petRegisterStore?.takeIf {
            it.pidValue == pid
        }
    }

    fun clear() {
        recordDataRepository.petRegisterStore = null
        // Clearing also drops the bind stores.
        recordDataRepository.petProfileBindStore = null
        recordDataRepository.bindRecordStore = null
    }

    fun markSubmitted() {
        val store = recordDataRepository.petRegisterStore
        // With no saved store there is nothing to mark, and the value stays null.
        recordDataRepository.petRegisterStore = store?.let {
            PetRegisterStore(
                pid = it.pidValue,
                currentPage = it.currentPage,
                submitted = true
            )
        }
    }
}
