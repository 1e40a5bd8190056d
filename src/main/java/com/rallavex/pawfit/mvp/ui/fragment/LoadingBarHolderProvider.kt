package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.holder.LottieLoadingHolder

object LoadingBarHolderProvider {
    /**
     * Creates a new holder on every call.
     */
    operator fun invoke() = LottieLoadingHolder()
}
