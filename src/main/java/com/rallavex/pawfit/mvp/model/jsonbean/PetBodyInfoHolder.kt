/*
 * Keeps a pet's weight records in memory and derives display figures from them: the change since
 * the last weighing and the distance to the target, in a chosen unit and rounded to one decimal.
 * setBodyInfos replaces the list and marks the holder loaded, while add and remove edit it
 * afterward. The public calculations wrap the private ones in runCatching, so any thrown exception
 * yields null.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.base.ext.approxEquals
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit

class PetBodyInfoHolder {
    private var loaded = false
    val isLoaded get() = loaded
    private val bodyInfoList = mutableListOf<PetBodyInfo>()
    /**
     * Returns the live backing list behind a read-only type, so later add, remove or setBodyInfos
     * calls show through it.
     */
    val bodyInfos: List<PetBodyInfo>
        get() {
            return bodyInfoList
        }

    /**
     * Rounds half up to one decimal, for example 12.34 to 12.3 and 12.36 to 12.4.
     */
    private fun roundOneDecimal(value: Double): Double {
        return Math.round(value * 10) / 10.0
    }
    /**
     * Each value is rounded before subtracting, so the result has at most one decimal of
     * difference.
     */
    private fun calculateWeightChange(pet: BasePetRecord, unit: WeightUnit): Weight? {
        val list = this.sortedWithoutTarget()
        if (list.isNotEmpty()) {
            val second = list.getOrNull(0) ?: return null
            val secondWeightInLb = second.getWeightIn(WeightUnit.LB)
            val secondWeight = second.getWeightIn(unit)
            // If the pet's current weight (in pounds) matches the newest record, the change is
            // newest minus previous; otherwise it is the current weight minus the newest. For
            // example, pet 20 lb, newest 20 lb and previous 18.5 lb gives +1.5 lb.
            return if (pet.weight.approxEquals(secondWeightInLb)) {
                // With only one record, which equals the current weight, there is nothing to
                // compare, so the result is null.
                val third = list.getOrNull(1) ?: return null
                val thirdWeight = third.getWeightIn(unit)
                Weight(roundOneDecimal(secondWeight) - roundOneDecimal(thirdWeight), unit)
            } else {
                val recordWeightInUnit =
                    Weight.convert(pet.weight, WeightUnit.LB, unit)
                Weight(roundOneDecimal(recordWeightInUnit) - roundOneDecimal(secondWeight), unit)
            }
        }

        return null
    }

    /**
     * Target minus current, both read as pounds from the pet; weight 20.4 lb and target 22 lb give
     * +1.6 lb, and near-equal values give an exact zero.
     */
    private fun calculateTargetDiff(pet: BasePetRecord, unit: WeightUnit): Weight {
        val weightInLb = pet.weight
        val targetInLb = pet.targetWeight
        return if (weightInLb.approxEquals(targetInLb)) {
            Weight(0.0, unit)
        } else {
            val petRecordWeight =
                Weight.convert(weightInLb, WeightUnit.LB, unit)
            val tgWeight = Weight.convert(targetInLb, WeightUnit.LB, unit)
            val tarDiff = roundOneDecimal(tgWeight) - roundOneDecimal(petRecordWeight)
            Weight(tarDiff, unit)
        }
    }

    fun add(bodyInfo: PetBodyInfo) {
        bodyInfoList.add(bodyInfo)
    }

    /**
     * Keeps records with a weight or a target, newest first.
     */
    fun sortedWithTarget(): List<PetBodyInfo> {
        return bodyInfoList.asSequence()
            .filter {
                it.hasAnyWeight()
            }
            .sortedByDescending { it.timestamp }.toList()
    }

    /**
     * Keeps only records with a measured weight, newest first; the weight change relies on this
     * order.
     */
    fun sortedWithoutTarget(): List<PetBodyInfo> {
        return bodyInfoList.asSequence()
            .filter {
                it.hasWeight()
            }
            .sortedByDescending { it.timestamp }.toList()
    }

    /**
     * Removes every entry whose recordId matches, so two null ids also match each other.
     */
    fun remove(bodyInfo: PetBodyInfo) {
        val iterator = bodyInfoList.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            if (it.recordId == bodyInfo.recordId) {
                iterator.remove()
            }
        }
    }

    fun setBodyInfos(list: List<PetBodyInfo>) {
        loaded = true
        // Passing bodyInfos itself would clear the list before addAll copies from it and leave it
        // empty, so identity is checked first.
        if (list !== bodyInfoList) {
            bodyInfoList.clear()
            bodyInfoList.addAll(list)
        }
    }

    fun getWeightChange(pet: BasePetRecord, unit: WeightUnit): Weight? {
        // Null means either too few records or a failed calculation.
        return runCatching {
            calculateWeightChange(pet, unit)
        }.getOrNull()
    }

    /**
     * Any exception during the calculation becomes null instead of propagating.
     */
    fun getTargetDiff(pet: BasePetRecord, unit: WeightUnit): Weight? {
        return runCatching {
            calculateTargetDiff(pet, unit)
        }.getOrNull()
    }
}
