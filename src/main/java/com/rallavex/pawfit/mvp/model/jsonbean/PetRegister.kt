/*
 * Holds a pet profile form's fields, keeping weight in the user's current weight unit, and moves
 * data between the form and a stored PetRecord, whose weight is in pounds. fillFrom loads a record
 * into the form. The form uses one goal value, and fillFrom picks it from the record's goal or
 * goalHour by goalType. changesFrom then returns only the fields that differ from that record,
 * while toMap returns every field for a fresh submission. validate runs the profile checks in a
 * fixed order, and the remaining getters format fields for display.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.PetProfileChecker
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getStringValue
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit

/**
 * The -1 defaults of sex, type, goal and weight mark values not yet chosen; sex 0 means male and
 * any other value is read as not male.
 */
data class PetRegister(
    var name: String = "",
    var breed: String = "",
    var sex: Int = -1,
    var type: Int = -1,
    var isMixed: Boolean = false,
    var goalType: Int = 0,
    var image: String = "",
    var birthday: Int = 0,
    var goal: Int = -1,
    var weight: Weight = Weight(-1.0, UnitHolder.getUnit().weightUnit)
) {

    /**
     *@param pet : 用于比较的 pet
     *@return 与 pet 不同的字段
     */
    fun changesFrom(pet: PetRecord): HashMap<String, Any> {
        // Empty when the form matches the record, so callers can tell that nothing was edited.
        val result = HashMap<String, Any>()

        if (pet.name != this.name) {
            result["name"] = this.name
        }
        if (pet.type != this.type) {
            result["type"] = this.type
        }
        if (pet.breed != this.breed) {
            result["breed"] = this.breed
        }
        if (pet.isMixed != this.isMixed) {
            result["isMixed"] = this.isMixed
        }
        // The record keeps a boolean, so a form sex of -1 compares the same as female (1).
        if (pet.isMale != (this.sex == 0)) {
            result["male"] = this.sex == 0
        }
        if (pet.birthday != this.birthday) {
            result["birthday"] = this.birthday
        }
        // The record stores the goal in goal when goalType is 0 and in goalHour otherwise, so the
        // form's single goal is compared against the field that matches the record's type.
        val referGoal =
            if (pet.goalType == 0) pet.goal else pet.goalHour
        if (pet.goalType != this.goalType || this.goal != referGoal) {
            // Both goal fields are sent, with the unused one zeroed: goalType 1 with goal 8 gives
            // goalType=1, goalHour=8, goal=0.
            result["goalType"] = this.goalType
            if (this.goalType == 0) {
                result["goal"] = this.goal
                result["goalHour"] = 0
            } else {
                result["goalHour"] = this.goal
                result["goal"] = 0
            }
        }
        // The form's weight may be in another unit, so the two are compared with isEquivalentTo,
        // and a changed weight is always sent in pounds.
        val petWeight = Weight(pet.weight, WeightUnit.LB)
        if (!petWeight.isEquivalentTo(this.weight)) {
            result["weight"] = this.weight.convertTo(WeightUnit.LB).value
        }
        return result
    }

    /**
     * @return 当为null时,数据合法
     */
    fun validate(): CharSequence? {
        // The elvis chain stops at the first non-null message, so only the earliest failing check
        // is reported; checkGoal also gets type.
        val checker = PetProfileChecker()
        return checker.checkName(this.name)
            ?: checker.checkType(this.type)
            ?: checker.checkBreed(this.breed)
            ?: checker.checkSex(this.sex)
            ?: checker.checkBirthday(this.birthday)
            ?: checker.checkGoal(this.goalType, this.goal, this.type)
            ?: checker.checkWeight(this.weight)
    }

    fun fillFrom(sourcePet: PetRecord?) {
        // A null record leaves every field unchanged.
        if (sourcePet != null) {
            this.name = sourcePet.name ?: ""
            this.breed = sourcePet.breed ?: ""
            // isMale false becomes 1, so a filled form never holds the unset -1.
            this.sex = if (sourcePet.isMale) 0 else 1
            this.type = sourcePet.type
            this.isMixed = sourcePet.isMixed
            this.goalType = sourcePet.goalType
            this.goal = if (sourcePet.goalType == 0) sourcePet.goal else sourcePet.goalHour
            this.image = sourcePet.imageUri ?: ""
            // Converts stored pounds into the unit the user currently displays.
            this.weight = Weight(sourcePet.weight, WeightUnit.LB)
                .convertTo(UnitHolder.getUnit().weightUnit)
            this.birthday = sourcePet.birthday
        }
    }

    fun getFormattedBirthday(): String = language.format2(
        "FORMAT_PET_BIRTHDAY",
        birthday
    ).toString()

    fun getBirthdayRaw(): Int = birthday

    fun getBreedName(): String = this.breed
    fun getBreedAndType(): BreedAndType? {
        // Null until both a type and a non-blank breed are set.
        return if (this.type == -1 || breed.isBlank()) null else BreedAndType(breed, type)
    }

    fun getBreedDisplay(map: Map<String, String>): String {
        // Falls back to the raw breed key when the map has no label; "Others" always uses the
        // localized string, and the mixed suffix is appended even when the text is empty.
        var text = map[breed] ?: breed
        text = if (text.isEmpty()) {
            ""
        } else if (breed == "Others") {
            getStringValue(R.string.Others)
        } else {
            text
        }
        if (isMixed) {
            text += " (${getString2(R.string.pet_is_mixed)})"
        }
        return text
    }

    fun getGoalAmount(): Int = goal

    fun getGoalKind(): Int = goalType


    fun getImageUrl(): String = image;

    public fun getPetName(): String {
        return this.name
    }

    /**
     * 0:Male 1:FeMale
     */
    fun getGender(): Int = sex

    fun getGenderText(): String {
        // -1 gives an empty string; 0 gives Male and any other value Female.
        return if (this.sex == -1) {
            ""
        } else {
            getString2(if (sex == 0) R.string.Male else R.string.Female)
        }
    }

    /**
     * Key names here (goaltype, mixed, goalhour) differ from the keys changesFrom uses, and only
     * one of goal or goalhour is included, chosen by goalType.
     */
    fun toMap(): Map<String, Any> {
        return hashMapOf<String, Any>().apply {
            this["name"] = this@PetRegister.name
            this["type"] = this@PetRegister.type
            this["breed"] = this@PetRegister.breed
            this["birthday"] = this@PetRegister.birthday
            //使用 pounds
            this["weight"] =
                this@PetRegister.weight.convertTo(WeightUnit.LB).value
            this["male"] = this@PetRegister.sex == 0
            this["goaltype"] = this@PetRegister.goalType
            this["mixed"] = this@PetRegister.isMixed
            if (this@PetRegister.goalType == 0) {
                this["goal"] = this@PetRegister.goal
            } else {
                this["goalhour"] = this@PetRegister.goal
            }
            this["enable"] = false
        }
    }
}
