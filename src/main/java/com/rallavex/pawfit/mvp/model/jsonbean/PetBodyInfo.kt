/*
 * Holds one weight record for a pet, with weight and target stored in the unit that its unit tag
 * names, and turns it into request parameters. The getters match unit tags case-insensitively, and
 * any tag other than the metric one, empty included, is read as pounds. Records built through
 * create are always imperial and stamped with the current time.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.common.util.AgeConverter
import com.rallavex.pawfit.ext.isPositiveNonZero
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitType
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit

class PetBodyInfo {
    var recordId: Long? = null
    var timestamp: Long = 0
    var dateText: String = ""
    var unit: String = ""
    var targetWeight: Double = 0.0

    var weight: Double = 0.0

    var bodyMeasure: Double = 0.0

    var targetMeasure: Double = 0.0

    /** The pet's age as the server reports it with the record. */
    var age: String = ""

    fun hasTargetWeight(): Boolean {
        return targetWeight.isPositiveNonZero()
    }

    fun hasWeight(): Boolean {
        return weight.isPositiveNonZero()
    }
    /**
     * Such target-only records are kept by the holder's sortedWithTarget but dropped by
     * sortedWithoutTarget.
     */
    fun hasOnlyTargetWeight(): Boolean {
        return hasTargetWeight() && !hasWeight()
    }
    fun hasAnyWeight()  = hasTargetWeight() ||  hasWeight()

    /**
     * Converts from the stored unit; an unknown or empty tag falls back to pounds, so a target of
     * 10 with unit "" is read as 10 lb.
     */
    fun getTargetWeightIn(toUnit: WeightUnit): Double {
        return when {
            UnitType.IMPERIAL.tag.equals(this.unit, true) -> {
                Weight.convert(targetWeight, WeightUnit.LB, toUnit)
            }

            UnitType.METRIC.tag.equals(this.unit, true) -> {
                Weight.convert(targetWeight, WeightUnit.KG, toUnit)
            }

            else -> {
                Weight.convert(targetWeight, WeightUnit.LB, toUnit)
            }
        }
    }

    /**
     * Uses the same tag mapping as the converting getters, pounds being the fallback.
     */
    fun getWeightUnit(): WeightUnit {
        return when {
            UnitType.IMPERIAL.tag.equals(this.unit, true) -> {
              WeightUnit.LB
            }

            UnitType.METRIC.tag.equals(this.unit, true) ->  WeightUnit.KG


            else -> WeightUnit.LB
        }
    }

    fun getWeightIn(toUnit: WeightUnit): Double {
        return when {
            UnitType.IMPERIAL.tag.equals(this.unit, true) -> Weight.convert(weight, WeightUnit.LB, toUnit)
            UnitType.METRIC.tag.equals(this.unit, true) -> Weight.convert(weight, WeightUnit.KG, toUnit)

            else -> Weight.convert(weight, WeightUnit.LB, toUnit)

        }
    }

    /**
     * Sends weight and target unconverted but always labels them with the imperial tag, whatever
     * this record's unit holds.
     */
    fun toRequestParams(pet: BasePetRecord): Map<String, String> {
        val map = HashMap<String, String>()
        map["petid"] = pet.pid.toString()
        map["weight"] = weight.toString()
        map["targetweight"] = targetWeight.toString()
        // Age comes from the pet's birthday, not from the age field.
        map["age"] = formatAge(pet)
        map["unit"] = UnitType.IMPERIAL.tag
        return map
    }

    /**
     * Both parts of the AgeConverter pair are truncated to whole numbers and joined as
     * "first,second".
     */
    private fun formatAge(pet: BasePetRecord) =
        AgeConverter.calculateAge(pet.birthday).run { "${first.toInt()},${second.toInt()}" }


    /**
     *
     * @param newRecord 新的Record， 原始的
     */
    fun toUpdateParams(newRecord: PetBodyInfo): Map<String, String> {
        // recordId and the unit check come from this record, while the weights come from
        // newRecord; a null recordId makes the !! throw.
        return HashMap<String, String>().apply {
            put("recordid", recordId!!.toString())
            // The comparison here is case-sensitive, unlike the getters, and adds the unit only
            // when it differs from the imperial tag.
            if (unit != UnitType.IMPERIAL.tag) {
                put("unit", UnitType.IMPERIAL.tag)
            }
            put("targetweight", newRecord.targetWeight.toString())
            put("weight", newRecord.weight.toString())
        }
    }

    companion object {
        /**
         * Both weights must already be in pounds; recordId stays null, so toUpdateParams cannot
         * run until one is set.
         */
        inline fun create(
            pet: BasePetRecord,
            weightInLb: Double,
            targetInLb: Double
        ) = PetBodyInfo().apply {
            weight = weightInLb
            targetWeight = targetInLb
            bodyMeasure = 0.0
            unit = UnitType.IMPERIAL.tag
            targetMeasure = 0.0
            timestamp = System.currentTimeMillis()
        }
    }
}
