/*
 * Answers each toggle query by handing it, unchanged, to the one ToggleDataSource given at
 * construction.
 */
package com.rallavex.pawfit.mvp.model.source.toggle

import io.reactivex.Observable

class ToggleDataRepository(
    private val toggleRemoteDataSource: ToggleDataSource
) : ToggleDataSource {
    /**
     * Values and errors pass straight through from the wrapped source, with no caching or
     * fallback.
     */
    override fun switchToGMap(): Observable<Boolean> {
        return toggleRemoteDataSource.switchToGMap()
    }

    override fun switchToAMap(): Observable<Boolean> {
        return toggleRemoteDataSource.switchToAMap()
    }

    override fun exportCoord(): Observable<Boolean> {
        return toggleRemoteDataSource.exportCoord()
    }
}
