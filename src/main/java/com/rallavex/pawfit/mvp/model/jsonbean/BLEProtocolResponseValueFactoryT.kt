/*
 * Narrows the shared protocol decoder to one reply class. It parses with
 * BLEProtocolResponseValueFactory and returns the result only if it is an instance of type;
 * otherwise it returns null.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
open class BLEProtocolResponseValueFactoryT<T:ProtocolResponseValue>(
    val type:Class<T>
) : BLEResponseValueFactory<T> {


    @Suppress("UNCHECKED_CAST")
    override fun parse(byteArray: ByteArray, model: String?): T? {
       val result = BLEProtocolResponseValueFactory.parse(byteArray,model)
       return if (result != null && type.isInstance(result)) {
           result as T
        } else {
            null
        }
    }
}
