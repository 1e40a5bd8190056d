/*
 * Shows one pet's walk report over a map so it can be shared with friends. Loading happens in two
 * phases through loadData: first the share report is queried, and once walkPetLiveData delivers
 * the pet, bindPet stores it and calls loadData again, which now queries that pet's path. When the
 * path arrives and the map exists, petCardHolder draws the track and updateCamera frames it. The
 * map starts shifted up behind the report panel and slides to full screen on a touch or the zoom
 * button. Back first reverses that slide, using the shared flags petLoaded and mapFullScreen and
 * the single slideAnimator.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.rallavex.base.ext.approxEquals
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ActivityShareWalkReportBinding
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderActivity
import com.rallavex.pawfit.mvp.mixmap.MixMapCopyRightView
import com.rallavex.pawfit.mvp.mixmap.MixMapViewHelper
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.ui.adapter.WalkReportPageAdapter
import com.rallavex.pawfit.mvp.ui.holder.WalkPetCardHolder
import com.rallavex.pawfit.mvp.viewmodel.ShareReportViewModel
import com.rallavex.pawfit.mvp.viewmodel.WalkReportPathViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.max

class ShareReportMapActivity : BaseMixMapHolderActivity() {
    companion object {

        private const val SELECTED_PET_ID_EXTRA = "SelectedPetId"
        private const val ORIGIN_PET_ID_EXTRA = "OriginPetId"
        private const val MID_EXTRA = "Mid"

        @JvmStatic
        fun createIntent(context: Context, mid: Long, selectedPetId: Long, originPetId: Long): Intent {
            val intent = Intent(context, ShareReportMapActivity::class.java)
            intent.putExtra(MID_EXTRA, mid)
            intent.putExtra(SELECTED_PET_ID_EXTRA, selectedPetId)
            intent.putExtra(ORIGIN_PET_ID_EXTRA, originPetId)
            return intent
        }

    }

    /**
     * -1 is the value a missing extra yields here, and initContent treats it as invalid.
     */
    private val selectedPetId by lazy {
        intent.getLongExtra(SELECTED_PET_ID_EXTRA, -1L)
    }

    private val originPetId by lazy {
        intent.getLongExtra(ORIGIN_PET_ID_EXTRA, -1L)
    }

    private val mid by lazy {
        intent.getLongExtra(MID_EXTRA, -1L)
    }

    private val shareReportViewModel: ShareReportViewModel by viewModel()

    private val dialogHolder by lazy {
        LoadingDialogHolder(this)
    }

    private val walkReportPathViewModel: WalkReportPathViewModel by viewModel()

    private lateinit var binding: ActivityShareWalkReportBinding

    private val petCardHolder by lazy { WalkPetCardHolder(this, true) }
    private val user by lazy { currentUser }
    /**
     * Starts from the map type saved on the user's mixMapHelper and writes each new choice back to
     * it, so the choice persists. It reads binding, so it must first be touched after
     * getContentView has inflated the layout, as initContent does.
     */
    private val mixMapViewHelper by lazy {
        MixMapViewHelper(this, user, binding.ivIconMap, user.mixMapHelper.shareWalkReportMapType) {
            user.mixMapHelper.shareWalkReportMapType = it
        }
    }
    /**
     * Gap kept between the zoom button and the bottom edge: in full screen the button moves down
     * by the panel height minus this value.
     */
    private val zoomViewOffset by lazy {
        52F.dpToPx()
    }

    /**
     * Set only in bindPet; code that reads it checks petLoaded or isInitialized first.
     */
    private lateinit var pet: IWalkPet

    private var petLoaded = false
    private var mapFullScreen = false
    /**
     * Whichever slide is running; each new slide cancels it first so two animators never write
     * translationY at once.
     */
    private var slideAnimator: Animator? = null

    override fun getContentView(): View {
        binding = ActivityShareWalkReportBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Branches on petLoaded: before the pet exists it shows the loading dialog and fetches the
     * report; afterwards it fetches the path. The error view's retry therefore repeats whichever
     * phase failed.
     */
    private fun loadData() {
        if (petLoaded) {
            walkReportPathViewModel.queryPetsPath(listOf(pet))
        } else {
            dialogHolder.showLoadingDialog()
            shareReportViewModel.queryPetReport(mid, selectedPetId, originPetId)
        }
    }


    override fun onRefreshUi(isFirstTime: Boolean) {
        super.onRefreshUi(isFirstTime)
        // On later refreshes, such as a theme change, the map style and map icon are re-applied;
        // on the first one onMapLoading applies the style.
        if (!isFirstTime) {
            applyMapStyle()
            binding.ivIconMap.setDarkMode(darkUtils.dark)
        }
        // 顶部标题
        darkUtils.applyToolbarBackground(binding.tbTitle)

        // 顶部none布局（viewMap）
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())

        // itemView 背景颜色
        binding.vReportItemBg.setBackgroundColor(darkUtils.getBackgroundColor())

        //地图顶部蒙层
        binding.vTop.setBackgroundResource(darkUtils.pickColor(
            R.drawable.bg_walk_report_mask,
            R.drawable.bg_walk_report_mask_dark
        ))
    }

    override fun getContentLayoutId(): Int = R.layout.activity_share_walk_report

    override fun getContainerId(): Int = R.id.fragment_google_map

    private fun applyMapStyle() {
        // Before the map exists there is nothing to style; onMapLoading covers that case.
        if (mapCreated) {
            iMap.setDarkMode(darkUtils.dark)
        }
    }

    /**
     * Re-binds the click listener on every call, so the same button alternates between expanding
     * and restoring.
     */
    private fun updateZoomView() {
        if (mapFullScreen) {
            binding.ivZoomView.setImageResource(R.drawable.ic_report_zoom_out)
            binding.icZoomView.setOnMultiClickListener {
                restoreMapSize()
            }
        } else {
            binding.ivZoomView.setImageResource(R.drawable.ic_report_zoom_in)
            binding.icZoomView.setOnMultiClickListener {
                showMapFullScreen()
            }
        }
    }

    private fun showMapFullScreen() {
        binding.mapLogo.visibility = View.GONE
        binding.tvCopyRightTop.visibility = View.GONE
        slideAnimator?.cancel()
        slideAnimator = null
        mapFullScreen = true
        updateZoomView()
        // A fraction of about 1 means the panel is already fully slid away, so only the button
        // state changes.
        if ((binding.clBottomOfMap.translationY / binding.clBottomOfMap.height).approxEquals(
                1F
            )
        ) {
            return
        }
        val animator = ValueAnimator.ofFloat(0F, 1F)
        animator.duration = 500
        animator.addUpdateListener {
            val percent = it.animatedValue as Float
            binding.clBottomOfMap.translationY = binding.clBottomOfMap.height * percent
            binding.fragmentGoogleMap.translationY = getMapOffset() * (1F - percent)
            binding.icZoomView.translationY =
                percent * (binding.clBottomOfMap.height - zoomViewOffset)
            binding.mapLogo.visibility = View.GONE
            binding.tvCopyRightTop.visibility = View.GONE
        }
        animator.addEndListener {
            binding.mapLogo.visibility = View.GONE
            binding.tvCopyRightTop.visibility = View.GONE
        }
        animator.start()
        slideAnimator = animator
    }

    /**
     * Reframes the camera with animation, then slides back from wherever the panel currently is.
     * For example, with a 400 px panel at translationY 100 the slide runs from 0.25 to 0.
     */
    private fun restoreMapSize() {
        if (petLoaded) {
            updateCamera(pet, true)
        }
        slideAnimator?.cancel()
        slideAnimator = null
        mapFullScreen = false
        updateZoomView()
        val savePercent = binding.clBottomOfMap.translationY / binding.clBottomOfMap.height
        // The panel is already at rest, so no animation is needed; the logos just reappear.
        if (savePercent.approxEquals(0F)) {
            binding.mapLogo.visibility = View.VISIBLE
            binding.tvCopyRightTop.visibility = View.VISIBLE
            return
        }
        binding.mapLogo.visibility = View.GONE
        val animator = ValueAnimator.ofFloat(savePercent, 0F)
        animator.addUpdateListener {
            animator.duration = 500
            val percent = it.animatedValue as Float
            binding.icZoomView.translationY =
                percent * (binding.clBottomOfMap.height - zoomViewOffset)
            binding.clBottomOfMap.translationY = binding.clBottomOfMap.height * percent
            binding.fragmentGoogleMap.translationY = getMapOffset() * (1F - percent)
        }
        animator.addEndListener {
            binding.mapLogo.visibility = View.VISIBLE
            binding.tvCopyRightTop.visibility = View.VISIBLE
        }
        animator.start()
        slideAnimator = animator
    }

    /**
     * Gives the pager a one-page adapter for this pet. petLoaded is set before loadData runs, so
     * that call moves on to the path query.
     */
    private fun bindPet(pet: IWalkPet) {
        petLoaded = true
        this.pet = pet
        binding.vpReport.adapter = WalkReportPageAdapter(listOf(pet), false)
        binding.vpReport.setCurrentItem(0)
        loadData()
    }

    private fun initTitle() {
        val toolbar = binding.tbTitle
        toolbar.initToolbar()
        toolbar.setBackIcon()
        toolbar.setNavigationOnClickListener {
            handleBack()
        }
        binding.includeSave.tvSave.setText(R.string.Share)
        binding.includeSave.tvSave.setOnMultiClickListener {
            // A tap before the report has arrived does nothing.
            if (!::pet.isInitialized) return@setOnMultiClickListener
            // Stores the pet on the user's shared walk status before the next screen opens.
            currentUser.pawfitWalkStatus.selectedPet = pet
            runActionOnce {
                startActivity(ShareSelectedMultiFriendActivity.createIntent(this@ShareReportMapActivity))
            }
        }
    }

    /**
     * Moves the map up so that its centre lines up with the centre of the top 313 dp band. For
     * example, with an 800 px map and 313 dp = 626 px, the result is -400 + 313 = -87 px.
     */
    private fun getMapOffset(): Float {
        return -binding.fragmentGoogleMap.height / 2F + 313F.dpToPx() / 2F
    }

    private fun initMap() {
        initTitle()
        // The map's height is 0 until layout, so the offset is applied only after the view is laid
        // out.
        ViewGlobal.runOnceLaidOut(binding.fragmentGoogleMap) {
            binding.fragmentGoogleMap.translationY = getMapOffset()
        }
        updateZoomView()
    }

    private fun initViewModel() {
        // These observers act only on their own tag names and ignore other tags.
        shareReportViewModel.successLiveData.observe(this) {
            if (it.tagName == "QueryShareReportPetSuccess") {
                dialogHolder.hideLoadingDialog()
            }
        }
        shareReportViewModel.errorLiveData.observe(this) { tagThrowable ->
            val tag = tagThrowable.tagName
            val throwable = tagThrowable.throwableCause
            // A report failure shows the retry view and closes the dialog. A path error (below)
            // has no dialog to close, because loadData shows the dialog only in the first phase.
            if (tag == "QueryShareReportPetError") {
                binding.fevError.show(throwable.getErrorMessage())
                dialogHolder.hideLoadingDialog()
            }
        }
        walkReportPathViewModel.successLiveData.observe(this) {
            if (it.tagName == "QueryWalkReportPetsPathSuccess") {
                // The path can arrive before the map is ready, so the drawing waits until the map
                // is created.
                runAfterMapCreated {
                    petCardHolder.showWalkTrack = true
                    petCardHolder.bindMap(iMap)
                    petCardHolder.allPetsList = listOf(pet)
                    updateCamera(pet)
                }
            }
        }
        walkReportPathViewModel.errorLiveData.observe(this) { tagThrowable ->
            val tag = tagThrowable.tagName
            val throwable = tagThrowable.throwableCause
            if (tag == "QueryWalkReportPetsPathError") {
                binding.fevError.show(throwable.getErrorMessage())
            }
        }
    }

    /**
     * Full screen is undone only after the pet has loaded; in every other case back closes the
     * screen.
     */
    private fun handleBack() {
        if (mapFullScreen && petLoaded) {
            restoreMapSize()
        } else {
            finish()
        }
    }

    /**
     * Frames the walk coordinates together with the markers. With no points the camera stays put.
     * With one point it centres there at zoom 15.5. Otherwise it fits the bounds into a box as
     * wide as the larger of two-thirds of the screen width and 32 dp, and 50 dp high. On a 1080 px
     * screen, 1080*2/3 = 720 px in integer arithmetic.
     */
    fun updateCamera(pet: IWalkPet, withAnim: Boolean = false) {
        if (mapCreated) {
            val points = (pet.walkExtras.walkCoords.map { it.latLng }.toMutableList() +
                    pet.walkExtras.markers.map { ILatLng(latitude = it.lat, longitude = it.lng) })
                .toList()
            if (points.isEmpty()) {
                return
            }
            if (points.size == 1) {
                val latLng = points.first()
                val newLatLngZoom = CameraUpdateFactory.newLatLngZoom(
                    ILatLng(
                        latitude = latLng.latitudeValue,
                        longitude = latLng.longitudeValue
                    ), 15.5F
                )
                if (withAnim) {
                    iMap.animateCamera(newLatLngZoom, 300)
                } else {
                    iMap.moveCamera(newLatLngZoom)
                }
                return
            }
            val builder = BaseLatLngBounds.Builder()
            points.forEach {
                builder.addPoint(it)
            }
            val cameraUpdate = CameraUpdateFactory.newLatLngBoundsWithSize(
                builder.bounds,
                max(resources.displayMetrics.widthPixels * 2 / 3, 32F.dpToPx()),
                50F.dpToPx(),
                0
            )
            if (withAnim) {
                iMap.animateCamera(cameraUpdate, 300)
            } else {
                iMap.moveCamera(cameraUpdate)
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        // Without a report id or a selected pet there is nothing to load, so the screen closes at
        // once.
        if (selectedPetId == -1L || mid == -1L) {
            finish()
            return
        }
        mixMapViewHelper.start()
        initMap()
        initViewModel()
        // This pet observer is what drives bindPet and so the second loading phase.
        shareReportViewModel.walkPetLiveData.observe(this) {
            bindPet(it)
        }
        // While collapsed with a loaded pet, a touch on the map expands it and returns true,
        // consuming the touch. Otherwise it returns null, leaving the touch to the default
        // handling.
        binding.fragmentGoogleMap.onInnerTouchEventListener = {
            if (!mapFullScreen && petLoaded) {
                showMapFullScreen()
                true
            } else {
                null
            }
        }
        binding.fevError.setOnRefreshClickListener {
            binding.fevError.fadeOut()
            loadData()
        }
        loadData()
        refreshAll(true)
    }

    /**
     * Routes the back key through handleBack, so a full-screen map collapses before the screen can
     * close.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        binding.guideLayout.attach(this)
        // Cards are expanded while the screen is visible and collapsed again in onStop.
        petCardHolder.setCardsExpanded(true)
    }

    override fun onStop() {
        petCardHolder.setCardsExpanded(false)
        binding.guideLayout.dismissGuide()
        super.onStop()
    }

    override fun onNormalDestroy() {
        // The pet cards are released and the map helper armed before the base teardown runs.
        petCardHolder.release()
        mixMapViewHelper.armSkip()
        super.onNormalDestroy()
    }

    override fun onMapStart() {
        super.onMapStart()
        petCardHolder.attachMap()
        binding.mapLogo.updateLogo(getMapType2())
        binding.mapLogoBottom.setMapValueWithOutDefault(getMapType2())
        MixMapCopyRightView.updateCopyright(binding.tvCopyRightTop, getMapType2(), !mapFullScreen)
        MixMapCopyRightView.updateCopyright(binding.tvCopyRightBottom, getMapType2())
    }

    override fun onMapLoading() {
        super.onMapLoading()
        applyMapStyle()
        // Caps zoom at 18; the single-point zoom of 15.5 in updateCamera stays below this cap.
        iMap.setMaxZoomLevel(18F)
        binding.mapLogo.updateLogo(getMapType2())
        binding.mapLogoBottom.setMapValueWithOutDefault(getMapType2())
        MixMapCopyRightView.updateCopyright(binding.tvCopyRightTop, getMapType2(), !mapFullScreen)
        MixMapCopyRightView.updateCopyright(binding.tvCopyRightBottom, getMapType2())
    }

    override fun onMapDestroy() {
        super.onMapDestroy()
        // Detaches the pet cards from the map, pairing with attachMap in onMapStart.
        petCardHolder.detachMap()
    }
}
