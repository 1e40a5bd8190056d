/*
 * Fetches app server paths, the latest version record and the app preference from AppApi. The
 * server path query is an Rx chain that retries, unwraps the JSON response and falls back to the
 * caller's last value on error. The other two are suspend calls, and getPreference builds on
 * queryVersionInfo by parsing its preference JSON.
 */
package com.rallavex.pawfit.mvp.model.source.app.remote

import com.google.gson.reflect.TypeToken
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.flatMapJsonResponse
import com.rallavex.pawfit.ext.mapToData
import com.rallavex.pawfit.ext.retryWithDefaultCount
import com.rallavex.pawfit.ext.unwrapOrThrow
import com.rallavex.pawfit.mvp.model.jsonbean.AppPreference
import com.rallavex.pawfit.mvp.model.jsonbean.VersionData
import com.rallavex.pawfit.mvp.model.protocol.api.AppApi
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.app.AppDataSource
import io.reactivex.Observable

class AppRemoteDataSource(
    private val appApi: AppApi
) : AppDataSource{

    override fun queryMqttPath(user: UserRecord, lastValue: String): Observable<String> {
        return appApi.getAppServers("1", "1", user.uid, user.sid)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToData()
            .onErrorResumeNext { e: Throwable ->  resume(lastValue, e) }
    }

    override suspend fun queryVersionInfo(): VersionData {

        return appApi.getLatestVersion("1", "1", 1).unwrapOrThrow()
    }

    override suspend fun getPreference(): AppPreference? {

        val versionData = queryVersionInfo()
        versionData.preference.let { json ->
            if (!json.isNullOrEmpty()){
                try {
                    val gson = GsonsHolder.getConvertor()
                    val type = object : TypeToken<AppPreference>() {}.type
                    return gson.fromJson<AppPreference>(json, type)
                }catch (e: Throwable){
                    return null
                }
            }else{
                return null
            }
        }
    }

    companion object{
        // Falls back to the last known value when the request fails
        private fun resume(lastValue: String, e: Throwable): Observable<String> {
            return if (lastValue.isNotEmpty()) Observable.just(lastValue) else Observable.error(e)
        }
    }

}
