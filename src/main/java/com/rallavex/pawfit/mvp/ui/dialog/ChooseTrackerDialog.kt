/*
 * Lets the user choose which tracker, or the phone, to use for a pet and reports that choice. The
 * caller opens it with showIn, which adds the fragment at once, and createDialog then builds the
 * buttons and stores the onConfirm closure. The caller next passes device names, the pet and a
 * default device to confirm, which fills in the pet header and wires the device row to a bottom
 * sheet. The positive button hands selectedDevice, where null means phone, to onDeviceSelected,
 * and the negative button calls onCancel; both then dismiss.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.DialogChooseTrackerBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.screenWidth
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.pxToDp
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

class ChooseTrackerDialog : BaseSimpleDialogFragment() {
    companion object {
        const val TAG = "ChooseTrackerDialog"

        @JvmStatic
        fun newInstance(): ChooseTrackerDialog {
            return ChooseTrackerDialog()
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_choose_tracker
    private lateinit var binding: DialogChooseTrackerBinding
    /**
     * Set only in createDialog and cleared in onDestroyView, so a confirm call before creation or
     * after the view is gone changes nothing.
     */
    private var onConfirm: ((devices: List<String>, pet: IWalkPet, defaultDevice: String?) -> Unit)? = null
    override fun isBackDismissible(): Boolean = false
    var onCancel: (() -> Unit)? = null
    var onDeviceSelected: ((deviceName: String?) -> Unit)? = null
    /**
     * Null stands for the phone; confirm overwrites any preset value with its defaultDevice.
     */
    var selectedDevice: String? = null

    // Shows the selected tracker, or the phone when no tracker is selected
    private fun updateDeviceText() {
        // INVISIBLE, unlike GONE, keeps the hint's space in the layout while a tracker is shown.
        binding.tvChoosePhoneToTrack.visibility =
            if (selectedDevice == null) View.VISIBLE else View.INVISIBLE
        binding.tvDevice.text = selectedDevice ?: getString2(R.string.Phone)
    }

    override fun getCustomView(): View {
        this.binding = DialogChooseTrackerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getDialogWidth(): Float? {
        // Takes 82% of the screen width after pxToDp; for example 400 gives 328.
        return pxToDp(getHostActivity().screenWidth) * 0.82f
    }

    override fun createDialog(
        view: View,
        savedInstanceState: Bundle?
    ): Dialog {
        // Each confirm call runs this again, replacing the device row's click listener and the
        // captured device list.
        this.onConfirm = { devices, pet, defaultDevice ->
            this.selectedDevice = defaultDevice
            updateDeviceText()
            val items = ArrayList<String>()
            items.add(getString2(R.string.Phone))
            items.addAll(devices)
            binding.ivPetHeader.loadPet(
                pet
            )
            binding.tvPetName.text = pet.name
            binding.llDevice.setOnMultiClickListener {
                // A new sheet is built on every tap from the items captured by the last confirm.
                val dialog = BottomSheetItemDialog.newInstance(
                    getString2(R.string.Device), items
                )
                dialog.setOnItemSelectedListener { position: Int, title: CharSequence ->
                    if (position == 0) {
                        this.selectedDevice = null
                    } else {
                        // Picking position 2 in the example above selects "B".
                        this.selectedDevice = devices[position - 1]
                    }
                    updateDeviceText()
                }
                // Shown through childFragmentManager, so the sheet belongs to this dialog.
                dialog.showIn(childFragmentManager)
            }
        }
        binding.btnPositive.setOnMultiClickListener {
            onDeviceSelected?.invoke(selectedDevice)
            // Allowing state loss lets the dismiss go through even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }
        binding.btnNegative.setOnMultiClickListener {
            onCancel?.invoke()
            dismissAllowingStateLoss()
        }
        val activity = getHostActivity()
        binding.guideLayoutTracker.run {
            attach(activity, binding.llDevice)
            showGuideIfNeeded()
        }
        // Applies the theme colours once at creation; they come from darkUtils, not from the flag
        // passed here.
        onDarkModeChanged(true)
        // Back presses and outside taps do not close the dialog, leaving the two buttons to do it.
        return MaterialDialog.Builder(requireContext())
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.guideLayoutTracker.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvChoosePhoneToTrack.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyImageTint(binding.ivArrow, darkTint = getColor2(R.color.colorTextPrimaryWhite))
        binding.llDevice.setBackgroundResource(
            darkUtils.pickValue(
                R.drawable.bg_grey_round,
                R.drawable.bg_dark_round_dp_7_5
            )
        )
        binding.btnNegative.setTextColor(
            getColor2(
                darkUtils.pickValue(
                    R.color.colorButtonTextGrey,
                    R.color.colorTextPrimaryBlack
                )
            )
        )
        binding.tvDevice.setTextColor(
            getColor2(
                darkUtils.pickColor(
                    R.color.colorTextPrimaryBlackAlpha90,
                    R.color.colorTextPrimaryWhite
                )
            )
        )
    }

    fun confirm(devices: List<String>, pet: IWalkPet, defaultDevice: String? = null) {
        // When the fragment is not added, the devices and pet are dropped without effect.
        if (isAdded) {
            onConfirm?.invoke(devices, pet, defaultDevice)
        }
    }

    override fun onDestroyView() {
        // Cleared so a late confirm cannot write to views of a destroyed binding.
        onConfirm = null
        super.onDestroyView()
    }

    fun showIn(fm: FragmentManager) {
        // Shown at once, so the devices and pet handed over right after (confirm) find it added.
        showNow(fm, TAG)
    }
}
