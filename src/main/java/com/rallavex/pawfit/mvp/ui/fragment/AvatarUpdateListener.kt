/*
 * Implements a property-change listener that ignores the event contents and reloads the fragment's
 * header image from the user's stored image URI.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper

internal class AvatarUpdateListener(
    private val fragment: NewMainProfileFragment
) : (PropertyChangeEventWrapper) -> Unit {
    override fun invoke(wrapper: PropertyChangeEventWrapper) {
        fragment.run {
            val imageUri = fragment.user.userSettingRecord.imageUri
            setHeaderImage(imageUri)
        }
    }
}
