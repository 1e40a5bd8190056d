/*
 * Maps an int to a three-state flag: 0 is IGNORE, 1 is CHECK, anything else NONE.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

enum class BlueToothOpen(val value: Int) {
    NONE(-1), IGNORE(0), CHECK(1);

    companion object {
        @JvmStatic
        fun valueOf(value: Int) = when (value) {
            0 -> IGNORE
            1 -> CHECK
            else -> NONE
        }
    }
}
