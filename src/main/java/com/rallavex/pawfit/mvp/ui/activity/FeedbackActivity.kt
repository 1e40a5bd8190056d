/*
 * Collects a feedback report made of free text, up to eight attached photos, an optional contact
 * email and, for tracker feedback, a set of chosen tracker identities, then hands it to
 * FeedbackViewModel for upload. initContent checks the type extra, wires the photo helpers, builds
 * the form in initView and observes the view model's success and error LiveData. The shared
 * FeedbackData instance is changed by the permission toggle, by tracker selection results and by
 * submitFeedback just before upload. Results from the tracker chooser, the photo viewer, the
 * camera and the gallery picker all return through onActivityResult, which updates either
 * feedbackData or the photo adapter. A successful upload triggers a debug log upload, and the
 * screen closes only after that finishes.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.common.util.UserProfileChecker
import com.rallavex.pawfit.databinding.ActivityFeedbackBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.findBasePetByIdentity
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getTextArray2
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showSuccessRes
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.FeedbackData
import com.rallavex.pawfit.mvp.model.jsonbean.FeedbackType
import com.rallavex.pawfit.mvp.model.jsonbean.ImageWrapper
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.adapter.FeedbackGridPhotoAdapter
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.view.LifecyclePickPhotoView
import com.rallavex.pawfit.mvp.ui.view.LifecycleTakePhotoView
import com.rallavex.pawfit.mvp.viewmodel.DebugLogViewModel
import com.rallavex.pawfit.mvp.viewmodel.FeedbackViewModel
import com.rallavex.pawfit.mvp.viewmodel.UploadFileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The screen also acts as a HasEditListener, so the exit dialog holder can ask it whether unsaved
 * edits exist.
 */
@StabilityInferred(parameters = 0)
class FeedbackActivity : BaseViewBindingActivity<ActivityFeedbackBinding>(), HasEditListener {
    companion object {
        private const val EXTRA_TYPE = "Type"

        /**
         * These two request codes let onActivityResult tell the tracker chooser's result apart
         * from the photo viewer's result.
         */
        private const val REQUEST_CODE_TRACKERS = 4626
        private const val REQUEST_CODE_PHOTOS = 4627

        /**
         * Caps the photo grid; the gallery picker is asked only for the slots that remain, so with
         * 3 photos attached it may return at most 5.
         */
        private const val MAX_PHOTO_COUNT = 8

        @JvmStatic
        fun createIntent(context: Context, feedbackType: FeedbackType): Intent {
            val intent = Intent(context, FeedbackActivity::class.java)
            intent.putExtra(EXTRA_TYPE, feedbackType)
            return intent
        }
    }

