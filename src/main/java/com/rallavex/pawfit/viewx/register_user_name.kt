package com.rallavex.pawfit.viewx

import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView

/**
 * The name fields of the sign-up name page; a layout with a single name field has no second one.
 */
class register_user_name(root: View?) {

    val first: PetEditorItemView = root!!.findViewById<PetEditorItemView>(R.id.peiv_user_first_name)!!

    val second: PetEditorItemView? = root!!.findViewById(R.id.peiv_user_last_name)
}
