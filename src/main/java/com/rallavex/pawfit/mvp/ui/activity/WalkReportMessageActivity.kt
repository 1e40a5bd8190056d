/*
 * Shows a friend's walk-report messages in a paged list next to a map. Message pages come from the
 * injected presenter through showMessages or showGroupMessages. Each page becomes report items
 * that are added to the adapter and passed to the load holder. The load holder's walk callback
 * forwards pet and content pairs to the draw holder, which is started with the map in onMapLoaded.
 * Paging uses the adapter's minTimestamp as the cursor and stops for good once a page has fewer
 * than 20 messages. Delete mode swaps the toolbar and bottom views, and the delete result rebuilds
 * the list from the items that are left.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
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
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType
import com.rallavex.pawfit.mvp.model.jsonbean.ReportMessageContent
import com.rallavex.pawfit.mvp.ui.adapter.WalkReportMessageAdapter
import com.rallavex.pawfit.mvp.ui.holder.ShareReportListDrawHolder
import com.rallavex.pawfit.mvp.ui.holder.ShareReportLoadHolder
import com.rallavex.pawfit.mvp.ui.view.CustomLoadMoreView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Acts as the presenter's view and as the adapter's load-more listener, so onLoadMoreRequested
 * drives paging.
 */
class WalkReportMessageActivity : IMapActivity(), MessageGroupContract.IView,
    BaseQuickAdapter.RequestLoadMoreListener {

    companion object{

        const val TAG = "WalkReportMessageActivity"

        private  const val EXTRA_PET_ID = "PetId"
        private  const val EXTRA_CURRENT_TIME = "currentTime"
        private const val EXTRA_MESSAGE_TEMPLATES = "MessageTemplates"
        private const val EXTRA_FRIEND_NAME = "FriendName"

        /**
         * The default currentTime of -1 means no time was given, and initRecyclerView then runs a
         * plain query instead of sendGroupMessage. The whole PetAndMsgType is stored under
         * EXTRA_PET_ID.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            messageTemplates: MessageTemplates,
            petAndMsgType: PetAndMsgType,
            friendName: String,
            currentTime :Long = -1
        ): Intent {
            return Intent(context, WalkReportMessageActivity::class.java).apply {
                putExtra(EXTRA_FRIEND_NAME, friendName)
                putExtra(EXTRA_MESSAGE_TEMPLATES, messageTemplates)
                putExtra(EXTRA_PET_ID, petAndMsgType)
                putExtra(EXTRA_CURRENT_TIME, currentTime )
            }
        }
    }

    // Messages without a walk id are skipped; a missing pet id becomes -1.
    private fun List<MessageContent>?.toReportContents(): List<ReportMessageContent> {
        return (this ?: emptyList()).mapNotNull {
            // Because of the as? Long casts, a WALK_ID stored as an Int or any other non-Long type
            // counts as missing and the message is dropped.
            val walkId = it.record.values.values["WALK_ID"] as? Long ?: return@mapNotNull null
            val pid = it.record.values.values["PID"] as? Long ?: -1L
            ReportMessageContent(it, walkId, pid)
        }
    }

    override fun getContainerId(): Int = R.id.fragment_google_map

    override fun getContentLayoutId(): Int = R.layout.activity_walk_report_message

    private lateinit var binding: ActivityWalkReportMessageBinding

    private var deleteMode = false

    /**
     * Set to true only in showMessages and never set back, so once paging ends, leaving delete
     * mode keeps load-more off.
     */
    private var loadMoreEnd = false

    private val adapter = WalkReportMessageAdapter()

    private val shareReportListDrawHolder by lazy {
        ShareReportListDrawHolder(this)
    }

    private val shareReportListLoadHolder: ShareReportLoadHolder  by lazy {
        ShareReportLoadHolder(this)
    }

    /**
     * Throws if the extra is absent; newIntent always puts it.
     */
    private val petAndMsgType: PetAndMsgType  by lazy {
        intent.getParcelableExtra(EXTRA_PET_ID)!!
    }

    private val pid: Long by lazy {
        petAndMsgType.pid
    }

    private val msgType: Long by lazy {
        petAndMsgType.msgType
    }

    private val currentTime: Long by lazy {
        intent.getLongExtra(EXTRA_CURRENT_TIME, -1L)
    }

    private val messageTemplates: MessageTemplates  by lazy {
        intent.getParcelableExtra(EXTRA_MESSAGE_TEMPLATES)!!
    }

    /**
     * Keeps the largest first-message mid seen so far, starting below every real value. Example:
     * it starts at MIN_VALUE, a page whose first mid is 1050 sets it to 1050, and a later page
     * starting at 900 leaves it at 1050. showDeleteResult compares deleted mids against it.
     */
    private var lastMessageTime = Long.MIN_VALUE

    /**
     * Koin resolves the presenter with this activity passed as its view parameter.
     */
    private val messageGroupPresenter: MessageGroupContract.Presenter by inject {
        parametersOf(this)
    }

    private val friendName: String  by lazy {
        intent.getStringExtra(EXTRA_FRIEND_NAME) ?: ""
    }

    /**
     * Does nothing until the map exists, which is why it is called both from onMapLoading and on
     * later theme refreshes.
     */
    private fun applyDarkTheme() {
        if (mapCreated) {
            iMap.setDarkMode(darkUtils.dark)
        }
    }

    private fun setDeleteMode(deleteMode: Boolean) {
        this.deleteMode = deleteMode
        updateDeleteModeViews(deleteMode)
    }

    /**
     * Load-more is off while selecting; on exit it comes back only if the last page has not been
     * reached yet.
     */
    private fun updateDeleteModeViews(deleteMode: Boolean) {
        if (deleteMode) {
            adapter.isSelectionMode = true
            binding.ivGrabage.visibility = View.GONE
            binding.includeSave.tvSave.visibility = View.VISIBLE
            binding.viewDeleteMode.visibility = View.VISIBLE
            binding.btnAll.visibility = View.VISIBLE
            adapter.setEnableLoadMore(false)
        } else {
            adapter.setEnableLoadMore(!loadMoreEnd)
            adapter.isSelectionMode = false
            binding.ivGrabage.visibility = View.VISIBLE
            binding.includeSave.tvSave.visibility = View.GONE
            binding.viewDeleteMode.visibility = View.GONE
            binding.btnAll.visibility = View.GONE
        }
    }

    /**
     * Sent results refresh the matching row. Load errors show the error view, and its refresh
     * button clears the failure and hides the view again.
     */
    override fun onMapLoading() {
        super.onMapLoading()
        applyDarkTheme()
        shareReportListDrawHolder.setOnSentListener {
            adapter.refreshItem(it)
        }
        shareReportListLoadHolder.setErrorCallback {
            binding.fevError.show(it.getErrorMessage())
        }
        binding.fevError.setOnRefreshClickListener {
            shareReportListLoadHolder.clearFail()
            binding.fevError.fadeOut()
        }
    }

    override fun getContentView(): View {
        binding = ActivityWalkReportMessageBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * When init is false this is a later refresh, such as a theme change: the map theme and all
     * rows are redrawn, and the draw holder restarts only if the map has finished loading.
     */
    override fun onRefreshUi(init: Boolean) {
        super.onRefreshUi(init)
        darkUtils.apply {
            applyToolbarBackground(binding.tbTitle)
            binding.srlMessage.setBackgroundColor(getPageBackgroundColor())
            binding.viewDeleteMode.setBackgroundColor(
                pickResource(
                    Color.parseColor("#ECECEC"),
                    getColor2(R.color.colorSearchTitleDark)))
            binding.btnAll.setBackgroundResource(
                pickColor(
                    R.drawable.bg_white_button,
                    R.drawable.bg_dialog_negative_button
                )
            )
        }
        if (!init) {
            applyDarkTheme()
            adapter.notifyDataSetChanged()
            if (mapLoaded) {
                shareReportListDrawHolder.restart()
            }
        }
    }


    /**
     * Unlike showMessages, this does not change the paging state; after appending, it scrolls to
     * the row at orderValue.
     */
    override fun showGroupMessages(orderValue: Int, data: List<MessageContent>) {
        if (data.isNotEmpty()) {
            lastMessageTime = data.first().mid.coerceAtLeast(lastMessageTime)
            val reportContents = data.toReportContents()
            adapter.appendData(reportContents)
            reportContents.forEach {
                shareReportListLoadHolder.send(it)
            }
            (binding.rvMessage.layoutManager as? LinearLayoutManager)
                ?.scrollToPosition(orderValue)

        }
    }

    /**
     * initRecyclerView issues the first message request before the load holder's callbacks are set
     * and before it is started.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        initTitle()
        messageGroupPresenter.queryGroupTemplate(messageTemplates)
        initRecyclerView()
        initDeleteButton()
        refreshAll(true)
        shareReportListLoadHolder.setSendCallback {
            adapter.refreshItem(it)
        }
        shareReportListLoadHolder.setWalkCallback { pet, content ->
            shareReportListDrawHolder.sendRecord(pet to content)
        }
        shareReportListLoadHolder.start()
    }

    /**
     * The refresh layout's own refresh and load-more are turned off, so only the adapter pages.
     * setDeleteMode(false) turns adapter load-more on here, because loadMoreEnd is still false.
     */
    private fun initRecyclerView() {
        binding.rvMessage.disableItemAnimations()
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.bindToRecyclerView(binding.rvMessage)
        adapter.setOnLoadMoreListener(this, binding.rvMessage)
        setDeleteMode(false)
        binding.srlMessage.setEnableRefresh(false)
        binding.srlMessage.setEnableLoadMore(false)
        if (currentTime != -1L){
            messageGroupPresenter.sendGroupMessage(pid, msgType,  currentTime )
        }else{
            messageGroupPresenter.queryGroupMessages(pid, msgType, adapter.minTimestamp)
        }
        // Opens ShareReportMapActivity for the clicked report, passing its content id and its
        // selected and origin pet ids.
        adapter.setOnMessageClick {
            runActionOnce {
                val intent = ShareReportMapActivity.createIntent(
                    this,
                    it.contentId,
                    it.selectedPetId,
                    it.originPetId
                )
                startActivity(intent)
            }
        }
    }

    private fun initTitle() {
        binding.tbTitle.run {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener { finish() }
        }
        binding.tvTitle.text = friendName
        binding.includeSave.apply {
            tvSave.text = getString2(R.string.Cancel)
            // Both listeners flip isSelectionMode, but setDeleteMode then sets it to false or
            // true, so the flip has no lasting effect.
            tvSave.setOnMultiClickListener {
                adapter.isSelectionMode = !adapter.isSelectionMode
                setDeleteMode(false)
            }
            binding.ivGrabage.setOnMultiClickListener {
                adapter.isSelectionMode = !adapter.isSelectionMode
                setDeleteMode(true)
            }
        }
    }

    private fun initDeleteButton() {
        binding.btnAll.setOnMultiClickListener {
            adapter.selectAll()
        }
        // With nothing selected, no request is sent; showDeleteResult(emptySet()) only leaves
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
     * lastMessageTime is taken only from the first page, when the adapter is still empty.
     */
    override fun showMessages(data: List<MessageContent>) {
        if (adapter.data.isEmpty() && data.isNotEmpty()) {
            lastMessageTime = data.first().mid.coerceAtLeast(lastMessageTime)
        }
        binding.rvMessage.stopScroll()
        val reportContents = data.toReportContents()
        adapter.appendData(reportContents)
        reportContents.forEach {
            shareReportListLoadHolder.send(it)
        }
        // The check counts the raw messages, not the report items kept from them. Example: 13
        // messages end paging; 20 messages allow another page, even if some lacked a walk id.
        if (data.size < 20) {
            adapter.loadMoreEnd(true)
            adapter.setEnableLoadMore(false)
            loadMoreEnd = true
        } else {
            adapter.loadMoreComplete()
        }
    }

    /**
     * If the deleted mids include lastMessageTime, the result is set to RESULT_OK with the
     * launching intent. The list is rebuilt from the contents of the remaining items. Example:
     * items with ids 5, 7 and 9 and deleted {9} leave 5 and 7. If nothing remains and more pages
     * exist, the next page is requested at once. Delete mode is always left at the end.
     */
    override fun showDeleteResult(mids: Set<Long>) {
        if (mids.isNotEmpty()) {
            if (mids.contains(lastMessageTime)) {
                setResult(Activity.RESULT_OK, intent)
            }
            adapter.data
                .filter {
                    it.contentId !in mids
                }
                .map {
                    it.content
                }.also {
                    val reportContents = it.toReportContents()
                    AppLog.infoTagged(TAG, "before ${adapter.data.map {
                        it.contentId
                    }.toSet().joinToString()}, after = ${it.map {
                        it.mid
                    }.toSet()}")
                    adapter.setNewDataWithRange(reportContents, adapter.minTimestamp)
                    AppLog.infoTagged(TAG, "showDeleteSuccess data.isEmpty()= ${it.isEmpty()}, loadMoreEnd = $loadMoreEnd")
                    if (it.isEmpty() && !loadMoreEnd) {
                        onLoadMoreRequested()
                    }
                }
        }
        setDeleteMode(false)
    }

    /**
     * adapter.minTimestamp acts as the cursor for the next, older page.
     */
    override fun onLoadMoreRequested() {
        if (loadMoreEnd) {
            adapter.setEnableLoadMore(false)
        } else {
            messageGroupPresenter.queryGroupMessages(pid, msgType, adapter.minTimestamp)
        }
    }

    override fun onMapLoaded() {
        super.onMapLoaded()
        shareReportListDrawHolder.start(iMap)
    }

    /**
     * The presenter is destroyed and both holders are shut down before the base class tears down.
     */
    override fun onNormalDestroy() {
        messageGroupPresenter.destroy()
        shareReportListDrawHolder.stop()
        shareReportListLoadHolder.release()
        super.onNormalDestroy()
    }

}
