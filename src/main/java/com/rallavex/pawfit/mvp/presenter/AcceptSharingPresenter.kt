/*
 * Accepts a pet-sharing invitation for the current user and reports the result to the view.
 * acceptSharing shows a loading dialog and sends the token and id through
 * UserDataRepository.updateUserField. It then waits 300 ms, switches to the main thread, closes
 * the dialog and calls showSuccess or showFail with a fixed tag. The subscription is handed to the
 * delegated IDisposables, so it can be disposed together with the presenter.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.AcceptSharingContract
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import java.util.concurrent.TimeUnit

class AcceptSharingPresenter(private val view: AcceptSharingContract.IView, private val userDataRepository: UserDataRepository) : AcceptSharingContract.Presenter, IDisposables by IDisposablesImpl() {
    override fun acceptSharing(pet: PetRecord, inviteeName: String, id: Long, token: String) {

        val user = AppUser.getCurrentUser()

        view.showLoadingDialog(getString2(R.string.msg_requesting), null)

        val disposable = userDataRepository.updateUserField(user!!, token, id)
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOnMainThread()
                .subscribe({
                    view.dismissLoadingDialog()
                    view.showSuccess("AcceptSharingPetSuccess")
                }, {
                    // Both failure branches close the dialog first. Only JsonResponse.Error codes
                    // 120 and 122 get a local message; every other error uses getErrorMessage.
                    view.dismissLoadingDialog()
                    when (it) {
                        is JsonResponse.Error -> {
                            when {
                                it.code == 120 || it.code == 122 -> {
                                    if (it.code == 122) {
                                        // Code 122 fills the invitee-out-size text with the
                                        // literal "20" and the pet's name.
                                        view.showFail("AcceptSharingPetFail", String.format(getString2(R.string.pet_share_invitee_out_size), "20", pet.name))
                                    } else {
                                        // Code 120 fills its text with inviteeName instead.
                                        view.showFail("AcceptSharingPetFail", String.format(getString2(R.string.pet_share_invitee_pet_out_size), inviteeName))
                                    }
                                }
                                else -> view.showFail("AcceptSharingPetFail", it.getErrorMessage())
                            }

                        }
                        else -> view.showFail("AcceptSharingPetFail", it.getErrorMessage())
                    }

                })

        addDisposable(disposable)
    }
}
