/*
 * Before a walk starts, checks the given pets' trackers in two steps and only then runs the
 * callback. show first looks for pets whose tracker is offline and, if any, asks the user whether
 * to go on. A yes, or no offline tracker at all, leads to showZeroBatteryPets, which asks the same
 * about trackers reporting zero power. Both steps share filterByTracker, which resolves each pet's
 * tracker through the current user.
 */
package com.rallavex.pawfit.mvp.holder

import androidx.fragment.app.FragmentManager
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.findBasePetByIdentity
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder

/**
 * 走路前检查设备离线和零电量，并弹窗提示
 */
object LowBatteryDialogHolder {

    @JvmStatic
    fun show(pets: List<IWalkPet>, fm: FragmentManager, callback: () -> Unit) {
        // 找出存在 trackerDeviceId、useMobile=false、且设备离线的宠物
        val offlinePets = pets.filterByTracker {
            !it.isOnline
        }

        if (offlinePets.isEmpty()) {
            // 所有宠物设备在线，检查电量
            showZeroBatteryPets(pets, fm, callback)
        } else {
            // 有离线设备，提示用户
            AppInfoDialogFragment.Builder()
                .setPositiveRes(R.string.choice_yes)
                .setPositiveListener {
                    // 用户选择是，继续检查电量
                    showZeroBatteryPets(pets, fm, callback)
                }
                .setNegativeRes(R.string.choice_no)
                .setContent(
                    LanguageBuilder.currentLanguage().format2(
                        "TIP_WALK_TRACKER_OFFLINE",
                        offlinePets
                    )
                )
                .build2()
                .show2(fm)
        }
    }

    @JvmStatic
    fun showZeroBatteryPets(pets: List<IWalkPet>, fm: FragmentManager, callback: () -> Unit) {
        // Only a reported power of exactly 0 triggers the prompt; any positive value passes.
        val zeroBatteryPets = pets.filterByTracker { it.power == 0 }

        if (zeroBatteryPets.isEmpty()) {
            // The callback runs here or from the positive button, so it is reached only after both
            // checks pass or are confirmed.
            callback()
        } else {
            AppInfoDialogFragment.Builder()
                .setPositiveRes(R.string.choice_yes)
                .setPositiveListener(callback)
                .setNegativeRes(R.string.choice_no)
                .setContent(
                    String.format(
                        com.rallavex.pawfit.ext.getString2(R.string.pawfit_walk_low_battery_tip),
                        zeroBatteryPets.joinToString(transform = {
                            it.name ?: ""
                        })
                    )
                )
                .build2()
                .show2(fm)
        }
    }

    /**
     * 过滤出存在有效 trackerDeviceId、useMobile=false、且满足 [predicate] 的 IWalkPet 列表。
     * 同时过滤掉 trackerDeviceId 在当前用户中找不到对应 BasePetRecord 的无效数据。
     */
    private fun List<IWalkPet>.filterByTracker(
        predicate: (TrackerExtras) -> Boolean
    ) = filterTo(ArrayList<IWalkPet>()) {
        val trackerDeviceId = it.walkExtras.deviceId
        // Pets walked with the phone, or with no usable tracker id, are dropped before any lookup.
        // The null test comes first, so isBlank is only called on a non-null id.
        if (trackerDeviceId == null || it.isUseMobile || trackerDeviceId.isBlank()) {
            false
        } else {
            val basePetFromTracker = currentUser
                .findBasePetByIdentity(trackerDeviceId)
                ?: return@filterTo false
            val trackerExtras = basePetFromTracker.notNullTrackerExtras
            predicate(trackerExtras)
        }
    }
}
