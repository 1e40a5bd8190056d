/*
 * Shows a pet's share QR code and its invitees, and lets the user share the token text, request a
 * new token and open invitee management. A token from ShareTokenViewModel is stored in
 * PetShareQrcodeUIViewModel, and that model's qrcode, loading, enabled and invitees LiveData drive
 * the views. The QR bitmap is encoded off the main thread at the image view's laid-out width.
 * Invitees are re-read from the pet object when its inviteeRecords property changes or an invitee
 * query succeeds. A received token marks invitees for reloading on later resumes, and the pet
 * listener and Rx subscriptions are released on destroy.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.currentUser
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.ext.subscribeOnComputation
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.common.util.ShareUtils
import com.rallavex.pawfit.databinding.ActivityPetShareQrcodeBinding
import com.rallavex.pawfit.ext.birthdayText
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setBitmapIfValid
import com.rallavex.pawfit.ext.setCardBackgroundTint
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.adapter.SvPetInviteeAdapter
import com.rallavex.pawfit.mvp.uiviewmodel.PetShareQrcodeUIViewModel
import com.rallavex.pawfit.mvp.viewmodel.PetInviteeViewModel
import com.rallavex.pawfit.mvp.viewmodel.ShareTokenViewModel
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.recordClick
import io.reactivex.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

class PetShareQrcodeActivity : BaseSimpleActivity(), UiPointor {

    companion object {
        private const val PID_EXTRA_KEY = "Pid"

        @JvmStatic
        fun newIntent(context: Context, petId: Long): Intent {
            val intent = Intent(context, PetShareQrcodeActivity::class.java)
            intent.putExtra(PID_EXTRA_KEY, petId)
            return intent
        }
    }

    private lateinit var binding: ActivityPetShareQrcodeBinding

    @LayoutRes
    private val layoutRes = R.layout.activity_pet_share_qrcode
    private val petId by lazy { intent.getLongExtra(PID_EXTRA_KEY, -1) }
    /**
     * Resolved once, on first access, from the current user's pets. It can be null, in which case
     * initPetProfile finishes the activity.
     */
    private val pet by lazy { AppUser.getCurrentUser().getPetsById(petId) }
    private val loadingDialogHolder by lazy { LifeCycleLoadingDialogHolder(this) }
    private val inviteeAdapter by lazy { SvPetInviteeAdapter(this) }
    /**
     * Registered on the pet in initPetProfile and removed in onNormalDestroy; it delivers
     * inviteeRecords change events to subscribeInvitees.
     */
    private val fieldChangeListener = FieldChangeRxListener()
    /**
     * Holds the invitee-change and QR-encoding subscriptions so that onNormalDestroy can dispose
     * of them together.
     */
    private val subscriptioner = Subscriptioner()
    private val inviteeViewModel by viewModel<PetInviteeViewModel>()
    private val shareTokenViewModel by viewModel<ShareTokenViewModel>()
    /**
     * Koin scopes these view models to the activity's ViewModelStore, so their LiveData values
     * survive a configuration change.
     */
    private val uiViewModel by viewModel<PetShareQrcodeUIViewModel>()

    override fun getContentView(): View {
        
            binding = ActivityPetShareQrcodeBinding.inflate(layoutInflater)
            return binding.root
        }
    override fun getPointName(): String =
        "family_petcare"

    override fun getContentLayoutId(): Int {
        return layoutRes
    }

    /**
     * initPetProfile may request a token before observeViewModels registers its observers. Nothing
     * is lost, because LiveData hands its latest value to an observer when it is added.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        initPetProfile()
        observeViewModels()
        initUiViewModel()
        refreshAll(true)
    }

    private fun initPetProfile() {
        // Without a matching pet nothing can be shown, so the activity closes before any listener
        // is attached or any token is requested.
        if (pet == null) {
            this.finish()
            return
        }
        // flRefresh is visible only while enabled is true, which is after a token or encoding
        // failure. Tapping it shows the loading dialog and asks for a new token.
        binding.flRefresh.setOnMultiClickListener {
            showRefresh()
            shareTokenViewModel.createShareToken(pet)
        }
        bindTouchListener()
        binding.ivPetHeader.refreshFrom(pet)
        binding.tvPetName.text = pet.name
        binding.tvPetAge.text = pet.birthdayText()
        binding.tvShareQrCode.text =
            String.format(getString2(R.string.pet_share_qr_code_scan), pet.name)
        inviteeAdapter.attach(binding.flCurrentInvitee)
        uiViewModel.setInvitees(pet.inviteeRecords)
        // Each change event on the pet's inviteeRecords is subscribed on the UI thread and copies
        // the pet's current list into the UI view model.
        fieldChangeListener.addRxInitListener("inviteeRecords") {
            subscribeInvitees(it)
        }
        // Shares the token as plain text, not the bitmap. A missing or blank token does nothing.
        binding.ivShareQrCode.setOnMultiClickListener {
            uiViewModel.qrcode.value?.let { qr ->
                if (qr.isNotBlank()) {
                    ShareUtils.shareText(this, qr)
                    "clk_petcare_share".recordClick()
                }
            }
        }
        pet.addPropertyChangeListener(fieldChangeListener)
        // After a rotation the retained view model still holds the token, so no new request is
        // made; the qrcode observer redraws the bitmap instead.
        if (uiViewModel.qrcode.value.isNullOrEmpty()) {
            showRefresh()
            shareTokenViewModel.createShareToken(pet)
        }
    }

    private fun subscribeInvitees(it: Observable<PropertyChangeEventWrapper>) {
        subscriptioner.addSubscription(it.runOnUiThread {
            uiViewModel.setInvitees(pet.inviteeRecords)
        })
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        updateToolbarTheme()
        binding.tbTitle.setNavigationOnClickListener {
            onNavigationClick(it)
        }
        darkUtils.applyStatusBarStyle(this)
    }

    private fun onNavigationClick(v: View) {
        finish()
    }

    private fun initUiViewModel() {
        uiViewModel.loading.observe(this) {
            if (it) {
                loadingDialogHolder.showLoadingDialog()
            } else {
                loadingDialogHolder.hideLoadingDialog()
            }
        }
        uiViewModel.enabled.observe(this) {
            binding.flRefresh.isVisible = it
        }
        // The share icon is clickable only with a non-empty token. Encoding waits for ivQrCode's
        // layout because its width becomes the bitmap size, for example 600 px wide gives a 600 px
        // code, and before layout the width is 0.
        uiViewModel.qrcode.observe(this) { it ->
            binding.ivShareQrCode.isClickable = it.isNullOrEmpty().not()
            if (!it.isNullOrEmpty()) {
                ViewGlobal.runOnceLaidOut(binding.ivQrCode) {
                    generateQrCode(it)
                }
            }
        }
        uiViewModel.invitees.observe(this) {
            inviteeAdapter.setInvitees(it)
            // A disabled view does not call its OnTouchListener, so with no invitees the whole row
            // ignores touches.
            binding.vTouchInvitee.isEnabled = it.sizeOrZero() != 0
            binding.ivArrow.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun generateQrCode(qrcode: String) {
        // Encoder errors reach the onError lambda, which closes the loading dialog and shows the
        // refresh button again. The catch only covers exceptions thrown while the chain is built
        // and subscribed.
        try {
            subscriptioner.addSubscription(
                Observable.fromCallable {
                    val bitmap = QRCodeEncoder.syncEncodeQRCode(qrcode, binding.ivQrCode.width)
                    bitmap
                }.subscribeOnComputation()
                    .observeOnMainThread()
                    .subscribe(
                        {
                            setQrBitmap(it)
                        }, {
                            hideRefresh()
                            uiViewModel.setEnabled(true)
                        }
                    )
            )
        } catch (e: Exception) {
            hideRefresh()
        }
    }

    /**
     * The loading dialog opened for the token request stays up until this point, so it spans both
     * the token request and the encoding.
     */
    private fun setQrBitmap(it: Bitmap?) {
        binding.ivQrCode.setBitmapIfValid(it)
        hideRefresh()
    }

    private fun observeViewModels() {
        inviteeViewModel.successLiveData.observe(this) {
            handleInviteeSuccess(it)
        }
        shareTokenViewModel.tokenLiveData.observe(this) {
            onTokenUpdated(it)
        }
        shareTokenViewModel.errorLiveData.observe(this) {
            onTokenError(it)
        }
    }

    private fun handleInviteeSuccess(it: TagSuccess) {
        if (it.tagName == "QueryPetInviteeSuccess") {
            uiViewModel.setInvitees(pet.inviteeRecords)
        }
    }

    private fun showRefresh() {
        uiViewModel.setLoading(true)
    }

    private fun hideRefresh() {
        uiViewModel.setLoading(false)
    }

    /**
     * The refresh button is hidden while a token is valid, but loading stays on until setQrBitmap
     * or the encoding error handler ends it.
     */
    private fun onTokenUpdated(token: String) {
        uiViewModel.setQrcode(token)
        uiViewModel.setEnabled(false)
        shouldReloadInvitees = true
    }

    /**
     * Only CreateTokenFail is handled. Any other tag leaves the loading dialog and the refresh
     * button as they are.
     */
    private fun onTokenError(it: TagThrowable) {
        val tag = it.tagName
        val error = it.throwableCause
        when (tag) {
            "CreateTokenFail" -> {
                uiViewModel.setEnabled(true)
                hideRefresh()
            }
        }
    }

    private fun updateToolbarTheme() {
        if (darkUtils.dark) {
            binding.tbTitle.setDarkStyle()
        } else {
            binding.tbTitle.setLightStyle()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindTouchListener() = binding.vTouchInvitee.setOnTouchListener { v, event ->
        return@setOnTouchListener onInviteeTouch(v, event)
    }

    private var isTouching = false
    private var touchDownX = 0f
    private var touchDownY = 0f

    /**
     * Returns true for every action so that vTouchInvitee keeps the gesture and receives the MOVE
     * and UP events that decide whether it was a tap.
     */
    private fun onInviteeTouch(v: View, event: MotionEvent): Boolean {
        //手动分发事件给收到点击状态变换效果
        binding.flInviteeWithArrow.dispatchTouchEvent(event)
        when (event.action) {
            //touch down
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                touchDownX = event.x
                touchDownY = event.y
            }
            //touch up
            MotionEvent.ACTION_UP -> {
                // isTouching is still true only if no MOVE since DOWN went past the slop, so only
                // a tap opens the manager.
                if (isTouching) {
                    openInviteeManager()
                }
            }
            //touch move
            MotionEvent.ACTION_MOVE -> {
                if (isTouching) {
                    val xDif = event.x - touchDownX
                    val yDif = event.y - touchDownY
                    // Moving past getTouchSlop() on either axis from the down point cancels the tap, so
                    // the following ACTION_UP does nothing. With a slop of 8 px, a 10 px
                    // horizontal drift cancels it.
                    if (abs(xDif) > getTouchSlop() || abs(yDif) > getTouchSlop()) {
                        isTouching = false
                    }
                }
            }
        }
        return true
    }

    private fun openInviteeManager() {
        // The count is read from the view model rather than the adapter, and an empty list opens
        // nothing.
        val inviteesSize = uiViewModel.invitees.value.sizeOrZero()
        if (inviteesSize != 0) {
            runActionOnce {
                val intent = InviteeManagerActivity.createIntent(this, petId)
                startActivity(intent)
            }
        }
    }

    /**
     * Set by onTokenUpdated and never cleared, so once a token has arrived every later resume may
     * query invitees again.
     */
    private var shouldReloadInvitees = false
    /**
     * When refreshState is false, the toolbar style and status bar are also reapplied; initToolbar
     * already applied them at creation.
     */
    override fun onRefreshUi(refreshState: Boolean) {
        super.onRefreshUi(refreshState)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tbTitle.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvPetAge.setTextColor(darkUtils.getTextAlpha50Color())
        binding.tvShareQrCode.setTextColor(darkUtils.getTextAlpha50Color())
        darkUtils.applyImageTint(
            binding.ivShareQrCode,
            darkTint = darkUtils.getImageTintOrNull()
        )
        binding.cvPetQrCode.setCardBackgroundTint(darkUtils.getCardColor())
        binding.vDecBottom.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDec.setBackgroundColor(darkUtils.getDecLineColor())
        binding.ivArrow.setTintColor(darkUtils.getArrowTint())
        if (refreshState.not()) {
            updateToolbarTheme()
            darkUtils.applyStatusBarStyle(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels any running invitee query while the page is hidden; onResume can start a new
        // one.
        inviteeViewModel.cancelQuery()
    }

    override fun onResume() {
        super.onResume()
        if (shouldReloadInvitees) {
            // The query is skipped when petInviteeCache reports this pet's pid as invited.
            if (AppUser.getCurrentUser().petInviteeCache.getInvited(pet.pid).not()) {
                inviteeViewModel.queryPetInvitee(pet)
            }
        }
    }

    override fun onNormalDestroy() {
        // pet can be null here if the activity finished in initPetProfile, hence the safe call.
        pet?.removePropertyChangeListener(fieldChangeListener)
        subscriptioner.dispose()
    }
}
