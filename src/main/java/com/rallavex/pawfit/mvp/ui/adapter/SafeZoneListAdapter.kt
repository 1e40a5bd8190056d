/*
 * Shows safe zone records as switchable rows and adds or drops an "add" footer as the row count
 * crosses 10. setRecords, addRecord and remove change the data, then re-check the footer. Each
 * bound row subscribes to its record's "name" and "icon" changes through a FieldChangeRxListener
 * and passes each change Observable, with a row-refresh callback, to the host's observable
 * listener. Switch toggles go to the item switch listener, which answers through a callback that
 * can revert the switch.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.CompoundButton
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.constant.SafeZoneConstants
import com.rallavex.pawfit.databinding.RvItemSafeZoneListBinding
import com.rallavex.pawfit.ext.getViewBinding
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.inflateLayout
import com.rallavex.pawfit.ext.bind
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.ui.adapter.mulit.NormalItemEntry
import io.reactivex.Observable

class SafeZoneListAdapter : BaseMultiItemQuickAdapter<NormalItemEntry<SafeZoneRecord>, BaseViewHolder>(ArrayList()) {

    /**
     * The host decides how to subscribe to each field Observable and calls changed to refresh the
     * row; while null, rows never update on name or icon changes.
     */
    private var observableListener: ((o: Observable<*>, changed: () -> Unit) -> Unit)? = null

    private val constants = SafeZoneConstants()

    // The record and listener last attached through each row binding
    private val boundListeners = HashMap<RvItemSafeZoneListBinding, Pair<SafeZoneRecord, FieldChangeRxListener>>()


    init {
        // createBaseViewHolder matches on this layout id, so a view holder made for this layout
        // gets its view binding attached.
        addItemType(0, R.layout.rv_item_safe_zone_list)
    }

    // The "add" footer is only shown while there are fewer than 10 zones
    private fun updateFooter() {
        // Checking footerLayoutCount keeps the footer from being added twice or removed when
        // absent. Example: 9 zones with the footer shown, addRecord makes 10 and removes it;
        // remove drops back to 9 and adds it again.
        if (footerLayoutCount == 1 && data.size >= 10) {
            removeAllFooterView()
        } else if (footerLayoutCount == 0 && data.size < 10) {
            addFooterView(footerView)
        }
    }

    fun setObservableListener(listener: ((o: Observable<*>, changed: () -> Unit) -> Unit)?) {
        observableListener = listener
    }

    fun setRecords(list: List<SafeZoneRecord>?) {
        // A null list becomes an empty one, so the footer is shown.
        super.setNewData(list?.map {
            NormalItemEntry(it)
        } ?: emptyList())
        updateFooter()
    }

    fun addRecord(item: SafeZoneRecord) {
        super.addData(NormalItemEntry(item))
        updateFooter()
    }

    private var footerClickListener: (() -> Unit)? = null

    fun setFooterClickListener(listener: () -> Unit) {
        this.footerClickListener = listener

    }

    private val footerView by lazy {
        // Inflated on first use, with the adapter's RecyclerView as the parent.
        recyclerView.inflateLayout(R.layout.footer_add_safe_zone).also {
            it.setOnMultiClickListener {
                footerClickListener?.invoke()
            }
        }

    }

    override fun remove(position: Int) {
        super.remove(position)
        updateFooter()
    }

    fun clearListeners() {
        // Detaches every listener still attached by a bound row, so the records stop calling back
        // into this adapter.
        boundListeners.values.forEach { (record, listener) ->
            record.removePropertyChangeListener(listener)
        }
        boundListeners.clear()
    }

    private val circleBackground by lazy {
        getDrawable(R.drawable.bg_colorful_circle) as? GradientDrawable
    }

    private fun onNameChanged(binding: RvItemSafeZoneListBinding, record: SafeZoneRecord, observable: Observable<*>) {
        observableListener?.invoke(observable) {
            binding.tvSafeZoneName.text = record.name
        }
    }

    private fun onIconChanged(record: SafeZoneRecord, binding: RvItemSafeZoneListBinding, observable: Observable<*>) {
        observableListener?.invoke(observable) {
            // Both lookups use record.icon; an icon missing from a map leaves the row's previous
            // image or background in place.
            constants.iconMap[record.icon]?.let {
                binding.ivSafeIcon.setImageDrawable(it)
            }
            constants.colorMap[record.icon]?.let { color ->
                binding.ivSafeIcon.background = (circleBackground?.constantState?.newDrawable()?.mutate() as? GradientDrawable)?.also {
                    it.setColor(color)
                }
            }
        }
    }

    // Set while the switch is reverted so the revert is not reported again
    private var ignoreSwitch = false

    private var itemSwitchListener: ((record: SafeZoneRecord, checked: Boolean, back: (Boolean) -> Unit) -> Unit)? = null

    fun setItemSwitchListener(listener: (record: SafeZoneRecord, checked: Boolean, back: (Boolean) -> Unit) -> Unit) {
        itemSwitchListener = listener
    }



    override fun createBaseViewHolder(viewGroup: ViewGroup?, i: Int): BaseViewHolder {
        val baseViewHolder = super.createBaseViewHolder(viewGroup, i)
        when (i) {
            R.layout.rv_item_safe_zone_list -> {
                return baseViewHolder.bind(RvItemSafeZoneListBinding::bind)
            }
        }
        // Any other layout id throws.
        throw IllegalStateException()
    }

    private fun onSwitchChanged(
            record: SafeZoneRecord,
            binding: RvItemSafeZoneListBinding,
            button: CompoundButton,
            isChecked: Boolean,
    ) {
        if (!ignoreSwitch) {
            itemSwitchListener?.invoke(record, isChecked) {
                if (!it) {
                    // Setting isChecked fires this listener again before the next line runs; the
                    // flag stops that revert from being reported. Example: the user turns a zone
                    // on, the host answers false, and the switch goes back off with no second
                    // call.
                    ignoreSwitch = true
                    binding.sbSwitch.isChecked = !isChecked
                    ignoreSwitch = false
                }
            }
        }
    }


    override fun convert(helper: BaseViewHolder, item: NormalItemEntry<SafeZoneRecord>) {
        when (helper.itemViewType) {
            0 -> {
                val record = item.data
                val binding: RvItemSafeZoneListBinding = helper.getViewBinding()
                // Every bind detaches the listener this row attached before and attaches a new one;
                // boundListeners holds each row's current entry, which clearListeners detaches.
                boundListeners.remove(binding)?.let { (oldRecord, oldListener) ->
                    oldRecord.removePropertyChangeListener(oldListener)
                }
                // A new listener per bind ties the callbacks to this record and binding, not to a
                // recycled row's earlier record.
                val changeRxListener = FieldChangeRxListener()
                record.addPropertyChangeListener(changeRxListener)
                changeRxListener.addRxInitListener("name") {
                    onNameChanged(binding, record, it)
                }
                changeRxListener.addRxInitListener("icon") {
                    onIconChanged(record, binding, it)
                }
                boundListeners[binding] = record to changeRxListener
                // Clearing the listener first keeps the restored state of a recycled row from
                // being reported as a toggle of the new record.
                binding.sbSwitch.setOnCheckedChangeListener(null)
                binding.sbSwitch.setCheckedImmediately(record.isEnable)
                // A tap on the surrounding frame flips the switch, which then goes through the
                // same onSwitchChanged path as a direct toggle.
                binding.flSwitch.setOnMultiClickListener {
                    binding.sbSwitch.isChecked = !binding.sbSwitch.isChecked
                }
                binding.sbSwitch.setOnCheckedChangeListener { button, isChecked ->
                    onSwitchChanged(record, binding, button, isChecked)
                }

            }
        }
    }
}
