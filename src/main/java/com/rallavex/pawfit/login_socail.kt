/*
 * Supplies i_login_socail with the view whose id is iv_facebook, looked up in the given activity
 * when the object is built, and a null placeholder.
 */
package com.rallavex.pawfit

import android.app.Activity
import android.view.View
import com.rallavex.pawfit.viewx.i_login_socail

class login_socail internal constructor(act: Activity) : i_login_socail {

    override val view = act.findViewById<View>(R.id.iv_facebook)
    override val placeholder = null
}
