/*
 * Shows pet profile cards in a RecyclerView below one add-pet header, with callbacks for the
 * add-pet button, QR-code sharing and the authorisation panel. setPets sorts the pets with
 * ProfilePetCompare, wraps each in a NormalItemEntry and installs the header. The header's lazy
 * binding needs the adapter already attached to a RecyclerView. convert paints each card from the
 * pet and the current user's authorisation history, showing either up to five badges or an active
 * authorisation panel. swapItems and refreshPetById take adapter positions that count the header,
 * so they shift by headerLayoutCount to reach data indices.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.HeaderAddPetBinding
import com.rallavex.pawfit.databinding.RvItemMainProfileBinding
import com.rallavex.pawfit.ext.bind
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getViewBinding
import com.rallavex.pawfit.ext.isToday
import com.rallavex.pawfit.mvp.model.jsonbean.AuthPetHistory
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetBadgeRecord
import com.rallavex.pawfit.mvp.model.room.record.ProfilePetCompare
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.adapter.mulit.NormalItemEntry
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable
import com.rallavex.pawfit.value.ConstValue
import java.util.Collections
import kotlin.math.min

class NewRvPetsSwitchAdapter(
    private val context: Context,
) :
    BaseMultiItemQuickAdapter<NormalItemEntry<BasePetRecord>, BaseViewHolder>(mutableListOf()) {
    init {
        // Registers view type 0 with the profile card layout; createBaseViewHolder matches this
        // same layout id to attach the card's view binding.
        addItemType(0, R.layout.rv_item_main_profile)
    }

    val headerBinding: HeaderAddPetBinding by lazy {
        val inflater = LayoutInflater.from(context)
        // Reads the RecyclerView's parent, so the first access, made from setPets, must come after
        // the adapter is attached; the header is inflated once and then reused.
        val parent = recyclerView.parent as ViewGroup
        HeaderAddPetBinding.inflate(inflater, parent, false).apply {
            tvAddPet.setOnMultiClickListener {
                addPetClickListener?.invoke()
            }
            tvAddPet.setOnLongClickListener {
                addPetLongClickListener?.invoke()
                // Returning true consumes the long press, so it does not also fire the multi-click
                // handler.
                true
            }
        }
    }

    private var addPetClickListener: (() -> Unit)? = null
    /**
     * JvmName avoids a JVM signature clash with the setter generated for the shareQrCodeListener
     * property, which has the same name and parameter type.
     */
    @JvmName("putShareQrCodeListener")
    fun setShareQrCodeListener(value: (BasePetRecord) -> Unit) {
        shareQrCodeListener = value
    }

    var shareQrCodeListener: ((BasePetRecord) -> Unit)? = null
    private var addPetLongClickListener: (() -> Unit)? = null
    /**
     * Renamed for the same reason as the QR-code setter: the authInfoClickListener property
     * generates a setter with this signature.
     */
    @JvmName("putAuthInfoClickListener")
    fun setAuthInfoClickListener(value: (AuthPetHistory) -> Unit) {
        authInfoClickListener = value
    }

    var authInfoClickListener: ((AuthPetHistory) -> Unit)? = null

    /**
     * The currentUser reference is captured on first use and kept for the adapter's lifetime.
     */
    private val user: UserRecord by lazy {
        currentUser
    }

    fun swapItems(a: Int, b: Int) {
        val startOffset = headerLayoutCount
        val items = data
        // Converts adapter positions to data indices. For example, with one header, a = 1 and b =
        // 3 swap data[0] and data[2]. A pair with either index outside the data is ignored, and no
        // notify call is made here.
        val real1 = a - startOffset
        val real2 = b - startOffset
        val count = items.size
        if (real1 in 0 until count && real2 in 0 until count) {
            Collections.swap(items, real1, real2)
        }
    }

    override fun createBaseViewHolder(parent: ViewGroup?, layoutResId: Int): BaseViewHolder {
        val viewHolder = super.createBaseViewHolder(parent, layoutResId)
        return when (layoutResId){
            R.layout.rv_item_main_profile -> {
                // Attaches the view binding to the holder so convert can fetch it with
                // getViewBinding.
                viewHolder.bind(RvItemMainProfileBinding::bind)
            }
            else -> {
                viewHolder
            }
        }
    }

    private val darkQrCodeTint: Int by lazy {
        getColor2(R.color.colorImageDarkModeTint)
    }

    private fun updatePetNameColor(binding: RvItemMainProfileBinding, pet: BasePetRecord, showStrongText: Boolean) {
        // Pets with an enabled tracker get the primary text colour; all others get the disabled
        // colour.
        if (showStrongText) {
            binding.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        } else {
            binding.tvPetName.setTextColor(darkUtils.getDisabledTextColor())
        }
    }

    override fun convert(helper: BaseViewHolder, item: NormalItemEntry<BasePetRecord>) {
        val binding = helper.getViewBinding<RvItemMainProfileBinding>()
        val pet = item.data
        val darkUtils = darkUtils
        ShadowDrawable.applyShadowWithColor(
            binding.clItem,
            darkUtils.getCardColor(),
            dpToPx(8f),
            getColor2(R.color.colorBlackAlpha5),
            dpToPx(5f),
            0,
            dpToPx(3f)
        )
        binding.tvPetName.text = pet.name

        // The care icon appears only on invitee pets.
        if (pet.isInviteePet()) {
            binding.ivItemPetCare.visibility = View.VISIBLE
        } else {
            binding.ivItemPetCare.visibility = View.GONE
        }
        binding.ivPetHeader.refreshFrom(
            pet,
            pet.hasEnableTracker()
        )

        updatePetNameColor(binding, pet, pet.hasEnableTracker())

        // INVISIBLE rather than GONE hides the share button for invitee pets while keeping its
        // space in the layout.
        binding.flShareQrCode.visibility = if (pet.isInviteePet()) View.INVISIBLE else View.VISIBLE
        binding.flShareQrCode.setOnMultiClickListener {
            shareQrCodeListener?.invoke(pet)
        }

        // The goal rating is hidden on every bind. The badge row starts visible and may be
        // replaced by the authorisation panel further down.
        binding.rbGoal.visibility = View.GONE
        binding.llBadges.visibility = View.VISIBLE

        // 绑定徽章（去重同名）
        val badges = pet.petBadgeHolder.badges
            .filter { it.isVisibleTo(pet) }
            .sortedWith(compareBy<PetBadgeRecord>({ -it.bdate }, { -it.createTime }))
            .distinctBy { it.badgeId }

        // Sorting puts the newest bdate first, with ties broken by the newest createTime.
        // distinctBy then keeps the first record for each badgeId, so each slot shows that badge's
        // latest visible record.
        bindBadge(badges, binding.ivPetBadge1, 0)
        bindBadge(badges, binding.ivPetBadge2, 1)
        bindBadge(badges, binding.ivPetBadge3, 2)
        bindBadge(badges, binding.ivPetBadge4, 3)
        bindBadge(badges, binding.ivPetBadge5, 4)

        // Reset before the checks because holders are recycled; without this, a card could keep
        // another pet's authorisation panel or click handler.
        binding.flAuthInfo.visibility = View.GONE
        binding.flAuthInfo.setOnClickListener(null)

        darkUtils.applyImageTint(binding.ivShareQrCode, darkTint = darkQrCodeTint)
        if (!pet.isInviteePet()) {
            val now = System.currentTimeMillis()
            val authInfo = user.authPetInfoHolder.getHistory(pet.pid)
            // Only pets that are not invitee pets are checked. A history that has not ended shows
            // as pending before its start and as active after it; a missing or ended history
            // leaves the badges visible.
            if (authInfo != null && authInfo.isNotEndedAt(now)) {
                if (authInfo.isNotStartedAt(now)) {
                    binding.tvAuthStatus.setText(R.string.pending_authorised)
                } else {
                    binding.tvAuthStatus.setText(R.string.being_authorised)
                }
                binding.flAuthInfo.visibility = View.VISIBLE
                // The authorisation panel takes the badge row's place.
                binding.llBadges.visibility = View.GONE
                binding.flAuthInfo.setOnMultiClickListener {
                    authInfoClickListener?.invoke(authInfo)
                }
            }
        }
    }

    // Shows today's goal progress as a rating out of 5
    private fun updateGoalRating(pet: BasePetRecord, binding: RvItemMainProfileBinding) {
        val trackerExtras = pet.trackerExtras
        if (trackerExtras != null) {
            val calendar = trackerExtras.lastGoalCountTime.calendar()
            if (calendar.isToday() && pet.goal > 0L) {
                binding.rbGoal.rating = min(5f, (trackerExtras.realCount * 5 / pet.goal).toFloat())
                return
            }
        }
        binding.rbGoal.rating = 0f
    }

    private fun bindBadge(
        badges: List<PetBadgeRecord>,
        imageView: ImageView,
        index: Int
    ) {
        // getOrNull yields null past the end of the list, so with two badges, slots 2 to 4 are
        // hidden.
        val drawable = badges.getOrNull(index)?.getBadgeDrawable()
        if (drawable != null){
            imageView.visibility = View.VISIBLE
        } else {
            imageView.setOnClickListener(null)
            imageView.visibility = View.GONE
        }
        // Setting a null drawable also clears any image a recycled view still holds.
        imageView.setImageDrawable(drawable)
    }

    fun refreshPetById(id: Long) {
        // Only the first entry with that pid is refreshed, and an unknown id does nothing. The
        // header count is added because notifyItemChanged takes adapter positions.
        val itemIndex = data.indexOfFirst { it.data.pid == id }
        if (itemIndex != -1) {
            notifyItemChanged(itemIndex + headerLayoutCount)
        }
    }


    fun setPets(pets: List<BasePetRecord>) {
        // Installs the shared header view on every call; this is also the first access of
        // headerBinding.
        setHeaderView(headerBinding.root)
        val entries = pets.sortedWith(ProfilePetCompare).map {
            NormalItemEntry(
                it
            )
        }
        super.setNewData(entries)
        val count = if (pets != null && pets.isEmpty()) {
            0
        } else {
            pets.filter { !it.isInviteePet() }.size
        }
        // The add-pet button stays visible only while the number of pets that are not invitee pets
        // is below ConstValue.requestTimeout.
        if (count < ConstValue.requestTimeout) {
            headerBinding.tvAddPet.visibility = View.VISIBLE
        } else {
            headerBinding.tvAddPet.visibility = View.INVISIBLE
        }
    }

    fun setAddPetClickListener(listener: () -> Unit) {
        this.addPetClickListener = listener
    }

    fun setAddPetLongClickListener(listener: () -> Unit) {
        this.addPetLongClickListener = listener
    }
}
