/*
 * Keeps each user's ad setup. It turns the server's flat key/value ad map into typed AdData
 * entries, caches them in memory, stores them as JSON under a per-user key, and downloads ad image
 * files. initAds loads the stored JSON for a user and resets the per-session shown set. queryAds
 * fetches fresh data through AdApi, converts it with convertAd, reconciles it with the previous
 * entries, then hands it to saveAds, which replaces and persists the map. markShown and the
 * readers getAd and isShown work on the in-memory state, which is empty until initAds or queryAds
 * fills it.
 */
package com.rallavex.pawfit.mvp.model.source.ad

import com.google.gson.reflect.TypeToken
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.common.util.SecurelyDataHolder
import com.rallavex.pawfit.ext.capitalize
import com.rallavex.pawfit.ext.getImageFiles
import com.rallavex.pawfit.ext.unwrapOrThrow
import com.rallavex.pawfit.mvp.model.jsonbean.AdData
import com.rallavex.pawfit.mvp.model.jsonbean.AdType
import com.rallavex.pawfit.mvp.model.jsonbean.AdUrlActionData
import com.rallavex.pawfit.mvp.model.jsonbean.AdUrlWithAction
import com.rallavex.pawfit.mvp.model.protocol.api.AdApi
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdDataRepository(private val adApi: AdApi) {

    companion object {

        /**
         * The key has one entry per user, so switching users reads and writes a separate stored
         * map; a uid of 42 gives "AD_42".
         */
        fun getStorageKey(user: UserRecord): String {
            return "AD_" + user.uid
        }

    }

    private val dataHolder = SecurelyDataHolder.forAdNew()

    /**
     * This is the live ad map. initAds, and saveAds when given a new map, replace it as a whole.
     * queryAds takes it as the old snapshot before replacing it.
     */
    private var ads: HashMap<AdType, AdData> = HashMap()

    /**
     * Records which types were displayed in the current session. It is never persisted and is
     * cleared by initAds.
     */
    private val shownTypes = HashSet<AdType>()

    /**
     * Any missing or wrongly typed required field makes its cast throw, which aborts the whole
     * conversion and so the calling queryAds.
     */
    private fun convertAd(map: Map<String, Any?>): HashMap<AdType, AdData> {
        val hashMap = HashMap<AdType, AdData>()
        // slots 1..3 map to SPLASH, DIALOG and PROFILE
        for (i in 1 until 4) {
            // Builds every server key for this slot from one field name each, through adKey.
            val at = adKey(i, "action")
            val st = adKey(i, "startTime")
            val et = adKey(i, "endTime")
            val im = adKey(i, "imageUrl")
            val au = adKey(i, "actionUrl")
            val dt = adKey(i, "duration")
            val ts = adKey(i, "displayTimes")
            val en = adKey(i, "enable")
            val ern = adKey(i, "extEnable")
            val ext = adKey(i, "ext")
            val im2 = adKey(i, "imageUrlInt")
            val ext2 = adKey(i, "extInt")
            // A slot counts only when its action key is present; otherwise that type is left out
            // of the result.
            if (!map.containsKey(at))
                continue
            val x = AdData()
            x.setAction(map[at].toString())
            x.startTime = (map[st] as Number).toLong()
            x.endTime = (map[et] as Number).toLong()
            x.imageUrl = map[im].toString()
            x.actionUrl = map[au].toString()
            x.duration = (map[dt] as Number).toLong()
            x.time = (map[ts] as Number).toInt()
            x.isEnable = (map[en] as Boolean)
            // extEnable is optional and defaults to false when it is absent or not a Boolean.
            x.isAdExtEnable = (map[ern] as? Boolean) ?: false

            // Errors while parsing the ext lists are logged and swallowed, so the slot is still
            // added. If ext parses and extInt then fails, the ext list stays set.
            try {
                map[ext]?.toString()?.let {
                    if (it.isNotEmpty()) {
                        x.setNewExtAds(
                            GsonsHolder.getConvertor().fromJson<List<AdUrlActionData>>(
                                it,
                                object : TypeToken<List<AdUrlActionData>>() {}.type
                            )
                                .map { adb ->
                                    AdUrlWithAction().also { aa ->
                                        aa.action = adb.action
                                        aa.imageUrl = adb.imgUrl
                                        aa.actionUrl = adb.actionUrl
                                    }
                                })
                    }
                }

                // extInt is a JSON object from an id to a list of entries; each list is converted
                // the same way as ext and kept under its id.
                map[ext2]?.toString()?.let {
                    if (it.isNotEmpty()) {
                        x.setNewExtAdsInt(
                            GsonsHolder.getConvertor().fromJson<Map<String, List<AdUrlActionData>>>(
                                it,
                                object : TypeToken<Map<String, List<AdUrlActionData>>>() {}.type
                            )
                                .entries
                                .map { (id, list) ->
                                    id to list.map { adb ->
                                        AdUrlWithAction().also { aa ->
                                            aa.action = adb.action
                                            aa.imageUrl = adb.imgUrl
                                            aa.actionUrl = adb.actionUrl
                                        }
                                    }
                                }
                                .toMap())
                    }
                }
            } catch (e: Throwable) {
                AppLog.errorTagged("convertAd", AppLog.getStackTrace(e))
            }

            // imageUrlInt has its own try, so a bad value here does not undo the ext lists already
            // set.
            try {
                map[im2]?.toString()?.let {
                    if (it.isNotEmpty()) {
                        x.adUrlWithAction.images = GsonsHolder.getConvertor().fromJson<Map<String, String>>(
                            it,
                            object : TypeToken<Map<String, String>>() {}.type
                        )
                    }
                }
            } catch (e: Throwable) {
                AppLog.errorTagged("queryAds", AppLog.getStackTrace(e))
            }

            x.adType = when (i) {
                1 -> AdType.SPLASH
                2 -> AdType.DIALOG
                3 -> AdType.PROFILE
                else -> throwNotImplemented()
            }
            hashMap[x.adType] = x
        }
        return hashMap
    }


    /**
     * Joins "ad", the slot number and the field name passed through capitalize.
     */
    private fun adKey(i: Int, s: String): String {
        return "ad" + i + s.capitalize()
    }

    /**
     * With a null newAds the current map is kept and only re-persisted, as markShown does. Either
     * way the whole map is written as JSON.
     */
    private fun saveAds(user: UserRecord, newAds: HashMap<AdType, AdData>? = null) {
        if (newAds != null) {
            ads = newAds
        }
        dataHolder.putString(
            getStorageKey(user),
            GsonsHolder.getConvertor().toJson(ads)
        )
    }

    /**
     * An empty URL is skipped and the file is left untouched.
     */
    suspend fun downloadIfNotEmpty(url: String, file: File) {
        if (url.isNotEmpty()) {
            downloadFile(url, file)
        }
    }

    /**
     * Runs on the IO dispatcher and never throws to the caller; a failed download deletes the
     * target file, so its absence marks the failure.
     */
    suspend fun downloadFile(url: String, file: File) =
        withContext(Dispatchers.IO) {
            try {
                adApi.fetchFromUrl(url).use { body ->
                    val inputStream = body.byteStream()
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    // Reads the whole response body into memory before writing it, replacing any
                    // earlier file content.
                    file.writeBytes(inputStream.readBytes())
                }
                AppLog.debug("queryAds downloadFile $url success")
            } catch (e: Throwable) {
                file.delete()
                AppLog.error("queryAds downloadFile $url file ${e.message}")
            }
        }

    fun getAd(type: AdType): AdData? = ads[type]

    /**
     * A missing, empty or unparsable stored string leaves ads empty, because the map is cleared
     * first and parse errors are ignored.
     */
    fun initAds(user: UserRecord) {
        val str = dataHolder.getString(getStorageKey(user))
        AppLog.debug("adHolder str = ${str}")
        ads.clear()
        try {
            if (!str.isNullOrEmpty()) {
                ads = GsonsHolder.getConvertor().fromJson(
                    str,
                    object : TypeToken<HashMap<AdType, AdData>>() {}.type
                )
            }
        } catch (ignored: Exception) {
        }
        AppLog.debug("adHolder str = ${GsonsHolder.getConvertor().toJson(ads)}")
        // Resetting the shown set lets every type count as not yet shown after a reload.
        shownTypes.clear()
    }


    fun isShown(type: AdType): Boolean {
        return shownTypes.contains(type)
    }

    /**
     * showTime grows only when the type has an entry, but the map is persisted either way.
     */
    fun markShown(user: UserRecord, type: AdType) {
        shownTypes.add(type)
        ads[type]?.apply {
            showTime++
        }
        saveAds(user)

    }

    // Unchanged ads keep their show count; changed ads get their cached image files removed.
    @Suppress("UNCHECKED_CAST")
    suspend fun queryAds(user: UserRecord): Map<AdType, AdData> {
        // The old map is captured here because saveAds below swaps in the new one.
        val oldAds = ads
        val list = adApi.queryAds(user.uid, user.sid, 1)
        // Errors from the API call, the unwrap or the conversion propagate before anything is
        // saved, so ads stays as it was.
        val newList = convertAd(list.unwrapOrThrow() as HashMap<String, Any>)
        val types = listOf(AdType.SPLASH, AdType.DIALOG, AdType.PROFILE)

        types
            .forEach { type ->
                val oldAd = oldAds[type]
                val newAd = newList[type]
                // A type present on only one side gets no carry-over and no file cleanup; a
                // new-only ad keeps the showTime it was built with.
                if (oldAd != null && newAd != null) {
                    val x = oldAd == newAd
                    AppLog.debug("queryAds $type true, $x ")
                    // An ad judged equal to the old one keeps its accumulated show count, so
                    // display limits carry across refreshes.
                    if (oldAd == newAd) {
                        newAd.showTime = oldAd.showTime
                    } else {
                        try {
                            // Collects the main, ext and extInt entries of the outdated ad and
                            // deletes their image files; a failure is reported and does not stop
                            // the update.
                            listOf(oldAd.adUrlWithAction)
                                .let { mutableListOf<AdUrlWithAction>().apply { addAll(it) } }
                                .also { it.addAll(oldAd.extAds) }
                                .also { it.addAll(oldAd.extAdsInt.values.flatten()) }
                                .flatMap { it.getImageFiles() }
                                .forEach {
                                    if (it.exists()) {
                                        it.delete()
                                    }
                                }
                        } catch (e: Exception) {
                            App.instance.bugReportTools.pushErr(e, "delete ad file")
                        }

                    }
                }
            }
        // The new map replaces the old one entirely, so types absent from the response are
        // dropped.
        saveAds(user, newList)
        // Returns the live map that saveAds just installed, not a copy.
        return ads
    }

}
