/*
 * Shows a bottom sheet listing map actions for one place. Picking an action opens the place
 * through that action, then closes the sheet. The factories store the name, coordinates and
 * optional address in the fragment arguments, and lazy properties read them back.
 * newAddressInstance puts the address text under the name key and sets the address flag, so
 * actions are opened without coordinates. onDialogViewCreated wires the cancel button, address
 * line and action list, then triggers the dark-mode restyling that recolors the views.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingBottomSheetDialogFragment
import com.rallavex.pawfit.databinding.DialogOpenMapWithAddressBinding
import com.rallavex.pawfit.databinding.ItemToMapActionBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.ToMapAction
import com.rallavex.pawfit.mvp.ui.adapter.BaseVBindingQuickAdapter
import com.rallavex.pawfit.value.ConstValue
import kotlin.jvm.JvmStatic

/**
 * 带有地址的底部对话框
 */
class BottomOpenMapWithAddressDialog : BaseViewBindingBottomSheetDialogFragment<DialogOpenMapWithAddressBinding>() {

    companion object {
        const val TAG = "BottomOpenMapWithAddressDialog"
        const val ARG_LAT_LNG = "LatLng"
        const val ARG_NAME = "Name"
        const val ARG_ADDRESS = "Address"
        const val ARG_IS_TYPE_ADDRESS = "IsTypeAddress"

        @JvmStatic
        fun newInstance(name: String, latLng: ILatLng, address: String? = null) =
            BottomOpenMapWithAddressDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_NAME, name)
                    putParcelable(ARG_LAT_LNG, latLng)
                    // A null address is left out of the bundle, so the address line stays hidden.
                    if (address != null) {
                        putString(ARG_ADDRESS, address)
                    }
                }
            }

        /**
         * Address only
         */
        @JvmStatic
        fun newAddressInstance(address: String) =
            BottomOpenMapWithAddressDialog().apply {
                arguments = Bundle().apply {
                    // The address key is never set here, so tvAddress stays hidden and the text
                    // only reaches the map action as the name.
                    putString(ARG_NAME, address)
                    putBoolean(ARG_IS_TYPE_ADDRESS, true)
                }
            }
    }

    private val address by lazy {
        arguments?.getString(ARG_ADDRESS)
    }

    private val latLng: ILatLng? by lazy {
        arguments?.getParcelable(ARG_LAT_LNG)
    }

    /**
     * Falls back to an empty string when the fragment has no arguments or no name.
     */
    private val name: String by lazy {
        arguments?.getString(ARG_NAME) ?: ""
    }

    private val isTypeAddress: Boolean by lazy {
        arguments?.getBoolean(ARG_IS_TYPE_ADDRESS, false) ?: false
    }

    private val adapter by lazy {
        ToMapActionAdapter()
    }

    fun showIn(fm: FragmentManager) {
        show(fm, TAG)
    }

    /**
     * Does nothing until the fragment is added, because it touches the binding. A null address
     * hides the line, and text shows it.
     */
    fun setAddress(address: String?) {
        if (!isAdded) {
            return
        }
        if (address == null) {
            binding.tvAddress.visibility = View.GONE
        } else {
            binding.tvAddress.visibility = View.VISIBLE
            binding.tvAddress.text = address
        }
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        // Rows are rebound only when darkMode is false. Otherwise existing rows keep the colors
        // from their last bind.
        if (!darkMode) {
            adapter.notifyDataSetChanged()
        }
        binding.tvAddress.setTextColor(darkUtils.getPrimaryTextColor())
        binding.clRoot.setBackgroundResource(darkUtils.pickColor(R.drawable.shape_bottom_dialog_white_dp25, R.drawable.shape_bottom_dialog_black_dp25))
        binding.tvTitleSelectMap.setTextColor(darkUtils.getPrimaryTextColor())
        binding.vSpace.setBackgroundColor(getColor2(darkUtils.pickColor(R.color.colorBackgroundDark, R.color.colorCardDark)))
    }

    override fun onDialogViewCreated(v: View) {
        super.onDialogViewCreated(v)
        // Any exception thrown while dismissing is swallowed.
        binding.tvCancel.setOnMultiClickListener {
            try {
                dismissAllowingStateLoss()
            } catch (_: Exception) {

            }
        }
        if (address == null) {
            binding.tvAddress.visibility = View.GONE
        } else {
            binding.tvAddress.visibility = View.VISIBLE
            binding.tvAddress.text = address
        }
        adapter.bindToRecyclerView(binding.rvMap)
        // The list always holds the shared ConstValue.mapActions entries.
        adapter.setNewData(ConstValue.mapActions)
        adapter.listener = {
            if (isTypeAddress) {
                runCatching {
                    context?.let { context ->
                        it.openOnMap(context, name, null)
                    }
                }
            } else {
                latLng?.let { latLng ->
                    runCatching {
                        context?.let { context ->
                            it.openOnMap(context, name, latLng)
                        }
                    }
                }
            }
            try {
                dismissAllowingStateLoss()
            } catch (_: Exception) {

            }
        }
        // Applies the dark-mode styling once, after the views and adapter are set up.
        notifyDarkModeChanged(true)
    }

    /**
     * Binds each ToMapAction to a row. The dialog supplies the listener that handles a tap.
     */
    class ToMapActionAdapter :
        BaseVBindingQuickAdapter<ToMapAction, ItemToMapActionBinding>() {
        var listener: ((ToMapAction) -> Unit)? = null

        override fun convert(
            helper: BaseVBViewHolder<ItemToMapActionBinding>,
            action: ToMapAction
        ) {
            val binding = helper.binding
            // The click handler is set on every bind, so it always reports the action currently
            // shown in that row.
            binding.llRoot.setOnMultiClickListener {
                listener?.invoke(action)
            }
            binding.tvMapName.text = action.name
            // Colors are read from darkUtils on each bind, which is why notifyDataSetChanged
            // restyles the rows.
            binding.tvMapName.setTextColor(darkUtils.getPrimaryTextColor())
            binding.vDecLine.setBackgroundColor(
                getColor2(darkUtils.pickColor(R.color.colorBackgroundDark, R.color.colorCardDark))
            )
        }
    }

}
