/*
 * Shows a friend's live-share walk messages in a paged, selectable list beside a map, and lets the
 * user delete them in bulk. The presenter delivers messages through showGroupMessages and
 * showMessages. Each message becomes a live-share entry, is appended to the adapter, and is handed
 * to liveShareLoadHolder, whose content callback feeds liveShareDrawHolder. Paging runs backward
 * from adapter.minTime and stops for good once a page has fewer than 20 messages. Delete mode
 * toggles selection, sends the chosen ids to the presenter, and rebuilds the list from the
 * survivors in showDeleteResult.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.IMapActivity
import com.rallavex.pawfit.constant.MessageTemplates
import com.rallavex.pawfit.databinding.ActivityWalkReportMessageBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.MessageGroupContract
import com.rallavex.pawfit.mvp.model.jsonbean.LiveShareMessageContent
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType
import com.rallavex.pawfit.mvp.ui.adapter.LiveShareMessageAdapter
import com.rallavex.pawfit.mvp.ui.holder.LiveShareDrawHolder
import com.rallavex.pawfit.mvp.ui.holder.LiveShareLoadHolder
import com.rallavex.pawfit.mvp.ui.view.CustomLoadMoreView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import kotlin.math.max

class LiveShareMessageActivity : IMapActivity(), MessageGroupContract.IView,
    BaseQuickAdapter.RequestLoadMoreListener {

    companion object {

        /**
         * currentTime defaults to -1, which initRecyclerView reads as "query history only" instead
         * of sending a group message first.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            messageTemplates: MessageTemplates,
            petAndMsgType: PetAndMsgType,
            friendName: String,
            currentTime: Long = -1L,
        ): Intent {
            val intent = Intent(context, LiveShareMessageActivity::class.java)
            intent.putExtra(EXTRA_FRIEND_NAME, friendName)
            intent.putExtra(EXTRA_MESSAGE_TEMPLATES, messageTemplates)
            intent.putExtra(EXTRA_PET_ID, petAndMsgType)
            intent.putExtra(EXTRA_CURRENT_TIME, currentTime)
            return intent
        }

        /**
         * The whole PetAndMsgType parcelable is stored under this key and read back by
         * petAndMsgType.
         */
        private const val EXTRA_PET_ID = "PetId"
        private const val EXTRA_CURRENT_TIME = "currentTime"
        private const val EXTRA_MESSAGE_TEMPLATES = "MessageTemplates"
        private const val EXTRA_FRIEND_NAME = "FriendName"

    }

    private lateinit var binding: ActivityWalkReportMessageBinding
    private var deleteMode = false
    /**
     * Set once a page shorter than 20 arrives and never cleared in this class, so load-more stays
     * off from then on, even after leaving delete mode.
     */
    private var noMoreData = false
    override fun getContainerId(): Int {
        return R.id.fragment_google_map
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_walk_report_message
    }

    private val adapter = LiveShareMessageAdapter()
    /**
     * Keeps only messages whose record values hold both WALK_ID and FRIEND_ID as Long, and
     * silently drops the rest. Null input gives an empty list. For example, three messages where
     * one has FRIEND_ID missing or boxed as Int yield two entries.
     */
    private fun toLiveShareContents(list: List<MessageContent>?): List<LiveShareMessageContent> {

        val arr = ArrayList<LiveShareMessageContent>()
        for (content in list ?: emptyList()) {
            val walkID = content.record.values.values["WALK_ID"] as? Long ?: continue
            val friendID = content.record.values.values["FRIEND_ID"] as? Long ?: continue
            val item = LiveShareMessageContent(content, walkID, friendID)
            arr.add(item)
        }
        return arr
    }

    /**
     * 删除按钮初始化
     */
    private fun initDeleteButton() {
        binding.btnAll.setOnMultiClickListener {
            adapter.selectAll()
        }

        // With nothing selected no request is made; showDeleteResult with an empty set just leaves
        // delete mode.
        binding.btnDelete.setOnMultiClickListener {
            if (adapter.selectedIds.isNotEmpty()) {
                messageGroupPresenter.deleteGroupMessages(adapter.selectedIds)
            } else {
                showDeleteResult(emptySet())
            }
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        binding.rvMessage.disableItemAnimations()
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.bindToRecyclerView(binding.rvMessage)
        adapter.setOnLoadMoreListener(this, binding.rvMessage)
        // Starts outside delete mode, which also enables load-more unless noMoreData is already
        // set.
        setDeleteModeState(false)
        // The refresh layout's own gestures are off, so paging comes only from the adapter's
        // load-more, which calls back into onLoadMoreRequested.
        binding.srlMessage.setEnableRefresh(false)
        binding.srlMessage.setEnableLoadMore(false)
        // A real time from newIntent makes the presenter send a group message at that time. The
        // default -1 goes straight to a history query from adapter.minTime.
        if (currentTime != -1L) {
            messageGroupPresenter.sendGroupMessage(pid, msgType, currentTime)
        } else {
            messageGroupPresenter.queryGroupMessages(pid, msgType, adapter.minTime)
        }
        adapter.setOnItemSelected { item ->
            runActionOnce {
                startActivity(
                    PawfitWalkLiveActivity.Companion.createWalkIntent(
                        this,
                        item.walkId
                    )
                )
            }
        }
    }

    /**
     * 初始化标题栏
     */
    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
        binding.tvTitle.text = friendName
        binding.includeSave.tvSave.text = getString2(R.string.Cancel)
        // Both buttons flip selectMode, but setDeleteModeState then sets it to the target value,
        // so the toggle's result is overwritten.
        binding.includeSave.tvSave.setOnMultiClickListener {
            adapter.selectMode = !adapter.selectMode
            setDeleteModeState(false)
        }
        binding.ivGrabage.setOnMultiClickListener {
            adapter.selectMode = !adapter.selectMode
            setDeleteModeState(true)
        }
    }

    private fun applyDarkTheme() {
        // iMap is only touched once the map is created.
        if (mapCreated) {
            iMap.setDarkMode(darkUtils.dark)
        }
    }

    private fun setDeleteModeState(deleteMode: Boolean) {
        this.deleteMode = deleteMode
        updateDeleteModeViews(deleteMode)
    }

    /**
     * Entering delete mode shows Cancel, the selection bar and select-all, and pauses load-more so
     * the list does not grow while items are selected. Leaving it restores load-more only while
     * more pages remain.
     */
    private fun updateDeleteModeViews(deleteMode: Boolean) {
        if (deleteMode) {
            adapter.selectMode = true
            binding.ivGrabage.visibility = View.GONE
            binding.includeSave.tvSave.visibility = View.VISIBLE
            binding.viewDeleteMode.visibility = View.VISIBLE
            binding.btnAll.visibility = View.VISIBLE
            adapter.setEnableLoadMore(false)
        } else {
            if (!noMoreData) {
                adapter.setEnableLoadMore(true)
            } else {
                adapter.setEnableLoadMore(false)
            }
            adapter.selectMode = false
            binding.ivGrabage.visibility = View.VISIBLE
            binding.includeSave.tvSave.visibility = View.GONE
            binding.viewDeleteMode.visibility = View.GONE
            binding.btnAll.visibility = View.GONE
        }
    }

    /**
     * Injected through Koin with this activity passed as its parameter.
     */
    private val messageGroupPresenter: MessageGroupContract.Presenter by inject { parametersOf(this) }

    private val liveShareDrawHolder by lazy {
        LiveShareDrawHolder(this)
    }
    private val liveShareLoadHolder by lazy {
        LiveShareLoadHolder(this)
    }

    private val petAndMsgType by lazy {
        // Non-null asserted, so an intent without this extra crashes on first access.
        intent.getParcelableExtra<PetAndMsgType>(EXTRA_PET_ID)!!
    }

    private val pid by lazy {
        petAndMsgType.pid
    }

    private val msgType by lazy {
        petAndMsgType.msgType
    }

    private val currentTime by lazy {
        // Gives -1 when absent, matching the default in newIntent.
        intent.getLongExtra(EXTRA_CURRENT_TIME, -1)
    }

    private val messageTemplates by lazy {
        intent.getParcelableExtra<MessageTemplates>(EXTRA_MESSAGE_TEMPLATES)!!
    }

    private val friendName by lazy {
        intent.getStringExtra(EXTRA_FRIEND_NAME) ?: ""
    }

    /**
     * Starts at Long.MIN_VALUE so the first max() always takes the data value. showDeleteResult
     * checks deleted ids against it.
     */
    private var latestMid = Long.MIN_VALUE

    override fun onMapLoading() {
        super.onMapLoading()
        applyDarkTheme()
        // Load errors appear on the error view; retry clears the holder's failure state and hides
        // the view.
        liveShareLoadHolder.setOnError {
            binding.fevError.show(text = it.getErrorMessage())
        }
        binding.fevError.setOnRefreshClickListener {
            liveShareLoadHolder.clearFail()
            binding.fevError.fadeOut()
        }
    }

    override fun getContentView(): View {
        binding = ActivityWalkReportMessageBinding.inflate(layoutInflater)
        return binding.root!!
    }

    override fun onRefreshUi(isNightModeChanged: Boolean) {
        super.onRefreshUi(isNightModeChanged)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.srlMessage.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.viewDeleteMode.setBackgroundColor(
            darkUtils.pickResource(
                Color.parseColor("#ECECEC"),
                getColor2(R.color.colorSearchTitleDark)
            )
        )
        binding.btnAll.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.bg_white_button,
                R.drawable.bg_dialog_negative_button
            )
        )
        // Colors above are reapplied on every call. The map theme, list redraw and draw restart
        // run only when isNightModeChanged is false, and the restart also needs the map loaded,
        // since the draw holder is started with iMap in onMapLoaded.
        if (!isNightModeChanged) {
            applyDarkTheme()
            adapter.notifyDataSetChanged()
            if (mapLoaded) {
                liveShareDrawHolder.restart()
            }
        }
    }

    /**
     * initRecyclerView issues the first message request. The load holder's stop and content
     * callbacks are wired before start(), so its events reach the adapter and the draw holder.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        initTitle()
        messageGroupPresenter.queryGroupTemplate(messageTemplates)
        initRecyclerView()
        initDeleteButton()
        refreshAll(true)
        liveShareLoadHolder.setOnStop {
            adapter.refreshItem(it)
        }
        liveShareLoadHolder.setOnContent { pets, content ->
            liveShareDrawHolder.addRecord(pets to content)
        }
        liveShareLoadHolder.start()
    }

    /**
     * Empty data changes nothing. Otherwise latestMid takes the last element's mid when larger
     * (MIN_VALUE and a last mid of 57 give 57), each entry is queued on the load holder, and the
     * list scrolls to position count.
     */
    override fun showGroupMessages(count: Int, data: List<MessageContent>) {
        if (data.isNotEmpty()) {
            latestMid = max(data.last().mid, latestMid)
            val list = toLiveShareContents(data)
            adapter.appendData(list)
            for (item in list) {
                liveShareLoadHolder.send(item)
            }
            val layoutManager = binding.rvMessage.layoutManager as? LinearLayoutManager
            layoutManager?.scrollToPosition(count)
        }
    }

    override fun showMessages(data: List<MessageContent>) {
        // latestMid moves only when the list was empty before this page, so older pages never
        // change it.
        if (adapter.data.isEmpty() && data.isNotEmpty()) {
            latestMid = max(data.last().mid, latestMid)
        }
        binding.rvMessage.stopScroll()
        val list = toLiveShareContents(data)
        adapter.appendData(list)
        for (item in list) {
            liveShareLoadHolder.send(item)
        }
        // The end-of-paging test uses the raw data size, before filtering. For example, 20
        // messages with 2 dropped show 18 entries and paging continues, while 19 messages end
        // paging and set noMoreData.
        if (data.size < 20) {
            adapter.loadMoreEnd(true)
            adapter.setEnableLoadMore(false)
            noMoreData = true
        } else {
            adapter.loadMoreComplete()
        }
    }

    /**
     * A deleted set containing latestMid sets RESULT_OK with the launching intent. The surviving
     * entries, matched by getContentNumber, are rebuilt through toLiveShareContents and replace
     * the adapter data while keeping minTime.
     */
    override fun showDeleteResult(mids: Set<Long>) {
        if (mids.isNotEmpty()) {
            if (mids.contains(latestMid)) {
                setResult(Activity.RESULT_OK, intent)
            }
            val remains = adapter.data.filter { !mids.contains(it.getContentNumber()) }
            val contents = remains.map { it.messageContent }
            val list = toLiveShareContents(contents)
            adapter.setNewData(list.toMutableList(), adapter.minTime)
            // If everything was deleted and more pages remain, the next page is requested at once.
            // Delete mode is always left afterwards, even for an empty set.
            if (contents.isEmpty()) {
                if (!noMoreData) {
                    onLoadMoreRequested()
                }
            }
        }
        setDeleteModeState(false)
    }

    override fun onLoadMoreRequested() {
        // After the last short page, further triggers only disable load-more and make no request.
        if (noMoreData) {
            adapter.setEnableLoadMore(false)
            return
        }
        messageGroupPresenter.queryGroupMessages(pid, msgType, adapter.minTime)
    }

    override fun onMapLoaded() {
        super.onMapLoaded()
        // The draw holder starts only once the map has loaded, and each send refreshes the
        // matching adapter item.
        liveShareDrawHolder.setOnSendListener {
            adapter.refreshItem(it)
        }
        liveShareDrawHolder.start(iMap)

    }

    override fun onNormalDestroy() {
        // The presenter is destroyed, then the load holder is closed and the draw holder released,
        // before the superclass teardown runs.
        messageGroupPresenter.destroy()
        liveShareLoadHolder.close()
        liveShareDrawHolder.release()
        super.onNormalDestroy()
    }
}
