/*
 * Opens AuthInfoActivity for the pet in the given authorization history, using the fragment's host
 * activity as context.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.AuthPetHistory
import com.rallavex.pawfit.mvp.ui.activity.AuthInfoActivity

internal class OpenAuthInfoAction(
    private val fragment: NewMainProfileFragment,
    private val history: AuthPetHistory
) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(AuthInfoActivity.createIntent(fragment.hostActivity, history.petId))
    }
}
