/*
 * Supplies the Japanese text, locale codes and character rules for the app's translation layer on
 * top of InternationalLang. Callers ask for a message by a type key through format2, which passes
 * the key and arguments to _bindText. That method picks a branch by key, casts the vararg
 * arguments to the types the branch expects, and returns either a formatted String or a styled
 * Spannable built with TextStyleBuilder. Keys with no Japanese branch go to an EnglishLanguage
 * instance, and any exception thrown while building text becomes an empty string in format2.
 */
package com.rallavex.pawfit.mvp.ui.translate

import android.graphics.Color
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.AgeConverter
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.common.util.isJapaneseChar
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.FontConstant
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import java.util.Locale

@StabilityInferred(parameters = 0)
class JapaneseLanguage : InternationalLang() {

    private val simpleName = JapaneseLanguage::class.java.simpleName
    /**
     * Receives every key that _bindText has no branch for, with the original arguments spread back
     * out.
     */
    private val englishFallback = EnglishLanguage()

    /**
     * Deferred so that the string resource is only read the first time name is accessed, not when
     * the object is built.
     */
    private val nameLazy = lazy {
        getString2(R.string.lang_ja)
    }
    override val locale: Locale = Locale.JAPANESE

    /**
     * Returned by both country and dateFormat.
     */
    private val countryCode = "JP"

    private val languageCode = "ja"


    /**
     * Stays null until loadBreedMap succeeds. A failed load leaves the previous value in place.
     */
    private var breedMap: Map<String, String>? = null

