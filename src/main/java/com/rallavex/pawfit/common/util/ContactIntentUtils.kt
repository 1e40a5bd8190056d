/*
 * Opens an external app to contact someone; sendEmail builds a mailto intent for the given address
 * and shows an error message when no app can take it.
 */
package com.rallavex.pawfit.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.rallavex.base.ext.canResolve
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showErrorText
import kotlin.jvm.JvmStatic

object ContactIntentUtils {

    @JvmStatic
    fun callPhone(context: Context, phoneNumber: String) {
        // Does nothing.
    }

    @JvmStatic
    fun sendEmail(context: Context, email: String) {
        // ACTION_SENDTO with a mailto URI matches only apps that handle mailto, and the empty
        // extras start a blank subject and body.
        val emailIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts(
                "mailto",
                email,
                null
            )
        ).apply {
            putExtra(Intent.EXTRA_SUBJECT, "")
            putExtra(Intent.EXTRA_TEXT, "")
        }
        // Checked first, so startActivity is called only when some activity can handle the intent.
        if (emailIntent.canResolve()) {
            context.startActivity(Intent.createChooser(emailIntent, ""))
        } else {
            context.showErrorText(getString2(R.string.error_no_email_client))
        }
    }
}
