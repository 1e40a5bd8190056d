/*
 * Provides the Italian language for the app's InternationalLang system: fixed locale identifiers,
 * Italian versions of messages picked by a type key, breed-name loading, and a test for Italian
 * letters. Callers pass format2 a key plus positional arguments. Each branch casts those arguments
 * itself and returns either a styled span from TextStyleBuilder or a plain String. Any key not
 * handled here goes to the parent class. loadBreedMap stores its result in a private field and
 * also hands it to the caller's callback.
 */
package com.rallavex.pawfit.mvp.ui.translate

import android.graphics.Color
import android.widget.TextView
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.AgeConverter
import com.rallavex.pawfit.common.util.TextStyleBuilder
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
 * Subclass of InternationalLang. Members not overridden here keep the parent behaviour, and
 * format2 hands unknown keys back to the parent.
 */
class ItalianoLanguage : InternationalLang() {

    /**
     * Holds the breed map from the most recent successful loadBreedMap call. It stays null until
     * one succeeds, and a failed load leaves any earlier value in place.
     */
    private var breedMap: Map<String, String>? = null

    private val tempLang by lazy { EnglishLanguage() }

    /**
     * Lazy, so the string resource is only read the first time the name is used, not when the
     * object is built.
     */
    override val name by lazy { getString2(R.string.lang_it) }

    override val country = "it"
    override val tag = "it"
    override val dateFormat = "IT"
    /**
     * Taken from the class's simple name, so the value is "ItalianoLanguage" and follows the class
     * if it is renamed.
     */
    override val script = ItalianoLanguage::class.java.simpleName
    override val locale = Locale.ITALIAN

    /**
     * The shared letter set is built once, the first time it is used. toSet removes duplicates,
     * and both cases are included so isAlphabetic needs no case folding.
     */
    companion object {

        // Letters of the Italian alphabet, including accented vowels
        @JvmStatic
        val alpha: Set<Char> by lazy {
            ("Aa" +
                    "ÀàBbCc" +
                    "Dd" +
                    "Ee" +
                    "ÈèÉé" +
                    "Ff" +
                    "Gg" +
                    "Hh" +
                    "Ii" +
                    "ÌìÍíÎî" +
                    "Jj" +
                    "Kk" +
                    "Ll" +
                    "Mm" +
                    "Nn" +
                    "Oo" +
                    "ÒòÓó" +
                    "Pp" +
                    "Qq" +
                    "Rr" +
                    "Ss" +
                    "Tt" +
                    "Uu" +
                    "ÙùÚú" +
                    "Vv" +
                    "Ww" +
                    "Xx" +
                    "Yy" +
                    "Zz").toSet()
        }
    }

