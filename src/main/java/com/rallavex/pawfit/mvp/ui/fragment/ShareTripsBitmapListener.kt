/*
 * Takes a rendered trip bitmap, prepares it with ShareUtils, and observes the result on the main
 * thread. On success it opens ShareActivity within the fragment's lifecycle scope and then makes
 * the activity touchable again. On failure it resets the fragment's sharing flag and loading state
 * and restores touch, so the screen is usable again.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.util.ShareUtils
import com.rallavex.pawfit.mvp.ui.activity.ShareActivity

class ShareTripsBitmapListener(private val fragment: MainColorfulTripFragment, private val type: Int) : (Bitmap) -> Unit {

    override fun invoke(bm: Bitmap) {
        ShareUtils.prepareShareImage(fragment.hostActivity, bm)
            .observeOnMainThread()
            .subscribe(
                {
                    // starts the share screen from the fragment's lifecycle scope
                    fragment.lifecycleScope.launchWhenCreated {
                        // Type 2 opens the share screen with mode 4; every other type uses 0.
                        if (type == 2) {
                            fragment.startActivity(
                                ShareActivity.newIntent(
                                    fragment.hostActivity, "",
                                    4, it
                                )
                            )
                        } else {
                            fragment.startActivity(
                                ShareActivity.newIntent(
                                    fragment.hostActivity, "",
                                    0, it
                                )
                            )
                        }
                        fragment.setActivityTouchable(true)
                    }

                },
                {
                    // All three are reset here because no share screen will open on this path.
                    fragment.sharing = false
                    fragment.setLoadingState(false)
                    fragment.setActivityTouchable(true)
                }
            )
    }
}
