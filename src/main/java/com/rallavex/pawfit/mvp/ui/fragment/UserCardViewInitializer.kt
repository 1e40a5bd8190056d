/*
 * Builds a fresh UserCardView with showDot enabled on each invoke call.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.holder.UserCardView

internal object UserCardViewInitializer : () -> UserCardView {
    override fun invoke() = UserCardView(showDot = true)
}
