/*
 * Gathers per-pet (pid, result) pairs into one map; a repeated pid keeps its last pair, and an
 * empty list gives an empty map.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

internal object DisablePetSafeZoneCollector : (List<Pair<Long, Boolean>>) -> Map<Long, Boolean> {

    override fun invoke(it: List<Pair<Long, Boolean>>): Map<Long, Boolean> {
        return it.toMap()
    }
}
