/*
 * Resumes the wrapped continuation with true, so the suspended caller waiting on it receives true
 * as its result.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import kotlin.coroutines.resume

internal class NeoSafetyZoneWifiOutsideYesListener(private val continuation: ContinuationWrapper<Boolean>) :
    Function0<Unit> {
    override operator fun invoke() {
        continuation.resume(true)
    }
}
