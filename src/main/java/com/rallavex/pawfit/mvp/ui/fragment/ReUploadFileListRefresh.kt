/*
 * Clears the fragment's reupload file adapter and ignores whatever clearData returns.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal class ReUploadFileListRefresh(
    private val thisRef: PawfitWalkMainFragment
) : () -> Unit {
    override fun invoke() {
        thisRef.reuploadFileAdapter.clearData()
    }

}
