/*
 * Shows a paged list of grouped friend-request messages for one pet and message type, both read
 * from the launching intent, and lets the user open a sender's profile or the request itself, or
 * select and delete messages. The injected presenter answers through showGroupMessages,
 * showMessages and showDeleteResult, which feed the adapter, while onLoadMoreRequested asks for
 * the next page using the adapter's minTime as the cursor. The fields editMode and noMoreData are
 * shared by the delete flow, the back key and load-more. Changes to the user's "WalkFriendId"
 * property and FriendAgreeMessage events both redraw rows, and onNormalDestroy removes both
 * subscriptions.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.constant.MessageTemplates
import com.rallavex.pawfit.databinding.ActivityFriendRequestMessageBinding
import com.rallavex.pawfit.ext.findOtherFriendByUid
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.MessageGroupContract
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType
import com.rallavex.pawfit.mvp.ui.adapter.FriendRequestMessageAdapter
import com.rallavex.pawfit.mvp.ui.messenger.message.FriendAgreeMessage
import com.rallavex.pawfit.mvp.ui.view.CustomLoadMoreView
import io.reactivex.Observable
import kotlin.math.max
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FriendRequestMessageActivity : BaseSimpleActivity(), MessageGroupContract.IView,
    BaseQuickAdapter.RequestLoadMoreListener {

    private val layoutId = R.layout.activity_friend_request_message
    /**
     * The extra is asserted non-null, so starting this screen without createIntent throws on first
     * access, which happens while initView builds the title.
     */
    private val petAndMsgType by lazy {
        intent.getParcelableExtra<PetAndMsgType>(EXTRA_PET_ID)!!
    }
    private val pid by lazy {
        petAndMsgType.pid
    }
    private val msgType by lazy {
        petAndMsgType.msgType
    }
    /**
     * -1 means no time was passed, and initView uses it to choose between sendGroupMessage and
     * queryGroupMessages.
     */
    private val currentTime by lazy {
        intent.getLongExtra(EXTRA_CURRENT_TIME, -1)
    }
    private val messageTemplates by lazy {
        intent.getParcelableExtra<MessageTemplates>(EXTRA_MESSAGE_TEMPLATES)!!
    }
    //记录最新消息id，删除到该消息时设置返回结果
    private var latestMessageId = Long.MIN_VALUE
    /**
     * Built with the current user so rows can be drawn relative to that user; lazy, so the user is
     * resolved on first use.
     */
    private val friendRequestMessageAdapter by lazy {
        FriendRequestMessageAdapter(user)
    }
    private val user by lazy {
        currentUser
    }
    /**
     * Koin supplies the presenter with this activity as its view, and onNormalDestroy destroys it.
     */
    private val messageGroupPresenter by inject<MessageGroupContract.Presenter> {
        parametersOf(this)
    }
    /**
     * Routes the user's property-change events to Rx observables registered per field name in
     * initContent.
     */
    private val fieldChangeListener = FieldChangeRxListener()
    private val disposables: IDisposables = IDisposablesImpl()
    private lateinit var binding: ActivityFriendRequestMessageBinding
    override fun getContentView(): View {
        binding = ActivityFriendRequestMessageBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Recolors the page, toolbar and delete bar for the current dark setting; only when refresh is
     * false is the adapter also redrawn, so existing rows pick up the new colors.
     */
    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.srlMessage.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.viewDeleteMode.setBackgroundColor(
            darkUtils
                .pickResource(
                    Color.parseColor("#ECECEC"),
                    getColor2(R.color.colorSearchTitleDark)
                )
        )
        binding.btnAll.setBackgroundResource(
            darkUtils
                .pickColor(
                    R.drawable.bg_white_button,
                    R.drawable.bg_dialog_negative_button
                )
        )
        if (!refresh) {
            this.friendRequestMessageAdapter.notifyDataSetChanged()
        }
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    /**
     * Appends a page and scrolls to the given position; an empty list changes nothing.
     * latestMessageId keeps the larger id, e.g. MIN_VALUE against a last mid of 42 gives 42.
     */
    override fun showGroupMessages(
        position: Int,
        messages: List<MessageContent>
    ) {
        if (messages.isNotEmpty()) {
            latestMessageId = max(messages.last().mid, latestMessageId)
            friendRequestMessageAdapter.addMessages(messages)
            (binding.rvMessage.layoutManager as? LinearLayoutManager)?.scrollToPosition(
                position
            )
        }
    }


    override fun initContent(savedInstanceState: Bundle?) {
        // The template query is issued before initView starts loading messages.
        messageGroupPresenter.queryGroupTemplate(messageTemplates)
        initView()
        // For each observable the listener hands over, subscribes on the UI thread to redraw the
        // list and keeps the disposable in disposables.
        val block: (Observable<*>) -> Unit =
            {
                it
                    .runOnUiThread {
                        this@FriendRequestMessageActivity.friendRequestMessageAdapter.notifyDataSetChanged()
                    }
                    .let { disposable -> disposables.addDisposable(disposable) }
            }
        fieldChangeListener.addRxListener(
            "WalkFriendId",
            block
        )
        // The user is observed only after the "WalkFriendId" rule exists, so the first change
        // already has a handler.
        user.addPropertyChangeListener(fieldChangeListener)
        EventBus.getDefault().register(this)
        this.refreshAll(true)
    }


    /**
     * latestMessageId is taken only when the adapter was still empty, so only the first page sets
     * it here.
     */
    override fun showMessages(messages: List<MessageContent>) {
        if (friendRequestMessageAdapter.data.isEmpty() && messages.isNotEmpty()) {
            latestMessageId = max(messages.last().mid, latestMessageId)
        }
        // Halts any fling before the data set changes.
        binding.rvMessage.stopScroll()
        friendRequestMessageAdapter.addMessages(messages)
        // A page shorter than 20 is treated as the last one, e.g. 7 messages ends paging and sets
        // noMoreData. Exactly 20 only completes this load, so one more request may come back empty
        // and end paging then.
        if (messages.size < 20) {
            friendRequestMessageAdapter.loadMoreEnd(true)
            friendRequestMessageAdapter.setEnableLoadMore(false)
            noMoreData = true
        } else {
            friendRequestMessageAdapter.loadMoreComplete()
        }
    }


    /**
     * Handles the presenter's delete result and the empty set sent by the delete button when
     * nothing is selected; edit mode is left in both cases.
     */
    override fun showDeleteResult(mids: Set<Long>) {
        if (mids.isNotEmpty()) {
            // Deleting the newest message returns RESULT_OK with the launching intent so the
            // caller can refresh.
            if (latestMessageId in mids) {
                setResult(
                    RESULT_OK,
                    intent
                )
            }
            val allContents = friendRequestMessageAdapter.data
            val messages = allContents
                .map {
                    it.content
                }
            val filterMessages = messages
                .filter {
                    it.mid !in mids
                }
            // The list is rebuilt from each item's content minus the deleted mids, and the old
            // minTime is passed so the paging cursor does not move.
            friendRequestMessageAdapter.replaceMessages(filterMessages, friendRequestMessageAdapter.minTime)
            // If every loaded message was deleted but more pages exist, the next page is requested
            // at once so the screen is not left blank.
            if (filterMessages.isEmpty() && !noMoreData) {
                onLoadMoreRequested()
            }
        }
        setEditMode(false)
    }

    /**
     * Delivered on the main thread because it updates the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendAgreeMessage(friendAgreeMessage: FriendAgreeMessage) {
        friendRequestMessageAdapter.markAgreed(friendAgreeMessage.friendId)
    }

    /**
     * In edit mode the first back press only leaves that mode and is consumed; otherwise default
     * handling applies.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editMode) {
                setEditMode(false)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Paging stops for good once noMoreData is set, and any further request just keeps load-more
     * disabled.
     */
    override fun onLoadMoreRequested() {
        if (noMoreData) {
            friendRequestMessageAdapter.setEnableLoadMore(false)
            return
        }
        messageGroupPresenter.queryGroupMessages(pid, msgType, friendRequestMessageAdapter.minTime)
    }

    override fun onNormalDestroy() {
        EventBus.getDefault().unregister(this)
        user.removePropertyChangeListener(fieldChangeListener)
        messageGroupPresenter.destroy()
        super.onNormalDestroy()
    }

    private fun initDeleteButtons() {
        binding.btnAll.setOnMultiClickListener {
            friendRequestMessageAdapter.selectAll()
        }

        // With no selection, showDeleteResult(emptySet()) skips the list update and only leaves
        // edit mode.
        binding.btnDelete.setOnMultiClickListener {
            if (friendRequestMessageAdapter.selectedIds.isNotEmpty()) {
                messageGroupPresenter.deleteGroupMessages(friendRequestMessageAdapter.selectedIds)
            } else {
                showDeleteResult(emptySet())
            }
        }
    }

    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
        binding.tvTitle.text = MessageTemplates.getTitle(msgType)
        // In edit mode the save slot shows "Cancel" and leaves edit mode; the trash icon enters
        // it.
        binding.includeSave.tvSave.text = getString2(R.string.Cancel)
        binding.includeSave.tvSave.setOnMultiClickListener {
            friendRequestMessageAdapter.isSelectMode = !friendRequestMessageAdapter.isSelectMode
            setEditMode(false)
        }
        binding.ivGrabage.setOnMultiClickListener {
            friendRequestMessageAdapter.isSelectMode = !friendRequestMessageAdapter.isSelectMode
            setEditMode(true)
        }
    }

    private var editMode = false
    private var noMoreData = false
    private fun initView() {
        initTitle()
        friendRequestMessageAdapter.setLoadMoreView(CustomLoadMoreView())
        friendRequestMessageAdapter.bindToRecyclerView(binding.rvMessage)
        friendRequestMessageAdapter.setOnLoadMoreListener(this, binding.rvMessage)
        // The listener's first argument is destructured into body and message. With select true,
        // the sender's profile opens only if the sender is found among the user's friends, and
        // nothing happens otherwise. With select false, the friend request opens in a new task
        // built from the application context. Both launches are wrapped in runActionOnce.
        friendRequestMessageAdapter.setSelectionListener { (body, message), select ->
            if (select) {
                val friendId =
                    user
                        .findOtherFriendByUid(message.senderId)
                        ?.id
                friendId
                    ?.let {
                        runActionOnce {
                            val intent = WalkFriendProfileActivity.newIntent(
                                this@FriendRequestMessageActivity, it, true
                            )
                            startActivity(intent)
                        }
                    }
            } else {
                runActionOnce {
                    val intent =
                        FriendRequestActivity.createIntentInNewTask(applicationContext, message)
                    startActivity(intent)
                }
            }
        }

        // Pull-to-refresh and overscroll are off, so new data comes only through load-more.
        binding.srlMessage.setEnableRefresh(false)
        binding.srlMessage.setEnableOverScrollDrag(false)
        // Since noMoreData starts false, this also turns load-more on.
        setEditMode(false)
        // When a time was passed, sendGroupMessage is called with it; otherwise the first page is
        // queried from the adapter's current minTime.
        if (currentTime != -1L) {
            messageGroupPresenter.sendGroupMessage(pid, msgType, currentTime)
        } else {
            messageGroupPresenter.queryGroupMessages(pid, msgType, friendRequestMessageAdapter.minTime)
        }
        initDeleteButtons()
    }

    private fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        if (editMode) {
            // Entering edit mode turns on selection, swaps the trash icon for the save slot, shows
            // the delete bar and the select-all button, and pauses load-more.
            friendRequestMessageAdapter.isSelectMode = true
            binding.ivGrabage.visibility = View.GONE
            binding.includeSave.tvSave.visibility = View.VISIBLE
            binding.viewDeleteMode.visibility = View.VISIBLE
            binding.btnAll.visibility = View.VISIBLE
            friendRequestMessageAdapter.setEnableLoadMore(false)
        } else {
            // 编辑状态会禁用加载更多，退出后需要恢复，但如果已到最后一页则保持禁用
            if (!noMoreData) {
                friendRequestMessageAdapter.setEnableLoadMore(true)
            } else {
                friendRequestMessageAdapter.setEnableLoadMore(false)
            }
            friendRequestMessageAdapter.isSelectMode = false
            binding.ivGrabage.visibility = View.VISIBLE
            binding.includeSave.tvSave.visibility = View.GONE
            binding.viewDeleteMode.visibility = View.GONE
            binding.btnAll.visibility = View.GONE
        }
    }

    companion object {
        private const val EXTRA_PET_ID = "PetId"
        /**
         * The keys must match between createIntent and the lazy readers above.
         */
        private const val EXTRA_CURRENT_TIME = "currentTime"
        private const val EXTRA_MESSAGE_TEMPLATES = "MessageTemplates"

        /**
         * currentTime defaults to -1L, the same value the activity treats as no time given.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            messageTemplates: MessageTemplates,
            petAndMsgType: PetAndMsgType,
            currentTime: Long = -1L
        ): Intent {
            val intent =
                Intent(context, FriendRequestMessageActivity::class.java).apply {
                    putExtra(EXTRA_MESSAGE_TEMPLATES, messageTemplates)
                    putExtra(EXTRA_PET_ID, petAndMsgType)
                    putExtra(EXTRA_CURRENT_TIME, currentTime)
                }
            return intent
        }
    }
}
