package com.rallavex.pawfit.mvp.model.source.tracker

/**
 * True for any value other than 0L, including negative values.
 */
private fun Long.isNonZero(): Boolean = this != 0L
