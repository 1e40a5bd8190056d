/*
 * Routes a chosen photo-option row to one of the fragment's media views by position.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal class PhotoOptionSelectedHandler(
    private val thisRef: PawfitWalkMainFragment
) : (Int, CharSequence) -> Unit {
    override fun invoke(position: Int, item: CharSequence) {
        onPhotoOptionSelected(position, item)
    }

    fun onPhotoOptionSelected(position: Int, item: CharSequence) {
        // Position 0 records video and 1 takes a photo; any other index, including negative ones,
        // calls pickPhoto.
        when (position) {
            0 -> thisRef.recordVideoView.recordVideo()
            1 -> thisRef.takePhotoView.requestTakePhoto()
            else -> thisRef.pickPhotoView.pickPhoto()
        }
    }
}
