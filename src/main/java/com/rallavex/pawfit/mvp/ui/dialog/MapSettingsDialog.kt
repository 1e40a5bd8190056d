/*
 * Shows a bottom sheet where the user picks one of four map types, with each item tied to an int
 * value, and reports the pick through mapTypeListener. newInstance stores the starting value in
 * the arguments. onCreateDialog then inflates the binding, and initViews wires the items and marks
 * the starting one. A click waits 100 ms on an RxJava timer, then marks the item and calls the
 * listener on the main thread. Only one pending timer is kept, in subscription, and onDetach
 * cancels it.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseBottomSheetDialogFragment
import com.rallavex.pawfit.databinding.DialogMapSettingsBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.ui.view.MapSettingsItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MapSettingsDialog : BaseBottomSheetDialogFragment() {

    /**
     * Item-to-value registry that updateSelection walks; filled only by bindItem, so it is empty
     * until initViews runs.
     */
    private val itemValues = HashMap<MapSettingsItem, Int>()
    private val currentMapValue: Int by lazy {
        // Falls back to 1 only when arguments is null; a Bundle without the key gives 0 from
        // getInt.
        arguments?.getInt(KEY_MAP_TYPE) ?: 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // binding is assigned only here, so any member that touches binding, dark mode handling
        // included, needs onCreateDialog to have run first.
        binding = DialogMapSettingsBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        initViews(binding.root)
        return dialog
    }

    private fun initViews(view: View) {

        // Value mapping used by updateSelection and the listener: itemGmap 1, itemGmapSatellite 0,
        // itemOsMap 2, itemOsmMap 3.
        binding.itemGmap.bindItem(1)
        binding.itemGmapSatellite.bindItem(0)
        binding.itemOsMap.bindItem(2)
        binding.itemOsmMap.bindItem(3)
        // Must come after the four bindItem calls, because updateSelection only reaches items
        // already in itemValues.
        updateSelection(currentMapValue)

        binding.ivClose.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
        binding.bg.setBackgroundResource(darkUtils.pickColor(
            light = R.drawable.bg_dialog_audio,
            dark = R.drawable.bg_dialog_dark_top_dp_15
        ))
        binding.tvMapSettings.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvMapType.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyImageTint(binding.ivClose, darkUtils.getImageTintOrNull(), darkUtils.getImageTintOrNull())
        // Items follow the current mode, light or dark.
        binding.itemGmap.setDarkMode(dark)
        binding.itemOsMap.setDarkMode(dark)
        binding.itemOsmMap.setDarkMode(dark)
        binding.itemGmapSatellite.setDarkMode(dark)
    }

    /**
     * Marks each item whose value equals selection and unmarks the rest; a value no item holds,
     * such as 5, leaves every item unselected.
     */
    fun updateSelection(selection: Int) {
        itemValues.entries.forEach {
            it.key.setItemSelected(selection == it.value)
        }
    }

    private var subscription: Disposable? = null

    private fun disposeSubscription() {
        subscription?.dispose()
        subscription = null
    }

    // Registers the item under its map type value; a click selects it after a short delay
    private fun MapSettingsItem.bindItem(value: Int) {
        setOnMultiClickListener {
            // Cancels the earlier click's timer, so if itemGmap and then itemOsMap are tapped
            // within 100 ms, only value 2 is applied and sent.
            disposeSubscription()
            subscription = Observable.just(0)
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOnMainThread()
                .subscribe({
                    // Errors from the selection update or the listener are logged instead of
                    // reaching the error callback.
                    try {
                        updateSelection(value)
                        mapTypeListener?.invoke(value)
                    } catch (e: Throwable) {
                        AppLog.errorTagged(TAG, AppLog.getStackTrace(e))
                    }
                }, { e ->
                    AppLog.errorTagged(TAG, AppLog.getStackTrace(e))
                })
        }
        // Keyed by the item, so binding the same item again replaces its value rather than adding
        // a second entry.
        itemValues[this] = value
    }


    lateinit var binding: DialogMapSettingsBinding

    /**
     * Gets the chosen int value (0 to 3) on the main thread, after the selection is already shown.
     */
    var mapTypeListener: ((Int) -> Unit)? = null

    fun showDialog(fg: FragmentManager) {
        show(fg, TAG)
    }

    override fun onDetach() {
        // Cancels a still-pending click timer, so the listener is not called once the fragment is
        // detached.
        disposeSubscription()
        super.onDetach()
    }

    companion object {
        const val KEY_MAP_TYPE = "MapType"
        const val TAG = "MapSettingsDialog"

        @JvmStatic
        fun newInstance(mapType: Int): MapSettingsDialog {
            return MapSettingsDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_MAP_TYPE, mapType)
                }
            }
        }
    }
}
