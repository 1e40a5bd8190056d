/*
 * Maps integer pet type codes to constants; valueOf(Int) returns Cat for 0, Dog for 1, and NONE
 * otherwise, including -1.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import kotlin.jvm.JvmStatic

enum class PetTypeEnum(val value: Int) {

    NONE(-1),

    Cat(0),
    Dog(1);





    companion object {
        @JvmStatic
        fun valueOf(value: Int): PetTypeEnum {
            return when(value) {
                0 -> Cat
                1 -> Dog
                else -> NONE
            }
        }
    }
}
