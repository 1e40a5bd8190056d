/*
 * Shows the profile of one invitee pet record, looked up by id in the current user's data. From
 * that record the page lets the user toggle map visibility, open the pet's location on a map,
 * share a generated profile image, or remove the pet. initContent loads the record and binds the
 * views through initPetProfile, then registers for EventBus refresh messages, which reload the
 * record and bind the views again. The enable switch hands its callback to enableCallback and
 * calls the enable presenter; the presenter answers through showSuccess or showFail by string tag,
 * which completes and clears that callback. The location text comes from a coroutine in addressJob
 * and from tracker field changes, and onNormalDestroy releases the listeners, subscriptions,
 * presenters and job.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.common.util.ShareUtils
import com.rallavex.pawfit.ext.addressText
import com.rallavex.pawfit.ext.birthdayText
import com.rallavex.pawfit.ext.breedText
import com.rallavex.pawfit.ext.currentLatLng
import com.rallavex.pawfit.ext.genderText
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.goalText
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.ext.typeText
import com.rallavex.pawfit.ext.weightText
import com.rallavex.pawfit.ext.formatAddress
import com.rallavex.pawfit.mvp.contract.InviteeManagerContract
import com.rallavex.pawfit.mvp.contract.InviteePetEnableContract
import com.rallavex.pawfit.mvp.model.jsonbean.InviteePetPage
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.holder.PetProfileShareView
import com.rallavex.pawfit.mvp.ui.messenger.message.InviteePetRefreshMessage
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder
import com.rallavex.pawfit.mvp.ui.view.BottomOpenMapWithAddressDialog
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import com.rallavex.pawfit.mvp.viewmodel.PawfitVoiceViewModel
import com.rallavex.pawfit.point.setOnMultiClickListener as setOnMultiClickListenerPoint
import com.rallavex.pawfit.point.submitEventRecordByName
import io.reactivex.Observable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 宠物邀请者资料页
 */
