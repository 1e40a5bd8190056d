/*
 * Opens the share-walk screen from the fragment and expects a result back.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.ShareWalkActivity

class ShareWalkLauncher(
    private val fragment: PawfitWalkMainFragment
) : Function0<Unit> {
    override fun invoke() {
        val intent = ShareWalkActivity.createIntent(fragment.baseActivity)
        // The fragment's result handling must match request code 1108 to receive this screen's
        // result.
        fragment.startActivityForResult(intent, 1108)
    }
}
