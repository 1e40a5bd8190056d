/*
 * Maps a walk pet to its name, turning a null name into an empty string.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

internal object WalkPetNameMapper : (IWalkPet) -> CharSequence {
    override fun invoke(it: IWalkPet): CharSequence {
        return it.name.orEmpty()
    }
}
