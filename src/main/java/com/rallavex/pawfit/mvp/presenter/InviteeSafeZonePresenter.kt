/*
 * Loads safe zones for invitee pets, using the user's inviteeSafeZoneManager to skip pets whose
 * data need not be fetched again. One method handles a single pet and the other batches every
 * invitee pet. Both tell the view only a fixed success or failure key, because the fetched zones
 * are not passed on.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.withCount
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.Observable

class InviteeSafeZonePresenter(
    private val view: InviteeSafeZoneContract.IView,
    private val safeZoneDataRepository: SafeZoneDataRepository
) : InviteeSafeZoneContract.Presenter, IDisposables by IDisposablesImpl() {
    override fun queryInviteeSafeZone(petId: Long) {
        val user = AppUser.getCurrentUser()!!
        val safeZoneManager = user.inviteeSafeZoneManager
        // When isStale is false the view gets success at once and no request is made.
        if (safeZoneManager.isStale(petId)) {
            val disposable = safeZoneDataRepository.getInviteeSafeZones(user, petId)
                .observeOnMainThread().subscribe({
                    view.showSuccess("QueryInviteeSafeZoneSuccess")
                }, { e ->
                    view.showFail("QueryInviteeSafeZoneFail", e.getErrorMessage())
                })
            addDisposable(disposable)
        } else {
            view.showSuccess("QueryInviteeSafeZoneSuccess")
        }
    }

    override fun loadSafeZones() {
        // A missing user means a silent return, but a null inviteePets list still throws at the !!
        // below.
        val user = AppUser.getCurrentUser() ?: return
        val safeZoneManager = user.inviteeSafeZoneManager
        // toSet drops duplicate ids before filtering, so ids 7, 7, 9 yield at most one request
        // each for 7 and 9.
        val petIds = user.inviteePets!!.map { it.oid }.toSet().filter { safeZoneManager.needsRefresh(it) }
        val disposable = Observable.fromIterable(petIds)
            .withCount(4) {
                flatMap { petId: Long ->
                    // A failing pet yields an empty list instead of failing the whole query
                    safeZoneDataRepository
                        .getInviteeSafeZones(user, petId)
                        .onErrorResumeNext(Observable.just(emptyList()))
                }
            }
            .toList()
            .observeOnMainThread().subscribe({
                // toList waits for every pet. An empty id list, or all pets failing, still ends
                // here as success.
                view.showSuccess("QueryInviteeSafeZoneSuccess")
            }, { e ->
                // Failures are ignored
            })
        addDisposable(disposable)
    }
}
