/*
 * Supplies the application object by returning App.instance whenever invoked.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.App

internal object AppProvider : () -> App {
    override fun invoke(): App {
        return App.instance
    }

}
