/*
 * Shows a finished walk report as a pager of pets over a map that draws the selected pet's track
 * and markers. A strip of pet tabs below the pager stays in step with it. The record comes lazily
 * from the launching intent, and a null record or an empty pet list ends the activity. Two paths
 * place the camera through showPet: the path query succeeding and the map finishing loading. Both
 * are needed because either may come first, and moveCameraToWalk does nothing until the map
 * exists. Sharing a pet, either through the friend picker result or directly to a friend, sets
 * reportChanged, tags the pet's tab and moves to the next page. handleBack reads reportChanged and
 * mapFullScreen to decide whether to collapse the map, leave, or ask first.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.rallavex.base.ext.approxEquals
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ActivityWalkReportBinding
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.findFriendByPet
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getWalkRecordFromIntent
import com.rallavex.pawfit.ext.isEditReportIntent
import com.rallavex.pawfit.ext.putEditReportFlag
import com.rallavex.pawfit.ext.putViewWalkId
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderActivity
import com.rallavex.pawfit.mvp.mixmap.MixMapCopyRightView
import com.rallavex.pawfit.mvp.mixmap.MixMapViewHelper
import com.rallavex.pawfit.mvp.model.jsonbean.MediaMarkerInfo
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerGroup
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetCategory
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.adapter.WalkReportBottomAdapter
import com.rallavex.pawfit.mvp.ui.adapter.WalkReportPageAdapter
import com.rallavex.pawfit.mvp.ui.callback.WalkReportProvider
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.WalkMarkerDialog
import com.rallavex.pawfit.mvp.ui.holder.WalkPetCardHolder
import com.rallavex.pawfit.mvp.viewmodel.ShareWalkReportViewModel
import com.rallavex.pawfit.mvp.viewmodel.WalkPetReportViewModel
import com.rallavex.pawfit.mvp.viewmodel.WalkReportPathViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.max
import kotlin.math.min

/**
 * Serves as the WalkReportProvider by handing out the same lazily parsed record through
 * getWalkRecord.
 */
