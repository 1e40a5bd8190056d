package com.rallavex.pawfit.mvp.holder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.rallavex.pawfit.common.MarketTools
import com.rallavex.pawfit.mvp.model.jsonbean.Version
import com.rallavex.pawfit.mvp.ui.dialog.VersionDialog

/**
 * App update prompts: shows the version dialog and opens the store page or the download url.
 */
object VersionAction {

    /** Android is os type 1 for the backend, as the user record's appOSType. */
    @JvmStatic
    fun getOsType(): Int = 1

    /** Opens this app's store page, on the web when no store app handles it. */
    @JvmStatic
    fun openUpdate(context: Context) {
        val packageName = context.packageName
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        start(context, if (market.resolveActivity(context.packageManager) != null) market else web)
    }

    /** The stores that the version names come first, then its download url, then the store page. */
    @JvmStatic
    fun startUpdate(context: Context, version: Version?) {
        val extras = version?.extras
        val market = MarketTools.buildMarketIntents(extras?.markets)
            .firstOrNull { it.resolveActivity(context.packageManager) != null }
        when {
            market != null -> start(context, market)
            !extras?.url.isNullOrEmpty() -> start(context, Intent(Intent.ACTION_VIEW, Uri.parse(extras?.url)))
            else -> openUpdate(context)
        }
    }

    /** Shows the update dialog when the version is newer than the installed one. */
    @JvmStatic
    fun showVersion(activity: Activity, version: Version?) {
        version ?: return
        val installed = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
        if (version.versionCode > installed && activity is FragmentActivity) {
            VersionDialog.create(version).showDialog(activity.supportFragmentManager)
        }
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // no app can open the page
        }
    }
}
