/*
 * Shows a firmware update prompt for pets whose ids arrive in the fragment arguments. newInstance
 * packs the ids into a bundle, and createDialog resolves them to a pet, picks a device icon, and
 * fills in the version, release notes and message. It also wires the two buttons before wrapping
 * the inflated view in a MaterialDialog. getCustomView sets the binding that createDialog and
 * onDarkModeChanged both read, so it has to run before either of them.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.DialogFotaUpdateBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.screenWidth
import com.rallavex.pawfit.ext.getReleaseNotesWithTitle
import com.rallavex.pawfit.ext.getVersionOrEmpty
import com.rallavex.pawfit.ext.pxToDp
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder

class FotaUpdateDialog : BaseSimpleDialogFragment() {

    private lateinit var binding: DialogFotaUpdateBinding

    /**
     * Set through setOnConfirmListener; it receives the whole id array, not only the pet that is
     * shown.
     */
    private var confirmListener: ((pidArrays: LongArray) -> Unit)? = null
    /**
     * Public, so callers assign it directly; invoked on the negative button before the dialog is
     * dismissed.
     */
    var cancelListener: (() -> Unit)? = null

    /**
     * Only read and written through isBackDismissible and setBackDismissible; the MaterialDialog
     * itself is built non-cancelable either way.
     */
    private var touchOutsideCancel = false

    /**
     * Read lazily from the bundle that newInstance stores under ARG_PID_ARRAY.
     */
    private val pidArrays by lazy {
        arguments?.getLongArray(ARG_PID_ARRAY)!!
    }

    companion object {
        const val TAG = "FotaUpdateDialog"
        const val ARG_PID_ARRAY = "PidArray"
        @JvmStatic
        fun newInstance(pidArray: LongArray): FotaUpdateDialog {
            val dialog = FotaUpdateDialog ()
            val bundle = Bundle()
            bundle.putLongArray(ARG_PID_ARRAY, pidArray)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getDialogWidth(): Float? {
        // Takes 85% of the screen width in dp; for example, if pxToDp gives 360 for the screen,
        // the width is 306.
        return pxToDp(getHostActivity().screenWidth) * 0.85f
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_fota_update
    }

    override fun getCustomView(): View {
        binding = DialogFotaUpdateBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        // Keeps the screen on while this view is showing.
        view.keepScreenOn = true
        // First pet among the given ids that the current user still has
        val pet = pidArrays
            .asSequence()
            .mapNotNull {
                // Ids with no matching pet are dropped, so at least one id must resolve or first()
                // throws NoSuchElementException.
                AppUser.getCurrentUser().getPetsById(it)
            }
            .toList()
            .first()
        // A TR3 tracker of TR5 model gets the p3c icon, any other TR3 tracker gets p3, and every
        // other pet gets the generic update icon.
        if (pet.isTr3Tracker()) {
            if (DeviceModel.isTr5(pet.trackerModel())) {
                binding.ivPasswordIcon.setImageResource(R.drawable.ic_device_p3c)
            } else {
                binding.ivPasswordIcon.setImageResource(R.drawable.ic_device_p3)
            }
        } else {
            binding.ivPasswordIcon.setImageResource(R.drawable.ic_device_update)
        }
        // Null when the pet has no tracker; the label is "v" followed by whatever
        // getVersionOrEmpty returns.
        val latestVersion = pet.tracker?.latestVersion
        binding.tvVersionName.text = "v" + latestVersion.getVersionOrEmpty()
        val newFeature = latestVersion.getReleaseNotesWithTitle()
        // The tip is hidden when the notes are null, empty or whitespace only.
        if (newFeature.isNullOrBlank()) {
            binding.tvUpdateTip.visibility = View.GONE
        } else {
            binding.tvUpdateTip.visibility = View.VISIBLE
        }
        binding.tvUpdateTip.text = latestVersion.getReleaseNotesWithTitle()
        binding.tvContent.text = LanguageBuilder.currentLanguage().format2("TITLE_DEVICE_UPDATE", listOf(pet))
        binding.btnPositive.setOnMultiClickListener {
            confirmListener?.invoke(pidArrays)
            // Allowing state loss lets the dialog close even after the host has saved its state.
            dismissAllowingStateLoss()
        }
        binding.btnNegative.setOnMultiClickListener {
            cancelListener?.invoke()
            dismissAllowingStateLoss()
        }
        // Called once the binding is filled, since onDarkModeChanged styles the bound views.
        notifyDarkModeChanged(true)
        // Back press and outside taps are both disabled here, so the buttons are the way to close
        // it.
        return MaterialDialog.Builder(requireContext())
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvUpdateTip.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvUpdateTip.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.bg_grey_round,
                R.drawable.bg_dark_round_dp_7_5
            )
        )
        // Only the negative button's text color follows the mode here.
        binding.btnNegative.setTextColor(darkUtils.getButtonTextColor())
    }

    fun setOnConfirmListener(listener: (pidArrays: LongArray) -> Unit) {
        confirmListener = listener
    }

    fun showIn(fg: FragmentManager) {
        // Shown under TAG so the fragment can be found again in the manager.
        show(fg, TAG)
    }

    override fun isBackDismissible(): Boolean {
        return touchOutsideCancel
    }

    override fun setBackDismissible(cancel: Boolean) {
        touchOutsideCancel = cancel
    }
}
