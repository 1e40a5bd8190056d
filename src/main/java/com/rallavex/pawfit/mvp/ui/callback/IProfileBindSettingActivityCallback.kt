package com.rallavex.pawfit.mvp.ui.callback

import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord

interface IProfileBindSettingActivityCallback {
    /**
     * The pet record is declared non-null, unlike the nullable bind tag and temp tracker info
     * here.
     */
    val petRecord: PetRecord

    fun getBindTrackerTag(): BindTrackerTag?

    fun setLoading(loading: Boolean)

    fun isBound(): Boolean

    fun onBindStart()

    fun onBindSuccess()

    fun setBindTrackerTag(tag: BindTrackerTag?)

    fun setTempTrackerInfo(tempTrackerInfo: TempTrackerInfo?)

    fun getTempTrackerInfo(): TempTrackerInfo?
}
