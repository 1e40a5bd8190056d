/*
 * Shows pets as horizontal cards in a RecyclerView inside a layout that can be dragged vertically
 * between three resting translationY offsets: collapsed at 0, half at functionHeight, and expanded
 * at functionHeight plus a height based on item count. dispatchTouchEvent sorts each gesture into
 * a horizontal list scroll or a vertical card drag. On release, updateCardState picks a state and
 * startCardAnimation moves there. onPetRefreshed and card clicks route selection through
 * applySelection to the adapter and petSelectedRefreshListener. DragItemCallback reorders cards
 * and keeps selectedPosition on the same pet.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewNeoPetSelectedCardBinding
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.bindGlideScrollControl
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.mvp.mixmap.MixMapCopyRightView
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.adapter.NeoPetSelectedCardAdapter
import com.rallavex.pawfit.mvp.ui.callback.OnPetSelectedRefreshListener
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.view.functionbutton.NeoExtensionFloatActionButton
import com.rallavex.pawfit.point.submitEventRecordByName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class NeoPetSelectedCardView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle), OnPetSelectedRefreshListener, IThemeView,
    IThemeExclude {

    /**
     * Created on first use and given the view's coroutine scope, which onDetachedFromWindow
     * cancels.
     */
    private val adapter by lazy {
        NeoPetSelectedCardAdapter(scope)
    }

    /**
     * Always 0, so functionHeight is 41dp and the collapsed heights are 56dp and 35dp.
     */
    private val heightOffset by lazy { 0 }

    /**
     * The half-state offset. It is also the first part of the expanded offset and of the drag
     * clamp limit.
     */
    private val functionHeight by lazy { dpToPxInView(41f) - heightOffset }
    /**
     * Extra expanded offset when the list holds three or more items; see computeCollapsedHeight.
     */
    private val collapsedHeight3 by lazy { dpToPxInView(56f) + heightOffset }
    private val collapsedHeight2 by lazy { dpToPxInView(35f) + heightOffset }

    /**
     * One scroller instance is reused by every scrollToPet call, which resets its target position
     * first.
     */
    private val smoothScroller by lazy { StartToStartLinearSmoothScroller(binding.rvPetInfoCard.context) }
    private val linearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Inflates the layout with this view as parent. It is declared before the init block, so it is
     * ready when init runs.
     */
    private val binding = ViewNeoPetSelectedCardBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Runs on the main thread. Once cancelled on detach, it is not recreated.
     */
    val scope = CoroutineScope(Job() + Dispatchers.Main)
    /**
     * The renamed JVM name keeps this function from clashing with the setter Kotlin generates for
     * the same-named var below.
     */
    @JvmName("putOnAddPetClickListener")
    fun setOnAddPetClickListener(value: () -> Unit) {
        onAddPetClickListener = value
    }

    var onAddPetClickListener: (() -> Unit)? = null
    /**
     * Notified of status steps from card clicks, applySelection, and onPetRefreshStart.
     */
    var petSelectedRefreshListener: PetSelectedStatusRefreshListener? = null
    @JvmName("putOnPetListSeqChange")
    fun setOnPetListSeqChange(value: (List<Long>) -> Unit) {
        onPetListSeqChange = value
    }

    /**
     * Receives pet ids in list order after a reload or after a drag-and-drop reorder ends.
     */
    var onPetListSeqChange: ((List<Long>) -> Unit)? = null
    @JvmName("putOnCardAniFinish")
    fun setOnCardAniFinish(value: () -> Unit) {
        onCardAniFinish = value
    }

    /**
     * Fires when a card animation ends, or at once when the computed duration is zero.
     */
    var onCardAniFinish: (() -> Unit)? = null
    @JvmName("putOnRecyclerViewIdleListener")
    fun setOnRecyclerViewIdleListener(value: () -> Unit) {
        onRecyclerViewIdleListener = value
    }

    /**
     * Fires each time the list's scroll state becomes idle.
     */
    var onRecyclerViewIdleListener: (() -> Unit)? = null
    /**
     * True from a list ACTION_DOWN until ACTION_UP or ACTION_CANCEL. While true, postWhenIdle and
     * invokeCallbackWhenIdle skip their callbacks.
     */
    private var touching = false

    /**
     * The frames that stepBleAnimation cycles through, indexed by bleFrameIndex.
     */
    private val p3BleDrawables by lazy { arrayOf(R.drawable.ic_find_ble_1, R.drawable.ic_find_ble_2, R.drawable.ic_find_ble_3) }
    private var bleFrameIndex = 0

    /**
     * Only leaves the collapsed state; half and expanded stay as they are.
     */
    fun restoreHalfState() {
        if (cardState == STATE_COLLAPSED) {
            applyCardState(STATE_HALF)
        }
    }

    /**
     * Resets the frame index, so the next stepBleAnimation shows frame 0 (ic_find_ble_1).
     */
    fun showBleSearching() {
        binding.ivFindBle.visibility = VISIBLE
        binding.ivFindBle.setLogoRes(R.drawable.ic_find_ble_3)
        bleFrameIndex = 0
        binding.ivFindBle.hideStatus()
    }

    fun hideBleSearching() {
        binding.ivFindBle.visibility = GONE
    }

    /**
     * Each call shows one frame and advances the index, so calls cycle through 0, 1, 2, 0 and so
     * on.
     */
    fun stepBleAnimation() {
        binding.ivFindBle.visibility = VISIBLE
        val idx = bleFrameIndex % 3
        binding.ivFindBle.activateStatus()
        binding.ivFindBle.setLogoRes(p3BleDrawables[idx])
        bleFrameIndex = (bleFrameIndex + 1) % 3
    }

    /**
     * Card states stored in cardState and mapped to offsets in updateCardPosition and
     * startCardAnimation.
     */
    companion object {
        const val STATE_EXPANDED = 0
        const val STATE_HALF = 1
        const val STATE_COLLAPSED = 2
        const val TAG = "NeoPetSelectedCardView"
    }

    /**
     * Runs before the fields declared below it are initialised. It only registers lambdas, which
     * read those fields later.
     */
    init {
        binding.ivFindBle.overrideActiveBgColor = getColorInView(R.color.colorBgActiveBle)
        binding.rvPetInfoCard.disableItemAnimations()
        binding.rvPetInfoCard.layoutManager = linearLayoutManager
        adapter.bindToRecyclerView(binding.rvPetInfoCard)
        // A click always collapses the card. A new position is selected and reported with
        // onStatusStart after applySelection has already sent onStatusRefreshed; a click on the
        // current card only reports onStatusLoading.
        adapter.onPetClick = { _, position ->
            applyCardState(STATE_COLLAPSED)
            if (position != adapter.selectedPosition) {
                applySelection(position, false)
                petSelectedRefreshListener?.onStatusStart()
            } else {
                petSelectedRefreshListener?.onStatusLoading()
            }
        }
        adapter.onAppendClick = {
            onAddPetClickListener?.invoke()
        }
        // The snap helper aligns cards after a fling, and ItemTouchHelper allows drag-and-drop
        // reordering through DragItemCallback.
        MySnapHelper().attachToRecyclerView(binding.rvPetInfoCard)
        ItemTouchHelper(DragItemCallback()).attachToRecyclerView(binding.rvPetInfoCard)
        binding.rvPetInfoCard.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onRecyclerViewIdleListener?.invoke()
                }
            }
        })
        // Records the list's own touch state in touching. The lambda returns null for every event.
        binding.rvPetInfoCard.overrideDispatchTouchEvent = {
            when (it?.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    touching = false
                }

                MotionEvent.ACTION_DOWN -> {
                    touching = true
                }
            }
            null
        }
    }

    /**
     * The running card animation, if any. It is cancelled before each new animation, each snap,
     * and each new touch-down.
     */
    private var cardAnimator: Animator? = null
    /**
     * Raw Y of the last processed point. During a card drag it moves to each new point, so deltaY
     * becomes a per-move step.
     */
    private var touchDownY = 0f
    private var touchDownX = 0f
    private var dragging = false
    /**
     * Set once a move passes the touch slop horizontally, or when ItemTouchHelper selects an item.
     * It then stops vertical card dragging for the rest of the gesture.
     */
    private var horizontalScrolling = false
    /**
     * Declared after init, so its starting value of collapsed is assigned after the init block
     * runs.
     */
    private var cardState: Int = STATE_COLLAPSED

    private fun cancelCardAnimator() {
        cardAnimator?.cancel()
        cardAnimator = null
    }

    /**
     * Uses adapter.data size: 0 or 1 items give 0, so expanded has the same offset as half; 2
     * items give 35dp; 3 or more give 56dp.
     */
    private fun computeCollapsedHeight(): Int {
        return when (adapter.data.size) {
            0, 1 -> 0
            2 -> collapsedHeight2
            else -> collapsedHeight3
        }
    }

    /**
     * Snaps to a state from the current translation. Example at 1 px/dp with three pets: half=41
     * and collapsed=56. A translation of 69 or more means expanded; 20.5 up to 69 means half;
     * below 20.5 means collapsed. With one item, expanded can never be chosen.
     */
    private fun updateCardState() {
        // Without pets, the state is forced to half, but updateCardPosition and startCardAnimation
        // leave the translation alone in that case.
        if (!adapter.hasPetsFlag) {
            cardState = STATE_HALF
            return
        }
        val half = functionHeight.toFloat()
        val collapsed = computeCollapsedHeight().toFloat()
        val current = translationY
        cardState = when {
            current >= half + collapsed / 2f && adapter.data.size > 1 -> STATE_EXPANDED
            current >= half / 2f -> STATE_HALF
            else -> STATE_COLLAPSED
        }
    }

    private fun findCardView(position: Int): ViewGroup? {
        return linearLayoutManager.findViewByPosition(position) as? ViewGroup
    }

    /**
     * Maps each completely visible position, left to right, to its pet record and card view. It is
     * empty when there are no records or no fully visible item.
     */
    val currentCompleteVisibleMap: LinkedHashMap<BasePetRecord, View>
        get() {
            val petRecords = adapter.petRecords
            if (petRecords.isEmpty()) return linkedMapOf()

            val linkedMap = linkedMapOf<BasePetRecord, View>()
            val first = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val last = linearLayoutManager.findLastCompletelyVisibleItemPosition()
            if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
                return linkedMapOf()
            }
            linkedMap.putAll((first..last).map { index ->
                val petRecord = petRecords[index]
                val view = findCardView(index)!!
                petRecord to view
            })
            return linkedMap
        }

    /**
     * Runs the callback only if no touch is active, no card animation is running, and the given
     * scrolling flag is false. Otherwise the call is dropped.
     */
    private fun invokeCallbackWhenIdle(scrolling: Boolean, callback: () -> Unit) {
        // 触摸中或动画未结束时不回调
        val isStillBusy = touching ||
                (cardAnimator?.isRunning == true)

        if (!isStillBusy) {
            if (!scrolling) {
                callback()
            }
        }
    }

    val currentEnablePets: List<BasePetRecord> get() = adapter.pets

    val currentSelectPets: List<BasePetRecord> get() = adapter.getSelectedPets()

    val fabs: NeoExtensionFloatActionButton get() = binding.llButton

    val rvPetInfoCard: DispatchTouchEventRecyclerView get() = binding.rvPetInfoCard

    val ivIconPosition get() = binding.ivIconPosition

    val mapLogo get() = binding.mapLogo

    val ivFindBle get() = binding.ivFindBle

    /**
     * Jumps to the current state's offset without animation. Without pets, the card resets to 0
     * and the cursor frame is hidden.
     */
    private fun updateCardPosition() {
        cancelCardAnimator()
        if (!adapter.hasPetsFlag) {
            translationY = 0f
            binding.flCursor.visibility = View.INVISIBLE
            return
        }
        binding.flCursor.visibility = View.VISIBLE
        val half = functionHeight.toFloat()
        val collapsed = computeCollapsedHeight().toFloat()
        translationY = when (cardState) {
            STATE_EXPANDED -> half + collapsed
            STATE_HALF -> half
            else -> 0f
        }
    }

    fun isTouching() = touching

    /**
     * If the list is scrolling, the card is animating, or a touch is active, the callback is
     * dropped, not queued. Otherwise it goes to ViewGlobal.onEveryGlobalLayout, which checks all
     * three conditions again before running it.
     */
    fun postWhenIdle(callback: () -> Unit) {
        // 简单条件
        val isStillBusy = binding.rvPetInfoCard.scrollState != RecyclerView.SCROLL_STATE_IDLE
                || cardAnimator?.isRunning == true
                || touching

        if (isStillBusy) {
            return
        }

        ViewGlobal.onEveryGlobalLayout(binding.rvPetInfoCard) {
            invokeCallbackWhenIdle(
                binding.rvPetInfoCard.scrollState != RecyclerView.SCROLL_STATE_IDLE, callback
            )
        }
    }

    /** Runs [action] once the list and the card are idle, as [postWhenIdle] does. */
    fun runOnIdle(action: () -> Unit) = postWhenIdle(action)

    /**
     * Rebinds only the matching card. Pets the adapter cannot find are ignored.
     */
    fun notifyPetChanged(pet: BasePetRecord) {
        val position = adapter.findPositionByPid(pet.pid) ?: return
        adapter.notifyItemChanged(position)
    }

    fun scrollToPet(pet: BasePetRecord) = scrollToPet(pet.pid)

    /** Scrolls to the pet's card; [select] false only shows the card (as a guide does) and keeps the chosen pet. */
    fun scrollToPet(pid: Long, select: Boolean = true) {
        // Unknown pids are ignored. With select true, the selection changes before scrolling, and
        // the event is recorded only when the position actually changes.
        val position = adapter.findPositionByPid(pid) ?: return
        if (select && position != adapter.selectedPosition) {
            submitEventRecordByName("clk_map_card_selected")
            applySelection(position, false)
        }
        smoothScroller.targetPosition = position
        smoothScroller.fastScroll = true
        (binding.rvPetInfoCard.layoutManager as? LinearLayoutManager)?.startSmoothScroll(
            smoothScroller
        )
    }

    /**
     * Same as bindLifecycle; a fragment is passed as its LifecycleOwner.
     */
    fun bindFragment(fragment: LifecycleOwner) = bindLifecycle(fragment)

    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        binding.rvPetInfoCard.bindGlideScrollControl(lifecycleOwner)
    }

    /**
     * Only a reload replaces the list and snaps the card position. Both reloads and plain
     * refreshes end in applySelection, with refreshList equal to reload.
     */
    override fun onPetRefreshed(
        newPets: List<BasePetRecord>,
        reload: Boolean,
        selectedIndex: Int
    ) {
        if (reload) {
            val user = AppUser.getCurrentUser()
            // The list is cleared only when newPets is empty and the current user is null, has
            // null pets, or has a non-empty pet list. An empty newPets paired with an empty user
            // pet list instead goes through setPets(newPets).
            if (user?.pets?.isEmpty() != true && newPets.isEmpty()) {
                adapter.selectedPosition = RecyclerView.NO_POSITION
                adapter.setPets(null)
            } else {
                if (adapter.selectedPosition == RecyclerView.NO_POSITION) {
                    adapter.selectedPosition = selectedIndex
                    adapter.setPets(newPets)
                } else {
                    adapter.selectedPosition = selectedIndex
                    adapter.setPets(newPets)
                }
                (rvPetInfoCard.layoutManager as? LinearLayoutManager)?.scrollToPosition(
                    selectedIndex
                )
                onPetListSeqChange?.invoke(newPets.map { it.pid })
            }
        }
        applySelection(selectedIndex, reload)
        if (reload) {
            updateCardPosition()
        }
    }

    /**
     * A plain selection change updates selectedPosition and rebinds both the old and new cards. A
     * list refresh skips that, because the reload already set selectedPosition, and reports
     * onStatusError instead. Both paths end with onStatusRefreshed.
     */
    private fun applySelection(
        position: Int,
        refreshList: Boolean
    ) {
        AppLog.debug("resetSelection = $position, refreshList = $refreshList")
        if (position != adapter.selectedPosition && !refreshList) {
            val oldPosition = adapter.selectedPosition
            adapter.selectedPosition = position

            adapter.notifyItemChanged(oldPosition)
            adapter.notifyItemChanged(position)
        }
        if (refreshList) {
            petSelectedRefreshListener?.onStatusError()
        }
        petSelectedRefreshListener?.onStatusRefreshed()
    }

    /**
     * Drops the idle callback, empties the adapter, and sets isEditing through setCardFreeze.
     */
    fun resetCards() {
        this.onRecyclerViewIdleListener = null
        adapter.clear()
        setCardFreeze(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    /**
     * Without pets, all events pass straight to the children and the card never moves.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!adapter.hasPetsFlag) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev?.action) {
            // A new touch stops any card animation, so the finger takes the card from its current
            // offset.
            MotionEvent.ACTION_DOWN -> {
                cancelCardAnimator()
                dragging = false
                horizontalScrolling = false
                touchDownY = ev.rawY
                touchDownX = ev.rawX
            }

            MotionEvent.ACTION_MOVE -> {
                if (horizontalScrolling && !dragging) {
                    // 已经在横向滑动，不再接管滑动
                    horizontalScrolling = true
                }
                val deltaY = ev.rawY - touchDownY
                val deltaX = ev.rawX - touchDownX

                // 判断是否是横向滑动
                if (!horizontalScrolling && !dragging && kotlin.math.abs(deltaX) >= getTouchSlop()) {
                    horizontalScrolling = true
                }

                if (horizontalScrolling) {
                    // 横向滑动中，让事件传递给 RecyclerView
                    dragging = false
                    return super.dispatchTouchEvent(ev)
                }

                // 拖动卡片
                if (!dragging && kotlin.math.abs(deltaY) >= getTouchSlop()) {
                    dragging = true
                }
                if (dragging) {
                    val target = translationY + deltaY
                    translationY = clampTranslation(target)
                    touchDownY = ev.rawY
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clears touching here too, so the card gesture's end also resets the flag that
                // gates postWhenIdle.
                setTouching(false)
                touchDownY = 0f
                if (dragging) {
                    updateCardState()
                    startCardAnimation()
                }
            }
        }
        // While dragging, returning true keeps events from the children, so the list neither
        // scrolls nor clicks.
        if (dragging) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Keeps the drag inside 0 to the expanded offset. Example at 1 px/dp with two pets: limit
     * 41+35=76, so a target of 90 becomes 76 and -5 becomes 0.
     */
    private fun clampTranslation(value: Float): Float {
        val max = functionHeight + computeCollapsedHeight().toFloat()
        return value.coerceAtMost(max).coerceAtLeast(0f)
    }

    /**
     * Duration scales with distance: a full 0-to-expanded move takes 200 ms. Example: half=41 and
     * collapsed=56, so total is 97; moving from 30 to 41 gives 200*11/97, which truncates to 22
     * ms.
     */
    private fun startCardAnimation() {
        cancelCardAnimator()
        if (!adapter.hasPetsFlag) {
            return
        }
        val half = functionHeight.toFloat()
        val collapsed = computeCollapsedHeight().toFloat()
        val start = translationY
        val end = when (cardState) {
            STATE_EXPANDED -> half + collapsed
            STATE_HALF -> half
            else -> 0f
        }
        val distance = kotlin.math.abs(end - start)
        val total = half + collapsed
        val duration = (200 * distance / total).toLong()
        // Already at the target, or less than 1 ms away: the listener is told immediately and no
        // animator is created.
        if (duration <= 0) {
            onCardAniFinish?.invoke()
            return
        }
        cardAnimator = ValueAnimator.ofFloat(start, end).apply {
            interpolator = LinearInterpolator()
            this.duration = duration
            addUpdateListener(::applyAnimatedTranslation)
            addEndListener {
                onCardAniFinish?.invoke()
            }
            this.start()
        }
    }

    private fun applyAnimatedTranslation(animator: ValueAnimator) {
        translationY = animator.animatedValue as Float
    }

    /**
     * Animates only on a real state change. Repeating the current state does nothing.
     */
    fun applyCardState(state: Int) {
        if (cardState != state) {
            cardState = state
            startCardAnimation()
        }
    }

    /**
     * Switches between collapsed and half. Expanded stays expanded, but the animation still runs
     * back to its offset.
     */
    fun toggleCardState() {
        if (cardState == STATE_COLLAPSED) {
            cardState = STATE_HALF
        } else if (cardState == STATE_HALF) {
            cardState = STATE_COLLAPSED
        }
        startCardAnimation()
    }

    /**
     * With one pet the answer is always true, even while expanded. With more pets it is true until
     * the card is expanded.
     */
    fun isExpandable(): Boolean {
        // 没有宠物就不管了
        val size = adapter.petRecords.size
        if (size == 0) {
            return false
        } else if (size == 1) {
            return true
        } else {
            return cardState != STATE_EXPANDED
        }
    }

    /**
     * Rebinds every card so the adapter can redraw items for the new mode.
     */
    override fun setDarkMode(darkMode: Boolean) {
        binding.vShadow.setBackgroundResource(
            run {
                darkUtils.pickColor(
                    R.drawable.bg_pet_card_selected,
                    R.drawable.bg_pet_card_selected_dark
                )
            }
        )
        binding.vShadowBottom.setBackgroundColor(darkUtils.getDecLineColor())
        ivIconPosition.setDarkMode(darkMode)
        adapter.notifyDataSetChanged()
    }

    /**
     * Sets the adapter's isEditing flag; resetCards passes true.
     */
    fun setCardFreeze(isFreeze: Boolean) {
        adapter.isEditing = isFreeze
    }

    fun setMapValue(mapValue: Int) {
        binding.vCursor.setBackgroundResource(
            if (mapValue == 0)
                R.drawable.bg_cursor_light
            else
                R.drawable.bg_cursor_dark
        )
        mapLogo.updateLogo(mapValue)
        MixMapCopyRightView.updateCopyright(binding.tvCopyRight, mapValue)
    }

    fun setTouching(isTouching: Boolean) {
        touching = isTouching
    }

    override fun onPetRefreshStart() {
        petSelectedRefreshListener?.onStatusStop()
    }

    /**
     * Drag-and-drop reordering of cards. It is disabled while the card itself is being dragged
     * vertically.
     */
    inner class DragItemCallback : ItemTouchHelper.Callback() {
        /**
         * Runs when a reorder ends. It clears horizontalScrolling, restores the item's scale, and
         * reports the final pid order unless the list is empty.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            horizontalScrolling = false
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.scaleX = 1f
            viewHolder.itemView.scaleY = 1f
            if (adapter.petRecords.isNotEmpty()) {
                onPetListSeqChange?.invoke(adapter.petRecords.map { it.pid })
            }
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Returning no flags stops an item drag from starting during a vertical card drag or
            // when fewer than two items exist.
            if (dragging) {
                return ItemTouchHelper.Callback.makeMovementFlags(0, 0)
            }
            if (adapter.data.size < 2) {
                return ItemTouchHelper.Callback.makeMovementFlags(0, 0)
            } else {
                return ItemTouchHelper.Callback.makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                    0
                )
            }
        }

        /**
         * Moves the item one swap at a time and keeps selectedPosition on the same pet. Example:
         * moving 0 to 2 with pet 1 selected; the first swap shifts it to 0, and the flag blocks
         * the later from-position check. If the moved item was the selected one, it follows to
         * toPosition.
         */
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            var isSelectMove = false
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    adapter.swapItems(i, i + 1)
                    if (adapter.selectedPosition == i + 1 && !isSelectMove) {
                        adapter.selectedPosition = i
                        isSelectMove = true
                    }
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    adapter.swapItems(i, i - 1)
                    if (adapter.selectedPosition == i - 1 && !isSelectMove) {
                        adapter.selectedPosition = i
                        isSelectMove = true
                    }
                }
            }
            if (adapter.selectedPosition == fromPosition && !isSelectMove) {
                adapter.selectedPosition = toPosition
            }
            adapter.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        /**
         * Setting horizontalScrolling blocks vertical card dragging while an item is picked up;
         * the raised item grows to 1.1 scale until clearView.
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            horizontalScrolling = true
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder?.itemView?.scaleX = 1.1f
                viewHolder?.itemView?.scaleY = 1.1f
            }
            super.onSelectedChanged(viewHolder, actionState)
        }
    }
}
