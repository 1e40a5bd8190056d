/*
 * Opens the text editor on the pet's name, passing its pid and the field key "Name".
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class PetProfileNameEdit(
    private val activity: PetProfileActivity
) : () -> Unit {
    override fun invoke() {
        val pet = activity.pet
        activity.startActivity(
            PetEditTextActivity.createIntent(activity, pet.pid, "Name")
        )
    }
}
