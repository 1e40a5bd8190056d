/*
 * Holds the fields of a walk-pet form: owner, name, type, sex, weight, breed and the linked device
 * pet. It checks them and turns them into WalkFriendPetRecord values and request maps. While the
 * form is edited, weight stays in the user's unit, and it is changed to pounds whenever it goes
 * into a record or a map. The linked pet is carried as a device id and found again in
 * currentUser.pets. If no pet there matches, it becomes null.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcel
import android.os.Parcelable

import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.PetProfileChecker
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendPetRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class WalkPetRegisterData: Parcelable {
    /**
     * The unit is read once, when the instance is built. The default weight is 0 in that unit.
     */
    private val unit = UnitHolder.unit
    var owner: WalkFriendRecord? = null
    var name = ""

    var type = PetTypeEnum.NONE
    var sex = SexEnum.NONE

    var weight = Weight(0.0,unit.weightUnit)
    var mixed = false
    var birthday = 0
    var breed: String? = null
    var useMobile = false

    var pet: BasePetRecord? = null

    /** Writes the body's fields, which Parcelize alone leaves out; the pet goes by its device id. */
    companion object : Parceler<WalkPetRegisterData> {
        /**
         * Booleans are written as 1 or 0. This order must match create exactly.
         */
        override fun WalkPetRegisterData.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(owner, flags)
            parcel.writeString(name)
            parcel.writeInt(type.value)
            parcel.writeInt(sex.value)
            parcel.writeParcelable(weight, flags)
            parcel.writeInt(if (mixed) 1 else 0)
            parcel.writeInt(birthday)
            parcel.writeString(breed)
            parcel.writeInt(if (useMobile) 1 else 0)
            parcel.writeString(pet?.deviceId)
        }

        /**
         * The weight can be read back with !! because write always writes the weight field, which
         * is non-null.
         */
        override fun create(parcel: Parcel): WalkPetRegisterData = WalkPetRegisterData().apply {
            owner = parcel.readParcelable(WalkFriendRecord::class.java.classLoader)
            name = parcel.readString() ?: ""
            type = PetTypeEnum.valueOf(parcel.readInt())
            sex = SexEnum.valueOf(parcel.readInt())
            weight = parcel.readParcelable(Weight::class.java.classLoader)!!
            mixed = parcel.readInt() != 0
            birthday = parcel.readInt()
            breed = parcel.readString()
            useMobile = parcel.readInt() != 0
            val deviceId = parcel.readString()
            pet = deviceId?.let { currentUser.pets.firstOrNull { it.deviceId == deviceId } }
        }
    }

    /**
     * Checks name, type and sex, then that an owner is set, and returns the first message found.
     * Whichever check fails, its message is returned as a String.
     */
    fun getError(): String? {
        val checker = PetProfileChecker()
        return (checker.checkName(name)
            ?: checker.checkType(type.value)
            ?: checker.checkSex(sex.value)
            //TODO 验证体重 小数点位数
            ?: if (owner != null) {
                null
            } else {
                language.format2("TYPE_NOT_BE_EMPTY", getString2(R.string.Owner))
            })?.toString()
    }

    fun clearBreedAndMixed(){
        breed = null
        mixed = false
    }

    /**
     * The stored weight is in pounds and is changed to the current unit. The owner is not set
     * here. If the record has no device id, any pet already set stays as it is.
     */
    fun copyFrom(walkPet: WalkFriendPetRecord){
        this.name = walkPet.name.orEmpty()
        this.type = PetTypeEnum.valueOf(walkPet.type)
        this.sex = SexEnum.valueOf(walkPet.isMale)
        this.weight = Weight(walkPet.weight, WeightUnit.LB).convertTo(unit.weightUnit)
        this.mixed = walkPet.isMixed
        this.birthday = walkPet.birthday
        this.useMobile = walkPet.isUseMobile
        this.breed = walkPet.breed
        if (!walkPet.deviceId.isNullOrEmpty()) {
            this.pet =
                currentUser.pets.firstOrNull { it.deviceId == walkPet.deviceId }
        }
    }

    @JvmOverloads
    fun fillWalkFriendPet(id: Long, record: WalkFriendPetRecord? = null): WalkFriendPetRecord{
        return (record ?: WalkFriendPetRecord().also {
            it.id = id
        }).apply {
            this.setDeviceId(pet?.deviceId)
            this.setName(this@WalkPetRegisterData.name)
            this.breed = this@WalkPetRegisterData.breed
            this.isMixed = mixed
            this.type = this@WalkPetRegisterData.type.value
            this.isMale = this@WalkPetRegisterData.sex == SexEnum.MALE
            this.setBirthday(this@WalkPetRegisterData.birthday)
            this.setWeight(this@WalkPetRegisterData.weight.convertTo(WeightUnit.LB).value)
            this.setUseMobile(this@WalkPetRegisterData.useMobile)
            this@WalkPetRegisterData.owner?.let {
                this.owner = it.id
            }
            this@WalkPetRegisterData.owner?.let {
                this.ownerUid = it.uid
            }
        }
    }

    /**
     * "friend" is the owner's record id, and "owner" is its pawfitId when that is set. Birthday,
     * breed, weight and device are sent only when set, meaning birthday above 0, breed not empty
     * and weight above 0. usemobile and ismixed are always sent.
     */
    fun toMap(): HashMap<String,Any?>{
        val map = HashMap<String,Any?>()

        map["name"] = this.name
        owner?.let {
            map["friend"] = it.id
        }
        owner?.let {
            if (it.pawfitId != null) {
                map["owner"] = it.pawfitId
            }
        }
        map["type"] = this.type.value
        map["male"] = this.sex == SexEnum.MALE
        if (this.birthday > 0) {
            map["birthday"] = this.birthday
        }
        if (!this.breed.isNullOrEmpty()) {
            map["breed"] = this.breed
        }
        if (weight.value > 0.0) {
            map["weight"] = this.weight.convertTo(WeightUnit.LB).value
        }
        pet?.let {
            it.deviceId?.let { deviceId ->
                map["device"] = deviceId
            }
        }
        map["usemobile"] = this.useMobile
        map["ismixed"] = this.mixed

        return map
    }

    /**
     * The owner is not compared here. The record's id goes under "pet" whenever at least one field
     * differs.
     */
    fun diffFrom(walkPet: WalkFriendPetRecord): HashMap<String,Any?>{
        val map = HashMap<String,Any?>()
        if (this.name != walkPet.name){
            map["name"] = this.name
        }
        if (this.type != PetTypeEnum.valueOf(walkPet.type)){
            map["type"] = this.type.value
        }
        if (this.sex != SexEnum.valueOf(walkPet.isMale)){
            map["male"] = this.sex == SexEnum.MALE
        }
        //体重比较
        val oldWeight = Weight(walkPet.weight,WeightUnit.LB)
        // The stored weight is wrapped as pounds and compared with isEquivalentTo. This is meant
        // to stop a difference in unit alone, such as pounds against kilograms, from counting as a
        // change.
        if (!oldWeight.isEquivalentTo(this.weight)){
            map["weight"] = this.weight.convertTo(WeightUnit.LB).value
        }

        if (this.useMobile != walkPet.isUseMobile){
            map["usemobile"] = this.useMobile
        }
        // A missing pet and a missing record device both count as "", so unlinking a pet sends
        // "device" as "".
        val deviceId = pet?.deviceId ?: ""
        if (deviceId != walkPet.deviceId ?: ""){
            map["device"] = deviceId
        }
        if (this.mixed != walkPet.isMixed){
            map["ismixed"] = this.mixed
        }
        // A birthday of 0 means unset, so it is never sent as a change.
        if (this.birthday > 0 && this.birthday != walkPet.birthday) {
            map["birthday"] = this.birthday
        }
        if (this.breed != walkPet.breed){
            map["breed"] = this.breed
        }

        if (map.isNotEmpty()){
            map["pet"] = walkPet.id
        }
        return map
    }

}