    /**
     * Casts its arguments without checks and can throw on a wrong type or a short argument list.
     * It relies on format2 to turn such failures into an empty string.
     */
    private fun _bindText(type: String, vararg any: Any?): CharSequence {
        return when (type) {
            "TITLE_PRIVACY_POLICY" -> {
                // Safe casts mean a non-function argument gives null, and that link then ignores
                // taps. Passing fewer than two arguments still throws, and format2 then returns an
                // empty string.
                val onClickTerm: (() -> Unit)? = any[0] as? () -> Unit
                val onClickPolicy: (() -> Unit)? = any[1] as? () -> Unit
                TextStyleBuilder()
                    .appendText(getString2(R.string.content_dialog_privacy_policy_terms_of_use))
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .addUnderline()
                    .addClick { onClickTerm?.invoke() }
                    .appendText("と")
                    .appendText(getString2(R.string.content_dialog_privacy_policy_privacy_policy))
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .addUnderline()
                    .addClick { onClickPolicy?.invoke() }
                    .appendText("をよく読み、「同意する」をタップしてログインを続行してください。不同意の場合は「同意しない」をタップしてログインを中止してください。")
                    .toSpannable()
            }
            "TIP_CANCEL_CURRENT_GIFT_CODE" -> {
                TextStyleBuilder()
                    .appendText("前払いのサブスクリプションは返金できません。返金希望の方は ")
                    .appendText(getString2(R.string.email_support))
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .appendText("までご連絡ください。")
                    .toSpannable()
            }
            "WALK_PET_DEVICE_OFFLINE_TEN_MINUTE" -> {
                // An unchecked cast: a non-list argument throws ClassCastException, which format2
                // catches. An empty list falls through to the else branch and gives an empty
                // string.
                val list = any[0] as List<IWalkPet>
                when {
                    list.size == 1 -> {
                        String.format("おっと！%1\$sのトラッカーから10分間位置情報の更新がありません。トラッカーとスマートフォン両方のネットワーク状態を確認してください。ペットがあまり動いていない場合はこのメッセージを無視してください。", (list.first().name))
                    }
                    list.size > 1 -> {
                        val nameList = StringBuilder()
                        // Joins every name except the last, adding a separator only between them,
                        // and then appends the last name after one more separator. For pets A, B
                        // and C the loop builds "A、B" and the result is "A、B、C". For two pets it
                        // gives "A、B".
                        for (i in 0 until list.size - 1) {
                            nameList.append(list[i].name.toString())
                            if (i < list.size - 2) {
                                nameList.append("、")
                            }
                        }
                        nameList.append("、").append(list.last().name.toString())
                        String.format("おっと！%1\$sのトラッカーから10分間位置情報の更新がありません。トラッカーとスマートフォン両方のネットワーク状態を確認してください。ペットがあまり動いていない場合はこのメッセージを無視してください。", nameList.toString())
                    }
                    else -> {
                        ""
                    }
                }
            }
            "TIP_P3_AUTO_TO_SAVE_MODE" -> {
                // Same name joining as above. The multi-pet case uses a different sentence from
                // the single-pet case, and its last separator is "、および", so A and B become
                // "A、およびB".
                val list = any[0] as List<BasePetRecord>
                when {
                    list.size == 1 -> {
                        String.format("%1\$sのトラッカーバッテリー残量が10％未満です。現在、省電力モードになっています。", (list.first().name))
                    }
                    list.size > 1 -> {
                        val nameList = StringBuilder()
                        for (i in 0 until list.size - 1) {
                            nameList.append(list[i].name.toString())
                            if (i < list.size - 2) {
                                nameList.append("、")
                            }
                        }
                        nameList.append("、および").append(list.last().name.toString())
                        String.format("%1\$sのバッテリーが10％未満です。これらのトラッカーは省電力モードに入ります。", nameList.toString())
                    }
                    else -> {
                        ""
                    }
                }
            }
            "WALK_PET_DEVICE_OFFLINE_NAME" -> {
                val list = any[0] as List<IWalkPet>
                when {
                    list.size == 1 -> {
                        String.format("おっと！%1\$sのトラッカーから位置情報が受信できません。トラッカーの状態を確認し、電源が入っていてオンラインであることを確認してください。必要に応じて散歩を再開してください。", (list.first().name))
                    }
                    list.size > 1 -> {
                        val nameList = StringBuilder()
                        for (i in 0 until list.size - 1) {
                            nameList.append(list[i].name.toString())
                            if (i < list.size - 2) {
                                nameList.append("、")
                            }
                        }
                        nameList.append("、").append(list.last().name.toString())
                        String.format("おっと！%1\$sのトラッカーから位置情報が受信できません。すべてのトラッカーの状態を確認し、電源が入っていてオンラインであることを確認してください。必要に応じて散歩を再開してください。", nameList.toString())
                    }
                    else -> {
                        ""
                    }
                }
            }
            "LIVE_SHARE_EXIT_TIP" -> {
                val list = any[0] as List<IWalkPet>
                when {
                    list.size == 1 -> {
                        // Only the single-pet text ends with a newline. The multi-pet text has
                        // none.
                        String.format("%1\$sのライブ散歩を見続けるには、メッセージボックス内の対応するメッセージをタップしてください。\n", (list.first().name))
                    }
                    list.size > 1 -> {
                        val nameList = StringBuilder()
                        for (i in 0 until list.size - 1) {
                            nameList.append(list[i].name.toString())
                            if (i < list.size - 2) {
                                nameList.append("、")
                            }
                        }
                        nameList.append("、").append(list.last().name.toString())
                        String.format("%1\$sのライブ散歩を見続けるには、メッセージボックス内の対応するメッセージをタップしてください。", nameList.toString())
                    }
                    else -> {
                        ""
                    }
                }
            }
            "TIP_WALK_TRACKER_OFFLINE" -> {
                val list = any[0] as List<IWalkPet>
                when {
                    list.size == 1 -> {
                        String.format("%1\$sのトラッカーはオフラインです。散歩を続けてもよろしいですか？", (list.first().name))
                    }
                    list.size > 1 -> {
                        val nameList = StringBuilder()
                        for (i in 0 until list.size - 1) {
                            nameList.append(list[i].name.toString())
                            if (i < list.size - 2) {
                                nameList.append("、")
                            }
                        }
                        // No "、" comes before the last name here, so A, B and C give "A、BおよびC".
                        nameList.append("および").append(list.last().name.toString())
                        String.format("%1\$sのトラッカーはオフラインです。散歩を続けてもよろしいですか？", nameList.toString())
                    }
                    else -> {
                        ""
                    }
                }
            }
            "TIP_TRACKER_ACTIVATE_BY_OTHER" -> {
                // A missing-type or null value becomes an empty string. A missing second argument
                // still throws an index error, which is caught in format2.
                val account = any[0] as? String ?: ""
                val subscriptionCode = any[1] as? String ?: ""
                TextStyleBuilder()
                    .appendText("このトラッカーはアカウント ")
                    .appendText(account)
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .appendText(" によって有効化されました。現在のアカウントでサブスクリプション（$subscriptionCode）を更新してもよろしいですか？")
                    .toSpannable()
            }
            "FIRST_BIND_CONTENT" -> {
                TextStyleBuilder()
                    .appendText("SIMカードスロットがしっかりと戻されていることをご確認ください。")
                    .toSpannable()
            }
            "TIP_UPDATE_TRACKER_WIFI_RETRY" -> {
                val list = any[0] as List<BasePetRecord>
                // joinToString puts the separator only between names, so a single pet appears
                // alone. An empty list gives an empty string.
                if (list.isNotEmpty()) {
                    String.format("%1\$sのトラッカーのWLANパスワードを更新できませんでした。トラッカーの電源が入っていることを確認して再試行してください。", list.joinToString("、") { it.name.toString() })
                } else {
                    ""
                }
            }
            "TYPE_EXPORT_CSV" -> {
                // The export path is shown in a fixed grey parsed from a hex literal, not a color
                // resource.
                TextStyleBuilder()
                    .appendText("ペットのすべての過去の位置情報を ")
                    .appendText(StoreConstant.exportDisplayPath())
                    .addColor(Color.parseColor("#818896"))
                    .appendText(" に CSV ファイルとしてエクスポートします。")
                    .toSpannable()
            }
            "TITLE_DEVICE_UPDATE" -> {
                // Exactly one pet takes the short form. Every other size, including an empty list,
                // takes the else branch. With an empty list, list[0] throws and format2 returns an
                // empty string.
                val list = any[0] as List<PetRecord>
                when {
                    list.size == 1 -> {
                        TextStyleBuilder()
                            .appendText(list[0].name.orEmpty())
                            .addFontFamily(FontConstant.fontMedium)
                            .appendText("のトラッカーに新しいファームウェアがあります。最新の機能とバグ修正を得るために、今すぐダウンロードとインストールをお勧めします。")
                            .toSpannable()
                    }
                    else -> {
                        val builder = TextStyleBuilder()
                            .appendText("以下のペットトラッカーに新しいファームウェアがあります：")
                            .appendText("\n")
                        // Adds a space before each odd-indexed name, and every name gets a
                        // trailing "、". A, B and C produce "A、 B、C、".
                        list.forEachIndexed { index, it ->
                            if (index % 2 == 1) {
                                builder.appendText(" ")
                            }
                            builder.appendText(it.name + "、")
                                .addFontFamily(FontConstant.fontMedium)
                        }
                        // The closing sentence always names the first pet in the list as the
                        // tracker to update first.
                        builder.appendText("\n")
                            .appendText("最新の機能や不具合修正を適用するため、今すぐ")
                            .appendText(list[0].name.orEmpty())
                            .addFontFamily(FontConstant.fontMedium)
                            .appendText("のトラッカーからアップデートを開始することをおすすめします。")
                            .toSpannable()
                    }
                }
            }
            "FORMAT_PET_BIRTHDAY" -> {
                // This return leaves _bindText directly with the date text. It needs exactly one
                // argument, and that argument must be an Int.
                return if (any.size == 1) {
                    val dateInt = any[0] as Int
                    // Zero or negative values mean no date and give an empty string.
                    if (dateInt <= 0) {
                        ""
                    } else {
                        val (y, m, d) = AgeConverter.splitDate(dateInt)
                        // Month and day are padded to two digits, so m = 3 and d = 7 give
                        // "y/03/07".
                        val month = String.format("%02d", m)
                        val day = String.format("%02d", d)
                        "$y/$month/$day"
                    }
                } else {
                    ""
                }
            }
            "TIP_UPDATE_TRACKER_WIFI" -> {
                val list = any[0] as List<BasePetRecord>
                if (list.isNotEmpty()) {
                    String.format("%1\$sのトラッカーのWLANパスワードを更新するには「更新」をクリックしてください。", list.joinToString("、") { it.name.toString() })
                } else {
                    ""
                }
            }
            "TITLE_ACCPET_SERVICE" -> {
                // A hard cast: a non-TextView first argument throws and the whole text becomes
                // empty. The TextView is passed to enableLinks so that the clickable span can
                // receive taps.
                val textView: TextView = any[0] as TextView
                val onClick: (() -> Unit)? = any[1] as? () -> Unit
                TextStyleBuilder()
                    .appendText("Acmeのサービス契約")
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .enableLinks(textView)
                    .addClick { onClick?.invoke() }
                    .addUnderline()
                    .appendText("に同意します。")
                    .toSpannable()
            }
            else -> {
                // The spread operator forwards the original arguments unchanged to the English
                // implementation.
                englishFallback.format2(type, *any)
            }
        }
    }

