/*
 * Requests a share link for a pet and hands the resulting URL or an error message to the view.
 * Token creation and an invitee lookup are joined with zip, so the result arrives only after both
 * have emitted. When the user's invitee cache reports the pet, the lookup becomes an empty list,
 * and a failed lookup also becomes an empty list, so only a failed token request reaches the error
 * branch. A token whose url is null or empty is reported as a failure.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.ShareTokenContract
import com.rallavex.pawfit.mvp.model.jsonbean.ShareToken
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class ShareTokenPresenter(
    private val view: ShareTokenContract.IView,
    private val petDataRepository: PetDataRepository
) : ShareTokenContract.Presenter, IDisposables by IDisposablesImpl() {

    /**
     * zip needs a combiner; this one returns the token unchanged, so the invitee list only makes
     * the result wait for the lookup to finish.
     */
    private fun pickToken(token: ShareToken, invitee: List<Any>) :ShareToken{
        return token
    }

    override fun createShareToken(pet: PetRecord) {
        val user = AppUser.getCurrentUser()

        val createToken = petDataRepository.createShareToken(user,pet)

        // Invitees are only fetched when not cached; a failed fetch falls back to an empty list
        val fetchPetInvited = when {
            user.petInviteeCache.getInvited(pet.pid) ->
                Observable.just(emptyList())
            else -> petDataRepository.queryPetInvitees(user,pet).onErrorResumeNext(Observable.just(
                emptyList()))
        }
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        Observable.zip(createToken,fetchPetInvited, BiFunction (this::pickToken))
                .observeOnMainThread()
                .subscribe({
                    view.dismissLoadingDialog()
                    if (!it.url.isNullOrEmpty()){
                        view.showSuccess("CreateTokenSuccess",it.url)
                    } else view.showFail("CreateTokenFail",getString2(R.string.error_send_request))
                },{
                    view.dismissLoadingDialog()
                    view.showFail("CreateTokenFail",it.getErrorMessage())
                })
                .let { addDisposable(it) }
    }
}
