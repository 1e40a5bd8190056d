/*
 * Keeps one ILanguage instance for the current app language tag and rebuilds it only when the
 * resolved locale changes between calls.
 */
package com.rallavex.pawfit.mvp.ui.translate

import com.rallavex.pawfit.common.util.LangUtils
import com.rallavex.pawfit.value.ConstValue
import java.util.Locale

object LanguageBuilder {
    /**
     * Starts null, so the first call with a resolved locale builds an instance.
     */
    private var currentLocale : Locale? = null

    private lateinit var languageImpl: ILanguage

    fun currentLanguage(): ILanguage {
        val locale = ConstValue.toLocale(LangUtils.getLanguageTag())
        if(locale != currentLocale) {
            currentLocale = locale
            // Matches use Locale equality, so French needs the FRANCE locale with its country,
            // while German, Italian and Japanese match language-only locales; anything unmatched
            // falls back to English.
            languageImpl = when {
                // 独
                currentLocale == Locale.GERMAN -> {
                    GermanyLanguage()
                }
                // 仏
                currentLocale == Locale.FRANCE -> {
                    FrenchLanguage()
                }
                // 伊
                currentLocale == Locale.ITALIAN -> {
                    ItalianoLanguage()
                }
                // 西
                currentLocale == SpanishLanguage.esLocale -> {
                    SpanishLanguage()
                }
                // 日
                currentLocale == Locale.JAPANESE -> {
                    JapaneseLanguage()
                }
                else -> EnglishLanguage()
            }
        }

        return languageImpl
    }
}
