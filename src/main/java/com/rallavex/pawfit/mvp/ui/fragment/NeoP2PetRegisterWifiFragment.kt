/*
 * Runs the Wi-Fi step of pet registration. The Wi-Fi list screen comes from
 * BaseP2BindWifiFragment, while registration state (pet record, tracker info, bind tag, pid) lives
 * in a NeoPetRegisterHolder that most methods forward to. onStepBack compares the chosen home
 * Wi-Fi with the pet record and may ask the user to confirm through a dialog. It then either
 * starts the bind or saves the changed list first, showing a loading dialog until hideLoading.
 * Context reaches the holder in onAttach, the holder is released in onDetach, and the loading
 * dialog is destroyed with the view.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.Context
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isSameWifiInfoList
import com.rallavex.pawfit.mvp.holder.INeoPetRegisterHolder
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.NeoPetRegisterHolder
import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterFragmentCallback
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

class NeoP2PetRegisterWifiFragment : BaseP2BindWifiFragment(), INeoPetRegisterHolder,
    IPetRegisterFragmentCallback {

    companion object {

        @JvmStatic
        fun newInstance(): NeoP2PetRegisterWifiFragment {
            return NeoP2PetRegisterWifiFragment()
        }
    }

    /**
     * Holds all registration state; getPetRecord and the nullable getOptionalPetRecord both read
     * from it.
     */
    private val holder: NeoPetRegisterHolder = NeoPetRegisterHolder()

    /**
     * Created on first access, from act as it is at that moment.
     */
    private val dialogHolder: LoadingDialogHolder by lazy {
        LoadingDialogHolder(act)
    }

    private val emtpySkipDialog by lazy {
        AppInfoDialogFragment.Builder()
            .setContentRes(R.string.content_empty_wifi_skip)
            .setPositiveRes(R.string.OK)
            .setSignalMode(true)
            .setPositiveListener {
                onBindStart()
            }
            .build2()
    }

    /**
     * Gates next by two checks. An empty selection and an empty scan give a one-button notice
     * whose OK runs next. An empty selection with, for example, two scanned networks gives a
     * yes/no prompt naming the pet, and only the positive button is wired to next. Any selection
     * runs next immediately.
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

    override fun getOptionalPetRecord(): PetRecord? {
        return holder.getOptionalPetRecord()
    }

    override fun getPetRecord(): PetRecord {
        return holder.getPetRecord()
    }

    override fun getTempTrackerInfo(): TempTrackerInfo? {
        return holder.getTempTrackerInfo()
    }

    override fun setTempTrackerInfo(tempTrackerInfo: TempTrackerInfo?) {
        holder.setTempTrackerInfo(tempTrackerInfo)
    }

    override fun getRegisterHolder(): INeoPetRegisterHolder {
        return holder.getRegisterHolder()
    }

    override fun onBindFinish() {
        holder.onBindFinish()
    }

    override fun onPidSet(sn: Long) {
        // The serial number is passed to the holder unchanged.
        holder.onPidSet(sn)
    }

    override fun onStepBack() {
        if (hasTracker2()) {
            // Captured once so the comparison and the save below use the same list.
            val selected = selectedAdapter.data
            // A selection equal to the stored homeWifis skips saving and goes to the bind after
            // any warning.
            if (getPetRecord().homeWifis.isSameWifiInfoList(selected)) {
                showWarningDialog(selected, availableAdapter.data) {
                    onBindStart()
                }
            } else {
                showWarningDialog(selected, availableAdapter.data) {
                    // Shows loading and turns refresh off before the save; hideLoading undoes
                    // both.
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
        // Moving forward reports success to the holder without touching the Wi-Fi list.
        onBindSuccess()
    }

    /**===================================UI Contract=================================================*/
    override fun hideLoading() {
        dialogHolder.hideLoadingDialog()
        // Passes true to setLoading and setRefreshEnabled, the opposite of what resetWifiList
        // passes.
        setLoading(true)
        setRefreshEnabled(true)
    }

    override fun getBindTrackerTag(): BindTrackerTag? {
        return holder.getBindTrackerTag()
    }

    override fun setLoading(b: Boolean) {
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

    /**===================================UI Contract END=============================================*/


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // After super, so the holder receives an attached context.
        attachContext(context)
    }

    override fun onDetach() {
        // Holder is released before the base class detaches.
        release()
        super.onDetach()
    }

    override fun onWifiSetSuccess() {
        super.onWifiSetSuccess()
        // The base class handles the Wi-Fi result first, then the bind starts, matching the
        // unchanged-list branch of onStepBack.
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
        // Accessing the lazy dialogHolder here creates it if it was never used, then destroys it
        // before the base view teardown.
        dialogHolder.destroy()
        super.onViewDestroyed()
    }
}
