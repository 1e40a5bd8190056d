/*
 * Deletes one pet for the current user and reports the outcome to the view. The pet is fixed at
 * construction by petId. A loading dialog is shown before the request starts, and the result is
 * observed on the main thread. Both result branches dismiss the dialog first. Success then reports
 * under one fixed tag, and failure reports under another with the message taken from the error.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.DeletePetContract
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class DeletePetPresenter(
    private val view: DeletePetContract.IView,
    private val petId: Long,
    private val petDataRepository: PetDataRepository
) : DeletePetContract.Presenter, IDisposables by IDisposablesImpl() {

    /**
     * Deletes the pet at the server, then from the app. The loading dialog is dismissed on success
     * and on error alike, so the view never stays blocked.
     */
    override fun deletePet() {

        view.showLoadingDialog(null, getString2(R.string.msg_requesting))

        val user = AppUser.getCurrentUser()
        // Registering the request through addDisposable lets disposing the presenter drop a
        // request that is still pending.
        addDisposable(
            petDataRepository.deletePet(user, petId).observeOnMainThread()
                .subscribe({
                    view.dismissLoadingDialog()
                    view.showSuccess("DeletePetSuccess", null)
                }, {
                    view.dismissLoadingDialog()
                    view.showFail(
                        "DeletePetFail",
                        it.getErrorMessage()
                    )
                })
        )
    }
}
