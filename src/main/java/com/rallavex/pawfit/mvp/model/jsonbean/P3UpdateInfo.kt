/*
 * Holds an update descriptor of path, module, version and host, filled either by Gson through the
 * serialized names or by fromMap from a string map; the fields are private and are read only
 * through the get...Value accessors.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.annotations.SerializedName

data class P3UpdateInfo(
    /**
     * 路径
     */
    @SerializedName("path")
    private val path: String,
    /**
     * 模块
     */
    @SerializedName("module")
    private val module: String,
    /**
     * 版本
     */
    @SerializedName("ver")
    private val ver: String,
    @SerializedName("host")
    private val host: String,
) {

    fun getModuleValue(): String {
        return module
    }

    fun getPathValue(): String {
        return path
    }

    fun getVersionValue(): String {
        return ver
    }

    fun getHostValue(): String {
        return host
    }

    companion object {
        @JvmStatic
        fun fromMap(map: Map<String, String>?): P3UpdateInfo? {
            // Returns null when the map is null or when any of the four keys is missing; the map
            // keys updateModule and version differ from the JSON names module and ver.
            if (map == null) {
                return null
            }
            val path = map["path"] ?: return null
            val updateModule = map["updateModule"] ?: return null
            val version = map["version"] ?: return null
            val host = map["host"] ?: return null

            return P3UpdateInfo(
                path,
                updateModule,
                version,
                host
            )
        }


    }
}
