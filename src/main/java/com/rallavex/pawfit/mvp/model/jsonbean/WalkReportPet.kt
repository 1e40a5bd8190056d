/*
 * Wraps an IWalkPet for a walk report: each property is read straight from the wrapped pet.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

class WalkReportPet(val walkPet: IWalkPet): IWalkPet {
    /**
     * This is built once, from the wrapped pet, when the report pet is created. The getter always
     * returns this same instance.
     */
    private val extras = WalkExtras(walkPet)

    override val walkExtras: WalkExtras
        get() = extras

    override val birthday: Int
        get() = walkPet.birthday
    override val category: WalkPetCategory
        get() = walkPet.category
    override val deviceId: String?
        get() = walkPet.deviceId
    override val imageSignKey: String?
        get() = walkPet.imageSignKey
    override val imageUri: String?
        get() = walkPet.imageUri
    override val isUseMobile: Boolean
        get() = walkPet.isUseMobile
    override val name: String?
        get() = walkPet.name
    override val originPetId: Long
        get() = walkPet.originPetId
    override val ownerName: String?
        get() = walkPet.ownerName
    override val pid: Long
        get() = walkPet.pid
    override val weight: Double
        get() = walkPet.weight


}
