package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.holder.ThirdPartLogin

/**
 * Provider returning a fresh ThirdPartLogin on each call.
 */
internal object ThirdPartLoginFactory : Function0<ThirdPartLogin> {
    override fun invoke(): ThirdPartLogin =
        ThirdPartLogin()
}
