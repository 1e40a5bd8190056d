package com.rallavex.pawfit.mvp.model.jsonbean

/**
 * Represents a generic triple of three values.
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 *
 */
data class MutableTriple<A, B, C>(
    var first: A,
    var second: B,
    var third: C
)
