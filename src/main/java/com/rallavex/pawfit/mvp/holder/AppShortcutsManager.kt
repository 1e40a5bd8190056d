/*
 * Publishes up to four dynamic launcher shortcuts for one pet (its avatar, then Find, Light and
 * Alarm) and clears them when the pet or user no longer qualifies. sendShortcutToPet launches
 * _setShortCuts as the tracked job. That job draws each icon from a reused inflated layout, wraps
 * a JSON payload in an intent to ShortCutsHandleActivity, and replaces the dynamic list in one
 * call before recording currentPet. clearShortcuts and each new send both cancel the running job
 * first, so an older build cannot publish over newer state. Parsing and handling of shortcut
 * intents is passed straight to ShortCutsHandleActivity.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
import android.view.LayoutInflater
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.base.ext.drawMeasuredViewToBitmapWithDefaults
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewLayoutFunctionShortCutBinding
import com.rallavex.pawfit.databinding.ViewLayoutPetShortCutBinding
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.toJson2
import com.rallavex.pawfit.mvp.model.jsonbean.AppShortCutData
import com.rallavex.pawfit.mvp.model.jsonbean.ShortCutActionMsg
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.ShortCutsHandleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope

class AppShortcutsManager(private val app: App) : IAppShortcutsManager {

    val scope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * The build launched by sendShortcutToPet, kept so cancelJob can stop it before clearing or
     * starting another.
     */
    private var job: Job? = null

    /**
     * Inflated once and shared by the Find, Light and Alarm shortcuts; each one swaps the image
     * before drawing, so the shortcuts must be drawn one after another, as the loop does.
     */
    private val functionViewBinding by lazy {
        ViewLayoutFunctionShortCutBinding.inflate(getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    }

    private val petiewBinding by lazy {
        ViewLayoutPetShortCutBinding.inflate(getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    }

    /**
     * Null below API 25, where the shortcut service does not exist; callers also check the API
     * level before using it.
     */
    private val _shortcutManager by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            app.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
        } else {
            null
        }
    }

    private var currentPet: BasePetRecord? = null

    private fun cancelJob() {
        job?.cancel()
        job = null
    }

    /**
     * Cancels first so a build that is still running cannot republish shortcuts after they are
     * cleared. Pinned shortcuts cannot be removed by the app, so they are disabled by id, and the
     * whole dynamic list is then emptied.
     */
    override fun clearShortcuts() {
        cancelJob()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            currentPet = null
            _shortcutManager?.let {
                val pinnedShortcuts = it.pinnedShortcuts
                it.disableShortcuts(pinnedShortcuts.map { short -> short.id })
                it.removeDynamicShortcuts(pinnedShortcuts.map { short -> short.id })
                it.dynamicShortcuts = emptyList()
            }
        }
    }

    /**
     * Clears everything when tracking is off or nobody is signed in. It also clears when the shown
     * pet is missing, no longer belongs to the user, is disabled or has no tracker; otherwise the
     * existing shortcuts are kept.
     */
    override fun reset() {
        val user = AppUser.getCurrentUser()
        if (!app.isTrackingEnabled || user == null) {
            clearShortcuts()
            return
        }
        val appCurrentPet = getCurrentPet()
        if (appCurrentPet == null || user.getBasePetById(appCurrentPet.pid) == null || !appCurrentPet.isEnable() || !appCurrentPet.hasTracker()) {
            clearShortcuts()
        }
    }

    override suspend fun sendShortcutToPet(record: BasePetRecord) {
        cancelJob()
        // coroutineScope waits for the launched child, so the caller suspends until the shortcuts
        // are published or the job is cancelled; returning Unit keeps the Job from becoming the
        // block's result.
        return coroutineScope {
            job = launch {
                _setShortCuts(record)
            }
            Unit
        }
    }

    override fun getCurrentPet(): BasePetRecord? {
        return currentPet
    }

    override fun createActionMsg(
        user: UserRecord?,
        data: AppShortCutData?,
    ): ShortCutActionMsg? {
        return ShortCutsHandleActivity.createActionMsg(user, data)
    }

    override fun parseShortcut(intent: Intent?): AppShortCutData? {
        return ShortCutsHandleActivity.parseShortcut(intent)
    }

    override fun handleIntent(intent: Intent, data: AppShortCutData?) {
        ShortCutsHandleActivity.handleIntent(intent, data)
    }

    private suspend fun _setShortCuts(record: BasePetRecord) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }
        val shortcutManager = _shortcutManager ?: return // 不可用则不应用
        val shortcuts = mutableListOf<ShortcutInfo>()
        AppLog.debug("maxShortcutCountPerActivity = " + shortcutManager.maxShortcutCountPerActivity)
        // Builds min(the launcher's per-activity limit, 4) shortcuts in a fixed order. For
        // example, a limit of 3 yields Pet, Find and Light but no Alarm; the cap keeps the else
        // branch unreachable.
        for (i in 0 until shortcutManager.maxShortcutCountPerActivity.coerceAtMost(4)) {
            var text: CharSequence
            var data: AppShortCutData
            var icon: IconCompat
            var id: String

            when (i) {
                0 -> {
                    // 更新头像到头部
                    this.petiewBinding.ivPetHeader.suspendRefreshFrom(
                        record,
                        useListener = false,
                        observeName = false
                    )
                    id = "Pet"
                    data = AppShortCutData(record.pid, id)
                    text = record.name ?: ""
                    icon = IconCompat.createWithBitmap(
                        this.petiewBinding.root.drawMeasuredViewToBitmapWithDefaults(
                            matchScreenExactly = false
                        )
                    )
                }

                1 -> {
                    id = "Find"
                    data = AppShortCutData(record.pid, id)
                    this.functionViewBinding.ivFunction.setImageResource(R.drawable.ic_function_gps)
                    text = getString2(R.string.Find)
                    icon = IconCompat.createWithBitmap(
                        this.functionViewBinding.root.drawMeasuredViewToBitmapWithDefaults(
                            matchScreenExactly = false
                        )
                    )
                }

                2 -> {
                    id = "Light"
                    data = AppShortCutData(record.pid, id)
                    this.functionViewBinding.ivFunction.setImageResource(R.drawable.ic_function_light)
                    text = getString2(R.string.Light)
                    icon = IconCompat.createWithBitmap(
                        this.functionViewBinding.root.drawMeasuredViewToBitmapWithDefaults(
                            matchScreenExactly = false
                        )
                    )
                }

                3 -> {
                    id = "Alarm"
                    // The payload carries "ALARM" while the shortcut id is "Alarm";
                    // ShortCutsHandleActivity receives the payload value.
                    data = AppShortCutData(record.pid, "ALARM")
                    this.functionViewBinding.ivFunction.setImageResource(R.drawable.ic_function_speaker)
                    text = getString2(R.string.Alarm)
                    icon = IconCompat.createWithBitmap(
                        this.functionViewBinding.root.drawMeasuredViewToBitmapWithDefaults(
                            matchScreenExactly = false
                        )
                    )
                }

                else -> throwNotImplemented()
            }
            // 触发特定的事件 action
            val value = ShortCutsHandleActivity.createIntent(
                app,
                data.toJson2()
            )
                .apply {
                    // Shortcut intents must carry an action, or the platform rejects them.
                    action = "SHORT_CUTs"
                }
            // Fixed ids mean each publish replaces the same entries instead of adding new ones.
            val builder = ShortcutInfoCompat.Builder(app, id)
                .setShortLabel(text)
                .setLongLabel(text)
            if (i == 0) {
                builder.setAlwaysBadged()
            }
            val shortcut = builder
                .setIcon(icon)
                .setIntent(value)
                .build()
                .toShortcutInfo()
            shortcuts.add(shortcut)
        }
        // currentPet is set only after the list is published, so a cancelled build leaves the
        // previous pet in place.
        shortcutManager.dynamicShortcuts = shortcuts
        currentPet = record
    }
}
