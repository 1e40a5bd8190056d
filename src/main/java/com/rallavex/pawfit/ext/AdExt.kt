/*
 * Extension helpers that pick the image and ad list for the current language tag, decide whether
 * an ad may be shown now, and turn a tap on an ad into a web view or the referral page. Image URLs
 * become local files through AdUrlWithAction.getImageFile, and localized entries fall back to the
 * untranslated imageUrl or extAds. onAdAction wraps handleAdAction so any failure is logged
 * instead of thrown.
 */
package com.rallavex.pawfit.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.rallavex.base.ext.canResolve
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.mvp.model.jsonbean.AdData
import com.rallavex.pawfit.mvp.model.jsonbean.AdType
import com.rallavex.pawfit.mvp.model.jsonbean.AdUrlWithAction
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.AdActivity
import com.rallavex.pawfit.mvp.ui.activity.BrowserActivity
import com.rallavex.pawfit.mvp.ui.activity.ReferralCodeActivity
import java.io.File

/**
 * Adds the file for the default imageUrl first, then one for every non-empty localized URL in map
 * order; duplicates are kept, so a URL listed twice gives two equal File entries, and the list is
 * empty when nothing is set.
 */
fun AdUrlWithAction.getImageFiles(): List<File> {
    val files = ArrayList<File>()

    val url = imageUrl
    if (!url.isNullOrEmpty()) {
        val file = AdUrlWithAction.getImageFile(url)
        files.add(file)
    }

    if (images != null && images.isNotEmpty()) {
        for (value in images.values) {
            if (value.isNullOrEmpty()) {
                continue
            }
            val file = AdUrlWithAction.getImageFile(value)
            files.add(file)
        }
    }
    return files
}


fun AdData.getExtAdsForTag(): List<AdUrlWithAction> {
    // The per-language list wins; a null map or no entry for the tag falls back to extAds, then to
    // an empty list. An empty list stored under the tag is returned as is.
    return this.extAdsInt?.get(language.tag) ?: this.extAds ?: ArrayList()
}

/**
 * Null when neither a localized nor a default URL is present or the chosen one is empty.
 */
fun AdUrlWithAction.getLocalImageFile(): File? {
    val url = getLocalizedImageUrl()
    if (url.isNullOrEmpty()) {
        return null
    }
    return AdUrlWithAction.getImageFile(url)
}

fun AdData.getAdImageUrl(): String? {
    // Looks up the localized image in the nested adUrlWithAction but falls back to this AdData's
    // own imageUrl.
    return adUrlWithAction.images?.get(language.tag) ?: imageUrl
}

fun AdUrlWithAction.getLocalizedImageUrl(): String? {
    return images?.get(language.tag) ?: imageUrl
}

/**
 * One shared instance, so a caller that changes the object returned by getDefaultAd changes it for
 * all later callers.
 */
private val defaultAd: AdData = AdData().apply {
    this.action = "URL"
    this.isEnable = true
    this.actionUrl = "https://www.petportal.example/"
}

fun getDefaultAd(): AdData = defaultAd

fun isReferralEnabled(): Boolean {
    val code = AppUser.getCurrentUser()?.userSettingRecord?.referralCode
    // A missing user or settings record counts as disabled; both a non-blank code and the flag are
    // required.
    return !code.isNullOrBlank() && (AppUser.getCurrentUser()?.userSettingRecord?.isEnableReferral ?: false)
}

fun AdData.isAdActive(): Boolean {
    // Profile ads are switched by isAdExtEnable, every other type by isEnable.
    val isEnabled = if (this.adType == AdType.PROFILE) this.isAdExtEnable else this.isEnable
    val now = System.currentTimeMillis()
    // A time of 0 means no show limit; otherwise showTime must stay below it, e.g. time 3 with
    // showTime 2 passes and showTime 3 fails.
    val showCountOk = this.time == 0 || (this.time - this.showTime > 0)
    // Both bounds are inclusive and compared in epoch milliseconds.
    val timeOk = startTime <= now && now <= endTime
    return isEnabled && showCountOk && timeOk
}

fun AdData.onAdAction(activity: BaseSimpleActivity) {
    try {
        this.adUrlWithAction.handleAdAction(activity)
    } catch (e: Throwable) {
        AppLog.errorTagged("AdData.onAction", AppLog.getStackTrace(e))
    }
}

/**
 * 涵盖：
 * 1. Web 链接跳转（系统可响应时通过选择器打开，否则使用应用内浏览器）
 * 2. 邀请活动跳转（自动读取当前用户的 code）
 */
fun AdUrlWithAction.handleAdAction(activity: BaseSimpleActivity) {
    // 1. 处理 URL 跳转
    if (action == "URL" && !actionUrl.isNullOrBlank()) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(actionUrl)
        }
        // 检查系统是否能处理该 Intent
        if (intent.canResolve()) {
            activity.startActivity(Intent.createChooser(intent, ""))
        } else {
            // 不能响应则跳转应用内 BrowserActivity
            val webIntent = BrowserActivity.newIntent(activity, actionUrl)
            activity.startActivity(webIntent)
        }
        // Stops here so a URL action never reaches the referral branch.
        return
    }
    // 2. 处理 PAGE_REFERRAL 跳转
    if (action == "PAGE_REFERRAL") {
        val currentUserCode = AppUser.getCurrentUser()?.userSettingRecord?.referralCode
        // A null code opens nothing; a blank code is not filtered here, unlike in
        // isReferralEnabled.
        if (currentUserCode != null) {
            val intent = ReferralCodeActivity
                .createIntent(activity, currentUserCode)
            activity.startActivity(intent)
        }
    }
}

/**
 * 扩展函数：将 Intent 包装为启动 AdActivity 的 Intent
 */
fun Intent.createAdActivityIntent(context: Context): Intent {
    return AdActivity.newIntent(context, this)
}
