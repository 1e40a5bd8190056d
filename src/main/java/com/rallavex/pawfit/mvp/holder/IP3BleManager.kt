package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse

/**
 * Keeps P3 BLE holders keyed by their mac string.
 */
interface IP3BleManager {

    fun isHolderConnected(mac: String): Boolean

    fun getHolderKeys(): Set<String>

    fun getP3BleHolder(mac: String): IP3BleHolder?

    /**
     * timeout and retries default to null, which leaves the manager's own values, and tag
     * defaults to "TAG_APP". mac and name have no default.
     */
    suspend fun applyP3BleHolderWithConnected(
        mac: String,
        name: String?,
        timeout: Long? = null,
        retries: Int? = null,
        tag: String = "TAG_APP"
    ): BLEResponse<out IP3BleHolder>

    /**
     * requestTag may be null, and is when it is omitted.
     */
    fun releaseP3BleHolder(mac: String, requestTag: String? = null)

    fun getConnectedKeys(): Set<String>

    fun setHolderKeys(keys: Set<String>)

    /** [setHolderKeys] as the bind screens call it. */
    fun updateIdentities(keys: Set<String>) = setHolderKeys(keys)

    fun clearAll()
}
