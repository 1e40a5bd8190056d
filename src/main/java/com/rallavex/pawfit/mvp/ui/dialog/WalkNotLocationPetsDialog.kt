/*
 * Shows a non-cancelable MaterialDialog listing walk pets that have no location, built from a
 * view-binding layout through the base dialog fragment. createDialog binds the adapter and sets
 * petsListener to fill it, so pets passed to dispatchPets after showDialog appear in the list. The
 * positive button runs dismissListener2 first and then dismisses the dialog.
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
import com.rallavex.pawfit.databinding.DialogWalkNotLocationPetBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.ui.adapter.NotWalkLocationPetAdapter

class WalkNotLocationPetsDialog : BaseSimpleDialogFragment() {

    private lateinit var binding: DialogWalkNotLocationPetBinding

    companion object {
        const val TAG = "WalkNotLocationPetsDialog"

        @JvmStatic
        fun create(): WalkNotLocationPetsDialog {
            return WalkNotLocationPetsDialog()
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_walk_not_location_pet

    /**
     * binding is set here and read by createDialog and onDarkModeChanged, so it must be
     * initialised before either of them runs.
     */
    override fun getCustomView(): View {
            binding = DialogWalkNotLocationPetBinding.inflate(layoutInflater)
            return binding.root
        }

    override fun isBackDismissible(): Boolean = false

    private val adapter by lazy { NotWalkLocationPetAdapter() }

    var petsListener: ((List<IWalkPet>) -> Unit)? = null

    var dismissListener2: (() -> Unit)? = null

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        adapter.bindToRecyclerView(binding.rvPets)
        // Any listener assigned before creation is replaced with one that fills this adapter.
        petsListener = {
            adapter.setNewData(it)
        }
        val btnPositive = binding.btnPositive
        btnPositive.setOnMultiClickListener {
            dismissListener2?.invoke()
            // Allowing state loss lets the dismiss go through even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }
        notifyDarkModeChanged(true)

        return MaterialDialog.Builder(requireContext()).cancelable(false).canceledOnTouchOutside(false)
            .customView(view,false)
            .build()
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        // Colors are set in both modes, but the list is redrawn only in light mode.
        if (darkMode) return
        adapter.notifyDataSetChanged()

    }

    fun showDialog(fg: FragmentManager) {
        // Shown at once, so the pets handed over right after (dispatchPets) find it added.
        showNow(fg, TAG)
    }

    fun dispatchPets(pets: List<IWalkPet>){
        // Pets sent before the fragment is added are dropped, not queued.
        if (!isAdded) return
        petsListener?.invoke(pets)

    }

}
