/*
 * Validation checks for pet profile form fields. Most checks return a localized message when the
 * input is missing or out of range, and null when it passes. The goal, sex and type option lists
 * are read from string-array resources on first use.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getStringValue
import com.rallavex.pawfit.ext.getTextArray2
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder
import com.rallavex.pawfit.mvp.ui.translate.unit.IUnit
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.value.ConstValue

class PetProfileChecker {

    /**
     * A value of -1 marks a field the user has not set. maxGoal equals maxGoalLimit, 999999.
     */
    companion object {
        const val noneMode = 0

        const val unsetBreed = -1
        const val unsetSex = -1
        const val unsetGoal = -1
        const val minGoal = 500
        const val maxGoalLimit = 999999

        const val maxGoal = maxGoalLimit

        const val maxMinutes = 1000


        const val zeroWeight = 0.0

        const val unsetValue = -1

    }

    /**
     * These are lazy, so resources are read only when an options property is first accessed.
     */
    private val goalsLazy = lazy {
        getTextArray2(R.array.pet_goals)
    }
    private val sexsLazy = lazy {
        getTextArray2(R.array.pet_sexs).toList()
    }
    private val typesLazy = lazy {
        getTextArray2(R.array.pet_types).toList()
    }

    val goalOptions get() = goalsLazy.value

    val sexOptions get() = sexsLazy.value

    val typeOptions get() = typesLazy.value

    /**
     * Because of trim, a name made only of spaces counts as empty. Otherwise isAdd is passed
     * through to the pattern check.
     */
    fun checkName(name: String, isAdd: Boolean = true): CharSequence? {
        return if (name.trim().isEmpty()) {
            language.format2("TYPE_NOT_BE_EMPTY", getStringValue(R.string.title_pet_profile_name_with_pet))
        } else if (!ConstValue.matchesPattern(name, isAdd)) {
            getString2(R.string.pet_register_name_invalid)
        } else {
            null
        }
    }

    fun checkBreed(breed: String): CharSequence? {
        return if (breed.trim().isEmpty()) {
            language.format2("TYPE_NOT_BE_EMPTY", getStringValue(R.string.title_pet_profile_breed))
        } else {
            null
        }
    }

    fun checkType(type: Int): CharSequence? {
        return if (type == unsetValue) {
            language.format2("TYPE_NOT_BE_EMPTY", getStringValue(R.string.title_pet_profile_type))
        } else {
            null
        }
    }

    fun checkSex(sex: Int): CharSequence? {
        return if (sex == unsetValue) {
            language.format2("TYPE_NOT_BE_EMPTY", getStringValue(R.string.title_pet_profile_sex))
        } else {
            null
        }
    }

    /**
     * A birthday value of 0 is treated as unset.
     */
    fun checkBirthday(value: Int): CharSequence? {
        return if (value == 0) {
            language.format2("TYPE_NOT_BE_EMPTY", getStringValue(R.string.Birthday))
        } else {
            null
        }
    }

    /**
     * 检查体重
     * @param weight 体重
     * @param unit 临时替换使用的单位，为空时使用当前单位
     */
    fun checkWeight(weight: Weight,unit: IUnit? = null): CharSequence? {
        // The local language shadows the imported extension. A weight at or below 0 is treated as
        // missing. Otherwise this returns the unit's weight label rather than null, so a non-null
        // result does not by itself mean an error.
        val language = LanguageBuilder.currentLanguage()
        return if (weight.value <= zeroWeight) {
            language.format2("TYPE_NOT_BE_EMPTY", getStringValue(R.string.title_pet_profile_weight))
        } else {
            (unit?:UnitHolder.getUnit()).getWeightLabel(weight)
        }
    }

    /**
     *  检查体重
     * @param weight 体重
     * @param unit 临时替换使用的单位，为空时使用当前单位
     * @param errorFormat 当体重超出范围时的提醒语
     */
    fun checkWeightWithFormat(weight: Weight, unit: IUnit? = null, errorFormat: (Pair<Double,Double>) -> String): CharSequence? {
        val language = LanguageBuilder.currentLanguage()
        return if (weight.value <= zeroWeight) {
            language.format2("TYPE_NOT_BE_EMPTY", getStringValue(R.string.title_pet_profile_weight))
        } else {
            // The unit passed in overrides the current unit for this check only.
            val checkUnit = unit?: UnitHolder.getUnit()
            val range =
                checkUnit.convertWeightRange(weight)
            // A non-null range from convertWeightRange is passed to errorFormat to build the
            // message. A null range yields no message.
            if (range != null){
                 errorFormat(range)
            }else{
                null
            }
        }
    }

    /**
     * The conditions are tested in order, starting with unset. For mode 0, unit 0 the goal must be
     * 500 to 999999, and for mode 0, unit 1 it must be 1000 to 999999. Mode 1 allows 10 to 1000
     * minutes. Any other mode or unit passes. For example, with mode 0 and goal 800, unit 0
     * returns null but unit 1 returns the range message filled with 1000 and 999999.
     */
    fun checkGoal(mode: Int, goal: Int, unit: Int): CharSequence? {
        return if (goal == unsetGoal) {
            language.format2("TYPE_NOT_BE_EMPTY", getStringValue(R.string.title_pet_profile_goal))
        } else if (mode == noneMode && unit == 0 && (goal < minGoal || goal > maxGoal)) {
            // String.format uses the default locale to fill in the bounds.
            String.format(
                getString2(R.string.pet_register_goal_invalid),
                minGoal,
                maxGoal
            )
        } else if (mode == noneMode && unit == 1 && (goal < 1000 || goal > maxGoal)) {
            String.format(
                getString2(R.string.pet_register_goal_invalid),
                1000,
                maxGoal
            )
        } else if (mode == 1 && (goal < 10 || goal > maxMinutes)) {
            getString2(R.string.pet_register_mins_invalid)
        } else {
            null
        }
    }

}
