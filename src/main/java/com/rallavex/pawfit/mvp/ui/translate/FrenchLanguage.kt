/*
 * Supplies French locale data, letter rules and message text for the language abstraction defined
 * by InternationalLang. format2 picks a message by its type key, casts the positional arguments
 * that key expects, and builds either a plain String or a styled Spannable through
 * TextStyleBuilder. Any key not handled here goes to an EnglishLanguage instance. getFirstChar
 * reduces a name's first letter to its unaccented base, and loadBreedMap fetches breed data, keeps
 * the last success in breedMap and reports to its callback on the main thread.
 */
package com.rallavex.pawfit.mvp.ui.translate

import android.graphics.Color
import android.widget.TextView
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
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
 * French implementation whose message keys are matched by exact string equality in format2.
 */
class FrenchLanguage: InternationalLang() {

    companion object {
        /**
         * Built once, on first access, from the ASCII letters in both cases plus the French
         * accented letters and the œ ligature in both cases; being in the companion, it is shared
         * by every instance.
         */
        private val alphaLazy = lazy { (('a'..'z').joinToString("") + ('A'..'Z').joinToString("") + "àâäèéêëîïôœùûüÿçÀÂÄÈÉÊËÎÏÔŒÙÛÜŸÇ").toSet() }

        /**
         * JvmStatic exposes the getter as a static method, so Java callers can read it without the
         * Companion reference.
         */
        @JvmStatic
        val alpha: Set<Char> get() = alphaLazy.value
    }

    override val locale: Locale = Locale.FRANCE
    override val dateFormat: String = "FR"
    /**
     * Stays null until a breed load succeeds; a failed load leaves the previous value in place.
     */
    private var breedMap: Map<String, String>? = null
    /**
     * Defers the string resource lookup until name is first read, then reuses the result.
     */
    private val nameLazy = lazy { getString2(R.string.lang_fr) }
    override val tag: String = "fr"

    /**
     * Membership test against the shared set, so 'é' and 'Œ' count as letters while digits,
     * punctuation and accents French does not use, such as 'ñ', do not.
     */
    override fun isAlphabetic(c: Char): Boolean {
        return alpha.contains(c)
    }

    override val name: String get() = nameLazy.value
    /**
     * Resolves to the simple class name, "FrenchLanguage".
     */
    override val script: String = FrenchLanguage::class.java.simpleName
    /**
     * Each FrenchLanguage holds its own English instance, used only for keys format2 does not
     * match.
     */
    private val fallback = EnglishLanguage()

