/*
 * Applies a language tag, kept through app.recordDataRepository's account-name accessors, to a
 * Context's resource configuration and to the JVM default Locale. setLanguage stores a tag and
 * then calls applyLanguage. applyLanguage applies the stored tag and then stores language.tag.
 * wrapContext applies the stored tag before it returns a Context.
 */
package com.rallavex.pawfit.common.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.value.ConstValue
import java.util.Locale
import kotlin.jvm.JvmStatic

object LangUtils {

    @JvmStatic
    fun toLocale(uiLocale: String?): Locale? {
        return ConstValue.toLocale(uiLocale)
    }

    @JvmStatic
    fun applyLanguage(context: Context) {
        applyLocaleToResources(context, getLanguageTag())
        // Saves the tag from language after the resources already use the stored tag.
        val record = language
        saveLanguageTag(record.tag)
    }

    @JvmStatic
    private fun applyLocaleToResources(context: Context, uiLocale: String?) {
        val resources = context.resources
        val config = resources.configuration
        val metrics = resources.displayMetrics
        applyConfigLocale(config, toLocale(uiLocale)!!)
        resources.updateConfiguration(config, metrics)
    }

    private fun applyConfigLocale(config: Configuration, locale: Locale) {
        config.setLocale(locale)
        // Setting the default Locale also changes anything that formats with Locale.getDefault(),
        // not only resource lookups.
        Locale.setDefault(locale)
    }

    @JvmStatic
    fun setLanguage(uiLocale: String?) {
        saveLanguageTag(uiLocale)
        applyLanguage(getAppContext())
    }

    fun getLanguageTag(): String? {
        return app.recordDataRepository.getAccountName()
    }

    fun wrapContext(context: Context): Context {
        // From API 24 a new Context is built from the updated configuration. Older versions get
        // back the passed Context, whose resources were updated in place.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            applyLocaleToResources(context, getLanguageTag())
            context.createConfigurationContext(context.resources.configuration)
        } else {
            applyLocaleToResources(context, getLanguageTag())
            context
        }
    }

    fun saveLanguageTag(langTag: String?) {
        app.recordDataRepository.setAccountName(langTag)
    }
}
