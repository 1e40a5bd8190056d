/*
 * Runs the profile tab: a RecyclerView whose adapter supplies a header (avatar, badges, billing
 * expiry, ad banner) and one row per pet, kept current from several sources. onViewReady wires
 * clicks to action objects run through runOnce, attaches Rx field-change listeners to the user and
 * its settings record, registers with EventBus and observes view models; onDestroyView and
 * onViewDestroyed undo these. onVisibilityChanged with false reloads pets, billing info, ads and
 * the guide overlay, and with true tears the guide and day-change holder down. When the guide
 * finishes, checkGuideAgain starts a device update check whose observed results open update
 * dialogs.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.common.base.BaseSimpleActivity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.base.ISubscriptioner
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideImageOptions
import com.rallavex.pawfit.common.util.glide.GlideResource
import com.rallavex.pawfit.databinding.FragmentNewMainProfileBinding
import com.rallavex.pawfit.databinding.HeaderAddPetBinding
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.bindGlideScrollControl
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.findBasePetByIdentity
import com.rallavex.pawfit.ext.findPetRecordByIdentity
import com.rallavex.pawfit.ext.getActiveExpirationTime
import com.rallavex.pawfit.ext.getExtAdsForTag
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.isReferralEnabled
import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.ext.setMultiItemClickListener
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.mvp.contract.ActivityGoalContract
import com.rallavex.pawfit.mvp.holder.DayChangeHolder
import com.rallavex.pawfit.mvp.model.jsonbean.AdData
import com.rallavex.pawfit.mvp.model.jsonbean.AdType
import com.rallavex.pawfit.mvp.model.jsonbean.RevokeAuthMsg
import com.rallavex.pawfit.mvp.model.jsonbean.VersionSuccessInfo
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity
import com.rallavex.pawfit.mvp.ui.activity.MainActivity
import com.rallavex.pawfit.mvp.ui.adapter.BannerAdapter
import com.rallavex.pawfit.mvp.ui.adapter.NewRvPetsSwitchAdapter
import com.rallavex.pawfit.mvp.ui.adapter.mulit.NormalItemEntry
import com.rallavex.pawfit.mvp.ui.interfaces.ISetStatusFont
import com.rallavex.pawfit.mvp.ui.interfaces.RedPointShower
import com.rallavex.pawfit.mvp.ui.callback.OnBackPressCallback
import com.rallavex.pawfit.mvp.ui.messenger.message.AuthUpdateMsg
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import com.rallavex.pawfit.mvp.viewmodel.AdViewModel
import com.rallavex.pawfit.mvp.viewmodel.DeviceUpdateCheckProfileViewModel
import com.rallavex.pawfit.mvp.viewmodel.RefreshBadgeViewModel
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.value.TypeConst
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper
import java.beans.PropertyChangeEvent
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.parameter.parametersOf
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as the view of the injected ActivityGoalContract presenter and as the loading-dialog,
 * back-press and red-point callback target of the host.
 */
