/*
 * Supplies the app's English text: display name, locale, tag, date-format code and, mainly, the
 * message strings built by format2. format2 picks a message by a string key and reads loosely
 * typed positional arguments such as a pet record, a list of walk pets, click callbacks or a
 * TextView, casting each to the type that branch expects. Each branch returns either a plain
 * String built with String.format or a Spannable built with TextStyleBuilder. In the
 * TextStyleBuilder chains, colour, font, underline and click calls come right after the appendText
 * of the piece they mark. Keys this class does not handle fall through to
 * InternationalLang.format2, breed names come back as an empty map, and letter checks go to the
 * isAsciiLetter helper.
 */
package com.rallavex.pawfit.mvp.ui.translate

import android.graphics.Color
import android.widget.TextView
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

class EnglishLanguage : InternationalLang() {
    /**
     * The name is looked up in the string resources on first access only, not when the object is
     * constructed.
     */
    override val name: String by lazy {
        getString2(R.string.lang_en)
    }
    override val locale: Locale
        get() = Locale.ENGLISH
    /**
     * A null country leaves the English locale without a region.
     */
    override val country: String? = null

    /**
     * The script value is just this class's simple name, "EnglishLanguage".
     */
    override val script: String = EnglishLanguage::class.java.simpleName

    override val tag: String = "en"


    override val dateFormat: String  = "GB"

