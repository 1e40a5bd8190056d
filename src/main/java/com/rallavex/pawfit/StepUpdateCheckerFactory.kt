package com.rallavex.pawfit

import com.rallavex.pawfit.common.util.StepUpdateChecker

/**
 * Provider that builds a new StepUpdateChecker on every invoke.
 */
internal object StepUpdateCheckerFactory : Function0<StepUpdateChecker> {
    override fun invoke(): StepUpdateChecker =
        StepUpdateChecker()
}
