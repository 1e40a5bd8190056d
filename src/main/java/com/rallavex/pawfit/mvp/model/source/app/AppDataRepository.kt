/*
 * Forwards each AppDataSource call unchanged to the source given in the constructor. Callers
 * depend only on the interface, while the wrapped source does the network and parsing work and
 * decides what is returned or thrown.
 */
package com.rallavex.pawfit.mvp.model.source.app

import com.rallavex.pawfit.mvp.model.jsonbean.AppPreference
import com.rallavex.pawfit.mvp.model.jsonbean.VersionData
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.Observable

class AppDataRepository(
    private val appRemoteDataSource: AppDataSource
): AppDataSource {

    override fun queryMqttPath(user: UserRecord, lastValue: String): Observable<String> {
        return appRemoteDataSource.queryMqttPath(user, lastValue)
    }

    override suspend fun queryVersionInfo(): VersionData {
        return appRemoteDataSource.queryVersionInfo()
    }

    override suspend fun getPreference(): AppPreference? {
        return appRemoteDataSource.getPreference()
    }

}
