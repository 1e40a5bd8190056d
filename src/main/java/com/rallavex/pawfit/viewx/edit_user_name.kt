package com.rallavex.pawfit.viewx

import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView

/**
 * The name fields of the user name editor; a layout with a single name field has no second one.
 */
class edit_user_name(root: View) {

    private val first: PetEditorItemView = root.findViewById<PetEditorItemView>(R.id.et_user_first_name)!!

    private val second: PetEditorItemView? = root.findViewById(R.id.et_user_last_name)

    fun firstNameItem(): PetEditorItemView = first

    fun secondNameItem(): PetEditorItemView? = second
}