class NewMainProfileFragment : BaseSimpleFragment(), ILoadingDialogView, UiPointor,
    ActivityGoalContract.IView, OnBackPressCallback,RedPointShower {

    /**
     * The host activity, for the lambda classes of this screen.
     */
    internal val hostActivity: BaseSimpleActivity
        get() = act

    companion object {
        @JvmStatic
        fun newInstance(): NewMainProfileFragment {
            return NewMainProfileFragment()
        }
    }

    /**
     * True while the pet list is dragging or settling, so the delayed share-QR guide check is
     * skipped while items are moving.
     */
    private var scrolling: Boolean = false

    /**
     * Set in createContentView, so it must not be read before the view is created.
     */
    internal lateinit var binding: FragmentNewMainProfileBinding

    private var backEnabled: Boolean = false

    /**
     * A null url becomes an empty GlideResource, which falls back to the error drawable; the
     * imageSignKey signature makes Glide load again when the key changes, even if the url is the
     * same.
     */
    internal fun setHeaderImage(url: String?) {
        val ivMyHeader = petHeaderBinding.ivMyHeader
        val imageUrl = GlideResource(url.orEmpty())
        val option = GlideImageOptions(this).apply {
            error(R.drawable.ic_default_header_with_bg)
            transformAll(CircleCrop(), CenterCrop())
            signature(user.userSettingRecord.imageSignKey)
        }
        GlideImageLoader.load(ivMyHeader, imageUrl, option)
    }

    private fun notifyStatusFont() {
        // Guarded by isAdded because act is only usable while the fragment is attached.
        if (isAdded) {
            (act as? ISetStatusFont)?.setStatusFont(1)
        }
    }

    /**
     * Badge texts are rebuilt from badgeHolder on each call, and the Pawfit ID view is handed to
     * the guide layout so the guide can point at it.
     */
    private fun showProfileBadges() {
        petHeaderBinding.tvPawfitId.visibility = View.VISIBLE
        petHeaderBinding.llBadges.visibility = View.VISIBLE
        petHeaderBinding.tvUserPoint.text = user.badgeHolder.totalSteps().toString()
        petHeaderBinding.tvUserBadgesCount.text = user.badgeHolder.countBadges().toString()
        binding.profileGuideLayout.addPawfitIdCheck(petHeaderBinding.tvPawfitId)
    }

    /**
     * Created on first use with the host activity; the header binding and all pet rows come from
     * this adapter.
     */
    internal val rvPetsSwitchAdapter by lazy { NewRvPetsSwitchAdapter(act) }

    /**
     * Resolved once on first access through UserRecordProvider and then kept for the life of the
     * fragment.
     */
    internal val user: UserRecord by lazy(UserRecordProvider)

    /**
     * Holds the one-second guide timer so a later visibility change can dispose it before it
     * fires.
     */
    private var guideDisposable: Disposable? = null

    /**
     * Collects every Rx field-change subscription; all are disposed together in onDestroyView.
     */
    private var subscriptioner: ISubscriptioner = Subscriptioner()

    override val layoutRes: Int = R.layout.fragment_new_main_profile

    override fun getPointName(): String = "profile"

    /**
     * Attached to the user record in onViewReady, while userFieldChangeListener goes on
     * userSettingRecord; both are removed in onDestroyView.
     */
    private val petFieldChangeListener = FieldChangeRxListener()
    private val userFieldChangeListener = FieldChangeRxListener()

    /**
     * Tracks dialogs opened through showLoadingDialog so onDestroyView can dismiss any still open.
     */
    private val dialogCompose = DialogCompose()

    private val loadingDialogView: ILoadingDialogView by lazy { LoadingDialogView(act) }

    /**
     * Koin builds the presenter with this fragment as its view parameter; it is destroyed in
     * onDestroyView.
     */
    private val activityGoalPresenter: ActivityGoalContract.Presenter by inject { parametersOf(this) }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = FragmentNewMainProfileBinding.inflate(inflater, parent, false)
        return binding.root
    }

    /**
     * Drag-only ItemTouchHelper callback: swipe flags are always 0, so onSwiped is never reached
     * by a swipe.
     */
    inner class DragItemCallback : ItemTouchHelper.Callback(){


        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            rvPetsSwitchAdapter.data.joinToString { it.data.toString() }
            // Pets can only be dragged once there are at least three entries
            val dragFlags = when (viewHolder.itemViewType) {
                // View type 0 is the only type that can move; with 2 entries every type gets 0
                // drag flags.
                0 -> if (rvPetsSwitchAdapter.data.sizeOrZero() >= 3) {
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                } else {
                    0
                }
                else -> 0
            }
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Adjacent swaps keep the other rows in order: moving 1 to 4 swaps (1,2), (2,3),
            // (3,4), shifting items 2 to 4 up by one, and moving 4 to 1 swaps (4,3), (3,2), (2,1).
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            AppLog.debug("fromPosition = $fromPosition, toPosition = $toPosition ")
            // 更新数据源
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {

                    rvPetsSwitchAdapter.swapItems(i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    rvPetsSwitchAdapter.swapItems(i, i-1)
                }
            }
            // 通知节点交换位置
            rvPetsSwitchAdapter.notifyItemMoved(fromPosition, toPosition)
            // Returning true tells ItemTouchHelper the move was applied, so it keeps delivering
            // moves as the drag goes on.
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // Any non-idle state, drag included, enlarges the picked row by 10 percent; clearView
            // puts it back to 1.0.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder?.itemView?.scaleX = 1.1f
                viewHolder?.itemView?.scaleY = 1.1f
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun clearView(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.scaleX = 1.0f
            viewHolder.itemView.scaleY = 1.0f
        }

    }

    /**
     * Picks the billing item with the nearest expiration among items whose identity matches one of
     * the user's pet records and that have an active expiration time. Example: A expires at 200
     * with its pet present, B at 100 with no pet, C has no active expiration; B and C are dropped
     * and A is shown.
     */
    private fun initBillingInfo() {
        if (alwaysAllow()) {
            showProfileBadges()
        }
        val billingItemNearestExpireDate =
            user.userFlavors.billingItems
                .mapNotNull {
                    if (user.findPetRecordByIdentity(
                            it.identity
                        ) == null
                    ) {
                        null
                    } else {
                        val expirationDate = it.getActiveExpirationTime()
                        expirationDate ?: return@mapNotNull null
                        expirationDate to it
                    }
                }
                .minByOrNull { it.first }
        // Under alwaysAllow the expiry row stays hidden even when an expiring item exists, and its
        // renew listener is cleared.
        if (alwaysAllow() || billingItemNearestExpireDate == null) {
            petHeaderBinding.llExpireDate.visibility = View.GONE
            petHeaderBinding.tvRenew.setOnClickListener(null)
        } else {
            val (expirationDate, billingItemRecord) = billingItemNearestExpireDate
            // Identity is read once here, so the renew click uses the item picked at this call
            // even if billing data changes later.
            val identity = billingItemRecord.identity
            petHeaderBinding.llExpireDate.visibility = View.VISIBLE
            petHeaderBinding.tvExpireOn.text =
                getString2(R.string.expires_on_with_date).format(yearDateFormat.format(expirationDate))
            // An active next payment means the plan renews by itself, so the renew button is
            // hidden and its listener cleared.
            if (billingItemRecord.nextPayment?.isActive() == true) {
                petHeaderBinding.tvRenew.visibility = View.GONE
                petHeaderBinding.tvRenew.setOnClickListener(null)
            } else {
                petHeaderBinding.tvRenew.visibility = View.VISIBLE
                petHeaderBinding.tvRenew.setOnMultiClickListener {
                    act.runActionOnce(
                        ShowProfileInfoPayAction(
                            this@NewMainProfileFragment,
                            user.findBasePetByIdentity(
                                identity
                            ), identity
                        )
                    )
                }
            }
        }
    }

    /**
     * Reads the adapter's header binding, so it depends on rvPetsSwitchAdapter having been
     * created.
     */
    internal val petHeaderBinding: HeaderAddPetBinding
        get() = rvPetsSwitchAdapter.headerBinding

    /**
     * Order matters: initRecyclerView binds the adapter before any header view is touched, and the
     * field listeners are registered with their keys before they are attached to the records.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        darkUtils.applyPlainToolbar(binding.tbTitle)
        initRecyclerView()

        binding.ivProfileMessage.setOnMultiClickListener {
            runOnce(OpenMessageCenterAction(this))
        }
        petHeaderBinding.ivHeaderCard.setOnMultiClickListener {
            runOnce(OpenUserProfileComposeAction(this))
        }
        petHeaderBinding.avCenter.setOnMultiClickListener {
            runOnce(
                OpenUserProfileAction(
                    this
                )
            )
        }

        // The red point state comes only from MainActivity; under any other host the badge is left
        // as it is.
        val mainAct =act as? MainActivity
        if (mainAct!=null){
            if (mainAct.isProfileRedPointShown()){
                hideRedPoint()
            }else{
                showRedPoint()
            }
        }

        petFieldChangeListener.addRxListener("pets") { onPetsUpdate(it) }
        petFieldChangeListener.addRxListener("invitee_tracker") {
            onInviteeUpdate(
                it
            )
        }
        petFieldChangeListener.addRxInitListener("PawfitId") { onPawfitIdUpdate(it) }
        petFieldChangeListener.addRxInitListener("pets") { onPetsRemoveUpdate(it) }
        userFieldChangeListener.addRxInitListener("customer") { onMessageUpdate(it) }
        userFieldChangeListener.addRxInitListener("imageSignKey") { onAvatarUpdate(it) }
        // These two listeners stay attached until onDestroyView removes them.
        user.userSettingRecord.addPropertyChangeListener(userFieldChangeListener)
        user.addPropertyChangeListener(petFieldChangeListener)

        binding.ivScanCode.setOnMultiClickListener {
            if (isAdded){
                (act as? MainActivity)?.resetScanView()
            }
        }

        // The banner adapter starts empty; ad pages are filled in by onVisibilityChanged.
        petHeaderBinding.banner.setAdapter(bannerAdapter)

        petHeaderBinding.banner.apply {
            setAutoPlay(true)
            // Auto-turns every 5 * 1000 = 5000 ms.
            setAutoTurningTime(5 * 1000L)
        }

        initBillingInfo()


        // Tied to the view lifecycle, so refreshed pet ids only reach the adapter while the view
        // exists.
        refreshBadgeViewModel.refreshedPetIds.observe(viewLifecycleOwner) {
            rvPetsSwitchAdapter.refreshPetById(it)
        }


        // Unregistered in onViewDestroyed.
        EventBus.getDefault().register(this)

        observeUserFields()
        notifyDarkMode(true)
    }

    private val bannerAdapter: BannerAdapter by lazy{
        BannerAdapter(act)
    }

    private fun initRecyclerView() {
        // Item animations are off, so refreshPetById and setPets redraw rows without move or fade
        // effects.
        binding.rvPets.disableItemAnimations()
        rvPetsSwitchAdapter.setAuthInfoClickListener {
            runOnce(
                OpenAuthInfoAction(
                    this,
                    it
                )
            )
        }
        rvPetsSwitchAdapter.setShareQrCodeListener {
            runOnce(
                OpenPetShareQrcodeAction(
                    it,
                    this
                )
            )
        }
        binding.rvPets.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Every state except idle, whether dragging or settling, counts as scrolling.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })
        // Lets Glide loading follow the list's scroll state, with this fragment as the lifecycle
        // owner.
        binding.rvPets.bindGlideScrollControl(this)

        rvPetsSwitchAdapter.bindToRecyclerView(binding.rvPets)
        // Assumes the entry at position is a NormalItemEntry of BasePetRecord; the pet profile
        // opens only under a BaseMainActivity host.
        rvPetsSwitchAdapter.setMultiItemClickListener { _, _, position ->
            val petRecord =
                (rvPetsSwitchAdapter.data[position] as NormalItemEntry<BasePetRecord>).data
            if (isAdded) {
                (act as? BaseMainActivity)?.startPetProfile(petRecord)
            }
        }
        rvPetsSwitchAdapter.setAddPetClickListener {
            if (isAdded) {
                (act as? BaseMainActivity)?.startRegisterPet()
            }
        }
    }

    /**
     * Runs on the main thread; a null message or a hidden fragment leaves the list as it is,
     * otherwise every pet row is rebuilt from user.allPets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthInfoUpdate(msg: AuthUpdateMsg?) {
        if (msg == null) {
            return
        } else {
            if (hiddenFlag){
                return
            }
            rvPetsSwitchAdapter.setPets(user.allPets)
        }
    }

    /**
     * Cleanup comes before super: the presenter is destroyed, Rx subscriptions disposed, tracked
     * dialogs dismissed and both record listeners removed, so no change callback reaches a dead
     * view.
     */
    override fun onDestroyView() {
        activityGoalPresenter.destroy()
        subscriptioner.dispose()
        dialogCompose.dismissAll()
        user.userSettingRecord.removePropertyChangeListener(userFieldChangeListener)
        user.removePropertyChangeListener(petFieldChangeListener)
        super.onDestroyView()
    }

    /**
     * Returns true so the long click is consumed and no plain click follows.
     */
    private fun onPetLongClick(view: View): Boolean {
        runOnce(OpenUserProfileFromPetsAction(this))
        return true
    }

    private fun onTypeConfigLongClick(view: View): Boolean {
        TypeConst.showTypeConfig(act)
        return true
    }

    /**
     * Unlike onAuthInfoUpdate, this rebuilds the pet list even while the fragment is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRevokeAuthMsg(msg: RevokeAuthMsg?) {
        if (msg == null) {
            return
        } else {
            rvPetsSwitchAdapter.setPets(user.allPets)
        }
    }


    /**
     * Each on*Update method wraps the stream given by the listener, delivers it on the UI thread
     * to a listener object holding this fragment, and keeps the subscription in subscriptioner for
     * disposal.
     */
    private fun onMessageUpdate(observable: Observable<PropertyChangeEventWrapper>) {
        subscriptioner.addSubscription(
            observable.runOnUiThread(UserNameUpdateListener(this))
        )
    }

    private fun onAvatarUpdate(observable: Observable<PropertyChangeEventWrapper>) {
        subscriptioner.addSubscription(
            observable.runOnUiThread(AvatarUpdateListener(this))
        )
    }

    /**
     * Streams from addRxListener carry raw PropertyChangeEvent values, so they are wrapped here to
     * match the listener types used by the init streams.
     */
    private fun onPetsUpdate(observable: Observable<PropertyChangeEvent>) {
        subscriptioner.addSubscription(
            observable.map { PropertyChangeEventWrapper(it) }.runOnUiThread(RefreshPetsListener(this))
        )
    }

    private fun onInviteeUpdate(observable: Observable<PropertyChangeEvent>) {
        subscriptioner.addSubscription(
            observable.map { PropertyChangeEventWrapper(it) }.runOnUiThread(RefreshPetsOnSecondChangeListener(this))
        )
    }

    private fun onPawfitIdUpdate(observable: Observable<PropertyChangeEventWrapper>) {
        subscriptioner.addSubscription(
            observable.runOnUiThread(UpdatePawfitIdListener(this))
        )
    }

    private fun onPetsRemoveUpdate(observable: Observable<PropertyChangeEventWrapper>) {
        subscriptioner.addSubscription(
            observable.runOnUiThread(RefreshPetsIfNotDeletedListener(this))
        )
    }

    /**
     * Observed with the fragment itself as owner, not viewLifecycleOwner; both feed dialogs after
     * checkUpdate runs.
     */
    private fun observeUserFields() {
        deviceUpdateCheckViewModel.successInfos.observe(this) {
            showPetDeviceUpdateSuccess(it)
        }
        deviceUpdateCheckViewModel.checkPairs.observe(this) {
            showPetDevicesUpdate(it)
        }
    }

    /**
     * An empty list opens nothing; otherwise the success dialog is shown from a coroutine on the
     * fragment's lifecycle scope.
     */
    private fun showPetDeviceUpdateSuccess(list: List<VersionSuccessInfo>) {
        if (list.isEmpty()) {
            return
        }
        lifecycleScope.launch {
            this@NewMainProfileFragment.showDeviceUpdateSuccess(list)
        }
    }

    private fun showPetDevicesUpdate(list: LinkedList<Pair<Long, Long>>) {
        // launchWhenResumed holds the call until the fragment is resumed, then calls the
        // two-argument showPetDevicesUpdate overload, not this method.
        lifecycleScope.launchWhenResumed {
            showPetDevicesUpdate(list, this@NewMainProfileFragment)
        }
    }

    private val refreshBadgeViewModel by viewModel<RefreshBadgeViewModel>()

    internal val deviceUpdateCheckViewModel by viewModel<DeviceUpdateCheckProfileViewModel>()

    private val adViewModel by viewModel<AdViewModel>()

    /**
     * Built with no pattern, so it uses the default pattern and locale of the device.
     */
    private val yearDateFormat: SimpleDateFormat by lazy { SimpleDateFormat() }

    private val dayChangeHolder by lazy { DayChangeHolder(act) }

    /**
     * Starts the update check only when the fragment is attached, the pet guide is ready, no guide
     * is on screen and the fragment is not hidden; setOnShowFinish calls it again after each
     * guide.
     */
    fun checkGuideAgain() {
        if (isAdded) {
            if (binding.profileGuideLayout.isPetGuideReady()) {
                if (!binding.profileGuideLayout.showing && !hiddenFlag) {
                    deviceUpdateCheckViewModel.checkUpdate()
                }
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            // disposeQuietly returns the new field value, so the pending guide timer is dropped
            // before it can fire.
            guideDisposable = guideDisposable?.disposeQuietly()
            binding.fevInfo.hideImmediately()
            binding.profileGuideLayout.dismissGuide()
            dayChangeHolder.unregister()
        } else {
            // Everything in this branch runs on each call with false: pets are reloaded, the guide
            // is attached again and ads are requested again.
            notifyStatusFont()
            rvPetsSwitchAdapter.setPets(user.allPets)
            dayChangeHolder.register()
            binding.profileGuideLayout.setOnShowFinish {
                checkGuideAgain()
            }
            binding.profileGuideLayout.attach(this)
            binding.profileGuideLayout.addScanCheck(binding.ivScanCode)
            refreshBadgeViewModel.refreshBadge()
            // Waits one second so the list can lay out before looking for the share QR view; an
            // error is only printed.
            guideDisposable = Observable.just(0)
                .delay(1,TimeUnit.SECONDS)
                .observeOnMainThread()
                .subscribe(
                    {
                        if (!scrolling){
                            findShareQrCodeView()?.let {
                                binding.profileGuideLayout.addSharePetCheck(it)
                            }
                        }
                    }
                ) { it.printStackTrace() }

            // The ad card stays hidden until the ad request succeeds with at least one page.
            petHeaderBinding.cardAd.visibility = View.GONE
            adViewModel.showAdRecorded(AdType.PROFILE, false, { ad: AdData ->
                ad.getExtAdsForTag().filter {
                    // PAGE_REFERRAL entries are dropped while referral is off, so an ad with only
                    // that entry hides the card.
                    if (!isReferralEnabled() && it.action == "PAGE_REFERRAL") {
                        return@filter false
                    }
                    return@filter true
                }.toList()
                    .apply {
                        if (this.isNotEmpty()) {
                            petHeaderBinding.cardAd.visibility = View.VISIBLE
                            bannerAdapter.setNewData(this)
                        } else {
                            petHeaderBinding.cardAd.visibility = View.GONE
                            // A list of one null entry leaves the banner with a single empty page
                            // instead of no data.
                            bannerAdapter.setNewData(listOf(null))
                        }
                    }
            }, {
                // A failed ad request is handled like an empty ad list.
                bannerAdapter.setNewData(listOf(null))
                petHeaderBinding.cardAd.visibility = View.GONE
            })
            // Billing info and the guide check run after the ad request is started, without
            // waiting for it.
            initBillingInfo()
            checkGuideAgain()
        }
    }

    /**
     * Looks at the row at adapter position 1 only; it returns null when that row is not laid out,
     * is not a ViewGroup, or its share container is missing or not visible.
     */
    private fun findShareQrCodeView(): View?{
        val lm = binding.rvPets.layoutManager as LinearLayoutManager
        val itemView = lm.findViewByPosition(1) ?: return null
        val qrView = (itemView as? ViewGroup)?.findViewById<View>(R.id.fl_share_qr_code)?.takeIf {
            it.visibility==View.VISIBLE
        }?.findViewById<View>(R.id.iv_share_qr_code) ?: return null
        return qrView
    }

    /**
     * Background and title color follow darkUtils on every call; only a switch to light mode
     * rebinds all rows.
     */
    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
            binding.root.setBackgroundColor(darkUtils.getPageBackgroundColor())
        petHeaderBinding.tvTitleMyPet.setTextColor(darkUtils.getPrimaryTextColor())

        if (!dark) {
            rvPetsSwitchAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The dialog passes through dialogCompose.track, so onDestroyView can still close it if the
     * view goes away while it is open.
     */
    override fun showLoadingDialog(singleMsg: String?, bottomMsg: String?): Dialog? {
        return loadingDialogView.showLoadingDialog(singleMsg, bottomMsg)
            .also(dialogCompose::track)
    }

    /**
     * Untracks the dismissed dialog so dismissAll does not touch it again.
     */
    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialogView.dismissLoadingDialog().also(dialogCompose::untrack)
    }

    /**
     * Called by the goal presenter after a save; only the row of petId is refreshed.
     */
    override fun showGoalSaved(petId: Long) {
        rvPetsSwitchAdapter.refreshPetById(petId)
    }

    override fun showRedPoint() {
        // Touches the badge view only while attached.
        if (isAdded)binding.layoutMsgRedPoint.hideBadge()
    }

    override fun hideRedPoint() {
        if (isAdded)binding.layoutMsgRedPoint.showBadge(" ")
    }

    override fun onBackPressed(): Boolean {
        return  backEnabled
    }

    /**
     * Checks registration first, so unregister is only called for a subscriber that is registered.
     */
    override fun onViewDestroyed() {
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        super.onViewDestroyed()
    }
}
