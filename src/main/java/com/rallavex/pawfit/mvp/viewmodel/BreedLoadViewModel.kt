/*
 * Loads the breed translation map for the current language once, when the view model is created,
 * and exposes it through translations.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder

class BreedLoadViewModel : ViewModel() {

    private val translationData = NoLiveData<Map<String, String>>()


    init {
        LanguageBuilder.currentLanguage()
            .loadBreedMap {
                // This works inside init because translations only returns translationData, which
                // is initialised above.
                translations.setValue(it)
            }
    }

    val translations: NoLiveData<Map<String, String>>
        get() = translationData

}
