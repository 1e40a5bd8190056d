/*
 * Shows one pet's activity screen. It has a pet picker, a day/week/month tab bar that swaps
 * between three child fragments created on demand, average goal figures, help bubbles and a share
 * button. Status callbacks from the base fragment, day changes and step-update events call
 * refreshActivityData, which asks the view model for activity records. Records the view model
 * delivers are merged into the shared statistics object, and the child fragments are then told via
 * onReady. Success and error results remove the loading overlay or show an error.
 * createContentView must run before anything that touches binding, including the lazy holders.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.common.base.BaseSimpleActivity
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.rallavex.base.ext.drawViewToCachedBitmap
import com.rallavex.base.ext.isPointInsideView
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.ext.subscribeOnMainThread
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentMainActivityBinding
import com.rallavex.pawfit.databinding.PopupQuestionViewBinding
import com.rallavex.pawfit.databinding.TlItemDayCountBinding
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.formatLocalized
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isForbidden
import com.rallavex.pawfit.ext.isToday
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.toFixedFloor
import com.rallavex.pawfit.common.util.ShareUtils
import com.rallavex.pawfit.mvp.ui.activity.ShareActivity
import com.rallavex.pawfit.mvp.holder.DayChangeHolder
import com.rallavex.pawfit.mvp.holder.SelectPetHolder
import com.rallavex.pawfit.mvp.model.exceptions.WrapperThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord
import com.rallavex.pawfit.mvp.model.jsonbean.GoalCount
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.callback.ActivityStatisticsProvider
import com.rallavex.pawfit.mvp.ui.callback.ActivityStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.callback.OnMainActivityListener
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.dialog.ActivitiesCalendarBottomDialog
import com.rallavex.pawfit.mvp.ui.holder.LottieLoadingHolder
import com.rallavex.pawfit.mvp.ui.holder.PetActivityShareView
import com.rallavex.pawfit.mvp.ui.holder.PetDayCountShareView
import com.rallavex.pawfit.mvp.ui.interfaces.OnShareCallback
import com.rallavex.pawfit.mvp.ui.interfaces.TouchableView
import com.rallavex.pawfit.mvp.ui.messenger.message.StepUpdateMessage
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.length.Length
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit
import com.rallavex.pawfit.mvp.ui.view.BubblePopupWindow
import com.rallavex.pawfit.mvp.viewmodel.MainActivityViewModel
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.setOnClickEvent
import com.rallavex.pawfit.point.submitEventRecordByName
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.min
import com.rallavex.pawfit.R

/**
 * Acts as a statistics provider and a status/pet-selection listener; getActivityStatistics hands
 * out the same statistics object that mergeActivityMap fills, so callers see later merges.
 */
