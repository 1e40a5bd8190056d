/*
 * Binds each walk record to a card that shows a month-day title, the start and end times, the walk
 * minutes rounded up, distance and speed in the current unit, the saved path image, and a nested
 * list of pet images. All nested lists share one RecycledViewPool, which is set when the holder is
 * created. Each nested RecyclerView keeps its WalkHistroyImageAdapter in its tag, so later binds
 * reuse that adapter and only replace its data. notifyRecordChanged lets callers rebind the single
 * card whose id matches.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.RvItemWalkHistoryBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getHourMinFormat
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.walkPathImageName
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.removeItemAnimator
import com.rallavex.pawfit.ext.setCardBackgroundTint
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.length.Length
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit
import com.library.flowlayout.SpaceItemDecoration

/**
 * 遛宠历史记录 列表 Adapter
 */
class WalkHistoryAdapter : BaseVBindingQuickAdapter<PawfitWalkRecord, RvItemWalkHistoryBinding>() {
    
    companion object {
        const val TAG = "WalkHistoryAdapter"
    }
    
    /**
     * Both formats are built once, when the adapter is constructed, and reused for every row.
     */
    private val timeFormat = createFormat(getHourMinFormat())
    
    private val monthDayFormat = createFormat(getString2(R.string.month_day))

    /**
     * 所有item共享此pool
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<RvItemWalkHistoryBinding> {
        val baseVBViewHolder = super.onCreateDefViewHolder(parent, viewType)
        // With one shared pool, pet-image holders that leave one card can be reused by another
        // card.
        baseVBViewHolder.binding.rvPetsHeader.setRecycledViewPool(recycledViewPool)
        return baseVBViewHolder
    }

    override fun convert(helper: BaseVBViewHolder<RvItemWalkHistoryBinding>, record: PawfitWalkRecord) {
        val binding = helper.binding
        // The title is the start date in month-day form, then " - ", then the walk report label.
        binding.tvReportTitle.text = monthDayFormat.format(record.startTime) + " - " + getString2(
            R.string.walk_report
        )
        binding.cvCardRoot.setCardBackgroundTint(darkUtils.getCardColor())
        binding.tvStartTime.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvEndTime.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvReportTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvWalkTime.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvWalkSpeed.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvWalkDistance.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvStartTime.text = timeFormat.format(record.startTime)
        binding.tvEndTime.text = timeFormat.format(record.endTime)

        val unit = UnitHolder.unit
        val walkTime = record.walkTime

        // Whole minutes are rounded up when any seconds are left over, and milliseconds under a
        // second are dropped. For example, 125000 ms is 125 s, which shows as 2 + 1 = 3 minutes;
        // 120000 ms shows as 2; 60500 ms shows as 1.
        val mins = walkTime / 1000 / 60 + if (walkTime / 1000 % 60 == 0L) 0 else 1
        binding.tvWalkTime.text = String.format(
            getString2(R.string.content_pet_goal_mins),
            mins
        )
        // record.distance is treated as kilometres, and UnitHolder.unit formats it, and the speed
        // below, for the chosen unit.
        binding.tvWalkDistance.text = unit.formatLength(Length(record.distance, LengthUnit.KM), 2)
        binding.tvWalkSpeed.text = unit.formatSpeed(
            Length(record.distance, LengthUnit.KM),
            walkTime,
            true, 1
        )

        binding.ivReportPath.setBackgroundColor(darkUtils.getCardColor())
        // 先置空，否则相同的 URI 不会重新加载
        binding.ivReportPath.setImageURI(null)
        // The image is read from the file named by walkPathImageName in the walk path store.
        binding.ivReportPath.setImageURI(
            Uri.parse(
                StoreConstant.walkPathFile(record.walkPathImageName).absolutePath
            )
        )

        AppLog.debugTagged(TAG, "convert position = ${helper.adapterPosition}")
        // The tag stores this holder's nested adapter. Only the first bind of a holder creates the
        // adapter, adds the decoration and sets the layout manager, so rebinding never stacks
        // decorations. A null pets list shows as empty.
        var adapter = binding.rvPetsHeader.tag as? WalkHistroyImageAdapter
        if (adapter != null) {
            //复用adpater
            adapter.setNewData(record.pets ?: emptyList())
        } else {
            adapter = WalkHistroyImageAdapter()
            adapter.bindToRecyclerView(binding.rvPetsHeader)
            binding.rvPetsHeader.addItemDecoration(SpaceItemDecoration(
                dpToPx(3f)))
            // FlexboxLayoutManager with ROW direction lays the pet images out side by side and
            // wraps them to new lines.
            binding.rvPetsHeader.layoutManager = FlexboxLayoutManager(binding.rvPetsHeader.context)
                .apply {
                    flexDirection = FlexDirection.ROW
                }
            binding.rvPetsHeader.removeItemAnimator()
            binding.rvPetsHeader.tag = adapter
            // Turning off nested scrolling stops the inner list from taking scroll gestures from
            // the outer list.
            binding.rvPetsHeader.isNestedScrollingEnabled = false
            adapter.setNewData(record.pets ?: emptyList())
        }
    }
    
    /**
     * notify指定的遛宠记录
     * @param record 需要重新绑定的遛宠记录
     */
    fun notifyRecordChanged(record: PawfitWalkRecord) {
        // Linear search by id: only the first match is notified, and no match changes nothing.
        data.forEachIndexed { index, walkPet ->
            if (walkPet.id == record.id) {
                notifyItemChanged(index)
                return
            }
        }
    }
}
