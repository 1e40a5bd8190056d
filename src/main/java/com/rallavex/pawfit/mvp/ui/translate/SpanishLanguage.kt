/*
 * Spanish language profile for the app's localization layer, plugged in as a subclass of
 * InternationalLang. Its companion exposes a shared Spanish Locale and a lazily built letter set
 * that isAlphabetic checks against. The locale-related properties return fixed codes. loadBreedMap
 * fetches breed translations from the pet breed repository, caches them and hands them to a
 * callback on the main thread. format2 maps message keys to Spanish text, filling in pet names,
 * ages, emails or click handlers passed through the vararg array, and sends any unknown key to the
 * superclass.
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
import kotlin.jvm.JvmStatic

class SpanishLanguage: InternationalLang() {
    companion object {
        /**
         * Created with an empty country, so it carries only the language; the companion's esLocale
         * and locale and the instance locale all return this single object.
         */
        private val spanishLocale = Locale("es", "")
        @JvmStatic
        val esLocale: Locale get() = spanishLocale
        val locale: Locale get() = spanishLocale
        @JvmStatic
        val alpha: Set<Char> by lazy {
            val sb = buildString {
                // 统一生成小写与大写字母
                append(('a'..'z').joinToString(""))
                append(('A'..'Z').joinToString(""))

                // 添加 Ñ / ñ
                append('\u00D1')
                append('\u00F1')
            }
            // Converting the string to a Set gives membership checks in isAlphabetic and drops
            // nothing, since every character appended is distinct.
            sb.toSet()
        }
    }

    private val tempLang by lazy {
        EnglishLanguage()
    }

    override val name: String by lazy {
        getString2(R.string.lang_es)
    }

    /**
     * The getter reads languageCode on each access, so country yields "es", not the uppercase
     * country code.
     */
    override val country: String
        get() = languageCode
    private val languageCode = "es"

    override val tag: String = "es"
    private val countryCode = "ES"

    /**
     * Returns countryCode, "ES", rather than a date pattern.
     */
    override val dateFormat: String
        get() = countryCode


    /**
     * Resolves to the class's simple name, "SpanishLanguage".
     */
    override val script: String
        get() = simpleName
    private val simpleName = SpanishLanguage::class.java.simpleName

    /**
     * The repository result is observed on the main thread, so both the cache write and the
     * callback run there. On success the map is stored in breedMap before the callback fires; on
     * error the callback gets an empty map and breedMap keeps whatever it held before.
     */
    override fun loadBreedMap(callback: (Map<String, String>) -> Unit) {
        App.instance.petBreedRepository.getBreeds().observeOnMainThread()
            .subscribe({ translations ->

                breedMap = translations
                callback(translations)

            }, { _ ->
                callback(mapOf())
            })
    }

    override fun isAlphabetic(char: Char): Boolean {
        return char in alpha
    }

    override val locale: Locale
        get() = esLocale

    /**
     * Starts null and is set only by a successful loadBreedMap.
     */
    private var breedMap: Map<String, String>? = null

    /**
     * Dispatches on the type key. Some branches leave with an explicit return while others yield
     * the when expression's value; either way the result is a plain String or a Spannable from
     * TextStyleBuilder. The name-list keys produce an empty string for an empty pet list.
     */
    override fun format2(type: String, vararg any: Any?): CharSequence {
        return when(type) {
            "FORMAT_PET_AGE" -> {
                val years: Int
                val months: Int
                // The first argument is either a pet record, whose age is derived from its
                // birthday, or the year count as an Int with the month count in the second
                // argument; any other type throws ClassCastException at the cast.
                val old = any[0]
                if (old is BasePetRecord) {
                    val pair = AgeConverter.calculateAge(old.birthday)
                    years = pair.first
                    months = pair.second
                } else {
                    years = old as Int
                    months = any[1] as Int
                }

                buildString {


                    // Years are printed only when nonzero, using the plural word above one. For
                    // years=2, months=3 this gives "2 <years>, 3 <months>"; for years=1, months=0
                    // only "1 <year>".
                    if (years != 0) {
                        append(years)
                        append(' ')
                        if (years > 1) {
                            append(getString2(R.string.years))
                        } else {
                            append(getString2(R.string.year))
                        }

                        if (months != 0) {
                            append(", ")
                        }
                    }

                    // Months are printed when there are no years or when months are nonzero, so an
                    // age of zero still reads "0 <month>": the singular form is chosen because 0
                    // is not greater than 1.
                    if (years == 0 || months != 0) {
                        append(months)
                        append(' ')

                        if (months > 1) {
                            append(getString2(R.string.months))
                        } else {
                            append(getString2(R.string.month))
                        }
                    }
                }
            }
            "WALK_PET_DEVICE_OFFLINE_TEN_MINUTE" -> {
                // The list cast is unchecked, so the element type is not verified here and a wrong
                // element type only fails when name is read.
                val pets = any[0] as List<IWalkPet>
                if (pets.size == 1) {
                    return String.format(
                        "No se ha actualizado la ubicación del dispositivo de %1\$s desde hace 10 minutos. Verifique el estado de la red tanto del dispositivo como de su teléfono. Ignore este mensaje si su mascota no se movió mucho.",
                        pets.first().name
                    )
                } else if (pets.size > 1) {
                    // Joins all names but the last with ", ", then adds " y " and the last name:
                    // pets A, B, C become "A, B y C", and two pets become "A y B".
                    val builder = StringBuilder()
                    for (i in 0..<pets.size - 1) {
                        builder.append(pets[i].name)
                        if (i < pets.size - 2) {
                            builder.append(", ")
                        }
                    }
                    builder.append(" y ").append(pets.last().name)
                    return String.format(
                        "No se ha actualizado la ubicación del dispositivo de %1\$s desde hace 10 minutos. Verifique el estado de la red tanto del dispositivo como de su teléfono. Ignore este mensaje si su mascota no se movió mucho.",
                        builder.toString()
                    )
                }

                ""
            }

            "WALK_PET_DEVICE_OFFLINE_NAME" -> {
                // Same name joining as the ten-minute message: one pet is named directly, several
                // become "A, B y C", and an empty list yields an empty string.
                val pets = any[0] as List<IWalkPet>
                if (pets.size == 1) {
                    return String.format(
                        "Algo no está bien. No se recibe la actualización de ubicación del dispositivo de %1\$s. Verifique el estado del dispositivo, asegúrese de que esté encendido y permanezca en línea. Reinicie la caminata si es necesario.",
                        pets.first().name
                    )
                } else if (pets.size > 1) {
                    val builder = StringBuilder()
                    for (i in 0..<pets.size - 1) {
                        builder.append(pets[i].name)
                        if (i < pets.size - 2) {
                            builder.append(", ")
                        }
                    }
                    builder.append(" y ").append(pets.last().name)
                    return String.format(
                        "Algo no está bien. No se recibe la actualización de ubicación del dispositivo de %1\$s. Verifique el estado del dispositivo, asegúrese de que esté encendido y permanezca en línea. Reinicie la caminata si es necesario.",
                        builder.toString()
                    )
                }

                ""
            }
            "TIP_WALK_TRACKER_OFFLINE" -> {
                val pets = any[0] as List<IWalkPet>
                if (pets.size == 1) {
                    return String.format(
                        "El rastreador de %1\$s está desconectado, ¿está seguro de continuar con este paseo?",
                        pets.first().name
                    )
                } else if (pets.size > 1) {
                    // Here the earlier names are separated by a single space instead of a comma,
                    // so A, B, C become "A B y C". The plural message also uses a different
                    // sentence from the single-pet one.
                    val builder = StringBuilder()
                    for (i in 0..<pets.size - 1) {
                        builder.append(pets[i].name)
                        if (i < pets.size - 2) {
                            builder.append(" ")
                        }
                    }
                    builder.append(" y ").append(pets.last().name)
                    return String.format(
                        "El rastreador de %1\$s están desconectados, ¿está seguro de continuar esta caminata?",
                        builder.toString()
                    )
                }

                ""
            }
            "TIP_P3_AUTO_TO_SAVE_MODE" -> {
                // The single-pet and multi-pet texts differ, and %% in the format strings prints a
                // literal percent sign.
                val pets = any[0] as List<BasePetRecord>
                if (pets.size == 1) {
                    return String.format(
                        "El rastreador de %1\$s tiene menos de 10%% de batería. El rastreador ha entrado en modo de ahroro de energía. ",
                        pets.first().name
                    )
                } else if (pets.size > 1) {
                    val builder = StringBuilder()
                    for (i in 0..<pets.size - 1) {
                        builder.append(pets[i].name)
                        if (i < pets.size - 2) {
                            builder.append(", ")
                        }
                    }
                    builder.append(" y ").append(pets.last().name)
                    return String.format(
                        "La batería de %1\$s se encuentra por debajo del 10%%. Estos rastreadores entrarán ahora en modo de ahorro de energía.",
                        builder.toString()
                    )
                }

                ""
            }

            "TIP_UPDATE_TRACKER_WIFI" -> {
                val pets = any[0] as List<BasePetRecord>
                // Names are joined with ", " and no final " y ", and a null name contributes an
                // empty string.
                if (pets.isNotEmpty()) {
                    return String.format(
                        "Haga clic en Actualizar para actualizar la contraseña de WiFi para el rastreador de %1\$s.",
                        pets.joinToString(", ") {
                            it.name.orEmpty()
                        }
                    )
                }

                ""
            }

            "TIP_UPDATE_TRACKER_WIFI_RETRY" -> {
                // Same joining as the WiFi update prompt; an empty list gives an empty string.
                val pets = any[0] as List<BasePetRecord>
                if (pets.isNotEmpty()) {
                    return String.format(
                        "No se pudo actualizar la contraseña de WiFi para el rastreador de %1\$s. Asegúrese de que sus rastreadores estén encendidos antes de volver a intentarlo.",
                        pets.joinToString(", ") {
                            it.name.orEmpty()
                        }
                    )
                }

                ""
            }
            "TIP_TRACKER_ACTIVATE_BY_OTHER" -> {
                // Safe casts fall back to an empty string when an argument is not a String, but
                // both indices must exist in the array.
                val itMail = any[0] as? String?: ""
                val itTime = any[1] as? String?: ""

                val mailTemplate = itMail

                val monthTemplate = itTime

                // The email is appended as its own segment and followed by addColor with
                // colorPrimaryDark. The time text is interpolated into the closing sentence.
                TextStyleBuilder()
                    .appendText("Este rastreador fue activado por la cuenta ")
                    .appendText(mailTemplate)
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .appendText(". ¿Seguro que desea renovar la suscripción (${monthTemplate}) con su cuenta actual?")
                    .toSpannable()
            }
            
            "TYPE_EXPORT_CSV" -> {
                // The display path comes from StoreConstant.exportDisplayPath and is followed by
                // addColor with a fixed gray.
                TextStyleBuilder()
                    .appendText("Exporte todas las ubicaciones históricas de sus mascotas a archivos CSV en ")
                    .appendText(StoreConstant.exportDisplayPath())
                    .addColor(Color.parseColor("#818896"))
                    .appendText(".")
                    .toSpannable()
            }
            "TITLE_DEVICE_UPDATE" -> {
                val gotPets = any[0] as List<PetRecord>
                
                // Exactly one pet gets the single-device sentence; every other list size takes the
                // list form.
                if (gotPets.size == 1) {
                    TextStyleBuilder()
                        .appendText("Hay una nueva versión de firmware disponible para el dispositivo de ")
                        .appendText(gotPets[0].name.orEmpty())
                        .addFontFamily(FontConstant.fontMedium)
                        .appendText(". Le recomendamos encarecidamente que lo descargue e instale ahora para obtener las últimas funciones y correcciones de errores.")
                        .toSpannable()
                } else {
                    TextStyleBuilder()
                        .appendText("Hay una nueva versión de firmware disponible para los dispositivos de las siguientes mascotas: ")
                        .appendText("\n")
                        .apply {
                            // Each name is appended with a trailing ", " and followed by
                            // addFontFamily. Names at odd indexes get an extra leading space, so
                            // A, B, C become "A, ", then " B, ", then "C, ".
                            gotPets.forEachIndexed { index, petRecord ->
                                if ((index %2) ==1){
                                    appendText(" ")
                                }
                                appendText("${petRecord.name}, ")
                                    .addFontFamily(FontConstant.fontMedium)
                            }
                        }
                        .appendText("\n")
                        .appendText("Le recomendamos encarecidamente que lo descargue e instale a partir de ")
                        .appendText(gotPets[0].name.orEmpty())
                        .addFontFamily(FontConstant.fontMedium)
                        .appendText(" ahora para obtener las últimas funciones y correcciones de errores.")
                        .toSpannable()
                }
            }
            "LIVE_SHARE_EXIT_TIP" -> {
                val gotPets = any[0] as List<IWalkPet>

                // Unlike the other name-list keys, this branch yields its string as the when value
                // instead of returning early. An empty list gives an empty string.
                if (gotPets.size == 1) {
                    String.format(
                        "Continúe viendo la caminata de %1\$s EN VIVO tocando el mensaje correspondiente en el cuadro de mensaje.",
                        gotPets[0].name
                    )
                } else if (gotPets.size > 1) {
                    val sb = StringBuilder()
                    for (i in 0..<gotPets.size - 1) {
                        sb.append(gotPets[i].name)
                        if (i < gotPets.size - 2) {
                            sb.append(", ")
                        }
                    }
                    sb.append(" y ").append(gotPets.last().name)
                    String.format(
                        "Continúe viendo el paseo de %1\$s EN VIVO tocando el mensaje correspondiente en el cuadro de mensaje.",
                        sb.toString()
                    )
                } else
                    ""
            }
            "FIRST_BIND_CONTENT" -> {
                // Fixed text with no arguments; the SIM slot phrase is its own segment, followed
                // by addColor.
                TextStyleBuilder()
                    .appendText("Confirme de nuevo que la ")
                    .appendText("ranura de la tarjeta SIM")
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .appendText(" se ha sustituido de forma segura.")
                    .toSpannable()

            }
            "TITLE_PRIVACY_POLICY" -> {
                // The first argument is the terms-of-use handler and the second the privacy-policy
                // handler. The safe casts leave a handler null when its argument is not a
                // function, and that click then does nothing.
                val f2 = any[0] as? (() -> Unit)
                val f1 = any[1] as? (() -> Unit)
                TextStyleBuilder()
                    .appendText("Lea atentamente nuestros ")
                    .appendText(getString2(R.string.content_dialog_privacy_policy_terms_of_use))
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .addUnderline()
                    .addClick {
                        f2?.invoke()
                    }
                    .appendText(" y ")
                    .appendText(getString2(R.string.content_dialog_privacy_policy_privacy_policy))
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .addUnderline()
                    .addClick {
                        f1?.invoke()
                    }
                    .appendText(" y toque 'Aceptar' para confirmar su aceptación y continuar. Si no está de acuerdo con nuestros Términos de uso y Política de privacidad, toque 'Rechazar' y no podrá continuar iniciando sesión en la aplicación.")
                    .toSpannable()
            }
            "TITLE_ACCPET_SERVICE" ->{
                // The first argument must be a TextView, since the hard cast throws otherwise; it
                // is passed to enableLinks. The optional second argument is the click handler for
                // the agreement segment.
                val mView = any[0] as TextView
                val clickF = any[1] as? (() -> Unit)
                TextStyleBuilder()
                    .appendText("Acepto el ")
                    .addColor(darkUtils.getPrimaryTextColor())
                    .appendText("contrato de servicios de Pawfit")
                    .addColor(getColor2(R.color.colorPrimaryDark))
                    .enableLinks(mView)
                    .addClick {
                        clickF?.invoke()
                    }
                    .addUnderline()
                    .appendText(".")
                    .toSpannable()
            }
            else -> super.format2(type, *any)
        }
    }
}
