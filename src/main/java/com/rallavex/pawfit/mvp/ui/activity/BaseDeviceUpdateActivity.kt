/*
 * Runs the firmware update screen for a queue of pet ids passed in the intent: the first id is
 * handled now and the rest are offered afterwards. createIntent picks the concrete subclass from
 * the first pet's tracker type. initContent checks the queue and any notification launch, then
 * records the tracker id in App.instance.idSet. initData then shows the update or result fragment,
 * querying version history through the presenter when nothing is known yet. Subclasses supply both
 * fragments and call the success or fail dialogs, canExit blocks leaving while it is false, and
 * onNormalDestroy releases the id, presenter and tracked dialogs.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.DialogAppInfoBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getVersionOrEmpty
import com.rallavex.pawfit.ext.isCurrentUser
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.compareVersionStrings
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.toJson2
import com.rallavex.pawfit.mvp.contract.DeviceVersionContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.dialog.DeviceUpgradeFailDialog
import com.rallavex.pawfit.mvp.ui.dialog.DeviceUpgradeSuccessDialog
import com.rallavex.pawfit.mvp.ui.dialog.DeviceUpgradeSuccessWithNextDialog
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat
import com.orhanobut.logger.Logger
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Subclasses must build both fragments; the layout must provide R.id.fl_content and R.id.tb_title.
 */
abstract class BaseDeviceUpdateActivity : BaseSimpleActivity(),DeviceVersionContract.IView {

    companion object {
        private const val EXTRA_PID_ARRAY = "PidArray"
        private const val EXTRA_START_FROM_NOTIFICATION = "StartFromNotification"

        @JvmStatic
        fun createIntent(context: Context, pidArray: LongArray): Intent {
            val firstPid = pidArray.firstOrNull()
            val firstPet = if (firstPid != null) {
                AppUser.getCurrentUser()
                    ?.getPetsById(firstPid)
            } else {
                null
            }
            return if (firstPet?.isTr3Tracker() == true) {
                Intent(context, P3DeviceUpdateActivity::class.java).apply {
                    putExtra(EXTRA_PID_ARRAY, pidArray)
                }
            } else {
                Intent(context, DeviceUpdateActivity::class.java).apply {
                    putExtra(EXTRA_PID_ARRAY, pidArray)
                }
            }
        }

        @JvmStatic
        fun createNotificationIntent(context: Context, pidArray: LongArray): Intent {
            return createIntent(context, pidArray).apply {
                putExtra(EXTRA_START_FROM_NOTIFICATION, true)
            }
        }
    }

    /**
     * While false, the toolbar back button, the hardware back key and finishIfCanExit do nothing.
     */
    private var canExit = true

    protected val user by lazy {
        AppUser.getCurrentUser()
    }
    protected val pidArray: LongArray by lazy {
        // Throws if the extra is absent, so the activity must be started through createIntent.
        intent.getLongArrayExtra(EXTRA_PID_ARRAY)!!
    }
    protected val pid: Long by lazy {
        // Read only after initContent has checked that the array is not empty.
        pidArray[0]
    }
    protected val pet by lazy {
        user.getPetsById(pid)
    }
    protected val tracker: TrackerRecord by lazy {
        // Throws if the pet has no tracker attached.
        pet.tracker!!
    }

    /**
     * Two slots, filled lazily by showFragment and then reused.
     */
    protected val fragments: Array<Fragment?> by lazy {
        arrayOfNulls<Fragment?>(2)
    }

    protected val nextPidArray: LongArray by lazy {
        // Drops only the first id, for example [5, 8, 9] gives [8, 9] for the next screen.
        pidArray.filterIndexed { index, l -> index != 0 }.toLongArray()
    }
    /**
     * Set when initContent finishes before registering the tracker id, so onNormalDestroy skips
     * cleanup of state that was never created.
     */
    private var finishedEarly = false

    protected val dialogCompose: DialogCompose = DialogCompose()

