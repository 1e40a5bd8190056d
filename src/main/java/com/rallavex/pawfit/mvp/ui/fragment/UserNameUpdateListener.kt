/*
 * Listener that copies the customer field of the user's settings record into the header's user
 * name text view on each event.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper

internal class UserNameUpdateListener(
    private val fragment: NewMainProfileFragment
) : (PropertyChangeEventWrapper) -> Unit {
    override fun invoke(wrapper: PropertyChangeEventWrapper) {
        fragment.run {
            fragment.petHeaderBinding.tvUserName.text =
                fragment.user.userSettingRecord.customer
        }
    }
}