    /**
     * Arguments are positional and depend on the key; a missing argument throws
     * ArrayIndexOutOfBoundsException, and a hard cast to the wrong type throws ClassCastException,
     * while keys using as? fall back to an empty or absent value.
     */
    override fun format2(type: String, vararg any: Any?): CharSequence {
        return when (type) {
            "TYPE_EXPORT_CSV" -> {
                // The export path from StoreConstant is the only variable part of this text.
                TextStyleBuilder()
                    .appendText("Exportez toute l'historique des emplacements de vos animaux dans les fichiers CSV à ")
                    .appendText(StoreConstant.exportDisplayPath())
                    .addColor(Color.parseColor("#818896"))
                    .appendText(".")
                    .toSpannable()
            }

            "TIP_WALK_TRACKER_OFFLINE" -> {
                // An empty list gives an empty string; one pet is inserted directly as %1$s.
                val pets = any[0] as List<IWalkPet>
                if (pets.size == 1) {
                    String.format(
                        "Le tracker de %1\$s est hors ligne, êtes-vous sûr de continuer cette promenade?",
                        pets.first().name
                    )
                } else if (pets.size > 1) {
                    // Joins names French style: for A, B, C the loop appends "A", ", ", "B" (no
                    // comma after index 1, since 1 < 1 fails), then " et C" gives "A, B et C"; two
                    // pets give "A et B".
                    val builder = StringBuilder()
                    for (i in 0 until pets.size - 1) {
                        builder.append(pets[i].name.toString())
                        if (i < pets.size - 2) {
                            builder.append(", ")
                        }
                    }
                    builder.append(" et ").append(pets.last().name.toString())
                    String.format(
                        "Le tracker de %1\$s est hors ligne, êtes-vous sûr de continuer cette promenade?",
                        builder.toString()
                    )
                } else {
                    ""
                }
            }

            "LIVE_SHARE_EXIT_TIP" -> {
                // Same list handling as the offline tip, but the singular and plural templates are
                // worded differently.
                val pets = any[0] as List<IWalkPet>
                if (pets.size == 1) {
                    String.format(
                        "Veuillez continuer à regarder la marche de %1\$s en direct en appuyant sur le message correspondant dans la boîte de message.",
                        pets.first().name
                    )
                } else if (pets.size > 1) {
                    val builder = StringBuilder()
                    for (i in 0 until pets.size - 1) {
                        builder.append(pets[i].name.toString())
                        if (i < pets.size - 2) {
                            builder.append(", ")
                        }
                    }
                    builder.append(" et ").append(pets.last().name.toString())
                    String.format(
                        "Veuillez continuer à regarder %1\$s marcher en direct en appuyant sur le message correspondant dans la boîte de message.",
                        builder.toString()
                    )
                } else {
                    ""
                }
            }

            "TIP_UPDATE_TRACKER_WIFI" -> {
                // Names are joined only with commas, with no "et" before the last one, and a null
                // name becomes an empty entry.
                val pets = any[0] as List<BasePetRecord>
                if (pets.isNotEmpty()) {
                    val names = pets.joinToString(", ") { it.name.orEmpty() }
                    String.format(
                        "Veuillez cliquer sur Mettre à jour pour mettre à jour le mot de passe pour le système de suivi %1\$s.",
                        names
                    )
                } else {
                    ""
                }
            }

            "TIP_UPDATE_TRACKER_WIFI_RETRY" -> {
                // Same joining as the Wifi update tip; an empty list again yields an empty string.
                val pets = any[0] as List<BasePetRecord>
                if (pets.isNotEmpty()) {
                    val names = pets.joinToString(", ") { it.name.orEmpty() }
                    String.format(
                        "Échec de la mise à jour du mot de passe Wifi pour le système de suivi de %1\$s. Veuillez vous assurer que leurs systèmes de suivi sont activés avant de réessayer.",
                        names
                    )
                } else {
                    ""
                }
            }

            "TIP_TRACKER_ACTIVATE_BY_OTHER" -> {
                // as? with an empty-string fallback means a null or non-String argument prints as
                // nothing, though both positions must still exist.
                val str1 = any[0] as? String ?: ""
                val str2 = any[1] as? String ?: ""
                TextStyleBuilder()
                    .appendText("Ce traqueur a été activé par le compte ")
                    .appendText(str1)
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .appendText(" . Êtes-vous sûr de vouloir renouveler l’abonnement (" + str2+") sous votre compte actuel ?")
                    .toSpannable()
            }

            "FIRST_BIND_CONTENT" -> {
                // Fixed text that ignores all arguments.
                TextStyleBuilder().appendText("Veuillez reconfirmer  que la carte SIM est placée correctement.").toSpannable()
            }

            "WALK_PET_DEVICE_OFFLINE_TEN_MINUTE" -> {
                // Uses the same template for one pet and for several; only the name list changes.
                val pets = any[0] as List<IWalkPet>
                if (pets.size == 1) {
                    String.format(
                        "Pas de mise à jour d'emplacement de l'appareil de %1\$s depuis 10 minutes. Veuillez vérifier l'état du réseau de l'appareil et de votre téléphone. Ignorez ce message si votre animal n'a pas beaucoup bougé.",
                        pets.first().name
                    )
                } else if (pets.size > 1) {
                    val builder = StringBuilder()
                    for (i in 0 until pets.size - 1) {
                        builder.append(pets[i].name.toString())
                        if (i < pets.size - 2) {
                            builder.append(", ")
                        }
                    }
                    builder.append(" et ").append(pets.last().name.toString())
                    String.format(
                        "Pas de mise à jour d'emplacement de l'appareil de %1\$s depuis 10 minutes. Veuillez vérifier l'état du réseau de l'appareil et de votre téléphone. Ignorez ce message si votre animal n'a pas beaucoup bougé.",
                        builder.toString()
                    )
                } else {
                    ""
                }
            }

            "WALK_PET_DEVICE_OFFLINE_NAME" -> {
                // For several pets the text switches to the plural wording about devices.
                val pets = any[0] as List<IWalkPet>
                if (pets.size == 1) {
                    String.format(
                        "Quelque chose ne tourne pas rond. Ne pas recevoir de mise à jour de position de l'appareil %1\$s. Veuillez vérifier l'état de l'appareil, assurez-vous qu'il est allumé et reste en ligne. Recommencez la marche si nécessaire.",
                        pets.first().name
                    )
                } else if (pets.size > 1) {
                    val builder = StringBuilder()
                    for (i in 0 until pets.size - 1) {
                        builder.append(pets[i].name.toString())
                        if (i < pets.size - 2) {
                            builder.append(", ")
                        }
                    }
                    builder.append(" et ").append(pets.last().name.toString())
                    String.format(
                        "Quelque chose ne fonctionne pas. Pas de réception de mise à jour de l'appareil de %1\$s. Veuillez vérifier l'état des appareils, assurez-vous qu'ils sont allumés et qu'ils restent en ligne. Redémarrez la promenade si nécessaire.",
                        builder.toString()
                    )
                } else {
                    ""
                }
            }

            "TIP_P3_AUTO_TO_SAVE_MODE" -> {
                // The doubled %% in these templates makes String.format print a single percent
                // sign.
                val pets = any[0] as List<BasePetRecord>
                if (pets.size == 1) {
                    String.format(
                        "La batterie du dispositif de suivi de %1\$s est  à moins de 10%%. Le dispositif de suivi est désormais en mode économisateur de batterie.",
                        pets.first().name
                    )
                } else if (pets.size > 1) {
                    val builder = StringBuilder()
                    for (i in 0 until pets.size - 1) {
                        // name is appended without orEmpty here, so a null name is written as
                        // "null".
                        builder.append(pets[i].name)
                        if (i < pets.size - 2) {
                            builder.append(", ")
                        }
                    }
                    builder.append(" et ").append(pets.last().name)
                    String.format(
                        "La batterie de %1\$s est à moins de 10%%. Ces dispositifs sont désormais en mode économie d'énergie.",
                        builder.toString()
                    )
                } else {
                    ""
                }
            }

            "TITLE_DEVICE_UPDATE" -> {
                // Hard cast; one pet gives a single sentence with that name in bold.
                val pets = any[0] as List<PetRecord>
                if (pets.size == 1) {
                    TextStyleBuilder()
                        .appendText("Une nouvelle version du micro logiciel est disponible pour l'appareil de ")
                        .appendText(pets[0].name.orEmpty())
                        .addFontFamily(FontConstant.fontBold)
                        .appendText(". Nous vous conseillons fortement de la télécharger et de l'installer maintenant pour obtenir les dernières fonctions et les corrections d'erreurs.")
                        .toSpannable()
                } else {
                    // Every size other than one lands here, including an empty list, where pets[0]
                    // below throws IndexOutOfBoundsException.
                    val builder = TextStyleBuilder()
                        .appendText("Une nouvelle version du micro logiciel est disponible pour l'/les appareils de l'animal/des animaux suivants :  ")
                        .appendText("\n")
                    pets.forEachIndexed { index, record ->
                        // Every second name gets an extra leading space
                        if (index % 2 == 1) {
                            builder.appendText(" ")
                        }
                        // Every name, the last included, ends with a comma, so A, B, C become
                        // "A,", " B,", "C,"; a null name is written as "null,".
                        builder.appendText(record.name + ",").addFontFamily(FontConstant.fontBold)
                    }
                    // The closing sentence names the first pet in the list as the one to update
                    // first.
                    builder.appendText("\n")
                        .appendText("Nous vous conseillons fortement de la télécharger et de l'installer maintenant en commençant par ")
                        .appendText(pets[0].name.orEmpty())
                        .addFontFamily(FontConstant.fontBold)
                        .appendText(" pour obtenir les dernières fonctions et les corrections d'erreurs.")
                        .toSpannable()
                }
            }

            "TITLE_ACCPET_SERVICE" -> {
                // The first argument must be a TextView and goes to enableLinks, while the service
                // callback is optional and a missing or non-function value makes the click do
                // nothing.
                val view = any[0] as TextView
                val onServiceClick = any[1] as? Function0<Unit>
                TextStyleBuilder()
                    .appendText("J'accepte le ")
                    .addColor(darkUtils.getPrimaryTextColor())
                    .appendText("Contrat de services de Petwise")
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .enableLinks(view)
                    .addClick { onServiceClick?.invoke() }
                    .addUnderline()
                    .appendText(".")
                    .toSpannable()
            }

            "TITLE_PRIVACY_POLICY" -> {
                // Both callbacks are optional, and each one is tied only to the link text appended
                // just before it.
                val onTermsClick = any[0] as? Function0<Unit>
                val onPolicyClick = any[1] as? Function0<Unit>
                TextStyleBuilder()
                    .appendText("Veuillez lire attentivement nos ")
                    .appendText(getString2(R.string.content_dialog_privacy_policy_terms_of_use))
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .addUnderline()
                    .addClick { onTermsClick?.invoke() }
                    .appendText(" et notre ")
                    .appendText(getString2(R.string.content_dialog_privacy_policy_privacy_policy))
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .addUnderline()
                    .addClick { onPolicyClick?.invoke() }
                    .appendText(" et appuyez sur \"Accepter\" pour confirmer votre acceptation et continuer. Si vous n'acceptez pas nos conditions d'utilisation et notre politique de confidentialité, veuillez appuyer sur \"Refuser\" et vous ne pourrez pas continuer à vous connecter à l'application.")
                    .toSpannable()
            }

            else -> fallback.format2(type, *any)
        }
    }

