package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rallavex.pawfit.mvp.model.source.user.AppUser

/**
 * Target of the firmware-update notification: opens the update screen for the given pets when a
 * user is signed in, else starts the app from the splash.
 */
class TrackerUpdateNotificationHandlerActivity : Activity() {

    companion object {
        private const val EXTRA_PID_ARRAY = "PidArray"

        @JvmStatic
        fun newIntent(context: Context, vararg pids: Long): Intent {
            return Intent(context, TrackerUpdateNotificationHandlerActivity::class.java)
                .putExtra(EXTRA_PID_ARRAY, pids)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pids = intent.getLongArrayExtra(EXTRA_PID_ARRAY) ?: LongArray(0)
        if (AppUser.getCurrentUser() != null && pids.isNotEmpty()) {
            startActivity(BaseDeviceUpdateActivity.createNotificationIntent(this, pids))
        } else if (isTaskRoot) {
            startActivity(BaseSplashActivity.createIntent(this))
        }
        finish()
    }
}
