/*
 * Implements the user profile screen: it shows the current user's avatar, name, contact, e-mail
 * and Pawfit ID, and opens the screens that edit them. Rows refresh through two field-change
 * listeners attached to the user record and its settings record. Each listener callback's UI work
 * is collected in one Subscriptioner, which is disposed on destroy. An avatar change flows from a
 * photo source through cropping and upload, then into a profile update whose success reloads the
 * header image. Loading dialogs are tracked so that any still open can be dismissed on destroy.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.view.isVisible

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.common.util.HeaderImageParams
import com.rallavex.pawfit.common.util.UserProfileChecker
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideImageOptions
import com.rallavex.pawfit.common.util.glide.GlideResource
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.ActivityUserProfileBinding
import com.rallavex.pawfit.databinding.ContentUserProfileBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.inflate
import com.rallavex.pawfit.ext.getTextArray2
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.UploadFileContract
import com.rallavex.pawfit.mvp.contract.UserProfileUpdateContract
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog
import com.rallavex.pawfit.mvp.ui.view.CropPhotoView
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.PickPhotoView
import com.rallavex.pawfit.mvp.ui.view.TakePhotoView
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.submitEventRecordByName

import java.io.File

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Abstract base that acts as the view for both the upload and the profile-update presenters; each
 * presenter is injected with this activity as its parameter.
 */
