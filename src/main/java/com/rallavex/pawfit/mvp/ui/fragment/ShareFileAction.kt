/*
 * Shares a file from the trip fragment by turning it into a URI through Android_N_Utils and
 * passing it to ShareUtils.shareXml.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.common.util.Android_N_Utils
import com.rallavex.pawfit.common.util.ShareUtils
import java.io.File

class ShareFileAction(private val fragment: MainColorfulTripFragment, private val file: File) : () -> Unit {

    override fun invoke() {
        val uri = Android_N_Utils.getFileUri(file)
        ShareUtils.shareXml(fragment.hostActivity, uri)
    }
}
