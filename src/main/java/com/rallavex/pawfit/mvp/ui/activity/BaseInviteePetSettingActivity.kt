/*
 * Shows the settings rows for a pet shared with the current user, identified by the pid extra.
 * initContent looks the pet up through the current user and closes the screen if it is missing;
 * otherwise it fills every row through initPetProfile and registers for EventBus. Each
 * initPetProfile call attaches fieldChangeListener to the record so that a "tracker" property
 * change re-runs initPetProfile on the UI thread, with those subscriptions held in disposables. A
 * matching InviteePetRefreshMessage makes reloadInviteePet fetch the record again and re-render.
 * onNormalDestroy unregisters from EventBus, detaches the listener and disposes the subscriptions.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.homeWifiList
import com.rallavex.pawfit.ext.isModelKindC
import com.rallavex.pawfit.ext.isModelKindD
import com.rallavex.pawfit.ext.isUnsupportedRecord
import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.mvp.model.jsonbean.InviteePetPage
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.messenger.message.InviteePetRefreshMessage
import io.reactivex.Observable
import java.beans.PropertyChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseInviteePetSettingActivity : BaseFamilyPetSettingActivity(),
    InviteePetPage {

    companion object {
        const val EXTRA_PID = "Pid"

        @JvmStatic
        fun createIntent(context: Context, pid: Long): Intent {
            // The intent always targets InviteePetSettingActivity, whichever subclass calls this.
            return Intent(context, InviteePetSettingActivity::class.java).apply {
                putExtra(EXTRA_PID, pid)
            }
        }
    }

    /**
     * Read once on first access; it is -1 when the intent has no such extra.
     */
    val pid: Long by lazy { intent.getLongExtra(EXTRA_PID, -1) }

    override fun getPetId(): Long =
        pid

    /**
     * Null until initContent finds the pet, and initPetProfile needs it to be non-null.
     */
    private var inviteePetRecord: InviteePetRecord? = null

    /**
     * Added to the record as a property change listener, and removed from the old record before it
     * is replaced and again on destroy.
     */
    protected val fieldChangeListener = FieldChangeRxListener()

    /**
     * Collects the subscriptions made in bindTrackerObservable, and onNormalDestroy destroys them.
     */
    protected val disposables = IDisposablesImpl()

    /**
     * Resolved once, so every later lookup of the pet goes through the same user record.
     */
    private val user: UserRecord by lazy {
        AppUser.getCurrentUser()
    }

    /**
     * Called only from initContent, so re-rendering through initPetProfile does not undo these
     * changes.
     */
    private fun hideUnsupportedItems() {
        binding.ppivWifi.hideArrow()
        binding.ppivTracker.hideArrow()
        binding.ppivDataUsage.setVisibility(View.GONE)
        binding.ppivPressForIdAudio.setVisibility(View.GONE)
        binding.ppivDeviceUpdate.setVisibility(View.GONE)
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }
    }

    private fun reloadInviteePet() {
        // Detach before replacing the record, so the old record stops sending events to this
        // screen.
        inviteePetRecord?.removePropertyChangeListener(fieldChangeListener)
        val record = user.getInviteePetById(pid)
        // If the pet is no longer shared with the user, the screen closes instead of rendering.
        if (null == record) {
            finish()
            return
        }
        inviteePetRecord = record
        initPetProfile()

    }

    private fun bindTrackerObservable(observable: Observable<PropertyChangeEvent>) {
        // Each event re-renders the whole profile on the UI thread, and the returned disposable is
        // kept for cleanup on destroy.
        observable.runOnUiThread { event: PropertyChangeEvent ->
            initPetProfile()
        }.let { disposables.addDisposable(it!!) }
    }

    protected open fun initPetProfile() {

        // Throws if it is called before a record is loaded; initContent and reloadInviteePet both
        // set the record first.
        val record = inviteePetRecord!!

        fieldChangeListener.addRxListener("tracker") { observable ->
            bindTrackerObservable(observable!!)
        }

        record.addPropertyChangeListener(fieldChangeListener)

        // The count is formatted into the text: 0 or 1 zones use the singular string, and 2 zones
        // use the plural one.
        record.safeZones.size.also {
            if (it <= 1) {
                binding.ppivSafeZone.setContent(
                    String.format(
                        getString2(R.string.title_pet_settings_content_zone),
                        it
                    )
                )
            } else {
                binding.ppivSafeZone.setContent(
                    String.format(
                        getString2(R.string.title_pet_settings_content_zones),
                        it
                    )
                )
            }
        }

        binding.ppivSafeZone.setOnMultiClickListener {
            runActionOnce {
                startActivity(
                    InviteePetSafeZoneActivity.createIntent(this, pid)
                )
            }
        }

        binding.ppivTracker.setContent(record.getIdentity())

        // An unsupported record gets a row that opens the power save screen; any other record gets
        // a disabled switch that only shows the current state.
        if (record.isUnsupportedRecord()) {
            binding.ppivSaveMode.setOnCheckMode(false)
            binding.ppivSaveMode.setOnMultiClickListener {
                runActionOnce {
                    startActivity(
                        InviteePowerSaveSettingsActivity.newIntent(
                            this,
                            pid
                        )
                    )
                }
            }
        } else {
            binding.ppivSaveMode.setOnCheckMode(true)
            binding.ppivSaveMode.setCheckEnable(false)
            // Without a tracker the switch shows off, whatever mode the record holds.
            val isOpen = if (record.hasTracker()) {
                record.isPowerSavingMode()
            } else {
                false
            }
            binding.ppivSaveMode.setCheckWithOutChange(isOpen)
        }

        // With no tracker, the temperature row stays visible but has no arrow or click action, and
        // the wifi row is blanked and cannot be clicked.
        if (!record.hasTracker()) {
            binding.ppivTemperatureAlert.setVisibility(View.VISIBLE)
            binding.ppivTemperatureAlert.hideArrow()
            binding.ppivTemperatureAlert.setOnClickListener(null)
            binding.ppivWifi.setOnClickListener(null)
            binding.ppivWifi.setContent("")
        } else {
            val homeWiFiList = record.homeWifiList()
            // A null or empty list shows the "not selected" text; otherwise the count is shown, so
            // three networks show "3".
            if (homeWiFiList.isNullOrEmpty()) {
                binding.ppivWifi.setContent(getString2(R.string.title_pet_settings_content_not_selected))
            } else {
                binding.ppivWifi.setContent(homeWiFiList.size.toString())
            }
            // The temperature row opens its settings only for model kind C; for other tracker
            // models it is hidden.
            if (record.isModelKindC()) {
                binding.ppivTemperatureAlert.setVisibility(View.VISIBLE)
                binding.ppivTemperatureAlert.showArrow()
                binding.ppivTemperatureAlert.setOnMultiClickListener {
                    runActionOnce {
                        startActivity(
                            InviteeTemperatureSettingActivity.newIntent(
                                this,
                                pid
                            )
                        )
                    }
                }
            } else {
                binding.ppivTemperatureAlert.setVisibility(View.GONE)
            }
        }

        // With no tracker, the voice row gets the same treatment: visible, but blank and without a
        // click action.
        if (!record.hasTracker()) {
            binding.ppivPawfitVoice.setVisibility(View.VISIBLE)
            binding.ppivPawfitVoice.hideArrow()
            binding.ppivPawfitVoice.setContent("")
            binding.ppivPawfitVoice.setOnClickListener(null)
        } else {
            if (record.isModelKindD()) {
                binding.ppivPawfitVoice.setVisibility(View.VISIBLE)
                if (record.isRequestPawfitVoice) {
                    // A count of 0 picks the None string, 1 picks the singular string, and 2 or
                    // more pick the plural one; the count is passed as the format argument in
                    // every case.
                    val audiosCount = record.audios.sizeOrZero()

                    binding.ppivPawfitVoice.setContent(
                        String.format(
                            getString2(
                                if (audiosCount == 0) {
                                    R.string.None
                                } else {
                                    if (audiosCount > 1) {
                                        R.string.content_audio_counts
                                    } else {
                                        R.string.content_audio_count
                                    }
                                }
                            ), audiosCount
                        )
                    )
                } else {
                    // The content is blanked, but the row still opens the voice screen below.
                    binding.ppivPawfitVoice.setContent("")
                }
                binding.ppivPawfitVoice.showArrow()
                binding.ppivPawfitVoice.setOnMultiClickListener {
                    startActivity(
                        InviteePawfitVoiceActivity.createIntent(
                            this,
                            pid
                        )
                    )
                }
            } else {
                binding.ppivPawfitVoice.setVisibility(View.GONE)
            }
        }


    }

    override fun onRefreshUi(switch: Boolean) {
        // Runs the parent refresh first, then applies dark-mode colors to the toolbar, the root,
        // the update icon and both tips.
        super.onRefreshUi(switch)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        darkUtils.applyThemeRecursive(binding.llRoot, switch)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyImageTint(binding.ppivDeviceUpdate.getIvContent(), darkTint = getColor2(R.color.colorImageDarkModeTint))
        binding.tipDisconnectionRescue.setTextColor(darkUtils.getDisabledTextColor())
        binding.tipPowerSave.setTextColor(darkUtils.getDisabledTextColor())
    }

    override fun initContent(savedInstanceState: Bundle?) {
        inviteePetRecord = user.getInviteePetById(pid)
        // An unknown pid closes the screen before any view setup or EventBus registration.
        if (null == inviteePetRecord) {
            finish()
            return
        }
        initToolbar()
        hideUnsupportedItems()
        initPetProfile()
        // Registered only after the first render, so refresh messages never arrive before the
        // record and rows are set up.
        EventBus.getDefault().register(this)
        refreshAll(true)
    }

    @Subscribe
    fun onInviteePetRefresh(message: InviteePetRefreshMessage?) {
        // Messages whose tid is a different pet are ignored.
        if (message != null && message.tid == pid) {
            reloadInviteePet()
        }
    }

    override fun onNormalDestroy() {
        // The check is needed because initContent can finish early without registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        inviteePetRecord?.removePropertyChangeListener(fieldChangeListener)
        disposables.destroy()
        super.onNormalDestroy()
    }


}
