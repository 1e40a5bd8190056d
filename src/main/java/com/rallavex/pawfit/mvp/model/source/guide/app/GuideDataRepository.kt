/*
 * Forwards each of the five guide-shown flags to the injected GuideDataSource by Kotlin property
 * delegation, so every read and write goes straight to that source and nothing is cached here.
 */
package com.rallavex.pawfit.mvp.model.source.guide.app

class GuideDataRepository(private val guideLocalDataSource: GuideDataSource) : GuideDataSource {


    override var isGuideHomeShown: Boolean by guideLocalDataSource::isGuideHomeShown

    override var isGuideMapShown: Boolean by guideLocalDataSource::isGuideMapShown

    override var isGuideDeviceShown: Boolean by guideLocalDataSource::isGuideDeviceShown

    override var isGuidePetShown: Boolean by guideLocalDataSource::isGuidePetShown

    override var isGuideShareShown: Boolean by guideLocalDataSource::isGuideShareShown

}
