/*
 * Maps integer sex codes to enum values, with a Boolean overload.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import kotlin.jvm.JvmStatic

enum class SexEnum(val value: Int) {
    /**
     * NONE carries -1, but valueOf(Int) maps any code other than 0 or 1 to it.
     */
    NONE(-1), MALE(0), FEMALE(1);

    companion object {
        @JvmStatic
        fun valueOf(value: Int): SexEnum {
            return when (value) {
                0 -> MALE
                1 -> FEMALE
                else -> NONE
            }
        }

        /**
         * This overload never yields NONE; false maps to FEMALE.
         */
        @JvmStatic
        fun valueOf(male: Boolean): SexEnum {
            return if (male) MALE else FEMALE
        }
    }
}
