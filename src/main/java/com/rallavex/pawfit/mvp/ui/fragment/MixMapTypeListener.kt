/*
 * Saves the picked map type on the user's mix-map helper, then records the click as an analytics
 * event carrying that type.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.point.submitEventRecordByName

internal class MixMapTypeListener(private val fragment: BaseMainMapFragment) : (Int) -> Unit {

    override fun invoke(type: Int) {
        fragment.userRecord.mixMapHelper.mainMapType = type
        submitEventRecordByName(
            "clk_map_btn_maptype", hashMapOf("type" to type)
        )
    }
}
