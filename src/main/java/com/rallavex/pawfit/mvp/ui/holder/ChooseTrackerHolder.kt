/*
 * Lets the user pick a tracker for a pet joining a walk, showing ChooseTrackerDialog with the
 * known trackers that other selected pets have not taken. The choice is written into the new pet's
 * walkExtras as a device id or as phone use, and then onSuccess runs. A tracker whose pet fails
 * isDogWalking shows an explanation dialog and runs onCancel instead.
 */
package com.rallavex.pawfit.mvp.ui.holder

import androidx.fragment.app.FragmentManager
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.ext.isDogWalking
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.ChooseTrackerDialog
import com.rallavex.pawfit.mvp.ui.dialog.PawfitVoiceUnsupportedDialogCreator

class ChooseTrackerHolder(
    private val fm: FragmentManager
) {

    /**
     * Read once when the holder is built, so every later check call reuses this record instead of
     * asking AppUser again.
     */
    private val user: UserRecord = AppUser.getCurrentUser()

    fun check(
        activity: BaseSimpleActivity,
        selected: List<IWalkPet>,
        newPet: IWalkPet,
        onSuccess: () -> Unit,
        onCancel: () -> Unit
    ) {
        val walkExtras = newPet.walkExtras
        // Device ids already taken by the other selected pets. Null or empty ids are dropped, so
        // they never block a candidate or match a preselection.
        val selectDevices = selected.asSequence()
            .map { it.walkExtras.deviceId }
            .filter { !it.isNullOrEmpty() }
            .toHashSet()
        val exists = user.getPets().asSequence()
            .mapNotNull { it.identity }
            .toHashSet()
        // The invitee pet matching newPet's origin id adds its own tracker to the candidates. If
        // that tracker has a null deviceId, return@let skips it.
        user.getInviteePetById(newPet.originPetId)?.let {
            if (it.hasTracker()) {
                exists.add(it.deviceId ?: return@let)
            }
        }
        val dialog = ChooseTrackerDialog.newInstance()
        dialog.onDeviceSelected = onDeviceSelected@{ device ->
            if (device != null) {
                // 检查有效设备
                val targetDevice = user.getAllPets()
                    .firstOrNull { device.isNotEmpty() && it.identity == device }
                // An empty id matches no pet, and an id with no known pet is accepted as it is.
                // Only a known pet that fails isDogWalking is refused.
                if (targetDevice == null || targetDevice.isDogWalking()) {
                    walkExtras.tempDevice = device
                    walkExtras.tempUseMobile = false
                } else {
                    if (targetDevice is PetRecord) {
                        PawfitVoiceUnsupportedDialogCreator.createDialog(activity, targetDevice)
                            .show(activity.supportFragmentManager, "PawfitVoiceUnsupported")
                    } else {
                        AppInfoDialogFragment.Builder()
                            .setSignalMode(true)
                            .setContentRes(R.string.walk_family_without_dogwalk)
                            .setPositiveRes(R.string.choice_ok)
                            .build2()
                            .show2(activity.supportFragmentManager)
                    }

                    onCancel()
                    return@onDeviceSelected
                }
            } else {
                // A null selection means walking with the phone instead of a tracker.
                walkExtras.tempDevice = null
                walkExtras.tempUseMobile = true
            }
            onSuccess()
        }
        dialog.onCancel = { onCancel() }
        dialog.showIn(fm)
        // Candidates are the known trackers minus the taken ones: exists {A, B, C} with selected
        // {B} offers [A, C]. newPet's current device is preselected only if it is a candidate, so
        // deviceId C preselects C and deviceId B preselects nothing.
        dialog.confirm(exists.filter { !selectDevices.contains(it) }, newPet,
            when {
                selectDevices.firstOrNull { it == walkExtras.deviceId } != null -> {
                    null // 原本已选则不修改
                }
                walkExtras.deviceId != null && exists.contains(walkExtras.deviceId) -> {
                    walkExtras.deviceId //原本的本地设备则出现
                }
                else -> null
            }
        )
    }

}
