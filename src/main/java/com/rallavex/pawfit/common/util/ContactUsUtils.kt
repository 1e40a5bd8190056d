/*
 * Opens an email app addressed to the email_support string resource, the same way as
 * ContactIntentUtils.sendEmail, and shows error_no_email_client when no app handles mailto.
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

object ContactUsUtils {

    @JvmStatic
    fun sendSupportEmail(context: Context) {
        val emailIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts(
                "mailto",
                getString2(R.string.email_support),
                null
            )
        ).apply {
            putExtra(Intent.EXTRA_SUBJECT, "")
            putExtra(Intent.EXTRA_TEXT, "")
        }
        // The chooser, with an empty title, is started only after canResolve confirms a handler.
        if (emailIntent.canResolve()) {
            context.startActivity(Intent.createChooser(emailIntent, ""))
        } else {
            context.showErrorText(getString2(R.string.error_no_email_client))
        }
    }
}
