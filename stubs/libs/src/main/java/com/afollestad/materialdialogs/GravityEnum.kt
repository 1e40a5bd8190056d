// Replacement for material-dialogs 0.9 (the served one is Support-Library based): text alignment.
package com.afollestad.materialdialogs

import android.view.Gravity

enum class GravityEnum(val gravity: Int) {
    START(Gravity.START or Gravity.CENTER_VERTICAL),
    CENTER(Gravity.CENTER),
    END(Gravity.END or Gravity.CENTER_VERTICAL)
}
