/*
 * Read-only view of a pet in a walk: identity, owner, image, birthday, weight, category and walk
 * extras, with no setters.
 */
package com.rallavex.pawfit.mvp.model.room.record

import com.rallavex.base.interfaces.Jsonable
import com.rallavex.pawfit.mvp.model.jsonbean.WalkExtras
import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetCategory

interface IWalkPet : Jsonable {
    companion object {
        /**
         * Plain string constants; no property of this interface refers to them.
         */
        const val FAMILY = "FAMILY"
        const val SELF = "SELF"
        const val OTHERS = "OTHERS"
    }

    val deviceId: String?

    val imageSignKey: String?

    val imageUri: String?

    val birthday: Int

    val category: WalkPetCategory

    val name: String?

    val ownerName: String?

    val pid: Long

    val originPetId: Long

    val walkExtras: WalkExtras

    val weight: Double

    val isUseMobile: Boolean
}
