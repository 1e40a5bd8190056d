package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.holder.LottieLoadingHolder

object LoadingBarHolderProvider : () -> LottieLoadingHolder{
    /**
     * Each call builds a new holder; none are cached or reused.
     */
    override fun invoke(): LottieLoadingHolder {
       return LottieLoadingHolder()
    }
}
