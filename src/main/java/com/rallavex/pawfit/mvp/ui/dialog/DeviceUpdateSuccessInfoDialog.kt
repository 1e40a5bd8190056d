/*
 * Shows the result of a device update: the version, its release text and a device icon chosen from
 * the model. newInstance packs the model, version and text into the fragment arguments. The lazy
 * properties read them back when createDialog first touches them, and createDialog then fills the
 * views and builds a dialog that closes only through its button. showDialog appends the current
 * time to the tag, so each shown copy gets a distinct tag.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingDialogFragment
import com.rallavex.pawfit.databinding.DialogDeviceUpdateSuccessBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel

@StabilityInferred(parameters = 0)
class DeviceUpdateSuccessInfoDialog : BaseViewBindingDialogFragment<DialogDeviceUpdateSuccessBinding>() {

    /**
     * Falls back to an empty string when the arguments or the key are missing, so the views never
     * receive null.
     */
    private val model: String by lazy { arguments?.getString(MODEL_KEY) ?: "" }

    private val version: String by lazy { arguments?.getString(VERSION_KEY) ?: "" }

    private val versionText: String by lazy { arguments?.getString(VERSION_TEXT_KEY) ?: "" }

    override fun createDialog(view: View, bundle: Bundle?): Dialog {
        // Tr1-series models get the generic update icon. Outside that series, Tr5 gets the p3c
        // picture and every other model gets p3.
        if (!DeviceModel.isTr1Series(model)) {
            if (DeviceModel.isTr5(model)) {
                binding.ivPasswordIcon.setImageResource(R.drawable.ic_device_p3c)
            } else {
                binding.ivPasswordIcon.setImageResource(R.drawable.ic_device_p3)
            }
        }else{
            binding.ivPasswordIcon.setImageResource(R.drawable.ic_device_update)
        }
        // A version of "2.1.0" shows as "v2.1.0", and an empty one shows just "v".
        binding.tvVersionName.text = "v${version}"
        binding.tvContent.text = versionText
        binding.btnSignal.setOnMultiClickListener { dismissAllowingStateLoss() }
        notifyDarkModeChanged(true)
        return MaterialDialog.Builder(this.requireContext())
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
    }

    fun showDialog(fg: FragmentManager) {
        // Because the tag changes on every call, a lookup by the plain TAG will not find this
        // dialog, and repeated calls can stack several copies.
        show(fg, TAG + System.currentTimeMillis())
    }

    companion object {
        private const val TAG = "DeviceUpdateSuccessInfoDialog"

        private const val MODEL_KEY = "Model"

        private const val VERSION_KEY = "Version"

        private const val VERSION_TEXT_KEY = "VersionText"

        @JvmStatic
        fun newInstance(model: String, version: String, versionText: String) =
            DeviceUpdateSuccessInfoDialog().apply {
                // Values kept in the arguments Bundle come back when the system recreates the
                // fragment, which plain fields set at construction would not.
                arguments = Bundle().apply {
                    putString(MODEL_KEY, model)
                    putString(VERSION_KEY, version)
                    putString(VERSION_TEXT_KEY, versionText)
                }
            }
    }
}
