/*
 * Declares a fixed set of BLE endpoints, each a service UUID plus a characteristic UUID, with a
 * flag marking whether the endpoint carries responses. Command and response endpoints of one
 * feature share a service UUID and differ only in characteristic. isValid lets an endpoint reject
 * an incoming byte array before parsing, and only ProtocolResponseManager overrides it. Equality
 * and hashing use the UUID pair together with the runtime class.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.bytesToInt
import java.util.UUID

/**
 * Each subclass is an object, so each endpoint exists once, and no two objects here share the same
 * service and characteristic pair.
 */
sealed class BleType(
    val serviceUuid: UUID,
    val characteristicUuid: UUID,
    val isResponse: Boolean, //是否为响应response
) {

    object Light :
        BleType(
            UUID.fromString("11110010-b5a3-f393-e0a9-e50e24dcca9e"),
            UUID.fromString("11110011-b5a3-f393-e0a9-e50e24dcca9e"), false
        )

    object LightResponse : BleType(
        UUID.fromString("11110010-b5a3-f393-e0a9-e50e24dcca9e"),
        UUID.fromString("11110012-b5a3-f393-e0a9-e50e24dcca9e"), true
    )

    object ClearAudio :
        BleType(
            UUID.fromString("11110020-b5a3-f393-e0a9-e50e24dcca9e"),
            UUID.fromString("11110021-b5a3-f393-e0a9-e50e24dcca9e"), false
        )

    object AudioResponseManager :
        BleType(
            UUID.fromString("11110020-b5a3-f393-e0a9-e50e24dcca9e"),
            UUID.fromString("11110024-b5a3-f393-e0a9-e50e24dcca9e"), true
        )

    object TransAudio :
        BleType(
            UUID.fromString("11110020-b5a3-f393-e0a9-e50e24dcca9e"),
            UUID.fromString("11110022-b5a3-f393-e0a9-e50e24dcca9e"), false
        )

    object PlayAudio :
        BleType(
            UUID.fromString("11110020-b5a3-f393-e0a9-e50e24dcca9e"),
            UUID.fromString("11110023-b5a3-f393-e0a9-e50e24dcca9e"), false
        )

    object WifiManager :
        BleType(
            UUID.fromString("11110030-b5a3-f393-e0a9-e50e24dcca9e"),
            UUID.fromString("11110031-b5a3-f393-e0a9-e50e24dcca9e"), false
        )

    object WifiResponseManager :
        BleType(
            UUID.fromString("11110030-b5a3-f393-e0a9-e50e24dcca9e"),
            UUID.fromString("11110032-b5a3-f393-e0a9-e50e24dcca9e"), true
        )

    object SendTestManager : BleType(
        UUID.fromString("11110040-b5a3-f393-e0a9-e50e24dcca9e"),
        UUID.fromString("11110041-b5a3-f393-e0a9-e50e24dcca9e"), false
    )

    object PwdManager :
        BleType(
            UUID.fromString("11110050-b5a3-f393-e0a9-e50e24dcca9e"),
            UUID.fromString("11110051-b5a3-f393-e0a9-e50e24dcca9e"), false
        )

    object PwdResponseManager :
        BleType(
            UUID.fromString("11110050-b5a3-f393-e0a9-e50e24dcca9e"),
            UUID.fromString("11110052-b5a3-f393-e0a9-e50e24dcca9e"), true
        )

    object ProtocolManager : BleType(
        UUID.fromString("11110060-b5a3-f393-e0a9-e50e24dcca9e"),
        UUID.fromString("11110061-b5a3-f393-e0a9-e50e24dcca9e"), false
    )

    object ProtocolResponseManager : BleType(
        UUID.fromString("11110060-b5a3-f393-e0a9-e50e24dcca9e"),
        UUID.fromString("11110062-b5a3-f393-e0a9-e50e24dcca9e"), true
    ) {

        // Treats the first two bytes as a length prefix read through bytesToInt, and accepts the
        // array once it holds that many bytes after the prefix; for example, a prefix of 10 needs
        // at least 12 bytes, so an 11-byte array returns false.
        override fun isValid(byteArray: ByteArray): Boolean {
            // An empty array has no prefix to read, so it is rejected before bytesToInt is called.
            if (byteArray.isEmpty()) {
                return false
            }
            val length = byteArray.bytesToInt(0, 2)
            AppLog.debug("BLEProtocolResponseValueFactory $length ${byteArray.size}")
            return byteArray.size >= length + 2
        }
    }

    /**
     * Default for every other endpoint: any array, even an empty one, counts as valid.
     */
    open fun isValid(byteArray: ByteArray): Boolean {
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the classes must match, equality between these objects comes down to identity;
        // the UUID checks matter only for two instances of the same class.
        if (javaClass != other?.javaClass) return false
        other as BleType
        if (serviceUuid != other.serviceUuid) return false
        if (characteristicUuid != other.characteristicUuid) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same two UUIDs that equals compares, so equal values hash equally.
        var result = serviceUuid.hashCode()
        result = 31 * result + characteristicUuid.hashCode()
        return result
    }


}
