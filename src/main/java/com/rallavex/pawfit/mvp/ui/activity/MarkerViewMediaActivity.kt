/*
 * Shows a swipeable preview of the photos and videos attached to walk markers, with one page per
 * pet whose selected pet id is in the launch map, and lets the user delete the marker on screen.
 * initContent reads the current user's active walk record and pairs each matching pet with the
 * marker whose id the map gives for it. It then builds the pager and listens for the view model's
 * remove results. The adapter, the page captions and the delete flow all index petMarkerPairs by
 * pager position. pendingRemovePosition carries the clicked position from the trash icon to the
 * success callback that removes that entry, and a StopWalkMessage closes the screen.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.ActivityMarkerViewMediaBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getHourMinFormat
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.fragment.PhotoViewFragment
import com.rallavex.pawfit.mvp.ui.fragment.VideoViewFragment
import com.rallavex.pawfit.mvp.ui.messenger.message.StopWalkMessage
import com.rallavex.pawfit.mvp.viewmodel.PawfitWalkViewModel
import kotlin.math.max
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 遛狗轨迹 Marker 预览
 */
class MarkerViewMediaActivity : BaseSimpleActivity() {

    private lateinit var binding: ActivityMarkerViewMediaBinding
    private val layoutRes get() = R.layout.activity_marker_view_media
    /**
     * Keys are selected pet ids and values are marker ids, read lazily from the extra written by
     * createIntent; the extra must be present, since a missing one makes the non-null cast fail.
     */
    private val pidToMarkerIdMap by lazy {
        intent.getSerializableExtra(PID_TO_MARKER_ID_MAP_KEY) as HashMap<Long, Long>
    }
    private val user: UserRecord by lazy {
        currentUser
    }

    /**
     * Filled once in initContent in walk pet order and shrunk only by removeCurrentMedia; the
     * adapter holds this same list, so a removal followed by notifyDataSetChanged changes the
     * pager's pages.
     */
    private val petMarkerPairs = ArrayList<Pair<IWalkPet, WalkMarkerRecord>>()

    private val dateFormat by lazy { createFormat(getHourMinFormat()) }

    private val viewModel by viewModel<PawfitWalkViewModel>()

    private val dialogHolder by lazy { LoadingDialogHolder(this) }

    /**
     * Set when the trash icon is clicked and read when the remove succeeds; it is not cleared
     * after use.
     */
    private var pendingRemovePosition: Int? = null

