/*
 * Holds a device identify string and whether it is bound. emptyData is the shared empty instance.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

data class BindingData(private val identify: String, private val hasBind: Boolean) {

    companion object {

        @JvmStatic
        val emptyData = BindingData("", false)
    }

    val isEmpty: Boolean
        get() = identify.isEmpty()

    fun isBound(): Boolean = hasBind

    fun getIdentifyValue(): String = identify
}
