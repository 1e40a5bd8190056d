/*
 * Keeps a single pet-profile binding store in the record repository, tied to one pet id. setStore
 * replaces it, and markBound copies it with the bound flag set. getStore returns it only for the
 * matching pet. clearStore empties it together with the register and bind-record stores.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.model.jsonbean.PetProfileBindPage
import com.rallavex.pawfit.mvp.model.jsonbean.PetProfileBindStore
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository

class PetProfileBindStoreViewModel : ViewModel {

    private val recordRepository: RecordDataRepository

    constructor(
        recordRepository: RecordDataRepository
    ) {
        this.recordRepository = recordRepository
    }

    fun clearStore() {
        recordRepository.setPetRegisterStore(null)
        recordRepository.setBindRecordStore(null)
        recordRepository.setPetProfileBindStore(null)
    }

    fun setStore(
        pid: Long,
        pageInfo: PetProfileBindPage
    ) {
        recordRepository.getPetProfileBindStore()
        val store = PetProfileBindStore(pid, pageInfo)
        recordRepository.setPetProfileBindStore(store)
    }

    fun markBound() {
        val old = recordRepository.getPetProfileBindStore()
        // With no existing store, null is written back and the slot stays empty. Otherwise pid and
        // page are kept and the flag is set to true.
        val store = if (old != null) {
            PetProfileBindStore(old.pid, old.page, true)
        } else {
            null
        }
        recordRepository.setPetProfileBindStore(store)
    }

    /**
     * pid匹配则返回store，否则返回空
     */
    fun getStore(pid: Long): PetProfileBindStore? {
        val store = recordRepository.getPetProfileBindStore()
        return if (store != null && store.pid == pid) {
            store
        } else {
            null
        }
    }

}
