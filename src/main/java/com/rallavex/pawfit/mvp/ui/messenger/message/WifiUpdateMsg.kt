package com.rallavex.pawfit.mvp.ui.messenger.message

/**
 * 告知需要刷新wifi
 */
object WifiUpdateMsg
