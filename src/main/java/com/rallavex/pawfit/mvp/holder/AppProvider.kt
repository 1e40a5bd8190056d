/*
 * Supplies the application's singleton App instance as a function object.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.App

object AppProvider : () -> App {
    override fun invoke(): App {
        return App.instance
    }
}
