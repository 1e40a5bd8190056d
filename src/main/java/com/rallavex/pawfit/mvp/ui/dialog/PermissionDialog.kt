package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import com.rallavex.pawfit.R
import com.rallavex.pawfit.App

/**
 * The dialogs that ask for a permission (camera, microphone, photos, location) or for location to be
 * switched on, and the settings screens they lead to. A "denied" dialog's positive button opens
 * this app's settings page, where the permission can be given; a "request" dialog's positive button
 * runs the caller's request instead.
 */
object PermissionDialog {

    /** This app's details page in the system settings (its permissions are set there). */
    @JvmStatic
    fun appSettingsIntent(): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", App.instance.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    @JvmStatic
    fun permissionSettingsIntent(): Intent = appSettingsIntent()

    /** The system's location switch. */
    @JvmStatic
    fun locationSettingsIntent(): Intent =
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /** A denied permission: the positive button opens the app's settings page. */
    @JvmStatic
    fun newInstance(context: Context): AppInfoDialogFragment =
        toSettings(context, R.string.location_permission, R.string.content_permission_location_access_not_given, appSettingsIntent())

    /** The microphone (or another) permission was denied: the text names none. */
    @JvmStatic
    fun create(context: Context): AppInfoDialogFragment =
        toSettings(context, 0, R.string.content_permission_not_given, appSettingsIntent())

    /** Reading photos was denied. */
    @JvmStatic
    fun createDialog(context: Context): AppInfoDialogFragment =
        toSettings(context, 0, R.string.miss_write_storage_permission, appSettingsIntent())

    /** The camera was denied. */
    @JvmStatic
    fun createDeniedDialog(context: Context): AppInfoDialogFragment =
        toSettings(context, 0, R.string.missing_camera_permission, appSettingsIntent())

    @JvmStatic
    fun createCameraPermissionDialog(context: Context): AppInfoDialogFragment = createDeniedDialog(context)

    /** Explains why the camera is needed; the positive button runs [onRequest]. */
    @JvmStatic
    fun createRequestDialog(context: Context, onRequest: () -> Unit): AppInfoDialogFragment =
        AppInfoDialogFragment.Builder()
            .setContentRes(R.string.missing_camera_permission)
            .setPositiveRes(R.string.choice_ok)
            .setNegativeRes(R.string.choice_cancel)
            .setPositiveListener(onRequest)
            .build2()

    @JvmStatic
    fun newInstanceWithCallback(context: Context, onRequest: () -> Unit): AppInfoDialogFragment =
        createRequestDialog(context, onRequest)

    /**
     * Asks for location. Without [onClickPositive] the positive button opens the location switch;
     * [onDismiss] runs whenever the dialog goes away.
     */
    @JvmStatic
    @JvmOverloads
    fun createLocationPermissionDialog(
        context: Context,
        onClickPositive: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ): AppInfoDialogFragment {
        val builder = AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.location_permission)
            .setContentRes(R.string.content_permission_location_access)
            .setPositiveRes(R.string.choice_open)
            .setNegativeRes(R.string.choice_cancel)
            .setPositiveListener(onClickPositive ?: { startSafely(context, locationSettingsIntent()) })
        onDismiss?.let { builder.setDismissListener(it) }
        return builder.build2()
    }

    /** Location access is not given: the positive button opens the app's settings page. */
    @JvmStatic
    fun showLocationPermissionDialog(context: Context): AppInfoDialogFragment = newInstance(context)

    /** Location is switched off: the positive button opens the location switch. */
    @JvmStatic
    fun showLocationDisabledDialog(context: Context): AppInfoDialogFragment =
        toSettings(context, R.string.location_settings, R.string.content_permission_location_access, locationSettingsIntent())

    @JvmStatic
    fun noPermissionDialog(context: Context): AppInfoDialogFragment = newInstance(context)

    @JvmStatic
    fun permissionDeniedDialog(context: Context): AppInfoDialogFragment =
        toSettings(context, R.string.location_permission, R.string.error_permission_location_not_given, appSettingsIntent())

    private fun toSettings(context: Context, @StringRes title: Int, @StringRes content: Int, intent: Intent): AppInfoDialogFragment {
        val builder = AppInfoDialogFragment.Builder()
            .setContentRes(content)
            .setPositiveRes(R.string.choice_setting)
            .setNegativeRes(R.string.choice_cancel)
            .setPositiveListener { startSafely(context, intent) }
        if (title != 0) builder.setTitleRes(title)
        return builder.build2()
    }

    private fun startSafely(context: Context, intent: Intent) {
        if (context is Activity) intent.flags = intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK.inv()
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
