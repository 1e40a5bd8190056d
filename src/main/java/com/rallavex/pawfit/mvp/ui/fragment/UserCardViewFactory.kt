/*
 * Creates a new UserCardView with false as its constructor argument on each call.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.holder.UserCardView

object UserCardViewFactory : Function0<UserCardView> {
    override fun invoke(): UserCardView {
        return UserCardView(false)
    }
}
