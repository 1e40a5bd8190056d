/*
 * Read-write flags recording whether each of five guides has been shown.
 */
package com.rallavex.pawfit.mvp.model.source.guide.app

interface GuideDataSource {
    var isGuideHomeShown: Boolean

    var isGuideMapShown: Boolean

    var isGuideDeviceShown: Boolean

    var isGuidePetShown: Boolean

    var isGuideShareShown: Boolean
}
