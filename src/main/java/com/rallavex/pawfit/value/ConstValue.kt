/*
 * Supplies this build's fixed configuration through IConstValue: endpoint URLs, numeric limits,
 * map choices and language helpers. Most members return the private values declared at the top.
 * testMode is the only mutable field; setTrackingEnabled writes it and isLogEnabled reads it.
 * Character checks go from matchesPattern to containsChar, which asks either the current language
 * or the lazy list of six languages. toLocale maps a language code to a Locale and otherwise falls
 * back to the device locale, while reset clears the Firebase instance ID and then the payment
 * cache.
 */
package com.rallavex.pawfit.value

import android.content.Context
import android.os.Build
import com.google.firebase.iid.FirebaseInstanceId
import com.rallavex.base.utils.AppLog
import com.rallavex.gmap.GMapHolder
import com.rallavex.imap.IMapHolder
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.DigestUtils
import com.rallavex.pawfit.ext.appContext
import com.rallavex.pawfit.ext.language as currentLanguage
import com.rallavex.pawfit.ext.getStringValue
import com.rallavex.pawfit.mvp.model.jsonbean.MapType
import com.rallavex.pawfit.mvp.model.jsonbean.ToMapAction
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.translate.EnglishLanguage
import com.rallavex.pawfit.mvp.ui.translate.FrenchLanguage
import com.rallavex.pawfit.mvp.ui.translate.GermanyLanguage
import com.rallavex.pawfit.mvp.ui.translate.InternationalLang
import com.rallavex.pawfit.mvp.ui.translate.ItalianoLanguage
import com.rallavex.pawfit.mvp.ui.translate.JapaneseLanguage
import com.rallavex.pawfit.mvp.ui.translate.SpanishLanguage
import java.util.Locale
import java.util.TimeZone

object ConstValue : IConstValue {

    /**
     * Returned by safetyZoneRange; it holds 25.0 and 2500.0, the same values as altRange, which
     * getDefaultRange returns instead.
     */
    private val defaultRange = 25.0 to 2500.0
    private val altRange = 25.0 to 2500.0
    private val radius = 100.0
    private val retryCount = 2
    private val homePageUrl = "https://www.tracker.example"
    private val primaryLimit = 20
    private val secondaryLimit = 20
    /**
     * Built once, on first access; the international path of containsChar checks these six in this
     * order and stops at the first one that accepts the character.
     */
    override val languages: List<InternationalLang> by lazy {
        listOf(
            EnglishLanguage(),
            FrenchLanguage(),
            GermanyLanguage(),
            SpanishLanguage(),
            ItalianoLanguage(),
            JapaneseLanguage()
        )
    }

    private val supportedChars = "YOUR_KEY_CHARS".toCharArray()
    private val apiBaseUrl = "https://api.tracker.example/api/v1/"
    private val logUrl = "https://logs.tracker.example/api/v1/"
    private val taskApiUrl = "https://taskapi.tracker.example/api/v1/"

    fun appBaseUrl(): String = apiBaseUrl

    fun pointBaseUrl(): String = logUrl

    fun taskBaseUrl(): String = taskApiUrl
    /**
     * Starts true, so logging is on until setTrackingEnabled(false) runs; isTracking does not read
     * it and stays false.
     */
    private var testMode = true

    override fun init(app: App) = Unit

