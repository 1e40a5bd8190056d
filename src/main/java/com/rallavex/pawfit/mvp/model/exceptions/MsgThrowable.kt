/*
 * Throwable whose text is also exposed as the non-null property msg.
 */
package com.rallavex.pawfit.mvp.model.exceptions

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class MsgThrowable(val msg: String):Throwable(msg)
