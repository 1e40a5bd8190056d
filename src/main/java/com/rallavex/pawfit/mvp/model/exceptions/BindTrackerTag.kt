/*
 * Lists the outcomes that stop or redirect binding a tracker as a sealed hierarchy, so a caller
 * can handle each one in an exhaustive when. Most cases carry no data. The rest carry what the
 * next step needs, such as the tracker info for Wi-Fi setup, the identify for payment, or the tag
 * and Throwable of a failed HTTP request. The companion holds fixed string tags named after
 * request steps.
 */
package com.rallavex.pawfit.mvp.model.exceptions

import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo

@StabilityInferred(parameters = 1)
sealed class BindTrackerTag {

    @StabilityInferred(parameters = 0)
    data class ToSettingWifi(val tempTrackerInfo: TempTrackerInfo) : BindTrackerTag()

    /**
     * Cases without data are plain classes rather than objects or data classes, so each
     * construction is a new instance and equals compares identity; match them with is, not ==.
     */
    @StabilityInferred(parameters = 1)
    class NeedUpdate() : BindTrackerTag()

    @StabilityInferred(parameters = 1)
    data class NeedPay(val identify: String) : BindTrackerTag()

    @StabilityInferred(parameters = 1)
    class BindUnSupportDevice() : BindTrackerTag()

    @StabilityInferred(parameters = 1)
    class DeviceOffline() : BindTrackerTag()

    @StabilityInferred(parameters = 1)
    class IdentifyFormatError(val msg: String) : BindTrackerTag()

    @StabilityInferred(parameters = 1)
    class Cancel() : BindTrackerTag()

    @StabilityInferred(parameters = 1)
    class AlreadyBindError() : BindTrackerTag()

    @StabilityInferred(parameters = 1)
    class DeviceRestricted() : BindTrackerTag()

    @StabilityInferred(parameters = 1)
    class DeviceInitFail(val initFailed: Boolean) : BindTrackerTag()

    @StabilityInferred(parameters = 1)
    data class MqttOffline(val msg: String) : BindTrackerTag()

    /**
     * Being a data class, its equals compares the Throwable as well as the tag.
     */
    @StabilityInferred(parameters = 0)
    data class HttpRequestError(val tag: String, val err: Throwable) : BindTrackerTag()

    companion object {
        const val queryTrackTypeError = "QueryTrackTypeError"
        const val createBillingItemError = "CreateBillingItemError"
        const val queryPowerError = "QueryPowerError"
        const val requestResetTrackerError = "RequestResetTrackerError"
        const val requestBindError = "RequestBindError"
        const val requestQueryLteError = "RequestQueryLTEError"
        const val requestNotSettingWifi = "RequestNotSettingWifi"
        const val requestGetPetError = "RequestGetPetError"
        const val requestPaceError = "RequestPaceError"
        const val requestTemperatureError = "RequestTemperatureError"
    }
}
