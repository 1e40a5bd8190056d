/*
 * Holds a pet record together with a shown minimum day and the minimum and maximum day bounds.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

internal data class QueryData(
        val pet: BasePetRecord,
        val showMinDay: Day,
        val minDay: Day,
        val maxDay: Day
)
