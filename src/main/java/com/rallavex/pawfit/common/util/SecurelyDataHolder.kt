/*
 * Wraps one private SharedPreferences file, whose name is set by a companion factory, and opens it
 * only on first use. Numbers and strings go straight into the preferences, doubles as their raw
 * long bits, and other objects as Gson json through GsonsHolder. Every write uses apply, so reads
 * see the new value at once while the disk write happens in the background.
 */
package com.rallavex.pawfit.common.util

import android.content.Context
import android.content.SharedPreferences
import com.rallavex.pawfit.App
import java.lang.reflect.Type

/**
 * One private preferences file of the app's local data (trackers, records, payment state...),
 * with values and json objects kept under string keys.
 */
class SecurelyDataHolder private constructor(private val name: String) {

    /**
     * App.context is read on the first access to prefs, not when the holder is built.
     */
    private val prefs: SharedPreferences by lazy {
        App.context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    /**
     * SharedPreferences has no double type, so all 64 bits are kept as a long; 1.5 stored this way
     * reads back exactly as 1.5.
     */
    fun putDouble(key: String, value: Double) =
        prefs.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).apply()

    fun getDouble(key: String, default: Double): Double {
        // This check comes first because a missing key would otherwise decode the 0L fallback as
        // 0.0 instead of the caller's default.
        if (!prefs.contains(key)) return default
        return java.lang.Double.longBitsToDouble(prefs.getLong(key, 0L))
    }

    /**
     * A null value removes the key, since SharedPreferences treats putString with null like
     * remove.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getString(key: String): String? = prefs.getString(key, null)

    fun getString(key: String, default: String): String = prefs.getString(key, null) ?: default

    /**
     * Stores the object as json; null removes the key.
     */
    fun put(key: String, value: Any?) {
        if (value == null) {
            prefs.edit().remove(key).apply()
        } else {
            putString(key, GsonsHolder.gson.toJson(value))
        }
    }

    fun putJson(key: String, value: Any?) = put(key, value)

    /**
     * The object stored under the key, or the default when there is none or it does not parse.
     */
    fun <T> getData(key: String, type: Type, default: T): T {
        val json = getString(key) ?: return default
        return try {
            // Json that parses to null, such as the text null, also falls back to the default.
            GsonsHolder.gson.fromJson<T>(json, type) ?: default
        } catch (e: Exception) {
            default
        }
    }

    /**
     * Null is the default here, so a missing or unparsable entry gives null.
     */
    fun <T> getObject(key: String, clazz: Class<T>): T? = getData(key, clazz, null)

    /**
     * Empties only this holder's file.
     */
    fun clearAll() = prefs.edit().clear().apply()

    companion object {
        @JvmStatic fun forAdNew() = SecurelyDataHolder("ad_new")
        @JvmStatic fun forAuth() = SecurelyDataHolder("auth")
        @JvmStatic fun forBilling() = SecurelyDataHolder("billing")
        @JvmStatic fun forFeedback() = SecurelyDataHolder("feedback")
        @JvmStatic fun forFile() = SecurelyDataHolder("file")
        @JvmStatic fun forGuide() = SecurelyDataHolder("guide")
        @JvmStatic fun forMapSettings() = SecurelyDataHolder("map_settings")
        @JvmStatic fun forPermissionFlag() = SecurelyDataHolder("permission_flag")
        @JvmStatic fun forPet() = SecurelyDataHolder("pet")
        @JvmStatic fun forRecord() = SecurelyDataHolder("record")
        @JvmStatic fun forTrackers() = SecurelyDataHolder("trackers")
        @JvmStatic fun forWifiPwd() = SecurelyDataHolder("wifi_pwd")

        /** Map settings of one user, in a store of its own. */
        @JvmStatic fun forMapSettings(uid: Long) = SecurelyDataHolder("map_settings_$uid")
    }
}