class WalkReportMapActivity :
    BaseMixMapHolderActivity(), WalkReportProvider {

    companion object {

        /**
         * Tags the friend-picker launch, so that onActivityResult only reacts to that picker
         * returning RESULT_OK.
         */
        private const val REQUEST_CODE_PET_UPDATE = 1379

        @JvmStatic
        fun createIntentWithId(context: Context, id: Long): Intent {
            val intent = Intent(context, WalkReportMapActivity::class.java)
            putViewWalkId(intent, id)
            return intent
        }

        // for edit
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Carries no id, only the edit flag that isEdit reads back; in that mode handleBack
            // asks before leaving an unshared report.
            val intent = Intent(context, WalkReportMapActivity::class.java)
            putEditReportFlag(intent)
            return intent
        }
    }

    // region binding

    private lateinit var binding: ActivityWalkReportBinding

    // endregion

    // region field

    val isEdit by lazy { currentUser.isEditReportIntent(intent) }

    /**
     * Parsed at most once, on first access; the log records only whether parsing gave a record,
     * and a null result makes initContent finish.
     */
    private val pawfitWalkRecord by lazy {
        currentUser.getWalkRecordFromIntent(intent).apply {
            AppLog.debugApp("parseWalkReport result ${this != null}")
        }
    }

    internal val user by lazy {
        currentUser
    }

    private val pets: List<IWalkPet> by lazy {
        // The !! throws when the record is null, so pets and both adapters built on it may only be
        // touched after initContent's null check; onNormalDestroy repeats that check before
        // clearing the adapter.
        getWalkRecord()!!.pets
    }
    private val walkReportBottomAdapter by lazy {
        // Built on the same list as the pager adapter, so a tab index and a page index always name
        // the same pet.
        WalkReportBottomAdapter(pets)
    }
    private val pathViewModel by viewModel<WalkReportPathViewModel>()
    internal val shareViewModel by viewModel<ShareWalkReportViewModel>()
    private val petReportViewModel by viewModel<WalkPetReportViewModel>()
    private val walkReportAdapter by lazy {
        WalkReportPageAdapter(pets)
    }
    private val walkPetCardHolder: WalkPetCardHolder by lazy {
        // Attached in onMapStart, bound to the map in onMapLoading, detached in onMapDestroy and
        // released in onNormalDestroy. It shows one pet's card at a time through showPet.
        WalkPetCardHolder(
            this,
            true,
        )
    }
    internal val dialogHolder by lazy {
        // One loading dialog serves the path query, the marker save and the direct share; every
        // matching success or error observer hides it again.
        LoadingDialogHolder(this)
    }
    private val notSendDialog by lazy {
        // Only handleBack shows this, when editing with nothing shared yet; confirming finishes
        // the activity, and cancelling keeps the report open.
        AppInfoDialogFragment.Builder()
            .setContentRes(R.string.content_go_back_walk_report)
            .setPositiveRes(R.string.choice_ok)
            .setNegative(getString2(R.string.Cancel))
            .setPositiveListener {
                finish()
            }.build2()
    }

    private val mixMapViewHelper by lazy {
        // Started in initContent and armed to skip in onNormalDestroy; it reads the starting type
        // from the user's mixMapHelper.
        user.run {
            // A map type picked on the switch is kept as the walk report's map type.
            MixMapViewHelper(this@WalkReportMapActivity, this, binding.ivIconMap, mixMapHelper.walkReportMapType,
                onMapTypeChanged = MixMapProgressListener(this@WalkReportMapActivity))
        }
    }

    /**
     * Subtracted from the panel height when the zoom button slides down, so at full screen it
     * stops 48dp short of the panel's full travel.
     */
    private val zoomViewOffset by lazy { dpToPx(48f) }

    // endregion

    // region logic

    private var mapFullScreen = false

    /**
     * Shifts the map up so its vertical centre sits in the middle of a 313dp band at its top. For
     * example, a 2000px map at density 3 gives -1000 + 939/2 = -530.5px; at full screen the
     * translation animates to 0. It reads the laid-out height, so it is only meaningful after
     * layout.
     */
    private val mapTranslationY
        get() = -binding.fragmentGoogleMap.height.toFloat() / 2 + dpToPx(313f) / 2f
    /**
     * The one collapse or expand animation in flight; each toggle cancels it before starting
     * another, and onNormalDestroy cancels it.
     */
    private var mapAnimator: Animator? = null
    /**
     * The pet whose markers are being saved, kept so the success observer can end that pet's edit
     * mode.
     */
    private var selectedPet: IWalkPet? = null
    /**
     * Set only after a successful share, either direct or through the friend picker; it lets back
     * leave an edited report without the confirm dialog.
     */
    private var reportChanged = false

    // endregion

    // region init

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        // Must run before anything touches pets, which would throw on a null record.
        if (getWalkRecord() == null) {
            finish()
            return
        }
        // The views are wired and the observers registered before requestPaths starts the query
        // whose results they handle.
        mixMapViewHelper.start()
        initView()
        observeResults()
        requestPaths()
        refreshAll(true)
    }

    private fun initView() {
        initTitle()
        // init vp
        binding.vpReport.adapter = walkReportAdapter
        // An empty pet list finishes the activity and stops view setup here, before the tabs, page
        // callbacks and map offset are wired.
        if (pets.isEmpty()) {
            finish()
            return
        }
        // With one pet there is nothing to switch to, so the tab strip is hidden.
        if (pets.size <=1) {
            binding.rvBottom.visibility = View.GONE
        } else {
            binding.rvBottom.visibility = View.VISIBLE
        }
        // init rv
        binding.rvBottom.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvBottom.adapter = walkReportBottomAdapter
        binding.rvBottom.disableItemAnimations()
        // A tab tap only moves the pager; onPageSelected then highlights the tab and shows the
        // pet, so swipes and taps share one path.
        walkReportBottomAdapter.onItemClick = {
            binding.vpReport.currentItem = it
        }
        binding.vpReport.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    walkReportBottomAdapter.selectIndex(position)
                    // Showing a page moves the camera without animation; only a pet-card tap
                    // animates it.
                    showPet(position)
                }
            }
        )
        // Tapping a pet card re-fits the camera to that pet with a 300ms animation.
        walkReportAdapter.petClickListener = { pet ->
            runActionOnce {
                moveCameraToWalk(pet, true)
            }
        }
        // Edits go straight to the view model, with the pet remembered for the success observer.
        walkReportAdapter.markerEditListener = { pet, markers ->
            dialogHolder.showLoadingDialog()
            selectedPet = pet
            petReportViewModel.updateWalkPetReportMediaMarker(pet, markers)
        }
        // While the map is collapsed, a touch expands it and the listener returns true. Once full
        // screen, touches are passed to the card holder and null is returned.
        binding.fragmentGoogleMap.onInnerTouchEventListener = {
            if (!mapFullScreen) {
                showMapFullScreen()
                true
            } else {
                walkPetCardHolder.onTouchEvent(it)
                null
            }
        }
        // Retrying re-runs the path query, which shows the loading dialog again, and fades the
        // error view out.
        binding.fevError.setOnRefreshClickListener {
            requestPaths()
            binding.fevError.fadeOut()
        }
        // Deferred until layout because mapTranslationY is built from the map's height, which is 0
        // before then.
        ViewGlobal.runOnceLaidOut(binding.fragmentGoogleMap) {
            binding.fragmentGoogleMap.translationY = mapTranslationY
        }
        // Sets the zoom-in icon and expand action that match the starting collapsed state.
        refreshZoomView()
    }

    private fun initTitle() {
        binding.tbTitle.run {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener {
                handleBack()
            }
        }
        binding.includeSave.tvSave.run {
            setText(R.string.Share)
            setOnMultiClickListener {
                // Sharing always applies to the pet on the visible page.
                val pet = pets[binding.vpReport.currentItem]
                binding.guideLayout.disableGuide()
                // Own and family pets are stored as the selected pet and go to the multi-friend
                // picker, whose result comes back in onActivityResult. Any other pet is shared
                // straight to the friend who owns it.
                if (pet.category == WalkPetCategory.SELF || pet.category == WalkPetCategory.FAMILY) {
                    currentUser.pawfitWalkStatus.selectedPet = pet
                    runActionOnce {
                        startActivityForResult(
                            ShareSelectedMultiFriendActivity.createIntent(this@WalkReportMapActivity),
                            REQUEST_CODE_PET_UPDATE
                        )
                    }
                } else {
                    val friend = currentUser.findFriendByPet(pet)
                    // No known friend owns this pet, so only an info dialog is shown.
                    if (friend == null) {
                        AppInfoDialogFragment.Builder()
                            .setContentRes(R.string.share_no_friend)
                            .setPositiveRes(R.string.choice_ok)
                            .build2()
                            .show2(supportFragmentManager)
                    } else {
                        // A friend without a pawfit id gets the profile prompt instead of the
                        // share.
                        checkHasPawfitId(friend) {
                            dialogHolder.showLoadingDialog()
                            shareViewModel.shareWalkReport(pet, listOf(friend))
                        }
                    }

                }
            }
        }
    }

    /**
     * Runs function only when the friend has a pawfit id and reports whether it ran. A null, empty
     * or blank id, such as " ", counts as missing and instead offers to open the friend's profile.
     */
    private fun checkHasPawfitId(t: WalkFriendRecord, function: () -> Unit): Boolean {
        if (t.pawfitId.isNullOrBlank()) {
            AppInfoDialogFragment.Builder()
                .setContent(
                    String.format(
                        getString2(R.string.content_share_without_pawfit_id),
                        t.name ?: ""
                    )
                )
                .setPositiveRes(R.string.choice_yes)
                .setPositiveListener {
                    runActionOnce {
                        startActivity(WalkFriendProfileActivity.newIntent(this, t.id))
                    }
                }
                .setNegativeRes(R.string.choice_no)
                .build2()
                .show2(supportFragmentManager)
            return false
        } else {
            function()
            return true
        }
    }

    private fun observeResults() {
        // Each view model reports through tagged success and error LiveData; every observer acts
        // only on its own tag and ignores all others.
        petReportViewModel.successLiveData.observe(this) {
            when (it.tagName) {
                "UpdateWalkPetReportSuccess" -> {
                    dialogHolder.hideLoadingDialog()
                    // Ends edit mode only for the pet remembered when the save began.
                    if (selectedPet != null) {
                        walkReportAdapter.resetPetEditMode(selectedPet!!)
                    }
                }
            }
        }
        petReportViewModel.errorLiveData.observe(this) { tagThrowable ->
            val tag = tagThrowable.tagName
            val throwable = tagThrowable.throwableCause
            when (tag) {
                "UpdateWalkPetReportError" -> {
                    dialogHolder.hideLoadingDialog()
                    showErrorText(throwable.getErrorMessage())
                }
            }
        }
        shareViewModel.successLiveData.observe(this) {
            when (it.tagName) {
                "ShareReportSuccess" -> {
                    dialogHolder.hideLoadingDialog()
                    showShareSuccessfully()
                }
            }
        }
        shareViewModel.errorLiveData.observe(this) { tagThrowable ->
            val tag = tagThrowable.tagName
            val throwable = tagThrowable.throwableCause
            when (tag) {
                "ShareReportError" -> {
                    dialogHolder.hideLoadingDialog()
                    showErrorText(throwable.getErrorMessage())
                }
            }
        }
        // Once paths arrive, the current page is shown again so the camera fits the loaded track.
        pathViewModel.successLiveData.observe(this) {
            when (it.tagName) {
                "QueryWalkReportPetsPathSuccess" -> {
                    dialogHolder.hideLoadingDialog()
                    showPet(binding.vpReport.currentItem)
                }
            }
        }
        pathViewModel.errorLiveData.observe(this) { tagThrowable ->
            val tag = tagThrowable.tagName
            val throwable = tagThrowable.throwableCause
            when (tag) {
                "QueryWalkReportPetsPathError" -> {
                    dialogHolder.hideLoadingDialog()
                    // A failed path query shows the error view, whose refresh button retries.
                    binding.fevError.show(throwable.getErrorMessage())
                }
            }
        }
    }

    // endregion

    // region method

    private fun moveCameraToWalk(pet: IWalkPet, isAnimate: Boolean) {
        // Until the map exists this does nothing. onMapLoading calls showPet again to place the
        // camera.
        if (!mapCreated) {
            // Until the map exists this returns without moving the camera.
            return
        }
        // Track coordinates and marker positions go into one set, so the fit covers both.
        val tmp = mutableSetOf<ILatLng>()
        tmp.addAll(pet.walkExtras.walkCoords.map {
            it.latLng
        })
        tmp.addAll(pet.walkExtras.markers.map {
            ILatLng(it.lat, it.lng)
        })
        val list = tmp.toList()
        // A pet with no coordinates and no markers leaves the camera where it is.
        if (list.isEmpty()) {
            return
        }
        // A single point is centred at zoom 15.5, under the 18 cap set in onMapLoading.
        if (list.size == 1) {
            val point = list[0].run {
                ILatLng(
                    latitudeValue,
                    longitudeValue
                )
            }
            val update = CameraUpdateFactory.newLatLngZoom(
                point,
                15.5f
            )
            if (isAnimate) {
                iMap.animateCamera(
                    update, 300L
                )
            } else {
                iMap.moveCamera(
                    update
                )
            }
        } else {
            val builder = BaseLatLngBounds.Builder()
            list.forEach {
                builder.addPoint(it)
            }
            // The fit box is two thirds of the screen width, but at least 32dp, by 50dp high. For
            // example, a 1080px-wide screen gives max(720, 32dp) = 720px.
            val width = max(resources.displayMetrics.widthPixels * 2 / 3, dpToPx(32f))
            val height = dpToPx(50f)
            val update = CameraUpdateFactory.newLatLngBoundsWithSize(
                builder.bounds,
                width,
                height,
                0
            )
            if (isAnimate) {
                iMap.animateCamera(
                    update, 300L
                )
            } else {
                iMap.moveCamera(
                    update
                )
            }
        }

    }

    private fun showPet(pageIndex: Int) {
        AppLog.debugTagged("WalkReportMapActivity", "onPage $pageIndex")
        // Indexes past the last pet are ignored.
        if (pageIndex >= pets.size) {
            return
        }
        AppLog.debugTagged("WalkReportMapActivity", "onPage pets.size = ${pets.size} ${mapCreated} ${mapLoaded}")

        val pet = pets[pageIndex]
        // The card holder is handed only this pet, so only its card and track are shown.
        walkPetCardHolder.setPetsCard(listOf(pet))
        moveCameraToWalk(pet, false)

    }

    private fun requestPaths() {
        // The loading dialog is closed by either the path success or the path error observer.
        dialogHolder.showLoadingDialog()
        pathViewModel.queryPetsPath(pets)
    }

    private fun applyDarkMode() {
        // Skipped until the map exists; onMapLoading applies it once it does.
        if (mapCreated) {
            iMap.setDarkMode(darkUtils.dark)
        }
    }

    private fun refreshZoomView() {
        // The icon and click action both follow mapFullScreen, so each toggle must call this after
        // flipping the flag.
        if (mapFullScreen) {
            binding.ivZoomView.setImageResource(R.drawable.ic_report_zoom_out)
            binding.icZoomView.setOnMultiClickListener {
                hideMapFullScreen()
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
        // A running collapse is cancelled, and the flag flipped, before the early return, so the
        // icon and state change even with nothing to animate.
        mapAnimator?.cancel()
        mapAnimator = null
        mapFullScreen = true
        refreshZoomView()
        val currentOffset = binding.clBottomOfMap.translationY
        // The panel already translated by its full height means the map is already expanded.
        if ((currentOffset / binding.clBottomOfMap.height.toFloat()).approxEquals(1f)) {
            return
        }
        // Runs from 0 to 1 over 500ms. The panel slides down by its height, the map moves from
        // mapTranslationY to 0, and the zoom button follows. At 0.5 with a 600px panel, the panel
        // sits at 300px.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.apply {
            duration = 500
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.clBottomOfMap.translationY = value * binding.clBottomOfMap.height
                binding.fragmentGoogleMap.translationY = mapTranslationY * (1 - value)
                binding.icZoomView.translationY = (binding.clBottomOfMap.height.toFloat() - zoomViewOffset) * value
                binding.mapLogo.visibility = View.GONE
                binding.tvCopyRightTop.visibility = View.GONE
            }
            addEndListener {
                binding.mapLogo.visibility = View.GONE
                binding.tvCopyRightTop.visibility = View.GONE
            }
            start()
        }
        mapAnimator = animator
    }

    private fun hideMapFullScreen() {
        // The camera is re-fitted to the visible pet while the map shrinks back.
        val pet = pets[binding.vpReport.currentItem]
        moveCameraToWalk(pet, true)
        mapAnimator?.cancel()
        mapAnimator = null
        mapFullScreen = false
        refreshZoomView()
        val currentOffset = binding.clBottomOfMap.translationY
        val value = currentOffset / binding.clBottomOfMap.height
        if (value.approxEquals(0f)) {
            binding.mapLogo.visibility = View.VISIBLE
            binding.tvCopyRightTop.visibility = View.VISIBLE
            return
        }
        // hide logo immediate
        binding.mapLogo.visibility = View.GONE
        binding.tvCopyRightTop.visibility = View.GONE
        val animator = ValueAnimator.ofFloat(value, 0f).apply {
            addUpdateListener {
                duration = 500
                val value = it.animatedValue as Float
                binding.clBottomOfMap.translationY = value * binding.clBottomOfMap.height
                binding.icZoomView.translationY = (binding.clBottomOfMap.height.toFloat() - zoomViewOffset) * value
                binding.fragmentGoogleMap.translationY = mapTranslationY * (1 - value)
            }
            addEndListener {
                binding.mapLogo.visibility = View.VISIBLE
                binding.tvCopyRightTop.visibility = View.VISIBLE
            }
            start()
        }
        mapAnimator = animator
    }

    private fun showMarkerDialog(markers: List<WalkMarkerRecord>) {
        // Each marker is paired with the first shown pet whose selectedPetId matches. Unmatched
        // markers are dropped, and the dialog opens only if any pair remains.
        val pairs = mutableListOf<Pair<IWalkPet, WalkMarkerRecord>>()
        markers.forEach {
            walkPetCardHolder.allPetsList.firstOrNull { pet ->
                pet.walkExtras.selectedPetId == it.selectedPetId
            }?.let { pet ->
                pairs.add(Pair(pet, it))
            }
        }
        if (pairs.isNotEmpty()) {
            val dialog = WalkMarkerDialog.newInstance()
            // The dialog is shown before it receives its data.
            dialog.showDialog(supportFragmentManager)
            dialog.dispatchData(pairs)
        }
    }

    private fun showShareSuccessfully() {
        // Records the share for handleBack and tags the pet's tab by pid.
        reportChanged = true
        val pet = pets[binding.vpReport.currentItem]
        walkReportBottomAdapter.addPetId(pet.pid)
        AppInfoDialogFragment.Builder()
            .setContent(String.format(
                getString2(R.string.share_pet_walk_report_to_owner_successfully),
                pet.name ?: "",
                pet.ownerName ?: ""
            ))
            .setSignalMode(true)
            .setPositiveRes(R.string.choice_ok)
            .setPositiveListener {
                // OK moves to the next pet, clamped at the last page. With 3 pets on page 2,
                // min(3, 2) keeps page 2.
                binding.vpReport.currentItem = min(binding.vpReport.currentItem + 1, pets.size - 1)
            }
            .build2()
            .show2(supportFragmentManager)
    }

    private fun handleBack() {
        // A full-screen map is collapsed first, and back never leaves directly from that state.
        // Otherwise it finishes when something was shared or the report is not being edited.
        if (mapFullScreen) {
            hideMapFullScreen()
        } else if(reportChanged || !isEdit) {
            finish()
        } else {
            // edit & not changed
            notSendDialog.show2(supportFragmentManager)
        }
    }

    //endregion

    // region override

    override fun onMapStart() {
        super.onMapStart()
        // The card holder is attached here, and bound to the live map later in onMapLoading.
        walkPetCardHolder.attachMap()
        binding.mapLogo.updateLogo(mapType2)
        binding.mapLogoBottom.setMapValueWithOutDefault(mapType2)
        MixMapCopyRightView.updateCopyright(binding.tvCopyRightTop, type = mapType2, state = !mapFullScreen)
        MixMapCopyRightView.updateCopyright(binding.tvCopyRightBottom, type = mapType2)
    }

    override fun onMapLoading() {
        super.onMapLoading()
        applyDarkMode()
        // Caps zoom at 18 for the report map.
        iMap.maxZoomLevel = 18f
        walkPetCardHolder.setShowWalkTrack(true)
        walkPetCardHolder.bindMap(iMap)
        // Places the camera now that the map exists, in case the path result arrived first.
        showPet(binding.vpReport.currentItem)
        // init map logo
        binding.mapLogo.updateLogo(mapType2)
        binding.mapLogoBottom.setMapValueWithOutDefault(mapType2)
        MixMapCopyRightView.updateCopyright(binding.tvCopyRightTop, type = mapType2, state = !mapFullScreen)
        MixMapCopyRightView.updateCopyright(binding.tvCopyRightBottom, type = mapType2)
        // Marker taps are handled through onMarkersCleared below.
        walkPetCardHolder.cardEnabled = false
        walkPetCardHolder.onMarkersCleared = {
            if (it.isNotEmpty()) {
                // The first marker's group decides how the whole list is handled.
                val type = it.first().type
                when (type.group) {
                    // Activity and reaction markers open the marker dialog, paired with their
                    // pets.
                    PawfitWalkMarkerGroup.ACTIVITY, PawfitWalkMarkerGroup.REACTION -> {
                        // show marker dialog
                        showMarkerDialog(it)
                    }

                    PawfitWalkMarkerGroup.MEDIA -> {
                        // Only video and photo media open the viewer; other media types do
                        // nothing.
                        if (type == PawfitWalkMarkerType.VIDEO || type == PawfitWalkMarkerType.PHOTO) {
                            val list = mutableListOf<MediaMarkerInfo>()
                            it.forEach {
                                // find pet
                                val pet = walkPetCardHolder.allPetsList.firstOrNull { pet ->
                                    pet.walkExtras.selectedPetId == it.selectedPetId
                                }
                                // Markers whose pet is not found are skipped; missing content or a
                                // missing pet name becomes an empty string.
                                if (pet != null) {
                                    list.add(MediaMarkerInfo(it.content.orEmpty(), pet.name.orEmpty(), it.time))
                                }
                            }
                            val infos = list.toTypedArray()
                            runActionOnce {
                                startActivity(LiveMarkerViewMediaActivity.createIntent(this, infos))
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_walk_report
    }

    override fun getContentView(): View {
        // The binding is created here, so it exists before initContent or any map callback reads
        // it.
        binding = ActivityWalkReportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContainerId(): Int {
        return R.id.fragment_google_map
    }

    override fun onRefreshUi(isDifferentMode: Boolean) {
        super.onRefreshUi(isDifferentMode)
        // Map dark mode, the map switch icon and the pager refresh run only when isDifferentMode
        // is false; the background colours below are reapplied on every call.
        if (!isDifferentMode) {
            applyDarkMode()
            binding.ivIconMap.setDarkMode(isDifferentMode)
            walkReportAdapter.notifyDataSetChanged()
        }
        darkUtils.apply {
            applyToolbarBackground(binding.tbTitle)
            binding.clRoot.setBackgroundColor(getBackgroundColor())
            binding.flBottom.setBackgroundColor(getBackgroundColor())
            binding.vReportItemBg.setBackgroundColor(getBackgroundColor())
            binding.vTop.setBackgroundResource(
                pickColor(
                    R.drawable.bg_walk_report_mask,
                    R.drawable.bg_walk_report_mask_dark
                )
            )
            binding.vDecLine.setBackgroundColor(getDecLineColor())
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // handle key down
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // The guides are queued on every start and dismissed in onStop; the pets guide is given
        // the pet count.
        binding.guideLayout.attach(this)
        binding.guideLayout.queueShareGuide(binding.includeSave.tvSave)
        binding.guideLayout.queuePetsGuide(binding.flBottom, pets.size)
        // Cards expand while visible and collapse in onStop.
        walkPetCardHolder.setCardsExpanded(true)
    }

    override fun onStop() {
        walkPetCardHolder.setCardsExpanded(false)
        binding.guideLayout.dismissGuide()
        super.onStop()
    }

    override fun onNormalDestroy() {
        // The card holder is released and the map helper armed before the base teardown runs.
        walkPetCardHolder.release()
        mixMapViewHelper.armSkip()
        super.onNormalDestroy()
        dialogHolder.destroy()
        mapAnimator?.cancel()
        // Touching the adapter would build pets, which throws when the record is null, so it is
        // cleared only when a record exists.
        if (getWalkRecord() != null) {
            walkReportAdapter.clear()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The friend picker succeeded, so this does what a direct share does, minus the dialog: it
        // marks the report changed, tags the tab and moves to the next pet, clamped at the last.
        if (requestCode == REQUEST_CODE_PET_UPDATE && resultCode == Activity.RESULT_OK) {
            reportChanged = true
            val pet = pets[binding.vpReport.currentItem]
            walkReportBottomAdapter.addPetId(pet.pid)
            binding.vpReport.currentItem = min(binding.vpReport.currentItem + 1, pets.size - 1)
        }
    }

    override fun onMapDestroy() {
        super.onMapDestroy()
        // Detaching mirrors the attach in onMapStart.
        walkPetCardHolder.detachMap()
    }

    // endregion

    // region provider

    override fun getWalkRecord(): PawfitWalkRecord? {
        // The first call parses the intent through the lazy property, and later calls return the
        // same result, null included.
        return pawfitWalkRecord
    }

    // endregion
}
