/*
 * Shows and edits the profile of one pet, picked by the pid in the launching intent and looked up
 * in the current user's pets; if no such pet exists the screen finishes without wiring any
 * handlers. Clicks on the profile rows hand work to small action objects built with this activity,
 * and the presenters answer through the IView callbacks below, keyed by string tags or by the
 * changed field names. Changes to the user's "pet" property arrive as an Rx stream that rebuilds
 * the screen. A new avatar flows from camera or album, through cropping, to upload, then into a
 * profile update. All listeners, subscriptions and dialogs are released in onNormalDestroy.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.common.util.HeaderImageParams
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getTextArray2
import com.rallavex.pawfit.ext.isAnyLiveActive
import com.rallavex.pawfit.ext.currentLatLng
import com.rallavex.pawfit.ext.isInActiveWalk
import com.rallavex.pawfit.ext.showInfoRes
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.contract.DeletePetContract
import com.rallavex.pawfit.mvp.contract.PetInviteeContract
import com.rallavex.pawfit.mvp.contract.PetProfileEditContract
import com.rallavex.pawfit.mvp.contract.UploadFileContract
import com.rallavex.pawfit.mvp.model.jsonbean.PetProfileRoute
import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog
import com.rallavex.pawfit.mvp.ui.holder.PetProfileShareView
import com.rallavex.pawfit.mvp.ui.view.BottomOpenMapWithAddressDialog
import com.rallavex.pawfit.mvp.ui.view.CropPhotoView
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.PickPhotoView
import com.rallavex.pawfit.mvp.ui.view.TakePhotoView
import com.rallavex.pawfit.mvp.viewmodel.PawfitVoiceViewModel
import com.rallavex.pawfit.point.submitEventRecordByName
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File

/**
 * Implements four presenter views at once, so result callbacks such as showFail and showSuccess
 * tell their source apart only by the tag string.
 */