class InviteePetProfileActivity : BaseFamilyPetProfileActivity(), InviteePetPage,
    InviteePetEnableContract.IView,
    InviteeManagerContract.IView {
    /**
     * Read lazily from the EXTRA_PID extra, falling back to -1 when the extra is absent;
     * initContent finishes the page when no invitee pet matches this id.
     */
    private val pid by lazy {
        intent.getLongExtra(EXTRA_PID, -1)
    }
    /**
     * The presenter receives this activity as its view through parametersOf, so its results come
     * back through showSuccess and showFail.
     */
    private val inviteeManagerPresenter by inject<InviteeManagerContract.Presenter> {
        parametersOf(this)
    }
    /**
     * Current record; reloadPet replaces it, and fieldChangeListener is moved from the old record
     * to the new one.
     */
    private var pet: InviteePetRecord? = null
    private val user by lazy {
        AppUser.getCurrentUser()
    }

    private val dialogCompose = DialogCompose()
    /**
     * Built once on first use. The positive button sends the current pet with true to
     * updateInviteePet; pet!! depends on initPetProfile having run, since the delete button that
     * shows this dialog is only wired there.
     */
    private val deletePetDialog by lazy {
        AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.title_warning)
            .setContentRes(R.string.delete_pet_warning)
            .setPositiveRes(R.string.choice_yes)
            .setNegativeRes(R.string.choice_no)
            .setPositiveListener {
                inviteeManagerPresenter.updateInviteePet(pet!!, true)
                submitEventRecordByName("clk_carepet_remove")
            }
            .build2()
    }
    private val dialogView by lazy {
        LoadingDialogView(this)
    }
    /**
     * Attached to the current pet in initPetProfile and removed in reloadPet and onNormalDestroy,
     * so a replaced record stops reaching it.
     */
    private val fieldChangeListener = FieldChangeRxListener()
    /**
     * Collects the tracker subscriptions made in bindTrackerObservable; all are released together
     * in onNormalDestroy.
     */
    private val disposables = IDisposablesImpl()
    private val inviteePetEnablePresenter by inject<InviteePetEnableContract.Presenter> {
        parametersOf(this)
    }
    private val voiceViewModel by viewModel<PawfitVoiceViewModel>()
    private var mapDialog: BottomOpenMapWithAddressDialog? = null
    /**
     * Pending completion of the enable switch, set by its check listener and invoked then cleared
     * by showSuccess or showFail.
     */
    private var enableCallback: ((result:Boolean)->Unit)? = null
    /**
     * Each new lookup cancels the previous one, so a slow lookup for a replaced record cannot
     * overwrite the location text.
     */
    private var addressJob: Job? = null

    private fun initToolbar() {
        binding.tbTitle.run {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener { onNavigationClick(it) }
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    /**
     * Gives the presenters the id taken from the launching intent.
     */
    override fun getPetId(): Long {
        return pid
    }

    /**
     * Results are dispatched by tag string, and unknown tags are ignored. A successful enable
     * makes the switch clickable again and reports true to the waiting callback; a successful
     * removal closes the page.
     */
    override fun showSuccess(tag: String, message: String?) {
        when (tag) {
            "EnableInviteePetSuccess" -> {
                AppSession.getInstance().recordAction()
                contentBinding.ppivEnable.setCheckClickable(true)
                enableCallback?.invoke(true)
                enableCallback = null
            }
            "RemoveInviteeSuccess" -> {
                AppSession.getInstance().recordAction()
                finish()
            }
        }
    }

    /**
     * A failed enable re-enables the switch and reports false to the waiting callback. A failed
     * removal shows the message only when it is non-null.
     */
    override fun showFail(tag: String, message: String?) {
        when (tag) {
            "EnableInviteePetFail" -> {
                contentBinding.ppivEnable.setCheckClickable(true)
                enableCallback?.invoke(false)
                enableCallback = null
            }
            "RemoveInviteeFail" -> {
                message?.let {
                    this.showInfoText(message
                    )
                }
            }
        }
    }

    /**
     * Each loading dialog is tracked in dialogCompose and untracked again in dismissLoadingDialog.
     */
    override fun showLoadingDialog(title: String?, message: String?): Dialog? {
        val tmp = dialogView.showLoadingDialog(title, message)
        dialogCompose.track(tmp)
        return tmp
    }

    override fun dismissLoadingDialog(): Dialog? {
        val tmp = dialogView.dismissLoadingDialog()
        dialogCompose.untrack(tmp)
        return tmp
    }

    /**
     * Setup order: the record is looked up and stored before binding and before EventBus
     * registration, so refresh messages always find a pet to replace. The voice list is requested
     * only when the pet has a tracker.
     */
    override fun initContent(bundle: Bundle?) {
        if (intent.hasExtra(EXTRA_FINISH)) {
            finish()
        }
        val inviteePet = user.getInviteePetById(pid)
        if (inviteePet == null) {
            finish()
            return
        }
        pet = inviteePet
        if (inviteePet.hasTracker()) {
            voiceViewModel.listPawfitVoice(inviteePet)
        }
        initToolbar()
        hidePetProfileItems()
        initPetProfile()
        EventBus.getDefault().register(this)
        refreshAll(true)
    }

    /**
     * Null messages and messages for other pets are ignored; only a matching tid triggers a
     * reload.
     */
    @Subscribe
    fun onInviteePetRefresh(message: InviteePetRefreshMessage?) {
        message?.let {
            if (it.tid == pid) {
                reloadPet()
            }
        }
    }

    /**
     * Detaches the listener from the old record before replacing it. If the record is no longer
     * found, for example after removal, the page finishes.
     */
    private fun reloadPet() {
        pet?.removePropertyChangeListener(fieldChangeListener)
        val inviteePet = user.getInviteePetById(pid)
        if (inviteePet == null) {
            finish()
            return
        }
        pet = inviteePet
        initPetProfile()
    }

    /**
     * The photo and invitee entries are hidden, and the arrows are removed from fields that open
     * nothing here.
     */
    private fun hidePetProfileItems() {
        contentBinding.ivTakePhoto.visibility = View.GONE
        contentBinding.ppivInvitee.visibility = View.GONE
        contentBinding.ppivName.hideArrow()
        contentBinding.ppivType.hideArrow()
        contentBinding.ppivBreed.hideArrow()
        contentBinding.ppivSex.hideArrow()
        contentBinding.ppivAge.hideArrow()
        contentBinding.ppivGoal.hideArrow()
    }

    private fun initPetProfile() {
        contentBinding.ppivEnable.setOnCheckChangeListener { checked, callback ->

        }
        // The listeners below capture this local record, which is why reloadPet runs
        // initPetProfile again to rebind them to the new one.
        val pet = this.pet!!
        contentBinding.tvPetName.text = pet.name
        contentBinding.ppivName.setContent(pet.name)
        contentBinding.ppivType.setContent(pet.typeText())
        // The breed text is filled in only after the breed map has loaded, so it can appear after
        // the other fields.
        LanguageBuilder.currentLanguage().loadBreedMap {
            contentBinding.ppivBreed.setContent(pet.breedText(it))
        }
        contentBinding.ppivWeight.setOnMultiClickListener {
            runActionOnce {
                startActivity(PetWeightEditWithListActivity.buildIntent(this,pet.pid))
            }
        }
        contentBinding.ppivSex.setContent(pet.genderText())
        contentBinding.ppivAge.setContent(pet.birthdayText())
        contentBinding.ppivWeight.setContent(pet.weightText())
        contentBinding.ppivGoal.setContent(pet.goalText())
        contentBinding.ppivSetting.setOnMultiClickListener {
            runActionOnce {
                startActivity(BaseInviteePetSettingActivity.createIntent(this,pid))
            }
        }
        contentBinding.ivMyHeader.refreshFrom(pet)
        contentBinding.ppivEnable.setChecked(pet.isViewOnMap)
        contentBinding.ppivEnable.setCheckEnable(pet.hasTracker())
        // Every emission for the "tracker" field is routed through bindTrackerObservable.
        fieldChangeListener.addRxInitListener("tracker") {
            bindTrackerObservable(pet,this,it)
        }
        pet.addPropertyChangeListener(fieldChangeListener)
        // A new lookup is started only for pets with a tracker; any earlier lookup is cancelled
        // first either way.
        addressJob?.cancel()
        addressJob = null
        if (pet.hasTracker()) {
            // A null result or a blank address falls back to addressText. CancellationException is
            // rethrown so that a cancelled job writes nothing, while any other error also falls
            // back. An open map dialog then receives the text that was shown.
            addressJob = lifecycleScope.launch {
                try {
                    val addressResult = iMapHolder.getAddress(
                        getAppContext(),
                        pet.currentLatLng(),
                        language.tag
                    )
                    if (addressResult == null || addressResult.address.isNullOrBlank()) {
                        contentBinding.ppivLocation.setContent(pet.addressText())
                    } else {
                        contentBinding.ppivLocation.setContent(addressResult.formatAddress())
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    contentBinding.ppivLocation.setContent(pet.addressText())
                }
                mapDialog?.setAddress(contentBinding.ppivLocation.getContent())
            }
        }
        // A null bitmap ends the share silently. The prepared file opens ShareActivity only once
        // the page is resumed, and an error is shown only when it carries a message.
        contentBinding.ivPetShare.setOnMultiClickListenerPoint("clk_pet_pro_share") {
            PetProfileShareView.generate(
                this,
                pet
            ) { bitmap ->
                ShareUtils
                    .prepareShareImage(this, bitmap ?: return@generate)
                    .observeOnMainThread()
                    .subscribe({ file ->
                        lifecycleScope.launchWhenResumed {
                            runActionOnce {
                                startActivity(
                                    ShareActivity.newIntent(
                                        this@InviteePetProfileActivity,
                                        pet.name.orEmpty(),
                                        2,
                                        file
                                    )
                                )
                            }
                        }
                    }, { error ->
                        error.message?.let { message -> this.showInfoText(message) }
                    })
            }
        }
        // Without a tracker the switch callback gets false and a notice names the pet, so the
        // presenter is never called.
        contentBinding.ppivEnable.setOnCheckChangeListener { checked, callback ->
            if (!pet.hasTracker()){
                callback.invoke(false)
                this.showInfoText(String.format(getString2(R.string.pet_without_tracker),pet.name))
                return@setOnCheckChangeListener
            }
            submitEventRecordByName("clk_pro_petenable")
            // The switch stays unclickable until showSuccess or showFail handles the enable result;
            // only one callback is kept at a time.
            contentBinding.ppivEnable.setCheckClickable(false)
            enableCallback = callback
            inviteePetEnablePresenter.setInviteePetEnabled(pet,checked)
        }
        // Removal always goes through the confirmation dialog; its positive button does the
        // update.
        contentBinding.btnDeletePet.setOnMultiClickListener {
            deletePetDialog.show2(supportFragmentManager)
        }
        contentBinding.ppivBadges.visibility = View.VISIBLE
        contentBinding.ppivBadges.setOnMultiClickListener {
            startActivity(PawfitBadgesActivity.newIntent(this, pid))
        }
        // The map opens only when the pet has a tracker and a current position. The dialog is kept
        // in mapDialog so the address coroutine can update it, and it is cleared on dismiss.
        contentBinding.ppivLocation.setOnMultiClickListener {
            if (pet.hasTracker()){
                val latLng = pet.currentLatLng()
                if (latLng != null){
                    val dialog = BottomOpenMapWithAddressDialog.newInstance(
                        String.format(getString2(R.string.title_pet_location), pet.name?:""),
                        latLng,
                        contentBinding.ppivLocation.getContent()
                    )
                    mapDialog = dialog
                    dialog.withDismissListener {
                        mapDialog = null
                    }
                    dialog.showIn(supportFragmentManager)
                }
            }
        }
    }

    /**
     * Reapplies the theme colours to the toolbar, the root views, the avatar background, the
     * divider, the name and the share icon tint.
     */
    override fun onRefreshUi(force: Boolean) {
        super.onRefreshUi(force)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        darkUtils.applyThemeRecursive(binding.llRoot, force)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.includeContentProfile.vBgAvatar.setBackgroundColor(darkUtils.getCardColor())
        binding.includeContentProfile.vTopDec.setBackgroundColor(darkUtils.getDecLineColor())
        binding.includeContentProfile.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyImageTint(
            binding.includeContentProfile.ivPetShare,
            darkTint = getColor2(R.color.colorImageDarkModeTint)
        )
    }

    /**
     * Each emission runs on the UI thread. When the tracker is gone, the location is cleared and
     * the switch is set off through setCheckWithOutChange; otherwise the location shows
     * addressText. The subscription is stored in disposables so it ends with the page.
     */
    private fun bindTrackerObservable(pet: InviteePetRecord,activity: InviteePetProfileActivity,observable:Observable<*>) {
        val disposable = observable.runOnUiThread {
            if (!pet.hasTracker()){
                activity.contentBinding.ppivLocation.setContent("")
                activity.contentBinding.ppivEnable.setCheckWithOutChange(false)
                return@runOnUiThread
            }
            activity.contentBinding.ppivLocation.setContent(pet.addressText())
        }
        activity.disposables.addDisposable(disposable)
    }

    /**
     * The registered check is needed because initContent can finish before it registers with
     * EventBus.
     */
    override fun onNormalDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mapDialog = null
        pet?.removePropertyChangeListener(fieldChangeListener)
        disposables.destroy()
        inviteeManagerPresenter.destroy()
        inviteePetEnablePresenter.destroy()
        addressJob?.cancel()
        addressJob = null
        super.onNormalDestroy()
    }

    /**
     * A finish intent delivered to an already running instance closes it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.hasExtra(EXTRA_FINISH) == true) {
            finish()
        }
    }

    companion object {
        /**
         * The pet id extra, read by pid.
         */
        const val EXTRA_PID = "Pid"
        /**
         * The presence of this extra alone, whatever its value, makes initContent and onNewIntent
         * finish the page.
         */
        const val EXTRA_FINISH = "Finish"

        @JvmStatic
        fun createIntent(context: Context, pid: Long): Intent {
            val intent = Intent(context, InviteePetProfileActivity::class.java)
            intent.putExtra(EXTRA_PID, pid)
            return intent
        }

        @JvmStatic
        fun createFinishIntent(context: Context, pid: Long): Intent {
            val intent = InviteePetProfileActivity.createIntent(context, pid)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(EXTRA_FINISH, true)
            return intent
        }
    }
}
