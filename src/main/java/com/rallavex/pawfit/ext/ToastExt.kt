/*
 * Shows Toasty toasts in info, error, success, warning and custom styles, keeping the last toast
 * and message in top-level mutable state that every function shares. Each text function returns
 * without showing anything when App.instance.isLoggedIn is false or the message is empty. When the
 * message equals the last one shown, the previous toast is cancelled first, so repeating a message
 * replaces the toast on screen. The Res variants resolve the string with getString2 and delegate
 * to the matching text function.
 */
package com.rallavex.pawfit.ext

import android.content.Context
import android.graphics.Color
import android.widget.Toast
import androidx.annotation.StringRes
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import es.dmoral.toasty.Toasty

/**
 * Written by every show function so that cancelToast and the repeat check can reach the latest
 * toast.
 */
var currentToast: Toast? = null
var currentToastType: ToastType? = null
var currentMessage: CharSequence = ""

/**
 * Clears only currentToast; currentMessage stays, so a later identical message calls cancel on
 * null and nothing is cancelled.
 */
fun Context.cancelToast(){
    currentToast?.cancel()
    currentToast = null
}

fun Context.showInfoRes(@StringRes res: Int, duration: Int = Toast.LENGTH_LONG, withIcon: Boolean = true) {
    showInfoText(getString2(res), duration, withIcon)
}

fun Context.showInfoText(msg: CharSequence, duration: Int = Toast.LENGTH_LONG, withIcon: Boolean = true) {
    if (!App.instance.isLoggedIn) {
        return
    }
    if (msg.isEmpty()){
        return
    }
    // Only an identical message cancels the earlier toast; a different message leaves it in place.
    if (currentMessage == msg) {
        currentToast?.cancel()
    }
    // applicationContext keeps the toast from holding a reference to the calling Activity.
    val toast = Toasty.info(applicationContext,msg,duration,withIcon)
    toast.show()
    currentToast = toast
    currentMessage = msg
}

/** showInfoText and showInfoRes as the screens call them. */
fun Context.toast(msg: CharSequence) = showInfoText(msg)

fun Context.toast(@StringRes res: Int) = showInfoRes(res)

fun Context.showErrorRes(@StringRes res: Int, duration: Int = Toast.LENGTH_LONG, withIcon: Boolean = true) {
    showErrorText(getString2(res), duration, withIcon)
}

fun Context.showErrorText(msg: CharSequence, duration: Int = Toast.LENGTH_LONG, withIcon: Boolean = true) {
    if (!App.instance.isLoggedIn) {
        return
    }
    if (msg.isEmpty()){
        return
    }
    if (currentMessage == msg) {
        currentToast?.cancel()
    }
    val toast = Toasty.error(applicationContext,msg,duration,withIcon)
    toast.show()
    currentToast = toast
    currentMessage = msg
}

fun Context.showCustomToast(msg: CharSequence, duration: Int = Toast.LENGTH_LONG, withIcon: Boolean = true, set: ToastGravity? = null) {
    if (!App.instance.isLoggedIn) {
        return
    }
    if (msg.isEmpty()){
        return
    }
    if (currentMessage == msg) {
        currentToast?.cancel()
    }
    // The background comes from toast_shadow with white text, and no icon is passed.
    val toast = Toasty.custom(applicationContext, msg, null, getColor2(R.color.toast_shadow),
            Color.WHITE, duration, false, false)
    // Without set, the toast keeps Toasty's default position.
    set?.let {
        toast.setGravity(set.getGravityValue(), set.getXOffsetValue(), set.getYOffsetValue())
    }
    toast.show()
    currentToast = toast
    currentMessage = msg
}

fun Context.showSuccessRes(@StringRes res: Int, duration: Int = Toast.LENGTH_LONG, withIcon: Boolean = true) {
    showSuccessText(getString2(res), duration, withIcon)
}

fun Context.showSuccessText(msg: CharSequence, duration: Int = Toast.LENGTH_LONG, withIcon: Boolean = true) {
    if (!App.instance.isLoggedIn) {
        return
    }
    if (msg.isEmpty()){
        return
    }
    if (currentMessage == msg) {
        currentToast?.cancel()
    }
    val toast = Toasty.success(applicationContext,msg,duration,withIcon)
    toast.show()
    currentToast = toast
    currentMessage = msg
}

fun Context.showWarningRes(@StringRes res: Int, duration: Int = Toast.LENGTH_LONG, withIcon: Boolean = true) {
    showWarningText(getString2(res), duration, withIcon)
}

fun Context.showWarningText(msg: CharSequence, duration: Int = Toast.LENGTH_LONG, withIcon: Boolean = true) {
    if (!App.instance.isLoggedIn) {
        return
    }
    if (msg.isEmpty()){
        return
    }
    if (currentMessage == msg) {
        currentToast?.cancel()
    }
    val toast = Toasty.warning(applicationContext,msg,duration,withIcon)
    toast.show()
    currentToast = toast
    currentMessage = msg
}
