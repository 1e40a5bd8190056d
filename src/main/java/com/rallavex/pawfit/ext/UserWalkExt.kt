/*
 * Passes walk-related ids between screens as Intent extras and resolves them back against the
 * current UserRecord's friends, walk history and last walk. The put functions write the shared
 * extra keys, and the get functions turn those extras back into records. The IsEditReport flag
 * chooses between the last walk record and a history lookup by WalkId. Friend lookups search
 * familyFriends before otherFriends and return the first match.
 */
package com.rallavex.pawfit.ext

import android.content.Intent
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import java.util.Locale

/**
 * Intent extra keys; the put and get functions here must use the same constants to find each
 * other's values.
 */
const val walkFriendExtra = "WalkFriend"
const val walkIdExtra = "WalkId"
const val petIdExtra = "PetId"
const val isEditReportExtra = "IsEditReport"

/**
 * Sets the edit flag so that getWalkRecordFromIntent returns lastWalkRecord instead of looking up
 * WalkId, and stores the pet id for getWalkPetFromIntent.
 */
fun putEditPet(intent: Intent, petId: Long){
    putEditReportFlag(intent)
    intent.putExtra(petIdExtra,petId)
}

fun putEditReportFlag(intent: Intent){
    intent.putExtra(isEditReportExtra,true)
}

fun putWalkFriendId(intent: Intent, walkFriendId: Long?){
    // A null id adds no extra, so getWalkFriendFromIntent later reads the -1 default and returns
    // null.
    walkFriendId ?: return
    intent.putExtra(walkFriendExtra,walkFriendId)
}

fun putWalkAndPetIds(intent: Intent, walkId: Long, petId: Long){
    putViewWalkId(intent,walkId)
    intent.putExtra(petIdExtra,petId)
}

/**
 * Writes IsEditReport as false explicitly, so an intent that earlier went through
 * putEditReportFlag switches back to the history lookup by WalkId.
 */
fun putViewWalkId(intent: Intent,walkId:Long){
    intent.putExtra(walkIdExtra,walkId)
    intent.putExtra(isEditReportExtra,false)
}

//根据id查WalkFriend
fun UserRecord.findFamilyFriendById(id: Long): WalkFriendRecord? {
    return familyFriends.firstOrNull {
        it.id == id
    }
}

/**
 * Compares pawfit ids case-insensitively with the default locale; a record whose pawfitId is null
 * is compared as an empty string.
 */
fun UserRecord.findFamilyFriendByPawfitId(pawfitId: String): WalkFriendRecord? {
    return familyFriends.firstOrNull{
        (it.pawfitId ?: "")
            .lowercase(Locale.getDefault()) == pawfitId.lowercase(Locale.getDefault())
    }
}

fun UserRecord.findFamilyFriendByUid(uid: Long): WalkFriendRecord? {
    return familyFriends.firstOrNull {
        it.uid == uid
    }
}

fun UserRecord.findFriendByPawfitId(pawfitId: String?): WalkFriendRecord?{
    pawfitId ?: return null
    // Blank input is rejected first because an empty string would otherwise match any friend whose
    // pawfitId is null.
    if (pawfitId.isBlank()) {
        return null
    }
    return findFamilyFriendByPawfitId(pawfitId)?:findOtherFriendByPawfitId(pawfitId)
}

//根据id查wawlk
fun UserRecord.findPawfitWalkById(id: Long): PawfitWalkRecord? {
    return pawfitWalkStatus.history.firstOrNull {
        it.id == id
    }
}

//根据id查WalkFriend
fun UserRecord.findOtherFriendById(id: Long): WalkFriendRecord? {
    return otherFriends.firstOrNull {
        it.id == id
    }
}

fun UserRecord.findOtherFriendByPawfitId(pawfitId: String): WalkFriendRecord? {
    return otherFriends.firstOrNull {
        (it.pawfitId ?: "")
            .lowercase(Locale.getDefault()) == pawfitId .lowercase(Locale.getDefault())
    }
}

fun UserRecord.findOtherFriendByUid(uid: Long): WalkFriendRecord? {
    return otherFriends.firstOrNull {
        it.uid == uid
    }
}

/**
 * Returns the first friend owning a pet with the same pid, searching familyFriends before
 * otherFriends.
 */
fun UserRecord.findFriendByPet(pet: IWalkPet): WalkFriendRecord? {
    return familyFriends.firstOrNull {
        it.pets.any { it.pid == pet.pid }
    }?:otherFriends.firstOrNull {
        it.pets.any { it.pid == pet.pid }
    }
}

/**
 * The file name depends only on the friend id, e.g. id 42 gives walk_friend_42.jpg, which
 * StoreConstant.profileImagePathByName turns into a full path.
 */
fun WalkFriendRecord.getWalkFriendPhotoPath(): String {
    val name = "walk_friend_${id}.jpg"
    return StoreConstant.profileImagePathByName(name)
}

fun UserRecord.findFriendById(id: Long): WalkFriendRecord? {
    return findFamilyFriendById(id)?:findOtherFriendById(id)
}

fun UserRecord.findFriendByUid(uid: Long): WalkFriendRecord? {
    return findFamilyFriendByUid(uid)?:findOtherFriendByUid(uid)
}

val WalkFriendRecord.isWalkingWithFriend: Boolean
    get() {
        // No signed-in user gives false; otherwise the result is true only while a walk runs and
        // that walk lists at least one pet whose pid belongs to this friend.
        val user = AppUser.getCurrentUser() ?: return false
        val friendPetIds = this.pets.map { it.pid }.toSet()
        return if (user.pawfitWalkStatus.isWalking()) {
            val walk = user.pawfitWalkStatus.walkRecord
            walk?.pets?.any {
                friendPetIds.contains(it.pid)
            } ?: false
        } else {
            false
        }
    }

fun UserRecord.isEditReportIntent(naIntent: Intent?): Boolean {
    return naIntent?.getBooleanExtra(isEditReportExtra,false)?:false
}

fun UserRecord.getWalkFriendFromIntent(intent: Intent?): WalkFriendRecord? {
    if(intent == null){
        return null
    }
    // -1 is the missing-extra default and returns null without any lookup.
    val id = intent.getLongExtra(walkFriendExtra,-1)
    return if(id == -1L) null else findFriendById(id)
}

fun UserRecord.getWalkPetFromIntent(intent: Intent?): IWalkPet? {
    if(intent == null){
        return null
    }
    // The pet is taken from the walk resolved by the same intent, matched against the PetId extra.
    val walk = getWalkRecordFromIntent(intent)?: return null
    return walk.pets?.firstOrNull { it.pid == intent.getLongExtra(petIdExtra,-1) } as IWalkPet?
}

fun UserRecord.getWalkRecordFromIntent(intent: Intent?): PawfitWalkRecord? {
    if(intent == null){
        return null
    }
    // True returns lastWalkRecord; false looks up WalkId in history, where a missing extra is
    // looked up as -1.
    val isEdit  = isEditReportIntent(intent)
    AppLog.debugApp("parseWalkReport isEdit $isEdit ${pawfitWalkStatus.lastWalkRecord ==null}")
    return if(isEdit){
        pawfitWalkStatus.lastWalkRecord
    }else{
        findPawfitWalkById(intent.getLongExtra(walkIdExtra,-1))
    }
}
