/*
 * Decides whether an ad of a given type may be shown, and preloads ad images so that check can
 * pass. queryAds fetches the ads and starts one download per image URL that is not yet on disk.
 * showAdRecorded needs the image file to exist before it calls onShow for any type other than
 * PROFILE, so a queryAds run must finish its downloads before those ads appear. After a shown ad
 * is recorded through markShown, later isShown checks skip that type. adUpdates carries Unit only
 * as a signal to refresh the UI.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getExtAdsForTag
import com.rallavex.pawfit.ext.getLocalImageFile
import com.rallavex.pawfit.ext.getLocalizedImageUrl
import com.rallavex.pawfit.ext.isAdActive
import com.rallavex.pawfit.ext.setValueSafe
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.jsonbean.AdData
import com.rallavex.pawfit.mvp.model.jsonbean.AdType
import com.rallavex.pawfit.mvp.model.jsonbean.AdUrlWithAction
import com.rallavex.pawfit.mvp.model.source.ad.AdDataRepository
import kotlinx.coroutines.launch
import java.util.HashSet

class AdViewModel(
    private val adDataRepository: AdDataRepository
) : ViewModel() {

    private val user by lazy { currentUser }

    val adUpdates = MutableLiveData<Unit>()

    /**
     * 用于通知ui有任意介绍被更新了，
     */
    fun notifyAdUpdated() {
        adUpdates.setValueSafe(Unit)
    }

    fun showAd(
        type: AdType,
        /**
         * 广告已准备好，
         * 是否显示成功由外部直接操控
         */
        onShow: (AdData) -> Unit,
        /**
         * 当前广告actvive没有准备好，不需要显示
         */
        onSkip: () -> Unit
    ) {
        // Always records the display, so the same type is skipped next time.
        return showAdRecorded(type, true, onShow, onSkip)
    }

    /**
     * 检查广告是否需要显示，
     * onShow 和onSkip 不会同时触发
     * 需要显示时，执行[onShow]，不需要显示时调用[onSkip]
     */
    fun showAdRecorded(
        type: AdType,
        recorded: Boolean,
        /**
         * 广告已准备好，
         * 是否显示成功由外部直接操控
         * 广告是否显示由AdViewModel管控
         */
        onShow: (AdData) -> Unit,
        /**
         * 当前广告actvive没有准备好，不需要显示
         */
        onSkip: () -> Unit
    ) {
        // Checked before any ad lookup, so an already recorded type never reaches onShow.
        if (adDataRepository.isShown(type)) {
            onSkip()
            return
        }
        val ad = adDataRepository.getAd(type)
        // PROFILE skips the image check and is never marked shown. If its ad is missing or
        // inactive, neither callback fires.
        if (type == AdType.PROFILE) {
            // profile ad 特殊编辑页面，不需要下载，直接显示
            if (ad != null && ad.isAdActive()) {
                onShow(ad)
            }
            return
        }
        if (ad == null || !ad.isAdActive()) {
            // 无可用广告，不能显示
            onSkip()
            return
        }
        val file = ad.adUrlWithAction.getLocalImageFile()
        val realPathUrl = ad.adUrlWithAction.getLocalizedImageUrl()
        val realFile = ad.adUrlWithAction.getLocalImageFile()
        // Logged only; the decision below uses file alone.
        AppLog.debugTagged("onCheckType", "type = $type, url = $realPathUrl, file = $realFile")
        // A null file and a missing file both lead to onSkip.
        if (file?.exists() != true) {
            // 图片不存在，不能显示
            onSkip()
            return
        }
        onShow(ad)
        // Passing false lets a caller show the ad without using up its one display.
        if (recorded) {
            // 可以显示时，要触发记录方法，用于流程控制
            adDataRepository.markShown(user, type)
        }
    }

    /**
     * 更新广告
     */
    fun queryAds() {
        AppLog.debug("queryAds start")
        viewModelScope.launch {
            val response = suspendRequest { adDataRepository.queryAds(user) }
            response.onContent {
                try {
                    // Shared across all tags in one response, so a URL listed under two tags is
                    // downloaded once.
                    val requested = HashSet<String>()
                    for ((tag, data) in it) {
                        //  图片预加载
                        val inactives = mutableListOf<AdUrlWithAction>()
                        inactives.addAll(data.getAllAds())
                        inactives.addAll(data.getExtAdsForTag())
                        for (inactive in inactives) {
                            AppLog.debug("queryAds $data $inactives")
                            val url = inactive.getLocalizedImageUrl() ?: continue
                            if (url.isEmpty()) {
                                continue
                            }
                            // URLs with no resolvable file, or whose file already exists, are not
                            // downloaded again.
                            val currentImageFile = AdUrlWithAction.getImageFile(url) ?: continue
                            if (currentImageFile.exists()) {
                                continue
                            }
                            if (requested.contains(url)) {
                                continue
                            }
                            requested.add(url)
                            // Each download runs in its own coroutine, so the loop does not wait
                            // for it. An exception thrown there is not caught by the try around
                            // the loop.
                            viewModelScope.launch {
                                adDataRepository.downloadIfNotEmpty(url, currentImageFile)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    AppLog.errorTagged(
                        "AdViewModel",
                        AppLog.getStackTrace(e)
                    )
                }

            }.onError {
                // Errors are only logged. There is no retry, and adUpdates is not signalled.
                AppLog.errorTagged("queryAds", AppLog.getStackTrace(it))
            }
        }
    }
}
