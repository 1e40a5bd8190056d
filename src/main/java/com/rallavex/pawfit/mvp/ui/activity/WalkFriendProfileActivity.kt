/*
 * Shows one walking friend's profile and lets the user edit it. The friend record is looked up
 * through the current user from the launching intent, bound into rows, and each row's tap opens an
 * edit, search or pet-list screen. Changes go out through three Koin view models (profile and
 * image update, file upload, delete), and their LiveData callbacks hide the shared loading dialog
 * and resync the switch or avatar. A photo change runs camera or gallery, then crop, then upload,
 * then image update, all driven from onActivityResult. A property-change listener on the user
 * rebinds the screen when its walk friends change, and that listener and the flash subscription
 * are released in onNormalDestroy.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.common.util.HeaderImageParams
import com.rallavex.pawfit.databinding.ActivityWalkFriendProfileBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getTextArray2
import com.rallavex.pawfit.ext.getWalkFriendFromIntent
import com.rallavex.pawfit.ext.getWalkFriendPhotoPath
import com.rallavex.pawfit.ext.isWalkingWithFriend
import com.rallavex.pawfit.ext.loadFriendImage
import com.rallavex.pawfit.ext.putWalkFriendId
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.UserEditType
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog
import com.rallavex.pawfit.mvp.ui.view.LifecycleCropPhotoView
import com.rallavex.pawfit.mvp.ui.view.LifecyclePickPhotoView
import com.rallavex.pawfit.mvp.ui.view.LifecycleTakePhotoView
import com.rallavex.pawfit.mvp.viewmodel.DeleteWalkFriendViewModel
import com.rallavex.pawfit.mvp.viewmodel.UpdateWalkFriendProfileViewModel
import com.rallavex.pawfit.mvp.viewmodel.UploadFileViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel

class WalkFriendProfileActivity : BaseSimpleActivity() {
    override fun getContentLayoutId(): Int =
        R.layout.activity_walk_friend_profile
    /**
     * Assigned in initContent before any view setup and replaced on each "WalkFriends" change, so
     * click handlers and callbacks always read the latest record.
     */
    private lateinit var friend: WalkFriendRecord
    /**
     * Holds the Pawfit ID flash sequence. It is disposed on a non-create refresh and on destroy,
     * and the result of disposeQuietly is written back.
     */
    private var subscription: Disposable? = null
    private lateinit var binding: ActivityWalkFriendProfileBinding
    /**
     * binding is assigned only here, so every other member that touches binding depends on this
     * having run first.
     */
    override fun getContentView(): View {
        binding = ActivityWalkFriendProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    private val uploadFileViewModel by viewModel<UploadFileViewModel>()
    private val updateProfileViewModel by viewModel<UpdateWalkFriendProfileViewModel>()
    /**
     * Shared by the allow toggle, delete and photo upload. Each path shows it, and the matching
     * success or error handler hides it.
     */
    private val dialogHolder by lazy { LoadingDialogHolder(this) }
    private val deleteViewModel by viewModel<DeleteWalkFriendViewModel>()

    /**
     * The three photo helpers are attached in initContent, and onActivityResult hands every result
     * to all of them.
     */
    private val takePhoto by lazy { LifecycleTakePhotoView() }
    private val pickPhoto by lazy { LifecyclePickPhotoView() }
    private val cropPhoto by lazy { LifecycleCropPhotoView() }

    companion object {
        private const val EXTRA_MERGE_PAWFIT_ID_KEY = "EXTRA_MERGE_PAWFIT_ID"

        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context,
            friendId: Long,
            isMergeOpen: Boolean = false
        ): Intent {
            val intent = Intent(context, WalkFriendProfileActivity::class.java)
            intent.putExtra(EXTRA_MERGE_PAWFIT_ID_KEY, isMergeOpen)
            putWalkFriendId(intent, friendId)
            return intent
        }
    }

    /**
     * Read once. When true, initContent flashes the Pawfit ID row.
     */
    private val mergePawfitId: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_MERGE_PAWFIT_ID_KEY, false)
    }

    /**
     * On a refresh that is not the first (create false), the flash is disposed so it stops
     * changing the row background. Then darkUtils colours are applied to the toolbar, the page,
     * the card and the access-pet block.
     */
    override fun onRefreshUi(create: Boolean) {
        super.onRefreshUi(create)
        if (!create) {
            subscription = subscription?.disposeQuietly()
        }
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.includeContentWalkFriendProfile.vBgUserProfile.setBackgroundColor(darkUtils.getCardColor())
        darkUtils.applyThemeRecursive(binding.llRoot, create)
        binding.includeContentWalkFriendProfile.apply {
            llAccessPet.setBackgroundColor(darkUtils.getCardColor())
            tvAllowFriendToView.setTextColor(darkUtils.getPrimaryTextColor())
            vTopDec.setBackgroundColor(darkUtils.getDecLineColor())
        }
    }


    /**
     * Dispatches user property changes by name; only "WalkFriends" is handled here.
     */
    private val fieldChangeListener = FieldChangeRxListener()

    /**
     * Kept lazily so that the same user instance registers the listener in initContent and removes
     * it in onNormalDestroy.
     */
    private val user by lazy {
        currentUser
    }

    /**
     * If no friend matches the intent, the screen finishes and returns before views, view models
     * or listeners are set up. Otherwise initView and initViewModel run before the photo helpers
     * are attached.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        friend = user.getWalkFriendFromIntent(intent) ?: kotlin.run {
            finish()
            return
        }
        initView()
        initViewModel()
        takePhoto.attachActivity(this)
        pickPhoto.attachActivity(this)
        cropPhoto.attachActivity(this)
        if (mergePawfitId) {
            // Flash the Pawfit ID row twice to draw attention to it
            subscription =
                Observable.just(0)
                    .delay(300, TimeUnit.MILLISECONDS)
                    .observeOnMainThread()
                    .doOnNext {
                        // Each step is delayed 300 ms after the previous one. The highlight goes
                        // on at about 300 ms, off at 600, on at 900 and off at 1200.
                        updatePawfitIdBackground(true)
                    }
                    .delay(300, TimeUnit.MILLISECONDS)
                    .observeOnMainThread()
                    .doOnNext {
                        updatePawfitIdBackground(false)
                    }
                    .delay(300, TimeUnit.MILLISECONDS)
                    .observeOnMainThread()
                    .doOnNext {
                        updatePawfitIdBackground(true)
                    }
                    .delay(300, TimeUnit.MILLISECONDS)
                    .observeOnMainThread()
                    .subscribe({
                        updatePawfitIdBackground(false)
                    }, {
                        // On error the row is also returned to its normal background, so it is not
                        // left highlighted.
                        updatePawfitIdBackground(false)
                    })
        }
        // Registered before the listener is attached to the user, so the first change is already
        // routed to onFriendLoaded.
        fieldChangeListener.addValueListener("WalkFriends", ::onFriendLoaded)
        user.addPropertyChangeListener(fieldChangeListener)
        refreshAll(true)

    }

    /**
     * The new and old values are ignored; the friend is read again from the user. If the friend is
     * no longer found, the lookup gives null and the screen closes. Otherwise views and texts are
     * rebound.
     */
    private fun onFriendLoaded(n: Any?, o: Any?) {
        friend = user.getWalkFriendFromIntent(intent) ?: kotlin.run {
            finish()
            return
        }
        initView()
        bindFriendProfile()

    }

    /**
     * Called from onStart and after each friend change. The toolbar title mirrors the friend's
     * name.
     */
    private fun bindFriendProfile() {
        binding.includeContentWalkFriendProfile.apply {
            ppivName.setContent(friend.name)
            ppivPawfitId.setContent(friend.pawfitId)
            ppivEmail.setContent(friend.email)
            ppivContract.setContent(friend.mobile)
        }
        binding.tvTitle.text = friend.name
    }

    private fun setupToolbar() {
        binding.tbTitle.apply {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener { view ->
                onNavigateBack(view)
            }
        }
    }

    private fun onNavigateBack(view: View) {
        finish()
    }

    /**
     * Runs on first load and again on every friend change, so click handlers capture the current
     * friend each time.
     */
    private fun initView() {
        setupToolbar()
        loadHeaderImage()
        // The access block is shown only when pawfitId holds text; null or empty hides it.
        if (friend.pawfitId.isNullOrEmpty()) {
            binding.includeContentWalkFriendProfile.llAccessPet.visibility = View.GONE
        } else {
            binding.includeContentWalkFriendProfile.llAccessPet.visibility = View.VISIBLE
        }
        // A friend that already has a Pawfit ID shows no arrow and has its click removed. Without
        // one, the row shows an arrow and opens the search screen for friend.id inside
        // runActionOnce.
        binding.includeContentWalkFriendProfile.ppivPawfitId.apply {
            if (friend.pawfitId.isNullOrEmpty().not()) {
                hideArrow()
                setOnClickListener(null)
            } else {
                showArrow()
                setOnMultiClickListener {
                    runActionOnce {
                        startActivity(SearchWalkFriendActivity.buildIntent(this@WalkFriendProfileActivity, friend.id))
                    }
                }
            }
        }
        // Each edit row passes the friend id plus the current value wrapped in the matching
        // UserEditType.
        binding.includeContentWalkFriendProfile.ppivName.setOnMultiClickListener {
            startActivity(
                FriendProfileEditActivity.createIntent(
                    this,
                    friend.id,
                    UserEditType.Name(friend.name)
                )
            )
        }
        binding.includeContentWalkFriendProfile.ppivEmail.setOnMultiClickListener {
            startActivity(
                FriendProfileEditActivity.createIntent(
                    this,
                    friend.id,
                    UserEditType.Email(friend.email)
                )
            )
        }
        binding.includeContentWalkFriendProfile.ppivContract.setOnMultiClickListener {
            startActivity(
                FriendProfileEditActivity
                    .createIntent(this, friend.id, UserEditType.Phone(friend.mobile))
            )
        }
        // The address edit gets all three address fields together.
        binding.includeContentWalkFriendProfile.ppivAddress.setOnMultiClickListener {
            startActivity(
                FriendProfileEditActivity
                    .createIntent(
                        this,
                        friend.id,
                        UserEditType.Address(
                            friend.address1,
                            friend.address2, friend.postcode
                        )
                    )
            )
        }
        binding.includeContentWalkFriendProfile.ppivPets.setOnMultiClickListener {
            startActivity(WalkFriendPetListActivity.createIntent(this, friend.id))
        }
        binding.includeContentWalkFriendProfile.ivMyHeader.setOnMultiClickListener {
            selectPhoto()
        }

        // Set without firing an event and before the listener is attached, so binding the stored
        // value does not send an update.
        binding.includeContentWalkFriendProfile.sbSwitch.setCheckedImmediatelyNoEvent(friend.isAllow)

        binding.includeContentWalkFriendProfile.sbSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onAllowChanged(buttonView, isChecked)
        }
    }

    /**
     * Sends only the "allow" key. The switch stays where the user put it until onUpdateSuccess or
     * onUpdateFailure resets it to friend.isAllow. For example, if the user turns it on while
     * isAllow is false and the update fails, it snaps back to off.
     */
    private fun onAllowChanged(buttonView: CompoundButton, isChecked: Boolean) {
        dialogHolder.showLoadingDialog()
        val params = hashMapOf<String, Any>("allow" to isChecked)
        updateProfileViewModel.updateWalkFriendProfile(friend, params)
    }

    /**
     * Routes the view models' outcomes to the callbacks below and wires the delete button.
     */
    private fun initViewModel() {
        uploadFileViewModel.apply {
            liveData2.observe(this@WalkFriendProfileActivity, ::onUpdateError)
            uploadUrlResult.observe(this@WalkFriendProfileActivity, ::onHeaderUrlReady)
        }
        updateProfileViewModel.apply {
            successLiveData.observe(this@WalkFriendProfileActivity, ::onUpdateSuccess)
            errorLiveData.observe(this@WalkFriendProfileActivity, ::onUpdateFailure)
        }
        deleteViewModel.apply {
            liveData.observe(this@WalkFriendProfileActivity, ::onDeleteSuccess)
            liveData2.observe(this@WalkFriendProfileActivity, ::onDeleteError)
        }
        binding.includeContentWalkFriendProfile.btnDeleteUser.setOnMultiClickListener {
            // While walking with this friend, only an information dialog with OK is shown and
            // nothing is deleted. Otherwise a yes/no confirmation shows the loading dialog and
            // starts the delete.
            if (friend.isWalkingWithFriend) {
                AppInfoDialogFragment.Builder()
                    .setContentRes(R.string.delete_friend_on_walk)
                    .setSignalMode(true)
                    .setPositiveRes(R.string.choice_ok)
                    .build2()
                    .show2(supportFragmentManager)
            } else {
                AppInfoDialogFragment.Builder()
                    .setContentRes(R.string.content_delete_friend)
                    .setPositiveRes(R.string.choice_yes)
                    .setPositiveListener {
                        dialogHolder.showLoadingDialog()
                        deleteViewModel.deleteWalkFriend(friend)
                    }
                    .setNegativeRes(R.string.choice_no)
                    .build2()
                    .show2(supportFragmentManager)
            }
        }
    }

    /**
     * A successful delete just closes the screen.
     */
    private fun onDeleteSuccess(unit: Unit) {
        finish()
    }

    private fun onDeleteError(throwable: Throwable) {
        dialogHolder.hideLoadingDialog()
        showErrorText(throwable.getErrorMessage())
    }

    private fun onUpdateError(errorThrowable: Throwable) {
        dialogHolder.hideLoadingDialog()
        showErrorText(errorThrowable.getErrorMessage())
    }

    /**
     * The uploaded URL has a timestamp appended before it is saved as the friend's image. The
     * loading dialog from onActivityResult stays up until the update callback arrives.
     */
    private fun onHeaderUrlReady(url: String) {
        updateProfileViewModel.updateWalkFriendImage(friend, HeaderImageParams.appendTimestamp(url))
    }

    /**
     * Dispatches on tagName. An unmatched tag is ignored and leaves the loading dialog showing.
     */
    private fun onUpdateSuccess(it: TagSuccess) {
        when (it.tagName) {
            "UpdateWalkFriendImageSuccess" -> {
                dialogHolder.hideLoadingDialog()
                loadHeaderImage()
            }
            "UpdateWalkFriendProfileSuccess" -> {
                dialogHolder.hideLoadingDialog()
                binding.includeContentWalkFriendProfile.sbSwitch.setCheckedImmediatelyNoEvent(friend.isAllow)
            }
        }
    }

    /**
     * Every failure shows its message and hides the dialog, but only the profile-update failure
     * reverts the switch.
     */
    private fun onUpdateFailure(it: TagThrowable) {
        when (it.tagName) {
            "UpdateWalkFriendProfileError" -> {
                binding.includeContentWalkFriendProfile.sbSwitch.setCheckedImmediatelyNoEvent(friend.isAllow)
            }
        }
        showErrorText(it.throwableCause.getErrorMessage())
        dialogHolder.hideLoadingDialog()
    }

    /**
     * Item index 0 starts the camera and any other index opens the gallery, so the order of
     * pick_photo_types decides which is which.
     */
    private fun selectPhoto() {
        val data = getTextArray2(R.array.pick_photo_types)
            .toList()
        val dialog = BottomSheetItemDialog.newInstance(items = data)
        dialog.setOnItemSelectedListener { index, item ->
            if (index == 0) {
                takePhoto.requestTakePhoto()
            } else {
                pickPhoto.pickPhoto()
            }
        }
        dialog.showIn(supportFragmentManager)
    }

    /**
     * true paints a solid highlight colour chosen by darkUtils for the current theme; false
     * restores the themed ripple drawable.
     */
    private fun updatePawfitIdBackground(bg: Boolean) {
        if (bg) {
            binding.includeContentWalkFriendProfile.ppivPawfitId.getClRoot().setBackgroundColor(
                darkUtils.pickResource(
                    Color.parseColor("#FDEAD2"),
                    Color.parseColor("#969593")
                )
            )
        } else {
            binding.includeContentWalkFriendProfile.ppivPawfitId.getClRoot().setBackgroundResource(
                darkUtils.pickColor(
                    R.drawable.ripple_bg_white,
                    R.drawable.ripple_bg_dark
                )
            )
        }
    }

    /**
     * The URL is only used to decide whether to load at all. The actual load goes through
     * loadFriendImage, applying a centre crop and then a circle crop, with the default header
     * shown on error.
     */
    private fun loadHeaderImage() {
        val headImageUrl = friend.getImageUriWithDefault()
        if (headImageUrl.isNullOrEmpty().not()) {
            AppLog.debug("onResourceReady $headImageUrl")
            val request = Glide.with(this)
                .asDrawable()
                .apply(
                    (RequestOptions().dontAnimate())
                        .transform(
                            CenterCrop(), CircleCrop()
                        )
                )
                .error(R.drawable.ic_default_header_with_bg)
            request
                .loadFriendImage(friend)
                .into(binding.includeContentWalkFriendProfile.ivMyHeader)
        } else {
            binding.includeContentWalkFriendProfile.ivMyHeader.setImageResource(R.drawable.ic_default_header_with_bg)
        }
    }

    /**
     * Each helper checks the request code itself and returns null for results that are not its
     * own, so only one branch acts per result. A camera or gallery URI goes to cropping, and a
     * cropped URI starts the upload to the friend's photo path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val resultUri = takePhoto.getResultUri(requestCode, resultCode, data)
        resultUri?.let {
            cropPhoto.startPetHeaderCrop(it)
        }
        val pickUri = pickPhoto.parseResultUri(requestCode, resultCode, data)
        pickUri?.let {
            cropPhoto.startPetHeaderCrop(pickUri)
        }
        val croppedUri = cropPhoto.handleCropResult(requestCode, resultCode, data)
        croppedUri?.let {
            dialogHolder.showLoadingDialog()
            uploadFileViewModel.uploadFile(File(it.path), friend.getWalkFriendPhotoPath())
        }
    }

    /**
     * Rebinds on every start, so values edited on other screens show up on return.
     */
    override fun onStart() {
        super.onStart()
        bindFriendProfile()
    }

    /**
     * Stops the flash and unregisters from the user so the user no longer calls back into this
     * finished screen.
     */
    override fun onNormalDestroy() {
        subscription = subscription?.disposeQuietly()
        user.removePropertyChangeListener(fieldChangeListener)
        super.onNormalDestroy()
    }
}
