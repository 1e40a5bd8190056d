/*
 * Builds the device-update prompt for a single pet. The two factory methods differ only in the
 * content text: a fixed string, or a template filled with a name. In both, the yes button starts
 * BaseDeviceUpdateActivity for that pet's pid, wrapped in the activity's runActionOnce. No button
 * handler is set for no. The caller creates a dialog with either factory and then passes it to
 * showDialog, which attaches it under the shared TAG.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.activity.BaseDeviceUpdateActivity

object PawfitVoiceUnsupportedDialogCreator {
    /**
     * Tag the dialog is shown under, so a fragment manager can find it again by this value.
     */
    const val TAG = "PawfitVoiceUnsupported"

    @JvmStatic
    fun createDialog(
        activity: BaseSimpleActivity,
        pet: BasePetRecord
    ): DialogFragment {
        return AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.device_update)
            .setContentRes(R.string.content_unsupported_pawfit_voice)
            .setPositiveRes(R.string.choice_yes)
            .setNegativeRes(R.string.choice_no)
            .setPositiveListener {
                // The intent gets a one-element array holding just this pet's pid.
                activity.runActionOnce {
                    activity.startActivity(
                        BaseDeviceUpdateActivity.createIntent(
                            activity,
                            longArrayOf(pet.pid)
                        )
                    )
                }
            }.build2()
    }

    @JvmStatic
    @JvmOverloads
    fun createDialogWithName(
        activity: BaseSimpleActivity,
        pet: BasePetRecord,
        name: String? = null
    ): DialogFragment {
        return AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.device_update)
            .setContent(
                String.format(
                    getString2(R.string.content_unsupported_pawfit_voice_with_name),
                    name ?: pet.name
                )
            )
            .setPositiveRes(R.string.choice_yes)
            .setNegativeRes(R.string.choice_no)
            .setPositiveListener {
                activity.runActionOnce {
                    activity.startActivity(
                        BaseDeviceUpdateActivity.createIntent(
                            activity,
                            longArrayOf(pet.pid)
                        )
                    )
                }
            }.build2()
    }

    @JvmStatic
    fun showDialog(
        fragmentManager: FragmentManager,
        dialog: DialogFragment
    ) {
        // Any DialogFragment can be passed in, not only those built above.
        dialog.show(fragmentManager, TAG)
    }
}
