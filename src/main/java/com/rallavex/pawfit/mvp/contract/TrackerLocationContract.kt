/*
 * Declares the MVP contract for tracker location and remote functions. The Presenter queries
 * locations for a list of pets and stops updates. It switches live tracking on or off over the
 * network, or by Bluetooth first and then the network, and it plays audio on the tracker the same
 * two ways. It also implements the push listener for location updates and reacts to Bluetooth
 * state changes. The view reports per-pet querying, results, timeouts and delays through status
 * tags and callbacks.
 */
package com.rallavex.pawfit.mvp.contract

import com.rallavex.pawfit.broadcast.MessagePushBroadcast
import com.rallavex.pawfit.common.base.BaseSimplePresenter
import com.rallavex.pawfit.common.base.BaseSimpleView
import com.rallavex.pawfit.common.base.ShowStatusView
import com.rallavex.pawfit.common.util.observable.BluetoothListenerObservable
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.LiveTrackSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.RequestActiveState
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveStatus
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

interface TrackerLocationContract {

    interface View : BaseSimpleView<Presenter>, IView

    /**
     * Extending the push listener lets the presenter itself receive location updates pushed
     * through MessagePushBroadcast.
     */
    interface Presenter : BaseSimplePresenter,
        MessagePushBroadcast.OnLocationUpdateListener {

        fun stopLocationUpdates()

        /**
         * Takes a whole list; per-pet failures can be reported together through showBatchError as
         * a map from pet to its error.
         */
        fun queryLocations(pets: List<BasePetRecord>)

        /**
         * 通过网络操作实时位置开关
         */
        fun openLiveCheckSwitch(
            pet: BasePetRecord,
            lts: LiveTrackSwitch,
            state: RequestActiveState? = null,
            e: Throwable? = null
        )

        /**
         * 通过网络操作实时位置开关
         */
        fun closeLiveCheckSwitch(
            pet: BasePetRecord,
            lts: LiveTrackSwitch,
            state: RequestActiveState? = null,
            e: Throwable? = null
        )


        /**
         * 通过网络操作实时位置开关，先检查蓝牙打开
         */
        fun switchLiveCheckSwitchByBleThenNetwork(
            pet: BasePetRecord,
            lts: LiveTrackSwitch,
            isOpen: Boolean,
            originState: RequestActiveState? = null
        )

        /**
         * 发送蓝牙命令，先检查蓝牙打开
         */
        fun requestFunctionByBlE(
            pet: BasePetRecord,
            functionPassword: Int,
            blePassword: Boolean,
            e: Throwable? = null,
            isOpen: Boolean
        )

        fun playVoice(pet: BasePetRecord, data: AudioData, state: RequestActiveState? = null)

        /**
         * originState is optional and defaults to null, like the state and error parameters of the
         * other switching methods.
         */
        fun playVoiceByBlEThenNetwork(
            pet: BasePetRecord,
            data: AudioData,
            originState: RequestActiveState? = null
        )

        /**
         * Receives the current pet list along with the Bluetooth observable, so a state change can
         * be applied to every given pet.
         */
        fun onBluetoothChanged(observable: BluetoothListenerObservable, pets: List<BasePetRecord>)
    }

    @Suppress("UNUSED_PARAMETER")
    interface IView : ShowStatusView {

        //宠物定位中不允许 进行其他操作
        fun showPetLocating(pet: BasePetRecord, sid: Int, flag: Boolean, notOverBle: Boolean)

        fun openPetCards(id: Long, flag: Boolean = true) {}

        fun showBatchError(pets: Map<BasePetRecord, Throwable>) {

        }

        fun showFunctionState(flag: Boolean)

        fun showFunctionResult(pet: BasePetRecord, sid: Int, blePassword: Boolean, success: Boolean ) {

        }

        fun showActiveStatus(status: TrackerActiveStatus)

        fun showStartResult(pet: BasePetRecord, sid: Int, success: Boolean) {

        }

        fun showStopResult(pet: BasePetRecord, sid: Int, success: Boolean) {

        }

        fun showPetQuerying(pet: BasePetRecord) {

        }

        fun showPetError(pet: BasePetRecord, err: Throwable) {

        }

        fun showQuerySuccess(pet: BasePetRecord) {

        }

        fun showQueryNoCache(pet: BasePetRecord) {

        }

        /**
         * This callback and showDelay take a pet id as a Long instead of a pet record.
         */
        fun showQueryTimeout(pet:Long) {

        }

        fun showDelay(pet:Long) {

        }

        fun swtichSucess(pet: BasePetRecord, timeOutActionType: Int, success: Boolean) {

        }

        /**
         * The first high-signal fix after a location request, by pet id.
         */
        fun onLocationRequested(pid: Long) {

        }
    }

    /**
     * Status tags, grouped into location query outcomes and function start, stop and timeout
     * outcomes.
     */
    companion object {
        const val queryNoCache = "queryLocationNoCache"
        const val querySuccess = "queryLocationSuccess"
        const val queryFail = "queryLocationFail"


        const val startFunctionSuccess = "startFunctionSuccess"
        const val startFunctionFail = "startFunctionFail"
        const val stopFunctionSuccess = "stopFunctionSuccess"
        const val stopFunctionFail = "stopFunctionFail"
        const val setFunctionTimeout = "setFunctionTimeout"
    }
}