    override fun reset() {
        // Deleting the Firebase instance ID can throw; any failure is only logged, so the payment
        // cache below is still cleared.
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId()
        } catch (throwable: Throwable) {
            AppLog.error(AppLog.getStackTrace(throwable))
        }
        App.useApp {
            // When flavorsSources is null, nothing is cleared.
            val paymentDataRepository = flavorsSources?.paymentDataRepository
            paymentDataRepository?.clearPaymentCache()
        }
    }

    override val appVersion: String
        get() = "https://support.tracker.example/hc/en-gb/articles/family-pet-care"

    override fun getMapType(app: App): MapType {
        return MapType.GMAP
    }

    override fun getMapKey(): String {
        return homePageUrl
    }

    // 是否记录log
    override fun isLogEnabled(): Boolean {
        return testMode
    }

    //谷歌服务
    override val mapActions: List<ToMapAction>
        get() = MapNaviUtils.navActions

    override suspend fun loadCachedRegion(): String? {
        // The Firebase push token, which may be null before one has been issued; it is logged and
        // returned unchanged.
        val token = FirebaseInstanceId.getInstance().token

        AppLog.debugTagged("getPushToken", "token = $token")
        return token
    }

    override fun matchesPattern(allowedChars: CharSequence?, useInternational: Boolean): Boolean {
        // Null or empty input passes; otherwise every character must pass containsChar, e.g. "ab"
        // with useInternational false passes only if the current language accepts both 'a' and
        // 'b'.
        return allowedChars.isNullOrEmpty() || allowedChars.all {
            containsChar(it, useInternational)
        }
    }

    override fun containsChar(target: Char, allowInternational: Boolean): Boolean {
        return if (!allowInternational) {
            // currentLanguage is the language extension imported under an alias, not this object's
            // own language property.
            currentLanguage.isAlphabetic(target)
        } else {
            languages.any { it.isAlphabetic(target) }
        }
    }

    override fun openMap(context: Context, type: String) {

    }

    override fun encode(uid: String): String {
        // Example: uid "42" gives "rallavex/users/42-" + DigestUtils.digest("42") + "/tr1"; language
        // builds the same path.
        return "rallavex/users/$uid-${DigestUtils.digest(uid)}/tr1"
    }

    override val phoneNumber: String
        get() = logUrl
    override val timeZone: String
        get() = getStringValue(R.string.contact_us_address)

    override val versionName: String
        get() = apiBaseUrl

    override val serverUrl: String
        get() = taskApiUrl
    override val maxZoomKm: Double
        get() = radius
    override val isNetworkAvailable: Boolean
        get() = true

    override val safetyZoneRange: kotlin.Pair<kotlin.Double, kotlin.Double>
        get() = defaultRange
    /**
     * Returns the stored array itself, so a caller that writes into it changes what later callers
     * see.
     */
    override val keyChars: CharArray
        get() = supportedChars
    override val requestTimeout: Int
        get() = primaryLimit
    override val coordinateType: Int
        get() = secondaryLimit
    override val versionCode: Int
        get() = retryCount
    override val language: String
        get() {
            // The !! throws NullPointerException when there is no current user.
            val uid = AppUser.getCurrentUser()!!.uid
            return "rallavex/users/$uid-${DigestUtils.digest(uid)}/tr1"
        }
    override val isMetric: Boolean
        get() = true
    override val mapHolder: IMapHolder
        get() = GMapHolder()

    override val isTracking: Boolean
        get() = false

    override fun setTrackingEnabled(enabled: Boolean) {
        testMode = enabled
    }

    override fun getDefaultRange(): kotlin.Pair<kotlin.Double, kotlin.Double> = altRange

    override fun toLocale(language: String?): Locale {
        // An explicit code wins; any other value, including null, falls through to the device
        // locale. "fr" gives Locale.FRANCE, which carries a country, while "de", "it" and "ja"
        // give language-only locales.
        when (language) {
            "en" -> return Locale.ENGLISH
            "fr" -> return Locale.FRANCE
            "es" -> return SpanishLanguage.esLocale
            "de" -> return Locale.GERMAN
            "it" -> return Locale.ITALIAN
            "ja" -> return Locale.JAPANESE
            else -> {
            }
        }
        val tag = getDeviceLocaleTag()
        return when {
            // Matching is by prefix of the trimmed tag, e.g. a device tag "de-AT" gives
            // Locale.GERMAN and "pt-BR" reaches the English default.
            tag.trim().startsWith("de") -> return Locale.GERMAN
            tag.trim().startsWith("fr") -> return Locale.FRANCE
            tag.trim().startsWith("es") -> return SpanishLanguage.esLocale
            tag.trim().startsWith("it") -> return Locale.ITALIAN
            tag.trim().startsWith("ja") -> return Locale.JAPANESE
            else -> return Locale.ENGLISH
        }
    }

    private fun getDeviceLocaleTag(): String {
        val res = appContext.getResources()
        val locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) res.configuration.locales.get(0) else res.configuration.locale
        // Builds "language-country", e.g. "en-GB"; a null locale gives a tag that matches no
        // prefix, so toLocale returns English.
        return if (locale != null) "${locale.language}-${locale.country}" else ""
    }

    override fun getLanguageTag(): String {
        return try {
            // Returns the default time zone ID, with "Europe/London" if reading it throws.
            TimeZone.getDefault().id
        } catch (e: Throwable) {
            "Europe/London"
        }
    }

}
