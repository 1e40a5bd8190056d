/*
 * Shares a rendered profile bitmap. ShareUtils prepares the image, and on success the share screen
 * opens once the activity is resumed. On failure the error message is shown, if there is one.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.util.ShareUtils
import com.rallavex.pawfit.ext.showInfoText

class PetProfileShareBitmapAction(
    private val activity: PetProfileActivity
) : (Bitmap?) -> Unit{

    override fun invoke(bitmap: Bitmap?) {
        // No image is shared when none could be drawn.
        bitmap?.let { shareBitmap(it) }
    }

    private fun shareBitmap(bitmap: Bitmap) {
        ShareUtils.prepareShareImage(
            activity,
            bitmap
        ).observeOnMainThread().subscribe({
            // Deferring the start until the activity is resumed keeps the share screen from
            // opening while the activity is in the background.
            activity.lifecycleScope.launchWhenResumed {
                activity.runActionOnce {
                    activity.startActivity(
                        ShareActivity.newIntent(
                            activity,
                            activity.pet.name,
                            2,
                            it
                        )
                    )
                }
            }
        }, {
            // Errors without a message are dropped and show no text.
            it.message?.let { message ->
                activity.showInfoText(message)
            }
        })
    }
}
