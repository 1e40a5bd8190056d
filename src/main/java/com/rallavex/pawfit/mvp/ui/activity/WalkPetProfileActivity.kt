/*
 * Provides the screen for adding or editing a pet that belongs to a walk friend. initContent first
 * resolves the owner and pet from the intent. It then builds walkPetRegisterData from saved state
 * or the existing record and wires every profile row. Each row edits walkPetRegisterData through a
 * bottom sheet, a dialog or a child activity started for a result, refreshes its own text and sets
 * the changed flag used by the exit dialog. Saving validates the data, then runs a chain of
 * view-model callbacks: create or update, then photo upload if a cropped photo is pending, then an
 * image check, then finish.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.common.util.HeaderImageParams
import com.rallavex.pawfit.common.util.PetProfileChecker
import com.rallavex.pawfit.common.util.PetProfileFieldTransfer
import com.rallavex.pawfit.databinding.ActivityWalkPetProfileBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getTextArray2
import com.rallavex.pawfit.ext.getWalkFriendFromIntent
import com.rallavex.pawfit.ext.walkPetPhotoPath
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.ext.isInActiveWalk
import com.rallavex.pawfit.ext.loadImage
import com.rallavex.pawfit.ext.putWalkFriendId
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showWarningRes
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.PetEditType
import com.rallavex.pawfit.mvp.model.jsonbean.PetTypeEnum
import com.rallavex.pawfit.mvp.model.jsonbean.SexEnum
import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetRegisterData
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendPetRecord
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.view.LifecycleCropPhotoView
import com.rallavex.pawfit.mvp.ui.view.LifecyclePickPhotoView
import com.rallavex.pawfit.mvp.ui.view.LifecycleTakePhotoView
import com.rallavex.pawfit.mvp.ui.view.PetBirthDialog
import com.rallavex.pawfit.mvp.viewmodel.BreedLoadViewModel
import com.rallavex.pawfit.mvp.viewmodel.CreateWalkPetViewModel
import com.rallavex.pawfit.mvp.viewmodel.DeleteWalkPetViewModel
import com.rallavex.pawfit.mvp.viewmodel.UploadFileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * if the [KEY_WALK_PET] extra is missing, add, else edit
 */
