package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import com.rallavex.pawfit.App

/**
 * The screens' view of the running app session (held by [App]): the user's last action, whether
 * account features such as the authorization history are open (a logged-in session), and the
 * settings kept across sessions.
 */
class AppSession private constructor(private val app: App) {

    /** A user action counts as access: it stamps the session's last access time. */
    fun recordAction() {
        app.lastAccess = System.currentTimeMillis()
    }

    /** The authorization history belongs to the account, so it is open while logged in. */
    fun isAuthHistoryEnabled(): Boolean = app.isLoggedIn

    /**
     * Settings kept across sessions in the app's preferences.
     */
    class Settings internal constructor(app: App) {
        private val preferences = app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

        fun isActivitiesGuideShown(): Boolean = preferences.getBoolean(KEY_ACTIVITIES_GUIDE, false)

        fun setActivitiesGuideShown(shown: Boolean) {
            preferences.edit().putBoolean(KEY_ACTIVITIES_GUIDE, shown).apply()
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "app_session"
        private const val KEY_ACTIVITIES_GUIDE = "activities_guide_shown"

        @JvmStatic
        fun getInstance(): AppSession = AppSession(App.instance)

        @JvmStatic
        fun settings(): Settings = Settings(App.instance)
    }
}
