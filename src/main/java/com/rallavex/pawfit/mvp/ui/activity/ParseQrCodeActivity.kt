/*
 * Handles an incoming link by reading its host and picking one of three kinds: a shared pet token,
 * a friend id, or a business id, uid and name. The values are wrapped in a UrlExtras object. Each
 * branch gives openOrLogin two lambdas: one starts the main screen with the extras when a user is
 * signed in, the other stores the extras on app and starts the splash screen. Parameters come from
 * intent extras first and from the link's query string second. Every path ends by finishing this
 * activity, including unknown hosts and empty parameters.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityParseQrCodeBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.AppStatus
import com.rallavex.pawfit.mvp.model.jsonbean.UrlExtras
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class ParseQrCodeActivity : BaseViewBindingActivity<ActivityParseQrCodeBinding>() {
    override fun getContentLayoutId(): Int = R.layout.activity_parse_qr_code
    /**
     * token and pawfitId are lazy, so the intent is read only when the matching branch first uses
     * them.
     */
    private val token by lazy {
        getIntentParam(TOKEN_KEY)
    }

    private val pawfitId by lazy {
        getIntentParam(ID_KEY)
    }

    /**
     * Only the data URI's host picks the branch; extras can supply parameters but never the link
     * kind.
     */
    private val host by lazy { intent.data?.host }
    override fun isFirstLaunch(): Boolean = true
    override fun initContent(savedInstanceState: Bundle?) {
        when {
            host == getString2(R.string.share_host) -> {
                val token = this.token
                if (token.isNotEmpty()) {
                    val extras = UrlExtras.SharePetExtras(token)
                    openOrLogin(
                        {
                            app.startActivity(BaseMainActivity.newUrlIntent(app.applicationContext, extras))
                        },
                        {
                            app.urlExtras = extras
                            startActivity(BaseSplashActivity.createIntentWithDefaults(app.applicationContext))
                        }
                    )
                } else {
                    finish()
                }
            }
            host == getString2(R.string.friend_host) -> {
                val pawfitId = this.pawfitId
                AppLog.debug("PawfitId = $pawfitId")
                if (pawfitId.isNotEmpty()) {
                    val extras = UrlExtras.AddFriendExtras(pawfitId)
                    openOrLogin(
                        {
                            app.startActivity(BaseMainActivity.newUrlIntent(app.applicationContext, extras))
                        },
                        {
                            app.urlExtras = extras
                            startActivity(BaseSplashActivity.createIntentWithDefaults(app.applicationContext))
                        }
                    )
                } else {
                    finish()
                }
            }
            // A business link needs both id and uid, while name may be empty and is still passed
            // on in the extras.
            host == getString2(R.string.type_business) -> {
                val id = getIntentParam("id")
                val uid = getIntentParam("uid")
                val name = getIntentParam("name")
                val extras = UrlExtras.BusinessExtra(id, uid, name)
                if (id.isNotEmpty() && uid.isNotEmpty()) {
                    openOrLogin(
                        {
                            app.startActivity(BaseMainActivity.newUrlIntent(app.applicationContext, extras))
                        },
                        {
                            app.urlExtras = extras
                            startActivity(BaseSplashActivity.createIntentWithDefaults(app.applicationContext))
                        }
                    )
                } else {
                    finish()
                }

            }
            else -> {
                finish()
            }
        }
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    /**
     * Picks one of three outcomes. With a signed-in user, user runs. With no user but appStatus
     * NORMAL, the existing task is brought forward and the link's extras go unused. Otherwise
     * notUser runs. Each outcome then finishes this activity.
     */
    private fun openOrLogin(user: () -> Unit, notUser: () -> Unit) {
        if (AppUser.hasCurrentUser()) {
            user.invoke()
            finish()
            return
        }

        if (app.appStatus == AppStatus.NORMAL) {
            // App is already running: bring its task to the front instead of starting again
            @Suppress("DEPRECATION")
            try {
                val activityManager = getSystemService(Context.ACTIVITY_SERVICE)
                        as ActivityManager
                // Takes the first task whose top activity belongs to this package; any exception
                // is swallowed so that finish below still runs.
                val runningTaskInfoList = activityManager.getRunningTasks(Int.MAX_VALUE)
                for (runningTaskInfo in runningTaskInfoList) {
                    val packageName = runningTaskInfo.topActivity?.packageName
                    if (packageName == this.packageName) {
                        activityManager.moveTaskToFront(runningTaskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME)
                        break
                    }
                }
            } catch (e: Exception) {
                // do nothing
            }
            finish()
            return
        }
        notUser.invoke()
        finish()
    }


    /**
     * Extras take priority: if an extra with this name exists but getStringExtra returns null, the
     * result is "" and the query string is not checked. With no extras, a link ending in ?id=7
     * gives "7"; a missing parameter gives "".
     */
    private fun getIntentParam(paramName: String): String {
        return if (intent.hasExtra(paramName)) {
            intent.getStringExtra(paramName) ?: ""
        } else {
            intent.data?.getQueryParameter(paramName) ?: ""
        }
    }

    companion object {
        private const val TOKEN_KEY = "token"
        /**
         * The business branch reads the same "id" key as a literal, so one id parameter serves
         * both friend and business links.
         */
        private const val ID_KEY = "id"
    }
}
