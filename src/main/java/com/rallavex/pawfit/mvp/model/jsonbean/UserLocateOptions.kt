/*
 * Flags that set how a user-location request should behave.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

data class UserLocateOptions(
    val move: Boolean,
    val showErr: Boolean = false,
    val first: Boolean = false,
    val scale: Boolean = true
)
