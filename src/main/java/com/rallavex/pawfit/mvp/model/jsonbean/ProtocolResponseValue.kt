package com.rallavex.pawfit.mvp.model.jsonbean

/**
 * Sealed, so a `when` over it can be exhaustive across the module's subtypes.
 */
sealed class ProtocolResponseValue
: BLEResponseValue
{
}
