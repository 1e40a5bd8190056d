package com.rallavex.pawfit.mvp.ui.callback

/**
 * onStatusLoading, onStatusRefreshed, onStatusError and onStatusEmpty do nothing unless
 * overridden. isStatusRefreshing, onStatusStart and onStatusStop must be implemented.
 */
interface PetSelectedStatusRefreshListener {
    fun onStatusLoading() {}

    fun isStatusRefreshing(): Boolean

    fun onStatusRefreshed() {}

    fun onStatusError() {}

    fun onStatusEmpty() {}

    fun onStatusStart()

    fun onStatusStop()
}
