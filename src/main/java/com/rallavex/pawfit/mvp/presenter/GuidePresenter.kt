/*
 * Tracks which of five guide pages the user has seen, as boolean flags in GuideDataRepository
 * indexed by page numbers 0 to 4. Both setCurrentGuidePage and hasShownGuide throw
 * IllegalArgumentException for any other number.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.mvp.contract.GuideContract
import com.rallavex.pawfit.mvp.model.source.guide.app.GuideDataRepository

class GuidePresenter(
    private val view: GuideContract.IView,
    private val guideDataRepository: GuideDataRepository
) :
    GuideContract.Presenter, IDisposables by IDisposablesImpl() {

    init {
        AppLog.info("new GuidePresenter")
    }

    override fun destroy() {
    }

    override fun setCurrentGuidePage(page: Int) {
        when (page) {
            0 -> guideDataRepository.isGuideMapShown = true
            1 -> guideDataRepository.isGuideHomeShown = true
            2 -> guideDataRepository.isGuideDeviceShown = true
            3 -> guideDataRepository.isGuidePetShown = true
            4 -> guideDataRepository.isGuideShareShown = true
            else -> throw IllegalArgumentException("Not such type")
        }
    }


    override fun hasShownGuide(page: Int): Boolean {
        return when (page) {
            0 -> guideDataRepository.isGuideMapShown
            1 -> guideDataRepository.isGuideHomeShown
            2 -> guideDataRepository.isGuideDeviceShown
            3 -> guideDataRepository.isGuidePetShown
            4 -> guideDataRepository.isGuideShareShown
            else -> throw IllegalArgumentException("Not such type")
        }
    }

    /**
     * This only checks the flag and never sets it, so the callback runs on every call until
     * setCurrentGuidePage is called for the same page. For example, page 2 with isGuideDeviceShown
     * false invokes the callback. An out-of-range page throws before the callback runs.
     */
    override fun showGuidePage(page: Int, callback: () -> Unit) {
        /**
         * true 需要显示，否则不显示
         */
        val b = !hasShownGuide(page)
        if (b) {
            callback.invoke()
        }
    }

}
