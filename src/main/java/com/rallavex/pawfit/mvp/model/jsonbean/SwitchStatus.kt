/*
 * Wraps one integer status constrained by SwitchStatusDef, which defaults to STATUS_FLAG_1; its
 * constants are powers of two.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.mvp.model.def.SwitchStatusDef

data class SwitchStatus(
    @SwitchStatusDef var status: Int = STATUS_FLAG_1
) {

    companion object {
        const val STATUS_FLAG_1 = 1
        const val STATUS_FLAG_2 = 2
        const val STATUS_FLAG_4 = 4
        const val STATUS_FLAG_8 = 8
    }
}
