/*
 * Runs the screen that creates a new walk friend or edits an existing one, and saves a cropped
 * header photo for it. Field edits are held in a WalkFriendRegisterData, which comes from saved
 * state or from the record in the intent, and each field is changed through
 * CreateFriendProfileEditActivity. Saving is a chain of observers: create or update through
 * CreateWalkFriendViewModel, then upload any pending image through UploadFileViewModel, then store
 * its URL through UpdateWalkFriendProfileViewModel, then open WalkFriendProfileActivity and
 * finish. walkFriendRecord, registerData and pendingImageUri are shared by these callbacks.
 * initContent must assign registerData before initView reads it.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.common.util.HeaderImageParams
import com.rallavex.pawfit.databinding.ActivityCreateFriendBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getTextArray2
import com.rallavex.pawfit.ext.getWalkFriendFromIntent
import com.rallavex.pawfit.ext.getWalkFriendPhotoPath
import com.rallavex.pawfit.ext.loadImage
import com.rallavex.pawfit.ext.putWalkFriendId
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.UserEditType
import com.rallavex.pawfit.mvp.model.jsonbean.WalkFriendRegisterData
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.view.LifecycleCropPhotoView
import com.rallavex.pawfit.mvp.ui.view.LifecyclePickPhotoView
import com.rallavex.pawfit.mvp.ui.view.LifecycleTakePhotoView
import com.rallavex.pawfit.mvp.viewmodel.CreateWalkFriendViewModel
import com.rallavex.pawfit.mvp.viewmodel.DeleteWalkFriendViewModel
import com.rallavex.pawfit.mvp.viewmodel.UpdateWalkFriendProfileViewModel
import com.rallavex.pawfit.mvp.viewmodel.UploadFileViewModel
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class CreateWalkFriendActivity : BaseViewBindingActivity<ActivityCreateFriendBinding>(), HasEditListener {
    companion object {
        /**
         * Shared by every field row, so onActivityResult tells the rows apart by the returned
         * UserEditType and not by request code.
         */
        private const val REQUEST_EDIT_PROFILE = 598
        /**
         * Bundle keys written in onSaveInstanceState and read back in initContent.
         */
        private const val WALK_FRIEND_DATA_KEY = "WalkFriendRegisterData"
        private const val PENDING_IMAGE_URI_KEY = "PendingImageUri"

        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context): Intent = newIntentWithId(context)

        @JvmStatic
        @JvmOverloads
        fun newIntentWithId(context: Context, id: Long? = null): Intent {
            return Intent(context, CreateWalkFriendActivity::class.java).apply {
                putWalkFriendId(this, id)
            }
        }
    }

    /**
     * Null means create mode. It is set from the intent in initContent and replaced by the newly
     * created record when walkFriendLiveData emits.
     */
    private var walkFriendRecord: WalkFriendRecord? = null
    private val createWalkFriendViewModel by viewModel<CreateWalkFriendViewModel>()
    private val uploadFileViewModel by viewModel<UploadFileViewModel>()
    private val updateWalkFriendProfileViewModel by viewModel<UpdateWalkFriendProfileViewModel>()
    private val deleteWalkFriendViewModel by viewModel<DeleteWalkFriendViewModel>()
    private val cropPhotoView by lazy { LifecycleCropPhotoView() }
    private val loadingDialogHolder by lazy { LifeCycleLoadingDialogHolder(this) }
    private val exitDialogHolder by lazy { OnEditExitDialogHolder(this) }
    /**
     * Set to true when an edit result returns or a non-empty header image loads, and reported
     * through hasEdits.
     */
    private var editing = false

    /**
     * Cropped photo not yet uploaded. It survives recreation and is cleared only after the image
     * update succeeds.
     */
    private var pendingImageUri: Uri? = null
    /**
     * lateinit: initView and onSaveInstanceState both read it, so initContent must assign it
     * first.
     */
    private lateinit var registerData: WalkFriendRegisterData
    private val pickPhotoView by lazy { LifecyclePickPhotoView() }
    private val takePhotoView by lazy { LifecycleTakePhotoView() }

    /**
     * Both the toolbar back icon and the system back key end up here.
     */
    private fun showExitConfirmation() {
        exitDialogHolder.exitEditing(this)
    }

    // Uploads the pending header image if there is one, otherwise opens the friend's profile.
    private fun saveWalkFriend() {
        if (pendingImageUri == null) {
            startActivity(WalkFriendProfileActivity.newIntent(this, walkFriendRecord!!.id, true))
            finish()
        } else {
            // The dialog is hidden only by the error observers; on success the activity finishes
            // instead.
            loadingDialogHolder.showLoadingDialog()
            // The result comes back through uploadUrlResult on success or liveData2 on failure.
            uploadFileViewModel.uploadFile(
                File(pendingImageUri!!.path),
                walkFriendRecord!!.getWalkFriendPhotoPath()
            )
        }
    }

    private fun initView() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { showExitConfirmation() }
        // In edit mode the title is the record's name, or an empty string if that name is null.
        binding.tvTitle.text =
            if (walkFriendRecord != null) walkFriendRecord?.name ?: "" else getString2(R.string.Create_a_new_friend)
        binding.includeSave.tvSave.setOnMultiClickListener {
            val record = walkFriendRecord
            if (record != null) {
                // Edit mode: if nothing in registerData changed, save skips the update and goes
                // straight to saveWalkFriend, which may still upload a new photo. For example,
                // when only the photo was replaced, changed is false and the upload starts at
                // once. A change with an error shows the error; a valid change updates, and its
                // UpdateWalkFriendSuccess tag calls saveWalkFriend.
                val (errorMessage, changed) = registerData.checkFriend(record)
                if (changed.not()) {
                    saveWalkFriend()
                } else if (errorMessage != null) {
                    showErrorText(errorMessage)
                } else {
                    loadingDialogHolder.showLoadingDialog()
                    createWalkFriendViewModel.updateWalkFriend(record, registerData)
                }
                return@setOnMultiClickListener
            }
            // Create mode: validate first, then create. The new record returns through
            // walkFriendLiveData.
            val errorMessage = registerData.getError()
            if (errorMessage != null) {
                showErrorText(errorMessage)
                return@setOnMultiClickListener
            }

            loadingDialogHolder.showLoadingDialog()
            createWalkFriendViewModel.createWalkFriend(
                registerData
            )
        }

        // Each field row shows the current value and opens the edit screen with that value wrapped
        // in the matching UserEditType.
        binding.ppivName.setContent(registerData.name)
        binding.ppivName.setOnMultiClickListener {
            startActivityForResult(
                CreateFriendProfileEditActivity.createIntent(
                    this,
                    UserEditType.Name(registerData.name),
                ),
                REQUEST_EDIT_PROFILE,
            )
        }
        binding.ppivEmail.setContent(registerData.email)
        binding.ppivEmail.setOnMultiClickListener {
            startActivityForResult(
                CreateFriendProfileEditActivity.createIntent(
                    this,
                    UserEditType.Email(registerData.email),
                ),
                REQUEST_EDIT_PROFILE,
            )
        }
        binding.ppivPhone.setContent(registerData.mobile)
        binding.ppivPhone.setOnMultiClickListener {
            startActivityForResult(
                CreateFriendProfileEditActivity.createIntent(
                    this,
                    UserEditType.Phone(registerData.mobile),
                ),
                REQUEST_EDIT_PROFILE,
            )
        }
        // The address row sends all three address parts together in one UserEditType.Address.
        binding.ppivAddress.setOnMultiClickListener {
            startActivityForResult(
                CreateFriendProfileEditActivity.createIntent(
                    this,
                    UserEditType.Address(registerData.address1, registerData.address2, registerData.postcode),
                ),
                REQUEST_EDIT_PROFILE,
            )
        }
        binding.ivMyHeader.setOnMultiClickListener {
            showSelectPhotoDialog()
        }

        // The delete button, the allow switch and the pawfit id row appear only when editing an
        // existing record.
        val record = walkFriendRecord
        if (record != null) {
            binding.btnDeleteUser.visibility = View.VISIBLE
            binding.btnDeleteUser.setOnMultiClickListener {
                AppInfoDialogFragment.Builder()
                    .setContentRes(R.string.content_delete_friend)
                    .setPositiveRes(R.string.choice_yes)
                    .setPositiveListener {
                        loadingDialogHolder.showLoadingDialog()
                        // Success arrives on liveData and finishes the screen with RESULT_OK;
                        // failure arrives on liveData2.
                        deleteWalkFriendViewModel.deleteWalkFriend(record)
                    }
                    .setNegativeRes(R.string.choice_no)
                    .build2()
                    .show2(supportFragmentManager)
            }
            // The initial state is set before the listener is attached, so this does not write
            // back into registerData. Later toggles write directly into registerData.allow.
            binding.sbSwitch.setCheckedImmediately(registerData.allow)
            binding.sbSwitch.setOnCheckedChangeListener { _, isChecked ->
                registerData.allow = isChecked
            }
            binding.ppivPawfitId.visibility = View.VISIBLE
            binding.ppivPawfitId.setContent(record.pawfitId)
        } else {
            binding.ppivPawfitId.visibility = View.GONE
            binding.btnDeleteUser.visibility = View.GONE
        }
    }

    private fun observeViewModels() {
        // After a create, storing the returned record gives saveWalkFriend an id to upload against
        // and to open.
        createWalkFriendViewModel.walkFriendLiveData.observe(this) {
            walkFriendRecord = it
            saveWalkFriend()
        }

        // The create tag does nothing here because walkFriendLiveData drives the next step; the
        // update tag continues to the photo step.
        createWalkFriendViewModel.successLiveData.observe(this) {
            when (it.tagName) {
                "CreateWalkFriendSuccess" -> {

                }

                "UpdateWalkFriendSuccess" -> {
                    saveWalkFriend()
                }
            }
        }

        uploadFileViewModel.liveData2.observe(this) {
            loadingDialogHolder.hideLoadingDialog()
            showErrorText(it!!.getErrorMessage())
        }

        // A timestamp is added to the uploaded URL before it is stored as the friend's image; the
        // loading dialog stays up.
        uploadFileViewModel.uploadUrlResult.observe(this) { uri ->
            updateWalkFriendProfileViewModel.updateWalkFriendImage(
                walkFriendRecord!!,
                HeaderImageParams.appendTimestamp(uri!!)
            )
        }
        // Clearing pendingImageUri stops a later saved state from carrying an image that was
        // already uploaded.
        updateWalkFriendProfileViewModel.successLiveData.observe(this) {
            when (it.tagName) {
                "UpdateWalkFriendImageSuccess" -> {
                    pendingImageUri = null
                    startActivity(WalkFriendProfileActivity.newIntent(this, walkFriendRecord!!.id, true))
                    finish()
                }
            }
        }
        // Every tag is handled the same way: show the cause's message, then hide the loading
        // dialog.
        updateWalkFriendProfileViewModel.errorLiveData.observe(this) { throwableX ->
            when (throwableX.tagName) {
                else -> {
                    showErrorText(throwableX.throwableCause.getErrorMessage())
                }
            }
            loadingDialogHolder.hideLoadingDialog()
        }
        createWalkFriendViewModel.errorLiveData.observe(this) { throwableX ->
            when (throwableX.tagName) {
                else -> {
                    showErrorText(throwableX.throwableCause.getErrorMessage())
                }
            }
            loadingDialogHolder.hideLoadingDialog()
        }
        deleteWalkFriendViewModel.liveData2.observe(this) {
            loadingDialogHolder.hideLoadingDialog()
            showErrorText(it!!.getErrorMessage())
        }
        deleteWalkFriendViewModel.liveData.observe(this) {
            loadingDialogHolder.hideLoadingDialog()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Item 0 takes a new photo, and any other item picks one from storage, so the order of
     * R.array.pick_photo_types matters.
     */
    private fun showSelectPhotoDialog() {
        BottomSheetItemDialog.newInstance(
            items = getTextArray2(R.array.pick_photo_types).toList()
        ).apply {
            setOnItemSelectedListener { position, _ ->
                if (position == 0) {
                    takePhotoView.requestTakePhoto()
                } else {
                    pickPhotoView.pickPhoto()
                }
            }
        }.showIn(supportFragmentManager)
    }

    /**
     * A null or empty URL shows the default image without marking edits. Any non-empty URL sets
     * editing, including an existing record's stored image at startup, so editing an existing
     * friend with a photo starts with hasEdits true.
     */
    private fun loadHeaderImage(imageUrl: String?) {
        if (imageUrl.isNullOrEmpty()) {
            binding.ivMyHeader.setImageResource(R.drawable.ic_default_header_with_bg)
        } else {
            setEditing(true)
            // CenterCrop runs before CircleCrop. A failed load falls back to the same default
            // drawable.
            Glide.with(this).asDrawable()
                .apply(RequestOptions().transform(CenterCrop(), CircleCrop()).dontAnimate())
                .error(R.drawable.ic_default_header_with_bg)
                .loadImage(imageUrl, false).apply {
                    into(binding.ivMyHeader)
                }
        }
    }

    override fun onRefreshUi(isDarkMode: Boolean) {
        super.onRefreshUi(isDarkMode)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyThemeRecursive(binding.clRoot, isDarkMode)
        binding.llAccessPet.setBackgroundColor(darkUtils.getCardColor())
        binding.tvAllowFriendToView.setTextColor(darkUtils.getPrimaryTextColor())
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Resolved before registerData, because copying needs the record.
        walkFriendRecord = currentUser.getWalkFriendFromIntent(intent)

        val savedRegisterData =
            savedInstanceState?.getParcelable<WalkFriendRegisterData>(WALK_FRIEND_DATA_KEY)

        // Saved state wins so that edits survive recreation. Otherwise edit mode copies the
        // record's fields, and create mode starts from an empty WalkFriendRegisterData.
        registerData = savedRegisterData ?: WalkFriendRegisterData().apply {
            walkFriendRecord?.also {
                copyFrom(it)
            }
        }


        // The photo views are attached before any activity result can reach onActivityResult.
        takePhotoView.attachActivity(this)
        pickPhotoView.attachActivity(this)
        cropPhotoView.attachActivity(this)
        pendingImageUri = savedInstanceState?.getParcelable<Uri>(PENDING_IMAGE_URI_KEY)
        // A cropped but unsaved photo takes priority over the record's stored image URL.
        loadHeaderImage(pendingImageUri?.toString() ?: walkFriendRecord?.imageUri)
        initView()
        observeViewModels()
        // The access section is hidden whenever there is no pawfitId, which covers all of create
        // mode.
        if (walkFriendRecord?.pawfitId.isNullOrEmpty()) {
            binding.llAccessPet.visibility = View.GONE
        }
        refreshAll(true)
    }

    /**
     * Returning true consumes the back key, and the exit confirmation decides instead.
     */
    override fun interceptBackKey(): Boolean? {
        showExitConfirmation()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_EDIT_PROFILE && resultCode == Activity.RESULT_OK) {
            // Any OK result for this request counts as an edit, even if no edit type can be read
            // from it.
            setEditing(true)
            val editType = CreateFriendProfileEditActivity.getEditTypeFromIntent(data) ?: return
            when (editType) {
                is UserEditType.Name -> {
                    registerData.name = editType.name
                    binding.ppivName.setContent(registerData.name)
                }

                is UserEditType.Phone -> {
                    registerData.mobile = editType.phone
                    binding.ppivPhone.setContent(registerData.mobile)
                }

                is UserEditType.Email -> {
                    registerData.email = editType.email
                    binding.ppivEmail.setContent(registerData.email)
                }

                is UserEditType.Address -> {
                    registerData.address1 = editType.address1
                    registerData.address2 = editType.address2
                    registerData.postcode = editType.postCode
                }
            }
        }

        // Each photo view checks the request code itself and returns null for results that are not
        // its own. A taken or picked image goes to cropping, and only the cropped result becomes
        // pending.
        val takePhotoUri = takePhotoView.getResultUri(requestCode, resultCode, data)
        if (takePhotoUri != null) {
            cropPhotoView.startPetHeaderCrop(takePhotoUri)
        }

        val pickedUri = pickPhotoView.parseResultUri(requestCode, resultCode, data)
        if (pickedUri != null) {
            cropPhotoView.startPetHeaderCrop(pickedUri)
        }

        val croppedUri = cropPhotoView.handleCropResult(requestCode, resultCode, data)
        if (croppedUri != null) {
            // The cropped photo is shown now but uploaded only when the user saves.
            pendingImageUri = croppedUri
            loadHeaderImage(croppedUri.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The editing flag is not saved; after recreation it becomes true again only when a header
        // image loads or another edit returns.
        outState.putParcelable(WALK_FRIEND_DATA_KEY, registerData)
        outState.putParcelable(PENDING_IMAGE_URI_KEY, pendingImageUri)
    }

    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    override fun hasEdits(): Boolean {
        return editing
    }
}
