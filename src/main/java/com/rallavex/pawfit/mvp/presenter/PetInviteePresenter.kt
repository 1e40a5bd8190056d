/*
 * Queries the invitees of a pet for the current user and reports the outcome to the view with
 * fixed key strings. It keeps at most one subscription in disposable. Starting a new query cancels
 * the one before it, and destroy cancels whichever query is still running.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.PetInviteeContract
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.disposables.Disposable

class PetInviteePresenter(private val view: PetInviteeContract.IView, private val repository: PetDataRepository) : PetInviteeContract.Presenter {

        private var disposable: Disposable? = null

        override fun queryPetInvitees(pet: PetRecord) {
                // Disposing the earlier query first means only the latest query can call back into
                // the view.
                disposable?.dispose()
                disposable = null

                val user = AppUser.getCurrentUser()
                disposable = repository.queryPetInvitees(user, pet).observeOnMainThread()
                        .subscribe({
                                // The query's result is not forwarded, and the view receives only
                                // this key.
                                view.showSuccess("QueryPetInviteeSuccess")
                        }) {
                                view.showFail("QueryPetInviteeFail", it.getErrorMessage())
                        }
        }

        override fun destroy() {
                disposable?.dispose()
                disposable = null
        }

}
