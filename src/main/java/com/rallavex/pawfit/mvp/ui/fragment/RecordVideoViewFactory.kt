/*
 * Builds a new RecordVideoView on every call, so it can serve as a no-argument factory.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.view.RecordVideoView

object RecordVideoViewFactory : Function0<RecordVideoView> {
    override fun invoke(): RecordVideoView {
        return RecordVideoView()
    }
}
