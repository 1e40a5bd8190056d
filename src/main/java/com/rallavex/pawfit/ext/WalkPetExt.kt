/*
 * Derives facts about pets: an owner label chosen by record type, a photo path keyed by pid, and
 * whether a pet takes part in the current user's walk.
 */
package com.rallavex.pawfit.ext

import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.mvp.model.observable.BasePetObservable
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendPetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser

val BasePetObservable.petOwner: String?
    get() = when (this) {
        is PetRecord -> {
            // PetRecord owners come from the current user's customer setting; InviteePetRecord
            // gets the fixed label Others, and any other type an empty string.
            currentUser.userSettingRecord.customer
        }

        is InviteePetRecord -> {
            "Others"
        }

        else -> {
            ""
        }
    }

val WalkFriendPetRecord.walkPetPhotoPath get() = StoreConstant.profileImagePathByName("walk_pet_${pid}.jpg")

val IWalkPet.isInActiveWalk: Boolean
    get() {
        val user = AppUser.getCurrentUser() ?: return false
        // This is only checked while the user is walking. A pet listed in the walk record by pid
        // counts first; otherwise a PetRecord with a tracker defers to isWalkingWithTracker.
        return if (user.pawfitWalkStatus.isWalking()) {
            val walk = user.pawfitWalkStatus.walkRecord
            val walkPet = walk?.pets?.firstOrNull {
                it.pid == pid
            }
            if (walkPet != null) {
                return true
            }
            val petOri = (this as? PetRecord)?.tracker
            if (petOri != null) {
                return petOri.isWalkingWithTracker()
            }
            false
        } else {
            false
        }
    }
