/*
 * Shows a bottom-sheet list of text items and reports which row the user tapped. newInstance
 * stores an optional title and the items in the fragment arguments. Lazy properties read them
 * back, and the adapter is built from the item list. A tap on a row calls onItemSelectedListener
 * with its position and text and then closes the sheet, and a tap on llParent closes it without a
 * choice.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingBottomSheetDialogFragment
import com.rallavex.pawfit.databinding.DialogBottomItemBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.ui.adapter.RvBottomSheetItemsAdapter

@StabilityInferred(parameters = 0)
class BottomSheetItemDialog : BaseViewBindingBottomSheetDialogFragment<DialogBottomItemBinding>() {
    companion object {

        const val TAG = "BottomSheetItemDialog"

        @JvmStatic
        fun find(fragmentManager: FragmentManager): BottomSheetItemDialog? {
            return fragmentManager.findFragmentByTag(TAG) as? BottomSheetItemDialog
        }

        @JvmStatic
        fun newInstance(
            title: String? = null,
            items: List<CharSequence>,
        ): BottomSheetItemDialog {
            return BottomSheetItemDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    // The Bundle API takes an ArrayList, so the list is wrapped in a new one.
                    putCharSequenceArrayList(KEY_ITEMS, ArrayList(items))
                }
            }
        }

        private const val KEY_TITLE = "title"
        private const val KEY_ITEMS = "items"

    }

    /**
     * Creating the adapter is the first read of items, so arguments must already be set.
     */
    private val adapter by lazy {
        RvBottomSheetItemsAdapter(items)
    }

    private val title: String? by lazy {
        arguments?.getString(KEY_TITLE)
    }

    /**
     * A missing list gives an empty list, which shows no rows rather than failing.
     */
    private val items: List<CharSequence> by lazy {
        arguments?.getCharSequenceArrayList(KEY_ITEMS)?.toList() ?: emptyList()
    }

    var onItemSelectedListener: ((Int, CharSequence) -> Unit)? = null

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // Rows are rebound only when switching to light mode; the background and header colours
        // are set in both modes.
        if (!isDarkMode) {
            adapter.notifyDataSetChanged()
        }
        binding.rvItems.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.header.clHeader.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.shape_bottom_dialog,
                R.drawable.shape_bottom_dialog_dark
            )
        )
        binding.header.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.header.tvNegative.setTextColor(darkUtils.getTextAlpha60Color())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onDialogViewCreated(view: View) {
        binding.llParent.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }
        binding.rvItems.adapter = adapter
        // The text is taken from adapter.data at the tapped index, so position 2 reports the third
        // item; the sheet closes after the callback runs.
        adapter.setOnItemClickListener { _, _, position ->
            onItemSelectedListener?.invoke(position, adapter.data[position])
            dismissAllowingStateLoss()
        }
        // Only null hides the header; an empty title still shows it, with both header buttons
        // hidden.
        if (title == null) {
            binding.flHeader.visibility = View.GONE
        } else {
            binding.flHeader.visibility = View.VISIBLE
            binding.header.tvTitle.text = title
            binding.header.tvNegative.visibility = View.GONE
            binding.header.tvPositive.visibility = View.GONE
        }
    }

    fun showIn(fm: FragmentManager) {
        show(fm, TAG)
    }

    /**
     * Renamed on the JVM so it does not clash with the setter that onItemSelectedListener already
     * generates.
     */
    @JvmName("putOnItemSelectedListener")
    fun setOnItemSelectedListener(listener: (Int, CharSequence) -> Unit) {
        this.onItemSelectedListener = listener
    }

}
