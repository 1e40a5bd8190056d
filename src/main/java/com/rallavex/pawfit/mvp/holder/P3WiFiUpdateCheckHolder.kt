/*
 * Prompts the user to update Wi-Fi settings on P3 trackers, showing at most one dialog per check.
 * refreshWifi asks the repository to sync the Wi-Fi list for the user. checkWifiUpdate goes
 * through each pet with a P3 tracker, asks the repository which networks need updating, and marks
 * that pet checked. It stops at the first pet whose list is not empty. Choosing Update hands that
 * pet to the toWifiSetting callback. Choosing Later runs the check again from the first pet.
 */
package com.rallavex.pawfit.mvp.holder

import androidx.fragment.app.FragmentManager
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hasP3Tracker
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

class P3WiFiUpdateCheckHolder(
    private val p3TrackerRepository: P3TrackerRepository,
    private var toWifiSetting: (PetRecord) -> Unit,
    private val fm: FragmentManager
) {

    /**
     * Resolved once on first use, so later changes to currentUser are not seen by this holder.
     */
    private val user: UserRecord by lazy {
        currentUser
    }


    private fun showWifiUpdate(pet: PetRecord, realNeedUpdateWifiList: List<P3WifiData>) {
        AppInfoDialogFragment.Builder()
            .title(R.string.title_update_wifi_pwd)
            .content(
                String.format(
                    getString2(R.string.content_update_wifi_pwd),
                    realNeedUpdateWifiList.joinToString { "\"${it.ssid}\"" })
            )
            .positiveText(R.string.Update)
            .onPositive {
                toWifiSetting(pet)
            }
            .negativeText(R.string.Later)
            .onNegative {
                checkWifiUpdate()
            }
            .build().showIn(fm)
    }


    fun refreshWifi() {
        p3TrackerRepository.syncWifiList(user)
    }

    fun checkWifiUpdate() {
        user.pets.filter { it.hasP3Tracker() }.forEach { pet ->
            val realNeedUpdateWifiList =
                p3TrackerRepository.getNeedUpdateWifiList(
                    user,
                    pet
                )
            // Every pet is marked before the emptiness test, including pets with nothing to
            // update.
            p3TrackerRepository.markWifiUpdateChecked(pet.identity)
            if (realNeedUpdateWifiList.isNotEmpty()) {
                showWifiUpdate(pet, realNeedUpdateWifiList)
                // The return leaves checkWifiUpdate completely, so no later pet is looked at until
                // the check runs again.
                return
            }
        }
    }

}
