/*
 * Builds image file names for live-share and walk-report messages, adding a _dark suffix when
 * darkUtils.dark is set; e.g. walkId 7 gives live_share_path_7_dark.jpg.
 */
package com.rallavex.pawfit.ext

import com.rallavex.pawfit.mvp.model.jsonbean.LiveShareMessageContent
import com.rallavex.pawfit.mvp.model.jsonbean.ReportMessageContent

val LiveShareMessageContent.livePhotoPath
    get() :String {
        return if(darkUtils.dark){
            "live_share_path_${walkId}_dark.jpg"
        }else {
            "live_share_path_${walkId}.jpg"
        }
    }

val ReportMessageContent.walkPhotoPath
    get() :String {
        return if(darkUtils.dark){
            "pawfit_walk_path_${selectedPetId}_dark.jpg"
        }else {
            "pawfit_walk_path_${selectedPetId}.jpg"
        }
    }
