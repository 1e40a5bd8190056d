/*
 * Polls the shared flag every 20 ms until it is set or the scope goes inactive, then returns the
 * flag's final value.
 */
package com.rallavex.pawfit.mvp.holder

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun canStart(
    scope: CoroutineScope,
    flag: Ref.BooleanRef
): Boolean {
    while (!flag.element && scope.isActive) {
        delay(20)
    }
    return flag.element
}
