/*
 * Shows a dialog listing pets, supplied through setPets, in a recycler view bound to
 * DialogPetsAdapter, with one button that closes it. getCustomView inflates the lateinit binding,
 * and it must run before createDialog because createDialog wires the button and recycler through
 * that binding. createDialog then applies dark-mode colors and wraps the view in a MaterialDialog
 * that back, outside touch or the button can close.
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
import com.rallavex.pawfit.databinding.FragmentFailToDeletePetsDialogBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.adapter.DialogPetsAdapter

class FailToDeletePetsDialog : BaseSimpleDialogFragment() {
    companion object{
        const val TAG = "FailToDeletePetsDialog"
        @JvmStatic
        fun newInstance() = FailToDeletePetsDialog()
    }

    override fun isBackDismissible(): Boolean = true
    private val layoutId = R.layout.fragment_fail_to_delete_pets_dialog

    /**
     * Lazy, so setPets can fill it before the dialog is created; the rows appear once createDialog
     * binds the adapter to rvPets.
     */
    private val adapter by lazy { DialogPetsAdapter() }
    private lateinit var binding: FragmentFailToDeletePetsDialogBinding

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun getCustomView(): View {
        binding = FragmentFailToDeletePetsDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        binding.btnPositive.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }
        adapter.bindToRecyclerView(binding.rvPets)
        notifyDarkModeChanged(true)
        return MaterialDialog.Builder(requireContext()).cancelable(true).canceledOnTouchOutside(true).customView(view, false).build()
    }

    override fun onDarkModeChanged(isDarkModeOpen: Boolean) {
        super.onDarkModeChanged(isDarkModeOpen)
        // Only the light-mode branch forces a full adapter refresh; in both modes the root
        // background and title take the current darkUtils colors.
        if (!isDarkModeOpen) {
            adapter.notifyDataSetChanged()
        }
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
    }

    fun setPets(pets:List<PetRecord>){
        adapter.setNewData(pets)
    }

    fun showDialog(fm: FragmentManager){
        show(fm, TAG)
    }
}
