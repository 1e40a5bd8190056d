/*
 * Lists a pet's weight records grouped under collapsible headers, with headers and records as two
 * item types. setGroups keeps the grouped pairs and flattens them into the adapter's data, adding
 * a group's records only when its header is expanded. expandHeader and collapseHeader then edit
 * that flat list in place, splicing the group's records in or out directly after the header, and
 * report each toggle to checkedListener. Tapping a record passes its recordId to
 * dateSelectListener.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvHeaderWeightRecordBinding
import com.rallavex.pawfit.databinding.RvItemWeightRecordBinding
import com.rallavex.pawfit.ext.bind
import com.rallavex.pawfit.ext.getViewBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.jsonbean.PetBodyInfo
import com.rallavex.pawfit.mvp.ui.adapter.mulit.ExpandableHeaderItemEntry
import com.rallavex.pawfit.mvp.ui.adapter.mulit.ExpandableHeaderItemEntry.DataItem
import com.rallavex.pawfit.mvp.ui.adapter.mulit.ExpandableHeaderItemEntry.HeaderItem
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit

class WeightListAdapter :
    BaseMultiItemQuickAdapter<ExpandableHeaderItemEntry<PetBodyInfo>, BaseViewHolder>(ArrayList()) {

    /**
     * JvmName keeps this function from clashing with the JVM setter generated for the
     * dateSelectListener property, which takes the same function type.
     */
    @JvmName("putDateSelectListener")
    fun setDateSelectListener(value: (recordId: Long) -> Unit) {
        dateSelectListener = value
    }

    var dateSelectListener: ((recordId: Long) -> Unit)? = null
    @JvmName("putCheckedListener")
    fun setCheckedListener(value: (group: String, isSelect: Boolean) -> Unit) {
        checkedListener = value
    }

    /**
     * Receives the header title and its new expanded state each time a header is toggled.
     */
    var checkedListener: ((group: String, isSelect: Boolean) -> Unit)? = null

    /**
     * Kept from the last setGroups call; expand and collapse find a header's records here by
     * equality, and if the header is not found they only flip its flag and notify checkedListener,
     * leaving the list unchanged.
     */
    private var groupedData: List<Pair<HeaderItem<PetBodyInfo>, List<DataItem<PetBodyInfo>>>>? =
        null

    /**
     * Built on first use from the localized year-month-day pattern and then kept for the life of
     * this adapter.
     */
    private val dateFormat by lazy {
        createFormat(getString2(R.string.year_month_day))
    }
    /**
     * Read once on first use, so a later change of UnitHolder.unit is not seen by this adapter
     * instance.
     */
    private val unitHolder by lazy {
        UnitHolder.unit
    }
    private val standardWeightUnit by lazy {
        unitHolder.weightUnit
    }

    /**
     * For two groups, A expanded with 3 records and B collapsed with 2, the flat list is A, its 3
     * records, then B, five entries in all; setNewData replaces whatever was shown before.
     */
    fun setGroups(data: List<Pair<HeaderItem<PetBodyInfo>, List<DataItem<PetBodyInfo>>>>) {
        groupedData = data
        val listData: MutableList<ExpandableHeaderItemEntry<PetBodyInfo>> =
            ArrayList()
        for ((first, second) in data) {
            val list: MutableList<ExpandableHeaderItemEntry<PetBodyInfo>> =
                ArrayList()
            list.add(first)
            if (first.isExpanded) {
                list.addAll(second)
            }
            listData.addAll(list)
        }
        super.setNewData(listData)
    }

    /**
     * Item type 1 is a record row and 0 a header; the library picks the layout from each entry's
     * itemType.
     */
    init {
        addItemType(1, R.layout.rv_item_weight_record)
        addItemType(0, R.layout.rv_header_weight_record)
    }

    /**
     * Attaches the matching view binding to each holder so convert can fetch it with
     * getViewBinding; any other layout id throws.
     */
    override fun createBaseViewHolder(view: ViewGroup?, layoutResId: Int): BaseViewHolder {
        val viewHolder = super.createBaseViewHolder(view, layoutResId)

        return when (layoutResId) {
            R.layout.rv_header_weight_record -> {
                viewHolder.bind(RvHeaderWeightRecordBinding::bind)
            }
            R.layout.rv_item_weight_record -> {
                viewHolder.bind(RvItemWeightRecordBinding::bind)
            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * position must be the header's current adapter position, since the records removed are the
     * entries right after it.
     */
    fun collapseHeader(item: HeaderItem<PetBodyInfo>, position: Int) {
        if (item.isExpanded) {
            item.isExpanded = false
            checkedListener?.invoke(item.title, false)
            val subItems =
                groupedData?.firstOrNull { it.first == item }?.second ?: return
            if (subItems.isEmpty()) {
                notifyItemChanged(position)
                return
            }
            // Removing at position + 1 repeatedly drops the following entries in order: a header
            // at 3 with 4 records removes indices 4 to 7, then the header is redrawn and the 4-row
            // range is reported removed.
            repeat(subItems.size) {
                data.removeAt(position + 1)
            }
            notifyItemChanged(position)
            notifyItemRangeRemoved(position + 1, subItems.size)
        }
    }

    fun expandHeader(item: HeaderItem<PetBodyInfo>, position: Int) {
        if (!item.isExpanded) {
            item.isExpanded = true
            checkedListener?.invoke(item.title, true)
            val subItems =
                groupedData?.firstOrNull { it.first == item }?.second ?: return
            // A header with no records still needs a redraw so its arrow and divider match the new
            // state.
            if (subItems.isEmpty()) {
                notifyItemChanged(position)
                return
            }
            // Inserts the group's records right after the header: a header at 2 with 3 records
            // fills positions 3 to 5.
            data.addAll(position + 1, subItems)
            notifyItemChanged(position)
            notifyItemRangeInserted(position + 1, subItems.size)
        }
    }

    override fun convert(v: BaseViewHolder, entry: ExpandableHeaderItemEntry<PetBodyInfo>) {
        when (entry) {
            is HeaderItem -> {
                val binding = v.getViewBinding<RvHeaderWeightRecordBinding>()
                binding.tvYear.text = entry.title
                binding.vLine.setBackgroundColor(darkUtils.getDecLineColor())
                binding.ivArrow.setTintColor(darkUtils.getArrowTint())
                binding.tvYear.setTextColor(darkUtils.getPrimaryTextColor())
                binding.tvYear.setTextColor(darkUtils.getPrimaryTextColor())

                // Expanded headers turn the arrow to 90 degrees and hide the divider, collapsed
                // ones use 270 and show it; each bind sets the click handler to the opposite
                // action.
                if (entry.isExpanded) {
                    binding.ivArrow.setRotation(90F)
                    binding.vLine.visibility = GONE
                    binding.clHeaderRoot.setOnMultiClickListener {
                        // bindingAdapterPosition is read at click time, so it reflects rows
                        // inserted or removed above this header since the bind.
                        collapseHeader(entry, v.bindingAdapterPosition)
                    }
                } else {
                    binding.ivArrow.setRotation(270F)
                    binding.vLine.visibility = VISIBLE
                    binding.clHeaderRoot.setOnMultiClickListener {
                        expandHeader(entry, v.bindingAdapterPosition)
                    }
                }
            }
            is DataItem<PetBodyInfo> -> {
                val binding = v.getViewBinding<RvItemWeightRecordBinding>()
                val petBodyInfo = entry.data
                binding.tvDateItem.setTextColor(darkUtils.getPrimaryTextColor())
                binding.tvWeightItem.setTextColor(darkUtils.getPrimaryTextColor())
                binding.tvDateItem.text = dateFormat.format(petBodyInfo.timestamp)
                // The weight is fetched in pounds, and the text shown is whatever
                // unitHolder.formatValue makes of it.
                binding.tvWeightItem.text =
                    unitHolder.formatValue(
                        petBodyInfo.getWeightIn(WeightUnit.LB),
                        true
                    )
                binding.vLine.setBackgroundColor(darkUtils.getDecLineColor())
                binding.ivEnterItem.setTintColor(darkUtils.getArrowTint())
                binding.clItemRoot.setBackgroundColor(darkUtils.getCardColor())
                // Taps on records without a recordId do nothing.
                binding.clItemRoot.setOnMultiClickListener {
                    petBodyInfo.recordId?.let {
                        dateSelectListener?.invoke(it)
                    }
                }
            }
        }
    }
}
