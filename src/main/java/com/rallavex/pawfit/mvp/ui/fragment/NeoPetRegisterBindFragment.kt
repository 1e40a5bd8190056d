package com.rallavex.pawfit.mvp.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.setTextLimitSelection
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showSuccessRes
import com.rallavex.pawfit.mvp.holder.INeoPetRegisterHolder
import com.rallavex.pawfit.mvp.holder.NeoPetRegisterHolder
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterFragmentCallback
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.BLETransDialog

class NeoPetRegisterBindFragment : BasePetBindFragment(), INeoPetRegisterHolder by NeoPetRegisterHolder(), IPetRegisterFragmentCallback {

    companion object {
        
        private const val DEVICE_ID_KEY = "DeviceId"

        private const val TAG = "NeoPetRegisterBindFragment"

        @JvmStatic
        fun newInstance(deviceId: String? = null): NeoPetRegisterBindFragment {
            return NeoPetRegisterBindFragment().apply {
                arguments = Bundle().apply {
                    // A null id leaves the key absent, which disables auto-bind in onViewReady.
                    if (deviceId != null) {
                        putString(DEVICE_ID_KEY, deviceId)
                    }
                }
            }
        }
    }

    private var bindReady = false

    override fun isBindReady(): Boolean {
        return this.bindReady
    }

    override suspend fun onCancelBind() {
        onBindStart2()
    }

    /**
     * Lazy, so the pet name is read once when the dialog is first used.
     */
    private val notToBindTrackDialog: AppInfoDialogFragment by lazy {
        AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.title_tips)
            .setContent(String.format(getString2(R.string.content_tracker_is_not_bind), getPetRecord().name))
            .setPositiveRes(R.string.choice_yes)
            .setNegativeRes(R.string.choice_no)
            .setPositiveListener {
                onBindStart2()
            }
            .build2()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshBindState()
        }
    }

    private fun refreshBindState() {
        if (getPetRecord().hasTracker()) {
            setTrackerIdentity(getPetRecord().identity)

            checkTrackerBound()

        } else {
            //如果PetRecord没有绑定tracker，刷新tempTrackerInfo, 并设置值
            getTempTrackerInfo2()?.apply {
                getBinding().etTrackId.setTextLimitSelection(getIdentityValue())
            }
        }

        AppLog.infoTagged(TAG, "wifiBindError = ${getBindTrackerTag()}")

        getBindTrackerTag()?.apply {
            showBindError(this)
        }

        // The tag and temp info are cleared after use, so the next refresh neither repeats the
        // error nor refills the id field.
        this@NeoPetRegisterBindFragment.setBindTrackerTag(null)
        updateTempTrackerInfo(null)

    }

    override fun getTempTrackerInfo2(): TempTrackerInfo? {
        return getRegisterHolder().getTempTrackerInfo()
    }

    override fun updateTempTrackerInfo(info: TempTrackerInfo?) {
        getRegisterHolder().setTempTrackerInfo(info)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        setLoading(true)
        val deviceId = arguments?.getString(DEVICE_ID_KEY)
        // Auto-bind runs only for a non-empty id, a pet without a tracker and no pending temp
        // tracker info, so it never overwrites an existing binding or restored input.
        if (deviceId != null &&
            deviceId.isNotEmpty() &&
            !getPetRecord().hasTracker() && getTempTrackerInfo2() == null) {
            getBinding().etTrackId.setTextLimitSelection(deviceId)
            getBinding().btnBind.callOnClick()
        }
        // The id is removed after first use so a recreated view does not trigger the automatic
        // bind again.
        arguments?.remove(DEVICE_ID_KEY)
        refreshBindState()
    }

    private val bleTransDialog: BLETransDialog by lazy {
        BLETransDialog.create(getString2(R.string.msg_press_for_id_uploading))
    }

    override fun onBindStart() {
        setLoading(true)
        super.onBindStart()
    }

    override suspend fun onBindWithInitFinish() {
        val neocore = getPetRecord().isTr3Tracker()

        // Only Tr3 trackers go through the audio upload; others continue at once.
        if (!neocore) {
            onBindStart2()
            return
        }

        // The loading dialog is hidden here and shown again only if audio must be uploaded.
        getLoadingDialogHolder().hideLoadingDialog()

        if (getBindTrackerHolder().shouldUploadAudio()) {
            getLoadingDialogHolder().showLoadingDialog()
            // 上传过程中在进度弹窗与加载框之间切换
            getBindTrackerHolder().uploadAudio { fwdl, p ->
                if (fwdl) {
                    getLoadingDialogHolder().hideLoadingDialog()
                    bleTransDialog.showDialog(childFragmentManager)
                    bleTransDialog.setProgressRounded(p)
                } else {
                    bleTransDialog.dismissIfAdded()
                    getLoadingDialogHolder().showLoadingDialog()
                }
            }.apply {
                if (this is HttpResponse.Content) {
                    showSuccessRes(getHostContext(), R.string.upload_audio_success)
                } else if (this is HttpResponse.Error) {
                    showErrorText(getHostContext(), language.getErrorMessage(error, getString2(R.string.upload_audio_fail)))
                }
            }
            // The progress dialog is dismissed whatever the upload result, since the last callback
            // may have left it showing.
            bleTransDialog.dismissIfAdded()

            getLoadingDialogHolder().hideLoadingDialog()
            onBindStart2()
        } else {
            onBindStart2()
            return
        }
    }

    override fun onBindStop() {
        setLoading(false)
        super.onBindStop()
    }

    /**
     * Returns false when the tip dialog is shown, so callers stop and wait for the user.
     */
    private fun checkTrackerBound(): Boolean {
        if (getBindTrackerHolder().shouldShowTip()) {
            getTipDialog().show2(childFragmentManager)
            return false
        }
        return true
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachContext(context)
    }

    /**
     * Context is detached before super, mirroring attach after super.
     */
    override fun onDetach() {
        detachContext()
        super.onDetach()
    }



    override fun onStepNext() {
        onBindSuccess()
    }

    override fun onViewDestroyed() {

        super.onViewDestroyed()

    }

    override fun onStepBack() {
        if (isBound()) {
            if (!getPetRecord().hasTracker()) {
                // With an id typed in, stepping back binds it; with an empty field the user is
                // asked to confirm leaving without a tracker.
                if (getBinding().etTrackId.text.isNotEmpty()) {
                    getBinding().btnBind.callOnClick()
                } else {
                    notToBindTrackDialog.show2(childFragmentManager)
                }


            } else if (checkTrackerBound()) {
                onBindStart2()
            }
        }
    }

}