    private val user: UserRecord by lazy { currentUser }
    /**
     * Single mutable form state, filled in step by step and sent as a whole by submitFeedback.
     */
    private val feedbackData
            = FeedbackData()
    private val feedbackGridPhotoAdapter by lazy { FeedbackGridPhotoAdapter() }
    private val pickPhotoView by lazy { LifecyclePickPhotoView() }
    private val takePhotoView by lazy { LifecycleTakePhotoView() }
    private val loadingDialogHolder by lazy { LifeCycleLoadingDialogHolder(this, this) }
    private val feedbackViewModel: FeedbackViewModel by viewModel()
    private val uploadFileViewModel: UploadFileViewModel by viewModel()
    private val exitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }
    private val debugLogViewModel: DebugLogViewModel by viewModel()
    private var selectedTrackerIdentity: String? = null
    private var canGoBack: Boolean = false
    /**
     * Read lazily from the launch intent and null when the extra is absent.
     */
    private val feedbackType: FeedbackType? by lazy {
        intent.getParcelableExtra(EXTRA_TYPE)
    }

    private fun initView() {
        binding.let {
            it.tbTitle.initToolbar()
            it.tbTitle.setBackIcon()
            it.tbTitle.setNavigationOnClickListener {
                showExitDialog()
            }
            // Tracker feedback shows the tracker row and marks it required; other types hide all
            // three views.
            if (feedbackType == FeedbackType.tracker) {
                it.tvTrackerTitle.visibility = View.VISIBLE
                it.tvTrackerTitleRedPoint.visibility = View.VISIBLE
                it.ppivTracker.visibility = View.VISIBLE
                // The chooser receives the identities selected so far, and its result replaces
                // them in onActivityResult.
                it.ppivTracker.setOnMultiClickListener {
                    startActivityForResult(
                        FeedbackChooseTrackersActivity.createIntent(
                            this,
                            feedbackData.imageUrls.toTypedArray()
                        ), REQUEST_CODE_TRACKERS
                    )
                }

                //set default tracker
                val trackerIdentities = ArrayList<String>()
                // Preselects the first pet with a tracker, so imageUrls holds exactly one identity
                // and the tracker condition for enabling the send button is already met.
                val alPets = user.getAllPets()
                val firstPet = alPets.first { basePet -> basePet.hasTracker() }
                trackerIdentities.add(firstPet.getIdentity())
                selectedTrackerIdentity = firstPet.getIdentity()
                feedbackData.imageUrls = trackerIdentities
            } else {
                it.tvTrackerTitle.visibility = View.GONE
                it.ppivTracker.visibility = View.GONE
                it.tvTrackerTitleRedPoint.visibility = View.GONE
            }
            // Nested scrolling is off, so the photo grid scrolls with the page and not on its own.
            it.rvAttachmentPhotos.setNestedScrollingEnabled(false)
            it.rvAttachmentPhotos.layoutManager =
                GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
            feedbackGridPhotoAdapter.bindToRecyclerView(it.rvAttachmentPhotos)
            // The adapter starts with a single null item, not an empty list.
            feedbackGridPhotoAdapter.setNewData(listOf(null))
            feedbackGridPhotoAdapter.onAddClick = {
                showPhotoPickDialog()
            }
            // The viewer gets a copy of the current photos plus the tapped index; its result
            // replaces the whole photo list in onActivityResult.
            feedbackGridPhotoAdapter.onPhotoClick = { _, position ->
                startActivityForResult(
                    FeedbackViewPhotoActivity.createIntent(
                        this,
                        feedbackGridPhotoAdapter.photos.toTypedArray(),
                        position
                    ), REQUEST_CODE_PHOTOS
                )
            }

            // The counter reads "characters/200", for example "0/200" on an empty field; the same
            // 200 appears in the text change callback.
            it.tvFeedbackTextCount.text = "${it.etFeedback.text.length}/${200}"

            // Contact permission starts checked, so the refreshPermissionState call below prefills
            // the account when it is an email.
            feedbackData.isChecked = true

            it.vTouchFeedbackPermission.setOnMultiClickListener {
                feedbackData.isChecked = !feedbackData.isChecked
                refreshPermissionState()
            }

            it.etUserContract.setMaxContentLength(100)

            // updateTrackerTitle also runs updateSendButtonState, which sets the initial enabled
            // state of the send button.
            updateTrackerTitle()

            refreshPermissionState()

            it.tvSendFeedback.setOnMultiClickListener {
                submitFeedback()
            }

            // Each edit recomputes the send button state and refreshes the counter, treating null
            // text as length 0.
            it.etFeedback.addTextChangedCallback { s, _, _, _ ->
                s?.length
                updateSendButtonState()
                it.tvFeedbackTextCount.setText("${s?.length ?: 0}/${200}")
            }


            it.etUserContract.editText.addTextChangedCallback { _, _, _, _ -> }
        }
    }

    private fun showExitDialog() {
        exitDialogHolder.exitEditing(this)
    }

    /**
     * Checked: the contact field is enabled, prefilled with the account if that is a valid email,
     * and the grey overlay is removed. Unchecked: the field is cleared and greyed out. The overlay
     * uses View.foreground, which needs API 23 (M), so older devices only get the enabled change.
     */
    private fun refreshPermissionState() {
        binding.ivFeedbackPermission.isSelected = feedbackData.isChecked
        binding.etUserContract.editText.isEnabled = feedbackData.isChecked
        if (feedbackData.isChecked) {
            val userAccount = user.getAccount()
            if (UserProfileChecker.isValidEmail(userAccount!!)) {
                binding.etUserContract.editText.setText(userAccount)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.etUserContract.foreground = null
            }
        } else {
            binding.etUserContract.editText.setText("")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.etUserContract.foreground = ColorDrawable(Color.parseColor("#E3E3E3"))
            }
        }
    }

    /**
     * Builds the tracker row title by turning each identity into "name(identity)" when a pet
     * matches, or leaving the raw identity, then joining with "/"; e.g. ["A1","B2"] with a pet
     * named Max for A1 gives "Max(A1)/B2".
     */
    private fun updateTrackerTitle() {
        updateSendButtonState()
        feedbackData
            .imageUrls
            .map {
                val basePet = user.findBasePetByIdentity(it)
                if (basePet != null) {
                    "${basePet.name}($it)"
                } else {
                    it
                }
            }
            .joinToString("/")
            .run {
                if (feedbackType == FeedbackType.tracker) {
                    binding.ppivTracker.setTitle(this)
                }
            }
    }

    /**
     * Item 0 opens the camera; any other item opens the gallery limited to the remaining photo
     * slots.
     */
    private fun showPhotoPickDialog() {
        val chooseDialog = BottomSheetItemDialog.newInstance(
            null, getTextArray2(R.array.pick_photo_types)
                .toList()
        )
        chooseDialog.onItemSelectedListener = { position, _ ->
            if (position == 0) {
                takePhotoView.requestTakePhoto()
            } else {
                pickPhotoView.pickPhoto(MAX_PHOTO_COUNT - feedbackGridPhotoAdapter.photos.size)
            }
        }
        chooseDialog.showIn(supportFragmentManager)
    }

    override fun hasEdits(): Boolean {
        return canGoBack
    }

    /**
     * Blank text returns without any message. Otherwise the contact rules are applied, content is
     * stored, and the upload starts behind a loading dialog; the outcome arrives through the
     * LiveData observers set up in initContent.
     */
    private fun submitFeedback() {
        val content = binding.etFeedback.text.toString()
        if (content.isBlank()) {
            return
        }

        // The contact is required and validated only when permission is checked. If it is
        // unchecked, `subject` is cleared.
        if (feedbackData.isChecked) {
            // Trimmed before checking, so surrounding spaces neither fail the email check nor
            // reach the stored subject.
            val contact = binding.etUserContract.editText.text.toString().trim()
            when {
                contact.isBlank() -> {
                    showErrorRes(R.string.content_contact_details)
                    return
                }

                !UserProfileChecker.isValidEmail(contact) -> {
                    showErrorText(getString2(R.string.user_register_email_invalid))
                    return
                }

                else -> {
                    feedbackData.subject =
                        contact
                }
            }
        } else {
            feedbackData.subject = ""
        }

        feedbackData.content = content

        loadingDialogHolder.showLoadingDialog()
        feedbackViewModel.uploadFeedback(
            feedbackData, uploadFileViewModel, feedbackGridPhotoAdapter.photos
        )
    }

    /**
     * Enabled only when the feedback text is not blank and, for tracker feedback, at least one
     * tracker identity is selected; text colour and background follow the same flag.
     */
    fun updateSendButtonState() {
        var enable = !this.binding.etFeedback.text.toString().isBlank()
        if (this.feedbackType == FeedbackType.tracker) {
            enable = enable && feedbackData.imageUrls.isNotEmpty()
        }
        binding.tvSendFeedback.isEnabled = enable
        binding.tvSendFeedback.setTextColor(
            when {
                enable -> {
                    getColor2(R.color.white)
                }

                else -> {
                    Color.parseColor("#848484")
                }
            }
        )
        binding.tvSendFeedback.background = if (enable) getDrawable(R.drawable.bg_active_button)
        else getDrawable(R.drawable.bg_grey_button)
    }

    /**
     * Reapplies theme colours from darkUtils to each section of the form whenever the base class
     * signals a light or dark change.
     */
    override fun onRefreshUi(isDarkMode: Boolean) {
        super.onRefreshUi(isDarkMode)
        // 工具条背景
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvTrackerTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.ppivTracker.setDarkMode(isDarkMode)
        binding.tvFeedbackDetailsTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.vBgFeedBack.setBackgroundColor(darkUtils.getCardColor())
        binding.etFeedback.setTextColor(darkUtils.getPrimaryTextColor())
        binding.etFeedback.setHintTextColor(darkUtils.getTextAlpha60Color())
        binding.tvFeedbackTextCount.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvAttachmentPhotosTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.rvAttachmentPhotos.setBackgroundColor(darkUtils.getCardColor())
        binding.tvContactDetailTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.etUserContract.setDarkMode(true)
        binding.etUserContract.setBackgroundColor(darkUtils.getCardColor())
        binding.tvFeedbackPermission.setTextColor(darkUtils.getPrimaryTextColor())
    }

    /**
     * Photo helpers are attached before initView, so the pick dialog can use them as soon as it is
     * shown.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        if (feedbackType == null) {
            finish()
            return
        }

        // The type's tag is stored in feedbackData.contact, while the user's email goes into
        // subject in submitFeedback.
        feedbackData.contact = feedbackType!!.tag

        takePhotoView.attachActivity(this)
        pickPhotoView.attachActivity(this)
        initView()

        // Only the "UploadFeedbackSuccess" tag counts; the loading dialog stays up until the debug
        // log upload calls back, then the screen shows success and closes.
        feedbackViewModel.successLiveData.observe(this) {
            if (it.tagName == "UploadFeedbackSuccess") {
                debugLogViewModel.upload {
                    loadingDialogHolder.hideLoadingDialog()
                    showSuccessRes(R.string.success_send_feedback)
                    finish()
                }
            }
        }

        // Only "UploadFeedbackError" is handled: the stack trace is logged, the loading dialog is
        // hidden and the error message is shown, leaving the form open for another try.
        feedbackViewModel.errorLiveData.observe(this) {
            val tag = it.tagName
            val throwable = it.throwableCause
            if (tag == "UploadFeedbackError") {
                AppLog.errorTagged(tag, AppLog.getStackTrace(throwable))
                loadingDialogHolder.hideLoadingDialog()
                showErrorText(throwable.getErrorMessage())
            }
        }

        refreshAll(true)
    }

    /**
     * Returning true consumes the back key, so leaving always goes through the exit dialog, the
     * same as the toolbar back icon.
     */
    override fun interceptBackKey(): Boolean {
        showExitDialog()
        return true
    }

    /**
     * Each result passes through all four branches. The tracker and photo viewer branches replace
     * their lists only on RESULT_OK, while the camera and gallery helpers decide from the request
     * code whether the result is theirs and add to the existing photos.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_TRACKERS && resultCode == RESULT_OK) {
            val selected = FeedbackChooseTrackersActivity.getLastSelectedFrom(data)
            feedbackData.imageUrls = selected.toList()
            updateTrackerTitle()
        }
        if (requestCode == REQUEST_CODE_PHOTOS && resultCode == RESULT_OK) {
            feedbackGridPhotoAdapter.photos.clear()
            feedbackGridPhotoAdapter.addPhotos(FeedbackViewPhotoActivity.getImagesFrom(data))
        }
        takePhotoView.getResultPair(requestCode, resultCode, data)?.run {
            val imageUri = first
            val fileImage = ImageWrapper.FileImage(second)
            feedbackGridPhotoAdapter.addPhoto(fileImage)
        }
        // Each returned URI is wrapped as an UriImage and appended after the photos already in the
        // grid.
        pickPhotoView.parseResultUris(requestCode, resultCode, data).run {
            feedbackGridPhotoAdapter.addPhotos(this.map {
                ImageWrapper.UriImage(it)
            })
        }
    }
}
