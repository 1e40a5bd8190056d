/*
 * Holds a list of pet records together with the index of the current one.
 */
package com.rallavex.pawfit.ext

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

data class SelectedPetsAndPosition(val pets: List<BasePetRecord>, val currentPosition: Int)
