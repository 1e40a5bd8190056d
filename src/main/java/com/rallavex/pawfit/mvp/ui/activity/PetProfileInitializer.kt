/*
 * Binds the pet profile screen to the current pet's data and keeps it in sync. On each invoke it
 * looks the pet up again by the activity's pid, moves the activity's recordFieldListener from the
 * previously bound pet to this one, and registers per-field bindings that send change streams to
 * the activity's updaters on the UI thread. It also fills the type, tracker switch and location
 * rows. The location row is refreshed by a cancellable address lookup coroutine held in
 * activity.pendingJob, which refreshAddress can restart from outside.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.currentUser
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.pawfit.ext.addressText
import com.rallavex.pawfit.ext.currentLatLng
import com.rallavex.pawfit.ext.formatAddress
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.typeText
import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.Observable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class PetProfileInitializer(
    private val activity: PetProfileActivity
) : (PropertyChangeEventWrapper) -> Unit {

    companion object {
        fun refreshAddress(activity: PetProfileActivity) {
            registerAddress(activity)
        }

        private fun registerAddress(activity: PetProfileActivity) {
            // Cancelling the previous lookup first stops a slow earlier request from overwriting
            // the row after a newer one finishes.
            activity.pendingJob?.cancel()
            activity.pendingJob = null
            activity.pendingJob = activity.lifecycleScope.launch {
                try {
                    val addressEntity = activity.iMapHolder.getAddress(
                        getAppContext(),
                        activity.pet.currentLatLng(),
                        language.tag
                    )
                    // A null entity or a blank address falls back to the pet's stored address
                    // text, so the row is never left empty by the lookup.
                    if (addressEntity?.address.isNullOrBlank()) {
                        activity.contentBinding.ppivLocation.setContent(activity.pet.addressText())
                    } else {
                        activity.contentBinding.ppivLocation.setContent(addressEntity?.formatAddress())
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                   activity.contentBinding.ppivLocation.setContent(activity.pet.addressText())
                }
                // The open location dialog, if any, receives whatever text the row ended up with,
                // whether looked up or fallback.
                activity.locationDialog?.setAddress(activity.contentBinding.ppivLocation.getContent())
            }
        }

        /**
         * Each bind helper subscribes one activity updater to a field's change stream on the UI
         * thread. The subscription is added to observerJob, so its lifetime follows that job.
         */
        private fun bindName(activity: PetProfileActivity, observable: Observable<PropertyChangeEventWrapper>) {
            activity.observerJob.addSubscription(
                observable.runOnUiThread(activity.petProfileUpdateName())
            )
        }

        private fun bindGoal(activity: PetProfileActivity, observable: Observable<PropertyChangeEventWrapper>) {
            activity.observerJob.addSubscription(
                observable.runOnUiThread(activity.petProfileUpdateGoal())
            )
        }

        private fun bindInvitees(activity: PetProfileActivity, observable: Observable<PropertyChangeEventWrapper>) {
            activity.observerJob.addSubscription(
                observable.runOnUiThread(activity.petProfileUpdateInvitees())
            )
        }

        private fun bindTracker(activity: PetProfileActivity, observable: Observable<PropertyChangeEventWrapper>) {
            activity.observerJob.addSubscription(
                observable.runOnUiThread(activity.petProfileUpdateEnable())
            )
        }

        private fun bindBreed(activity: PetProfileActivity, observable: Observable<PropertyChangeEventWrapper>) {
            activity.observerJob.addSubscription(
                observable.runOnUiThread(activity.petProfileUpdateLanguage())
            )
        }

        private fun bindGender(activity: PetProfileActivity, observable: Observable<PropertyChangeEventWrapper>) {
            activity.observerJob.addSubscription(
                observable.runOnUiThread(activity.petProfileUpdateSex())
            )
        }


        private fun bindBirthday(activity: PetProfileActivity, observable: Observable<PropertyChangeEventWrapper>) {
            activity.observerJob.addSubscription(
                observable.runOnUiThread(activity.petProfileUpdateAge())
            )
        }

        private fun bindWeight(activity: PetProfileActivity, observable: Observable<PropertyChangeEventWrapper>) {
            activity.observerJob.addSubscription(
                observable.runOnUiThread(activity.petProfileUpdateWeight())
            )
        }
    }

    override fun invoke(wrapper: PropertyChangeEventWrapper) {
        onPetChanged(wrapper)
    }

    private fun onPetChanged(wrapper: PropertyChangeEventWrapper) {
        // Detaching from the old pet first keeps its later changes from reaching
        // recordFieldListener, and keeps the listener from being added twice when the same pet is
        // rebound.
        activity.boundPet?.removePropertyChangeListener(activity.recordFieldListener)
        val pet = AppUser.getCurrentUser()?.getPetsById(activity.pid)
        // If there is no current user or the pid no longer matches a pet, the screen closes
        // instead of showing stale data.
        if (pet == null) {
            activity.finish()
            return
        }
        activity.pet = pet
        //记录已绑定监听器的宠物，以便下次刷新时移除监听器
        activity.boundPet = activity.pet
        activity.pet.addPropertyChangeListener(activity.recordFieldListener)
        activity.recordFieldListener.addRxInitListener("name"){
            bindName(activity, it)
        }
        activity.contentBinding.ppivType.setContent(
            activity.pet.typeText()
        )
        // Breed and isMixed share one binding, so a change to either field runs the same updater;
        // goal and goalHour work the same way.
        activity.recordFieldListener.addRxInitListeners(arrayOf("breed","isMixed")){
            bindBreed(activity, it)
        }
        activity.recordFieldListener.addRxInitListener("male"){
            bindGender(activity, it)
        }
        activity.recordFieldListener.addRxInitListener("birthday"){
            bindBirthday(activity, it)
        }
        activity.recordFieldListener.addRxInitListener("weight"){
            bindWeight(activity, it)
        }
        activity.recordFieldListener.addRxInitListeners(arrayOf("goal","goalHour")){
            bindGoal(activity, it)
        }
        activity.recordFieldListener.addRxInitListener("inviteeRecords"){
            bindInvitees(activity, it)
        }
        // The switch can only be toggled when a tracker exists, and it shows as checked only when
        // the pet is enabled and has a tracker.
        activity.contentBinding.ppivEnable.setCheckEnable(activity.pet.hasTracker())
        activity.contentBinding.ppivEnable.setCheckWithOutChange(
            activity.pet.isEnable && activity.pet.hasTracker()
        )
        registerAddress(activity)
        activity.enableCallback = null
        // The stored address is shown at once. The lookup started above runs asynchronously and
        // overwrites it later, so this line does not hide the looked-up result.
        activity.contentBinding.ppivLocation
            .setContent(activity.pet.addressText())
        activity.recordFieldListener.addRxInitListener("tracker"){
            bindTracker(activity, it)
        }
        //刷新头部view
        activity.refreshHeaderImage()
    }
}
