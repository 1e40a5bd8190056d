/*
 * Runs the flexible in-app update flow from the update manager for one activity. checkVersion only
 * attaches this object as a lifecycle observer, and fetchVersion, a suspend call made separately,
 * does the work. fetchVersion returns early unless at least a week has passed since the time
 * stored in recordDataRepository. Otherwise it requests update info, starts the flow when an
 * update is available and allowed, and registers the install-state listener. A finished download
 * leads to a restart dialog, shown either from that listener while resumed or from onResume, and
 * dialogShown limits it to once per instance.
 */
package com.rallavex.pawfit.mvp.holder

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import kotlin.math.abs

class VersionCheck(private val activity: AppCompatActivity) : IVersionCheck, DefaultLifecycleObserver {

    companion object{
        const val ENABLED = true
        /**
         * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, the minimum gap between update checks in
         * fetchVersion.
         */
        const val ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L
        const val TAG = "VersionCheck"
        /**
         * Passed to startUpdateFlowForResult so onVersionCompared can recognise the activity
         * result of this flow.
         */
        const val UPDATE_REQUEST_CODE = 2339
    }

    val updateType = AppUpdateType.FLEXIBLE
    private var listenerRegistered = false
    private var dialogShown = false
    /**
     * Lazy, so App.instance is read only on first use, not when the activity builds this object.
     */
    private val recordDataRepository by lazy {
        App.instance.recordDataRepository
    }

    /**
     * Kept as one field so the instance registered in fetchVersion is the same one unregistered in
     * onDestroy.
     */
    private val installStateListener = InstallStateUpdatedListener {
        onInstallStateUpdated(it)
    }

    private val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(activity)
    }

    override fun checkVersion() {
        if (!ENABLED) return
        activity.lifecycle.addObserver(this)

    }

    override suspend fun fetchVersion() {
        // abs makes a stored time in the future count as elapsed too; a time stored 3 days ahead
        // gives 3 days passed, still under a week, so the call returns.
        val passed = abs(System.currentTimeMillis() - recordDataRepository.getLastLocationTime())
        if (passed < ONE_WEEK_MILLIS) return
        try {
            // The info arrives through a task callback later, so this try only guards the request
            // and the registration; failures inside the callback are caught by its own try.
            val appUpdateInfo = appUpdateManager.appUpdateInfo
            // Checks that the platform will allow the specified type of update.
            appUpdateInfo.addOnSuccessListener {
                AppLog.debugTagged(TAG,"appUpdateInfo.updateAvailability = ${it.updateAvailability()}, appUpdateInfo.isUpdateTypeAllowed(updateType) = ${it.isUpdateTypeAllowed(updateType)}")
                if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && it.isUpdateTypeAllowed(updateType)) {
                    try {
                        AppLog.debugTagged(TAG,"startUpdateFlowForResult")
                        appUpdateManager.startUpdateFlowForResult(
                            it,
                            updateType,
                            activity,
                            UPDATE_REQUEST_CODE
                        )
                    } catch (e: Throwable) {
                        AppLog.errorTagged(TAG,AppLog.getStackTrace(e))
                    }


                }
            }
            // Registered whether or not an update turns out to be available, since the info
            // callback has not run yet at this point.
            appUpdateManager.registerListener(installStateListener)
            listenerRegistered = true
        } catch (e: Throwable) {
            AppLog.errorTagged(TAG,AppLog.getStackTrace(e))
        }
    }

    override fun onVersionCompared(requestCode: Int, resultCode: Int) {

        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {

                AppLog.errorTagged(TAG,"Update flow failed! Result code: $resultCode")
                // Storing now makes fetchVersion skip for the next week after a declined or failed
                // flow.
                recordDataRepository.setLastLocationTime(System.currentTimeMillis())
            } else {
                AppLog.debugTagged(TAG,"Update flow succeeded!")
            }

        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (listenerRegistered){
            try {
                appUpdateManager.unregisterListener(installStateListener)
            }catch (e:Throwable){
                AppLog.errorTagged(TAG,AppLog.getStackTrace(e))
            }
            // Cleared so a later destroy callback does not unregister again.
            listenerRegistered = false
        }

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Catches a download that finished while the activity was not resumed, which the install
        // listener does not show.
        if (!dialogShown){
            val appUpdateInfo = appUpdateManager.appUpdateInfo
            appUpdateInfo.addOnSuccessListener {
                if (it.installStatus() == InstallStatus.DOWNLOADED) showUpdateDownloadedDialog()
            }
        }


    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    private fun onInstallStateUpdated(state: InstallState) {
        when {
            state.installStatus() == InstallStatus.DOWNLOADING -> {
               AppLog.debugTagged(TAG,"bytesDownloaded = ${state.bytesDownloaded()}, totalBytesToDownload = ${state.totalBytesToDownload()}")
            }
            state.installStatus() == InstallStatus.DOWNLOADED -> {
                // After the update is downloaded, ask the user
                // to confirm restarting the app.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)){
                    // When not resumed, the dialog waits for onResume, which queries the install
                    // status again.
                    showUpdateDownloadedDialog()
                }
                AppLog.debugTagged(TAG,"state.installStatus() = ${state.installStatus()}")
            }
        }
    }

    private fun showUpdateDownloadedDialog() {
        if (dialogShown) return
        // Set before showing and never reset, so choosing Later hides the dialog for the rest of
        // this instance, and a listener and an onResume firing together show it once.
        dialogShown = true
        val dialog = AppInfoDialogFragment.Builder()
            .setIcon(R.drawable.ic_update_downloaded)
            .setContentRes(R.string.tip_update_downloaded)
            .setPositiveRes(R.string.choice_yes)
            .setNegativeRes(R.string.Later)
            .setPositiveListener {
                // completeUpdate installs the downloaded update and restarts the app.
                appUpdateManager.completeUpdate()
            }
            .build2()
        dialog.show2(activity.supportFragmentManager)
    }
}
