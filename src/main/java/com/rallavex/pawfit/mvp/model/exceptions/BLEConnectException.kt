/*
 * Models each Bluetooth connection, setup or write failure as a singleton subtype of one sealed
 * exception, so callers can branch on it exhaustively with when. Each subtype turns itself into
 * display text through toMessage, and toBLEResponseError wraps the same instance into a
 * BLEResponse.Error, so a failure can be returned as a value instead of thrown.
 */
package com.rallavex.pawfit.mvp.model.exceptions

import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse

@StabilityInferred(parameters = 1)
sealed class BLEConnectException : Exception() {

    abstract fun toMessage():String

    /**
     * Generic in T only so the error fits whatever BLEResponse<T> the caller returns; the
     * exception carries no payload, so one instance serves every T.
     */
    fun <T> toBLEResponseError():BLEResponse.Error<T>{
        return BLEResponse.Error(this)
    }

    /**
     * Every subtype is an object, so one instance is shared by every throw, and its stack trace is
     * the one recorded when the object was first created; identify failures by type, not by trace.
     */
    @StabilityInferred(parameters = 1)
    object BLENotOpenException : BLEConnectException(){
        override fun toMessage(): String {
            return getString2(R.string.ble_not_open)
        }
    }

    @StabilityInferred(parameters = 1)
    object GATTNotConnectedException : BLEConnectException(){
        override fun toMessage(): String {
            return getString2(R.string.fail_to_connect_ble)
        }
    }

    @StabilityInferred(parameters = 1)
    object GattCharacteristicNotFoundException : BLEConnectException(){
        override fun toMessage(): String {
            return getString2(R.string.not_ble_service)
        }
    }

    @StabilityInferred(parameters = 1)
    object BLESetMtuFailException : BLEConnectException(){
        override fun toMessage(): String {
            return ""
        }
    }

    @StabilityInferred(parameters = 1)
    object BLENotFoundException : BLEConnectException(){
        override fun toMessage(): String {
            return getString2(R.string.ble_not_found)
        }
    }

    @StabilityInferred(parameters = 1)
    object BLEDisConnectException : BLEConnectException(){
        override fun toMessage(): String {
            return getString2(R.string.ble_not_found)
        }
    }

    @StabilityInferred(parameters = 1)
    object HttpTransmittedException : BLEConnectException(){
        override fun toMessage(): String {
            return ""
        }
    }

    @StabilityInferred(parameters = 1)
    object WriteCheckFailException : BLEConnectException(){
        override fun toMessage(): String {
            return ""
        }
    }

    @StabilityInferred(parameters = 1)
    object BLEOutOfCountException : BLEConnectException(){
        override fun toMessage(): String {
            return ""
        }
    }

    @StabilityInferred(parameters = 1)
    object BLEWriteNotResponseException : BLEConnectException(){
        override fun toMessage(): String {
            return getString2(R.string.error_device_not_response)
        }
    }

    @StabilityInferred(parameters = 1)
    object BLEDescriptorWriteFail : BLEConnectException(){
        override fun toMessage(): String {
            return getString2(R.string.fail_to_request_ble)
        }
    }

    @StabilityInferred(parameters = 1)
    object BLEPWDErrorException : BLEConnectException(){
        override fun toMessage(): String {
            return getString2(R.string.incorrect_ble_pwd)
        }
    }
}
