package com.rallavex.pawfit.mvp.presenter

private class PlayVoiceErrorGuard(
    private val callback : () -> Unit
) : (Throwable?) -> Unit {

    /**
     * A null throwable is ignored, so only a real error runs the callback.
     */
    override fun invoke(p1: Throwable?) {
        if (p1 != null) {
            callback.invoke()
        }
    }
}