@StabilityInferred(parameters = 0)
class WalkPetProfileActivity : BaseViewBindingActivity<ActivityWalkPetProfileBinding>(),
    HasEditListener {

    //region fields

    private lateinit var walkPetRegisterData: WalkPetRegisterData

    /**
     * null if add
     */
    private var walkFriendPet: WalkFriendPetRecord? = null

    /**
     * Cropped local photo waiting to be uploaded. It survives recreation through the instance
     * state and is cleared once the upload returns a URL. When it is null at save time,
     * uploadPhoto finishes straight away without uploading.
     */
    private var selectedUri: Uri? = null

    private val createViewModel by viewModel<CreateWalkPetViewModel>()

    private val uploadViewModel by viewModel<UploadFileViewModel>()

    private val breedViewModel by viewModel<BreedLoadViewModel>()

    private val deleteViewModel by viewModel<DeleteWalkPetViewModel>()

    /**
     * Shared by the create and upload view models. It hides the loading dialog before showing the
     * message, so a failure anywhere in the save chain does not leave the screen blocked.
     */
    private val errorObserver = Observer<Throwable> { throwable ->
        loadingDialogHolder.hideLoadingDialog()
        showErrorText(throwable.getErrorMessage())
    }

    private val petProfileChecker = PetProfileChecker()

    private val loadingDialogHolder by lazy { LifeCycleLoadingDialogHolder(this) }

    /**
     * Read by hasEdits for the exit dialog. Every row callback sets it before applying its value,
     * so choosing the same type again still counts as an edit.
     */
    private var changed = false

    private val pickPhotoView = LifecyclePickPhotoView()

    private val takePhotoView = LifecycleTakePhotoView()

    private val cropPhotoView = LifecycleCropPhotoView()

    /**
     * Null when the intent carries no walk friend. In that case findWalkPet also returns null,
     * which forces add mode and makes the owner row selectable.
     */
    private val owner by lazy { currentUser.getWalkFriendFromIntent(intent) }

    private val showOwner by lazy {
        intent?.getBooleanExtra(KEY_SHOW_OWNER, false) ?: false
    }

    /**
     * The positive action force-unwraps owner and walkFriendPet. This holds because the delete
     * button is only shown when walkFriendPet is non-null, and findWalkPet can only return a pet
     * when owner is non-null.
     */
    private val deletePetDialog by lazy {
        AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.title_warning)
            .setContentRes(R.string.tip_delete_pet)
            .setPositiveRes(R.string.choice_yes)
            .setNegativeRes(R.string.choice_no)
            .setPositiveListener {
                loadingDialogHolder.showLoadingDialog()
                deleteViewModel.deleteWalkPet(owner!!, walkFriendPet!!)
            }.build2()
    }

    private val exitDialogHolder by lazy { OnEditExitDialogHolder(this) }

    //endregion

    override fun initContent(savedInstanceState: Bundle?) {
        // This must run before walkPetRegisterData is built, so that edit mode copies the existing
        // pet's fields.
        walkFriendPet = findWalkPet()
        selectedUri = savedInstanceState?.getParcelable(KEY_SELECT_URI)
        // The photo views are attached before any result can reach onActivityResult, which
        // forwards to them.
        takePhotoView.attachActivity(this)
        pickPhotoView.attachActivity(this)
        cropPhotoView.attachActivity(this)
        // Saved register data takes priority over the stored record, so unsaved edits survive
        // recreation. A fresh add starts from an empty WalkPetRegisterData.
        walkPetRegisterData = savedInstanceState?.getParcelable(KEY_WALK_PET_REGISTER_DATA)
            ?: WalkPetRegisterData().apply {
                walkFriendPet?.also {
                    copyFrom(it)
                }
            }
        // The owner from the intent, when present, is applied on every start, including after a
        // state restore.
        owner?.also { walkPetRegisterData.owner = it }
        // initView reads walkPetRegisterData to fill every row, so it must come after the data is
        // settled.
        initView()
        observeViewModels()
        refreshAll(true)
    }

    /**
     * Back always goes through the exit dialog instead of closing the screen directly.
     */
    override fun interceptBackKey(): Boolean? {
        showExitDialog()
        return true
    }

    override fun onRefreshUi(isDarkTheme: Boolean) {
        super.onRefreshUi(isDarkTheme)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyThemeRecursive(binding.llRoot, isDarkTheme)
    }

    /**
     * The when block handles the three row requests. After it, every result is also offered to the
     * photo views: a URI from the camera or gallery starts a crop, and a URI from the crop becomes
     * the pending photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // setChanged runs before the null check, so an OK result without a friend still marks
            // the screen as edited.
            requestCode == REQUEST_OWNER && resultCode == Activity.RESULT_OK -> {
                setChanged(true)
                val friendRecord = WalkFriendsListActivity.getFriendFromIntent(data) ?: return
                walkPetRegisterData.owner = friendRecord
                binding.ppivOwner.setContent(
                    PetProfileFieldTransfer.friendName(walkPetRegisterData.owner)
                )
            }

            requestCode == REQUEST_PET_EDIT && resultCode == Activity.RESULT_OK -> {
                setChanged(true)
                // Only the Name, Sex, Age and Weight edit types are applied; any other type is
                // ignored. For Sex, true maps to MALE and false to FEMALE.
                val editType = PetRegisterEditTextActivity.getEditValue(data) ?: return
                if (editType is PetEditType.Name) {
                    walkPetRegisterData.name = editType.name
                    binding.ppivName.setContent(walkPetRegisterData.name)
                } else if (editType is PetEditType.Sex) {
                    walkPetRegisterData.sex = if (editType.sex) SexEnum.MALE else SexEnum.FEMALE
                    binding.ppivSex.setContent(PetProfileFieldTransfer.sexLabel(walkPetRegisterData.sex))
                } else if (editType is PetEditType.Age) {
                    walkPetRegisterData.birthday = editType.age
                    binding.ppivAge.setContent(
                        PetProfileFieldTransfer.formatBirthday(walkPetRegisterData.birthday)
                    )
                } else if (editType is PetEditType.Weight) {
                    walkPetRegisterData.weight = editType.weight
                    binding.ppivWeight.setContent(
                        PetProfileFieldTransfer.formatWeight(walkPetRegisterData.weight)
                    )
                }
            }

            // translations.value may still be unset here. The translations observer re-renders the
            // breed row once the values arrive.
            requestCode == REQUEST_PET_BREED && resultCode == Activity.RESULT_OK && data != null -> {
                setChanged(true)
                walkPetRegisterData.breed = SelectPetBreedActivity.getLastBreed(data)
                walkPetRegisterData.mixed = SelectPetBreedActivity.isMixed(data)
                binding.ppivBreed.setContent(
                    PetProfileFieldTransfer.formatTemplate(
                        walkPetRegisterData.breed,
                        walkPetRegisterData.mixed,
                        breedViewModel.translations.value
                    )
                )
            }
        }
        takePhotoView.getResultUri(requestCode, resultCode, data)?.also { uri ->
            cropPhotoView.startPetHeaderCrop(uri)
        }
        pickPhotoView.parseResultUri(requestCode, resultCode, data)?.also { uri ->
            cropPhotoView.startPetHeaderCrop(uri)
        }
        cropPhotoView.handleCropResult(requestCode, resultCode, data)?.also { uri ->
            setChanged(true)
            selectedUri = uri
            // isLocal is true, so the crop URI string is passed directly to Glide's load instead
            // of loadImage.
            loadHeaderImage(selectedUri.toString(), true, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_WALK_PET_REGISTER_DATA, walkPetRegisterData)
        outState.putParcelable(KEY_SELECT_URI, selectedUri)
    }

    fun setChanged(changed: Boolean) {
        this.changed = changed
    }

    override fun hasEdits(): Boolean {
        return changed
    }
    
    private fun showExitDialog() {
        exitDialogHolder.exitEditing(this)
    }

    /**
     * Called after a create or update succeeds. In add mode the create observer stores the new
     * record first, so walkFriendPet is non-null when its photo path is built.
     */
    private fun uploadPhoto() {
        val localSelectedUri = selectedUri
        if (localSelectedUri == null) {
            finish()
        } else {
            uploadViewModel.uploadFile(
                File(localSelectedUri.path),
                walkFriendPet!!.walkPetPhotoPath
            )
        }
    }

    private fun initView() {
        // A non-null pet means edit mode, which changes the title.
        if (walkFriendPet != null) {
            binding.tvTitle.text = getString2(R.string.Pet)
        }
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            showExitDialog()
        }

        // Any non-empty error from getError stops the save. Otherwise, whether walkFriendPet is
        // null decides between creating a new pet (add) and updating the existing one (edit).
        binding.includeSave.tvSave.setOnMultiClickListener {
            hideKeyboard()
            val toast = walkPetRegisterData.getError()
            showToast(toast)
            if (!toast.isNullOrEmpty()) {
                return@setOnMultiClickListener
            }

            // A local copy lets the null check smart-cast the mutable field.
            val walkPet = walkFriendPet
            loadingDialogHolder.showLoadingDialog()

            if (walkPet == null) {
                createViewModel.createWalkPets(
                    walkPetRegisterData
                )
            } else {
                createViewModel.updateWalkPets(
                    walkPet,
                    walkPetRegisterData
                )
            }
        }
        // In add mode both values are null, so nothing is loaded and only the background is
        // cleared. An empty stored image sets isRes for loadImage.
        val walkPetImage = walkFriendPet?.imageUriWithDefault
        val image = walkFriendPet?.image
        loadHeaderImage(walkPetImage, false, image.isNullOrEmpty())
        binding.ivMyHeader.setOnMultiClickListener {
            showPhotoPicker()
        }

        binding.ppivName.setContent(walkPetRegisterData.name)
        binding.ppivName.setOnMultiClickListener {
            runActionOnce {
                startActivityForResult(
                    PetRegisterEditTextActivity.createIntent(
                        this,
                        PetEditType.Name(walkPetRegisterData.name)
                    ), REQUEST_PET_EDIT
                )
            }
        }

        // The options come from petProfileChecker.typeOptions. The selected index is later turned
        // into a type with PetTypeEnum.valueOf.
        binding.ppivType.setContent(PetProfileFieldTransfer.petTypeLabel(walkPetRegisterData.type))
        binding.ppivType.setOnMultiClickListener {
            val dialog = BottomSheetItemDialog.newInstance(
                getString2(R.string.title_pet_profile_type),
                petProfileChecker.typeOptions
            )
            dialog.setOnItemSelectedListener { position, _ ->
                setChanged(true)
                // The breed depends on the type, so breed and mixed are cleared only when the type
                // really changes. For example, if the current type value is 1, picking position 1
                // keeps the breed.
                if (walkPetRegisterData.type.value != position) {
                    walkPetRegisterData.type = PetTypeEnum.valueOf(position)
                    binding.ppivType.setContent(PetProfileFieldTransfer.petTypeLabel(walkPetRegisterData.type))
                    walkPetRegisterData.clearBreedAndMixed()
                    binding.ppivBreed.setContent(
                        PetProfileFieldTransfer.formatTemplate(
                            walkPetRegisterData.breed,
                            walkPetRegisterData.mixed,
                            breedViewModel.translations.value
                        )
                    )
                }
            }
            dialog.show(supportFragmentManager, "PET_TYPE")
        }
        binding.ppivSex.setContent(PetProfileFieldTransfer.sexLabel(walkPetRegisterData.sex))
        binding.ppivSex.setOnMultiClickListener {
            val dialog = BottomSheetItemDialog.newInstance(
                getString2(R.string.hint_pet_sex),
                petProfileChecker.sexOptions
            )
            dialog.setOnItemSelectedListener { position, _ ->
                setChanged(true)
                // The bottom sheet position is used directly as the SexEnum value.
                walkPetRegisterData.sex = SexEnum.valueOf(position)
                binding.ppivSex.setContent(PetProfileFieldTransfer.sexLabel(walkPetRegisterData.sex))
            }
            dialog.show(supportFragmentManager, "PET_SEX")
        }
        binding.ppivBreed.setContent(
            PetProfileFieldTransfer.formatTemplate(
                walkPetRegisterData.breed,
                walkPetRegisterData.mixed,
                breedViewModel.translations.value
            )
        )
        binding.ppivBreed.setOnMultiClickListener {
            // Breeds are listed per type, so the picker is refused until a type is chosen. A
            // missing breed is passed as an empty string.
            if (walkPetRegisterData.type == PetTypeEnum.NONE) {
                showWarningRes(R.string.select_type_before)
                return@setOnMultiClickListener
            }
            runActionOnce {
                startActivityForResult(
                    SelectPetBreedActivity.createIntent(
                        this,
                        walkPetRegisterData.breed ?: "",
                        walkPetRegisterData.mixed,
                        walkPetRegisterData.type.value
                    ),
                    REQUEST_PET_BREED
                )
            }
        }
        binding.ppivAge.setContent(
            PetProfileFieldTransfer.formatBirthday(walkPetRegisterData.birthday)
        )
        binding.ppivAge.setOnMultiClickListener {
            // The callback receives the chosen birthday and applies it like the other rows.
            PetBirthDialog.showBirthDialog(this, walkPetRegisterData.birthday) {
                setChanged(true)
                walkPetRegisterData.birthday = it
                binding.ppivAge.setContent(
                    PetProfileFieldTransfer.formatBirthday(walkPetRegisterData.birthday)
                )
            }
        }
        binding.ppivWeight.setContent(
            PetProfileFieldTransfer.formatWeight(walkPetRegisterData.weight)
        )
        binding.ppivWeight.setOnMultiClickListener {
            runActionOnce {
                startActivityForResult(
                    PetRegisterEditTextActivity.createIntent(
                        this,
                        PetEditType.Weight(walkPetRegisterData.weight)
                    ), REQUEST_PET_EDIT
                )
            }
        }
        binding.ppivDevice.setContent(
            PetProfileFieldTransfer.petDisplayName(
                walkPetRegisterData.pet,
                walkPetRegisterData.useMobile
            )
        )
        binding.ppivDevice.setOnMultiClickListener {
            // Index 0 is always null and means using the phone. Next comes the invitee pet
            // matching originPetId, if one is found, followed by the current user's pets that have
            // a tracker. For example, one invitee pet and two tracker pets give four entries.
            val petRecords = mutableListOf<BasePetRecord?>(null)
            val walkPetRecordId = walkFriendPet?.originPetId
            walkPetRecordId?.also {
                currentUser.getInviteePetById(it)?.also {
                    petRecords.add(it)
                }
            }
            petRecords.addAll(
                currentUser.pets.filter { it.hasTracker() }
            )

            val petDialog = BottomSheetItemDialog.newInstance(
                getString2(R.string.Device),
                petRecords.map {
                    PetProfileFieldTransfer.petDisplayName(it, true)
                }
            )
            petDialog.setOnItemSelectedListener { position, _ ->
                setChanged(true)
                // Choosing index 0 stores a null pet and sets useMobile to true. Any other choice
                // stores that pet and clears useMobile.
                val petRecord = petRecords[position]
                walkPetRegisterData.pet = petRecord
                walkPetRegisterData.useMobile = petRecord == null
                binding.ppivDevice.setContent(
                    PetProfileFieldTransfer.petDisplayName(
                        walkPetRegisterData.pet,
                        walkPetRegisterData.useMobile
                    )
                )
            }
            petDialog.show(supportFragmentManager, "PET_DEVICE")
        }

        // The row is shown when no owner was given, and then it is selectable with an arrow. It is
        // also shown when showOwner was requested, but read-only with the arrow hidden. In all
        // other cases it is hidden.
        if (owner == null || showOwner) {
            binding.ppivOwner.visibility = View.VISIBLE
            binding.ppivOwner.setContent(
                PetProfileFieldTransfer.friendName(walkPetRegisterData.owner)
            )
            if (owner == null) {
                binding.ppivOwner.showArrow()
                binding.ppivOwner.setOnMultiClickListener {
                    startActivityForResult(
                        WalkFriendsListActivity.createIntent(this, true),
                        REQUEST_OWNER
                    )
                }
            } else {
                binding.ppivOwner.hideArrow()
            }
        } else {
            binding.ppivOwner.visibility = View.GONE
        }

        // Delete exists only in edit mode. It is refused while the pet is in an active walk,
        // before the confirmation dialog appears.
        if (walkFriendPet == null) {
            binding.tvDelete.visibility = View.GONE
        } else {
            binding.tvDelete.visibility = View.VISIBLE
            binding.tvDelete.setOnMultiClickListener {
                val petPartner = walkFriendPet
                if (petPartner?.isInActiveWalk == true) {
                    showWarningRes(R.string.pet_is_working)
                    return@setOnMultiClickListener
                }
                deletePetDialog.show2(supportFragmentManager)
            }
        }
    }

    /**
     * The observers form the save chain: walkPetLiveData or updateLiveData leads to uploadPhoto,
     * uploadUrlResult leads to checkWalkPetImage, and imageCheckLiveData finishes the screen.
     * Errors from create and upload go to errorObserver.
     */
    private fun observeViewModels() {
        // This re-renders the breed row whenever translations change, covering the time before
        // they first load.
        breedViewModel.translations.observe(this) { translations ->
            binding.ppivBreed.setContent(
                PetProfileFieldTransfer.formatTemplate(
                    walkPetRegisterData.breed,
                    walkPetRegisterData.mixed,
                    translations
                )
            )
        }
        deleteViewModel.liveData.observe(this) {
            finish()
            loadingDialogHolder.hideLoadingDialog()
        }
        deleteViewModel.liveData2.observe(this) {
            showErrorText(it.getErrorMessage())
            loadingDialogHolder.hideLoadingDialog()
        }
        createViewModel.liveData2.observe(this, errorObserver)
        // The new record is stored so that uploadPhoto and the later image check have a pet to
        // use.
        createViewModel.walkPetLiveData.observe(this) {
            walkFriendPet = it
            uploadPhoto()
        }
        createViewModel.updateLiveData.observe(this) {
            uploadPhoto()
        }
        createViewModel.imageCheckLiveData.observe(this) {
            loadingDialogHolder.hideLoadingDialog()
            finish()
        }
        uploadViewModel.liveData2.observe(this, errorObserver)
        // Clearing selectedUri before the check means a repeated save does not upload the same
        // photo again. The URL is passed through HeaderImageParams.appendTimestamp before the
        // check.
        uploadViewModel.uploadUrlResult.observe(this) { url ->
            selectedUri = null
            createViewModel.checkWalkPetImage(
                walkFriendPet!!,
                HeaderImageParams.appendTimestamp(url)
            )
        }
    }

    /**
     * A value of -1 (the extra is absent) means add mode. The pet is looked up only among the
     * owner's pets, so a missing owner or an unknown pid also gives add mode.
     */
    private fun findWalkPet(): WalkFriendPetRecord? {
        val petId = intent.getLongExtra(KEY_WALK_PET, -1)
        return if (petId == -1L) {
            null
        } else {
            owner?.pets?.firstOrNull { it.pid == petId }
        }
    }

    /**
     * Position 0 opens the camera; any other position opens the gallery. Both results come back
     * through onActivityResult.
     */
    private fun showPhotoPicker() {
        val picker = BottomSheetItemDialog.newInstance(items = getTextArray2(R.array.pick_photo_types).toList())
        picker.setOnItemSelectedListener { position, _ ->
            if (position == 0) {
                takePhotoView.requestTakePhoto()
            } else {
                pickPhotoView.pickPhoto()
            }
        }
        picker.show(supportFragmentManager, "PET_PHOTO")
    }

    /**
     * A null URI skips loading but still clears the background. The image is center-cropped and
     * then cut to a circle, with a default placeholder shown while it loads.
     */
    private fun loadHeaderImage(uri: String?, isLocal: Boolean, isRes: Boolean) {
        if (uri != null) {
            Glide.with(this).asDrawable()
                .apply(
                    RequestOptions().dontAnimate().transforms(CenterCrop(), CircleCrop())
                )
                .placeholder(R.drawable.ic_pet_register_default_holder).run {
                    if (isLocal) {
                        load(uri)
                    } else {
                        loadImage(uri, isRes)
                    }
                }.into(binding.ivMyHeader)
        }
        binding.ivMyHeader.background = null
    }

    /**
     * A null message is ignored. Any other message, even an empty one, is passed to showErrorText.
     */
    private fun showToast(toast: CharSequence?) {
        if (toast != null) {
            showErrorText(toast)
        }
    }

    companion object {

        //region Static Fields

        const val KEY_WALK_PET_REGISTER_DATA = "walkPetRegisterData"

        const val KEY_WALK_PET = "WalkPet"

        const val KEY_SELECT_URI = "SelectUri"

        const val KEY_SHOW_OWNER = "ShowOwner"

        /**
         * The request codes are distinct so that onActivityResult can tell the child screens
         * apart.
         */
        private const val REQUEST_PET_EDIT = 0x1521

        private const val REQUEST_PET_BREED = 0x1522

        private const val REQUEST_OWNER = 0x1523

        //endregion

        //region Static Methods

        @JvmStatic
        fun createIntent(
            context: Context,
            walkFriendId: Long? = null,
            petId: Long? = null,
            showOwner: Boolean = false
        ): Intent {
            // Omitting petId leaves the KEY_WALK_PET extra absent, so findWalkPet reads -1 and the
            // screen opens in add mode. KEY_SHOW_OWNER is always written, false by default.
            return Intent(context, WalkPetProfileActivity::class.java).apply {
                putWalkFriendId(this, walkFriendId)
                if (petId != null) {
                    putExtra(KEY_WALK_PET, petId)
                }
                putExtra(KEY_SHOW_OWNER, showOwner)
            }
        }

        //endregion

    }
}
