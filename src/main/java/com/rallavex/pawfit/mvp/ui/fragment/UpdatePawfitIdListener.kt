/*
 * Listener that rewrites the header's Pawfit ID label when alwaysAllow() returns true.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper

internal class UpdatePawfitIdListener(
    private val fragment: NewMainProfileFragment
) : (PropertyChangeEventWrapper) -> Unit {
    override fun invoke(wrapper: PropertyChangeEventWrapper) {
        fragment.run {
            if (alwaysAllow()) {
                // Fills the content_pawfit_id format string with the user's ID text, requested
                // with a maximum length of 20.
                fragment.petHeaderBinding.tvPawfitId.text = String.format(
                    getString2(R.string.content_pawfit_id),
                    fragment.user.getPawfitIdMaxLengthText(20)
                )
            }
        }
    }
}
