package com.rallavex.pawfit.mvp.ui.translate

import android.content.Context
import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.PressForIdItem
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import java.util.Locale

/**
 * One display language of the app: its locale and names, its web pages, the texts that are built
 * from a type key and arguments (format2), and the rules for names and letters.
 */
interface ILanguage {

    val servicesUrl: String

    val helpUrl: String

    val termsUrl: String

    val privacyUrl: String

    val locale: Locale

    val script: String

    val name: String

    val tag: String

    val dateFormat: String?

    val country: String?

    val context: Context

    val isRightToLeft: Boolean

    fun getPressForIdItems(user: UserRecord, pet: PetRecord): List<PressForIdItem>

    fun findAudioSwitch(items: List<PressForIdItem>): AudioSwitch

    fun saveAudioSwitch(items: List<PressForIdItem>, switch: AudioSwitch)

    fun getFirstChar(s: String?): Char?

    fun translate(s: String?): String

    /** The text for a type key (TextConstanct), built from the arguments that key expects. */
    fun format2(type: String, vararg any: Any?): CharSequence

    /** Hands the breed-name translations (English name to this language's) to [callback]. */
    fun loadBreedMap(callback: (Map<String, String>) -> Unit)

    fun formatName(firstName: String, lastName: String): String

    fun isAlphabetic(c: Char): Boolean

    fun describeError(throwable: Throwable, result: String): String

    companion object {
        const val defaultLanguage = "en"
        const val FORMAT_PET_BIRTHDAY = TextConstanct.formatPetBirthday
        const val TYPE_LOGIN_TO_REGISTER = TextConstanct.typeLoginToRegister
        const val TYPE_NOT_BE_EMPTY = TextConstanct.typeNotBeEmpty
    }
}
