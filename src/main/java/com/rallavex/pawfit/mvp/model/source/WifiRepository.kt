/*
 * Keeps Wi-Fi passwords by SSID in memory, loaded once at construction from a JSON string stored
 * under PWD_KEY. Every put or remove writes the whole map back as JSON, while reads touch only
 * memory.
 */
package com.rallavex.pawfit.mvp.model.source

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.common.util.SecurelyDataHolder

class WifiRepository {


    companion object {

        const val PWD_KEY = "WifiPwd"

    }

    private val dataHolder = SecurelyDataHolder.forWifiPwd()

    private val passwords = hashMapOf<String, String>()

    init {
        val str = dataHolder.getString(PWD_KEY)
        // If the stored value is missing, empty or cannot be parsed, the map starts empty and any
        // error is dropped.
        if (!str.isNullOrEmpty()) {
            try {
                passwords.putAll(GsonsHolder.getConvertor().fromJson(
                        str, object : TypeToken<Map<String, String>>() {}.type
                ))
            } catch (ignored: Throwable) {
            }
        }

    }

    private fun savePasswords() {
        // The whole map is serialized on each write, so the stored value matches the in-memory map
        // after every put or remove.
        dataHolder.putString(PWD_KEY, GsonsHolder.getConvertor().toJson(passwords))
    }

    /**
     * 获取上次保存的密码
     */
    fun getPassword(ssid: String): String? {
        return passwords[ssid]
    }

    fun removePassword(ssid: String) {
        passwords.remove(ssid)
        savePasswords()
    }

    /**
     * 保存密码
     */
    fun putPassword(ssid: String, pwd: String) {
        passwords[ssid] = pwd
        savePasswords()
    }
}