class MainActivityKtFragment : BaseSimpleFragment(), UiPointor, ActivityStatisticsProvider,
    ActivityStatusRefreshListener, PetSelectedStatusRefreshListener {

    /**
     * The host activity, for the lambda classes of this screen.
     */
    internal val hostActivity: BaseSimpleActivity
        get() = act
    companion object {
        const val TAG = "MainActivityKtFragment"

        @JvmStatic
        fun newInstance(): MainActivityKtFragment {
            return MainActivityKtFragment()
        }
    }
    override val layoutRes: Int = R.layout.fragment_main_activity

    override fun getPointName(): String {
        return "activity"
    }

    /**
     * Assigned in createContentView; reading it earlier throws
     * UninitializedPropertyAccessException, and the lazy selectPetHolder reads it on first use.
     */
    internal lateinit var binding: FragmentMainActivityBinding

    /**
     * Starts with an empty-pet statistics object so it is never null before a pet is chosen;
     * onStatusRefreshed replaces it, while mergeActivityMap and refreshGoals change it in place.
     */
    private var statistics: ActivityStatistics = ActivityStatistics(PetRecord.petOfEmptyRecords())

    /**
     * First touched in onVisibilityChanged; building it also builds selectPetHolder through
     * setListener, so binding must already exist by then.
     */
    private val petRefreshUtils by lazy {
        PetRefreshUtils(true, false, false, false, false, false).apply {
            setListener(selectPetHolder)
        }
    }

    /**
     * Keeps the running spacer fade from initSpacing so onDestroyView can cancel it; the end
     * listener clears it.
     */
    private var animator: Animator? = null

    /**
     * Its pets list decides the current pet (element 0, see currentPet), and it reports selection
     * changes back to this fragment.
     */
    private val selectPetHolder by lazy {
        SelectPetHolder(act,binding.llCurrentPet,binding.ivArrow,false ).apply {
            setPetSelectedListener(this@MainActivityKtFragment)
        }
    }

     /**
      * Order must match the fragments array and tab positions: 0 day, 1 week, 2 month.
      */
     private val titles: Array<String> by lazy {
        arrayOf(
            getString2(R.string.day),
            getString2(R.string.week),
            getString2(R.string.month)
        )
    }

    /**
     * One slot per tab; a slot stays null until switchTabFragment first shows that tab, and
     * removeChildFragments sets it back to null.
     */
    private val fragments: Array<Fragment?> by lazy {
        arrayOfNulls<Fragment>(3)
    }

    /**
     * 上次选择的index
     */
    private var lastTabIndex = 0

    /**
     * One bubble shared by all four help icons; each showQuestionPopup call swaps in a newly
     * inflated content view.
     */
    private val questionPopup: BubblePopupWindow by lazy {
        BubblePopupWindow(act)
    }

    private val viewModel: MainActivityViewModel by viewModel()

    private val loadingHolder by lazy {
        LottieLoadingHolder()
    }
    /**
     * Its listener is set in onViewReady; it is registered and unregistered from
     * onVisibilityChanged.
     */
    private val dayChangeHolder by lazy {
        DayChangeHolder(act)
    }

    /**
     * 标记是否延迟刷新
     */
    private var lazyRefresh = false
    @Suppress("NOTHING_TO_INLINE")
    private inline fun onTitleLongClick(v: View): Boolean {
        AppLog.debug("binding.tbTitle.setOnLongClickListener call")
        val currentPet = selectPetHolder.pets.firstOrNull() ?: return true
        AppLog.debug("binding.tbTitle.setOnLongClickListener pet = ${currentPet.name}")
        val dialog = ActivitiesCalendarBottomDialog.newInstance(currentPet.pid)
        dialog.onRangeSelected = { _, _ -> refreshActivityData(false) }
        dialog.showDialog(childFragmentManager)
        return true
    }

    /**
     * Called once from onViewReady with the fragment itself as lifecycle owner: records go to
     * mergeActivityMap, tagged results to onActivitySuccess and onActivityError.
     */
    private fun observeViewModel() {
        viewModel.activityLiveData.observe(this) {
            mergeActivityMap(it)
        }
        viewModel.successLiveData.observe(this) {
            onActivitySuccess(it)
        }
        viewModel.errorLiveData.observe(this) {
            onActivityError(it)
        }
    }
    /**
     * putAll replaces lists for days already present and keeps the others, e.g. held {A, B} merged
     * with {B', C} gives {A, B', C}. Children are notified after each merge.
     */
    private fun mergeActivityMap(it: Map<Day, List<ActivityRecord>>){
        statistics.recordsByDay.putAll(it)
        notifyChildListeners()
    }

    private fun onActivitySuccess(it: TagSuccess){
       // Only the "QueryActivitySuccess" tag ends the loading state; any other tag is ignored.
       when (it.tagName) {
           "QueryActivitySuccess" -> {
               hideLoading()
           }
           else -> Unit
        }
    }
    private fun onActivityError(it: TagThrowable){
        val tag = it.tagName
        val throwable = it.throwableCause
        // Only "QueryActivityError" is handled. The forbidden check comes first, so a forbidden
        // WrapperThrowable goes to the host's error text, not the in-page error view.
        when (tag) {
            "QueryActivityError" ->{
                hideLoading()
                if (throwable.isForbidden) {
                    act.showErrorText(throwable.getErrorMessage())
                } else {
                    if (throwable is WrapperThrowable){
                        binding.fevError.show(throwable.getErrorMessage())
                    } else {
                        binding.fevError.show(getString2(R.string.error_loading_activity_fail))
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Does nothing when no pet is selected. The query spans selectedStart, minDay and today of the
     * statistics held at call time. Only force shows the opaque overlay; a non-forced call
     * refreshes in the background.
     */
    private fun refreshActivityData(force:Boolean = false) {
        AppLog.info("refreshActivityData")
        val statistics = this.statistics
        val currentPet = currentPet() ?: return
        binding.fevError.hideImmediately()
        if (force){
            showLoading()
        }
        viewModel.queryActivities(
            currentPet, statistics.selectedStart,
            statistics.minDay, statistics.today
        )
    }

    /**
     * Null slots and children that don't implement OnMainActivityListener are skipped by the
     * is-check.
     */
    private fun notifyChildListeners(){
        fragments.forEach {
            if (it is OnMainActivityListener) it.onReady()
        }
    }

    /**
     * All removals go in one transaction. runCatching keeps the loop going if a remove throws, and
     * the slot is cleared either way, so the next switchTabFragment builds a new child.
     * commitAllowingStateLoss lets this run from onDestroyView after state is saved.
     */
    private fun removeChildFragments() {
        val transaction = childFragmentManager.beginTransaction()
        fragments.forEachIndexed { index, fragment ->
            fragment ?: return@forEachIndexed
            runCatching {
                transaction.remove(fragment)
            }
            fragments[index] = null
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * The loop only visits indices 0..2, so the else branch below is never reached. An index
     * outside that range hides every child and shows none. The decoration view is shown only for
     * the day tab.
     */
    private fun switchTabFragment(index: Int) {
        binding.viewDec.visibility = if (index == 0) View.VISIBLE else View.GONE
        //开启事务，fragment的控制是由事务来实现的
        val transaction = childFragmentManager.beginTransaction()
        fragments.forEachIndexed { index0, _ ->
            if (index != index0) {
                //隐藏fragment
                fragments[index0]?.let { transaction.hide(it) }
            } else {
                var curr = fragments[index0]
                if (curr == null) {
                    curr = when (index0) {
                        0 -> DayCountFragment.create()
                        1 -> WeekCountFragment.newInstance()
                        2 -> MonthCountFragment.newInstance()
                        else -> throw IndexOutOfBoundsException("")
                    }
                    transaction.add(R.id.fl_count, curr)
                    fragments[index0] = curr
                }
                transaction.show(curr)
            }
        }
        transaction.commit()
    }

    /**
     * EventBus throws when an object registers twice, so registration is checked first;
     * unregisterEventBus is guarded the same way.
     */
    private fun registerEventBus(){
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    private fun unregisterEventBus(){
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Skipped while a share is pending (isCallPending). The arrow offset is -28dp when left is
     * true and +28dp otherwise.
     */
    private fun showQuestionPopup(view: View,@StringRes str: Int, left: Boolean) {
        val viewBinding = PopupQuestionViewBinding.inflate(layoutInflater)
        if (!isCallPending) {
            viewBinding.blQuestion.setTriangleOffset(
                (if (left) -1 else 1) * dpToPx(28f)
            )
            viewBinding.tvQuestion.setText(str)
            questionPopup.setBubbleView(viewBinding.root)
            questionPopup.showWithGravity(
                view,
                Gravity.BOTTOM
            )
        }
      }

    /**
     * Draws clContainer, then keeps only the rows from flCount's y offset down. For example, a
     * 1000 px tall drawing with offsetY 300 gives a 700 px tall crop. The day tab renders
     * synchronously. Week and month post the drawing with a Handler, so it runs after the current
     * message, and they emit when the callback-based generateShare finishes. If the fragment is no
     * longer added, the observable errors.
     */
    internal fun createShareBitmapOf(pet: BasePetRecord,tabPosition:Int): Observable<Bitmap>{
        return when (tabPosition) {
            0 ->{
                Observable.fromCallable {
                    val bitmap = binding.clContainer.drawViewToCachedBitmap()
                    val offsetY = binding.flCount.y.toInt()
                    val bitmap2 =
                        Bitmap.createBitmap(bitmap, 0, offsetY, bitmap.width, bitmap.height - offsetY)
                    PetDayCountShareView.generateShare(act, pet, bitmap2)
                }.subscribeOnMainThread()
            }
            1 ,2 -> {
                Observable.create<Bitmap> {emitter->
                    Handler().post {
                        if (!isAdded) {
                            emitter.onError(Throwable(""))
                            return@post
                        }
                        try {
                            val bitmap = binding.clContainer.drawViewToCachedBitmap()
                            val offsetY = binding.flCount.y.toInt()
                            val bitmap2 = Bitmap.createBitmap(
                                bitmap, 0, offsetY,
                                bitmap.width, bitmap.height - offsetY
                            )
                            PetActivityShareView.generateShare(act, pet, bitmap2) {
                                emitter.onNext(it)
                                emitter.onComplete()
                            }
                        } catch (e: Exception) {
                            emitter.onError(e)
                        }
                    }
                }.subscribeOnMainThread()
            }
            else -> throw IndexOutOfBoundsException("")
        }
    }

    /**
     * Disposed before each new share and in onDestroyView.
     */
    private var shareDisposable: Disposable? = null
    /**
     * Does nothing when the host activity doesn't implement TouchableView.
     */
    internal fun setTouchableState(
        touchable: Boolean
    ) {
        (act as? TouchableView)?.setTouchable(touchable)
    }

    private fun hideLoadingOverlay() {
        loadingHolder.hide()
        binding.vLoadingWhite.visibility = View.GONE
        binding.vLoadingWhite.setOnTouchListener(null)
        binding.vLoadingWhite.alpha = 0f
    }

    /**
     * Null when the holder has no pets; refreshActivityData, onStepUpdate and onStatusRefreshed
     * all branch on that.
     */
    internal fun currentPet(): BasePetRecord?{
        return selectPetHolder.pets.getOrNull(0)
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun onActivityTouch(v: View, event: MotionEvent): Boolean {
        if (!binding.flCount.isPointInsideView(event.rawX,event.rawY)){
            (fragments[lastTabIndex] as? OnMainActivityListener)?.onTouchEvent(event)
        }
        return false
    }

    /**
     * After the distance text is laid out, each of the three spacers gets a third of the room left
     * below it minus 24dp, capped at 15dp. For example, with a 1200 px container, text at y 900
     * and 60 px tall, and 24dp = 72 px, (1200-960-72)/3 = 56, capped to 45 px at 3x density. A
     * result of 1 or less keeps the XML heights. The cover view then fades from 1 to 0 over 300 ms
     * after an 800 ms delay.
     */
    private fun initSpacing(){
        binding.vSpace.visibility = View.VISIBLE
        binding.vSpace.alpha = 1f
        ViewGlobal.runOnceLaidOut(binding.criTvContentPetDinstance) {
            val height = binding.clContainer.height
            val historyHeight = binding.criTvContentPetDinstance.y.toInt()
            val spaceHeight = min(
                (height - (historyHeight + binding.criTvContentPetDinstance.height) - dpToPx(24f)) / 3,
                dpToPx(15f)
            )
            if (spaceHeight > 1) {
                binding.spTop.layoutParams.height = spaceHeight
                binding.spTop2.layoutParams.height = spaceHeight
                binding.spTop3.layoutParams.height = spaceHeight
            }
            val valueAnimator = ValueAnimator.ofFloat(1f,0f)
            valueAnimator.startDelay = 800
            valueAnimator.addUpdateListener {
                binding.vSpace?.alpha = it.animatedValue as Float
            }
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.duration = 300
            valueAnimator.addEndListener {
                binding.vSpace.visibility = View.GONE
                this.animator = null
            }
            valueAnimator.start()
            animator = valueAnimator
        }
    }
    /**
     * Tabs are added before the listener is attached. TabLayout selects the first added tab, but
     * that selection calls no switchTabFragment; the first child is shown later, by
     * onStatusRefreshed.
     */
    private fun initTabs(){
        titles.forEachIndexed { index, _ ->
            val tab = binding.tlDaySelect.newTab()
            val viewBinding = TlItemDayCountBinding.inflate(layoutInflater)
            tab.customView = viewBinding.root
            viewBinding.tvTab.text = titles[index]
            viewBinding.tvTab.setTextColor(
                if (index == lastTabIndex) {
                    getColor2(R.color.colorPrimaryDark)
                } else {
                    darkUtils.getPrimaryTextColor()
                }
            )
            binding.tlDaySelect.addTab(tab)
        }
        binding.tlDaySelect.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tv = tab.customView?.findViewById<TextView>(R.id.tv_tab)
                tv?.setTextColor(getColor2(R.color.colorPrimaryDark))
                // lastTabIndex must be updated before switching, because sharing and touch
                // forwarding read it to find the active child.
                lastTabIndex = tab.position
                switchTabFragment(lastTabIndex)
                when(lastTabIndex){
                    0 ->{
                        submitEventRecordByName("clk_act_seg_day")
                    }
                    1 ->{
                        submitEventRecordByName("clk_act_seg_week")
                    }
                    2 ->{
                        submitEventRecordByName("clk_act_seg_mon")
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tv = tab.customView?.findViewById<TextView>(R.id.tv_tab)
                tv?.setTextColor(darkUtils.getPrimaryTextColor())
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // do nothing
            }
        })

        // Returning true swallows every touch while the white loading cover is visible.
        binding.vLoadingWhite.setOnTouchListener { v, ev -> return@setOnTouchListener true }
    }

    /**
     * Each icon records its own click event before showing its help text; the boolean picks the
     * arrow side.
     */
    private fun initTipClicks(){
        binding.touchActiveHours.setOnClickEvent("clk_act_tips_activity"){
            showQuestionPopup(binding.touchActiveHours, R.string.help_active_hours, true)
        }
        binding.touchRestHours.setOnClickEvent("clk_act_tips_rest"){
            showQuestionPopup(binding.touchRestHours, R.string.help_rest_hours, false)
        }
        binding.touchCaloriBurn.setOnClickEvent("clk_act_tips_calories"){
            showQuestionPopup(binding.touchCaloriBurn, R.string.help_active_calories, true)
        }
        binding.touchPetDinstance.setOnClickEvent("clk_act_tips_distance"){
            showQuestionPopup(binding.touchPetDinstance, R.string.help_distance, false)
        }
    }
    /**
     * Pet and tab are captured at click time, so switching tabs during the delay doesn't change
     * what is shared. isCallPending blocks repeat taps and the help bubbles. Only the error path
     * resets isCallPending; completion and error both restore touch. delay runs on RxJava's
     * computation scheduler, and the bitmap step is moved back by subscribeOnMainThread.
     */
    private fun initShare(){

        binding.ivActivityShare.setOnMultiClickListener {
            if (isCallPending) {
                return@setOnMultiClickListener
            }
            isCallPending = true

            val petRecord = statistics.pet
            shareDisposable = shareDisposable?.disposeQuietly()
            val tabPosition = lastTabIndex
            (fragments[tabPosition] as? OnShareCallback)?.onShare()
            when(tabPosition){
                0 ->{
                    submitEventRecordByName("clk_act_share_day")
                }
                1 ->{
                    submitEventRecordByName("clk_act_share_week")
                }
                2 ->{
                    submitEventRecordByName("clk_act_share_month")
                }
            }
            // Touch on the host is disabled for the whole chain and re-enabled in the completion
            // or error callback.
            setTouchableState(false)
            shareDisposable =Observable.just(0)
                .delay(300,TimeUnit.MILLISECONDS)
                .flatMap {
                    createShareBitmapOf(petRecord,tabPosition)
                }.flatMap {
                    ShareUtils.prepareShareImage(hostActivity, it)
                }
                .observeOnMainThread()
                .subscribe({
                    startActivity(ShareActivity.newIntent(act, petRecord.name.orEmpty(), 1, it))
                },{
                    it.printStackTrace()
                    isCallPending = false
                    setTouchableState(true)
                    act.showErrorText(it.getErrorMessage())
                }){
                    setTouchableState(true)
                }
        }
    }

    /**
     * Retry shows only the Lottie animation, not the white cover, and asks for a non-forced
     * refresh.
     */
    private fun initErrorView(){
        binding.tbTitle.initToolbar()
        binding.fevError.setOnRefreshClickListener {
            binding.fevError.hideImmediately()
            loadingHolder.show()
            refreshActivityData(false)
        }
    }

    /**
     * A pending share counts as refreshing, because both use isCallPending.
     */
    override fun isStatusRefreshing(): Boolean {
        return isCallPending
    }

    override fun onStatusLoading() {
        super.onStatusLoading()
    }

    override fun onStatusEmpty() {
        //nothing to do
    }

    /**
     * 状态变化后，一般会清掉[.statistics]的所有数据，重新根据状态设置相关数据
     *
     * 注意这里不会关心[.lazyRefresh]的状态
     */
    override fun onStatusRefreshed() {
        // Without a pet: child fragments and overlay are removed, statistics reset to the empty
        // pet, averages zeroed, the active tab rebuilt empty, and sharing dimmed and disabled.
        val pet = currentPet()
        if (pet == null) {
            removeChildFragments()
            hideLoadingOverlay()
            statistics = ActivityStatistics(PetRecord.petOfEmptyRecords())
            val statistics = this.statistics
            binding.tvPetName.text = statistics.pet.name
            onGoalRefreshed(null)
            // Selecting the tab fires onTabSelected, which already switches; the explicit switch
            // below still runs when the tab was already selected.
            if (binding.tlDaySelect.selectedTabPosition != lastTabIndex) {
                binding.tlDaySelect.getTabAt(lastTabIndex)?.select()
            }
            switchTabFragment(lastTabIndex)
            binding.ivActivityShare.alpha = 0.2f
            binding.ivActivityShare.isEnabled = false
        } else {
            binding.vToolbarPetHeader.refreshFrom(pet)
            binding.tvTitle.text = pet.name ?: ""
            val statistics = this.statistics
            // Skips the rebuild only if the stored statistics are still for today and match the
            // pet id, the tracker, and the stored isPremium against the stored pet's tracker
            // extras. In that case the current children and data are kept.
            if (statistics.today.startMillis.calendar().isToday()) {
                if (statistics.pet.pid == pet.pid &&
                        statistics.tracker == (pet as? PetRecord)?.tracker &&
                        statistics.isPremium == statistics.pet.notNullTrackerExtras.isPremium()) {
                    return
                }
                AppLog.debug("isToday")
            } else {
                AppLog.debug("isNotToday")
            }
            // Children are removed before statistics is replaced, so each new child is built
            // against the new object.
            removeChildFragments()
            this.statistics = pet.activityStatisticsHolder.createStatistics()

            binding.flCount.visibility = View.VISIBLE
            binding.tlDaySelect.visibility = View.VISIBLE

            binding.tvPetName.text = pet.name
            //每次更新都要刷新一次数据
            refreshActivityData(true)
            if (binding.tlDaySelect.selectedTabPosition != lastTabIndex) {
                binding.tlDaySelect.getTabAt(lastTabIndex)?.select()
            }
            switchTabFragment(lastTabIndex)
            binding.ivActivityShare.alpha = 1f
            binding.ivActivityShare.isEnabled = true
        }
        System.gc()
    }

    /**
     * Opaque cover that swallows touches; hideLoading undoes each step.
     */
    fun showLoading() {
        loadingHolder.show()
        binding.vLoadingWhite.visibility = View.VISIBLE
        binding.vLoadingWhite.alpha = 1f
        binding.vLoadingWhite.setOnTouchListener { v, ev -> return@setOnTouchListener true }
    }

    fun hideLoading() {
        loadingHolder.hide()
        binding.vLoadingWhite.alpha = 0f
        binding.vLoadingWhite.visibility = View.GONE
        binding.vLoadingWhite.setOnTouchListener(null)
    }

    override fun onStatusError() {
        super.onStatusError()
    }

    override fun getActivityStatistics(): ActivityStatistics {
        return statistics
    }

    /**
     * The only place binding is assigned.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        binding = FragmentMainActivityBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onStatusStart() {
        submitEventRecordByName("clk_act_menu_selected")
    }

    /**
     * loadingHolder is bound first, because the error-view retry set up next shows it.
     * observeViewModel runs after the views are wired, so early results find them ready.
     */
    override fun onViewReady(rootView: View, bundle: Bundle?) {
        loadingHolder.bindLoadingLayout(binding.layoutLottieLoading.root)
        initErrorView()
        initTipClicks()
        initTabs()
        initShare()
        // The calendar shows the months' activity; a day tapped there opens that day's details.
        binding.ivCalendar.setOnMultiClickListener {
            val pet = currentPet() ?: return@setOnMultiClickListener
            ActivitiesCalendarBottomDialog.newInstance(pet.pid).apply {
                // The dialog's range callback is bound to this fragment.
                onRangeSelected = OpenDetailsRangeCallback(this@MainActivityKtFragment)::openDetailsForRange
            }.showDialog(childFragmentManager)
        }
        initSpacing()
        observeViewModel()
        onGoalRefreshed(null)
        // Bound once; onActivityTouch routes touches to the active child.
        binding.vActivityTouch.setOnTouchListener(::onActivityTouch)
        // isAdded guards against a day change arriving after the fragment is detached.
        dayChangeHolder.dayChangeListener = {
            if (isAdded) onStatusRefreshed()
        }
        // Applies the size fitted by tvFit, in pixels, to all four metric titles so they share one
        // text size.
        binding.tvFit.setOnRefitCallback{
            binding.tvTitleActiveHours.setTextSize(TypedValue.COMPLEX_UNIT_PX,it)
            binding.tvTitlePetDinstance.setTextSize(TypedValue.COMPLEX_UNIT_PX,it)
            binding.tvTitleRestHours.setTextSize(TypedValue.COMPLEX_UNIT_PX,it)
            binding.tvCaloriBurn.setTextSize(TypedValue.COMPLEX_UNIT_PX,it)
        }
        notifyDarkMode(true)
    }

    /**
     * Cleanup runs before super: overlay, children (with state loss allowed), pet holder, pending
     * share and spacer fade.
     */
    override fun onDestroyView() {
        hideLoadingOverlay()
        removeChildFragments()
        selectPetHolder.release()
        shareDisposable = shareDisposable?.disposeQuietly()
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread, and only while registered (see onVisibilityChanged). It
     * refreshes only when the message's tid equals the current pet's tid; the refresh is
     * non-forced, so no overlay appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStepUpdate(message: StepUpdateMessage?) {
        message?:return
        val currentPet = currentPet()?:return
        if (message.tid != currentPet.tid) {
            return
        }
        refreshActivityData(false)
    }

    /**
     * A change in premium state, or statistics that are no longer for today, triggers a full
     * rebuild. Otherwise only the name, the goals and the records are refreshed in place.
     */
    override fun onStatusStop() {
        //先区分是否可以刷新，不可以的话直接onRefreshed原地刷新
        val statistics = this.statistics
        if (statistics.isPremium != statistics.pet.notNullTrackerExtras.isPremium() || !statistics.today.toCalendar().isToday()) {
            onStatusRefreshed()
        } else {
            val currentPet = currentPet()
            currentPet?.let {
                binding.tvPetName.text = it.name
            }
            statistics.refreshGoals()
            refreshActivityData(false)
        }
    }

    override fun onVisibilityChanged(visibility: Boolean) {
        super.onVisibilityChanged(visibility)
        // When visibility is true, the bubble, pet popup and error view are dismissed, and
        // day-change and EventBus listeners are removed along with pending view-model work. When
        // it is false, they are registered. petRefreshUtils receives the same flag unchanged.
        if (visibility) {//隐藏状态时
            questionPopup.dismiss()
            dayChangeHolder.unregister()
            selectPetHolder.dismissPopup()
            binding.fevError.hideImmediately()
            unregisterEventBus()
            viewModel.cancelAll()
        }else{
            dayChangeHolder.register()
            registerEventBus()
        }
        petRefreshUtils.setListening(visibility)
    }

    /**
     * Re-queries only when adjustSelectedStart reports that it moved the selected start for the
     * new day.
     */
    override fun onDayRefreshed(today: Day) {
        if (statistics.adjustSelectedStart(today)){
            refreshActivityData(false)
        }
    }

    /**
     * A null goal shows zero for all four figures; this is how onStatusRefreshed and onViewReady
     * clear them. Distance is given in meters and formatted in the user's current length unit.
     */
    override fun onGoalRefreshed(goal: GoalCount?) {
        AppLog.infoTagged("setAppLocate", "onActivityStatusRefresh ${Locale.getDefault()}")
        binding.criTvContentActiveHours.text = formatLocalized(getString(R.string.unit_hours),
            (goal?.getAverageActive() ?: 0.0).toFixedFloor(1))
        binding.caiTvContentCaloriBurn.text = formatLocalized(getString2(R.string.unit_calories),
            (goal?.getAverageCalorie() ?: 0.0).toFixedFloor(1))
        binding.caiTvContentRestHours.text = formatLocalized(getString2(R.string.unit_hours),
            (goal?.getAverageRest() ?: 0.0).toFixedFloor(1))
        binding.criTvContentPetDinstance.text =
            UnitHolder.getUnit().formatLength(Length(goal?.getAverageDistance() ?: 0.0, LengthUnit.M), 2, true)
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        // onTabSelected already colors the selected tab, so only unselected tabs are recolored
        // here, and only when dark mode is off. Everything below this block runs in both modes.
        if (!darkMode) {
            //onTabSelected的时候就已经设置了必要的参数，这里的作用主要是修改非选中参数
            val count = binding.tlDaySelect.tabCount
            for (i in 0 until count) {
                val tabAt = binding.tlDaySelect.getTabAt(i)
                if (tabAt?.customView != null && !tabAt.isSelected) {
                    tabAt.customView?.findViewById<TextView>(R.id.tv_tab)?.setTextColor(darkUtils.getPrimaryTextColor())
                }
            }
            selectPetHolder.setDarkMode(darkMode)
        }
        binding.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        binding.clContainer.setBackgroundColor(darkUtils.getBackgroundColor())
        darkUtils.applyImageTint(binding.ivActivityShare,null, getColor2(R.color.colorImageDarkModeTint))
        binding.vLoadingWhite.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.vSpace.setBackgroundColor(darkUtils.getBackgroundColor())

        binding.tvTitleActiveHours.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleRestHours.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvCaloriBurn.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitlePetDinstance.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyImageTint(binding.criIvQuestionRestHours,null, getColor2(R.color.colorImageDarkModeTint))
        darkUtils.applyImageTint(binding.criIvQuestionActiveHours,null, getColor2(R.color.colorImageDarkModeTint))
        darkUtils.applyImageTint(binding.criIvQuestionPetDinstance,null, getColor2(R.color.colorImageDarkModeTint))
        darkUtils.applyImageTint(binding.criIvQuestionCaloriBurn,null, getColor2(R.color.colorImageDarkModeTint))

        binding.ivShare.setTintColor(darkUtils.getPrimaryTextColor())
        binding.ivCalendar.setTintColor(darkUtils.getPrimaryTextColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.ivArrow.setTintColor(darkUtils.getPrimaryTextColor())
    }
}