abstract class BaseUserProfileActivity : BaseSimpleActivity(), UploadFileContract.IView,
    UserProfileUpdateContract.IView, UiPointor {
    companion object {
        /**
         * Builds an intent for the concrete UserProfileActivity rather than for this abstract
         * class.
         */
        @JvmStatic
        fun newIntent(context: Context) =
            Intent(context, UserProfileActivity::class.java)

    }

    override fun getPointName(): String {
        return "profile_user"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_user_profile
    }

    /**
     * Runs in this order: listeners are attached in initUserProfile and initEvent before photo
     * callbacks are registered, and refreshAll(true) runs last.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        initUserProfile()
        initEvent()
        registerPhotoCallbacks()
        refreshAll(true)
    }

    private fun initEvent() {
        contentBinding.ivHeaderCard.setOnMultiClickListener {
            // Taking a photo sits at index 0 of this array and the photo album at every other
            // index, matching the branch below.
            val types = getTextArray2(R.array.pick_photo_types).toList()
            val dialog = BottomSheetItemDialog.newInstance(items = types)
            dialog.setOnItemSelectedListener { i, s ->
                if (i == 0) {//拍照
                    submitEventRecordByName("clk_user_pro_take_photo")
                    takePhotoView.requestTakePhoto()
                } else {//相册
                    submitEventRecordByName("clk_user_pro_album")
                    pickPhotoView.pickPhoto()
                }
            }
            dialog.showIn(supportFragmentManager)
        }
        contentBinding.ppivContract.setOnMultiClickListener {
            // runActionOnce wraps each navigation so that a repeated tap does not start the target
            // screen more than once.
            runActionOnce {
                startActivity(
                    UserEditTextActivity.createIntent(
                        this,
                        "Mobile"
                    )
                )
            }
        }
        contentBinding.ppivSettings.setOnMultiClickListener {
            runActionOnce {
                startActivity(
                    BaseUserSettingActivity.createIntent(
                        this
                    )
                )
            }
        }
        contentBinding.ppivName.setOnMultiClickListener {
            runActionOnce {
                startActivity(
                    UserEditTextActivity.createIntent(
                        this,
                        "Customer"
                    )
                )
            }
        }
        contentBinding.ppivPawfitId.isVisible = true
        contentBinding.ppivQrcode.isVisible = true
        contentBinding.ppivQrcode.setOnMultiClickListener {
            runActionOnce {
                startActivity(
                    UserShareQrCodeActivity.createIntent(
                        this
                    )
                )
            }
        }
        contentBinding.ppivPawfitId.setOnMultiClickListener {
            runActionOnce { startActivity(PawfitIdEditActivity.createIntent(this)) }
        }
        // Sets the ID at once, clipped by getPawfitIdMaxLengthText with a limit of 16, then
        // refreshes it with the same limit each time the "PawfitId" field changes.
        contentBinding.ppivPawfitId.setContent(
            user.getPawfitIdMaxLengthText(
                16
            )
        )
        userListener.addRxInitListener("PawfitId") {
            // The UI update returns a disposable. Adding it to subscriptioner lets onNormalDestroy
            // cancel updates that are still pending.
            val disposable = it.runOnUiThread {
                contentBinding.ppivPawfitId.setContent(
                    user.getPawfitIdMaxLengthText(
                        16
                    )
                )
            }
            subscriptioner.addSubscription(disposable)
        }


    }

    /**
     * All three are built when the object is constructed, so they exist before initContent
     * registers callbacks on them.
     */
    protected val subscriptioner = Subscriptioner()
    protected val userSettingListener = FieldChangeRxListener()
    protected val userListener = FieldChangeRxListener()

    /**
     * Attaching each photo view to this activity comes before any menu choice can call
     * requestTakePhoto or pickPhoto.
     */
    private fun registerPhotoCallbacks() {
        pickPhotoView.attachActivity(this)
        cropPhotoView.attachActivity(this)
        takePhotoView.attachActivity(this)
    }


    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }
    }

    private fun initUserProfile() {
        loadHeaderImage()
        // The name and mobile rows watch the settings record, and the Pawfit ID row watches the
        // user record. Both listeners are removed again in onNormalDestroy.
        user.userSettingRecord.addPropertyChangeListener(userSettingListener)
        user.addPropertyChangeListener(userListener)
        userSettingListener.addRxInitListener("customer") {
            val disposable = it.runOnUiThread {
                contentBinding.ppivName.setContent(user.userSettingRecord.customer)
            }
            subscriptioner.addSubscription(disposable)
        }
        // The e-mail row is read once, not through a listener. It stays hidden when the address is
        // null, blank or rejected by isValidEmail.
        if (!user.email.isNullOrBlank() && UserProfileChecker.isValidEmail(user.email)) {
            contentBinding.ppivEmail.isVisible = true
            contentBinding.ppivEmail.setContent(user.email)
        } else {
            contentBinding.ppivEmail.isVisible = false
        }


        userSettingListener.addRxInitListener("mobile") {
            val disposable = it.runOnUiThread {
                contentBinding.ppivContract.setContent(user.userSettingRecord.mobile)
            }
            subscriptioner.addSubscription(disposable)
        }

        contentBinding.ppivAddress.setOnMultiClickListener {
            runActionOnce {
                startActivity(
                    UserAddressProfileActivity.newIntent(
                        this
                    )
                )
            }
        }

        contentBinding.ppivAuthHistory.setOnMultiClickListener {
            runActionOnce {
                startActivity(AuthHistoryActivity.createIntent(this))
            }
        }
    }

    private fun loadHeaderImage() {
        val imageView = contentBinding.ivMyHeader
        // The image is circle-cropped and center-cropped, and the default header drawable is shown
        // on error. The signature comes from imageSignKey, so a new key makes Glide treat the
        // image as a new cache entry rather than reuse the old bitmap.
        GlideImageLoader.load(
            imageView,
            GlideResource(user.userSettingRecord.imageUri),
            GlideImageOptions(this).apply {
                error(R.drawable.ic_default_header_with_bg)
                transformAll(CircleCrop(), CenterCrop())
                signature(user.userSettingRecord.imageSignKey)
            }
        )
    }


    /**
     * Every result goes through all three photo views. A Uri from the camera or the album starts
     * the crop, and a crop result that has a file path is uploaded to the user avatar store path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        takePhotoView.getResultUri(requestCode, resultCode, data)?.also {
            cropPhotoView.startPetHeaderCrop(it)
        }
        pickPhotoView.parseResultUri(requestCode, resultCode, data)?.also {
            cropPhotoView.startPetHeaderCrop(it)
        }
        val uri = cropPhotoView.handleCropResult(requestCode, resultCode, data)
        val path = uri?.path
        // A missing crop result or a Uri with no path ends here without an upload.
        if (path != null) {
            uploadFilePresenter.uploadFile(
                File(path),
                StoreConstant.profileImagePathByName(StoreConstant.userAvatarFileName)
            )
        }

    }

    /**
     * Only these two keys are handled and any other key is ignored. An update failure shows
     * nothing when its message is null.
     */
    override fun showFail(what: String, message: String?) {
        when (what) {
            "updateFail" -> {
                message?.also { showErrorText(it) }
            }
            "UploadFileFail" -> {
                showErrorRes(R.string.error_upload_user_avatar)
            }
        }
    }

    /**
     * After the profile update succeeds, the header is reloaded so that the new image and sign key
     * take effect.
     */
    override fun showSuccess(what: String, message: String?) {
        when (what) {
            "updateSuccess" -> {
                loadHeaderImage()
            }
        }

    }

    /**
     * The presenters are injected lazily, on first use, with this activity passed as the
     * parameter.
     */
    private val uploadFilePresenter: UploadFileContract.Presenter by inject { parametersOf(this) }

    private val pickPhotoView = PickPhotoView()
    private val takePhotoView = TakePhotoView()
    private val cropPhotoView = CropPhotoView()


    protected val binding by inflate<ActivityUserProfileBinding>()
    protected val contentBinding: ContentUserProfileBinding
        get() = binding.includeContentUserProfile
    private val dialogCompose = DialogCompose()
    /**
     * Untracking the returned dialog keeps dialogCompose limited to dialogs that are still shown.
     */
    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialog.dismissLoadingDialog().apply { dialogCompose.untrack(this) }
    }

    override fun showLoadingDialog(title: String?, message: String?): Dialog? {
        return loadingDialog.showLoadingDialog(title, message)
            .apply { dialogCompose.track(this) }
    }

    /**
     * Created lazily, on the first show or dismiss call.
     */
    private val loadingDialog: ILoadingDialogView by lazy { LoadingDialogView(this) }
    private val userProfileUpdatePresenter: UserProfileUpdateContract.Presenter by inject { parametersOf(this) }
    /**
     * Resolved on first access, which happens in initUserProfile during initContent. The same
     * record is used again when the listeners are removed.
     */
    protected val user: UserRecord by lazy { AppUser.getCurrentUser() }
    /**
     * Reapplies toolbar, page, card and divider colors on every refresh, with the flag passed down
     * to the recursive theme pass.
     */
    override fun onRefreshUi(isAdjustDoubleTextSizeOrNightMode: Boolean) {
        super.onRefreshUi(isAdjustDoubleTextSizeOrNightMode)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyThemeRecursive(binding.llRoot, isAdjustDoubleTextSizeOrNightMode)
        binding.includeContentUserProfile.vHeaderBg.setBackgroundColor(darkUtils.getCardColor())
        binding.includeContentUserProfile.vTopDec.setBackgroundColor(darkUtils.getDecLineColor())
    }

    // Saves the uploaded avatar url to the user profile
    override fun showUploadError(path: String) {
        // The image value is the path with a timestamp appended by HeaderImageParams. The sign key
        // is the current time in milliseconds, so each upload yields a distinct key for the Glide
        // signature.
        userProfileUpdatePresenter.updateUserProfile(
            hashMapOf<String, Any>(
                "image" to HeaderImageParams.appendTimestamp(path),
                "imageSignKey" to System.currentTimeMillis().toString()
            )
        )
    }

    /**
     * Detaches the photo views, dismisses any tracked dialogs and destroys both presenters. The
     * listeners are removed from both records before the subscriptions are disposed, so no
     * callback can add new disposables to subscriptioner after it has been disposed.
     */
    override fun onNormalDestroy() {
        pickPhotoView.detach()
        takePhotoView.detach()
        dialogCompose.dismissAll()
        uploadFilePresenter.destroy()
        userProfileUpdatePresenter.destroy()
        user.userSettingRecord.removePropertyChangeListener(userSettingListener)
        user.removePropertyChangeListener(userListener)
        subscriptioner.dispose()
    }
}
