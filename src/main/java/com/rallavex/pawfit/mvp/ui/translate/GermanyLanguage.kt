/*
 * Supplies the German variant of InternationalLang: locale, tag, display name, a letter set for
 * alphabetic checks, and German message text built per type key. getFirstChar and isAlphabetic let
 * callers sort or filter names, with umlauts and ß folded to plain ASCII initials. loadBreedMap
 * fetches breeds from the app repository and caches the map on success. format2 picks a template
 * by key and returns either a plain String or a styled spannable from TextStyleBuilder. Keys
 * without a German template, and name formatting, are handed to an EnglishLanguage instance kept
 * as fallback.
 */
package com.rallavex.pawfit.mvp.ui.translate

import android.graphics.Color
import android.widget.TextView
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.AgeConverter
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.common.util.isAsciiLetter
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.FontConstant
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import java.util.Locale

/**
 * GermanyLanguage
 *
 * 德语文本，未定义的部分由英文版本补充
 */
class GermanyLanguage : InternationalLang() {
    /**
     * The companion holds the letter set so every GermanyLanguage instance shares one copy, built
     * lazily on first access through alpha.
     */
    companion object {
        /**
         * The set has the 52 ASCII letters plus nine extra characters (four umlaut pairs are
         * eight, ẞ and ß two, and the hyphen), less overlap none, so 61 entries; sorting only
         * fixes iteration order, membership is what isAlphabetic uses.
         */
        private val alphabet = lazy {
            (('a'..'z').joinToString("")
                    + ('A'..'Z').joinToString("")
                    + "ÄäẞßöÖüÜ-").toSortedSet()
        }

        /**
         * 合法字符集合
         */
        @JvmStatic
        val alpha: Set<Char>
            get() = alphabet.value
    }


    /**
     * A null or empty string gives null through getOrNull(0); otherwise only the first character
     * is folded, so "Ölaf" yields 'O' and "anna" yields 'a'.
     */
    override fun getFirstChar(s: String?): Char? {
        return s?.getOrNull(0)?.toAsciiChar()
    }

    /**
     * 将德语特殊字母转换为相近的 ASCII 字母
     */
    private fun Char.toAsciiChar(): Char {
        // ASCII letters skip all checks and come back unchanged, as do digits, punctuation and any
        // character not listed below; each German letter maps to one ASCII letter of the same
        // case, with ẞ to 'B' and ß to 'b'.
        if (!isAsciiLetter()) {
            if ("Ä".contains(this)) {
                return 'A'
            }
            if ("ä".contains(this)) {
                return 'a'
            }
            if ("ü".contains(this)) {
                return 'u'
            }
            if ("Ü".contains(this)) {
                return 'U'
            }
            if ("ö".contains(this)) {
                return 'o'
            }
            if ("Ö".contains(this)) {
                return 'O'
            }
            if ("ẞ".contains(this)) {
                return 'B'
            }
            if ("ß".contains(this)) {
                return 'b'
            }
        }
        return this
    }

    /**
     * 该语言的国家
     */
    override val country = null

    /**
     * Written only in the success branch of loadBreedMap; it stays null until a load succeeds, and
     * a failed load keeps whatever map an earlier success stored.
     */
    private var breedMap: Map<String, String>? = null

    /**
     * The string resource is resolved on the first read of name, not when the object is built.
     */
    private val nameLazy = lazy {
        getString2(R.string.lang_de)
    }

    override val name by nameLazy

    override fun loadBreedMap(callback: (Map<String, String>) -> Unit) {
        // The success branch caches the map and passes the same map to the callback; the error
        // branch passes an empty map and leaves breedMap untouched, so the callback is invoked
        // once per load whichever branch runs.
        App.instance.petBreedRepository.getBreeds().observeOnMainThread().subscribe({
            breedMap = it
            callback(it)
        }, {
            callback(emptyMap())
        })
    }

    /**
     * Membership in alpha: 'ö' and '-' count as alphabetic, while 'é', digits and spaces do not.
     */
    override fun isAlphabetic(c: Char): Boolean {
        return alpha.contains(c)
    }

    /**
     * 根据该国家语言定义locale
     */
    override val locale: Locale = Locale.GERMAN

    override val dateFormat: String = "DE"

    /**
     * 该语言的唯一 tag
     */
    override val tag: String = "de"

