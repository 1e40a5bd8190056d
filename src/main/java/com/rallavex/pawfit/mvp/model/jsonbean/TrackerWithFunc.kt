/*
 * Pairs a tracker id with a function type so that the pair can serve as a value key, with equality
 * and hashing based on both fields.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.mvp.model.def.TrackerFuncDef

class TrackerWithFunc(
    private val trackerId: Long,

    @TrackerFuncDef
    private val funcType: Int,
) {

    @TrackerFuncDef
    fun getFuncType(): Int {
        return funcType
    }

    fun getTrackerId() = trackerId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TrackerWithFunc

        if (trackerId != other.trackerId) return false
        if (funcType != other.funcType) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes both fields with the usual 31 multiplier, consistent with equals, so instances
        // work as map or set keys.
        var result = trackerId.hashCode()
        result = 31 * result + funcType
        return result
    }
}
