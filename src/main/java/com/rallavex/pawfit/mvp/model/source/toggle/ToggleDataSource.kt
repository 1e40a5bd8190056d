package com.rallavex.pawfit.mvp.model.source.toggle

import io.reactivex.Observable

/**
 * What the local and remote toggle sources and their repository each answer; a side answers
 * what it cannot with throwNotImplemented().
 */
interface ToggleDataSource {
    fun switchToGMap(): Observable<Boolean>

    fun switchToAMap(): Observable<Boolean>

    fun exportCoord(): Observable<Boolean>
}
