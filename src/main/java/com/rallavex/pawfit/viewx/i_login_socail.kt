package com.rallavex.pawfit.viewx

import android.view.View

/**
 * A social sign-in button of a screen, with the view shown in its place while it is unavailable.
 */
interface i_login_socail {
    val view: View?
    val placeholder: View?
}
