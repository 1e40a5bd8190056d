/*
 * Saves an edited safety zone and reports the result through tagged success and error live data.
 * `updateSafetyZone` runs in `viewModelScope`. If nothing was edited, it skips the request.
 * Otherwise it merges the edited values over the stored record, can drop Wi-Fi entries that lie
 * outside the zone, and waits for the repository's response. On a `Content` response it deletes
 * the zone's old image files on the IO dispatcher. A Wi-Fi update check runs on both paths, and an
 * error response posts a `TagThrowable` and ends without posting success.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.common.util.SafetyZoneWifiOutsizeChecker
import com.rallavex.pawfit.ext.containsSameWifiInfos
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getImageFileNames
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.Vertices
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.ui.holder.CheckWiFiNeedUpdateUtils
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NeoSafetyZoneUpdateViewModel(
    private val repository: SafeZoneDataRepository,
) : TagStatusNoLiveViewModel() {

    companion object {
        /**
         * Every event that `updateSafetyZone` posts carries one of these two tags, so observers
         * can tell this view model's results apart.
         */
        const val UPDATE_SUCCESS_TAG = "SuccessUpdateSafetyZone"
        const val UPDATE_ERROR_TAG = "ErrorUpdateSafetyZone"
    }

    /**
     * The user is read once, on first use, and the same value serves every later update.
     */
    private val user by lazy {
        currentUser
    }

    /**
     * Updates the safety zone.
     *
     * - **Wi-Fi Filtering**: When [async] is set, only the Wi-Fi entries located inside the
     * zone are sent with the update.
     *
     * - **Cleanup Process**: After updating, any previously cached images are removed
     * from the storage.
     */
    fun updateSafetyZone(
        safeZone: SafeZoneRecord,
        values: HashMap<String, Any?>,
        wifis: List<WifiInfo>,
        async: Boolean,
    ) {
        viewModelScope.launch {
            if (values.isEmpty() && wifis.containsSameWifiInfos(safeZone.wifis)) {
                // if user not changing anything on
                // the update screen than it will skip the
                // whole call and report the success.
                CheckWiFiNeedUpdateUtils.checkWifiNeedUpdate(user, wifis)
            } else {
                // Each field falls back to the stored record when its key is missing or holds
                // another type. For example, a "radius" of 200 stored as an Int fails the `as?
                // Double` check, so `safeZone.radius` is used.
                val shape = values["shape"] as? Int ?: safeZone.shape
                val radius = values["radius"] as? Double ?: safeZone.radius
                // `vertices` and `center` are lazy so they are only worked out when needed. The
                // log line below always forces `center`, while `vertices` is only parsed for a
                // shape-1 zone when `async` is true.
                val vertices = lazy {
                    Vertices.parse(values["vertices"] as? String) ?: safeZone.vertices
                }
                val center = lazy {
                    val lat = values["latitude"] as? Double ?: safeZone.latitude
                    val lng = values["longitude"] as? Double ?: safeZone.longitude
                    ILatLng(lat, lng)
                }

                val lat = values["latitude"] as? Double
                val lng = values["longitude"] as? Double
                val r = values["radius"] as? Double
                AppLog.debug("updateSafetyzone center = ${center.value}, radius = $radius, lat = $lat, lng = $lng , radius = $r")

                // When `async` is false, `!async` is true and every entry is kept. Otherwise an
                // entry with no `latLng` is dropped, and any shape other than 0 or 1 drops all
                // entries. For shape 0 the radius is divided by 1000 first, so 500 is passed as
                // 0.5.
                val filteredWifis = wifis.filter { wifi ->
                    !async || when (shape) {
                        0 -> wifi.latLng?.let { wifiLatlng ->
                            SafetyZoneWifiOutsizeChecker.isWithinRadius(
                                wifiLatlng,
                                center.value,
                                radius / 1000
                            )
                        } ?: false // -> filtered out

                        // An entry is kept only if it has a `latLng`, the vertices parsed, and the
                        // point falls inside their polygon.
                        1 ->
                            wifi.latLng?.let { wifiLatlng ->
                                vertices.value?.latLngs?.let { polygon ->
                                    SafetyZoneWifiOutsizeChecker.isWithinPolygon(
                                        wifiLatlng,
                                        polygon
                                    )
                                }
                            } ?: false// filtered out

                        else -> false
                    }
                }

                // Only the filtered Wi-Fi list is sent, and the coroutine suspends here until the
                // repository's `HttpResponse` is available.
                val response = repository.updateSafeZone(
                    user,
                    safeZone,
                    @Suppress("UNCHECKED_CAST") (values as HashMap<String, Any>),
                    filteredWifis
                ).toSuspendRequest()
                // This check is given the full, unfiltered `wifis` list, and it runs before the
                // response is inspected, so it happens whether the request succeeded or not.
                CheckWiFiNeedUpdateUtils.checkWifiNeedUpdate(user, wifis)

                when (response) {
                    is HttpResponse.Error -> {
                        errorLiveData.setValue(
                            TagThrowable(
                                UPDATE_ERROR_TAG,
                                response.error
                            )
                        )
                        // Returning here skips the success post at the end.
                        return@launch
                    }

                    is HttpResponse.Content -> {
                        // Remove the old cached images of the zone.
                        withContext(Dispatchers.IO) {
                            // Old images are removed only after a `Content` response. Each name is
                            // treated as a file path, and names with no file on disk are skipped.
                            val images = safeZone.getImageFileNames()
                            if (images.isNotEmpty()) {
                                images.forEach {
                                    val file = File(it)
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                }
                            }
                            // The 500 ms delay holds the coroutine, so success is posted at least
                            // half a second after the deletions.
                            delay(500)
                        }
                    }

                    else -> return@launch
                }
            }

            // This post is reached from the unchanged-zone path and after a `Content` response.
            successLiveData.setValue(
                TagSuccess(
                    UPDATE_SUCCESS_TAG
                )
            )
        }
    }
}
