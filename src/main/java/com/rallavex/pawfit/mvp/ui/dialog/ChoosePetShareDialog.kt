/*
 * Shows a dialog listing pet records and returns the pet the user picked through a callback. Pets
 * can be supplied before the fragment is added; they are then held in pendingPets and loaded into
 * the adapter once createDialog runs. createDialog wires the two buttons, binds the adapter to the
 * list and applies theme colors, using the binding that getCustomView inflates. The confirm button
 * passes the adapter's selected pet to onPetSelected and closes the dialog; cancel only closes it.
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
import com.rallavex.pawfit.databinding.DialogChoosePetShareBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.screenWidth
import com.rallavex.pawfit.ext.pxToDp
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.adapter.SharePetSelectAdapter

class ChoosePetShareDialog : BaseSimpleDialogFragment() {


    /* *********************************************************************************************
     *
     * view
     *
     ***********************************************************************************************/

    private val layoutRes = R.layout.dialog_choose_pet_share
    /**
     * Only read by isBackDismissible; the MaterialDialog itself is always built non-cancelable.
     */
    private var cancelable: Boolean = true
    /**
     * Set in getCustomView; any use before that throws because the property is lateinit.
     */
    private lateinit var binding: DialogChoosePetShareBinding
    private val sharePetSelectAdapter: SharePetSelectAdapter by lazy { SharePetSelectAdapter() }


    /* *********************************************************************************************
     *
     * event
     *
     ***********************************************************************************************/

    private var onPetSelected: ((record: BasePetRecord) -> Unit)? = null
    private var pendingPets: List<BasePetRecord>? = null


    /* *********************************************************************************************
     *
     * life cycle
     *
     ***********************************************************************************************/

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        // Closes without calling onPetSelected.
        binding.btnNegative.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnPositive.setOnMultiClickListener {
            val adapter = sharePetSelectAdapter
            // With no pet selected the click does nothing and the dialog stays open.
            val record = adapter.selectedPet ?: return@setOnMultiClickListener
            onPetSelected?.invoke(record)
            dismissAllowingStateLoss()
        }
        // Binding happens before loading pending data so that the list has an adapter to show it.
        sharePetSelectAdapter.bindToRecyclerView(binding.rvContent)
        pendingPets?.let { sharePetSelectAdapter.setNewData(it.toMutableList()) }
        // Cleared after use so a later createDialog does not load the same list again.
        pendingPets = null
        // Passing true skips the adapter refresh and only applies the colors.
        onDarkModeChanged(true)
        // The `!!` throws if the fragment has no context at this point.
        return MaterialDialog.Builder(context!!)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }

    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
        // The dark flag only controls this refresh; the colors below always come from darkUtils.
        if (!dark) {
            sharePetSelectAdapter.notifyDataSetChanged()
        }

        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.btnNegative.setTextColor(
            getColor2(
                darkUtils.pickColor(
                    R.color.colorButtonTextGrey,
                    R.color.colorTextPrimaryBlack
                )
            )
        )
    }

    override fun getDialogWidth(): Float? {
        // Uses 80% of the screen width after conversion, so a screen that converts to 360 gives
        // 288.
        return pxToDp(getHostActivity().screenWidth) * 0.8f
    }

    fun getOnPetSelected(): ((record: BasePetRecord) -> Unit)? {
        return onPetSelected
    }

    fun setOnPetSelected(onPetSelected: ((record: BasePetRecord) -> Unit)?) {
        this.onPetSelected = onPetSelected
    }

    fun setPets(pets: List<BasePetRecord>) {
        // Pets passed before the fragment is added are kept and applied when the dialog is
        // created.
        if (isAdded) {
            // Drops any earlier held list so it cannot replace this one later.
            pendingPets = null
            sharePetSelectAdapter.setNewData(pets.toMutableList())
        } else {
            pendingPets = pets
        }
    }

    fun showDialog(fg: FragmentManager) {
        // Uses TAG as the fragment tag.
        show(fg, TAG)
    }


    /* *********************************************************************************************
     *
     * override base method
     *
     ***********************************************************************************************/

    override fun isBackDismissible(): Boolean {
        return cancelable
    }

    override fun setBackDismissible(value: Boolean) {
        cancelable = value
    }

    override fun getLayoutResId(): Int {
        return layoutRes
    }

    override fun getCustomView(): View {
        binding = DialogChoosePetShareBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {

        const val TAG = "ChoosePetShareDialog"

        @JvmStatic
        fun newInstance(): ChoosePetShareDialog {
            return ChoosePetShareDialog()
        }
    }

}