    /**
     * French carries no country value; the type allows only null.
     */
    override val country: Nothing? = null

    /**
     * Returns null for a null or empty name; otherwise "Éclair" yields 'E' and "Œuvre" yields 'O'.
     */
    override fun getFirstChar(name: String?): Char? {
        return name?.getOrNull(0)?.stripAccent()
    }

    // Maps French accented letters to their unaccented base letter
    private fun Char.stripAccent(): Char {
        // ASCII letters are returned before any lookup, and any character not listed, such as
        // digits or non-French accents, passes through unchanged.
        return when {
            this.isAsciiLetter() -> this
            this in "àâä" -> 'a'
            this in "èéêë" -> 'e'
            this in "îï" -> 'i'
            this in "ôœ" -> 'o'
            this in "ùûü" -> 'u'
            this in "ÿ" -> 'y'
            this in "ç" -> 'c'
            this in "ÀÂÄ" -> 'A'
            this in "ÈÉÊË" -> 'E'
            this in "ÎÏ" -> 'I'
            this in "ÔŒ" -> 'O'
            this in "ÙÛÜ" -> 'U'
            this in "Ÿ" -> 'Y'
            this in "Ç" -> 'C'
            else -> this
        }
    }

    /**
     * Breeds are delivered on the main thread; on success the map is cached before the callback
     * runs, and on error the callback gets an empty map and the cache is left as it was.
     */
    override fun loadBreedMap(callback: (Map<String, String>) -> Unit) {
        App.instance.petBreedRepository.getBreeds().observeOnMainThread()
            .subscribe({ data ->
                breedMap = data
                callback(data)
            }, {
                callback(emptyMap())
            })
    }
}
