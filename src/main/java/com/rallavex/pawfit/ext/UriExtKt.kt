/*
 * Rebuilds a Uri without chosen query parameters, and turns a Uri's path into a File.
 */
package com.rallavex.pawfit.ext

import android.net.Uri
import java.io.File

fun Uri.removeQueryParameters(vararg keys: String): Uri {
    val params = queryParameterNames
    val excluded = keys.toSet()

    val builder = buildUpon().clearQuery()
    for (name in params) {
        if (name in excluded) continue
        // Each kept name is appended once, with the single value getQueryParameter returns for it.
        builder.appendQueryParameter(name, getQueryParameter(name))
    }
    return builder.build()
}

fun Uri.toFile(): File {
    // Throws NullPointerException when the Uri has no path.
    return File(path!!)
}