    protected val toNextDialog: Dialog by lazy {
        MaterialDialog.Builder(this).apply {
            val binding = DialogAppInfoBinding.inflate(layoutInflater)
            binding.tvTitle.visibility = View.GONE
            // A size above 2 means at least two devices remain, for example 3 ids leave 2, so the
            // plural text is used.
            binding.tvContent.setText(if (pidArray.size > 2) R.string.device_update_others else R.string.device_update_other)
            binding.btnPositive.setText(R.string.choice_yes)
            binding.btnNegative.setText(R.string.choice_no)

            // Starts the next device's screen and finishes this one.
            binding.btnPositive.setOnMultiClickListener {
                openNextDevice()
                toNextDialog.dismiss()
            }
            binding.btnNegative.setOnMultiClickListener {
                toNextDialog.dismiss()
            }
            customView(binding.root, false)
        }.build()
    }


    protected val loadingDialogView: LoadingDialogHolder by lazy {
        LoadingDialogHolder(this, dialogCompose)
    }

    /**
     * Koin builds the presenter with this activity as its view.
     */
    protected val deviceVersionPresenter: DeviceVersionContract.Presenter by inject() {
        parametersOf(this)
    }

    fun setCanExit(canExit: Boolean) {
        this.canExit = canExit
    }

    fun getCanExit(): Boolean {
        return canExit
    }

    fun showFragment(showResult: Boolean) {
        val st = supportFragmentManager.beginTransaction()
        // slot 0 holds the result fragment, slot 1 the update fragment
        val selectedIndex = if (showResult) {
            0
        } else {
            1
        }
        fragments.forEachIndexed { index, fragment ->
            if (selectedIndex == index) {
                // An empty slot gets a new fragment, added to fl_content once and cached, so later
                // calls only toggle visibility; the else branch cannot be reached with two slots.
                val fg = fragments[index] ?: when (index) {
                    0 -> {
                        createResultFragment()
                    }

                    1 -> {
                        createUpdateFragment()
                    }

                    else -> {
                        throw IndexOutOfBoundsException("Index out of bounds")
                    }
                }.also {
                    st.add(R.id.fl_content, it)
                    fragments[index] = it
                }
                st.show(fg)
            } else {
                // The other fragment is hidden, not removed, so it keeps its state.
                fragments[index]?.let {
                    st.hide(it)
                }
            }
        }
        st.commit()
    }

    /**
     * The negative button offers the next device only when more ids are queued; dialogCompose
     * tracks that dialog so dismissAll closes it on destroy.
     */
    fun showFailDialog() {
        DeviceUpgradeFailDialog.newInstance().apply {
            setNegativeCallback {
                if (pidArray.size > 1) {
                    with(toNextDialog) {
                        dialogCompose.track(this)
                        show()
                    }
                }
            }
            showIn(supportFragmentManager)
        }
    }

    fun showSuccessDialog() {
        // Switches to the result fragment before a dialog is chosen: a lone device gets the plain
        // success dialog, otherwise the remaining ids go to a dialog whose positive action opens
        // the next one.
        showFragment(true)
        if (pidArray.size == 1) {
            DeviceUpgradeSuccessDialog.newInstance().apply {
                showIn(supportFragmentManager)
            }
        } else {
            DeviceUpgradeSuccessWithNextDialog.newInstance(nextPidArray).apply {
                setPositiveListener {
                    openNextDevice()
                }
                showIn(supportFragmentManager)
            }
        }
    }

    protected fun finishIfCanExit() {
        if (canExit) {
            finish()
        }
    }

    protected fun initToolbar() {
        findViewById<ToolbarCompat>(R.id.tb_title).apply {
            this.initToolbar()
            setBackIcon()
            setNavigationOnClickListener {
                if (canExit) {
                    finish()
                }
            }
        }
    }

