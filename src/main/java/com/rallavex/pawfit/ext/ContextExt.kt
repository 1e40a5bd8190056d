package com.rallavex.pawfit.ext

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

/**
 * Registers [receiver], exported only when [exported] is true.
 */
fun Context.registerReceiverWithExport(receiver: BroadcastReceiver, filter: IntentFilter, exported: Boolean = false) {
    // Receivers are not exported by default. From API 33 the export flag goes to the system;
    // older versions take no flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, if (exported) {
            Context.RECEIVER_EXPORTED
        } else {
            Context.RECEIVER_NOT_EXPORTED
        })
    } else {
        registerReceiver(receiver, filter)
    }
}
