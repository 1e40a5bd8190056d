/*
 * Empties the reupload adapter and passes the cleared files to walkViewModel.reUploadFiles, unless
 * clearData returns null.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal class ReUploadFilesOnConfirm(
    private val thisRef: PawfitWalkMainFragment
): () -> Unit {
    override fun invoke() {
        val files = thisRef.reuploadFileAdapter.clearData() ?: return
        thisRef.walkViewModel.reUploadFiles(files)
    }

}
