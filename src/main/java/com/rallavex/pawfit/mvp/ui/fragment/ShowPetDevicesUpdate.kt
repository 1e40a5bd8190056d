/*
 * Turns pet-tracker id pairs into the pet ids shown by FotaUpdateDialog, then wires its confirm
 * and cancel to StartDeviceUpdateAction and DismissDeviceUpdateAction on the same fragment.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.mvp.ui.dialog.FotaUpdateDialog
import java.util.LinkedList

/**
 * 筛选出仍绑定原设备的宠物,弹出设备升级的弹窗
 */
internal inline fun showPetDevicesUpdate(
    petTrackerPairs: LinkedList<Pair<Long, Long>>,
    fragment: NewMainProfileFragment
) {
    AppLog.debug("showPetDevicesUpdate")
    // A pair stays only if the pet's current tid equals the paired one: for (1, 10) and (2, 20),
    // where pet 2 now has tid 21, ids becomes [1].
    val validList = petTrackerPairs.filter {
        val (pid, tid) = it
        val pet = fragment.user.getPetsById(pid)
        pet.tid == tid
    }
    val ids = validList.map {
        it.first
    }.toLongArray()
    // With no matching pets, no dialog is shown.
    if (ids.isNotEmpty()) {
        val dialog = FotaUpdateDialog.newInstance(ids)
        dialog.setOnConfirmListener(StartDeviceUpdateAction(fragment))
        dialog.cancelListener = DismissDeviceUpdateAction(fragment)
        dialog.showIn(fragment.childFragmentManager)
    }
}
