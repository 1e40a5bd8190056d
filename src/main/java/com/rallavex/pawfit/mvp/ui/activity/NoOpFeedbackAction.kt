/*
 * Does nothing when invoked, for call sites that need an action but have none to run.
 */
package com.rallavex.pawfit.mvp.ui.activity

object NoOpFeedbackAction : () -> Unit {
    override fun invoke() {

    }
}
