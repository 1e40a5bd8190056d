/*
 * Sends an edit of a pet's profile to the repository and reports the outcome to the view on the
 * main thread. The withMask flag decides whether a loading dialog is shown before the request and
 * dismissed in both callbacks. The subscription is added to the delegated disposables.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.PetProfileEditContract
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class PetProfileEditPresenter(private val view: PetProfileEditContract.IView,
                              private val petDataRepository: PetDataRepository
) : PetProfileEditContract.Presenter, IDisposables by IDisposablesImpl() {

    override fun updatePetProfile(pet: PetRecord,
                                  values: HashMap<String, Any>,
                                  withMask: Boolean
    ) {
        val user = AppUser.getCurrentUser()
        if (withMask) {
            view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        }
        val disposable = petDataRepository.updatePetProfile(user!!, pet, values, withMask)
            .observeOnMainThread()
            .subscribe({
                // The editing screen is closed only when the edited values contain the "enable"
                // key and the pet record reads as disabled once the update has completed.
                if (values.containsKey("enable") && !pet.isEnable) {
                    view.dismissEditing()
                }
                // The same values map goes to the view on both paths, with a success flag and, on
                // failure, the error message.
                view.showPetProfile(values, success = true, null)
                val success = "UpdateSuccess"
                view.showSuccess(success)
                // The dialog is dismissed last, and only when withMask showed it at the start.
                if (withMask) view.dismissLoadingDialog()
            }, {
                val errorMsg = it.getErrorMessage()
                view.showPetProfile(values, success = false, errorMsg)
                val fail = "UpdateFail"
                view.showFail(fail, errorMsg)
                if (withMask) view.dismissLoadingDialog()
            })
        // Registering the disposable lets the subscription be released together with the
        // presenter's other subscriptions.
        addDisposable(disposable)
    }
}
