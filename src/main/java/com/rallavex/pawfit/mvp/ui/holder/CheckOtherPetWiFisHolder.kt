/*
 * Finds the user's other TR3-tracker pets whose saved home Wi-Fi is the same network as a newly
 * set one but holds a different password, asks whether to update them, and pushes the new password
 * to each. checkOtherPetWifi filters the candidates, waits on a confirmation dialog, then calls
 * updateWifi, which returns the pets whose update failed. That failed list is passed back into
 * updateWifi for as long as the user chooses retry. Each dialog's listeners resume a suspended
 * coroutine through ContinuationWrapper, so every step waits for the user before the next one
 * runs.
 */
package com.rallavex.pawfit.mvp.ui.holder

import androidx.fragment.app.FragmentManager
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.homeWifiList
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object CheckOtherPetWiFisHolder {

    private fun getApp(): App {
        return App.getApp()
    }

    /**
     * @return 更新失败的宠物列表
     */
    private suspend fun updateWifi(user: UserRecord, list: List<PetRecord>, data: P3WifiData): List<PetRecord> {
        // Pets are updated one at a time, and a pet counts as failed only when setWifiList returns
        // HttpResponse.Error.
        val fail = mutableListOf<PetRecord>()
        list.forEach { petRecord ->
            val holder = SetWifiListHolder(
                getApp(),
                user,
                petRecord.identity,
                petRecord.trackerModel(),
                petRecord.tid
            )
            // stopListen runs in finally, so listening ends even if setWifiList throws or the
            // coroutine is cancelled. An exception still propagates and skips the remaining pets.
            holder.startListen()
            val result = try {
                val wifiList = petRecord.homeWifiList().map { P3WifiData.fromWifiInfo(it) }.toList()
                // Only entries with the same formatted MAC and a stale password are changed, and
                // the whole list, unchanged entries included, is then sent.
                wifiList.filter { it.macFormat == data.macFormat && it.pwd != data.pwd }
                    .forEach {
                        it.pwd = data.pwd
                    }
                holder.setWifiList(wifiList, petRecord, null)
            } finally {
                holder.stopListen()
            }
            if (result is HttpResponse.Error) {
                fail.add(petRecord)
            }
        }
        return fail
    }

    /**
     * 如果用的相同wifi,但密码不一样，判断为该wifi更新了密码
     */
    suspend fun checkOtherPetWifi(user: UserRecord, thisTid: Long, thisWifi: P3WifiData,
                                  manager: FragmentManager, loadingDialogHolder: LoadingDialogHolder) {
        val wifi = thisWifi.toWifiInfo()
        val otherPets = user.pets.filter { it.isTr3Tracker() }.filter { it.tid != thisTid }
        // A pet qualifies when one of its saved networks matches by isSameWifi but has a different
        // password. Pets with no home Wi-Fi never qualify.
        val needUpdate = otherPets.filter { pet ->
            val homeWifiList = pet.homeWifiList()
            if (homeWifiList.isNotEmpty()) {
                homeWifiList.firstOrNull {
                    it.isSameWifi(wifi) && it.pwd != thisWifi.pwd
                } != null
            } else {
                false
            }
        }
        if (needUpdate.isEmpty()) {
            return
        }
        // Suspends until the dialog responds: Update resumes with true, and any dismissal resumes
        // with false.
        val updateFlag = suspendCancellableCoroutine<Boolean> { continuation ->
            val continuationWrapper = ContinuationWrapper(continuation)
            AppInfoDialogFragment.Builder()
                .setTitleRes(R.string.update_wifi_pwd)
                .setContent(language.format2("TIP_UPDATE_TRACKER_WIFI", needUpdate))
                .setPositiveRes(R.string.Update)
                .setPositiveListener {
                    continuationWrapper.resume(true)
                }
                .setDismissListener {
                    continuationWrapper.resume(false)
                }
                .setNegativeRes(R.string.Later)
                .build2()
                .show2(manager)
        }
        // After declining, a one-button notice is shown, and the function waits for it to close
        // before returning without updating.
        if (!updateFlag) {
            //提示稍后更新密码
            suspendCancellableCoroutine<Unit> { continuation ->
                val continuationWrapper = ContinuationWrapper(continuation)
                AppInfoDialogFragment.Builder()
                    .setContentRes(R.string.content_update_pwd_later)
                    .setPositiveRes(R.string.OK)
                    .setSignalMode(true)
                    .setDismissListener {
                        continuationWrapper.resume(Unit)
                    }
                    .build2()
                    .show2(manager)
            }
            return
        }
        loadingDialogHolder.showLoadingDialog()
        var fail = updateWifi(user, needUpdate, thisWifi)
        var retry = false
        do {
            loadingDialogHolder.hideLoadingDialog()
            // Only the previous round's failures are retried. For example, if 3 pets were updated
            // and 1 failed, the next round sends to just that pet. The loop ends when a round has
            // no failures or the user declines.
            retry = if (fail.isNotEmpty()) {
                //显示重新更新的提示
                suspendCancellableCoroutine<Boolean> { continuation ->
                    val continuationWrapper = ContinuationWrapper(continuation)
                    AppInfoDialogFragment.Builder()
                        .setTitleRes(R.string.update_wifi_pwd_fail)
                        .setContent(language.format2("TIP_UPDATE_TRACKER_WIFI_RETRY", fail))
                        .setPositiveRes(R.string.choice_retry)
                        .setPositiveListener {
                            continuationWrapper.resume(true)
                        }.setDismissListener {
                            continuationWrapper.resume(false)
                        }
                        .setNegativeRes(R.string.Later)
                        .build2()
                        .show2(manager)
                }
            } else {
                false
            }
            if (retry) {
                loadingDialogHolder.showLoadingDialog()
                fail = updateWifi(user, fail, thisWifi)
            }
        } while (retry)

    }
}
