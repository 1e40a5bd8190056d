package com.rallavex.pawfit.mvp.model.source.app

import com.rallavex.pawfit.mvp.model.jsonbean.AppPreference
import com.rallavex.pawfit.mvp.model.jsonbean.VersionData
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.Observable

/**
 * What the local and remote app sources and their repository each answer; a side answers
 * what it cannot with throwNotImplemented().
 */
interface AppDataSource {
    fun queryMqttPath(user: UserRecord, lastValue: String): Observable<String>

    suspend fun queryVersionInfo(): VersionData

    suspend fun getPreference(): AppPreference?
}