    /**
     * Picks a message by the type key and reads arguments by position. A hard cast such as "as
     * List" throws on a wrong type, and indexing any past its end throws whatever the cast. The
     * branches that use "as?" fall back to empty text or a null callback instead.
     */
    override fun format2(
        type: String, vararg any: Any?
    ): CharSequence {
        return when (type) {

            "TIP_TRACKER_ACTIVATE_BY_OTHER" -> {
                // A wrong-typed argument becomes an empty string, but at least two arguments are
                // still required for the indexing to succeed.
                val account = any[0] as? String ?: ""
                val plan = any[1] as? String ?: ""
                TextStyleBuilder().appendText("Questo tracker è stato attivato dall’account ")
                    .appendText(account).addColor(getColor2(R.color.colorPrimaryDark))
                    .appendText(" . Sei sicuro di voler rinnovare l’abbonamento ($plan) " + "con il tuo account attuale?")
                    .toSpannable()
            }

            "TYPE_EXPORT_CSV" -> {
                // The export path is coloured with a fixed grey literal rather than a theme colour
                // resource.
                TextStyleBuilder().appendText("Esporti tutte le posizioni storiche dei tuoi animali domestici in un file CSV su ")
                    .appendText(StoreConstant.exportDisplayPath()).addColor(Color.parseColor("#818896"))
                    .appendText(".").toSpannable()
            }

            "FIRST_BIND_CONTENT" -> {
                // Only the phrase "slot della Sim card" gets the highlight colour. The text before
                // and after it is plain.
                TextStyleBuilder().appendText("Conferma ancora una volta che lo ")
                    .appendText("slot della Sim card")
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .appendText(" sia stato riposizionato in modo sicuro.").toSpannable()
            }

            "WALK_PET_DEVICE_OFFLINE_NAME" -> {
                (any[0] as List<IWalkPet>).let {
                    // An empty pet list reaches the else branch and yields an empty string, so no
                    // message is built.
                    when {
                        // With one pet, its name fills the %1$s slot of the singular sentence.
                        it.size == 1 -> {
                            ("C'è qualcosa che non va. Non si riceve l'aggiornamento " +
                            "dell'ubicazione dal dispositivo di %1\$s. Si prega di controllare lo stato " +
                            "del dispositivo, accertarsi che sia acceso e rimanga online. " + "" +
                            "Se necessario, riavviare la passeggiata.").format(it.first().name)
                        }
                        // Joins the names Italian-style. Every name but the last is appended, with
                        // ", " between them, then " e " and the last name. For [Rex, Luna] the
                        // loop runs once: it appends Rex, adds no comma because 0 < 0 is false,
                        // and the result is "Rex e Luna".
                        it.size > 1 -> {
                            val list = StringBuilder()
                            repeat(it.size - 1) { index ->
                                list.append(it[index].name)
                                // The comparison with size - 2 stops a comma after the
                                // second-to-last name, so the conjunction " e " stands alone
                                // before the last one.
                                if (index < it.size - 2) {
                                    list.append(", ")
                                }
                            }
                            list.append(" e ")
                            list.append(it.last().name)
                            ("C'è qualcosa che non va. " + "Non si riceve l'aggiornamento dell'ubicazione dai dispositivi %1\$s. " + "" +
                                    "Si prega di controllare lo stato dei dispositivi, accertarsi che siano " + "" +
                                    "accesi e rimangano online. Se necessario, riavviare " + "" +
                                    "la passeggiata.").format(list.toString())
                        }
                        else -> ""
                    }
                }
            }

            "WALK_PET_DEVICE_OFFLINE_TEN_MINUTE" -> {
                (any[0] as List<IWalkPet>).let {
                    // Same pattern as the previous key: singular text for one pet, a joined list
                    // for several, and an empty string for none.
                    when {
                        it.size == 1 -> {
                            ("Da 10 minuti non si riceve un aggiornamento della posizione dal dispositivo di %1\$s. " + "" +
                                    "Controllare lo stato della rete sia del dispositivo che del telefono. " + "Ignora questo messaggio se il tuo animale domestico non si muoveva molto." + "").format(
                                        it.first().name
                                    )
                        }
                        // The multi-pet sentence differs in wording from the single-pet one, but
                        // both take the joined names through %1$s.
                        it.size > 1 -> {
                            val list = StringBuilder()
                            repeat(it.size - 1) { index ->
                                list.append(it[index].name)
                                if (index < it.size - 2) {
                                    list.append(", ")
                                }
                            }
                            list.append(" e ")
                            list.append(it.last().name)
                            ("Nessun aggiornamento della posizione dal dispositivo %1\$s da 10 minuti" + " " +
                                    "fa. Controllare lo stato della rete sia del dispositivo sia del " + "" +
                                    "telefono. Ignora questo messaggio se il tuo animale domestico non " +
                                    "" + "si stesse spostando di molto.").format(list.toString())
                        }
                        else -> ""
                    }
                }
            }

            "TITLE_DEVICE_UPDATE" -> {
                (any[0] as List<PetRecord>).let {
                    // Exactly one pet gives the short sentence with that pet's name in the medium
                    // font. Any other size goes to the list layout.
                    if (it.size == 1) {
                        TextStyleBuilder().appendText("Una nuova versione del firmware è disponibile per il dispositivo ")
                            .appendText(it[0].name.orEmpty())
                            .addFontFamily(FontConstant.fontMedium)
                            .appendText(". \n" + "Si consiglia vivamente di scaricarlo e installarlo adesso per " + "ottenere le funzionalità più recenti e la correzione dei bug.")
                            .toSpannable()
                    } else {
                        // Lists every pet name on its own line, then repeats the first pet's name
                        // in the closing recommendation.
                        TextStyleBuilder()
                            .appendText("È disponibile una nuova versione del firmware per i " + "dispositivi dei seguenti animali domestici:")
                            .appendText("\n")
                            .also { builder ->
                                it.forEachIndexed { index, show ->
                                    if (index % 2 == 1) {
                                        // Names at odd indices get an extra leading space. For [A,
                                        // B, C] the appended pieces are "A, ", " ", "B, ", "C, ".
                                        builder.appendText(" ")
                                    }
                                    // Every name, including the last, carries a trailing ", ", and
                                    // the medium font is chained straight after it.
                                    builder.appendText("${show.name}, ")
                                        .addFontFamily(FontConstant.fontMedium)
                                }
                            }
                            .appendText("\n")
                            .appendText("Si consiglia vivamente di scaricarlo e installarlo a partire da ora per ")
                            .appendText(it[0].name.orEmpty())
                            .addFontFamily(FontConstant.fontMedium)
                            .appendText(" " + "così da ottenere le ultime funzionalità e la correzione dei bug.")
                            .toSpannable()
                    }
                }
            }

            "TIP_WALK_TRACKER_OFFLINE" -> {
                (any[0] as List<IWalkPet>).let {
                    // One offline tracker gives the singular question, several give the joined
                    // list, and none gives an empty string.
                    when {
                        it.size == 1 -> {
                            "Il tracker di %1\$s è offline, sei sicuro di voler continuare questa passeggiata?".format(
                                it.first().name
                            )
                        }
                        it.size > 1 -> {

                            // Builds the same comma-and-" e " list as the other multi-pet keys, so
                            // [Rex, Luna, Max] becomes "Rex, Luna, Max" with the final separator
                            // replaced by " e ".
                            val list = StringBuilder()
                            repeat(it.size - 1) { index ->
                                list.append(it[index].name)
                                if (index < it.size - 2) {
                                    list.append(", ")
                                }
                            }
                            list.append(" e ")
                            list.append(it.last().name)
                            ("Il tracker di %1\$s sono offline. Sei sicuro di voler continuare " + "" +
                                    "questa passeggiata?").format(list.toString())
                        }
                        else -> ""
                    }
                }
            }

            "LIVE_SHARE_EXIT_TIP" -> {
                (any[0] as List<IWalkPet>).let {
                    // Live-share exit tip. The sentence is identical for one or several pets; only
                    // the text in the %1$s slot changes.
                    when {
                        it.size == 1 -> {
                            ("Si prega di continuare a guardare la passeggiata LIVE di %1\$s " + "" +
                                    "toccando il messaggio corrispondente nella finestra di messaggio.").format(
                                it.first().name
                            )
                        }
                        // The joined name list takes the place of the single name in the same
                        // sentence.
                        it.size > 1 -> {
                            val list = StringBuilder()
                            repeat(it.size - 1) { index ->
                                list.append(it[index].name)
                                if (index < it.size - 2) {
                                    // As in the other lists, names are separated by ", " before
                                    // the final " e ". With [Rex, Luna, Max] this gives "Rex, Luna e Max".
                                    list.append(", ")
                                }
                            }
                            list.append(" e ")
                            list.append(it.last().name)
                            ("Si prega di continuare a guardare la passeggiata LIVE di %1\$s " + "" +
                                    "toccando il messaggio corrispondente nella finestra di messaggio.").format(
                                        list.toString()
                                    )
                        }
                        else -> ""
                    }
                }
            }

            "FORMAT_PET_AGE" -> {
                val years: Int
                val months: Int
                // The age comes either from a pet record, computed from its birthday, or from two
                // Int arguments: years at index 0 and months at index 1.
                when (val age = any[0]) {
                    is BasePetRecord -> {
                        // calculateAge returns a pair that is unpacked into whole years and the
                        // remaining months.
                        val (leftYear, leftMonth) = AgeConverter.calculateAge(
                            age.birthday
                        )
                        years = leftYear
                        months = leftMonth
                    }
                    else -> {
                        // Without a pet record, both arguments must be Int, or the cast throws.
                        years = age as Int
                        months = any[1] as Int
                    }
                }
                // Years appear only when non-zero, and ", " is added only when months follow. For
                // example, 2 years and 0 months gives "2 " plus the years resource. 1 year and 3
                // months gives "1 " plus the year resource, then ", 3 " plus the months resource.
                StringBuilder().also {
                    if (years != 0) {
                        it.append(years).append(' ')
                        if (years > 1) {
                            it.append(getString2(R.string.years))
                        } else {
                            it.append(getString2(R.string.year))
                        }
                        if (months != 0) {
                            it.append(", ")
                        }
                    }
                    // Months are written when non-zero, or when years is zero, so an age of 0 and
                    // 0 still prints "0 " plus the singular month resource. Plurals are chosen
                    // only for values above 1.
                    if (years == 0 || months != 0) {
                        it.append(months).append(' ')
                        if (months > 1) {
                            it.append(getString2(R.string.months))
                        } else {
                            it.append(getString2(R.string.month))
                        }
                    }
                }.toString()
            }

            "TITLE_PRIVACY_POLICY" -> {
                // Both click handlers are optional. An argument that is not a function becomes
                // null, and the safe call then skips it when the link is tapped.
                val clickTerms = any[0] as? () -> Unit
                val clickPrivacy = any[1] as? () -> Unit
                // Builds two underlined, coloured, clickable links (terms, then privacy) inside
                // one paragraph, each running its own callback.
                TextStyleBuilder().appendText("Si prega di leggere attentamente le nostre ")
                    .appendText("Condizioni d'uso").addColor(getColor2(R.color.colorPrimaryDark))
                    .addUnderline().addClick { clickTerms?.invoke() }.appendText(" e ")
                    .appendText("Informativa sulla privacy")
                    .addColor(getColor2(R.color.colorPrimaryDark)).addUnderline()
                    .addClick { clickPrivacy?.invoke() }
                    .appendText(" e toccare \"Accetta\" per confermare l'accettazione e continuare. " + "" + "Se non accetti i nostri Termini di utilizzo e Informativa sulla privacy, " + "" + "tocca \"Rifiuta\" e non potrai continuare ad accedere all'app.")
                    .toSpannable()
            }

            "TIP_UPDATE_TRACKER_WIFI_RETRY" -> {
                (any[0] as List<BasePetRecord>).let {
                    // An empty list gives an empty string. Otherwise the names are joined with ",
                    // " only, so [Rex, Luna] becomes "Rex, Luna", with no final " e ".
                    if (it.isEmpty()) {
                        ""
                    } else {
                        ("Impossibile aggiornare la password Wi-Fi per il localizzatore di %1\$s. " + "" +
                                "Assicurarsi che i loro tracker siano accesi prima di riprovare.").format(
                                    it.joinToString(", ") { pet -> pet.name.orEmpty() })
                    }
                }
            }

            "TIP_P3_AUTO_TO_SAVE_MODE" -> {
                (any[0] as List<BasePetRecord>).let {
                    // Battery-saver notice. It follows the same singular, plural and empty
                    // branching as the walk messages.
                    when {
                        // "%%" in the format string prints a single literal "%", so the text reads
                        // "10%".
                        it.size == 1 -> {
                            ("Il livello della batteria del tracker di %1\$s è inferiore al 10%%. " + "Adesso il tracker è in modalità di risparmio energetico." + "").format(
                                it.first().name
                            )
                        }
                        it.size > 1 -> {
                            val list = StringBuilder()
                            repeat(it.size - 1) { index ->
                                list.append(it[index].name)
                                if (index < it.size - 2) {
                                    list.append(", ")
                                }
                            }
                            list.append(" e ")
                            list.append(it.last().name)
                            ("La batteria di %1\$s è inferiore al 10%%. Questi tracker ora " + "" +
                                    "entrano in modalità di risparmio energetico.").format(list.toString())
                        }
                        else -> ""
                    }
                }
            }

            "TIP_UPDATE_TRACKER_WIFI" -> {

                // Hard cast: the first argument must be a list of pet records. With one pet,
                // dropLast(1) is empty and the postfix is "", so the slot receives just "Rex".
                val pets = any[0] as List<BasePetRecord>

                // Names are joined with ", " and a final " e ", for example "Rex, Luna e Max".
                if (pets.isEmpty()) ""
                else {
                    "Fare clic su Aggiorna per aggiornare la password Wi-Fi per il localizzatore di %1\$s".format(
                        pets.dropLast(1).joinToString(", ", postfix = if (pets.size > 1) " e " else "") { it.name.orEmpty() } + pets.last().name.orEmpty())
                }
            }

            "TITLE_ACCPET_SERVICE" -> {
                // The first argument must be a TextView, which is handed to enableLinks. The
                // second is an optional click callback.
                val clickable = any[0] as TextView
                val clickClause = any[1] as? () -> Unit
                // The leading words use the primary text colour from darkUtils, while the contract
                // title is coloured, linked, clickable and underlined.
                TextStyleBuilder().appendText("Accetto il ").addColor(darkUtils.getPrimaryTextColor())
                    .appendText("Contratto di Servizio Pawfit")
                    .addColor(getColor2(R.color.colorPrimaryDark)).enableLinks(clickable)
                    .addClick { clickClause?.invoke() }.addUnderline().appendText(".").toSpannable()
            }

            else -> {
                // The spread operator passes the same arguments to the parent unchanged, so shared
                // keys keep their base wording.
                super.format2(type, *any)
            }
        }
    }

    /**
     * Requests breeds from the app's repository and delivers the result through the callback.
     * Success also stores the map in breedMap, while an error sends an empty map instead.
     */
    override fun loadBreedMap(callback: (Map<String, String>) -> Unit) {
        val breedMapObservable = App.instance.petBreedRepository.getBreeds()
        // The success handler runs for each map delivered, updating the field before calling the
        // callback, so the callback sees breedMap already set.
        breedMapObservable.observeOnMainThread().subscribe({
            breedMap = it
            callback.invoke(it)
        }, {
            // On failure the callback receives an empty map, so callers always get some answer,
            // and breedMap keeps its earlier value.
            callback.invoke(emptyMap())
        })
    }

    /**
     * Case-sensitive membership test against the shared set, so 'é' returns true, while 'ç',
     * digits and spaces return false.
     */
    override fun isAlphabetic(char: Char): Boolean {
        return char in alpha
    }
}
