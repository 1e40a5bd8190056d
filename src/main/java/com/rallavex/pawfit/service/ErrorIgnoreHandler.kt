package com.rallavex.pawfit.service

// errors are deliberately ignored
internal val ErrorIgnoreHandler = { e: Throwable ->

}
