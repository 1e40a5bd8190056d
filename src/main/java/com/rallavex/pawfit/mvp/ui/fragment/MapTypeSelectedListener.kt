/*
 * Stores the chosen trip map type on the fragment user's map helper and logs a click event
 * carrying that type.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.point.submitEventRecordByName

class MapTypeSelectedListener(private val fragment: MainColorfulTripFragment) : (Int) -> Unit {

    override fun invoke(selectType: Int) {
        fragment.user.mixMapHelper.tripMapType = selectType
        submitEventRecordByName("clk_trip_maptype", hashMapOf("type" to selectType))
    }
}
