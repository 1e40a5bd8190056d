/*
 * Decides at start-up which interrupted pet set-up records can be resumed. checkPetInit reads the
 * register, bind and profile stores from the record repository. It clears any stored record whose
 * pet is no longer on the current user, and sends the surviving records to the view. It also sends
 * the tracker pets whose base setting has not succeeded. retryPetInit clears both the register and
 * profile stores, and first clears the repository cache when their pet still exists with a
 * tracker.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.mvp.contract.PetInitCheckerContract
import com.rallavex.pawfit.mvp.model.jsonbean.PetRestoreResult
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import java.util.LinkedList

class PetInitCheckerPresenter(private val view: PetInitCheckerContract.IView, private val repository: RecordDataRepository) : PetInitCheckerContract.Presenter,
        IDisposables by IDisposablesImpl() {

        override fun checkPetInit() {
                val user = AppUser.getCurrentUser()
                var registerStoreRecord = repository.getPetRegisterStore()

                // drop the register store when it is missing or its pet no longer exists
                if (registerStoreRecord == null || user.getPetsById(registerStoreRecord.getPidValue()) == null) {
                        registerStoreRecord = null
                        repository.setPetRegisterStore(null)
                }

                var bindRecordStore = repository.getBindRecordStore()

                var profileStoreRecord = repository.getPetProfileBindStore()

                // a pending bind record also discards the profile store
                if (profileStoreRecord == null || user.getPetsById(profileStoreRecord.pid) == null || bindRecordStore != null) {
                        profileStoreRecord = null
                        repository.setPetProfileBindStore(null)
                }

                val restoreData = PetRestoreResult(registerStoreRecord, profileStoreRecord, bindRecordStore)

                AppLog.debugTagged(tag = TAG, message = "registerStoreRecord = $registerStoreRecord, bindRecordStore = $bindRecordStore, profileStoreRecord = $profileStoreRecord ")

                val uninitPets = LinkedList<Long>()
                uninitPets.addAll(user.pets
                        .asSequence()
                        .filter {
                                it.hasTracker() && !it.isBaseSettingSuccess()
                        }
                        .map { it.pid }
                        .filter {
                                // Pets already covered by a surviving register or profile record
                                // are left out, since they reach the view through restoreData.
                                // Example: tracker pets 1, 2 and 3 lack base settings and the
                                // register store holds pid 2, which gives uninitPets [1, 3].
                                it != registerStoreRecord?.getPidValue() && it != profileStoreRecord?.pid
                        })
                AppLog.debugTagged(tag = TAG, message = "uninitPets = $uninitPets")
                view.onPetRestored(restoreData, uninitPets)
        }

        override fun retryPetInit() {
                // The register store's pid takes precedence, and the profile store is used only
                // when the register store is empty.
                val pid = repository.getPetRegisterStore()?.getPidValue() ?: repository.getPetProfileBindStore()?.pid
                if (pid != null) {
                        val user = AppUser.getCurrentUser()
                        val pet = user?.getPetsById(pid)
                        if (pet != null && pet.hasTracker()) {
                                repository.clearCache()
                        }
                }
                // Both stores are cleared on every call, whether or not a pid was found or the
                // cache was cleared.
                repository.setPetRegisterStore(null)
                repository.setPetProfileBindStore(null)
        }

        companion object {
                const val TAG = "PetInitCheckerPresenter"
        }
}
