package com.rallavex.pawfit.value

import android.content.Context
import com.rallavex.imap.IMapHolder
import com.rallavex.pawfit.App
import com.rallavex.pawfit.mvp.model.jsonbean.MapType
import com.rallavex.pawfit.mvp.model.jsonbean.ToMapAction
import com.rallavex.pawfit.mvp.ui.translate.ILanguage
import java.util.Locale

interface IConstValue {

    companion object {
        /**
         * This holds the same string as the one loadSdkConfig is called with; change both together.
         */
        const val amapSdkTag = "AMapSDk"
    }

    /** 获取当前app版本号*/
    val versionCode: Int
    /** 获取当前app版本名称*/
    val appVersion: String
    /** 获取当前app版本名称*/
    val versionName: String
    /** 检测网络是否连接*/
    val isNetworkAvailable: Boolean

    val isTracking: Boolean
    fun setTrackingEnabled(enabled: Boolean)

    fun isLogEnabled(): Boolean

    val coordinateType: Int

    /** 获取配置的时区*/
    val timeZone: String
    /** 获取当前配置的应用语言*/
    val language: String
    /** 获取当前配置的应用语言*/
    fun getLanguageTag(): String

    fun toLocale(locale: String?): Locale
    /** 获取当前配置的应用语言列表*/
    val languages: List<ILanguage>

    val serverUrl: String

    fun getMapKey(): String

    /** 获取地图类型*/
    fun getMapType(app: App): MapType

    suspend fun loadCachedRegion(): String?

    val requestTimeout: Int
    /** 获取当前手机默认的联系电话*/
    val phoneNumber: String
    /**
     * 获取地图工具类的对象
     */
    val mapHolder: IMapHolder
    val isMetric: Boolean

    val mapActions: List<ToMapAction>

    fun encode(uniqueId: String): String

    fun openMap(context: Context, mapUrl: String)

    fun containsChar(c: Char, ignoreCase: Boolean): Boolean
    val keyChars: CharArray

    fun matchesPattern(item: CharSequence?, full: Boolean): Boolean
    fun reset()
    /** 安全区范围:控制范围输入边界，单位:米*/
    val safetyZoneRange: Pair<Double, Double>

    fun getDefaultRange(): Pair<Double, Double>

    val maxZoomKm: Double

    fun init(app: App)

    /**
     * 距离有效的wrapper方法,默认大小替换KM
     * Returns a valid range
     *
     * The range bounds are in meters and are divided by 1000, so the distance must already be
     * in km. With range (50, 5000): 0.02 becomes 0.05, 7 becomes 5.0, and 1.2 stays 1.2. A
     * null range falls back to safetyZoneRange. If from exceeds to, the result is always
     * to/1000.
     *
     * @param distance 距离
     * @param range    指定有效的区间,如果不给定默认替换为现有安全区间范围
     */
    fun getValidSafetyZoneRangeKM(distance: Double, range: Pair<Double, Double>? = null): Double {
        val (from, to) = range ?: safetyZoneRange
        val metersPerKm = 1000
        return Math.min(Math.max(distance, from / metersPerKm), to / metersPerKm)
    }

    /**
     * 和上面方法意义一致，不过指定params=range,单位提供为M
     *
     * This is the same clamp with no unit change: the range and the distance are both in
     * meters. With (50, 5000): 30 becomes 50 and 9000 becomes 5000.
     *
     * @param distance 距离
     * @param range    指定有效的区间,如果不给定默认替换为现有安全区间范围
     */
    fun getValidSafetyZoneRangeM(distance: Double, range: Pair<Double, Double>? = null): Double {
        val (from, to) = range ?: safetyZoneRange
        return Math.min(Math.max(distance, from), to)
    }
}
