package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.rallavex.pawfit.mvp.model.jsonbean.AppShortCutData
import com.rallavex.pawfit.mvp.model.jsonbean.ShortCutActionMsg
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser

/**
 * Target of the launcher shortcuts (action "SHORT_CUTs") that AppShortcutsManager publishes. The
 * shortcut's data goes on to the main screen when a user is signed in, else through the splash,
 * which hands it to the main screen after the session is restored.
 */
class ShortCutsHandleActivity : Activity() {

    companion object {
        private const val EXTRA_SHORTCUT_JSON = "ShortCutJson"
        private const val EXTRA_SHORTCUT_DATA = "ShortCutData"

        /** Function ids of the map's function buttons: GPS, speaker, light; -1 selects only. */
        private const val FUNCTION_NONE = -1
        private const val FUNCTION_GPS = 1
        private const val FUNCTION_SPEAKER = 2
        private const val FUNCTION_LIGHT = 3

        @JvmStatic
        fun createIntent(context: Context, json: String): Intent {
            return Intent(context, ShortCutsHandleActivity::class.java)
                .putExtra(EXTRA_SHORTCUT_JSON, json)
        }

        /**
         * Reads the data from a shortcut intent (json) or from an intent it was handed on to.
         */
        @JvmStatic
        fun parseShortcut(intent: Intent?): AppShortCutData? {
            intent ?: return null
            intent.getParcelableExtra<AppShortCutData>(EXTRA_SHORTCUT_DATA)?.let { return it }
            val json = intent.getStringExtra(EXTRA_SHORTCUT_JSON) ?: return null
            return runCatching { Gson().fromJson(json, AppShortCutData::class.java) }.getOrNull()
        }

        @JvmStatic
        fun handleIntent(intent: Intent, data: AppShortCutData?) {
            if (data != null) {
                intent.putExtra(EXTRA_SHORTCUT_DATA, data)
            }
        }

        /**
         * The message the map acts on; null when the pet is no longer the user's.
         */
        @JvmStatic
        fun createActionMsg(user: UserRecord?, data: AppShortCutData?): ShortCutActionMsg? {
            if (user == null || data == null || user.getBasePetById(data.pid) == null) {
                return null
            }
            val functionId = when (data.action) {
                AppShortCutData.FIND -> FUNCTION_GPS
                AppShortCutData.ALARM -> FUNCTION_SPEAKER
                AppShortCutData.LIGHT -> FUNCTION_LIGHT
                else -> FUNCTION_NONE
            }
            return ShortCutActionMsg(data.pid, functionId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = parseShortcut(intent)
        if (AppUser.getCurrentUser() != null) {
            startActivity(BaseMainActivity.newIntentWithCallback(this) {
                handleIntent(it, data)
                it.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            })
        } else if (isTaskRoot) {
            // A cold start: the splash restores the session and then opens the main screen with
            // the data. In a running app with no user, closing this shows the screen below.
            startActivity(BaseSplashActivity.createIntentWithCallback(this) { handleIntent(it, data) })
        }
        finish()
    }
}
