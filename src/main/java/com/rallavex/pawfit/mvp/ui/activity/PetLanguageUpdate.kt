/*
 * On a language change, reloads the breed map for the current language so the breed row shows the
 * new translation.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder

internal class PetLanguageUpdate(
    private val activity: PetProfileActivity
) : (PropertyChangeEventWrapper?) -> Unit {
    override fun invoke(t: PropertyChangeEventWrapper?) {
        updateLanguage(t)
    }

    private fun updateLanguage(t: PropertyChangeEventWrapper?) {
        // The loaded map goes to a PetBreedMapUpdate, which writes the breed text.
        LanguageBuilder.currentLanguage()
            .loadBreedMap(PetBreedMapUpdate(activity))

    }

}
