/*
 * Shows a list of walk markers, each a pet paired with a marker record, with a title taken from
 * the first record's marker group. A caller creates the dialog with newInstance and shows it with
 * showDialog, then hands over markers through dispatchData. dispatchData only forwards the list
 * once the fragment is added and createDialog has set dataListener; the listener fills the shared
 * adapter and sets the title. removeMarker deletes entries by record id and closes the dialog when
 * none are left, and the delete callback lives on the adapter.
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
import com.rallavex.pawfit.databinding.DialogWalkMarkerBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.screenWidth
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.pxToDp
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerGroup
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRvData
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.ui.adapter.RvWalkMarkerAdapter

class WalkMarkerDialog : BaseSimpleDialogFragment() {

    private lateinit var binding: DialogWalkMarkerBinding
    /**
     * Null until createDialog assigns it, so data sent earlier is dropped.
     */
    private var dataListener: ((datas: List<Pair<IWalkPet, WalkMarkerRecord>>) -> Unit)? = null

    override fun getDialogWidth(): Float? {
        // For example, if pxToDp returns 360, the dialog is 288 wide.
        return pxToDp(getHostActivity().screenWidth) * 0.8f
    }

    override fun getLayoutResId(): Int = R.layout.dialog_walk_marker

    /**
     * Starts true and is changed only by setBackDismissible; isBackDismissible reports it to the
     * base class.
     */
    private var cancelableOutside = true
    override fun isBackDismissible(): Boolean = cancelableOutside

    override fun setBackDismissible(cancel: Boolean) {
        this.cancelableOutside = cancel
    }

    override fun getCustomView(): View {
        // The binding is lateinit, so createDialog and onDarkModeChanged need this to have run
        // first.
        binding = DialogWalkMarkerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        // Replaces the adapter contents with the whole new list, not a merge.
        dataListener = {
            adapter.setNewData(it)
            if (it.isEmpty()) {
                binding.tvTitle.text = ""
            } else {
                // The title follows the marker group of the first record
                WalkMarkerRvData.forType(it[0].second.type!!)?.let { data ->
                    when (data.pawfitWalkMarkerType.group) {
                        PawfitWalkMarkerGroup.ACTIVITY -> {
                            // Fills the first record's text into the activity title string.
                            binding.tvTitle.text = String.format(
                                getString2(R.string.title_activity_record),
                                data.text()
                            )
                        }
                        PawfitWalkMarkerGroup.REACTION -> {
                            binding.tvTitle.text = String.format(
                                getString2(R.string.title_reaction_record),
                                data.text()
                            )
                        }
                        else -> {
                            // Any other group leaves the title empty.
                            binding.tvTitle.text = ""
                        }
                    }
                } ?: let {
                    binding.tvTitle.text = ""
                }
            }

        }
        binding.btnSignal.setOnMultiClickListener { dismissAllowingStateLoss() }

        adapter.bindToRecyclerView(binding.rvContent)
        notifyDarkModeChanged(true)
        // Cancel and outside touch are off on the dialog itself, so it closes through btnSignal,
        // removeMarker emptying the list, or a call from outside.
        return MaterialDialog.Builder(requireContext())
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }

    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
        // Rows are refreshed only when switching to light mode, while the title and background
        // colours are updated on every call.
        if (!dark) {
            adapter.notifyDataSetChanged()
        }
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    /**
     * Lazy, so listeners can be set on it before createDialog binds it to the RecyclerView.
     */
    private val adapter: RvWalkMarkerAdapter by lazy {
        RvWalkMarkerAdapter()
    }

    fun setActionListener(listener: ((pet: IWalkPet, record: WalkMarkerRecord) -> Unit)?) {
        adapter.setOnDeleteListener(listener)
    }

    fun getActionListener(): ((pet: IWalkPet, record: WalkMarkerRecord) -> Unit)? {
        return adapter.deleteListener
    }

    /**
     * Edits adapter.data in place through its iterator and removes every pair whose record id
     * matches. For example, with two pairs that both match, the list ends up empty and the dialog
     * dismisses.
     */
    fun removeMarker(removedMarker: WalkMarkerRecord) {
        // Calls made while the fragment is not added are ignored.
        if (isAdded) {
            val list = adapter.data
            val it = list.iterator()
            while (it.hasNext()) {
                val pair = it.next()
                val pet = pair.first
                val record = pair.second
                if (removedMarker.id == record.id) {
                    it.remove()
                }
            }
            if (list.isEmpty()) {
                dismissAllowingStateLoss()
            } else {
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun dispatchData(datas: List<Pair<IWalkPet, WalkMarkerRecord>>) {
        if (isAdded) {
            dataListener?.invoke(datas)
        }
    }

    fun showDialog(fg: FragmentManager) {
        // Uses the same string as TAG. Shown at once, so the markers handed over right after
        // (dispatchData) find it added.
        showNow(fg, "WalkMarkerDialog")
    }

    companion object {
        /**
         * Must stay equal to the tag used in showDialog.
         */
        const val TAG = "WalkMarkerDialog"

        @JvmStatic
        fun newInstance(): WalkMarkerDialog {
            return WalkMarkerDialog()
        }
    }

}
