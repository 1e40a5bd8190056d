/*
 * Models each editable pet profile field as its own subclass, carrying the new value, and
 * parcelable so it can be put into an Android Bundle or Intent.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PetEditType : Parcelable {

    @Parcelize
    class Name(val name: String) : PetEditType()

    @Parcelize
    class Age(val age: Int) : PetEditType()

    @Parcelize
    class Sex(val sex: Boolean) : PetEditType()

    @Parcelize
    class Weight(val weight: com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight) :
        PetEditType()
}
