/*
 * Lets the user pick which of their enabled safe zones apply to the pet during a registration
 * step, and saves that choice through UpdateSafetyZoneViewModel. Each time the page becomes
 * visible, the list reloads and enabled zones that share a wifi with the pet's home wifi list are
 * preselected. If the pet has a tracker and the user has no zones yet, SafeZoneActivity opens by
 * itself. A zone created there comes back through shareBox and is added to the selection.
 * onStepBack either asks to confirm going on with no zone or sends the update, and the view
 * model's LiveData closes the loading dialog and moves the flow on.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentPetSafeZoneListInRegisterBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.homeWifiList
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.holder.INeoPetRegisterHolder
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.NeoPetRegisterHolder
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.BaseNeoPetRegisterActivity
import com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity
import com.rallavex.pawfit.mvp.ui.adapter.SafeZoneListRegisterAdapter
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterFragmentCallback
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.view.UpdateSafetyZoneViewModel
import com.rallavex.pawfit.point.recordClick
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Members used here but not declared, such as petRecord, onBindStart, onBindSuccess, setLoading
 * and attachContext, come from BaseSimpleFragment or the delegated NeoPetRegisterHolder.
 */
class NeoPetRegisterSafetyZoneFragment : BaseSimpleFragment(), INeoPetRegisterHolder by NeoPetRegisterHolder(), IPetRegisterFragmentCallback {

    private lateinit var binding: FragmentPetSafeZoneListInRegisterBinding

    private val safeZoneAdapter = SafeZoneListRegisterAdapter()

    override val layoutRes: Int = R.layout.fragment_pet_safe_zone_list_in_register

    private val user: UserRecord by lazy { AppUser.getCurrentUser() }

    private val dialogHolder by lazy {
        LoadingDialogHolder(act)
    }

    private val safetyZoneViewModel: UpdateSafetyZoneViewModel by viewModel()

    /**
     * Holds the home wifis used for the last preselection. It starts empty, so with an empty home
     * list the sizes match and all() on an empty set is true, and no preselection happens.
     */
    private var selectedWifis: HashSet<WifiInfo> = HashSet()

