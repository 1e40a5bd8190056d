/*
 * Pairs a breed name with an integer type, compared by value.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

data class BreedAndType(val breed: String, val type: Int)
