/*
 * Opens the share screen with the record's name, the value 1 and the finished image file, then
 * restores touch; launchWhenCreated defers this until the fragment is at least created.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.activity.ShareActivity
import java.io.File

class ShareFileReadyCallback(
    private val fragment: MainActivityKtFragment,
    private val record: BasePetRecord
) {
    fun onFileReady(shareFile: File) {
        with(fragment) {
            lifecycleScope.launchWhenCreated {
                startActivity(
                    ShareActivity.newIntent(
                        act,
                        record.name,
                        1,
                        shareFile
                    )
                )
                setTouchableState(true)
            }
        }
    }
}
