package com.rallavex.pawfit.mvp.ui.activity

/**
 * Swallows every recording error; nothing is shown, logged or rethrown.
 */
internal object RecordingErrorHandler : (Throwable) -> Unit by ({
    //nothing to do
}) {
}
