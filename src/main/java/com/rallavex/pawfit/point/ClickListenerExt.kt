/*
 * Wraps the base setOnMultiClickListener so that each click first submits a click record under
 * eventName and then runs the caller's listener; the other three extensions are aliases of it.
 */
package com.rallavex.pawfit.point

import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener

fun View.setOnMultiClickListener(eventName: String, listener: (View) -> Unit) {
    setOnMultiClickListener {
        // A blank name skips recording, but the listener still runs.
        if (eventName.isNotBlank()) {
            submitEventRecordByName(eventName)
        }
        listener(it)
    }
}

fun View.setOnPointClickListener(eventName: String, listener: (View) -> Unit) =
    setOnMultiClickListener(eventName, listener)

fun View.setOnTrackedClickListener(eventName: String, listener: (View) -> Unit) =
    setOnMultiClickListener(eventName, listener)

fun View.setOnClickEvent(eventName: String, listener: (View) -> Unit) =
    setOnMultiClickListener(eventName, listener)
