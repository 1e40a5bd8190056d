/*
 * Shows walk friends as a list of friend rows broken up by section titles, with view type 0 for a
 * title and 1 for a friend row, and adds a PinnedHeaderItemDecoration built with type 0 when bound
 * to a RecyclerView. createBaseViewHolder attaches the matching view binding to each holder so
 * that convert can fetch it. When isSelectable is true, a tap on a row first asks selectionFilter,
 * then adds or removes the record in selectedRecords within maxSelectCount, fires
 * onSelectionChanged or onLimitReached, and redraws that row's check mark. Callers read
 * selectedRecords for the current choice, and getRecordAt turns a position into its record.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemWalkFriendBinding
import com.rallavex.pawfit.databinding.RvTitleAddPetWalkBinding
import com.rallavex.pawfit.ext.bind
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getViewBinding
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.adapter.mulit.HeaderItemEntry
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration

/**
 * 遛狗好友
 *
 * @param isSelectable 是否开启多选模式（默认：false）
 */
class WalkFriendsAdapter(
    val isSelectable: Boolean = false
) : BaseMultiItemQuickAdapter<HeaderItemEntry<WalkFriendRecord>, BaseViewHolder>(ArrayList()) {

    /**
     * 多选时的最大选择数量（null表示无限制）
     */
    var maxSelectCount: Int? = null

    /**
     * 已选中的好友集合
     */
    var selectedRecords: HashSet<WalkFriendRecord> = HashSet()

    /**
     * 选择变化回调
     */
    var onSelectionChanged: (() -> Unit)? = null

    /**
     * Setter that takes a non-null lambda; it needs another JVM name because the onLimitReached
     * property already generates setOnLimitReached with the same erased Function0 signature.
     */
    @JvmName("putOnLimitReached")
    fun setOnLimitReached(value: () -> Unit) {
        onLimitReached = value
    }

    /**
     * 达到上限回调
     */
    var onLimitReached: (() -> Unit)? = null

    /**
     * Same JVM name clash as above, this time with the setter that the selectionFilter property
     * generates for Function2.
     */
    @JvmName("putSelectionFilter")
    fun setSelectionFilter(value: (WalkFriendRecord, Boolean) -> Boolean) {
        selectionFilter = value
    }

    /**
     * 选择判定回调，返回 false 时阻止切换
     * 参数: record, 当前是否已选中
     */
    var selectionFilter: ((WalkFriendRecord, Boolean) -> Boolean)? = null

    /**
     * createBaseViewHolder switches on these two layouts, so a new item type also needs a branch
     * there, or it throws.
     */
    init {
        // 1: 好友条目, 0: 分组标题
        addItemType(1, R.layout.rv_item_walk_friend)
        addItemType(0, R.layout.rv_title_add_pet_walk)
    }

    /**
     * The decoration is added on each call, so the adapter should be bound to a RecyclerView once.
     */
    override fun bindToRecyclerView(recyclerView: RecyclerView?) {
        super.bindToRecyclerView(recyclerView)
        recyclerView?.addItemDecoration(
            PinnedHeaderItemDecoration.Builder(0)
                .enableDivider(false)
                .create()
        )
    }

    /**
     * The binding is attached here once per holder; convert later reads it back with
     * getViewBinding.
     */
    override fun createBaseViewHolder(view: ViewGroup?, layoutResId: Int): BaseViewHolder {
        val baseViewHolder = super.createBaseViewHolder(view, layoutResId)

        return when (layoutResId) {
            R.layout.rv_item_walk_friend -> {
                baseViewHolder.bind(RvItemWalkFriendBinding::bind)
            }
            R.layout.rv_title_add_pet_walk -> {
                baseViewHolder.bind(RvTitleAddPetWalkBinding::bind)
            }
            else -> {
                // Reached only for a layout that init did not register.
                throw IllegalStateException()
            }
        }
    }

    /**
     * A null entry, or an entry that is neither DataItem nor HeaderItem, binds nothing.
     */
    override fun convert(helper: BaseViewHolder, entry: HeaderItemEntry<WalkFriendRecord>?) {
        if (entry is HeaderItemEntry.DataItem) {
            val binding = helper.getViewBinding<RvItemWalkFriendBinding>()
            val friendRecord = entry.data
            if (isSelectable) {
                updateCheckState(binding, friendRecord)
                // The listener is set again on each bind, so a recycled row always acts on the
                // record it currently shows.
                binding.root.setOnMultiClickListener {
                    // The filter gets the record and whether it is selected right now; with no
                    // filter every tap is allowed.
                    val allowed = selectionFilter?.invoke(friendRecord, selectedRecords.contains(friendRecord)) ?: true
                    if (!allowed) return@setOnMultiClickListener
                    // Removing a record is always allowed. Adding needs size below maxSelectCount,
                    // where null counts as Int.MAX_VALUE. For example, with a limit of 3 and 3
                    // records chosen, a fourth tap calls onLimitReached and adds nothing.
                    if (selectedRecords.contains(friendRecord)) {
                        selectedRecords.remove(friendRecord)
                        onSelectionChanged?.invoke()
                    } else if (selectedRecords.size < (maxSelectCount ?: Int.MAX_VALUE)) {
                        selectedRecords.add(friendRecord)
                        onSelectionChanged?.invoke()
                    } else {
                        onLimitReached?.invoke()
                    }
                    // Only this row is redrawn; other rows are not notified.
                    updateCheckState(binding, friendRecord)
                }
            } else {
                // Without selection the check is GONE and takes no space, while an unselected
                // check in selection mode is INVISIBLE and keeps its space.
                binding.ivCheck.visibility = View.GONE
            }
            // Pet names are joined with "/", for example "Max/Bella"; a null name becomes an empty
            // segment.
            binding.tvPetsName.text = friendRecord.pets.joinToString("/") { it.name.orEmpty() }
            binding.tvUserName.text = friendRecord.name
            binding.tvUserName.setTextColor(darkUtils.getPrimaryTextColor())
            binding.clRoot.setBackgroundColor(darkUtils.getCardColor())
            binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
            binding.tvPetsName.setTextColor(
                getColor2(
                    darkUtils.pickColor(
                        R.color.colorTextPrimaryBlackAlpha90,
                        R.color.colorPrimaryDark
                    )
                )
            )
            binding.ivUserHeader.refresh(friendRecord)
        } else if (entry is HeaderItemEntry.HeaderItem) {
            val binding = helper.getViewBinding<RvTitleAddPetWalkBinding>()
            val title = entry.title
            binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
            binding.tvTitle.setBackgroundColor(
                getColor2(
                    darkUtils.pickColor(
                        R.color.colorBackgroundDark,
                        R.color.colorBackgroundBlack
                    )
                )
            )
            binding.tvTitle.text = title
        }
    }

    /**
     * Returns null for a title row and for a position outside the data.
     */
    fun getRecordAt(position: Int): WalkFriendRecord? = when (val entry = data.getOrNull(position)) {
        is HeaderItemEntry.DataItem -> entry.data
        else -> null
    }

    private fun updateCheckState(binding: RvItemWalkFriendBinding, record: WalkFriendRecord) {
        // Membership uses WalkFriendRecord's equals and hashCode, because selectedRecords is a
        // HashSet.
        binding.ivCheck.visibility = if (selectedRecords.contains(record)) View.VISIBLE else View.INVISIBLE
    }
}
