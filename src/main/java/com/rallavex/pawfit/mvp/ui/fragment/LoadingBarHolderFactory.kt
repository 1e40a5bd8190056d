/*
 * Creates a new LottieLoadingHolder for every call; nothing is kept between calls.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.holder.LottieLoadingHolder

internal object LoadingBarHolderFactory : () -> LottieLoadingHolder {
    override fun invoke(): LottieLoadingHolder {
        return LottieLoadingHolder()
    }

}
