package com.rallavex.pawfit.mvp.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.base.ext.isPointInsideView
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.MessagePushBroadcast
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.FragmentMainMapBinding
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isBluetoothTracker
import com.rallavex.pawfit.ext.isPetConnected
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.contract.PetSelectedContract
import com.rallavex.pawfit.mvp.contract.TrackerLocationContract
import com.rallavex.pawfit.mvp.holder.MqttFuncHolder
import com.rallavex.pawfit.mvp.holder.SafeZoneHolder
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.OnMixSwitchShower
import com.rallavex.pawfit.mvp.model.exceptions.PhoneNotNetworkException
import com.rallavex.pawfit.mvp.model.jsonbean.BindSuccessMsg
import com.rallavex.pawfit.mvp.model.jsonbean.BluetoothLocationMessage
import com.rallavex.pawfit.mvp.model.jsonbean.LiveCheckFinishMsg
import com.rallavex.pawfit.mvp.model.jsonbean.ShortCutActionMsg
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity
import com.rallavex.pawfit.mvp.ui.activity.MainActivity
import com.rallavex.pawfit.mvp.ui.callback.OnBackPressCallback
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.holder.CompressViewMarker
import com.rallavex.pawfit.mvp.ui.interfaces.RedPointShower
import com.rallavex.pawfit.mvp.ui.messenger.message.ShareLocationMessage
import com.rallavex.pawfit.mvp.ui.messenger.message.ShareLocationStatusRefreshMessage
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.service.HomeWifiUploadService
import com.rallavex.pawfit.service.LiveTrackDeviceLocationService
import com.rallavex.pawfit.service.ShareLocationDeviceService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("MissingPermission")
public open class BaseMainMapFragment : BaseMixMapHolderFragment(), TrackerLocationContract.IView,
    PetSelectedStatusRefreshListener, PetSelectedContract.IView, DeviceLocationContract.IView,
    OnBackPressCallback, InviteeSafeZoneContract.IView, RedPointShower, UiPointor,
    OnMixSwitchShower, LongBatteryCommandShower {
  private lateinit var binding: FragmentMainMapBinding

  private val compressViewMarker: CompressViewMarker = CompressViewMarker()

  protected val disposableMap: HashMap<Long, Disposable> = HashMap()

  private var disposable: Disposable? = null

  private lateinit var disposables: IDisposables

  private var isLoaded: Boolean = false

  protected val localBroadcastManager: LocalBroadcastManager by lazy {
    LocalBroadcastManager.getInstance(requireContext())
  }

  protected val messagePushBroadcast: MessagePushBroadcast by lazy {
    MessagePushBroadcast()
  }

  private val dialogCompose: DialogCompose = DialogCompose()

  private val mqttFuncHolder: MqttFuncHolder = MqttFuncHolder()

  private var cameraPending: Boolean = false

  private val safeZoneHolder: SafeZoneHolder = SafeZoneHolder()

  private var busy: Boolean = false

  private var skipNextRefresh: Boolean = false

  override fun onDestroyView() {
    stopCompressMode()
    disposables.destroy()
    bluetoothObservable.destroy()
    EventBus.getDefault().unregister(this)
    mqttFuncHolder.cancelAllReceivers()
    // Entries already disposed are skipped; the map itself is cleared further down.
    for ((_, value) in disposableMap.entries) {
      if (value.isDisposed) {
        continue
      }
      value.dispose()
    }
    cancelIdleCheck()
    mixMapHelper.destroy()
    shareFriendCardHolder.destroy()
    disposableMap.clear()
    inviteeSafeZonePresenter.destroy()
    deviceLocationPresenter.destroy()
    petSelectedPresenter.destroy()
    checkBleHolder.destroy()
    selectPetHolder.destroy()
    loadingDialogHolder.destroy()
    dialogCompose.dismissAll()
    markerCardHolder.destroy()
    safeZoneHolder.detachMap()
    userCardView.destroy()
    trackerPresenter.destroy()
    // The listener is cleared before the receiver is unregistered, so a late broadcast reaches no
    // callback.
    messagePushBroadcast.setListener(null)
    localBroadcastManager.unregisterReceiver(queryPowerBroadcast)
    localBroadcastManager.unregisterReceiver(deviceOnlineBroadcast)
    localBroadcastManager.unregisterReceiver(messagePushBroadcast)
    super.onDestroyView()
  }

  override fun onMapLoaded() {
    super.onMapLoaded()
    locateCurrentPets()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessage(msg: LiveCheckFinishMsg?) {
  }

  override fun onResume() {
    super.onResume()
    AppLog.debug("onMapResume ${!binding.guideMain.isInitialized} ${!isCallPending} ${!isActivityAttached}")
    // Uses the same three conditions as the not-visible branch of onVisibilityChanged; the guide
    // is attached only once, while uninitialized.
    if (!binding.guideMain.isInitialized && !isCallPending && !isActivityAttached) {
      binding.guideMain.attach(this)
      binding.guideMain.incrementCounter()
      checkGuides()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public fun onShareLocationMessage(message: ShareLocationMessage?) {
    // Events after the fragment is detached are dropped, because the dialogs below need
    // childFragmentManager.
    if (message == null || !isAdded) {
      return
    }
    val tag = message.tag
    val error = message.error
    val obj = message.obj
    // Any message carrying an error is ignored for every tag.
    if (error != null) {
      return
    }
    when (tag) {
      "MsgWaitFriendShareTimeout" -> {
        refreshShareLocationState()
        val dialog = getAppInfoDialog()
        dialog.show2(childFragmentManager)
      }
      "SuccessStopSharing" -> {
        refreshShareLocationState()
        showAppInfoDialog()
      }
      "MsgFriendStopSharing" -> {
        refreshShareLocationState()
        showAppInfoDialog()
      }
      "SuccessFriendLocationUpdate" -> {
        refreshShareLocationState()
      }
      "MsgFriendNewLocation" -> {
        refreshFriendLocation()
      }
      "MsgUploadLocationFailTimeout" -> {
        refreshShareLocationState()
        val dialog = getLocationInfoDialog()
        dialog.show2(childFragmentManager)
      }
      "MsgFriendDeclineSharing" -> {
        // A non-list obj gives null through as?, and a null or empty list shows no dialog.
        val friends = obj as? MutableList<WalkFriendRecord>
        if (friends.isNullOrEmpty()) {
          return
        }
        showFriendRejectDialog(friends)
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public fun onShareLocationStatus(message: ShareLocationStatusRefreshMessage?) {
    if (message == null || !isAdded) {
      return
    }
    refreshShareLocationState()
    ShareLocationDeviceService.refresh()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onShortCutMessage(msg: ShortCutActionMsg?) {
    msg ?: return
    val pid = msg.pid
    val functionId = msg.functionId
    val pet =
      selectPetHolder.currentEnablePets.firstOrNull { it.pid == pid }
    if (pet != null) {
      focusPet(pet.pid, functionId)
    }
  }

  override fun onStart() {
    super.onStart()
    mapCheckBluetoothHolder.checkOnStart()
    checkBleHolder.start()
  }

  public override fun onStatusStop() {
    // No location or safe-zone work happens until the map exists.
    if (!isMapCreated()) {
      return
    }
    val target = selectPetHolder.currentSelectPets
    val currentPets = selectPetHolder.currentEnablePets
    safeZoneHolder.refresh(target)
    trackerPresenter.queryLocations(currentPets.filter {
      // 仅对在线犬只做跟踪,bluetooth不查询
      it.trackerExtras?.isOnline == true && !it.isBluetoothTracker()
    })
    checkBluetoothLocation()
    // One-shot flag: safe zones and tracker queries above still run, and only the cache list
    // refresh is skipped once before the flag resets.
    if (skipNextRefresh) {
      skipNextRefresh = false
      return
    }
    locationCacheListViewModel.refresh()
  }

  override fun showError() {
    showErrorRes(getAct2(), R.string.error_device_location)
  }

  override fun onVisibilityChanged(visible: Boolean) {
    super.onVisibilityChanged(visible)
    // Share-location is set inactive in both branches.
    markerCardHolder.setActive(!visible)
    setShareLocationActive(false)

    if (visible) {
      cancelIdleCheck()
      binding.layoutCompanion.pause()
      // The audio dialog stays open while a call is pending.
      if (!isCallPending) {
        audioDialog.cancel()
      }
      selectPetHolder.setCardFreeze(true)
      compressHolder.pause()
      // The ticker only runs in the not-visible branch, so it is disposed here and isLoaded
      // cleared until the else branch recreates it.
      disposable?.dispose()
      isLoaded = false
      deviceLocationPresenter.startLocating()
      ShareLocationDeviceService.refresh()
      LiveTrackDeviceLocationService.refresh()
      if (!isCallPending && !isActivityAttached) {
        clearPendingCallback()
        binding.guideMain.reset()
      }
    } else {
      startIdleCheck()
      binding.layoutCompanion.resume()
      selectPetHolder.setCardFreeze(false)
      mixMapHelper.resume()
      refreshShareLocationState()
      ShareLocationDeviceService.refresh()
      HomeWifiUploadService.stop()
      LiveTrackDeviceLocationService.refresh()
      compressHolder.resume()
      inviteeSafeZonePresenter.loadSafeZones()
      // Refreshes the pet card every 500 ms and the device location on every 20th tick
      disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
        .doOnSubscribe {
          updatePetCard()
        }
        .observeOnMainThread()
        .subscribe({
          updatePetCard()
          // The counter starts at 0, so the first tick at 500 ms also refreshes the location, and
          // after that every 20 × 500 ms = 10 s.
          if (it % 20 == 0L) {
            deviceLocationPresenter.refreshLocation()
          }
        }, {
          it.printStackTrace()
        })

      deviceLocationPresenter.stopLocating()
      isLoaded = true
      // The status font depends on the map, so it is only updated once the fragment is added and
      // the map is created.
      if (isAdded && isMapCreated()) {
        updateStatusFontByDarkMode()
      }
      val mainActivity = getAct2() as? BaseMainActivity
      mainActivity?.p3UploadOfflineLocationsViewModel?.upload()
      if ((!binding.guideMain.isInitialized && !isCallPending && !isActivityAttached)) {
        binding.guideMain.attach(this)
        binding.guideMain.incrementCounter()
      }
      audioDialog.resume()
      checkGuides()
      checkPrepaidViewModel.check()
    }
    petRefreshUtils.setListening(visible)
  }

  override fun showStopResult(pet: BasePetRecord, reason: Int, fromNotification: Boolean) {
    updatePetCard()
    // Falls back to a BLE request only for a connected TR3 tracker with BLE available and reason
    // 1, 2 or 5; every other case shows the generic network error.
    if (pet.isTr3Tracker() && pet.isPetConnected() && CheckBleHolder.isBleAvailable() && (reason == 5 || reason == 1 || reason == 2)) {
      requestBle(pet, reason, fromNotification, PhoneNotNetworkException())
    } else {
      showErrorText(getAct2(), getString2(R.string.error_request_fail_by_network))
    }
  }

  fun focusPet(pid: Long, functionId: Int) {
    selectPetHolder.selectPet(pid)
    extensionFloatActionButton.performFunction(functionId)
  }

  /**
   * Does not call super, so nothing from this fragment or its superclasses is written to outState.
   */
  open override fun onSaveInstanceState(outState: Bundle) {
  }

  // Dismisses an open popup; the touch is consumed when it lands on that popup's anchor view
  protected open fun handleOutsideTouch(view: View, ev: MotionEvent?): Boolean {
    // Checks run in order and each can dismiss its popup, so one touch may close several; with a
    // null event popups close but the touch is never consumed.
    if (audioDialog.isShowing) {
      audioDialog.cancel()
      if (ev != null && extensionFloatActionButton.binding.fsSpeaker.isPointInsideView(
          ev.rawX,
          ev.rawY
        )
      ) {
        return true
      }
    }
    val shareLocationNoDialog = getShareLocationNoDialog()
    if (binding.ivShareLocation.isVisible && shareLocationNoDialog != null && shareLocationNoDialog.isShowing) {
      shareLocationNoDialog.hide()
      if (ev != null && binding.ivShareLocation.isPointInsideView(ev.rawX, ev.rawY)) {
        return true
      }
    }

    val mapSwitchDialog = getMapSwitchDialog()

    if (binding.ivIconMap.isVisible && mapSwitchDialog != null && mapSwitchDialog.isShowing) {
      mapSwitchDialog.hide()
      if (ev != null && binding.ivIconMap.isPointInsideView(ev.rawX, ev.rawY)) {
        return true
      }
    }
    return false
  }

  override fun onDarkModeChanged(isDarkMode: Boolean) {
    super.onDarkModeChanged(isDarkMode)
    // Map and icon themes are only pushed when switching to light mode; the action button and pet
    // selector update in both directions.
    if (!isDarkMode) {
      updateMapTheme()
      if (audioDialog.isCreated()) {
        audioDialog.setDarkMode(isDarkMode)
      }
      binding.ivIconHelp.setDarkMode(isDarkMode)
      binding.ivShareLocation.setDarkMode(isDarkMode)
      binding.ivIconMap.setDarkMode(isDarkMode)
    }
    extensionFloatActionButton.refreshTheme()
    selectPetHolder.setDarkMode(isDarkMode)
  }

  override fun showQuerySuccess(pet: BasePetRecord) {
    onTimeUpdate(pet.pid)
  }

  protected fun checkMainActivityState(): Boolean {
    // Returns false whenever the host is not a MainActivity.
    val mainActivity: BaseMainActivity? = getAct2() as? MainActivity
    return mainActivity?.checkState() ?: false
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessage(message: BluetoothLocationMessage?) {
    message ?: return
    val pid = message.pid
    val success = message.success
    // The delay is shown whether or not the Bluetooth location succeeded.
    showDelay(pid)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessage(msg: BindSuccessMsg?) {
    msg ?: return
    mapCheckBluetoothHolder.checkAfterBind()
  }

  companion object {
    /**
     * Creates a new [MainMapFragment].
     */
    @JvmStatic
    fun newInstance() = MainMapFragment()
  }
}
