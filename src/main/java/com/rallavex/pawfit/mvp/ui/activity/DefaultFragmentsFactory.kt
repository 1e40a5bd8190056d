/*
 * Each call returns a new array of five fragment slots, all null.
 */
package com.rallavex.pawfit.mvp.ui.activity

import androidx.fragment.app.Fragment

object DefaultFragmentsFactory : () -> Array<Fragment?> {
    override fun invoke(): Array<Fragment?> {
        return arrayOfNulls(5)
    }
}
