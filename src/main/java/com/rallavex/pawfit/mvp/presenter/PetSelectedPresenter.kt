/*
 * Records which pet or pets the current user has chosen by writing the ids to the user repository.
 * Both methods return silently when no user is signed in. Only the multi-pet path then asks the
 * view to refresh, and neither method adds a subscription.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.mvp.contract.PetSelectedContract
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import io.reactivex.disposables.Disposable

class PetSelectedPresenter constructor(
    private val view: PetSelectedContract.IView,
    private val userDataRepository: UserDataRepository,
) : PetSelectedContract.Presenter,
    IDisposables {

    private val disposables = IDisposablesImpl()

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun destroy() {
        disposables.destroy()
    }

    override fun selectPet(petId: Long) {
        val currentUser = AppUser.getCurrentUser() ?: return
        userDataRepository.saveUserId(currentUser, petId)
    }

    override fun selectPets(pidList: List<Long>) {
        val currentUser = AppUser.getCurrentUser() ?: return
        userDataRepository.saveUserPetIds(currentUser, pidList)
        view.onPetsSelectedRefresh()
    }
}
