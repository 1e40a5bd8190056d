/*
 * Runs the home WiFi step of a tracker reset. It first fills the selected WiFi list from the last
 * saved pet setting, and saves that list when the host asks the step to finish. observeStepFinish
 * calls syncHomeWifis. If the pet's stored list already matches the selection, it reports done at
 * once; otherwise it shows a loading dialog and hands the list to the view model. The view model's
 * tagged success and error LiveData then hide the dialog and either advance the
 * ResetTrackerDataActivity or show the error text. The host activity must supply both the pet
 * record and the last pet setting.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import com.rallavex.pawfit.ext.homeWifiListFromSetting
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.isSameP3WifiList
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.activity.ResetTrackerDataActivity
import com.rallavex.pawfit.mvp.ui.callback.LastPetSettingProvider
import com.rallavex.pawfit.mvp.ui.callback.PetRecordProvider
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import com.rallavex.pawfit.mvp.viewmodel.P3SetHomeWiFiViewModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 恢复出厂流程中的 P3 常用 WiFi 设置
 *
 */
@Deprecated(message = "不需要恢复旧配置，使用ProfileBindSettingActivity")
class P3ResetHomeWifiFragment : P3ProfileWifiSettingsFragment(), StepFinishCallback {

    private val setHomeWifiViewModel: P3SetHomeWiFiViewModel by viewModel()

    private val loadingDialogHolder by lazy { LoadingDialogHolder(act) }

    override val wifiSettingEnabled: Boolean = true

    override fun observeStepFinish(): Observable<Boolean> {
        // Each subscription runs syncHomeWifis again. When the list has changed, this emitter gets
        // no signal; the step moves on through goToNext instead.
        return Observable.create {
            syncHomeWifis(this, it)
        }
    }

    override val pet: PetRecord
        get() {
            val hostActivity = act
            // Throws a NullPointerException when the host is not a PetRecordProvider or its
            // petRecord is null.
            return (hostActivity as? PetRecordProvider)?.petRecord!!
        }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Both observers use this fragment as lifecycle owner, so results are delivered only while
        // it is active.
        setHomeWifiViewModel.errorLiveData.observe(this) {
            handleSetWifiError(this, it)
        }
        setHomeWifiViewModel.successLiveData.observe(this) {
            handleSetWifiSuccess(this, it)
        }
    }

    override fun loadInitialWifis() {
        // The list is cleared first so that a repeated load does not duplicate entries. Models
        // below Tr3 start with an empty selection.
        val selectedList = selectedWifiList
        selectedList.clear()
        if (TrackerExtras.isModelTr3OrAbove(getLastPetSettingRecord().model)) {
            val homeWifiList = getLastPetSettingRecord().homeWifiListFromSetting()
            selectedList.addAll(homeWifiList.mapNotNull {
                // Entries that cannot be converted are skipped
                try {
                    P3WifiData.fromWifiInfo(it)
                } catch (e: Throwable) {
                    null
                }
            })
        }
    }

    override fun onViewDestroyed() {
        // The dialog holder is released before the parent's teardown runs.
        loadingDialogHolder.destroy()
        super.onViewDestroyed()
    }

    private fun syncHomeWifis(fragment: P3ResetHomeWifiFragment, emitter: ObservableEmitter<Boolean>) {
        // An unchanged selection skips the save: it emits true and completes without showing the
        // dialog.
        if (fragment.pet.homeWifis.isSameP3WifiList(fragment.selectedWifiList)) {
            emitter.onNext(true)
            emitter.onComplete()
            return
        }
        fragment.loadingDialogHolder.showLoadingDialog()
        // The available adapter's scan results are passed along with the pet's identity, model and
        // tid.
        setHomeWifiViewModel.setWifiList(fragment.selectedWifiList,
            fragment.pet.identity,
            fragment.pet.trackerModel(),
            fragment.pet.tid,
            fragment.pet,
            fragment.availableAdapter.scan)
    }

    private fun handleSetWifiError(fragment: P3ResetHomeWifiFragment, pair: TagThrowable) {
        val tag = pair.tagName
        val throwable = pair.throwableCause
        // Only the "SetWifiListError" tag is handled here; errors with any other tag are ignored.
        when (tag) {
            "SetWifiListError" -> {
                fragment.loadingDialogHolder.hideLoadingDialog()
                fragment.act.showErrorText(throwable.getErrorMessage())
            }
        }
    }

    private fun handleSetWifiSuccess(fragment: P3ResetHomeWifiFragment, pair: TagSuccess) {
        // Only the "SETWifiListSuccess" tag hides the dialog and advances the flow; other tags are
        // ignored.
        when (pair.tagName) {
            "SETWifiListSuccess" -> {
                fragment.loadingDialogHolder.hideLoadingDialog()
                fragment.notifyResetFinished()
            }
        }
    }

    private fun notifyResetFinished() {
        // Does nothing if the host is not a ResetTrackerDataActivity.
        val activity = act
        (activity as? ResetTrackerDataActivity)?.goToNext()
    }

    /**
     * The unchecked cast throws a ClassCastException if the host does not implement
     * LastPetSettingProvider.
     */
    private fun getLastPetSettingRecord(): LastPetSettingRecord = (act as LastPetSettingProvider).lastPetSetting

    companion object {
        @JvmStatic
        fun newInstance(): P3ResetHomeWifiFragment = P3ResetHomeWifiFragment()
    }
}
