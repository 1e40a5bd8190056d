/*
 * Holds a pet record privately and exposes no members of its own.
 */
package com.rallavex.pawfit.mvp.ui.holder

import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

@StabilityInferred(parameters = 0)
class PetCardMarker(private val pet: BasePetRecord)
