/*
 * Turns three remote text flags into booleans. Each call builds a new Observable from its
 * ToggleApi fetch and applies subscribeOnIo and retryWithDefaultCount before mapping the text.
 */
package com.rallavex.pawfit.mvp.model.source.toggle.remote

import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.pawfit.ext.retryWithDefaultCount
import com.rallavex.pawfit.mvp.model.protocol.api.ToggleApi
import com.rallavex.pawfit.mvp.model.source.toggle.ToggleDataSource
import io.reactivex.Observable

// Each remote toggle is reported as text; "1" (ignoring surrounding whitespace) means enabled.
class ToggleRemoteDataSource(
    private val toggleApi: ToggleApi
) : ToggleDataSource {
    override fun switchToGMap(): Observable<Boolean> {
        // fetchMap0 backs the GMap switch: " 1\n" trims to "1" and gives true, while "0", "true"
        // or an empty body give false.
        return toggleApi.fetchMap0().subscribeOnIo().retryWithDefaultCount().map { it.trim() == "1" }
    }

    override fun switchToAMap(): Observable<Boolean> {
        // fetchMap1 backs the AMap switch and is parsed the same way.
        return toggleApi.fetchMap1().subscribeOnIo().retryWithDefaultCount().map { it.trim() == "1" }
    }

    override fun exportCoord(): Observable<Boolean> {
        // fetchCoord backs the coordinate export flag, with the same parsing.
        return toggleApi.fetchCoord().subscribeOnIo().retryWithDefaultCount().map { it.trim() == "1" }
    }
}
