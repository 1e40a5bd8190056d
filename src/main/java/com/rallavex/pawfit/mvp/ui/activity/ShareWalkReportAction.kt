/*
 * Shows the loading dialog first, then asks the share view model to share the pet's walk report
 * with the one captured friend, wrapped in a single-item list.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

private class ShareWalkReportAction(
    private val activity: WalkReportMapActivity,
    private val pet: IWalkPet,
    private val record: WalkFriendRecord
) :()->Unit{
    override fun invoke() {
        activity.dialogHolder.showLoadingDialog()
        activity.shareViewModel.shareWalkReport(pet, listOf(record))
    }

}
