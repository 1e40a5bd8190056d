/*
 * Shows the current user's message list and opens each entry in a screen chosen by its message
 * type. It also supports searching and removing conversations in a delete mode. At start it waits
 * until background message handling has caught up with the last push, then asks the message
 * presenter to refresh. The safe-zone presenter's values become MessageTemplates, which must exist
 * before item clicks, search, activity results or new-message events are acted on. Deletion goes
 * through the view model: its LiveData results prune the adapter, close delete mode and hide a
 * full-screen touch blocker, while EventBus events insert new records, resume the waiting query
 * and mark messages picked in search as read.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.constant.MessageTemplates
import com.rallavex.pawfit.databinding.ActivityMessageCenterBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.removeItemAnimator
import com.rallavex.pawfit.mvp.contract.MessageCenterContract
import com.rallavex.pawfit.mvp.contract.SafeZoneValuesContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent
import com.rallavex.pawfit.mvp.model.jsonbean.MessageIdManager
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.adapter.MessageCenterAdapter
import com.rallavex.pawfit.mvp.ui.messenger.HandleMessageFinishMsg
import com.rallavex.pawfit.mvp.ui.messenger.HintRedPointMessage
import com.rallavex.pawfit.mvp.ui.messenger.message.NewMessageRecordMessage
import com.rallavex.pawfit.mvp.ui.messenger.message.SearchMessageClick
import com.rallavex.pawfit.mvp.viewmodel.MessageCenterViewModel
import com.rallavex.pawfit.point.UiPointor
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Acts as the view for both the message-center presenter and the safe-zone presenter, so data
 * reaches the screen through the overridden show* callbacks.
 */
