package com.rallavex.pawfit.ext

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Registers [receiver], exported only when [exported] is true.
 */
fun Context.registerReceiverWithExport(receiver: BroadcastReceiver, filter: IntentFilter, exported: Boolean = false) {
    // Receivers are not exported by default. ContextCompat passes the export flag to the system.
    ContextCompat.registerReceiver(this, receiver, filter, if (exported) {
        ContextCompat.RECEIVER_EXPORTED
    } else {
        ContextCompat.RECEIVER_NOT_EXPORTED
    })
}
