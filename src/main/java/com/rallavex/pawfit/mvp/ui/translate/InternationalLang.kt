/*
 * Supplies the shared, locale-aware text behaviour that each concrete language class inherits:
 * resource strings, a locale context, formatted birthday and prompt text, name joining and error
 * text. The press-for-ID methods work as one group. getPressForIdItems builds six items in a fixed
 * order, findAudioSwitch reads them back into an AudioSwitch, and saveAudioSwitch writes an
 * AudioSwitch onto them, so all three rely on the same index positions.
 */
package com.rallavex.pawfit.mvp.ui.translate

import android.content.Context
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.AgeConverter
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.ext.createLocaleContext
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.PressForIdItem
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

abstract class InternationalLang: ILanguage {

    /**
     * Null input becomes an empty string; any other text is returned unchanged.
     */
    override fun translate(s: String?): String = s ?: ""

    private val enabled = true

    override val isRightToLeft: Boolean
        get() = enabled

    override val servicesUrl: String
        get() = getString2(R.string.servicesUrl)

    override val helpUrl: String
        get() = getString2(R.string.helpUrl)

    override val termsUrl: String
        get() = getString2(R.string.termUrl)

    override val privacyUrl: String
        get() = getString2(R.string.privacyUrl)

    /**
     * Created on first access from the locale property and reused for every later read of context.
     */
    private val _ctx by lazy {
        val context = createLocaleContext(locale)
        context
    }

    override val context: Context
        get() = _ctx

    /**
     * Dispatches on type; any type not matched below yields a single space.
     */
    override fun format2(type: String, vararg any: Any?): CharSequence {
        return when(type) {
            ILanguage.FORMAT_PET_BIRTHDAY -> {
                any.let {
                    // Exactly one argument is expected, an Int birthday; any other count gives an
                    // empty string, and so does zero or a negative value. Day and month are padded
                    // to two digits, so 7 becomes 07, and the parts are joined as day/month/year.
                    if (it.size == 1) {
                        val birthday = it[0] as Int
                        if (birthday <= 0) return ""
                        val (year, month, day) = AgeConverter.splitDate(birthday)
                        "${String.format("%02d",day)}/${String.format("%02d", month)}/${year}"
                    }
                    else ""
                }
            }
            ILanguage.TYPE_LOGIN_TO_REGISTER -> {
                // The first argument must be a no-argument function; it runs when the sign-up part
                // of the text is clicked, while the first phrase is only coloured.
                @Suppress("UNCHECKED_CAST")
                (any[0] as () -> Unit).let {
                    TextStyleBuilder()
                        .appendText(getString2(R.string.dont_have_an_account))
                        .addColorRes(R.color.colorTextPrimaryBlack)
                        .appendText(" ")
                        .appendText(getString2(R.string.dont_have_account_sign_up))
                        .addClick { it() }
                        .addColorRes(R.color.colorPrimaryDark)
                        .toSpannable()
                }
            }
            ILanguage.TYPE_NOT_BE_EMPTY -> {
                // The resource text is used as a format pattern and all arguments are spread into
                // it.
                val msg:String = getString2(R.string.not_be_empty)
                String.format(msg, *any)
            }
            else -> " "
        }
    }

    override fun getPressForIdItems(
        user: UserRecord,
        pet: PetRecord
    ): List<PressForIdItem> {
        // Silence counts only when the pet's flag is set and the device supports it; when it
        // counts, the four spoken items below are shown unselected.
        val silence = pet.isIdsilence && AudioSwitch.isDeviceSupported(pet)
        // The default beep item is selected only when no spoken item and no effective silence is
        // enabled.
        val none = (!pet.isIdname
                && !pet.isIdpet
                && !pet.isIdphone
                && !pet.isIdaddress
                && !silence)
        // Item order is fixed: pet name, user name, contact, address, default beep, silent, and
        // findAudioSwitch and saveAudioSwitch read by these positions. The fourth argument of each
        // item is the matching AudioSwitch check, and the beep item always gets true.
        return listOf(
            PressForIdItem(R.drawable.ic_pet_profile_name, getString2(R.string.title_pet_profile_name),
                pet.isIdpet
                        && !silence
                        && AudioSwitch.hasPetName(pet),
                AudioSwitch.hasPetName(pet)),
            PressForIdItem(R.drawable.ic_user_name, getString2(R.string.user_name),
                pet.isIdname
                        && !silence
                        && AudioSwitch.hasCustomer(user),
                AudioSwitch.hasCustomer(user)),
            PressForIdItem(R.drawable.ic_user_contract, getString2(R.string.hint_user_contact_number),
                pet.isIdphone
                        && !silence
                        && AudioSwitch.hasMobile(user),
                AudioSwitch.hasMobile(user)),
            PressForIdItem(R.drawable.ic_user_address, getString2(R.string.title_user_profile_address),
                pet.isIdaddress
                        && !silence
                        && AudioSwitch.hasAddress(user),
                AudioSwitch.hasAddress(user)),
            PressForIdItem(R.drawable.ic_pet_none, getString2(R.string.default_beep),
                none, true),
            PressForIdItem(R.drawable.ic_pet_silent, getString2(R.string.No_sound),
                pet.isIdsilence && AudioSwitch.isDeviceSupported(pet),
                AudioSwitch.isDeviceSupported(pet)),
        )}

    /**
     * A space is inserted only when lastName is non-empty, so "A" and "" give "A", while "A" and
     * "B" give "A B".
     */
    override fun formatName(firstName: String, lastName: String): String {
        return "${firstName}${
            if (lastName.isNotEmpty()) " " else ""}${lastName}"
    }

    /**
     * Expects the six-item order from getPressForIdItems; index 4, the default beep, is skipped
     * because it is derived from the others.
     */
    override fun findAudioSwitch(items: List<PressForIdItem>): AudioSwitch {
        return AudioSwitch(
            items[0].selected,
            items[1].selected,
            items[2].selected,
            items[3].selected,
            items[5].selected,
            )
    }

    override fun saveAudioSwitch(
        items: List<PressForIdItem>,
        switch: AudioSwitch
    ) {
        items[0].selected = switch.petNameOn
        items[1].selected = switch.userNameOn
        items[2].selected= switch.contactOn
        items[3].selected = switch.addressOn
        // The beep item is selected only when all five switches are off, mirroring the none rule
        // in getPressForIdItems.
        items[4].selected = (!switch.petNameOn
                && !switch.userNameOn
                && !switch.contactOn
                && !switch.addressOn
                && !switch.silenceOn)
        items[5].selected = switch.silenceOn
    }

    /**
     * Returns null for a null or empty string.
     */
    override fun getFirstChar(
        s: String?
    ): Char? = s?.getOrNull(0)

    override fun describeError(throwable: Throwable, result: String): String {
        // Joins the throwable's error message and result with one space.
        return "${throwable.getErrorMessage()} $result"
    }
}
