/*
 * Builds one report page per walking pet, showing walk duration, time range, distance, steps,
 * pace, photo and video markers, the walk message and an authorization error banner. convert
 * passes each pet and its adapter position to ViewHolder.bindData, which restyles the views
 * through darkUtils, fills in the stats, and reuses or creates a ReportPhotoAdapter kept in the
 * media list's tag. Edit state for each position lives in editModeMap and drives the Edit/Save
 * toggle in setMarkerEditMode. setEditMode and resetPetEditMode change that state from outside.
 * Each bind registers a message listener, and its undo step is stored both in onRecycle and in the
 * callbacks set shared through ClearAdapterImpl.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.RvItemWalkReportPageBinding
import com.rallavex.pawfit.ext.BaseClearViewHolderWithBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getHourMinFormat
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.ui.activity.ReportMediaViewActivity
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.length.Length
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit
import java.beans.PropertyChangeListener
import java.text.SimpleDateFormat

/**
 * When editable is false, both the media edit button and the message edit button are hidden, so
 * neither listener can be triggered from a page.
 */
internal class WalkReportPageAdapter(
    val pets: List<IWalkPet>,
    private val editable: Boolean = true,
) : BaseQuickAdapter<IWalkPet, WalkReportPageAdapter.ViewHolder>(
    R.layout.rv_item_walk_report_page,
    pets
), IClearAdapter {
    /**
     * Owns the callbacks set that recycle callbacks are added to, and clear() delegates to it.
     */
    private val clearAdapter = ClearAdapterImpl()
    var petClickListener: ((IWalkPet) -> Unit)? = null
    /**
     * Receives the pet and the set of checked markers when Save is pressed while not every marker
     * is checked.
     */
    var markerEditListener: ((IWalkPet, Set<WalkMarkerRecord>) -> Unit)? = null
    /**
     * Keyed by adapter position, not by pet id. A missing key counts as not editing, and the state
     * stays with the position even if the data changes.
     */
    val editModeMap: HashMap<Int, Boolean> = HashMap()
    private val dateFormat: SimpleDateFormat by lazy {
        createFormat(getHourMinFormat())
    }

    override fun convert(helper: ViewHolder, item: IWalkPet) {
        helper.apply {
            // The adapter position becomes the key into editModeMap for this page's media edit
            // mode.
            bindData(item, helper.adapterPosition)
        }
    }

    override fun createBaseViewHolder(parent: ViewGroup?, layoutResId: Int): ViewHolder {
        // Only the walk report layout gets the binding-based holder. Any other layout id falls
        // back to the base implementation.
        if (layoutResId == R.layout.rv_item_walk_report_page) {
            val binding = RvItemWalkReportPageBinding.inflate(mLayoutInflater, parent, false)
            return ViewHolder(binding)
        }
        return super.createBaseViewHolder(parent, layoutResId)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Lets the holder release whatever it registered during its last bind.
        holder.recycle()
    }

    override fun clear() {
        clearAdapter.clear()
    }

    override val callbacks: HashSet<() -> Unit>
        get() = clearAdapter.callbacks

    inner class ViewHolder(binding: RvItemWalkReportPageBinding) : BaseClearViewHolderWithBinding<RvItemWalkReportPageBinding>(binding) {
        /**
         * A blank or null error hides the banner and clears it. Otherwise the text is repeated
         * three times, and setting isSelected lets a marquee TextView start scrolling.
         */
        private fun showError(error: String?) {
            if (error.isNullOrBlank()) {
                binding.llErr.visibility = View.GONE
                binding.tvErr.text = ""
                binding.tvErr.isSelected = false
            } else {
                binding.llErr.visibility = View.VISIBLE
                binding.tvErr.text = "${error}           $error           ${error}"
                binding.tvErr.isSelected = true
            }
        }

        /**
         * Each branch rebinds the click listener and then calls itself again after toggling, so
         * the button always matches the current state. Example: with 5 markers and 3 checked, Save
         * sends those 3 to markerEditListener and stays in edit mode. With all 5 checked, it just
         * leaves edit mode.
         */
        private fun setMarkerEditMode(pet: IWalkPet, position: Int, adapter: ReportPhotoAdapter) {
            binding.apply {
                if (editModeMap[position] == true) {
                    tvEditMedia.text = getString2(R.string.save)
                    tvEditMedia.setOnMultiClickListener {
                        if (adapter.checkedMarkers.size == adapter.data.size) {
                            adapter.stopCheck()
                            editModeMap[position] = false
                            setMarkerEditMode(pet, position, adapter)
                        } else {
                            markerEditListener?.invoke(pet, adapter.checkedMarkers)
                        }
                    }
                } else {
                    // stopCheck runs on every non-edit bind, so a reused photo adapter does not
                    // keep checks from an earlier page.
                    adapter.stopCheck()
                    tvEditMedia.text = getString2(R.string.Edit)
                    tvEditMedia.setOnMultiClickListener {
                        editModeMap[position] = true
                        adapter.startCheck()
                        setMarkerEditMode(pet, position, adapter)
                    }
                }
            }
        }


        fun bindData(pet: IWalkPet, position: Int) {
            binding.apply {
                val context = root.context
                // Recycling first removes the previous pet's message listener from this holder
                // before a new one is registered.
                recycle()
                // Both values are millisecond timestamps, and the duration is clamped at zero.
                // Example: 125000 ms gives 2 minutes, 120000 ms gives 2 minutes, and 59000 ms
                // gives 1 minute.
                val start = pet.walkExtras.stat.startTime
                val endTime = pet.walkExtras.stat.endTime
                // Walk duration in whole minutes, rounded up
                root.findViewById<TextView>(R.id.tv_content_total).text = getString2(R.string.content_pet_goal_mins).format((maxOf(0, endTime - start) / 1000 / 60).let { it + if ((maxOf(0, endTime - start) / 1000 % 60) != 0L) 1 else 0 })
                root.findViewById<TextView>(R.id.tv_content_time).text = dateFormat.format(start) + " - " + dateFormat.format(endTime)

                // Colors are reapplied on every bind, so recycled pages follow the current theme.
                nvRoot.setBackgroundColor(darkUtils.getBackgroundColor())

                tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
                tvContentTime.setTextColor(darkUtils.getPrimaryTextColor())
                tvTitleDuration.setTextColor(darkUtils.getPrimaryTextColor())
                tvTitleSpeed.setTextColor(darkUtils.getPrimaryTextColor())
                tvTitleStep.setTextColor(darkUtils.getPrimaryTextColor())

                vDecLine1.setBackgroundColor(darkUtils.getDecLineColor())
                vDecLine2.setBackgroundColor(darkUtils.getDecLineColor())
                vDecLine4.setBackgroundColor(darkUtils.getDecLineColor())
                tvTitleMediaInfo.setTextColor(darkUtils.getPrimaryTextColor())
                tvTitleMessageInfo.setTextColor(darkUtils.getPrimaryTextColor())

                tvMessage.setTextColor(darkUtils.getPrimaryTextColor())

                ivPetHeader.loadPet(pet)
                tvPetName.text = pet.name
                pet.walkExtras.let { walkExtras ->
                    walkExtras.stat.let { stat ->
                        tvDistance.text = UnitHolder.unit.run {
                            // The distance is stored in km and converted to the active unit. The
                            // first part of the result is the number, shown at size 25. The second
                            // part's name resource is the unit label, shown at size 15.
                            formatLengthParts(Length(stat.distance, LengthUnit.KM), 2).let {
                                TextStyleBuilder()
                                    .appendText(it.first)
                                    .addTextSize(25)
                                    .appendText(getString2(it.second.nameResource))
                                    .addTextSize(15)
                                    .toSpannable()
                            }

                        }
                        // Walks recorded with the mobile flag show N/A instead of a step count.
                        if (pet.walkExtras.isUseMobile) {
                            tvStep.text = getString2(R.string.na)
                        } else {
                            tvStep.text = stat.steps.toString()
                        }
                        // Pace uses the raw endTime minus start, which is not clamped as the
                        // duration is.
                        tvPace.text = UnitHolder.unit.formatSpeed(Length(stat.distance, LengthUnit.KM), endTime - start, true, 1)
                    }
                    // Only PHOTO and VIDEO markers are kept, photos before videos, and other types
                    // are dropped. Because urls is mapped from records in the same order, a
                    // clicked index opens the matching media.
                    walkExtras.markers.groupBy {
                        it.type
                    }.let {
                        val records = mutableListOf<WalkMarkerRecord>()
                        it[PawfitWalkMarkerType.PHOTO]?.let {
                            records.addAll(it)
                        }
                        it[PawfitWalkMarkerType.VIDEO]?.let {
                            records.addAll(it)
                        }
                        val urls = records.map {
                            StoreConstant.toAbsoluteUrl(it.content.orEmpty())
                        }.toTypedArray()
                        // With no media, the whole section is hidden, including the edit button.
                        if (records.isEmpty()) {
                            rvMediaInfo.visibility = View.GONE
                            vBgMediaInfo.visibility = View.GONE
                            tvTitleMediaInfo.visibility = View.GONE
                            tvEditMedia.visibility = View.GONE
                        } else {
                            tvEditMedia.visibility = View.VISIBLE
                            rvMediaInfo.visibility = View.VISIBLE
                            vBgMediaInfo.visibility = View.VISIBLE
                            tvTitleMediaInfo.visibility = View.VISIBLE
                            // The photo adapter is cached in the RecyclerView's tag, so a recycled
                            // page swaps in new data instead of rebuilding the layout manager and
                            // adapter.
                            val adapter = rvMediaInfo.tag
                            val holderAdapter = if (adapter is ReportPhotoAdapter) {
                                adapter.setNewData(records)
                                adapter
                            } else {
                                ReportPhotoAdapter().apply {
                                    rvMediaInfo.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                                    bindToRecyclerView(rvMediaInfo)
                                    rvMediaInfo.tag = this
                                    setNewData(records)
                                }
                            }
                            // The listener is reassigned on every bind so it captures this pet's
                            // urls. The context is cast to Activity to start the media viewer.
                            holderAdapter.itemClickListener = { position ->
                                (context as Activity).startActivity(ReportMediaViewActivity.buildIntent(context, urls, position))
                            }
                            // The button was already made visible above, so this branch decides
                            // whether it stays shown and gets wired to edit mode.
                            if (editable) {
                                tvEditMedia.visibility = View.VISIBLE
                                setMarkerEditMode(pet, position, holderAdapter)
                            } else {
                                tvEditMedia.visibility = View.GONE
                            }
                        }
                    }

                    // Keeps the message text in sync whenever walkExtras fires a property change.
                    val msgChange = PropertyChangeListener {
                        tvMessage.text = walkExtras.message
                    }
                    tvMessage.text = walkExtras.message
                    walkExtras.changeSupportOwner.addListener(msgChange)
                    // Undoes both registrations: it detaches the message listener and removes
                    // itself from the adapter's callbacks.
                    onRecycle = {
                        walkExtras.changeSupportOwner.removeListener(msgChange)
                        BaseClearViewHolder.removeRecycleCallback(this@WalkReportPageAdapter.callbacks, onRecycle)
                    }
                    BaseClearViewHolder.addRecycleCallback(this@WalkReportPageAdapter.callbacks, onRecycle)

                    if (editable) {
                        tvEditMsg.setOnMultiClickListener {
                            petClickListener?.invoke(pet)
                        }
                        tvEditMsg.visibility = View.VISIBLE
                    } else {
                        tvEditMsg.visibility = View.GONE
                    }
                    // Shows the banner when authorization ended before the walk finished, and
                    // clears any earlier banner on a reused view otherwise.
                    if (walkExtras.isAuthEndBeforeWalkFinish()) {
                        showError(getString2(R.string.error_walk_auth_end))
                    } else {
                        showError(null)
                    }
                }
            }
        }

    }

    /**
     * Passing refresh as false updates the stored state without rebinding, leaving the redraw to
     * the caller.
     */
    fun setEditMode(position: Int, edit: Boolean, refresh: Boolean) {
        editModeMap[position] = edit
        if (refresh) {
            notifyItemChanged(position)
        }
    }

    /**
     * Matches by pid, so every page of that pet leaves edit mode. Each match is redrawn, and the
     * next bind calls stopCheck on its photo adapter.
     */
    fun resetPetEditMode(pet: IWalkPet) {
        data.forEachIndexed { index, iWalkPet ->
            if (iWalkPet.pid == pet.pid) {
                setEditMode(index, false, false)
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Exposes the constructor flag so callers can tell whether pages offer edit actions.
     */
    fun isEditable(): Boolean {
        return editable
    }
}