    /**
     * 初始化数据
     * 如果没版本历史则从网络更新，获取版本历史后触发数据更新
     * 如果有，则直接更新当前页面数据
     */
    protected fun initData() {
        val status = app.trackDataRepository
            .getDeviceUpdateStatus(user)
        // A saved update status for this pet or a known latest version skips the network query.
        if (status != null && status.pid == pet.pid) {
            refreshUpdateStatus()
            return
        }
        if (!getLatestVersion().isNullOrEmpty()) {
            refreshUpdateStatus()
            return
        }
        loadingDialogView.showLoadingDialog()
        // The callback runs on success and on failure alike: an error message, if any, is shown,
        // then the loader is hidden and the status refreshed either way.
        deviceVersionPresenter.queryVersionHistory(tracker, { e ->
            if (e != null) {
                e.getErrorMessage()?.let {
                    showErrorText(it)
                }
            }
            loadingDialogView.hideLoadingDialog()
            refreshUpdateStatus()
        })
    }

    protected fun getLatestVersion(): String {
        return tracker.latestVersion.getVersionOrEmpty()
    }

    private fun refreshUpdateStatus() {
        // A missing version counts as an empty string.
        val currentVersion = tracker.version ?: ""

        Logger.d("currentVersion = $currentVersion, latestVersion = ${getLatestVersion()}")
        // An unknown latest version counts as up to date; otherwise a non-negative result of
        // compareVersionStrings against the latest means no update is needed.
        val isCurrentVersionLatest = if (getLatestVersion().isEmpty()) {
            true
        } else {
            currentVersion.compareVersionStrings(getLatestVersion()) >= 0
        }
        val status = app.trackDataRepository
            .getDeviceUpdateStatus(user)
        try {
            if (isCurrentVersionLatest) {
                // A saved status for this pet is cleared once the device is up to date.
                if (status != null && status.pid == pet.pid) {
                    app.trackDataRepository
                        .saveDeviceUpdateStatus(
                            currentUser,
                            null
                        )
                }
                showFragment(true)
            } else {
                showFragment(false)
            }
        } catch (e: Exception) {
            // Any failure is reported through bugReportTools and falls back to the result
            // fragment.
            App.instance.bugReportTools.pushErr(e, null)
            showFragment(true)
        }
    }


    abstract fun createUpdateFragment(): Fragment

    abstract fun createResultFragment(): Fragment

    private fun openNextDevice() {
        // createIntent chooses the subclass again from the new first id, so the queue can switch
        // between screen types.
        startActivity(createIntent(this, nextPidArray))
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key while leaving is blocked.
        if (keyCode == KeyEvent.KEYCODE_BACK && !canExit) {
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun onNormalDestroy() {
        if (finishedEarly) {
            return
        }
        // Same guard as initContent, so pid and tracker are not read for an empty queue or a
        // missing pet.
        if (pidArray.isEmpty() || user.getPetsById(pid) == null) {
            finish()
            return
        }
        // Removing the id lets notification launches for this tracker open the screen again.
        App.instance.idSet.remove(tracker.tid)
        deviceVersionPresenter.destroy()
        dialogCompose.dismissAll()
        super.onNormalDestroy()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        finishedEarly = false
        if (pidArray.isEmpty() || user.getPetsById(pid) == null) {
            AppLog.debugTagged("BaseDeviceUpdateActivity", "finish empty")
            finishedEarly = true
            finish()
            return
        }
        // The idSet check stops a second screen from opening for the same tracker while one is
        // still alive.
        if (intent.getBooleanExtra(EXTRA_START_FROM_NOTIFICATION, false) && (!user.isCurrentUser() || App.instance.idSet.contains(tracker.tid))) {
            AppLog.debugTagged(
                "BaseDeviceUpdateActivity",
                "finish contains map = ${App.instance.idSet.toJson2()} tid = ${tracker.tid}"
            )
            finishedEarly = true
            finish()
            return
        }
        // Clears the update notification for this tracker, posted with tag "update-" plus tid and
        // id 0; any failure is ignored.
        try {
            (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(
                "update-" + pet.tid,
                0
            )
        } catch (e: Throwable) {
            // ignored
        }
        // Registered before loading so that overlapping notification launches see it.
        App.instance.idSet.add(tracker.tid)
        initToolbar()
        initData()
        // Reached only once every check has passed.
        setResult(Activity.RESULT_OK)
    }
}
