/*
 * A callback that does nothing, shared through one INSTANCE.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class NoOpAction : Function0<Unit> {
    override fun invoke() {
    }

    companion object {
        val INSTANCE = NoOpAction()
    }
}
