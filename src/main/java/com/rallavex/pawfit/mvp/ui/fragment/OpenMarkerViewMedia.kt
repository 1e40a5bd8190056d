/*
 * Starts MarkerViewMediaActivity for a result, handing it the collapsed pet file map; the fragment
 * receives the outcome under request code 1109.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.MarkerViewMediaActivity
import java.util.HashMap

internal class OpenMarkerViewMedia(
    private val thisRef: PawfitWalkMainFragment,
    private val collapsePetFiles: HashMap<Long, Long>
) : () -> Unit {
    override fun invoke() {
        thisRef.startActivityForResult(
            MarkerViewMediaActivity.createIntent(
                thisRef.baseActivity,
                collapsePetFiles
            ),
            1109
        )
    }

}
