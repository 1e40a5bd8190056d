/*
 * Opens WalkMessageEditActivity for the captured pet, by pet id alone when the activity is
 * editing, otherwise scoped to the current walk record's id.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

private class OpenWalkMessageEditAction(private val activity: WalkReportMapActivity, private val pet: IWalkPet):()->Unit{
    override fun invoke() {
        if (activity.isEdit){
            activity.startActivity( WalkMessageEditActivity.intentFor(activity, pet.pid))
        } else {
            // Outside edit mode getWalkRecord must already be non-null, or this assertion throws.
            val record = activity.getWalkRecord()!!
            activity.startActivity( WalkMessageEditActivity.intentForRange(
                activity,
                record.id,
                pet.pid
            ))
        }
    }

}
