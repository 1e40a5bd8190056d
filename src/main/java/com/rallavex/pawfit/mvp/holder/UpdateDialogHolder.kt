/*
 * Shows a dialog that asks the user to update the app, whose positive button opens the update flow
 * through VersionAction. The activity and fragment entry points both pass into show, which builds
 * the dialog, displays it and returns it so callers keep a handle.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import kotlin.jvm.JvmStatic

object UpdateDialogHolder {

    private fun goToUpdate(
        context: Context
    ) {
        VersionAction.openUpdate(context)
    }

    @JvmStatic
    fun show(context: Context, fg: FragmentManager
    ): AppInfoDialogFragment {
        val dialog = AppInfoDialogFragment.Builder()
            .setContentRes(R.string.update_app_to_type)
            .setPositiveRes(R.string.Update)
            .setPositiveListener { goToUpdate(context) }
            .setNegativeRes(R.string.choice_cancel)
            .build2()
        dialog.show2(fg)
        return dialog
    }

    @JvmStatic
    fun createDialogForActivity(activity: AppCompatActivity): AppInfoDialogFragment {
        return show(activity, activity.supportFragmentManager)
    }

    @JvmStatic
    fun createDialogForFragment(fragment: Fragment): AppInfoDialogFragment {
        // The child manager ties the dialog to the fragment, and requireContext throws if the
        // fragment is not attached.
        return show(fragment.requireContext(), fragment.childFragmentManager)
    }
}
