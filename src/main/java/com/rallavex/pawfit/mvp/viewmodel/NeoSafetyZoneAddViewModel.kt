/*
 * Adds a safe zone for the current user through the repository, sending along the supplied Wi-Fi
 * list. When asked to, it first drops Wi-Fi entries that lie outside the zone's polygon or circle.
 * After the add finishes, it runs a Wi-Fi update check on the full list. A success publishes the
 * saved record to the safe zone result, and a failure goes out through the delegated error stream,
 * tagged with ERROR_TAG.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.common.util.SafetyZoneWifiOutsizeChecker
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.SafeZoneRequest
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.Vertices
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.ui.holder.CheckWiFiNeedUpdateUtils
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagErrorNoLiveDataOwner
import kotlinx.coroutines.launch

/**
 * The error stream comes from the TagErrorNoLiveDataOwner delegate, so observers can pick out this
 * screen's failures by ERROR_TAG.
 */
class NeoSafetyZoneAddViewModel(
    private val safeZoneDataRepository: SafeZoneDataRepository,
) : ViewModel(), ITagErrorNoLiveDataOwner by TagErrorNoLiveDataOwner() {

    companion object {
        const val ERROR_TAG = "ErrorAddSafeZone"
    }

    /**
     * currentUser is read on the first access only, and every later add reuses that same record.
     */
    private val userLazy = lazy {
        currentUser
    }

    private val user: UserRecord
        get() = userLazy.value


    private val safeZoneResult: NoLiveData<SafeZoneRecord> = NoLiveData()



    fun getSafeZoneResult(): NoLiveData<SafeZoneRecord> {
        return safeZoneResult
    }

    /**
     * 添加安全区域记录到远程数据
     */
    fun addSafetyZone(request: SafeZoneRequest, wifis: List<WifiInfo>, removeOutsideWifi: Boolean) {
        viewModelScope.launch {
            // The center and the vertices are lazy, so each is built only if some Wi-Fi reaches
            // that shape's check, and the vertex parse runs at most once for the whole list.
            val center = lazy {
                ILatLng(latitude = request.latitude, longitude = request.longitude)
            }
            val vertices = lazy {
                Vertices.parse(request.vertices)
            }
            val dataLocal = safeZoneDataRepository.addSafeZones(
                user,
                request,
                wifis.filter { wifiInfo ->
                    if (!removeOutsideWifi) {
                        return@filter true
                    }
                    // When filtering, a Wi-Fi with no location is dropped because it cannot be
                    // placed.
                    val wifLatLng = wifiInfo.latLng ?: return@filter false
                    //多边形
                    if (request.shape == 1) {
                        val latLngs = vertices.value?.latLngs
                        // A polygon whose vertices fail to parse drops every located Wi-Fi.
                        if (latLngs != null) {
                            return@filter SafetyZoneWifiOutsizeChecker.isWithinPolygon(
                                wifLatLng,
                                latLngs
                            )
                        }
                        return@filter false
                    }
                    //圆形
                    if (request.shape == 0) {
                        return@filter SafetyZoneWifiOutsizeChecker.isWithinRadius(
                            wifLatLng,
                            center.value,
                            radiusKM = (request.radius / 1000)
                        )
                    }
                    // A shape other than 0 or 1 drops every Wi-Fi that has a location.
                    return@filter false
                }
            ).toSuspendRequest()

            //检查wifi是否需要上传
            CheckWiFiNeedUpdateUtils.checkWifiNeedUpdate(user,wifis)

            // Only Content and Error publish anything; any other response leaves both streams
            // unchanged.
            when (dataLocal) {
                is HttpResponse.Content -> {
                    safeZoneResult.setValue(dataLocal.value)
                }
                is HttpResponse.Error -> {
                    getErrorLiveData().setValue(TagThrowable(ERROR_TAG, dataLocal.error))
                }
            }
        }
    }

}
