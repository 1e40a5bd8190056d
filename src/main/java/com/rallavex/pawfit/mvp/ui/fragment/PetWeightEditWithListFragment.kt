/*
 * Shows one pet's weight screen: current and target weight, a week/month/year chart with paging
 * arrows, the three latest weight records and a weight-reminder switch. onViewReady looks up the
 * pet by the id in the arguments and must set the pet field before the other helpers run, because
 * each of them reads that field. Weight data flows from PetWeightViewModel results through
 * reloadWeightList into chartData, and refreshChart and updateWeightItems then draw from
 * chartData. Reminder state comes from ReminderViewModel and the user's reminderRecordHolder, and
 * isReminderLoading stops a second list request while one is in flight. Dialogs and activities
 * opened for a result trigger the same refresh path when they succeed.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingFragment
import com.rallavex.pawfit.databinding.FragmentPetWeightWithListBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getWeightUnitLabel
import com.rallavex.pawfit.ext.isPositiveNonZero
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.PetBodyInfo
import com.rallavex.pawfit.mvp.model.jsonbean.PetWeightChartViewData
import com.rallavex.pawfit.mvp.model.jsonbean.ReminderInfo
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.ReminderRecord
import com.rallavex.pawfit.mvp.ui.activity.PetWeightEditWithListActivity
import com.rallavex.pawfit.mvp.ui.activity.WeightRecordDetailActivity
import com.rallavex.pawfit.mvp.ui.activity.WeightRecordListActivity
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit
import com.rallavex.pawfit.mvp.ui.view.BottomInputTargetWeightDialog
import com.rallavex.pawfit.mvp.ui.view.BottomInputWeightDialog
import com.rallavex.pawfit.mvp.ui.view.BottomWeightReminderDialog
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable
import com.rallavex.pawfit.mvp.viewmodel.PetWeightViewModel
import com.rallavex.pawfit.mvp.viewmodel.ReminderViewModel
import com.rallavex.pawfit.point.UiPointor
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PetWeightEditWithListFragment : BaseViewBindingFragment<FragmentPetWeightWithListBinding>(),
    UiPointor {

    companion object {
        /**
         * Bundle key for the pet id; newInstance writes it and petIdLazy reads it back.
         */
        private const val ARG_PID = "Pid"
        /**
         * Request codes for the list and detail activities; onActivityResult refreshes only for
         * these two codes, and only when the result is RESULT_OK.
         */
        private const val REQUEST_WEIGHT_LIST = 38960
        private const val REQUEST_WEIGHT_DETAIL = 38962

        @JvmStatic
        fun newInstance(pid: Long): PetWeightEditWithListFragment =
            PetWeightEditWithListFragment().apply {
                // Fragment arguments survive recreation, so the pid stays available after a
                // configuration change.
                arguments = Bundle().apply { putLong(ARG_PID, pid) }
            }
    }

    private val loadingDialogHolder by lazy { LifeCycleLoadingDialogHolder(this) }

    /**
     * Falls back to -1 when arguments or the key are absent; the null-pet check in onViewReady
     * then handles a lookup that finds nothing.
     */
    private val petIdLazy = lazy { arguments?.getLong(ARG_PID, -1L) ?: -1L }
    /**
     * Stays null until onViewReady finds the pet, which is why every helper below checks for null
     * first.
     */
    private var pet: BasePetRecord? = null
    private val petWeightViewModel by lazy { getViewModel<PetWeightViewModel>() }
    /**
     * UnitHolder.getUnit() is read once per fragment instance; the unit and the chart unit are
     * fixed from then on.
     */
    private val unitHolder by lazy { UnitHolder.getUnit() }
    private val standardWeightUnit by lazy { unitHolder.weightUnit }
    /**
     * 0 = week, 1 = month, 2 = year. refreshChart treats any other value as year. The initial 1 is
     * replaced in onViewReady by the stored preference.
     */
    private var chartType = 1

    private val petWeightChartViewData = lazy { PetWeightChartViewData() }
    /**
     * Created on first access; it keeps separate week, month and year paging indices, so switching
     * tabs does not reset the position of the other tabs.
     */
    private val chartData by petWeightChartViewData
    /**
     * Set to true by loadReminderIfNeeded and cleared only by the ListReminder success or error
     * observers; while true, no second listReminder call is made and the retry icon ignores
     * clicks.
     */
    private var isReminderLoading = false

    /**
     * Date format for the three record rows, built from a localized pattern resource.
     */
    private val timeFormat by lazy { createFormat(getString2(R.string.year_month_day)) }

    private val reminderViewModel by lazy { getViewModel<ReminderViewModel>() }

    /**
     * Resolved once, so every reminder check in this fragment reads the same user's
     * reminderRecordHolder.
     */
    private val user by lazy { currentUser }

    /**
     * Tab text colours chosen through darkUtils.pickColor(light, dark) in updateTabColors.
     */
    private val tabColorSelectedDark by lazy { Color.parseColor("#261F18") }
    private val tabColorSelectedLight by lazy { Color.WHITE }
    private val tabColorUnSelectedDark by lazy { Color.parseColor("#C9C6C1") }
    private val tabColorUnSelectedLight by lazy { getColor2(R.color.colorTextPrimaryBlack) }

    override fun getPointName(): String = "profile_pet_weight"

    /**
     * Builds the whole screen. Nothing is bound if the pet cannot be found.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val user = user
        val pid = petIdLazy.value
        val pet = user.getBasePetById(pid)
        // A missing pet leaves the screen before any listener or observer is set up; goBack may do
        // nothing, and then the view stays unbound.
        if (pet == null) {
            goBack()
            return
        }
        // Restores the last chosen tab; the clamp maps a stored 5 to 2 and a stored -1 to 0, so
        // the value always matches one of the three tabs.
        chartType = App.instance.pref.weightChart.coerceIn(0, 2)
        initToolbar()
        // Must be assigned before initPetEvents and updateWeightInfo, which read this field rather
        // than the local value.
        this.pet = pet
        initPetEvents()
        binding.vWeightChart.pet = pet
        updateWeightInfo()
        // A touch on a chart point shows the floating detail for that index; the scroll-end
        // listener below hides it again.
        binding.vWeightChart.setOnWeightItemTouchListener { offset, chartData, index ->
            binding.vWeightDetail.showDetail(offset, chartData, index)
        }
        binding.vWeightChart.setOnScrollEndListener {
            binding.vWeightDetail.hide()
        }
        // Shows the title with the current weight unit's name in parentheses.
        binding.tvTitleWeight.text =
            "${getString2(R.string.title_pet_profile_weight)} (${getString2(standardWeightUnit.unitNameRes)})"
        binding.vWeightChart.setWeightUnit(standardWeightUnit)
        // Retry from the full-screen error: it re-requests the weight list and, if no reminder
        // request is running, the reminder list too. loadReminderIfNeeded still skips pets that
        // are not PetRecord and reminders that are already loaded.
        binding.fevError.setOnRefreshClickListener {
            binding.fevError.fadeOut()
            loadingDialogHolder.showLoadingDialogWithText()
            val viewModel = petWeightViewModel
            viewModel.listPetWeight(pet)
            if (!isReminderLoading) {
                loadReminderIfNeeded()
            }
        }

        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // rather than when the fragment is.
        observeViewModels()

        // 体重数据未加载时，先显示已有数据再请求列表
        if (pet.bodyInfoHolder.isLoaded) {
            // Both branches draw whatever the pet already holds; the second branch also fetches
            // the list, and ListWeightSuccess redraws when the fetch returns.
            reloadWeightList()
        } else {
            reloadWeightList()
            loadingDialogHolder.showLoadingDialogWithText()
            petWeightViewModel.listPetWeight(pet)
        }
        // Hidden by default; only a PetRecord gets the reminder card, which updateReminderView
        // makes visible.
        binding.clWeightReminder.visibility = View.GONE
        if (pet is PetRecord) {
            updateReminderView()
            loadReminderIfNeeded()
        }

        initTabs()
        notifyDarkMode(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves the screen as it is.
        if ((requestCode == REQUEST_WEIGHT_DETAIL || requestCode == REQUEST_WEIGHT_LIST) && resultCode == Activity.RESULT_OK) {
            updateWeightInfo()
            reloadWeightList()
            refreshChart()
        }
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        // Tab colours are reapplied here only on a later mode change (the argument is firstInit;
        // initTabs has already coloured them at first init).
        if (!isDark) {
            updateTabColors(chartType)
        }
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.ivReminder.setTintColor(darkUtils.getArrowTint())
        binding.tvTitleCurrentWeight.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTargetWeight.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleTargetWeight.setTextColor(darkUtils.getPrimaryTextColor())
        binding.ivReminderLoadingWithRetry.setTintColor(darkUtils.getPrimaryTextColor())
        binding.ivEditTargetWegiht.setTintColor(getColor2(darkUtils.pickResource(R.color.colorArrowOnLight,R.color.colorButtonDisableDark)))
        binding.tvCurrentChart.setTextColor(darkUtils.getPrimaryTextColor())
        // Card and button backgrounds are swapped for the current mode by choosing one of two
        // resource ids.
        binding.clChartSelect.setBackgroundResource(darkUtils.pickColor(R.drawable.bg_grey_button_dp5,R.drawable.bg_grey_round_stoke_5_dp))
        binding.tvPetWeightReminder.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvToWeightList.setTextColor(getColor2(darkUtils.pickResource(R.color.colorTextPrimaryBlack,R.color.colorPrimaryDark)))
        binding.tvToWeightList.setBackgroundResource(darkUtils.pickColor(R.drawable.bg_grey_button_dp5,R.drawable.bg_primary_round_stoke_5_dp))
        // The chart detail popup receives the mode flag directly instead of reading darkUtils.
        binding.vWeightDetail.setDarkMode(isDark)
        // Card shadows are rebuilt so their fill uses the current mode's card colour.
        ShadowDrawable.applyShadowWithColor(binding.clWeightInfo, darkUtils.getCardColor(), 15f.dpToPx(), getColor2(R.color.colorTripDay), 4f.dpToPx(), 0, 0)
        ShadowDrawable.applyShadowWithColor(binding.clWeightDetails, darkUtils.getCardColor(), 15f.dpToPx(), getColor2(R.color.colorTripDay), 4f.dpToPx(), 0, 0)
        ShadowDrawable.applyShadowWithColor(binding.clWeightReminder, darkUtils.getCardColor(), 15f.dpToPx(), getColor2(R.color.colorTripDay), 4f.dpToPx(), 0, 0)
        binding.ivPrevChart.setTintColor(darkUtils.getArrowTint())
        binding.ivNextChart.setTintColor(darkUtils.getArrowTint())
        binding.ivEnterItem1.setTintColor(darkUtils.getArrowTint())
        binding.ivEnterItem2.setTintColor(darkUtils.getArrowTint())
        binding.ivEnterItem3.setTintColor(darkUtils.getArrowTint())
        binding.tvWeightItem1.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvWeightItem2.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvWeightItem3.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvDateItem1.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvDateItem2.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvDateItem3.setTextColor(darkUtils.getPrimaryTextColor())
        binding.vLineItem1.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vLineItem2.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vLineItem3.setBackgroundColor(darkUtils.getDecLineColor())
    }

    /**
     * Each LiveData carries a tagged result, and the tagName decides which operation finished;
     * tags not listed here are ignored.
     */
    private fun observeViewModels() {
        reminderViewModel.successLiveData.observe(viewLifecycleOwner) { tag ->
            val point = tag
            when (point.tagName) {
                "AddReminderSuccess" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    // Posts a result under the key "AddReminder" to any listener registered on
                    // childFragmentManager, with arguments built by BottomWeightReminderDialog.
                    childFragmentManager.setFragmentResult(
                        "AddReminder",
                        BottomWeightReminderDialog.createArguments()
                    )
                    updateReminderView()
                }

                "DeleteReminderSuccess" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    updateReminderView()
                }

                "ListReminderSuccess" -> {
                    // The flag is cleared before updateReminderView so that the view no longer
                    // treats the list as loading.
                    isReminderLoading = false
                    loadingDialogHolder.hideLoadingDialog()
                    binding.ivReminderLoadingWithRetry.cancelRotation()
                    updateReminderView()
                }
            }
        }
        reminderViewModel.errorLiveData.observe(viewLifecycleOwner) { tag ->
            val base = tag
            when (base.tagName) {
                "AddReminderError" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    base.throwableCause.getErrorMessage().also { text ->
                        act.showErrorText(text)
                    }
                    updateReminderView()
                }

                "DeleteReminderError" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    base.throwableCause.getErrorMessage().also { text ->
                        act.showErrorText(text)
                    }
                    updateReminderView()
                }

                "ListReminderError" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    // Clearing the flag before updateReminderView is what lets that method attach
                    // the retry click listener. If the flag were still true, the retry icon would
                    // stay unclickable after a failed load.
                    isReminderLoading = false
                    binding.ivReminderLoadingWithRetry.cancelRotation()
                    updateReminderView()
                    base.throwableCause.getErrorMessage().also { text ->
                        act.showErrorText(text)
                    }
                }
            }
        }

        // Only the reminder card is refreshed on this signal; the weight rows and chart are left
        // alone.
        petWeightViewModel.updateSuccessLiveData.observe(viewLifecycleOwner) {
            updateReminderView()
        }

        // Update, list and delete successes all rebuild the chart and rows from the pet object
        // held in the pet field.
        petWeightViewModel.successLiveData.observe(viewLifecycleOwner) { tag ->
            val point = tag
            when (point.tagName) {
                "UpdateWeightSuccess" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    reloadWeightList()
                }

                "ListWeightSuccess" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    reloadWeightList()
                }

                "DeleteWeightSuccess" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    reloadWeightList()
                }
            }
        }
        petWeightViewModel.errorLiveData.observe(viewLifecycleOwner) { tag ->
            val base = tag
            when (base.tagName) {
                "UpdateWeightError" -> {
                    AppLog.debugTagged("UpdateWeight", AppLog.getStackTrace(base.throwableCause))
                    base.throwableCause.getErrorMessage().also { text ->
                        act.showErrorText(text)
                    }
                    loadingDialogHolder.hideLoadingDialog()
                }

                "ListWeightError" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    // A failed list load uses the full-screen error view with its retry button.
                    // Failed updates and deletes only show an error text and keep the current
                    // data.
                    binding.fevError.show(base.throwableCause.getErrorMessage())
                }

                "DeleteWeightError" -> {
                    AppLog.debugTagged("UpdateWeight", AppLog.getStackTrace(base.throwableCause))
                    base.throwableCause.getErrorMessage().also { text ->
                        act.showErrorText(text)
                    }
                    loadingDialogHolder.hideLoadingDialog()
                }
            }
        }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            goBack()
        }
    }

    /**
     * Only a PetRecord gets the add-weight and edit-target buttons; any other pet type sees both
     * hidden.
     */
    private fun initPetEvents() {
        val pet = pet
        if (pet == null || pet !is PetRecord) {
            binding.ivAddWeight.visibility = View.GONE
            binding.ivEditTargetWegiht.visibility = View.GONE
            return
        }
        binding.ivAddWeight.visibility = View.VISIBLE
        binding.ivEditTargetWegiht.visibility = View.VISIBLE
        binding.ivAddWeight.setOnMultiClickListener {
            BottomInputWeightDialog.newInstance(pet.pid).apply {
                // After a successful entry, the header numbers, the chart data and the visible
                // chart are refreshed in that order.
                setOnSuccessCallback {
                    updateWeightInfo()
                    reloadWeightList()
                    refreshChart()
                }
            }.showDialog(childFragmentManager)
        }
        binding.ivEditTargetWegiht.setOnMultiClickListener {
            BottomInputTargetWeightDialog.newInstance(pet.pid).apply {
                setSuccessCallback {
                    updateWeightInfo()
                    reloadWeightList()
                    refreshChart()
                }
            }.showDialog(childFragmentManager)
        }
    }

    /**
     * Tapping the tab that is already selected does nothing. Otherwise the new type is saved, the
     * tabs are recoloured and the chart is redrawn at that type's current page.
     */
    private fun initTabs() {
        // The selected-tab backgrounds get their shadow once here; updateTabColors only toggles
        // their visibility.
        binding.vBgTitleWeek.applyTabShadow()
        binding.vBgTitleMonth.applyTabShadow()
        binding.vBgTitleYear.applyTabShadow()
        updateTabColors(chartType)

        binding.flTitleWeek.setOnMultiClickListener {
            if (chartType == 0) return@setOnMultiClickListener
            setChartType(0)
            updateTabColors(0)
            refreshChart()
        }

        binding.flTitleMonth.setOnMultiClickListener {
            if (chartType == 1) return@setOnMultiClickListener
            setChartType(1)
            updateTabColors(1)
            refreshChart()
        }

        binding.flTitleYear.setOnMultiClickListener {
            if (chartType == 2) return@setOnMultiClickListener
            setChartType(2)
            updateTabColors(2)
            refreshChart()
        }

        // 设置左右箭头点击事件
        binding.ivPrevChart.setOnClickListener { onPrevChartClick() }
        binding.ivNextChart.setOnClickListener { onNextChartClick() }
    }

    /**
     * Exactly one background is visible for indexes 0 to 2. Any other index leaves every tab
     * unselected.
     */
    private fun updateTabColors(selectedIndex: Int) {
        val selectedColor = darkUtils.pickColor(tabColorSelectedLight, tabColorSelectedDark)
        val unSelectedColor =
            darkUtils.pickColor(tabColorUnSelectedLight, tabColorUnSelectedDark)
        if (selectedIndex == 0) {
            binding.vBgTitleWeek.visibility = View.VISIBLE
            binding.tvTitleWeek.setTextColor(selectedColor)
        } else {
            binding.vBgTitleWeek.visibility = View.GONE
            binding.tvTitleWeek.setTextColor(unSelectedColor)
        }

        if (selectedIndex == 1) {
            binding.vBgTitleMonth.visibility = View.VISIBLE
            binding.tvTitleMonth.setTextColor(selectedColor)
        } else {
            binding.vBgTitleMonth.visibility = View.GONE
            binding.tvTitleMonth.setTextColor(unSelectedColor)
        }

        if (selectedIndex == 2) {
            binding.vBgTitleYear.visibility = View.VISIBLE
            binding.tvTitleYear.setTextColor(selectedColor)
        } else {
            binding.vBgTitleYear.visibility = View.GONE
            binding.tvTitleYear.setTextColor(unSelectedColor)
        }
    }

    /**
     * The type is saved to preferences so that onViewReady restores it the next time the screen
     * opens.
     */
    private fun setChartType(type: Int) {
        chartType = type
        App.instance.pref.weightChart = type
    }

    /**
     * The move methods return false when no page exists in that direction, and then the chart is
     * not redrawn. A chartType outside 0 to 2 makes the click do nothing.
     */
    private fun onPrevChartClick() {
        when (chartType) {
            0 -> if (chartData.moveToPreviousWeek()) refreshChart()
            1 -> if (chartData.moveToPreviousMonth()) refreshChart()
            2 -> if (chartData.moveToPreviousYear()) refreshChart()
        }
    }

    private fun onNextChartClick() {
        when (chartType) {
            0 -> if (chartData.moveToNextWeek()) refreshChart()
            1 -> if (chartData.moveToNextMonth()) refreshChart()
            2 -> if (chartData.moveToNextYear()) refreshChart()
        }
    }

    /**
     * Hides any open point detail, then draws the page for the current tab. With no data, the
     * title is empty and both arrows are hidden. Otherwise each arrow follows canRetreat or
     * canAdvance for that tab's index and count. INVISIBLE rather than GONE keeps the arrows'
     * space in the layout.
     */
    private fun refreshChart() {
        binding.vWeightDetail.reset()
        when (chartType) {
            0 -> {
                val chartView = chartData.getWeekChartData()
                binding.vWeightChart.weightChartData = chartView
                binding.tvCurrentChart.text = chartView?.getTopTitle().orEmpty()
                if (chartView == null) {
                    binding.ivPrevChart.visibility = View.INVISIBLE
                    binding.ivNextChart.visibility = View.INVISIBLE
                } else {
                    binding.ivPrevChart.visibility =
                        if (PetWeightChartViewData.canRetreat(
                                chartData.weekIndex,
                                chartData.weekCount
                            )
                        ) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    binding.ivNextChart.visibility =
                        if (PetWeightChartViewData.canAdvance(
                                chartData.weekIndex,
                                chartData.weekCount
                            )
                        ) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                }
            }

            1 -> {
                val chartView = chartData.getMonthChartData()
                binding.vWeightChart.weightChartData = chartView
                binding.tvCurrentChart.text = chartView?.getTopTitle().orEmpty()
                if (chartView == null) {
                    binding.ivPrevChart.visibility = View.INVISIBLE
                    binding.ivNextChart.visibility = View.INVISIBLE
                } else {
                    binding.ivPrevChart.visibility =
                        if (PetWeightChartViewData.canRetreat(
                                chartData.monthIndex,
                                chartData.monthCount
                            )
                        ) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    binding.ivNextChart.visibility =
                        if (PetWeightChartViewData.canAdvance(
                                chartData.monthIndex,
                                chartData.monthCount
                            )
                        ) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                }
            }

            else -> {
                val chartView = chartData.getYearChartData()
                binding.vWeightChart.weightChartData = chartView
                binding.tvCurrentChart.text = chartView?.getTopTitle().orEmpty()
                if (chartView == null) {
                    binding.ivPrevChart.visibility = View.INVISIBLE
                    binding.ivNextChart.visibility = View.INVISIBLE
                } else {
                    binding.ivPrevChart.visibility =
                        if (PetWeightChartViewData.canRetreat(
                                chartData.yearIndex,
                                chartData.yearCount
                            )
                        ) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    binding.ivNextChart.visibility =
                        if (PetWeightChartViewData.canAdvance(
                                chartData.yearIndex,
                                chartData.yearCount
                            )
                        ) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is detached or is hosted by an activity other than
     * PetWeightEditWithListActivity.
     */
    private fun goBack() {
        if (!isAdded) {
            return
        }
        val activity = act as? PetWeightEditWithListActivity ?: return
        activity.popBackStackOrFinish()
    }

    /**
     * Starts a reminder list request only for a PetRecord whose user has not loaded reminders yet,
     * and returns whether a request was started. The callers in this class ignore the result.
     */
    private fun loadReminderIfNeeded(): Boolean {
        val found = pet
        if (found is PetRecord && !user.reminderRecordHolder.isLoaded()) {
            isReminderLoading = true
            binding.ivReminderLoadingWithRetry.startRotation()
            reminderViewModel.listReminder()
            return true
        }
        return false
    }

    /**
     * Four states: no pet or a pet that is not a PetRecord hides the card; reminders still loading
     * shows the spinner with clicks off; reminders not loaded and not loading shows the spinner as
     * a retry button; reminders loaded shows the switch for the pet's "WEIGHT" reminder.
     */
    private fun updateReminderView() {
        val pet = pet
        if (pet == null) {
            binding.clWeightReminder.visibility = View.GONE
            binding.flSwitch.setOnClickListener(null)
            return
        }

        when (pet) {
            is PetRecord -> {
                binding.clWeightReminder.visibility = View.VISIBLE
                if (user.reminderRecordHolder.isLoaded()) {
                    binding.ivReminderLoadingWithRetry.setOnClickListener(null)
                    binding.ivReminderLoadingWithRetry.visibility = View.GONE
                    binding.flSwitch.visibility = View.VISIBLE
                    // Taps go to the flSwitch container, not to sbSwitch. The switch is only set
                    // to match whether a reminder exists.
                    val reminder = user.reminderRecordHolder.findReminder(pet, "WEIGHT")
                    if (reminder != null) {
                        binding.sbSwitch.setCheckedImmediatelyNoEvent(true)
                        binding.flSwitch.setOnMultiClickListener {
                            // With a reminder present, a tap removes it; the Delete observers then
                            // hide the loading dialog and redraw this card.
                            saveReminder(reminder)
                        }
                    } else {
                        binding.sbSwitch.setCheckedImmediatelyNoEvent(false)
                        binding.flSwitch.setOnMultiClickListener {
                            val findFragment =
                                BottomWeightReminderDialog.newInstance()
                            // With no reminder, a tap opens the interval picker, and the chosen
                            // value is passed to addReminder.
                            findFragment.selectionListener = {
                                addReminder(it)
                            }
                            findFragment.showDialog(childFragmentManager)
                        }
                    }
                } else {
                    binding.flSwitch.visibility = View.GONE
                    binding.ivReminderLoadingWithRetry.visibility = View.VISIBLE
                    if (isReminderLoading) {
                        binding.ivReminderLoadingWithRetry.setOnClickListener(null)
                    } else {
                        // The click handler checks the flag again, because a request may have
                        // started after this listener was attached.
                        binding.ivReminderLoadingWithRetry.setOnMultiClickListener {
                            if (!isReminderLoading) {
                                loadReminderIfNeeded()
                            }
                        }
                    }
                }
            }

            else -> {
                binding.flSwitch.setOnClickListener(null)
                binding.clWeightReminder.visibility = View.GONE
            }
        }
    }

    /**
     * With no pet, only the target text is set, to the bare unit label, and the current weight
     * text is left as it was. A target of zero or less also shows only the unit label.
     */
    private fun updateWeightInfo() {
        val pet = pet
        if (pet == null) {
            binding.tvTargetWeight.text = standardWeightUnit.getWeightUnitLabel()
        } else {
            binding.tvCurrentWeight.text = unitHolder.formatValue(pet.weight, true)
            val target = pet.targetWeight
            if (target.isPositiveNonZero()) {
                binding.tvTargetWeight.text = unitHolder.formatValue(target, true)
            } else {
                binding.tvTargetWeight.text = standardWeightUnit.getWeightUnitLabel()
            }
        }
    }

    /**
     * chartData must be rebuilt from the pet before refreshChart and updateWeightItems, because
     * both read from it.
     */
    private fun reloadWeightList() {
        val pet = pet ?: return
        chartData.updateChartData(pet)
        refreshChart()
        updateWeightItems()
    }

    /**
     * Fills up to three rows, newest first. Each missing record hides its row and clears its click
     * listener, so a hidden row keeps no handler bound to an older record.
     */
    private fun updateWeightItems() {
        val pet = pet
        if (pet == null) {
            binding.clWeightItem1.visibility = View.GONE
            binding.tvToWeightList.visibility = View.GONE
            binding.clWeightItem2.visibility = View.GONE
            binding.clWeightItem3.visibility = View.GONE
            binding.clWeightItem1.setOnClickListener(null)
            binding.clWeightItem2.setOnClickListener(null)
            binding.clWeightItem3.setOnClickListener(null)
            binding.tvToWeightList.setOnClickListener(null)
            return
        }

        val firstInfo = chartData.latestBodyInfo
        val secondInfo = chartData.secondLatestBodyInfo
        val thirdInfo = chartData.thirdLatestBodyInfo
        // validBodyInfoCount can be larger than the three rows shown here.
        val totalCount = chartData.validBodyInfoCount

        if (firstInfo == null) {
            binding.clWeightItem1.setOnClickListener(null)
            binding.tvToWeightList.setOnClickListener(null)
            binding.clWeightItem1.visibility = View.GONE
            binding.tvToWeightList.visibility = View.GONE
        } else {
            binding.clWeightItem1.visibility = View.VISIBLE
            // The weight is read in WeightUnit.LB and then passed to unitHolder.formatValue for
            // display.
            binding.tvWeightItem1.text = unitHolder.formatValue(
                firstInfo.getWeightIn(WeightUnit.LB), true
            )
            binding.tvDateItem1.text = timeFormat.format(firstInfo.timestamp)
            binding.clWeightItem1.setOnMultiClickListener {
                openWeightDetail(pet, firstInfo)
            }
        }

        if (secondInfo == null) {
            binding.clWeightItem2.setOnClickListener(null)
            binding.clWeightItem2.visibility = View.GONE
        } else {
            binding.clWeightItem2.visibility = View.VISIBLE
            binding.tvWeightItem2.text = unitHolder.formatValue(
                secondInfo.getWeightIn(WeightUnit.LB), true
            )
            binding.tvDateItem2.text = timeFormat.format(secondInfo.timestamp)
            binding.clWeightItem2.setOnMultiClickListener {
                openWeightDetail(pet, secondInfo)
            }
        }

        if (thirdInfo == null) {
            binding.clWeightItem3.visibility = View.GONE
            binding.clWeightItem3.setOnClickListener(null)
        } else {
            binding.clWeightItem3.visibility = View.VISIBLE
            binding.tvDateItem3.text = timeFormat.format(thirdInfo.timestamp)
            binding.tvWeightItem3.text = unitHolder.formatValue(
                thirdInfo.getWeightIn(WeightUnit.LB), true
            )
            binding.clWeightItem3.setOnMultiClickListener {
                openWeightDetail(pet, thirdInfo)
            }
        }

        if (totalCount <= 3) {
            binding.tvToWeightList.visibility = View.GONE
            binding.tvToWeightList.setOnClickListener(null)
        } else {
            binding.tvToWeightList.visibility = View.VISIBLE
            binding.tvToWeightList.setOnMultiClickListener {
                startActivityForResult(
                    WeightRecordListActivity.newIntent(act, pet.pid),
                    REQUEST_WEIGHT_LIST
                )
            }
        }
    }

    /**
     * Does nothing when the record, or its recordId, is null. A successful return is handled by
     * onActivityResult through REQUEST_WEIGHT_DETAIL.
     */
    private fun openWeightDetail(pet: BasePetRecord, info: PetBodyInfo?) {
        val recordId = info?.recordId ?: return
        startActivityForResult(
            WeightRecordDetailActivity.newIntent(act, pet.pid, recordId),
            REQUEST_WEIGHT_DETAIL
        )
    }

    /**
     * Builds a ReminderInfo from the chosen interval; the AddReminder success or error observer
     * hides the loading dialog.
     */
    private fun addReminder(interval: String) {
        val pet = pet ?: return
        val record = ReminderInfo.create(interval)
        loadingDialogHolder.showLoadingDialogWithText()
        reminderViewModel.addReminder(pet, record)
    }

    /**
     * Calls removeReminder on the given record; the DeleteReminder observers close the loading
     * dialog.
     */
    private fun saveReminder(record: ReminderRecord) {
        loadingDialogHolder.showLoadingDialogWithText()
        reminderViewModel.removeReminder(record)
    }

    /**
     * Uses fixed colours, and onDarkModeChanged never reapplies them, so the selected-tab
     * background looks the same in light and dark mode.
     */
    private fun View.applyTabShadow() {
        ShadowDrawable.applyShadowWithColor(
            this,
            getColor2(R.color.colorPrimaryDark),
            5f.dpToPx(),
            getColor2(R.color.colorTripDay),
            3f.dpToPx(),
            0,
            0
        )
    }
}
