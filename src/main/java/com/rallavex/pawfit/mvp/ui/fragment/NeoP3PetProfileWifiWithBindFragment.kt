/*
 * Drives the home WiFi step of a P3 tracker's pet profile, in a flow that can also bind the
 * tracker. The step-back handler branches on whether a tracker is already bound. If one is, it
 * compares the chosen networks with the pet's stored list and then either proceeds with binding or
 * saves the new list, showing a confirmation dialog first when a list is empty. If none is, it
 * starts binding or checks WiFi sync. The loading callbacks pair the loading dialog with the
 * editing and refresh-button state.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.Context
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isSameP3WifiList
import com.rallavex.pawfit.mvp.holder.INeoProfileBindSettingHolder
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.NeoProfileBindSettingHolder
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterFragmentCallback
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import kotlin.jvm.JvmStatic

class NeoP3PetProfileWifiWithBindFragment :
    BaseP3SettingWifiWithBindingFragment(), INeoProfileBindSettingHolder by NeoProfileBindSettingHolder(),
    IPetRegisterFragmentCallback {

    companion object {

        @JvmStatic
        fun newInstance(): NeoP3PetProfileWifiWithBindFragment {
            return NeoP3PetProfileWifiWithBindFragment()
        }
    }


    private val emptySkipDialog by lazy {

    }

    private val dialogHolder: LifeCycleLoadingDialogHolder by lazy { LifeCycleLoadingDialogHolder(this) }

    // WiFi 列表为空时先弹窗确认，确认后再继续
    private fun showWarningDialog(
        preWifiList: List<Any>,
        newWifiList: List<Any>,
        next: () -> Unit) {
        // When both lists are empty, a one-button dialog appears, and only its OK button runs
        // next.
        if (preWifiList.isEmpty() && newWifiList.isEmpty()) {
            AppInfoDialogFragment.Builder()
                .setContentRes(R.string.content_empty_wifi_skip)
                .setPositiveRes(R.string.OK)
                .setSignalMode(true)
                .setPositiveListener {
                    next()
                }
                .build2()
                .show2(childFragmentManager)
        } else if (preWifiList.isEmpty()){
            // When only the first list is empty, a yes/no prompt names the pet, and choosing no
            // closes it without running next.
            AppInfoDialogFragment.Builder()
                .setTitleRes(R.string.title_tips)
                .setContent(String.format(getString2(R.string.content_wifi_is_not_setting), petRecord.name))
                .setPositiveRes(R.string.choice_yes)
                .setNegativeRes(R.string.choice_no)
                .setPositiveListener {
                    next()
                }
                .build2()
                .show2(childFragmentManager)
        } else {
            // A non-empty first list skips the dialog and continues at once.
            next()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is passed on after super.onAttach, and onDetach calls release before
        // super.onDetach.
        attachContext(context)
    }

    override fun onDetach() {
        release()
        super.onDetach()
    }

    override val pet: PetRecord
        get() = petRecord

    override fun onBindFinished() {
        onBindStart()
    }

    override fun onStepNext() {
        onBindSuccess()
    }

    override fun getDefaultTrackerInfo(): TempTrackerInfo? {
        return tempTrackerInfo
    }

    override fun onStepBack() {
        if (hasTrackerBound) {
            val new = selectedWifis
            val old = petRecord.homeWifis
            // If the list matches the stored one, an empty list still goes through the warning
            // before binding, while a non-empty list binds at once.
            if (old.isSameP3WifiList(new)) {
                if (new.isEmpty()) {
                    // The selected networks are passed as the first list and the adapter's data as
                    // the second, which decides the dialog branch.
                    showWarningDialog(selectedWifis, homeWifiAdapter.data){
                        proceedBinding(true)
                    }
                } else {
                    proceedBinding(true)
                }
            } else {
                // A changed list is saved instead of bound, after the same warning.
                showWarningDialog(selectedWifis, homeWifiAdapter.data){
                    saveWifiList()
                }
            }
        } else {
            // Without a bound tracker, missing default tracker info starts binding, and otherwise
            // checkWifiSync runs.
            if (getDefaultTrackerInfo() == null) {
                onBindStart()
            } else {
                checkWifiSync()
            }
        }
    }

    override fun onLoadingEnd() {
        dialogHolder.hideLoadingDialog()
        setLoading(true)
        updateRefreshButton(true)
    }

    /**
     * WiFi editing stays locked while the loading dialog is visible, and onLoadingEnd unlocks
     * it.
     */
    override fun onLoadingStart() {
        dialogHolder.showLoadingDialogWithText()
        setLoading(false)
        updateRefreshButton(false)
    }
}
