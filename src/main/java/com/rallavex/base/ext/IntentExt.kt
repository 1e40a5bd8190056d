/*
 * Resolves Intents against installed activities through BaseApp.instance, so BaseApp.onCreate must
 * have run first; hasFlag treats a null Intent as having no flags.
 */
package com.rallavex.base.ext

import android.content.Intent
import android.content.pm.PackageManager
import com.rallavex.base.application.BaseApp

internal fun Intent.getResolverActivityCount() : Int {
    val flag = PackageManager.MATCH_DEFAULT_ONLY
    return BaseApp.instance.packageManager.queryIntentActivities(this, flag).size
}
/**
 * The infix and binds tighter than !=, so the masked bits are compared with 0.
 */
internal fun Intent?.hasFlag(flag: Int) = (this?.flags ?: 0) and flag != 0

internal fun Intent.canResolve() = getResolverActivityCount() > 0
