/*
 * Lists trackers as a name plus an identity and keeps a multi-selection of identity strings. Once
 * something is selected, the selection can never drop below one item.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.pawfit.databinding.ItemLangBinding
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

class ChooseTrackerAdapter : BaseVBindingQuickAdapter<Pair<BasePetRecord, String>, ItemLangBinding>() {

    /**
     * Given a different JVM name because the setter generated for the onChange property has the
     * same signature.
     */
    @JvmName("putOnChange")
    fun setOnChange(value: () -> Unit) {
        onChange = value
    }

    var onChange: (() -> Unit)? = null

    /**
     * Insertion-ordered, so selected identities read back in the order they were picked.
     */
    val selectedIdentities: LinkedHashSet<String> = LinkedHashSet()

    override fun convert(helper: BaseVBViewHolder<ItemLangBinding>, item: Pair<BasePetRecord, String>) {
        val binding = helper.binding
        val petRecord = item.first
        val identityValue = item.second
        binding.itemLang.setTitle(petRecord.name + "($identityValue)")
        binding.itemLang.setTextEnable(true)
        binding.itemLang.setItemSelcted(identityValue in selectedIdentities)
        binding.root.setOnClickListener {
            // 至少保留一个选中项
            if (identityValue in selectedIdentities) {
                val size = selectedIdentities.size
                // Removal is refused for the last selected identity, but onChange still fires
                // after such a click.
                if (size > 1) {
                    selectedIdentities.remove(identityValue)
                }
            } else {
                selectedIdentities.add(identityValue)
            }
            onChange?.invoke()

            notifyDataSetChanged()
        }
    }

}
