/*
 * Shows the available languages as a single-choice list. The choice starts as the app's current
 * language, and tapping a row makes that language the choice and rebinds every row. A row shows as
 * selected when its tag equals the chosen language's tag.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import com.rallavex.pawfit.databinding.ItemLangBinding
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.mvp.ui.translate.ILanguage

class LangAdapter :
    BaseVBindingQuickAdapter<ILanguage, ItemLangBinding>() {

    var selectedLanguage: ILanguage = language

    private fun onLanguageClick(language: ILanguage, view: View) {
        selectedLanguage = language
        notifyDataSetChanged()
    }

    override fun convert(
        helper: BaseVBViewHolder<ItemLangBinding>,
        item: ILanguage
    ) {
        with(helper.binding) {
            itemLang.setTitle(item.name)
            itemLang.setItemSelcted(item.tag == selectedLanguage.tag)
            itemLang.setTextEnable(true)
            // Only the adapter's selection changes here; applying the chosen language is left to
            // whoever reads selectedLanguage.
            root.setOnClickListener { view -> onLanguageClick(item, view) }
        }
    }
}
