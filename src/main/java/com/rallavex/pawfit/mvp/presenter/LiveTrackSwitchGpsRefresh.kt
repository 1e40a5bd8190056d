/*
 * After a switch response arrives, it optionally refreshes the pet's live location, and always
 * passes the same response downstream.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

private class LiveTrackSwitchGpsRefresh(
    private val reported: Ref.BooleanRef,
    private val pet: BasePetRecord,
    private val presenter: TrackerLocationPresenter,
    private val user: UserRecord
) : (JsonResponse<Void>) -> ObservableSource<out JsonResponse<Void>> {

    override fun invoke(resp: JsonResponse<Void>): ObservableSource<out JsonResponse<Void>> {
        // When reported is set, it stamps gpsRequestTime with the current time and fetches live
        // data. The map then swaps that result back for resp, so callers still receive the switch
        // response.
        return if (reported.element) {
            pet.setGpsRequestTime(System.currentTimeMillis())
            presenter.trackDataRepository.getPetLive(user, pet).map { resp }
        } else {
            Observable.just(resp)
        }
    }
}
