/*
 * Shows a list of options from an array resource passed in the arguments. It reports the tapped
 * item's position and text to the parent fragment manager as a fragment result under REQUEST_KEY.
 * Callers register a result listener for that key and read the position with getSelectedPosition.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.pawfit.ext.darkUtils

class ListOptionsDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "ListOptionsDialog"
        const val REQUEST_KEY = "list_options_request"
        const val KEY_SELECTED_POSITION = "selected_item_position"
        const val KEY_SELECTED_TEXT = "selected_text"

        private const val KEY_ITEMS_RES_ID = "items_res_id"

        fun newInstance(itemsRes: Int): ListOptionsDialogFragment {
            return ListOptionsDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ITEMS_RES_ID, itemsRes)
                }
            }
        }

        /**
         * -1 is the default for a missing key and never a real position, so it maps to null.
         */
        fun getSelectedPosition(result: Bundle): Int? =
            result.getInt(KEY_SELECTED_POSITION, -1).takeIf { it != -1 }
    }

    fun showIn(fg: FragmentManager) {
        show(fg, TAG)
    }

    /**
     * Without arguments, the resource id falls back to 0.
     */
    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog = MaterialDialog.Builder(requireContext())
        .items(arguments?.getInt(KEY_ITEMS_RES_ID) ?: 0)
        .backgroundColor(darkUtils.getBackgroundColor())
        .itemsCallback(::onItemSelected)
        .build()

    private fun onItemSelected(
        dialog: MaterialDialog, itemView: View?, which: Int, text: CharSequence
    ) {
        // The result goes to the parent fragment manager, so the listener must be registered on
        // the manager this dialog was shown in, under REQUEST_KEY.
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY, bundleOf(
                KEY_SELECTED_POSITION to which, KEY_SELECTED_TEXT to text.toString()
            )
        )
    }

}
