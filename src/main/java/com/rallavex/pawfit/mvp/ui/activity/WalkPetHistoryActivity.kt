/*
 * Shows the user's walk history as a list beside a map, and hands each record to
 * WalkPathDrawHolder once as its row scrolls into view. initContent wires everything: it builds
 * the views, observes the view model's walk list and errors, links the draw holder's record
 * callback to the adapter, then starts the first load. Scrolling raises lastPosition, and
 * checkAndSend forwards each record between currentPosition and lastPosition that has not yet been
 * sent. The draw holder is started once the map loads, restarted on a non-refresh UI update, and
 * released on destroy.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.IMapActivity
import com.rallavex.pawfit.databinding.ActivityWalkPetHistoryBinding
import com.rallavex.pawfit.ext.bindGlideScrollControl
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.inflateLayout
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.ui.adapter.WalkHistoryAdapter
import com.rallavex.pawfit.mvp.ui.holder.WalkPathDrawHolder
import com.rallavex.pawfit.mvp.viewmodel.ListWalkViewModel
import kotlin.jvm.JvmStatic
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 行走历史界面
 */
class WalkPetHistoryActivity : IMapActivity() {

    override fun getContentView(): View {
        // binding is lateinit and first set here, so reading it before this call throws
        // UninitializedPropertyAccessException.
        binding = ActivityWalkPetHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContainerId(): Int {
        return mapViewId
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.rvWalkHistory.setBackgroundColor(darkUtils.getPageBackgroundColor())
        // Only a non-refresh update rebinds all rows, reapplies the map's dark mode and, if the
        // map has loaded, redraws the paths; with refresh true, only the toolbar and list
        // backgrounds change.
        if (!refresh) {
            walkHistoryAdapter.notifyDataSetChanged()
            applyDarkMode()
            if (mapLoaded) {
                walkPathDrawHolder.restartDrawing()
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }


    companion object {
        /**
         * 构造一个打开行走历史页面的Intent
         * @return 对应的Intent
         */
        @JvmStatic
        fun buildIntent(context: Context): Intent {
            return Intent(context, WalkPetHistoryActivity::class.java)
        }
    }

    private lateinit var binding: ActivityWalkPetHistoryBinding
    private val layoutId = R.layout.activity_walk_pet_history
    private val walkHistoryAdapter: WalkHistoryAdapter by lazy { WalkHistoryAdapter() }
    private val viewModel: ListWalkViewModel by viewModel()
    private val mapViewId = R.id.fragment_google_map

    private val walkPathDrawHolder: WalkPathDrawHolder by lazy {
        WalkPathDrawHolder(this, this)
    }
    private val dialogHolder by lazy { LoadingDialogHolder(this) }

    /**
     * Created lazily on the first walks result, which needs binding to exist; it is inflated
     * against the list and given the walk-specific icon and text.
     */
    private val emptyView by lazy {
        binding.rvWalkHistory.inflateLayout(R.layout.layout_walk_empty).also {
            it.findViewById<ImageView>(R.id.iv_logo).setImageResource(R.drawable.ic_walk_history_empty)
            it.findViewById<TextView>(R.id.tv_empty).setText(R.string.empty_walk_histories)
        }
    }

    private fun initToolbar() {
        binding.tbTitle.run {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener { finish() }
        }
    }

    private fun initView() {
        initToolbar()
        binding.rvWalkHistory.disableItemAnimations()
        walkHistoryAdapter.bindToRecyclerView(binding.rvWalkHistory)
        // Retry hides the error view and repeats the same load, including the loading dialog.
        binding.fevError.setOnRefreshClickListener {
            binding.fevError.fadeOut()
            loadWalkHistory()
        }
        // Both markers at -1 mean nothing has been sent yet, so the first checkAndSend starts at
        // index 0.
        lastPosition = -1
        currentPosition = -1

        binding.rvWalkHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.rvWalkHistory.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // This returns RecyclerView.NO_POSITION (-1) when no row is visible, and max
                    // then keeps the old value.
                    layoutManager.findLastVisibleItemPosition()?.also {
                        // lastPosition only grows: if the list scrolls back from a view ending at
                        // row 9 to one ending at row 6, it stays 9, so sent rows are not sent
                        // again.
                        lastPosition = max(it, lastPosition)
                        checkAndSend()
                    }
                }
            }
        })

        binding.rvWalkHistory.bindGlideScrollControl(this)
    }

    private var lastPosition = -1
    private var currentPosition = -1

    private fun applyDarkMode() {
        if (mapCreated) {
            iMap.setDarkMode(darkUtils.dark)
        }
    }

    /**
     * Either the walks observer or the error observer hides this dialog, depending on which result
     * the view model posts.
     */
    private fun loadWalkHistory() {
        dialogHolder.show()
        viewModel.listWalk()
    }

    override fun onMapLoading() {
        super.onMapLoading()
        applyDarkMode()
    }

    /**
     * Drawing starts only once the map has loaded, because start needs iMap.
     */
    override fun onMapLoaded() {
        super.onMapLoaded()
        walkPathDrawHolder.start(iMap)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        initView()
        viewModel.walks.observe(this) {
            dialogHolder.hideLoadingDialog()
            // The empty view is set together with the data, so an empty result shows the
            // walk-empty layout.
            walkHistoryAdapter.setEmptyView(emptyView)
            walkHistoryAdapter.setNewData(it)
        }
        viewModel.errorLiveData.observe(this) {
            dialogHolder.hideLoadingDialog()
            binding.fevError.show(it.getErrorMessage())
        }
        // When the draw holder reports a record, the adapter refreshes that record's row.
        walkPathDrawHolder.setRecordCallback { record ->
            walkHistoryAdapter.notifyRecordChanged(record)
        }
        walkHistoryAdapter.setOnItemClickListener { _, _, position ->
            val data = walkHistoryAdapter.data
            // getOrNull ignores a click whose position falls outside the current data.
            val record = data.getOrNull(position) ?: return@setOnItemClickListener
            runActionOnce {
                startActivity(WalkReportMapActivity.createIntentWithId(this, record.id))
            }
        }
        loadWalkHistory()
        refreshAll(true)
    }

    private fun checkAndSend() {
        AppLog.debug("checkAndSend currentPosition = $currentPosition, lastPosition = $lastPosition")
        // If nothing new has become visible since the last send (for example, current 7 and last
        // 7), there is nothing to forward.
        if (currentPosition >= lastPosition) {
            return
        }
        val data = walkHistoryAdapter.data

        // Starts after the last sent row and includes lastPosition; the first pass starts at 0.
        // Visible rows 0..4 send data[0]..data[4].
        for (i in (currentPosition + 1)..lastPosition) {
            // Positions that the adapter data does not cover are skipped.
            if (i !in data.indices) {
                continue
            }
            AppLog.debug("checkAndSend $i")
            walkPathDrawHolder.send(data[i])
        }
        // This is set after the loop, so the next call resumes at lastPosition + 1.
        currentPosition = lastPosition
    }

    override fun onNormalDestroy() {
        // The draw holder is released before the base class runs its own destroy handling.
        walkPathDrawHolder.release()
        super.onNormalDestroy()
    }
}
