/*
 * Shows a warning before a safety zone is deleted. The warning lists pets in a RecyclerView and
 * runs a caller-supplied callback when the user confirms. getCustomView fills the lateinit binding
 * that createDialog and onDarkModeChanged read later, so it has to run before either of them, or
 * the access throws. Callers create the dialog with newInstance, set onConfirm and the pets, then
 * call showDialog.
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
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.FragmentDeleteZoneDialogBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.adapter.DialogPetsAdapter

@StabilityInferred(parameters = 0)
class DeleteSafetyZoneWarningDialog : BaseSimpleDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.fragment_delete_zone_dialog

    private lateinit var binding: FragmentDeleteZoneDialogBinding

    override fun getCustomView(): View {
            binding = FragmentDeleteZoneDialogBinding.inflate(layoutInflater)
            return binding.root
        }

    /**
     * The adapter is created on first access, so setPets can fill it before the dialog view or
     * RecyclerView exists.
     */
    private val adapter: DialogPetsAdapter by lazy { DialogPetsAdapter() }

    /**
     * When this is left null, the positive button only dismisses the dialog.
     */
    var onConfirm: (() -> Unit)? = null

    override fun createDialog(view: View, bundle: Bundle?): Dialog {
        binding.btnPositive.setOnMultiClickListener {
            // The callback runs before dismissal, while the fragment is still attached.
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
        binding.btnNegative.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }
        adapter.bindToRecyclerView(binding.rvPets)
        notifyDarkModeChanged(true)
        // With cancelable and canceledOnTouchOutside off, and isBackDismissible false, the two
        // buttons are the only way to close the dialog.
        return MaterialDialog.Builder(requireContext())
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // The list is redrawn only when the mode is light, while the colors below come from
        // darkUtils whatever the argument is.
        if (!isDarkMode) {
            adapter.notifyDataSetChanged()
        }
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.btnNegative.setTextColor(darkUtils.getButtonTextColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
    }

    fun setPets(pets: List<PetRecord>) {
        adapter.setNewData(pets)
    }

    fun showDialog(fm: FragmentManager) {
        show(fm, TAG)
    }

    override fun isBackDismissible(): Boolean = false

    companion object {
        const val TAG = "DeleteSafetyZoneWarningDialog"

        @JvmStatic
        fun newInstance() = DeleteSafetyZoneWarningDialog()

    }
}
