package com.rallavex.pawfit.mvp.ui.fragment

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import com.rallavex.imap.IOnCameraMoveListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.FragmentMainMapBinding
import com.rallavex.pawfit.ext.hasManyActivePets
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isAudioUpdatePending
import com.rallavex.pawfit.ext.isPetConnected
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.isVoiceActive
import com.rallavex.pawfit.ext.showInfoRes
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.contract.PetSelectedContract
import com.rallavex.pawfit.mvp.contract.TrackerLocationContract
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.OnMixSwitchShower
import com.rallavex.pawfit.mvp.model.exceptions.PhoneNotNetworkException
import com.rallavex.pawfit.mvp.model.exceptions.ServerNotResponseException
import com.rallavex.pawfit.mvp.model.jsonbean.LiveTrackSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.RequestActiveState
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveStatus
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.callback.OnBackPressCallback
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.interfaces.RedPointShower
import com.rallavex.pawfit.mvp.ui.view.CheckMapClickAndScale
import com.rallavex.pawfit.mvp.ui.view.functionbutton.NeoFunctionSwitch
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.submitEventRecordByName
import java.util.Objects
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
open class BaseMainMapFragment : BaseMixMapHolderFragment(), TrackerLocationContract.IView,
    PetSelectedStatusRefreshListener, PetSelectedContract.IView,
    DeviceLocationContract.IView,
    OnBackPressCallback, InviteeSafeZoneContract.IView, RedPointShower,
    UiPointor, OnMixSwitchShower, LongBatteryCommandShower {

    private var busy: Boolean = false
    private lateinit var binding: FragmentMainMapBinding

    private val layoutRes: Int = 0
    private lateinit var checkMapClickAndScale: Lazy<CheckMapClickAndScale>
    private lateinit var deferredHolder: Lazy<*>
    private lateinit var cameraMoveListener: IOnCameraMoveListener

    private val mapClickAndScale: CheckMapClickAndScale
        get() = checkMapClickAndScale.value

    private fun initBottomFunctionGroupButton() {
        extensionFloatActionButton.setOnFunItemClickListener { v: NeoFunctionSwitch ->
            if (selectPetHolder.currentSelectPets.isEmpty() && user.pets.isNotEmpty()) {
                var noPetHasTracker: Boolean = true
                if (!Objects.nonNull(this.user.pets) || this.user.pets.isNotEmpty()) {
                    val it = this.user.pets.iterator()

                    while (it.hasNext()) {
                        if (it.next().hasTracker()) {
                            noPetHasTracker = false
                            break
                        }
                    }
                }
                if (noPetHasTracker) {
                    baseActivity.showInfoText(getString2(R.string.tip_active_tracker_first))
                }
            } else if (!selectPetHolder.currentSelectPets.isEmpty()) {
                // Live functions act on one pet, so a multi-pet selection is rejected before any
                // function handling.
                if (selectPetHolder.currentSelectPets.size > 1) {
                    baseActivity.showInfoText(getString2(R.string.error_select_pet_multi))
                } else if(!handleFunctionId(v.functionId)){
                    if (v.functionId==2){
                        val record = selectPetHolder.currentSelectPets.firstOrNull() ?: return@setOnFunItemClickListener
                        // A speaker tap is dropped while voice is active for the pet or function 4
                        // is still loading.
                        if (isVoiceActive(record) || extensionFloatActionButton.isFunctionLoading(4)){
                            return@setOnFunItemClickListener
                        }
                    }

                    val isLiveFeature =
                        v.functionId == 1 || v.functionId == 2 || v.functionId == 3

                    if (isLiveFeature) {

                        // Kiểm tra Outside zone trước
                        if (v.functionId == 1 && v.status == 1) {
                            // Turning GPS on is refused when the user has many active pets. The
                            // info bar stays for 6000 ms.
                            if (user.hasManyActivePets()) {
                                binding.fevInfo.show(String.format(getString2(R.string.content_tracker_open_gps_outsize)), 2, 6000L, { })
                                return@setOnFunItemClickListener
                            }
                        }

                        // Luôn check permission cho function 1
                        if (v.functionId == 1) {
                            // handleSwitch runs only from the permission callback. The early
                            // return keeps it from running twice.
                            deviceLocationPresenter.checkPetLocationPermissions(
                                this,
                                { handleSwitch(v) }
                            )
                            return@setOnFunItemClickListener
                        }

                        // v.functionId = 2,3
                        handleSwitch(v)
                    }
                }
            }
        }
    }

    private fun handleSwitch(v: NeoFunctionSwitch) {

        // A second tap on the same function is ignored while its earlier request is still loading.
        if (extensionFloatActionButton.isFunctionLoading(v.functionId)) return

        // Every path below must stop this loading state, or the button stays disabled. The early
        // returns after this line each stop it themselves.
        extensionFloatActionButton.startFunctionLoading(v.functionId)

        // =========================
        // 1) GUIDE UI
        // =========================

        when (v.functionId) {
            1 -> runDeferred {
                binding.guideMain.showLiveTrackerGuide(
                    extensionFloatActionButton.binding.fsLiveTracker,
                    selectPetHolder.currentSelectPets
                )
            }

            2 -> runDeferred {
                binding.guideMain.showSpeakerGuide(
                    extensionFloatActionButton.binding.fsSpeaker,
                    selectPetHolder.currentSelectPets
                )
            }

            3 -> runDeferred {
                binding.guideMain.showLightGuide(
                    extensionFloatActionButton.binding.fsLight,
                    selectPetHolder.currentSelectPets
                )
            }
        }

        // =========================
        // 2) ANALYTICS
        // =========================

        if (v.status == 1 || v.status == 4) {
            val open = v.status == 1
            when (v.functionId) {
                1 ->
                    submitEventRecordByName("clk_map_cmd_livecheck", hashMapOf("isOpen" to open))

                2 ->
                    submitEventRecordByName("clk_map_cmd_speaker", hashMapOf("isOpen" to open))

                3 ->
                    submitEventRecordByName("clk_map_cmd_lightup", hashMapOf("isOpen" to open))
            }
        }

        // This throws if no pet is selected. The click listener only gets here with exactly one
        // selected pet.
        val selectPet = selectPetHolder.currentSelectPets[0] as BasePetRecord

        // GPS (function 1) maps to null, so it never takes the BLE path: rawNeed requires a
        // non-null mode.
        val mode: Int? = when (v.functionId) {
            2 -> 1
            3 -> 2
            else -> null
        }

        // Only status 1 (turn on) and 4 (turn off) map to a command. Analytics above and execution
        // below use the same two values.
        val status: Boolean? = when (v.status) {
            1 -> true
            4 -> false
            else -> null
        }

        // =========================
        // 3) DECIDE NEED BLE
        // =========================

        val needDeviceNeedUpdateBle =
            status == false && (mode == 1 || mode == 2)

        // BLE is considered only for a connected TR3 tracker while phone Bluetooth is on.
        val rawNeed =
            isTr3Tracker(selectPet) &&
                    isPetConnected(selectPet) &&
                    CheckBleHolder.isBleEnabled() &&
                    mode != null &&
                    status != null

        val needBle = rawNeed

        // Tracker offline: the command only goes over BLE
        if (needBle) {
            // When the tracker itself is not online, the network route cannot reach it. The
            // command is sent over BLE alone and the network steps are skipped. isTurnOff is true
            // only when switching the speaker or light off.
            val trackerExtras = selectPet.trackerExtras
            if ((trackerExtras == null || !trackerExtras.isOnline) && mode != null && status != null) {
                // Loading stops before the BLE request, so the button is free again while BLE
                // runs.
                lifecycleScope.launch {
                    extensionFloatActionButton.stopFunctionLoading(v.functionId)
                    requestBleSwitch(selectPet, mode, status, isTurnOff = needDeviceNeedUpdateBle)
                }
                return
            }
        }

        // =========================
        // 4) PRE-CHECK POINT
        // =========================

        if (v.functionId == 2 && v.status == 1) {
            // The speaker cannot be turned on while an audio update is still pending.
            if (isAudioUpdatePending(selectPet)) {
                baseActivity.showInfoRes(R.string.msg_press_for_id_uploading)
                extensionFloatActionButton.stopFunctionLoading(v.functionId)
                return
            }
        }

        // Exactly one of the three flags is true, chosen by the pressed function.
        val liveTrackSwitch = LiveTrackSwitch().apply {
            isGpsEnabled = (v.functionId == 1)
            isSpeakerEnabled = (v.functionId == 2)
            isLightEnabled = (v.functionId == 3)
        }

        // =========================
        // 5) EXECUTE
        // =========================

        if (v.status == 1) {
            // On failure, the callback passes true when the phone had no network. With needBle,
            // that choice picks the exception handed to the BLE fallback.
            runOrFail(
                {
                    lifecycleScope.launch {
                        trackerLocationPresenter.switchLiveCheckSwitchByBleThenNetwork(
                            selectPet,
                            liveTrackSwitch,
                            true,
                            RequestActiveState(
                                selectPet.tid,
                                TrackerActiveStatus.StatusActive()
                            )
                        )
                        // Loading stops only after the switch call returns inside the coroutine.
                        extensionFloatActionButton.stopFunctionLoading(v.functionId)
                    }
                },
                { noPhoneNetwork ->
                    if (liveTrackSwitch.isGpsEnabled) {
                        // to make refresh
                        selectPet.gpsRequestTime = 0L
                    }
                    extensionFloatActionButton.stopFunctionLoading(v.functionId)
                    if (needBle) {
                        if (mode != null && status != null) {
                            callRequestBle(
                                selectPet,
                                mode,
                                status,
                                if (noPhoneNetwork) PhoneNotNetworkException() else ServerNotResponseException()
                            )
                        }
                    }
                },
                needBle
            )
            return
        }

        // Closing without BLE takes the plain close call. With BLE, it goes through the same
        // BLE-then-network call used for turning on, with false.
        if (v.status == 4) {
            runOrFail(
                {
                    if (!needBle) {
                        trackerLocationPresenter.closeLiveCheckSwitch(
                            selectPetHolder.currentSelectPets[0] as BasePetRecord,
                            liveTrackSwitch
                        )
                        extensionFloatActionButton.stopFunctionLoading(v.functionId)
                    } else {
                        trackerLocationPresenter.switchLiveCheckSwitchByBleThenNetwork(
                            selectPet,
                            liveTrackSwitch,
                            false,
                            RequestActiveState(
                                selectPet.tid,
                                TrackerActiveStatus.StatusActive()
                            )
                        )
                        extensionFloatActionButton.stopFunctionLoading(v.functionId)
                    }
                },
                { noPhoneNetwork ->
                    extensionFloatActionButton.stopFunctionLoading(v.functionId)
                    if (needBle) {
                        if (mode != null && status != null) {
                            callRequestBle(
                                selectPet,
                                mode,
                                status,
                                if (noPhoneNetwork) PhoneNotNetworkException() else ServerNotResponseException()
                            )
                        }
                    }
                },
                needBle
            )
        }
    }


}
