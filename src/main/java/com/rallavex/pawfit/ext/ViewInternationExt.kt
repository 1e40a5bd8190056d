package com.rallavex.pawfit.ext

import android.view.View
import com.rallavex.base.ext.throwNotImplemented

// Hides the view when the tag is set and differs from the current setting
var View.settingVisibilityTag: Boolean?
    get() = throwNotImplemented()
    set(value) {
        // The getter always throws, so this is write-only; null always leaves the view VISIBLE.
        if(value != null && alwaysAllow() != value){
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
    }
