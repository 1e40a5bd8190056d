/*
 * Defines what a trip drawer provides: callbacks for index changes, messages and completion, plus
 * methods to set a map, draw trips, select an index and clear, pause, hide or destroy the drawing.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.imap.IMap
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.TripRecord

/**
 * @Title : ITripDrawHolder
 * @Package : com.rallavex.pawfit.mvp.holder
 *
 * @Description :
 *
 * 展示轨迹片段
 *
 */
interface ITripDrawHolder {

    var onIndexChanged: ((index: Int) -> Unit)?

    var onMessage: ((String) -> Unit)?

    var onComplete: (() -> Unit)?

    fun clear()

    /**
     * HeatMapDrawHolder draws nothing until this has been called.
     */
    fun setMap(map: IMap)

    /**
     * @param index 当前点击得到的对象
     * @param enabled 标记是否可点击
     */
    fun select(index: Int, enabled: Boolean, force: Boolean)

    fun pause()

    /**
     * @param trips 轨迹点
     */
    fun drawTrips(
        pet: BasePetRecord,
        trips: List<TripRecord>
    )

    fun hide()

    /**
     * In HeatMapDrawHolder this clears the drawing and drops the map.
     */
    fun destroy()

    /**
     * 用于标记点击了哪一个
     */
    class TripWithIndex(
        val trip: TripRecord,
        val index: Int
    )


}
