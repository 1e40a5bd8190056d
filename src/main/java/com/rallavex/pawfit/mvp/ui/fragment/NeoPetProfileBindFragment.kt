/*
 * Drives binding a tracker to one pet, chosen by the pid stored in the fragment arguments. When
 * the view is ready and a store entry exists while the pet already has a tracker, it jumps
 * straight to the settings activity; otherwise an optional device id is typed into the track id
 * field and the bind button is clicked. Setup, init and Wi-Fi paths all open that settings
 * activity with the same request code. onActivityResult restores the shown identity and track id,
 * clears tempTracker, then finishes the host activity on success or shows a stored bind error on
 * cancel.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.pawfit.ext.setTextLimitSelection
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.activity.PetTrackerBindingKtActivity
import com.rallavex.pawfit.mvp.ui.activity.ProfileBindSettingActivity
import com.rallavex.pawfit.mvp.viewmodel.PetProfileBindStoreViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NeoPetProfileBindFragment : BasePetBindFragment() {

    /**
     * If arguments exist but lack the key, getLong yields 0, not -1.
     */
    private val pidLazy = lazy { arguments?.getLong(PID_KEY) ?: -1L }
    private val viewModelLazy = viewModel<PetProfileBindStoreViewModel>()
    private val storeViewModel by viewModelLazy

    private val pid by pidLazy

    override var tempTracker: TempTrackerInfo? = null

    override val isBindTrackerMode = true

    /**
     * Looked up on every access, so it reflects changes made while the settings activity was open.
     */
    override val pet: PetRecord
        get() = user.getPetsById(pid)

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        if (storeViewModel.getStore(pid) != null
            && pet.hasTracker()
        ) {
            startActivityForResult(
                ProfileBindSettingActivity.newIntent(
                    act,
                    pid,
                    null
                ),
                REQUEST_CODE_SETTINGS
            )
            return
        } else {
            val deviceId = arguments?.getString(DEVICE_ID_KEY)
            // Auto-binds only for a pet without a tracker, by simulating a press on the bind
            // button.
            if (deviceId != null && !pet.hasTracker()) {
                binding.etTrackId.setTextLimitSelection(deviceId)
                binding.btnBind.callOnClick()
            }
        }
        // Arguments survive view recreation, so removing the id stops the auto-bind from running
        // twice.
        arguments?.remove(DEVICE_ID_KEY)
    }

    override suspend fun setupTempTracker() {
        startActivityForResult(
            ProfileBindSettingActivity.newIntent(act, pid, tempTracker),
            REQUEST_CODE_SETTINGS
        )
    }

    override suspend fun initBindTracker() {
        setupTempTracker()
    }

    override fun openWifiSetting(tmpInfo: TempTrackerInfo?) {
        // Kept so onActivityResult can put this tracker's identity back into the track id field.
        tempTracker = tmpInfo
        startActivityForResult(
            ProfileBindSettingActivity.newIntent(act, pid, tmpInfo),
            REQUEST_CODE_SETTINGS
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_SETTINGS -> {
                showIdentity(pet.identity)
                val trackerId = tempTracker
                if (trackerId != null) {
                    binding.etTrackId.setTextLimitSelection(trackerId.identity)
                }
                // Reset after each settings result so a later result cannot reuse a stale tracker.
                tempTracker = null
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        if (isAdded) {
                            (act as? PetTrackerBindingKtActivity)?.finishWithBindResult()
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        // The error is read from the activity's static state and shown only when
                        // present.
                        ProfileBindSettingActivity.readBindError()?.let {
                            showError(it)
                        }
                    }
                }
            }

        }

    }

    companion object {

        private const val PID_KEY = "Pid"
        private const val REQUEST_CODE_SETTINGS = 1334

        private const val DEVICE_ID_KEY = "DeviceId"

        @JvmStatic
        fun create(pid: Long, deviceId: String? = null): NeoPetProfileBindFragment {
            return NeoPetProfileBindFragment().apply {
                arguments = Bundle().apply {
                    putLong(PID_KEY, pid)
                    if (deviceId != null) {
                        putString(DEVICE_ID_KEY, deviceId)
                    }
                }
            }
        }

    }

}
