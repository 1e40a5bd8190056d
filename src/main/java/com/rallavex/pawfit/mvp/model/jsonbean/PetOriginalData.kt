/*
 * Turns a list of per-language breed name maps into a sectioned list for display. Names are
 * grouped by the first character that the current language reports, and an "Others" entry is added
 * under "#". Sections are sorted with "#" last, and each section becomes a header item followed by
 * its sorted breed items. sectionIndex records where each header sits in items.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString
import com.rallavex.pawfit.mvp.ui.translate.ILanguage
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder

class PetOriginalData(
    mapLists: List<Map<String, String>>,
) {

    /**
     * Section key to (displayed name to English name).
     */
    val breedsByInitial: HashMap<String, HashMap<String, String>> = HashMap()
    val sectionKeys: List<String>
    val sectionIndex: HashMap<String, Int> = HashMap()
    val items: MutableList<BreedHeaderItem> = arrayListOf()

    init {
        // 获取当前语言
        val language = LanguageBuilder.currentLanguage()

        // 按首字母进行分组
        mapLists.forEach { map ->
            val keyValue = map["en"] ?: return@forEach
            // Falls back to the English name when the current language tag has no entry; a map
            // without "en" is skipped.
            val value = map[language.tag] ?: keyValue
            val firstChar = language.getFirstChar(value)
            // A null first character puts the name into "#".
            val group = firstChar?.uppercaseChar()?.toString() ?: "#"
            breedsByInitial[group] = breedsByInitial[group] ?: hashMapOf()
            // A repeated display name in the same group overwrites the earlier English name.
            breedsByInitial[group]?.put(value, keyValue)
        }

        val others = getString(R.string.Others)
        breedsByInitial["#"] = breedsByInitial["#"] ?: hashMapOf()
        breedsByInitial["#"]?.put(others, "Others")

        sectionKeys = breedsByInitial.keys.toList().sortedWith { o1, o2 ->
            compareSectionKeys(o1, o2)
        }
        var itemIndex = 0
        sectionKeys.forEach { key ->
            val breeds = breedsByInitial[key]
            if (breeds.isNullOrEmpty()) return@forEach
            // Header position in items; e.g. if section A holds 3 breeds, A maps to 0 and B to 4.
            sectionIndex[key] = itemIndex
            items.add(BreedHeaderItem(type = 0, content = key))
            itemIndex++
            breeds.toSortedMap { o1, o2 ->
                compareBySortKey(language, o1, o2)
            }.forEach { (value, originKey) ->
                items.add(
                    BreedHeaderItem(
                        type = 1,
                        content = value,
                        value = originKey
                    )
                )
                itemIndex++
            }
        }
    }

    private fun compareSectionKeys(o1: String, o2: String): Int {
        // 控制 # 排序到尾部
        if (o1 == "#") {
            // "#" sorts after every other key, so that section is always last.
            return 1
        }
        if (o2 == "#") {
            return -1
        }
        return o1.compareTo(o2)
    }

    /**
     * Orders names by the strings language.translate returns, not by the names themselves.
     */
    private fun compareBySortKey(language: ILanguage, o1: String, o2: String): Int {
        val s1 = language.translate(o1)
        val s2 = language.translate(o2)
        return s1.compareTo(s2)
    }
}