    /**
     * The argument casts are not checked against the key, so callers must pass arguments in the
     * exact order and types each branch reads; a wrong type or a missing argument fails at the
     * cast or the index.
     */
    override fun format2(type: String, vararg any: Any?): CharSequence {
        return when(type){
            "FORMAT_PET_AGE" -> {
                // The age comes either from a pet record, computed from its birthday through
                // AgeConverter, or from two Ints passed as year and month.
                val (year, month) = if (any[0] is BasePetRecord) {
                    AgeConverter.calculateAge((any[0] as BasePetRecord).birthday)
                } else {
                    Pair(any[0] as Int, any[1] as Int)
                }
                val yearString = StringBuilder()
                // The year part and its comma appear only for a nonzero year, and the comma only
                // when months follow; for example, 2 and 3 give "2 years, 3 months", and 1 and 0
                // give "1 year".
                if (year != 0) {
                    yearString.append(year.toString())
                    yearString.append(' ')
                    if (year > 1) {
                        yearString.append(getString2(R.string.years))
                    } else {
                        yearString.append(getString2(R.string.year))
                    }
                    if (month != 0) {
                        yearString.append(", ")
                    }
                }
                // Months are written when there is no year part or when they are nonzero, so 0 and
                // 5 give "5 months".
                if (year == 0 || month != 0) {
                    yearString.append(month.toString())

                    yearString.append(' ')
                    if (month > 1) {
                        yearString.append(getString2(R.string.months))
                    } else {
                        yearString.append(getString2(R.string.month))
                    }

                }
                yearString.toString()
            }
            "TIP_TRACKER_ACTIVATE_BY_OTHER" -> {
                // A non-String email or renewal-period argument turns into an empty string here
                // instead of failing the cast.
                val email =  if (any[0] is String) {
                    any[0] as String
                }else {
                    ""
                }
                val day =  if (any[1] is String) {
                    any[1] as String
                }else {
                    ""
                }
                // Only the email is coloured with colorPrimaryDark, because addColor follows that
                // appendText.
                TextStyleBuilder()
                    .appendText("This tracker was activated by account ")
                    .appendText(email)
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .appendText(" . Are you sure you want to renew the subscription (${day}) under your current account?")
                    .toSpannable()
            }
            "TIP_CANCEL_CURRENT_GIFT_CODE" -> {
                TextStyleBuilder()
                    .appendText("We cannot refund pre-paid subscription. Please contact us by emailing to ")
                    .appendText(getString2(R.string.email_support))
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .appendText(" for a refund.")
                    .toSpannable()
            }
            "WALK_PET_DEVICE_OFFLINE_TEN_MINUTE" -> {
                // One pet gets the singular sentence and several pets get a joined name list; an
                // empty list yields an empty string.
                val list = any[0] as List<IWalkPet>
                when{
                    list.size == 1 -> String.format("Uh-oh! No location updates from %1\$s's tracker have been received for 10 minutes. Please check the network status of both the tracker and your phone. Ignore this message if your pet didn't move much.",list.first().name)
                    list.size > 1 -> {
                        // "A's, B's and C's trackers"
                        val petsName = StringBuilder().apply {
                            // The loop covers all names but the last, adding ", " except before
                            // the final one, so A, B, C gives "A's, B's and C's trackers", and A,
                            // B gives "A's and B's trackers".
                            for (i in 0 until list.size -1){
                                append(list[i].name).append("'s")
                                if(i < list.size -2){
                                    append(", ")
                                }
                            }
                            append(" and ").append(list.last().name).append("'s trackers")
                        }.toString()
                        String.format("Uh-oh! No location updates from %1\$s have been received for 10 minutes. Please check the network status of both the tracker and your phone. Ignore this message if your pet didn't move much.",petsName)
                    }
                    else -> ""
                }
            }
            "TIP_P3_AUTO_TO_SAVE_MODE" ->{
                val list = any[0] as List<BasePetRecord>

                when {
                    // In String.format, "%%" prints a literal percent sign, so the text reads
                    // "10%".
                    list.size == 1 -> String.format("%1\$s's tracker battery level is less than 10%%. The tracker is now in power saving mode.",list.first().name)
                    list.size > 1 -> {
                        val petsName = StringBuilder().apply {
                            for (i in 0 until list.size -1){
                                append(list[i].name).append("'s")
                                if(i < list.size -2){
                                    append(", ")
                                }
                            }
                            // Unlike the offline messages, the suffix here is only "'s", because
                            // the format string itself goes on with "batteries".
                            append(" and ").append(list.last().name).append("'s")
                        }.toString()

                        String.format("%1\$s batteries are lower than 10%%. These trackers now enter power saving mode.",petsName)
                    }
                    else -> ""
                }

            }

            "WALK_PET_DEVICE_OFFLINE_NAME" -> {
               ( any[0] as List<IWalkPet>).let {
                   when{
                        // Same one-or-many split as the ten-minute offline message; the plural
                        // sentence switches to "trackers' statuses" and "they".
                        it.size == 1 -> String.format("Uh-oh! Something's not right. No location updates are being received from %1\$s's tracker. Please check the tracker's status, make sure it's turned on and stays online. Restart the walk if necessary.",it.first().name)
                        it.size > 1 -> {
                            val petsName = StringBuilder().apply {
                                for (i in 0 until it.size -1){
                                    append(it[i].name).append("'s")
                                    if(i < it.size -2){
                                        append(", ")
                                    }
                                }
                                append(" and ").append(it.last().name).append("'s trackers")
                            }.toString()
                            String.format("Uh-oh! Something's not right. No location updates are being received from %1\$s. Please check the trackers' statuses, make sure they are turned on and stay online. Restart the walk if necessary.",petsName)
                        }
                       else -> ""
                    }
               }
            }
            "FIRST_BIND_CONTENT" -> {
                TextStyleBuilder()
                    .appendText("Please confirm again that the ")
                    .appendText("Sim card slot")
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .appendText(" is securely replaced.")
                    .toSpannable()
            }
            "TYPE_EXPORT_CSV" -> {
                // The export path shown to the user is highlighted with a fixed grey parsed from a
                // hex string rather than a colour resource.
                TextStyleBuilder()
                        .appendText("Export all historical locations of your pets to CSV files at ")
                        .appendText(StoreConstant.exportDisplayPath())
                        .addColor(Color.parseColor("#818896"))
                        .appendText(".")
                        .toSpannable()
            }
            "TITLE_DEVICE_UPDATE" -> {
                val pets = any[0] as List<PetRecord>
                // A single pet gets a one-sentence span with its name in the medium font; any
                // other count takes the multi-line form.
                if(pets.size == 1){
                    TextStyleBuilder()
                            .appendText("A new version of firmware is available for ")
                            .appendText(pets[0].name.orEmpty())
                            .addFontFamily(FontConstant.fontMedium)
                            .appendText("'s tracker. We strongly recommend you to download and install it now to get the latest features and bug fixes.")
                            .toSpannable()
                }else{
                    // The intro is split over lines with "\n", so the name list that follows sits
                    // on its own line.
                    val spanBuilder = TextStyleBuilder().appendText("A new version of firmware is available for ")
                            .appendText("\n")
                            .appendText("the following pets trackers:")
                            .appendText("\n")

                    // Names are separated by ", ". Each name gets the medium font on its own.
                    pets.forEachIndexed { index, petRecord ->
                        if(index > 0){
                            spanBuilder.appendText(", ")
                        }
                        spanBuilder.appendText(petRecord.name.orEmpty()).addFontFamily(FontConstant.fontMedium)
                    }

                    // The closing sentence names the first pet in the list; the non-breaking space
                    // keeps "from" on the same line as that name.
                    spanBuilder.appendText("\n")
                            .appendText("We strongly recommend you to download and install it starting from\u00A0")
                            .appendText(pets[0].name.orEmpty())
                            .addFontFamily(FontConstant.fontMedium)
                            .appendText("'s now to get the latest features and bug fixes.")
                    spanBuilder.toSpannable()
                }
            }
            "TITLE_PRIVACY_POLICY" ->{
                // The as? casts give null when the argument is not a no-argument function, and the
                // click handlers then do nothing.
                val policyClick = any[0] as? (() -> Unit)
                val termsClick = any[1] as? (() -> Unit)
                TextStyleBuilder().appendText("Please read our ")
                        .appendText(getString2(R.string.content_dialog_privacy_policy_terms_of_use))
                        .addColor(getColor2(R.color.colorPrimaryDark))
                        .addUnderline()
                        .addClick{
                            policyClick?.invoke()
                        }
                        .appendText(" & ")
                        .appendText(getString2(R.string.content_dialog_privacy_policy_privacy_policy))
                        .addColor(getColor2(R.color.colorPrimaryDark))
                        .addUnderline()
                        .addClick {
                            termsClick?.invoke()
                        }
                        .appendText(" carefully and tap 'Accept' to confirm your acceptance and continue. If you do not agree to our Terms of Use & Privacy Policy, please tap 'Decline' and you may not continue logging in to the app.")
                        .toSpannable()
            }
            "TITLE_ACCPET_SERVICE" -> {
                // The TextView must be the first argument; it is handed to enableLinks for the
                // clickable agreement text, while the leading words take the theme's primary text
                // colour from darkUtils.
                val button = any[0] as TextView
                val policyClick = any[1] as? (() -> Unit)
                TextStyleBuilder()
                    .appendText("I accept the ")
                    .addColor(darkUtils.getPrimaryTextColor())
                    .appendText(
                        "Pawfit Services Agreement"
                    )
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .enableLinks(button)
                    .addClick{
                        policyClick?.invoke()
                    }
                    .addUnderline()
                    .appendText(".")
                    .toSpannable()
            }

            "TIP_WALK_TRACKER_OFFLINE" -> {
                (any[0] as List<IWalkPet>).let { list ->
                    when {
                        // One pet gets "tracker is offline" and several get "trackers are
                        // offline"; an empty list gives an empty string.
                        list.size == 1 -> String.format("%1\$s's tracker is offline, are you sure you want to continue this walk?",list.first().name)
                        list.size > 1 -> {
                            val petsName = StringBuilder().apply {
                                for (i in 0 until list.size -1){
                                    append(list[i].name).append("'s")
                                    if(i < list.size -2){
                                        append(", ")
                                    }
                                }
                                append(" and ").append(list.last().name).append("'s")
                            }.toString()
                            // The names built above end in "'s" without "trackers", because the
                            // format string adds "trackers are offline".
                            String.format("%1\$s trackers are offline, are you sure you want to continue this walk?",petsName)
                        }
                        else -> ""
                    }
                }
            }

            "LIVE_SHARE_EXIT_TIP" -> {
                (any[0] as List<IWalkPet>).let { list ->
                   when{
                        // The single-pet form reads "%1$s's walk".
                        list.size == 1 -> String.format("To continue watching %1\$s's walk LIVE, tap the corresponding message in the message box.",list.first().name)
                        list.size > 1 -> {
                            val petsName = StringBuilder().apply {
                                for (i in 0 until list.size -1){
                                    append(list[i].name).append("'s")
                                    if(i < list.size -2){
                                        // This branch joins every name with " and ", not commas,
                                        // so A, B, C gives "A's and B's and C's", which fills
                                        // "watching %1$s walk".
                                        append(" and ")
                                    }
                                }
                                append(" and ").append(list.last().name).append("'s")
                            }.toString()
                            String.format("To continue watching %1\$s walk LIVE, tap the corresponding message in the message box.",petsName)
                        }
                       else -> ""
                    }
                }
            }

            "TIP_UPDATE_TRACKER_WIFI" -> {
                (any[0] as List<BasePetRecord>).let { list ->
                    if (list.isNotEmpty()) {
                        // Any non-empty list is joined with ", " and no final "and", so A, B gives
                        // "A's, B's", which goes into "for %1$s tracker".
                        String.format(
                            "Please click Update to update the WiFi password for %1\$s tracker.",
                            list.joinToString(", ") { "${it.name}'s" }
                        )
                    } else {
                        ""
                    }
                }
            }
            "TIP_UPDATE_TRACKER_WIFI_RETRY" -> {
                (any[0] as List<BasePetRecord>).let { list ->
                    if (list.isNotEmpty()) {
                        // Same ", " joining as the update message; an empty list again gives an
                        // empty string.
                        String.format(
                            "Failed to update the WiFi password for %1\$s tracker. Please make sure their trackers are switched on before retrying.",
                            list.joinToString(", ") { "${it.name}'s" }
                        )
                    } else {
                        ""
                    }
                }
            }
            else -> super.format2(type, *any)
        }
    }

    /**
     * English has no breed translations; the callback runs at once on the calling thread with an
     * empty map.
     */
    override fun loadBreedMap(callback: (Map<String, String>) -> Unit) {
        callback(HashMap())
    }

    /**
     * Whether a character counts as a letter for this language is decided entirely by the shared
     * isAsciiLetter extension.
     */
    override fun isAlphabetic(c: Char): Boolean {
        return c.isAsciiLetter()
    }
}
