/*
 * Drives the Wi-Fi step of a pet's tracker bind flow. The Wi-Fi list screen comes from
 * BaseP2BindWifiFragment, and bind state lives in a NeoProfileBindSettingHolder that nearly every
 * contract method forwards to. The fragment itself mostly decides which step comes next. Stepping
 * back compares the selected home Wi-Fi list with the pet record, may warn through a dialog, and
 * then either starts the bind or saves the new list first. The holder gets its context in onAttach
 * and is released in onDetach.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.Context
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isSameWifiInfoList
import com.rallavex.pawfit.mvp.holder.INeoProfileBindSettingHolder
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.NeoProfileBindSettingHolder
import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterFragmentCallback
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

class NeoP2PetProfileWifiFragment : BaseP2BindWifiFragment(), INeoProfileBindSettingHolder,
    IPetRegisterFragmentCallback {

    companion object{

        @JvmStatic
        fun newInstance(): NeoP2PetProfileWifiFragment {
            return NeoP2PetProfileWifiFragment()
        }
    }

    /**
     * Single owner of the pet record, bind tag, temp tracker info and loading flag; the getters
     * and setters below only forward to it.
     */
    private val holder : NeoProfileBindSettingHolder = NeoProfileBindSettingHolder()

    private val dialogHolder:LoadingDialogHolder by lazy {
        LoadingDialogHolder(act)
    }


    /**
     * Runs next at once or behind a dialog. Nothing selected and nothing scanned shows a
     * one-button notice whose OK runs next. Nothing selected but networks scanned (say selected 0,
     * available 3) asks yes/no with the pet's name, and only the positive button is given next.
     * Any selection runs next immediately.
     */
    private fun showWarningDialog(
        selected: List<Any>,
        available: List<Any>,
        next: () -> Unit
    ) {
        if (selected.isEmpty() && available.isEmpty()) {
            val emptySkipDialog = AppInfoDialogFragment.Builder()
                .setContentRes(R.string.content_empty_wifi_skip)
                .setPositiveRes(R.string.OK)
                .setSignalMode(true)
                .setPositiveListener(next)
                .build2()
            emptySkipDialog.show2(childFragmentManager)
            return
        }
        if (selected.isEmpty()) {
            val buttonSelectNoneDialog = AppInfoDialogFragment.Builder()
                .setTitleRes(R.string.title_tips)
                .setContent(
                    String.format(
                        getString2(R.string.content_wifi_is_not_setting),
                        getPetRecord().name
                    )
                )
                .setPositiveRes(R.string.choice_yes)
                .setNegativeRes(R.string.choice_no)
                .setPositiveListener(next)
                .build2()
            buttonSelectNoneDialog.show2(childFragmentManager)
            return
        }
        next()
    }


    /**=====================================拆分服务==================================================*/
    override fun attachContext(context: Context) {
        holder.attachContext(context)
    }

    override fun getPetRecord(): PetRecord {
        return holder.getPetRecord()
    }

    override fun getBindSettingHolder(): INeoProfileBindSettingHolder {
        return holder.getBindSettingHolder()
    }

    override fun onStepBack() {
        if (hasTracker2()) {
            val selected = selectedAdapter.data
            // An unchanged selection needs no save, so the bind starts directly; a changed one is
            // saved together with the scan result while loading is shown.
            if (getPetRecord().homeWifis.isSameWifiInfoList(selected)) {
                showWarningDialog(selected, availableAdapter.data) {
                    onBindStart()
                }
            } else {
                showWarningDialog(selected, availableAdapter.data) {
                    resetWifiList()
                    homeWifiViewModel.setHomeWifi(
                        getPetRecord(),
                        selected,
                        availableAdapter.scan
                    )
                }
            }
        } else {
            onBindStart()
        }
    }

    override fun onStepNext() {
        onBindSuccess()
    }

    /**===================================UI Contract=================================================*/
    override fun hideLoading() {
        dialogHolder.hideLoadingDialog()
        // Reverses resetWifiList by passing true to setLoading and setRefreshEnabled after the
        // dialog is hidden.
        setLoading(true)
        setRefreshEnabled(true)
    }

    override fun getBindTrackerTag(): BindTrackerTag? {
        return holder.getBindTrackerTag()
    }

    override fun setLoading(b:Boolean) {
        holder.setLoading(b)
    }

    override fun setBindTrackerTag(tag: BindTrackerTag?) {
        holder.setBindTrackerTag(tag)
    }

    override fun resetWifiList() {
        dialogHolder.showLoadingDialog()
        setLoading(false)
        setRefreshEnabled(false)
    }

    override fun setTempTrackerInfo(tempTrackerInfo: TempTrackerInfo?) {
        holder.setTempTrackerInfo(tempTrackerInfo)
    }

    override fun getTempTrackerInfo(): TempTrackerInfo? {
        return holder.getTempTrackerInfo()
    }

    /**===================================UI Contract END=============================================*/


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Called after super so the holder gets the context once the fragment is attached.
        attachContext(context)
    }

    override fun onDetach() {
        // Holder resources are released before the base class detaches.
        release()
        super.onDetach()
    }

    override fun onWifiSetSuccess() {
        super.onWifiSetSuccess()
        // After the base class handling, the bind starts, the same call the unchanged-list branch
        // of onStepBack makes.
        onBindStart()
    }

    override fun isBound(): Boolean {
        return holder.isBound()

    }

    override fun onBindStart() {
        holder.onBindStart()
    }

    override fun release() {
        holder.release()
    }

    override fun onBindSuccess() {
        holder.onBindSuccess()
    }


    override fun onViewDestroyed() {
        // Because dialogHolder is lazy, this access creates the dialog holder if the loading
        // dialog was never shown, then destroys it.
        dialogHolder.destroy()
        super.onViewDestroyed()
    }
}
