/*
 * Shows a shared walk live on a map. The fragment gets a walk id, asks LiveShareViewModel for the
 * share, and draws the walking pets' cards and markers along with duration, distance and speed
 * figures. Pet lists come from the view model's LiveData and from EventBus ShareWalkPetMessage
 * refreshes, then pass through setPets into the card holder (once the map exists), the status
 * adapter and the stat views, while a one-second ticker redraws the elapsed time. An empty pet
 * list or a query error ends the share: a dialog asks to leave, and every registered end callback
 * closes the marker dialogs that are still open. Map lifecycle hooks attach, bind and detach the
 * card holder, and onViewDestroyed releases what onViewReady set up.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.databinding.FragmentPawfitWalkLiveBinding
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.MixMapCopyRightView
import com.rallavex.pawfit.mvp.mixmap.MixMapViewHelper
import com.rallavex.pawfit.mvp.model.jsonbean.MediaMarkerInfo
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerGroup
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.model.jsonbean.ShareWalkPetMessage
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.activity.LiveMarkerViewMediaActivity
import com.rallavex.pawfit.mvp.ui.activity.PawfitWalkLiveActivity
import com.rallavex.pawfit.mvp.ui.adapter.RvLivePetAdapter
import com.rallavex.pawfit.mvp.ui.adapter.WalkStatusAdapter
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.WalkMarkerDialog
import com.rallavex.pawfit.mvp.ui.holder.WalkPetCardHolder
import com.rallavex.pawfit.mvp.ui.messenger.message.LiveStopWalkMessage
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.length.Length
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit
import com.rallavex.pawfit.mvp.viewmodel.LiveShareViewModel
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable
import com.rallavex.imap.CameraUpdateFactory
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class PawfitWalkLiveFragment : BaseMixMapHolderFragment() {
    companion object {
        private const val WALK_ID_KEY = "WalkId"

        @JvmStatic
        fun newInstance(walkId: Long): PawfitWalkLiveFragment {
            val fragment = PawfitWalkLiveFragment()
            val bundle = Bundle()
            bundle.putLong(WALK_ID_KEY, walkId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContainerId(): Int = R.id.fragment_google_map

    override val layoutRes: Int = R.layout.fragment_pawfit_walk_live

    private lateinit var binding: FragmentPawfitWalkLiveBinding

    /**
     * Gives -1 only when there are no arguments at all. Bundle.getLong returns 0 when arguments
     * exist but the key is missing.
     */
    private val walkId: Long by lazy { arguments?.getLong(WALK_ID_KEY) ?: -1L }
    /**
     * The one-second time ticker. It is created in onViewReady and disposed in onViewDestroyed.
     */
    private var liveSubscription: Disposable? = null
    private val walkPetCardHolder by lazy {
        WalkPetCardHolder(act)
    }
    private val petAdapter by lazy { RvLivePetAdapter() }
    private val walkStatusAdapter by lazy { WalkStatusAdapter() }
    /**
     * Holds the "walk ended" dialog while it is shown. showLiveShareEnd reads it to avoid stacking
     * a second dialog, its dismiss listener resets it to null, and onPetsLoaded dismisses it when
     * a non-empty pet list arrives again.
     */
    private var shareDialog: DialogFragment? = null
    /**
     * Actions to run once when the share ends. Each open marker dialog adds a closer here and
     * removes it on dismiss, so the set only holds closers for dialogs still showing.
     */
    private val endCallbacks = mutableSetOf<() -> Unit>()

    /**
     * Kept so that onMapLoading can replay the last pet list when the map becomes ready after the
     * pets have arrived.
     */
    private var currentPets: List<IWalkPet> = emptyList()

    /** 当前分享的宠物列表，未添加到界面时返回空列表 */
    val pets: List<IWalkPet>
        get() = if (isAdded) currentPets else emptyList()

    private val user: UserRecord by lazy {
        currentUser
    }

    /**
     * Lazy, and it reads binding, so it must not be touched before createContentView. The map type
     * the user picks is written back to user.mixMapHelper.liveShareMapType.
     */
    private val mixMapViewHelper by lazy {
        MixMapViewHelper(this, user, binding.ivIconMap, user.mixMapHelper.liveShareMapType) {
            user.mixMapHelper.liveShareMapType = it
        }
    }

    private val liveShareViewModel by viewModel<LiveShareViewModel>()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPawfitWalkLiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        mixMapViewHelper.start()
        // Drops closers left over from an earlier view, because they point at dialogs that
        // belonged to that view.
        endCallbacks.clear()
        initView()
        liveShareViewModel.errorLiveData.observe(this) { onTagError(it) }
        liveShareViewModel.successLiveData.observe(this) { onTagSuccess(it) }
        liveShareViewModel.petsLiveData.observe(this) { onPetsLoaded(it) }
        // The query starts only after the three observers are registered, so its error, success
        // and pet results have handlers.
        liveShareViewModel.queryLiveShare(walkId)
        // Redraws the elapsed time every second. The empty error lambda keeps an error from
        // reaching RxJava's missing-onError handling.
        liveSubscription = Observable.interval(1L, TimeUnit.SECONDS).observeOnMainThread()
            .subscribe({
                updateTime()
            }, {})
        // Registered here and unregistered in onViewDestroyed, so each view registers exactly
        // once.
        EventBus.getDefault().register(this)
        notifyDarkMode(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareWalkpet(msg: ShareWalkPetMessage) {
        val resp = msg.resp
        // Pet updates for other walks are ignored.
        if (resp.walk == walkId) {
            liveShareViewModel.refreshPet(resp)
        }
    }

    private fun onTagError(throwable: TagThrowable) {
        // Only a failed share query counts as the share having ended. Any other tagged error is
        // shown as a message and the screen stays open.
        when (throwable.tagName) {
            "ErrorQueryShare" -> {
                showLiveShareEnd()
            }
            else -> {
                act.showErrorText(throwable.throwableCause.getErrorMessage())
            }
        }
    }

    private fun onTagSuccess(success: TagSuccess) {
        when (success.tagName) {
            "SuccessRefreshStatus" -> {
                updateTime()
                updateDistance()
                walkPetCardHolder.locateInMap(true)
            }
            else -> Unit
        }
    }

    /**
     * An empty list ends the share. A non-empty list closes an end dialog that is already showing,
     * for example when pets reappear after the share seemed to end.
     */
    private fun onPetsLoaded(list: List<IWalkPet>) {
        petAdapter.setPets(list)
        binding.llFunctionStatus.visibility = View.VISIBLE
        setPets(list)
        if (list.isEmpty()) {
            showLiveShareEnd()
        } else {
            shareDialog?.run {
                if (isAdded) {
                    // dismissAllowingStateLoss does not throw if the fragment's state has already
                    // been saved.
                    dismissAllowingStateLoss()
                    shareDialog = null
                }
            }
        }
    }

    private fun initToolbar() {
        binding.tbTitle.run {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener {
                // Back navigation only asks to confirm exit when the host is
                // PawfitWalkLiveActivity. Under any other host the click does nothing.
                val act = act
                if (act is PawfitWalkLiveActivity) {
                    act.confirmExit()
                }
            }
        }
    }

    private fun initView() {
        initToolbar()
        updateStatusBackground()
        petAdapter.bindToRecyclerView(binding.rvPetInfo)

        walkStatusAdapter.bindToRecyclerView(binding.flWalkStatus)

        binding.flWalkStatus.layoutManager = LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false)

        // Touches on the map container go to the card holder, and the lambda always returns null.
        binding.fragmentGoogleMap.onInnerTouchEventListener = {
            walkPetCardHolder.onTouchEvent(it)
            null
        }
    }

    private fun onRefreshRequested(unit: Unit) {
        walkPetCardHolder.refreshMarker()
    }

    private fun applyMapStyle() {
        // iMap is only usable once the map has been created, so without the map this does nothing.
        if (mapCreated) {
            iMap.setDarkMode(darkUtils.isDark())
        }
    }

    private fun updateDistance() {
        val pets = walkPetCardHolder.allPetsList
        var totalDistance = 0.0
        var startTime = 0L
        if (pets.isNotEmpty()) {
            // Averages the distance over the pets. Two pets at 1.2 km and 0.8 km give 1.0 km.
            // Start time comes from the first pet only.
            totalDistance = pets.map { it.walkExtras.stat.distance }.sum() / pets.size
            startTime = pets[0].walkExtras.stat.startTime
        }
        val iUnit = UnitHolder.unit
        // Formats to two decimals in the user's unit. The number is drawn at 20 and the unit name
        // at 14.
        val (value, unit) = iUnit.formatLengthParts(Length(totalDistance, LengthUnit.KM), 2)
        binding.tvDistance.text = TextStyleBuilder()
            .appendText(value)
            .addTextSize(20)
            .appendText(getString2(unit.nameResource))
            .addTextSize(14)
            .toSpannable()

        // Speed is the averaged distance over the milliseconds since the first pet's start time,
        // with one decimal. With no pets, distance is 0 and startTime is 0.
        binding.tvSpeed.text = TextStyleBuilder()
            .appendText(
                iUnit.formatSpeed(
                    Length(totalDistance, LengthUnit.KM),
                    System.currentTimeMillis() - startTime,
                    false,
                    1
                )
            )
            .addTextSize(20)
            .appendText(iUnit.unitLabel)
            .addTextSize(14)
            .toSpannable()
    }

    private fun updateTime() {
        val pets = walkPetCardHolder.allPetsList
        var second = 0L
        var minute = 0L
        var hour = 0L
        if (pets.isNotEmpty()) {
            val startTime = pets[0].walkExtras.stat.startTime
            // Worked example: 3,725,000 ms elapsed gives 3725 s, 62 min and 1 h, then the
            // remainders leave 5 s and 2 min, so the display reads 01:02:05. With no pets it shows
            // 00:00:00.
            second = (System.currentTimeMillis() - startTime) / 1000
            minute = second / 60
            hour = minute / 60
            second %= 60
            minute %= 60
        }
        // %02d pads to two digits, but hours of 100 or more print all their digits.
        val hourText = String.format("%02d", hour)
        val minuteText = String.format("%02d", minute)
        val secondText = String.format("%02d", second)
        binding.tvTime.text = TextStyleBuilder()
            .appendText("$hourText:$minuteText:$secondText")
            .addTextSize(20)
            .toSpannable()
    }

    private fun setPets(list: List<IWalkPet>) {
        currentPets = list
        // Cards and camera wait for the map. The adapter and the stats update at once, and
        // onMapLoading replays currentPets to fill in the cards.
        if (mapCreated) {
            walkPetCardHolder.setPetsCard(list)
            walkPetCardHolder.locateInMap(true)
        }
        walkStatusAdapter.setNewData(list)
        updateDistance()
        updateTime()
    }

    private fun updateStatusBackground() {
        // Redraws the status panel's shadowed card background from the current theme's card
        // colour, which is why onDarkModeChanged calls this again.
        ShadowDrawable.applyShadowWithColor(
            binding.llFunctionStatus,
            darkUtils.getCardColor(),
            dpToPx(7.5F),
            getColor2(R.color.colorTripDay),
            dpToPx(5F),
            0,
            0
        )
    }

    private fun showLiveShareEnd() {
        // Returns early while an end dialog is showing, so the stop event and the end callbacks
        // fire once for each dialog.
        if (shareDialog?.isAdded == true) return
        EventBus.getDefault().post(LiveStopWalkMessage())
        // Runs and then clears the callbacks, which closes each open marker dialog exactly once.
        endCallbacks.forEach { it() }
        endCallbacks.clear()
        val dialog =
            AppInfoDialogFragment.Builder().setContentRes(R.string.live_walk_ended).setPositiveRes(R.string.choice_ok)
                .setSignalMode(true).setPositiveListener {
                    // Confirming closes the whole activity, not just this fragment.
                    act.finish()
                }.build2()
        // Resetting the reference on dismiss lets a later end of the share show the dialog again.
        dialog.withDismissListener { shareDialog = null }
        shareDialog = dialog
        dialog.show2(childFragmentManager)
    }

    private fun showMarkerDialog(list: List<WalkMarkerRecord>) {
        // Pairs each marker record with the pet whose selectedPetId matches. Records with no
        // matching pet are dropped, and if none match no dialog opens.
        val pairList = mutableListOf<Pair<IWalkPet, WalkMarkerRecord>>()
        list.forEach { record ->
            val walkPet = walkPetCardHolder.allPetsList.find {
                it.walkExtras.selectedPetId == record.selectedPetId
            }
            if (walkPet != null) {
                pairList.add(Pair(walkPet, record))
            }
        }
        if (pairList.isNotEmpty()) {
            val dialog = WalkMarkerDialog.newInstance()

            // 直播结束时用于关闭弹窗
            val toDismiss: () -> Unit = {
                if (dialog.isAdded) {
                    dialog.dismissAllowingStateLoss()
                }
            }
            dialog.withDismissListener {
                endCallbacks.remove(toDismiss)
            }
            // The dialog is shown before it gets its data, and its closer is registered only after
            // that.
            dialog.showDialog(childFragmentManager)
            dialog.dispatchData(pairList)
            endCallbacks.add(toDismiss)
        }
    }

    override fun onMapStart() {
        super.onMapStart()
        walkPetCardHolder.attachMap()
        binding.mapLogo.setMapValueWithOutDefault(getMapType2())
        MixMapCopyRightView.updateCopyright(binding.tvCopyRight, getMapType2())
    }

    override fun onMapLoading() {
        super.onMapLoading()
        applyMapStyle()
        // Every load sets zoom level 18 before the pets are placed.
        iMap.moveCamera(CameraUpdateFactory.zoomTo(18f))
        walkPetCardHolder.bindMap(iMap)
        // Which action runs depends on the group of the first cleared marker's type. Activity and
        // reaction markers open the marker dialog, and media markers open the viewer.
        walkPetCardHolder.setOnMarkersCleared { markers ->
            if (markers.isNotEmpty()) {
                val type = markers.first().type
                when (type.group) {
                    PawfitWalkMarkerGroup.ACTIVITY,
                    PawfitWalkMarkerGroup.REACTION,
                    -> {
                        showMarkerDialog(markers)
                    }
                    PawfitWalkMarkerGroup.MEDIA -> {
                        // Only video and photo markers open the media viewer. Other media types do
                        // nothing. Markers whose pet cannot be found are left out of the viewer
                        // list.
                        if (type == PawfitWalkMarkerType.VIDEO || type == PawfitWalkMarkerType.PHOTO) {
                            val mediaList = markers.mapNotNull { marker ->
                                val walkPet = walkPetCardHolder.allPetsList.find { pet ->
                                    pet.walkExtras.selectedPetId == marker.selectedPetId
                                }
                                return@mapNotNull walkPet?.let {
                                    MediaMarkerInfo(marker.content.orEmpty(), it.name.orEmpty(), marker.time)
                                }
                            }.toTypedArray()
                            runOnce {
                                startActivity(LiveMarkerViewMediaActivity.createIntent(act, mediaList))
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
        // Marker refresh requests are only observed from here, so they are handled only after the
        // map has loaded.
        liveShareViewModel.doneLiveData.observe(this) { onRefreshRequested(it) }
        // Replays the pets stored before the map was ready, so their cards and camera position are
        // applied now.
        setPets(currentPets)
        binding.mapLogo.setMapValueWithOutDefault(getMapType2())
        MixMapCopyRightView.updateCopyright(binding.tvCopyRight, getMapType2())
    }

    override fun onMapDestroy() {
        super.onMapDestroy()
        // Detaches the card holder when the map is destroyed, paired with attachMap in onMapStart.
        walkPetCardHolder.detachMap()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Cards are set expanded when the fragment is not visible and collapsed when it is.
        walkPetCardHolder.setCardsExpanded(!visible)
    }

    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitleDuration.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleSpeed.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleDistance.setTextColor(darkUtils.getPrimaryTextColor())
        // In dark mode only the toolbar, the root background and the title colours change here.
        // The map style, the adapter, the panel background and the icon are refreshed only when
        // switching to light.
        if (!dark) {
            applyMapStyle()
            walkStatusAdapter.notifyDataSetChanged()
            updateStatusBackground()
            binding.ivIconMap.setDarkMode(dark)
        }
    }

    override fun onViewDestroyed() {
        // Releases the card holder and closers, unregisters from EventBus, empties both adapters
        // and disposes the ticker before the base class tears down the view.
        walkPetCardHolder.release()
        endCallbacks.clear()
        EventBus.getDefault().unregister(this)
        walkStatusAdapter.clear()
        petAdapter.clear()
        liveSubscription = liveSubscription.disposeQuietly()
        super.onViewDestroyed()
    }
}
