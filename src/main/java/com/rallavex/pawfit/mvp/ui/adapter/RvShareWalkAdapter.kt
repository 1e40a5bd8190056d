/*
 * Shows one row per walking pet, and each row holds a nested horizontal RecyclerView driven by
 * RvShareItemAdapter. createBaseViewHolder attaches a view binding that convert later reads back.
 * convert builds the inner list as a header, the friends and a footer, and reuses the inner
 * adapter cached for that row's root view. Footer and remove clicks act on the pair's mutable
 * friend list, so removals change the data that later share requests receive.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemShareWalkBinding
import com.rallavex.pawfit.ext.bind
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.getViewBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.adapter.mulit.BottomSideItemEntry
import com.rallavex.pawfit.mvp.ui.adapter.mulit.NormalItemEntry

class RvShareWalkAdapter : BaseMultiItemQuickAdapter<NormalItemEntry<Pair<IWalkPet,MutableList<WalkFriendRecord>>>, BaseViewHolder>(
    arrayListOf()
) {
    init {
        addItemType(
            0,
            R.layout.rv_item_share_walk
        )
    }

    /**
     * Keyed by row root view, so a recycled row keeps its inner adapter and layout manager instead
     * of creating new ones.
     */
    private var adaptersByRoot = hashMapOf<View,RvShareItemAdapter>()

    /**
     * The JVM name is changed so that this function does not clash with the generated setter of
     * onShareRequested, which has the same signature.
     */
    @JvmName("putOnShareRequested")
    fun setOnShareRequested(value: (pet:IWalkPet,friends:List<WalkFriendRecord>) ->Unit) {
        onShareRequested = value
    }

    var onShareRequested:((pet:IWalkPet,friends:List<WalkFriendRecord>) ->Unit) ?= null

    /**
     * Only the share-walk layout is supported; any other layout id throws, because convert expects
     * an RvItemShareWalkBinding.
     */
    override fun createBaseViewHolder(group: ViewGroup?, layoutResId: Int): BaseViewHolder {
        val vh = super.createBaseViewHolder(group, layoutResId)
        return when (layoutResId) {
            R.layout.rv_item_share_walk ->{
                vh.bind(RvItemShareWalkBinding::bind)
            }
            else -> {
                throw IllegalStateException()
            }
        }
    }
    override fun convert(
        helper: BaseViewHolder,
        itemEntry: NormalItemEntry<Pair<IWalkPet, MutableList<WalkFriendRecord>>>
    ) {
        val binding = helper.getViewBinding<RvItemShareWalkBinding>()
        val rootView = binding.root
        binding.rvShareItem.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.rvShareItem.run {
            val pair = itemEntry.data
            val innerAdapter = this@RvShareWalkAdapter.adaptersByRoot[rootView]
            // For example, two friends give four items: the header at 0, the friends at 1 and 2,
            // and the footer at 3.
            val items = mutableListOf<BottomSideItemEntry<WalkFriendRecord>>(BottomSideItemEntry.HeaderItem(pair.first))
            pair.second.forEach {
                items.add(BottomSideItemEntry.DataItem(it))
            }
            items.add(BottomSideItemEntry.FooterItem())
            // Layout manager and animations are set only on the first bind of this row view;
            // callbacks are set on every bind.
            val adapter = innerAdapter ?: RvShareItemAdapter().also {
                layoutManager = LinearLayoutManager(rootView.context,
                    LinearLayoutManager.HORIZONTAL,false)
                this.disableItemAnimations()
                it.bindToRecyclerView(this)
                this@RvShareWalkAdapter.adaptersByRoot[rootView] = it
            }
            // The whole inner list is replaced on each bind, so a reused adapter shows the current
            // pet's friends.
            adapter.setNewData(items)
            // The callback is given the live friend list, which reflects any removals made in this
            // row.
            adapter.onFooterClick = {
                onShareRequested?.invoke(pair.first, pair.second)
            }
            // Position 0 is the header, so friend positions are shifted by one
            adapter.onRemoveClick = {
                pair.second.removeAt(it - 1)
                adapter.remove(it)
            }
        }
    }
}
