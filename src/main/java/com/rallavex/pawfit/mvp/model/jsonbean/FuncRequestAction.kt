/*
 * Describes a request to switch a named function on or off for an identity, stamped with the
 * system time when it is built. The two factories differ only in the network flag, false for
 * ofLocal and true for ofNetwork, and pass success and the mqtt flag straight through.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

data class FuncRequestAction(
    val identity: String,
    val funcType: String,
    val isOpen: Boolean,
    val network: Boolean,
    val time: Long,
    val success: Boolean? = null,
    val isMqtt:Boolean = false
) {
    companion object {
        /**
         * Labels for funcType, though the factories accept any string as type.
         */
        const val speakerType = "Speaker"
        const val lightType = "Light"

        @JvmStatic
        fun ofLocal(
            identity: String,
            isOpen: Boolean,
            type: String,
            success: Boolean? = null,
            mqtt: Boolean = false
        ): FuncRequestAction {
            // Factory parameters come in a different order from the constructor, so type goes into
            // funcType ahead of isOpen.
            return FuncRequestAction(
                identity,
                type,
                isOpen,
                false,
                System.currentTimeMillis(),
                success,
                mqtt
            )

        }

        @JvmStatic
        fun ofNetwork(
            identity: String,
            isOpen: Boolean,
            type: String,
            success: Boolean? = null,
            mqtt: Boolean = false
        ): FuncRequestAction {
            return FuncRequestAction(
                identity,
                type,
                isOpen,
                true,
                System.currentTimeMillis(),
                success,
                mqtt
            )

        }
    }

}
