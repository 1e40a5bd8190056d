package com.rallavex.pawfit.mvp.model.jsonbean

/**
 * Base of the BLE protocol replies; its subclasses are Kotlin and Java classes of this package
 * (Java cannot extend a Kotlin sealed class, so it is abstract). The parameter only serves the
 * Java subclasses' super(null).
 */
abstract class ProtocolResponseValue(@Suppress("UNUSED_PARAMETER") marker: Any? = null)
: BLEResponseValue
{
}