    /**
     * Catches every Throwable, not just exceptions, so a caller always gets a CharSequence and
     * sees an empty string for any failed branch.
     */
    override fun format2(type: String, vararg any: Any?): CharSequence {
        return try {
            _bindText(type, *any)
        } catch (throwable: Throwable) {
            ""
        }
    }

    /**
     * Returns the class's simple name, "JapaneseLanguage".
     */
    override val script: String
        get() = simpleName

    /**
     * Returns the country code "JP", the same value as country, rather than a date pattern.
     */
    override val dateFormat: String?
        get() = countryCode

    override val country: String?
        get() = countryCode

    override val name: String
        get() = nameLazy.value

    override val tag: String
        get() = languageCode

    /**
     * Asynchronous: the callback runs later through observeOnMainThread, not before this method
     * returns. On success the map is stored in breedMap and passed on. On error the callback still
     * runs, with an empty map, so callers always get exactly one answer. The returned subscription
     * is not kept.
     */
    override fun loadBreedMap(callback: (Map<String, String>) -> Unit) {
        App.instance.petBreedRepository.getBreeds()
            .observeOnMainThread()
            .subscribe({
                breedMap = it
                callback.invoke(it)
            }, {
                callback.invoke(emptyMap()) // Empty map
            })
    }

    override fun getFirstChar(str: String?): Char? {
        // Looks up the whole string in JaFirstCharMap first, and falls back to the string's own
        // first character when there is no entry. A null string gives null, and an empty string
        // with no map entry also gives null through getOrNull.
        return str?.let { JaFirstCharMap.firstCharMap[it] } ?: str?.getOrNull(0)
    }

    override fun isAlphabetic(char: Char): Boolean {
        // Counts only ASCII Latin letters and characters accepted by isJapaneseChar. Digits,
        // punctuation and other scripts return false.
        return char in 'A'..'Z' || char in 'a'..'z' || char.isJapaneseChar()
    }
}
