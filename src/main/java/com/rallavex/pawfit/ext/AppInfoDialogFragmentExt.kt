/*
 * Registers a fragment result listener on a fragment or an AppCompatActivity, and hands the String
 * that AppInfoWithResultDialogFragment.getResult reads from the result bundle to the caller's
 * callback.
 */
package com.rallavex.pawfit.ext

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LifecycleOwner
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoWithResultDialogFragment

/**
 * Sets a fragment result listener that passes the result read from the bundle of
 * [AppInfoWithResultDialogFragment] to [listener].
 */
fun LifecycleOwner.setAppInfoWithResultDialogResultListener(
    requestKey: String,
    listener: (String) -> Unit
) {
    // Any other LifecycleOwner matches neither branch, so no listener is registered and listener
    // is never called.
    if (this is Fragment) {
        // The fragment-ktx extension registers on parentFragmentManager, with this fragment as the
        // lifecycle owner.
        setFragmentResultListener(
            requestKey
        ) { _, bundle: Bundle -> listener(AppInfoWithResultDialogFragment.getResult(bundle)) }
    } else if (this is AppCompatActivity) {
        // For an activity, the activity itself bounds the listener's lifetime on its
        // supportFragmentManager.
        supportFragmentManager
            .setFragmentResultListener(requestKey, this) { _, bundle ->
                listener(AppInfoWithResultDialogFragment.getResult(bundle))
            }
    }
}
