/*
 * Supplies a new ShareFriendCardHolder each time it is invoked, with no state kept between calls.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.holder.ShareFriendCardHolder

private object ShareFriendCardHolderFactory : () -> ShareFriendCardHolder {

    override fun invoke(): ShareFriendCardHolder {
        return ShareFriendCardHolder()
    }
}
