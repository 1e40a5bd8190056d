/*
 * Checks whether a pet's authorization is still open now, by finding it in the user's
 * authorization history.
 */
package com.rallavex.pawfit.ext

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

/**
 * 当前时间该宠物的授权是否仍有效
 */
fun BasePetRecord.isPetAuthorized(user: UserRecord): Boolean {
    // Only PetRecord is looked up, so any other BasePetRecord counts as unauthorized.
    if (this is PetRecord) {
        // If no history exists for pid, the null result becomes false.
        return user.authPetInfoHolder.getHistory(pid)?.isNotEndedAt(System.currentTimeMillis()) ?: false
    }
    return false
}
