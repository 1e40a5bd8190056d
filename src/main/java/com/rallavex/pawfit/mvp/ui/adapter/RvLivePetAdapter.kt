/*
 * Lists pets on a live walk, each row showing profile info, a step count and marker counts that
 * are redrawn when the pet's walk data changes. setPets wraps each pet as a DataItem,
 * createBaseViewHolder inflates the binding-backed ViewHolder, and bindItem attaches listeners to
 * the pet's walk stat and marker list. Each bind puts its cleanup into the callbacks set shared
 * with ClearAdapterImpl, and recycle() is called both from onViewRecycled and at the start of the
 * next bindItem, before new listeners are added.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.rallavex.base.ext.approxEquals
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.PetProfileFieldTransfer
import com.rallavex.pawfit.databinding.ItemLiveSharePetBinding
import com.rallavex.pawfit.ext.BaseClearViewHolderWithBinding
import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.WalkPetStatRecord
import com.rallavex.pawfit.mvp.ui.adapter.mulit.BottomSideItemEntry
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import java.beans.PropertyChangeListener

class RvLivePetAdapter : BaseMultiItemQuickAdapter<BottomSideItemEntry<IWalkPet>, RvLivePetAdapter.ViewHolder>(
    mutableListOf()
), IClearAdapter {

    /**
     * Holds the callbacks set that the callbacks property exposes and that clear() delegates to.
     */
    private val clearAdapter = ClearAdapterImpl()

    init {
        // Only type 1 is registered, matched to item_live_share_pet; createBaseViewHolder inflates
        // the binding for that layout and passes any other layout to the base class.
        addItemType(1, R.layout.item_live_share_pet)
    }

    override fun convert(helper: ViewHolder, item: BottomSideItemEntry<IWalkPet>) {
        // Entries other than DataItem are left unbound.
        when (item) {
            is BottomSideItemEntry.DataItem -> {
                helper.bindItem(item.data)
            }

            else -> {}
        }
    }

    inner class ViewHolder(binding: ItemLiveSharePetBinding) :
        BaseClearViewHolderWithBinding<ItemLiveSharePetBinding>(binding) {
        fun bindItem(pet: IWalkPet) {
            // Called before anything is attached, so the previous bind's cleanup is handled ahead
            // of the new listeners.
            recycle()
            val binding = binding
            binding.ivPetHeader.loadPet(pet)
            binding.tvPetName.text = pet.name
            // Weight is added only when not about 0.0 and birthday only when non-zero, with ", "
            // between them just when both appear; a pet with zero weight and a set birthday shows
            // only the formatted birthday.
            binding.tvPetInfo.text = buildString {
                if (!pet.weight.approxEquals(0.0)) {
                    append(UnitHolder.unit.formatValue(pet.weight, true))
                }
                if (pet.birthday != 0) {
                    if (isNotEmpty()) {
                        append(", ")
                    }
                    append(PetProfileFieldTransfer.formatBirthday(pet.birthday))
                }
            }

            fun onStepsChanged(
                binding: ItemLiveSharePetBinding,
                walkStat: WalkPetStatRecord
            ) {
                // The text uses the current walkStat.steps, for example "1200 steps".
                binding.tvSteps.text = StringBuilder().apply {
                    append(walkStat.steps)
                    append(" steps")
                }.toString()
            }

            val walkExtras = pet.walkExtras
            val walkStat = walkExtras.stat

            // Any property change re-renders the steps text from walkStat, the same record
            // captured at bind time.
            val changeListener = PropertyChangeListener {
                onStepsChanged(binding, walkStat)
            }
            walkStat.changeSupportOwner.addListener(changeListener)
            // Render once now so the steps text is set before any change arrives.
            onStepsChanged(binding, walkStat)

            fun updateMarkers() {
                // Markers are grouped by type, and each count is the size of that type's group,
                // zero when the type has no markers.
                val counters = walkExtras.markers.groupBy { data ->
                    data.type
                }
                val peeCount = counters[PawfitWalkMarkerType.PEE].sizeOrZero()
                binding.tvContentPee.text = StringBuilder().apply {
                    append(peeCount)
                    // Counts of 0 or 1 use the singular word, so 1 gives "1 pee" and 3 gives "3
                    // pees"; the water and food counts below show the bare number.
                    if (peeCount < 2) {
                        append(" pee")
                    } else {
                        append(" pees")
                    }
                }.toString()
                val pooCount = counters[PawfitWalkMarkerType.POO].sizeOrZero()
                binding.tvContentPoo.text = StringBuilder().apply {
                    append(pooCount)
                    if (pooCount < 2) {
                        append(" poo")
                    } else {
                        append(" poos")
                    }
                }.toString()
                val waterCount = counters[PawfitWalkMarkerType.WATER].sizeOrZero()
                binding.tvContentWater.text = StringBuilder().apply {
                    append(waterCount)
                }.toString()
                val foodCount = counters[PawfitWalkMarkerType.FOOD].sizeOrZero()
                binding.tvContentFood.text = StringBuilder().apply {
                    append(foodCount)
                }.toString()
            }

            // Draw the counts once, then redraw whenever the marker list reports a change.
            updateMarkers()
            walkExtras.onMarkersChangeListener.addListener(::updateMarkers)
            // Detach the listeners and unregister from the adapter when the holder is recycled
            onRecycle = {
                BaseClearViewHolder.removeRecycleCallback(callbacks, onRecycle)
                walkExtras.onMarkersChangeListener.removeListener(::updateMarkers)
                walkStat.changeSupportOwner.removeListener(changeListener)
            }
            // Adds onRecycle to the adapter's callbacks set, which is the set ClearAdapterImpl
            // holds, so the cleanup is also reachable from the object clear() delegates to.
            BaseClearViewHolder.addRecycleCallback(callbacks, onRecycle)
        }
    }

    override fun createBaseViewHolder(parent: ViewGroup?, layoutResId: Int): ViewHolder {
        return when (layoutResId) {
            R.layout.item_live_share_pet -> {
                val binding = ItemLiveSharePetBinding.inflate(mLayoutInflater, parent, false)
                ViewHolder(binding)
            }

            else -> {
                super.createBaseViewHolder(parent, layoutResId)
            }
        }
    }

    /**
     * Calls the holder's recycle() once its view leaves the list, after the base adapter's own
     * handling.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    override val callbacks: HashSet<() -> Unit>
        get() = clearAdapter.callbacks

    /**
     * Replaces all rows with one DataItem per pet, in the given order.
     */
    fun setPets(pets: List<IWalkPet>) {
        val list = mutableListOf<BottomSideItemEntry<IWalkPet>>()
        list.addAll(pets.map { BottomSideItemEntry.DataItem(it) })
        setNewData(list)
    }

    override fun clear() {
        clearAdapter.clear()
    }
}
