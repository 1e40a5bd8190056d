/*
 * Shows a list of walk pets grouped under pinned section titles, and lets the user pick which pets
 * join a walk. Type 1 rows show a pet and its tracker label; type 0 rows show a title.
 * createBaseViewHolder attaches a view binding to each holder, and convert reads that binding back
 * when it fills a row. When a walk status is passed in, selectedPets holds the current picks. Row
 * clicks change that list, call changeListener and then rebind every row. Without a status, rows
 * only display tracker state.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemWalkPetBinding
import com.rallavex.pawfit.databinding.RvTitleAddPetWalkBinding
import com.rallavex.pawfit.ext.bind
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getViewBinding
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkStatus
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.adapter.mulit.HeaderItemEntry
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration

/**
 * user supplies the own and invitee pet lists that decide whether a row's tracker counts as
 * reachable; a null status leaves the adapter in display-only mode.
 */
class WalkPetListAdapter(
    private val user: UserRecord,
    status: PawfitWalkStatus? = null,
) : BaseMultiItemQuickAdapter<HeaderItemEntry<IWalkPet>, BaseViewHolder>(
    mutableListOf()
) {

    /**
     * JvmName is needed because the changeListener property already generates a JVM setter with
     * this exact signature, so without it the two would clash.
     */
    @JvmName("putChangeListener")
    fun setChangeListener(value: () -> Unit) {
        changeListener = value
    }

    /**
     * Called after every selection change, whether a pet was added, removed or refused, just
     * before the full rebind.
     */
    var changeListener : (() -> Unit)? = null

    init {
        // 1: pet rows, 0: section titles
        addItemType(1,R.layout.rv_item_walk_pet)
        addItemType(0,R.layout.rv_title_add_pet_walk)
    }

    /**
     * The header decoration is built for item type 0, the title type registered in init, so title
     * rows stay pinned while pet rows scroll beneath them.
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
     * Each holder gets the binding that matches its layout here, once, so convert can fetch it
     * with getViewBinding. A layout other than the two registered ones throws.
     */
    override fun createBaseViewHolder(parent: ViewGroup?, layoutResId: Int): BaseViewHolder
    = super.createBaseViewHolder(parent, layoutResId).run {
        when(layoutResId){
            R.layout.rv_item_walk_pet -> this.bind(RvItemWalkPetBinding::bind)
            R.layout.rv_title_add_pet_walk -> this.bind(RvTitleAddPetWalkBinding::bind)
            else -> throw IllegalStateException()
        }
    }

    /**
     * Fixed at construction; every row chooses between the display branch and the selection branch
     * from this value.
     */
    val hasWalkStatus = status != null
    /**
     * toMutableList makes a separate list, so rows can add and remove picks without changing the
     * status object; with no status it starts empty.
     */
    val selectedPets = status?.selectedPets?.toMutableList() ?: mutableListOf()

    /**
     * Renamed on the JVM for the same reason as putChangeListener, because the selectCallback
     * property generates a setter with the same signature.
     */
    @JvmName("putSelectCallback")
    fun setSelectCallback(value: ((List<IWalkPet>, IWalkPet, (Boolean) -> Unit) -> Unit)?) {
        selectCallback = value
    }

    /**
     * Receives the current picks and the tapped pet, and must call applyHasSelection. Passing true
     * appends the pet, and either answer triggers changeListener and a rebind; if it never calls
     * back, nothing changes.
     */
    var selectCallback : ((
        hasSelectedPets : List<IWalkPet>,
        pet : IWalkPet,
        applyHasSelection:(ok : Boolean) -> Unit
    ) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, headerItem: HeaderItemEntry<IWalkPet>) {
        when(headerItem){
            is HeaderItemEntry.DataItem -> {
                val binding = helper.getViewBinding<RvItemWalkPetBinding>()
                val pet = headerItem.data
                binding.tvPetName.text = pet.name
                binding.tvOwnerName.text = pet.ownerName
                binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
                binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
                binding.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
                binding.tvOwnerName.setTextColor(
                    getColor2(
                        darkUtils.pickColor(
                            R.color.colorTextPrimaryBlackAlpha90,
                            R.color.colorPrimaryDark
                        )
                    )
                )
                binding.tvTrackerId.visibility = View.VISIBLE
                binding.ivPetHeader.loadPet(pet)
                // 设备内容
                binding.tvTrackerId.paintFlags = binding.tvTrackerId.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                val trackerId = pet.deviceId
                // Matches the row's deviceId against the identity of the user's own pets that have
                // a tracker.
                val inMyPet = user.pets.find {
                    it.hasTracker() && it.identity == trackerId
                } != null
                // An invitee pet also counts, but only if it is the same pet (originPetId equals
                // its pid) and carries the same tracker identity; when neither list matches, the
                // label is struck through and greyed.
                val inSharedPet = inMyPet || (user.inviteePets.find {
                    it.hasTracker()
                            && pet.originPetId == it.pid
                            && it.identity == trackerId
                } != null)
                // Display-only mode: the check mark is hidden, but views stay in the layout
                // (INVISIBLE, not GONE), so the rows line up with selection mode.
                if (!hasWalkStatus){
                    binding.ivCheck.visibility = View.INVISIBLE
                    binding.tvTrackerId.setBackgroundResource(
                        darkUtils.pickResource(
                            R.drawable.bg_primary_stoke_label_dp16,
                            R.drawable.bg_primary_stoke_label_dp16_dark
                        )
                    )
                    binding.tvTrackerId.setTextColor(getColor2(R.color.colorPrimaryDark))
                    // No tracker: the label reads Phone for a pet that uses the mobile, and
                    // otherwise collapses entirely.
                    if (trackerId.isNullOrEmpty()){
                        if (pet.isUseMobile){
                            binding.tvTrackerId.text = getString2(R.string.Phone)
                        } else {
                            binding.tvTrackerId.text = ""
                            binding.tvTrackerId.visibility = View.GONE
                        }
                    } else {
                        binding.tvTrackerId.text = trackerId
                        if (!inSharedPet){
                            binding.tvTrackerId.paintFlags = binding.tvTrackerId.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            binding.tvTrackerId.setTextColor(getColor2(R.color.colorGreyD6))
                            binding.tvTrackerId.setBackgroundResource(
                                darkUtils.pickResource(
                                    R.drawable.bg_grey_stoke_label_dp16,
                                    R.drawable.bg_grey_stoke_label_dp16_dark
                                )
                            )
                        }
                    }
                } else {
                    // Picks are matched by pid, not by object identity, so a fresh IWalkPet for an
                    // already-picked pet still shows as selected.
                    val selected = selectedPets.find {
                        it.pid == pet.pid
                    }
                    // Flags a tracker already claimed by a picked pet's walkExtras. For example,
                    // if pet A is picked with device X and unpicked pet B also has X, B's label is
                    // drawn in the grey filled style. An empty tracker is never flagged.
                    val isSourceInvalid = !trackerId.isNullOrEmpty() && selectedPets.any {
                        it.walkExtras.deviceId == trackerId
                    }
                    // A picked row shows the device chosen for the walk (walkExtras), not the
                    // pet's own deviceId, and falls back to Phone when none is set.
                    if (selected != null){
                        binding.ivCheck.visibility = View.VISIBLE
                        binding.tvTrackerId.setBackgroundResource(R.drawable.bg_primary_label_dp16)
                        binding.tvTrackerId.setTextColor(getColor2(R.color.white))
                        if (pet.walkExtras.deviceId.isNullOrEmpty()){
                            binding.tvTrackerId.text = getString2(R.string.Phone)
                        } else {
                            binding.tvTrackerId.text = pet.walkExtras.deviceId
                        }
                        // Tapping a picked row clears its walk extras and removes it from the
                        // picks. It then notifies the listener and rebinds, because other rows'
                        // isSourceInvalid may change.
                        binding.root.setOnMultiClickListener {
                            selected.walkExtras.clearSelected()
                            selectedPets.remove(selected)
                            changeListener?.invoke()
                            notifyDataSetChanged()
                        }
                        // Returning here skips the styling and unpicked click handler below, so a
                        // picked row keeps the filled primary label and the remove action.
                        return
                    } else {
                        if (trackerId.isNullOrEmpty()){
                            if (pet.isUseMobile){
                                binding.tvTrackerId.text = getString2(R.string.Phone)
                            } else {
                                binding.tvTrackerId.text = ""
                                binding.tvTrackerId.visibility = View.GONE
                            }
                        } else {
                            binding.tvTrackerId.text = trackerId
                        }
                    }
                    // A conflicting tracker takes priority over the reachable/unreachable styling
                    // below.
                    if (isSourceInvalid){
                        binding.tvTrackerId.setBackgroundResource(R.drawable.bg_grey_label_dp16)
                        binding.tvTrackerId.setTextColor(
                            getColor2(
                                darkUtils.pickColor(
                                    R.color.white,
                                    R.color.colorTextPrimaryBlack
                                )
                            )
                        )
                    } else {
                        // With no tracker, the label keeps the outlined primary style whether it
                        // reads Phone or is hidden.
                        if (trackerId.isNullOrEmpty()){
                            //未绑定
                            binding.tvTrackerId.setBackgroundResource(
                                darkUtils.pickResource(
                                    R.drawable.bg_primary_stoke_label_dp16,
                                    R.drawable.bg_primary_stoke_label_dp16_dark
                                )
                            )
                            binding.tvTrackerId.setTextColor(getColor2(R.color.colorPrimaryDark))
                        } else {
                            if (!inSharedPet){
                                binding.tvTrackerId.paintFlags = binding.tvTrackerId.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                binding.tvTrackerId.setTextColor(getColor2(R.color.colorGreyD6))
                                binding.tvTrackerId.setBackgroundResource(
                                    darkUtils.pickResource(
                                        R.drawable.bg_grey_stoke_label_dp16,
                                        R.drawable.bg_grey_stoke_label_dp16_dark
                                    )
                                )
                            } else {
                                // 宠物已绑定用户根本，选中后的状态不存在
                                binding.tvTrackerId.setBackgroundResource(
                                    darkUtils.pickResource(
                                        R.drawable.bg_primary_stoke_label_dp16,
                                        R.drawable.bg_primary_stoke_label_dp16_dark
                                    )
                                )
                                binding.tvTrackerId.setTextColor(getColor2(R.color.colorPrimaryDark))
                            }
                        }
                    }
                    // The check is hidden explicitly because a recycled holder may have shown it
                    // for a picked pet.
                    binding.ivCheck.visibility = View.INVISIBLE
                    // The pet is added only when the callback answers ok. With no selectCallback
                    // set, the tap does nothing.
                    binding.root.setOnMultiClickListener {
                        selectCallback?.invoke(
                            selectedPets,
                            pet,
                        ){ok ->
                            if (ok){
                                selectedPets.add(pet)
                            }
                            changeListener?.invoke()
                            notifyDataSetChanged()
                        }

                    }
                }
            }
            is HeaderItemEntry.HeaderItem -> {
                val binding = helper.getViewBinding<RvTitleAddPetWalkBinding>()
                binding.tvTitle.text = headerItem.title
                binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
                binding.tvTitle.setBackgroundColor(
                    getColor2(
                        darkUtils.pickResource(
                            R.color.colorBackgroundDark,
                            R.color.colorBackgroundBlack,
                        )
                    )
                )
            }
        }
    }

    /**
     * Returns null for title rows; a position outside data throws like any list access.
     */
    fun getPetAt(position: Int) : IWalkPet? = (data[position] as? HeaderItemEntry.DataItem)?.data


}
