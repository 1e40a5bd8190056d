/*
 * An (Int?) -> Unit callback whose invoke ignores its argument and touches no state.
 */
package com.rallavex.pawfit.service

/**
 * 什么也不做
 */
internal object HandleDataNoop : (Int?) -> Unit {
    override operator fun invoke(value: Int?) {
        //do nothing
    }
}
