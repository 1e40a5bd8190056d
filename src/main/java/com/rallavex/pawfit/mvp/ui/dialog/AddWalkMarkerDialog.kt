/*
 * Shows a dialog asking which pets a walk marker applies to. The marker type comes from arguments
 * set by newInstance. The pet list and preselection arrive later through updatePets, which only
 * works once the dialog is added, so showDialog commits it at once. Confirm passes the type and
 * the adapter's selected pets to onConfirm, and the colors follow darkUtils on each dark-mode
 * change.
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
import com.rallavex.pawfit.databinding.DialogAddWalkMarkerBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.screenWidth
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.pxToDp
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.ui.adapter.RvMarkerSelectAdapter

class AddWalkMarkerDialog : BaseSimpleDialogFragment() {

    override fun getLayoutResId() = R.layout.dialog_add_walk_marker
    /**
     * Set in getCustomView; createDialog and onDarkModeChanged both use it, so the view must be
     * inflated before either runs.
     */
    lateinit var binding: DialogAddWalkMarkerBinding
    override fun getCustomView() : View{
        binding = DialogAddWalkMarkerBinding.inflate(layoutInflater)
        return binding.root
    }

    private val adapter : RvMarkerSelectAdapter by lazy { RvMarkerSelectAdapter() }

    var onConfirm : ((PawfitWalkMarkerType,HashSet<IWalkPet>)->Unit)? = null

    @SuppressLint("CheckResult")
    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        // Casting to a non-null type throws if the argument is missing, so instances should come
        // from newInstance.
        val type = arguments?.getSerializable(ARG_TYPE)as PawfitWalkMarkerType

        binding.btnNegative.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnPositive.setOnMultiClickListener {
            // onConfirm is read at click time, so a listener assigned after the dialog is created
            // is still used.
            onConfirm?.invoke(type,adapter.selectedPets)
            dismissAllowingStateLoss()
        }
        binding.tvTitle.text = getString2(R.string.which_pet)
        notifyDarkModeChanged(true)
        adapter.bindToRecyclerView(binding.rvContent)
        // Neither outside touches nor the dialog's own cancel close it; the two buttons dismiss
        // it.
        return MaterialDialog.Builder(requireContext())
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.btnNegative.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        // The list is redrawn so each row rebinds with the current colors.
        if (!darkMode){
            //正在关闭夜间模式
            adapter.notifyDataSetChanged()
        }
    }

    fun updatePets(pets : List<IWalkPet>,selectedPets : HashSet<IWalkPet>){
        // Calls made before the dialog is added are dropped silently.
        if (!isAdded){
            return
        }
        adapter.setData(pets,selectedPets)
    }

    /**
     * Holds the value returned by isBackDismissible; it starts true until setBackDismissible
     * changes it.
     */
    private var cancelable = true

    override fun setBackDismissible(dismissible: Boolean) {
        this.cancelable = dismissible
    }

    override fun isBackDismissible(): Boolean {
        return this.cancelable
    }

    fun showDialog(fg : FragmentManager){
        // Shown at once, so the pets handed over right after (updatePets) find it added.
        showNow(fg, TAG)
    }

    companion object{
        const val TAG = "AddWalkMarkerDialog"
        const val ARG_TYPE = "Type"


        @JvmStatic
        fun newInstance(
            type: PawfitWalkMarkerType
        ): AddWalkMarkerDialog {
            val fragment = AddWalkMarkerDialog()
            val args = Bundle()
            args.putSerializable(ARG_TYPE,type)

            fragment.arguments = args
            return fragment
        }
    }


    override fun getDialogWidth(): Float {
        // The width in dp is 80% of the screen width; a screen that pxToDp reports as 360 gives
        // 288.
        val screenWidth = pxToDp(getHostActivity().screenWidth)
        return screenWidth * 0.8f
    }
}
