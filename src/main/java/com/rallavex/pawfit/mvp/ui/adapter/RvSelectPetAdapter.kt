/*
 * Adapts a list of pet records into a selectable list with two row layouts and tracks which row is
 * selected. setPetRecords wraps each record in a PetStackEntity, replaces the data and then fires
 * dataChangedCallback. convert hands each row to ViewHolder.bindPet, which uses selectedIndex and
 * the list size to show the check mark and the divider. The query methods read the same data list
 * and treat index 0 specially whenever more than one entry exists, with allPetEnabled deciding how
 * selectedIndex and positions map to records.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.adapter.mulit.PetStackEntity
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView

class RvSelectPetAdapter(private val allPetEnabled:Boolean) : BaseMultiItemQuickAdapter<PetStackEntity, RvSelectPetAdapter.ViewHolder>(
    arrayListOf()) {
    /**
     * Item type 0 gets a layout that bindPet leaves untouched; type 1 gets the layout whose pet
     * views are filled in.
     */
    init {
        addItemType(0, R.layout.rv_item_select_all_pet)
        addItemType(1, R.layout.rv_item_select_pet)
    }

    /**
     * Index into data, compared with each row's adapter position when binding; it is not
     * bounds-checked before being used in getSelectedRecords.
     */
    var selectedIndex = 0
    var dataChangedCallback:(() ->Unit) ?= null
    override fun convert(helper: ViewHolder, item: PetStackEntity) {
        helper.bindPet(item,helper.adapterPosition,data.sizeOrZero())
    }

    /**
     * With one entry, that entry is returned; with two or more, the entry at index 0 is dropped.
     * For example, three entries give the pets at 1 and 2.
     */
    fun getPetRecordsExceptAll():List<BasePetRecord> {
        return when (data.size) {
            1 -> {
                listOf(data[0].pet)
            }
            0 ->{
                listOf()
            }
            else -> {
                data.filterIndexed { index, _ ->
                    index !=0
                }.map {
                    it.pet
                }
            }
        }
    }

    /**
     * For two or more entries, the first match of pid is returned as is when allPetEnabled is
     * true, or shifted by one otherwise. For example, a match at index 2 gives 2 or 3. No match
     * gives null.
     */
    fun findPositionByPid(pid: Long):Int ?{
        return when (data.size) {
            1 -> {
                // A single pet never reports a position
                data.getOrNull(0)?.pet?.pid?.run {
                    return null
                }
                null
            }
            0 -> {
                null
            }
            else -> {
                val index = data.indexOfFirst {
                    it.pet.pid == pid
                }
                if (index == -1) {
                    null
                }else {
                    if (allPetEnabled) {
                        index
                    }else {
                        index + 1
                    }

                }
            }
        }
    }

    /**
     * With allPetEnabled and selectedIndex 0, every pet except the one at index 0 is returned. Any
     * other selection returns just the pet at selectedIndex, so a selectedIndex past the end
     * throws.
     */
    fun getSelectedRecords():List<BasePetRecord> {
        return when (data.size) {
            1 -> {
                listOf(data[0].pet)
            }
            0 ->{
                listOf()
            }
            else -> {
                if (allPetEnabled) {
                    if (selectedIndex == 0){
                        data.filterIndexed { index, _ ->
                            index !=0
                        }.map {
                            it.pet
                        }
                    }else{
                        listOf(data[selectedIndex].pet)
                    }
                }else {
                    listOf(
                        data[selectedIndex].pet
                    )
                }
            }
        }
    }

    /**
     * A null list clears the adapter. Otherwise the records are copied into a new list before
     * being wrapped, so the caller's list is not kept. The callback fires in both cases.
     */
    fun setPetRecords(list: List<BasePetRecord> ?) {
        if (null == list) {
            super.setNewData(arrayListOf())
        }else {
            val records = arrayListOf<BasePetRecord>()
            records.addAll(list)
            super.setNewData(records.map { PetStackEntity(it) })
        }
        dataChangedCallback?.invoke()
    }

    inner class ViewHolder(private val rootView: View) : BaseViewHolder(rootView) {
        /**
         * Only rows whose type is not 0 get their pet views set. Each findViewById is
         * null-checked, so a layout without a given view simply skips that step.
         */
        fun bindPet(petStackEntity: PetStackEntity,index:Int,size:Int) {
            val pet = petStackEntity.pet
            // The adapter position is compared with selectedIndex; changing selectedIndex affects
            // only rows that are bound again afterwards.
            val select = index == selectedIndex
            when (petStackEntity.itemType) {
                0 ->{}
                else ->{
                    rootView.findViewById<TextView>(R.id.tv_pet_name) ?.run {
                        setText(pet.name)
                        setTextColor(darkUtils.getPrimaryTextColor())
                    }
                    rootView.findViewById<HeaderImageView>(R.id.iv_pet_header) ?.run {
                        refreshFrom(pet)
                    }
                    rootView.findViewById<ImageView>(R.id.iv_selected) ?.run {
                        visibility = if (select){
                            View.VISIBLE
                        }
                        else {
                            View.INVISIBLE
                        }
                    }
                    rootView.findViewById<View>(R.id.v_dec_line) ?.run {
                        // The divider is hidden only on the last row. For example, with size 3,
                        // index 2 gives GONE.
                        visibility = if (index + 1 == size) {
                            View.GONE
                        }
                        else {
                            View.VISIBLE
                        }
                        setBackgroundColor(darkUtils.getDecLineColor())
                    }

                    rootView.findViewById<View>(R.id.iv_item_pet_care) ?.run {
                        if (pet.isInviteePet) {
                            visibility = View.VISIBLE
                        }else{
                            visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
