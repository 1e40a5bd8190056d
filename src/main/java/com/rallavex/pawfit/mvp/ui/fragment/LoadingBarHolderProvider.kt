package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.holder.LottieLoadingHolder

object LoadingBarHolderProvider : () -> LottieLoadingHolder {
    /**
     * Creates a new holder on every call; none are cached or reused.
     */
    override fun invoke(): LottieLoadingHolder = LottieLoadingHolder()
}
