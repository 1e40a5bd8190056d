/*
 * Builds the update prompt for an unsupported pet device model, with an Update button that goes to
 * VersionAction and a cancel button. Activity callers use the supportFragmentManager and fragment
 * callers use the childFragmentManager, and both reach show. show displays the dialog and returns
 * it.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import kotlin.jvm.JvmStatic

object UpdateForUnSupportModelDialogHolder {

    private fun goToUpdate(
        context: Context
    ) {
        VersionAction.openUpdate(context)
    }


    /**
     * 宠物设备类型不支持时 提示去更新app
     */
    @JvmStatic
    fun show(context: Context,fg: FragmentManager): AppInfoDialogFragment {

        val dialog = AppInfoDialogFragment.Builder()
            .setContentRes(R.string.update_app_to_support_model)
            .setPositiveRes(R.string.Update)
            .setPositiveListener { goToUpdate(context) }
            .setNegativeRes(R.string.choice_cancel)
            .build2()
        dialog.show2(fg)
        return dialog
    }

    @JvmStatic
    fun createUnsupportedModelDialogForActivity(activity: AppCompatActivity):AppInfoDialogFragment{
        return show(activity,activity.supportFragmentManager)
    }

    @JvmStatic
    fun createUnsupportedModelDialogForFragment(fragment: Fragment):AppInfoDialogFragment{
        // requireContext throws when the fragment has no attached context, so this is only valid
        // while attached.
        return show(fragment.requireContext(),fragment.childFragmentManager)
    }
}
