package com.rallavex.pawfit.mvp.model.source.tracker

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

/**
 * Returns the pet's tid as it is; a zero tid is not filtered here.
 */
private fun BasePetRecord.petTid(): Long = tid