class PetProfileActivity : BaseFamilyPetProfileActivity(),
    DeletePetContract.IView,
    UploadFileContract.IView,
    PetProfileEditContract.IView,
    PetInviteeContract.IView {
    /**
     * Koin's inject is lazy, so pid is read from the intent the first time this presenter is used,
     * not when the activity is built.
     */
    internal val deletePetPresenter: DeletePetContract.Presenter by inject { parametersOf(this, pid) }
    private val loadingDialogView: ILoadingDialogView by lazy {
        LoadingDialogView(
            this
        )
    }
    /**
     * Each loading dialog is tracked when shown and untracked when dismissed; onNormalDestroy
     * calls dismissAll on whatever is still tracked.
     */
    private val jobPool = DialogCompose()
    /**
     * Detached from boundPet in onNormalDestroy; only that removal is done here.
     */
    internal val recordFieldListener = FieldChangeRxListener()
    /**
     * Added to the user in initPetProfile and removed in onNormalDestroy, so the user never keeps
     * a reference to a destroyed screen through it.
     */
    private val userFieldListener = FieldChangeRxListener()


    companion object {
        private const val ROUTE_EXTRA = "Route"
        private const val PID_EXTRA = "pid"
        private const val REQUEST_PET_SETTING = 1092

        @JvmStatic
        fun createIntent(context: Context, pid: Long, route: PetProfileRoute? = null): Intent {
            return Intent(context, PetProfileActivity::class.java).apply {
                putExtra(PID_EXTRA, pid)
                if (route != null) {
                    putExtra(ROUTE_EXTRA, route)
                }
            }
        }
    }


    /**
     * Set only in initPetProfile; when the pid is not found it stays unset and boundPet stays
     * null, which is what initContent and onResume test before touching pet.
     */
    internal lateinit var pet: PetRecord
    internal var boundPet: PetRecord? = null
    internal val observerJob = Subscriptioner()
    /**
     * Falls back to -1 when the intent carries no pid, and that value is then used for the pet
     * lookup.
     */
    internal val pid by lazy {
        intent.getLongExtra(PID_EXTRA, -1L)
    }


    /**
     * The !! throws at first access if there is no current user.
     */
    private val user: UserRecord by lazy { AppUser.getCurrentUser()!! }


    private val pickPhotoView = PickPhotoView()
    private val takePhotoView = TakePhotoView()
    private val cropPhotoView = CropPhotoView()

    private val uploadFilePresenter by inject<UploadFileContract.Presenter> { parametersOf(this) }

    private val petProfileEditPresenter by inject<PetProfileEditContract.Presenter> {
        parametersOf(this)
    }

    private val petInviteePresenter: PetInviteeContract.Presenter by inject {
        parametersOf(
            this,
        )
    }

    private val voiceViewModel: PawfitVoiceViewModel by viewModel()


    internal var pendingJob: Job? = null


    /**
     * Toolbar and photo views are set up before the pet lookup, so they exist even when the lookup
     * fails and the screen finishes.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        initPhotoViews()
        initPetProfile()
        // A null boundPet means initPetProfile already called finish(), so no click handlers,
        // voice list or route handling are set up.
        if (boundPet == null) return
        initPetProfileEvent()
        if (pet.hasTracker()) {
            voiceViewModel.listPawfitVoice(pet)
        }
        // A PetSetting route opens the settings screen straight away; its result comes back in
        // onActivityResult under REQUEST_PET_SETTING.
        intent.getParcelableExtra<PetProfileRoute>(ROUTE_EXTRA)?.run {
            if (this is PetProfileRoute.PetSetting) {
                startActivityForResult(
                    BasePetSettingActivity.createIntent(
                        this@PetProfileActivity,
                        pid,
                        this
                    ), REQUEST_PET_SETTING
                )
            }
        }
        refreshAll(true)
    }

    /**
     * @param callback 是否选中。成功就选中。
     */
    internal var enableCallback: ((Boolean) -> Unit)? = null

    /**
     * Read only by the breed row here: while false, breed clicks are ignored.
     */
    internal var petEnabled = false

    /**
     * Runs function only for a pet with a tracker; otherwise shows the no-tracker message built
     * from the format string and the pet's name.
     */
    private fun runIfTrackerBound(record: BasePetRecord, function: () -> Unit) {
        if (record.hasTracker()) {
            function()
        } else {
            this.showInfoText(String.format(
                    getString2(R.string.pet_without_tracker_disable),
                    pet.name
                )
            )
        }
    }

    private fun initPetProfile() {
        // finish() returns Unit, so the elvis branch both closes the screen and returns from this
        // method, leaving pet unset.
        pet = AppUser.getCurrentUser()?.getPetsById(pid) ?: return finish()
        boundPet = pet
        // The callback is registered under the key "pet" on the listener before the listener is
        // attached to the user.
        userFieldListener.addRxInitListener("pet") { subscribePetChanges(it) }
        user.addPropertyChangeListener(userFieldListener)
    }

    private fun subscribePetChanges(observable: Observable<PropertyChangeEventWrapper>) {
        // Each emission rebuilds the whole screen from the current user's copy of the pet.
        val job = observable.runOnUiThread(PetProfileInitializer(this))
        // Collected so that observerJob.dispose() in onNormalDestroy stops the rebuilds.
        observerJob.addSubscription(job)
    }

    private val editNameAction = PetProfileNameEdit(this)
    private val editBreedAction = PetProfileBreedEdit(this)
    private val editSexAction = PetProfileSexEdit(this)
    private val editAgeAction = PetProfileAgeEdit(this)
    private val editWeightAction = PetProfileWeightEdit(this)
    private val editGoalAction = PetProfileGoalEdit(this)
    private val inviteeAction = PetProfileShareQrcodeAction(this)
    private val settingAction = PetProfileEditAction(this)
    private val deleteConfirmAction = PetProfileDeleteAction(this)
    private val shareCallback = PetProfileShareBitmapAction(this)
    private val badgesAction = PetProfileBadgesAction(this)
    private val locationDismissAction = PetProfileLocationReset(this)

    private fun initPetProfileEvent() {
        // 头像设置
        contentBinding.ivHeaderCard.setOnMultiClickListener { showPickphoto() }
        // 昵称设置
        contentBinding.ppivName.setOnMultiClickListener {
            runActionOnce(editNameAction)
        }

        contentBinding.ppivBreed.setOnMultiClickListener {
            // Breed editing is only offered while petEnabled is true.
            if (!petEnabled) return@setOnMultiClickListener
            runActionOnce(editBreedAction)
        }

        // 性别设置
        contentBinding.ppivSex.setOnMultiClickListener {
            runActionOnce(editSexAction)
        }

        // 年龄设置
        contentBinding.ppivAge.setOnMultiClickListener {
            runActionOnce(editAgeAction)
        }

        // 体重设置
        contentBinding.ppivWeight.setOnMultiClickListener {
            runActionOnce(editWeightAction)
        }

        contentBinding.ppivGoal.setOnMultiClickListener {
            runActionOnce(editGoalAction)
        }

        // 宠物能否运动设置
        contentBinding.ppivEnable.setOnCheckChangeListener { b, updater ->
            submitEventRecordByName("clk_pro_petenable", hashMapOf("isOpen" to b))
            // Switching off is refused while the pet has any live activity: the switch is put back
            // with updater(false), a message is shown and no request is sent.
            if (!b && pet.isAnyLiveActive()) {
                updater(false)
                this.showInfoRes(R.string.pet_is_working)
                return@setOnCheckChangeListener
            }
            // The updater is kept until showPetProfile receives the result of this "enable" update
            // and passes the outcome to it.
            enableCallback = updater
            petProfileEditPresenter.updatePetProfile(
                pet,
                hashMapOf(
                    Pair("enable", b),
                )
            )
        }
        contentBinding.ppivEnable.setOnCheckTouchListener {
            // The block is empty, so touching the switch only shows the no-tracker message when
            // the pet has no tracker.
            runIfTrackerBound(pet) {}
        }

        contentBinding.ppivInvitee.onItemClickListener = { runActionOnce(inviteeAction) }
        // 宠物设置
        contentBinding.ppivSetting.setOnMultiClickListener { runActionOnce(settingAction) }
        // 删除宠物
        contentBinding.btnDeletePet.setOnMultiClickListener {
            // Deletion is blocked while a tracker is bound or a walk is active; only otherwise is
            // the confirmation dialog shown.
            if (pet.hasTracker()) {
                this.showInfoText(String.format(
                        getString2(R.string.delete_pet_who_have_tracker),
                        pet.name
                    )
                )
                return@setOnMultiClickListener
            }

            if (pet.isInActiveWalk) {
                this.showInfoRes(R.string.pet_is_working)
                return@setOnMultiClickListener
            }
            AppInfoDialogFragment.Builder()
                .setTitleRes(R.string.title_warning)
                .setContentRes(
                    when {
                        // Pets with invitees get a different warning text; the confirm button runs
                        // deleteConfirmAction.
                        pet.inviteeRecords.isEmpty() -> R.string.delete_pet_warning
                        else -> R.string.delete_pet_warning_with_invitee
                    }
                )
                .setPositiveRes(R.string.choice_yes)
                .setNegativeRes(R.string.choice_no)
                .setPositiveListener(deleteConfirmAction)
                .build2()
                .show2(supportFragmentManager)
        }
        // 分享宠物
        contentBinding.ivPetShare.setOnMultiClickListener {
            submitEventRecordByName("clk_pet_pro_share")
            PetProfileShareView.generate(this, pet, shareCallback)
        }

        contentBinding.ppivBadges.visibility = View.VISIBLE
        contentBinding.ppivBadges.setOnMultiClickListener {
            runActionOnce(badgesAction)
        }

        // 宠物位置
        contentBinding.ppivLocation.setOnMultiClickListener {
            // Without a tracker the location row does nothing, and also when currentLatLng()
            // returns null.
            if (!pet.hasTracker()) return@setOnMultiClickListener
            pet.currentLatLng()?.let {
                val dialog = BottomOpenMapWithAddressDialog.newInstance(
                    String.format(
                        getString2(R.string.title_pet_location),
                        pet.name.orEmpty()
                    ),
                    it,
                    contentBinding.ppivLocation.getContent(),
                )
                // Kept so onNormalDestroy can drop the reference; locationDismissAction gets the
                // dismiss event.
                locationDialog = dialog
                dialog.withDismissListener(locationDismissAction)
                dialog.showIn(supportFragmentManager)
            }
        }
    }

    private fun initPhotoViews() {
        pickPhotoView.attachActivity(this)
        cropPhotoView.attachActivity(this)
        takePhotoView.attachActivity(this)
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { onToolbarNavigate(it) }
    }

    internal var locationDialog: BottomOpenMapWithAddressDialog? = null

    private fun onToolbarNavigate(view: View) {
        finish()
    }

    override fun showLoadingDialog(title: String?, message: String?): Dialog? {
        return loadingDialogView.showLoadingDialog(title, message).also {
            jobPool.track(it)
        }
    }

    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialogView.dismissLoadingDialog().also {
            jobPool.untrack(it)
        }
    }

    /**
     * Tags not listed are ignored; for "UpdateFail" and "DeletePetFail" a null message shows
     * nothing, while an upload failure always shows a fixed text.
     */
    override fun showFail(tag: String, message: String?) {
        when (tag) {
            "UpdateFail" -> {
                message?.run { this@PetProfileActivity.showInfoText(this) }
            }
            "UploadFileFail" -> {
                this.showInfoRes(R.string.error_upload_pet_avatar)
            }
            "DeletePetFail" -> {
                message?.run { this@PetProfileActivity.showInfoText(this) }
            }
        }
    }

    /**
     * "UpdateSuccess" reloads the header image, since an update may carry a new image URL such as
     * the one sent from showUploadError.
     */
    override fun showSuccess(tag: String, message: String?) {
        when (tag) {
            "DeletePetSuccess" -> {
                finish()
            }
            "UpdateSuccess" -> {
                refreshHeaderImage()
            }
        }
    }

    /**
     * Only results that include the "enable" key reach the switch callback, which is then cleared
     * so a later update does not reuse it. For example, a request with {"enable": true} that fails
     * calls updater(false).
     */
    override fun showPetProfile(values: HashMap<String, Any>, isSuccess: Boolean, message: String?) {
        if (values.containsKey("enable")) {
            enableCallback?.invoke(isSuccess)
            enableCallback = null
        }
    }

    /**
     * The invitee query is skipped when the user's cache already reports pid as invited.
     */
    private fun refreshInvitees() {
        if (user.petInviteeCache.getInvited(pid)) {
            return
        }
        val presenter = petInviteePresenter
        presenter.queryPetInvitees(pet)
    }

    /**
     * Mirrors the setup: disposes the Rx subscriptions, detaches both field listeners and cancels
     * any pending coroutine job before the presenter is destroyed.
     */
    override fun onNormalDestroy() {
        locationDialog = null
        jobPool.dismissAll()
        pickPhotoView.detach()
        takePhotoView.detach()
        pendingJob?.cancel()
        pendingJob = null
        observerJob.dispose()
        user.removePropertyChangeListener(userFieldListener)
        boundPet?.removePropertyChangeListener(recordFieldListener)
        uploadFilePresenter.destroy()
    }

    /**
     * The invitee presenter is destroyed on every pause, and onResume calls refreshInvitees again
     * on it.
     */
    override fun onPause() {
        petInviteePresenter.destroy()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Same guard as in initContent: pet is unset when boundPet is null.
        if (boundPet == null) {
            return
        }
        refreshInvitees()
    }

    /**
     * Subscribes on the main thread and runs function on each emission, whatever its Boolean
     * value; the subscription is disposed together with observerJob.
     */
    private fun runRxUIThread(
        observable: Observable<Boolean>,
        function: () -> Unit
    ) {
        val job: Disposable = observable.observeOnMainThread()
            .subscribe { function() }
        observerJob.addSubscription(job)
    }

    internal fun refreshHeaderImage() {
        // Posting delays the bind until the view's message queue runs it, so it happens on the UI
        // thread after any pending layout.
        contentBinding.ivMyHeader.post {
            bindHeaderImage()
        }
    }

    private fun bindHeaderImage() {
        val header = contentBinding.ivMyHeader
        header.refreshFrom(pet)
    }

    private fun showPickphoto() {
        // Item 0 opens the camera; any other position opens the album.
        val dialog = BottomSheetItemDialog.newInstance(items = getTextArray2(R.array.pick_photo_types).toList())
        dialog.setOnItemSelectedListener { position, text ->
            when (position) {
                0 -> {
                    submitEventRecordByName("clk_pet_pro_take_photo")
                    // 调用相机
                    takePhotoView.requestTakePhoto()
                }
                else -> {
                    submitEventRecordByName("clk_pet_pro_album")
                    // 打开相册
                    pickPhotoView.pickPhoto()
                }
            }
        }
        dialog.showIn(supportFragmentManager)
    }

    /**
     * Receives the uploaded file's url and writes it as the pet's image with a timestamp appended,
     * plus the current time in milliseconds as the sign key; the result comes back through
     * showSuccess or showFail.
     */
    override fun showUploadError(url: String) {
        petProfileEditPresenter.updatePetProfile(
            pet,
            hashMapOf(
                Pair(
                    "image",
                    HeaderImageParams.appendTimestamp(url)
                ),
                Pair("imageSignKey", System.currentTimeMillis().toString())
            )
        )
    }

    override fun dismissEditing() {
        // The qualifier selects the PetProfileEditContract.IView implementation of dismissEditing;
        // the BLE manager refresh runs after it.
        super<PetProfileEditContract.IView>.dismissEditing()
        BleManagerProvider.getInstance().refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the settings screen returns result code 8481, that same code is handed on to this
        // screen's caller and the screen closes without handling photos.
        if (requestCode == REQUEST_PET_SETTING && resultCode == 8481) {
            setResult(8481)
            finish()
            return
        }
        // Each photo view checks the request code itself, so only one of these calls yields a Uri.
        // Camera and album results both go to cropping, and the cropped file is uploaded under the
        // pet's pid, for example "pet_42.jpg" for pid 42.
        takePhotoView.getResultUri(requestCode, resultCode, data)?.let { cropPhotoView.startPetHeaderCrop(it) }
        pickPhotoView.parseResultUri(requestCode, resultCode, data)?.let { cropPhotoView.startPetHeaderCrop(it) }
        cropPhotoView.handleCropResult(requestCode, resultCode, data)
            ?.let {
                uploadFilePresenter.uploadFile(
                    File(it.path),
                    StoreConstant.profileImagePathByName("pet_${pet.pid}.jpg")
                )
            }
    }

    /**
     * Applies the current theme colors to the toolbar, the page and the profile header, including
     * a dark-mode tint for the share icon.
     */
    override fun onRefreshUi(isInit: Boolean) {
        super.onRefreshUi(isInit)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        darkUtils.applyThemeRecursive(binding.llRoot, isInit)
        binding.llRoot.setBackgroundColor(
            darkUtils.getPageBackgroundColor()
        )
        binding.includeContentProfile.vBgAvatar.setBackgroundColor(darkUtils.getCardColor())
        binding.includeContentProfile.vTopDec.setBackgroundColor(darkUtils.getDecLineColor())
        binding.includeContentProfile.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyImageTint(binding.includeContentProfile.ivPetShare, darkTint = getColor2(
            R.color.colorImageDarkModeTint
        )
        )

    }

    /**
     * Checked on every start, so the subscription row follows the tracker's current state.
     */
    override fun onStart() {
        super.onStart()
        val tracker = pet.tracker
        if (tracker != null && tracker.isSubscribable) {
            binding.includeContentProfile.ppivSubscription.visibility = View.VISIBLE
            binding.includeContentProfile.ppivSubscription.setOnMultiClickListener {
                runActionOnce(PetProfileSubscriptionOpener(this, tracker))
            }
        } else {
            binding.includeContentProfile.ppivSubscription.visibility = View.GONE
            // The empty listener replaces any opener set on an earlier start, so a hidden row
            // holds no old tracker.
            binding.includeContentProfile.ppivSubscription.setOnMultiClickListener {

            }
        }
    }

    /**
     * Each of these factories builds a new update handler bound to this activity on every call;
     * nothing here caches them.
     */
    internal fun petProfileUpdateName() = PetNameUpdate(this)

    internal fun petProfileUpdateGoal() = PetGoalUpdate(this)

    internal fun petProfileUpdateInvitees() = PetInviteesUpdate(this)

    internal fun petProfileUpdateEnable() = PetEnableUpdate(this)

    internal fun petProfileUpdateLanguage() = PetLanguageUpdate(this)

    internal fun petProfileUpdateSex() = PetSexUpdate(this)

    internal fun petProfileUpdateAge() = PetAgeUpdate(this)

    internal fun petProfileUpdateWeight() = PetWeightUpdate(this)
}