class MessageCenterActivity : BaseSimpleActivity(), UiPointor, MessageCenterContract.IView,
    SafeZoneValuesContract.IView {

    override fun getContentLayoutId(): Int = R.layout.activity_message_center

    /**
     * Holds the displayed MessageContent list; every position passed around in this class is an
     * index into adapter.data.
     */
    private val adapter = MessageCenterAdapter()
    /**
     * Resolved lazily on first use, which only happens after initContent has checked that a
     * current user exists.
     */
    private val user: UserRecord by lazy { AppUser.getCurrentUser() }
    /**
     * Both presenters receive this activity as their view through the Koin parameter.
     */
    private val safeZonePresenter: SafeZoneValuesContract.Presenter by inject { parametersOf(this) }
    private val messageCenterPresenter: MessageCenterContract.Presenter by inject { parametersOf(this) }
    private val viewModel: MessageCenterViewModel by viewModel()
    private val dialogHolder: LoadingDialogHolder by lazy { LoadingDialogHolder(this) }
    /**
     * Stays null until showSafeZoneValues runs; handlers that need it return early until then.
     */
    private var templates: MessageTemplates? = null
    /**
     * Set only while startQuery is suspended waiting for message handling; invoking it resumes
     * that wait.
     */
    private var pendingCallback: (() -> Unit)? = null
    /**
     * Mirrors the delete-mode UI state so the back key can leave delete mode instead of closing
     * the screen.
     */
    private var deleteMode: Boolean = false
    private var touchEnabled: Boolean = false
    private lateinit var binding: ActivityMessageCenterBinding

    companion object {
        /**
         * Request codes that let onActivityResult tell a closed message screen apart from a closed
         * search screen.
         */
        private const val REQUEST_OPEN_MESSAGE = 17761
        private const val REQUEST_SEARCH_MESSAGE = 17763

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, MessageCenterActivity::class.java)
        }
    }

    /**
     * With a selection, the list is covered by the touch blocker while the view model deletes; its
     * LiveData later calls deleteMessages and hides the blocker. With no selection,
     * deleteMessages(emptySet()) only leaves delete mode.
     */
    private fun initDeleteButtons() {
        binding.btnAll.setOnMultiClickListener {
            adapter.selectAll()
        }
        binding.btnDelete.setOnMultiClickListener {
            if (adapter.selectedKeys.isNotEmpty()) {
                updateTouchVisibility(true)
                viewModel.deleteMessage(adapter.selectedKeys)
            } else {
                deleteMessages(emptySet())
            }
        }
    }

    private fun initRecyclerView() {
        binding.rvMessage.removeItemAnimator()
        adapter.bindToRecyclerView(binding.rvMessage)
        adapter.setEmptyView(R.layout.view_not_new_message, binding.rvMessage)
        // Clicks are ignored until templates are loaded; the item is marked read before its screen
        // is launched.
        adapter.setItemClickListener { title, position, messageContent ->
            val safeZoneValues = templates ?: return@setItemClickListener
            this.openMessage(position)
            // For example, msgType 30003 opens WalkReportMessageActivity with the title, 30001
            // opens FriendRequestMessageActivity without it, and any unlisted type falls through
            // to MessageGroupActivity. All of them use REQUEST_OPEN_MESSAGE so the result can
            // remove the entry.
            when {
                messageContent.msgType == 30002L -> {
                    startActivityForResult(
                        LiveShareMessageActivity.newIntent(
                            this, safeZoneValues, messageContent.petAndMsgType, title
                        ), REQUEST_OPEN_MESSAGE
                    )
                }
                messageContent.msgType == 30003L -> {
                    startActivityForResult(
                        WalkReportMessageActivity.newIntent(
                            this, safeZoneValues, messageContent.petAndMsgType, title
                        ), REQUEST_OPEN_MESSAGE
                    )
                }
                messageContent.msgType == 30001L -> {
                    startActivityForResult(
                        FriendRequestMessageActivity.createIntent(
                            this, safeZoneValues, messageContent.petAndMsgType
                        ), REQUEST_OPEN_MESSAGE
                    )
                }
                else -> {
                    startActivityForResult(
                        MessageGroupActivity.buildIntent(
                            this, safeZoneValues, messageContent.petAndMsgType
                        ), REQUEST_OPEN_MESSAGE
                    )
                }
            }
        }
    }

    private fun initTitle() {
        binding.tbTitle.run {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener(::onBackClick)
        }
        binding.includeSave.run {
            // setDeleteMode(false) ends by setting adapter.isSelectMode to false, so this button
            // always leaves select mode and restores the search bar.
            tvSave.setOnMultiClickListener {
                adapter.isSelectMode = !adapter.isSelectMode
                setDeleteMode(false)
            }
        }
        binding.ivGrabage.setOnMultiClickListener {
            adapter.isSelectMode = !adapter.isSelectMode
            setDeleteMode(true)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Updates the adapter's read state locally and passes the same item to the presenter; position
     * must be a valid index into adapter.data.
     */
    private fun openMessage(position: Int) {
        adapter.markRead(position)
        messageCenterPresenter.markMessageRead(adapter.data[position])
    }

    /**
     * vTouch consumes every touch (see initContent), so showing it blocks the list while a delete
     * request is running.
     */
    private fun updateTouchVisibility(isTouch: Boolean) {
        touchEnabled = isTouch
        binding.vTouch.isVisible = touchEnabled
    }

    /**
     * 进入删除模式
     */
    private fun setDeleteMode(deleteMode: Boolean) {
        this.deleteMode = deleteMode
        applyDeleteModeUi(deleteMode)
    }

    /**
     * The two branches swap mutually exclusive views: the trash icon versus the save text, and the
     * search bar versus the delete bar with its select-all button.
     */
    private fun applyDeleteModeUi(deleteMode: Boolean) {
        if (deleteMode) {
            adapter.isSelectMode = true
            binding.run {
                ivGrabage.isVisible = false
                includeSave.tvSave.isVisible = true
                viewDeleteMode.isVisible = true
                btnAll.isVisible = true
                viewSearchTitle.isVisible = false
            }
        } else {
            adapter.isSelectMode = false
            binding.run {
                ivGrabage.isVisible = true
                includeSave.tvSave.isVisible = false
                viewDeleteMode.isVisible = false
                btnAll.isVisible = false
                viewSearchTitle.isVisible = true
            }
        }
    }

    /**
     * 开始查询消息
     */
    private fun startQuery() {
        // Shows the loading dialog and, after 300 ms, loops while the last push time is newer than
        // the last handled time. Each pass suspends until HandleMessageFinishMsg invokes
        // pendingCallback. For example, push at 1000 and finish at 900 waits; once finish reaches
        // 1000 the loop breaks. withTimeoutOrNull cancels the wait after 10 seconds, and the
        // refresh below runs either way.
        lifecycleScope.launch {
            dialogHolder.showLoadingDialog()
            withTimeoutOrNull(10_000) {
                delay(300)
                while (isActive) {
                    // 消息处理完成
                    if (user.lastHandleMessageFinishTime >= user.lastPushMessageTime) {
                        break
                    } else {
                        suspendCancellableCoroutine<Unit> {
                            val wrapper = ContinuationWrapper(it)
                            pendingCallback = {
                                wrapper.resume(Unit)
                            }
                        }
                    }
                }
            }
            // Cleared so a finish event arriving after the wait has ended does nothing.
            pendingCallback = null
            messageCenterPresenter.refreshMessages()
            dialogHolder.hideLoadingDialog()
        }
    }

    override fun getContentView(): View {
        binding = ActivityMessageCenterBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * After the read counts are applied, the safe-zone values are loaded, which leads to
     * showSafeZoneValues and then the template message query.
     */
    override fun showUnreadCounts(readRecord: HashMap<PetAndMsgType, Long>) {
        adapter.setReadRecords(readRecord)
        safeZonePresenter.loadSafeZoneValues()
    }

    /**
     * Reapplies the light or dark colors to the toolbar, search bar and delete bar; items are
     * redrawn only when the activity is not being recreated.
     */
    override fun onRefreshUi(recreate: Boolean) {
        super.onRefreshUi(recreate)
        binding.run {
            darkUtils.applyToolbarBackground(tbTitle)
            clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
            darkUtils.applyImageTint(
                viewSearchTitle.iconView,
                null,
                getColor2(R.color.colorTextSecondlyGrey)
            )
            darkUtils.applyImageTint(
                viewSearchTitle.cleanEditIconView,
                null,
                getColor2(R.color.colorTextSecondlyGrey)
            )
            viewSearchTitle.setBackgroundRes(
                darkUtils.pickColor(
                    R.drawable.bg_search_title,
                    R.drawable.bg_search_title_dark,
                )
            )
            viewSearchTitle.edittext.run {
                setTextColor(darkUtils.getPrimaryTextColor())
                setHintTextColor(
                    getColor2(
                        darkUtils.pickValue(
                            R.color.colorTextPrimaryEditHint,
                            R.color.colorTextSecondlyGrey
                        )
                    )
                )
            }
            viewDeleteMode.setBackgroundColor(
                darkUtils.pickResource(
                    Color.parseColor("#ECECEC"),
                    getColor2(R.color.colorSearchTitleDark)
                )
            )
            btnAll.setBackgroundResource(
                darkUtils.pickColor(
                    R.drawable.bg_white_button,
                    R.drawable.bg_dialog_negative_button,
                )
            )
        }
        if (!recreate) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Leaves at once if the app is not ready or no user is signed in. EventBus is registered
     * before startQuery so a finish event cannot be missed, and RESULT_OK is set up front so the
     * caller always receives it.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        if (!app.isReady() || !AppUser.hasCurrentUser()) {
            finish()
            return
        }
        initTitle()

        binding.viewSearchTitle.run {
            // Search opens only after templates exist, with a shared-element transition from the
            // search bar.
            setOnEditClickListener {
                val safeZoneValues = templates ?: return@setOnEditClickListener
                val intent = MessageSearchActivity.createIntent(this@MessageCenterActivity, safeZoneValues)
                ActivityCompat.startActivityForResult(
                    this@MessageCenterActivity,
                    intent,
                    REQUEST_SEARCH_MESSAGE,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this@MessageCenterActivity,
                        this@MessageCenterActivity.binding.viewSearchTitle,
                        getString2(R.string.view_search_title)
                    ).toBundle()
                )
            }
        }
        // Returning true consumes every touch on the overlay.
        binding.vTouch.setOnTouchListener { v, event ->
            true
        }
        initRecyclerView()
        setDeleteMode(false)
        EventBus.getDefault().register(this)
        setResult(Activity.RESULT_OK)
        startQuery()
        initDeleteButtons()
        // Routes the view model's delete results to the list update and to hiding the touch
        // blocker.
        viewModel.selectedLiveData.observe(this) {
            this.deleteMessages(it)
        }
        viewModel.successLiveData.observe(this) {
            this.onDeleteSuccess(it)
        }
        viewModel.errorLiveData.observe(this) {
            this.onDeleteError(it)
        }
        refreshAll(true)
    }


    /**
     * Only the matching tag hides the blocker; other tags are ignored.
     */
    private fun onDeleteSuccess(success: TagSuccess) {
        when (success.tagName) {
            "DELETE_MESSAGE_SUCCESS" -> {
                updateTouchVisibility(false)
            }
        }
    }

    private fun onDeleteError(ex: TagThrowable) {
        when (ex.tagName) {
            "DELETE_MESSAGE_ERROR" -> {
                updateTouchVisibility(false)
            }
        }
    }

    override fun showMessages(messageContents: List<MessageContent>) {
        adapter.setNewData(messageContents)
    }

    /**
     * Keeps the list newest first by inserting before the first older item. For example, times
     * [50,40,20] with a new 30 give index 2 and [50,40,30,20]; a new 10 finds no older item and is
     * appended at index 3.
     */
    override fun showMessage(messageContent: MessageContent) {
        val index = adapter.data.indexOfFirst { it.time < messageContent.time }
        val position = if (index == -1) adapter.data.size else index
        adapter.addData(position, messageContent)
    }

    /**
     * Templates are stored before the presenter is asked to query with them, so later clicks and
     * events can use them.
     */
    override fun showSafeZoneValues(values: HashMap<Long, String>) {
        val messageTemplates = MessageTemplates(values)
        templates = messageTemplates
        messageCenterPresenter.queryTemplateMessages(messageTemplates)
        messageCenterPresenter.clearMessages()
    }

    override fun getPointName(): String {
        return "message_center"
    }

    /**
     * Rebuilds the list without every item whose key is in the set; delete mode is left even when
     * the set is empty.
     */
    fun deleteMessages(selectedKeys: Set<PetAndMsgType>) {
        if (selectedKeys.isNotEmpty()) {
            val messages = ArrayList<MessageContent>()
            adapter.data.forEach {
                if (!selectedKeys.contains(it.petAndMsgType)) {
                    messages.add(it)
                }
            }
            showMessages(messages)
        }
        setDeleteMode(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both result branches need templates, so any result is ignored until they are loaded.
        val safeZoneValues = templates ?: return
        if (requestCode == REQUEST_OPEN_MESSAGE && resultCode == Activity.RESULT_OK) {
            // The message screen returns the handled key under "PetId"; the matching entry is
            // removed and its count is queried again.
            val petAndMsgType = data?.getParcelableExtra<PetAndMsgType>("PetId")
            if (petAndMsgType != null) {
                var position = -1
                adapter.data.forEachIndexed { index, messageContent ->
                    if (messageContent.petAndMsgType == petAndMsgType) {
                        position = index
                        return@forEachIndexed
                    }
                }
                if (position != -1) {
                    //删除列表中的该消息
                    adapter.remove(position)
                    messageCenterPresenter.queryMessageCount(petAndMsgType, safeZoneValues)
                }
            }
        } else if (requestCode == REQUEST_SEARCH_MESSAGE && resultCode == Activity.RESULT_OK) {
            val topList = data?.getParcelableArrayListExtra<PetAndMsgType>("DeleteTopList")
            if (topList != null) {
                // Keys from the search screen that are no longer in the adapter are dropped before
                // the presenter deletes the rest.
                val topSet = topList.toSet()
                messageCenterPresenter.deleteMessages(
                    adapter.getData().asSequence()
                        .filter { topSet.contains(it.petAndMsgType) }
                        .map { it.petAndMsgType }
                        .toSet(),
                    adapter.getData(),
                    safeZoneValues
                )
            }
        }
    }

    /**
     * In delete mode, back only leaves delete mode; otherwise default handling closes the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && deleteMode) {
            setDeleteMode(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(message: NewMessageRecordMessage?) {
        if (message == null) return
        val safeZoneValues = templates ?: return
        val record = message.record ?: return
        if (MessageIdManager.getMessageIds().contains(record.pid)) {
            val newContent = MessageContent.create(user, safeZoneValues, record) ?: return
            var sameMessageIndex: Int? = null
            adapter.data.forEachIndexed { index, messageContent ->
                if (messageContent.msgType == newContent.msgType
                    && messageContent.pid == newContent.pid
                ) {
                    sameMessageIndex = index
                }
            }
            // UI上如果已有相同的消息，则替换掉
            sameMessageIndex?.let {
                adapter.remove(it)
            }
            adapter.addData(0, newContent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageFinish(msg: HandleMessageFinishMsg?) {
        if (msg == null) return
        pendingCallback?.invoke()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMesssage(click: SearchMessageClick?) {
        if (click == null) return
        val content = click.content ?: return
        adapter.data.forEachIndexed { index, messageContent ->
            if (messageContent.msgType == content.msgType
                && messageContent.pid == content.pid
            ) {
                openMessage(index)
            }
        }
    }

    /**
     * Posts the red-point message before unregistering, then destroys both presenters.
     */
    override fun onNormalDestroy() {
        EventBus.getDefault().post(HintRedPointMessage())
        EventBus.getDefault().unregister(this)
        safeZonePresenter.destroy()
        messageCenterPresenter.destroy()
    }

}