    companion object {

        private const val PID_TO_MARKER_ID_MAP_KEY = "PidToMarkerIdMap"

        /**
         * Each pet id should map to one marker id; a pet whose marker id matches none of its
         * markers gets no page.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            pidToMarkerIdMap: HashMap<Long, Long>
        ): Intent {
            val intent = Intent(context, MarkerViewMediaActivity::class.java)
            intent.putExtra(PID_TO_MARKER_ID_MAP_KEY, pidToMarkerIdMap)
            return intent
        }
    }

    override fun getContentView(): View {
        binding = ActivityMarkerViewMediaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun getContentLayoutId(): Int {
        return layoutRes
    }

    /**
     * Finishes early when there is no active walk record or no walk pet's selected id is a map
     * key. Example: map {5→12, 7→30} and pets 5, 7 and 9 drop pet 9, and pet 5 gets a page only if
     * one of its markers has id 12. If no pair is found, the pager stays empty and showPageInfo
     * leaves the labels unchanged.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        val pawfitWalkRecord = user.pawfitWalkStatus.walkRecord
        if (pawfitWalkRecord == null) {
            finish()
            return
        }
        val pids = pidToMarkerIdMap.keys
        val walkPets = pawfitWalkRecord.pets
        val filterPids = walkPets.filter {
            it.walkExtras.selectedPetId in pids
        }
        if (filterPids.isEmpty()) {
            finish()
            return
        }
        filterPids.forEach { iWalkPet ->
            val pid = iWalkPet.walkExtras.selectedPetId
            if (pid != null) {
                var markerRecord: WalkMarkerRecord? = null
                // Linear scan; the first marker with the target id wins.
                for (item in iWalkPet.walkExtras.markers) {
                    val markerId = item.id
                    val targetId = pidToMarkerIdMap[pid]
                    if (targetId != null && markerId == targetId) {
                        markerRecord = item
                        break
                    }
                }
                if (markerRecord != null) {
                    petMarkerPairs.add(iWalkPet to markerRecord)
                }
            }
        }
        initView()
        showPageInfo(binding.vpMedias.currentItem)
        // The view model's success and error LiveData are filtered by tag so that only
        // remove-marker results hide the loading dialog shown by the delete confirmation.
        viewModel.successLiveData.observe(this) {
            if (it.tagName == "SuccessRemoveMarker") {
                dialogHolder.hideLoadingDialog()
                removeCurrentMedia()
            }
        }
        viewModel.errorLiveData.observe(this) {
            val tag = it.tagName
            val throwable = it.throwableCause
            if (tag == "ErrorRemoveMarker") {
                dialogHolder.hideLoadingDialog()
                this.showInfoText(throwable.getErrorMessage())
            }
        }
        // Reached only after the pairs are built, because both early finish paths return before
        // this point.
        EventBus.getDefault().register(this)
        refreshAll(true)
    }

    override fun onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(message: StopWalkMessage?) {
        // A null message is ignored.
        message ?: return
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Releasing every video on pause stops playback once the screen leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onNormalDestroy() {
        EventBus.getDefault().unregister(this)
        dialogHolder.destroy()
        super.onNormalDestroy()
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        //显示ToolBar的“←”图标
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }
    }

    private fun initView() {
        initToolbar()
        val adapter = PhotoFragmentPageAdapter(supportFragmentManager, petMarkerPairs)
        binding.vpMedias.adapter = adapter
        binding.vpMedias.currentItem = 0
        binding.vpMedias.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                showPageInfo(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Finishes when no pairs remain. Any exception while building the dialog also finishes the
        // activity, including a marker whose content is null.
        binding.ivGrabage.setOnMultiClickListener {
            if (petMarkerPairs.size <= 0) {
                finish()
                return@setOnMultiClickListener
            }
            try {
                // Remembers which page the confirmed removal applies to, so the success callback
                // removes that entry.
                pendingRemovePosition = binding.vpMedias.currentItem
                val pair = petMarkerPairs[binding.vpMedias.currentItem]
                val pet = pair.first
                val markerRecord = pair.second
                val content = markerRecord.content
                val mediaUrl = StoreConstant.toAbsoluteUrl(content!!)
                val deleteDialog = AppInfoDialogFragment.Builder().also {
                    it.setPositiveRes(R.string.choice_yes)
                        .setNegativeRes(R.string.choice_no)
                        .setTitleRes(R.string.title_warning)
                        .setContentRes(if (mediaUrl.endsWith("mp4", true)) {
                            R.string.warning_delete_video
                        } else {
                            R.string.warning_delete_photo
                        })
                        .setPositiveListener {
                            dialogHolder.showLoadingDialog()
                            viewModel.removeMarker(pet, markerRecord)
                        }
                }.build2()
                deleteDialog.show2(supportFragmentManager)
            } catch (e: Exception) {
                finish()
            }
        }
    }

    /**
     * Creates a VideoViewFragment when the marker's absolute URL ends in "mp4", ignoring case, and
     * a PhotoViewFragment otherwise.
     */
    class PhotoFragmentPageAdapter(
        fg: FragmentManager,
        private val pairs: List<Pair<IWalkPet, WalkMarkerRecord>>
    ) : FragmentStatePagerAdapter(fg) {

        override fun getCount(): Int = pairs.size

        /**
         * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
         * pages after a removed entry show their shifted data instead of stale fragments.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun getItem(position: Int): Fragment {
            val pair = pairs[position]
            val markerRecord = pair.second
            val content = markerRecord.content
            val mediaUrl = StoreConstant.toAbsoluteUrl(content!!)
            if (mediaUrl.endsWith("mp4", true)) {
                return VideoViewFragment.newInstance(mediaUrl)
            }
            return PhotoViewFragment.newInstance(mediaUrl)
        }
    }

    /**
     * Positions outside the list leave the labels unchanged. Example: position 1 of 3 pairs shows
     * "2/3".
     */
    private fun showPageInfo(position: Int) {
        if (position < petMarkerPairs.size) {
            val pair = petMarkerPairs[position]
            val pet = pair.first
            val markerRecord = pair.second
            binding.tvPetName.text = pet.name
            binding.tvTime.text = dateFormat.format(markerRecord.time)
            binding.tvCount.text = "${(position + 1)}/${petMarkerPairs.size}"
        }
    }

    /**
     * RESULT_OK tells the caller that a marker was removed. Example with 3 pairs: removing
     * position 0 selects max(-1, 0) = 0 and shows "1/2", and removing position 2 selects 1 and
     * shows "2/2". Removing the last pair finishes the activity.
     */
    private fun removeCurrentMedia() {
        setResult(RESULT_OK)
        pendingRemovePosition?.let {
            petMarkerPairs.removeAt(it)
            binding.vpMedias.adapter?.notifyDataSetChanged()
            if (petMarkerPairs.isEmpty()) {
                finish()
            } else {
                binding.vpMedias.currentItem = max((it - 1), 0)
                showPageInfo(binding.vpMedias.currentItem)
            }
        }
    }
}
