/*
 * Maps a pet record to the repository's resetTracker request for its tid and sign. The pet's
 * first-binding mark is cleared when a response arrives.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.ext.setFirstBinding
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.ObservableSource

class RequestPetLocation(
    private val presenter: TrackerLocationPresenter,
    private val user: UserRecord?,
) : (BasePetRecord) -> ObservableSource<out JsonResponse<Void>> {
    override fun invoke(pet: BasePetRecord): ObservableSource<out JsonResponse<Void>> {
        // The user must be non-null when this runs, because !! throws otherwise.
        return presenter.trackDataRepository
            .resetTracker(user!!, pet.tid, pet.sign)
            .doOnNext {
                pet.setFirstBinding(false)
            }
    }

}
