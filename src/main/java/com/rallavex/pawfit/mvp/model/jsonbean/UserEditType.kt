/*
 * Sealed set of parcelable profile edits, with one subclass per editable field; Address bundles
 * two address lines and a post code together.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class UserEditType : Parcelable {

    @Parcelize
    class Name(val name: String) : UserEditType()

    @Parcelize
    class Phone(val phone: String) : UserEditType()

    @Parcelize
    class Email(val email: String) : UserEditType()

    @Parcelize
    data class Address(
        val address1: String,
        val address2: String,
        val postCode: String
    ) :
        UserEditType()

}
