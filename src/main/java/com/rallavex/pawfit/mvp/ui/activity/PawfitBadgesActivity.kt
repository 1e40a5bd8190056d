/*
 * Shows one pet's badges as five horizontal lists (daily, lifetime, canidae, walk, challenges),
 * each with its own BadgeAdapter built from the same pet. initContent first checks that the pet id
 * from the intent resolves to a pet, then registers for EventBus, builds the views and calls
 * refreshAll(true). Theme changes reach onRefreshUi, and a BadgeUpdateMsg for this pet reaches
 * onRefresh; outside initialisation, both redraw all five adapters. onNormalDestroy removes the
 * EventBus subscription.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.constant.BadgeConst
import com.rallavex.pawfit.databinding.ActivityPawfitBadgesBinding
import com.rallavex.pawfit.databinding.LayoutBadgesBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setCardBackgroundTint
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.jsonbean.BadgeGroup
import com.rallavex.pawfit.mvp.model.room.record.BadgeRecord
import com.rallavex.pawfit.mvp.model.room.record.PetBadgesCompare
import com.rallavex.pawfit.mvp.ui.adapter.BadgeAdapter
import com.rallavex.pawfit.mvp.ui.messenger.message.BadgeUpdateMsg
import com.rallavex.pawfit.mvp.ui.view.MySnapHelper
import com.rallavex.pawfit.mvp.ui.view.StartToStartLinearSmoothScroller
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PawfitBadgesActivity : BaseSimpleActivity() {

    override fun getContentLayoutId(): Int = R.layout.activity_pawfit_badges

    private val binding by lazy {
        ActivityPawfitBadgesBinding.inflate(layoutInflater)
    }

    override fun getContentView(): View {
        return binding.root
    }

    private val user by lazy {
        currentUser
    }

    private val petId by lazy {
        // Defaults to -1 when the extra is absent; initContent then closes the screen if no pet
        // matches the id.
        intent.getLongExtra(EXTRA_PID, -1L)
    }

    private val pet by lazy {
        user.getBasePetById(petId)
    }

    private val dailyAdapter by lazy {
        BadgeAdapter(
            pet, BadgeConst.dailyGroup
        )
    }
    private val lifetimeAdapter by lazy {
        BadgeAdapter(pet, BadgeConst.lifetimeGroup)
    }
    private val canidaeAdapter by lazy {
        BadgeAdapter(pet, BadgeConst.canidaeGroup)
    }
    private val walkAdapter by lazy {
        BadgeAdapter(pet, BadgeConst.walkGroup)
    }
    private val challengesAdapter by lazy {
        BadgeAdapter(pet, BadgeConst.challengesGroup)
    }

    /**
     * One comparator instance, shared by every initRv call, sorts each group's list.
     */
    private val badgesCompare by lazy {
        PetBadgesCompare(pet)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Runs before anything reads the lazy adapters or badgesCompare, so a missing pet ends the
        // screen before they are built and before EventBus registration.
        if (user.getBasePetById(petId) == null) {
            finish()
            return
        }
        EventBus.getDefault().register(this)
        initView()
        refreshAll(true)
    }

    /**
     * Recolors the static views from darkUtils; the adapters are redrawn only when isInit is
     * false, so items pick up the new colors too.
     */
    override fun onRefreshUi(isInit: Boolean) {
        super.onRefreshUi(isInit)
        binding.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvPoint.setTextColor(darkUtils.getPrimaryTextColor())
        binding.cardPetInfo.setCardBackgroundTint(darkUtils.getCardColor())
        binding.ivGoRight.setTintColor(darkUtils.getArrowTint())
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())

        binding.layoutCanidae.tvSubTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.layoutDaily.tvSubTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.layoutLifetime.tvSubTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.layoutWalk.tvSubTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.layoutChallenges.tvSubTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.vSplit1.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vSplit2.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vSplit3.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vSplit4.setBackgroundColor(darkUtils.getDecLineColor())
        if (!isInit) {
            dailyAdapter.notifyDataSetChanged()
            lifetimeAdapter.notifyDataSetChanged()
            canidaeAdapter.notifyDataSetChanged()
            walkAdapter.notifyDataSetChanged()
            challengesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Invitee pets lose the canidae section with its divider, and the whole points row; the other
     * four lists are always set up.
     */
    private fun initView() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener(this::onNavigationClick)

        binding.ivPetHeader.refreshFrom(pet)
        binding.tvPetName.text = pet.name
        initRv(binding.layoutDaily, dailyAdapter, BadgeConst.dailyGroup)
        initRv(binding.layoutLifetime, lifetimeAdapter, BadgeConst.lifetimeGroup)
        if (pet.isInviteePet()) {
            binding.layoutCanidae.root.visibility = View.GONE
            binding.vSplit1.visibility = View.GONE
        } else {
            initRv(binding.layoutCanidae, canidaeAdapter, BadgeConst.canidaeGroup)
            binding.layoutCanidae.root.visibility = View.VISIBLE
        }

        initRv(binding.layoutChallenges, challengesAdapter, BadgeConst.challengesGroup)
        initRv(binding.layoutWalk, walkAdapter, BadgeConst.walkGroup)

        if (pet.isInviteePet()) {
            binding.tvPoint.text = ""
            binding.ivGoRight.visibility = View.GONE
            binding.ivProfilePoint.visibility = View.GONE
            binding.tvPoint.visibility = View.GONE
        } else {
            binding.ivGoRight.visibility = View.VISIBLE
            binding.ivProfilePoint.visibility = View.VISIBLE
            binding.tvPoint.visibility = View.VISIBLE

            // The total counts only badges visible to this pet; for example, visible badges worth
            // 10 and 20 give "30".
            binding.tvPoint.text =
                pet.getPetBadgeHolder().badges.filter { it.isVisibleTo(pet) }.sumOf { it.points }
                    .toString()
            // runActionOnce wraps the launch so repeated taps open the points list a single time.
            binding.clPetInfo.setOnMultiClickListener {
                runActionOnce {
                    startActivity(PawfitPointsListActivity.createPidIntent(this, petId))
                }
            }
        }

    }

    /**
     * Delivered on the main thread; a null message or one for another pet id is ignored, otherwise
     * every list is redrawn from the adapters' current data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(msg: BadgeUpdateMsg?) {
        if (msg != null && msg.tid == petId) {
            dailyAdapter.notifyDataSetChanged()
            lifetimeAdapter.notifyDataSetChanged()
            canidaeAdapter.notifyDataSetChanged()
            walkAdapter.notifyDataSetChanged()
            challengesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Fills one badge section: filters and sorts the group's records, binds the adapter, and wires
     * the previous and next buttons to a smooth scroller that is shared by both.
     */
    private fun initRv(binding: LayoutBadgesBinding, adapter: BadgeAdapter, group: BadgeGroup) {
        // Created lazily per section, on the first button tap.
        val smoothScroller by lazy {
            StartToStartLinearSmoothScroller(binding.rvBadges.context, 100)
        }
        // The next button shows only when the last fully visible item is not the final one and its
        // index is at least 2; with 6 items, index 3 shows it and index 5 hides it.
        fun updateScrollButtons(layoutManager: LinearLayoutManager, list: List<BadgeRecord>) {
            val lastCompletePosition = layoutManager.findLastCompletelyVisibleItemPosition()
            when {
                (lastCompletePosition < (list.size - 1)) && ((lastCompletePosition - 1) > 0) -> {
                    binding.flNext.visibility = View.VISIBLE
                }
                else -> {
                    binding.flNext.visibility = View.GONE
                }
            }

            // 检查是否可以向上滚动
            val firstCompletePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible,
            // which also falls into the hidden case.
            when {
                firstCompletePosition > 0 -> {
                    binding.flPrev.visibility = View.VISIBLE
                }

                else -> {
                    binding.flPrev.visibility = View.GONE
                }
            }
        }

        // A group missing from badgesByGroup yields an empty list; otherwise only records that
        // apply to this pet are kept before sorting.
        val list = (
                (user.getBadgeHolder().badgesByGroup[group] as List<BadgeRecord>?)
                    ?.filter {
                        it.appliesTo(pet)
                    } ?: emptyList()
                ).sortedWith(badgesCompare)
        val rvBadges = binding.rvBadges
        binding.tvSubTitle.setText(group.getNameGetter().invoke())
        rvBadges.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter.bindToRecyclerView(rvBadges)
        adapter.setNewData(list)
        // Opens the detail screen with the record id and the exist flag passed from the adapter;
        // runActionOnce keeps repeated taps from stacking launches.
        adapter.itemClickListener = { record, exist ->
            runActionOnce {
                startActivity(BadgesActivity.newIntent(this, petId, record.id, exist))
            }
        }
        MySnapHelper().attachToRecyclerView(rvBadges)

        // The non-null assertion holds because a LinearLayoutManager is assigned to rvBadges just
        // above.
        val manager = rvBadges.layoutManager!! as LinearLayoutManager
        // 上一个按钮
        binding.flPrev.setOnMultiClickListener {
            // Targets the item just before the first fully visible one; nothing happens when the
            // list already starts at index 0.
            val pos = manager.findFirstCompletelyVisibleItemPosition()
            if (pos > 0) {
                smoothScroller.targetPosition = pos - 1
                smoothScroller.fastScroll = true
                manager.startSmoothScroll(smoothScroller)
            }
        }

        // 下一个按钮
        binding.flNext.setOnMultiClickListener {
            // Uses the same checks as updateScrollButtons: with 6 items and index 3 as the last
            // fully visible item, the scroller targets index 2.
            val pos = manager.findLastCompletelyVisibleItemPosition()
            val size = list.size
            if (pos < (size - 1)) {
                if (pos - 1 > 0) {
                    smoothScroller.targetPosition = pos - 1
                    smoothScroller.fastScroll = true
                    manager.startSmoothScroll(smoothScroller)
                }
            }
        }

        // 是否显示滚动按钮
        if (list.size <= 3) {
            binding.flPrev.visibility = View.GONE
            binding.flNext.visibility = View.GONE
        } else {
            binding.flPrev.visibility = View.GONE
            binding.flNext.visibility = View.VISIBLE
            // 添加滚动监听来更新按钮可见性
            binding.rvBadges.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Both callbacks recompute the buttons, so visibility follows both drag scrolling
                // and the button-driven smooth scrolls.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    updateScrollButtons(manager, list)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateScrollButtons(manager, list)
                }
            })
        }
    }

    companion object {
        private const val EXTRA_PID = "pid"
        /**
         * Builds the launch intent; the pet id is the only extra this screen reads.
         */
        @JvmStatic
        fun newIntent(context: Context, petId: Long): Intent {

            return Intent(context, PawfitBadgesActivity::class.java)
                .putExtra(EXTRA_PID, petId)
        }
    }

    override fun onNormalDestroy() {
        // The check is needed because initContent can finish the screen before registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onNormalDestroy()
    }

    /**
     * The toolbar back icon just closes this screen.
     */
    private fun onNavigationClick(view: View) {
        finish()
    }
}