    /**
     * Built lazily, so the pet name is read once, at first show. The positive button goes on with
     * onBindStart even though no zone is selected.
     */
    private val safetyZoneNotSetDialog: AppInfoDialogFragment by lazy {
        AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.title_tips)
            .setContent(String.format(getString2(R.string.pet_not_safezone_activated), petRecord.name))
            .setNegativeRes(R.string.choice_cancel)
            .setPositiveRes(R.string.choice_finish)
            .setPositiveListener {
                onBindStart()
            }
            .build2()
    }

    /**
     * The page acts only for a pet with a tracker while the host's storeSaved flag is false. It
     * opens SafeZoneActivity with the home wifis only when the user has no zones at all, but calls
     * markStoreSaved in either case.
     */
    private fun openSafeZoneIfNeeded() {
        if (petRecord.hasTracker() && !isRegisterComplete()) {
            if (user.safeZoneRecords.isEmpty()) {
                val intent = SafeZoneActivity.newIntent(
                    context = act,
                    pid = petRecord.pid,
                    startType = 1,
                    appendWifi = petRecord.homeWifiList().toTypedArray()
                )
                startActivityForResult(intent, REQUEST_CODE_SAFE_ZONE)
            }
            (act as? BaseNeoPetRegisterActivity)?.markStoreSaved()
        }
    }

    private fun isRegisterComplete(): Boolean {
        // A host that is not a BaseNeoPetRegisterActivity yields null, and null != false is true,
        // so the step counts as complete and openSafeZoneIfNeeded does nothing.
        return (act as? BaseNeoPetRegisterActivity)?.storeSaved != false
    }

    private fun initView() {
        safeZoneAdapter.bindToRecyclerView(binding.rvZoneList)
        // The footer row adds a zone. For a pet without a tracker it shows a message and stops.
        // Otherwise it opens SafeZoneActivity without appended wifis, under the same request code
        // as the automatic launch.
        safeZoneAdapter.setFooterClickListener {
            if (!petRecord.hasTracker()) {
                act.showInfoText(String.format(getString2(R.string.pet_without_tracker), petRecord.name))
                return@setFooterClickListener
            }
            recordClick("clk_pet_register_add_zone")
            startActivityForResult(
                SafeZoneActivity.newIntent(
                    context = act,
                    pid = petRecord.pid,
                    startType = 1
                ),
                REQUEST_CODE_SAFE_ZONE
            )
        }
    }

    private fun observeViewModel() {
        // Both observers are bound to this fragment's lifecycle and handle only results carrying
        // their own tag names.
        safetyZoneViewModel.successLiveData.observe(this) {
            onUpdateSafetyZoneSuccess(success = it)
        }
        safetyZoneViewModel.errorLiveData.observe(this) {
            onUpdateSafetyZoneError(throwable = it)
        }
    }

    fun showLoadingDialog() {
        dialogHolder.showLoadingDialogWithText()
        // setLoading takes false while the dialog is up and true once it is hidden, which matches
        // the true set in onViewReady.
        setLoading(false)
    }

    fun hideLoadingDialog() {
        dialogHolder.hideLoadingDialog()
        setLoading(true)
    }

    override fun onStepNext() {
        onBindSuccess()
    }

    fun onStepSkip() {
        onBindStart()
    }

    override fun onStepBack() {
        // The selection is copied first. With none selected the confirm dialog is shown; otherwise
        // loading stays up until the success or error LiveData fires.
        val selectedSids = safeZoneAdapter.selectedSids.toHashSet()
        if (selectedSids.isEmpty()) {
            safetyZoneNotSetDialog.show2(childFragmentManager)
        } else {
            showLoadingDialog()
            safetyZoneViewModel.updateSafetyZone(petRecord, selectedSids)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        binding = FragmentPetSafeZoneListInRegisterBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        initView()
        observeViewModel()
        setLoading(true)
        notifyDarkMode(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SAFE_ZONE && resultCode == Activity.RESULT_OK) {
            // The new record is taken from shareBox under this key, and its sid is added to the
            // selection. The row itself appears once the list is reloaded the next time the page
            // becomes visible.
            app.shareBox.consume("SAFE_ZONE_NEW_RECORD") { record: SafeZoneRecord? ->
               if (record != null) {
                   safeZoneAdapter.selectedSids.add(record.sid)
                   safeZoneAdapter.notifyDataSetChanged()
               }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachContext(context)
    }

    override fun onResume() {
        super.onResume()
        AppLog.debugTagged(TAG, "onResume")
    }

    override fun onVisibilityChanged(hidden: Boolean) {
        super.onVisibilityChanged(hidden)
        if(!hidden) {
            // This runs when the page becomes visible to the user, and shows only the enabled
            // zones.
            safeZoneAdapter.setNewData(user.safeZoneRecords.filter { it.isEnable }.toMutableList())

            val readyNoticeWifis = petRecord.homeWifiList().toHashSet()
            // If the home wifi set differs in size or has a wifi with no isSameWifi match, the
            // selection is rebuilt. For example, {A,B} to {A,C} is the same size, but C has no
            // match, so it rebuilds. {A} to {A} keeps the user's manual picks.
            var isWifiListChange = readyNoticeWifis.size != selectedWifis.size

            if (!isWifiListChange) {
                val hasNew = !readyNoticeWifis.all { new ->
                    selectedWifis.any { old -> old.isSameWifi(new) }
                }
                isWifiListChange = hasNew
            }

            // Preselect the enabled zones that contain one of the pet's home wifis
            if (isWifiListChange) {
                selectedWifis = readyNoticeWifis
                // This replaces any manual selection with the sids of enabled zones that have at
                // least one wifi matching a home wifi.
                safeZoneAdapter.selectedSids = user.safeZoneRecords.filter {
                    it.isEnable && it.wifis.any { safeZoneWifi ->
                        selectedWifis.any { selectedWifi ->
                            safeZoneWifi.isSameWifi(selectedWifi)
                        }
                    }
                }.map {
                    it.sid
                }.toHashSet()
                safeZoneAdapter.notifyDataSetChanged()
            }

            openSafeZoneIfNeeded()
        }
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        // The adapter rows and footer style are refreshed only when switching to light mode, but
        // the header text colour is updated in both modes.
        if (!isDark) {
            safeZoneAdapter.notifyDataSetChanged()
            safeZoneAdapter.bindFooterStyle()
        }
        binding.textView4.setTextColor(darkUtils.getPrimaryTextColor())
    }

    override fun onViewDestroyed() {
        // The loading dialog holder is destroyed before the base class tears down the view.
        dialogHolder.destroy()
        super.onViewDestroyed()
    }

    private fun onUpdateSafetyZoneSuccess(success: TagSuccess) {
        // Only the update-success tag closes the loading dialog and moves to onBindStart.
        if (success.tagName == "UpdateSafetyZoneSuccess") {
            hideLoadingDialog()
            onBindStart()
        }
    }

    private fun onUpdateSafetyZoneError(throwable: TagThrowable) {
        val tag = throwable.tagName
        val error = throwable.throwableCause
        // Other error tags are ignored. This one closes the loading dialog and shows the error
        // message, leaving the user on this step.
        if (tag == "UpdateSafetyZoneError") {
            hideLoadingDialog()
            act.showInfoText(error.getErrorMessage())
        }
    }

    companion object {

        const val TAG = "NeoPetRegisterSafetyZoneFragment"

        /**
         * @return A new instance of fragment NeoPetRegisterSafetyZoneFragment.
         */
        @JvmStatic
        fun newInstance(): NeoPetRegisterSafetyZoneFragment {
            return NeoPetRegisterSafetyZoneFragment()
        }

        /**
         * Both the automatic and the footer launches of SafeZoneActivity use this code, so
         * onActivityResult treats their results the same way.
         */
        const val REQUEST_CODE_SAFE_ZONE = 1605
    }
}
