/*
 * Declares the MVP contract for loading trips for several pets over a time span given as two Long
 * values. Results arrive per pet through showTrips, alongside empty, failure and completion
 * callbacks that have no defaults.
 */
package com.rallavex.pawfit.mvp.contract

import com.rallavex.pawfit.common.base.BaseSimplePresenter
import com.rallavex.pawfit.common.base.BaseSimpleView
import com.rallavex.pawfit.common.base.ShowStatusView
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.TripRecord

class TripContract {

    interface View : BaseSimpleView<Presenter>, IView
    interface Presenter : BaseSimplePresenter {
        /**
         * A single call covers a list of pets with one shared start and end.
         */
        fun loadTrips(pets: List<BasePetRecord>, start: Long, end: Long)
        fun stop()
    }

    interface IView : ShowStatusView {
        fun showTrips(pet: BasePetRecord, trips: List<TripRecord>)
        fun showTripEmpty()
        fun showTripFail()
        fun hideLoading()
        fun showLoadSuccess()
    }

    /**
     * These tag values are the same strings as in NeoTripContract, so a tag compared against
     * either set matches both.
     */
    companion object {
        const val defaultState = 0
        const val loadTripFail = "LoadTripFail"
        const val loadTripFailToast = "LoadTripFailToast"
        const val loadTripEmpty = "LoadTripEmpty"
        const val loadTripSuccess = "LoadTripSuccess"
    }
}