    /**
     * 该语言类的类名
     */
    override val script = GermanyLanguage::class.java.simpleName


    /**
     * 本语言缺失的部分由 英文版本进行补充
     */
    private val fallback = EnglishLanguage()

    /**
     * Name order and joining follow the English rules unchanged.
     */
    override fun formatName(firstName: String, lastName: String): String {
        return fallback.formatName(firstName, lastName)
    }


    /**
     * 根据 type 生成德语文本，未定义的 type 由英文版本处理
     */
    override fun format2(type: String, vararg any: Any?): CharSequence {
        // Arguments arrive positionally in any; the caller must pass what each key reads. Casts
        // with "as" throw ClassCastException on a wrong type, while "as?" turns a wrong type into
        // null and the code then uses a default.
        return when (type) {
            "TIP_TRACKER_ACTIVATE_BY_OTHER" -> {
                // A missing or non-String account becomes empty text, so the sentence still
                // renders with nothing between "Konto" and "aktiviert".
                val account = any[0] as? String ?: ""
                val string = any[1] as? String ?: ""
                TextStyleBuilder()
                    .appendText("Dieser Tracker wurde vom Konto ")
                    .appendText(account)
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .appendText(" aktiviert. Möchten Sie das Abonnement (${string}) unter Ihrem aktuellen Konto wirklich verlängern?")
                    .toSpannable()
            }
            "TITLE_ACCPET_SERVICE" -> {
                // The TextView is required for enableLinks; the click lambda is optional and a
                // null one makes the tap do nothing.
                val view = any[0] as TextView
                val serviceClick = any[1] as? (() -> Unit)
                TextStyleBuilder()
                    .appendText("Ich akzeptiere die ")
                    .addColor(darkUtils.getPrimaryTextColor())
                    .appendText("Pawfit Servicevereinbarung")
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .enableLinks(view)
                    .addClick {
                        // Runs only when the linked service text is tapped, not while the text is
                        // built.
                        serviceClick?.invoke()
                    }
                    .addUnderline()
                    .appendText(".")
                    .toSpannable()
            }
            "TITLE_PRIVACY_POLICY" -> {
                // Both handlers are optional; each is invoked only from the click on its own
                // linked phrase.
                val terms = any[0] as? (() -> Unit)
                val privacyPolicy = any[1] as? (() -> Unit)
                TextStyleBuilder()
                    .appendText("Bitte lesen Sie unsere ")
                    .appendText(getString2(R.string.content_dialog_privacy_policy_terms_of_use))
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .addUnderline()
                    .addClick {
                        terms?.invoke()
                    }
                    .appendText(" und ")
                    .appendText(getString2(R.string.content_dialog_privacy_policy_privacy_policy))
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .addUnderline()
                    .addClick {
                        privacyPolicy?.invoke()
                    }
                    .appendText(" sorgfältig durch und tippen Sie auf „Akzeptieren“, um zuzustimmen und fortzufahren. Wenn Sie nicht einverstanden sind, tippen Sie auf „Ablehnen“ - danach können Sie sich nicht mehr in der App anmelden.")
                    .toSpannable()
            }

            "TYPE_EXPORT_CSV" -> {
                // Uses no arguments; the export path comes from StoreConstant at call time.
                TextStyleBuilder()
                    .appendText("Exportieren Sie alle historischen Standortdaten Ihrer Haustiere als CSV-Dateien unter ")
                    .appendText(StoreConstant.exportDisplayPath())
                    .addColor(Color.parseColor("#818896"))
                    .appendText(".")
                    .toSpannable()
            }

            "TITLE_DEVICE_UPDATE" -> {
                // One record gives the single-tracker sentence; any other count takes the branch
                // that lists every name.
                val list = any[0] as List<PetRecord>
                if (list.size == 1) {
                    TextStyleBuilder()
                        .appendText("Für ")
                        .appendText(list[0].name.orEmpty())
                        .addFontFamily(FontConstant.fontMedium)
                        .appendText("'s Tracker ist eine neue Firmware verfügbar. Wir empfehlen, das Update jetzt zu installieren, um die neuesten Funktionen und Fehlerbehebungen zu erhalten.")
                        .toSpannable()
                } else {
                    TextStyleBuilder()
                        .appendText("Eine neue Firmware-Version ist für die folgenden Tracker verfügbar: ")
                        .appendText("\n")
                        .apply {
                            // Each name is followed by a comma, and a space is put before every
                            // odd index, so ["A","B","C"] gives "A, B,C," before the closing
                            // newline.
                            list.forEachIndexed { index, o ->
                                if (index % 2 == 1) {
                                    appendText(" ")
                                }
                                appendText("${o.name},")
                                    .addFontFamily(FontConstant.fontMedium)
                            }
                        }
                        .appendText("\n")
                        .appendText("Wir empfehlen, das Update für ")
                        .appendText(list[0].name.orEmpty())
                        .addFontFamily(FontConstant.fontMedium)
                        .appendText(" jetzt zu installieren, um die neuesten Funktionen und Fehlerbehebungen zu erhalten.")
                        .toSpannable()
                }

            }

            "TIP_UPDATE_TRACKER_WIFI_RETRY" -> {
                // Each name gets an "s" and they are joined by ", ", so ["Rex","Bella"] gives
                // "Rexs, Bellas"; an empty list yields an empty string.
                val list = any[0] as List<BasePetRecord>
                if (list.isNotEmpty()) {
                    "Das WLAN-Passwort für ${list.joinToString(", ") { "${it.name}s" }} Tracker konnte nicht aktualisiert werden. Stellen Sie sicher, dass der Tracker eingeschaltet ist, bevor Sie es erneut versuchen."
                } else ""
            }

            "TIP_UPDATE_TRACKER_WIFI" -> {
                // Same name joining as the retry message; an empty list yields an empty string.
                val list = any[0] as List<BasePetRecord>
                if (list.isNotEmpty()) {
                    "Bitte klicken Sie auf „Aktualisieren“, um das WLAN-Passwort für ${list.joinToString(", ") { "${it.name}s" }} Tracker zu aktualisieren."
                } else ""
            }

            "LIVE_SHARE_EXIT_TIP" -> {
                // One walk pet uses the first sentence; two or more are joined as "As, Bs und Cs"
                // for ["A","B","C"]; an empty list gives "".
                val list = any[0] as List<IWalkPet>
                if (list.size == 1) {
                    "Um sich ${list.first().name}s Gassi-Runde weiterhin live anzusehen, tippen Sie auf die entsprechende Meldung in der Meldungsbox."
                } else if (list.size > 1) {
                    val builder = StringBuilder()
                    // The loop covers every name but the last, adding ", " only between them, so
                    // the last one can be attached with " und ".
                    for (index in 0 until list.size - 1) {
                        builder.append(list[index].name + "s")
                        if (index < list.size - 2) {
                            builder.append(", ")
                        }
                    }
                    builder.append(" und ").append(list.last().name + "s")
                    "Um sich $builder Gassi-Runde weiterhin live anzusehen, tippen Sie auf die entsprechende Meldung in der Meldungsbox."
                } else {
                    ""
                }
            }

            "TIP_CANCEL_CURRENT_GIFT_CODE" -> {
                TextStyleBuilder()
                    .appendText("Eine Rückerstattung für ein bereits bezahltes Abo ist leider nicht möglich. Bitte wenden Sie sich an ")
                    .appendText(getString2(R.string.email_support))
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .appendText(", um eine Rückerstattung anzufordern.")
                    .toSpannable()
            }

            "FORMAT_PET_BIRTHDAY" -> {
                // Only a single argument is formatted; any other count yields an empty string.
                if (any.size == 1) {
                    val age = any[0] as Int
                    // A non-positive value ends format2 at once with an empty string.
                    if (age <= 0) {
                        return ""
                    }
                    // The components are printed in reverse order, third then second then first;
                    // the first two are zero-padded, so 5 becomes "05" and the text reads like
                    // "05.03.2020".
                    val split = AgeConverter.splitDate(age)
                    val d = "%02d".format(split.third)
                    val m = "%02d".format(split.second)
                    return "$d.$m.${split.first}"
                } else {
                    ""
                }
            }

            "TIP_P3_AUTO_TO_SAVE_MODE" -> {
                // The single-record sentence inserts the bare name; with several, each name but
                // the last gets "s", the last gets "'s", so ["A","B"] gives "As und B's".
                val list = any[0] as List<BasePetRecord>
                if (list.size == 1) {
                    "Der Akku von ${list.first().name} Tracker ist unter 10%. Der Tracker ist jetzt im Energiesparmodus."
                } else if (list.size > 1) {
                    val builder = StringBuilder()
                    for (index in 0 until list.size - 1) {
                        builder.append(list[index].name + "s")
                        if (index < list.size - 2) {
                            builder.append(", ")
                        }
                    }
                    builder.append(" und ").append(list.last().name + "'s")
                    "Der Akku von $builder Tracker ist unter 10%. Diese Tracker sind jetzt im Energiesparmodus."
                } else {
                    ""
                }
            }

            "WALK_PET_DEVICE_OFFLINE_NAME" -> {
                // Same joining as the other walk messages, but the plural sentence says "senden"
                // and "sind" for several trackers.
                val list = any[0] as List<IWalkPet>
                if (list.size == 1) {
                    "Oh nein! Etwas stimmt nicht. ${list.first().name}s Tracker sendet keine Standortaktualisierungen. Überprüfen Sie, ob der Tracker eingeschaltet und online ist. Starten Sie den Spaziergang gegebenenfalls neu."
                } else if (list.size > 1) {
                    val builder = StringBuilder()
                    for (index in 0 until list.size - 1) {
                        builder.append(list[index].name + "s")
                        if (index < list.size - 2) {
                            builder.append(", ")
                        }
                    }
                    builder.append(" und ").append(list.last().name + "s")
                    "Oh nein! Etwas stimmt nicht. $builder Tracker senden keine Standortaktualisierungen. Bitte prüfen Sie, ob die Tracker eingeschaltet und online sind. Starten Sie den Spaziergang gegebenenfalls neu."
                } else {
                    ""
                }
            }

            "WALK_PET_DEVICE_OFFLINE_TEN_MINUTE" -> {
                // A single pet uses the possessive "s"; several use the joining below.
                val list = any[0] as List<IWalkPet>
                if (list.size == 1) {
                    "Oh nein! Etwas stimmt nicht. Seit 10 Minuten gibt es keine Standortaktualisierungen von ${list.first().name}s Tracker. Überprüfen Sie die Netzwerkverbindung des Trackers und Ihres Handys. Falls sich Ihr Haustier nicht viel bewegt hat, können Sie die Nachricht ignorieren."
                } else if (list.size > 1) {
                    val builder = StringBuilder()
                    for (index in 0 until list.size - 1) {
                        // Here every name but the last gets a trailing "-" and the last gets no
                        // suffix, so ["A","B","C"] gives "A-, B- und C".
                        builder.append(list[index].name + "-")
                        if (index < list.size - 2) {
                            builder.append(", ")
                        }
                    }
                    builder.append(" und ").append(list.last().name)

                    "Oh nein! Etwas stimmt nicht. Seit 10 Minuten gibt es keine Standortaktualisierungen von $builder. Bitte prüfen Sie die Verbindung der Tracker und Ihres Handys. Falls sich Ihr Haustier nicht viel bewegt hat, können Sie die Nachricht ignorieren."
                } else {
                    ""
                }
            }

            "TIP_WALK_TRACKER_OFFLINE" -> {
                // For one pet the possessive leads the sentence; for several the names follow "Die
                // Tracker von".
                val list = any[0] as List<IWalkPet>
                if (list.size == 1) {
                    "${list.first().name}s Tracker ist offline. Möchten Sie diesen Spaziergang trotzdem fortsetzen?"
                } else if (list.size > 1) {
                    val builder = StringBuilder()
                    for (index in 0 until list.size - 1) {
                        builder.append(list[index].name + "s")
                        if (index < list.size - 2) {
                            builder.append(", ")
                        }
                    }
                    // As in the loops above, with two pets ["A","B"] the loop adds only "As", then
                    // " und Bs" completes it.
                    builder.append(" und ").append(list.last().name + "s")
                    "Die Tracker von $builder sind offline. Möchten Sie diesen Spaziergang trotzdem fortsetzen?"
                } else {
                    ""
                }
            }

            "FIRST_BIND_CONTENT" -> {
                // A fixed sentence; no arguments are read.
                TextStyleBuilder()
                    .appendText("Bitte bestätigen Sie noch einmal, dass der SIM-Kartenslot richtig eingeführt ist.")
                    .toSpannable()
            }

            else -> fallback.format2(type, *any)
        }
    }

}
