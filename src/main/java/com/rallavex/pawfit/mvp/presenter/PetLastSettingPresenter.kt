/*
 * Fetches the last saved setting of one pet for the current user and shows it on the main thread.
 * The subscription goes into the delegated IDisposables store.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.mvp.contract.PetLastSettingContract
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class PetLastSettingPresenter(private val view: PetLastSettingContract.IView, private val repository: PetDataRepository) : PetLastSettingContract.Presenter,
        IDisposables by IDisposablesImpl() {

        override fun loadLastSetting(petId: Long) {
                val user = AppUser.getCurrentUser()
                addDisposable(repository.queryLastPetSetting(user, petId)
                        .observeOnMainThread()
                        .subscribe({
                                view.showLastSetting(it)
                        }) {
                                // The error handler only reads the throwable's message, so the
                                // view receives no callback when the query fails.
                                it.message
                        })
        }
}
